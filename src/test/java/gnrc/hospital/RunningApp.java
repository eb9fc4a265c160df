package gnrc.hospital;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import clinicapi.ApiServer;
import gnrc.hospital.activities.DoctorsActivity;
import gnrc.hospital.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The app under Robolectric against the server replacement, which the JVM's proxy settings put in
 * place of the hospital's API host; and the few moves a person makes on its screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RunningApp {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer();
        // HttpURLConnection reads these properties, so HTTPS requests to the API host go through
        // the local server.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.port()));
    }

    @After
    public void stopServer() {
        server.stop();
        // The properties are cleared so a later test in the same JVM does not route through a
        // stopped server.
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    /** Starts the manifest's launcher activity and waits until the reference data is synced. */
    protected MainActivity startApp() {
        // The manifest's launch intent starts the activity the same way the launcher does.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("gnrc.hospital");
        final MainActivity main = (MainActivity) Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // The hidden spinner marks the end of the reference-data sync.
        waitFor(() -> main.findViewById(R.id.pbLoading).getVisibility() == View.GONE);
        return main;
    }

    /** Cardiology at the central hospital on a date, opened as the hospital list opens it. */
    protected static DoctorsActivity doctorsOn(String date) {
        // The date uses the dd-MM-yyyy form that the hospital list passes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorsActivity.class)
                .putExtra("DEPARTMENT_ID", 1).putExtra("HOSPITAL_ID", 1).putExtra("APPOINTMENT_DATE", date);
        final DoctorsActivity doctors = Robolectric.buildActivity(DoctorsActivity.class, intent).setup().get();
        waitFor(() -> doctors.findViewById(R.id.pbLoading).getVisibility() == View.GONE);
        return doctors;
    }

    /** The keys that sign-in leaves in the shared preferences for the data file's patient. */
    protected static void signIn() {
        // commit, not apply, so the values are written before any activity reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("gnrc.hospital.pref", 0).edit()
                .putBoolean("is_logged_in", true).putString("phone", "9876543210")
                .putString("patient_id", "NH-2041").putString("profile_id", "P1001").commit();
    }

    /** Runs the main looper until the condition holds, for 10 seconds at most. */
    protected static void waitFor(BooleanSupplier condition) {
        // 10_000 ms is 10 seconds.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            // idle runs the tasks posted to the main looper, where Volley delivers responses. The
            // sleep gives network threads time between runs.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Taps a view, as a dialog's button, and lets the app handle it. */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity that the app asked to start last, started as the app asked. */
    protected static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails if the app started another activity. If it started none, the intent is null and
        // the next call fails.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The rows that a screen's list shows. */
    protected static List<View> rows(Activity activity) {
        // The list's first child is taken as the group that holds the rows, so only rows already
        // laid out are returned.
        ViewGroup lines = (ViewGroup) ((RecyclerView) activity.findViewById(R.id.quickreturn_list)).getChildAt(0);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < lines.getChildCount(); i++)
            rows.add(lines.getChildAt(i));
        return rows;
    }

    /** Every text shown under a view, in order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Invisible and gone texts are skipped. The tree is walked depth-first, so texts come out
        // in layout order.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }
}
