/*
 * Downloads the symptom list as a JSON array, mirrors it into the local symptom table, then
 * reports the outcome through an OnTaskCompleted listener. execute() queues a Volley
 * JsonArrayRequest. On success each element is turned into a Symptom and inserted when its
 * symptom_id is not stored yet, or updated when dbSyncCount returns 0 for the incoming updated_at.
 * Request errors re-run execute() under one attempt counter kept on this instance.
 */
package gnrc.hospital.mysql.receive;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import gnrc.hospital.app.MyApplication;
import gnrc.hospital.helper.OnTaskCompleted;
import gnrc.hospital.model.Symptom;
import gnrc.hospital.sqlite.SQLiteDatabaseHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReceiveSymptom {

    private String URL = "";
    private Context context;
    private OnTaskCompleted listener;
    /**
     * With the counter starting at 0, up to 10 re-issues follow the first failure before the
     * listener gets false.
     */
    private static final int MAX_ATTEMPTS = 10;
    private int ATTEMPTS_COUNT;

    public ReceiveSymptom(Context _context, OnTaskCompleted listener) {
        this.listener = listener;
        context = _context;
        URL = "https://api.clinic.example/api-get-symptoms";
    }

    public void execute() {
        Log.v("URL", "" + URL);
        JsonArrayRequest req = new JsonArrayRequest(URL, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                boolean synced = true;
                if(response.length() > 0) {
                    SQLiteDatabaseHelper sqLiteDatabaseHelper = new SQLiteDatabaseHelper(context);
                    for (int i = 0; i < response.length(); i++) {
                        try {
                            Log.v("response", response.toString());
                            JSONObject symptom_obj = response.getJSONObject(i);
                            int symptom_id = symptom_obj.getInt("id");
                            // The JSON "name" becomes the symptom text.
                            String symptom = symptom_obj.getString("name");
                            String created_at = symptom_obj.getString("created_at");
                            String updated_at = symptom_obj.getString("updated_at");
                            int status = symptom_obj.getInt("status");
                            // The five-argument constructor stores the server id in symptom_id and
                            // leaves the id field at 0.
                            Symptom symptom_object = new Symptom(symptom_id, symptom, created_at, updated_at, status);
                            int row_count = sqLiteDatabaseHelper.dbRowCount("symptom", "symptom_id", symptom_id);
                            int sync_count = sqLiteDatabaseHelper.dbSyncCount("symptom", "symptom_id", symptom_id, updated_at);
                            // Example: symptom 12 is not stored, so row_count is 0 and it is
                            // inserted whatever sync_count is.
                            if (row_count == 0) {
                                sqLiteDatabaseHelper.insertSymptom(symptom_object);
                            } else if (sync_count == 0) {
                                sqLiteDatabaseHelper.updateSymptom(symptom_object);
                            }
                        } catch (Exception e) { synced = false; }
                    }
                }
                // Reached once per response; any element that threw makes the result false with
                // "fail".
                listener.onTaskCompleted(synced, synced ? "success" : "fail");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    if (ATTEMPTS_COUNT != MAX_ATTEMPTS) {
                        execute();
                        ATTEMPTS_COUNT++;
                        Log.v("#Attempt No: ", "" + ATTEMPTS_COUNT);
                    } else {
                        // Reached on the error that follows the tenth re-issue; the VolleyError is
                        // only logged, not passed on.
                        listener.onTaskCompleted(false, "fail");
                        Log.v("Error : ", "" + error);
                    }
                } catch (Exception ignored) { }
            }
        });
        MyApplication.getInstance().addToRequestQueue(req);
    }
}
