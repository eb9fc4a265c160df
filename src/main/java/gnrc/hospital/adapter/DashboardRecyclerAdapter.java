/*
 * Supplies a fixed menu of six dashboard entries to a RecyclerView, each a label with a local
 * drawable thumbnail. The list is built once in the constructor and never changes, so positions
 * are stable: 0 Find a Doctor, 1 Ambulance Service, 2 specialities, 3 My Appointments, 4 About, 5
 * How to Reach. Each row tap is forwarded with its position to the listener set through
 * SetOnItemClickListener, and a caller can map that position back to an entry by this order.
 */
package gnrc.hospital.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import gnrc.hospital.R;
import gnrc.hospital.model.Dashboard;

import java.util.ArrayList;
import java.util.List;

public class DashboardRecyclerAdapter extends RecyclerView.Adapter<DashboardRecyclerAdapter.ViewHolder> {
    List<Dashboard> mItems;

    OnItemClickListener clickListener;

    public DashboardRecyclerAdapter() {
        super();
        // Insertion order defines the positions that click handlers receive, so reordering these
        // blocks changes what each position means to them.
        mItems = new ArrayList<Dashboard>();
        Dashboard findADoctor = new Dashboard();
        findADoctor.setName("Find a Doctor");
        findADoctor.setThumbnail(R.drawable.find_a_doctor);
        mItems.add(findADoctor);

        Dashboard ambulanceService = new Dashboard();
        ambulanceService.setName("Ambulance Service");
        ambulanceService.setThumbnail(R.drawable.ambulance_service);
        mItems.add(ambulanceService);

        Dashboard specialities = new Dashboard();
        specialities.setName("Northfield Specialities");
        specialities.setThumbnail(R.drawable.gnrc_specialities);
        mItems.add(specialities);

        Dashboard myAppointments = new Dashboard();
        myAppointments.setName("My Appointments");
        myAppointments.setThumbnail(R.drawable.my_appointment);
        mItems.add(myAppointments);

        Dashboard about = new Dashboard();
        about.setName("About Northfield");
        about.setThumbnail(R.drawable.about_gnrc);
        mItems.add(about);

        Dashboard howToReach = new Dashboard();
        howToReach.setName("How to Reach");
        howToReach.setThumbnail(R.drawable.how_to_reach);
        mItems.add(howToReach);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.recyclerlist_item_dashboard, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Dashboard dashboard = mItems.get(i);
        viewHolder.tvServices.setText(dashboard.getName());
        // Thumbnails are drawable resource IDs, so the image loads from local resources with no
        // network loader involved.
        viewHolder.imgThumbnail.setImageResource(dashboard.getThumbnail());
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public void SetOnItemClickListener(final OnItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imgThumbnail;
        public TextView tvServices;

        public ViewHolder(View itemView) {
            super(itemView);
            imgThumbnail = (ImageView) itemView.findViewById(R.id.img_thumbnail);
            tvServices = (TextView) itemView.findViewById(R.id.tvServices);

            // Makes the whole row clickable; without this registration the onClick below would
            // never run.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // clickListener is called without a null check, so it must be set before the first
            // tap.
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
