/*
 * Shows an array of strings as a clickable list. Each row's TextView gets one entry, and tapping a
 * row passes that entry to the BluotoothCommunicator through selectNavigationChoice.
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
import com.cytalia.adr.domain.controllers.communicator.BluotoothCommunicator;

public class BluotoothRecycleAdapter extends RecyclerView.Adapter<BluotoothRecycleAdapter.ViewHolder> {

    int flag = 0;
    BluotoothCommunicator bluotoothCommunicator;
    private String[] itemsData;



    public BluotoothRecycleAdapter(BluotoothCommunicator bluotoothCommunicator, String[] itemsData) {
        super();
        this.itemsData = itemsData;
        this.bluotoothCommunicator = bluotoothCommunicator;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_view_multi_store_item, null);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {

        // Concatenating with "" turns a null entry into the text "null" instead of throwing.
        viewHolder.multiStoreText.setText("" + itemsData[position]);

        // The divider view is made visible on every bind, so a recycled row never keeps a hidden
        // state.
        viewHolder.view.setVisibility(View.VISIBLE);


        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens rather than captured at bind time,
                // so the entry matches the row's current place in the list.
                bluotoothCommunicator.selectNavigationChoice(itemsData[viewHolder.getAdapterPosition()]);


            }
        });
    }


    @Override
    public int getItemCount() {
        // The row count follows the array length, so an empty array shows no rows.
        return itemsData.length;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.multi_store_text)
        TextView multiStoreText;

        @BindView(R.id.view)
        View view;


        @BindView(R.id.layout)
        LinearLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
