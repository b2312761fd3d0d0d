/*
 * Shows a connection-settings screen with HTML help text loaded from a server, status icons and a
 * button that opens the system settings. onCreate logs a Piwik screen view and keeps the host
 * MainActivity. onCreateView binds the views, injects retrofit and preferences, and starts a
 * GenericContentPresenterImpl for the "connSetting" content in the saved language. When a
 * GenericContentModel reaches updateView, the first item's title is shortened and shown in the
 * activity's title text, and its HTML is rendered in the web view. actionBar sets up the
 * activity's toolbar and runs again in onResume.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.domain.models.GenericContentModel;
import com.cytalia.adr.presentation.presenters.LoginPresenter;
import com.cytalia.adr.presentation.presenters.impl.GenericContentPresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.utils.GeoWIFIBluetoothUtils;

import javax.inject.Inject;

import org.piwik.sdk.TrackHelper;

import retrofit2.Retrofit;

public class ConnectionSettingsScreenFragment extends Fragment implements LoginPresenter.PresenterCallBack,
        ActionBar {

    @BindView(R.id.wifi_button)
    public ImageButton wifi_button;

    @BindView(R.id.location_button)
    public ImageButton location_button;

    @BindView(R.id.bloutooth_button)
    public ImageButton bloutooth_button;

    @BindView(R.id.webViewBody)
    WebView webViewBody;

    @BindView(R.id.btnOpenSettings)
    Button btnOpenSettings;

    /**
     * Cast in onCreate, so a host that is not a MainActivity throws ClassCastException; the
     * toolbar views are reached through it.
     */
    MainActivity activity;
    /**
     * Starts empty, so actionBar shows a blank title until updateView stores the shortened content
     * title here.
     */
    String titleTxt ="";
    LoginPresenter mainPresenter;
    @Inject Retrofit retrofit;
    @Inject SharedPreferences sharedPreferences;

    public ConnectionSettingsScreenFragment() {
    }

    /**
     * Attaches an empty Bundle, so getArguments returns a Bundle rather than null.
     */
    public static ConnectionSettingsScreenFragment newInstance() {
        ConnectionSettingsScreenFragment fragment = new ConnectionSettingsScreenFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu is called and can hide the drawer item.
        setHasOptionsMenu(true);
        getArguments();
        activity= (MainActivity) getActivity();
        // The tracker comes from the ADRApp application object, which means the app's Application
        // class must be ADRApp.
        TrackHelper.track()
                .screen("/screen/Connection Settings")
                .title("screen/Connection Settings")
                .with((((ADRApp) (activity.getApplication())).getTracker()));


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_connection_settings_screen, container, false);
        // Views are bound first, and then the API component injects retrofit and
        // sharedPreferences; both have to be set before the preferences lookup and the presenter
        // creation below.
        ButterKnife.bind(this,rootView);
        ((ADRApp)getActivity().getApplication()).getApiComponent().inject(this);
        // Opens the system Settings screen; when the user comes back, onResume runs actionBar
        // again.
        btnOpenSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
            }
        });


        // Uses "IT" when no language has been stored, and that code is passed to the presenter
        // along with the "connSetting" content key.
        String lang =sharedPreferences.getString("language", "IT");
        // The presenter gets this fragment as its PresenterCallBack, and updateView is the
        // callback method that takes a content model.
        mainPresenter = new GenericContentPresenterImpl(retrofit, lang,"connSetting",null,this);


        // Only the off state is set here: the icon is swapped when the device is not on the
        // airport Wi-Fi, and otherwise the layout's own image is kept.
        if(!GeoWIFIBluetoothUtils.isConnectedToAirPortWIFI(getContext())){
            wifi_button.setImageDrawable(RsrcMngr.getImg("wifi_off"));
        }

        // Sets up the toolbar before the first onResume, so the title area is configured as soon
        // as the view exists.
        actionBar();
        ((RsrcMngr.getInstance((AppCompatActivity) getActivity()))).loadXMLViewResources((ViewGroup) rootView); //Localize
        return rootView;
    }



    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // findItem returns null when the menu has no action_menu_drawer item, and setVisible would
        // then throw.
        MenuItem actionMenuDrawer = menu.findItem(R.id.action_menu_drawer);
        actionMenuDrawer.setVisible(false);

    }

    @Override
    public void showError(Throwable error) {

    }

    @Override
    public void showLoading(boolean loading) {

    }

    /**
     * Objects that are not a GenericContentModel, and models with an empty contents list, leave
     * the screen unchanged.
     */
    @Override
    public void updateView(Object object) {
        if(object instanceof GenericContentModel){
            GenericContentModel contentModel = (GenericContentModel) object;
            if(contentModel.contents.size()>0){

                String ltt = contentModel.contents.get(0).ltt;
                // Titles longer than 25 characters are cut to 24 and get "..." added; for example,
                // a 30-character title becomes 27 characters, while a 25-character title is kept
                // whole.
                if (ltt.length() > 25) {
                    ltt = ltt.substring(0, 24)+"...";
                }
                // Saving the title means actionBar in onResume can show it again after the user
                // returns from another screen.
                titleTxt = ltt;

                String lldsc = contentModel.contents.get(0).lldsc;
                activity.fragmentTitleTxt.setText(ltt);
                WebSettings webSettings = webViewBody.getSettings();
                webSettings.setJavaScriptEnabled(true);
                // Renders the first item's HTML as utf-8 text with JavaScript turned on and no
                // base URL.
                webViewBody.loadDataWithBaseURL(null, lldsc, "text/html", "utf-8", null);
            }

        }

    }

    @Override
    public void actionBar() {
        activity.fragmentTitleTxt.setText(titleTxt);
        activity.fragmentTitleTxt.setVisibility(View.VISIBLE);
        activity.flightTxtCode.setVisibility(View.GONE);
        activity.flightTxtCodeShared.setVisibility(View.GONE);
        activity.toolbarIcon.setVisibility(View.GONE);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public void onResume() {
        // Runs before super.onResume so the toolbar is reset every time the fragment becomes
        // visible again.
        actionBar();
        super.onResume();
    }
}
