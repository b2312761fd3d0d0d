/*
 * Shows a searchable list of eat-and-drink or shopping points of interest for one airport, chosen
 * by the flag and airport passed to newInstance. onCreate reads the arguments and logs a screen
 * view. onCreateView binds the views, injects retrofit and sharedPreferences, wires the listeners
 * and adapters, and builds the categories presenter with the fragment as callback. Each query
 * change, area tap or confirmed category rebuilds poiPresenter through connectToGetData, and
 * results come back through updateView, which keeps a name-sorted copy in Original. filter narrows
 * Original by text, terminal and category into eatAndDrinkSearches, and opening either the area
 * panel or the categories panel closes the other.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.domain.controllers.communicator.EatAndDrinkCommunicator;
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
import com.cytalia.adr.presentation.utils.ErrorHandler;
import com.cytalia.adr.presentation.utils.HideKeyboard;
import com.cytalia.adr.presentation.utils.Keyboard;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

import org.piwik.sdk.TrackHelper;

import retrofit2.Retrofit;

public class EatDrinkShoppingSearchFragment extends Fragment implements EatAndDrinkCommunicator, MainPresenter.PresenterCallBack, View.OnClickListener, ActionBar, SearchView.OnQueryTextListener,
        View.OnFocusChangeListener {


    /**
     * Log tag used by updateView.
     */
    private static final String TAG = EatDrinkShoppingSearchFragment.class.getName();
    @BindView(R.id.loading_layout)
    LinearLayout loading_layout;
    @BindView(R.id.eatshopping_search_txt_eat)
    TextView txt_neg_rist;
    @BindView(R.id.map_no_data_error)
    TextView txt_no_data_error;
    @BindView(R.id.map_search_layout_all_search)
    RelativeLayout rlAllAirportAreas;
    @BindView(R.id.map_search_layout_tilte)
    LinearLayout switchFCCIA;
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.rl_container)
    RelativeLayout rl_container;
    @BindView(R.id.map_search_edt_search)
    SearchView mapSearchEdtSearch;
    @BindView(R.id.map_search_txt_t1)
    TextView txtT1;
    @BindView(R.id.map_search_txt_t2)
    TextView txtT2;
    @BindView(R.id.map_search_txt_t3)
    TextView txtT3;
    @BindView(R.id.map_search_txt_t5)
    TextView txtT5;
    @BindView(R.id.map_search_txt_before)
    TextView allZones;
    @BindView(R.id.map_search_txt_before2)
    TextView allAreas;
    @BindView(R.id.map_search_txt_t1_after_zone)
    TextView txtT1AfterZone;
    @BindView(R.id.map_search_txt_t3_after_zone)
    TextView txtT3AfterZone;
    @BindView(R.id.map_search_txt_a)
    TextView txtA;
    @BindView(R.id.map_search_txt_b)
    TextView txtB;
    @BindView(R.id.map_search_txt_c)
    TextView txtC;
    @BindView(R.id.map_search_txt_d)
    TextView txtD;
    @BindView(R.id.map_search_txt_e)
    TextView txtE;
    @BindView(R.id.map_search_txt_all_airport)
    TextView txtAllAirport;
    @BindView(R.id.map_search_txt_clear_filter)
    TextView map_search_txt_clear_filter;
    @BindView(R.id.map_search_txt_all_categories)
    TextView mapSearchTxtAllCategories;
    @BindView(R.id.map_search_img_arrow)
    ImageView mapSearchImgArrow;
    @BindView(R.id.map_search_img_arrow_categories)
    ImageView mapSearchImgArrowCategories;
    @BindView(R.id.map_search_server_error)
    LinearLayout map_search_server_error;
    @BindView(R.id.map_search_header)
    LinearLayout mapSearchHandler;
    @BindView(R.id.map_search_fragment_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.map_search_fragment_categories_recycler_view)
    RecyclerView mapSearchCategoriesRecyclerView;
    @BindView(R.id.map_search_layout_area)
    RelativeLayout mapSearchLayoutArea;
    @BindView(R.id.map_search_layout_all_categories)
    RelativeLayout mapSearchLayoutAllCategories;
    @BindView(R.id.rl_order)
    RelativeLayout rlOrder;
    @BindView(R.id.map_search_header_bottom_annulla)
    Button mapSearchHeaderBottomAnnulla;
    @BindView(R.id.map_search_header_bottom_conferma)
    Button mapSearchHeaderBottomConferma;
    @BindView(R.id.map_search_header_bottom_backgroundView)
    View mapSearchHeaderBottomBackgroundView;
    @BindView(R.id.rl_promo)
    RelativeLayout rl_promo;
    @BindView(R.id.map_search_layout_eat_promo)
    LinearLayout map_search_layout_eat_promo;
    /**
     * Built once in onCreateView to load categories for the flag's base category and released in
     * onDestroy.
     */
    MainPresenter mainPresenter;
    /**
     * The search currently in flight. connectToGetData destroys the old one before replacing it,
     * so only the latest request reports back.
     */
    private MainPresenter poiPresenter;
    EatAndDrinkCategoriesAdapter categoriesAdapter;
    EatAndDrinkResultAdapter resultAdapter;
    /**
     * text is the query sent to the server and is null, not "", when the box is empty. category is
     * the server category: "eat_drink", "shopping" or the confirmed category name.
     */
    String text, category;
    /**
     * 1 means eat and drink; any other value means shopping. It is read from the arguments in both
     * onCreate and onCreateView.
     */
    int flag;
    POISearchModel poiSearchModel;
    /**
     * Original holds the last non-empty result sorted by name and is never narrowed in place.
     * eatAndDrinkSearches holds the subset now shown. filter is scratch space for filter() and,
     * once that finishes, holds the same items as eatAndDrinkSearches.
     */
    ArrayList<Poi> eatAndDrinkSearches,Original,filter;
    ArrayList<Categories> categories;
    String selectedAirport;
    @Inject
    Retrofit retrofit;
    @Inject
    SharedPreferences sharedPreferences;
    MainActivity activity;
    /**
     * selectedBuiding and selectedSide go into every request. The side is "landside", "airside" or
     * null, and a null building means the whole airport.
     */
    String selectedBuiding;
    String selectedSide;
    ArrayMap<String, String> building;
    /**
     * Set once a no-data or connection error has been reported, so repeated failures are not
     * reported again; a successful response clears it.
     */
    boolean error;
    private RecyclerView.LayoutManager mLayoutManager;
    private Unbinder unbinder;
    String POIcategory;
    /**
     * When true, the next non-empty search response is filtered again locally with the stored
     * strings before it is shown, and the flag then goes back to false.
     */
    boolean filterFlag = false;
    /**
     * Inputs to the local filter: terminalStr for the building, textStr for the query and catName
     * for the category. All start empty, which means no narrowing. categoryStr is the confirmed
     * category label that onResume restores; empty means all categories.
     */
    String terminalStr,textStr,catName,categoryStr;
    ArrayList<Poi> poiList;

    /**
     * Puts the flag and airport into the arguments, which the framework keeps across recreation.
     * onCreate and onCreateView read them back with getArguments, so the fragment must be made
     * here or given the same two keys.
     */
    public static EatDrinkShoppingSearchFragment newInstance(int flag, String selectedAirport) {

        EatDrinkShoppingSearchFragment fragment = new EatDrinkShoppingSearchFragment();
        Bundle args = new Bundle();
        args.putInt("EAT_AND_DRNK_SHOOPING_FLAG", flag);
        args.putString("AIRPORT", selectedAirport);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed for onCreateOptionsMenu to be called, which is where the drawer item is hidden.
        setHasOptionsMenu(true);

        // The host must be MainActivity; the cast throws ClassCastException otherwise. Several
        // methods use its toolbar views and drawer directly.
        activity = (MainActivity) getActivity();
        eatAndDrinkSearches = new ArrayList<>();
        Original = new ArrayList<>();
        filter = new ArrayList<>();
        categories = new ArrayList<>();
        selectedBuiding = null;
        selectedAirport = getArguments().getString("AIRPORT");
        // Ten fixed pairs from an area label to an identifier string. An initial capacity of 11
        // holds them without growing.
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

        String screenName;
        // For example, flag 1 gives category "eat_drink" and a screen name of the eat_and_drink
        // string plus a space and the airport. Flag 0 or 2 gives "shopping".
        if (flag == 1) {
            category = "eat_drink";
            screenName = RsrcMngr.getStr("eat_and_drink") + " " + selectedAirport;
        } else {
            category = "shopping";
            screenName = RsrcMngr.getStr("shopping") + " " + selectedAirport;
        }

        // Sends one screen view to the application's tracker each time the fragment is created,
        // not each time it is shown.
        TrackHelper
                .track()
                .screen("/screen/" + screenName)
                .title("screen/" + screenName)
                .with(((ADRApp) activity.getApplication()).getTracker());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // bind must come first, because every bound field below is null until it runs.
        View view = inflater.inflate(R.layout.fragment_shopping_search, container, false);
        unbinder = ButterKnife.bind(this, view);
        flag = getArguments().getInt("EAT_AND_DRNK_SHOOPING_FLAG");
        if (flag == 1) {
            txt_neg_rist.setText(RsrcMngr.getStr("ristoro"));
        } else {
            txt_neg_rist.setText(RsrcMngr.getStr("negozi"));
        }
        // actionBar reads selectedAirport, set in onCreate, and flag, set just above.
        actionBar();

        // After hiding the keyboard, injection fills retrofit and sharedPreferences. It has to
        // happen before the presenter is built at the end of this method and before any
        // connectToGetData.
        HideKeyboard.hideKeyboard(activity);
        ((ADRApp) activity.getApplication()).getApiComponent().inject(this);
        assignListeners();
        // Starts in loading state with both error views hidden until updateView or
        // showConnectionError changes them.
        error = false;
        loading_layout.setVisibility(View.VISIBLE);
        map_search_server_error.setVisibility(View.GONE);
        txt_no_data_error.setVisibility(View.GONE);
        startVisibility();
        searchViewColor();
        mapSearchEdtSearch.setOnFocusChangeListener(this);

        mapSearchEdtSearch.setOnQueryTextListener(this);
        // Looks up the SearchView's own close button and text field by the support-library ids.
        // The button is kept hidden, and its listener only empties the text and hides the
        // keyboard.
        ImageView clearSerchim = (ImageView) mapSearchEdtSearch.findViewById(R.id.search_close_btn);
        final EditText edittext = (EditText) mapSearchEdtSearch.findViewById(R.id.search_src_text);
        clearSerchim.setVisibility(View.GONE);
        clearSerchim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edittext.setText("");
                HideKeyboard.hideKeyboard(activity);
            }
        });
        // Item changes do not change the size of either list, so RecyclerView can skip relayout of
        // the list itself.
        recyclerView.setHasFixedSize(true);
        mapSearchCategoriesRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(mLayoutManager);
        mapSearchCategoriesRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Both adapters get this fragment as their callback, which is how openSearchMapResult and
        // selectCategory are reached.
        resultAdapter = new EatAndDrinkResultAdapter(this, flag,activity);
        recyclerView.setAdapter(resultAdapter);
        categoriesAdapter = new EatAndDrinkCategoriesAdapter(this, 0);
        mapSearchCategoriesRecyclerView.setAdapter(categoriesAdapter);

        // The category comes from the flag, and the language comes from preferences, falling back
        // to "EN" when none is stored.
        mainPresenter = new CategoriesPresenterImpl(retrofit,flag == 1 ? "eat_drink" : "shopping" , sharedPreferences.getString("language", "EN"),this);
        map_search_layout_eat_promo.setVisibility(View.GONE);
        // Runs after assignListeners, so the cancel button's listener set there is replaced. Both
        // listeners close the categories panel.
        initTutteLeCategorieDialog();

        return view;
    }

    /**
     * Initial layout: the title switch, inner container and order row are hidden, and the area and
     * categories rows are shown.
     */
    void startVisibility() {
        switchFCCIA.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        rl_container.setVisibility(View.GONE);
        rlAllAirportAreas.setVisibility(View.VISIBLE);
        mapSearchLayoutAllCategories.setVisibility(View.VISIBLE);
        rlOrder.setVisibility(View.GONE);
    }

    private void searchViewColor() {
        // Expands the SearchView without focusing it and empties the query without submitting.
        // openSearchMapResult reuses this to reset the box before it navigates away.
        mapSearchEdtSearch.setIconified(false);
        mapSearchEdtSearch.clearFocus();
        mapSearchEdtSearch.setQuery("", false);
        int term = 0;
        if (flag == 1) {
            term = R.string.search_one_restaurant;
        } else {
            term = R.string.search_one_store;
        }

        String search = getString(term);
        mapSearchEdtSearch.setQueryHint(search);
        final EditText edittext = (EditText)
                mapSearchEdtSearch.findViewById(R.id.search_src_text);
        ImageView close = (ImageView)
                mapSearchEdtSearch.findViewById(R.id.search_close_btn);

        edittext.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark));
        edittext.setHintTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark));
        // Zero-by-zero params keep the hidden close button from taking any room beside the text
        // field.
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(0,
                0);
        lparams.gravity = Gravity.CENTER_VERTICAL;
        close.setLayoutParams(lparams);
        close.setImageResource(R.drawable.ic_close_vect);

        close.setVisibility(View.GONE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edittext.setText("");
                HideKeyboard.hideKeyboard(activity);
            }
        });

    }

    /**
     * Each call destroys the previous search in poiPresenter and replaces it with a new presenter
     * built from the current fields. text, selectedBuiding, selectedSide and category must
     * therefore be set before calling. text is null, not "", once the query is cleared.
     */
    void connectToGetData() {
        if (poiPresenter != null) {
            poiPresenter.onDestroy();
        }
        // deviceUserId is sent as "" when preferences hold none; the language falls back to "EN"
        // as in onCreateView.
        poiPresenter = new POISearchPresenterImpl(retrofit, selectedAirport, category, text, selectedBuiding, selectedSide, false, null, null, sharedPreferences.getString("deviceUserId", ""), sharedPreferences.getString("language", "EN"), false, this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Hides the drawer entry while this fragment's menu is in use.
        MenuItem item = menu.findItem(R.id.action_menu_drawer);
        item.setVisible(false);
    }

    @Override
    public void onClick(View view) {

        // The fragment is the shared click listener for the views registered in assignListeners,
        // and it dispatches on view id.
        switch (view.getId()) {

            // Swaps in the promotions list for the current category and airport. It is added to
            // the back stack, so Back returns here.
            case R.id.rl_promo:
                PromotionsFragment promotionsFragment = PromotionsFragment.newInstance(category, selectedAirport);
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.fragment_container, promotionsFragment).addToBackStack(null).commit();
                break;
            // The side is set before selectBuidling because selectBuidling picks its branch by
            // side. A tap on T1 with "landside" bolds txtT1 and returns "T1"; the same label with
            // "airside" bolds txtT1AfterZone instead.
            case R.id.map_search_txt_t1:
                selectedSide = "landside";
                selectedBuiding = selectBuidling(txtT1.getText().toString());

                connectToGetData();
                break;

            case R.id.map_search_txt_t2:

                selectedSide = "landside";

                selectedBuiding = selectBuidling(txtT2.getText().toString());

                connectToGetData();

                break;

            case R.id.map_search_txt_t3:
                selectedSide = "landside";

                selectedBuiding = selectBuidling(txtT3.getText().toString());

                connectToGetData();

                break;

            case R.id.map_search_txt_t5:
                selectedSide = "landside";
                selectedBuiding = selectBuidling(txtT5.getText().toString());

                connectToGetData();

                break;

            // Airside counterparts of T1 and T3. These labels share building names with the
            // landside ones and differ only by side.
            case R.id.map_search_txt_t1_after_zone:
                selectedSide = "airside";
                selectedBuiding = selectBuidling(txtT1AfterZone.getText().toString());

                connectToGetData();

                break;

            case R.id.map_search_txt_t3_after_zone:
                selectedSide = "airside";

                selectedBuiding = selectBuidling(txtT3AfterZone.getText().toString());

                connectToGetData();

                break;
            // The areas and the whole airport set no side, so they clear the terminal's.
            case R.id.map_search_txt_a:
                selectedSide = null;
                selectedBuiding = selectBuidling(txtA.getText().toString());

                connectToGetData();
                break;
            case R.id.map_search_txt_b:
                selectedSide = null;
                selectedBuiding = selectBuidling(txtB.getText().toString());
                connectToGetData();
                break;
            case R.id.map_search_txt_c:
                selectedSide = null;
                selectedBuiding = selectBuidling(txtC.getText().toString());
                connectToGetData();
                break;
            case R.id.map_search_txt_d:
                selectedSide = null;
                selectedBuiding = selectBuidling(txtD.getText().toString());
                connectToGetData();
                break;
            case R.id.map_search_txt_e:
                selectedSide = null;
                selectedBuiding = selectBuidling(txtE.getText().toString());
                connectToGetData();
                break;
            // Same reset as the clear-filter button. Every area goes back to normal weight and the
            // terminal filter and its side are dropped. The local list is refiltered at once, then a
            // new request goes out for the whole airport.
            case R.id.map_search_txt_before:

                txtT1.setTypeface(null, Typeface.NORMAL);
                txtT2.setTypeface(null, Typeface.NORMAL);
                txtT3.setTypeface(null, Typeface.NORMAL);
                txtT5.setTypeface(null, Typeface.NORMAL);
                txtT1AfterZone.setTypeface(null, Typeface.NORMAL);
                txtT3AfterZone.setTypeface(null, Typeface.NORMAL);
                txtA.setTypeface(null, Typeface.NORMAL);
                txtB.setTypeface(null, Typeface.NORMAL);
                txtC.setTypeface(null, Typeface.NORMAL);
                txtD.setTypeface(null, Typeface.NORMAL);
                txtE.setTypeface(null, Typeface.NORMAL);
                terminalStr = "";
                selectedBuiding = null;
                selectedSide = null;
                filter(textStr, "", catName);
                txtAllAirport.setText(RsrcMngr.getStr("all_airport"));
                areaSearchArrowClicked();
                connectToGetData();


                break;
            // selectBuidling("Areas") returns "", so the request is sent with an empty building
            // and the label reads all_airport.
            case R.id.map_search_txt_before2:
                selectedSide = null;
                selectedBuiding = selectBuidling("Areas");
                connectToGetData();
                break;
            // Closes the area panel if it is open, or opens it if closed, then repeats the request
            // with the current building and side.
            case R.id.map_search_txt_all_airport:
                areaSearchArrowClicked();
                connectToGetData();
                break;
            // Only opens or closes the area panel; no request is sent.
            case R.id.map_search_img_arrow:
                areaSearchArrowClicked();

                break;
            case R.id.map_search_txt_clear_filter:
                txtT1.setTypeface(null, Typeface.NORMAL);
                txtT2.setTypeface(null, Typeface.NORMAL);
                txtT3.setTypeface(null, Typeface.NORMAL);
                txtT5.setTypeface(null, Typeface.NORMAL);
                txtT1AfterZone.setTypeface(null, Typeface.NORMAL);
                txtT3AfterZone.setTypeface(null, Typeface.NORMAL);
                txtA.setTypeface(null, Typeface.NORMAL);
                txtB.setTypeface(null, Typeface.NORMAL);
                txtC.setTypeface(null, Typeface.NORMAL);
                txtD.setTypeface(null, Typeface.NORMAL);
                txtE.setTypeface(null, Typeface.NORMAL);
                terminalStr = "";
                selectedBuiding = null;
                selectedSide = null;
                filter(textStr, "", catName);
                txtAllAirport.setText(RsrcMngr.getStr("all_airport"));
                areaSearchArrowClicked();
                connectToGetData();
                break;
            // Hides the results before the categories panel opens. goneTutteLeCategorieDialog
            // shows them again when the panel closes.
            case R.id.map_search_img_arrow_categories:
                recyclerView.setVisibility(View.GONE);
                categorySearchArrowClicked();


                break;
            case R.id.map_search_txt_all_categories:
                recyclerView.setVisibility(View.GONE);
                categorySearchArrowClicked();


                break;

            // Closes the categories panel without confirming, so categoryStr and the request stay
            // unchanged.
            case R.id.map_search_header_bottom_annulla:
                goneTutteLeCategorieDialog();
                break;

        }

    }

    /**
     * Sets the shared toolbar for this screen: a title from the flag and airport, an up arrow, and
     * the dark blue bar, with the flight and icon views hidden.
     */
    @Override
    public void actionBar() {
        activity.fragmentTitleTxt.setVisibility(View.VISIBLE);
        String airport;
        // Case-insensitive: "CIA" or "cia" picks R.string.ciampino, and any other airport value
        // picks R.string.fiumicino.
        if (selectedAirport.equalsIgnoreCase("CIA")) {
            airport =getString(R.string.ciampino);
        } else {
            airport =getString(R.string.fiumicino);
        }
        if (flag == 1) {
            activity.fragmentTitleTxt.setText(RsrcMngr.getStr("eat_and_drink") + " " + airport);
        } else {
            activity.fragmentTitleTxt.setText(RsrcMngr.getStr("shopping") + " " + airport);
        }

        activity.flightTxtCode.setVisibility(View.GONE);
        activity.flightTxtCodeShared.setVisibility(View.GONE);
        activity.toolbarIcon.setVisibility(View.GONE);

        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark)));

        // setStatusBarColor exists from API 21 on, and the system-bar-background flag must be set
        // for the colour to be drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark));
        }

    }

    /**
     * Handles both presenters' results. The loading view is hidden for any data type, and the data
     * type decides which branch runs.
     */
    @Override
    public void updateView(Object data) {
        Log.e("Update view", "Search eatanddrink " + category);
        loading_layout.setVisibility(View.GONE);
        if (data instanceof POISearchModel) {
            poiSearchModel = (POISearchModel) data;


            // An empty result leaves Original and eatAndDrinkSearches as they were but hides the
            // list with INVISIBLE, which keeps its space, and shows the no-result text.
            if (poiSearchModel.poi.size() < 1) {




                txt_no_data_error.setVisibility(View.VISIBLE);
                txt_no_data_error.setText(RsrcMngr.getStr("no_search_result"));
                recyclerView.setVisibility(View.INVISIBLE);


            } else {

                txt_no_data_error.setVisibility(View.GONE);

                recyclerView.setVisibility(View.VISIBLE);

                error = false;
                // Replaces the previous result in both lists and empties the scratch list before
                // sorting by name.
                eatAndDrinkSearches.clear();
                Original.clear();
                eatAndDrinkSearches.addAll(poiSearchModel.poi);
                filter.clear();
                Original.addAll(poiSearchModel.poi);
                Collections.sort(Original, Poi.EatAndDrinkNameComparator);
                Collections.sort(eatAndDrinkSearches, Poi.EatAndDrinkNameComparator);

                setEatAndDrinkItems(eatAndDrinkSearches);
                // The stored filters are applied again only when asked. For the airport "CIA" the
                // terminal is left out; otherwise terminalStr is used. Without the flag the full
                // sorted list is shown, scrolled to the top.
                if (filterFlag) {
                    if (selectedAirport.equalsIgnoreCase("CIA")) {
                        filter(textStr, "", catName);
                    } else {

                        filter(textStr, terminalStr, catName);
                    }
                    filterFlag = false;
                } else {
                    resultAdapter.notifyDataSetChanged();
                    recyclerView.smoothScrollToPosition(0);
                }
                loading_layout.setVisibility(View.GONE);
            }



        }

        // Category responses are handled separately from search responses. A single response
        // object matches at most one of the two instanceof checks.
        if (data instanceof CategoriesModel) {

            CategoriesModel categoriesModel = (CategoriesModel) data;

            if (categoriesModel.categories.size() < 1) {

                // The error flag makes an empty categories list get reported only once, until a
                // non-empty list arrives.
                if (!error) {
                    error = true;
                    // An empty categories list is reported through the no-data error handler
                    ErrorHandler.handleNoDataAvailableError(new IndexOutOfBoundsException("Empty categories array"), activity, getClass().getName(), false, true, txt_no_data_error, null);

                }
            } else {
                txt_no_data_error.setVisibility(View.GONE);
                error = false;
                categories.clear();
                categories.addAll(categoriesModel.categories);
                // The list is sorted before the All Categories entry is inserted, so that entry
                // always stays at index 0.
                Collections.sort(categories, Categories.CategoryDescriptionComparator);
                Categories.Attributes attributes = new Categories().new Attributes(RsrcMngr.getStr("all_categories"), RsrcMngr.getStr("all_categories"));
                // All Categories
                categories.add(0, new Categories(attributes));
                setCategoriesItems(categories);
                categoriesAdapter.notifyDataSetChanged();

                Log.e(TAG, data.toString());

            }
        }
    }

    /**
     * The presenters are released before the views are unbound. After unbind every bound field is
     * null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mainPresenter != null) {
            mainPresenter.onDestroy();
        }
        if (poiPresenter != null) {
            poiPresenter.onDestroy();
        }
        unbinder.unbind();
    }

    /**
     * Does nothing: this fragment shows and hides loading_layout itself, in onCreateView, the
     * confirm button, updateView and showConnectionError.
     */
    @Override
    public void showLoading(boolean active) {

    }


    @Override
    public void onStart() {
        super.onStart();


    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Restores the toolbar and the category label each time the fragment comes back to the front,
     * for example after Back from details.
     */
    @Override
    public void onResume() {

        actionBar();

        // With terminalStr empty, no branch matches. The only effect is to open or close the area
        // panel, and the returned building is discarded.
        selectBuidling(terminalStr);


        // An empty categoryStr shows the all_categories string for either flag; otherwise the
        // label shows the confirmed category.
        if (categoryStr.isEmpty()) {
            if (flag == 1) {
                mapSearchTxtAllCategories.setText(RsrcMngr.getStr("all_categories"));
            } else {
                mapSearchTxtAllCategories.setText(RsrcMngr.getStr("all_categories"));
            }
        } else {
            mapSearchTxtAllCategories.setText(categoryStr);
        }


        super.onResume();

        // Closes the activity's navigation drawer, in case it is open when this screen resumes.
        if (activity != null) {
            activity.drawer.closeDrawer(GravityCompat.START);
        }


    }

    /**
     * Runs on every keystroke. Either way the close button is collapsed and hidden.
     */
    @Override
    public boolean onQueryTextChange(String query) {

        if (query.length() > 0) {
            showClearSearchViewTool(false);
        } else {
            showClearSearchViewTool(false);
        }
        // The shown list is narrowed locally at once, and a server request follows for the same
        // query.
        textStr = query;
        filter(textStr, terminalStr, catName);

        // An empty box sends text as null, so the request carries no text at all rather than an
        // empty one.
        if (query.equals("")) {
            text = null;
            connectToGetData();
        } else {
            text = query;
            connectToGetData();
        }


        // Returning false leaves the SearchView's own handling of the change in place.
        return false;
    }

    /**
     * Submit adds nothing, since each keystroke already searches; false leaves the default
     * handling.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {

        return false;
    }


    /**
     * The hint is cleared while the box has focus and the flag's hint is put back when focus
     * leaves.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            mapSearchEdtSearch.setQueryHint("");
        } else {
            int term = 0;
            if (flag == 1) {
                term = R.string.search_one_restaurant;
            } else {
                term = R.string.search_one_store;
            }

            String search = getString(term);
            mapSearchEdtSearch.setQueryHint(search);
        }
    }

    /**
     * With true, the close button gets wrap-content size, vertical centring and a 100-pixel right
     * margin. With false it is shrunk to zero size. In both branches it ends up GONE.
     */
    void showClearSearchViewTool(boolean type) {
        if (type) {
            ImageView clearSerchim = (ImageView) mapSearchEdtSearch.findViewById(R.id.search_close_btn);
            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lparams.gravity = Gravity.CENTER_VERTICAL;
            lparams.setMargins(0, 0, 100, 0);
            clearSerchim.setLayoutParams(lparams);


            clearSerchim.setImageResource(R.drawable.ic_close_vect);


            clearSerchim.setVisibility(View.GONE);
        } else {
            ImageView clearSerchim = (ImageView) mapSearchEdtSearch.findViewById(R.id.search_close_btn);
            clearSerchim.setLayoutParams(new LinearLayout.LayoutParams(0,
                    0));
            clearSerchim.setVisibility(View.GONE);
        }
    }


    /**
     * Narrows Original in three stages: name text, then terminal, then category. Each stage reads
     * eatAndDrinkSearches and writes into filter. If a stage keeps nothing, eatAndDrinkSearches
     * stays empty and later stages keep nothing as well. For example, with Original ["Bar Uno",
     * "Barber", "Deli"], text "BAR" keeps the first two, "T1A" keeps only items with Building "T1"
     * and Side "airside", and catName "" keeps the rest.
     */
    private void filter(String text, String terminalNumber, String catName) {

        filter.clear();

        // An empty text keeps everything. Otherwise the match is a case-insensitive substring test
        // on NomePOI, and items without a name are dropped.
        if (text.isEmpty()) {

            filter.addAll(Original);
        } else {
            int poiListSize = Original.size();
            for (int i = 0; i < poiListSize; i++) {

                if (Original.get(i).attributes.NomePOI != null &&
                        Original.get(i).attributes.NomePOI.toLowerCase().contains(text.toLowerCase()))

                {


                    filter.add(Original.get(i));

                }
            }


        }
        // Hands the survivors of this stage to the next one and empties filter for reuse.
        eatAndDrinkSearches.clear();
        if (filter.size() > 0) {
            eatAndDrinkSearches.addAll(filter);
            filter.clear();

        }
        // An empty terminal keeps everything. Building is compared case-sensitively, while Side is
        // compared ignoring case.
        if (terminalNumber.isEmpty()) {
            filter.addAll(eatAndDrinkSearches);
        } else {
            int poiListSize = eatAndDrinkSearches.size();
            for (int i = 0; i < poiListSize; i++) {
                // "T1A" and "T3A" mean the airside of T1 or T3, and plain "T1" and "T3" mean the
                // landside. Any other value must equal Building exactly.
                if (terminalNumber.equalsIgnoreCase("T1A") || terminalNumber.equalsIgnoreCase("T1")) {
                    String side = terminalNumber.equalsIgnoreCase("T1A") ? "airside" : "landside";
                    if (eatAndDrinkSearches.get(i).attributes.Building != null &&
                            eatAndDrinkSearches.get(i).attributes.Building.equals("T1") && eatAndDrinkSearches.get(i).attributes.Side.equalsIgnoreCase(side))

                    {


                        filter.add(eatAndDrinkSearches.get(i));

                    }
                } else if (terminalNumber.equalsIgnoreCase("T3A") || terminalNumber.equalsIgnoreCase("T3")) {
                    String side = terminalNumber.equalsIgnoreCase("T3A") ? "airside" : "landside";
                    if (eatAndDrinkSearches.get(i).attributes.Building != null &&
                            eatAndDrinkSearches.get(i).attributes.Building.equals("T3") && eatAndDrinkSearches.get(i).attributes.Side.equalsIgnoreCase(side))

                    {


                        filter.add(eatAndDrinkSearches.get(i));

                    }
                } else {

                    if (eatAndDrinkSearches.get(i).attributes.Building != null &&
                            eatAndDrinkSearches.get(i).attributes.Building.equals(terminalNumber))

                    {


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

        // An empty category name, or the all_categories string in any case, keeps everything.
        // Otherwise the nested category name must match ignoring case, and items missing any level
        // of it are dropped.
        if (catName.equalsIgnoreCase(RsrcMngr.getStr("all_categories")) || catName.isEmpty()) {
            filter.addAll(eatAndDrinkSearches);
        } else {

            int poiListSize = eatAndDrinkSearches.size();
            for (int i = 0; i < poiListSize; i++) {

                if (eatAndDrinkSearches.get(i).attributes.Category != null &&
                        eatAndDrinkSearches.get(i).attributes.Category.Category != null &&
                        eatAndDrinkSearches.get(i).attributes.Category.Category.Name != null &&
                        eatAndDrinkSearches.get(i).attributes.Category.Category.Name.equalsIgnoreCase(catName))

                {


                    filter.add(eatAndDrinkSearches.get(i));


                }

            }
        }
        // After this, filter and eatAndDrinkSearches hold the same items; filter is not cleared
        // here.
        eatAndDrinkSearches.clear();

        eatAndDrinkSearches.addAll(filter);
        setEatAndDrinkItems(eatAndDrinkSearches);
        resultAdapter.notifyDataSetChanged();

        // Shows the no-data text when nothing is left after all three stages.
        if (filter.isEmpty()) {
            txt_no_data_error.setVisibility(View.VISIBLE);
        } else {
            txt_no_data_error.setVisibility(View.GONE);
        }


    }

    /**
     * Returns the live list, not a copy; updateView fills it in place.
     */
    @Override
    public ArrayList<Categories> getCategoriesItems() {
        return categories;
    }

    @Override
    public void setCategoriesItems(ArrayList<Categories> categories) {
        this.categories = categories;
    }

    /**
     * Returns the live list that filter() and updateView rewrite.
     */
    @Override
    public ArrayList<Poi> getEatAndDrinkItems() {
        return eatAndDrinkSearches;
    }

    /**
     * Replaces the reference. In this class it is always called with the list it already holds.
     */
    @Override
    public void setEatAndDrinkItems(ArrayList<Poi> eatAndDrinkSearches) {
        this.eatAndDrinkSearches = eatAndDrinkSearches;
    }

    @Override
    public void deleteItemSelected(Poi poi, int position) {

    }

    /**
     * Resets the search box and keeps the soft keyboard hidden before the details screen replaces
     * this one on the back stack.
     */
    @Override
    public void openSearchMapResult(Poi poi, int position) {

        searchViewColor();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Go to Details
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, CommercialItemDetailsFragment.newInstance(poi.attributes.ID, poi.attributes.hasPromo, flag, false, poi.attributes.Airport, -1)).addToBackStack(null).commit();

    }

    /**
     * Only hands the choice to the confirm button; categoryStr, the label and the request change
     * when it is pressed, so a cancelled choice leaves them as they were. The confirm
     * button gets its listener only here, so it does nothing before a category is picked. Choosing
     * All Categories sends the base category for the flag; any other choice sends the picked name
     * itself.
     */
    @Override
    public void selectCategory(final String cat, String categoryID) {
        // Each call replaces the confirm listener, so only the last tapped category is applied
        // when the button is pressed.
        mapSearchHeaderBottomConferma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                categoryStr = cat;
                loading_layout.setVisibility(View.VISIBLE);
                mapSearchTxtAllCategories.setText(categoryStr);
                mapSearchTxtAllCategories.setTypeface(null, Typeface.BOLD);
                categorySearchArrowClicked();
                if (categoryStr.equalsIgnoreCase(RsrcMngr.getStr("all_categories"))) {
                    if (flag == 1) {
                        category = "eat_drink";
                    } else {
                        category = "shopping";
                    }
                } else {
                    category = categoryStr;
                }
                connectToGetData();
            }
        });
    }

    @Override
    public void showConnectionError(Throwable error) {

        // The null check skips callbacks that arrive after unbind has cleared the views. The error
        // is reported once, into the server-error view and header, until a successful response
        // clears the flag.
        if (loading_layout != null) {


            loading_layout.setVisibility(View.GONE);
            if (!this.error) {
                this.error = true;
                ErrorHandler.handleNoDataAvailableError(error, activity, getClass().getName(), false, false, map_search_server_error, mapSearchHandler);

            }
        }
    }

    private String selectBuidling(String building) {
        // Every call first opens or closes the area panel, so a tap in the open panel also closes
        // it.
        areaSearchArrowClicked();
        // The label is matched in order: landside T1, T2, T3 and T5; areas A to E with any side;
        // airside T1 and T3; "Zones"; then "Areas". The bolded view and the label text follow the
        // match. For labels T1, T2, T3 and T5, selectedSide must be set first, because those
        // checks read it; for other labels the name test fails first and side is never read. For
        // example, "T3" with "airside" skips the landside branch, bolds txtT3AfterZone and returns
        // "T3".
        if (building.equals("T1") && selectedSide.equalsIgnoreCase("landside")) {
            txtT1.setTypeface(null, Typeface.BOLD);
            txtAllAirport.setText(building);
            txtT2.setTypeface(null, Typeface.NORMAL);
            txtT3.setTypeface(null, Typeface.NORMAL);
            txtT5.setTypeface(null, Typeface.NORMAL);
            txtT1AfterZone.setTypeface(null, Typeface.NORMAL);
            txtT3AfterZone.setTypeface(null, Typeface.NORMAL);
            txtA.setTypeface(null, Typeface.NORMAL);
            txtB.setTypeface(null, Typeface.NORMAL);
            txtC.setTypeface(null, Typeface.NORMAL);
            txtD.setTypeface(null, Typeface.NORMAL);
            txtE.setTypeface(null, Typeface.NORMAL);

            return building;
        } else if (building.equals("T2") && selectedSide.equalsIgnoreCase("landside")) {
            txtAllAirport.setText(building);
            txtT1.setTypeface(null, Typeface.NORMAL);
            txtT2.setTypeface(null, Typeface.BOLD);
            txtT3.setTypeface(null, Typeface.NORMAL);
            txtT5.setTypeface(null, Typeface.NORMAL);
            txtT1AfterZone.setTypeface(null, Typeface.NORMAL);
            txtT3AfterZone.setTypeface(null, Typeface.NORMAL);
            txtA.setTypeface(null, Typeface.NORMAL);
            txtB.setTypeface(null, Typeface.NORMAL);
            txtC.setTypeface(null, Typeface.NORMAL);
            txtD.setTypeface(null, Typeface.NORMAL);
            txtE.setTypeface(null, Typeface.NORMAL);

            return building;
        } else if (building.equals("T3") && selectedSide.equalsIgnoreCase("landside")) {
            txtAllAirport.setText(building);
            txtT1.setTypeface(null, Typeface.NORMAL);
            txtT2.setTypeface(null, Typeface.NORMAL);
            txtT3.setTypeface(null, Typeface.BOLD);
            txtT5.setTypeface(null, Typeface.NORMAL);
            txtT1AfterZone.setTypeface(null, Typeface.NORMAL);
            txtT3AfterZone.setTypeface(null, Typeface.NORMAL);
            txtA.setTypeface(null, Typeface.NORMAL);
            txtB.setTypeface(null, Typeface.NORMAL);
            txtC.setTypeface(null, Typeface.NORMAL);
            txtD.setTypeface(null, Typeface.NORMAL);
            txtE.setTypeface(null, Typeface.NORMAL);

            return building;
        } else if (building.equals("T5") && selectedSide.equalsIgnoreCase("landside")) {
            txtAllAirport.setText(building);
            txtT1.setTypeface(null, Typeface.NORMAL);
            txtT2.setTypeface(null, Typeface.NORMAL);
            txtT3.setTypeface(null, Typeface.NORMAL);
            txtT5.setTypeface(null, Typeface.BOLD);
            txtT1AfterZone.setTypeface(null, Typeface.NORMAL);
            txtT3AfterZone.setTypeface(null, Typeface.NORMAL);
            txtA.setTypeface(null, Typeface.NORMAL);
            txtB.setTypeface(null, Typeface.NORMAL);
            txtC.setTypeface(null, Typeface.NORMAL);
            txtD.setTypeface(null, Typeface.NORMAL);
            txtE.setTypeface(null, Typeface.NORMAL);

            return building;
        } else if (building.equals("A")) {
            txtAllAirport.setText(building);
            txtT1.setTypeface(null, Typeface.NORMAL);
            txtT2.setTypeface(null, Typeface.NORMAL);
            txtT3.setTypeface(null, Typeface.NORMAL);
            txtT5.setTypeface(null, Typeface.NORMAL);
            txtT1AfterZone.setTypeface(null, Typeface.NORMAL);
            txtT3AfterZone.setTypeface(null, Typeface.NORMAL);
            txtA.setTypeface(null, Typeface.BOLD);
            txtB.setTypeface(null, Typeface.NORMAL);
            txtC.setTypeface(null, Typeface.NORMAL);
            txtD.setTypeface(null, Typeface.NORMAL);
            txtE.setTypeface(null, Typeface.NORMAL);

            return building;

        } else if (building.equals("B")) {
            txtAllAirport.setText(building);
            txtT1.setTypeface(null, Typeface.NORMAL);
            txtT2.setTypeface(null, Typeface.NORMAL);
            txtT3.setTypeface(null, Typeface.NORMAL);
            txtT5.setTypeface(null, Typeface.NORMAL);
            txtT1AfterZone.setTypeface(null, Typeface.NORMAL);
            txtT3AfterZone.setTypeface(null, Typeface.NORMAL);
            txtA.setTypeface(null, Typeface.NORMAL);
            txtB.setTypeface(null, Typeface.BOLD);
            txtC.setTypeface(null, Typeface.NORMAL);
            txtD.setTypeface(null, Typeface.NORMAL);
            txtE.setTypeface(null, Typeface.NORMAL);

            return building;

        } else if (building.equals("C")) {
            txtAllAirport.setText(building);
            txtT1.setTypeface(null, Typeface.NORMAL);
            txtT2.setTypeface(null, Typeface.NORMAL);
            txtT3.setTypeface(null, Typeface.NORMAL);
            txtT5.setTypeface(null, Typeface.NORMAL);
            txtT1AfterZone.setTypeface(null, Typeface.NORMAL);
            txtT3AfterZone.setTypeface(null, Typeface.NORMAL);
            txtA.setTypeface(null, Typeface.NORMAL);
            txtB.setTypeface(null, Typeface.NORMAL);
            txtC.setTypeface(null, Typeface.BOLD);
            txtD.setTypeface(null, Typeface.NORMAL);
            txtE.setTypeface(null, Typeface.NORMAL);

            return building;

        } else if (building.equals("D")) {
            txtAllAirport.setText(building);
            txtT1.setTypeface(null, Typeface.NORMAL);
            txtT2.setTypeface(null, Typeface.NORMAL);
            txtT3.setTypeface(null, Typeface.NORMAL);
            txtT5.setTypeface(null, Typeface.NORMAL);
            txtT1AfterZone.setTypeface(null, Typeface.NORMAL);
            txtT3AfterZone.setTypeface(null, Typeface.NORMAL);
            txtA.setTypeface(null, Typeface.NORMAL);
            txtB.setTypeface(null, Typeface.NORMAL);
            txtC.setTypeface(null, Typeface.NORMAL);
            txtD.setTypeface(null, Typeface.BOLD);
            txtE.setTypeface(null, Typeface.NORMAL);

            return building;

        } else if (building.equals("E")) {
            txtAllAirport.setText(building);
            txtT1.setTypeface(null, Typeface.NORMAL);
            txtT2.setTypeface(null, Typeface.NORMAL);
            txtT3.setTypeface(null, Typeface.NORMAL);
            txtT5.setTypeface(null, Typeface.NORMAL);
            txtT1AfterZone.setTypeface(null, Typeface.NORMAL);
            txtT3AfterZone.setTypeface(null, Typeface.NORMAL);
            txtA.setTypeface(null, Typeface.NORMAL);
            txtB.setTypeface(null, Typeface.NORMAL);
            txtC.setTypeface(null, Typeface.NORMAL);
            txtD.setTypeface(null, Typeface.NORMAL);
            txtE.setTypeface(null, Typeface.BOLD);

            return building;

        } else if (building.equals("T1") && selectedSide.equalsIgnoreCase("airside")) {
            // The label shows the plain terminal name, so airside and landside look the same in
            // txtAllAirport.
            txtAllAirport.setText("T1");
            txtT1.setTypeface(null, Typeface.NORMAL);
            txtT2.setTypeface(null, Typeface.NORMAL);
            txtT3.setTypeface(null, Typeface.NORMAL);
            txtT5.setTypeface(null, Typeface.NORMAL);
            txtT1AfterZone.setTypeface(null, Typeface.BOLD);
            txtT3AfterZone.setTypeface(null, Typeface.NORMAL);
            txtA.setTypeface(null, Typeface.NORMAL);
            txtB.setTypeface(null, Typeface.NORMAL);
            txtC.setTypeface(null, Typeface.NORMAL);
            txtD.setTypeface(null, Typeface.NORMAL);
            txtE.setTypeface(null, Typeface.NORMAL);

            return building;
        } else if (building.equals("T3") && selectedSide.equalsIgnoreCase("airside")) {
            txtAllAirport.setText("T3");
            txtT1.setTypeface(null, Typeface.NORMAL);
            txtT2.setTypeface(null, Typeface.NORMAL);
            txtT3.setTypeface(null, Typeface.NORMAL);
            txtT5.setTypeface(null, Typeface.NORMAL);
            txtT1AfterZone.setTypeface(null, Typeface.NORMAL);
            txtT3AfterZone.setTypeface(null, Typeface.BOLD);
            txtA.setTypeface(null, Typeface.NORMAL);
            txtB.setTypeface(null, Typeface.NORMAL);
            txtC.setTypeface(null, Typeface.NORMAL);
            txtD.setTypeface(null, Typeface.NORMAL);
            txtE.setTypeface(null, Typeface.NORMAL);
            return building;
        } else if (building.equals("Zones")) {
            // "Zones" clears all bold and keeps the name as the building.
            txtAllAirport.setText(building);
            txtT1.setTypeface(null, Typeface.NORMAL);
            txtT2.setTypeface(null, Typeface.NORMAL);
            txtT3.setTypeface(null, Typeface.NORMAL);
            txtT5.setTypeface(null, Typeface.NORMAL);
            txtT1AfterZone.setTypeface(null, Typeface.NORMAL);
            txtT3AfterZone.setTypeface(null, Typeface.NORMAL);
            txtA.setTypeface(null, Typeface.NORMAL);
            txtB.setTypeface(null, Typeface.NORMAL);
            txtC.setTypeface(null, Typeface.NORMAL);
            txtD.setTypeface(null, Typeface.NORMAL);
            txtE.setTypeface(null, Typeface.NORMAL);

            return building;
        } else if (building.equals("Areas")) {
            // "Areas" returns "" instead of its name, and the label goes back to the all_airport
            // string.
            txtAllAirport.setText(RsrcMngr.getStr("all_airport"));
            txtT1.setTypeface(null, Typeface.NORMAL);
            txtT2.setTypeface(null, Typeface.NORMAL);
            txtT3.setTypeface(null, Typeface.NORMAL);
            txtT5.setTypeface(null, Typeface.NORMAL);
            txtT1AfterZone.setTypeface(null, Typeface.NORMAL);
            txtT3AfterZone.setTypeface(null, Typeface.NORMAL);
            txtA.setTypeface(null, Typeface.NORMAL);
            txtB.setTypeface(null, Typeface.NORMAL);
            txtC.setTypeface(null, Typeface.NORMAL);
            txtD.setTypeface(null, Typeface.NORMAL);
            txtE.setTypeface(null, Typeface.NORMAL);

            return "";
        }
        // Any other label leaves the fonts and label as they were and gives a null building,
        // meaning no building filter.
        return null;
    }

    /**
     * Opens or closes the area panel. Opening it also closes the categories panel and points that
     * arrow down, so the two panels are never open together.
     */
    void areaSearchArrowClicked() {
        Keyboard.hideKeyboard(activity);
        if (mapSearchLayoutArea.getVisibility() == View.VISIBLE) {
            mapSearchLayoutArea.setVisibility(View.GONE);
            mapSearchImgArrow.setImageDrawable(RsrcMngr.getImg("ic_arrow_down"));

        } else {
            mapSearchImgArrow.setImageDrawable(RsrcMngr.getImg("ic_arrow_up"));
            mapSearchImgArrowCategories.setImageDrawable(RsrcMngr.getImg("ic_arrow_down"));
            mapSearchLayoutArea.setVisibility(View.VISIBLE);
            goneTutteLeCategorieDialog();

        }
    }


    /**
     * The reverse of areaSearchArrowClicked: opening categories closes the area panel and resets
     * its arrow.
     */
    void categorySearchArrowClicked() {
        Keyboard.hideKeyboard(activity);
        if (mapSearchCategoriesRecyclerView.getVisibility() == View.VISIBLE) {
            goneTutteLeCategorieDialog();
            mapSearchImgArrowCategories.setImageDrawable(RsrcMngr.getImg("ic_arrow_down"));
        } else {
            mapSearchImgArrowCategories.setImageDrawable(RsrcMngr.getImg("ic_arrow_up"));
            showTutteLeCategorieDialog();
            mapSearchLayoutArea.setVisibility(View.GONE);
            mapSearchImgArrow.setImageDrawable(RsrcMngr.getImg("ic_arrow_down"));
        }
    }

    //========================= Dialogo tutte le categorie =================================
    private void showTutteLeCategorieDialog() {
        // Shows the categories list together with its cancel and confirm buttons and backdrop.
        mapSearchHeaderBottomAnnulla.setVisibility(View.VISIBLE);
        mapSearchHeaderBottomConferma.setVisibility(View.VISIBLE);
        mapSearchCategoriesRecyclerView.setVisibility(View.VISIBLE);
        mapSearchHeaderBottomBackgroundView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the categories list, its buttons and backdrop, and shows the results list again, which
     * the category-arrow taps in onClick hid.
     */
    private void goneTutteLeCategorieDialog() {
        mapSearchHeaderBottomAnnulla.setVisibility(View.GONE);
        mapSearchHeaderBottomConferma.setVisibility(View.GONE);
        mapSearchCategoriesRecyclerView.setVisibility(View.GONE);
        mapSearchHeaderBottomBackgroundView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Gives the cancel button a listener that only closes the categories panel.
     */
    private void initTutteLeCategorieDialog() {
        mapSearchHeaderBottomAnnulla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goneTutteLeCategorieDialog();
            }
        });
    }

    /**
     * The fragment's onClick handles all these views by id. allZones sends taps to the
     * map_search_txt_before case, and txtAllAirport to map_search_txt_all_airport.
     */
    void assignListeners() {
        txtT1.setOnClickListener(this);
        txtT2.setOnClickListener(this);
        txtT3.setOnClickListener(this);
        txtT5.setOnClickListener(this);
        txtA.setOnClickListener(this);
        txtB.setOnClickListener(this);
        txtT1AfterZone.setOnClickListener(this);
        txtT3AfterZone.setOnClickListener(this);
        txtC.setOnClickListener(this);
        txtD.setOnClickListener(this);
        txtE.setOnClickListener(this);
        map_search_txt_clear_filter.setOnClickListener(this);
        allZones.setOnClickListener(this);
        mapSearchImgArrow.setOnClickListener(this);
        mapSearchHeaderBottomAnnulla.setOnClickListener(this);
        mapSearchTxtAllCategories.setOnClickListener(this);
        mapSearchImgArrowCategories.setOnClickListener(this);
        rl_promo.setOnClickListener(this);
        txtAllAirport.setOnClickListener(this);
    }

}
