/*
 * Shows car sharing information for one airport. onCreateView binds the views, fills the injected
 * fields and creates a presenter with the airport, language, user id and this fragment as
 * callback. updateView accepts a TransportationStaticModel and fills two header images, an HTML
 * tariff WebView and a main description from its first content entry. It also shows or hides the
 * title, the terminal layout and a button group according to the airport code. The unbinder field
 * doubles as a flag: it is non-null only between onCreateView and onDestroyView, and updateView
 * ignores results outside that window.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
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
import com.cytalia.adr.domain.models.TransportationStaticModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.impl.user.TaxiCarSharingNccAutonoleggioPresenterImpl;
import com.cytalia.adr.presentation.utils.ImageLoader;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class CarSharingFragment extends Fragment implements MainPresenter.PresenterCallBack,
        ActionBar, View.OnClickListener
{
    MainPresenter mainPresenter;
    String language, airport;
    private OnFragmentInteractionListener mListener;
    Unbinder unbinder;
    AppCompatActivity activity;
    private TransportationStaticModel carSharing;

    @BindView(R.id.imgHeader)
    ImageView imgHeader;
    @BindView(R.id.imgHeaderCar2go)
    ImageView imgHeaderCar2go;
    @BindView(R.id.txt_desc_tariffa)
    WebView txt_desc_tariffa;
    @BindView(R.id.txtMainDesc)
    TextView txtMainDesc;
    @BindView(R.id.txt_desc_tariffa_cartogo)
    TextView txt_desc_tariffa_cartogo;

    @BindView(R.id.btn_cartogo_download)
    Button btn_cartogo_download;
    @BindView(R.id.btn_enjoy_download)
    Button btn_enjoy_download;
    @BindView(R.id.btn_ald_download)
    Button btn_ald_download;


    @BindView(R.id.notfound)
    View hidden;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.rl_terminal)
    RelativeLayout rlTerminal;
    @BindView(R.id.ll_ald_app_button)
    LinearLayout llAldButton;

    @Inject
    SharedPreferences sharedPreferences;

    @Inject
    Picasso picasso;

    @Inject
    Retrofit retrofit;

    public CarSharingFragment() { }
    /**
     * Stores the airport code under the "airport" argument key. The system restores arguments when
     * it recreates a fragment, but it does not restore plain fields.
     */
    public static CarSharingFragment newInstance(String airport) {
        CarSharingFragment fragment = new CarSharingFragment();
        Bundle args = new Bundle();
        args.putString("airport", airport);
        fragment.setArguments(args);
        // The airport code is kept in this field and in the arguments Bundle.
        // onCreateView hands it to the presenter, and updateView compares it with "CIA".
        fragment.airport=airport;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The activity is captured here because onCreateView needs it to reach the application's
        // injection component.
        activity = (AppCompatActivity) getActivity();
        // Reads the code back from the arguments and keeps the field value when the key is absent.
        // After recreation the field is null, so only the arguments still hold the code.
        if (getArguments() != null)
            airport = getArguments().getString("airport", airport);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Unbinding nulls the view fields. Nulling unbinder prevents a second unbind, which would
        // throw, and tells updateView that the views are gone.
        if (unbinder != null)
        {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_car_sharing_fragment, container, false);
        // Binding must come before the listener setup below, and injection before the
        // sharedPreferences reads; otherwise those fields are still null.
        unbinder = ButterKnife.bind(this, view);
        ((ADRApp) activity.getApplication()).getApiComponent().inject(this);

        // The language falls back to "EN" when none is stored. The user id falls back to "-1", and
        // the category passed is "car_sharing".
        language = sharedPreferences.getString("language", "EN");
        mainPresenter = new TaxiCarSharingNccAutonoleggioPresenterImpl(retrofit,
                language, this, sharedPreferences.getString("login_user_id", "-1"),
                "car_sharing", airport);

        // All three buttons share this fragment's onClick, which dispatches on the view id.
        btn_cartogo_download.setOnClickListener(this);
        btn_enjoy_download.setOnClickListener(this);
        btn_ald_download.setOnClickListener(this);

        return view;
    }

    /**
     * Does nothing while mListener is null, which is always the case after onDetach.
     */
    public void onButtonPressed(Uri uri)
    {
        if (mListener != null)
        {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        mListener = null;
    }

    /**
     * Loading and connection errors are not shown by this fragment.
     */
    @Override
    public void showLoading(boolean loading) { }

    @Override
    public void showConnectionError(Throwable t) { }

    @Override
    public void updateView(Object o)
    {
        // Results of any other type, or arriving after the view is destroyed, are ignored.
        if (o instanceof TransportationStaticModel && unbinder != null)
        {
            carSharing = (TransportationStaticModel) o;
            // Only the first entry of contents is read, so the model must hold at least one entry.
            // An imn that is null or empty hides the header image with GONE instead of leaving an
            // old image visible.
            String imn = carSharing.contents.get(0).imn;
            if (imn != null && !imn.isEmpty())
            {
                imgHeader.setVisibility(View.VISIBLE);
                ImageLoader.LoadImageFromURL(imn, picasso, imgHeader);
            }
            else
            {
                imgHeader.setVisibility(View.GONE);
            }

            // i1 follows the same rule for the second header image.
            String imnCar2Go = carSharing.contents.get(0).i1;
            if (imnCar2Go != null && !imnCar2Go.isEmpty())
            {
                imgHeaderCar2go.setVisibility(View.VISIBLE);
                ImageLoader.LoadImageFromURL(imnCar2Go, picasso, imgHeaderCar2go);
            }
            else
            {
                imgHeaderCar2go.setVisibility(View.GONE);
            }

            // For example, an airport of "cia" or "CIA" hides the title, the terminal layout and
            // llAldButton, and any other code shows all three. airport must be non-null here.
            if (airport.equalsIgnoreCase("CIA"))
            {
                txtTitle.setVisibility(View.GONE);
                rlTerminal.setVisibility(View.GONE);
                llAldButton.setVisibility(View.GONE);

            }
            else
            {
                txtTitle.setVisibility(View.VISIBLE);
                rlTerminal.setVisibility(View.VISIBLE);
                llAldButton.setVisibility(View.VISIBLE);

            }

            // lladsc is rendered as UTF-8 HTML with no base URL. Unlike ldsc2 below, it is loaded
            // on every update without a null check.
            txt_desc_tariffa.loadDataWithBaseURL(null, carSharing.contents.get(0).lladsc, "text/html", "utf-8", null);

            // When ldsc2 is null, the main description keeps whatever text it already had.
            if (carSharing.contents.get(0).ldsc2 != null)
            {
                txtMainDesc.setText(Html.fromHtml(carSharing.contents.get(0).ldsc2));
            }
        }

    }

    @Override
    public void onClick(View v)
    {
        // Each of the three cases opens an app store page through an ACTION_VIEW intent; any other
        // id is ignored.
        switch (v.getId())
        {
            case R.id.btn_enjoy_download:
            {
                Intent appStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.eni.enjoy"));
                startActivity(appStoreIntent);
                break;
            }

            case R.id.btn_ald_download:
            {
                Intent appStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.doing.ALDEnterprise"));
                startActivity(appStoreIntent);
                break;
            }

            case R.id.btn_cartogo_download:
            {
                Intent appStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.car2go"));
                startActivity(appStoreIntent);
                break;
            }

            default:
                break;
        }
    }

    /**
     * Empty, so this fragment leaves the action bar as it is.
     */
    @Override
    public void actionBar()
    {
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
