/*
 * Shows a tiled indoor and outdoor map with point-of-interest markers, a floor selector, a
 * category filter, a details popover and, in one mode, a per-floor route with time and distance.
 * The int flag from the arguments selects the mode: 0 for general use, 1 for centring on one
 * searched POI, and 2 for drawing routes from a floor-keyed path map. onCreate reads the arguments
 * and onCreateView binds the views. initMap attaches a SupportMapFragment whose ready callback
 * runs configureMapComponents. Zoom changes then go through checkZoomLevelTogetPOI to
 * callMapService, and the presenter answers in updateView or showConnectionError. The static
 * fields (the map, floor, zoom code, category and popover flags) are shared across instances and
 * survive view recreation.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.domain.controllers.dto.PathDTO;
import com.cytalia.adr.domain.models.POIDetailsModel;
import com.cytalia.adr.domain.models.POISearchModel;
import com.cytalia.adr.domain.models.PathModel;
import com.cytalia.adr.domain.models.Poi;
import com.cytalia.adr.presentation.notifications.NotificationUtil;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.impl.POIDetailsPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.POISearchPresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.DialogConnettivitaFragment;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.utils.ErrorHandler;
import com.cytalia.adr.presentation.utils.GeoWIFIBluetoothUtils;
import com.cytalia.adr.presentation.utils.MapUtils;
import com.cytalia.adr.presentation.utils.MyUrlTileProvider;
import com.cytalia.adr.presentation.utils.POIUtilitis;
import com.cytalia.adr.presentation.utils.WordUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Handler;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;
import org.piwik.sdk.TrackHelper;

import retrofit2.Retrofit;

/**
 * The fragment is its own callback target for many sources. Presenters call updateView and
 * showConnectionError, the map calls onMarkerClick, the filter dialog calls onDialogItemSelected,
 * and every search, filter, floor and centre button goes to onClick.
 */
public class AirportMapFragment extends Fragment implements MainPresenter.PresenterCallBack,
        GoogleMap.OnMarkerClickListener, ActionBar, PopupOverDialogFragment.DialogItemSelected, View.OnClickListener, LocationListener, LocationSource {

    private static final String TAG = AirportMapFragment.class.getName();

    @BindView(R.id.layout_likes_count)
    LinearLayout layout_likes_count;
    @BindView(R.id.navigation_progress_bar)
    ProgressBar loading_layout;
    /**
     * Filled from a string-array resource by the generated binder. It is handed to the filter
     * dialog, and the index the user picks there maps to a category in setCategoryFilter.
     */
    @BindArray(R.array.category_popupover_list)
    protected String[] categoryPopoverList;
    @BindView(R.id.icon_map_search)
    TextView iconMapSearch;
    @BindView(R.id.map_server_error)
    LinearLayout lvServerError;
    @BindView(R.id.btn_map_retry)
    Button btnRetry;
    @BindView(R.id.icon_map_filter)
    ImageButton iconMapFilter;
    @BindView(R.id.icon_map_center)
    ImageView iconMapCenter;
    private FragmentManager fm;
    private Unbinder unbinder;
    /**
     * Static, so it is shared by every instance. newInstance sets it to null, and it is set again
     * only in the onMapReady callbacks. Code that dereferences it assumes that callback has
     * already run.
     */
    private static GoogleMap mMap;
    private SupportMapFragment supportMapFragment;
    /**
     * A null value means no category filter. Otherwise it holds one of the values set by
     * setCategoryFilter ("shopping", "eat_drink" or "PROMO").
     */
    public static String selectedCategory = null;
    /**
     * Holds the zoom code sent with each search and used in the tile URL. checkZoomLevelTogetPOI
     * sets it to "2O", "3O", "1I", "2I", "3I" or "4I", and modes 1 and 2 preset "4I".
     */
    public static String selectedZoomLevel = null;
    /**
     * Holds the floor as a string, "0" to "3". The outdoor zoom codes set it to null, and
     * drawCustomMarkerWithNamebelow turns null back into "0" before adding tiles.
     */
    public static String selectedFloor = "0";
    public static String selectedTravelMode;
    /**
     * These static display flags outlive the view, so initFragment can restore the floor selector
     * and the details popover when the fragment's view is rebuilt.
     */
    static boolean isFloorDisplayed = false;
    static boolean isMarkerDetailsHasPromo = false;
    static boolean isCenterIconVisible = false;
    static boolean isDetailsDisplayed = false;
    /**
     * Set to true by mode 1 and by a floor button that changes the floor. The centre icon and
     * onCreate set it back to false.
     */
    private static boolean MANUAL_NAVIGATION = false;
    private static boolean DIFF_FLOOR = false;
    private static boolean BROADCAST_RECEIVER = false;
    /**
     * Gates the off-route alert. drawPath sets it to false when a route is drawn, and
     * showPathRemoveAlert sets it to true again, so at most one alert appears per drawn route.
     */
    private static boolean REMOVE_PATH_ALERT = true;
    @BindView(R.id.icon_map_floor)
    ImageButton iconMapFloor;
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

    @BindView(R.id.popupover_details)
    LinearLayout popupoverDetails;
    @BindView(R.id.poi_name_txt)
    TextView poiNameTxt;
    @BindView(R.id.popupover_details_icon)
    ImageView popupover_details_icon;
    @BindView(R.id.poi_category_txt)
    TextView poiCategoryTxt;
    @BindView(R.id.poi_location_txt)
    TextView poiLocationTxt;
    @BindView(R.id.poi_location_txt_description)
    TextView poiLocationTxtDescription;
    @BindView(R.id.poi_add_to_path_button)
    ImageView poiAddToPathButton;
    @BindView(R.id.poi_navigate_to_button)
    Button poiNavigateToButton;
    @BindView(R.id.poi_navigate_chaieweel_button)
    ImageView poiNavigateChaieweelButton;
    @BindView(R.id.item_promotion_layout)
    LinearLayout itemPromotionLayout;
    @BindView(R.id.item_promotion_txt)
    TextView itemPromotionTxt;
    @BindView(R.id.item_promotion_icon)
    ImageView itemPromotionIcon;
    @BindView(R.id.likes_count_txt)
    TextView likesCountTxt;

    @BindView(R.id.floor_txt_indicator)
    TextView floorTxtIndicator;
    @BindView(R.id.floor_icon_layout)
    RelativeLayout floor_icon_layout;
    @BindView(R.id.arrival_time_container)
    RelativeLayout arrivalTimeContainer;
    @BindView(R.id.estimated_time_txt)
    TextView estimatedTimeTxt;
    /**
     * Injected in onCreateView, after the views are bound, and passed to every presenter this
     * fragment creates.
     */
    @Inject
    Retrofit retrofit;
    POISearchModel poiSearchModel;
    POIDetailsModel poiDetailsModel;
    private LatLng lastCenter = new LatLng(41.795079, 12.255668);
    MainPresenter mainPresenter;
    /**
     * Holds the mode read from the "POI_FLAG" argument. Nearly every method branches on it.
     */
    int flag;
    @BindView(R.id.rlChooseAirport)
    RelativeLayout rlChooseAirport;
    MainActivity activity;
    View view;
    boolean error;
    /**
     * Read for "DEFAULT_AIRPORT", "deviceUserId" and "language", each with a default when the key
     * is absent.
     */
    @Inject
    SharedPreferences sharedPreferences;
    /**
     * Holds the zoom from the last camera change and starts at 0, so the first camera change at
     * any real zoom triggers a fetch. It is also the zoom used when centring on a tapped marker or
     * on the start of a route.
     */
    float previousZoomLevel;
    /**
     * The POI behind the last tapped marker. In mode 0, updateView reads its promo flag when the
     * details response arrives.
     */
    Poi selectedPoi;
    /**
     * The POI last bound into the popover. The recalculate button of the off-route alert routes to
     * it.
     */
    Poi destinationSelectedPOI;
    @BindView(R.id.settings_bar)
    public RelativeLayout settings_bar;
    @BindView(R.id.img_settings_geo)
    public ImageView img_settings_geo;
    @BindView(R.id.img_settings_wifi)
    public ImageView img_settings_wifi;
    @BindView(R.id.img_settings_bluetooth)
    public ImageView img_settings_bluetooth;
    List<DialogConnettivitaFragment.connectivity> connectivities;
    String category;
    IntentFilter intentFilter;
    int markerPosition;

    /**
     * Stays -1 until the filter dialog returns a choice. Each zoom-driven fetch reapplies this
     * index through setCategoryFilter; while it is -1, the fetch resets the category to null.
     */
    int selectionIndex = -1;


    @Override
    public void showLoading(boolean val) {
    }

    /**
     * getArguments() must be non-null, so the fragment has to be created through newInstance. The
     * host activity must be a MainActivity, or the cast throws. The serializable casts are
     * unchecked, so wrong argument types only fail where the values are later used.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        activity = (MainActivity) getActivity();
        // The child fragment manager holds the embedded map fragment that initMap adds into
        // R.id.map.
        this.fm = getChildFragmentManager();
        poiSearchItem = (Poi) getArguments().getSerializable("POI_LIST");
        pathDestination = (Poi) getArguments().getSerializable("dest");
        pathsHashMap = (HashMap<String, ArrayList<PathModel.Paths>>) getArguments().getSerializable("PATH_LIST");
        // getInt returns 0 when a key is absent, so a missing id arrives as 0 rather than failing.
        POiToID = getArguments().getInt("POI_to_id");
        POiFrom = getArguments().getInt("POI_from_id");
        flag = getArguments().getInt("POI_FLAG");
        startFloor = getArguments().getString("startFloor");
        intermediateIdArray = (ArrayList<Integer>) getArguments().getSerializable("POI_Intermediate_ids");
        intentFilter = new IntentFilter("onUpdateTrilaterationPositionEvent");

        // These flags are static, so each new instance resets them here instead of inheriting them
        // from the previous map screen.
        MANUAL_NAVIGATION = false;
        DIFF_FLOOR = false;

        isDetailsDisplayed = false;

        // Reports a screen view to the app's tracker. The path and the title are built from the
        // localized "map" string.
        TrackHelper.track().screen("/screen/" + RsrcMngr.getStr("map")).title("screen/" + RsrcMngr.getStr("map")).with(((ADRApp) activity.getApplication()).getTracker());


    }

    ArrayList<PathModel.Paths> paths;
    /**
     * Maps a floor string to that floor's route segments. drawPath looks it up with selectedFloor,
     * and a floor with no entry gets no route.
     */
    HashMap<String, ArrayList<PathModel.Paths>> pathsHashMap;

    int POiFrom;
    int POiToID;
    Poi pathDestination;
    Poi poiSearchItem;
    boolean zoomFlag;
    ArrayList<LatLng> latLngs;
    /**
     * A scratch list that drawPath clears and refills for each route segment before drawing it.
     */
    ArrayList<LatLng> pathlist;
    ArrayList<Integer> intermediateIdArray;
    /**
     * Holds the polylines of the route drawn on the current floor. projectPositionOnPath snaps
     * positions onto them, and while the list is empty no snapping happens.
     */
    private ArrayList<PolylineOptions> pathDrawlist;
    LatLngBounds.Builder builder;
    CameraUpdate cu;
    String startFloor;

    /**
     * Passed to the details fragment: 0 for a shopping POI and 1 for any other POI that has
     * details.
     */
    int fragmentFlag = 0;

    /**
     * The order of steps matters here. Views are bound first because everything after touches
     * them, and injection comes before any presenter needs retrofit or the preferences. initMap
     * returns at once, and the map is configured later in its ready callback. Floor 1 is
     * highlighted by default, and a searched POI's floor from "0" to "3" then overrides it. For
     * example, floor "2" runs setFloorChanged("2") and floor2(). Any other value keeps floor 1.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        this.view = inflater.inflate(R.layout.fragment_airport_map, container, false);
        // The stored unbinder is released in onDestroy, and it must only be unbound once.
        unbinder = ButterKnife.bind(this, view);
        ((ADRApp) activity.getApplication()).getApiComponent().inject(this);
        actionBar();
        configureLocationManager();
        MapUtils.resetPathReference();
        // A null static map means a new instance (see newInstance). Without a map fragment of this
        // instance, initMap attaches one and configures the map from its ready callback, even if a
        // static map from an earlier instance still exists.
        if (mMap == null || supportMapFragment == null) {
            initMap();
        }

        initFragment();
        connectivities = new ArrayList<>();
        lvServerError.setVisibility(View.GONE);
        error = false;

        btnRetry.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Detaching and re-attaching this fragment rebuilds its view, so onCreateView runs
                // again. That resets error to false and redoes map setup, which in effect is the
                // retry.
                AirportMapFragment.this.getFragmentManager().beginTransaction().detach(AirportMapFragment.this).attach(AirportMapFragment.this).commit();
            }
        });


        showServicesAvailabilityBar();
        RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources((ViewGroup) view);

        likesCountTxt.setVisibility(View.GONE);

        setDefaulfFloor();

        if (poiSearchItem != null && poiSearchItem.attributes != null && poiSearchItem.attributes.Floor != null) {
            switch (poiSearchItem.attributes.Floor) {
                case "0":
                    setFloorChanged("0");
                    floor0();
                    break;
                case "1":
                    setFloorChanged("1");
                    floor1();
                    break;
                case "2":
                    setFloorChanged("2");
                    floor2();
                    break;
                case "3":
                    setFloorChanged("3");
                    floor3();
                    break;
                default:
                    break;
            }
        }

        // This runs after initFragment has hidden the centre icon, and it shows the icon again in
        // every mode except 1.
        if (flag != 1) {
            iconMapCenter.setVisibility(View.VISIBLE);
        } else {
            iconMapCenter.setVisibility(View.INVISIBLE);
        }

        // Pops the top back-stack entry first, then replaces the container with the airport
        // chooser and pushes that replacement onto the back stack.
        rlChooseAirport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AirportCIAFragment airportCIAFragment = AirportCIAFragment.newInstance();
                activity.getSupportFragmentManager().popBackStack();
                activity.getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, airportCIAFragment).commit();

            }
        });
        return view;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Assumes the activity's menu contains action_menu_drawer; the returned item is used
        // without a null check.
        MenuItem item = menu.findItem(R.id.action_menu_drawer);
        item.setVisible(false);
    }


    private LocationManager locationManager;

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
    }

    @Override
    public void onProviderEnabled(String s) {
    }

    @Override
    public void onProviderDisabled(String s) {
    }

    void configureLocationManager() {
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Resets the per-view route state and applies the layout for the current mode. Mode 0 selects
     * "eat_drink" and travel mode "1", and restores the popover only when both the static flag and
     * the activity's flag say it was open. Mode 1 clears the category filter and uses zoom code
     * "4I". Mode 2 takes the starting floor, shows the arrival-time bar and hides the filter.
     * Every mode registers the same click handler on the search, centre, filter and floor buttons.
     */
    void initFragment() {
        zoomFlag = true;
        latLngs = new ArrayList<>();
        pathlist = new ArrayList<>();

        pathDrawlist = new ArrayList<>();

        // The centre icon is dimmed and disabled here. Its visibility is decided again at the end
        // of onCreateView.
        iconMapCenter.setAlpha(0.4f);
        iconMapCenter.setEnabled(false);
        iconMapCenter.setVisibility(View.GONE);


        removePathAlertCounter = 0;

        if (isFloorDisplayed) {
            floor_icon_layout.setVisibility(View.VISIBLE);

        } else {
            floor_icon_layout.setVisibility(View.GONE);
        }


        if (flag == 0) {
            category = "eat_drink";
            selectedTravelMode = "1";

            // When there is nothing to restore, the activity's flag is set to true so that a later
            // view rebuild can restore a popover opened in the meantime.
            if (isDetailsDisplayed && activity.isMapDetailsDisplayed) {
                bindDataToPopUpOverViews(selectedMarkerPOI, isMarkerDetailsHasPromo);
                popupoverDetails.setVisibility(View.VISIBLE);
            } else {
                isDetailsDisplayed = false;
                activity.isMapDetailsDisplayed = true;
                popupoverDetails.setVisibility(View.GONE);
            }


            if (poiSearchItem != null) {
                // Requires a searched POI to carry attributes. The floor from its attributes
                // becomes the shared selected floor and the floor label.
                selectedFloor = poiSearchItem.attributes.Floor;
                floorTxtIndicator.setText(poiSearchItem.attributes.Floor);

            }

        } else if (flag == 1) {

            MANUAL_NAVIGATION = true;

            selectedCategory = null;
            if (poiSearchItem != null) {
                selectedFloor = poiSearchItem.attributes.Floor;
                floorTxtIndicator.setText(poiSearchItem.attributes.Floor);

                if (isDetailsDisplayed) {
                    bindDataToPopUpOverViews(selectedMarkerPOI, isMarkerDetailsHasPromo);
                    popupoverDetails.setVisibility(View.VISIBLE);
                } else {
                    popupoverDetails.setVisibility(View.GONE);
                }

            }
            selectedZoomLevel = "4I";
            selectedTravelMode = "1";
            arrivalTimeContainer.setVisibility(View.GONE);
            rlChooseAirport.setVisibility(View.VISIBLE);


        } else if (flag == 2) {


            // Uses the route's starting floor, or "0" when none was passed, so drawPath looks up
            // the matching entry.
            selectedFloor = startFloor != null ? startFloor : "0";

            selectedZoomLevel = "4I";
            floorTxtIndicator.setText(selectedFloor);
            arrivalTimeContainer.setVisibility(View.VISIBLE);
            rlChooseAirport.setVisibility(View.GONE);
            floor_icon_layout.setVisibility(View.VISIBLE);
            iconMapFilter.setVisibility(View.GONE);

            popupoverDetails.setVisibility(View.GONE);


        }


        iconMapSearch.setOnClickListener(this);
        iconMapCenter.setOnClickListener(this);
        iconMapFilter.setOnClickListener(this);
        iconMapFloor.setOnClickListener(this);

        floor_0.setOnClickListener(this);
        floor_1.setOnClickListener(this);
        floor_2.setOnClickListener(this);
        floor_3.setOnClickListener(this);


    }

    /**
     * Only updates the floor label and shows the floor buttons; no fetch is made. In mode 0 the
     * selected floor follows newFloor. In every other mode the selected floor stays on the
     * searched POI's floor, which must then be non-null, while the label still shows newFloor.
     */
    void setFloorChanged(String newFloor) {

        if (flag == 0)
            selectedFloor = newFloor;
        else
            selectedFloor = poiSearchItem.attributes.Floor;

        floorTxtIndicator.setText(newFloor);
        floorButtonsLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Used by the floor buttons. It sets the floor and at once refetches markers for the current
     * category and zoom code. A "PROMO" category, compared case-insensitively, sends hasPromotion
     * as true.
     */
    void setFloorChanged2(String newFloor) {

        selectedFloor = newFloor;

        floorTxtIndicator.setText(newFloor);
        floorButtonsLayout.setVisibility(View.VISIBLE);

        callMapService(selectedCategory, selectedZoomLevel, selectedFloor, (selectedCategory != null && selectedCategory.equalsIgnoreCase("PROMO")));

    }

    /**
     * Takes a position from a JSON object holding position.x and position.y. In mode 2 with a
     * drawn route, the position is snapped onto the route. In mode 2 without a route, each reading
     * counts toward the off-route alert, which fires on the fourth. The user marker is created on
     * the first reading and animated on later ones.
     */
    private void updateUserPosition(JSONObject trilaterationRes) throws JSONException {

        JSONObject position = trilaterationRes.getJSONObject("position");
        LatLng coords = new LatLng(position.getDouble("x"), position.getDouble("y"));


        if (flag == 2 && pathDrawlist != null && pathDrawlist.size() > 0) {
            coords = projectPositionOnPath(coords);
        } else if (flag == 2) {

            removePathAlertCounter++;

            if (removePathAlertCounter >= 4) {
                showPathRemoveAlert();
                removePathAlertCounter = 0;
            }

        }

        LatLng finalPosition = coords;

        if (userPosition != null) {

            final LatLng startPosition = userPosition.getPosition();
            double dist = pointPointDistance(startPosition, finalPosition);

            // Readings closer than 0.1, measured by pointPointDistance, leave the marker where it
            // is.
            if (dist > 0.1) {
                // Animate the marker from its current position to the new one
                final android.os.Handler handler = new android.os.Handler();
                final long start = SystemClock.uptimeMillis();
                final Interpolator interpolator = new LinearInterpolator();

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        long elapsed = SystemClock.uptimeMillis() - start;
                        // t runs from 0 to 1 over 1500 ms, with a frame posted every 30 ms, which
                        // is about 50 frames. At 750 ms, v is 0.5 and the marker sits halfway
                        // between the start and the end.
                        float t = elapsed / 1500.0f;
                        double v = interpolator.getInterpolation(t);

                        double lng = v * finalPosition.longitude + (1 - v) * startPosition.longitude;
                        double lat = v * finalPosition.latitude + (1 - v) * startPosition.latitude;


                        if (userPosition != null) {
                            LatLng interpolatedPosition = new LatLng(lat, lng);
                            userPosition.setPosition(interpolatedPosition);
                        } else {
                            // Clearing the map nulls userPosition. Forcing t past 1 then ends the
                            // animation loop instead of moving a removed marker.
                            t = 1.1f;
                        }

                        if (t < 1.0) {
                            handler.postDelayed(this, 30);
                        }
                    }
                });
            }


        } else {
            // Anchored at the icon centre and drawn at z-index 2, above the POI markers.
            userPosition = mMap.addMarker(new MarkerOptions()
                    .position(finalPosition)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.position_marker))
                    .anchor(0.5f, 0.5f)
                    .zIndex(2f));
        }
    }

    /**
     * Set to null after every mMap.clear(). calculatePath uses a null value to send the user to
     * pick a starting point.
     */
    private Marker userPosition;


    /**
     * Replaces mainPresenter with a details presenter for this POI's ID, with this fragment as the
     * callback. The answer is expected in updateView as a POIDetailsModel. The airport defaults to
     * "FCO" and the language to "EN" when they are not stored.
     */
    private void connectToGetPOIDetails(Poi poi) {
        String selectedAirport = sharedPreferences.getString("DEFAULT_AIRPORT", "FCO");
        mainPresenter = new POIDetailsPresenterImpl(retrofit, selectedAirport, poi.attributes.ID, sharedPreferences.getString("deviceUserId", ""), sharedPreferences.getString("language", "EN"), this);
    }

    /**
     * Static, so the last details result survives a view rebuild and initFragment can rebind the
     * popover from it.
     */
    static Poi selectedMarkerPOI;


    private static final LatLng NEBOUND = new LatLng(41.804689, 12.235853);
    private static final LatLng SWBOUND = new LatLng(41.781204, 12.273189);
    private static final LatLngBounds MAPBOUNDARY = new LatLngBounds(SWBOUND, NEBOUND);




    /**
     * Called from both map-ready callbacks. It clears the map and drops the user marker, turns off
     * the built-in location, level-picker and toolbar controls, and installs the listeners. It
     * then positions the camera for the mode, applies the JSON style and adds the tile overlay for
     * the current zoom code and floor. POI and route coordinates are read with y as latitude and x
     * as longitude.
     */
    public void configureMapComponents() {



        mMap.clear();
        userPosition = null;
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setIndoorLevelPickerEnabled(false);
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.getUiSettings().setZoomGesturesEnabled(true);


        mMap.setOnMarkerClickListener(this);

        CameraUpdate cu;
        if (flag == 1 && poiSearchItem != null) {

            MANUAL_NAVIGATION = true;

            cu = CameraUpdateFactory.newLatLngZoom(new LatLng(poiSearchItem.coords.y, poiSearchItem.coords.x), 19.5f);
            mMap.moveCamera(cu);


        } else if (pathsHashMap != null && pathsHashMap.size() > 0) {


            // Mode 2 centres at zoom 19.5 on the first point of the first segment of whichever
            // floor entry the HashMap iterates first, which need not be the start floor. That
            // first segment, subpath and point must exist.
            cu = CameraUpdateFactory.newLatLngZoom(new LatLng(pathsHashMap.get(pathsHashMap.entrySet().iterator().next().getKey()).get(0).subpaths.get(0).points_WM.get(0).y, pathsHashMap.get(pathsHashMap.entrySet().iterator().next().getKey()).get(0).subpaths.get(0).points_WM.get(0).x), 19.5f);
            mMap.moveCamera(cu);

        } else {

            cu = CameraUpdateFactory.newLatLngZoom(new LatLng(41.796204, 12.252515), 14.5f);
            mMap.moveCamera(cu);

        }


        // A tap on empty map closes the popover only in mode 0. Modes 1 and 2 keep it open.
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (flag == 0) {
                    popupoverDetails.setVisibility(View.GONE);
                }
            }
        });


        // Only a change in zoom triggers a refetch, so panning alone fetches nothing. For example,
        // zooming from 16.3 to 15.8 fetches with code "1I". A zoom below 14 is first passed to
        // checkZoomLevelTogetPOI and then animated back to 14. That animation fires another
        // change, which fetches again at the 14 level.
        mMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {

            @Override
            public void onCameraChange(CameraPosition cameraPosition) {


                if (cameraPosition.zoom < 14f) {
                    float zoom = 14f;
                    CameraUpdate cu = CameraUpdateFactory.zoomTo(zoom);
                    mMap.animateCamera(cu);
                }


                if (previousZoomLevel != cameraPosition.zoom) {
                    checkZoomLevelTogetPOI(cameraPosition.zoom);
                }
                previousZoomLevel = cameraPosition.zoom;
            }

        });


        // If the style cannot be parsed or the resource is missing, the error is logged and the
        // map keeps its default look.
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

        // Uses 512-pixel tiles whose URL is built from the zoom code and floor. mMap.clear()
        // removes tile overlays too, so every redraw path adds a fresh one.
        MyUrlTileProvider tp = new MyUrlTileProvider(512, 512, MyUrlTileProvider.getTileUrlWithFloor(selectedZoomLevel, selectedFloor, "https://tiles.example/tileserver/{f}/{z}/{x}/{y}.png"));
        mMap.addTileOverlay(new TileOverlayOptions().tileProvider(tp));

    }

    /**
     * Shows the progress bar, closes any open popover and replaces mainPresenter with a search
     * presenter for this category, zoom code, floor and promo flag. The result is expected in
     * updateView, or in showConnectionError on failure.
     */
    private void callMapService(String category, String zoomLevel, String floor, boolean hasPromotion) {

        loading_layout.setVisibility(View.VISIBLE);

        if (isDetailsDisplayed) {
            isDetailsDisplayed = false;
            popupoverDetails.setVisibility(View.GONE);
        }

        String selectedAirport = sharedPreferences.getString("DEFAULT_AIRPORT", "FCO");
        mainPresenter = new POISearchPresenterImpl(retrofit, selectedAirport, category, null, null, null, true, zoomLevel, floor, sharedPreferences.getString("deviceUserId", ""),
                sharedPreferences.getString("language", "EN"), hasPromotion, this);

    }

    /**
     * Maps the zoom to a zoom code and floor, then refetches. Below 13 the map is only cleared and
     * re-tiled with the current codes, without any fetch. Zoom 13 to 14 uses "2O" and 14 to 15
     * uses "3O", both with a null floor and the floor controls hidden. Zoom 15 to 16 uses "1I", 16
     * to 17 "2I", 17 to 18 "3I", and 18 and above "4I", all showing the floor buttons. Each
     * fetching branch first reapplies the filter choice.
     */
    void checkZoomLevelTogetPOI(float zoomLevel) {


        Log.e("zoomLevel", "zoomLevel " + zoomLevel);


        if (zoomLevel < 13) {

            mMap.clear();
            userPosition = null;

            floorButtonsLayout.setVisibility(View.GONE);
            floor_icon_layout.setVisibility(View.GONE);

            MyUrlTileProvider tp = new MyUrlTileProvider(512, 512, MyUrlTileProvider.getTileUrlWithFloor(selectedZoomLevel, selectedFloor, "https://tiles.example/tileserver/{f}/{z}/{x}/{y}.png"));
            mMap.addTileOverlay(new TileOverlayOptions().tileProvider(tp));


        } else if (zoomLevel >= 13 && zoomLevel < 14) {

            mMap.clear();
            userPosition = null;
            floorButtonsLayout.setVisibility(View.GONE);
            floor_icon_layout.setVisibility(View.GONE);
            isCenterIconVisible = false;

            if (selectionIndex != -1) {
                setCategoryFilter(selectionIndex);

            } else {
                selectedCategory = null;
            }

            selectedZoomLevel = "2O";
            selectedFloor = null;
            callMapService(selectedCategory, selectedZoomLevel, selectedFloor, (selectedCategory != null && selectedCategory.equalsIgnoreCase("PROMO")));

        } else if (zoomLevel >= 14 && zoomLevel < 15) {

            mMap.clear();
            userPosition = null;
            floorButtonsLayout.setVisibility(View.GONE);
            floor_icon_layout.setVisibility(View.GONE);
            isFloorDisplayed = false;

            isCenterIconVisible = false;

            if (selectionIndex != -1) {
                setCategoryFilter(selectionIndex);

            } else {
                selectedCategory = null;
            }

            selectedZoomLevel = "3O";
            selectedFloor = null;
            callMapService(selectedCategory, selectedZoomLevel, selectedFloor, (selectedCategory != null && selectedCategory.equalsIgnoreCase("PROMO")));

        } else if (zoomLevel >= 15 && zoomLevel < 16) {


            mMap.clear();
            userPosition = null;
            floor_icon_layout.setVisibility(View.GONE);
            floorButtonsLayout.setVisibility(View.VISIBLE);


            if (selectionIndex != -1) {
                setCategoryFilter(selectionIndex);

            } else {
                selectedCategory = null;
            }


            selectedZoomLevel = "1I";

            isFloorDisplayed = true;
            isCenterIconVisible = true;

            if (selectedFloor == null || selectedFloor.equalsIgnoreCase("0")) {
                // On entering the first indoor level, a null floor or floor "0" becomes "1".
                // Levels from 16 up keep selectedFloor unchanged, even when it is null.
                selectedFloor = "1";
            }
            Log.e("SELECTED FLOOR","FLOOR: "+selectedFloor);
            callMapService(selectedCategory, selectedZoomLevel, selectedFloor, (selectedCategory != null && selectedCategory.equalsIgnoreCase("PROMO")));

        } else if (zoomLevel >= 16 && zoomLevel < 17) {

            mMap.clear();
            userPosition = null;


            isFloorDisplayed = true;
            isCenterIconVisible = true;

            floor_icon_layout.setVisibility(View.GONE);
            floorButtonsLayout.setVisibility(View.VISIBLE);


            selectedZoomLevel = "2I";
            if (selectionIndex != -1) {
                setCategoryFilter(selectionIndex);

            } else {
                selectedCategory = null;
            }
            callMapService(selectedCategory, selectedZoomLevel, selectedFloor, (selectedCategory != null && selectedCategory.equalsIgnoreCase("PROMO")));

        } else if (zoomLevel >= 17 && zoomLevel < 18) {

            mMap.clear();
            userPosition = null;



            isFloorDisplayed = true;

            isCenterIconVisible = true;

            floor_icon_layout.setVisibility(View.GONE);
            floorButtonsLayout.setVisibility(View.VISIBLE);


            selectedZoomLevel = "3I";

            if (selectionIndex != -1) {
                setCategoryFilter(selectionIndex);

            } else {
                selectedCategory = null;
            }
            callMapService(selectedCategory, selectedZoomLevel, selectedFloor, (selectedCategory != null && selectedCategory.equalsIgnoreCase("PROMO")));

        } else {
            mMap.clear();
            userPosition = null;



            isFloorDisplayed = true;
            isCenterIconVisible = true;

            floor_icon_layout.setVisibility(View.GONE);
            floorButtonsLayout.setVisibility(View.VISIBLE);


            selectedZoomLevel = "4I";

            if (selectionIndex != -1) {
                setCategoryFilter(selectionIndex);

            } else {
                selectedCategory = null;
            }
            callMapService(selectedCategory, selectedZoomLevel, selectedFloor, (selectedCategory != null && selectedCategory.equalsIgnoreCase("PROMO")));

        }
    }


    /**
     * Removes the current route and draws the accumulated latLngs as a solid green line.
     * pathDrawlist is left empty, so position snapping ignores this line. The pathModel argument
     * is not read.
     */
    private void drawMapContent(PathModel pathModel) {
        MapUtils.removePathFromCurrentMap();
        pathDrawlist = new ArrayList<>();
        MapUtils.drawPolyLine(mMap, latLngs, Color.GREEN, false);

    }


    /**
     * The first time through, creates the map fragment, puts it into R.id.map through the child
     * manager and waits for the map. Later calls reuse the existing map fragment. Only the reuse
     * branch registers this fragment as the location source and resets the mode-0 widgets. The
     * callbacks may run after onCreateView has returned, and they touch view fields that must
     * still be bound.
     */
    public void initMap() {


        if (supportMapFragment == null) {
            supportMapFragment = SupportMapFragment.newInstance();
            fm.beginTransaction().replace(R.id.map, supportMapFragment).commit();
            supportMapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    mMap = googleMap;
                    mMap.setIndoorEnabled(false);
                    mMap.getUiSettings().setIndoorLevelPickerEnabled(false);
                    userPosition = null;
                    configureMapComponents();

                }
            });

        } else {

            supportMapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    mMap = googleMap;
                    mMap.setIndoorEnabled(false);
                    mMap.getUiSettings().setIndoorLevelPickerEnabled(false);
                    mMap.setLocationSource(AirportMapFragment.this);
                    userPosition = null;
                    configureMapComponents();

                    if (flag == 0) {
                        arrivalTimeContainer.setVisibility(View.GONE);
                        rlChooseAirport.setVisibility(View.VISIBLE);
                        iconMapFilter.setVisibility(View.VISIBLE);
                        popupoverDetails.setVisibility(View.GONE);
                    }
                }
            });

        }

    }

    /**
     * Draws the given floor's route and shows its time and distance text. For segments of 1.4 and
     * 2.3 in time and 35.6 and 40.2 in length, the text reads 4 minutes and 76 m. Any segment
     * after the first whose Building differs from the first segment's is drawn with the last
     * drawPolyLine argument set to true. The polylines are kept for snapping, and the off-route
     * alert is re-armed. A floor with no entry clears the text and leaves pathDrawlist empty.
     */
    void drawPath(String selectedFloor) {

        MapUtils.removePathFromCurrentMap();


        pathDrawlist = new ArrayList<>();

        if (pathsHashMap.get(selectedFloor) != null && pathsHashMap.get(selectedFloor).size() > 0) {

            estimatedTimeTxt.setText(RsrcMngr.getStr("estimated") + " : " + calculatePathEstimateTime(pathsHashMap.get(selectedFloor)) + " " + RsrcMngr.getStr("minutes") + ", " + RsrcMngr.getStr("distance") + " " + calculatePathEstimateDistance(pathsHashMap.get(selectedFloor)) + "m" );

            for (int i = 0; i < pathsHashMap.get(selectedFloor).size(); i++) {
                pathlist.clear();
                pathlist.addAll(MapUtils.converSuBPathsLatlng(pathsHashMap.get(selectedFloor).get(i).subpaths));

                if (i != 0 && !pathsHashMap.get(selectedFloor).get(i).attributes.Building.equalsIgnoreCase(pathsHashMap.get(selectedFloor).get(0).attributes.Building)) {

                    MapUtils.drawPolyLine(mMap, pathlist, Color.GREEN, true);
                } else {

                    MapUtils.drawPolyLine(mMap, pathlist, Color.GREEN, false);
                }

            }

            pathDrawlist = MapUtils.convertSubpathstoPolylines(pathsHashMap.get(selectedFloor));
            REMOVE_PATH_ALERT = false;


            // isFirst belongs to the instance, so the camera and the user marker jump to the route
            // start only once. Later refetches and floor changes do not move the camera.
            if (isFirst) {
                isFirst = false;
                LatLng firstPointPath = new LatLng(pathsHashMap.get(selectedFloor).get(0).subpaths.get(0).points_WM.get(0).y, pathsHashMap.get(selectedFloor).get(0).subpaths.get(0).points_WM.get(0).x);
                CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(firstPointPath, previousZoomLevel);
                if (userPosition != null)
                    userPosition.setPosition(firstPointPath);
                mMap.moveCamera(cu);
            }


        } else {
            estimatedTimeTxt.setText("");
        }


    }

    private boolean isFirst = true;
    private int removePathAlertCounter = 0;

    /**
     * Sums the Time attribute of every segment and rounds the total to the nearest int: 1.4 + 2.3
     * = 3.7 gives 4. A null or empty list gives 0.
     */
    int calculatePathEstimateTime(ArrayList<PathModel.Paths> listToBeCalculated) {

        double estimate = 0;
        if (listToBeCalculated != null && listToBeCalculated.size() > 0) {

            for (int i = 0; i < listToBeCalculated.size(); i++)
                estimate += listToBeCalculated.get(i).attributes.Time;

            return (int) Math.round(estimate);
        }
        return 0;
    }




    /**
     * Sums the Length attribute of every segment and rounds it: 35.6 + 40.2 = 75.8 gives 76. A
     * null or empty list gives 0.
     */
    int calculatePathEstimateDistance(ArrayList<PathModel.Paths> listToBeCalculated) {

        double estimate = 0;
        if (listToBeCalculated != null && listToBeCalculated.size() > 0) {


            for (int i = 0; i < listToBeCalculated.size(); i++) {

                estimate += listToBeCalculated.get(i).attributes.Length;
            }

            return (int) Math.round(estimate);
        }
        return 0;
    }

    /**
     * Only the first error hides the progress bar and shows the server-error view. error goes back
     * to false only when onCreateView runs again, for example after the retry button. An error
     * whose message is exactly "PATH" also opens a dialog on the UI thread, and both of its
     * buttons only hide the progress bar. A null message is handled, because the comparison is
     * made on the literal.
     */
    @Override
    public void showConnectionError(Throwable error) {

        if (!this.error) {
            if (loading_layout != null) {
                loading_layout.setVisibility(View.GONE);
            }
            this.error = true;
            ErrorHandler.handleNoDataAvailableError(error, activity, getClass().getName(), false, false, lvServerError, null);
        }


        if ("PATH".equals(error.getMessage())) {


            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new AlertDialog.Builder(activity, R.style.AlertDialogTheme).setMessage(RsrcMngr.getStr("unkonwn_error"))
                            .setPositiveButton(RsrcMngr.getStr("ok"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    if (loading_layout != null) {
                                        loading_layout.setVisibility(View.GONE);
                                    }
                                }
                            })
                            .setNegativeButton(RsrcMngr.getStr("cancel"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                    if (loading_layout != null) {
                                        loading_layout.setVisibility(View.GONE);
                                    }
                                }
                            })
                            .show();

                }
            });

        }
    }

    /**
     * Dispatches on the runtime type and ignores null. A search result clears the map, redraws the
     * route in mode 2, asks for the searched POI's details in mode 1, and then adds the markers
     * and tiles. A path result appends the first subpath of the first path to latLngs and draws
     * it. A details result fills the popover.
     */
    @Override
    public void updateView(final Object data) {

        if (data != null) {
            loading_layout.setVisibility(View.GONE);
            if (data instanceof POISearchModel) {
                poiSearchModel = new POISearchModel();
                poiSearchModel = (POISearchModel) data;
                // The map is cleared before anything is drawn, so the route, markers and tiles are
                // all rebuilt from this response. The user marker is lost and created again by the
                // next position reading.
                mMap.clear();
                userPosition = null;
                if (flag == 2) {
                    drawPath(selectedFloor);
                }

                if (flag == 1 && poiSearchItem != null) {

                    isMarkerDetailsHasPromo = poiSearchItem.attributes.hasPromo;
                    connectToGetPOIDetails(poiSearchItem);
                }
                drawCustomMarkerWithNamebelow(poiSearchModel);
            }
            if (data instanceof PathModel) {
                PathModel pathModel = (PathModel) data;

                PathDTO pathDTO = new PathDTO(pathModel.paths.get(0).subpaths.get(0).points_WM);
                latLngs.addAll(pathDTO.transfer());
                drawMapContent(pathModel);
            }
            if (data instanceof POIDetailsModel) {
                poiDetailsModel = (POIDetailsModel) data;
                // A null list or null first entry skips the popover, but an empty list makes
                // get(0) throw.
                if (poiDetailsModel != null && poiDetailsModel.poi != null && poiDetailsModel.poi.get(0) != null) {
                    selectedMarkerPOI = poiDetailsModel.poi.get(0);
                    // The promo flag comes from the searched item in mode 1, or from the details
                    // when there is no searched item. In mode 0 it comes from the tapped POI,
                    // which showPopOver stored before this response arrived. Mode 2 keeps the
                    // previous value.
                    if (flag == 1) {
                        if (poiSearchItem != null) {
                            isMarkerDetailsHasPromo = poiSearchItem.attributes.hasPromo;
                        } else {
                            if (selectedMarkerPOI.attributes != null) {
                                isMarkerDetailsHasPromo = selectedMarkerPOI.attributes.hasPromo;
                            }
                        }

                    } else if (flag == 0) {
                        if (selectedPoi.attributes != null) {
                            isMarkerDetailsHasPromo = selectedPoi.attributes.hasPromo;
                        }
                    }

                    bindDataToPopUpOverViews(selectedMarkerPOI, isMarkerDetailsHasPromo);


                }

            }
        }
    }

    /**
     * Adds one marker per POI except those whose category name is "TOTEM", compared
     * case-insensitively. Each marker is given its list index i. showPopOver treats a marker's
     * snippet as an index into this same list. The shared floor is then set to "0" if it is null,
     * so the tile URL always has a floor.
     */
    private void drawCustomMarkerWithNamebelow(POISearchModel poiSearchModel) {
        for (int i = 0; i < poiSearchModel.poi.size(); i++) {

            if (!poiSearchModel.poi.get(i).attributes.Category.Name.equalsIgnoreCase("TOTEM"))
                mMap.addMarker(MapUtils.generateCustomMarker(activity, poiSearchModel.poi.get(i), i, selectedZoomLevel, true, false));
        }

        if (selectedFloor == null) {
            selectedFloor = "0";
        }

        Log.e("TILE URL :", MyUrlTileProvider.getTileUrlWithFloor(selectedZoomLevel, selectedFloor, "https://tiles.example/tileserver/{f}/{z}/{x}/{y}.png"));
        MyUrlTileProvider tp = new MyUrlTileProvider(512, 512, MyUrlTileProvider.getTileUrlWithFloor(selectedZoomLevel, selectedFloor, "https://tiles.example/tileserver/{f}/{z}/{x}/{y}.png"));
        mMap.addTileOverlay(new TileOverlayOptions().tileProvider(tp));


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the presenter currently held in mainPresenter is told to stop.
        if (mainPresenter != null) mainPresenter.onDestroy();
        // Nulls all bound view fields. The unbinder throws if it is unbound twice, so this must be
        // the only unbind call.
        unbinder.unbind();
    }


    /**
     * Passes the category labels in the arguments and sets this fragment as the target with
     * request code 300. This fragment implements DialogItemSelected for the dialog's answer.
     */
    void showPopupOverDialog() {

        PopupOverDialogFragment dialogFragment = new PopupOverDialogFragment(0);
        dialogFragment.setTargetFragment(this, 300);
        Bundle bundle = new Bundle();
        bundle.putStringArray("categories_list", categoryPopoverList);
        dialogFragment.setArguments(bundle);

        dialogFragment.show(activity.getSupportFragmentManager(), "");


    }


    /**
     * Maps index 0 to no filter, 1 to "shopping", 2 to "eat_drink" and 3 to "PROMO". Any other
     * index leaves selectedCategory unchanged.
     */
    void setCategoryFilter(int index) {

        switch (index) {
            case 0:
                selectedCategory = null;
                break;
            case 1:
                selectedCategory = "shopping";
                break;
            case 2:
                selectedCategory = "eat_drink";
                break;
            case 3:
                selectedCategory = "PROMO";
                break;
            default:
                break;
        }

    }


    @Override
    public void onDialogItemSelected(Object... data) {

        // data must hold at least two items, and the second must be an Integer, or the unboxing
        // cast throws. The index is stored before the switch, so later zoom changes reuse it.
        selectionIndex = (int) data[1];

        // All four cases clear the map, reset the filter icon and refetch. Only index 3 ("PROMO")
        // sends hasPromotion as true. Any other index is stored but triggers no fetch.
        switch (selectionIndex) {

            case 0:
                mMap.clear();
                userPosition = null;
                iconMapFilter.setImageResource(R.drawable.ic_filtri);
                setCategoryFilter(selectionIndex);
                callMapService(selectedCategory, selectedZoomLevel, selectedFloor, false);
                break;
            case 1:
                mMap.clear();
                userPosition = null;
                iconMapFilter.setImageResource(R.drawable.ic_filtri);
                setCategoryFilter(selectionIndex);
                callMapService(selectedCategory, selectedZoomLevel, selectedFloor, false);
                break;
            case 2:
                mMap.clear();
                userPosition = null;
                iconMapFilter.setImageResource(R.drawable.ic_filtri);
                setCategoryFilter(selectionIndex);
                callMapService(selectedCategory, selectedZoomLevel, selectedFloor, false);
                break;
            case 3:
                mMap.clear();
                userPosition = null;
                iconMapFilter.setImageResource(R.drawable.ic_filtri);
                setCategoryFilter(selectionIndex);
                callMapService(selectedCategory, selectedZoomLevel, selectedFloor, true);
                break;
            default:
                break;


        }
    }

    /**
     * Returning true consumes the tap, so the map's default camera move and info window do not
     * happen. showPopOver does its own centring.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {

        // mostraPopup always returns true, so every marker tap opens the popover.
        if (mostraPopup()) {
            showPopOver(marker);
        }

        return true;
    }

    /**
     * Marks the popover as shown, remembers the tapped POI and moves the camera to it at the
     * current zoom without animation. It then asks for details, and the popover fills in when
     * updateView receives them.
     */
    private void showPopOver(Marker marker) {


        // A marker whose snippet is not a number is ignored. The index must lie within
        // poiSearchModel.poi.
        int markerPosition = 0;
        try {
            markerPosition = Integer.parseInt(marker.getSnippet());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }

        isDetailsDisplayed = true;
        selectedPoi = poiSearchModel.poi.get(markerPosition);


        CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new LatLng(poiSearchModel.poi.get(markerPosition).coords.y, poiSearchModel.poi.get(markerPosition).coords.x), previousZoomLevel);
        mMap.moveCamera(cu);


        connectToGetPOIDetails(selectedPoi);

    }


    /**
     * Returns true only for the categories "shopping" and "eat_drink", compared
     * case-insensitively. The POI's attributes and Category must both be non-null.
     */
    boolean checkHasDetails(Poi selectedPOI) {

        return selectedPOI.attributes.Category.Name.equalsIgnoreCase("shopping") ||
                selectedPOI.attributes.Category.Name.equalsIgnoreCase("eat_drink");

    }


    /**
     * Fills and shows the popover for a POI. Even with a null POI it sets isDetailsDisplayed to
     * true and clears destinationSelectedPOI, but the views stay unchanged. In modes 0 and 1 the
     * add-to-route button is INVISIBLE, which keeps its space in the layout. In mode 2 that button
     * is shown.
     */
    void bindDataToPopUpOverViews(final Poi selectedPOI, final boolean hasPromo) {


        isDetailsDisplayed = true;
        destinationSelectedPOI = selectedPOI;
        if (selectedPOI != null) {
            popupoverDetails.setVisibility(View.VISIBLE);


            if (hasPromo) {
                itemPromotionLayout.setVisibility(View.GONE);
            } else {
                itemPromotionLayout.setVisibility(View.GONE);
            }


            if (flag == 0 || flag == 1) {//can navigate
                poiAddToPathButton.setVisibility(View.INVISIBLE);
                poiNavigateToButton.setVisibility(View.VISIBLE);
                poiNavigateChaieweelButton.setVisibility(View.GONE);
            } else {
                poiAddToPathButton.setVisibility(View.VISIBLE);
                poiNavigateToButton.setVisibility(View.VISIBLE);
                poiNavigateChaieweelButton.setVisibility(View.GONE);
            }


            // Tapping the name opens the details screen only for shopping and food POIs. A
            // category name containing "shopping" sends fragmentFlag 0, and any other sends 1.
            poiNameTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (checkHasDetails(selectedPOI)) {

                        if (selectedPOI != null && selectedPOI.attributes.Category.Name.toLowerCase().contains("shopping")) {
                            fragmentFlag = 0;
                        } else {
                            fragmentFlag = 1;
                        }
                        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                                CommercialItemDetailsFragment.newInstance(selectedPOI.attributes.ID, hasPromo, fragmentFlag, false, selectedPOI.attributes.Airport, -1)).addToBackStack(null).commit();

                    }
                }
            });

            // Appends this POI's ID to the list of intermediate stops, creating the list if none
            // was passed, and opens navigation from POiFrom to pathDestination, which must be
            // non-null. The list is the one taken from the arguments, and it is changed in place.
            poiAddToPathButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (intermediateIdArray != null) {
                        intermediateIdArray.add(selectedPOI.attributes.ID);
                    } else {
                        intermediateIdArray = new ArrayList<>();
                        intermediateIdArray.add(selectedPOI.attributes.ID);
                    }

                    activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                            NavigationFragment.newInstance(POiFrom, pathDestination.attributes.ID, intermediateIdArray, selectedTravelMode != null ? selectedTravelMode : "1", pathDestination, selectedFloor != null ? selectedFloor : "0")).addToBackStack(null).commit();
                }
            });
            // The two navigate buttons differ only in the travel mode they set before
            // calculatePath: "1" here and "2" in the next one.
            poiNavigateToButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    selectedTravelMode = "1";
                    calculatePath(selectedPOI);
                }
            });

            poiNavigateChaieweelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    selectedTravelMode = "2";


                    calculatePath(selectedPOI);
                }
            });


            // Shows the title of the first promotion, or an empty string when there is none.
            itemPromotionTxt.setText(selectedPOI.promo != null && selectedPOI.promo.size() > 0 ? selectedPOI.promo.get(0).tit : "");
            poiNameTxt.setText(selectedPOI.attributes.NomePOI);

            POIUtilitis.setColorPOI(getContext(), poiNameTxt, selectedPOI);


            // Whenever a searched POI is present, each bind adds another default marker at its
            // coordinates, and these stay until the next map clear.
            if (poiSearchItem != null && poiSearchItem.coords != null) {
                MarkerOptions mo = new MarkerOptions()
                        .position(new LatLng(poiSearchItem.coords.y, poiSearchItem.coords.x));

                mMap.addMarker(mo);


            }


            if (selectedPOI.attributes.Category != null) {

                if (selectedPOI.attributes.Category.Category != null) {
                    poiCategoryTxt.setText(WordUtils.capitalizeString(selectedPOI.attributes.Category.Category.Description));
                } else {
                    poiCategoryTxt.setText(WordUtils.capitalizeString(selectedPOI.attributes.Category.Description));
                }
            }

            likesCountTxt.setText(String.valueOf(selectedPOI.attributes.likeCounter));

            if (checkHasDetails(selectedPOI)) {
                likesCountTxt.setVisibility(View.GONE);

            } else {
                likesCountTxt.setVisibility(View.GONE);
            }


            if (selectedPOI.details != null && selectedPOI.details.loc != null) {

                // Shows only the first space-separated token of the location text. For example, "A
                // 3" shows "A".
                String[] tmp = selectedPOI.details.loc.trim().split(" ");
                poiLocationTxt.setText(tmp[0]);
                poiLocationTxtDescription.setText(getText(R.string.area));
            } else {
                poiLocationTxt.setText("");
                poiLocationTxtDescription.setText("");
            }

            int markerDrawable = MapUtils.getIcnMarker(selectedPOI.attributes.Category, selectedZoomLevel);

            // The marker's drawable id is turned into its entry name and then resolved again in
            // this app's package before it is set on the icon.
            String drawableIconName = getResources().getResourceEntryName(markerDrawable);
            int id = getResources().getIdentifier(drawableIconName, "drawable", getActivity().getPackageName());


            popupover_details_icon.setImageResource(id);

        }
    }

    /**
     * With no user marker and DIFF_FLOOR false, opens the search screen so the user can pick a
     * starting point for this destination. Otherwise it clears DIFF_FLOOR and opens navigation
     * from POiFrom, always on floor "0".
     */
    void calculatePath(Poi selectedPOI) {

        if (userPosition == null && !DIFF_FLOOR) {

            activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, MapSearchFragment.newInstance(1, selectedPOI.attributes.ID,   1, selectedTravelMode, selectedPOI)).addToBackStack(null).commit();
        } else {

            DIFF_FLOOR = false;

            activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                    NavigationFragment.newInstance(POiFrom, selectedPOI.attributes.ID, intermediateIdArray, selectedTravelMode != null ? selectedTravelMode : "1", selectedPOI, "0")).addToBackStack(null).commit();

        }
    }


    @Override
    public void onPause() {
        super.onPause();

    }


    /**
     * Runs actionBar before super.onResume, so the toolbar is set every time this screen comes
     * back to the front, for example after going back from a details screen.
     */
    @Override
    public void onResume() {
        actionBar();
        super.onResume();
    }


    /**
     * Sets the map title and hides the other title and icon views in the activity's toolbar. It
     * shows the up arrow and paints the toolbar dark blue. The status bar colour is set only on
     * API 21 and newer, where that call exists.
     */
    @Override
    public void actionBar() {

        activity.fragmentTitleTxt.setText(RsrcMngr.getStr("map"));
        activity.fragmentTitleTxt.setVisibility(View.VISIBLE);
        activity.flightTxtCode.setVisibility(View.GONE);
        activity.flightTxtCodeShared.setVisibility(View.GONE);
        activity.toolbarIcon.setVisibility(View.GONE);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark)));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark));
        }

    }

    /**
     * Each of floor0 to floor3 fills its own button dark blue with white text and resets the other
     * three to a bordered look with blue text. Only the look changes; no floor state is touched.
     */
    void floor0() {
        floor_0.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryBlueDark));
        floor_0.setTextColor(ContextCompat.getColor(getContext(), R.color.white));


        floor_1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.border_rect_blu_white));
        floor_1.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryBlueDark));


        floor_2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.border_rect_blu_white));
        floor_2.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryBlueDark));


        floor_3.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.border_rect_blu_white));
        floor_3.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryBlueDark));
    }

    void floor1() {
        floor_1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryBlueDark));
        floor_1.setTextColor(ContextCompat.getColor(getContext(), R.color.white));


        floor_0.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.border_rect_blu_white));
        floor_0.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryBlueDark));


        floor_2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.border_rect_blu_white));
        floor_2.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryBlueDark));


        floor_3.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.border_rect_blu_white));
        floor_3.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryBlueDark));
    }


    void floor2() {
        floor_2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryBlueDark));
        floor_2.setTextColor(ContextCompat.getColor(getContext(), R.color.white));


        floor_1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.border_rect_blu_white));
        floor_1.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryBlueDark));


        floor_0.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.border_rect_blu_white));
        floor_0.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryBlueDark));


        floor_3.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.border_rect_blu_white));
        floor_3.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryBlueDark));

    }

    void floor3() {
        floor_3.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryBlueDark));
        floor_3.setTextColor(ContextCompat.getColor(getContext(), R.color.white));


        floor_1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.border_rect_blu_white));
        floor_1.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryBlueDark));


        floor_2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.border_rect_blu_white));
        floor_2.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryBlueDark));


        floor_0.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.border_rect_blu_white));
        floor_0.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryBlueDark));
    }

    /**
     * Search and filter open their screens. The floor icon only shows the floor buttons, and the
     * centre icon only clears MANUAL_NAVIGATION. A floor button highlights first, then sets
     * MANUAL_NAVIGATION when the floor actually changes, and refetches through setFloorChanged2.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.icon_map_search:
                if (mostraPopup()) {
                    activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, MapSearchFragment.newInstance(0, 0, 0, null, null)).addToBackStack(null).commit();

                }
                break;

            case R.id.icon_map_filter:


                if (mostraPopup()) {
                    showPopupOverDialog();
                }
                break;
            case R.id.icon_map_floor:

                floorButtonsLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.floor_0:


                floor0();


                if (mostraPopup()) {
                    if (selectedFloor != null && !selectedFloor.equals("0")) {
                        MANUAL_NAVIGATION = true;
                    }

                    setFloorChanged2("0");
                }
                break;
            case R.id.floor_1:

                floor1();
                if (mostraPopup()) {
                    if (selectedFloor != null && !selectedFloor.equals("1")) {
                        MANUAL_NAVIGATION = true;
                    }

                    setFloorChanged2("1");
                }
                break;
            case R.id.floor_2:

                floor2();
                if (mostraPopup()) {
                    if (selectedFloor != null && !selectedFloor.equals("2")) {
                        MANUAL_NAVIGATION = true;
                    }
                    setFloorChanged2("2");
                }
                break;
            case R.id.floor_3:

                floor3();
                if (mostraPopup()) {
                    if (selectedFloor != null && !selectedFloor.equals("3")) {
                        MANUAL_NAVIGATION = true;
                    }
                    setFloorChanged2("3");
                }
                break;
            case R.id.icon_map_center:

                MANUAL_NAVIGATION = false;
                break;

            default:
                break;

        }

    }

    /**
     * Returns the Euclidean distance between the components of the two converted points. Callers
     * compare it with 0.1 and 20 in the same units.
     */
    private double pointPointDistance(LatLng p1, LatLng p2) {
        LatLng p1m = new LatLng(0, 0);
        p1m = convertWMLatLonToMeters(p1);
        LatLng p2m = new LatLng(0, 0);
        p2m = convertWMLatLonToMeters(p2);
        return Math.sqrt(Math.pow(p1m.latitude - p2m.latitude, 2) + Math.pow(p1m.longitude - p2m.longitude, 2));
    }

    /**
     * Does nothing while REMOVE_PATH_ALERT is true; otherwise it sets the flag so that repeated
     * readings cannot stack dialogs. The dialog is built on the UI thread. Recalculate removes the
     * route and routes again to destinationSelectedPOI, which must be non-null. Remove only
     * removes the route. Any dismissal resets the off-route counter.
     */
    private void showPathRemoveAlert() {
        if (!REMOVE_PATH_ALERT) {
            REMOVE_PATH_ALERT = true;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final Dialog alertDialog = new Dialog(activity);
                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alertDialog.setContentView(R.layout.path_exit_alert);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    LinearLayout dialogLayout = (LinearLayout) alertDialog.findViewById(R.id.path_exit_layout);
                    dialogLayout.getLayoutParams().width = NotificationUtil.getPopUpWidth(activity);

                    RelativeLayout recalcBtn = (RelativeLayout) alertDialog.findViewById(R.id.path_exit_recalc_btn);
                    RelativeLayout removeBtn = (RelativeLayout) alertDialog.findViewById(R.id.path_exit_remove_btn);

                    recalcBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                            MapUtils.removePathFromCurrentMap();
                            pathDrawlist = new ArrayList<>();
                            calculatePath(destinationSelectedPOI);
                        }
                    });

                    removeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                            MapUtils.removePathFromCurrentMap();
                            pathDrawlist = new ArrayList<>();
                        }
                    });

                    alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            removePathAlertCounter = 0;
                        }
                    });
                    alertDialog.show();
                }
            });
        }
    }

    // Approximate conversion of degrees to metres around the given latitude
    private LatLng convertWMLatLonToMeters(LatLng latLng) {
        // Both axes share one scale factor, and longitude is also multiplied by cos(latitude). At
        // latitude 41.8, cos is about 0.745, so lonM is longitude times about 82,990 while latM is
        // latitude times 111,324.
        double lonM = latLng.longitude * 111323.87157 * Math.cos(Math.toRadians(latLng.latitude));
        double latM = latLng.latitude * 111323.87157;

        return new LatLng(latM, lonM);
    }

    /**
     * Projects the point onto the segment with t clamped to [0, 1], so the nearest point may be an
     * endpoint, and returns the distance to that nearest point. A segment whose ends are equal
     * falls back to the point-to-point distance.
     */
    private double pointSegmentDistance(LatLng point, LatLng segmentStart, LatLng segmentEnd) {
        double distance = 0;

        LatLng p = new LatLng(0, 0);
        p = convertWMLatLonToMeters(point);
        LatLng s1 = new LatLng(0, 0);
        s1 = convertWMLatLonToMeters(segmentStart);
        LatLng s2 = new LatLng(0, 0);
        s2 = convertWMLatLonToMeters(segmentEnd);
        if (s1.equals(s2)) {
            distance = Math.sqrt(Math.pow(p.latitude - s1.latitude, 2) + Math.pow(p.longitude - s1.longitude, 2));
            return distance;
        }
        double distSegSq = Math.pow(s1.latitude - s2.latitude, 2) + Math.pow(s1.longitude - s2.longitude, 2);
        double t = Math.max(0, Math.min(1, ((p.latitude - s1.latitude) * (s2.latitude - s1.latitude) + (p.longitude - s1.longitude) * (s2.longitude - s1.longitude)) / distSegSq));
        LatLng projection = new LatLng(s1.latitude + (s2.latitude - s1.latitude) * t, s1.longitude + t * (s2.longitude - s1.longitude));

        distance = Math.sqrt(Math.pow(p.latitude - projection.latitude, 2) + Math.pow(p.longitude - projection.longitude, 2));
        return distance;
    }

    // Returns the projection on the segment, or (0, 0) when it falls outside the segment
    private LatLng projectPointOnSegment(LatLng point, LatLng segmentStart, LatLng segmentEnd) {
        // Works in raw degrees. A zero-length segment has its start moved by 0.00001 in latitude,
        // so the divisor below cannot be zero.
        if (segmentStart.equals(segmentEnd))
            segmentStart = new LatLng(segmentStart.latitude - 0.00001, segmentStart.longitude);
        double t = ((point.latitude - segmentStart.latitude) * (segmentEnd.latitude - segmentStart.latitude) + (point.longitude - segmentStart.longitude) * (segmentEnd.longitude - segmentStart.longitude)) / (Math.pow(segmentEnd.latitude - segmentStart.latitude, 2) + Math.pow(segmentEnd.longitude - segmentStart.longitude, 2));
        LatLng projection = new LatLng(segmentStart.latitude + (segmentEnd.latitude - segmentStart.latitude) * t, segmentStart.longitude + t * (segmentEnd.longitude - segmentStart.longitude));
        // t is not clamped, so the result is checked against the segment's bounding box. For a
        // segment from (41.0, 12.0) to (41.0, 12.002), the point (41.001, 12.001) gives t = 0.5
        // and returns (41.0, 12.001). The point (41.0, 12.003) gives t = 1.5, which falls outside
        // the box and returns (0, 0).
        boolean pointRefined = projection.latitude >= Math.min(segmentStart.latitude, segmentEnd.latitude) && projection.latitude <= Math.max(segmentStart.latitude, segmentEnd.latitude) && projection.longitude >= Math.min(segmentStart.longitude, segmentEnd.longitude) && projection.longitude <= Math.max(segmentStart.longitude, segmentEnd.longitude);
        if (pointRefined) {
            return projection;
        } else {
            return new LatLng(0, 0);
        }
    }

    // Snaps the position onto the nearest path segment, falling back to the nearest path vertex;
    // counts readings far from the path and offers to remove it after several in a row
    private LatLng projectPositionOnPath(LatLng position) {
        LatLng coord = position;

        double newDistance = -1;
        int newPolylineIndex = -1;
        int newSegmentIndex = -1;
        double distance;
        // First pass: scans every segment of every polyline for the smallest pointSegmentDistance.
        // On a tie the earliest segment wins, and polylines with fewer than two points are
        // skipped.
        for (int i = 0; i < pathDrawlist.size(); i++) {
            LatLng pSegmentStart, pSegmentEnd;

            if (pathDrawlist.get(i) != null) {
                List<LatLng> pols = pathDrawlist.get(i).getPoints();

                if (pols.size() > 1) {
                    for (int j = 0; j < (pols.size() - 1); j++) {
                        pSegmentStart = pols.get(j);
                        pSegmentEnd = pols.get(j + 1);

                        distance = pointSegmentDistance(position, pSegmentStart, pSegmentEnd);

                        if (newDistance == -1 || distance < newDistance) {
                            newDistance = distance;
                            newPolylineIndex = i;
                            newSegmentIndex = j;
                        }
                    }
                }
            }
        }

        if (newDistance != -1 && newPolylineIndex != -1 && newSegmentIndex != -1) {
            ArrayList<LatLng> newSegment = new ArrayList<LatLng>();

            List<LatLng> polyline = pathDrawlist.get(newPolylineIndex).getPoints();
            newSegment.add(polyline.get(newSegmentIndex));
            newSegment.add(polyline.get(newSegmentIndex + 1));

            LatLng projCoord = projectPointOnSegment(position, newSegment.get(0), newSegment.get(1));

            // The sentinel is detected by either coordinate being 0. In that case the position
            // snaps to the nearest route vertex instead of the segment.
            if (projCoord.latitude == 0 || projCoord.longitude == 0) {
                distance = -1;
                newPolylineIndex = -1;
                newSegmentIndex = -1;
                // In this fallback the two variables swap roles: distance holds the best value so
                // far, and newDistance holds each vertex's distance.
                for (int i = 0; i < pathDrawlist.size(); i++) {
                    if (pathDrawlist.get(i) != null) {
                        List<LatLng> pols = pathDrawlist.get(i).getPoints();

                        for (int j = 0; j < pols.size(); j++) {
                            newDistance = pointPointDistance(position, pols.get(j));

                            if (distance == -1 || newDistance < distance) {
                                distance = newDistance;
                                newPolylineIndex = i;
                                newSegmentIndex = j;
                            }
                        }
                    }
                }

                if (distance != -1 && newPolylineIndex != -1 && newSegmentIndex != -1) {
                    // A snapped reading farther than 20 counts toward the alert, and a closer one
                    // resets the count. For example, four far readings in a row raise the alert
                    // and reset the counter.
                    if (distance > 20) {
                        removePathAlertCounter++;
                    } else {
                        removePathAlertCounter = 0;
                    }
                    if (removePathAlertCounter >= 4) {
                        showPathRemoveAlert();
                        removePathAlertCounter = 0;
                    }
                    coord = pathDrawlist.get(newPolylineIndex).getPoints().get(newSegmentIndex);
                } else {
                    removePathAlertCounter++;
                    if (removePathAlertCounter >= 4) {
                        showPathRemoveAlert();
                        removePathAlertCounter = 0;
                    }
                }
            } else {
                // newDistance here is still the segment distance from the first pass.
                if (newDistance > 20) {
                    removePathAlertCounter++;
                } else {
                    removePathAlertCounter = 0;
                }
                if (removePathAlertCounter >= 4) {
                    showPathRemoveAlert();
                    removePathAlertCounter = 0;
                }
                coord = projCoord;
            }
        } else {
            // With no usable segment at all, the position is returned unchanged and each such
            // reading still counts toward the alert.
            removePathAlertCounter++;
            if (removePathAlertCounter >= 4) {
                showPathRemoveAlert();
                removePathAlertCounter = 0;
            }
        }

        return coord;
    }

    void showServicesAvailabilityBar() {
        // Only switches the wifi icon to its "on" image when connected. Otherwise the icon keeps
        // whatever the layout defines.
        if (GeoWIFIBluetoothUtils.isConnectedToAirPortWIFI(getContext())) {

            img_settings_wifi.setImageResource(R.drawable.wifi_on);

        }
    }

    public void openSettingsScreenActivity() {
        ConnectionSettingsScreenFragment.newInstance();
        // Replaces the main container with the connection-settings screen and adds that to the
        // back stack.
        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, ConnectionSettingsScreenFragment.newInstance()).commit();
    }


    public AirportMapFragment() {

    }

    /**
     * Stores each value under the key that onCreate reads; null POIs, lists and maps are stored as
     * null. Setting the static mMap to null makes the new instance's onCreateView call initMap. It
     * also clears the map reference shared with any instance that still exists.
     */
    public static AirportMapFragment newInstance(Poi searchItem, int flag, HashMap<String, ArrayList<PathModel.Paths>> pathsHashMap, int POiFrom, int POiToID, ArrayList<Integer> intermediateIdArray, Poi pathDestination, String startFloor) {
        AirportMapFragment fragment = new AirportMapFragment();
        Bundle args = new Bundle();
        args.putSerializable("POI_Intermediate_ids", intermediateIdArray);
        args.putSerializable("POI_LIST", searchItem);
        args.putSerializable("dest", pathDestination);
        args.putString("startFloor", startFloor);
        args.putSerializable("PATH_LIST", pathsHashMap);
        args.putInt("POI_from_id", POiFrom);
        args.putInt("POI_to_id", POiToID);
        args.putInt("POI_FLAG", flag);
        mMap = null;
        fragment.setArguments(args);
        return fragment;
    }




    /**
     * The map calls activate and deactivate when this fragment is its location source, which is
     * set in the second branch of initMap. They store and clear the listener that the map
     * provides.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        mListener = null;
    }

    private OnLocationChangedListener mListener;
    private Handler mHandler;



    /**
     * Labels and highlights floor 1. In mode 0 it also makes "1" the selected floor. In every
     * other mode setFloorChanged keeps the searched POI's floor, which then has to exist.
     */
    private void setDefaulfFloor() {
        setFloorChanged("1");
        floor1();
    }

    /**
     * Returns true unconditionally, so every action guarded by it runs.
     */
    public boolean mostraPopup() {
        return true;
    }
}
