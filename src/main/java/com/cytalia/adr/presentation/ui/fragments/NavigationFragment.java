/*
 * Shows a preview of a route between two points on a Google map. The preview includes floor
 * indicators, a time and distance estimate, a security-side warning and a slider of the POIs along
 * the way. From it the user can switch travel mode or start navigation. newInstance packs the
 * arguments and onCreate reads them back. onCreateView binds the views and calls initMap; the
 * map-ready callback there configures the map and calls callAPI, which builds a PathPresenterImpl
 * with this fragment as its PresenterCallBack. Results come back through updateView or
 * showConnectionError. When isback is set, updateView also schedules a one-hour timer popup whose
 * completion leads to onDialogTimerFinished. Toggling travel mode clears the map and repeats
 * callAPI.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.domain.models.PathModel;
import com.cytalia.adr.domain.models.PathPromoModel;
import com.cytalia.adr.domain.models.Poi;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.impl.PathPresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.DialogConnettivitaFragment;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.adapters.PathPromotionsSliderPagerAdapter;
import com.cytalia.adr.presentation.utils.Constants;
import com.cytalia.adr.presentation.utils.DialogUtils;
import com.cytalia.adr.presentation.utils.IconsUtils;
import com.cytalia.adr.presentation.utils.MapUtils;
import com.cytalia.adr.presentation.utils.MultiViewPager;
import com.cytalia.adr.presentation.utils.MyUrlTileProvider;
import com.cytalia.adr.presentation.utils.POIUtilitis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;
import org.piwik.sdk.TrackHelper;

import retrofit2.Retrofit;

/**
 * A simple {@link Fragment} subclass.
 */
public class NavigationFragment extends Fragment
        implements PopupTimerDialogFragment.DialogTimerFinished, MainPresenter.PresenterCallBack, View.OnClickListener, ActionBar {
    /**
     * Returned by ButterKnife.bind in onCreateView and unbound once in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * The child map fragment. initMap creates it on the first call and reuses it afterwards.
     */
    private SupportMapFragment supportMapFragment;
    /**
     * Null until the map-ready callback assigns it. setMapConfigurations and the drawing methods
     * dereference it, so they can run only after onMapReady.
     */
    private GoogleMap mMap;
    private FragmentManager fm;
    private ConstraintLayout constraintLayoutMap;
    /**
     * startLat, startLon, endLat and endLon are written by drawPathOnMap from the first and last
     * route points.
     */
    private double startLat;
    private double startLon;
    private double endLat;
    private double endLon;
    private String nomePOI;
    private LatLng startLatLng;
    private LatLng endLatLng;
    /**
     * POiFrom and POiToID are read from the arguments. They are sent to the presenter as decimal
     * strings and passed on to AirportMapFragmentPath.
     */
    int POiFrom;
    int POiToID;
    /**
     * Gates the timer popup. updateView schedules the popup only while this is true and then
     * resets it to false. The flag is set again by the newInstance argument, every mode toggle,
     * the navigate click, onSaveInstanceState and onDestroy.
     */
    boolean isback = false;
    /**
     * One-shot flag set by the switch click. callAPI reads it to choose the inline loader instead
     * of the full loader, then resets it.
     */
    private boolean isSwichDisabili = false;
    /**
     * The local broadcast action that mMessageReceiver is registered for in onCreate.
     */
    private IntentFilter intentFilter = new IntentFilter("onUpdateTrilaterationPositionEvent");
    /**
     * Updated by mMessageReceiver on each broadcast it parses.
     */
    private Boolean isInAerportLocated = false;

    /**
     * Holds a PathPromoModel result when updateView receives one.
     */
    PathPromoModel pathPromoModel;
    /**
     * A single list instance that getAllPromotionsList clears and refills. The slider adapter
     * receives this same instance.
     */
    ArrayList<Poi> allPromotions;

    /**
     * The last route result. It stays null until the first PathModel arrives in updateView, and
     * the navigate click and onDialogTimerFinished read its paths.
     */
    PathModel pathModel;
    /**
     * Either "1" or "2" after any toggle. The initial value comes from the arguments and must be
     * non-null, because equals is called on it.
     */
    String travelMode;
    /**
     * The floor string from the arguments. It picks the tile floor, the highlighted floor button,
     * and whether each path segment is drawn as a different floor.
     */
    String startFloor;

    PopupTimerDialogFragment popupTimerDialogFragment;

    View view;
    /**
     * Null means there are no intermediate stops. Its nullness is passed to the presenter as
     * isWithInter.
     */
    ArrayList<Integer> InterMediatePOI;
    /**
     * Recreated each time the popup is scheduled. removeCallbacksAndMessages(null) on it cancels
     * the pending popup.
     */
    Handler handler;
    /**
     * The zoom of the last camera change, recorded by the listener in setMapConfigurations.
     */
    float previousZoomLevel;


    /**
     * The fields below are filled through ButterKnife.bind in onCreateView by
     * NavigationFragment$$ViewBinder, which writes them directly, so they must stay
     * package-visible. The binder nulls them when onDestroy unbinds.
     */
    @BindView(R.id.security_layout)
    ConstraintLayout securityLayout;
    @BindView(R.id.et_security_warning)
    TextView etSecurityWorning;

    @BindView(R.id.pagerRecommendationSlider)
    MultiViewPager viewPager;
    @BindView(R.id.nav_left_arrow_img)
    ImageView left_arrow_img;
    @BindView(R.id.nav_right_arrow_img)
    ImageView right_arrow_img;
    @BindView(R.id.navigation_data_layout)
    ConstraintLayout navigationDataLayout;

    @BindView(R.id.lblMapPreviewStart)
    TextView lblMapPreviewStart;
    @BindView(R.id.icon_map_navigate_button)
    Button iconMapNavigate;
    @BindView(R.id.icon_map_state)
    ImageButton iconMapState;
    @BindView(R.id.prommotion_container)
    ConstraintLayout prommotionContainer;
    @BindView(R.id.floor_buttons_layout)
    LinearLayout floorButtonsLayout;
    @BindView(R.id.floor_0)
    Button floor_0;
    @BindView(R.id.floor_1)
    Button floor_1;
    @BindView(R.id.floor_2)
    Button floor_2;
    @BindView(R.id.floor_3)
    Button floor_3;
    @BindView(R.id.tv_POI_name)
    TextView tvPOIname;
    @BindView(R.id.estimated_time_txt)
    TextView estimatedTimeTxt;
    @BindView(R.id.estimated_metri_txt)
    TextView estimatedMetriTxt;
    @BindView(R.id.estimated_time)
    TextView estimated_time;

    @BindView(R.id.no_data_available)
    TextView no_data_available;

    /**
     * Despite its name, this is the ProgressBar shown while a request started without the switch
     * is running.
     */
    @BindView(R.id.navigation_progress_bar)
    ProgressBar loading_layout;
    @BindView(R.id.arrival_time_container)
    ConstraintLayout arrivalTimeContainer;

    @BindView(R.id.ic_piu_piani)
    ImageView ic_piu_piani;
    @BindView(R.id.tv_piu_piani)
    TextView tv_piu_piani;
    @BindView(R.id.ic_disabili)
    ImageView ic_disabili;
    @BindView(R.id.switch_disabili)
    Switch switch_disabili;
    @BindView(R.id.pb_swich_disabili)
    ProgressBar pbSwichDisabili;

    /**
     * Receives the local broadcasts registered in onCreate until onDestroy unregisters the
     * receiver.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The "info" extra is expected to hold JSON text.
            String message = intent.getStringExtra("info");

            try {
                JSONObject infoObject = new JSONObject(message);
                // Only the presence of the "position" key matters; its value is never read.
                if (infoObject.has("position")) {
                    isInAerportLocated = true;
                } else {
                    isInAerportLocated = false;
                }
            } catch (JSONException e) {

            }
        }
    };

    /**
     * Cast from getActivity in onCreate, so the host must be a MainActivity or a
     * ClassCastException follows.
     */
    MainActivity activity;
    /**
     * retrofit and sharedPreferences are filled by the inject call in onCreateView, before the
     * first callAPI can run.
     */
    @Inject
    Retrofit retrofit;
    @Inject
    SharedPreferences sharedPreferences;
    MainPresenter mainPresenter;
    /**
     * Route paths grouped by floor by createPathHashMap. The map is handed to
     * AirportMapFragmentPath.
     */
    HashMap<String, ArrayList<PathModel.Paths>> multiMap;
    /**
     * drawPathsOnMap resets this to true and sets it to false once any segment's floor differs
     * from startFloor. drawPathOnMap passes it to createStoreMarker. The local of the same name in
     * updateView shadows it and never changes it.
     */
    boolean stessoPiano = true;
    final double LINEA_TRATTEGGIATA = 0.5;
    final double LINEA_CONTINUA = 1.0;
    Poi destination;
    List<DialogConnettivitaFragment.connectivity> connectivities;

    /**
     * The keys written here must match the ones onCreate reads. isBack is always true, so the
     * first result after creation schedules the timer popup.
     */
    public static NavigationFragment newInstance(int POiFrom, int POiToID, ArrayList<Integer> interMediatePOI, String travelMode, Poi dest, String startFloor) {
        NavigationFragment f = new NavigationFragment();
        Bundle bdl = new Bundle();
        bdl.putInt("POI_from_id", POiFrom);
        bdl.putInt("POI_to_id", POiToID);
        bdl.putSerializable("POI_intermediate_id", interMediatePOI);
        bdl.putSerializable("dest", dest);
        bdl.putString("TRAVEL_MODE", travelMode);
        bdl.putString("StartFloor", startFloor);
        bdl.putBoolean("isBack", true);
        f.setArguments(bdl);
        Log.w("NavigationFragment", "BUNDLE: " + bdl.toString());
        return f;
    }

    public NavigationFragment() {
        // Required empty public constructor
    }


    /**
     * getArguments must be non-null, so the fragment has to be created through newInstance. The
     * receiver registered here is unregistered in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        activity = (MainActivity) getActivity();
        fm = getChildFragmentManager();
        POiToID = getArguments().getInt("POI_to_id");
        POiFrom = getArguments().getInt("POI_from_id");
        InterMediatePOI = (ArrayList<Integer>) getArguments().getSerializable("POI_intermediate_id");
        travelMode = getArguments().getString("TRAVEL_MODE");
        startFloor = getArguments().getString("StartFloor");
        destination = (Poi) getArguments().getSerializable("dest");
        isback = getArguments().getBoolean("isBack");
        // Records a screen view whose path and title both use the "map" string from RsrcMngr.
        TrackHelper.track().screen("/screen/" + RsrcMngr.getStr("map")).title("screen/" + RsrcMngr.getStr("map")).with(((ADRApp) activity.getApplication()).getTracker());
    /*registra Listener per evento da trilateration*/
        LocalBroadcastManager.getInstance(activity).registerReceiver(mMessageReceiver, intentFilter);
    }

    /**
     * Reapplies the toolbar state each time the fragment resumes, for example when it returns from
     * the back stack.
     */
    @Override
    public void onResume() {
        actionBar();
        super.onResume();
    }

    /**
     * Changes the host activity's public toolbar views directly and sets the bar and status bar to
     * endGrediantBlue.
     */
    @Override
    public void actionBar() {
        activity.fragmentTitleTxt.setVisibility(View.VISIBLE);
        activity.toolbarIcon.setVisibility(View.GONE);
        activity.flightTxtCodeShared.setVisibility(View.GONE);
        activity.fragmentTitleTxt.setText(RsrcMngr.getStr("anteprima_percorso"));
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        activity.flightTxtCode.setVisibility(View.GONE);
        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.endGrediantBlue)));
        // setStatusBarColor exists only from API 21 on. Below that level the status bar is left as
        // it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //Set the hex color to the status bar
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.endGrediantBlue));
        }
    }

    /**
     * Hides the drawer item. The menu must contain action_menu_drawer, because findItem returns
     * null otherwise and setVisible would throw.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem item = menu.findItem(R.id.action_menu_drawer);
        item.setVisible(false);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_navigation_constraintversion, container, false);
        // The views must be bound before any bound field is used below. The injection on the next
        // line must also come before callAPI reads retrofit and sharedPreferences.
        unbinder = ButterKnife.bind(this, view);
        ((ADRApp) activity.getApplication()).getApiComponent().inject(this);
        constraintLayoutMap = (ConstraintLayout) view.findViewById(R.id.relativeLayout7);
        actionBar();

        allPromotions = new ArrayList<>();
        connectivities = new ArrayList<>();

        // Chooses the mode icon for the initial travelMode: "1" shows ic_chair_navigate and any
        // other value shows ic_navigation.
        if (travelMode.equals("1")) {
            iconMapState.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_chair_navigate, null));
        } else {
            iconMapState.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_navigation, null));
        }
        // The map arrives asynchronously, so the listeners set after this call are in place before
        // the first result can come back.
        initMap();
        iconMapState.setOnClickListener(this);
        iconMapNavigate.setOnClickListener(this);
        lblMapPreviewStart.setOnClickListener(this);

        iconMapState.setVisibility(View.GONE);
        iconMapNavigate.setVisibility(View.GONE);
        lblMapPreviewStart.setVisibility(View.GONE);

        left_arrow_img.setOnClickListener(this);
        right_arrow_img.setOnClickListener(this);
        RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources((ViewGroup) view);
        Log.e("Destination", "Destination: " + destination);
        // destination and its attributes must be non-null here.
        nomePOI = destination.attributes.NomePOI;

        String[] nomePOISplit = nomePOI.split(" ");

        String cat_descrizione = "";
        // With a null category, or a category other than the three matched, cat_descrizione stays
        // empty and the label is " " plus the full name. Description must be non-null whenever
        // Category is set.
        if (destination.attributes.Category != null) {
            if (destination.attributes.Category.Description.equalsIgnoreCase("gate")) {
                cat_descrizione = getString(R.string.gate);
            } else if (destination.attributes.Category.Description.equalsIgnoreCase("ritiro bagagli")) {
                nomePOI = nomePOISplit.length > 1 ? nomePOISplit[1] : "";
                cat_descrizione = getString(R.string.nastro);
            } else if (destination.attributes.Category.Description.equalsIgnoreCase("Transit desk")) {
                nomePOI = nomePOISplit.length > 1 ? nomePOISplit[1] : "";
                cat_descrizione = getString(R.string.check_in);
            }
        }

        this.nomePOI = cat_descrizione + " " + nomePOI;
        tvPOIname.setText(nomePOI);
        POIUtilitis.setColorPOI(getContext(), tvPOIname, destination);

        // The switch toggles the travel mode in the same way as the mode icon, but uses the inline
        // loader and recolours the navigate button. Any pending popup is cancelled and isback is
        // set, so the new result schedules it again.
        switch_disabili.setClickable(true);
        switch_disabili.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Set before callAPI so that callAPI shows the inline loader instead of the
                // full-screen one.
                isSwichDisabili = true;
                isback = true;
                if (handler != null)
                    handler.removeCallbacksAndMessages(null);

                // "1" becomes "2". Any other value, "2" included, becomes "1".
                if (travelMode.equals("1")) {
                    // The map is cleared before the new request so the old route does not remain
                    // drawn under the new one.
                    setMapConfigurations();
                    travelMode = "2";
                    callAPI(travelMode, InterMediatePOI != null);

                    iconMapNavigate.setBackgroundResource(R.drawable.round_shape_btn_violet);
                    iconMapState.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_navigate, null));

                } else {
                    setMapConfigurations();
                    travelMode = "1";
                    callAPI(travelMode, InterMediatePOI != null);

                    iconMapNavigate.setBackgroundResource(R.drawable.round_shape_btn_blue_fill);
                    iconMapState.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_chair_navigate, null));
                }

            }

        });
        return view;
    }

    /**
     * The switch stays unclickable until updateView or showConnectionError makes it clickable
     * again, which blocks overlapping toggles.
     */
    void callAPI(String travelMode, boolean isWithInter) {
        switch_disabili.setClickable(false);
        if (!isSwichDisabili) {
            loading_layout.setVisibility(View.VISIBLE);
        } else {
            showLoaderSwichDisabili();
        }
        isSwichDisabili = false;

        // A new presenter is built for every request, with the ids sent as strings. deviceUserId
        // defaults to an empty string and language to "EN" when they are missing from preferences.
        mainPresenter = new PathPresenterImpl(retrofit,
                POiFrom + "",
                POiToID + "",
                travelMode,
                sharedPreferences.getString("deviceUserId", ""),
                sharedPreferences.getString("language", "EN"),
                isWithInter,
                InterMediatePOI != null ? InterMediatePOI : null,
                this);

    }

    /**
     * Both branches register the same callback. Only the first creates the map fragment and
     * commits it into R.id.map. Each ready callback clears and configures the map and starts one
     * request.
     */
    public void initMap() {
        if (supportMapFragment == null) {
            supportMapFragment = SupportMapFragment.newInstance();
            fm.beginTransaction().replace(R.id.map, supportMapFragment).commit();
            supportMapFragment.getMapAsync(new OnMapReadyCallback() {

                @Override
                public void onMapReady(GoogleMap googleMap) {

                    mMap = googleMap;
                    setMapConfigurations();
                    callAPI(travelMode, InterMediatePOI != null);
                }
            });
        } else {
            supportMapFragment.getMapAsync(new OnMapReadyCallback() {

                @Override
                public void onMapReady(GoogleMap googleMap) {

                    mMap = googleMap;
                    setMapConfigurations();
                    callAPI(travelMode, InterMediatePOI != null);
                }
            });
        }
    }

    /**
     * mMap.clear removes every marker, polyline and tile overlay. The method then re-adds one tile
     * overlay for the current floor and limits the camera target to Constants.FCO_LAT_LNG_BOUNDS.
     */
    public void setMapConfigurations() {
        mMap.clear();
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setZoomGesturesEnabled(true);
        mMap.setIndoorEnabled(false);
        mMap.getUiSettings().setIndoorLevelPickerEnabled(false);
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.setLatLngBoundsForCameraTarget(Constants.FCO_LAT_LNG_BOUNDS);

        // Enforces a minimum zoom of 14. If the user pinches out to 12.5, the camera animates back
        // to 14, and the listener then runs again with 14 and does nothing.
        mMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {

            @Override
            public void onCameraChange(CameraPosition cp) {
                if (cp.zoom < 14)
                    mMap.animateCamera(CameraUpdateFactory.zoomTo(14));
                previousZoomLevel = cp.zoom;

            }

        });
        // A missing or unparsable style is only logged, and the map keeps its default look.
        try {
            // Customise the styling of the base map using a JSON object defined
            // in a raw resource file.
            boolean success = mMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                            activity, R.raw.style_json));

            if (!success) {
                Log.e("MapsActivityRaw", "Style parsing failed.");
            }
        } catch (Resources.NotFoundException e) {
            Log.e("MapsActivityRaw", "Can't find style.", e);
        }

        // When startFloor is null, the tiles fall back to floor "1".
        String floors = "1";
        if (startFloor != null) {
            floors = startFloor;
        }
        // The tiles are 512 by 512 pixels, and the URL template and floor are passed through
        // MyUrlTileProvider.getTileUrlWithFloor.
        MyUrlTileProvider tileProvider = new MyUrlTileProvider(512, 512, MyUrlTileProvider.getTileUrlWithFloor("2I", floors, "https://tiles.example/tileserver/{f}/{z}/{x}/{y}.png"));
        mMap.addTileOverlay(new TileOverlayOptions().tileProvider(tileProvider));

    }

    /**
     * Cancels any pending popup and sets isback, so the next result received schedules the popup
     * again.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        isback = true;
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Performs the same toggle as the switch, but leaves isSwichDisabili unset, so callAPI
            // shows the full loader. It also leaves the navigate button's background unchanged.
            case R.id.icon_map_state:
                isback = true;
                if (handler != null)
                    handler.removeCallbacksAndMessages(null);
                if (travelMode.equals("1")) {
                    setMapConfigurations();
                    travelMode = "2";
                    callAPI(travelMode, InterMediatePOI != null);
                    iconMapState.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_navigate, null));
                } else {
                    setMapConfigurations();
                    travelMode = "1";
                    callAPI(travelMode, InterMediatePOI != null);
                    iconMapState.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_chair_navigate, null));
                }
                break;
            case R.id.nav_left_arrow_img:
                // ViewPager clamps the index, so tapping left on page 0 or right on the last page
                // stays where it is.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                break;
            case R.id.nav_right_arrow_img:
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
            // The label and the navigate button share one handler.
            case R.id.lblMapPreviewStart:
            case R.id.icon_map_navigate_button:

                // mostraPopupAccensioneBluetooth returns true, so this return is never taken as
                // the code stands.
                if (!mostraPopupAccensioneBluetooth())
                    return;
                isback = true;
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }

                // Navigation starts only when the last result has at least one path. It replaces
                // fragment_container under the tag "nav" and adds a back-stack entry so Back
                // returns here.
                if (pathModel.paths != null && pathModel.paths.size() > 0) {

                    FragmentTransaction transaction;
                    Fragment fragment = AirportMapFragmentPath.newInstance(null, 2, multiMap, POiFrom, POiToID, InterMediatePOI, destination, startFloor, travelMode);
                    transaction = activity.getSupportFragmentManager().beginTransaction();
                    transaction.addToBackStack(null);
                    transaction.replace(R.id.fragment_container, fragment, "nav").commit();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading(boolean loading) {
    }

    /**
     * The loaders are reset and the switch is made clickable for any error. The dialog appears
     * only when the message is exactly "PATH", and putting the literal first also handles a null
     * message.
     */
    @Override
    public void showConnectionError(Throwable error) {
        loading_layout.setVisibility(View.GONE);
        hideLoaderSwichDisabili();
        switch_disabili.setClickable(true);
        if ("PATH".equals(error.getMessage())) {
            Log.e("NavigationFragment", "unkonwn_error: ");
            DialogUtils.showGenericAlert(activity, RsrcMngr.getStr("unkonwn_error"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // When the dialog is dismissed, the arrival, security and inline loader views
                    // are hidden.
                    arrivalTimeContainer.setVisibility(View.GONE);
                    securityLayout.setVisibility(View.GONE);
                    pbSwichDisabili.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Flattens the POI lists of every subpath, path by path, into the emptied allPromotions.
     */
    ArrayList<Poi> getAllPromotionsList(PathModel pathModel) {
        // The method returns the field itself, so each call clears the list that the current
        // adapter was given.
        allPromotions.clear();

        for (int i = 0; i < pathModel.paths.size(); i++) {
            // Each subpath's POI list must be non-null here, because addAll would throw on null.
            for (int j = 0; j < pathModel.paths.get(i).subpaths.size(); j++)
                allPromotions.addAll(pathModel.paths.get(i).subpaths.get(j).POI);
        }

        return allPromotions;
    }

    void bindPromotionsToSlider(ArrayList<Poi> items) {
        if (items != null && items.size() > 0) {
            prommotionContainer.setVisibility(View.VISIBLE);
            // The adapter receives both the count and the list. The count stays fixed even if the
            // list later changes.
            PathPromotionsSliderPagerAdapter adapter = new PathPromotionsSliderPagerAdapter(getChildFragmentManager(), items.size(), items);
            viewPager.setAdapter(adapter);
            // Each call adds one more listener. Listeners from earlier results remain attached to
            // the pager.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    Log.e("onPageSelected", "" + viewPager.getCurrentItem());
                    // On every page selection the adapter is told its data changed, so the visible
                    // pages are rebuilt.
                    viewPager.getAdapter().notifyDataSetChanged();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // The pager opens on the first page, so the left arrow starts hidden. The right arrow
            // is hidden only when there is a single page.
            left_arrow_img.setVisibility(View.INVISIBLE);
            if (viewPager.getAdapter().getCount() == 1)
                right_arrow_img.setVisibility(View.INVISIBLE);
        } else {
            prommotionContainer.setVisibility(View.GONE);
        }

    }

    @Override
    public void updateView(Object object) {
        if (object instanceof PathModel) {
            pathModel = (PathModel) object;
            loading_layout.setVisibility(View.GONE);
            hideLoaderSwichDisabili();
            // Paths must be present and non-empty. Otherwise the else branch shows the no-data
            // text.
            if (pathModel != null && pathModel.paths != null && pathModel.paths.size() > 0) {
                createPathHashMap(pathModel.paths);
                showDisabileOptions();

                String tmp = "";
                // This local shadows the field. It becomes true when any path's first subpath lies
                // on a floor other than the first path's. For example, floors "1", "1", "2" give
                // tmp "1", the third differs, and the more_floors text is shown.
                boolean stessoPiano = false;
                for (int i = 0; i < pathModel.paths.size(); i++) {
                    // Every path needs at least one subpath, and the floor value must be non-null.
                    String daTrovare = pathModel.paths.get(i).subpaths.get(0).attributes.Floor;

                    if (tmp.equalsIgnoreCase(""))
                        tmp = pathModel.paths.get(i).subpaths.get(0).attributes.Floor;
                    Log.e("PATH", "PATH: " + daTrovare + " tmp " + tmp);
                    if (!daTrovare.equalsIgnoreCase(tmp))
                        stessoPiano = true;
                }

                if (stessoPiano) {
                    tv_piu_piani.setText(R.string.more_floors);
                } else {
                    tv_piu_piani.setText(R.string.one_floors);
                }
                drawPathOnMap(pathModel.paths);
                loadSecurityCheckWarning();

                estimated_time.setText(RsrcMngr.getStr("estimated"));
                // Time is rounded before display; for example, 12.4 gives "12 " followed by the
                // minutes word. Both spans cover characters 0 to 2, so with a one-digit value such
                // as "5 " the enlarged part includes the space, and a three-digit value has only
                // its first two digits enlarged.
                String diff = String.valueOf((int) Math.round(pathModel.attributes.Time)) + " " + RsrcMngr.getStr("minutes");
                SpannableString ss1 = new SpannableString(diff);
                ss1.setSpan(new RelativeSizeSpan(2f), 0, 2, 0); // set size
                ss1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 2, 0);// set color
                estimatedTimeTxt.setText(ss1);
                // Length is rounded as well; for example, 153.6 shows as "(154 m)".
                estimatedMetriTxt.setText("(" + ((int) Math.round(pathModel.attributes.Length)) + " m)");

                bindPromotionsToSlider(getAllPromotionsList(pathModel));
                // The popup fires after 60*60*1000 = 3,600,000 ms, one hour. It is given this
                // fragment as target with request code 300. The add uses commitAllowingStateLoss
                // because the timer can fire after the activity state has been saved.
                if (isback) {

                    isback = false;
                    handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            popupTimerDialogFragment = new PopupTimerDialogFragment();
                            popupTimerDialogFragment.setTargetFragment(NavigationFragment.this, 300);
                            popupTimerDialogFragment.setCancelable(false);


                            FragmentTransaction transaction;
                            transaction = activity.getSupportFragmentManager().beginTransaction();
                            transaction.add(popupTimerDialogFragment, null);
                            transaction.commitAllowingStateLoss();

                        }
                    }, 60 * 60 * 1000);
                }

                // startFloor must be non-null, because a switch on a null String throws. Any value
                // other than "0" to "3" highlights floor 1.
                String floorFrom = startFloor;
                String floorTo = destination.attributes.Floor;

                Log.e("PIANO DI PARTENZA", "PIANO DI PARTENZA: " + floorFrom);
                Log.e("PIANO DESTINAZIONE", "PIANO DESTINAZIONE: " + floorTo);
                floorButtonsLayout.setVisibility(View.VISIBLE);
                switch (floorFrom) {
                    case "0":

                        startfloor0();
                        break;

                    case "1":

                        startfloor1();
                        break;
                    case "2":

                        startfloor2();
                        break;
                    case "3":

                        startfloor3();
                        break;
                    default:
                        startfloor1();
                        break;
                }


                // The destination button is marked only when its floor differs from the start
                // floor. An unmatched floorTo maps to -1 and changes no button. floorTo must be
                // non-null.
                if (floorTo.compareToIgnoreCase(floorFrom) != 0) {
                    int floorToID = floorTo.equals("0") ? 0 : floorTo.equals("1") ? 1 : floorTo.equals("2") ? 2 : floorTo.equals("3") ? 3 : -1;
                    switch (floorToID) {
                        case 0:
                            endfloor0();

                            break;
                        case 1:
                            endfloor1();
                            break;
                        case 2:
                            endfloor2();
                            break;
                        case 3:
                            endfloor3();

                            break;
                    }

                }
            } else {
                no_data_available.setVisibility(View.VISIBLE);
                navigationDataLayout.setVisibility(View.GONE);
            }
        }

        if (object instanceof PathPromoModel) {
            pathPromoModel = (PathPromoModel) object;


        }
        // The switch is made clickable again for every result type, including an empty route.
        switch_disabili.setClickable(true);


    }

    /**
     * Groups paths by their Floor string while keeping their order within each floor. For example,
     * floors "1", "2", "1" give {"1": [p0, p2], "2": [p1]}.
     */
    HashMap createPathHashMap(ArrayList<PathModel.Paths> paths) {
        multiMap = new HashMap<>();

        for (int i = 0; i < paths.size(); i++) {
            if (multiMap.containsKey(paths.get(i).attributes.Floor)) {
                multiMap.get(paths.get(i).attributes.Floor).add(paths.get(i));
            } else {
                ArrayList<PathModel.Paths> pathsArray = new ArrayList<>();
                pathsArray.add(paths.get(i));
                multiMap.put(paths.get(i).attributes.Floor, pathsArray);
            }

        }
        return multiMap;
    }

    /**
     * A null or empty POI list draws nothing. Each POI is marked hasPromo before its marker is
     * built, and its index in the list is passed to the marker builder.
     */
    void drawMarkersAroundPath(PathModel.Paths.Subpaths subpaths) {
        if (subpaths.POI == null || subpaths.POI.size() <= 0)
            return;
        for (int i = 0; i < subpaths.POI.size(); i++) {
            subpaths.POI.get(i).attributes.hasPromo = true;
            mMap.addMarker(MapUtils.generateCustomMarker(activity, subpaths.POI.get(i), i, "4I", true, true));
        }
    }

    /**
     * Draws one polyline per path. The colour is violet while the switch is checked and blue_900
     * otherwise. startFloor must be non-null.
     */
    void drawPathsOnMap(ArrayList<PathModel.Paths> paths) {
        int colorId;
        // Line color depends on the accessible-route switch.
        if (switch_disabili.isChecked()) {
            colorId = ContextCompat.getColor(activity, R.color.violet);
        } else {
            colorId = ContextCompat.getColor(activity, R.color.blue_900);
        }

        boolean isDifferentFloor;
        stessoPiano = true;
        for (int i = 0; i < paths.size(); i++) {

            ArrayList<LatLng> mLatLangList = new ArrayList<>();
            ArrayList<PathModel.Paths> tmpPaths = new ArrayList<>();


            tmpPaths.add(paths.get(i));
            mLatLangList.addAll(MapUtils.converLatlng(tmpPaths));

            // A floor comparison that ignores case sets the dashed-or-solid choice for
            // drawPolyLine and clears the stessoPiano field.
            isDifferentFloor = (startFloor.compareToIgnoreCase(paths.get(i).attributes.Floor) != 0);
            if (isDifferentFloor)
                stessoPiano = false;

            MapUtils.drawPolyLine(mMap, mLatLangList, colorId, isDifferentFloor);
        }
    }

    /**
     * drawPathsOnMap runs first so that the stessoPiano field is up to date before the labels
     * below are built.
     */
    void drawPathOnMap(ArrayList<PathModel.Paths> paths) {


        drawPathsOnMap(paths);
        iconMapState.setVisibility(View.GONE);


        if (paths.get(0).subpaths != null && paths.get(0).subpaths.size() > 0) {
            // points_WM stores y as latitude and x as longitude. The start is the first point of
            // the first subpath.
            startLatLng = (new LatLng(paths.get(0).subpaths.get(0).points_WM.get(0).y, paths.get(0).subpaths.get(0).points_WM.get(0).x));
            startLat = startLatLng.latitude;
            startLon = startLatLng.longitude;
            // Two markers share the start position: the pin and, offset by a different anchor, the
            // label bitmap showing the floor.
            mMap.addMarker(new MarkerOptions().position(startLatLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.position_marker_blue)).anchor(.5f, .4f));

            String startFloorString = paths.get(0).attributes.Floor;
            mMap.addMarker(new MarkerOptions().position(startLatLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(createStoreMarker(R.drawable.position_marker_blue, "", getString(R.string.piano) + " " + startFloorString, false, stessoPiano)))
                    .anchor(.4f, .7f));

            int ID_icon_marker_png = MapUtils.getIcnMarker(destination.attributes.Category, "3O");
            String nameMarker = getResources().getResourceEntryName(ID_icon_marker_png);
            IconsUtils.getMarkerIconFromDrawable(RsrcMngr.getImg(nameMarker));

            String nomePOIString = nomePOI;
            String destFloorString = destination.attributes.Floor;

            // The end is the last point of the last subpath of the last path, so none of these
            // lists may be empty.
            endLatLng = (new LatLng(paths.get(paths.size() - 1).subpaths.get(paths.get(paths.size() - 1).subpaths.size() - 1).points_WM.get(paths.get(paths.size() - 1).subpaths.get(paths.get(paths.size() - 1).subpaths.size() - 1).points_WM.size() - 1).y,
                    paths.get(paths.size() - 1).subpaths.get(paths.get(paths.size() - 1).subpaths.size() - 1).points_WM.get(paths.get(paths.size() - 1).subpaths.get(paths.get(paths.size() - 1).subpaths.size() - 1).points_WM.size() - 1).x));
            endLat = endLatLng.latitude;
            endLon = endLatLng.longitude;
            mMap.addMarker(new MarkerOptions().position(endLatLng).icon(BitmapDescriptorFactory.fromBitmap(createStoreMarker(R.drawable.red_pin_md, " " + nomePOIString + " ", getString(R.string.piano) + " " + destFloorString, true, stessoPiano))).anchor(.5f, .6f)).showInfoWindow();
        }

        // The list always holds exactly two corners, so reading indexes 0 and 1 is valid.
        ArrayList<LatLng> latLngs = getPointsList(paths);
        Log.e("GETPOINTLIST", "LAT" + latLngs.get(0) + " " + latLngs.get(1));
        try {
            // Any exception from fixZoomIn is caught and logged, and drawing continues without it.
            MapUtils.fixZoomIn(activity, mMap, latLngs);
        } catch (Exception e) {
            Log.d("view", "view resize");
        }

    }

    /**
     * Returns the bounding box of all points as south-west and north-east corners. For example,
     * points (41.80, 12.25) and (41.79, 12.26) give [(41.79, 12.25), (41.80, 12.26)]. With no
     * points the sentinel values remain, giving (100, 100) and (-100, -100).
     */
    ArrayList<LatLng> getPointsList(ArrayList<PathModel.Paths> paths) {
        ArrayList<LatLng> latLngs = new ArrayList<>();
        double maxLat, minLat, lat, minLon, maxLon, lon;

        maxLat = -100;
        minLat = 100;
        minLon = 100;
        maxLon = -100;
        for (int i = 0; i < paths.size(); i++) {
            for (int j = 0; j < paths.get(i).subpaths.size(); j++) {
                for (int k = 0; k < paths.get(i).subpaths.get(j).points_WM.size(); k++) {
                    lat = paths.get(i).subpaths.get(j).points_WM.get(k).y;
                    lon = paths.get(i).subpaths.get(j).points_WM.get(k).x;
                    if (minLat > lat)
                        minLat = lat;
                    if (maxLat < lat)
                        maxLat = lat;

                    if (minLon > lon)
                        minLon = lon;
                    if (maxLon < lon)
                        maxLon = lon;
                    Log.w("COORDINATE", "getPointsList: lat=" + lat + " lon=" + lon + " maxLat=" + maxLat + " minLat=" + minLat + " maxLon=" + maxLon + " minLo=" + minLon);
                }
            }
        }

        latLngs.add(new LatLng(minLat, minLon));
        latLngs.add(new LatLng(maxLat, maxLon));
        return latLngs;
    }


    /**
     * Inflates a label layout, sets it up for a start or destination marker, measures and lays it
     * out off-screen, and draws it into an ARGB_8888 bitmap for a map marker icon.
     */
    private Bitmap createStoreMarker(int iconId_marker, String nameMarhcerLable, String pianoMarkerLable, boolean isDestination, boolean isStessoPiano) {
        View markerLayout = getActivity().getLayoutInflater().inflate(R.layout.marker_label, null);

        ImageView markerImage = (ImageView) markerLayout.findViewById(R.id.icona_label);
        markerImage.setImageResource(iconId_marker);

        Button buttonLabelNome = (Button) markerLayout.findViewById(R.id.button_label_nome);
        Button buttonLabelPiano = (Button) markerLayout.findViewById(R.id.button_label_piano);
        buttonLabelPiano.setText(pianoMarkerLable);

        ImageView trianglePathEnd = (ImageView) markerLayout.findViewById(R.id.triangolo_start);
        // The local names are crossed with the ids: trianglePathEnd holds triangolo_start and
        // trianglePathStart holds triangolo_end.
        ImageView trianglePathStart = (ImageView) markerLayout.findViewById(R.id.triangolo_end);

        // There are three cases. A destination with stessoPiano false uses the _end backgrounds. A
        // destination with stessoPiano true uses the _start backgrounds. A non-destination, such
        // as the start label from drawPathOnMap, hides the icon and name and keeps only the floor
        // button.
        if (isDestination && !isStessoPiano) {
            buttonLabelNome.setText(nameMarhcerLable);
            buttonLabelPiano.setBackgroundResource(R.drawable.rounded_shape_blue_end);
            buttonLabelNome.setBackgroundResource(R.drawable.rounded_shape_blue_end);
            trianglePathStart.setVisibility(View.GONE);
            trianglePathEnd.setVisibility(View.VISIBLE);
        } else if (isDestination && isStessoPiano) {
            buttonLabelNome.setText(nameMarhcerLable);
            buttonLabelPiano.setBackgroundResource(R.drawable.rounded_shape_blue_start);
            buttonLabelNome.setBackgroundResource(R.drawable.rounded_shape_blue_start);
            trianglePathStart.setVisibility(View.VISIBLE);
            trianglePathEnd.setVisibility(View.GONE);
        } else {
            markerImage.setVisibility(View.INVISIBLE);
            buttonLabelNome.setVisibility(View.GONE);
            buttonLabelPiano.setBackgroundResource(R.drawable.rounded_shape_blue_start);
            trianglePathStart.setVisibility(View.VISIBLE);

            trianglePathEnd.setVisibility(View.GONE);
        }

        // UNSPECIFIED lets the detached layout take its natural size. A measured size of zero
        // would make createBitmap throw.
        markerLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        markerLayout.layout(0, 0,
                markerLayout.getMeasuredWidth(), markerLayout.getMeasuredHeight());

        final Bitmap bitmap = Bitmap.createBitmap(markerLayout.getMeasuredWidth(),
                markerLayout.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);

        final Canvas canvas = new Canvas(bitmap);
        markerLayout.draw(canvas);
        return bitmap;
    }

    /**
     * Releases the presenter, unregisters the receiver from onCreate, clears the bound views and
     * cancels any pending popup. unbind throws if it is called twice, so this must stay the only
     * place it runs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mainPresenter != null)
            mainPresenter.onDestroy();
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(mMessageReceiver);
        unbinder.unbind();
        isback = true;
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    /**
     * Performs the same navigation as the navigate button once the popup countdown ends. The
     * countdown can end after the activity state has been saved, so the transaction allows state
     * loss.
     */
    @Override
    public void onDialogTimerFinished() {
        AirportMapFragmentPath airportMapFragmentPath = null;
        FragmentTransaction transaction;
        // pathModel here is the result whose arrival scheduled the timer.
        if (pathModel.paths != null && pathModel.paths.size() > 0) {
            airportMapFragmentPath = AirportMapFragmentPath.newInstance(null, 2, multiMap, POiFrom, POiToID, InterMediatePOI, destination, startFloor, travelMode);
            transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.addToBackStack(null);
            transaction.replace(R.id.fragment_container, airportMapFragmentPath, "nav").commitAllowingStateLoss();
        }
    }

    /**
     * Reads the pathModel field, so updateView must assign it before calling this method.
     */
    private void loadSecurityCheckWarning() {

        boolean containsAL = false;
        boolean containsLA = false;

        for (int i = 0; i < pathModel.paths.size(); i++) {
            // ChangeSide is compared ignoring case and must be non-null. "LA" and "AL" each set
            // their own flag; with both present the combined warning is shown, and with neither
            // the layout is hidden.
            String side = pathModel.paths.get(i).attributes.ChangeSide;

            if (side.toUpperCase().equals("LA"))
                containsLA = true;
            else if (side.toUpperCase().equals("AL"))
                containsAL = true;
        }
        // For example, sides "LA", "", "AL" set both flags and show the security_warning_LAnAL
        // text.
        if (containsAL || containsLA) {
            securityLayout.setVisibility(View.VISIBLE);
            if (containsAL && containsLA)
                etSecurityWorning.setText(RsrcMngr.getStr("security_warning_LAnAL"));
            else if (containsAL) {
                etSecurityWorning.setText(RsrcMngr.getStr("security_warning_AL"));
            } else if (containsLA) {
                etSecurityWorning.setText(RsrcMngr.getStr("security_warning_LA"));
            }
        } else {
            securityLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the floor-count row together with the accessibility switch once a route has loaded.
     */
    private void showDisabileOptions() {
        ic_piu_piani.setVisibility(View.VISIBLE);
        tv_piu_piani.setVisibility(View.VISIBLE);
        ic_disabili.setVisibility(View.VISIBLE);
        switch_disabili.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the floor-count row visible but removes the switch and its icon from the layout.
     */
    private void hideDisabileOptions() {
        ic_piu_piani.setVisibility(View.VISIBLE);
        tv_piu_piani.setVisibility(View.VISIBLE);
        ic_disabili.setVisibility(View.GONE);
        switch_disabili.setVisibility(View.GONE);
    }

    /**
     * The inline loader used for switch toggles. It replaces the floor row and the estimates with
     * pbSwichDisabili instead of showing loading_layout.
     */
    private void showLoaderSwichDisabili() {
        ic_piu_piani.setVisibility(View.GONE);
        tv_piu_piani.setVisibility(View.GONE);
        estimatedTimeTxt.setVisibility(View.GONE);
        estimatedMetriTxt.setVisibility(View.GONE);
        pbSwichDisabili.setVisibility(View.VISIBLE);
    }

    private void hideLoaderSwichDisabili() {
        ic_piu_piani.setVisibility(View.VISIBLE);
        tv_piu_piani.setVisibility(View.VISIBLE);
        estimatedTimeTxt.setVisibility(View.VISIBLE);
        estimatedMetriTxt.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the bar's space, so the row does not shift when the loader hides.
        pbSwichDisabili.setVisibility(View.INVISIBLE);
    }

    /**
     * Each startfloor method fills its own button and resets the other three to the outlined
     * style, which clears any earlier start or end highlight.
     */
    void startfloor0() {
        floor_0.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryBlueDark));
        floor_0.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

        floor_1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.border_rect_blu_white));
        floor_1.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryBlueDark));

        floor_2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.border_rect_blu_white));
        floor_2.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryBlueDark));

        floor_3.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.border_rect_blu_white));
        floor_3.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryBlueDark));
    }

    void startfloor1() {
        floor_1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryBlueDark));
        floor_1.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

        floor_0.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.border_rect_blu_white));
        floor_0.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryBlueDark));

        floor_2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.border_rect_blu_white));
        floor_2.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryBlueDark));

        floor_3.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.border_rect_blu_white));
        floor_3.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryBlueDark));
    }

    void startfloor2() {
        floor_2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryBlueDark));
        floor_2.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

        floor_1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.border_rect_blu_white));
        floor_1.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryBlueDark));

        floor_0.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.border_rect_blu_white));
        floor_0.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryBlueDark));

        floor_3.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.border_rect_blu_white));
        floor_3.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryBlueDark));
    }

    void startfloor3() {
        floor_3.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryBlueDark));
        floor_3.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

        floor_1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.border_rect_blu_white));
        floor_1.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryBlueDark));

        floor_2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.border_rect_blu_white));
        floor_2.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryBlueDark));

        floor_0.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.border_rect_blu_white));
        floor_0.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryBlueDark));
    }

    void endfloor0() {

        // The endfloor methods change only their own button, so they must run after a startfloor
        // call. Otherwise an earlier end highlight would remain.
        GradientDrawable gd = new GradientDrawable();
        // The fill is blue_A900 with a 2-pixel colorPrimaryBlueDark stroke.
        gd.setColor(getResources().getColor(R.color.blue_A900)); // Changes this drawbale to use a single color instead of a gradient
        gd.setStroke(2, getResources().getColor(R.color.colorPrimaryBlueDark));
        floor_0.setBackground(gd);
        floor_0.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    void endfloor1() {

        GradientDrawable gd = new GradientDrawable();
        gd.setColor(getResources().getColor(R.color.blue_A900)); // Changes this drawbale to use a single color instead of a gradient
        gd.setStroke(2, getResources().getColor(R.color.colorPrimaryBlueDark));
        floor_1.setBackground(gd);

        floor_1.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    void endfloor2() {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(getResources().getColor(R.color.blue_A900)); // Changes this drawbale to use a single color instead of a gradient
        gd.setStroke(2, getResources().getColor(R.color.colorPrimaryBlueDark));
        floor_2.setBackground(gd);

        floor_2.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    void endfloor3() {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(getResources().getColor(R.color.blue_A900)); // Changes this drawbale to use a single color instead of a gradient
        gd.setStroke(2, getResources().getColor(R.color.colorPrimaryBlueDark));
        floor_3.setBackground(gd);

        floor_3.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }


    /**
     * Always returns true, so the navigate click is never blocked by this check.
     */
    public boolean mostraPopupAccensioneBluetooth() {
        return true;
    }
}
