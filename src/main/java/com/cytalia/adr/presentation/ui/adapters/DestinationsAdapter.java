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

import java.util.List;

/**
 * Shows destination strings and highlights the last tapped row. oldSelected and newSelected are
 * adapter positions, and -1 means no row has been tapped yet.
 */
public class DestinationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    Context context;
    private int focusedItem = 0;

    /**
     * Data
     */
    List<String>    destinations;

    int oldSelected;
    int newSelected;

    /**
     * Provide a reference to the views for each data item
     * Complex data items may need more than one view per item, and
     * you provide access to all the views for a data item in a view holder
     */
    public class Holder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.item_category) TextView itemCategory;

        public Holder(View itemView)
        {
            super(itemView);
            /**
             * Bind views
             */
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The list reference is kept as given, so getItemCount and binding always read the caller's
     * list.
     */
    public DestinationsAdapter(List<String> destinations)
    {
        this.destinations = destinations;
        oldSelected = -1;
        newSelected = -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        /**
         * Create new views (invoked by the layout manager)
         */
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_search_map_categories, parent, false);
        return new Holder(view);
    }

    /**
     * Returns the position of the last tapped row, or -1 before any tap.
     */
    public int getNewSelected()
    {
        return newSelected;
    }

    /**
     * Replace the contents of a view (invoked by the layout manager)
     * @param viewholder the viewholder to bind with data
     * @param position the position inside the data list
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position)
    {
        /**
         * Get element from your dataset at this position and
         * replace the contents of the view with that element
         */
        final Holder holder = (Holder) viewholder;
        holder.itemCategory.setText(destinations.get(position));

        // Both branches set a colour because a recycled view keeps the colour of the row it last
        // showed.
        if (position == newSelected)
        {
            holder.itemCategory.setTextColor(ContextCompat.getColor(holder.itemCategory.getContext(), android.R.color.black));
        }
        else
        {
            holder.itemCategory.setTextColor(ContextCompat.getColor(holder.itemCategory.getContext(), R.color
                    .colorPrimaryBlueDark));
        }

        holder.itemCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On the first tap nothing is highlighted yet, so only the tapped row needs
                // redrawing.
                if (oldSelected == -1)
                {
                    oldSelected = holder.getAdapterPosition();
                }
                else
                {
                    // Otherwise the previously highlighted row is redrawn so it goes back to the
                    // normal colour.
                    oldSelected = newSelected;
                    notifyItemChanged(oldSelected);
                }

                // The position is read when the tap happens, not when the row was bound, because
                // rows can move between binding and the tap.
                newSelected = holder.getAdapterPosition();
                notifyItemChanged(newSelected);

            }
        });

    }

    /**
     * Return the size of your dataset (invoked by the layout manager)
     */
    @Override
    public int getItemCount()
    {
        return destinations.size();
    }

}
