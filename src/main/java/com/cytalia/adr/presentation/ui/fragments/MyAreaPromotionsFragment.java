/*
 * Lists the user's saved promotions from two airports in one RecyclerView and lets the user open
 * or remove each one. onCreateView binds the views, injects Retrofit and SharedPreferences, builds
 * the list and starts a PromotionsPresenterImpl for "FCO". Its answer arrives in updateView or
 * showConnectionError, and both then call connectToGetCIAData, which starts the "CIA" request only
 * while currentAirport is still "FCO". Results from both airports are appended to the shared
 * promos list, while the error flag decides which of the loader, no-data and server-error views
 * show. Opening a promotion swaps in PromotionDetailsFragment, and deleting one starts a
 * LikeItemDetailsPresenterImpl.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.domain.controllers.communicator.MyAreaPromotionsCommunicator;
import com.cytalia.adr.domain.models.Categories;
import com.cytalia.adr.domain.models.POISearchModel;
import com.cytalia.adr.domain.models.PromotionsModel;
import com.cytalia.adr.domain.models.UnLikeItemDetailsModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.impl.LikeItemDetailsPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.PromotionsPresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.adapters.MyAreaPromotionsResultAdapter;
import com.cytalia.adr.presentation.utils.ErrorHandler;

import java.util.ArrayList;

import javax.inject.Inject;

import org.piwik.sdk.TrackHelper;

import retrofit2.Retrofit;

/**
 * Shows the user's saved promotions from two airports in one list. The FCO request is made first,
 * and the CIA request follows after the first result or failure comes back.
 */
public class MyAreaPromotionsFragment extends Fragment
        implements MyAreaPromotionsCommunicator, MainPresenter.PresenterCallBack, ActionBar {
    private static final String TAG = "com.cytalia.adr.presentation.ui.fragments.MyAreaPromotionsFragment";

    private Unbinder unbinder;
    private RecyclerView.LayoutManager mLayoutManager;
    MyAreaPromotionsResultAdapter resultAdapter;

    int fragmentFlag = 0;

    POISearchModel poiSearchModel;
    UnLikeItemDetailsModel unLikeItemDetailsModel;
    /**
     * Collects the results of both airports in arrival order, and only connectToGetData clears it;
     * since the CIA request starts after the FCO answer, FCO items come first.
     */
    ArrayList<PromotionsModel.Promo> promos;

    @BindView(R.id.favorites_shopping_fragment_recycler_view)
    RecyclerView recyclerView;

    //End user error View
    @BindView(R.id.favorites_shopping_no_data_error)
    TextView txt_no_data_error;

    /**
     * Set by showConnectionError and reset by a non-empty result; while it is true, an empty
     * result leaves the loader and no-data message as they are.
     */
    boolean error;

    /**
     * Holds only the latest presenter: each airport request and each delete replaces it, and
     * onDestroy destroys the current one.
     */
    MainPresenter mainPresenter;
    MainActivity activity;

    /**
     * currentAirport names the airport of the latest promotions request, "FCO" first and then
     * "CIA".
     */
    String currentAirport, category;

    @Inject
    Retrofit retrofit;
    @Inject
    SharedPreferences sharedPreferences;
    @BindView(R.id.map_search_server_error)
    LinearLayout map_search_server_error;
    @BindView(R.id.loading_layout)
    LinearLayout loading_layout;
    @BindView(R.id.map_search_header)
    LinearLayout mapSearchHandler;

    public static MyAreaPromotionsFragment newInstance() {
        return new MyAreaPromotionsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The host must be a MainActivity, or this cast throws; promos is created here, before
        // onCreateView clears and fills it.
        activity = (MainActivity) getActivity();
        promos = new ArrayList<>();

        // track Screen_View in Piwik
        TrackHelper.track().screen("/screen/" + RsrcMngr.getStr("my_promo_title")).title
                ("screen/" + RsrcMngr.getStr("my_promo_title")).with(((ADRApp) activity.getApplication()).getTracker());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_favorites_shopping, container, false);

        // Binding comes first because the next lines use the views; injection must come before
        // connectToGetData, which reads retrofit and sharedPreferences.
        unbinder = ButterKnife.bind(this, rootView);
        ((ADRApp) activity.getApplication()).getApiComponent().inject(this);

        // Reset for each new view so that the first failure of this load reports a server error;
        // the loader shows until an answer arrives.
        error = false;
        txt_no_data_error.setVisibility(View.GONE);
        loading_layout.setVisibility(View.VISIBLE);

        //load the recycler view, for the first time, with all costumer's promotions
        setupList();
        // setupList runs before the request so that resultAdapter exists when updateView notifies
        // it.
        connectToGetData();

        RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources((ViewGroup) rootView);

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.findItem(R.id.action_menu_drawer).setVisible(false);
    }

    /**
     * Setup the recycler view for shopping list
     */
    private void setupList() {
        mLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(mLayoutManager);
        // The fragment itself goes to the adapter as its MyAreaPromotionsCommunicator; 0 and
        // activity are passed as they stand.
        resultAdapter = new MyAreaPromotionsResultAdapter(this, 0, activity);
        recyclerView.setAdapter(resultAdapter);
    }

    /**
     * connect to Presenter to get the user's promotions, starting with the FCO airport.
     */
    void connectToGetData() {
        // Clearing first keeps a reload from repeating the items of the previous load.
        promos.clear();
        currentAirport = "FCO";
        // Creating the presenter is the only step here that requests data; it gets this fragment
        // as its callback, so the answer comes back through updateView or showConnectionError. The
        // language falls back to "EN".
        mainPresenter = new PromotionsPresenterImpl(retrofit, currentAirport, sharedPreferences.getString("deviceUserId", ""),
                true, sharedPreferences.getString("language", "EN"), this);
    }

    /**
     * After the FCO answer, whether promotions or a failure, gets the CIA promotions.
     */
    void connectToGetCIAData() {
        // Both callbacks call this method, so the guard lets the switch happen once: the FCO
        // answer starts the CIA request, and the CIA answer, or any later answer, finds "CIA" and
        // starts nothing.
        if (currentAirport.equals("FCO")) {
            currentAirport = "CIA";
            mainPresenter = new PromotionsPresenterImpl(retrofit, currentAirport, sharedPreferences.getString("deviceUserId", ""),
                    true, sharedPreferences.getString("language", "EN"), this);
        }
    }

    @Override
    public void showConnectionError(Throwable t) {
        // The loader hides on every failure, but the server error is reported only while error is
        // false; if FCO and CIA both fail, ErrorHandler runs once.
        loading_layout.setVisibility(View.GONE);
        if (!error) {
            error = true;
            ErrorHandler.handleNoDataAvailableError(t, activity, this.getClass().getName(), false, false, map_search_server_error, mapSearchHandler);
        }
        // The CIA promotions are asked for also when the FCO request failed.
        connectToGetCIAData();
    }

    @Override
    public void updateView(Object object) {
        if (object instanceof PromotionsModel) {
            PromotionsModel promotionsModel = (PromotionsModel) object;
            // An empty result leaves the list unchanged. It hides the loader, and shows the no-data
            // message while the list is still empty, only if no error has been flagged yet.
            if (promotionsModel.promo.size() < 1) {
                if (!error) {
                    loading_layout.setVisibility(View.GONE);
                    if (promos.isEmpty())
                        txt_no_data_error.setVisibility(View.VISIBLE);
                }
            } else {
                // A non-empty answer clears the error flag and appends its items: FCO with 3
                // promotions and then CIA with 2 leave promos at 5, with the adapter notified
                // after each answer.
                error = false;
                txt_no_data_error.setVisibility(View.GONE);
                ArrayList<PromotionsModel.Promo> newPromo = promotionsModel.promo;
                promos.addAll(newPromo);
                setPromotionsItems(promos);
                resultAdapter.notifyDataSetChanged();
                loading_layout.setVisibility(View.GONE);
            }
        } else if (object instanceof UnLikeItemDetailsModel) {
            // A delete answer is only stored, and promos and the list stay as they are here; the
            // call below starts nothing once currentAirport is "CIA".
            unLikeItemDetailsModel = (UnLikeItemDetailsModel) object;

        }
        //get CIA promotions
        connectToGetCIAData();
    }

    @Override
    public void onDestroy() {
        // Only the current presenter is destroyed; unbind sets the bound views to null and throws
        // if the bindings were already cleared.
        super.onDestroy();
        if (mainPresenter != null)
            mainPresenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void showLoading(boolean loading) {
    }

    @Override
    public ArrayList<Categories> getCategoriesItems() {
        // This screen keeps no categories, so callers get null.
        return null;
    }

    @Override
    public void setCategoriesItems(ArrayList<Categories> categoriesItems) {

    }

    @Override
    public void selectCategory(String categoryCode, String categoryName) {

    }

    @Override
    public void onResume() {
        // actionBar runs before super.onResume, so the toolbar is restyled each time this fragment
        // returns, for example by Back from PromotionDetailsFragment.
        actionBar();
        super.onResume();
    }

    @Override
    public ArrayList<PromotionsModel.Promo> getPromotionsItems() {
        // Returns the live list, so changes made by the caller show in this fragment.
        return promos;
    }

    @Override
    public void setPromotionsItems(ArrayList<PromotionsModel.Promo> promoModels) {
        // Replaces the field with the given list; later answers are appended to that list.
        this.promos = promoModels;
    }

    @Override
    public void openPromotion(PromotionsModel.Promo promoItem) {
        //check the Category: shopping promotions set the flag to 0, others to 1
        if (promoItem.cat.equals("shopping")) {
            fragmentFlag = 0;
        } else {
            fragmentFlag = 1;
        }

        //check the Airport Id
        String airport;
        // An apt of "Ciampino" in any letter case maps to "CIA"; every other value, for example
        // "ciampino " with a trailing space, maps to "FCO".
        if (promoItem.apt.equalsIgnoreCase("Ciampino")) {
            airport = "CIA";
        } else {
            airport = "FCO";
        }

        PromotionDetailsFragment promotionDetailsFragment = PromotionDetailsFragment.newInstance(promoItem.id, airport, promoItem.prkg);
        // addToBackStack lets Back bring this list back after replace swaps in the details
        // fragment.
        activity.getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container,
                promotionDetailsFragment).commit();
    }

    /**
     * Requests removal of the promotion with type "PROMO" and the airport mapped as in
     * openPromotion; 0 is passed as it stands, and the request replaces mainPresenter.
     */
    @Override
    public void deletePromotion(PromotionsModel.Promo promoItem) {
        //check the Airport Id
        String airport;
        if (promoItem.apt.equalsIgnoreCase("Ciampino")) {
            airport = "CIA";
        } else {
            airport = "FCO";
        }

        //remove from favourite
        mainPresenter = new LikeItemDetailsPresenterImpl(retrofit, sharedPreferences.getString("deviceUserId", ""), promoItem.id, "PROMO",
                sharedPreferences.getString("language", "EN"), airport, 0, this);
    }

    @Override
    public void actionBar() {
        activity.fragmentTitleTxt.setText("" + RsrcMngr.getStr("my_promo_title"));
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(false);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        activity.fragmentTitleTxt.setVisibility(View.VISIBLE);
        activity.flightTxtCode.setVisibility(View.GONE);
        activity.flightTxtCodeShared.setVisibility(View.GONE);
        activity.toolbarIcon.setVisibility(View.GONE);
        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable
                (ContextCompat.getColor(activity, R.color.blue_grey_1000)));

        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.blue_grey_900));
        }
    }
}
