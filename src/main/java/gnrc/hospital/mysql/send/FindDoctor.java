/*
 * Looks up doctor slots for one department, hospital and date. The rows are delivered through the
 * static DoctorSchedule.doctorSchedules list, and the listener call tells the caller whether to
 * read it.
 */
package gnrc.hospital.mysql.send;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import gnrc.hospital.app.MyApplication;
import gnrc.hospital.configuration.Configuration;
import gnrc.hospital.helper.OnTaskCompleted;
import gnrc.hospital.model.DoctorSchedule;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server for the slots of a department's doctors at one hospital on one date, fills
 * DoctorSchedule.doctorSchedules with them and reports (true, "available"), (false, "unavailable")
 * when there are none, or (false, "fail").
 */
public class FindDoctor {

    private Context context;
    private OnTaskCompleted listener;

    public FindDoctor(Context _context, OnTaskCompleted listener) {
        this.listener = listener;
        context = _context;
    }

    public void find(int department_id, int hospital_id, String appointment_date) {
        // Parameters go straight into the query string, and a date in "dd-MM-yyyy" needs no
        // escaping. Department 3, hospital 2 and "12-12-2026" give Configuration.API_URL followed
        // by api-find-doctor?department_id=3&hospital_id=2&appointment_date=12-12-2026.
        String URL = Configuration.API_URL + "api-find-doctor?department_id=" + department_id
                + "&hospital_id=" + hospital_id + "&appointment_date=" + appointment_date;
        Log.v("URL", "" + URL);
        JsonArrayRequest req = new JsonArrayRequest(URL, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Clearing first keeps earlier searches out of the shared list. On a network error
                // this line never runs, so the list keeps the previous results.
                DoctorSchedule.doctorSchedules.clear();
                try {
                    // If a row lacks a field, the rows parsed before it stay in the list even
                    // though the report is (false, "fail").
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject schedule_obj = response.getJSONObject(i);
                        DoctorSchedule.doctorSchedules.add(new DoctorSchedule(
                                schedule_obj.getInt("hospital_id"), schedule_obj.getInt("department_id"),
                                schedule_obj.getInt("doctor_id"), schedule_obj.getInt("slot_id"),
                                schedule_obj.getString("doctor_name"), schedule_obj.getString("doctor_image"),
                                schedule_obj.getString("designation_name"), schedule_obj.getString("appointment_date"),
                                schedule_obj.getString("start_time"), schedule_obj.getString("end_time"),
                                schedule_obj.getString("on_leave")));
                    }
                } catch (JSONException e) {
                    listener.onTaskCompleted(false, "fail");
                    return;
                }
                // An empty array reports (false, "unavailable"), so callers get false both for no
                // slots and for failure and must tell them apart by the message.
                if (DoctorSchedule.doctorSchedules.isEmpty())
                    listener.onTaskCompleted(false, "unavailable");
                else
                    listener.onTaskCompleted(true, "available");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.v("Error : ", "" + error);
                // Volley errors are logged and reported with the same "fail" as a parse error.
                listener.onTaskCompleted(false, "fail");
            }
        });
        MyApplication.getInstance().addToRequestQueue(req);
    }
}
