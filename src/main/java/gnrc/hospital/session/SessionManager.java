package gnrc.hospital.session;

import android.content.Context;
import android.content.SharedPreferences;

import gnrc.hospital.configuration.Configuration;

import java.util.HashMap;

/**
 * Reads the signed-in user that sign-in keeps in the shared preferences: "is_logged_in",
 * "phone" (the registered mobile), "patient_id" and "profile_id".
 */
public class SessionManager {
    private SharedPreferences pref;

    public SessionManager(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        pref = context.getSharedPreferences(Configuration.SHARED_PREFERENCES, 0);
    }

    public boolean checkLogin() {
        return pref.getBoolean("is_logged_in", false);
    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        // A missing key is stored as a null value rather than left out, so callers must test the
        // value, not containsKey. profile_id is not returned.
        user.put("phone", pref.getString("phone", null));
        user.put("patient_id", pref.getString("patient_id", null));
        return user;
    }
}
