/*
 * Builds a two-level side menu. Parent rows are category headers whose background switches between
 * grey and light blue as they collapse or expand. Clicking a child row closes the drawer, usually
 * writes a "TAG" string to the default shared preferences, and replaces the fragment in
 * R.id.fragment_container with a back-stack entry. The screen is chosen by the child's itemCode,
 * in some branches together with its parent title, the saved DEFAULT_AIRPORT or the saved
 * login_user_id. Matched clicks cast the context to MainActivity and FragmentActivity, so the
 * adapter must be built with such an activity.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.communicator.SubcategoryChildListItem;
import com.cytalia.adr.domain.controllers.communicator.SubcategoryParentListItem;
import com.cytalia.adr.domain.models.InAirportModel;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.fragments.AirportCIAFragment;
import com.cytalia.adr.presentation.ui.fragments.AirportMapFragment;
import com.cytalia.adr.presentation.ui.fragments.AssistanceFragment;
import com.cytalia.adr.presentation.ui.fragments.EatAndDrinkFragment;
import com.cytalia.adr.presentation.ui.fragments.EmptyFragment;
import com.cytalia.adr.presentation.ui.fragments.FaqsFragment;
import com.cytalia.adr.presentation.ui.fragments.InAirportDetailsFragment;
import com.cytalia.adr.presentation.ui.fragments.InAirportFragment;
import com.cytalia.adr.presentation.ui.fragments.LoginFragment;
import com.cytalia.adr.presentation.ui.fragments.ManualFlightSearchFragment;
import com.cytalia.adr.presentation.ui.fragments.ParkingFragment;
import com.cytalia.adr.presentation.ui.fragments.PaymentFragment;
import com.cytalia.adr.presentation.ui.fragments.PromotionsFragment;
import com.cytalia.adr.presentation.ui.fragments.StopOverFragment;
import com.cytalia.adr.presentation.ui.fragments.TransportationFragment;

import java.util.List;

public class SubCategoryExpandableRecyclerAdapter extends ExpandableRecyclerAdapter<SubCategoryExpandableRecyclerAdapter.MyParent,
        SubCategoryExpandableRecyclerAdapter.MyChild> {

    /**
     * Created from the constructor's context and used to inflate both the parent and the child row
     * layouts.
     */
    private LayoutInflater mInflater;
    /**
     * Each parent bind overwrites this with that parent's title, so it holds the title of
     * whichever parent was bound most recently, not the one the user expanded.
     */
    public String parent = "";
    public Context context;
    List<String> selectedItems;
    /**
     * Read on every child click for DEFAULT_AIRPORT and login_user_id, and written with the "TAG"
     * key in most branches.
     */
    SharedPreferences sharedPreferences;
    /**
     * Set only by clicks in the dynamic in-airport section. It is reset to null on each such
     * click, so it never keeps an earlier click's match.
     */
    public InAirportModel.AirportServices airportServicesNode;

    /**
     * The parent list goes straight to the expandable adapter's superclass. The preferences are
     * fetched through the application context, which gives the same default preferences file as
     * the activity would.
     */
    public SubCategoryExpandableRecyclerAdapter(Context context, List<ParentListItem> parentItemList) {
        super(parentItemList);
        mInflater = LayoutInflater.from(context);
        this.context = context;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    @Override
    public MyParent onCreateParentViewHolder(ViewGroup viewGroup) {
        // Passing false leaves attaching the row to the RecyclerView, while viewGroup still
        // supplies the layout parameters.
        View parentView = mInflater.inflate(R.layout.row_side_menu_categories, viewGroup, false);
        return new MyParent(parentView);
    }

    @Override
    public MyChild onCreateChildViewHolder(ViewGroup viewGroup) {
        View listItem = mInflater.inflate(R.layout.row_sub_menu_categories, viewGroup, false);
        return new MyChild(listItem);
    }


    @Override
    public void onBindParentViewHolder(final MyParent parentViewHolder, int position, final ParentListItem parentListItem) {
        // Every parent item in the list must be a SubcategoryParentListItem; any other
        // ParentListItem makes this cast throw ClassCastException.
        SubcategoryParentListItem subcategoryParentListItem = (SubcategoryParentListItem) parentListItem;

        parentViewHolder.itemCategory.setText(subcategoryParentListItem.mTitle);
        // The arrow image is hidden on every parent row, whatever its state.
        parentViewHolder.image.setVisibility(View.INVISIBLE);

        parent = subcategoryParentListItem.mTitle;
        // Holders are recycled, so the background is first reset to grey and only then made blue
        // when expanded. Without the reset, a holder reused from an expanded parent would stay
        // blue on a collapsed one.
        parentViewHolder.layout.setBackgroundResource(R.color.grey_1200);
        if (parentViewHolder.isExpanded()) {
            parentViewHolder.layout.setBackgroundResource(R.color.light_blue_1000);
        }


        // Each bind installs a new listener that captures this bind's holder and item, replacing
        // the one from any earlier binding of the recycled holder.
        parentViewHolder.setParentListItemExpandCollapseListener(new ParentViewHolder.ParentListItemExpandCollapseListener() {
            @Override
            public void onParentListItemExpanded(int position) {
                // The expand is acted on only when the reported position equals the holder's
                // current position. Otherwise the row is simply set to grey.
                if (position == parentViewHolder.getPosition()) {

                    // Expanding first and then reading isExpanded() lets the colour follow the
                    // holder's resulting state rather than assume the expand succeeded.
                    expandParent(parentListItem);
                    if (parentViewHolder.isExpanded()) {
                        parentViewHolder.layout.setBackgroundResource(R.color.light_blue_1000);
                    } else {
                        parentViewHolder.layout.setBackgroundResource(R.color.grey_1200);
                    }
                } else {
                    parentViewHolder.layout.setBackgroundResource(R.color.grey_1200);
                }

            }

            @Override
            public void onParentListItemCollapsed(int position) {
                // The row turns grey before the parent collapses, so the colour does not wait on
                // the collapse.
                parentViewHolder.layout.setBackgroundResource(R.color.grey_1200);
                collapseParent(parentListItem);
            }
        });
    }

    @Override
    public void onBindChildViewHolder(final MyChild childViewHolder, int position, Object childListItem) {
        // Every child item must be a SubcategoryChildListItem. Its itemCode and parent fields
        // drive the branches below, and a null itemCode would throw a NullPointerException at the
        // first equals.
        final SubcategoryChildListItem subcategoryChildListItem = (SubcategoryChildListItem) childListItem;
        childViewHolder.itemCategory.setText(subcategoryChildListItem.mTitle);
        // The listener is replaced on each bind and captures this child's item, so a recycled row
        // always routes by the item it currently shows.
        childViewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default is "FCO" for the flight branches. The transport branches below
                // re-read the same key with "CIA" as the default, so with no saved airport a
                // flight search gets "FCO" while the bus screen gets "CIA".
                String airport = sharedPreferences.getString("DEFAULT_AIRPORT", "FCO");

                // The branches are tested in order and the first match wins. A child whose
                // itemCode matches no branch, and whose parent does not contain "Dynamic In
                // Airport Services", does nothing at all, not even closing the drawer.
                if (subcategoryChildListItem.itemCode.equals("side_menu_departure_flight")) {
                    ((MainActivity) context).drawer.closeDrawer(Gravity.START);
                    // The "TAG" value is committed synchronously before the transaction starts, so
                    // it is already stored when the new fragment is created.
                    sharedPreferences.edit().putString("TAG", "flight_dep").commit();
                    // Departure and general flight search both pass "P" and differ only in the TAG
                    // they store; the arrival branch passes "A".
                    ManualFlightSearchFragment manualFlightSearchFragment = ManualFlightSearchFragment.newInstance(true, airport, "P");
                    ((FragmentActivity) context).getSupportFragmentManager().
                            beginTransaction().addToBackStack(null).replace(R.id.fragment_container, manualFlightSearchFragment).commit();
                } else if (subcategoryChildListItem.itemCode.equals("side_menu_arrival_flight")) {
                    ((MainActivity) context).drawer.closeDrawer(Gravity.START);
                    sharedPreferences.edit().putString("TAG", "flight_arr").commit();
                    ManualFlightSearchFragment manualFlightSearchFragment = ManualFlightSearchFragment.newInstance(true, airport, "A");
                    ((FragmentActivity) context).getSupportFragmentManager().
                            beginTransaction().addToBackStack(null).replace(R.id.fragment_container, manualFlightSearchFragment).commit();
                } else if (subcategoryChildListItem.itemCode.equals("side_menu_flight_search")) {
                    ((MainActivity) context).drawer.closeDrawer(Gravity.START);
                    sharedPreferences.edit().putString("TAG", "flight").commit();
                    ManualFlightSearchFragment manualFlightSearchFragment = ManualFlightSearchFragment.newInstance(true, airport, "P");
                    ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, manualFlightSearchFragment).commit();
                }
                // parking
                else if (subcategoryChildListItem.itemCode.equals("side_menu_Reserve_or_purchase")) {
                    ((MainActivity) context).drawer.closeDrawer(Gravity.START);
                    sharedPreferences.edit().putString("TAG", "Reserve Or Purchase").commit();
                    // Parking opens with false and two null arguments, unlike the flight branches,
                    // which pass true and the airport.
                    ParkingFragment parkingFragment = ParkingFragment.newInstance(false, null, null);
                    ((FragmentActivity) context).getSupportFragmentManager().
                            beginTransaction().addToBackStack(null).replace(R.id.fragment_container, parkingFragment).commit();
                }

                // shop
                else if (subcategoryChildListItem.itemCode.equals("side_menu_shop_search")) {
                    ((MainActivity) context).drawer.closeDrawer(Gravity.START);
                    sharedPreferences.edit().putString("TAG", "shopping").commit();
                    // Shop and eat share EatAndDrinkFragment and are told apart only by the first
                    // argument: 2 here, 1 in the eat branch.
                    EatAndDrinkFragment eat = EatAndDrinkFragment.newInstance(2, sharedPreferences.getString("DEFAULT_AIRPORT", "FCO"));
                    ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, eat).commit();
                } else if (subcategoryChildListItem.itemCode.equals("side_menu_Promo") && subcategoryChildListItem.parent.contains("Shopping")) {
                    ((MainActivity) context).drawer.closeDrawer(Gravity.START);
                    // Both promo entries share the itemCode side_menu_Promo and differ only by a
                    // case-sensitive substring test on the parent title. For example, a parent
                    // titled "Shopping" lands here and "Eat & Drink" lands in the eat promo
                    // branch. A parent containing neither falls through to the remaining branches.
                    sharedPreferences.edit().putString("TAG", "shopping_promo").commit();
                    // The title given to the promotions screen comes from RsrcMngr under
                    // "side_menu_shopping"; the eat promo uses "side_menu_eat".
                    PromotionsFragment promotionsFragment = PromotionsFragment.newInstance(RsrcMngr.getStr("side_menu_shopping"), sharedPreferences.getString("DEFAULT_AIRPORT", "FCO"));
                    ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, promotionsFragment).commit();
                }
                // eat

                else if (subcategoryChildListItem.itemCode.equals("side_menu_search_eat_drink")) {
                    ((MainActivity) context).drawer.closeDrawer(Gravity.START);
                    sharedPreferences.edit().putString("TAG", "eat").commit();
                    EatAndDrinkFragment eat = EatAndDrinkFragment.newInstance(1, sharedPreferences.getString("DEFAULT_AIRPORT", "FCO"));
                    ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, eat).commit();
                } else if (subcategoryChildListItem.itemCode.equals("side_menu_Promo") && subcategoryChildListItem.parent.contains("Eat & Drink")) {
                    ((MainActivity) context).drawer.closeDrawer(Gravity.START);
                    sharedPreferences.edit().putString("TAG", "eat_promo").commit();
                    PromotionsFragment promotionsFragment = PromotionsFragment.newInstance(RsrcMngr.getStr("side_menu_eat"), sharedPreferences.getString("DEFAULT_AIRPORT", "FCO"));
                    ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, promotionsFragment).commit();
                }
                // stopover
                else if (subcategoryChildListItem.itemCode.equals("stop_over_list")) {
                    ((MainActivity) context).drawer.closeDrawer(Gravity.START);
                    // This TAG is a resource lookup rather than a fixed string, so its stored
                    // value depends on what RsrcMngr returns.
                    sharedPreferences.edit().putString("TAG", RsrcMngr.getStr("stop_over_list")).commit();
                    StopOverFragment stopOverFragment = StopOverFragment.newInstance();
                    ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, stopOverFragment).commit();
                }

                // inAirport
                else if (subcategoryChildListItem.itemCode.equals("side_menu_all_services")) {
                    ((MainActivity) context).drawer.closeDrawer(Gravity.START);
                    sharedPreferences.edit().putString("TAG", "All Services").commit();
                    InAirportFragment inAirportFragment = InAirportFragment.newInstance();
                    ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, inAirportFragment).commit();
                }

                // map
                else if (subcategoryChildListItem.itemCode.equals("side_menu_airport_map")) {
                    ((MainActivity) context).drawer.closeDrawer(Gravity.START);
                    sharedPreferences.edit().putString("TAG", "Airport Map").commit();
                    // The comparison ignores case, so a saved "fco" also opens the map. Any other
                    // saved airport opens AirportCIAFragment, and with nothing saved the default
                    // "FCO" selects the map.
                    if (sharedPreferences.getString("DEFAULT_AIRPORT", "FCO").equalsIgnoreCase("FCO")) {
                        // The map opens with every argument null or zero.
                        AirportMapFragment airportMapFragment = AirportMapFragment.newInstance(null, 0, null, 0, 0, null, null, null);
                        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, airportMapFragment).commit();
                    } else {
                        AirportCIAFragment cia = AirportCIAFragment.newInstance();
                        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, cia).commit();
                    }
                }
                // assist
                else if (subcategoryChildListItem.itemCode.equals("side_menu_adr_assistance")) {

                    ((MainActivity) context).drawer.closeDrawer(Gravity.START);
                    sharedPreferences.edit().putString("TAG", "Airport Map").commit();
                    AssistanceFragment assistanceFragment = AssistanceFragment.newInstance();
                    ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, assistanceFragment).commit();
                }

                // Services
                else if (subcategoryChildListItem.itemCode.equals("side_menu_fast_track") ||
                        subcategoryChildListItem.itemCode.equals("side_menu_vip_room")) {
                    ((MainActivity) context).drawer.closeDrawer(Gravity.START);
                    // With no saved id this is null, which also leads to the login screen. For
                    // example, null or "-1" opens LoginFragment, while "42" opens PaymentFragment.
                    String user_id = sharedPreferences.
                            getString("login_user_id", null);
                    // "-1" marks a guest user, who has to log in first
                    if (user_id != null && !user_id.equalsIgnoreCase("-1")) {


                        // TAG is written only on the paid path; the login path leaves the previous
                        // TAG unchanged.
                        sharedPreferences.edit().putString("TAG", "Buy services").commit();
                        PaymentFragment paymentFragment = PaymentFragment.newInstance();
                        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, paymentFragment).commit();
                    } else {
                        // Fast track and VIP room both send an unlogged user to the same
                        // LoginFragment.newInstance(true), and both open the same PaymentFragment
                        // after login.
                        LoginFragment loginFragment = LoginFragment.newInstance(true);
                        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, loginFragment).commit();
                    }
                }

                // Transport
                else if (subcategoryChildListItem.itemCode.equals("side_menu_bus")) {
                    ((MainActivity) context).drawer.closeDrawer(Gravity.START);
                    sharedPreferences.edit().putString("TAG", "Bus").commit();
                    // The three transport entries and the traffic entry share
                    // TransportationFragment and are told apart only by the mode string.
                    TransportationFragment transportationFragment = TransportationFragment.newInstance("bus", sharedPreferences.getString("DEFAULT_AIRPORT", "CIA"));
                    ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, transportationFragment).commit();
                } else if (subcategoryChildListItem.itemCode.equals("side_menu_taxi")) {
                    ((MainActivity) context).drawer.closeDrawer(Gravity.START);
                    sharedPreferences.edit().putString("TAG", "Taxi").commit();
                    TransportationFragment transportationFragment = TransportationFragment.newInstance("taxi", sharedPreferences.getString("DEFAULT_AIRPORT", "CIA"));
                    ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, transportationFragment).commit();
                } else if (subcategoryChildListItem.itemCode.equals("side_menu_trains")) {
                    ((MainActivity) context).drawer.closeDrawer(Gravity.START);
                    sharedPreferences.edit().putString("TAG", "Trains").commit();
                    TransportationFragment transportationFragment = TransportationFragment.newInstance("train", sharedPreferences.getString("DEFAULT_AIRPORT", "CIA"));
                    ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, transportationFragment).commit();
                }
                // traffic
                else if (subcategoryChildListItem.itemCode.equals("side_menu_traffic_information")) {
                    ((MainActivity) context).drawer.closeDrawer(Gravity.START);
                    sharedPreferences.edit().putString("TAG", "Traffic Information").commit();
                    // Traffic information opens the transport screen in the "auto" mode, again
                    // defaulting the airport to "CIA".
                    TransportationFragment transportationFragment = TransportationFragment.newInstance("auto", sharedPreferences.getString("DEFAULT_AIRPORT", "CIA"));
                    ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, transportationFragment).commit();
                }
                // FAQ
                else if (subcategoryChildListItem.itemCode.equals("side_menu_faq")) {
                    ((MainActivity) context).drawer.closeDrawer(Gravity.START);
                    sharedPreferences.edit().putString("TAG", "FAQ").commit();
                    FaqsFragment faqsFragment = FaqsFragment.newInstance();
                    ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, faqsFragment).commit();
                }

                // Useful_Numbers
                else if (subcategoryChildListItem.itemCode.equals("side_menu_useful_numbers")) {
                    ((MainActivity) context).drawer.closeDrawer(Gravity.START);
                    sharedPreferences.edit().putString("TAG", "usefull_numbers").commit();
                    // Useful numbers opens EmptyFragment, with TAG set to "usefull_numbers".
                    EmptyFragment NotFoundFragment = EmptyFragment.newInstance();
                    ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, NotFoundFragment).commit();
                }

                // ----- InAirport  Detail


                else if (subcategoryChildListItem.parent.contains("Dynamic In Airport Services"))

                {

                    ((MainActivity) context).drawer.closeDrawer(Gravity.START);
                    // Cleared first so that a title with no match yields null instead of the node
                    // from a previous click.
                    airportServicesNode = null;
                    // When MainActivity.airportServices is null or empty, the drawer still closes
                    // but no fragment opens.
                    if (MainActivity.airportServices != null && MainActivity.airportServices.size() > 0) {
                        // The loop does not stop at the first match, so if two services share the
                        // same ltt the last one wins. With no match, the details fragment receives
                        // null.
                        for (int i = 0; i < MainActivity.airportServices.size(); i++) {

                            if (subcategoryChildListItem.mTitle.equals(MainActivity.airportServices.get(i).ltt)) {
                                airportServicesNode = MainActivity.airportServices.get(i);
                            }
                        }
                        InAirportDetailsFragment inAirportDetailsFragment = InAirportDetailsFragment.newInstance(airportServicesNode);
                        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, inAirportDetailsFragment).commit();


                    }
                }
            }
        });


    }

    /**
     * A non-static inner holder for parent rows. Its fields are package-private so that the binder
     * in the same package can assign and clear them.
     */
    public class MyParent extends ParentViewHolder {

        @BindView(R.id.item_category)
        TextView itemCategory;
        @BindView(R.id.layout)
        RelativeLayout layout;
        @BindView(R.id.imageView_arrow1)
        ImageView image;

        public MyParent(View itemView) {
            super(itemView);
            // The binding runs in the constructor, so all three fields are set before
            // onBindParentViewHolder uses them. The returned unbinder is discarded, so these
            // fields are never cleared here.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * A holder for child rows that reuses the parent layout's id names, item_category and layout,
     * within its own row layout.
     */
    public class MyChild extends ChildViewHolder {
        @BindView(R.id.item_category)
        TextView itemCategory;
        @BindView(R.id.layout)
        RelativeLayout layout;

        public MyChild(View itemView) {
            super(itemView);
            // As with the parent holder, the views are bound once at construction and the unbinder
            // is not kept.
            ButterKnife.bind(this, itemView);
        }
    }
}
