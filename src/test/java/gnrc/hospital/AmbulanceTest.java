/*
 * Drives the ambulance tile, the second row of the main screen. When a signed-in user with
 * location permission has GPS on, a simulated fix leads to a server request holding the fix's
 * coordinates and the stored phone, followed by the confirmation dialog. The second test walks the
 * refusals in the order the tile checks them: GPS off, no signed-in user, then no connection. None
 * of these reaches the server.
 */
package gnrc.hospital;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.SystemClock;

import gnrc.hospital.activities.MainActivity;
import gnrc.hospital.configuration.Configuration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class AmbulanceTest extends RunningApp {

    @Test
    public void theTileSendsThePatientsPlaceAndPhoneAndConfirms() throws Exception {
        signIn();
        // Permission is granted before the app starts so it can ask for location updates without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = startApp();
        LocationManager locationManager = gps(main, true);

        rows(main).get(1).performClick();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(26.1588);
        here.setLongitude(91.7702);
        here.setTime(System.currentTimeMillis());
        // Stamps the fix with both the wall clock and the elapsed-realtime clock, so it looks
        // current instead of carrying zero times.
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(here);
        // The request is asynchronous, so the test polls the main looper until the confirmation
        // dialog shows.
        waitFor(() -> message() != null && message().equals(Configuration.AMBULANCE_CONFIRMATION));

        JSONObject request = server.ambulanceRequests.getJSONObject(0);
        // The small delta allows for the double round-trip through JSON.
        assertEquals(26.1588, request.getDouble("latitude"), 1e-9);
        assertEquals(91.7702, request.getDouble("longitude"), 1e-9);
        assertEquals("9876543210", request.getString("phone"));
    }

    @Test
    public void theTileRefusesWithoutConnectionGpsOrASignedInUser() {
        MainActivity main = startApp();
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        gps(main, false);

        // Each refusal is cleared before the next tap, so every message that follows proves that
        // the earlier check passed.
        rows(main).get(1).performClick();
        assertEquals(Configuration.GPS_OFF, message());

        gps(main, true);
        rows(main).get(1).performClick();
        assertEquals(Configuration.USER_REGISTERED, message());

        signIn();
        // A null active network makes InternetConnectionDetector.isConnected return false.
        shadowOf(cm).setActiveNetworkInfo(null);
        rows(main).get(1).performClick();
        assertEquals(Configuration.INTERNET_FAILURE, message());
        assertEquals(0, server.ambulanceRequests.length());
    }

    private static LocationManager gps(MainActivity main, boolean on) {
        LocationManager locationManager = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        return locationManager;
    }

    private static String message() {
        // This returns null while no dialog exists yet, so waitFor can poll it without throwing.
        return ShadowAlertDialog.getLatestAlertDialog() == null ? null
                : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }
}
