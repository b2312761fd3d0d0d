/*
 * Shows an airport map as an SVG inside a WebView, with a two-button floor picker. onCreateView
 * binds the views, styles the toolbar, sets the click listeners and loads floor 1. The floor icon
 * reveals the buttons, and each button goes through setFloorChanged, which updates the indicator,
 * hides the buttons and loads the matching asset with an initial zoom scaled to the screen width.
 * Tapping the airport chooser replaces this fragment with the other map fragment, and the toolbar
 * is restyled on creation and on every resume.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;

import org.piwik.sdk.TrackHelper;

/**
 * This represents the map view fragment.
 */
public class AirportCIAFragment extends Fragment  implements View.OnClickListener, ActionBar {
    /**
     * Cast in onCreate; actionBar and the chooser listener both use it, so the host must be a
     * MainActivity.
     */
    MainActivity activity;

    @BindView(R.id.webkit)
    WebView webView;
    @BindView(R.id.floor_txt_indicator)
    TextView floorTxtIndicator;
    @BindView(R.id.icon_map_floor)
    ImageButton iconMapFloor;
    @BindView(R.id.floor_buttons_layout)
    LinearLayout floorButtonsLayout;
    @BindView(R.id.floor_0)
    Button floor_0;
    @BindView(R.id.floor_1)
    Button floor_1;
    @BindView(R.id.rlChooseAirport)
    RelativeLayout rlChooseAirport;

    private Unbinder unbinder;
    /**
     * Root of the inflated layout, passed to the resource manager and cleared in onDestroyView.
     */
    View viewRoot;

    public static AirportCIAFragment newInstance() {
        AirportCIAFragment airportCIAFragment = new AirportCIAFragment();
        Bundle args = new Bundle();
        // The arguments bundle is empty, and onCreate reads no value back from it.
        airportCIAFragment.setArguments(args);
        return airportCIAFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        activity = (MainActivity) getActivity();
        getArguments();

        // Reports a screen view to the app's tracker, using the localised "map" string in both the
        // path and the title.
        TrackHelper.track().screen("/screen/"+RsrcMngr.getStr("map")).title("screen/"+RsrcMngr.getStr("map")).with(((ADRApp) activity.getApplication()).getTracker());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_airport_cia, container,false);
        this.viewRoot = view;
        // The views must be bound before the listeners and setFloorChanged below use them;
        // otherwise those fields would still be null.
        this.unbinder = ButterKnife.bind(this, view);
        ((ADRApp)getActivity().getApplication()).getApiComponent().inject(this);

        actionBar();
        iconMapFloor.setOnClickListener(this);
        floor_0.setOnClickListener(this);
        floor_1.setOnClickListener(this);
        // Starts on floor "1", which loads the second SVG asset and hides the floor buttons.
        setFloorChanged("1");
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);


        RsrcMngr.getInstance((AppCompatActivity)getActivity()).loadXMLViewResources((ViewGroup)viewRoot);


        rlChooseAirport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AirportMapFragment airportMapFragment = AirportMapFragment.newInstance(null, 0, null, 0, 0, null, null, null);
                // Removes the top back-stack entry first, then replaces the container's fragment
                // and records that replacement as a new entry.
                activity.getSupportFragmentManager().popBackStack();
                activity.getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, airportMapFragment).commit();

            }
        });

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);
        // Hides the drawer menu item while this fragment is shown.
        menu.findItem(R.id.action_menu_drawer).setVisible(false);
    }
    /*

    method to compute the initial scale of the svg image depending on the screen width.
     */
    private int getScale(double referenceImgSize){
        Display display = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // ratio between the screen width and the reference width of the svg, as a percentage
        int displayWidth=display.getWidth();
        // Example: a 1080-pixel-wide display with the 630.34875 reference gives 1080 / 630.34875 ≈
        // 1.713; times 100 that is 171.33, truncated to 171 percent.
        Double val = Double.valueOf(Double.valueOf(new Double(displayWidth)/new Double(referenceImgSize)) * 100d);
        return val.intValue();
    }

    void setContentView(int floorNum) {
        double referencePixel = 0;
        String url="";
        // Only 0 selects the first asset and the 1180 reference width; any other number, including
        // 1, loads the second asset with its own reference width.
        if(floorNum==0){
            url="file:///android_asset/Terminal_CIAMPINO.svg";
            referencePixel=1180d;
        }
        else{
            url="file:///android_asset/Overview Generale_CIAMPINO.svg";
            referencePixel=630.34875d;
        }
        webView.loadUrl(url);
        //resize the image depending on screen size (mobile device) getScale()
        webView.setInitialScale(getScale(referencePixel));

    }

    void setFloorChanged(String number) {
        floorTxtIndicator.setText(number);
        floorButtonsLayout.setVisibility(View.GONE);
        // parseInt throws NumberFormatException on a non-numeric string; the callers in this class
        // pass only "0" or "1".
        setContentView(Integer.parseInt(number));
    }

    @Override
    public void onClick(View view) {
        // Only the floor icon and the two floor buttons are given this listener, so any other id
        // falls through and does nothing.
        switch (view.getId()) {
            case R.id.icon_map_floor:
                floorButtonsLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.floor_0:
                setFloorChanged("0");
                break;
            case R.id.floor_1:
                setFloorChanged("1");
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check keeps a second destroy-view call away from unbind, which throws once the
        // bindings are cleared.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        viewRoot = null;
    }

    @Override
    public void onResume() {
        // Restyles the toolbar each time the fragment resumes, because other fragments change the
        // same activity widgets.
        actionBar();
        super.onResume();

    }

    @Override
    public void actionBar() {
        activity.fragmentTitleTxt.setText(RsrcMngr.getStr("map"));
        activity.fragmentTitleTxt.setVisibility(View.VISIBLE);
        activity.flightTxtCode.setVisibility(View.GONE);
        activity.flightTxtCodeShared.setVisibility(View.GONE);
        activity.toolbarIcon.setVisibility(View.GONE);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.colorPrimary)));
        // Status-bar colouring needs API 21 or later, so older devices get only the toolbar
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
        }
    }
}
