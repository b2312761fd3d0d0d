/*
 * Shows the home menu as a RecyclerView list of cards, turning each HomeMenuItem code into a title
 * and an icon. The item list comes from the HomeMenuCommunicator at construction and is refilled
 * in place by setMenuItems, and taps go back to the same communicator through openHomeMenuItem.
 * Each code maps through two switches to a string and a drawable resource id, whose entry names
 * are then resolved by RsrcMngr. getDefaultHomeMenu builds a fixed four-item fallback list.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.content.Context;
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
import com.cytalia.adr.domain.controllers.communicator.HomeMenuCommunicator;
import com.cytalia.adr.domain.models.HomeMenuItem;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;

import java.util.ArrayList;
import java.util.List;

public class HomeMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Menu item codes matched by both resource switches; a code outside this set has no title
     * mapping.
     */
    public static final String PARKING = "PARKING";
    public static final String TRAIN = "TRAIN";
    public static final String AIRPORT_MAP = "AIRPORT_MAP";
    public static final String INAIRPORT_SERVICES = "INAIRPORT_SERVICES";
    public static final String SHOPPING = "SHOPPING";
    public static final String EAT_AND_DRINK = "EAT_AND_DRINK";
    public static final String GROUND_TRASPORTATION = "GROUND_TRASPORTATION";
    public static final String PROMOTION = "PROMOTION";
    public static final String FREQUENT_QUESTION = "FREQUENT_QUESTION";
    public static final String ADR_ASSISTANCE = "ADR_ASSISTANCE";
    public static final String LOTTERY = "LOTTERY";
    public static final String CAR_RENTAL = "CAR_RENTAL";

    /**
     * The list object returned by the communicator. setMenuItems clears and refills this same
     * object rather than replacing the reference, so it must be mutable, and anything else holding
     * it sees the change.
     */
    List<HomeMenuItem> homeMenuItems;

    HomeMenuCommunicator homeMenuCommunicator;

    public HomeMenuAdapter(HomeMenuCommunicator homeMenuCommunicator) {
        this.homeMenuCommunicator = homeMenuCommunicator;
        homeMenuItems = homeMenuCommunicator.getHomeMenuItems();
    }

    /**
     * Builds a new list of four items in display order: airport map, shopping, eat and drink,
     * frequent questions. Only the code field of each item is set.
     */
    public static List<HomeMenuItem> getDefaultHomeMenu() {
        List<HomeMenuItem> homeMenuItems = new ArrayList<>();
        HomeMenuItem airportMap = new HomeMenuItem();
        airportMap.code = AIRPORT_MAP;
        HomeMenuItem shopping = new HomeMenuItem();
        shopping.code = SHOPPING;
        HomeMenuItem eatAndDrink = new HomeMenuItem();
        eatAndDrink.code = EAT_AND_DRINK;
        HomeMenuItem frequentQuestions = new HomeMenuItem();
        frequentQuestions.code = FREQUENT_QUESTION;
        homeMenuItems.add(airportMap);
        homeMenuItems.add(shopping);
        homeMenuItems.add(eatAndDrink);
        homeMenuItems.add(frequentQuestions);
        return homeMenuItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_menu_item, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        Holder holder = (Holder) viewHolder;
        // A null entry skips text and icon binding, so a recycled holder keeps what it showed
        // before, but it still gets a click listener.
        if (homeMenuItems.get(position) != null) {
            try {
                HomeMenuItem item = homeMenuItems.get(position);
                Context context = viewHolder.itemView.getContext();
                // An unknown code gives 0 here, and getResourceEntryName(0) throws. The catch
                // below takes it and clears the row's title and icon. A null code throws
                // inside the switch with the same result.
                int titleResourceId = getMenuItemTitleResId(item);
                // The resource id is turned back into its entry name, and RsrcMngr resolves that
                // name: for SHOPPING the name is "SHOPPING", for ADR_ASSISTANCE it is
                // "adrAssistance".
                String title = RsrcMngr.getStr(context.getResources().getResourceEntryName(titleResourceId));
                int iconResourceId = getMenuItemIconResId(item);
                Drawable icon = RsrcMngr.getImg(context.getResources().getResourceEntryName(iconResourceId));
                holder.itemTitle.setText(title);
                holder.itemIcon.setImageDrawable(icon);
            } catch (Exception e) {
                e.printStackTrace();
                holder.itemTitle.setText(null);
                holder.itemIcon.setImageDrawable(null);
            }
        }
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read from the list when the tap happens, using the position captured
                // at bind time.
                homeMenuCommunicator.openHomeMenuItem(homeMenuItems.get(position));
            }
        });
    }

    /**
     * Most codes use a string resource of the same name; ADR_ASSISTANCE, LOTTERY and CAR_RENTAL
     * map to differently named strings.
     */
    private int getMenuItemTitleResId(HomeMenuItem item) {
        switch (item.code) {
            case PARKING:
                return R.string.PARKING;
            case TRAIN:
                return R.string.TRAIN;
            case AIRPORT_MAP:
                return R.string.AIRPORT_MAP;
            case INAIRPORT_SERVICES:
                return R.string.INAIRPORT_SERVICES;
            case SHOPPING:
                return R.string.SHOPPING;
            case EAT_AND_DRINK:
                return R.string.EAT_AND_DRINK;
            case GROUND_TRASPORTATION:
                return R.string.GROUND_TRASPORTATION;
            case PROMOTION:
                return R.string.PROMOTION;
            case FREQUENT_QUESTION:
                return R.string.FREQUENT_QUESTION;
            case ADR_ASSISTANCE:
                return R.string.adrAssistance;
            case LOTTERY:
                return R.string.lottery_title;
            case CAR_RENTAL:
                return R.string.car_rental;
            default:
                return 0;
        }
    }

    /**
     * Unlike the title lookup, an unknown code falls back to the frequent-question icon instead of
     * 0, but the title lookup runs first and already throws for it.
     */
    private int getMenuItemIconResId(HomeMenuItem item) {
        switch (item.code) {
            case PARKING:
                return R.drawable.ic_parking;
            case TRAIN:
                return R.drawable.ic_train;
            case AIRPORT_MAP:
                return R.drawable.ic_map_airport;
            case INAIRPORT_SERVICES:
                return R.drawable.ic_service;
            case SHOPPING:
                return R.drawable.ic_shopping;
            case EAT_AND_DRINK:
                return R.drawable.ic_eat_drink;
            case GROUND_TRASPORTATION:
                return R.drawable.transport_cion;
            case PROMOTION:
                return R.drawable.promo_icon;
            case FREQUENT_QUESTION:
                return R.drawable.ic_frequent;
            case ADR_ASSISTANCE:
                return R.drawable.adr_assistance;
            case LOTTERY:
                return R.drawable.lottery_icon;
            case CAR_RENTAL:
                return R.drawable.ic_car_rental;
            default:
                return R.drawable.ic_frequent;
        }
    }

    @Override
    public int getItemCount() {
        return homeMenuItems.size();
    }

    /**
     * Copies the given items into the existing list and redraws every row. Passing the adapter's
     * own list clears it before the copy and leaves it empty, and a null argument throws after the
     * clear.
     */
    public void setMenuItems(List<HomeMenuItem> homeMenu) {
        homeMenuItems.clear();
        homeMenuItems.addAll(homeMenu);
        this.notifyDataSetChanged();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter; its four view
     * fields are filled by ButterKnife.bind in the constructor.
     */
    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_view)
        CardView cardView;

        @BindView(R.id.item_icon)
        ImageView itemIcon;

        @BindView(R.id.item_title)
        TextView itemTitle;

        @BindView(R.id.item_arrow)
        ImageView itemArrow;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
