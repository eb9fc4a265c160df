/*
 * Shows hospital locations as cards with an upper-cased name, the address and the phone number.
 * The isHowToReach flag, fixed at construction, decides whether each card shows a button that
 * opens MapsActivity for that location. The button's tag holds the row position, so its listener
 * can fetch the matching Location. When there is no connection the button shows a toast instead,
 * and row taps elsewhere go to the listener from SetOnItemClickListener.
 */
package gnrc.hospital.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import gnrc.hospital.R;
import gnrc.hospital.activities.MapsActivity;
import gnrc.hospital.model.Location;
import gnrc.hospital.network.InternetConnectionDetector;

import java.util.List;

public class GNRCLocationRecyclerAdapter extends RecyclerView.Adapter<GNRCLocationRecyclerAdapter.VersionViewHolder> {
    Context context;
    private List<Location> locationList;
    /**
     * Applies to every row alike: either all cards show the directions button or none do.
     */
    private boolean isHowToReach;

    OnItemClickListener clickListener;

    public GNRCLocationRecyclerAdapter(Context context, List<Location> locationList, boolean isHowToReach) {
        this.context = context;
        this.locationList = locationList;
        this.isHowToReach = isHowToReach;
    }

    @Override
    public VersionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.recyclerlist_item_location, viewGroup, false);
        return new VersionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VersionViewHolder versionViewHolder, int pos) {
        // Name, address and phone are public fields read directly from Location; the name must be
        // non-null for toUpperCase.
        versionViewHolder.hospital_name.setText(locationList.get(pos).name.toUpperCase());
        versionViewHolder.location.setText(locationList.get(pos).address);
        versionViewHolder.phone.setText(locationList.get(pos).phone_number);

        // The tag is only written when the button is visible, and a GONE button cannot be tapped,
        // so the listener always finds a tag set.
        if (isHowToReach) {
            versionViewHolder.btnHowToReach.setVisibility(View.VISIBLE);
            versionViewHolder.btnHowToReach.setTag(pos);
        } else
            versionViewHolder.btnHowToReach.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        if (locationList == null)
            return 0;
        else
            return locationList.size();
    }

    public void SetOnItemClickListener(final OnItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    class VersionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CardView cardItemLayout;
        TextView hospital_name;
        TextView location;
        TextView phone;
        Button btnHowToReach;

        public VersionViewHolder(View itemView) {
            super(itemView);
            cardItemLayout = (CardView) itemView.findViewById(R.id.cardlist_item);
            hospital_name = (TextView) itemView.findViewById(R.id.hospital_name);
            location = (TextView) itemView.findViewById(R.id.location);
            phone = (TextView) itemView.findViewById(R.id.phone);
            btnHowToReach = (Button) itemView.findViewById(R.id.btnHowToReach);
            btnHowToReach.setOnClickListener(onButtonClickListener);

            itemView.setOnClickListener(this);
        }

        private View.OnClickListener onButtonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked at tap time rather than at bind time, so a card bound
                // while offline works once the network is back.
                InternetConnectionDetector cd = new InternetConnectionDetector(context);
                if (!cd.isConnected()) {
                    Toast.makeText(context, "Internet connection failure", Toast.LENGTH_SHORT).show();
                } else {
                    Intent in = new Intent(context, MapsActivity.class);
                    // The position from the tag selects the Location, which is passed whole as an
                    // intent extra for MapsActivity to read under the key "LOCATION".
                    in.putExtra("LOCATION", locationList.get((Integer) v.getTag()));
                    v.getContext().startActivity(in);
                }
            }
        };

        @Override
        public void onClick(View v) {
            // Forwards the current adapter position; clickListener must be set before any tap.
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
