package com.cytalia.adr.presentation.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.communicator.CategoriesCommunicator;
import com.cytalia.adr.domain.models.Categories;

import java.util.ArrayList;

/**
 * Lists categories taken from the communicator and shows the tapped one in black bold. oldSelected
 * and newSelected are adapter positions, and -1 means nothing has been tapped yet.
 */
public class EatAndDrinkCategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Data
     */
    CategoriesCommunicator eatAndDrinkCommunicator;

    ArrayList<Categories> categories;

    int oldSelected;
    int newSelected;

    Context context;
    private int focusedItem = 0;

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
     * The category list is read from the communicator once, here. Binding and getItemCount use
     * that same reference afterwards.
     */
    public EatAndDrinkCategoriesAdapter(CategoriesCommunicator eatAndDrinkCommunicator, int flag)
    {
        this.eatAndDrinkCommunicator = eatAndDrinkCommunicator;
        this.categories = eatAndDrinkCommunicator.getCategoriesItems();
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
                .inflate(R.layout.row_search_map_categories2, parent, false);
        return new Holder(view);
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
        holder.itemCategory.setText(categories.get(position).attributes.Description);

        // Colour and typeface are both set in each branch because a recycled view keeps the style
        // of the row it showed before.
        if (position == newSelected)
        {
            holder.itemCategory.setTextColor(ContextCompat.getColor(holder.itemCategory.getContext(), android.R.color.black));
            holder.itemCategory.setTypeface(null,Typeface.BOLD);
        }
        else
        {
            holder.itemCategory.setTextColor(ContextCompat.getColor(holder.itemCategory.getContext(), R.color
                    .colorPrimaryBlueDark));
            holder.itemCategory.setTypeface(null,Typeface.NORMAL);
        }

        holder.itemCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The communicator is told about the tap before the highlight moves. This call
                // always passes an empty string as the second argument.
                eatAndDrinkCommunicator.selectCategory(categories.get(holder.getAdapterPosition()).attributes.Description,"");

                // On the first tap nothing is highlighted yet, so only the tapped row is redrawn.
                if (oldSelected == -1)
                {
                    oldSelected = holder.getAdapterPosition();
                }
                else
                {
                    // Otherwise the previously highlighted row is redrawn so it goes back to
                    // normal colour and weight.
                    oldSelected = newSelected;
                    notifyItemChanged(oldSelected);
                }

                // The position is read at tap time, because rows may have moved since they were
                // bound.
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
        return categories.size();
    }

}
