/*
 * Fetches one profile's appointments as a JSON array with a Volley GET, rebuilds the static
 * PatientAppointment.patientAppointment list from it, and then reports the outcome to the
 * OnTaskCompleted listener. find returns as soon as the request is queued on MyApplication's
 * queue. The listener fires later on a response or an error, so callers should read the shared
 * list only from inside that callback. The list is cleared when each response arrives, so it
 * always holds the latest answer and not an accumulation of earlier ones.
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
import gnrc.hospital.model.PatientAppointment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one profile's appointments into PatientAppointment.patientAppointment and reports
 * (true, "success"), (true, "unavailable") when there are none, or (false, message).
 */
public class ReceivePatientAppointment {

    private Context context;
    private OnTaskCompleted listener;

    public ReceivePatientAppointment(Context _context, OnTaskCompleted listener) {
        this.listener = listener;
        context = _context;
    }

    /**
     * The profile id goes in as the query value, so profile_id P1001 gives Configuration.API_URL +
     * "api-get-patient-appointments?profile_id=P1001".
     */
    public void find(String profile_id) {
        String URL = Configuration.API_URL + "api-get-patient-appointments?profile_id=" + profile_id;
        Log.v("URL", "" + URL);
        JsonArrayRequest req = new JsonArrayRequest(URL, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Clearing first makes each response replace the last. If parsing fails partway,
                // the list keeps the rows read before the bad one, while the listener is told
                // false.
                PatientAppointment.patientAppointment.clear();
                try {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject appointment_obj = response.getJSONObject(i);
                        // Every key is required, and status must be numeric. getString and getInt
                        // throw JSONException on a missing or unconvertible value, so a single
                        // incomplete row fails the whole response.
                        PatientAppointment.patientAppointment.add(new PatientAppointment(
                                appointment_obj.getString("appointment_id"), appointment_obj.getString("patient_id"),
                                appointment_obj.getString("doctor_name"), appointment_obj.getString("doctor_image"),
                                appointment_obj.getString("department_name"), appointment_obj.getString("appointment_date"),
                                appointment_obj.getString("start_time"), appointment_obj.getString("end_time"),
                                appointment_obj.getInt("status")));
                    }
                } catch (JSONException e) {
                    listener.onTaskCompleted(false, "Invalid answer from the server. Try Again");
                    return;
                }
                // An empty array is still a successful call. Its "unavailable" message is kept
                // apart from failures so the screen can show "No appointment found" instead of an
                // error.
                if (PatientAppointment.patientAppointment.isEmpty())
                    listener.onTaskCompleted(true, "unavailable");
                else
                    listener.onTaskCompleted(true, "success");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.v("Error : ", "" + error);
                // Every Volley failure reports this same text, whatever the cause: no network, a
                // refused connection or an HTTP error status. AppointmentsTest expects it once the
                // server is stopped.
                listener.onTaskCompleted(false, "Internet connection fail. Try Again");
            }
        });
        MyApplication.getInstance().addToRequestQueue(req);
    }
}
