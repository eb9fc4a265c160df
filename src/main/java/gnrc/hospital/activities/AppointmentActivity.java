/*
 * Shows the signed-in patient's appointments in a vertical list. onCreate reads "profile_id" from
 * the app's private shared preferences and hands it to ReceivePatientAppointment, with this
 * activity as the completion callback. onTaskCompleted then hides the progress bar and either
 * attaches the list adapter, shows an alert, or closes the screen, depending on the result flag
 * and message string.
 */
package gnrc.hospital.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import gnrc.hospital.R;
import gnrc.hospital.adapter.AppointmentRecyclerAdapter;
import gnrc.hospital.alert.CustomAlertDialog;
import gnrc.hospital.configuration.Configuration;
import gnrc.hospital.helper.OnTaskCompleted;
import gnrc.hospital.mysql.send.ReceivePatientAppointment;

public class AppointmentActivity extends AppCompatActivity implements OnTaskCompleted {
    AppointmentRecyclerAdapter adapter;
    RecyclerView recyclerView;
    private ProgressBar pbLoading;
    private Context context= null;
    SharedPreferences prefs =null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment);

        context= this;
        // Same preferences file the rest of the app uses; "profile_id" is read from it below.
        prefs = getSharedPreferences(Configuration.SHARED_PREFERENCES, Context.MODE_PRIVATE);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        assert getSupportActionBar() != null;
        // Turns on the toolbar's up arrow, which onOptionsItemSelected handles by finishing the
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = (RecyclerView) findViewById(R.id.quickreturn_list);
        pbLoading= (ProgressBar) findViewById(R.id.pbLoading);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // If no "profile_id" is stored, null is passed on as the id.
        new ReceivePatientAppointment(context, this).find( prefs.getString("profile_id", null));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b = false;

        // Only the up/home item is consumed here; every other item goes to the default handling.
        if(item.getItemId()== android.R.id.home) {
            finish();
            b= true;
        }
        else
            b = super.onOptionsItemSelected(item);
        return b;
    }

    @Override
    public void onTaskCompleted(boolean result, String msg) {
        try {
            pbLoading.setVisibility(View.GONE);
            if (result) {
                // The third argument is the same "finish" string that the next check tests for.
                if(msg.equals("unavailable"))
                    new CustomAlertDialog(this, this).showOKDialog("", "No appointment found", "finish");
                // This is a separate if, not an else-if, so "unavailable" shows the dialog and
                // then falls through to the "success" check without matching it.
                if(msg.equals("finish"))
                    finish();
                else if(msg.equals("success")) {
                    // The adapter is created only on the first "success"; later "success" messages
                    // leave the existing one in place. It is given only the context, so its rows
                    // do not come from this activity.
                    if(adapter == null) {
                        adapter = new AppointmentRecyclerAdapter(context);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
            } else
                new CustomAlertDialog(this, this).showOKDialog("Network Error", msg, "finish");
        }catch (Exception e){}
    }

}
