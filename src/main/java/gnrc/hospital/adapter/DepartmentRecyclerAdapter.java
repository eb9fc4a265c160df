/*
 * Shows departments as cards with a name and a thumbnail drawable looked up from that name. The
 * caller's list is held by reference, so changes to it appear after the caller notifies the
 * adapter, and a null list counts as zero rows. Row taps are forwarded with their adapter position
 * to the listener set through SetOnItemClickListener.
 */
package gnrc.hospital.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import gnrc.hospital.R;
import gnrc.hospital.configuration.Configuration;
import gnrc.hospital.model.Department;

import java.util.List;

public class DepartmentRecyclerAdapter extends RecyclerView.Adapter<DepartmentRecyclerAdapter.VersionViewHolder> {
    Context context;
    private List<Department> departmentList;

    OnItemClickListener clickListener;

    public DepartmentRecyclerAdapter(Context context, List<Department> departmentList) {
        this.context = context;
        this.departmentList = departmentList;
    }

    @Override
    public VersionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.recyclerlist_item_department, viewGroup, false);
        return new VersionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VersionViewHolder versionViewHolder, int pos) {
        Department department = departmentList.get(pos);
        versionViewHolder.name.setText(department.getDepartmentName());

        // Derives a drawable name from the department name by lower-casing it, turning spaces into
        // underscores and turning '&' into "and". For example, "Ear & Nose" becomes "ear_&_nose"
        // and then "ear_and_nose".
        String name = department.getDepartmentName().toLowerCase().replace(" ", "_").replace("&", "and");
        // getIdentifier returns 0 when no drawable of that name exists in
        // Configuration.PACKAGE_NAME.
        int imgResId = context.getResources().getIdentifier(name, "drawable", Configuration.PACKAGE_NAME);
        versionViewHolder.thumbnail.setImageResource(imgResId);
    }

    @Override
    public int getItemCount() {
        if (departmentList == null)
            return 0;
        else
            return departmentList.size();
    }

    public void SetOnItemClickListener(final OnItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    class VersionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CardView cardItemLayout;
        TextView name;
        ImageView thumbnail;

        public VersionViewHolder(View itemView) {
            super(itemView);
            cardItemLayout = (CardView) itemView.findViewById(R.id.cardlist_item);
            name = (TextView) itemView.findViewById(R.id.name);
            thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);

            // Registers the whole card so that taps reach onClick below.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Forwards the current adapter position; clickListener has to be set before the first
            // tap.
            clickListener.onItemClick(v, getAdapterPosition());
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
