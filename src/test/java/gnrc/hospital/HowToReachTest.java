/*
 * Drives the How to Reach tile, the sixth row. Each hospital row's button opens MapsActivity,
 * which hands the hospital's coordinates and label on as a geo: VIEW intent. With no connection
 * the button shows a toast and starts nothing.
 */
package gnrc.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import gnrc.hospital.activities.HospitalActivity;
import gnrc.hospital.activities.MainActivity;
import gnrc.hospital.activities.MapsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class HowToReachTest extends RunningApp {

    @Test
    public void eachHospitalsButtonHandsItsPlaceToTheMap() {
        HospitalActivity hospitals = howToReach();
        assertEquals(2, rows(hospitals).size());
        // A row shows the name, address, phone number and the button label.
        assertEquals(Arrays.asList("NORTHFIELD HILL HOSPITAL", "4 Station Lane, Hilltown", "0361 2200200", "How to Reach"),
                texts(rows(hospitals).get(1)));

        rows(hospitals).get(1).findViewById(R.id.btnHowToReach).performClick();
        // next consumes and starts the MapsActivity launch. MapsActivity then starts the geo
        // intent, which is the next one read.
        next(MapsActivity.class);
        Intent map = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The label follows the coordinates in parentheses, with its spaces encoded as %20.
        assertEquals("geo:26.1902,91.7511?q=26.1902,91.7511(Northfield%20Hill%20Hospital)", map.getData().toString());
    }

    @Test
    public void withNoConnectionTheButtonSaysSoAndOpensNothing() {
        HospitalActivity hospitals = howToReach();
        ConnectivityManager cm = (ConnectivityManager) hospitals.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the connection check fail before any activity starts.
        shadowOf(cm).setActiveNetworkInfo(null);

        rows(hospitals).get(0).findViewById(R.id.btnHowToReach).performClick();
        assertEquals("Internet connection failure", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private HospitalActivity howToReach() {
        MainActivity main = startApp();
        rows(main).get(5).performClick();
        return next(HospitalActivity.class);
    }
}
