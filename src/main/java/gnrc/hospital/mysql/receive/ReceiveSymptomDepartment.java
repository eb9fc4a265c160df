/*
 * Downloads the symptom-department link rows as a JSON array and mirrors them into the local
 * symptom_department table, inserting new ids and updating existing ones. A network error retries
 * the same request, and the listener hears one result at the end of the chain: either (true,
 * "success") or (false, "fail").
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

public class ReceiveSymptomDepartment {

    private String URL = "";
    private Context context;
    private OnTaskCompleted listener;
    private static final int MAX_ATTEMPTS = 10;
    /**
     * Shared by every retry of this instance, since each retry calls execute on the same object;
     * it starts at 0.
     */
    private int ATTEMPTS_COUNT;

    public ReceiveSymptomDepartment(Context _context, OnTaskCompleted listener) {
        this.listener = listener;
        context = _context;
        URL = "https://api.clinic.example/api-get-symptom-departments";
    }

    public void execute() {
        Log.v("URL", "" + URL);
        JsonArrayRequest req = new JsonArrayRequest(URL, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                boolean synced = true;
                // An empty array writes nothing and still reports success.
                if(response.length() > 0) {
                    SQLiteDatabaseHelper sqLiteDatabaseHelper = new SQLiteDatabaseHelper(context);
                    for (int i = 0; i < response.length(); i++) {
                        try {
                            Log.v("response", response.toString());
                            JSONObject department_obj = response.getJSONObject(i);

                            int id = department_obj.getInt("id");
                            int symptom_id = department_obj.getInt("symptom_id");
                            int department_id = department_obj.getInt("department_id");
                            String created_at = department_obj.getString("created_at");
                            String updated_at = department_obj.getString("updated_at");
                            int status = department_obj.getInt("status");

                            // Link rows reuse the Symptom model through its six-field constructor.
                            Symptom symptom = new Symptom(
                                    id, symptom_id, department_id, created_at, updated_at, status);

                            // A missing id is inserted. An existing one is updated only when
                            // dbSyncCount gives 0 for this id and updated_at; otherwise the row is
                            // left as stored.
                            int row_count = sqLiteDatabaseHelper.dbRowCount("symptom_department", "id", id);
                            int sync_count = sqLiteDatabaseHelper.dbSyncCount("symptom_department", "id", id, updated_at);

                            if (row_count == 0) {
                                sqLiteDatabaseHelper.insertSymptomDepartment(symptom);
                            } else if (sync_count == 0) {
                                sqLiteDatabaseHelper.updateSymptomDepartment(symptom);
                            }
                        } catch (Exception e) { synced = false; }
                    }
                }
                // A bad row is skipped without stopping the loop, so later rows are still written,
                // but a single such failure turns the whole report into (false, "fail").
                listener.onTaskCompleted(synced, synced ? "success" : "fail");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // Each error before the limit queues a fresh request. Counting from 0, errors
                    // 1 to 10 each retry and the 11th reports (false, "fail"), so at most 11
                    // requests go out.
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
