/*
 * Shows a user's favorite points of interest for one category, requested through two presenters
 * and merged into one sorted list. newInstance stores an int flag in the arguments, and
 * onCreateView reads it to pick the category. onCreateView then binds the views, injects retrofit
 * and sharedPreferences through the application's component, builds the RecyclerView adapter and
 * creates the presenters. Their answers come back through updateView or showConnectionError, which
 * switch between the loading, error and no-data views and append results to Original.
 * openSearchMapResult swaps in a detail fragment, and onDestroy releases the presenters and the
 * view bindings.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.communicator.EatAndDrinkCommunicator;
import com.cytalia.adr.domain.models.Categories;
import com.cytalia.adr.domain.models.POISearchModel;
import com.cytalia.adr.domain.models.Poi;
import com.cytalia.adr.domain.models.UnLikeItemDetailsModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.impl.LikeItemDetailsPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.POIFavoritesPresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.adapters.FavoritesResultAdapter;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class FavoritesShoppingFragment extends Fragment implements EatAndDrinkCommunicator,
        MainPresenter.PresenterCallBack {
    private RecyclerView.LayoutManager mLayoutManager;
    private Unbinder unbinder;
    POISearchModel poiSearchModel;
    UnLikeItemDetailsModel unLikeItemDetailsModel;

    @BindView(R.id.favorites_shopping_no_data_error)
    TextView txt_no_data_error;

    @BindView(R.id.favorites_shopping_fragment_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.map_search_server_error)
    LinearLayout map_search_server_error;
    @BindView(R.id.loading_layout)
    LinearLayout loading_layout;
    @BindView(R.id.map_search_header)
    LinearLayout mapSearchHandler;
    /**
     * Read from the arguments in onCreateView, where 604 selects "eat_drink" and 603 selects
     * "shopping"; it is also passed on to the detail fragment.
     */
    int flag;

    FavoritesResultAdapter resultAdapter;
    MainActivity activity;

    String category;
    /**
     * Set to the CIA favorites presenter first and replaced by an unlike presenter in each
     * deleteItemSelected; onDestroy releases whichever one it holds at that point.
     */
    MainPresenter mainPresenter;
    private MainPresenter fcoPresenter;

    @Inject
    Retrofit retrofit;
    /**
     * Collects the items of every non-empty response; it is recreated empty in each onCreateView
     * before any request is made.
     */
    ArrayList<Poi> Original;
    boolean error;

    private static final String TAG = FavoritesShoppingFragment.class.getName();
    @Inject
    SharedPreferences sharedPreferences;

    public FavoritesShoppingFragment() {
    }

    /**
     * The fragment must be created here rather than with the empty constructor: onCreateView reads
     * the flag from the arguments, and without them getArguments() returns null.
     */
    public static FavoritesShoppingFragment newInstance(int flag) {
        FavoritesShoppingFragment fragment = new FavoritesShoppingFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("EAT_AND_DRNK_SHOOPING_FLAG", flag);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The host must be a MainActivity or this cast throws; the reference is used later for the
        // application, the layout manager and fragment transactions.
        activity = ((MainActivity) getActivity());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_favorites_shopping, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        flag = getArguments().getInt("EAT_AND_DRNK_SHOOPING_FLAG");
        // For any other flag, category stays null and is passed to the presenters as null.
        if (flag == 604) {
            category = "eat_drink";
        } else if (flag == 603) {
            category = "shopping";
        }
        // Injection has to run before connectToGetFCOData, which reads both retrofit and
        // sharedPreferences.
        ADRApp app = (ADRApp) activity.getApplication();
        app.getApiComponent().inject(this);
        error = false;
        // Starts in the loading state; only updateView or showConnectionError hide the loading
        // layout again.
        txt_no_data_error.setVisibility(View.GONE);
        loading_layout.setVisibility(View.VISIBLE);
        // Original has to exist before the presenters are created, because updateView appends to
        // it.
        Original = new ArrayList<>();
        setupList();
        connectToGetFCOData();
        RsrcMngr rsrc = RsrcMngr.getInstance((AppCompatActivity) getActivity());
        rsrc.loadXMLViewResources((ViewGroup) rootView);
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem item = menu.findItem(R.id.action_menu_drawer);
        // findItem returns null when the menu lacks this id, so the host's menu must already
        // contain the drawer action or this line throws.
        item.setVisible(false);
    }

    private void setupList() {
        mLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(mLayoutManager);
        resultAdapter = new FavoritesResultAdapter(this, 0, activity);
        recyclerView.setAdapter(resultAdapter);
    }

    // Requests the favorites of both airports; the results are merged in updateView.
    void connectToGetFCOData() {
        // Both presenters get this fragment as their callback. When nothing is stored, the user id
        // falls back to an empty string and the language to "EN".
        fcoPresenter = new POIFavoritesPresenterImpl(retrofit, "FCO", category, true, sharedPreferences.getString("deviceUserId", ""), sharedPreferences.getString("language", "EN"), this);
        mainPresenter = new POIFavoritesPresenterImpl(retrofit, "CIA", category, true, sharedPreferences.getString("deviceUserId", ""), sharedPreferences.getString("language", "EN"), this);
    }

    void connectToGetCIAData() {
        mainPresenter = new POIFavoritesPresenterImpl(retrofit, "CIA", category, true, sharedPreferences.getString("deviceUserId", ""), sharedPreferences.getString("language", "EN"), this);
    }

    @Override
    public ArrayList<Categories> getCategoriesItems() {
        return null;
    }

    @Override
    public void selectCategory(String code, String title) {

    }

    @Override
    public void setCategoriesItems(ArrayList<Categories> categoriesItems) {

    }

    @Override
    public ArrayList<Poi> getEatAndDrinkItems() {
        return Original;
    }

    @Override
    public void setEatAndDrinkItems(ArrayList<Poi> poiList) {
        // Only the reference is replaced, so later calls to updateView append to the list passed
        // in here.
        Original = poiList;
    }

    @Override
    public void showLoading(boolean loading) {

    }

    @Override
    public void openSearchMapResult(Poi poi, int position) {
        // Hides the soft keyboard before the detail fragment replaces this one; addToBackStack
        // lets Back return to this list.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, CommercialItemDetailsFragment.newInstance(poi.attributes.ID,
                poi.attributes.hasPromo, flag, false, poi.attributes.Airport, -1)).addToBackStack(null).commit();
    }

    @Override
    public void deleteItemSelected(Poi poi, int position) {
        // Sends an unlike request of type "SHOP" for the item's ID and airport. Its answer reaches
        // updateView as an UnLikeItemDetailsModel, which is only stored, and the list itself is
        // not changed here.
        mainPresenter = new LikeItemDetailsPresenterImpl(retrofit, sharedPreferences.getString("deviceUserId", ""), poi.attributes.ID, "SHOP", sharedPreferences.getString("language", "EN"), poi.attributes.Airport, 0, this);
    }

    @Override
    public void showConnectionError(Throwable c) {
        error = true;
        // The null checks cover callbacks that arrive after unbind has cleared the view fields.
        if (loading_layout != null)
            loading_layout.setVisibility(View.GONE);
        if (map_search_server_error != null)
            map_search_server_error.setVisibility(View.VISIBLE);
    }

    /**
     * Each non-empty POISearchModel is appended to Original and the whole list is re-sorted.
     * Answers arriving in any order therefore end up as one list. For example, a response of 3
     * items followed by one of 2 yields 5 items sorted by name. An empty response hides the
     * loading view and, while the list is still empty, shows the no-data message.
     */
    @Override
    public void updateView(Object data) {
        if (data instanceof POISearchModel) {
            poiSearchModel = (POISearchModel) data;
            if (poiSearchModel.poi.size() < 1) {
                if (loading_layout != null)
                    loading_layout.setVisibility(View.GONE);
                // The no-data message shows only while no earlier response has added items, so an
                // empty answer after a full one leaves the list visible.
                if (txt_no_data_error != null && Original.isEmpty())
                    txt_no_data_error.setVisibility(View.VISIBLE);
            } else {
                this.error = false;
                if (txt_no_data_error != null)
                    txt_no_data_error.setVisibility(View.GONE);
                if (poiSearchModel != null && poiSearchModel.poi.size() > 0) {
                    Original.addAll(poiSearchModel.poi);
                    // Sorting after every append keeps the merged list in name order, no matter
                    // which response came first.
                    Collections.sort(Original, Poi.EatAndDrinkNameComparator);
                    setEatAndDrinkItems(Original);
                    // Every row is redrawn because the sort can move items that were already
                    // shown.
                    resultAdapter.notifyDataSetChanged();
                }
                if (loading_layout != null)
                    loading_layout.setVisibility(View.GONE);
            }
        } else if (data instanceof UnLikeItemDetailsModel) {
            unLikeItemDetailsModel = (UnLikeItemDetailsModel) data;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The FCO presenter and the presenter currently held in mainPresenter are released.
        if (fcoPresenter != null)
            fcoPresenter.onDestroy();
        if (mainPresenter != null)
            mainPresenter.onDestroy();
        // This needs onCreateView to have run, since unbinder is assigned there; afterwards the
        // bound view fields are null.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
