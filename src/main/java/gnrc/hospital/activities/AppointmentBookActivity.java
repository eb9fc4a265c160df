/*
 * Sets up the appointment booking screen: a toolbar whose up arrow closes the activity, and a body
 * container that receives the booking fragment.
 */
package gnrc.hospital.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import gnrc.hospital.R;

/**
 * Hosts BookAppointmentFragment, which reads the "SCHEDULE_OBJ" extra of this screen's intent and
 * swaps in the confirmation once booked.
 */
public class AppointmentBookActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_book);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The fragment is added only on first creation; after a rotation or restore the fragment
        // manager brings back the fragment already in container_body, and adding another would
        // stack a second one over it.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_body, new BookAppointmentFragment()).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
