/*
 * Lists travel paths in a RecyclerView, one row per TravelTimesModel.Path, showing origin,
 * destination, via and ETA with alternating cell shades. The constructor fetches the list from the
 * TravelTimesCommunicator once and keeps it, and no method here reloads it. onCreateViewHolder
 * inflates travel_times_row into a Holder filled by its view binder. onBindViewHolder writes each
 * path's values, or a placeholder, into the cells.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.communicator.TravelTimesCommunicator;
import com.cytalia.adr.domain.models.TravelTimesModel;

import java.util.ArrayList;

public class TravelTimesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    TravelTimesCommunicator travelTimesCommunicator;
    AppCompatActivity mainActivity;
    View view;
    ArrayList<TravelTimesModel.Path> paths;
    RecyclerView rv;

    public TravelTimesAdapter(Context context, TravelTimesCommunicator travelTimesCommunicator, RecyclerView rv) {

        this.travelTimesCommunicator = travelTimesCommunicator;
        // Throws ClassCastException unless the context is an AppCompatActivity.
        mainActivity = (AppCompatActivity) context;

        // May be null; getItemCount then returns zero, so onBindViewHolder never reads it.
        paths = travelTimesCommunicator.getTravelTimes();
        this.rv = rv;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.travel_times_row, parent, false);

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder rowHolder = (Holder) holder;

        // Every cell is recolored on each bind so recycled rows do not keep an old shade: even
        // positions use altColor, odd ones mainColor.
        if(position%2 == 0) {
            rowHolder.txtOrigin.setBackgroundColor(rowHolder.altColor);
            rowHolder.txtDestination.setBackgroundColor(rowHolder.altColor);
            rowHolder.txtVia.setBackgroundColor(rowHolder.altColor);
            rowHolder.txtEta.setBackgroundColor(rowHolder.altColor);
        } else {
            rowHolder.txtOrigin.setBackgroundColor(rowHolder.mainColor);
            rowHolder.txtDestination.setBackgroundColor(rowHolder.mainColor);
            rowHolder.txtVia.setBackgroundColor(rowHolder.mainColor);
            rowHolder.txtEta.setBackgroundColor(rowHolder.mainColor);
        }

        if(paths.get(position) != null) {
            TravelTimesModel.Path model = paths.get(position);

            // A null origin falls back to a fixed code rather than a dash.
            if(model.origin != null) {
                rowHolder.txtOrigin.setText(model.origin);
            } else {
                rowHolder.txtOrigin.setText("FCO");
            }

            if(model.destination != null) {
                rowHolder.txtDestination.setText(model.destination);
            } else {
                rowHolder.txtDestination.setText("-");
            }

            if(model.via != null) {
                rowHolder.txtVia.setText(model.via);
            } else {
                rowHolder.txtVia.setText("-");
            }

            // Worked example: eta 125 gives 125/60.0 = 2.08, ceil to 3, shown as 3'. An eta of 0
            // is treated as unknown and shows a dash.
            if(model.eta != 0) {
                // eta is in seconds, shown as rounded-up minutes
                rowHolder.txtEta.setText(Integer.toString((int)Math.ceil(model.eta/60.0)) + "'");
            } else {
                rowHolder.txtEta.setText("-");
            }
        } else {
            // A null path gets the same placeholders as a path with every field missing, so a
            // reused row never shows stale values.
            rowHolder.txtOrigin.setText("FCO");
            rowHolder.txtDestination.setText("-");
            rowHolder.txtVia.setText("-");
            rowHolder.txtEta.setText("-");
        }
    }

    /**
     * Holds one row's four cells and two shades, all filled by ButterKnife.bind in the
     * constructor, so travel_times_row must contain every bound id.
     */
    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.origin)
        TextView txtOrigin;
        @BindView(R.id.destination)
        TextView txtDestination;
        @BindView(R.id.via)
        TextView txtVia;
        @BindView(R.id.eta)
        TextView txtEta;
        @BindColor(R.color.grey_300) public int altColor;
        @BindColor(R.color.grey_200) public int mainColor;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    public int getItemCount() {
        // Reports the list size, or zero when no list was supplied.
        if(paths != null) {
            return paths.size();
        } else {
            return 0;
        }
    }
}
