/*
 * Shows the points of interest from an EatAndDrinkCommunicator as swipeable cards in a
 * RecyclerView. The list is taken from the communicator once in the constructor, and later reads
 * and removals all act on that list. Each bind fills the title, category, icon, promo badge,
 * building and floor from the item's attributes. It also connects the delete panel and the card
 * body back to the communicator, using the holder's position at click time. The flag chooses the
 * fallback icon when no category icon is found.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.communicator.EatAndDrinkCommunicator;
import com.cytalia.adr.domain.models.Poi;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.utils.IconsUtils;
import com.cytalia.adr.presentation.utils.WordUtils;

import java.util.ArrayList;

public class FavoritesResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // region Declarations
    ArrayList<Poi> eatAndDrinkSearches;
    /**
     * Receives delete and open events from the rows, and is the source of the list.
     */
    EatAndDrinkCommunicator eatAndDrinkCommunicator;
    /**
     * A value of 1 selects the eat-and-drink fallback icon; any other value selects the shopping
     * one.
     */
    int flag;
    MainActivity ctx;
    private LayoutInflater mInflater;
    /**
     * A category name shared across binds. It is assigned only when Category is non-null, and that
     * is also the only case in which the icon lookup reads it, so a stale value from another row
     * is never used.
     */
    String iconCategory = "";
    // endregion

    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.item_category)
        TextView itemCategory;
        @BindView(R.id.item_icon)
        ImageView itemIcon;
        @BindView(R.id.item_promo_icon)
        ImageView itemPromoIcon;
        @BindView(R.id.swipe_layout)
        SwipeRevealLayout swipeLayout;
        @BindView(R.id.delete_layout)
        RelativeLayout deleteLayout;
        @BindView(R.id.linear)
        LinearLayout linear;
        @BindView(R.id.item_arrow)
        ImageView itemArrow;
        @BindView(R.id.favoirites_card_view)
        CardView cardView;
        @BindView(R.id.item_terminal)
        TextView itemTerminal;
        @BindView(R.id.item_wing)
        TextView itemWing;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public FavoritesResultAdapter(EatAndDrinkCommunicator eatAndDrinkCommunicator, int flag, MainActivity ctx) {
        this.eatAndDrinkCommunicator = eatAndDrinkCommunicator;
        this.eatAndDrinkSearches = eatAndDrinkCommunicator.getEatAndDrinkItems();
        this.flag = flag;
        this.ctx = ctx;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_favorites_result_map, parent, false);
        return new Holder(v);
    }

    /**
     * Keeps each SwipeRevealLayout's open or closed state under a string key, so a recycled row
     * does not show another item's swipe state.
     */
    private final ViewBinderHelper binderHelper = new ViewBinderHelper();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        final Holder holder = (Holder) holder1;
        // The key is the item's ID as text, so the swipe state follows the item and not its row
        // position.
        binderHelper.bind(holder.swipeLayout, Long.toString(eatAndDrinkSearches.get(position).attributes.ID));

        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time and not taken from the bind's position,
                // because earlier removals shift rows. NO_POSITION means the holder no longer maps
                // to an item, and returning avoids an index of -1.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // The communicator is told about the item and its index before the local removal.
                // notifyItemRemoved then updates only that row, so positions of later rows shift
                // by one.
                eatAndDrinkCommunicator.deleteItemSelected(eatAndDrinkSearches.get(adapterPosition), adapterPosition);
                eatAndDrinkSearches.remove(adapterPosition);
                notifyItemRemoved(adapterPosition);
            }
        });

        if (eatAndDrinkSearches.get(position).attributes.NomePOI != null) {
            holder.itemTitle.setText(WordUtils.capitalizeString(eatAndDrinkSearches.get(position).attributes.NomePOI));
        } else {
            holder.itemTitle.setText("");
        }

        if (eatAndDrinkSearches.get(position).attributes.Category != null && eatAndDrinkSearches.get(position).attributes.Category.Category != null && eatAndDrinkSearches.get(position).attributes.Category.Category.Category != null) {
            holder.itemCategory.setText(WordUtils.capitalizeString(eatAndDrinkSearches.get(position).attributes.Category.Category.Category.Description));
            iconCategory = WordUtils.capitalizeString(eatAndDrinkSearches.get(position).attributes.Category.Category.Category.Name);
        }
        // The second category level wins when present. Otherwise the top level is used, and with
        // no Category at all the text is cleared, so a recycled row does not keep an old category.
        if (eatAndDrinkSearches.get(position).attributes.Category != null && eatAndDrinkSearches.get(position).attributes.Category.Category != null) {
            holder.itemCategory.setText(WordUtils.capitalizeString(eatAndDrinkSearches.get(position).attributes.Category.Category.Description));
            iconCategory = WordUtils.capitalizeString(eatAndDrinkSearches.get(position).attributes.Category.Category.Name);
        } else if (eatAndDrinkSearches.get(position).attributes.Category != null) {
            holder.itemCategory.setText(WordUtils.capitalizeString(eatAndDrinkSearches.get(position).attributes.Category.Description));
            iconCategory = WordUtils.capitalizeString(eatAndDrinkSearches.get(position).attributes.Category.Name);
        } else {
            holder.itemCategory.setText("");
        }

        int iconId = eatAndDrinkSearches.get(position).attributes.Category != null ? IconsUtils.getIcn(iconCategory, eatAndDrinkSearches.get(position).attributes.Category.Name) : -1;
        // -1 means no matching icon resource, so there is no entry name to look up
        Drawable iconDrawable = iconId != -1 ? RsrcMngr.getImg(holder.itemView.getResources().getResourceEntryName(iconId)) : null;
        // With no icon match the fallback depends on flag. For example, flag 1 gives
        // "dark_eatndrink", and 0 or any other value gives "dark_default_shopping".
        if (iconId != -1) {
            holder.itemIcon.setImageDrawable(iconDrawable);
        } else {
            if (flag == 1) {
                holder.itemIcon.setImageDrawable(RsrcMngr.getImg("dark_eatndrink"));
            } else {
                holder.itemIcon.setImageDrawable(RsrcMngr.getImg("dark_default_shopping"));
            }
        }

        // Both branches set the badge because holders are reused. GONE, not INVISIBLE, lets the
        // layout close the gap.
        if (eatAndDrinkSearches.get(position).attributes.hasPromo) {
            holder.itemPromoIcon.setImageDrawable(RsrcMngr.getImg("ic_promo_icon_orange"));
            holder.itemPromoIcon.setVisibility(View.VISIBLE);
        } else {
            holder.itemPromoIcon.setVisibility(View.GONE);
        }

        // Building and floor are always made visible and written, which undoes any state left over
        // from a previous bind of this holder.
        holder.itemTerminal.setVisibility(View.VISIBLE);
        holder.itemTerminal.setText(eatAndDrinkSearches.get(position).attributes.Building);
        holder.itemWing.setVisibility(View.VISIBLE);
        holder.itemWing.setText(eatAndDrinkSearches.get(position).attributes.Floor);

        holder.itemTerminal.setTextColor(ContextCompat.getColor(ctx,R.color.blue_grey_900));
        holder.itemWing.setTextColor(ContextCompat.getColor(ctx,R.color.blue_grey_1000));

        holder.itemArrow.setImageResource(R.drawable.right_arrow_orage);

        holder.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click handler reads the holder's current position, so the opened item
                // matches the row even after deletions above it.
                Log.e("Position",holder.getAdapterPosition()+"");
                eatAndDrinkCommunicator.openSearchMapResult(eatAndDrinkSearches.get(holder.getAdapterPosition()), holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reflects removals done by the delete handler, since it measures the same list.
        return eatAndDrinkSearches.size();
    }
}
