/*
 * Holds the app's message permission name as a compile-time string constant.
 */
package gnrc.hospital;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="gnrc.hospital.permission.C2D_MESSAGE";
    }
}
