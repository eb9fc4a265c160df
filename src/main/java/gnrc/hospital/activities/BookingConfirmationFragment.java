/*
 * Fills the confirmation layout from the fragment's arguments, formatting the doctor's name and
 * the appointment date for display.
 */
package gnrc.hospital.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gnrc.hospital.R;
import gnrc.hospital.helper.DateTimeParsing;
import gnrc.hospital.helper.Helper;
import gnrc.hospital.model.DoctorSchedule;

/**
 * Shows a booked appointment: the doctor and date of the "SCHEDULE_OBJ" argument and the
 * "QUEUE_NO" the server gave.
 */
public class BookingConfirmationFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_confirmation, container, false);
        // The arguments must carry a DoctorSchedule under "SCHEDULE_OBJ"; with no arguments set,
        // getArguments() is null and this line throws. For a doctor named "JOHN smith" on
        // "12-12-2026" the screen reads "Dr. John Smith" and "Appointment on 12 Dec 2026".
        DoctorSchedule schedule = (DoctorSchedule) getArguments().getSerializable("SCHEDULE_OBJ");

        ((TextView) rootView.findViewById(R.id.tvDoctor)).setText("Dr. " + Helper.toCamelCase(schedule.getDoctorName()));
        ((TextView) rootView.findViewById(R.id.tvAppointmentDate)).setText(
                "Appointment on " + DateTimeParsing.dateTimeFormat(schedule.getAppointmentDate()));
        ((TextView) rootView.findViewById(R.id.tvQueueNo)).setText("Queue No. " + getArguments().getString("QUEUE_NO"));
        return rootView;
    }
}
