/*
 * Fills a RecyclerView with one card per StopOverModel.StopOver.Alst entry from a
 * StopOverDetailsCommunicator. Each card shows the capitalized lnm as its title and the
 * capitalized lct as its second line. The list is fetched once in the constructor and drives both
 * the row count and the binding. A tap on a card sends the item and its position back to the
 * communicator.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.communicator.StopOverDetailsCommunicator;
import com.cytalia.adr.domain.models.StopOverModel;
import com.cytalia.adr.presentation.utils.WordUtils;

import java.util.ArrayList;

public class StopOverDetailsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    StopOverDetailsCommunicator stopOverCommunicator;
    ArrayList<StopOverModel.StopOver.Alst> stopOverSearches;

    int flag;
    Context ctx;

    String iconCategory = "";

    /**
     * getStopOverItems is called only here, and the adapter keeps the returned list for its whole
     * life, so getItemCount and onBindViewHolder read the same list.
     */
    public StopOverDetailsListAdapter(StopOverDetailsCommunicator stopOverCommunicator, Context ctx) {
        this.stopOverCommunicator = stopOverCommunicator;
        stopOverSearches = stopOverCommunicator.getStopOverItems();
        this.ctx = ctx;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_result_stop_over_details, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Holder searchHolder = (Holder) holder;

        searchHolder.itemTitle.setText(WordUtils.capitalizeString(stopOverSearches.get(position).lnm));

        searchHolder.itemCategory.setText(WordUtils.capitalizeString(stopOverSearches.get(position).lct));

        searchHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, so the item and index passed match
                // where the holder currently sits in the adapter.
                stopOverCommunicator.openSearchStopOverResult(stopOverSearches.get(holder.getAdapterPosition()), holder.getAdapterPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        return stopOverSearches.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_view)
        CardView cardView;
        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.item_category)
        TextView itemCategory;

        public Holder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields through the matching ViewBinder, so the layout
            // inflated in onCreateViewHolder must contain all three ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
