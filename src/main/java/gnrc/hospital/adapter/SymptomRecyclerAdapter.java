/*
 * Shows symptom names as plain cards, each run through Helper.toCamelCase before display. The
 * caller's list is held by reference, and a null list counts as zero rows. Each row tap calls the
 * listener registered with SetOnItemClickListener, passing the row's current adapter position.
 */
package gnrc.hospital.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gnrc.hospital.R;
import gnrc.hospital.helper.Helper;
import gnrc.hospital.model.Symptom;

import java.util.List;

public class SymptomRecyclerAdapter extends RecyclerView.Adapter<SymptomRecyclerAdapter.VersionViewHolder> {
    Context context;
    private List<Symptom> symptomList;

    OnItemClickListener clickListener;

    public SymptomRecyclerAdapter(Context context, List<Symptom> symptomList) {
        this.context = context;
        this.symptomList = symptomList;
    }

    @Override
    public VersionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View itemView = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.recyclerlist_item_symptom, viewGroup, false);
        return new VersionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(VersionViewHolder versionViewHolder, int pos) {
        // Only the display text is case-converted; the Symptom object itself is left unchanged.
        versionViewHolder.name.setText(Helper.toCamelCase(symptomList.get(pos).getSymptom()));
    }

    @Override
    public int getItemCount() {
        if (symptomList == null)
            return 0;
        else
            return symptomList.size();
    }

    public void SetOnItemClickListener(final OnItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    class VersionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CardView cardItemLayout;
        TextView name;

        public VersionViewHolder(View itemView) {
            super(itemView);
            cardItemLayout = (CardView) itemView.findViewById(R.id.cardlist_item);
            name = (TextView) itemView.findViewById(R.id.name);

            // Makes the whole card the tap target so that taps reach onClick below.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition reflects moves and removals since binding, and it is -1 while a
            // layout change is pending.
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
