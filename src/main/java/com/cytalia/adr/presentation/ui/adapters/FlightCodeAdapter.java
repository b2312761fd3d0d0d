/*
 * Lists shared flights from a FlightDetailsCommunicator in a RecyclerView, one row per flight,
 * showing a flight code and a carrier name. The list is fetched once in the constructor and read
 * by position in onBindViewHolder. The code text is built from carrier and number. When the
 * carrier name is absent, a text from RsrcMngr takes its place. The communicator and context are
 * stored, but no code shown here uses them.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.communicator.FlightDetailsCommunicator;
import com.cytalia.adr.domain.models.FlightDetailsModel;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;

import java.util.ArrayList;

public class FlightCodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // region Declarations
    ArrayList<FlightDetailsModel.SharedFlights> flightItems;
    FlightDetailsCommunicator flightDetailsCommunicator;
    private final Context context;


    // endregion
    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_code)
        TextView flightCode;
        @BindView(R.id.item_place)
        TextView flightPlace;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public FlightCodeAdapter(FlightDetailsCommunicator flightDetailsCommunicator, Context context) {
        this.flightDetailsCommunicator = flightDetailsCommunicator;
        // The list is read once here. Later changes are seen only if they happen on this same list
        // object.
        this.flightItems = flightDetailsCommunicator.getCategoriesItems();
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_flight_code, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        final Holder holder = (Holder) holder1;

        if (flightItems.get(position).carrier != null && flightItems.get(position).number != null) {
            // The code is carrier followed directly by number, e.g. "XY" and "123" give "XY123".
            // If either is null, the text is cleared.
            holder.flightCode.setText(flightItems.get(position).carrier + flightItems.get(position).number);
        } else {
            holder.flightCode.setText("");
        }

        // A null or empty carrierName falls back to the "empty_txt" string from RsrcMngr. Both
        // branches set visibility to VISIBLE, so a reused holder never stays hidden.
        if (flightItems.get(position).carrierName != null && !flightItems.get(position).carrierName.isEmpty()) {
            holder.flightPlace.setText(flightItems.get(position).carrierName);
            holder.flightPlace.setVisibility(View.VISIBLE);
        } else {
            holder.flightPlace.setText(RsrcMngr.getStr("empty_txt"));
            holder.flightPlace.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {

        // Row count equals the size of the list fetched in the constructor.
        return flightItems.size();
    }
}
