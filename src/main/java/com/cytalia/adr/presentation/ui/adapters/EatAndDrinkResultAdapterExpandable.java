/*
 * Shows point-of-interest search results as an expandable list of parent rows with child rows
 * under them, built on the bignerdranch ExpandableRecyclerAdapter. Parents are inflated from
 * row_search_result_parent and children from row_search_result_map; each is held by MyParent or
 * MyChild, whose views ButterKnife fills through the generated ViewBinder classes. Each bind casts
 * the list item to its shop item type and fills title, category, icon and location text. A tap on
 * a card calls eatAndDrinkCommunicator.openSearchMapResult with the item's poi and current
 * position. Parents whose name is in oneShop show their zone and open directly; other parents show
 * the "more shop" text, and their arrow turns when they expand or collapse.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.communicator.EatAndDrinkCommunicator;
import com.cytalia.adr.domain.controllers.communicator.SubcategoryChildListItemShop;
import com.cytalia.adr.domain.controllers.communicator.SubcategoryParentListItemShop;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.utils.IconsUtils;
import com.cytalia.adr.presentation.utils.WordUtils;

import java.util.List;

public class EatAndDrinkResultAdapterExpandable extends ExpandableRecyclerAdapter<EatAndDrinkResultAdapterExpandable.MyParent, EatAndDrinkResultAdapterExpandable.MyChild> {
    LayoutInflater mInflater;
    /**
     * Scratch value shared by both bind methods: each bind sets it before reading it, so a value
     * left from an earlier row is never used.
     */
    String iconCategory;
    /**
     * Chooses the fallback icon when no category icon is found: 1 gives "dark_eatndrink", any
     * other value gives "dark_default_shopping".
     */
    int flag;
    Context context;
    EatAndDrinkCommunicator eatAndDrinkCommunicator;
    /**
     * Names of POIs to show as single shops: a parent whose NomePOI is in this list shows its zone
     * and opens the map on tap instead of offering more shops.
     */
    List<String> oneShop;

    /**
     * itemList is handed to the base adapter, which owns the parent and child structure; the other
     * arguments are kept for binding and click handling.
     */
    public EatAndDrinkResultAdapterExpandable(Context context, int flag, List<ParentListItem> itemList, EatAndDrinkCommunicator eatAndDrinkCommunicator, List<String> oneShop) {
        super(itemList);
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.flag = flag;
        this.eatAndDrinkCommunicator = eatAndDrinkCommunicator;
        this.oneShop = oneShop;
    }

    @Override
    public MyParent onCreateParentViewHolder(ViewGroup parentViewGroup) {
        View recipeView = mInflater.inflate(R.layout.row_search_result_parent, parentViewGroup, false);
        return new MyParent(recipeView);
    }

    @Override
    public MyChild onCreateChildViewHolder(ViewGroup childViewGroup) {
        View ingredientView = mInflater.inflate(R.layout.row_search_result_map, childViewGroup, false);
        return new MyChild(ingredientView);
    }

    @Override
    public void onBindParentViewHolder(final MyParent parentViewHolder, int position, ParentListItem parentListItem) {
        // The cast assumes every parent item given to the adapter is a
        // SubcategoryParentListItemShop; any other ParentListItem type fails here with a
        // ClassCastException.
        final SubcategoryParentListItemShop eatAndDrinkSearches = (SubcategoryParentListItemShop) parentListItem;

        parentViewHolder.itemTitle.setText(WordUtils.capitalizeString(eatAndDrinkSearches.poi.attributes.NomePOI));
        parentViewHolder.itemTitle.setTextColor(ContextCompat.getColor(context, R.color.endGradiant1));

        // Both the outer and the nested Category must be present before Description and Name are
        // read; otherwise the category text is cleared so a recycled row shows no stale category.
        if (eatAndDrinkSearches.poi.attributes.Category != null && eatAndDrinkSearches.poi.attributes.Category.Category != null) {
            parentViewHolder.itemCategory.setText(eatAndDrinkSearches.poi.attributes.Category.Category.Description);
            iconCategory = WordUtils.capitalizeString(eatAndDrinkSearches.poi.attributes.Category.Category.Name);
        } else {
            parentViewHolder.itemCategory.setText("");
            iconCategory = null;
        }

        // -1 means no matching icon; fall back to a default one
        int icn = eatAndDrinkSearches.poi.attributes.Category != null ? IconsUtils.getIcn(iconCategory, eatAndDrinkSearches.poi.attributes.Category.Description) : -1;
        // getIcn returns a resource id; its entry name is then used to load the image through
        // RsrcMngr by name. If Category is set but its nested Category is null, getIcn is called
        // with a null iconCategory.
        Drawable dDrawableIcon = icn != -1 ? RsrcMngr.getImg(parentViewHolder.itemView.getResources().getResourceEntryName(icn)) : null;
        if (icn != -1)
            parentViewHolder.itemIcon.setImageDrawable(dDrawableIcon);
        else if (flag == 1)
            parentViewHolder.itemIcon.setImageDrawable(RsrcMngr.getImg("dark_eatndrink"));
        else
            parentViewHolder.itemIcon.setImageDrawable(RsrcMngr.getImg("dark_default_shopping"));

        parentViewHolder.itemPromoIcon.setVisibility(View.GONE);

        parentViewHolder.itemArrow.setImageDrawable(RsrcMngr.getImg("ic_arrow_right_primary_dark_blue"));

        // Membership is decided by exact string equality on NomePOI against the oneShop entries.
        if (oneShop.contains(eatAndDrinkSearches.poi.attributes.NomePOI)){
            parentViewHolder.ln_zone.setVisibility(View.VISIBLE);
            parentViewHolder.txt_more_shop.setVisibility(View.GONE);
            if (eatAndDrinkSearches.poi.attributes != null && eatAndDrinkSearches.poi.attributes.loc != null) {
                String terminal = eatAndDrinkSearches.poi.attributes.loc.equalsIgnoreCase("") ? "" : eatAndDrinkSearches.poi.attributes.loc;
                parentViewHolder.txt_number_zone.setText(terminal);
            } else {
                parentViewHolder.txt_number_zone.setText("");
            }
            // Text is the "area" resource string, a space and Building; for example, a Building of
            // "B" gives "<area> B".
            parentViewHolder.txt_type_zone.setText(RsrcMngr.getStr("area") + " " + eatAndDrinkSearches.poi.attributes.Building);
            parentViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at tap time, so the position passed is the row's
                    // current one, not the one it had when bound.
                    eatAndDrinkCommunicator.openSearchMapResult(eatAndDrinkSearches.poi,parentViewHolder.getAdapterPosition());
                }
            });
        }
        else {
            parentViewHolder.itemArrow.setVisibility(View.VISIBLE);
            parentViewHolder.ln_zone.setVisibility(View.GONE);
            parentViewHolder.txt_more_shop.setVisibility(View.VISIBLE);
        }

        // The listener is set again on every bind so it always refers to this bind's
        // parentListItem; expanding swaps the arrow to point down, and collapsing restores the
        // right-pointing arrow.
        parentViewHolder.setParentListItemExpandCollapseListener(new ParentViewHolder.ParentListItemExpandCollapseListener() {
            @Override
            public void onParentListItemExpanded(int position) {
                expandParent(parentListItem);
                parentViewHolder.itemArrow.setImageDrawable(RsrcMngr.getImg("ic_arrow_down"));
            }

            @Override
            public void onParentListItemCollapsed(int position) {
                collapseParent(parentListItem);
                parentViewHolder.itemArrow.setImageDrawable(RsrcMngr.getImg("ic_arrow_right_primary_dark_blue"));
            }
        });
    }

    @Override
    public void onBindChildViewHolder(final MyChild childViewHolder, int position, Object childListItem) {
        // The cast assumes every child item is a SubcategoryChildListItemShop.
        final SubcategoryChildListItemShop subcategoryChildListItem = (SubcategoryChildListItemShop) childListItem;
        childViewHolder.itemTitle.setText(WordUtils.capitalizeString(subcategoryChildListItem.poi.attributes.NomePOI));
        childViewHolder.itemTitle.setTextColor(ContextCompat.getColor(context, R.color.endGradiant1));

        // Same category rule as for parents: without both Category levels the text is cleared and
        // no category name is passed on for the icon.
        if (subcategoryChildListItem.poi.attributes.Category != null && subcategoryChildListItem.poi.attributes.Category.Category != null) {
            childViewHolder.itemCategory.setText(subcategoryChildListItem.poi.attributes.Category.Category.Description);
            iconCategory = WordUtils.capitalizeString(subcategoryChildListItem.poi.attributes.Category.Category.Name);
        } else {
            childViewHolder.itemCategory.setText("");
            iconCategory = null;
        }

        int icn = subcategoryChildListItem.poi.attributes.Category != null ? IconsUtils.getIcn(iconCategory, subcategoryChildListItem.poi.attributes.Category.Description) : -1;
        Drawable dDrawableIcon = icn != -1 ? RsrcMngr.getImg(childViewHolder.itemView.getResources().getResourceEntryName(icn)) : null;
        if (icn != -1)
            childViewHolder.itemIcon.setImageDrawable(dDrawableIcon);
        else if (flag == 1)
            childViewHolder.itemIcon.setImageDrawable(RsrcMngr.getImg("dark_eatndrink"));
        else
            childViewHolder.itemIcon.setImageDrawable(RsrcMngr.getImg("dark_default_shopping"));


        childViewHolder.itemPromoIcon.setVisibility(View.GONE);

        // When attributes or loc is null, or loc is empty, the terminal text becomes a single
        // space.
        String terminal = subcategoryChildListItem.poi.attributes != null && subcategoryChildListItem.poi.attributes.loc != null && !subcategoryChildListItem.poi.attributes.loc.equalsIgnoreCase("") ? subcategoryChildListItem.poi.attributes.loc : " ";
        childViewHolder.itemTerminal.setText(terminal);
        childViewHolder.itemTerminal.setTextColor(ContextCompat.getColor(context, android.R.color.black));
        // A null family with Typeface.BOLD gives the default typeface in bold.
        childViewHolder.itemTerminal.setTypeface(null, Typeface.BOLD);

        // Same "area" plus Building text as on parent rows, here always shown on every child.
        childViewHolder.itemWing.setText(RsrcMngr.getStr("area")  + " " + subcategoryChildListItem.poi.attributes.Building);
        childViewHolder.itemWing.setTextColor(ContextCompat.getColor(context, android.R.color.black));
        childViewHolder.itemArrow.setImageDrawable(RsrcMngr.getImg("ic_arrow_right_primary_dark_blue"));

        // Every child card opens the map result, unlike parents, where only the single-shop case
        // gets a click listener.
        childViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eatAndDrinkCommunicator.openSearchMapResult(subcategoryChildListItem.poi,childViewHolder.getAdapterPosition());
            }
        });
    }


    public class MyParent extends ParentViewHolder {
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
        @BindView(R.id.ln_zone)
        LinearLayout ln_zone;
        @BindView(R.id.txt_more_shop)
        TextView txt_more_shop;
        @BindView(R.id.txt_number_zone)
        TextView txt_number_zone;
        @BindView(R.id.txt_type_zone)
        TextView txt_type_zone;

        public MyParent(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a child row, filled by ButterKnife through MyChild$$ViewBinder. It has terminal
     * and wing text views in place of the parent's zone views.
     */
    public class MyChild extends ChildViewHolder {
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

        public MyChild(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
