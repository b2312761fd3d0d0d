/*
 * One pager page, built by create with a page number and an optional Poi stored in its arguments.
 * onCreate reads both back; onCreateView binds the banner image, injects Retrofit and preferences
 * and, when a Poi is present, builds a PromotionDetailsPresenterImpl that reports back through the
 * PresenterCallBack methods. updateView hands a PromotionDetailsModel to fillDataViews, which
 * loads an image into the banner, and onDestroy releases the presenter and the bindings.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.models.Poi;
import com.cytalia.adr.domain.models.PromotionDetailsModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.impl.PromotionDetailsPresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class MainScreenViewPagerFragment extends Fragment implements MainPresenter.PresenterCallBack {
    /**
     * The argument key for the page number this fragment represents.
     */
    public static final String ARG_PAGE = "page";
    /**
     * Argument key under which create stores the Poi as a Serializable.
     */
    public static final String SELECTED_POI = "selected_poi";

    @Inject
    Retrofit retrofit;

    @Inject
    SharedPreferences sharedPreferences;

    MainPresenter mainPresenter;
    PromotionDetailsModel promotionDetailsModel;
    /**
     * The fragment's page number, which is set to the argument value for {@link #ARG_PAGE}.
     */
    private int mPageNumber;
    Poi selectedPOI;
    String airport, language;


    @BindView(R.id.immagine_banner)
    ImageView image_slider_item;

    private Unbinder unbinder;

    /**
     * Factory method for this fragment class. Constructs a new fragment for the given page number.
     */
    public static MainScreenViewPagerFragment create(int pageNumber, Poi selectedPOI) {
        MainScreenViewPagerFragment fragment = new MainScreenViewPagerFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNumber);
        // A null Poi is stored as null, which later leaves mainPresenter unbuilt.
        args.putSerializable(SELECTED_POI, selectedPOI);
        fragment.setArguments(args);
        return fragment;
    }

    public MainScreenViewPagerFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // create always sets the arguments; a fragment made only with the constructor has none,
        // and this call would throw.
        mPageNumber = getArguments().getInt(ARG_PAGE);
        selectedPOI = (Poi) getArguments().getSerializable(SELECTED_POI);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_screen_slide_page, container, false);

        ButterKnife.bind(this, rootView);
        // unbinder keeps the result of this second bind, and onDestroy uses it to clear the field.
        unbinder = ButterKnife.bind(this, rootView);
        ((ADRApp) getActivity().getApplication()).getApiComponent().inject(this);

        language = sharedPreferences.getString("language", "EN");
        String deviceUserId = sharedPreferences.getString("deviceUserId", "");
        if(selectedPOI != null) {
            // Airport and language fall back to FCO and EN; the presenter gets the Poi's IDADR as
            // a string, the device user id (empty if unset) and this fragment as callback.
            airport = sharedPreferences.getString("DEFAULT_AIRPORT", "FCO");
            mainPresenter = new PromotionDetailsPresenterImpl(retrofit, airport, String.valueOf(selectedPOI.attributes.IDADR), deviceUserId, language, this);
        }
         RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources(rootView);
        return rootView;
    }

    /**
     * Returns the page number represented by this fragment object.
     */
    public int getPageNumber() {
        return mPageNumber;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // mainPresenter stays null when no Poi was passed, hence the check.
        if (mainPresenter != null) {
            mainPresenter.onDestroy();
        }
        unbinder.unbind();
    }


    @Override
    public void updateView(Object o) {
        // Payloads of any other type are ignored.
        if (o instanceof PromotionDetailsModel){
            promotionDetailsModel=((PromotionDetailsModel) o);
            fillDataViews(promotionDetailsModel);
        }

    }

    @Override
    public void showLoading(boolean b) {

    }

    @Override
    public void showConnectionError(Throwable throwable) {

    }


    public void fillDataViews(PromotionDetailsModel details) {
        Picasso.with(getActivity()).load("https://cms-assets.tutsplus.com/uploads/users/21/posts/19431/featured_image/CodeFeature.jpg").into(image_slider_item);
        // Only the first promo entry's lnUrl is logged, and only when the list is non-empty.
        if (!details.promo.isEmpty()) {
            Log.e("Image url==", String.valueOf(details.promo.get(0).lnUrl));
        }

    }

}
