/*
 * Shows a point-of-interest search screen that filters by free text, by airport area and by
 * category, and hands a chosen result on to either a map screen or a navigation screen. onCreate
 * reads the creation arguments written by newInstance. onCreateView binds the views, injects
 * Retrofit and SharedPreferences, wires the listeners and starts a categories presenter. Each
 * filter change writes one of the shared fields text, selectedBuiding, selectedSide or POICategory
 * and then calls callRequest, which builds a fresh search presenter from those fields. Presenters
 * answer through updateView or showConnectionError; updateView refills the result and category
 * lists exposed by the communicator getters and notifies the two adapters. The area and category
 * panels are toggled so that opening one through its arrow closes the other.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.domain.controllers.communicator.MapSearchCommunicator;
import com.cytalia.adr.domain.models.Categories;
import com.cytalia.adr.domain.models.CategoriesModel;
import com.cytalia.adr.domain.models.POISearchModel;
import com.cytalia.adr.domain.models.Poi;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.impl.CategoriesPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.POISearchPresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.adapters.SearchMapCategoriesAdapter;
import com.cytalia.adr.presentation.ui.adapters.SearchMapResultAdapter;
import com.cytalia.adr.presentation.utils.ErrorHandler;
import com.cytalia.adr.presentation.utils.Keyboard;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

import org.piwik.sdk.TrackHelper;

import retrofit2.Retrofit;

/**
 * Serves as the communicator handed to both adapters, as the callback for whichever presenter is
 * current, as the click listener for the area labels, and as the toolbar configurer for the host
 * activity.
 */
public class MapSearchFragment extends Fragment implements MapSearchCommunicator, MainPresenter.PresenterCallBack, View.OnClickListener, ActionBar {
    private static final String TAG = MapSearchFragment.class.getName();
    /**
     * Bound views are assigned by the generated binder in onCreateView and set to null by the
     * unbinder in onDestroy; code that may run later, such as a posted runnable, has to check them
     * for null.
     */
    @BindView(R.id.loading_layout)
    LinearLayout loading_layout;
    @BindView(R.id.map_search_layout_header)
    RelativeLayout mapSearchLayoutHeader;
    @BindView(R.id.img_searchview)
    ImageView img_searchview;
    @BindView(R.id.map_no_data_error)
    TextView txtNoDataError;
    @BindView(R.id.map_search_fragment_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.map_search_server_error)
    LinearLayout lvServerError;
    @BindView(R.id.map_search_layout_area)
    RelativeLayout mapSearchLayoutArea;
    @BindView(R.id.map_search_img_arrow)
    ImageView mapSearchImgArrow;
    @BindView(R.id.map_search_img_arrow_categories)
    ImageView mapSearchImgArrowCategories;
    @BindView(R.id.map_search_fragment_categories_recycler_view)
    RecyclerView mapSearchCategoriesRecyclerView;
    @BindView(R.id.map_search_header_bottom_annulla)
    Button mapSearchHeaderBottomAnnulla;
    @BindView(R.id.map_search_header_bottom_conferma)
    Button mapSearchHeaderBottomConferma;
    @BindView(R.id.map_search_header_bottom_backgroundView)
    View mapSearchHeaderBottomBackgroundView;
    @BindView(R.id.map_search_edt_search)
    SearchView mapSearchEdtSearch;

    /**
     * Null until onCreateView injects it through the application's api component, so no presenter
     * can be built before the view exists.
     */
    @Inject
    Retrofit retrofit;

    /**
     * Set in onCreate by casting the host, so the fragment works only inside MainActivity, whose
     * toolbar fields actionBar changes.
     */
    MainActivity activity;
    /**
     * Holds the latest search response passed to updateView.
     */
    POISearchModel poiSearchModel;

    /**
     * Created in onCreate and refilled in place by updateView. The setters replace the reference
     * and updateView calls clear() on these lists, so the setters need non-null lists.
     */
    ArrayList<Poi> eatAndDrinkSearches;
    ArrayList<Poi> poiList;
    ArrayList<Categories> categories;

    /**
     * Communicator accessors; updateView refills these lists and then passes the same instances
     * back through the setters.
     */
    @Override
    public ArrayList<Poi> getPoiListSearchModel() {
        return poiList;
    }

    @Override
    public void setPoiListSearchModel(ArrayList<Poi> poiList) {
        this.poiList = poiList;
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
    public ArrayList<Poi> getResultItems() {
        return eatAndDrinkSearches;
    }

    @Override
    public void setResultItems(ArrayList<Poi> eatAndDrinkSearches) {
        this.eatAndDrinkSearches = eatAndDrinkSearches;
    }

    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Both adapters are created in onCreateView with this fragment as their communicator, and
     * updateView notifies them after each refill.
     */
    SearchMapResultAdapter resultAdapter;
    SearchMapCategoriesAdapter categoriesAdapter;

    /**
     * Read from the POI_from_id argument; in navigation mode it is compared with the tapped
     * result's ID.
     */
    int poiToID;
    /**
     * Current search filters read by callRequest. Null means the filter is not applied. Values
     * persist across requests, so each change combines with the filters already set. selectedSide
     * is set to landside or airside only by taps on the T labels in onClick.
     */
    String POICategory;
    String selectedSide;
    String selectedBuiding;
    String text;
    /**
     * Holds the categories presenter from onCreateView until the first callRequest, then the most
     * recent search presenter.
     */
    MainPresenter mainPresenter;
    /**
     * Area labels whose taps assignListeners routes to onClick, which turns each tap into side and
     * building filters.
     */
    @BindView(R.id.map_search_txt_before)
    TextView allZones;
    @BindView(R.id.map_search_txt_before2)
    TextView allAreas;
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
    @BindView(R.id.map_search_txt_t1)
    TextView txtT1;
    @BindView(R.id.map_search_txt_t2)
    TextView txtT2;
    @BindView(R.id.map_search_txt_t3)
    TextView txtT3;
    @BindView(R.id.map_search_txt_t5)
    TextView txtT5;
    @BindView(R.id.map_search_txt_t1_after_zone)
    TextView txtT1AfterZone;
    @BindView(R.id.map_search_txt_t3_after_zone)
    TextView txtT3AfterZone;
    @BindView(R.id.select_nearest_poi)
    TextView selectNearestPOI;

    @BindView(R.id.map_search_txt_all_airport)
    TextView txtAllAirport;
    @BindView(R.id.map_search_txt_all_categories)
    TextView mapSearchTxtAllCategories;
    @BindView(R.id.map_search_txt_clear_filter)
    TextView map_search_txt_clear_filter;

    /**
     * Injected together with retrofit; read for the language code, default EN, and for the
     * deviceUserId sent with each search.
     */
    @Inject
    SharedPreferences sharedPreferences;

    /**
     * fragmentFromFlag picks the destination in openSearchMapResult: 0 opens the map, 1 opens
     * navigation, and any other value ignores taps. travelMode is forwarded unchanged to
     * navigation.
     */
    int fragmentFromFlag;
    String travelMode;

    /**
     * Filled by the binder from the same white resource; showGradiant builds the header background
     * from startColor alone.
     */
    @BindColor(R.color.white) int endColor;
    @BindColor(R.color.white) int startColor;
    private Unbinder unbinder;

    /**
     * ToPoi is the serialized destination from the arguments and is passed on to navigation. flag
     * mirrors get_nearest_poi, but onCreateView and actionBar re-read that value from the
     * arguments.
     */
    Poi ToPoi;
    int flag;


    /**
     * Stores every creation parameter in the arguments bundle so the values survive fragment
     * recreation. onCreate and actionBar read them back by these same keys, so renaming a key here
     * means changing it there too. toplainpoi may be null and is stored as a Serializable.
     */
    public static MapSearchFragment newInstance(int fragment_from, int POI_fromId, int getNearestPoi, String travelMode, Poi toplainpoi) {
        MapSearchFragment fragment = new MapSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fragment_from", fragment_from);
        bundle.putInt("POI_from_id", POI_fromId);
        bundle.putInt("get_nearest_poi", getNearestPoi);
        bundle.putString("TRAVEL_MODE", travelMode);
        bundle.putSerializable("dest",toplainpoi);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Requires arguments from newInstance, because getArguments() is dereferenced directly, and a
     * MainActivity host. The lists are created here rather than in onCreateView, so they persist
     * if the view is rebuilt.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        this.activity = (MainActivity) getActivity();
        fragmentFromFlag = getArguments().getInt("fragment_from");
        poiToID = getArguments().getInt("POI_from_id");
        flag = getArguments().getInt("get_nearest_poi");
        travelMode = getArguments().getString("TRAVEL_MODE");
        ToPoi = (Poi) getArguments().getSerializable("dest");

        eatAndDrinkSearches = new ArrayList<>();
        poiList = new ArrayList<>();
        categories = new ArrayList<>();

        Log.e("MapSearchFragment","Name: "+fragmentFromFlag+" "+ poiToID +" "+flag+" "+travelMode+" "+ ToPoi);

        // Reports a screen view to the Piwik tracker held by the application, using the localized
        // poi_search string in both the path and the title.
        String PoiSearchLocName = RsrcMngr.getStr("poi_search");
        TrackHelper.track().screen("/screen/"+ PoiSearchLocName).title("screen/"+ PoiSearchLocName).with(((ADRApp) activity.getApplication()).getTracker());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here. Binding must come before every call below that touches a view.
        // Injection must come before the categories presenter is built, because that reads
        // retrofit and sharedPreferences.
        View view = inflater.inflate(R.layout.fragment_map_searchv3, container, false);
        unbinder = ButterKnife.bind(this,view);
        ((ADRApp) activity.getApplication()).getApiComponent().inject(this);

        // Both calls need bound views; actionBar runs again on each onResume.
        showGradiant();
        actionBar();

        assignListeners();

        // A value of 1 uses GONE, which removes the label from layout; any other value uses
        // INVISIBLE, which hides it but keeps its space.
        int flag = getArguments().getInt("get_nearest_poi");
        if(flag ==  1){
            selectNearestPOI.setVisibility(View.GONE);
        }else{
            selectNearestPOI.setVisibility(View.INVISIBLE);
        }

        // The error panel starts hidden, and the no-data prompt set below shows until a response
        // arrives.
        lvServerError.setVisibility(View.GONE);
        // A fixed size lets each list skip resizing itself when its adapter contents change. Each
        // list gets its own LinearLayoutManager because a layout manager can be attached to only
        // one RecyclerView.
        recyclerView.setHasFixedSize(true);
        mapSearchCategoriesRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(mLayoutManager);
        mapSearchCategoriesRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

        resultAdapter = new SearchMapResultAdapter(MapSearchFragment.this);
        categoriesAdapter = new SearchMapCategoriesAdapter(MapSearchFragment.this);
        mapSearchCategoriesRecyclerView.setAdapter(categoriesAdapter);
        recyclerView.setAdapter(resultAdapter);

        // The arrow and the area summary label both toggle the area panel.
        mapSearchImgArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                areaSearchArrowClicked();
            }
        });
        txtAllAirport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                areaSearchArrowClicked();
            }
        });
        // The results list is hidden before the toggle; if the toggle closes the category panel,
        // goneTutteLeCategorieDialog shows the results again.
        mapSearchImgArrowCategories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.setVisibility(View.GONE);
                CategorySearchArrowClicked();
            }
        });
        mapSearchTxtAllCategories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.setVisibility(View.GONE);
                CategorySearchArrowClicked();
            }
        });

        searchViewColor();

        // The first presenter fetches categories, with this fragment as its callback and the
        // stored language, default EN, passed as is.
        mainPresenter = new CategoriesPresenterImpl(retrofit,null,sharedPreferences.getString("language", "EN"), MapSearchFragment.this);
        // Until the first response, the no-data label shows the select_search_criteria prompt;
        // updateView hides it.
        txtNoDataError.setVisibility(View.VISIBLE);
        txtNoDataError.setText(RsrcMngr.getStr("select_search_criteria"));

        RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources((ViewGroup) view);

        // Only the cancel button gets its listener here; the confirm listener is set later, by
        // selectCategory.
        initTutteLeCategorieDialog();

        return view;
    }

    /**
     * Hides the drawer entry while this screen is shown; the menu must contain action_menu_drawer,
     * or findItem returns null.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.findItem(R.id.action_menu_drawer).setVisible(false);
    }


    /**
     * Toggles the area panel based on its current visibility. Opening it points the area arrow up,
     * resets the category arrow, bolds the clear-filter label and closes the category panel, so
     * these toggles never leave both panels open. Closing only hides the panel and flips the arrow
     * back.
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
            map_search_txt_clear_filter.setTypeface(null, Typeface.BOLD);
            goneTutteLeCategorieDialog();
        }
    }

    /**
     * Mirror of areaSearchArrowClicked for the category panel. Opening it shows the panel with its
     * buttons and closes the area panel. Closing hides them and, through
     * goneTutteLeCategorieDialog, makes the results list visible again.
     */
    void CategorySearchArrowClicked() {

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

    /**
     * Both branches leave the SearchView's close button hidden. true gives it centered
     * wrap-content params; false collapses it to 0 by 0 and shows img_searchview instead.
     */
    void showClearSearchViewTool(boolean show) {

        if (show) {
            ImageView closeButton = (ImageView) mapSearchEdtSearch.findViewById(R.id.search_close_btn);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            closeButton.setLayoutParams(layoutParams);
            closeButton.setVisibility(View.GONE);
        } else {
            ImageView closeButton = (ImageView) mapSearchEdtSearch.findViewById(R.id.search_close_btn);
            closeButton.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            closeButton.setVisibility(View.GONE);
            img_searchview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Configures the SearchView, plus its inner text field and close button, which are found by
     * the appcompat ids search_src_text and search_close_btn. setIconified(false) keeps the field
     * expanded, and clearFocus stops it from taking focus, and raising the keyboard, at start.
     */
    private void searchViewColor() {

        mapSearchEdtSearch.setIconified(false);
        mapSearchEdtSearch.clearFocus();

        final EditText searchEditText = (EditText) mapSearchEdtSearch.findViewById(R.id.search_src_text);


        ImageView closeButton = (ImageView) mapSearchEdtSearch.findViewById(R.id.search_close_btn);
        closeButton.setVisibility(View.GONE);

        // Gaining focus empties the hint and closes the category panel; losing focus restores the
        // placeholder string.
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                if (hasFocus == true) {
                    mapSearchEdtSearch.setQueryHint("");
                    goneTutteLeCategorieDialog();
                } else {
                    mapSearchEdtSearch.setQueryHint(getResources().getString(R.string.POISearchViewControllerAreaSearchPlaceholder));
                }
            }
        });

        searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goneTutteLeCategorieDialog();
            }
        });
        mapSearchEdtSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Returning false leaves submission to SearchView's default handling; no request
                // is sent here because each text change has already sent one.
                return false;

            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Both branches pass false, so every change keeps the close button collapsed and
                // img_searchview shown.
                if (newText.length() > 0) {
                    showClearSearchViewTool(false);
                } else {
                    showClearSearchViewTool(false);
                }

                // Every change sends a request. Clearing the text sets text to null; if no
                // category or building is selected, the early branch requests the unfiltered
                // search, and otherwise the later call requests with the remaining filters. Typing
                // "caf" sends three requests: "c", then "ca", then "caf".
                if (newText.equals("")) {

                    text = null;
                    if (POICategory == null && selectedBuiding == null) {
                        POICategory = null;
                        callRequest();
                        return false;
                    }
                } else {
                    text = newText;
                }

                callRequest();


                return false;
            }
        });

        // The text and the hint share colorPrimaryBlueDark.
        searchEditText.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryBlueDark));
        searchEditText.setHintTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryBlueDark));

        // The close button stays collapsed and hidden. Its click handler clears the text, which
        // calls onQueryTextChange with an empty string and so sends a new request.
        closeButton.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        closeButton.setImageResource(R.drawable.ic_close_vect);
        closeButton.setVisibility(View.GONE);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchEditText.setText("");
                hideKeyBoard();
            }
        });

        // Tapping the search icon resends a request with the current filters unchanged.
        img_searchview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callRequest();

            }
        });
    }


    /**
     * actionBar runs before super, so the toolbar is set up again whenever this screen resumes,
     * for example after the map or navigation fragment is popped off the back stack.
     */
    @Override
    public void onResume() {
        actionBar();
        super.onResume();

    }

    /**
     * Each call builds a new POISearchPresenterImpl from the current filter fields and stores it
     * in mainPresenter. The previous search presenter is released first, and only the most recent
     * presenter is reachable for onDestroy. A missing deviceUserId is sent as "".
     */
    private void callRequest() {
        Log.e("CallRequest","CallRequest");
        // The categories presenter from onCreateView fails this test, so it is replaced without
        // onDestroy being called on it.
        if (mainPresenter instanceof POISearchPresenterImpl) {
            mainPresenter.onDestroy();
        }
        // The FCO argument, both false flags and both nulls are passed through unchanged, and the
        // presenter reports back through this fragment's callbacks.
        mainPresenter = new POISearchPresenterImpl(
                retrofit,
                "FCO",
                POICategory,
                text,
                selectedBuiding,
                selectedSide,
                false,
                null,
                null,
                sharedPreferences.getString("deviceUserId", ""),
                sharedPreferences.getString("language", "EN"),
                false,
                MapSearchFragment.this
        );

    }

    /**
     * Hides the keyboard, then replaces the fragment container and adds the transaction to the
     * back stack, so back returns here. Mode 0 opens the map for the tapped POI. Mode 1 opens
     * navigation with the tapped POI's ID and floor together with poiToID, travelMode and ToPoi.
     */
    @Override
    public void openSearchMapResult(Poi poi) {

        hideKeyBoard();


        if (fragmentFromFlag == 0) {
            activity.getSupportFragmentManager().
                    beginTransaction().addToBackStack(null)
                    .replace(R.id.fragment_container,
                            AirportMapFragment.newInstance(poi, 1,null,0,0,null,null,null))
                    .commit();
        } else if (fragmentFromFlag == 1) {

            // Tapping the POI already held in poiToID does nothing; with poiToID 42, for example,
            // a result whose ID is 42 opens no screen.
            if (poiToID != poi.attributes.ID) {
                // donot show in selection

                activity.getSupportFragmentManager().
                        beginTransaction().addToBackStack(null)
                        .replace(R.id.fragment_container,
                                NavigationFragment.newInstance(poi.attributes.ID, poiToID,null,travelMode, ToPoi,poi.attributes.Floor))
                        .commit();
            }
        }
    }

    /**
     * Does not filter at once. Each call replaces the confirm button's listener, so the category
     * from the last selectCategory call is the one applied when confirm is tapped. Confirming the
     * all_categories entry, matched ignoring case, sets POICategory to null; any other value
     * becomes the category filter.
     */
    @Override
    public void selectCategory(final String categoria, String title) {

        mapSearchHeaderBottomConferma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading overlay shown here is hidden by updateView or showConnectionError
                // once the presenter answers.
                loading_layout.setVisibility(View.VISIBLE);
                mapSearchTxtAllCategories.setText(categoria);
                mapSearchTxtAllCategories.setTypeface(null, Typeface.BOLD);
                CategorySearchArrowClicked();

                if (categoria.equalsIgnoreCase(RsrcMngr.getStr("all_categories"))) {
                    POICategory =null;
                } else {
                    POICategory = categoria;
                }
                callRequest();
            }
        });

    }

    /**
     * Hides the loading overlay, then hands the error display to ErrorHandler with this class's
     * name and both flags false.
     */
    @Override
    public void showConnectionError(Throwable error) {
        loading_layout.setVisibility(View.GONE);
        ErrorHandler.handleNoDataAvailableError(error, activity, getClass().getName(), false, false, null, null);
    }

    /**
     * Loading is shown and hidden directly through loading_layout in onClick, selectCategory,
     * updateView and showConnectionError, so this callback does nothing.
     */
    @Override
    public void showLoading(boolean loading) {
    }

    /**
     * Handles both presenter payloads by checking the payload's class. The loading overlay is
     * hidden for any payload, even one that matches neither type.
     */
    @Override
    public void updateView(Object data) {
        loading_layout.setVisibility(View.GONE);
        if (data instanceof POISearchModel) {
            txtNoDataError.setVisibility(View.GONE);
            poiSearchModel = (POISearchModel) data;

            // A null model, a null poi list and an empty poi list all take the no-result branch,
            // which hides the results list; the results branch shows it again.
            if(poiSearchModel != null && poiSearchModel.poi != null && poiSearchModel.poi.size() >0){
                Log.e("Response","ReS: "+poiSearchModel.toString());
                recyclerView.setVisibility(View.VISIBLE);
                // The lists are cleared and refilled in place rather than replaced, so the
                // instances seen through the getters stay the same. Each list gets its own copy of
                // the response, and both are sorted with the same name comparator.
                eatAndDrinkSearches.clear();
                eatAndDrinkSearches.addAll(poiSearchModel.poi);

                poiList.clear();
                poiList.addAll(poiSearchModel.poi);
                setPoiListSearchModel(poiList);

                Collections.sort(poiList, Poi.EatAndDrinkNameComparator);
                Collections.sort(eatAndDrinkSearches, Poi.EatAndDrinkNameComparator);

                setResultItems(eatAndDrinkSearches);

                // The adapter is notified after sorting so rows bind in sorted order; the list
                // then scrolls back to the first result for the new query.
                resultAdapter.notifyDataSetChanged();
                recyclerView.smoothScrollToPosition(0);
            }else{

                // INVISIBLE keeps the list's space while the no_search_result text shows in its
                // place.
                txtNoDataError.setVisibility(View.VISIBLE);
                txtNoDataError.setText(RsrcMngr.getStr("no_search_result"));
                recyclerView.setVisibility(View.INVISIBLE);

            }

        }

        if (data instanceof CategoriesModel) {
            txtNoDataError.setVisibility(View.GONE);
            CategoriesModel model = (CategoriesModel) data;
            // The received categories are sorted first, and the all_categories entry is inserted
            // at index 0 afterwards, so it stays first whatever the comparator does. Its label is
            // the same string selectCategory checks to clear the filter. Two received categories,
            // for example, give three rows: the all entry followed by the two in sorted order.
            categories.clear();
            categories.addAll(model.categories);
            Collections.sort(categories, Categories.CategoryDescriptionComparator);

            Categories categories1 = new Categories();
            Categories.Attributes attributes = categories1.new Attributes(RsrcMngr.getStr("all_categories"), RsrcMngr.getStr("all_categories"));
            categories.add(0, new Categories(attributes));
            setCategoriesItems(categories);

            categoriesAdapter.notifyDataSetChanged();
            Log.d(TAG, data.toString());

        }

    }

    /**
     * Posting defers the background change until after the header has been laid out. Because the
     * runnable may run after unbind, it checks the header for null. Both gradient stops use
     * startColor, so the result is one flat color.
     */
    void showGradiant() {

        mapSearchLayoutHeader.post(new Runnable() {
            @Override
            public void run() {

                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{startColor, startColor});

                if (mapSearchLayoutHeader != null) {
                    mapSearchLayoutHeader.setBackground(gradientDrawable);
                }

            }
        });
    }

    /**
     * Every tap shows the loading overlay and ends with a request. The T labels set selectedSide
     * before selectBuidling runs, which matters because its T1 and T3 branches read selectedSide.
     * Labels A to E, allZones, allAreas and clear-filter keep the previous side. For example, the
     * T3 after-zone label sets airside; if its text is T3, selectBuidling bolds txtT3AfterZone and
     * returns T3.
     */
    @Override
    public void onClick(View v) {
        loading_layout.setVisibility(View.VISIBLE);
        switch (v.getId()) {
            case R.id.map_search_txt_a:
                selectedBuiding = selectBuidling(txtA.getText().toString());
                break;
            case R.id.map_search_txt_b:
                selectedBuiding = selectBuidling(txtB.getText().toString());
                break;
            case R.id.map_search_txt_c:
                selectedBuiding = selectBuidling(txtC.getText().toString());
                break;
            case R.id.map_search_txt_d:
                selectedBuiding = selectBuidling(txtD.getText().toString());
                break;
            case R.id.map_search_txt_e:
                selectedBuiding = selectBuidling(txtE.getText().toString());
                break;
            case R.id.map_search_txt_t1:
                selectedSide = "landside";
                selectedBuiding = selectBuidling(txtT1.getText().toString());
                break;
            case R.id.map_search_txt_t2:
                selectedSide = "landside";
                selectedBuiding = selectBuidling(txtT2.getText().toString());
                break;
            case R.id.map_search_txt_t3:
                selectedSide = "landside";
                selectedBuiding = selectBuidling(txtT3.getText().toString());
                break;
            case R.id.map_search_txt_t5:
                selectedSide = "landside";
                selectedBuiding = selectBuidling(txtT5.getText().toString());
                break;
            case R.id.map_search_txt_t1_after_zone:
                selectedSide = "airside";
                selectedBuiding = selectBuidling(txtT1AfterZone.getText().toString());
                break;
            case R.id.map_search_txt_t3_after_zone:
                selectedSide = "airside";
                selectedBuiding = selectBuidling(txtT3AfterZone.getText().toString());
                break;
            case R.id.map_search_txt_before:
                selectedBuiding = selectBuidling(allZones.getText().toString());
                break;
            case R.id.map_search_txt_before2:
                selectedBuiding = selectBuidling(allAreas.getText().toString());
                break;
            case R.id.map_search_txt_clear_filter:
                selectedBuiding = selectBuidling(map_search_txt_clear_filter.getText().toString());
                break;

            default:
                break;
        }

        callRequest();
    }

    /**
     * Only the area labels route to onClick; the arrows and summary labels get their own listeners
     * in onCreateView.
     */
    void assignListeners() {

        txtT1.setOnClickListener(this);
        txtT2.setOnClickListener(this);
        txtT3.setOnClickListener(this);
        txtT5.setOnClickListener(this);

        txtA.setOnClickListener(this);
        txtB.setOnClickListener(this);
        txtC.setOnClickListener(this);
        txtD.setOnClickListener(this);
        txtE.setOnClickListener(this);

        txtT1AfterZone.setOnClickListener(this);
        txtT3AfterZone.setOnClickListener(this);

        allAreas.setOnClickListener(this);
        allZones.setOnClickListener(this);

        map_search_txt_clear_filter.setOnClickListener(this);
    }

    /**
     * Releases the current presenter, then clears the bindings. unbinder is set in onCreateView
     * and the binder throws if unbind runs twice, so this must run once, after a view has been
     * created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mainPresenter != null) {
            mainPresenter.onDestroy();
        }

        unbinder.unbind();
    }


    /**
     * Sets up the host toolbar and status bar for this screen; it runs from onCreateView and again
     * on every onResume. A get_nearest_poi value of 1 chooses the selezionaPuntoPartenza title and
     * hides the nearest-POI label; any other value uses search_the_store.
     */
    @Override
    public void actionBar() {

        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(false);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        activity.toolbarIcon.setVisibility(View.GONE);
        activity.flightTxtCode.setVisibility(View.GONE);
        activity.fragmentTitleTxt.setVisibility(View.VISIBLE);

        int flag = getArguments().getInt("get_nearest_poi");

        if(flag ==  1){
            selectNearestPOI.setVisibility(View.GONE);
            String fragmentTitle = getResources().getString(R.string.selezionaPuntoPartenza);
            activity.fragmentTitleTxt.setText(fragmentTitle);
        }else{
            String fragmentTitle = getResources().getString(R.string.search_the_store);
            activity.fragmentTitleTxt.setText(fragmentTitle);
        }

        mapSearchEdtSearch.setQueryHint(getResources().getString(R.string.POISearchViewControllerAreaSearchPlaceholder));


        activity.flightTxtCodeShared.setVisibility(View.GONE);
        activity.flightTxtCode.setVisibility(View.GONE);
        activity.flightTxtCodeShared.setVisibility(View.GONE);

        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark)));
        // setStatusBarColor exists from API 21 on, and the window must draw system bar backgrounds
        // for the color to show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //status and navigation bar
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark));
        }
    }


    /**
     * Uses the window token of the fragment's root view, so it needs a live view; getView() is
     * null before onCreateView and after the view is destroyed.
     */
    void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        View v = getView();

        // Hide the keyboard
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Maps a label's text to the building filter and updates the area summary and label weights,
     * after first toggling the area panel through areaSearchArrowClicked. T1, T2, T3, T5 and A to
     * E return themselves and bold their label. T1A returns T1A but shows T1. Zones returns Zones.
     * Areas returns an empty string. The all_airport string and any other text return null. The T1
     * and T3 branches need selectedSide to be non-null.
     */
    private String selectBuidling(String building) {

        areaSearchArrowClicked();
        String selected = building;
        if (building.equals("T1")) {
            map_search_txt_clear_filter.setTypeface(null, Typeface.NORMAL);
            txtAllAirport.setText(selected);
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
            allAreas.setTypeface(null, Typeface.NORMAL);
            allZones.setTypeface(null, Typeface.BOLD);

            // With selectedSide airside, T1 bolds txtT1AfterZone and leaves txtT1 normal; any
            // other side does the reverse.
            if ( selectedSide.equals("airside")) {
                txtT1AfterZone.setTypeface(null, Typeface.BOLD);
                txtT1.setTypeface(null, Typeface.NORMAL);
            } else {
                txtT1AfterZone.setTypeface(null, Typeface.NORMAL);
                txtT1.setTypeface(null, Typeface.BOLD);
            }


        } else if (building.equals("T2")) {
            map_search_txt_clear_filter.setTypeface(null, Typeface.NORMAL);
            txtAllAirport.setText(selected);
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
            allAreas.setTypeface(null, Typeface.NORMAL);
            allZones.setTypeface(null, Typeface.BOLD);
        } else if (building.equals("T3")) {
            map_search_txt_clear_filter.setTypeface(null, Typeface.NORMAL);
            txtAllAirport.setText(selected);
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
            allAreas.setTypeface(null, Typeface.NORMAL);
            allZones.setTypeface(null, Typeface.BOLD);

            if ( selectedSide.equals("airside")) {
                txtT3AfterZone.setTypeface(null, Typeface.BOLD);
                txtT3.setTypeface(null, Typeface.NORMAL);
            } else {
                txtT3AfterZone.setTypeface(null, Typeface.NORMAL);
                txtT3.setTypeface(null, Typeface.BOLD);
            }


        } else if (building.equals("T5")) {
            map_search_txt_clear_filter.setTypeface(null, Typeface.NORMAL);
            txtAllAirport.setText(selected);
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
            allAreas.setTypeface(null, Typeface.NORMAL);
            allZones.setTypeface(null, Typeface.BOLD);
        } else if (building.equals("A")) {
            map_search_txt_clear_filter.setTypeface(null, Typeface.NORMAL);
            txtAllAirport.setText(selected);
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
            allAreas.setTypeface(null, Typeface.NORMAL);
            allZones.setTypeface(null, Typeface.BOLD);
        } else if (building.equals("B")) {

            map_search_txt_clear_filter.setTypeface(null, Typeface.NORMAL);
            txtAllAirport.setText(selected);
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
            allAreas.setTypeface(null, Typeface.NORMAL);
            allZones.setTypeface(null, Typeface.BOLD);
        } else if (building.equals("C")) {
            map_search_txt_clear_filter.setTypeface(null, Typeface.NORMAL);
            txtAllAirport.setText(selected);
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
            allAreas.setTypeface(null, Typeface.NORMAL);
            allZones.setTypeface(null, Typeface.BOLD);
        } else if (building.equals("D")) {
            map_search_txt_clear_filter.setTypeface(null, Typeface.NORMAL);
            txtAllAirport.setText(selected);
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
            allAreas.setTypeface(null, Typeface.NORMAL);
            allZones.setTypeface(null, Typeface.BOLD);
        } else if (building.equals("E")) {
            map_search_txt_clear_filter.setTypeface(null, Typeface.NORMAL);
            txtAllAirport.setText(selected);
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
            allAreas.setTypeface(null, Typeface.NORMAL);
            allZones.setTypeface(null, Typeface.BOLD);
        } else if (building.equals("T1A")) {

            map_search_txt_clear_filter.setTypeface(null, Typeface.NORMAL);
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
            allAreas.setTypeface(null, Typeface.NORMAL);
            allZones.setTypeface(null, Typeface.BOLD);
        } else if (building.equals("Zones")) {

            // Unlike the other branches, Zones leaves the allAreas and allZones weights unchanged.
            map_search_txt_clear_filter.setTypeface(null, Typeface.BOLD);
            txtAllAirport.setText(selected);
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
        } else if (building.equals("Areas")) {

            map_search_txt_clear_filter.setTypeface(null, Typeface.BOLD);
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
            allAreas.setTypeface(null, Typeface.BOLD);
            allZones.setTypeface(null, Typeface.BOLD);
            // Areas sends an empty building string while the all_airport text sends null;
            // callRequest passes either value as it is.
            selected = "";
        } else if (building.equals(RsrcMngr.getStr("all_airport"))) {

            // Reached only after every literal text has failed to match, so an all_airport string
            // equal to one of those texts would take the earlier branch.
            map_search_txt_clear_filter.setTypeface(null, Typeface.BOLD);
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
            allAreas.setTypeface(null, Typeface.NORMAL);
            allZones.setTypeface(null, Typeface.BOLD);
            selected = null;
        } else {
            selected = null;
        }
        return selected;
    }

    /**
     * Shows the category panel with its buttons and backdrop. It does not hide the results list;
     * the category arrow listeners do that before calling the toggle.
     */
    private void showTutteLeCategorieDialog() {
        mapSearchHeaderBottomAnnulla.setVisibility(View.VISIBLE);
        mapSearchHeaderBottomConferma.setVisibility(View.VISIBLE);
        mapSearchCategoriesRecyclerView.setVisibility(View.VISIBLE);
        mapSearchHeaderBottomBackgroundView.setVisibility(View.VISIBLE);
    }

    /**
     * Besides hiding the category panel, this always makes the results list VISIBLE. Each close,
     * including focus on or a click in the search field, shows the list again whatever updateView
     * last set.
     */
    private void goneTutteLeCategorieDialog() {
        mapSearchHeaderBottomAnnulla.setVisibility(View.GONE);
        mapSearchHeaderBottomConferma.setVisibility(View.GONE);
        mapSearchCategoriesRecyclerView.setVisibility(View.GONE);
        mapSearchHeaderBottomBackgroundView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Cancel only closes the panel; the confirm listener from the last selectCategory call stays
     * in place and POICategory is unchanged.
     */
    private void initTutteLeCategorieDialog() {
        mapSearchHeaderBottomAnnulla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goneTutteLeCategorieDialog();
            }
        });
    }
}
