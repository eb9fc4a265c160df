/*
 * Lists doctor schedules as cards showing name, department, designation, photo and either the next
 * available date with a Book button or an "On Leave" label. The schedule holds only a department
 * ID, so each bind opens an SQLiteDatabaseHelper and looks up the name. The Book button carries
 * its row position in its tag, and its listener uses that position to pass the matching
 * DoctorSchedule to AppointmentBookActivity. Taps elsewhere on the row go to the listener set
 * through SetOnItemClickListener.
 */
package gnrc.hospital.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import gnrc.hospital.R;
import gnrc.hospital.activities.AppointmentBookActivity;
import gnrc.hospital.app.MyApplication;
import gnrc.hospital.helper.DateTimeParsing;
import gnrc.hospital.helper.Helper;
import gnrc.hospital.model.DoctorSchedule;
import gnrc.hospital.sqlite.SQLiteDatabaseHelper;

import java.util.List;

public class DoctorsRecyclerAdapter extends RecyclerView.Adapter<DoctorsRecyclerAdapter.VersionViewHolder> {
    /**
     * Shared Volley loader for the doctor photos, re-fetched in onBindViewHolder if it is null.
     */
    ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
    Context context;
    private List<DoctorSchedule> doctorSchedules;

    OnItemClickListener clickListener;

    public DoctorsRecyclerAdapter(Context context, List<DoctorSchedule> doctorSchedules) {
        this.context = context;
        this.doctorSchedules = doctorSchedules;
    }

    @Override
    public VersionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View itemView = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.recyclerlist_item_doctors, viewGroup, false);
        return new VersionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(VersionViewHolder versionViewHolder, int position) {

        if (imageLoader == null)
            imageLoader = MyApplication.getInstance().getImageLoader();

        DoctorSchedule ds = doctorSchedules.get(position);
        String department_name;

        // A new helper is created on every bind, so each row that scrolls into view costs one
        // department lookup.
        SQLiteDatabaseHelper database = new SQLiteDatabaseHelper(context);
        department_name = database.findDepartment(ds.getDepartmentId());

        versionViewHolder.doctor_name.setText(Helper.toCamelCase("Dr. " + ds.getDoctorName()));
        versionViewHolder.specialist.setText(Helper.toCamelCase(department_name + " Department"));
        versionViewHolder.degree.setText(Helper.toCamelCase(ds.getDesignationName()));
        // The doctor's image file name is appended to a fixed base address and fetched
        // asynchronously.
        versionViewHolder.ivImage.setImageUrl("https://www.app.clinic-portal.example/images/uploads/doctors/" + ds.getDoctorImage(), imageLoader);

        // Set position index into the book button's tag
        versionViewHolder.btnBook.setTag(position);

        // The on-leave flag is compared exactly. "NO" shows the date and the button, and "YES"
        // hides the button and shows red text. Any other value, including lower case, changes
        // nothing and leaves what the recycled holder last showed.
        if (ds.getOnLeave().equals("NO")) {
            versionViewHolder.date.setText("Available on " + DateTimeParsing.dateTimeFormat(ds.getAppointmentDate()));
            versionViewHolder.btnBook.setVisibility(View.VISIBLE);
            // A recycled holder may have shown a doctor on leave in red: back to its neighbours' colour.
            versionViewHolder.date.setTextColor(versionViewHolder.degree.getTextColors());
        } else if (ds.getOnLeave().equals("YES")) {
            versionViewHolder.date.setText("On Leave");
            // GONE rather than INVISIBLE lets the card drop the button's space entirely.
            versionViewHolder.btnBook.setVisibility(View.GONE);
            versionViewHolder.date.setTextColor(ContextCompat.getColor(context, R.color.text_color_red));
        }
    }

    @Override
    public int getItemCount() {
        if (doctorSchedules == null)
            return 0;
        else
            return doctorSchedules.size();
    }

    public void SetOnItemClickListener(final OnItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    class VersionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CardView cardItemLayout;
        TextView doctor_name;
        TextView specialist;
        TextView degree;
        TextView date;
        NetworkImageView ivImage;
        Button btnBook;

        public VersionViewHolder(View itemView) {
            super(itemView);
            cardItemLayout = (CardView) itemView.findViewById(R.id.cardlist_item);
            doctor_name = (TextView) itemView.findViewById(R.id.doctor_name);
            specialist = (TextView) itemView.findViewById(R.id.specialist);
            degree = (TextView) itemView.findViewById(R.id.degree);
            date = (TextView) itemView.findViewById(R.id.date);
            ivImage = (NetworkImageView) itemView.findViewById(R.id.doctor_image);
            btnBook = (Button) itemView.findViewById(R.id.btnBook);
            // The Book button gets its own listener, so tapping it starts booking instead of
            // reaching the row's onClick.
            btnBook.setOnClickListener(onButtonClickListener);

            itemView.setOnClickListener(this);
        }

        private View.OnClickListener onButtonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tag was written in onBindViewHolder, so it names the row last bound to this
                // holder.
                Integer pos = (Integer) v.getTag();
                // The intent is built from the adapter's context but started from the clicked
                // view's context.
                Intent i = new Intent(context, AppointmentBookActivity.class);
                // The schedule is passed as a Serializable extra, so DoctorSchedule must be
                // serializable.
                i.putExtra("SCHEDULE_OBJ", doctorSchedules.get(pos));
                v.getContext().startActivity(i);

            }
        };

        @Override
        public void onClick(View v) {
            // Forwards the current adapter position; clickListener must already be set.
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
