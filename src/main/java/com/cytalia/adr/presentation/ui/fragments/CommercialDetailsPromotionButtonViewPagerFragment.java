/*
 * Shows one page of a pager of promotions. The page index and a serializable promo travel through
 * the fragment arguments, and the view shows the promo's own title and description at once. A
 * PromotionDetailsPresenterImpl is then created with the promo id and stored user settings, with
 * this fragment as callback. When updateView receives a PromotionDetailsModel, its first entry
 * replaces the title and description text. The presenter is rebuilt each time the view is created,
 * and it is shut down in onDestroy together with the view bindings.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.communicator.ComercialCommunicator;
import com.cytalia.adr.domain.models.PromotionDetailsModel;
import com.cytalia.adr.domain.models.PromotionsModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.impl.PromotionDetailsPresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class CommercialDetailsPromotionButtonViewPagerFragment extends Fragment implements MainPresenter.PresenterCallBack {
    private static final String TAG = CommercialDetailsPromotionButtonViewPagerFragment.class.getName();

    /**
     * The argument key for the page number this fragment represents.
     */
    public static final String PROMOTION_ID = "PROMOTION_ID";
    public static final String PROMOTION_OBJECT = "PROMOTION_OBJECT";

    /**
     * The fragment's page number, which is set to the argument value for {@link #PROMOTION_ID}.
     */
    private int mPageNumber;

    /**
     * Factory method for this fragment class. Constructs a new fragment for the given page number.
     */
    public static CommercialDetailsPromotionButtonViewPagerFragment create(int pageNumber, PromotionsModel.Promo promotion, ComercialCommunicator comercialCommunicator) {
        CommercialDetailsPromotionButtonViewPagerFragment fragment = new CommercialDetailsPromotionButtonViewPagerFragment();
        Bundle args = new Bundle();
        // Both values go into the arguments, so onCreate can read them again after the system
        // recreates the fragment.
        args.putInt(PROMOTION_ID, pageNumber);
        args.putSerializable(PROMOTION_OBJECT, promotion);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.promo_title)
    TextView promoTitle;
    @BindView(R.id.promo_description)
    TextView promoDescription;
    @BindView(R.id.promo_container_layout)
    LinearLayout promo_container_layout;


    MainActivity activity;
    MainPresenter mainPresenter;
    ComercialCommunicator comercialCommunicator;
    PromotionsModel.Promo promo;
    PromotionDetailsModel promotionDetailsModel;

    private Unbinder unbinder;

    @Inject
    Retrofit retrofit;

    @Inject
    SharedPreferences sharedPreferences;

    public CommercialDetailsPromotionButtonViewPagerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // getArguments() is non-null only when the fragment was built through create; a fragment
        // made with the bare constructor fails here.
        mPageNumber = getArguments().getInt(PROMOTION_ID);
        promo = (PromotionsModel.Promo) getArguments().getSerializable(PROMOTION_OBJECT);
        activity = (MainActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_promotion_button_slide_page, container, false);

        unbinder = ButterKnife.bind(this, rootView);
        ((ADRApp) activity.getApplication()).getApiComponent().inject(this);
        // The summary promo's tit and desc appear immediately, before any details arrive, and a
        // later presenter result may overwrite them.
        promoTitle.setText(promo.tit);
        promoDescription.setText(promo.desc);
        String DefaultAirport = sharedPreferences.getString("DEFAULT_AIRPORT", "FCO");

        // When the view is created again during the fragment's life, the earlier presenter would
        // otherwise be replaced without its onDestroy being called.
        if (mainPresenter != null)
            mainPresenter.onDestroy();
        // Passes the default airport (falling back to "FCO"), the promo id as text, the device
        // user id (falling back to an empty string), the language (falling back to "EN") and this
        // fragment as callback.
        mainPresenter = new PromotionDetailsPresenterImpl(retrofit,
                DefaultAirport, String.valueOf(promo.id), sharedPreferences.getString("deviceUserId", ""), sharedPreferences.getString("language", "EN"), this);

        RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources(rootView);

        return rootView;

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Hides the drawer menu item while this page is shown, so the item must already exist in
        // the menu.
        MenuItem filterMenu = menu.findItem(R.id.action_menu_drawer);
        filterMenu.setVisible(false);
    }

    @Override
    public void showConnectionError(Throwable t) {
        // Connection errors are only logged at debug level, and the page keeps its summary text.
        Log.d(TAG, t.toString());
    }

    @Override
    public void showLoading(boolean isLoading) {

    }

    @Override
    public void updateView(Object o) {
        // Results of other types are ignored. A model whose promo list is null or empty leaves the
        // summary text unchanged. With several entries only the first is used, and its desAp
        // replaces the description.
        if (o instanceof PromotionDetailsModel) {
            promotionDetailsModel = (PromotionDetailsModel) o;
            if (promotionDetailsModel != null && promotionDetailsModel.promo != null && promotionDetailsModel.promo.size() > 0) {
                promoTitle.setText(promotionDetailsModel.promo.get(0).tit);
                promoDescription.setText(promotionDetailsModel.promo.get(0).desAp);

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bindings are released here in onDestroy rather than in onDestroyView, and the
        // presenter is shut down after them.
        if (unbinder != null)
            unbinder.unbind();
        if(mainPresenter != null)
            mainPresenter.onDestroy();
    }
}
