/*
 * Lists the doctors for the department, hospital and date given in the launching intent.
 * FindDoctor runs the search with this activity as callback. On "available", the list adapter is
 * built from DoctorSchedule.doctorList(DoctorSchedule.doctorSchedules), so the rows come from that
 * static cache. Tapping a doctor who is not on leave opens AppointmentBookActivity with the chosen
 * schedule. The static activity field points at the live instance from onCreate until onDestroy.
 */
package gnrc.hospital.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import gnrc.hospital.R;
import gnrc.hospital.adapter.DoctorsRecyclerAdapter;
import gnrc.hospital.alert.CustomAlertDialog;
import gnrc.hospital.helper.OnTaskCompleted;
import gnrc.hospital.model.DoctorSchedule;
import gnrc.hospital.mysql.send.FindDoctor;

import java.util.List;

public class DoctorsActivity extends AppCompatActivity implements OnTaskCompleted {
    private DoctorsRecyclerAdapter adapter;
    private RecyclerView recyclerView;
    private ProgressBar pbLoading;
    /**
     * Static so that other screens can reach this activity; it holds the last created instance
     * until that one is destroyed.
     */
    public static Activity activity= null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctors);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        assert getSupportActionBar() != null;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Doctors");

        recyclerView = (RecyclerView) findViewById(R.id.quickreturn_list);
        pbLoading= (ProgressBar) findViewById(R.id.pbLoading);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Set before the search starts, so the item click handler below can use it as the intent's
        // context.
        activity= this;

        // Missing extras become 0 for the ids and null for the date, and are passed on unchanged.
        int department_id= getIntent().getIntExtra("DEPARTMENT_ID", 0);
        int hospital_id= getIntent().getIntExtra("HOSPITAL_ID", 0);
        String appointment_date= getIntent().getStringExtra("APPOINTMENT_DATE");

        // The search gets the application context, while results come back to this activity
        // through onTaskCompleted.
        new FindDoctor(getApplicationContext(), this).find(department_id, hospital_id, appointment_date);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b= false;
        if(item.getItemId()== android.R.id.home) {
            finish();
            b = true;
        }
        else
            b= super.onOptionsItemSelected(item);

        return b;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if it still points here, so a newer instance that already replaced it is
        // kept.
        if (activity == this)
            activity = null;
    }

    @Override
    public void onTaskCompleted(boolean result, String msg) {
        try {
            pbLoading.setVisibility(View.GONE);
            if (result) {
                // A true result with "available" builds the list; a true result with "finish"
                // closes. A false result with "unavailable" says no doctor was found; any other
                // false result shows a fixed network message instead of msg.
                if (msg.equals("available")) {
                    // Built only once; later "available" replies keep the first adapter and list.
                    if (adapter == null) {
                        final List<DoctorSchedule> dsList = DoctorSchedule.doctorList(DoctorSchedule.doctorSchedules);
                        adapter = new DoctorsRecyclerAdapter(getApplicationContext(), dsList);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        adapter.SetOnItemClickListener(new DoctorsRecyclerAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int pos) {
                                // Only the exact value "NO" opens booking; any other value leaves
                                // the tap with no effect.
                                if (dsList.get(pos).getOnLeave().equals("NO")) {
                                    Intent intent= new Intent(activity, AppointmentBookActivity.class);
                                    // BookAppointmentFragment reads the schedule back under this
                                    // same key.
                                    intent.putExtra("SCHEDULE_OBJ", dsList.get(pos));
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                }
                else if (msg.equals("finish"))
                    finish();
            }
            else if (msg.equals("unavailable")) {
                new CustomAlertDialog(this, this).showOKDialog("", "No doctor found", "finish");
            }
            else
                new CustomAlertDialog(this, this).showOKDialog("Network Error", "Internet connection fail. Try Again", "finish");
        }catch (Exception e){}
    }
}
