/*
 * Fills a RecyclerView with one card per point of interest from a MapSearchCommunicator and
 * reports taps back to it. The constructor takes two lists from the communicator:
 * eatAndDrinkSearches drives the row count and every bound value, while poiSearchModel supplies
 * the object passed on a tap. Each row is inflated from row_search_map into a Holder whose fields
 * ButterKnife fills through the matching ViewBinder. onBindViewHolder then sets the title, promo
 * badge, category text, icon, building and floor.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.graphics.drawable.Drawable;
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
import com.cytalia.adr.domain.controllers.communicator.MapSearchCommunicator;
import com.cytalia.adr.domain.models.Poi;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.utils.MapUtils;
import com.cytalia.adr.presentation.utils.WordUtils;

import java.util.ArrayList;

public class SearchMapResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    MapSearchCommunicator mapSearchCommunicator;

    ArrayList<Poi> eatAndDrinkSearches;
    ArrayList<Poi> poiSearchModel;
    
    /**
     * getResultItems and getPoiListSearchModel are called only here, and the adapter keeps
     * whatever lists they return for its whole life.
     */
    public SearchMapResultAdapter(MapSearchCommunicator mapSearchCommunicator) {
        this.mapSearchCommunicator = mapSearchCommunicator;
        eatAndDrinkSearches = mapSearchCommunicator.getResultItems();
        poiSearchModel = mapSearchCommunicator.getPoiListSearchModel();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_map, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Holder searchHolder = (Holder) holder;

        // When NomePOI is null, the title text is left untouched rather than cleared.
        if (eatAndDrinkSearches.get(position).attributes.NomePOI != null) {
            searchHolder.itemTitle.setText(WordUtils.capitalizeString(eatAndDrinkSearches.get(position).attributes.NomePOI));
        }
        // Visibility is set in both branches, so a recycled holder never keeps the badge state of
        // the row it showed before.
        if(eatAndDrinkSearches.get(position).attributes.hasPromo){
            searchHolder.item_promo_icon.setImageDrawable(RsrcMngr.getImg("ic_promo_icon_orange2"));
            searchHolder.item_promo_icon.setVisibility(View.VISIBLE);
        } else
            searchHolder.item_promo_icon.setVisibility(View.GONE);

        // Shows the Description of the deepest non-null level in the nested Category chain, down
        // to three levels. For example, if Category and Category.Category are set but
        // Category.Category.Category is null, the second branch shows
        // Category.Category.Description. With no Category at all, the text is cleared.
        if (eatAndDrinkSearches.get(position).attributes.Category != null && eatAndDrinkSearches.get(position).attributes.Category.Category != null && eatAndDrinkSearches.get(position).attributes.Category.Category.Category != null)
            searchHolder.itemCategory.setText(eatAndDrinkSearches.get(position).attributes.Category.Category.Category.Description);
        else if (eatAndDrinkSearches.get(position).attributes.Category != null && eatAndDrinkSearches.get(position).attributes.Category.Category != null)
            searchHolder.itemCategory.setText((eatAndDrinkSearches.get(position).attributes.Category.Category.Description));
        else if (eatAndDrinkSearches.get(position).attributes.Category != null)
            searchHolder.itemCategory.setText((eatAndDrinkSearches.get(position).attributes.Category.Description));
        else
            searchHolder.itemCategory.setText("");

        // The marker id is turned back into its resource entry name so that the drawable is loaded
        // through RsrcMngr by name. getResourceEntryName throws Resources.NotFoundException if the
        // id matches no resource.
        int   id = MapUtils.getIcnMarkerPOI(eatAndDrinkSearches.get(position).attributes.Category);
        Drawable mDrawable = RsrcMngr.getImg(holder.itemView.getResources().getResourceEntryName(id));
        searchHolder.itemIcon.setImageDrawable(mDrawable);
        searchHolder.itemTerminal.setText(eatAndDrinkSearches.get(position).attributes.Building);
        searchHolder.itemWing.setText(eatAndDrinkSearches.get(position).attributes.Floor);

        searchHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time with getAdapterPosition, and the item sent is
                // looked up by that index in poiSearchModel rather than in the list used for
                // binding.
                mapSearchCommunicator.openSearchMapResult(poiSearchModel.get(holder.getAdapterPosition()));
            }
        });

    }

    @Override
    public int getItemCount() {
        return eatAndDrinkSearches.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_view)
        CardView cardView;
        @BindView(R.id.item_icon)
        ImageView itemIcon;
        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.item_category)
        TextView itemCategory;
        @BindView(R.id.item_arrow)
        ImageView itemArrow;
        @BindView(R.id.item_promo_icon)
        ImageView item_promo_icon;
        @BindView(R.id.item_terminal)
        TextView itemTerminal;
        @BindView(R.id.item_wing)
        TextView itemWing;

        public Holder(View itemView) {
            super(itemView);
            // Fills the @BindView fields at construction, so row_search_map must contain all eight
            // ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
