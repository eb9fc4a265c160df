/*
 * Checks the start screen: its six tiles in order, the local SQLite tables filled from the server
 * sync, and the About dialog. A second start in the same test reuses the database, so rows whose
 * updated_at changed on the server are updated in place. The last test checks that start still
 * finishes when every server table is empty.
 */
package gnrc.hospital;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import gnrc.hospital.activities.MainActivity;
import gnrc.hospital.sqlite.SQLiteDatabaseHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class StartTest extends RunningApp {

    @Test
    public void startShowsSixTilesSyncsTablesAndAbout() {
        MainActivity main = startApp();

        List<String> tiles = rows(main).stream().map(row -> texts(row).get(0)).collect(Collectors.toList());
        System.out.println("First screen: " + main.getTitle() + " " + tiles);
        assertEquals(Arrays.asList("Find a Doctor", "Ambulance Service", "Northfield Specialities",
                "My Appointments", "About Northfield", "How to Reach"), tiles);

        SQLiteDatabaseHelper db = new SQLiteDatabaseHelper(main);
        // getAllLocation returns 2 rows for argument 1 and 1 row for argument 0.
        assertEquals(2, db.getAllLocation(1).size());
        assertEquals(1, db.getAllLocation(0).size());
        assertEquals(4, db.getAllDepartment(1).size());
        assertEquals(4, db.getAllSymptom(1).size());
        assertEquals("Cardiology", db.getAllDepartment(1, 1).get(0).getDepartmentName());
        assertEquals(2, db.getHospitals(1, 1).size());

        // Row 4 shows the about_text string in a dialog instead of opening a screen.
        rows(main).get(4).performClick();
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.about_text), shadowOf(about).getMessage().toString());
    }

    @Test
    public void rowsChangedOnTheServerAreUpdatedLocally() throws Exception {
        startApp();
        // A newer updated_at marks the row as changed. The local table stores symptom names in
        // lower case, and "migraine" sorts last.
        server.data.getJSONArray("symptoms").getJSONObject(1).put("name", "migraine").put("updated_at", "2026-12-01 10:00:00");
        JSONObject hospital = server.data.getJSONArray("hospitals").getJSONObject(0);
        hospital.put("contact_number", "0361 2299999").put("updated_at", "2026-12-01 10:00:00");
        // A department with status 0 drops out of getAllDepartment(1), leaving 3 of 4.
        server.data.getJSONArray("departments").getJSONObject(3).put("status", 0).put("updated_at", "2026-12-01 10:00:00");
        server.data.getJSONArray("symptom_departments").getJSONObject(4).put("department_id", 2).put("updated_at", "2026-12-01 10:00:00");

        // The second start syncs over the database the first start filled, which exercises updates
        // instead of a fresh load.
        startApp();

        SQLiteDatabaseHelper db = new SQLiteDatabaseHelper(RuntimeEnvironment.getApplication());
        assertEquals(Arrays.asList("chest pain", "fever", "joint pain", "migraine"),
                db.getAllSymptom(1).stream().map(s -> s.getSymptom()).collect(Collectors.toList()));
        assertEquals("0361 2299999", db.getAllLocation(1).get(0).getPhoneNo());
        assertEquals(3, db.getAllDepartment(1).size());
        assertEquals("Neurology", db.getAllDepartment(4, 1).get(0).getDepartmentName());
    }

    @Test
    public void startEndsWhenTheServerHasNoRows() throws Exception {
        // Empty arrays for all five tables. The test passes if startApp's wait for the progress
        // bar to hide does not time out.
        for (String table : new String[]{"hospitals", "departments", "hospital_departments", "symptoms", "symptom_departments"})
            server.data.put(table, new JSONArray());
        startApp();
    }
}
