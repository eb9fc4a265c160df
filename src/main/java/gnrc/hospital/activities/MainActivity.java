/*
 * Builds the dashboard, starts five receivers that sync the local tables from the server, hides
 * the loading bar once all of them have reported, and routes tile taps by position. The ambulance
 * tile runs a chain of checks, takes one GPS fix and sends it with the signed-in user's phone
 * number. The activity listens both to that send and to its own OK dialogs, so both kinds of
 * result meet in onTaskCompleted and are told apart by their message.
 */
package gnrc.hospital.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import gnrc.hospital.R;
import gnrc.hospital.adapter.DashboardRecyclerAdapter;
import gnrc.hospital.alert.CustomAlertDialog;
import gnrc.hospital.configuration.Configuration;
import gnrc.hospital.helper.OnLocationFound;
import gnrc.hospital.helper.OnTaskCompleted;
import gnrc.hospital.mysql.receive.ReceiveDepartment;
import gnrc.hospital.mysql.receive.ReceiveGNRCLocation;
import gnrc.hospital.mysql.receive.ReceiveHospitalDepartment;
import gnrc.hospital.mysql.receive.ReceiveSymptom;
import gnrc.hospital.mysql.receive.ReceiveSymptomDepartment;
import gnrc.hospital.mysql.send.RequestAmbulance;
import gnrc.hospital.network.InternetConnectionDetector;
import gnrc.hospital.session.SessionManager;

/**
 * The dashboard. At start it brings the local copy of hospitals, departments, symptoms and their
 * links up to date from the server; each tile is handed on by its position. The ambulance
 * request's answer and the dialogs' OK come back through onTaskCompleted.
 */
public class MainActivity extends AppCompatActivity implements OnTaskCompleted, OnLocationFound {
    /**
     * Must equal the number of receivers started in onCreate, since the loading bar is hidden only
     * when the report count reaches exactly this value.
     */
    private static final int RECEIVERS = 5;
    private ProgressBar pbLoading;
    private SessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.quickreturn_list);
        pbLoading = (ProgressBar) findViewById(R.id.pbLoading);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DashboardRecyclerAdapter adapter = new DashboardRecyclerAdapter();
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new DashboardRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openTile(position);
            }
        });
        session = new SessionManager(this);

        // The progress bar stays until every receiver has reported.
        OnTaskCompleted synced = new OnTaskCompleted() {
            // Counts reports from all five receivers together. A receiver that reports failure
            // still counts, so the bar hides after five reports whatever their results; if one
            // never reports, the bar stays up.
            private int reports;

            @Override
            public void onTaskCompleted(boolean result, String message) {
                if (++reports == RECEIVERS)
                    pbLoading.setVisibility(View.GONE);
            }
        };
        // The five requests are started one after another without waiting, so their reports may
        // arrive in any order; only their count matters.
        new ReceiveGNRCLocation(getApplicationContext(), synced).execute();
        new ReceiveDepartment(getApplicationContext(), synced).execute();
        new ReceiveHospitalDepartment(getApplicationContext(), synced).execute();
        new ReceiveSymptom(getApplicationContext(), synced).execute();
        new ReceiveSymptomDepartment(getApplicationContext(), synced).execute();
    }

    /**
     * Positions follow DashboardRecyclerAdapter: 0 Find a Doctor, 1 Ambulance Service,
     * 2 Specialities, 3 My Appointments, 4 About, 5 How to Reach.
     */
    private void openTile(int position) {
        // A position outside 0 to 5 matches no case, and the tap is ignored.
        switch (position) {
            case 0:
                startActivity(new Intent(this, SymptomActivity.class));
                break;
            case 1:
                requestAmbulance();
                break;
            case 2:
                startActivity(new Intent(this, DepartmentActivity.class));
                break;
            case 3:
                startActivity(new Intent(this, AppointmentActivity.class));
                break;
            case 4:
                // The empty action makes this dialog's OK reach onTaskCompleted as (true, ""),
                // which matches neither branch there, so closing About does nothing more.
                new CustomAlertDialog(this, this).showOKDialog("About Northfield", getString(R.string.about_text), "");
                break;
            case 5:
                startActivity(new Intent(this, HospitalActivity.class));
                break;
        }
    }

    /**
     * Checks the connection, then GPS, then the signed-in user, and asks the location service for
     * one fix, which onLocationFound sends on.
     */
    private void requestAmbulance() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // The checks run in this order and stop at the first that fails, each failure showing its
        // own message; with no connection, for example, GPS and login are never looked at. When
        // fine location is not yet granted, this tap only asks for it and requests no fix.
        if (!new InternetConnectionDetector(this).isConnected())
            showAmbulanceMessage(Configuration.INTERNET_FAILURE);
        else if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            showAmbulanceMessage(Configuration.GPS_OFF);
        else if (!session.checkLogin())
            showAmbulanceMessage(Configuration.USER_REGISTERED);
        else if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
        else
            locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    onLocationFound(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {}

                @Override
                public void onProviderEnabled(String provider) {}

                @Override
                public void onProviderDisabled(String provider) {}
            }, null);
    }

    @Override
    public void onLocationFound(Location location) {
        // Sends the fix with the "phone" entry of the stored user details; requestAmbulance passes
        // the login check before any fix is requested.
        new RequestAmbulance(getApplicationContext(), this).send(location, session.getUserDetails().get("phone"));
    }

    @Override
    public void onTaskCompleted(boolean result, String msg) {
        // Failed requests show their message and (true, "success") shows the confirmation. Any
        // other success, including the (true, "") from a dialog's OK, is ignored, which keeps the
        // confirmation's own OK from opening another dialog.
        if (!result)
            showAmbulanceMessage(msg);
        else if (msg.equals("success"))
            showAmbulanceMessage(Configuration.AMBULANCE_CONFIRMATION);
    }

    private void showAmbulanceMessage(String message) {
        new CustomAlertDialog(this, this).showOKDialog("Ambulance Service", message, "");
    }
}
