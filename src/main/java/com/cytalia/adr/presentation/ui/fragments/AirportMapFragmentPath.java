/*
 * Runs a Google Map screen that overlays floor-specific image tiles, places POI markers fetched
 * through presenters, shows a details popover for a tapped marker, and in navigation mode draws a
 * per-floor path and snaps a live position marker onto it. newInstance packs the arguments and
 * onCreate unpacks them. onCreateView binds views, injects retrofit and preferences, starts the
 * asynchronous map setup and runs initFragment, whose branch is chosen by flag (0, 1 or 2). Once
 * the map is ready, camera zoom changes drive checkZoomLevelTogetPOI, which picks a zoom code and
 * floor and calls callMapService. Every presenter answers through updateView or
 * showConnectionError, and updateView dispatches on the result type. Several static fields (the
 * map, selected floor, zoom code, category and display flags) are shared across instances, so
 * onCreate and newInstance reset some of them.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.cytalia.adr.presentation.presenters.impl.PathPresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.utils.ErrorHandler;
import com.cytalia.adr.presentation.utils.GeoWIFIBluetoothUtils;
import com.cytalia.adr.presentation.utils.MapUtils;
import com.cytalia.adr.presentation.utils.MyUrlTileProvider;
import com.cytalia.adr.presentation.utils.WordUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.logging.Handler;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;
import org.piwik.sdk.TrackHelper;

import retrofit2.Retrofit;

/**
 * A Airport  fragment that communicates with Google Map and displays MapView
 */

public class AirportMapFragmentPath extends Fragment implements MainPresenter.PresenterCallBack, GoogleMap.OnMarkerClickListener, ActionBar, PopupOverDialogFragment.DialogItemSelected, View.OnClickListener {
  //Logging purpose
  private final static String TAG = AirportMapFragmentPath.class.getName();
  //default north east bound
  private static final LatLng NEBOUND = new LatLng(41.804689, 12.235853);
  //default south west bound
  private static final LatLng SWBOUND = new LatLng(41.781204, 12.273189);
  //Map boundary
  private static final LatLngBounds MAPBOUNDARY = new LatLngBounds(SWBOUND, NEBOUND);

  /**
   * This is static, so it is shared by every instance and outlives the fragment. null means no
   * category filter, and "PROMO" (any case) makes the POI request carry the promo flag.
   */
  public static String selectedCategory = null;

  /**
   * Floor string used for tile URLs and POI requests. The two outdoor zoom bands set it to null,
   * and drawCustomMarkerWithNamebelow turns null back into "0" before building tiles.
   */
  public static String selectedFloor = "0";

  /**
   * Zoom code sent with requests and tile URLs. initFragment sets it only for flag 1 and 2.
   * Otherwise it keeps what checkZoomLevelTogetPOI or an earlier instance left, or stays null.
   */
  public static String selectedZoomLevel = null;
  /**
   * Set to "1" by poiNavigateToButton and to "2" by poiNavigateChaieweelButton. It is forwarded to
   * MapSearchFragment and NavigationFragment, with "1" used when it is null.
   */
  public static String selectedTravelMode = null;
  /**
   * Injected in onCreateView, so it is null during onCreate.
   */
  @Inject
  SharedPreferences sharedPreferences;
  /**
   * Cast from getActivity in onCreate. Every toolbar and fragment-manager call here assumes the
   * host is a MainActivity.
   */
  MainActivity activity;

  //Presenter
  MainPresenter mainPresenter;

  /**
   * Passed to CommercialItemDetailsFragment: 0 for a shopping POI, 1 for any other POI that has
   * details.
   */
  int fragmentFlag = 0;

  /**
   * Handed to PopupOverDialogFragment as "categories_list" each time the filter icon is tapped.
   */
  @BindArray(R.array.category_popupover_list)
  protected String[] categoryPopoverList;

  @BindView(R.id.navigation_progress_bar)
  ProgressBar loading_layout;
  @BindView(R.id.icon_map_search)
  TextView iconMapSearch;
  @BindView(R.id.map_server_error)
  LinearLayout lvServerError;
  @BindView(R.id.btn_map_retry)
  Button btnRetry;
  View view;
  @BindView(R.id.icon_map_filter)
  ImageButton iconMapFilter;
  /**
   * This static flag survives recreation, so initFragment can restore floor_icon_layout
   * visibility. Zoom bands above 16 set it true, and the (15,16] band sets it false.
   */
  static boolean isFloorDisplayed = false;

  @BindView(R.id.icon_map_center)
  ImageView iconMapCenter;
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
  /**
   * Set when a marker is tapped and cleared by callMapService. In flag 0, initFragment reopens the
   * popover for selectedMarkerPOI when it is true.
   */
  static boolean isDetailsDisplayed = false;
  /**
   * Makes showConnectionError hand a failure to ErrorHandler only once. onCreateView resets it so
   * that a retry can report again.
   */
  boolean error;

  //Pop Over LinearLayout
  @BindView(R.id.popupover_details)
  LinearLayout popupoverDetails;
  @BindView(R.id.poi_name_txt)
  TextView poiNameTxt;
  /**
   * Promo state for the popover, taken from the searched POI in flag 1 or from the tapped POI in
   * flag 0.
   */
  static boolean isMarkerDetailsHasPromo = false;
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
  @BindView(R.id.item_promotion_txt)
  TextView itemPromotionTxt;
  @BindView(R.id.item_promotion_layout)
  LinearLayout itemPromotionLayout;
  @BindView(R.id.item_promotion_icon)
  ImageView itemPromotionIcon;
  @BindView(R.id.likes_count_txt)
  TextView likesCountTxt;
  /**
   * Set true in the indoor zoom bands and false in the outdoor bands.
   */
  static boolean isCenterIconVisible = false;
  /**
   * The POI whose marker was tapped last. updateView reads its attributes when details arrive in
   * flag 0.
   */
  Poi selectedPoi;
  /**
   * Last camera zoom seen by the camera listener. It starts at 0 and is reused as the zoom when
   * re-centering, so those moves do not count as zoom changes.
   */
  float previousZoomLevel;
  @BindView(R.id.floor_txt_indicator)
  TextView floorTxtIndicator;
  @BindView(R.id.floor_icon_layout)
  RelativeLayout floor_icon_layout;
  @Inject
  Retrofit retrofit;
  String category;
  /**
   * Filled by updateView from each non-recalculated PathModel and drawn by drawMapContent. Later
   * results are appended, not replaced.
   */
  ArrayList<LatLng> latLngs;
  POIDetailsModel poiDetailsModel;
  /**
   * This static holds the first POI of the latest details result. initFragment uses it to rebuild
   * the popover after recreation.
   */
  static Poi selectedMarkerPOI;
  /**
   * This static is shared across instances. newInstance nulls it, and onMapReady of the current
   * instance sets it.
   */
  private static GoogleMap mMap;
  private SupportMapFragment supportMapFragment;
  private FragmentManager fm;
  /**
   * Polylines of the path on the current floor, used for snapping. An empty list makes
   * updateUserPosition skip projection.
   */
  private ArrayList<PolylineOptions> pathDrawlist;
  private Handler mHandler;
  @BindView(R.id.arrival_time_container)
  RelativeLayout arrivalTimeContainer;
  @BindView(R.id.sub_toolbar)
  LinearLayout sub_toolbar;
  @BindView(R.id.estimated_time_txt)
  TextView estimatedTimeTxt;
  POISearchModel poiSearchModel;
  /************************************************ PATH***************************************/
  String travelMode;
  int POiToID; //POI ID of END position
  int POiFrom; //POI ID of START position
  /**
   * initFragment has branches for 0, 1 and 2. Any other value leaves the mode-specific views as
   * the layout defines them.
   */
  int flag; //Constant to decide the request from (Map search, navigate to)
  /**
   * poiAddToPathButton appends the tapped POI's ID, creating the list first when it is null, and
   * passes the list to NavigationFragment.
   */
  ArrayList<Integer> intermediateIdArray; //Array of intermediate's ID from map search

  /**
   * drawPath clears and refills this one list for every path before passing it to
   * MapUtils.drawPolyLine.
   */
  ArrayList<LatLng> pathlist;

  ArrayList<PathModel.Paths> paths;
  /**
   * Path pieces grouped by floor string. It comes from the arguments or from createPathHashMap,
   * and drawPath looks up selectedFloor in it.
   */
  HashMap<String, ArrayList<PathModel.Paths>> pathsHashMap;

  int markerPosition;

  String startFloor; // start floor

  boolean zoomFlag;     //zoom flag to center current zoom level
  CameraUpdate cu;  //Camera updates of  current zoom level
  LatLngBounds.Builder builder;

  @BindView(R.id.rlChooseAirport)
  RelativeLayout rlChooseAirport;

  /* Settings bar elements **/
  @BindView(R.id.settings_bar)
  public RelativeLayout settings_bar;
  @BindView(R.id.img_settings_geo)
  public ImageView img_settings_geo;
  @BindView(R.id.img_settings_wifi)
  public ImageView img_settings_wifi;
  @BindView(R.id.img_settings_bluetooth)
  public ImageView img_settings_bluetooth;
  /*  End of Settings Bar **/
  private static boolean MANUAL_NAVIGATION = false;
  private static boolean DIFF_FLOOR = false;
  private static boolean BROADCAST_RECEIVER = false;
  IntentFilter intentFilter;
  private LatLng lastCenter = new LatLng(41.795079, 12.255668);

  Poi poiSearchItem;
  /**
   * Marker for the live position. Every mMap.clear() removes the marker, so each clear also nulls
   * this, and updateUserPosition adds a new one when it is null.
   */
  private Marker userPosition;

  private Unbinder unbinder;
  Poi pathDestination;
  /**
   * false arms the off-path alert. drawPath sets it false, and showPathRemoveAlert sets it true
   * before showing, so at most one alert appears per drawn path.
   */
  private static boolean REMOVE_PATH_ALERT = true;
  /**
   * Counts position updates that land off the path. The fourth one in a row shows the alert and
   * restarts the count.
   */
  private int removePathAlertCounter = 0;
  /**
   * drawPath centers the camera on the path start only while this is true. A recalculated path
   * result sets it back to true.
   */
  private boolean isFirst = true;
  /**
   * Makes the next PathModel result rebuild pathsHashMap and redraw, instead of appending to
   * latLngs.
   */
  private boolean isReCalculate = false;

  /**
   * Packs every argument into the Bundle that onCreate reads back. The keys here must match the
   * keys used there.
   */
  public static AirportMapFragmentPath newInstance(Poi searchItem, int flag, HashMap<String, ArrayList<PathModel.Paths>> paths,
                                                   int start_id, int end_id, ArrayList<Integer> intermediate_array, Poi dest_poi, String start_floor, String travel_mode) {

    AirportMapFragmentPath fragment = new AirportMapFragmentPath();
    Bundle args = new Bundle();
    // The POIs, the ID list and the path map go in through putSerializable, so those types must
    // stay serializable.
    args.putSerializable("POI_Intermediate_ids", intermediate_array);
    args.putSerializable("POI_LIST", searchItem);
    args.putSerializable("dest", dest_poi);
    args.putString("startFloor", start_floor);
    args.putString("TravelMode", travel_mode);
    args.putSerializable("PATH_LIST", paths);
    args.putInt("POI_from_id", start_id);
    args.putInt("POI_to_id", end_id);
    args.putInt("POI_FLAG", flag);
    // Drops the static map left by any earlier instance, so this instance only draws on the map
    // its own initMap obtains.
    mMap = null;


    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
    // This cast is done once here. Methods that run before onCreate cannot use activity.
    activity = (MainActivity) getActivity();
    fm = getChildFragmentManager();
    // Bundle of Marker details and marker position
    poiSearchItem = (Poi) getArguments().getSerializable("POI_LIST");
    pathDestination = (Poi) getArguments().getSerializable("dest");
    // This is an unchecked cast. The map is null when the caller passed null, and drawPath or
    // configureMapComponents then get no path.
    pathsHashMap = (HashMap<String, ArrayList<PathModel.Paths>>) getArguments().getSerializable("PATH_LIST");

    POiToID = getArguments().getInt("POI_to_id");
    POiFrom = getArguments().getInt("POI_from_id");

    // getInt returns 0 for a missing key, so a bundle without "POI_FLAG" opens in filter mode.
    flag = getArguments().getInt("POI_FLAG");
    startFloor = getArguments().getString("startFloor");
    travelMode = getArguments().getString("TravelMode");
    intermediateIdArray = (ArrayList) getArguments().getSerializable("POI_Intermediate_ids");
    intentFilter = new IntentFilter("onUpdateTrilaterationPositionEvent");
    // These statics would otherwise carry values over from an earlier instance, and initFragment
    // reads isDetailsDisplayed.
    MANUAL_NAVIGATION = false;
    DIFF_FLOOR = false;
    isDetailsDisplayed = false;

    // Reports a screen view to the application's tracker, with path and title built from the
    // localized "map" string.
    TrackHelper.track().screen("/screen/" + RsrcMngr.getStr("map"))
      .title("screen/" + RsrcMngr.getStr("map"))
      .with(((ADRApp) activity.getApplication()).getTracker());
  }

  //Created a New view and inflate into this view to display a map
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    view = inflater.inflate(R.layout.fragment_airport_map, container, false);

    // Binding must come before any @BindView field is touched. Injection follows so retrofit and
    // sharedPreferences exist before the first request.
    unbinder = ButterKnife.bind(this, view);
    ((ADRApp) activity.getApplication()).getApiComponent().inject(this);

    actionBar();
    MapUtils.resetPathReference();
    // Without a map fragment of this instance, initMap attaches one and configures the map when it
    // is ready, even if a static map from an earlier instance still exists.
    if (mMap == null || supportMapFragment == null) {
      initMap();
    }
    // initMap only starts an asynchronous map request, so initFragment runs before onMapReady and
    // must not use mMap.
    initFragment();


    // Hides the error panel and clears the error flag, so a view recreated by the retry button can
    // show a new failure.
    lvServerError.setVisibility(View.GONE);
    error = false;
    // Detaching and reattaching this fragment destroys and rebuilds its view, which reruns
    // onCreateView and the whole setup.
    btnRetry.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        getFragmentManager().beginTransaction()
          .detach(AirportMapFragmentPath.this).attach(AirportMapFragmentPath.this).commit();
      }
    });
    showServicesAvailabilityBar();
    RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources((ViewGroup) view);
    // Highlights the searched POI's floor button. A floor outside "0" to "3" shows the floor
    // buttons with none highlighted.
    if (poiSearchItem != null && poiSearchItem.attributes != null && poiSearchItem.attributes.Floor != null) {
      floorButtonsLayout.setVisibility(View.VISIBLE);

      switch (poiSearchItem.attributes.Floor) {
        case "0":
          floor0();
          break;
        case "1":
          floor1();
          break;
        case "2":
          floor2();
          break;
        case "3":
          floor3();
          break;

      }
    }
    rlChooseAirport.setVisibility(View.GONE);
    return view;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    // Hides the activity's drawer action while this screen is shown.
    MenuItem item = menu.findItem(R.id.action_menu_drawer);
    item.setVisible(false);
  }

  void initFragment() {
    zoomFlag = true;
    latLngs = new ArrayList<LatLng>();
    pathlist = new ArrayList<>();
    pathDrawlist = new ArrayList<>();
    // The center icon starts faded (alpha 0.4), disabled and hidden.
    iconMapCenter.setAlpha((float) 0.4);
    iconMapCenter.setEnabled(false);
    iconMapCenter.setVisibility(View.GONE);
    removePathAlertCounter = 0;
    if (isFloorDisplayed)
      floor_icon_layout.setVisibility(View.VISIBLE);
    else {
      floor_icon_layout.setVisibility(View.GONE);
    }
    // Initialize the value
    if (flag == 0) { // Bundle from Map Filter
      // Filter mode starts with category "eat_drink" and travel mode "1". The static
      // selectedCategory is left unchanged.
      category = "eat_drink";
      selectedTravelMode = "1";
      if (isDetailsDisplayed) { // Check for marker details click

        bindDataToPopUpOverViews(selectedMarkerPOI, isMarkerDetailsHasPromo);
        popupoverDetails.setVisibility(View.VISIBLE);
      } else {
        popupoverDetails.setVisibility(View.GONE);
      }

      // The floor comes from the searched POI when there is one. It is null if the POI has no
      // Floor attribute.
      if (poiSearchItem != null) {
        selectedFloor = poiSearchItem.attributes.Floor;
        floorTxtIndicator.setText(poiSearchItem.attributes.Floor);
      }

    } else if (flag == 1) {
      MANUAL_NAVIGATION = true;
      // A searched POI is shown without a category filter, at the same zoom code that
      // checkZoomLevelTogetPOI uses above zoom 19.
      selectedCategory = null;
      if (poiSearchItem != null) {
        selectedFloor = poiSearchItem.attributes.Floor;
        floorTxtIndicator.setText(poiSearchItem.attributes.Floor);
      }
      selectedZoomLevel = "4I";
      selectedTravelMode = "1";
      arrivalTimeContainer.setVisibility(View.GONE);
    } else if (flag == 2) { // Bundle from Navigation
      // Navigation mode starts on the path's start floor, or on "0" when none was passed, and
      // shows the arrival-time bar, floor controls and sub toolbar.
      selectedFloor = startFloor != null ? startFloor : "0";
      selectedZoomLevel = "4I";
      floorTxtIndicator.setText(selectedFloor);
      arrivalTimeContainer.setVisibility(View.VISIBLE);
      floor_icon_layout.setVisibility(View.VISIBLE);
      floorButtonsLayout.setVisibility(View.VISIBLE);
      iconMapFilter.setVisibility(View.VISIBLE);
      sub_toolbar.setVisibility(View.VISIBLE);
      popupoverDetails.setVisibility(View.GONE);
    }

    // Action onClick Listeners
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
   * Invoked On Floor Change
   *
   * @param floor selected number
   */
  void setFloorChanged(String floor) {
    //Set the Floor number and send in webservice
    selectedFloor = floor;
    floorTxtIndicator.setText(floor);
    floorButtonsLayout.setVisibility(View.VISIBLE);
    // The promo flag is true only when the category is "PROMO" in any case. A null category sends
    // false.
    callMapService(selectedCategory, selectedZoomLevel, selectedFloor, selectedCategory != null && selectedCategory.equalsIgnoreCase("PROMO"));


  }

  @Override
  public void onResume() {
    // Reapplies the toolbar setup each time the fragment returns to the foreground, such as after
    // the back stack pops back to it.
    actionBar();
    super.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  // Configure the map components like camera and gestures
  public void configureMapComponents() {

    // clear removes markers, polylines and tile overlays, so the userPosition reference is dropped
    // with it.
    mMap.clear();
    userPosition = null;

    mMap.getUiSettings().setMyLocationButtonEnabled(false);
    mMap.getUiSettings().setIndoorLevelPickerEnabled(false);
    mMap.getUiSettings().setMapToolbarEnabled(false);
    mMap.getUiSettings().setZoomGesturesEnabled(true);
    mMap.setOnMarkerClickListener(this);
    // The initial camera depends on the mode. In flag 1 with a POI it goes to the POI at zoom
    // 19.5. Otherwise, if paths exist, it goes to the first point of the first piece of whichever
    // floor entry the HashMap yields first, at 19.5. Otherwise it uses a fixed outdoor view at
    // 14.5.
    if (flag == 1&&poiSearchItem!=null) {
      MANUAL_NAVIGATION = true;

      // coords.y is taken as latitude and coords.x as longitude.
      CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new LatLng(poiSearchItem.coords.y, poiSearchItem.coords.x), 19.5f);
      mMap.moveCamera(cu);
    } else if (pathsHashMap!=null&&pathsHashMap.size()>0){
      CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new LatLng(pathsHashMap.get(pathsHashMap.entrySet().iterator().next().getKey()).get(0).subpaths.get(0).points_WM.get(0).y, pathsHashMap.get(pathsHashMap.entrySet().iterator().next().getKey()).get(0).subpaths.get(0).points_WM.get(0).x), 19.5f);
      mMap.moveCamera(cu);
    } else {
      CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new LatLng(41.796204, 12.252515), 14.5f);
      mMap.moveCamera(cu);
    }

    mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
      @Override
      public void onMapClick(LatLng latLng) {
        // Tapping empty map closes the popover only in filter mode. In navigation mode it stays
        // until a new request.
        if (flag == 0) popupoverDetails.setVisibility(View.GONE);
      }
    });
    mMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
      @Override
      public void onCameraChange(CameraPosition cameraPosition) {
        // Zooming out below 14 is pushed back to 14, which fires this listener again with the
        // clamped zoom.
        if (cameraPosition.zoom < 14) {
          mMap.animateCamera(CameraUpdateFactory.zoomTo(14));
        }

        // Any zoom change reloads, even within one band. For example, 18.2 to 18.6 stays in the
        // (18,19] band but still clears the map and requests again. Panning at constant zoom does
        // not reload.
        if (previousZoomLevel != cameraPosition.zoom) {
          checkZoomLevelTogetPOI(cameraPosition.zoom);

        }

        previousZoomLevel = cameraPosition.zoom;
      }
    });
    try {
      // Customise the styling of the base map using a JSON object defined
      // in a raw resource file.
      boolean success = mMap.setMapStyle(
        MapStyleOptions.loadRawResourceStyle(
          activity, R.raw.style_json));

      // setMapStyle returns false when the JSON cannot be parsed. A missing raw resource throws
      // instead and is caught below.
      if (!success) {
        Log.e("MapsActivityRaw", "Style parsing failed.");
      }
    } catch (Resources.NotFoundException e) {
      Log.e("MapsActivityRaw", "Can't find style.", e);
    }

    /*************************** Custom Image Tile Provider *********************************************************/
    Log.e("Tile Url :", MyUrlTileProvider.getTileUrlWithFloor(selectedZoomLevel, selectedFloor, "https://maptiles.example/tileserver/{f}/{z}/{x}/{y}.png"));

    // Adds a 512 by 512 tile layer whose URL is built from the current zoom code and floor.
    // Because clear removes overlays, each reload adds the layer again.
    MyUrlTileProvider mMyUrlTileProvider = new MyUrlTileProvider(512, 512, MyUrlTileProvider.getTileUrlWithFloor(selectedZoomLevel, selectedFloor, "https://maptiles.example/tileserver/{f}/{z}/{x}/{y}.png"));
    mMap.addTileOverlay(new TileOverlayOptions().tileProvider(mMyUrlTileProvider));


  }

  // CAll webservice to get POIs
  private void callMapService(String category, String zoomLevel, String selectedFloor, boolean hasPromo) {
    // The spinner is hidden again by updateView on a non-null result or by showConnectionError.
    loading_layout.setVisibility(View.VISIBLE);
    // A new POI request closes any open popover, because the old marker list is about to be
    // replaced.
    if (isDetailsDisplayed) {
      isDetailsDisplayed = false;
      popupoverDetails.setVisibility(View.GONE);

    }
    // No further call is made on the presenter here. Results come back through the callback passed
    // last. Unset preference keys fall back to the defaults given.
    mainPresenter = new POISearchPresenterImpl(retrofit, sharedPreferences.getString("DEFAULT_AIRPORT", "FCO"), category, null, null, null, true, zoomLevel, selectedFloor, sharedPreferences.getString("deviceUserId", ""), sharedPreferences.getString("language", "EN"), hasPromo, this);


  }

  private void connectToGetPOIDetails(Poi poi) {
    String airport = sharedPreferences.getString("DEFAULT_AIRPORT", "FCO");

    // This replaces mainPresenter, so onDestroy only tears down the most recent request.
    mainPresenter = new POIDetailsPresenterImpl(retrofit, airport, poi.attributes.ID, sharedPreferences.getString("deviceUserId", ""), sharedPreferences.getString("language", "EN"), this);
  }

  // Check for zoom level to display POIs with respect to zoom levels
  void checkZoomLevelTogetPOI(float zoomLevel) {

    // At zoom 14 and below only the tile layer is redrawn and no POIs are requested. Above 14
    // every band clears the map and requests POIs with its own zoom code.
    if (zoomLevel <= 14) {
      mMap.clear();
      userPosition = null;

      floor_icon_layout.setVisibility(View.GONE);

      Log.e("Tile OutDoor :", MyUrlTileProvider.getTileUrlWithFloor(selectedZoomLevel, selectedFloor, "https://maptiles.example/tileserver/{f}/{z}/{x}/{y}.png"));

      MyUrlTileProvider mMyUrlTileProvider1 = new MyUrlTileProvider(512, 512, MyUrlTileProvider.getTileUrlWithFloor(selectedZoomLevel, selectedFloor, "https://maptiles.example/tileserver/{f}/{z}/{x}/{y}.png"));
      mMap.addTileOverlay(new TileOverlayOptions().tileProvider(mMyUrlTileProvider1));

    } else if (zoomLevel > 14 && zoomLevel <= 15) {
      mMap.clear();

      userPosition = null;
      floor_icon_layout.setVisibility(View.GONE);

      isCenterIconVisible = false;
      // The outdoor bands drop the category filter and the floor, so the request covers all
      // categories with no floor.
      selectedCategory = null;
      selectedZoomLevel = "2O";
      selectedFloor = null;

      callMapService(selectedCategory, selectedZoomLevel, selectedFloor, selectedCategory != null && selectedCategory.equalsIgnoreCase("PROMO"));


    } else if (zoomLevel > 15 && zoomLevel <= 16) {
      mMap.clear();

      userPosition = null;
      floor_icon_layout.setVisibility(View.GONE);

      isFloorDisplayed = false;
      isCenterIconVisible = false;
      selectedCategory = null;
      selectedZoomLevel = "3O";
      selectedFloor = null;

      callMapService(selectedCategory, selectedZoomLevel, selectedFloor, selectedCategory != null && selectedCategory.equalsIgnoreCase("PROMO"));

    } else if (zoomLevel > 16 && zoomLevel <= 17) {
      mMap.clear();

      userPosition = null;
      floor_icon_layout.setVisibility(View.VISIBLE);

      selectedCategory = null;
      selectedZoomLevel = "1I";
      isFloorDisplayed = true;
      isCenterIconVisible = true;
      // The first indoor band never keeps floor 0. For example, at zoom 16.5 with floor "0" or
      // null, floor becomes "1" and button 1 is highlighted, while "2" or "3" is kept.
      if (selectedFloor == null || selectedFloor.equalsIgnoreCase("0"))
        selectedFloor = "1";

      if ("2".equals(selectedFloor)) floor2();
      else if ("3".equals(selectedFloor)) floor3();
      else floor1();


      callMapService(selectedCategory, selectedZoomLevel, selectedFloor, selectedCategory != null && selectedCategory.equalsIgnoreCase("PROMO"));

    } else if (zoomLevel > 17 && zoomLevel <= 18) {

      mMap.clear();

      userPosition = null;
      isFloorDisplayed = true;
      isCenterIconVisible = true;
      floor_icon_layout.setVisibility(View.VISIBLE);

      // The deeper indoor bands keep selectedCategory and selectedFloor, so a filter or floor
      // chosen there persists while zooming between them.
      selectedZoomLevel = "2I";
      callMapService(selectedCategory, selectedZoomLevel, selectedFloor, selectedCategory != null && selectedCategory.equalsIgnoreCase("PROMO"));

    } else if (zoomLevel > 18 && zoomLevel <= 19) {
      mMap.clear();

      userPosition = null;
      isFloorDisplayed = true;
      isCenterIconVisible = true;
      floor_icon_layout.setVisibility(View.VISIBLE);

      selectedZoomLevel = "3I";

      callMapService(selectedCategory, selectedZoomLevel, selectedFloor, selectedCategory != null && selectedCategory.equalsIgnoreCase("PROMO"));
    } else {
      mMap.clear();

      userPosition = null;
      isFloorDisplayed = true;
      isCenterIconVisible = true;
      floor_icon_layout.setVisibility(View.VISIBLE);

      selectedZoomLevel = "4I";

      callMapService(selectedCategory, selectedZoomLevel, selectedFloor, selectedCategory != null && selectedCategory.equalsIgnoreCase("PROMO"));
    }
  }

  /*************** Draw the Path between two nodes   */
  private void drawMapContent(PathModel pathModel) {
    // Clears the previous path and draws latLngs, which updateView filled from the PathModel
    // before calling this.
    MapUtils.removePathFromCurrentMap();
    pathDrawlist = new ArrayList<>();
    MapUtils.drawPolyLine(mMap, latLngs, ContextCompat.getColor(activity, R.color.blue_A900), false);
  }

  // Initialize the Map Here
  public void initMap() {
    if (supportMapFragment == null) {
      // The map fragment is placed into R.id.map through the child manager, so it lives and dies
      // with this fragment's children.
      supportMapFragment = SupportMapFragment.newInstance();
      fm.beginTransaction().replace(R.id.map, supportMapFragment).commit();
      supportMapFragment.getMapAsync(new OnMapReadyCallback() {
        @Override
        public void onMapReady(GoogleMap googleMap) {
          mMap = googleMap;
          // Built-in indoor maps and their level picker are turned off. Floors come from the tile
          // layer and the floor buttons.
          mMap.setIndoorEnabled(false);
          mMap.getUiSettings().setIndoorLevelPickerEnabled(false);
          userPosition = null;
          configureMapComponents();
        }
      });

    } else {
      // A map fragment already exists from an earlier view of this instance. The map is
      // reconfigured, and in filter mode the navigation-only views are reset.
      supportMapFragment.getMapAsync(new OnMapReadyCallback() {
        @Override
        public void onMapReady(GoogleMap googleMap) {
          mMap = googleMap;
          mMap.setIndoorEnabled(false);
          mMap.getUiSettings().setIndoorLevelPickerEnabled(false);
          userPosition = null;
          configureMapComponents();
          if (flag == 0) {
            arrivalTimeContainer.setVisibility(View.GONE);
            iconMapFilter.setVisibility(View.VISIBLE);
            popupoverDetails.setVisibility(View.GONE);
          }
        }
      });
    }
  }

  /**
   * Sums Time and Length for one floor and prints them with two decimals in the device locale. For
   * example, times 1.234 and 2.5 show as 3.73.
   */
  void getEstimatedTimeAndDistance(String selectedfloor) {
    double totalTime = 0;
    double totalLength = 0;
    for (int index = 0; index < pathsHashMap.get(selectedfloor).size(); index++) {
      totalTime = totalTime + (pathsHashMap.get(selectedfloor).get(index).attributes.Time);
      totalLength = totalLength + (pathsHashMap.get(selectedfloor).get(index).attributes.Length);

    }
    estimatedTimeTxt.setText(RsrcMngr.getStr("estimated") + " : " + String.format(Locale.getDefault(), "%.2f", totalTime) + " " + RsrcMngr.getStr("minutes") + "," + " " + RsrcMngr.getStr("distance") + " " + String.format(Locale.getDefault(), "%.2f", totalLength) + "m");
  }

  /*********************************Draw Path From the information******************************/

  void drawPath(String selectedFloor) {
    // Removes the previously drawn path before drawing, so switching floors shows only the new
    // floor's path.
    MapUtils.removePathFromCurrentMap();
    pathDrawlist = new ArrayList<>();

    // A floor with no entry in pathsHashMap clears the estimate text and draws nothing.
    if (pathsHashMap.get(selectedFloor) != null && pathsHashMap.get(selectedFloor).size() > 0) {
      // The figures here are rounded to whole units. For example, times 1.4 and 1.3 sum to 2.7 and
      // show as 3.
      estimatedTimeTxt.setText(RsrcMngr.getStr("estimated") + " : " + calculatePathEstimateTime(pathsHashMap.get(selectedFloor)) + " " + RsrcMngr.getStr("minutes") + "," + " " + RsrcMngr.getStr("distance") + " " + calculatePathEstimateDistance(pathsHashMap.get(selectedFloor)) + "m");
      for (int index = 0; index < pathsHashMap.get(selectedFloor).size(); index++) {
        pathlist.clear();
        pathlist.addAll(MapUtils.converSuBPathsLatlng(pathsHashMap.get(selectedFloor).get(index).subpaths));
        // Pieces whose Building differs from the first piece on this floor are drawn with the last
        // drawPolyLine argument set to true.
        if (index != 0 && !pathsHashMap.get(selectedFloor).get(index).attributes.Building.equalsIgnoreCase(pathsHashMap.get(selectedFloor).get(0).attributes.Building)) {
          MapUtils.drawPolyLine(mMap, pathlist, ContextCompat.getColor(activity, R.color.blue_A900), true);
        } else {
          MapUtils.drawPolyLine(mMap, pathlist, ContextCompat.getColor(activity, R.color.blue_A900), false);
        }
      }
      // The snapping code uses this polyline list, not the lines already drawn on the map.
      pathDrawlist = MapUtils.convertSubpathstoPolylines(pathsHashMap.get(selectedFloor));
      REMOVE_PATH_ALERT = false;
      // Only the first draw moves the camera, to the path start at the current zoom. Later floor
      // changes keep the view where the user left it.
      if(isFirst){
        isFirst = false;

        LatLng position = new LatLng(pathsHashMap.get(selectedFloor).get(0).subpaths.get(0).points_WM.get(0).y, pathsHashMap.get(selectedFloor).get(0).subpaths.get(0).points_WM.get(0).x);
        CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(position, previousZoomLevel);
        if(userPosition!=null) {
          userPosition.setPosition(position);
        }
        mMap.moveCamera(cu);
      }
    } else {
      estimatedTimeTxt.setText("");
    }
  }

  int calculatePathEstimateTime(ArrayList<PathModel.Paths> pathList) {
    double totalTime = 0;
    if (pathList != null && pathList.size() > 0) {
      for (int index = 0; index < pathList.size(); index++) {
        totalTime = totalTime + (pathList.get(index).attributes.Time);
      }

      // Math.round rounds halves up. For example, 2.5 returns 3. A null or empty list returns 0.
      return (int) Math.round(totalTime);
    } else return 0;
  }

  int calculatePathEstimateDistance(ArrayList<PathModel.Paths> pathList) {
    double totalLength = 0;
    if (pathList != null && pathList.size() > 0) {
      for (int index = 0; index < pathList.size(); index++) {
        totalLength = totalLength + (pathList.get(index).attributes.Length);
      }
      return (int) Math.round(totalLength);

    } else return 0;


  }

  /**
   * Interface method
   */

  @Override
  public void showLoading(boolean isRefreshing) {
  }

  @Override
  public void showConnectionError(Throwable error) {
    // Only the first failure hides the spinner and goes to ErrorHandler. Later ones skip straight
    // to the path check.
    if (!this.error) {
      if (loading_layout != null) {
        loading_layout.setVisibility(View.GONE);
      }
      this.error = true;
      ErrorHandler.handleNoDataAvailableError(error, activity, getClass().getName(), false, false, lvServerError, null);
    }
    // "PATH".equals is used, so a null message does not throw. The dialog is posted to the UI
    // thread before building views.
    if ("PATH".equals(error.getMessage())) {
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          new AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                  .setMessage(RsrcMngr.getStr("unkonwn_error"))
                  .setPositiveButton(RsrcMngr.getStr("ok"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                      // OK recalculates only when a destination was passed in. Otherwise the
                      // dialog just closes.
                      if (pathDestination != null) {
                        isReCalculate = true;
                        calculatePath(pathDestination, true);
                      }

                    }
                  })
                  .setNegativeButton(RsrcMngr.getStr("cancel"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(loading_layout!=null) {
                          loading_layout.setVisibility(View.GONE);
                        }

                    }
                  })
                  .show();
        }
      });


    }
  }

  @Override
  public void updateView(Object data) {
    // A null result is ignored and leaves the spinner showing.
    if (data != null) {
      loading_layout.setVisibility(View.GONE);
      if (data instanceof POISearchModel) {
        poiSearchModel = new POISearchModel();
        poiSearchModel = (POISearchModel) data;
        // Clearing wipes markers, path and tiles, so the path is redrawn first, then markers, and
        // drawCustomMarkerWithNamebelow adds the tile layer last.
        mMap.clear();
        userPosition = null;
        if(flag==2) {
          drawPath(selectedFloor);
        }
        // In flag 1 every POI search result also fetches the searched POI's details, which then
        // fill the popover.
        if (flag == 1&&poiSearchItem!=null) {
          isMarkerDetailsHasPromo = poiSearchItem.attributes.hasPromo;
          connectToGetPOIDetails(poiSearchItem);
        }
        drawCustomMarkerWithNamebelow(poiSearchModel);

      }
      if (data instanceof PathModel) {

       // A recalculated route replaces the per-floor map, re-centers once on its start point and
       // redraws the current floor.
       if(isReCalculate){
          createPathHashMap(((PathModel)data).paths);
          isFirst = true;
          drawPath(selectedFloor);
          isReCalculate = false;
        } else {

          PathModel pathModel = (PathModel) data;
          // Outside recalculation only the first subpath of the first path is used, and it is
          // appended to latLngs.
          PathDTO pathDTO = new PathDTO(pathModel.paths.get(0).subpaths.get(0).points_WM);

          latLngs.addAll(pathDTO.transfer());

          drawMapContent(pathModel);
        }
      }
      if (data instanceof POIDetailsModel) { // Set the POI Details Model

        poiDetailsModel = (POIDetailsModel) data;

        if (poiDetailsModel != null && poiDetailsModel.poi != null && poiDetailsModel.poi.get(0) != null) {
          selectedMarkerPOI = poiDetailsModel.poi.get(0);
          // Promo state comes from the searched POI in flag 1, falling back to the detail POI, and
          // from the tapped POI in flag 0. Flag 2 keeps the previous value.
          if(flag == 1){
            if(poiSearchItem!=null){
              isMarkerDetailsHasPromo = poiSearchItem.attributes.hasPromo;
            } else if(selectedMarkerPOI.attributes!=null) {
              isMarkerDetailsHasPromo = selectedMarkerPOI.attributes.hasPromo;
            }
          } else if (flag==0){
            if(selectedPoi.attributes!=null) {
              isMarkerDetailsHasPromo = selectedPoi.attributes.hasPromo;
            }
          }

          bindDataToPopUpOverViews(selectedMarkerPOI, isMarkerDetailsHasPromo);

        }

      }
    }
  }

  private void drawCustomMarkerWithNamebelow(POISearchModel model) {

    // Each marker gets its list index i. showPopOver reads a marker's snippet as an index into
    // poiSearchModel.poi, so skipping TOTEM entries does not shift the indexes.
    for (int i = 0; i < model.poi.size(); i++) {
      if (!model.poi.get(i).attributes.Category.Name.equalsIgnoreCase("TOTEM")) {
        mMap.addMarker(MapUtils.generateCustomMarker(activity, model.poi.get(i), i, selectedZoomLevel, true,false));
      }
    }

    // Outdoor bands leave the floor null. Here it becomes "0" in the shared static, which later
    // floor-button presses compare against.
    if(selectedFloor==null)
    selectedFloor="0";

    Log.e("Tile Url :", MyUrlTileProvider.getTileUrlWithFloor(selectedZoomLevel, selectedFloor, "https://maptiles.example/tileserver/{f}/{z}/{x}/{y}.png"));
    MyUrlTileProvider mMyUrlTileProvider = new MyUrlTileProvider(512, 512, MyUrlTileProvider.getTileUrlWithFloor(selectedZoomLevel, selectedFloor, "https://maptiles.example/tileserver/{f}/{z}/{x}/{y}.png"));
    mMap.addTileOverlay(new TileOverlayOptions().tileProvider(mMyUrlTileProvider));

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The presenter from the last request is torn down, then the views bound in the latest
    // onCreateView are released.
    if (mainPresenter != null)
      mainPresenter.onDestroy();
    unbinder.unbind();
  }

  @Override
  public boolean onMarkerClick(Marker marker) {
    showPopOver(marker);
    // Returning true consumes the tap, so the map does not apply its default marker handling on
    // top of the popover.
    return true;
  }

  @Override
  public void actionBar() {
    activity.fragmentTitleTxt.setText(RsrcMngr.getStr("map"));
    activity.fragmentTitleTxt.setVisibility(View.VISIBLE);
    activity.flightTxtCode.setVisibility(View.GONE);
    activity.flightTxtCodeShared.setVisibility(View.GONE);
    activity.toolbarIcon.setVisibility(View.GONE);
    activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark)));
    // The status bar color can only be set on API 21 and later.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
      Window window = activity.getWindow();
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark));
    }
  }

  void showPopupOverDialog() {
    PopupOverDialogFragment myDialogFragment = new PopupOverDialogFragment(0);

    // Registers this fragment as the dialog's target so the dialog can reach it, with request code
    // 300.
    myDialogFragment.setTargetFragment(this, 300);
    Bundle bundle = new Bundle();
    bundle.putStringArray("categories_list", categoryPopoverList);
    myDialogFragment.setArguments(bundle);
    final FragmentManager fm = activity.getSupportFragmentManager();
    myDialogFragment.show(fm, "");
  }


  @Override
  public void onDialogItemSelected(Object... data) {
    // data[1] is the chosen position. 0 clears the filter, 1 selects shopping, 2 selects eat_drink
    // and 3 selects PROMO with the promo flag. Other positions do nothing.
    switch ((Integer) data[1]) {
      case 0:
        mMap.clear();

        userPosition = null;
        iconMapFilter.setImageResource(R.drawable.ic_filtri);
        selectedCategory = null;
        callMapService(selectedCategory, selectedZoomLevel, selectedFloor, false);
        break;
      case 1:
        mMap.clear();

        userPosition = null;
        iconMapFilter.setImageResource(R.drawable.ic_filtri);

        selectedCategory = "shopping";
        callMapService(selectedCategory, selectedZoomLevel, selectedFloor, false);
        break;
      case 2:
        mMap.clear();

        userPosition = null;
        iconMapFilter.setImageResource(R.drawable.ic_filtri);
        selectedCategory = "eat_drink";
        callMapService(selectedCategory, selectedZoomLevel, selectedFloor, false);
        break;
      case 3:
        mMap.clear();

        userPosition = null;

        iconMapFilter.setImageResource(R.drawable.ic_filtri);
        selectedCategory = "PROMO";
        callMapService(selectedCategory, selectedZoomLevel, selectedFloor, true);
        break;
    }

  }

  private void showPopOver(Marker marker) {
    int i = 0;
    try {
      // A snippet that is not a number is logged and treated as index 0, which opens the first
      // POI.
      i = Integer.parseInt(marker.getSnippet());
    } catch (NumberFormatException nfe) {
      nfe.printStackTrace();
    }
    isDetailsDisplayed = true;
    selectedPoi = poiSearchModel.poi.get(i);
    LatLng pos = new LatLng(selectedPoi.coords.y, selectedPoi.coords.x);
    // Recentering at previousZoomLevel leaves the zoom unchanged, so the camera listener does not
    // reload POIs.
    CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(pos, previousZoomLevel);
    mMap.moveCamera(cu);
    connectToGetPOIDetails(selectedPoi);

  }

  boolean checkHasDetails(Poi selectedPOI) {
    // Only shopping and eat_drink POIs open a details page when their name is tapped.
    return selectedPOI.attributes.Category.Name.equalsIgnoreCase("shopping") || selectedPOI.attributes.Category.Name.equalsIgnoreCase("eat_drink");
  }

  Poi destinationSelectedPOI;

  void bindDataToPopUpOverViews(final Poi selectedPOI, final boolean hassPromo) {
    if (selectedPOI != null) {
      destinationSelectedPOI = selectedPOI;
      popupoverDetails.setVisibility(View.VISIBLE);

      if (hassPromo) {
        itemPromotionLayout.setVisibility(View.GONE);
      } else {
        itemPromotionLayout.setVisibility(View.GONE);
      }

      // In modes 0 and 1 the add-to-path button is INVISIBLE, so it keeps its space in the layout.
      // In navigation mode it is shown.
      if (flag == 0 || flag == 1) {
        poiAddToPathButton.setVisibility(View.INVISIBLE);
        poiNavigateToButton.setVisibility(View.VISIBLE);
        poiNavigateChaieweelButton.setVisibility(View.GONE);

      } else {
        poiAddToPathButton.setVisibility(View.VISIBLE);
        poiNavigateToButton.setVisibility(View.VISIBLE);
        poiNavigateChaieweelButton.setVisibility(View.GONE);

      }
      // Listeners are set again on every bind and capture this POI, so each button acts on the POI
      // currently shown.
      poiNameTxt.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (checkHasDetails(selectedPOI)) {
            if (selectedPOI != null && selectedPOI.attributes.Category.Name.toLowerCase().contains("shopping"))
              fragmentFlag = 0;
            else fragmentFlag = 1;
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, CommercialItemDetailsFragment.newInstance(selectedPOI.attributes.ID, hassPromo, fragmentFlag, false, selectedPOI.attributes.Airport,-1))
                    .addToBackStack(null)
                    .commit();
          }
        }
      });
      poiAddToPathButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (intermediateIdArray != null) {
            intermediateIdArray.add(selectedPOI.attributes.ID);
          } else {
            intermediateIdArray = new ArrayList<>();
            intermediateIdArray.add(selectedPOI.attributes.ID);

          }
          // Opens navigation from the original start to the original destination, with the tapped
          // POI appended as an intermediate stop.
          activity.getSupportFragmentManager()
                  .beginTransaction()
                  .replace(R.id.fragment_container, NavigationFragment.newInstance(POiFrom, pathDestination.attributes.ID, intermediateIdArray, selectedTravelMode != null ? selectedTravelMode : "1", pathDestination, selectedFloor != null ? selectedFloor : "0"), "0")
                  .addToBackStack(null)
                  .commit();
        }
      });
      poiNavigateToButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          selectedTravelMode = "1";
          calculatePath(selectedPOI, false);
        }


      });
      poiNavigateChaieweelButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          selectedTravelMode = "2";
          calculatePath(selectedPOI, false);
        }


      });

      itemPromotionTxt.setText(selectedPOI.promo != null && selectedPOI.promo.size() > 0 ? selectedPOI.promo.get(0).tit : "");
      poiNameTxt.setText(selectedPOI.attributes.NomePOI);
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
        // The first word of the location goes to the title and the rest to the description, each
        // followed by a space. For example, "Gate B12 west" gives "Gate" and "B12 west ".
        String locTxt[] = selectedPOI.details.loc.trim().split(" ");
        poiLocationTxt.setText(locTxt[0]);

        String loc = "";
        for (int i = 1; i < locTxt.length; i++)
          loc = loc + locTxt[i] + " ";

        poiLocationTxtDescription.setText(loc);
      } else {
        poiLocationTxt.setText("");
        poiLocationTxtDescription.setText("");
      }

      // The marker icon id is turned into its resource name and back into an id within this app's
      // drawables.
      int icnMarker = MapUtils.getIcnMarker(selectedPOI.attributes.Category, selectedZoomLevel);
      String imageName = getResources().getResourceEntryName(icnMarker);
      int resId = getResources().getIdentifier(imageName, "drawable", getActivity().getPackageName());
      popupover_details_icon.setImageResource(resId);

    }
  }

  // Different Floors are set with this
  void floor0() {

    // The chosen floor button gets a solid dark fill and white text, and the other three get the
    // bordered drawable and dark text. floor1 to floor3 apply the same pattern to their own
    // button.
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
   * Map Actions on Click
   *
   * @param view currentView
   */

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.icon_map_search:

        // Opens the search screen with zero ids and null mode data, which is the plain search
        // entry point.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, MapSearchFragment.newInstance(0, 0, 0, null, null))
                .addToBackStack(null)
                .commit();

        break;
      case R.id.icon_map_center:
        MANUAL_NAVIGATION = false;
        break;
      case R.id.floor_0:
        // Only moving to a different floor marks manual navigation. Pressing the current floor
        // still reloads it.
        if (selectedFloor != null && !selectedFloor.equals("0")) {
          MANUAL_NAVIGATION = true;
        }
        floor0();
        setFloorChanged("0");

        break;
      case R.id.floor_1:
        if (selectedFloor != null && !selectedFloor.equals("1")) {
          MANUAL_NAVIGATION = true;
        }
        floor1();
        setFloorChanged("1");

        break;
      case R.id.floor_2:
        if (selectedFloor != null && !selectedFloor.equals("2")) {
          MANUAL_NAVIGATION = true;
        }
        floor2();
        setFloorChanged("2");

        break;
      case R.id.floor_3:
        if (selectedFloor != null && !selectedFloor.equals("3")) {
          MANUAL_NAVIGATION = true;
        }
        floor3();
        setFloorChanged("3");

        break;

      case R.id.icon_map_filter:
        showPopupOverDialog();
        break;

      case R.id.icon_map_floor:
        floorButtonsLayout.setVisibility(View.VISIBLE);
        break;
    }
  }

  private void updateUserPosition(JSONObject data) throws JSONException {
    JSONObject position = data.getJSONObject("position");
    double x = position.getDouble("x");
    // The JSON x is used as latitude and y as longitude.
    double y = position.getDouble("y");
    LatLng finalPosition;
    // In navigation mode with a path, the position is snapped onto the path. Without a path, each
    // update counts as off-path, and the fourth shows the alert.
    if(flag == 2 && pathDrawlist!=null && pathDrawlist.size()>0) {
       finalPosition = projectPositionOnPath(new LatLng(x, y));
    } else {
       finalPosition = new LatLng(x, y);
       if(flag == 2) {
         removePathAlertCounter++;
         if(removePathAlertCounter >= 4 ){
           showPathRemoveAlert();
           removePathAlertCounter = 0;
         }
       }
    }
    if (userPosition != null) {
      final LatLng startPosition = userPosition.getPosition();

      double dist = pointPointDistance(startPosition, finalPosition);
      // Moves of 0.1 m or less in the scaled metric are skipped.
      if (dist > 0.1 ){
      final android.os.Handler handler = new android.os.Handler();
      final long start = SystemClock.uptimeMillis();
      final Interpolator interpolator = new LinearInterpolator();

      // The marker glides linearly over 1500 ms, redrawn every 30 ms, which is about 50 frames.
      final float durationInMs = 1500;

        handler.post(new Runnable() {
          long elapsed;
          float t;
          double v;

          @Override
          public void run() {
            // Calculate progress using interpolator
            elapsed = SystemClock.uptimeMillis() - start;
            t = elapsed / durationInMs;
            v = interpolator.getInterpolation(t);

            double lng = v * finalPosition.longitude + (1 - v)
              * startPosition.longitude;
            double lat = v * finalPosition.latitude + (1 - v)
              * startPosition.latitude;

            if (userPosition != null) {
              final LatLng pos = new LatLng(lat, lng);
              userPosition.setPosition(pos);
            } else {
              // Marker is gone: stop the animation
              t = 1.1f;
            }

            // Repeat till progress is complete.
            if (t < 1) {
              // Post again 30ms later.
              handler.postDelayed(this, 30);
            }
          }
        });
      }
    }else{
      // The first fix adds the marker centered on the point, at z-index 2 so it draws above path
      // and POI markers.
      userPosition = mMap.addMarker(new MarkerOptions().position(finalPosition)
        .icon(BitmapDescriptorFactory.fromResource(R.drawable.position_marker)).anchor(0.5f, 0.5f).zIndex(2));
    }
  }

  /**
   * Picks the segment nearest to the position and projects the position onto it. If the projection
   * misses the segment, it uses the nearest vertex instead. If no polyline has points, it returns
   * the raw position. Each outcome also counts toward the off-path alert.
   */
  private LatLng projectPositionOnPath(LatLng position){
    LatLng projectPoint;
    //Min Distance
    double minDist = -1;
    int polylineOptionsIndex = -1;
    int pointIndexToRemove = -1;

    ArrayList<LatLng> segment = new ArrayList<>();
    ArrayList<LatLng> tmpPath;

    for(int i=0; i<pathDrawlist.size(); i++) {
      if(pathDrawlist.get(i)!=null) {
        tmpPath = new ArrayList<>();
        tmpPath.addAll(pathDrawlist.get(i).getPoints());

        if (tmpPath.size() > 1) {
          for (int j = 0; j < tmpPath.size() - 1; j++) {
            LatLng P1 = tmpPath.get(j);
            LatLng P2 = tmpPath.get(j + 1);

            // The distance is in scaled meters and measured to the nearest point of the segment,
            // so endpoints count.
            double distance = pointSegmentDistance(position, P1, P2);

            if (minDist == -1 || distance < minDist) {
              minDist = distance;
              polylineOptionsIndex = i;
              pointIndexToRemove = j;
            }
          }
        }
      }
    }

    //Take the closest segment
    if((minDist != -1) && (polylineOptionsIndex != -1) && (pointIndexToRemove != -1)) {
      tmpPath = new ArrayList<>();
      tmpPath.addAll(pathDrawlist.get(polylineOptionsIndex).getPoints());
      segment.add(tmpPath.get(pointIndexToRemove));
      segment.add(tmpPath.get(pointIndexToRemove + 1));

      projectPoint = projectPointOnSegment(position, segment.get(0), segment.get(1));

      // (0,0) is the miss value of projectPointOnSegment. A result with either coordinate exactly
      // 0 also takes the fallback.
      if(projectPoint.latitude!=0 && projectPoint.longitude!=0 ){
        // Updates more than 20 m from the path count up, and an update within 20 m resets the
        // count. For example, readings of 25, 30, 22 and 40 m show the alert on the fourth.
        if (minDist > 20) removePathAlertCounter++;
        else removePathAlertCounter =0;
        if(removePathAlertCounter >=4 ) {
          showPathRemoveAlert();
          removePathAlertCounter = 0;
        }
        return projectPoint;
      } else {
        minDist = -1;
        polylineOptionsIndex = -1;
        pointIndexToRemove = -1;
        double distFromPoint;
        for(int i=0; i<pathDrawlist.size(); i++) {
          if (pathDrawlist.get(i) != null) {
            tmpPath = new ArrayList<>();
            tmpPath.addAll(pathDrawlist.get(i).getPoints());
            for(int j=0; j< tmpPath.size(); j++) {
              distFromPoint = pointPointDistance(position, tmpPath.get(j));
              if (minDist == -1 || distFromPoint < minDist) {
                minDist = distFromPoint;
                polylineOptionsIndex = i;
                pointIndexToRemove = j;
              }
            }
          }
        }
        if((minDist != -1) && (polylineOptionsIndex != -1) && (pointIndexToRemove != -1)) {
          if (minDist > 20) removePathAlertCounter++;
          else removePathAlertCounter =0;
          if(removePathAlertCounter >=4 ) {
            showPathRemoveAlert();
            removePathAlertCounter = 0;
          }
          return pathDrawlist.get(polylineOptionsIndex).getPoints().get(pointIndexToRemove);
        }else{
          removePathAlertCounter++;
          if(removePathAlertCounter >=4 ) {
            showPathRemoveAlert();
            removePathAlertCounter = 0;
          }
          return position;
        }
      }
    }else{
      removePathAlertCounter++;
      if(removePathAlertCounter >=4 ) {
        showPathRemoveAlert();
        removePathAlertCounter = 0;
      }
      return position;
    }
  }

  private LatLng projectPointOnSegment(LatLng point, LatLng a, LatLng b) {

    // A segment with equal ends is lengthened by 0.00001 degree of latitude, so the denominator
    // below is not zero.
    if (a.equals(b)) {
      a = new LatLng(a.latitude - 0.00001, a.longitude);
    }

    // t is the unclamped position along a to b. For example, a=(0,0), b=(0,2) and point (1,1) give
    // t=0.5 and projection (0,1).
    double t = ((point.latitude - a.latitude) * (b.latitude - a.latitude) + (point.longitude - a.longitude) * (b.longitude - a.longitude)) /
      (Math.pow(b.latitude - a.latitude, 2) + Math.pow(b.longitude - a.longitude, 2));

    LatLng projection = new LatLng(a.latitude + t * (b.latitude - a.latitude), a.longitude + t * (b.longitude - a.longitude));

    double minlat = Math.min(a.latitude, b.latitude);
    double maxlat = Math.max(a.latitude, b.latitude);
    double minlon = Math.min(a.longitude, b.longitude);
    double maxlon = Math.max(a.longitude, b.longitude);

    boolean isOnSegment = ((projection.latitude >= minlat && projection.latitude <= maxlat) && (projection.longitude >= minlon && projection.longitude <= maxlon));
    // Outside the segment's bounding box, (0,0) is returned. For example, point (0,3) gives t=1.5
    // and projection (0,3), which fails the box check.
    if (isOnSegment) return projection;
    else return new LatLng(0,0);

  }

  private double pointPointDistance (LatLng p1, LatLng p2){
    LatLng p1m = convertWMLatLonToMeters(p1);
    LatLng p2m = convertWMLatLonToMeters(p2);

    // A straight-line distance on the scaled coordinates, with no curvature correction.
    return Math.sqrt(Math.pow(p1m.latitude-p2m.latitude,2)+ Math.pow(p1m.longitude-p2m.longitude,2));
  }

  private double pointSegmentDistance(LatLng p0, LatLng p1, LatLng p2) {

    LatLng p0m = convertWMLatLonToMeters(p0);
    LatLng p1m = convertWMLatLonToMeters(p1);
    LatLng p2m = convertWMLatLonToMeters(p2);

    if (p1m.equals(p2m)) {
      return Math.sqrt(Math.pow(p0m.latitude - p1m.latitude, 2) + Math.pow(p0m.longitude - p1m.longitude, 2));
    }

    double l2 = Math.pow(p1m.latitude - p2m.latitude, 2) + Math.pow(p1m.longitude - p2m.longitude, 2);

    // t is clamped to [0,1], so points beyond an end measure to that end. For example, t=1.5
    // becomes 1 and measures to p2.
    double t = ((p0m.latitude - p1m.latitude) * (p2m.latitude - p1m.latitude) + (p0m.longitude - p1m.longitude) * (p2m.longitude - p1m.longitude)) / l2;
    t =  Math.max(0, Math.min(1, t));

    double x0 = p1m.latitude + t * (p2m.latitude - p1m.latitude);
    double y0 = p1m.longitude + t * (p2m.longitude - p1m.longitude);

    LatLng p3m = new LatLng(x0, y0);

    return Math.sqrt(Math.pow(p0m.latitude - p3m.latitude, 2) + Math.pow(p0m.longitude - p3m.longitude, 2));
  }

  private LatLng convertWMLatLonToMeters(LatLng latLng) {
    // Longitude is scaled by cos(latitude), so at latitude 60 one degree of longitude counts half
    // as much as one of latitude. The result stores y in the latitude slot.
    double x = latLng.longitude * 111323.87157 * Math.cos(Math.toRadians(latLng.latitude));
    double y = latLng.latitude * 111323.87157;

    return new LatLng(y, x);
  }


  private void showPathRemoveAlert() {

    // The alert shows only while armed. Arming happens once per drawPath, so repeated off-path
    // runs do not stack dialogs.
    if(!REMOVE_PATH_ALERT){
      REMOVE_PATH_ALERT = true;
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          final Dialog alertDialog = new Dialog(activity);
          alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
          alertDialog.setContentView(R.layout.path_exit_alert);
          alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

          LinearLayout path_exit_layout = (LinearLayout) alertDialog.findViewById(R.id.path_exit_layout);
          int width = NotificationUtil.getPopUpWidth(activity);
          ViewGroup.LayoutParams params = path_exit_layout.getLayoutParams();
          // The dialog width is taken from NotificationUtil.getPopUpWidth.
          params.width = width;
          final RelativeLayout recalcButton = (RelativeLayout) alertDialog.findViewById(R.id.path_exit_recalc_btn);
          final RelativeLayout removeButton = (RelativeLayout) alertDialog.findViewById(R.id.path_exit_remove_btn);

          recalcButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              alertDialog.dismiss();
              MapUtils.removePathFromCurrentMap();
              pathDrawlist = new ArrayList<>();
              isReCalculate = true;
              // Recalculate clears the drawn path and sets isReCalculate, so the next PathModel
              // result is treated as a full replacement.
              calculatePath(pathDestination, true);
            }
          });

          removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              alertDialog.dismiss();
              MainActivity.isMapDetailsDisplayed = false;
              MapUtils.removePathFromCurrentMap();
              pathDrawlist = new ArrayList<>();
              // Remove drops the path and leaves this screen through the activity's back handling.
              activity.onBackPressed();
            }
          });

          alertDialog.setOnDismissListener(
            new DialogInterface.OnDismissListener() {
              @Override
              public void onDismiss(DialogInterface arg0) {
                // Any dismissal, by either button or by cancel, restarts the off-path count.
                removePathAlertCounter = 0;
              }
            });

          alertDialog.show();
        }
      });
    }
  }

  void calculatePath(Poi selectedPOI, boolean recalculate) {
    // Replaces this screen with MapSearchFragment for the POI's ID and the current travel mode,
    // and adds the change to the back stack.
    activity.getSupportFragmentManager()
            .beginTransaction()
            .replace(R.id.fragment_container, MapSearchFragment.newInstance(1, selectedPOI.attributes.ID, 1, selectedTravelMode, selectedPOI))
            .addToBackStack(null)
            .commit();
  }

  void showServicesAvailabilityBar() {
    // Only the Wi-Fi icon is updated here. The geolocation and Bluetooth icons keep the images set
    // by the layout.
    if (GeoWIFIBluetoothUtils.isConnectedToAirPortWIFI(getContext())) {  // if WIFI service is available
      img_settings_wifi.setImageResource(R.drawable.wifi_on);

    }
  }

  public void openSettingsScreenActivity() {
    ConnectionSettingsScreenFragment.newInstance();
    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, ConnectionSettingsScreenFragment.newInstance()).commit();

  }

  /********************************PATH******************************************************/
  void callAPI(String travelMode, boolean isRefresh) {
    loading_layout.setVisibility(View.VISIBLE);
    // The start and end POI IDs are sent as strings. The resulting PathModel arrives in
    // updateView.
    mainPresenter = new PathPresenterImpl(retrofit, POiFrom + "", POiToID + "", travelMode, sharedPreferences.getString("deviceUserId", ""), sharedPreferences.getString("language", "EN"), isRefresh, null, this);
  }

  /**
   * Replaces pathsHashMap with pieces grouped by their Floor attribute, keeping input order within
   * each floor, and returns the same map. For example, floors 0, 1, 0 give {"0": [p0, p2], "1":
   * [p1]}.
   */
  HashMap createPathHashMap(ArrayList<PathModel.Paths> paths) {
    pathsHashMap = new HashMap<>();
    for (int i = 0; i < paths.size(); i++) {
      if (pathsHashMap.containsKey(paths.get(i).attributes.Floor)) {
        pathsHashMap.get(paths.get(i).attributes.Floor).add(paths.get(i));
      } else {
        ArrayList<PathModel.Paths> allpaths = new ArrayList<>();
        allpaths.add(paths.get(i));
        pathsHashMap.put(paths.get(i).attributes.Floor, allpaths);
      }

    }
    return pathsHashMap;
  }


}
