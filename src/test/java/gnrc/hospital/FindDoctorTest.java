/*
 * Walks the two routes to a doctors' list, both built from the tables synced at start. Find a
 * Doctor, the first row, goes from symptom to the departments for that symptom, then to the
 * hospitals with that department, a date picker, and the doctors free that day. The specialities
 * tile, the third row, starts from all departments. Tapping a free doctor starts booking with that
 * doctor's DoctorSchedule. A doctor on leave is listed but cannot be booked. A date with no doctor
 * shows a dialog that closes the list.
 */
package gnrc.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import gnrc.hospital.activities.AppointmentBookActivity;
import gnrc.hospital.activities.DepartmentActivity;
import gnrc.hospital.activities.DoctorsActivity;
import gnrc.hospital.activities.HospitalActivity;
import gnrc.hospital.activities.MainActivity;
import gnrc.hospital.activities.SymptomActivity;
import gnrc.hospital.model.DoctorSchedule;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class FindDoctorTest extends RunningApp {

    @Test
    public void findADoctorLeadsFromASymptomToTheDoctorsFreeThatDay() {
        MainActivity main = startApp();
        rows(main).get(0).performClick();
        SymptomActivity symptoms = next(SymptomActivity.class);
        // Symptoms are listed in alphabetical order.
        assertEquals(Arrays.asList("Chest Pain", "Fever", "Headache", "Joint Pain"), namesOf(symptoms));

        rows(symptoms).get(0).performClick();
        DepartmentActivity departments = next(DepartmentActivity.class);
        assertEquals(Arrays.asList("Cardiology", "General Medicine"), namesOf(departments));

        rows(departments).get(0).performClick();
        HospitalActivity hospitals = next(HospitalActivity.class);
        assertEquals(Arrays.asList("NORTHFIELD CENTRAL HOSPITAL", "NORTHFIELD HILL HOSPITAL"), namesOf(hospitals));

        // Month 11 is the twelfth month, because DatePicker counts months from zero.
        DoctorsActivity doctors = pickDate(hospitals, 0, 2026, 11, 14);
        // A doctor row shows the name, department, qualification, availability and the Book
        // button.
        assertEquals(Arrays.asList("Dr. Anita Sharma", "Cardiology Department", "Md, Dm (cardiology)",
                "Available on 14 Dec 2026", "Book"), texts(rows(doctors).get(0)));
        assertEquals("Dr. Rahul Bora", texts(rows(doctors).get(1)).get(0));

        rows(doctors).get(1).performClick();
        Intent booking = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppointmentBookActivity.class.getName(), booking.getComponent().getClassName());
        // The booking screen receives the chosen doctor as a serialized DoctorSchedule under
        // "SCHEDULE_OBJ"; the second row is the doctor with id 2.
        assertEquals(2, ((DoctorSchedule) booking.getSerializableExtra("SCHEDULE_OBJ")).getDoctorId());
    }

    @Test
    public void specialitiesLeadFromAllDepartmentsToTheDoctorsFreeThatDay() {
        MainActivity main = startApp();
        rows(main).get(2).performClick();
        DepartmentActivity departments = next(DepartmentActivity.class);
        assertEquals(Arrays.asList("Cardiology", "General Medicine", "Neurology", "Orthopaedics"), namesOf(departments));

        // Row 3, the fourth department, is offered at only one hospital.
        rows(departments).get(3).performClick();
        HospitalActivity hospitals = next(HospitalActivity.class);
        assertEquals(Arrays.asList("NORTHFIELD HILL HOSPITAL"), namesOf(hospitals));

        DoctorsActivity doctors = pickDate(hospitals, 0, 2026, 11, 16);
        assertEquals(1, rows(doctors).size());
        assertEquals("Dr. Farida Begum", texts(rows(doctors).get(0)).get(0));
    }

    @Test
    public void aDoctorOnLeaveThatDayIsShownOnLeaveAndCannotBeBooked() {
        // doctorsOn opens department 1 at hospital 1 directly, skipping the symptom, department
        // and hospital screens.
        DoctorsActivity doctors = doctorsOn("21-12-2026");

        View onLeave = rows(doctors).get(0);
        assertEquals("Dr. Anita Sharma", texts(onLeave).get(0));
        // The fourth text of a row is its availability label, which reads "On Leave" here instead
        // of "Available on …".
        assertEquals("On Leave", texts(onLeave).get(3));
        onLeave.performClick();
        // A null next-started activity shows the tap on a doctor on leave started nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(texts(rows(doctors).get(1)).contains("Available on 21 Dec 2026"));
    }

    @Test
    public void aDateWithNoDoctorSaysSoAndClosesTheList() {
        DoctorsActivity doctors = doctorsOn("15-12-2026");

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No doctor found", shadowOf(dialog).getMessage().toString());
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(doctors.isFinishing());
    }

    private DoctorsActivity pickDate(HospitalActivity hospitals, int row, int year, int month, int day) {
        rows(hospitals).get(row).performClick();
        // Tapping a hospital row opens a date picker. Confirming it starts DoctorsActivity with
        // the chosen date.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        final DoctorsActivity doctors = next(DoctorsActivity.class);
        // The doctors are fetched asynchronously, so the rows are complete only once the progress
        // bar is gone.
        waitFor(() -> doctors.findViewById(R.id.pbLoading).getVisibility() == View.GONE);
        return doctors;
    }

    private static List<String> namesOf(Activity list) {
        // The first text of each row is its name.
        return rows(list).stream().map(row -> texts(row).get(0)).collect(Collectors.toList());
    }
}
