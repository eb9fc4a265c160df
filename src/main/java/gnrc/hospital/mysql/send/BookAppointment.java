/*
 * Sends one appointment to the booking endpoint as a JSON body and turns the reply into a single
 * listener call.
 */
package gnrc.hospital.mysql.send;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import gnrc.hospital.app.MyApplication;
import gnrc.hospital.configuration.Configuration;
import gnrc.hospital.helper.OnTaskCompleted;
import gnrc.hospital.model.Appointment;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts an appointment and reports (true, queue number), (true, "unavailable") when the server
 * gives no number for that slot, or (false, message).
 */
public class BookAppointment {

    /**
     * The endpoint is fixed when the class loads, from Configuration.API_URL.
     */
    private static final String URL = Configuration.API_URL + "api-book-appointment";
    private Context context;
    private OnTaskCompleted listener;

    public BookAppointment(Context _context, OnTaskCompleted listener) {
        this.listener = listener;
        context = _context;
    }

    public void bookAppointment(Appointment appointment) {
        // Keys are the field names the server reads; the map becomes the JSON request body as it
        // stands.
        Map<String, Object> params = new HashMap<>();
        params.put("doctor_id", appointment.getDoctorID());
        params.put("hospital_id", appointment.getHospitalID());
        params.put("department_id", appointment.getDepartmentID());
        params.put("slot_id", appointment.getSlotID());
        params.put("appointment_date", appointment.getDatetime());
        params.put("patient_name", appointment.getPatientName());
        params.put("mobile_no", appointment.getMobileNumber());
        params.put("registered_mobile", appointment.getRegisteredMobile());

        JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, URL, new JSONObject(params),
                new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // optString gives "" when the reply has no queue_no, which is reported as
                // "unavailable"; a reply of {"queue_no":"7"} reports (true, "7").
                String queue_no = response.optString("queue_no");
                listener.onTaskCompleted(true, queue_no.isEmpty() ? "unavailable" : queue_no);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The VolleyError is only logged; the listener gets the same user-facing message
                // whatever the failure.
                Log.v("Error : ", "" + error);
                listener.onTaskCompleted(false, "Appointment booking failed. Try Again");
            }
        });
        // The POST goes through the shared application queue and the reply arrives later; this
        // method returns before either listener call.
        MyApplication.getInstance().addToRequestQueue(req);
    }
}
