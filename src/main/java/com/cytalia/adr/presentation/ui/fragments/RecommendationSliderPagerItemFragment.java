/*
 * Shows one page of a recommendation slider: a banner image, a position label such as "2 / 5", and
 * a title. newInstance stores the page number, image code, link, total and title in the arguments
 * bundle, and onCreate reads them back. onCreateView binds the views, injects dependencies through
 * the app's component and, when an image code is present, creates a
 * RecommendationItemImagePresenterImpl with this fragment as its callback. Data handed back
 * through updateView loads the image, wires the optional link click and fills the label and title.
 * onDestroy releases the presenter and the view bindings.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.models.RecommendationItemImage;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.impl.RecommendationItemImagePresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.activities.UtilitySingleton;
import com.cytalia.adr.presentation.utils.ImageLoader;
import com.cytalia.adr.presentation.utils.LinkUtils;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class RecommendationSliderPagerItemFragment extends Fragment implements MainPresenter.PresenterCallBack {

    public static final String ARG_SELECTED_PAGE = "PAGE";
    public static final String ARG_SELECTED_RECOMMEDNATION_ITEM_IMAGE_CODE = "ARG_SELECTED_RECOMMEDNATION_ITEM_IMAGE_CODE";
    public static final String ARG_SELECTED_RECOMMEDNATION_ITEM_TITLE = "ARG_SELECTED_RECOMMEDNATION_ITEM_TITLE";

    public static final String ARG_SELECTED_RECOMMEDNATION_ITEM_LINK = "ARG_SELECTED_RECOMMEDNATION_ITEM_LINK";

    public static final String ARG_TOTAL_RECOMMEDNATION_ITEM = "ARG_TOTAL_RECOMMEDNATION_ITEM";


    //INJECTED DEPENDENCIES
    @Inject SharedPreferences sharedPreferences;
    @Inject Picasso picasso;
    @Inject Retrofit retrofit;


    /**
     * Shared by all instances; each newInstance call overwrites it, so it refers only to the most
     * recently created page.
     */
    static RecommendationSliderPagerItemFragment fragment;
    MainActivity activity;
    RecommendationItemImage recommendationItemImage;
    MainPresenter mainPresenter;
    String selectedItemImageCode;
    String selectedItemLink;

    String numerazioneBannerTotale;
    String titolo;


    private Unbinder unbinder;
    private int selectedPageNumber;


    @BindView(R.id.immagine_banner) ImageView immagine_banner;
    @BindView(R.id.numerazione_banner) TextView numerazioneBanner;
    @BindView(R.id.titolo_banner) TextView titoloBanner;



    /**
     * Factory method for this fragment class.
     */
    public static RecommendationSliderPagerItemFragment newInstance(int page, String recommendationItemImageCode, String link, String totalRecommendations, String title) {

        fragment = new RecommendationSliderPagerItemFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_SELECTED_PAGE, page);
        args.putString(ARG_SELECTED_RECOMMEDNATION_ITEM_IMAGE_CODE , recommendationItemImageCode);
        args.putString(ARG_SELECTED_RECOMMEDNATION_ITEM_LINK , link);
        args.putString(ARG_TOTAL_RECOMMEDNATION_ITEM ,totalRecommendations);
        args.putString(ARG_SELECTED_RECOMMEDNATION_ITEM_TITLE ,title);

        fragment.setArguments(args);
        return fragment;
    }


    /***************************
     ********* Life Cycle ******
     ***************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true); // this tells the system that we will want control of the the Menu onCreateOptionsMenu()
        // These reads assume the fragment was given arguments, as newInstance does; with no
        // arguments getArguments returns null and this line throws.
        selectedPageNumber = getArguments().getInt(ARG_SELECTED_PAGE);
        selectedItemImageCode = getArguments().getString(ARG_SELECTED_RECOMMEDNATION_ITEM_IMAGE_CODE);
        selectedItemLink = getArguments().getString(ARG_SELECTED_RECOMMEDNATION_ITEM_LINK);
        numerazioneBannerTotale = getArguments().getString(ARG_TOTAL_RECOMMEDNATION_ITEM);
        titolo = getArguments().getString(ARG_SELECTED_RECOMMEDNATION_ITEM_TITLE);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the page layout.
        ViewGroup rootView = (ViewGroup) inflater
                .inflate(R.layout.fragment_screen_slide_page, container, false);


        // Views are bound before the presenter exists, since updateView writes into them. The
        // returned Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this, rootView);



        ((ADRApp) getActivity().getApplication())
                .getApiComponent()
                .inject(this);

        // With no image code no presenter is created, so nothing in this class triggers updateView
        // and the page stays unfilled; onDestroy allows for the null presenter.
        if (selectedItemImageCode!=null)
            mainPresenter = new RecommendationItemImagePresenterImpl(retrofit, selectedItemImageCode, this);

        RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources(rootView);

        return rootView;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /*****************************
     ********* onScreen **********
     *****************************/


    public int getPageNumber() {
        return selectedPageNumber;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mainPresenter !=null )  mainPresenter.onDestroy();

        // Clears the three view fields. Any updateView arriving after this fails on the null views
        // and is caught by its own handler.
        unbinder.unbind();
    }


    /******************************
     ********* Fill Data *********
     ******************************/


    public void fillDataViews(RecommendationItemImage recommendationItemImage) {

        // Any exception here, for example a null image object, is logged and swallowed, leaving
        // the banner without an image or click handler.
        try {

            ImageLoader.LoadImageFromURL_NoFit(recommendationItemImage.url, picasso, immagine_banner);

            // A link made only of spaces counts as no link, so the banner is clickable only when
            // the link has visible text.
            if (selectedItemLink !=null && selectedItemLink.trim().length() > 0)
            {
                immagine_banner.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                               handleLinkClick();
                            }
                        }
                );
            }


        }//TRY
        catch (Exception ex)
        {
            Log.e("EXCEPTION FILLDATA", String.valueOf(ex.getMessage()));
        }
    }


    /**
     * Opens the stored link through LinkUtils, using the fragment's current context.
     */
    private void handleLinkClick() {
        if (selectedItemLink !=null)
        {
            LinkUtils.GoToLink(selectedItemLink , getContext());
        }
    }

    /**
     * This page ignores loading state and connection errors.
     */
    @Override
    public void showLoading(boolean show) {

    }


    @Override
    public void showConnectionError(Throwable throwable) {
    }


    /**
     * Builds the label from a bold one-based page number, then " / " and the total. For page 0 and
     * total "5" it yields a bold "1" followed by " / 5". The four-argument append is available
     * only from API 21, so on older devices nothing is appended and the label is empty.
     */
    private SpannableStringBuilder setNumerazione(int numbPage, String numeroTotaleBanner) {

        SpannableStringBuilder styledString = new SpannableStringBuilder();
        StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            styledString.append(  String.valueOf(numbPage + 1), boldSpan , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE  )
                    .append(" / "+numeroTotaleBanner);
         }

        return styledString;
    }

    @Override
    public void updateView (Object data) {
        try {



            // Any other data type is ignored.
            if (data instanceof RecommendationItemImage)
            {
                this.recommendationItemImage = (RecommendationItemImage) data;
                fillDataViews(recommendationItemImage);


                UtilitySingleton utilitySingleton = UtilitySingleton.getInstance();

                // The total comes from UtilitySingleton's banner count, not from the total passed
                // in the arguments. The page index is the zero-based one read in onCreate.
                numerazioneBanner.setText( setNumerazione(selectedPageNumber , String.valueOf( utilitySingleton.getNumBanner() ) ) );
                titoloBanner.setText(titolo);

            }

        }//TRY
        catch (Exception ex)
        {
            // Failures while filling, such as views already cleared by onDestroy, are logged
            // rather than thrown.
            Log.e("EXC PAGERITEMFRAGMENT", String.valueOf(ex.getMessage()) );

        }

    }
}
