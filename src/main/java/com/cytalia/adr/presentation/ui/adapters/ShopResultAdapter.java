/*
 * Fills a RecyclerView with one card per PromotionsModel.Promo.Shops entry from a ShopCommunicator
 * and reports taps back to it, together with the row position. The list is fetched once in the
 * constructor and drives both the row count and the binding. onBindViewHolder writes the title,
 * the category, an icon picked from the category name, the loc text and an area label built from
 * Building. flag only decides which fallback icon appears.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.communicator.ShopCommunicator;
import com.cytalia.adr.domain.models.PromotionsModel;
import com.cytalia.adr.presentation.utils.IconsUtils;
import com.cytalia.adr.presentation.utils.WordUtils;

import java.util.ArrayList;

public class ShopResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ShopCommunicator shopCommunicator;
    ArrayList<PromotionsModel.Promo.Shops> shopSearches;
    /**
     * Holds the capitalized Name of the last bound row that had a category. It is shared across
     * binds and read only when the current row also has a category.
     */
    String iconCategory = "";
    /**
     * A value of 1 selects the eat-and-drink fallback icon; any other value selects the shopping
     * one.
     */
    int flag;
    Context ctx;

    public ShopResultAdapter(ShopCommunicator shopCommunicator, int flag, Context ctx) {
        this.shopCommunicator = shopCommunicator;
        shopSearches = shopCommunicator.getShopItems();
        this.flag = flag;
        this.ctx = ctx;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_result_map, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Holder searchHolder = (Holder) holder;

        Log.e("SHOP", "SHOP --> " + String.valueOf(shopSearches.get(position)));

        // A null tit is replaced with an empty string, so a recycled holder does not keep the
        // previous row's title.
        if (shopSearches.get(position).tit != null)
            searchHolder.itemTitle.setText(shopSearches.get(position).tit);
        else
            searchHolder.itemTitle.setText("");

        if (shopSearches.get(position).Category != null) {
            searchHolder.itemCategory.setText(shopSearches.get(position).Category.Description);
            iconCategory = WordUtils.capitalizeString(shopSearches.get(position).Category.Name);
        } else {
            searchHolder.itemCategory.setText("");
        }

        // Without a category the default icon below is used
        int id = shopSearches.get(position).Category != null
                ? IconsUtils.getIcn(iconCategory, shopSearches.get(position).Category.Name)
                : -1;

        // -1 is treated as having no category icon. For example, a row without a Category gets -1
        // and shows dark_eatndrink when flag is 1, or shopping_dark otherwise.
        if (id != -1)
            searchHolder.itemIcon.setImageResource(id);
        else if (flag == 1)
            searchHolder.itemIcon.setImageResource(R.drawable.dark_eatndrink);
        else
            searchHolder.itemIcon.setImageResource(R.drawable.shopping_dark);

        // The promo badge is made visible on every row, unlike the search map rows, where it
        // depends on hasPromo.
        searchHolder.itemPromoIcon.setVisibility(View.VISIBLE);
        searchHolder.itemTerminal.setText(shopSearches.get(position).loc);
        // The wing text is the localized area string, a space, then Building. For example, with
        // Building "B" the text is the area string followed by " B".
        searchHolder.itemWing.setText(ctx.getString(R.string.area) + " " + shopSearches.get(position).Building);

        searchHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the item and the index come from getAdapterPosition at click time, so they
                // refer to the holder's current position rather than the one it was bound at.
                shopCommunicator.openSearchMapResult(shopSearches.get(holder.getAdapterPosition()), holder.getAdapterPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        return shopSearches.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_view)
        CardView cardView;
        @BindView(R.id.item_icon)
        ImageView itemIcon;
        @BindView(R.id.item_promo_icon)
        ImageView itemPromoIcon;
        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.item_category)
        TextView itemCategory;
        @BindView(R.id.item_arrow)
        ImageView itemArrow;
        @BindView(R.id.item_terminal)
        TextView itemTerminal;
        @BindView(R.id.item_wing)
        TextView itemWing;

        public Holder(View itemView) {
            super(itemView);
            // Binding happens in the constructor, so row_search_result_map must contain all eight
            // ids, or creating a holder throws.
            ButterKnife.bind(this, itemView);
        }
    }
}
