/*
 * Holds app-wide constants: the package-based preferences name, the API base URL and the doctor
 * image path built on it, and user-facing messages for the ambulance flow.
 */
package gnrc.hospital.configuration;

public class Configuration {
    public static final String PACKAGE_NAME = "gnrc.hospital";
    /**
     * Not final, so any code may assign it; it holds only what was set during the current process.
     */
    public static String confirmation_code;
    public static final String SHARED_PREFERENCES = PACKAGE_NAME + ".pref";

    public static final String API_URL                      = "https://api.clinic.example/";
    public static final String DOCTOR_IMAGE_URL             = API_URL + "images/uploads/doctors/";
    public static final String AMBULANCE_CONFIRMATION       = "Your ambulance request has been registered. Please wait for confirmation. Thank You";
    public static final String INTERNET_FAILURE             = "Internet must be enabled for ambulance service";
    public static final String GPS_OFF                      = "GPS must be enabled for ambulance service";
    public static final String USER_REGISTERED              = "User registration is required for ambulance service";


}
