package gnrc.hospital.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import gnrc.hospital.model.Location;

/**
 * Shows the place of the hospital in the "LOCATION" extra: the map is the device's map app,
 * handed the latitude, longitude and name.
 */
public class MapsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Location location = (Location) getIntent().getSerializableExtra("LOCATION");
        // Double.toString always uses '.', so the decimals stay intact whatever the device locale:
        // 26.14 and 91.73 give "26.14,91.73".
        String place = location.getLatitude() + "," + location.getLongitude();
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + place + "?q=" + place + "(" + Uri.encode(location.getName()) + ")")));
        // Closes at once, so Back returns to the hospital list rather than to this empty screen.
        finish();
    }
}
