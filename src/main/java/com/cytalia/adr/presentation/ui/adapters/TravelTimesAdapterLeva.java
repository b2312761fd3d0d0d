/*
 * Shows a list of travel-time paths in a RecyclerView, one inflated row per path. The constructor
 * takes the communicator's list once, and getItemCount reports its size, or zero when it is null.
 * onBindViewHolder casts each recycled view holder to Holder. It then fills in the destination,
 * the via text and a rounded-up minute count, and sets a background stripe based on the row's
 * position.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.communicator.TravelTimesCommunicator;
import com.cytalia.adr.domain.models.TravelTimesModel;

import java.util.ArrayList;

public class TravelTimesAdapterLeva extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    AppCompatActivity mainActivity;
    TravelTimesCommunicator travelTimesCommunicator;
    ArrayList<TravelTimesModel.Path> paths;
    View view;
    RecyclerView rv;

    /**
     * The context must be an AppCompatActivity or the cast throws ClassCastException. The paths
     * list is fetched only here, and this adapter has no method to fetch it again.
     */
    public TravelTimesAdapterLeva(Context mainActivity, TravelTimesCommunicator travelTimesCommunicator, RecyclerView rv) {
        this.travelTimesCommunicator = travelTimesCommunicator;
        this.mainActivity = (AppCompatActivity) mainActivity;
        this.paths = this.travelTimesCommunicator.getTravelTimes();
        this.rv = rv;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {

        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.travel_times_row_leva, parent, false);

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderRV, int position) {
        Holder holder = (Holder) holderRV;

        // Even positions get altColor (grey_200) and odd ones get mainColor (white). Both branches
        // set a color, so a recycled row never keeps its old stripe.
        if (position % 2 == 0)
            holder.ll_background.setBackgroundColor(holder.altColor);
        else
            holder.ll_background.setBackgroundColor(holder.mainColor);

        TravelTimesModel.Path p;
        // A null entry shows "-" in every field, so a recycled holder keeps none of its previous
        // text.
        if (paths.get(position) != null) {
            p = paths.get(position);
            if (p.destination != null)
                holder.txtDestination.setText(p.destination);
            else
                holder.txtDestination.setText("-");
            if (p.via != null)
                holder.txtVia.setText(p.via);
            else
                holder.txtVia.setText("-");
            // eta is divided by 60 and rounded up to whole minutes: 125 gives 2.08, which ceil
            // turns into 3, shown as "3 min"; 60 gives exactly "1 min". Zero is treated as unknown
            // and shows "-".
            if (p.eta != 0) {
                holder.txtEta.setText(Integer.toString((int) Math.ceil(p.eta / 60.)) + " min");
            } else {
                holder.txtEta.setText("-");
            }
        } else {
            holder.txtDestination.setText("-");
            holder.txtVia.setText("-");
            holder.txtEta.setText("-");
        }

    }


    @Override
    public int getItemCount() {
        int size = 0;

        if (paths != null)
            size = paths.size();

        return size;
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.destination)
        TextView txtDestination;
        @BindView(R.id.via)
        TextView txtVia;
        @BindView(R.id.eta)
        TextView txtEta;
        @BindColor(R.color.grey_200)
        public int altColor;
        @BindColor(R.color.white)
        public int mainColor;

        @BindView(R.id.background)
        LinearLayout ll_background;


        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


}
