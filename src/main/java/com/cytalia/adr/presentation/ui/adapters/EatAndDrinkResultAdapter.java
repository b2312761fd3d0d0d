/*
 * Shows points of interest as cards with a title, category text, icon, location, area line and
 * arrow, and reports a tapped card back to the communicator. The item list is taken from the
 * communicator once, in the constructor, and getItemCount and binding read that list.
 * onBindViewHolder takes the category text and icon name from Category.Category when present,
 * otherwise from Category. IconsUtils supplies an icon id, and -1 from it falls back to a default
 * icon chosen by flag. A tap passes the item and its current adapter position to
 * openSearchMapResult.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.communicator.EatAndDrinkCommunicator;
import com.cytalia.adr.domain.models.Poi;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.utils.IconsUtils;
import com.cytalia.adr.presentation.utils.WordUtils;

import java.util.ArrayList;

public class EatAndDrinkResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Data
     */
    EatAndDrinkCommunicator eatAndDrinkCommunicator;

    /**
     * The list object the communicator returned at construction; the adapter never replaces it, so
     * counts and binds use whatever that list holds when they run.
     */
    ArrayList<Poi> eatAndDrinkSearches;

    /**
     * Picks the fallback icon when no category icon is found: 1 gives dark_eatndrink, any other
     * value gives dark_default_shopping.
     */
    int flag;
    /**
     * Carries the capitalized category name into the icon lookup. The lookup only runs when
     * Category is non-null, and in that case a branch has already set this field during the same
     * bind.
     */
    String iconCategory = "";

    /**
     * Used only to resolve text colors while binding; icons and strings come from RsrcMngr
     * instead.
     */
    Context ctx;

    /**
     * Provide a reference to the views for each data item
     * Complex data items may need more than one view per item, and
     * you provide access to all the views for a data item in a view holder
     */
    public class Holder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.card_view) CardView cardView;
        @BindView(R.id.item_icon) ImageView itemIcon;
        @BindView(R.id.item_promo_icon) ImageView itemPromoIcon;
        @BindView(R.id.item_title) TextView itemTitle;
        @BindView(R.id.item_category) TextView itemCategory;
        @BindView(R.id.item_arrow) ImageView itemArrow;
        @BindView(R.id.item_terminal) TextView itemTerminal;
        @BindView(R.id.item_wing) TextView itemWing;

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
     * Reads the items from the communicator right away, so the communicator must already have its
     * list when the adapter is built.
     */
    public EatAndDrinkResultAdapter(EatAndDrinkCommunicator eatAndDrinkCommunicator, int flag, Context ctx)
    {
        this.eatAndDrinkCommunicator = eatAndDrinkCommunicator;
        this.eatAndDrinkSearches = eatAndDrinkCommunicator.getEatAndDrinkItems();
        this.flag = flag;

        this.ctx = ctx;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        /**
         * Create new views (invoked by the layout manager)
         */
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_search_result_map, parent, false);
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

        // A missing name shows as empty text; the title color is only applied on the branch where
        // a name exists.
        if (eatAndDrinkSearches.get(position).attributes.NomePOI != null)
        {
            holder.itemTitle.setText(WordUtils.capitalizeString(eatAndDrinkSearches.get(position).attributes.NomePOI));
            holder.itemTitle.setTextColor(ContextCompat.getColor(ctx, R.color.endGradiant1));
        }
        else
        {
            holder.itemTitle.setText("");
        }

        if (eatAndDrinkSearches.get(position).attributes.Category != null &&
                eatAndDrinkSearches.get(position).attributes.Category.Category != null &&
                eatAndDrinkSearches.get(position).attributes.Category.Category.Category != null)
        {
            holder.itemCategory.setText(eatAndDrinkSearches.get(position).attributes.Category.Category.Category.Description);
            iconCategory = WordUtils.capitalizeString(eatAndDrinkSearches.get(position).attributes.Category.Category.Category.Name);
        }

        if (eatAndDrinkSearches.get(position).attributes.Category != null && eatAndDrinkSearches.get(position).attributes.Category.Category != null) {
            holder.itemCategory.setText(eatAndDrinkSearches.get(position).attributes.Category.Category.Description);
            iconCategory = WordUtils.capitalizeString(eatAndDrinkSearches.get(position).attributes.Category.Category.Name);
        }
        else if (eatAndDrinkSearches.get(position).attributes.Category != null)
        {
            // Falls back to the top-level category when there is no nested one; with no category
            // at all the text is cleared below and iconCategory is left as is.
            holder.itemCategory.setText(eatAndDrinkSearches.get(position).attributes.Category.Description);
            iconCategory = WordUtils.capitalizeString(eatAndDrinkSearches.get(position).attributes.Category.Name);
        }
        else
        {
            holder.itemCategory.setText("");
        }

        // For example, with Category set, getIcn receives the capitalized name and the top-level
        // description and returns a drawable id or -1. With Category null it is not called and the
        // result is -1.
        int icn = eatAndDrinkSearches.get(position).attributes.Category != null ? IconsUtils.getIcn(iconCategory, eatAndDrinkSearches.get(position).attributes.Category.Description) : -1;
        // -1 means no icon; looking up its resource name would throw
        Drawable img = icn != -1 ? RsrcMngr.getImg(viewholder.itemView.getResources().getResourceEntryName(icn)) : null;

        // A found icon wins. Otherwise flag picks the default, so flag 1 shows the eat-and-drink
        // icon and flag 0 or 2 shows the shopping one.
        if(icn != -1)
        {
            holder.itemIcon.setImageDrawable(img);
        } else if (flag == 1)
        {
            holder.itemIcon.setImageDrawable(RsrcMngr.getImg("dark_eatndrink"));
        }
        else
        {
            holder.itemIcon.setImageDrawable(RsrcMngr.getImg("dark_default_shopping"));
        }

        // The promo badge is hidden on every card this adapter binds.
        holder.itemPromoIcon.setVisibility(View.GONE);
        // A missing loc becomes a single space instead of empty text.
        holder.itemTerminal.setText(eatAndDrinkSearches.get(position).attributes != null && eatAndDrinkSearches.get(position).attributes.loc != null ? eatAndDrinkSearches.get(position).attributes.loc : " ");

        // Joins the localized "area" string, a space, and the Building value into one line.
        holder.itemWing.setText(RsrcMngr.getStr("area") + " " + eatAndDrinkSearches.get(position).attributes.Building);
        holder.itemTerminal.setTextColor(ContextCompat.getColor(ctx, android.R.color.black));
        holder.itemTerminal.setTypeface(null,Typeface.BOLD);
        holder.itemWing.setTextColor(ContextCompat.getColor(ctx, android.R.color.black));

        holder.itemArrow.setImageDrawable(RsrcMngr.getImg("ic_arrow_right_primary_dark_blue"));

        // The whole card is the tap target, and a new listener is set on every bind so it always
        // refers to this holder.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses getAdapterPosition at click time rather than the bound position, so the
                // item and index sent follow moves made since this bind.
                eatAndDrinkCommunicator.openSearchMapResult(eatAndDrinkSearches.get(holder.getAdapterPosition()), holder.getAdapterPosition());

            }
        });

    }

    /**
     * Return the size of your dataset (invoked by the layout manager)
     */
    @Override
    public int getItemCount()
    {
        // Size of the communicator's list at the moment of the call, which is the range of
        // positions onBindViewHolder receives.
        return eatAndDrinkSearches.size();
    }


}
