/*
 * Callback through which code hands a found Location to its caller.
 */
package gnrc.hospital.helper;

import android.location.Location;

public interface OnLocationFound {
    void onLocationFound(Location location);
}
