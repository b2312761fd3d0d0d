/*
 * Lists map search categories by their Description, taking both the list and the selection
 * handling from a MapSearchCommunicator. The row at newSelected is drawn black and every other row
 * colorPrimaryBlueDark. A tap reports the category's description to the communicator, then
 * refreshes the previously selected and newly selected rows so only the new one stays black.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.communicator.MapSearchCommunicator;
import com.cytalia.adr.domain.models.Categories;

import java.util.ArrayList;

public class SearchMapCategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<Categories> categories;
    MapSearchCommunicator mapSearchCommunicator;
    Context context;
    /**
     * Both positions start at -1, meaning nothing is selected. No row has position -1, so every
     * row starts blue.
     */
    int oldSelected;
    int newSelected;
    private int focusedItem = 0;

    public SearchMapCategoriesAdapter(MapSearchCommunicator mapSearchCommunicator) {
        this.mapSearchCommunicator = mapSearchCommunicator;
        categories = mapSearchCommunicator.getCategoriesItems();
        oldSelected = -1;
        newSelected = -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_map_categories, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Holder mHolder = (Holder) holder;

        mHolder.itemCategory.setText(categories.get(position).attributes.Description);
        // The colour is set in both branches so a recycled row loses the black it had for an
        // earlier selection.
        if (position == newSelected) {
            mHolder.itemCategory.setTextColor(ContextCompat.getColor(mHolder.itemCategory.getContext(), android.R.color.black));
        } else {
            mHolder.itemCategory.setTextColor(ContextCompat.getColor(mHolder.itemCategory.getContext(), R.color.colorPrimaryBlueDark));
        }

        mHolder.itemCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapSearchCommunicator.selectCategory(categories.get(mHolder.getAdapterPosition()).attributes.Description, "");

                // On the first tap, oldSelected takes the tapped position and no extra row is
                // refreshed. After that, it takes the previous newSelected, and that row is
                // refreshed so it turns blue. For example, tapping 2 and then 5 refreshes row 2
                // alone, then rows 2 and 5, which leaves 5 black.
                if (oldSelected == -1) {
                    oldSelected = mHolder.getAdapterPosition();
                } else {
                    oldSelected = newSelected;
                    notifyItemChanged(oldSelected);
                }

                newSelected = mHolder.getAdapterPosition();

                notifyItemChanged(newSelected);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @SuppressWarnings({"NullableProblems", "WeakerAccess"})
    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_category)
        TextView itemCategory;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
