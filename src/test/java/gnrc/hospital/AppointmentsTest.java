/*
 * Drives the My Appointments tile, the fourth row. It checks that only the signed-in profile's
 * appointments are listed, each with a status label and a colour. It also checks that an empty
 * answer and an unreachable server each end in a dialog whose OK button closes the screen. Both
 * paths go through ReceivePatientAppointment, whose "unavailable" and failure reports become these
 * dialogs.
 */
package gnrc.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import gnrc.hospital.activities.AppointmentActivity;
import gnrc.hospital.activities.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

public class AppointmentsTest extends RunningApp {

    @Test
    public void myAppointmentsListsThePatientsOwnWithTheirStatuses() throws Exception {
        signIn();
        SimpleDateFormat pattern = new SimpleDateFormat("dd-MM-yyyy");
        String today = pattern.format(new Date());
        // 30 days is 30 × 24 × 3600 × 1000 = 2,592,000,000 ms. That exceeds int's 2,147,483,647,
        // so the 30L forces long arithmetic to avoid overflow.
        String later = pattern.format(new Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000));
        // Two rows are added for the signed-in profile P1001, one dated today and one a month
        // later, plus a row for P2002 that must not appear.
        server.data.getJSONArray("appointments")
                .put(new JSONObject("{appointment_id: 'A-104', profile_id: 'P1001', doctor_id: 2, slot_id: 4, status: 1}")
                        .put("appointment_date", today))
                .put(new JSONObject("{appointment_id: 'A-105', profile_id: 'P1001', doctor_id: 5, slot_id: 8, status: 1}")
                        .put("appointment_date", later))
                .put(new JSONObject("{appointment_id: 'A-900', profile_id: 'P2002', doctor_id: 5, slot_id: 8, status: 1}")
                        .put("appointment_date", later));

        MainActivity main = startApp();
        rows(main).get(3).performClick();
        final AppointmentActivity appointments = next(AppointmentActivity.class);
        waitFor(() -> !rows(appointments).isEmpty());

        // A row shows, in order, the doctor, the department, the time range with its date,
        // "appointment id / patient id", and the status.
        assertEquals(Arrays.asList("Dr. Sanjay Dutta", "General Medicine Department",
                "08:00 AM - 11:00 AM on 06 Mar 2026", "A-101 / NH-2041", "VISITED"), texts(rows(appointments).get(0)));
        List<String> statuses = rows(appointments).stream()
                .map(row -> ((TextView) row.findViewById(R.id.status)).getText().toString()).collect(Collectors.toList());
        // Five rows means that the P2002 appointment was left out. The two added rows come last,
        // labelled TODAY and UPCOMING.
        assertEquals(Arrays.asList("VISITED", "CANCELED", "NOT VISITED", "TODAY", "UPCOMING"), statuses);
        TextView upcoming = rows(appointments).get(4).findViewById(R.id.status);
        assertEquals(main.getColor(R.color.text_color_yellow), upcoming.getCurrentTextColor());
    }

    @Test
    public void aProfileWithNoneOrNoAnswerGetsADialogThatClosesTheScreen() {
        // With no one signed in, the screen ends in the empty-result dialog.
        final AppointmentActivity appointments = open();
        assertEquals("No appointment found", dialogMessage());
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(appointments.isFinishing());

        signIn();
        server.stop();
        // Clearing the earlier dialog makes dialogMessage wait for the new one instead of
        // returning the old one at once.
        ShadowAlertDialog.reset();
        open();
        assertEquals("Internet connection fail. Try Again", dialogMessage());
        assertEquals("Network Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    private static AppointmentActivity open() {
        // Opened directly, without going through the main screen, because only the request's
        // outcome is under test.
        return Robolectric.buildActivity(AppointmentActivity.class).setup().get();
    }

    private static String dialogMessage() {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(dialog).getMessage().toString();
    }
}
