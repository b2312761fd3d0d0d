/*
 * Lists the store entries of a point of interest, plus an optional cancel row, and reports the
 * user's choice to a MultiStoreCommunicator. Each item is a Poi.Attributes.MultistoreIds; one
 * whose Floor is "CancelIndicator" shows the cancel label and hides the extra view, and a tap on
 * it calls cancel(). Other items show either their own name or the POI name with their Building,
 * and a tap calls selectStore with that item.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.communicator.MultiStoreCommunicator;
import com.cytalia.adr.domain.models.Poi;
import com.cytalia.adr.presentation.utils.Constants;

import java.util.ArrayList;

public class MultStoreRecycleAdapter extends RecyclerView.Adapter<MultStoreRecycleAdapter.ViewHolder> {
    private ArrayList<Poi.Attributes.MultistoreIds> itemsData;
    public String selectedTravelMode;
    int flag = 0;

    /**
     * When true, rows show each store's own name; when false, the default from the three-argument
     * constructor, they show the POI name with the store's area.
     */
    boolean isStandardBehaviour = false;

    String poiName;

    MultiStoreCommunicator multiStoreCommunicator;

    public MultStoreRecycleAdapter(MultiStoreCommunicator multiStoreCommunicator, ArrayList<Poi.Attributes.MultistoreIds> itemsData, String poiName) {
        this.itemsData = itemsData;
        this.poiName = poiName;
        this.multiStoreCommunicator = multiStoreCommunicator;
    }

    public MultStoreRecycleAdapter(MultiStoreCommunicator multiStoreCommunicator, ArrayList<Poi.Attributes.MultistoreIds> itemsData, String poiName, boolean isStandardBehaviour) {
        this.itemsData = itemsData;
        this.poiName = poiName;
        this.multiStoreCommunicator = multiStoreCommunicator;
        this.isStandardBehaviour = isStandardBehaviour;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_view_multi_store_item, null);
        return new ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        // Floor is compared first, so every item, including the cancel row, needs a non-null Floor
        // or this throws.
        if (itemsData.get(position).Floor.equals("CancelIndicator")) {
            viewHolder.multiStoreText.setText(Constants.appContext.getResources().getString(R.string.cancel));
            // INVISIBLE rather than GONE keeps the view's space in the row.
            viewHolder.view.setVisibility(View.INVISIBLE);
        } else {
            if (isStandardBehaviour) {
                viewHolder.multiStoreText.setText(itemsData.get(position).name);
            } else {
                // With poiName "Gate shop" and Building "B" this shows "Gate shop (Area B)".
                viewHolder.multiStoreText.setText(poiName + " (Area " + itemsData.get(position).Building + ")");
            }
            viewHolder.view.setVisibility(View.VISIBLE);
        }


        viewHolder.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The branch is chosen from the item's Floor marker, as in binding: the
                // "CancelIndicator" row calls cancel().
                if (itemsData.get(viewHolder.getAdapterPosition()).Floor.equals("CancelIndicator")) {
                    multiStoreCommunicator.cancel();

                } else {
                    // getAdapterPosition is read at tap time, so the chosen item matches the row's
                    // current place in the list rather than the position it was bound at.
                    multiStoreCommunicator.selectStore(itemsData.get(viewHolder.getAdapterPosition()));
                }
            }

        });

    }


    @Override
    public int getItemCount() {
        return itemsData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.multi_store_text)
        TextView multiStoreText;
        @BindView(R.id.layout)
        LinearLayout layout;
        @BindView(R.id.view)
        View view;


        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            ButterKnife.bind(this, itemLayoutView);
        }
    }
}
