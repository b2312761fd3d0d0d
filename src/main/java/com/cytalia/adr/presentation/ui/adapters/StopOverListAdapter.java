/*
 * Lists stop-over search results from a StopOverCommunicator as RecyclerView cards and hands a
 * tapped card back to that communicator. The constructor fetches the item list once through
 * getStopOverItems. onBindViewHolder fills each card's terminal, title and category texts from the
 * StopOverModel.StopOver at that position. The card's click listener passes that item and its
 * current position to openSearchStopOverResult.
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
import com.cytalia.adr.domain.controllers.communicator.StopOverCommunicator;
import com.cytalia.adr.domain.models.StopOverModel;
import com.cytalia.adr.presentation.utils.WordUtils;

import java.util.ArrayList;

public class StopOverListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    StopOverCommunicator stopOverCommunicator;
    ArrayList<StopOverModel.StopOver> stopOverSearches;

    int flag;
    String iconCategory = "";

    Context ctx;

    public StopOverListAdapter(StopOverCommunicator stopOverCommunicator, Context ctx){
        this.stopOverCommunicator=stopOverCommunicator;
        stopOverSearches=this.stopOverCommunicator.getStopOverItems();
        this.ctx=ctx;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_result_stop_over,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final Holder indicationsHolder = (Holder) holder;
        // Every space in wtmd becomes a line break, so "A B" shows as "A" above "B"; wtmd must not
        // be null, since replace is called on it directly.
        String terminal = stopOverSearches.get(position).wtmd.replace(" ", "\n");
        indicationsHolder.itemTerminal.setText(terminal);
        // ltt and lstt are passed through WordUtils.capitalizeString before they are shown.
        indicationsHolder.itemTitle.setText(WordUtils.capitalizeString(stopOverSearches.get(position).ltt));
        indicationsHolder.itemCategory.setText(WordUtils.capitalizeString(stopOverSearches.get(position).lstt));

        indicationsHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens; NO_POSITION, for a row removed or not
                // yet laid out since binding, is ignored so the list is never indexed with -1.
                int clickedPosition = indicationsHolder.getAdapterPosition();
                if (clickedPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                stopOverCommunicator.openSearchStopOverResult(stopOverSearches.get(clickedPosition), clickedPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from the list fetched in the constructor, so the adapter reflects later
        // changes only if that same list object changes.
        return stopOverSearches.size();
    }

    /**
     * HOLDER
     */
    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_view) CardView cardView;
        @BindView(R.id.item_title) TextView itemTitle;
        @BindView(R.id.item_category) TextView itemCategory;
        @BindView(R.id.item_terminal) TextView itemTerminal;
        @BindView(R.id.item_wing) TextView itemWing;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
