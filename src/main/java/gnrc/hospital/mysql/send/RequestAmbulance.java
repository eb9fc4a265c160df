/*
 * Posts an ambulance request to the server as a JSON body of latitude, longitude and phone, sent
 * through the app-wide Volley queue, and reports the outcome to the OnTaskCompleted listener. send
 * returns at once and the listener fires later. Any response that parses as a JSON object counts
 * as success, and its content is not read.
 */
package gnrc.hospital.mysql.send;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import gnrc.hospital.app.MyApplication;
import gnrc.hospital.configuration.Configuration;
import gnrc.hospital.helper.OnTaskCompleted;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends an ambulance request for the patient's place and registered mobile; reports
 * (true, "success") once the server has it, or (false, message).
 */
public class RequestAmbulance {

    /**
     * Built once at class load from Configuration.API_URL.
     */
    private static final String URL = Configuration.API_URL + "api-request-ambulance";
    private Context context;
    private OnTaskCompleted listener;

    public RequestAmbulance(Context _context, OnTaskCompleted listener) {
        this.listener = listener;
        context = _context;
    }

    public void send(Location location, String phone) {
        // The coordinates go in as doubles, so the JSON body carries numbers rather than strings,
        // and the server side reads them back with getDouble. location must not be null.
        Map<String, Object> params = new HashMap<>();
        params.put("latitude", location.getLatitude());
        params.put("longitude", location.getLongitude());
        params.put("phone", phone);

        JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, URL, new JSONObject(params),
                new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                listener.onTaskCompleted(true, "success");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.v("Error : ", "" + error);
                // JsonObjectRequest routes a body that is not a JSON object to this error path as
                // well, so the user then sees a failure even if the server stored the request.
                listener.onTaskCompleted(false, "Ambulance request failed. Try Again");
            }
        });
        MyApplication.getInstance().addToRequestQueue(req);
    }
}
