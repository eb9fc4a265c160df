package gnrc.hospital.activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import gnrc.hospital.adapter.GNRCLocationRecyclerAdapter;
import gnrc.hospital.model.Location;
import gnrc.hospital.sqlite.SQLiteDatabaseHelper;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * With a "DEPARTMENT_ID" extra: the hospitals that have that department, and a tap asks for a date
 * and opens the doctors free on it. Without it (How to Reach): every active hospital, each with
 * its map button.
 */
public class HospitalActivity extends BaseListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The mode follows only the presence of the extra. In How to Reach mode department_id
        // stays at the default 0 and is never used.
        final boolean isHowToReach = !getIntent().hasExtra("DEPARTMENT_ID");
        final int department_id = getIntent().getIntExtra("DEPARTMENT_ID", 0);
        SQLiteDatabaseHelper database = new SQLiteDatabaseHelper(this);
        final List<Location> hospitals = isHowToReach ? database.getAllLocation(1) : database.getHospitals(department_id, 1);
        if (isHowToReach)
            setTitle("How to Reach");

        GNRCLocationRecyclerAdapter adapter = new GNRCLocationRecyclerAdapter(this, hospitals, isHowToReach);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new GNRCLocationRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // In How to Reach mode a row tap does nothing; only the adapter's map button acts
                // there.
                if (!isHowToReach)
                    pickDate(department_id, hospitals.get(position).getLocationId());
            }
        });
    }

    /**
     * The date goes on as "dd-MM-yyyy", the pattern the doctors' and appointments' screens read.
     */
    private void pickDate(final int department_id, final int hospital_id) {
        Calendar today = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Intent intent = new Intent(HospitalActivity.this, DoctorsActivity.class);
                intent.putExtra("DEPARTMENT_ID", department_id);
                intent.putExtra("HOSPITAL_ID", hospital_id);
                // DatePicker months count from 0, hence month + 1: 5 March 2026 arrives as month 2
                // and goes on as "05-03-2026". Locale.ENGLISH keeps the digits ASCII whatever the
                // device language.
                intent.putExtra("APPOINTMENT_DATE", String.format(Locale.ENGLISH, "%02d-%02d-%04d", day, month + 1, year));
                startActivity(intent);
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }
}
