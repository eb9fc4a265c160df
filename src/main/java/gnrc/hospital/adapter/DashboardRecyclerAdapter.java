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

/**
 * The dashboard tiles are fixed; callers' click handlers map on the position, so changing the
 * order or count here changes which action a tile runs.
 */
public class DashboardRecyclerAdapter extends RecyclerView.Adapter<DashboardRecyclerAdapter.ViewHolder> {
    List<Dashboard> mItems;

    OnItemClickListener clickListener;

    /**
     * Items are added in display order: position 0 is "Find a Doctor" through position 5 "How to
     * Reach".
     */
    public DashboardRecyclerAdapter() {
        super();
        mItems = new ArrayList<Dashboard>();
        Dashboard nature = new Dashboard();
        nature.setName("Find a Doctor");
        nature.setThumbnail(R.drawable.find_a_doctor);
        mItems.add(nature);

        Dashboard nature2 = new Dashboard();
        nature2.setName("Ambulance Service");
        nature2.setThumbnail(R.drawable.ambulance_service);
        mItems.add(nature2);

        Dashboard nature3 = new Dashboard();
        nature3.setName("Northfield Specialities");
        nature3.setThumbnail(R.drawable.gnrc_specialities);
        mItems.add(nature3);

        Dashboard nature4 = new Dashboard();
        nature4.setName("My Appointments");
        nature4.setThumbnail(R.drawable.my_appointment);
        mItems.add(nature4);

        Dashboard nature5 = new Dashboard();
        nature5.setName("About Northfield");
        nature5.setThumbnail(R.drawable.about_gnrc);
        mItems.add(nature5);

        Dashboard nature6 = new Dashboard();
        nature6.setName("How to Reach");
        nature6.setThumbnail(R.drawable.how_to_reach);
        mItems.add(nature6);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.recyclerlist_item_dashboard, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Dashboard dashboard = mItems.get(i);
        viewHolder.tvServices.setText(dashboard.getName());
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

            // The whole tile is clickable; a click before SetOnItemClickListener throws because
            // clickListener is null.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be NO_POSITION (-1) while the layout is being updated, so
            // handlers should be ready for it.
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
