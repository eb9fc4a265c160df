/*
 * Turns the shared static list PatientAppointment.patientAppointment into appointment cards for a
 * RecyclerView. Each card shows the doctor, the department, a time range with its date, the
 * appointment and patient IDs, a coloured status label and a doctor photo loaded over the network.
 * The adapter keeps no list of its own: getItemCount and onBindViewHolder both read that static
 * list, so whoever changes the list must notify the adapter afterwards. The status label combines
 * the stored status code with a comparison of the appointment date against today's date.
 */
package gnrc.hospital.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import gnrc.hospital.R;
import gnrc.hospital.app.MyApplication;
import gnrc.hospital.helper.DateTimeParsing;
import gnrc.hospital.helper.Helper;
import gnrc.hospital.model.PatientAppointment;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppointmentRecyclerAdapter extends RecyclerView.Adapter<AppointmentRecyclerAdapter.VersionViewHolder> {
    /**
     * Volley image loader taken from the application singleton when the adapter is built;
     * onBindViewHolder fetches it again if it is still null at that point.
     */
    ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
    Context context;

    OnItemClickListener clickListener;

    public AppointmentRecyclerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public VersionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.recyclerlist_item_appointments, viewGroup, false);
        return new VersionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(VersionViewHolder versionViewHolder, int pos) {

        // Re-fetches the loader in case the singleton gave null at construction time, since every
        // bind hands it to setImageUrl at the end.
        if (imageLoader == null)
            imageLoader = MyApplication.getInstance().getImageLoader();
        // Position indexes straight into the static list, so that list must not shrink between
        // getItemCount and this call.
        PatientAppointment pa = PatientAppointment.patientAppointment.get(pos);
        // Times are split on ':' and the first two parts are parsed as hour and minute, so "14:30"
        // becomes 14 and 30. A time without a colon throws ArrayIndexOutOfBoundsException, and a
        // non-numeric part throws NumberFormatException.
        String start_time = DateTimeParsing.setDateTime(Integer.valueOf(pa.getStartTime().split(":")[0]), Integer.valueOf(pa.getStartTime().split(":")[1]));
        String end_time = DateTimeParsing.setDateTime(Integer.valueOf(pa.getEndTime().split(":")[0]), Integer.valueOf(pa.getEndTime().split(":")[1]));
        versionViewHolder.doctor_name.setText(Helper.toCamelCase("Dr. " + pa.getDoctorName()));
        versionViewHolder.specialist.setText(Helper.toCamelCase(pa.getDepartmentName() + " Department"));
        versionViewHolder.timing.setText(start_time + " - " + end_time +
                " on " + DateTimeParsing.dateTimeFormat(pa.getAppointmentDate()));

        // A patient ID that is empty or the literal text "null" counts as absent, and only the
        // appointment ID is shown. Otherwise both IDs appear as "appointmentID / patientID".
        if (pa.getPatientID().equals("") || pa.getPatientID().equalsIgnoreCase("null"))
            versionViewHolder.location.setText("Appointment ID: " + pa.getAppointmentID());
        else
            versionViewHolder.location.setText(pa.getAppointmentID() + " / " + pa.getPatientID());

        // Today is formatted as dd-MM-yyyy so that compareDate gets it alongside the stored
        // appointment date.
        Date today = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String currentDate = sdf.format(today);

        // Only -1 and 0 are tested below; any other result is treated as a future date.
        int compareDateNumber = DateTimeParsing.compareDate(pa.getAppointmentDate(), currentDate);

        // Status 0 is canceled and 2 is visited, while 1 is split by date. For example, status 1
        // with yesterday's date gives compareDate -1 and shows NOT VISITED in red. Any other code
        // sets no text here, so the label keeps whatever the recycled holder showed last.
        if (pa.getStatus() == 0) {
            versionViewHolder.status.setText("CANCELED");
            versionViewHolder.status.setTextColor(ContextCompat.getColor(context, R.color.text_color_red));
        } else if (pa.getStatus() == 1) {
            if (compareDateNumber == -1) {
                versionViewHolder.status.setText("NOT VISITED");
                versionViewHolder.status.setTextColor(ContextCompat.getColor(context, R.color.text_color_red));
            } else if (compareDateNumber == 0) {
                versionViewHolder.status.setText("TODAY");
                versionViewHolder.status.setTextColor(ContextCompat.getColor(context, R.color.text_color_green));
            } else {
                versionViewHolder.status.setText("UPCOMING");
                versionViewHolder.status.setTextColor(ContextCompat.getColor(context, R.color.text_color_yellow));
            }
        } else if (pa.getStatus() == 2) {
            versionViewHolder.status.setText("VISITED");
            versionViewHolder.status.setTextColor(ContextCompat.getColor(context, R.color.text_color_green));
        }
        // The doctor's image file name is appended to a fixed base address and loaded
        // asynchronously through the shared ImageLoader.
        versionViewHolder.ivImage.setImageUrl("https://www.app.clinic-portal.example/images/uploads/doctors/" + pa.getDoctorImage(), imageLoader);
    }

    @Override
    public int getItemCount() {
        // A null static list counts as zero rows, so the adapter can be attached before any
        // appointments are loaded.
        if (PatientAppointment.patientAppointment == null)
            return 0;
        else
            return PatientAppointment.patientAppointment.size();
    }

    public void SetOnItemClickListener(final OnItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    /**
     * Looks up the card's views once per inflated row, so binding only sets text, colours and the
     * image URL.
     */
    class VersionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CardView cardItemLayout;
        TextView doctor_name;
        TextView specialist;
        TextView timing;
        TextView location;
        TextView status;
        NetworkImageView ivImage;

        public VersionViewHolder(View itemView) {
            super(itemView);
            cardItemLayout = (CardView) itemView.findViewById(R.id.cardlist_item);
            doctor_name = (TextView) itemView.findViewById(R.id.doctor_name);
            specialist = (TextView) itemView.findViewById(R.id.specialist);
            timing = (TextView) itemView.findViewById(R.id.timing);
            location = (TextView) itemView.findViewById(R.id.location);
            status = (TextView) itemView.findViewById(R.id.status);
            ivImage = (NetworkImageView) itemView.findViewById(R.id.doctor_image);
        }

        @Override
        public void onClick(View v) {
            // Passes the holder's current adapter position, which is RecyclerView.NO_POSITION (-1)
            // while a layout change is pending.
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
