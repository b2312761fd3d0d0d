/*
 * Shows the food and drink or shopping points of interest for one of two airports as an expandable
 * list grouped by name, and narrows it by name text, terminal and category. The flag argument (1
 * for eat and drink, anything else for shopping) picks titles and the category sent to both
 * presenters. onCreateView binds views, injects Retrofit and SharedPreferences, selects the
 * airport tab (which starts a POI search) and creates the categories presenter. Results come back
 * through updateView: POI results refill Original and eatAndDrinkSearches and rebuild the adapter,
 * category results refill categories. filter always rebuilds eatAndDrinkSearches from Original, so
 * it needs a POI result to have arrived first.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.domain.controllers.communicator.EatAndDrinkCommunicator;
import com.cytalia.adr.domain.controllers.communicator.SubcategoryChildListItemShop;
import com.cytalia.adr.domain.controllers.communicator.SubcategoryParentListItemShop;
import com.cytalia.adr.domain.models.Categories;
import com.cytalia.adr.domain.models.CategoriesModel;
import com.cytalia.adr.domain.models.POISearchModel;
import com.cytalia.adr.domain.models.Poi;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.impl.CategoriesPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.POISearchPresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.adapters.EatAndDrinkCategoriesAdapter;
import com.cytalia.adr.presentation.ui.adapters.EatAndDrinkResultAdapter;
import com.cytalia.adr.presentation.ui.adapters.EatAndDrinkResultAdapterExpandable;
import com.cytalia.adr.presentation.utils.ErrorHandler;
import com.cytalia.adr.presentation.utils.HideKeyboard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.piwik.sdk.TrackHelper;

import retrofit2.Retrofit;

public class EatAndDrinkFragment extends Fragment implements EatAndDrinkCommunicator, MainPresenter.PresenterCallBack, View.OnClickListener, ActionBar {

    static final String PARAM = "PARAM";
    private static final String TAG = EatAndDrinkFragment.class.getName();
    /**
     * Set by switchFocus so the next POI result is immediately narrowed with the current text,
     * terminal and category; updateView clears it after applying the filter.
     */
    boolean filterFlag = false;
    /**
     * 1 selects eat and drink texts and the "eat_drink" category; any other value selects
     * shopping.
     */
    int flag;
    /**
     * Sorted copy of the last non-empty POI result; every filter pass starts again from this list,
     * so narrowing never loses items for later passes.
     */
    ArrayList<Poi> Original;
    /**
     * Scratch list that carries items from one filter stage to the next; it is cleared between
     * stages.
     */
    ArrayList<Poi> filter;
    ArrayMap<String, String> building;
    /**
     * Starts empty; onClick copies it into terminalStr before each refilter.
     */
    String selectedBuiding;
    /**
     * Taken from the arguments, then set to "FCO" or "CIA" by switchFocus; it is sent with every
     * POI search.
     */
    String selectedAirport;
    EatAndDrinkResultAdapterExpandable resultAdapter;
    @Inject
    SharedPreferences sharedPreferences;
    @BindView(R.id.map_search_layout_header)
    RelativeLayout mapSearchLayoutHeader;
    @BindView(R.id.map_no_data_error)
    TextView txt_no_data_error;
    @BindView(R.id.map_search_server_error)
    LinearLayout map_search_server_error;
    @BindView(R.id.map_search_fragment_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.map_search_layout_area)
    RelativeLayout mapSearchLayoutArea;
    @BindView(R.id.select_nearest_poi)
    TextView selectNearestPOI;
    @BindView(R.id.map_search_txt_ciampino)
    TextView mapSearchTxtCiampino;
    @BindView(R.id.map_search_txt_fiumicino)
    TextView mapSearchTxtFiumicino;
    @BindView(R.id.btn_map_search_retry)
    Button btnRetry;
    @BindView(R.id.map_search_header)
    LinearLayout mapSearchHandler;
    @BindView(R.id.map_search_layout_tilte)
    LinearLayout mapSearchLayoutTilte;
    @BindView(R.id.loading_layout)
    LinearLayout loading_layout;
    @BindView(R.id.map_search_layout_terminals_before_zone)
    RelativeLayout map_search_layout_terminals_before_zone;
    @BindView(R.id.map_search_layout_terminals_after_zone)
    RelativeLayout map_search_layout_terminals_after_zone;
    @BindView(R.id.separator5)
    ImageView sepFiumicino;
    @BindView(R.id.separator6)
    ImageView sepCiampino;
    @BindView(R.id.eatshopping_search_txt_eat)
    TextView txt_neg_rist;
    @BindView(R.id.eatshopping_search_txt_promo)
    TextView txt_promotions;
    @BindView(R.id.rl_order)
    RelativeLayout rl_order;
    @BindView(R.id.txt_order)
    TextView txt_order;
    @BindView(R.id.rl_container)
    RelativeLayout container_searchview;
    @BindView(R.id.rl_promo)
    RelativeLayout rl_promo;
    @BindView(R.id.img_order)
    ImageView img_order;
    @BindView(R.id.sch)
    TextView txt_sch;
    POISearchModel poiSearchModel;
    ArrayList<Poi> eatAndDrinkSearches;
    ArrayList<Poi> poiList;
    ArrayList<Categories> categories;
    List<ParentListItem> parentListItems;
    String textStr;
    String terminalStr;
    String categoryStr;
    String catName;
    String category;
    @Inject
    Retrofit retrofit;
    EatAndDrinkCategoriesAdapter categoriesAdapter;
    EatAndDrinkResultAdapter resultAdapterBeacon;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Guards against showing the no-data or server error more than once; a non-empty result resets
     * it to false.
     */
    boolean error;
    MainActivity activity;
    MainPresenter mainPresenter;
    private MainPresenter poiPresenter;
    private Unbinder unbinder;

    /**
     * Arguments are read back by key in onCreate and onCreateView, so both keys must keep the
     * exact spelling used here.
     */
    public static EatAndDrinkFragment newInstance(int flag, String airport) {
        EatAndDrinkFragment fragment = new EatAndDrinkFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("EAT_AND_DRNK_SHOOPING_FLAG", flag);
        bundle.putString("AIRPORT", airport);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        activity = (MainActivity) getActivity();

        eatAndDrinkSearches = new ArrayList<>();
        Original = new ArrayList<>();
        filter = new ArrayList<>();
        categories = new ArrayList<>();
        selectedBuiding = "";
        // Must be non-null, because onCreateView calls equalsIgnoreCase on it to pick the starting
        // tab.
        selectedAirport = getArguments().getString("AIRPORT");
        // Initial capacity 11 leaves room for the ten entries put below without resizing.
        building = new ArrayMap<>(11);
        building.put("B", "FCO309A");
        building.put("C", "FCO361A");
        building.put("D", "FCO319A");
        building.put("EXT", "EXT");
        building.put("E", "FCO327A");
        building.put("Stazione E", "FCO009O");
        building.put("T1", "FCO344A");
        building.put("T2", "FCO046A");
        building.put("T3", "FCO009C");
        building.put("T5", "FCO360A");
        textStr = "";
        terminalStr = "";
        categoryStr = "";
        catName = "";
        poiList = new ArrayList<>();
        categories = new ArrayList<>();

        flag = getArguments().getInt("EAT_AND_DRNK_SHOOPING_FLAG");
        String name;
        if (flag == 1) {
            name = RsrcMngr.getStr("eat_and_drink");
        } else {
            name = RsrcMngr.getStr("shopping");
        }
        // Reports a screen view under "/screen/" plus the localized section name through the
        // application's tracker, once per fragment creation.
        TrackHelper.track().screen("/screen/" + name).title("screen/" + name).with(((ADRApp) activity.getApplication()).getTracker());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_map_search2, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Read again here because the retry button recreates the view through detach and attach,
        // which runs this method again.
        flag = getArguments().getInt("EAT_AND_DRNK_SHOOPING_FLAG");

        // setOnClickListener marks a view clickable even with a null listener, so these two zones
        // take taps without acting on them.
        map_search_layout_terminals_before_zone.setOnClickListener(null);
        map_search_layout_terminals_after_zone.setOnClickListener(null);
        // category is sent to both the POI and categories presenters, so the section and the
        // requests stay in step.
        if (flag == 1) {
            category = "eat_drink";
            txt_neg_rist.setText(RsrcMngr.getStr("ristoro"));
            txt_sch.setText(getString(R.string.search_one_restaurant));
        } else {
            category = "shopping";
            txt_neg_rist.setText(RsrcMngr.getStr("negozi"));
            txt_sch.setText(getString(R.string.search_one_store));
        }
        selectNearestPOI.setVisibility(View.GONE);

        actionBar();
        HideKeyboard.hideKeyboard(activity);
        ((ADRApp) activity.getApplication()).getApiComponent().inject(this);
        assignListeners();

        // The tag stores an Integer 0 or 1 that onClick compares with equals(1) to toggle the
        // order state.
        img_order.setTag(0);
        error = false;
        loading_layout.setVisibility(View.VISIBLE);
        mapSearchLayoutTilte.setVisibility(View.VISIBLE);
        map_search_server_error.setVisibility(View.GONE);
        txt_no_data_error.setVisibility(View.GONE);
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(mLayoutManager);
        // Created before any data arrives; updateView notifies it once categories load.
        categoriesAdapter = new EatAndDrinkCategoriesAdapter(this, 0);

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detaching and attaching the same fragment destroys and recreates its view, so
                // onCreateView repeats the full setup and both requests.
                getFragmentManager().beginTransaction().detach(EatAndDrinkFragment.this).attach(EatAndDrinkFragment.this).commit();
            }
        });
        // The injection above must already have run: switchFocus calls connectToGetData, which
        // reads retrofit and sharedPreferences. Any value other than FCO, such as CIA, selects the
        // Ciampino tab.
        if (selectedAirport.equalsIgnoreCase("FCO")) {
            switchFocus(0);
        } else {
            switchFocus(1);
        }

        // Built after the POI search has started; language defaults to "EN" when the preference is
        // missing.
        mainPresenter = new CategoriesPresenterImpl(retrofit, category, sharedPreferences.getString("language", "EN"), this);
        RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources((ViewGroup) view);
        container_searchview.setOnClickListener(this);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.findItem(R.id.action_menu_drawer).setVisible(false);
    }

    /**
     * Each call destroys the previous search in poiPresenter and replaces it with a new search for
     * the current selectedAirport and category. The from text is only logged.
     */
    void connectToGetData(String from) {
        Log.e("CONNECT", "CONNECT FROM: " + from);
        if (poiPresenter != null)
            poiPresenter.onDestroy();
        // Passes the device id from preferences, or an empty string when none is stored, plus
        // fixed null and false options; this callback receives the result in updateView.
        poiPresenter = new POISearchPresenterImpl(retrofit, selectedAirport, category, null, null,
                null, false, null, null, sharedPreferences.getString("deviceUserId", ""), sharedPreferences.getString("language", "EN"), false, this);
    }

    @Override
    public ArrayList<Categories> getCategoriesItems() {
        return categories;
    }

    @Override
    public void setCategoriesItems(ArrayList<Categories> categories) {
        this.categories = categories;
    }

    @Override
    public ArrayList<Poi> getEatAndDrinkItems() {
        return eatAndDrinkSearches;
    }

    @Override
    public void setEatAndDrinkItems(ArrayList<Poi> eatAndDrinkSearches) {
        this.eatAndDrinkSearches = eatAndDrinkSearches;
    }

    /**
     * Hides the keyboard, then replaces the container with the item details; adding to the back
     * stack lets Back return to this list.
     */
    @Override
    public void openSearchMapResult(Poi poi, int position) {
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        (activity).getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, CommercialItemDetailsFragment.newInstance(poi.attributes.ID, poi.attributes.hasPromo, flag, false, poi.attributes.Airport, -1)).addToBackStack(null).commit();
    }

    /**
     * Stores both the code and the display name, but filtering compares the display name with each
     * POI's category name.
     */
    @Override
    public void selectCategory(String cat, String catName) {
        this.catName = catName;
        this.categoryStr = cat;
        // filter notifies resultAdapter, so this path relies on a POI result having arrived first.
        filter(textStr, terminalStr, this.catName);
    }

    @Override
    public void showConnectionError(Throwable t) {
        // After unbind the views are null, so this check makes a late callback arriving after the
        // view was destroyed do nothing.
        if (loading_layout != null) {
            loading_layout.setVisibility(View.GONE);
            if (!error) {
                error = true;
                ErrorHandler.handleNoDataAvailableError(t, activity, getClass().getName(), false, false, map_search_server_error, mapSearchHandler);
            }
        }
    }

    @Override
    public void showLoading(boolean show) {

    }

    @Override
    public void deleteItemSelected(Poi poi, int position) {

    }

    /**
     * The two instanceof checks are independent: POISearchModel feeds the result list,
     * CategoriesModel feeds the category list.
     */
    @Override
    public void updateView(Object object) {
        if (object instanceof POISearchModel) {
            poiSearchModel = (POISearchModel) object;
            // An empty POI list hides the spinner and shows the no-data text at most once, leaving
            // the previous list in place.
            if (poiSearchModel.poi.size() < 1) {
                loading_layout.setVisibility(View.GONE);
                if (!error) {
                    error = true;
                    ErrorHandler.handleNoDataAvailableError(new IndexOutOfBoundsException("empty poi array"), activity, getClass().getName(), false, true, txt_no_data_error, null);
                }
            } else {
                txt_no_data_error.setVisibility(View.GONE);
                error = false;
                eatAndDrinkSearches.clear();
                Original.clear();
                eatAndDrinkSearches.addAll(poiSearchModel.poi);
                filter.clear();
                Original.addAll(poiSearchModel.poi);
                img_order.setVisibility(View.GONE);
                // Both lists are sorted by the name comparator so POIs sharing a name sit next to
                // each other, which the grouping loop below depends on.
                Collections.sort(Original, Poi.EatAndDrinkNameComparator);
                Collections.sort(eatAndDrinkSearches, Poi.EatAndDrinkNameComparator);
                // The count shows the size of the full result, not of any filtered subset.
                String countText = poiSearchModel.poi.size() + " " + getString(R.string.resultInOrderAlphabetical);
                setEatAndDrinkItems(eatAndDrinkSearches);
                List<SubcategoryParentListItemShop> eatAndDrinkListParent = new ArrayList<>();
                List<String> duplicates = new ArrayList<>();
                List<String> notDuplicates = new ArrayList<>();
                String prevName = "";
                // Adds a parent only when the name differs, ignoring case, from the previous one;
                // for sorted names [Bar, Bar, Cafe] this yields parents Bar and Cafe, while
                // duplicates records all three names.
                for (int i = 0; i < eatAndDrinkSearches.size(); i++) {
                    SubcategoryParentListItemShop subcategoryParentListItemShop = new SubcategoryParentListItemShop(eatAndDrinkSearches.get(i));
                    if (!prevName.equalsIgnoreCase(subcategoryParentListItemShop.poi.attributes.NomePOI)) {
                        prevName = subcategoryParentListItemShop.poi.attributes.NomePOI;
                        eatAndDrinkListParent.add(subcategoryParentListItemShop);
                    }
                    duplicates.add(subcategoryParentListItemShop.poi.attributes.NomePOI);

                }

                // Counts each exact name; for [Bar, Bar, Cafe] the map becomes {Bar=2, Cafe=1}, so
                // notDuplicates ends as [Cafe].
                HashMap<String, Integer> hm = new HashMap<String, Integer>();

                for (String i : duplicates) {
                    Integer j = hm.get(i);
                    hm.put(i, (j == null) ? 1 : j + 1);
                }

                for (Map.Entry<String, Integer> val : hm.entrySet()) {
                    if (val.getValue() < 2)
                        notDuplicates.add(val.getKey());
                }
                parentListItems = new ArrayList<>();
                // Each parent gets as children every POI with the same name ignoring case, itself
                // included, so a name that appears once still gets one child; this costs parents
                // times items comparisons.
                for (int i = 0; i < eatAndDrinkListParent.size(); i++) {
                    List<SubcategoryChildListItemShop> childList = new ArrayList<>();
                    for (int j = 0; j < eatAndDrinkSearches.size(); j++) {
                        if (eatAndDrinkListParent.get(i).poi.attributes.NomePOI.equalsIgnoreCase(eatAndDrinkSearches.get(j).attributes.NomePOI)) {
                            SubcategoryChildListItemShop itemShop = new SubcategoryChildListItemShop(eatAndDrinkSearches.get(j));
                            childList.add(itemShop);
                        }
                    }
                    eatAndDrinkListParent.get(i).setChildItemList(childList);
                    parentListItems.add(eatAndDrinkListParent.get(i));
                }
                resultAdapter = new EatAndDrinkResultAdapterExpandable(activity, flag, parentListItems, this, notDuplicates);

                recyclerView.setAdapter(resultAdapter);
                txt_order.setText(Html.fromHtml(countText));
                // After an airport switch the new result is filtered at once; Ciampino is filtered
                // with an empty terminal, so no terminal narrowing applies there.
                if (filterFlag) {
                    if (selectedAirport.equalsIgnoreCase("CIA")) {
                        filter(textStr, "", catName);
                    } else {
                        filter(textStr, terminalStr, catName);
                    }
                    filterFlag = false;
                } else {
                    // Without pending filters, the whole new list is shown and scrolled back to
                    // the top.
                    resultAdapter.notifyDataSetChanged();
                    recyclerView.smoothScrollToPosition(0);
                }

                loading_layout.setVisibility(View.GONE);
            }
        }
        if (object instanceof CategoriesModel) {
            CategoriesModel model = (CategoriesModel) object;
            // An empty categories result shows the no-data text once and keeps the previous
            // categories.
            if (model.categories.size() < 1) {
                if (!error) {
                    error = true;
                    ErrorHandler.handleNoDataAvailableError(new IndexOutOfBoundsException("Empty categories array"), activity, getClass().getName(), false, true, txt_no_data_error, null);
                }
            } else {
                txt_no_data_error.setVisibility(View.GONE);
                error = false;
                categories.clear();
                categories.addAll(model.categories);
                // The "all categories" entry is inserted at index 0 after sorting so it always
                // stays first; filter treats its name as no category restriction.
                Collections.sort(categories, Categories.CategoryDescriptionComparator);
                // Attributes is an inner class, so it is created through a throwaway Categories
                // instance.
                categories.add(0, new Categories((new Categories()).new Attributes(RsrcMngr.getStr("all_categories"), RsrcMngr.getStr("all_categories"))));
                setCategoriesItems(categories);
                categoriesAdapter.notifyDataSetChanged();
                Log.d(TAG, object.toString());
            }
        }
    }

    /**
     * Runs from onCreateView and from onResume, so returning through the back stack restores this
     * section's title, hidden toolbar items and colours.
     */
    @Override
    public void actionBar() {
        activity.fragmentTitleTxt.setVisibility(View.VISIBLE);
        if (flag == 1) {
            activity.fragmentTitleTxt.setText(RsrcMngr.getStr("eat_and_drink"));
        } else {
            activity.fragmentTitleTxt.setText(RsrcMngr.getStr("shopping"));
        }
        activity.flightTxtCode.setVisibility(View.GONE);
        activity.flightTxtCodeShared.setVisibility(View.GONE);
        activity.toolbarIcon.setVisibility(View.GONE);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark)));
        // Status bar colouring needs API 21 or higher; older devices keep their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark));
        }
    }

    @Override
    public void onClick(View v) {
        // Whatever is clicked, the code after the switch copies selectedBuiding into terminalStr
        // and refilters once a result adapter exists.
        switch (v.getId()) {
            case R.id.map_search_txt_fiumicino:
                switchFocus(0);
                break;
            case R.id.rl_container:
                // Opens the separate search screen for the same section and airport, with Back
                // returning here.
                EatDrinkShoppingSearchFragment EatDrinkShoppingSearchFragment = com.cytalia.adr.presentation.ui.fragments.EatDrinkShoppingSearchFragment.newInstance(flag, selectedAirport);
                (activity).getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, EatDrinkShoppingSearchFragment).addToBackStack(null).commit();
                break;
            case R.id.rl_promo:
                PromotionsFragment promotionsFragment = PromotionsFragment.newInstance(category, selectedAirport);
                (activity).getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, promotionsFragment).addToBackStack(null).commit();
                break;
            // Each tap toggles the tag between 0 and 1 and starts a fresh search through
            // connectToGetData, which destroys the previous one.
            case R.id.img_order:
            case R.id.txt_order:
                // Both branches start the same search; only the stored tag differs, flipping 0 to
                // 1 and 1 to 0.
                if (img_order.getTag().equals(1)) {
                    connectToGetData("ordine");
                    img_order.setTag(0);
                } else {
                    connectToGetData("ordine");
                    img_order.setTag(1);
                }
                break;
            case R.id.map_search_txt_ciampino:
                switchFocus(1);
                break;
            default:
                break;
        }
        terminalStr = selectedBuiding;
        // resultAdapter is null until the first non-empty POI result, so early clicks only update
        // terminalStr.
        if (resultAdapter != null)
            filter(textStr, terminalStr, catName);

    }

    /**
     * 0 selects Fiumicino and any other value Ciampino; each call shows the spinner, arms
     * filterFlag and starts a new search, and the search box is only visible for Fiumicino.
     */
    private void switchFocus(int focus) {
        if (focus == 0) {//fiumicino
            selectedAirport = "FCO";
            mapSearchTxtFiumicino.setTypeface(null, Typeface.BOLD);
            mapSearchTxtCiampino.setTypeface(null, Typeface.NORMAL);
            mapSearchTxtFiumicino.setTextColor(getResources().getColor(R.color.colorPrimaryBlueDark));
            mapSearchTxtCiampino.setTextColor(getResources().getColor(R.color.com_facebook_button_background_color_disabled));
            sepFiumicino.setVisibility(View.VISIBLE);
            sepCiampino.setVisibility(View.INVISIBLE);
            loading_layout.setVisibility(View.VISIBLE);
            filterFlag = true;
            connectToGetData("chiamata fiumicino");
            container_searchview.setVisibility(View.VISIBLE);
        } else {//ciampino
            selectedAirport = "CIA";
            mapSearchTxtFiumicino.setTypeface(null, Typeface.NORMAL);
            mapSearchTxtCiampino.setTypeface(null, Typeface.BOLD);
            mapSearchTxtFiumicino.setTextColor(getResources().getColor(R.color.com_facebook_button_background_color_disabled));
            mapSearchTxtCiampino.setTextColor(getResources().getColor(R.color.colorPrimaryBlueDark));
            sepFiumicino.setVisibility(View.INVISIBLE);
            sepCiampino.setVisibility(View.VISIBLE);
            loading_layout.setVisibility(View.VISIBLE);
            filterFlag = true;
            container_searchview.setVisibility(View.GONE);
            connectToGetData("chiamata ciampino");
        }
    }

    /**
     * Each stage replaces eatAndDrinkSearches with its matches, so a stage that matches nothing
     * leaves it empty and every later stage also yields nothing.
     */
    private void filter(String text, String terminal, String category) {
        // filter by name, then by terminal, then by category
        filter.clear();
        if (text.isEmpty()) {
            filter.addAll(Original);
        } else {
            int length = Original.size();
            for (int i = 0; i < length; i++) {
                // Case-insensitive substring match that skips POIs without a name; text "caf"
                // keeps a POI named "Caffe Roma".
                if (Original.get(i).attributes.NomePOI != null && Original.get(i).attributes.NomePOI.toLowerCase().contains(text.toLowerCase())) {
                    filter.add(Original.get(i));
                }
            }
        }
        eatAndDrinkSearches.clear();
        if (filter.size() > 0) {
            eatAndDrinkSearches.addAll(filter);
            filter.clear();
        }

        if (terminal.isEmpty()) {
            filter.addAll(eatAndDrinkSearches);
        } else {
            int length = eatAndDrinkSearches.size();
            for (int i = 0; i < length; i++) {
                // T1 and T3 select the landside part of that building and T1A and T3A the airside
                // part: terminal "T3A" keeps POIs whose Building is "T3" and whose Side is
                // "airside" ignoring case.
                if (terminal.equalsIgnoreCase("T1A") || terminal.equalsIgnoreCase("T1")) {
                    String temp = "landside";
                    if (terminal.equalsIgnoreCase("T1A")) {
                        temp = "airside";
                    }
                    if (eatAndDrinkSearches.get(i).attributes.Building != null && eatAndDrinkSearches.get(i).attributes.Building.equals("T1") && eatAndDrinkSearches.get(i).attributes.Side.equalsIgnoreCase(temp)) {
                        filter.add(eatAndDrinkSearches.get(i));
                    }
                } else if (terminal.equalsIgnoreCase("T3A") || terminal.equalsIgnoreCase("T3")) {
                    String temp = "landside";
                    if (terminal.equalsIgnoreCase("T3A")) {
                        temp = "airside";
                    }
                    if (eatAndDrinkSearches.get(i).attributes.Building != null && eatAndDrinkSearches.get(i).attributes.Building.equals("T3") && eatAndDrinkSearches.get(i).attributes.Side.equalsIgnoreCase(temp)) {
                        filter.add(eatAndDrinkSearches.get(i));
                    }
                } else {
                    // Other terminal values must equal Building exactly, with case counted.
                    if (eatAndDrinkSearches.get(i).attributes.Building != null && eatAndDrinkSearches.get(i).attributes.Building.equals(terminal)) {
                        filter.add(eatAndDrinkSearches.get(i));
                    }
                }
            }
        }
        eatAndDrinkSearches.clear();
        if (filter.size() > 0) {
            eatAndDrinkSearches.addAll(filter);
            filter.clear();
        }
        // An empty category or the localized all-categories label keeps everything; otherwise the
        // nested category name must match ignoring case, with any null level excluding the POI.
        if (category.equalsIgnoreCase(RsrcMngr.getStr("all_categories")) || category.isEmpty()) {
            filter.addAll(eatAndDrinkSearches);
        } else {
            int length = eatAndDrinkSearches.size();
            for (int i = 0; i < length; i++) {
                if (eatAndDrinkSearches.get(i).attributes.Category != null && eatAndDrinkSearches.get(i).attributes.Category.Category != null && eatAndDrinkSearches.get(i).attributes.Category.Category.Name != null && eatAndDrinkSearches.get(i).attributes.Category.Category.Name.equalsIgnoreCase(category))
                    filter.add(eatAndDrinkSearches.get(i));
            }
        }
        eatAndDrinkSearches.clear();
        // After the last stage filter holds the final set, copied back into the list the rest of
        // the fragment reads.
        eatAndDrinkSearches.addAll(filter);
        setEatAndDrinkItems(eatAndDrinkSearches);
        // onClick calls this only once a non-empty POI result has created resultAdapter.
        resultAdapter.notifyDataSetChanged();
        recyclerView.smoothScrollToPosition(0);
        // The no-data text reflects only this filtered set, so narrowing to nothing shows it even
        // though Original still has items.
        if (filter.isEmpty()) {
            txt_no_data_error.setVisibility(View.VISIBLE);
        } else {
            txt_no_data_error.setVisibility(View.GONE);
        }
    }

    /**
     * Registers this fragment for the airport tabs, the promotions row and the order controls; the
     * search container is registered separately in onCreateView.
     */
    void assignListeners() {
        mapSearchTxtCiampino.setOnClickListener(this);
        mapSearchTxtFiumicino.setOnClickListener(this);
        rl_promo.setOnClickListener(this);
        img_order.setOnClickListener(this);
        txt_order.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        // Both presenters are released so they stop delivering results, then the views are
        // unbound; unbind throws if it already ran.
        super.onDestroy();
        if (mainPresenter != null)
            mainPresenter.onDestroy();
        if (poiPresenter != null)
            poiPresenter.onDestroy();

        unbinder.unbind();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        // The title and colours are restored on every resume, and the navigation drawer is closed
        // if the activity is still attached.
        actionBar();
        super.onResume();
        if (activity != null) activity.drawer.closeDrawer(Gravity.START);
    }
}
