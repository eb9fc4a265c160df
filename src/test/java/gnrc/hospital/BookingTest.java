/*
 * Books from the doctors' list. Two bookings of the same slot are confirmed with queue numbers 1
 * and 2, and the server stores the session's registered mobile, the typed mobile and the slot id.
 * The form shows only its first fault, and it sends nothing when no user is signed in. A slot
 * whose doctor goes on leave after the form opened produces a dialog that closes the screen and
 * stores no booking.
 */
package gnrc.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import gnrc.hospital.activities.AppointmentBookActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

public class BookingTest extends RunningApp {

    @Test
    public void twoBookingsFromTheDoctorsListAreConfirmedWithQueueNumbersOneAndTwo() throws Exception {
        signIn();
        assertEquals("Queue No. 1", book());
        assertEquals("Queue No. 2", book());

        // Index 1 is the second booking, the one given queue number 2.
        JSONObject stored = server.bookings.getJSONObject(1);
        // registered_mobile comes from the session phone that signIn stores, while mobile_no is
        // the number typed into the form.
        assertEquals("9876543210", stored.getString("registered_mobile"));
        assertEquals("9123456780", stored.getString("mobile_no"));
        // The first radio choice, index 0, maps to slot_id 1.
        assertEquals(1, stored.getInt("slot_id"));
    }

    @Test
    public void theFormShowsItsFirstFaultAloneAndNothingIsSentWithoutASignedInUser() {
        signIn();
        AppointmentBookActivity screen = bookingScreen();

        // The checks run name, then phone, then slot, and each call fixes the previous fault. A
        // name of only a space counts as empty. 912345678 has nine digits and is refused, while
        // 9123456780 has ten.
        assertEquals("Enter Patient Name", submit(screen, " ", "912345678", -1));
        assertEquals("Invalid Phone Number", submit(screen, "Asha Das", "912345678", -1));
        assertEquals("Select Appointment Time", submit(screen, "Asha Das", "9123456780", -1));

        // Clearing the preferences signs the user out. A null message together with a hidden
        // progress bar and no stored booking shows the submit did nothing.
        RuntimeEnvironment.getApplication().getSharedPreferences("gnrc.hospital.pref", 0).edit().clear().commit();
        assertNull(submit(screen, "Asha Das", "9123456780", 0));
        assertEquals(View.GONE, screen.findViewById(R.id.pbLoading).getVisibility());
        assertEquals(0, server.bookings.length());
    }

    @Test
    public void aSlotNoLongerFreeIsUnavailableAndClosesTheScreen() throws Exception {
        signIn();
        final AppointmentBookActivity screen = bookingScreen();
        // The leave is added after the form loaded, so the form still offered the slot and only
        // the server refuses it.
        server.data.getJSONArray("doctors").getJSONObject(0).getJSONArray("leave").put("14-12-2026");

        submit(screen, "Asha Das", "9123456780", 0);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Appointment not available on this date. Choose different appointment date",
                shadowOf(dialog).getMessage().toString());
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(screen.isFinishing());
        assertEquals(0, server.bookings.length());
    }

    /** Dr. Anita Sharma's first slot on Monday 14 Dec 2026, booked from the doctors' list. */
    private String book() {
        final AppointmentBookActivity screen = bookingScreen();
        assertEquals("Dr. Anita Sharma", text(screen, R.id.tvDoctor));
        assertEquals("Appointment on 14 Dec 2026", text(screen, R.id.tvAppointmentDate));
        assertEquals(Arrays.asList("09:00 AM - 12:00 PM", "02:00 PM - 04:30 PM"),
                texts(screen.findViewById(R.id.radio_selection_group)));

        submit(screen, "Asha Das", "9123456780", 0);
        // The confirmation replaces the form inside the same activity, so the test waits for its
        // queue number view to exist.
        waitFor(() -> screen.findViewById(R.id.tvQueueNo) != null);
        assertEquals("Confirmation", screen.getTitle().toString());
        assertEquals("Dr. Anita Sharma", text(screen, R.id.tvDoctor));
        assertEquals("Appointment on 14 Dec 2026", text(screen, R.id.tvAppointmentDate));
        return text(screen, R.id.tvQueueNo);
    }

    private AppointmentBookActivity bookingScreen() {
        // Row 0 is the first doctor free on that date.
        rows(doctorsOn("14-12-2026")).get(0).performClick();
        return next(AppointmentBookActivity.class);
    }

    /** Fills the form, picks a slot unless it is -1, taps submit and answers the message it shows, if any. */
    private static String submit(AppointmentBookActivity screen, String name, String phone, int slot) {
        ((EditText) screen.findViewById(R.id.editUser)).setText(name);
        ((EditText) screen.findViewById(R.id.editPhoneNumber)).setText(phone);
        // A slot of -1 leaves every radio button unchecked, which triggers the "Select Appointment
        // Time" fault.
        if (slot >= 0)
            ((RadioGroup) screen.findViewById(R.id.radio_selection_group)).getChildAt(slot).performClick();
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The child count before the tap lets the test find a fault message. It is the view added
        // at index shown, and an unchanged count means nothing was shown.
        int shown = content.getChildCount();
        tap(screen.findViewById(R.id.btnSubmit));
        return content.getChildCount() == shown ? null : ((TextView) content.getChildAt(shown)).getText().toString();
    }

    private static String text(AppointmentBookActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
