/*
 * Downloads the hospital list as a JSON array, mirrors it into the local HOSPITAL table, then
 * reports the outcome through an OnTaskCompleted listener. execute() queues a Volley
 * JsonArrayRequest. On success each element becomes a Location built from its name, address,
 * contact number, coordinates, timestamps and status. That Location is inserted when its
 * hospital_id is not stored yet, or updated when dbSyncCount returns 0 for the incoming
 * updated_at. Request errors re-run execute(), and all tries share one attempt counter on this
 * instance.
 */
package gnrc.hospital.mysql.receive;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import gnrc.hospital.app.MyApplication;
import gnrc.hospital.helper.OnTaskCompleted;
import gnrc.hospital.model.Location;
import gnrc.hospital.sqlite.SQLiteDatabaseHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReceiveGNRCLocation {

    private String URL = "";
    private Context context;
    private OnTaskCompleted listener;
    private static final int MAX_ATTEMPTS = 10;
    /**
     * Only ever incremented, never reset, so a later execute() on the same instance starts with
     * the retries already spent.
     */
    private int ATTEMPTS_COUNT;

    public ReceiveGNRCLocation(Context _context, OnTaskCompleted listener) {
        this.listener = listener;
        context = _context;
        URL = "https://api.clinic.example/api-get-hospitals";
    }

    public void execute() {
        Log.v("URL", "" + URL);
        JsonArrayRequest req = new JsonArrayRequest(URL, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                boolean synced = true;
                if(response.length() > 0) {
                    // One helper is created per response and serves every element.
                    SQLiteDatabaseHelper sqLiteDatabaseHelper = new SQLiteDatabaseHelper(context);
                    for (int i = 0; i < response.length(); i++) {
                        try {
                            // Logs the whole array on each pass, so an array of 5 elements is
                            // logged 5 times.
                            Log.v("response", response.toString());
                            JSONObject location_obj = response.getJSONObject(i);

                            int hospital_id = location_obj.getInt("id");
                            // The JSON key "location" supplies the stored name.
                            String name = location_obj.getString("location");
                            String address = location_obj.getString("address");
                            String phone_number = location_obj.getString("contact_number");
                            // getDouble yields a primitive that is boxed to Double; a missing or
                            // non-numeric coordinate throws and fails only this element.
                            Double latitude = location_obj.getDouble("latitude");
                            Double longitude = location_obj.getDouble("longitude");
                            String created_at = location_obj.getString("created_at");
                            String updated_at = location_obj.getString("updated_at");
                            int status = location_obj.getInt("status");

                            Location location = new Location(hospital_id, name, address, phone_number, latitude, longitude,
                                    created_at, updated_at, status);

                            int row_count = sqLiteDatabaseHelper.dbRowCount("HOSPITAL", "hospital_id", hospital_id);
                            int sync_count = sqLiteDatabaseHelper.dbSyncCount("HOSPITAL", "hospital_id", hospital_id, updated_at);

                            if (row_count == 0) {
                                sqLiteDatabaseHelper.insertLocation(location);
                            } else if (sync_count == 0) {
                                sqLiteDatabaseHelper.updateLocation(location);
                            }
                        } catch (Exception e) { synced = false; }
                    }
                }
                // Called once per response, after all elements were tried; the message matches the
                // flag.
                listener.onTaskCompleted(synced, synced ? "success" : "fail");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // The test is != rather than <, so retries stop only once the count equals
                    // MAX_ATTEMPTS exactly, which single increments reach.
                    if (ATTEMPTS_COUNT != MAX_ATTEMPTS) {
                        execute();
                        ATTEMPTS_COUNT++;
                        Log.v("#Attempt No: ", "" + ATTEMPTS_COUNT);
                    } else {
                        listener.onTaskCompleted(false, "fail");
                        Log.v("Error : ", "" + error);
                    }
                } catch (Exception ignored) { }
            }
        });
        MyApplication.getInstance().addToRequestQueue(req);
    }
}
