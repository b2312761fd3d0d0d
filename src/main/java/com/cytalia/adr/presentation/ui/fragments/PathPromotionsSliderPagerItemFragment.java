/*
 * Shows one page of a promotions slider for a selected Poi. create stores the zero-based page
 * index, the Poi and the page count in the arguments, and onCreate reads them back. onCreateView
 * binds the views, injects the fields and, when a Poi is present, starts a
 * PromotionDetailsPresenterImpl. The presenter's reply reaches updateView, which fills the title,
 * a bold page counter and the banner image from the first promotion in the reply.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

public class PathPromotionsSliderPagerItemFragment extends Fragment implements MainPresenter.PresenterCallBack {

    /**
     * The argument key for the page number this fragment represents.
     */
    public static final String ARG_PAGE = "page";

    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    Retrofit retrofit;
    /**
     * Holds the last promotion details passed to updateView.
     */
    PromotionDetailsModel promotionDetailsModel;
    Poi selectedPOI;
    String language;
    String airport;
    public static final String SELECTED_POI = "selected_poi";
    public static final String N_PAGE = "n_page";
    @BindView(R.id.immagine_banner)
    ImageView image_slider_item;
    @BindView(R.id.titolo_banner)
    TextView promoName;
    @BindView(R.id.numerazione_banner)
    TextView promoNumber;
    /**
     * Zero-based index of this page; the counter shows it plus one.
     */
    private int mPageNumber;
    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroy to clear the three view
     * fields.
     */
    private Unbinder unbinder;
    private int numeroPagine;
    MainPresenter mainPresenter;

    /**
     * Factory method for this fragment class. Constructs a new fragment for the given page number.
     */
    public static PathPromotionsSliderPagerItemFragment create(int pageNumber, Poi selectedPOI, int numeroPagine) {
        PathPromotionsSliderPagerItemFragment fragment = new PathPromotionsSliderPagerItemFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNumber);
        args.putSerializable(SELECTED_POI, selectedPOI);
        args.putInt(N_PAGE, numeroPagine);
        fragment.setArguments(args);
        return fragment;
    }

    public PathPromotionsSliderPagerItemFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Expects arguments set by create. A fragment made with the bare constructor has none, and
        // getArguments returns null here.
        mPageNumber = getArguments().getInt(ARG_PAGE);
        selectedPOI = (Poi) getArguments().getSerializable(SELECTED_POI);
        numeroPagine = getArguments().getInt(N_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_screen_slide_page_2, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        ((ADRApp) getActivity().getApplication()).getApiComponent().inject(this);
        // Language falls back to EN, and the device user id to an empty string, when not stored.
        language = sharedPreferences.getString("language", "EN");
        String deviceUserId = sharedPreferences.getString("deviceUserId", "");
        // Without a Poi no presenter is started, so the page keeps its layout defaults. The
        // airport falls back to FCO.
        if (selectedPOI != null) {
            airport = sharedPreferences.getString("DEFAULT_AIRPORT", "FCO");
            // The Poi's IDADR attribute is sent as a string.
            mainPresenter = new PromotionDetailsPresenterImpl(retrofit, airport, String.valueOf(selectedPOI.attributes.IDADR), deviceUserId, language, this);
        }
        RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources(rootView);
        return rootView;
    }

    //hide drawer button
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem item = menu.findItem(R.id.action_menu_drawer);
        item.setVisible(false);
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

        // Releases the presenter if one was started, then clears the bound views through the
        // unbinder kept from onCreateView.
        if (mainPresenter != null) {
            mainPresenter.onDestroy();
        }

        unbinder.unbind();
    }

    /**
     * No error or loading state is shown on this page; both callbacks are left empty.
     */
    @Override
    public void showConnectionError(Throwable t) {
    }

    @Override
    public void showLoading(boolean b) {
    }

    @Override
    public void updateView(Object response) {
        // Only a PromotionDetailsModel is handled; any other reply is ignored.
        if (response instanceof PromotionDetailsModel) {
            promotionDetailsModel = (PromotionDetailsModel) response;
            fillDataViews(promotionDetailsModel);
        }
    }

    public void fillDataViews(PromotionDetailsModel response) {
        // Nothing changes for a null reply or an empty promo list; otherwise only the first promo
        // is used.
        if (response != null && response.promo != null && response.promo.size() > 0) {
            promoName.setText(response.promo.get(0).tit);
            promoNumber.setText(setNumerazione(mPageNumber, String.valueOf(numeroPagine)));
            // The image is skipped when img1 is null or empty. Otherwise it is resized to the
            // view's measured size, only shrunk and never enlarged, and fitted inside the bounds.
            if (response.promo.get(0).img1 != null && response.promo.get(0).img1.length() > 0) {
                int targetWidth = image_slider_item.getMeasuredWidth();
                int targetHeight = image_slider_item.getMeasuredHeight();
                Picasso.with(getActivity())
                        .load(response.promo.get(0).img1)
                        .resize(targetWidth, targetHeight)
                        .onlyScaleDown()
                        .centerInside()
                        .centerInside()
                        .into(image_slider_item);
                Log.e("Image url Path==", String.valueOf(response.promo.get(0).lnUrl));
            }
        }
    }

    /**
     * Builds the page counter with the one-based page number in bold: page 0 of 5 gives 1 / 5 with
     * the 1 bold. The three-argument append needs API 21, so older devices get an empty builder
     * and a blank counter.
     */
    private SpannableStringBuilder setNumerazione(final int page, String numeroPagine) {

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            stringBuilder.append(String.valueOf(page + 1), boldSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE).append(
                    " / " + numeroPagine);
        }
        return stringBuilder;
    }
}
