/*
 * Drives the home screen: it binds the layout with ButterKnife, gets Retrofit and
 * SharedPreferences by injection, wires taps that replace the activity's fragment_container, and
 * passes itself as the callback to every presenter it creates. updateView sorts each result it
 * receives by runtime type into weather, alert, home-menu, slider, tracked-flight-list or
 * flight-detail rendering. A tracked-flight list starts one detail request per flight, at most
 * two, and each detail response fills card 1 or card 2 and, unless initTimerOnHold is set,
 * schedules a new tracked-flight request two minutes later on a java.util.Timer. The flags
 * isTimerRunning and initTimerOnHold coordinate that timer with onStart, onPause, the drawer-close
 * listener, the refresh buttons and the 404 dialog. DEFAULT_AIRPORT, language, deviceUserId and
 * LAST_SEARCH_USE_DATE are read throughout, and tracked-flight summaries, the location code and
 * the last-use stamp are written back.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.domain.controllers.communicator.HomeMenuCommunicator;
import com.cytalia.adr.domain.models.AlertNewsItem;
import com.cytalia.adr.domain.models.FlightDetailsModel;
import com.cytalia.adr.domain.models.HomeMenuItem;
import com.cytalia.adr.domain.models.RecommendationSliderModel;
import com.cytalia.adr.domain.models.TrackedFlightItem;
import com.cytalia.adr.domain.models.WeatherInfoModel;
import com.cytalia.adr.presentation.notifications.NotificationUtil;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.SideMenuCounterPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.AlertNewsPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.HomeMenuPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.RecommendationSliderPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.WeatherInfoPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.flight.FlightDetailsPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.flight.TrackedFlightsPresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.activities.MainActivityDrawerListener;
import com.cytalia.adr.presentation.ui.activities.UtilitySingleton;
import com.cytalia.adr.presentation.ui.adapters.HomeMenuAdapter;
import com.cytalia.adr.presentation.ui.adapters.RecommendationSliderPagerAdapter;
import com.cytalia.adr.presentation.utils.Constants;
import com.cytalia.adr.presentation.utils.DateUtils;
import com.cytalia.adr.presentation.utils.LocationUtils;
import com.cytalia.adr.presentation.utils.MultiViewPager;
import com.cytalia.adr.presentation.utils.WordUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.piwik.sdk.TrackHelper;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;

/**
 * Plays four callback roles at once: presenter result sink, drawer listener for MainActivity,
 * action-bar configurator, and the HomeMenuCommunicator handed to HomeMenuAdapter.
 */
public class MainFragment extends Fragment implements MainPresenter.PresenterCallBack, MainActivityDrawerListener, ActionBar, HomeMenuCommunicator {

    private static final String TAG = MainFragment.class.getName();

    /**
     * Factory with an empty argument Bundle; nothing is read back from getArguments here, so all
     * state comes from preferences and the host activity.
     */
    public static MainFragment newInstance() {
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.recyclerHomeMenu)
    RecyclerView recyclerHomeMenu;

    @BindView(R.id.main_fragment_layout_search)
    RelativeLayout mainFragmentLayoutSearch;
    @BindView(R.id.main_fragment_layout_alert)
    RelativeLayout mainFragmentLayoutAlert;
    @BindView(R.id.main_fragment_txt_alert_title)
    TextView main_fragment_txt_alert_title;
    @BindView(R.id.main_fragment_txt_alert_description)
    TextView main_fragment_txt_alert_description;
    @BindView(R.id.main_fragment_layout_whether)
    RelativeLayout mainFragmentLayoutWhether;
    @BindView(R.id.main_fragment_txt_all_flights)
    TextView mainFragmentTxtAllFlights;
    @BindView(R.id.main_fragment_appbar_layout)
    AppBarLayout mainFragmentAppbarLayout;
    @BindView(R.id.main_fragment_layout_search_ballon)
    RelativeLayout rlSearchBallon;

    @BindView(R.id.main_fragment_img_whether_icon)
    ImageView main_fragment_img_whether_icon;
    @BindView(R.id.main_fragment_txt_whether_status)
    TextView main_fragment_txt_whether_status;
    @BindView(R.id.pagerRecommendationSliderMain)
    MultiViewPager pagerRecommendationSlider;
    @BindView(R.id.img_Departures)
    ImageView img_departures;
    @BindView(R.id.img_Arrival)
    ImageView img_arrival;
    @BindView(R.id.rlRecommendationSlider)
    RelativeLayout rlRecommendationSlider;
    @BindView(R.id.manual_search_txt_arrival)
    TextView manual_search_txt_arrival;
    @BindView(R.id.manual_search_txt_departures)
    TextView manual_search_txt_departures;
    @BindView(R.id.right_arrow_img)
    ImageView right_arrow_img;
    @BindView(R.id.left_arrow_img)
    ImageView left_arrow_img;

    //Side bar

    MainActivity activity;
    //Real Time Gate Information
    @BindView(R.id.txtFlightSearch)
    TextView txtFlightSearch;
    @BindView(R.id.mainFragmentImgScan)
    ImageView mainFragmentImgScan;

    //Tracked Flight 1
    @BindView(R.id.strokeVerticalInfo)
    RelativeLayout strokeVerticalInfo;
    @BindView(R.id.rlTracking1BodyBG)
    RelativeLayout rlTracking1BodyBG;
    @BindView(R.id.rlTracking2BodyBG)
    RelativeLayout rlTracking2BodyBG;


    /**
     * Card for the first tracked flight; the views from here to imgRefresh1 are filled by
     * renderTrackedFlight1 and toggled by expandCollapseTrackedFlight1.
     */
    @BindView(R.id.rlTracking1)
    RelativeLayout rlTracking1;
    @BindView(R.id.txtAirportLeft1)
    TextView txtAirportLeft1;
    @BindView(R.id.txtAirportRight1)
    TextView txtAirportRight1;
    @BindView(R.id.txtCarrierNumber1)
    TextView txtCarrierNumber1;
    @BindView(R.id.txtCarrierNumber1Inner)
    TextView txtCarrierNumber1Inner;
    @BindView(R.id.txtFlightDate1)
    TextView txtFlightDate1;
    @BindView(R.id.rlTracking1Weather)
    RelativeLayout rlTracking1Weather;
    @BindView(R.id.main_fragment_txt_gate1)
    TextView main_fragment_txt_gate1;
    @BindView(R.id.txtFlightTerminal1)
    TextView txtFlightTerminal1;
    @BindView(R.id.txtFlightGate1)
    TextView txtFlightGate1;
    @BindView(R.id.txtFlightScheduledTime1)
    TextView txtFlightScheduledTime1;
    @BindView(R.id.txtFlightEstimatedTime1)
    TextView txtFlightEstimatedTime1;
    @BindView(R.id.rlFlight1Details)
    ConstraintLayout rlFlight1Details;
    @BindView(R.id.imgStroke1Flight1)
    ImageView imgStroke1Flight1;
    @BindView(R.id.rlWeatherLeft1)
    RelativeLayout rlWeatherLeft1;
    @BindView(R.id.txtWeatherLeftCity1)
    TextView txtWeatherLeftCity1;
    @BindView(R.id.txtWeatherLeftTemprature1)
    TextView txtWeatherLeftTemprature1;
    @BindView(R.id.imgWeatherLeftIcon1)
    ImageView imgWeatherLeftIcon1;
    @BindView(R.id.rlWeatherRight1)
    RelativeLayout rlWeatherRight1;
    @BindView(R.id.txtWeatherRightCity1)
    TextView txtWeatherRightCity1;
    @BindView(R.id.txtWeatherRightTemprature1)
    TextView txtWeatherRightTemprature1;
    @BindView(R.id.imgWeatherRightIcon1)
    ImageView imgWeatherRightIcon1;


    @BindView(R.id.imgLoadDetails1)
    ImageView imgLoadDetails1;
    @BindView(R.id.txtFlightStatus1)
    TextView txtFlightStatus1;
    @BindView(R.id.imgFightStatus1)
    ImageView imgFightStatus1;
    @BindView(R.id.txtFlightUpdatedOn1)
    TextView txtFlightUpdatedOn1;
    @BindView(R.id.imgRefresh1)
    ImageView imgRefresh1;

    //Tracked Flight 2

    @BindView(R.id.rlTracking2)
    RelativeLayout rlTracking2;
    /**
     * Views of the second tracked-flight card, mirroring card 1 and filled by
     * renderTrackedFlight2.
     */
    @BindView(R.id.txtAirportLeft2)
    TextView txtAirportLeft2;
    @BindView(R.id.txtAirportRight2)
    TextView txtAirportRight2;
    @BindView(R.id.txtCarrierNumber2)
    TextView txtCarrierNumber2;
    @BindView(R.id.txtCarrierNumber2Inner)
    TextView txtCarrierNumber2Inner;
    @BindView(R.id.txtFlightDate2)
    TextView txtFlightDate2;
    @BindView(R.id.rlTracking2Weather)
    RelativeLayout rlTracking2Weather;
    @BindView(R.id.main_fragment_txt_gate2)
    TextView main_fragment_txt_gate2;
    @BindView(R.id.txtFlightTerminal2)
    TextView txtFlightTerminal2;
    @BindView(R.id.txtFlightGate2)
    TextView txtFlightGate2;
    @BindView(R.id.txtFlightScheduledTime2)
    TextView txtFlightScheduledTime2;
    @BindView(R.id.txtFlightEstimatedTime2)
    TextView txtFlightEstimatedTime2;
    @BindView(R.id.rlFlight2Details)
    RelativeLayout rlFlight2Details;
    @BindView(R.id.imgStroke1Flight2)
    ImageView imgStroke1Flight2;
    @BindView(R.id.rlWeatherLeft2)
    RelativeLayout rlWeatherLeft2;
    @BindView(R.id.txtWeatherLeftCity2)
    TextView txtWeatherLeftCity2;
    @BindView(R.id.txtWeatherLeftTemprature2)
    TextView txtWeatherLeftTemprature2;
    @BindView(R.id.imgWeatherLeftIcon2)
    ImageView imgWeatherLeftIcon2;
    @BindView(R.id.rlWeatherRight2)
    RelativeLayout rlWeatherRight2;
    @BindView(R.id.txtWeatherRightCity2)
    TextView txtWeatherRightCity2;
    @BindView(R.id.txtWeatherRightTemprature2)
    TextView txtWeatherRightTemprature2;
    @BindView(R.id.imgWeatherRightIcon2)
    ImageView imgWeatherRightIcon2;

    @BindView(R.id.imgLoadDetails2)
    ImageView imgLoadDetails2;
    @BindView(R.id.txtFlightStatus2)
    TextView txtFlightStatus2;
    @BindView(R.id.imgFightStatus2)
    ImageView imgFightStatus2;
    @BindView(R.id.txtFlightUpdatedOn2)
    TextView txtFlightUpdatedOn2;
    @BindView(R.id.imgRefresh2)
    ImageView imgRefresh2;

    /**
     * User expansion flags, flipped after each card tap; renderTrackedFlight2 reads them to
     * collapse any card not expanded by the user, while the expand/collapse methods themselves
     * judge state from view visibility.
     */
    boolean flight1_expanded = false;
    boolean flight2_expanded = false;
    /**
     * One shared caption pair for the weather columns; only renderTrackedFlight1 writes them.
     */
    @BindView(R.id.info_meteo_left)
    TextView infoMeteoLeft;
    @BindView(R.id.info_meteo_right)
    TextView infoMeteoRight;


    //Presenters
    WeatherInfoPresenterImpl weatherInfoPresenter;
    HomeMenuPresenterImpl homeMenuPresenter;
    AlertNewsPresenterImpl alertNewsPresenter;
    RecommendationSliderPresenterImpl recommendationSliderPresenter;
    /**
     * Volatile because the refresh TimerTask assigns it on the Timer's own thread while lifecycle
     * callbacks and listeners assign it on the main thread.
     */
    volatile TrackedFlightsPresenterImpl trackedFlightsPresenter;
    SideMenuCounterPresenterImpl sideMenuCounterPresenter;
    /**
     * One detail presenter per card; reassigned by callTrackedFlightsDetails and by that card's
     * refresh button.
     */
    FlightDetailsPresenterImpl flightDetailsPresenter1;
    FlightDetailsPresenterImpl flightDetailsPresenter2;

    /**
     * Set by the API component's inject call in onCreateView; until then it is null, so no
     * presenter may be built earlier.
     */
    @Inject
    Retrofit retrofit;

    /**
     * Code last used for the weather request; the drawer-close listener compares it with a fresh
     * getWeatherParamCode to skip refetching when the code has not changed.
     */
    private String weatherParamCode;
    /**
     * Device user id and language passed to most presenters; read from preferences in onCreateView
     * before the first presenter there is created.
     */
    private String currentUserdeviceId = "", currentUserDeviceLang = "";
    /**
     * Replaced by each non-empty tracked-flight list; its ids route detail responses to a card and
     * feed each card's refresh button.
     */
    private FlightTracker flightTracker = null;

    IntentFilter filter;
    /**
     * Injected store used for every preference access except in onCreate, which runs before
     * injection and so reads PreferenceManager's default preferences directly.
     */
    @Inject
    SharedPreferences sharedPreferences;
    /**
     * Language value, default "IT", passed to DateUtils.formatDate when formatting the
     * gate-available time.
     */
    private String local;

    //Settings bar
    @BindView(R.id.settings_layout)
    public RelativeLayout settings_layout;
    @BindView(R.id.settings_bar)
    public RelativeLayout settings_bar;
    @BindView(R.id.img_settings_geo)
    public ImageView img_settings_geo;
    @BindView(R.id.img_settings_bluetooth)
    public ImageView img_settings_bluetooth;
    @BindView(R.id.img_settings_wifi)
    public ImageView img_settings_wifi;


    /**
     * Registers this fragment as MainActivity's drawer listener; under another host nothing is
     * registered here, but onCreate still requires a MainActivity host.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.setMainDrawerListner(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drawer, toolbar and fragment manager are all reached through this cast field for the
        // rest of the fragment's life.
        activity = (MainActivity) getActivity();
        // Records a screen view for the home screen with the application's Piwik tracker.
        TrackHelper.track().screen("/screen/Home").title("screen/Home")
                .with(((ADRApp) activity.getApplication()).getTracker());
        // Logs every entry of the default preferences at debug level under the tag
        // "SharedPreferences::".
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        Map<String, ?> keys = pref.getAll();

        for (Map.Entry<String, ?> entry : keys.entrySet()) {
            Log.d("SharedPreferences::", entry.getKey() + ": " +
                    entry.getValue().toString());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // view.
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        // Binding has to come first because everything below touches bound views; the Unbinder is
        // kept for onDestroy.
        unbinder = ButterKnife.bind(this, view);
        ((ADRApp) activity.getApplication()).getApiComponent().inject(this);
        // Seeds the airport cache from DEFAULT_AIRPORT (default "FCO") only when it is empty, so
        // across view recreations it keeps the last airport the drawer listener saw.
        if (airportTmp.isEmpty()) {
            airportTmp = sharedPreferences.getString("DEFAULT_AIRPORT", "FCO");
        }

        if (airportTmp.isEmpty()) {
            airportTmp = sharedPreferences.getString("DEFAULT_AIRPORT", "FCO");
        }

        // Background setup is posted to the app bar so it runs after the view is attached.
        showGradiant();

        // The navigation drawer is closed whenever the home view is built.
        if (activity != null) {
            activity.drawer.closeDrawer(GravityCompat.START);
        }
        // Locale string for formatted gate times; default "IT" here, unlike the "EN" default used
        // for currentUserDeviceLang.
        local = sharedPreferences.getString("language", "IT");

        // Menu tiles are laid out three per row by a GridLayoutManager.
        recyclerHomeMenu.setHasFixedSize(true);
        recyclerHomeMenu.setNestedScrollingEnabled(true);
        mLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerHomeMenu.setLayoutManager(mLayoutManager);
        // Search entry points replace fragment_container with ManualFlightSearchFragment for the
        // current DEFAULT_AIRPORT and add the step to the back stack, so Back returns here; this
        // label and the search box pass true as first argument, the departure and arrival
        // shortcuts pass false.
        mainFragmentTxtAllFlights.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ManualFlightSearchFragment fragment = ManualFlightSearchFragment.newInstance(true, sharedPreferences.getString("DEFAULT_AIRPORT", "FCO"), "P");
                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, fragment).addToBackStack(null)
                        .commit();
            }
        });

        mainFragmentLayoutSearch.setVisibility(View.VISIBLE);
        mainFragmentLayoutSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, ManualFlightSearchFragment.newInstance(true, sharedPreferences.getString("DEFAULT_AIRPORT", "FCO"), "P")).addToBackStack(null)
                        .commit();

            }
        });

        // Departure shortcuts, icon and label, pass "P" as the third argument; the arrival
        // shortcuts below pass "A".
        img_departures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, ManualFlightSearchFragment.newInstance(false, sharedPreferences.getString("DEFAULT_AIRPORT", "FCO"), "P")).addToBackStack(null)
                        .commit();
            }
        });
        manual_search_txt_departures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, ManualFlightSearchFragment.newInstance(false, sharedPreferences.getString("DEFAULT_AIRPORT", "FCO"), "P")).addToBackStack(null)
                        .commit();
            }
        });
        img_arrival.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, ManualFlightSearchFragment.newInstance(false, sharedPreferences.getString("DEFAULT_AIRPORT", "FCO"), "A")).addToBackStack(null)
                        .commit();
            }
        });
        manual_search_txt_arrival.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, ManualFlightSearchFragment.newInstance(false, sharedPreferences.getString("DEFAULT_AIRPORT", "FCO"), "A")).addToBackStack(null)
                        .commit();
            }
        });

        // On Android 6.0 and above the camera permission is checked first; when it is missing only
        // the request (code 125) is made, and the QR screen does not open on this tap. Below 6.0
        // permissions are granted at install time, so FlightQRFragment opens straight away.
        txtFlightSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity, Constants.CAMERA_PERMISSION, 125);

                    } else {
                        FlightQRFragment callCapture = FlightQRFragment.newInstance();
                        activity.getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.fragment_container, callCapture).addToBackStack(null)
                                .commit();
                    }
                } else {
                    FlightQRFragment callCapture = FlightQRFragment.newInstance();
                    activity.getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fragment_container, callCapture).addToBackStack(null)
                            .commit();

                }
            }
        });
        // Scan icon repeats the same permission check and navigation as the flight-search label.
        mainFragmentImgScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity, Constants.CAMERA_PERMISSION, 125);

                    } else {
                        FlightQRFragment callCapture = FlightQRFragment.newInstance();
                        activity.getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.fragment_container, callCapture).addToBackStack(null)
                                .commit();
                    }
                } else {
                    FlightQRFragment callCapture = FlightQRFragment.newInstance();
                    activity.getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fragment_container, callCapture).addToBackStack(null)
                            .commit();

                }
            }
        });
        // Both slider arrows go to one handler, which tells them apart by view id.
        left_arrow_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleRecommendationSliderArrowEvents(view);
            }
        });
        right_arrow_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleRecommendationSliderArrowEvents(view);
            }
        });

        // Kept in a field so onDestroyView can remove this same instance; only onDrawerClosed
        // acts.
        drawerListener = new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Refetches only when DEFAULT_AIRPORT changed while the drawer was open, compared
                // case-insensitively with the cached airportTmp, which is then updated.
                if (!airportTmp.equalsIgnoreCase(sharedPreferences.getString("DEFAULT_AIRPORT", "FCO"))) {
                    airportTmp = sharedPreferences.getString("DEFAULT_AIRPORT", "FCO");
                    // The weather code only depends on whether the airport is CIA, so moving
                    // between two non-CIA airports keeps the current weather presenter;
                    // weatherParamCode is set by callHomeServices during view creation, before any
                    // drawer close can fire.
                    if (!weatherParamCode.equals(getWeatherParamCode())) {
                        weatherParamCode = getWeatherParamCode();
                        weatherInfoPresenter = new WeatherInfoPresenterImpl(retrofit, weatherParamCode, sharedPreferences.getString("language", "IT"), MainFragment.this);
                    }
                    // isTimerRunning turns true once the refresh TimerTask first runs; until
                    // onPause or a 404 clears it, the timer chain supplies refreshes and no extra
                    // tracked-flight request is made here.
                    if (!isTimerRunning) {
                        trackedFlightsPresenter = new TrackedFlightsPresenterImpl(retrofit, currentUserdeviceId, true, MainFragment.this);
                    }
                }

                // Only the cached language field changes here, so presenters created afterwards
                // use the new value; this read defaults to "EN".
                if (!currentUserDeviceLang.equals(sharedPreferences.getString("language", "EN"))) {
                    currentUserDeviceLang = sharedPreferences.getString("language", "EN");
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        };
        ((MainActivity) getActivity()).drawer.addDrawerListener(drawerListener);

        // Device id and language must be read before the calls below, which hand them to
        // presenters.
        currentUserdeviceId = sharedPreferences.getString("deviceUserId", "");
        currentUserDeviceLang = sharedPreferences.getString("language", "EN");
        // Order: weather request, search balloon check, last-use stamp, on-screen resources, then
        // alerts and home menu for the default location code "WR".
        callHomeServices();
        // Has to run before updateLastAppUseDate: it compares now with the previously stored
        // stamp, which the next call overwrites with the current time, so swapping them would
        // always see a difference of about zero.
        handleSearchBallonPresence();
        updateLastAppUseDate();
        // RsrcMngr receives the host activity and the inflated root view group to load resources
        // into the view tree.
        RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources((ViewGroup) view);
        callHomeLocationBasedServices("WR");

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Last location code known to LocationUtils; an empty code falls back to "WR", the same
        // default used for alerts and menu in onCreateView.
        String locationCode = LocationUtils.getInstance(this).lastLocationCode;
        locationCode = locationCode.equals("") ? "WR" : locationCode;
        callSlider(locationCode);
    }

    /**
     * Creates a recommendation-slider presenter for the given location code with the cached device
     * id and language; updateView draws RecommendationSliderModel lists through
     * renderRecommendationSlider.
     */
    void callSlider(String locationCode) {
        //Renders recommendation slider.
        recommendationSliderPresenter = new RecommendationSliderPresenterImpl(
                retrofit,
                currentUserdeviceId,
                currentUserDeviceLang,
                locationCode,
                this
        );
    }

    /**
     * Required by MainActivityDrawerListener and left empty; refetching on drawer close is done by
     * the DrawerLayout listener built in onCreateView.
     */
    @Override
    public void drawerClosed() {

    }

    /*
    ///////////////////////////////////////////////////////////////////////////////////////
    //  ActionBar Interface Implementation
    ///////////////////////////////////////////////////////////////////////////////////////
    */
    @Override
    public void onResume() {
        super.onResume();
        // Toolbar state lives on the shared activity, so the home look is reapplied every time
        // this fragment resumes.
        actionBar();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the refresh chain and clears both flags, so the next onStart issues a fresh
        // tracked-flight request; a cancelled Timer cannot be reused, which is why updateView
        // always builds a new one.
        if(timer != null){
            timer.cancel();
        }
        isTimerRunning = false;
        initTimerOnHold = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // On first display this is the first tracked-flight request; afterwards it runs whenever
        // the refresh TimerTask has not taken over.
        if(!isTimerRunning){
            trackedFlightsPresenter = new TrackedFlightsPresenterImpl(retrofit, currentUserdeviceId, true, MainFragment.this);
        }
    }

    /**
     * Puts the activity toolbar in home mode: visible with its icon, no up arrow, title and
     * flight-code texts hidden, dark-blue background.
     */
    @Override
    public void actionBar() {
        activity.toolbar.setVisibility(View.VISIBLE);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        activity.toolbarIcon.setVisibility(View.VISIBLE);
        activity.fragmentTitleTxt.setVisibility(View.GONE);
        activity.flightTxtCode.setVisibility(View.GONE);
        activity.flightTxtCodeShared.setVisibility(View.GONE);
        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark)));
        // Status-bar colouring needs API 21, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for
        // setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark));
        }
    }
    /*
    ///////////////////////////////////////////////////////////////////////////////////////
    //  End > ActionBar Interface Implementation
    ///////////////////////////////////////////////////////////////////////////////////////
    */


    @Override
    public void onDestroy() {
        // Releases the ButterKnife bindings made in onCreateView.
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener added in onCreateView, so a recreated view does not leave an older
        // listener on the drawer.
        activity.drawer.removeDrawerListener(drawerListener);
    }

    private Unbinder unbinder;
    private DrawerLayout.DrawerListener drawerListener;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    //
    //  Custom Vars
    //
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Created on the first menu render and reused afterwards through setMenuItems.
     */
    HomeMenuAdapter homeMenuAdapter;
    /**
     * Holds the same list object passed to renderHomeMenu, which removes entries from it in place.
     */
    List<HomeMenuItem> homeMenuItems;
    @BindColor(R.color.colorPrimaryBlue)
    int startColor;
    @BindColor(R.color.endGrediantBlue)
    int endColor;


    /*
    ///////////////////////////////////////////////////////////////////////////////////////
    //  Home Menu Listeners
    ///////////////////////////////////////////////////////////////////////////////////////
    */
    @Override
    public List<HomeMenuItem> getHomeMenuItems() {
        // Returns the field itself, not a copy, so callers see later removals.
        return this.homeMenuItems;
    }

    @Override
    public void setHomeMenuItems(ArrayList<HomeMenuItem> models) {
        // Stores the list without rendering; renderHomeMenu is the path that also updates the
        // adapter and the grid.
        this.homeMenuItems = models;
    }

    /**
     * Maps a menu item's code to a screen and shows it in fragment_container on the back stack;
     * codes not listed do nothing. Most entries replace this fragment, while PARKING and
     * CAR_RENTAL add on top of it, so the home view stays in the container beneath them.
     */
    @Override
    public void openHomeMenuItem(HomeMenuItem item) {
        Fragment fragment;
        // A String switch compares with equals, so codes must match exactly, case included, and a
        // null code throws NullPointerException.
        switch (item.code) {
            // TRAIN and GROUND_TRASPORTATION share TransportationFragment, told apart by "train"
            // and "bus", both for the current DEFAULT_AIRPORT.
            case "TRAIN":
                fragment = TransportationFragment.newInstance("train", sharedPreferences.getString("DEFAULT_AIRPORT", "FCO"));
                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.fragment_container, fragment)
                        .commit();
                break;
            case "EAT_AND_DRINK":
                // Eat-and-drink and shopping share EatAndDrinkFragment, with category 1 and 2
                // respectively.
                fragment = EatAndDrinkFragment.newInstance(1, sharedPreferences.getString("DEFAULT_AIRPORT", "FCO"));
                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.fragment_container, fragment)
                        .commit();
                break;
            case "FREQUENT_QUESTION":
                fragment = FaqsFragment.newInstance();
                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.fragment_container, fragment)
                        .commit();
                break;
            case "AIRPORT_MAP":
                // FCO gets AirportMapFragment with null or zero for every argument and the
                // back-stack name "Main Map"; any other airport gets AirportCIAFragment.
                if (sharedPreferences.getString("DEFAULT_AIRPORT", "FCO").equalsIgnoreCase("FCO")) {
                    fragment = AirportMapFragment.newInstance(null, 0, null, 0, 0, null, null, null);

                    activity.getSupportFragmentManager()
                            .beginTransaction()
                            .addToBackStack("Main Map")
                            .replace(R.id.fragment_container, fragment)
                            .commit();
                } else {
                    fragment = AirportCIAFragment.newInstance();
                    activity.getSupportFragmentManager()
                            .beginTransaction()
                            .addToBackStack(null)
                            .replace(R.id.fragment_container, fragment)
                            .commit();
                }
                break;
            case "INAIRPORT_SERVICES":
                fragment = InAirportFragment.newInstance();
                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.fragment_container, fragment)
                        .commit();
                break;
            case "PARKING":
                // Added on top rather than replacing, so MainFragment stays in the container
                // underneath.
                fragment = ParkingFragment.newInstance(false, null, null);
                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .add(R.id.fragment_container, fragment)
                        .commit();
                break;
            case "LOTTERY":
                fragment = LotteryFragment.newInstance();
                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.fragment_container, fragment)
                        .commit();
                break;
            case "PROMOTION":
                // Promotions open with an empty first argument and the current airport.
                fragment = PromotionsFragment.newInstance("", sharedPreferences.getString("DEFAULT_AIRPORT", "FCO"));
                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.fragment_container, fragment)
                        .commit();
                break;
            case "CAR_RENTAL":
                UtilitySingleton utilitySingleton;
                utilitySingleton = UtilitySingleton.getInstance();
                // Looks through the in-airport list held by UtilitySingleton for the entry whose
                // trimmed lltt equals the car_rental_search string, ignoring case, and adds its
                // details screen; the inner break leaves only the for loop, and with a null list
                // or no match nothing opens.
                if (utilitySingleton.getInAirportModelList() != null) {
                    for (int i = 0; i < utilitySingleton.getInAirportModelList().size(); i++) {
                        Log.e("CAR_RENTAL", "voce trovata: " + utilitySingleton.getInAirportModelList().get(i).lltt.trim());
                        if (utilitySingleton.getInAirportModelList().get(i).lltt.trim().equalsIgnoreCase(getString(R.string.car_rental_search))) {
                            fragment = InAirportDetailsFragment.newInstance(utilitySingleton.getInAirportModelList().get(i));
                            activity.getSupportFragmentManager()
                                    .beginTransaction()
                                    .addToBackStack(null)
                                    .add(R.id.fragment_container, fragment)
                                    .commit();
                            break;
                        }
                    }
                }
                break;
            case "GROUND_TRASPORTATION":
                fragment = TransportationFragment.newInstance("bus", sharedPreferences.getString("DEFAULT_AIRPORT", "FCO"));
                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.fragment_container, fragment)
                        .commit();
                break;

            case "SHOPPING":
                fragment = EatAndDrinkFragment.newInstance(2, sharedPreferences.getString("DEFAULT_AIRPORT", "FCO"));
                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.fragment_container, fragment)
                        .commit();
                break;
            case "ADR_ASSISTANCE":
                fragment = AssistanceFragment.newInstance();
                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.fragment_container, fragment)
                        .commit();
                break;
        }
    }
    /*
    ///////////////////////////////////////////////////////////////////////////////////////
    //  END> Home Menu Listeners
    ///////////////////////////////////////////////////////////////////////////////////////
    */


    /*
    ///////////////////////////////////////////////////////////////////////////////////////
    //  View Utils
    ///////////////////////////////////////////////////////////////////////////////////////
    */
    String airportTmp = "";

    /**
     * Runs on the app bar's message queue after attachment and sets its background to
     * colorPrimaryBlueDark.
     */
    void showGradiant() {
        mainFragmentAppbarLayout.post(new Runnable() {
            @Override
            public void run() {
                GradientDrawable colors = new GradientDrawable(
                  GradientDrawable.Orientation.TOP_BOTTOM,
                  new int[] {startColor, endColor});

                mainFragmentAppbarLayout.setBackgroundColor(ContextCompat.getColor(mainFragmentAppbarLayout.getContext(), R.color.colorPrimaryBlueDark));
            }
        });
    }
    /*
    ///////////////////////////////////////////////////////////////////////////////////////
    //  END Utils
    ///////////////////////////////////////////////////////////////////////////////////////
    */

    /*
    ///////////////////////////////////////////////////////////////////////////////////////
    //  Initial Home Services Data
    ///////////////////////////////////////////////////////////////////////////////////////
    */

    /**
     * Calls Home Services.
     */
    private void callHomeServices() {

        //Renders weather information.
        weatherParamCode = getWeatherParamCode();
        // Requests weather for the airport code from getWeatherParamCode, with the language
        // preference defaulting to "IT"; the code is kept in weatherParamCode for the drawer-close
        // comparison.
        weatherInfoPresenter = new WeatherInfoPresenterImpl(
                retrofit,
                weatherParamCode,
                sharedPreferences.getString("language", "IT"),
                this
        );

    }
    /*
    ///////////////////////////////////////////////////////////////////////////////////////
    //  END > Initial Home Services Data
    ///////////////////////////////////////////////////////////////////////////////////////
    */

    public void callHomeLocationBasedServices(String locationCode) {
        // Stores the location code under GEOLOC with apply, which writes to disk asynchronously;
        // alerts and menu are then requested for that same code.
        sharedPreferences.edit().putString(Constants.GEOLOC, locationCode).apply();

        // Null when views are not bound, in which case only the preference is written.
        if (mainFragmentLayoutAlert != null) {

            //Renders alert news information.
            mainFragmentLayoutAlert.setVisibility(View.GONE);
            // Any previous alert banner is hidden first; alerts are shown as a dialog by
            // renderAlertNews.
            alertNewsPresenter = new AlertNewsPresenterImpl(
                    retrofit,
                    currentUserdeviceId,
                    currentUserDeviceLang,
                    locationCode,
                    this
            );


            // The default menu is drawn at once so the grid is filled while the server menu is
            // fetched; a later HomeMenuItem list replaces it through updateView.
            renderHomeMenu(HomeMenuAdapter.getDefaultHomeMenu());
            //Renders home menu.
            homeMenuPresenter = new HomeMenuPresenterImpl(
                    retrofit,
                    currentUserdeviceId,
                    currentUserDeviceLang,
                    locationCode,
                    this
            );
        }
    }
    /*
    ///////////////////////////////////////////////////////////////////////////////////////
    //  Presenter Callback Implementation
    ///////////////////////////////////////////////////////////////////////////////////////
    */
    @Override
    public void updateView(Object response) {
        // Wrapped so a failure in any cast, renderer or date parse is printed and that response
        // dropped instead of propagating to the caller.
        try {
            // Lists are classified by the runtime type of their first element, so an empty list of
            // any kind is ignored and a mixed list is handled as its first element's type.
            if (response instanceof ArrayList) {
                if (((ArrayList) response).size() > 0) {
                    if (((ArrayList) response).get(0) instanceof HomeMenuItem) {
                        renderHomeMenu((List<HomeMenuItem>) response);

                    } else if (((ArrayList) response).get(0) instanceof TrackedFlightItem) {
                        // Details are requested before the summary is saved;
                        // callTrackedFlightsDetails also hides card 2 when only one flight is
                        // tracked.
                        callTrackedFlightsDetails((ArrayList<TrackedFlightItem>) response);
                        setToSharedPref((ArrayList<TrackedFlightItem>) response);

                    } else if (((ArrayList) response).get(0) instanceof AlertNewsItem) {
                        renderAlertNews((ArrayList<AlertNewsItem>) response);

                    } else if (((ArrayList) response).get(0) instanceof RecommendationSliderModel) {
                        renderRecommendationSlider((ArrayList<RecommendationSliderModel>) response);
                    }
                }
            }
            if (response instanceof WeatherInfoModel) {
                renderWeatherInfo((WeatherInfoModel) response);
            }
            if (response instanceof FlightDetailsModel) {
                // When initTimerOnHold is set, scheduling is skipped once and the flag cleared.
                // callTrackedFlightsDetails sets it for two flights A and B, so the first detail
                // response consumes it and the second schedules, giving one Timer per round;
                // refresh buttons set it so a manual refresh leaves the running timer alone.
                if(!initTimerOnHold) {
                    // refresh the tracked flights again in two minutes
                    Calendar date = Calendar.getInstance();
                    // Fire time is now plus 2 × 60000 ms, that is 120000 ms or two minutes.
                    long t = date.getTimeInMillis();
                    Date afterAddingTwoMins = new Date(t + (2 * 60000));
                    // Only one refresh chain is kept: the previous Timer is cancelled before a new
                    // one is created.
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = new Timer();
                    // The task runs once on the Timer's own thread, not the UI thread; it marks
                    // the chain as running and requests the list again, and when that list returns
                    // through updateView, details are requested and the next two-minute timer is
                    // scheduled.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            isTimerRunning = true;
                            trackedFlightsPresenter = new TrackedFlightsPresenterImpl(retrofit, currentUserdeviceId, true, MainFragment.this);
                        }
                    }, afterAddingTwoMins);
                }else{
                    initTimerOnHold = false;
                }
                FlightDetailsModel flightDetails = (FlightDetailsModel) response;

                // flights scheduled more than two days ahead are not shown
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HHmm");
                // scheduledTime must match "yyyy-MM-dd HHmm"; a ParseException falls to the outer
                // catch, so the card is not drawn although the timer above is already scheduled.
                Date scheduledDate = format.parse(flightDetails.flight.scheduledTime);
                long millisToScheduled = scheduledDate.getTime() - Calendar.getInstance().getTime().getTime();
                // 172800000 ms is 2 × 24 × 3600 × 1000, two days. A flight 49 hours away gives
                // 176400000, so the response is dropped and the card keeps what it showed; one 47
                // hours away gives 169200000 and is drawn.
                if (millisToScheduled > 172800000) {
                    return;
                }

                // A match with trackedFlight1Id fills card 1 and any other id fills card 2;
                // flightTracker is created by callTrackedFlightsDetails, the method that issues
                // these detail requests.
                if(String.valueOf(flightDetails.flight.id).equals(flightTracker.trackedFlight1Id)){
                    renderTrackedFlight1((FlightDetailsModel) response);
                }else{
                    renderTrackedFlight2((FlightDetailsModel) response);
                }
            }
            if (response instanceof String) {
                // RESET clears tracked state: both cards hidden, search box shown again, and an
                // empty list stored so the summary reads "N" with blank locations and airports.
                if (((String) response).equals("RESET")) {
                    rlTracking1.setVisibility(View.GONE);
                    rlTracking2.setVisibility(View.GONE);
                    mainFragmentLayoutSearch.setVisibility(View.VISIBLE);
                    ArrayList<TrackedFlightItem> tmp = new ArrayList<>();
                    setToSharedPref(tmp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set true by the refresh TimerTask on its thread and read on the main thread, hence volatile;
     * cleared by onPause and the 404 handler, and while true onStart and the drawer listener skip
     * their own tracked-flight requests.
     */
    volatile boolean isTimerRunning = false;
    /**
     * Holds the latest refresh Timer. Each schedule cancels the previous one and creates a new
     * one.
     */
    Timer timer;
    /**
     * One-shot flag: the next FlightDetailsModel response clears it instead of scheduling the
     * refresh timer.
     */
    boolean initTimerOnHold = false;

    @Override
    public void showConnectionError(Throwable error) {

        // Only HTTP 404 is handled; every other error, HTTP or not, is ignored here without a
        // message.
        if (error instanceof HttpException) {
            HttpException httpException = (HttpException) error;
            if (httpException.code() == 404) {
                // Stops the refresh chain and clears both flags before the dialog appears, so no
                // timed request runs while it is up.
                if(timer != null){
                    timer.cancel();
                }
                isTimerRunning = false;
                initTimerOnHold = false;
                // Plain Dialog with the flight_notification_dialog layout, no title, transparent
                // window background and not cancellable, so OK is the only way out; its details
                // button is hidden.
                final Dialog alertDialog = new Dialog(activity);
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alertDialog.setContentView(R.layout.flight_notification_dialog);
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.setCancelable(false);
                alertDialog.findViewById(R.id.flight_details_btn).setVisibility(View.GONE);

                TextView result = (TextView) alertDialog.findViewById(R.id.flight_details);
                LinearLayout parentLayout = (LinearLayout) alertDialog.findViewById(R.id.main_flight);
                // Popup width comes from NotificationUtil.getPopUpWidth for this activity.
                parentLayout.getLayoutParams().width = NotificationUtil.getPopUpWidth(activity);
                alertDialog.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // OK closes the dialog and requests the tracked-flight list again, which
                        // restarts the detail and timer cycle.
                        alertDialog.dismiss();
                        trackedFlightsPresenter = new TrackedFlightsPresenterImpl(retrofit, currentUserdeviceId, true, MainFragment.this);
                    }
                });
                result.setText(RsrcMngr.getStr("error_flight_not_found"));
                alertDialog.show();

            }
        }
    }

    /**
     * Loading state is not shown on this screen.
     */
    @Override
    public void showLoading(boolean state) {

    }

    /*
    ///////////////////////////////////////////////////////////////////////////////////////
    //  END> Presenter Callback Implementation
    ///////////////////////////////////////////////////////////////////////////////////////
    */

    private void renderHomeMenu(List<HomeMenuItem> home) {
        // Keeps the given list object itself, so removals below change both homeMenuItems and the
        // caller's list.
        homeMenuItems = home;
        try {
            // Removes GROUND_TRASPORTATION entries inside a for-each. The first removal takes
            // effect; the iterator's next step then usually throws
            // ConcurrentModificationException, which is logged, so any later match stays. The
            // finally block renders in every case.
            for (HomeMenuItem item : home) {
                if (item.code.equals("GROUND_TRASPORTATION")) {
                    homeMenuItems.remove(item);
                }
            }
        } catch (ConcurrentModificationException e) {
            Log.d("ConcurrentModification", "" + e.getMessage());
        } finally {
            // First render creates the adapter with this fragment as its communicator; later
            // renders pass the list through setMenuItems.
            if (homeMenuAdapter == null) {
                homeMenuAdapter = new HomeMenuAdapter(this);

            } else {
                homeMenuAdapter.setMenuItems(homeMenuItems);
            }
            // The adapter is set on the grid again on every render.
            recyclerHomeMenu.setAdapter(homeMenuAdapter);
            // When the settings layout is visible the grid gets 200 px of bottom padding.
            if(settings_layout.getVisibility() == View.VISIBLE){
                recyclerHomeMenu.setPadding(0,0,0,200);
            }
        }


    }

    private void renderWeatherInfo(WeatherInfoModel model) {
        // Shown with the search box: both stay hidden while a tracked flight is shown.
        mainFragmentLayoutWhether.setVisibility(mainFragmentLayoutSearch.getVisibility());
        String temperature = model.raw.mft;
        String forecastTime = model.raw.mfl;
        // Forecast time is parsed as "dd/MM/yyyy HH:mm" and formatted as a 12-hour hour with
        // marker, so 14:00 becomes "02 PM" in an English locale; a parse failure leaves
        // forecastHour empty.
        SimpleDateFormat inputFormatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        SimpleDateFormat outputFormatter = new SimpleDateFormat("hh a");
        String forecastHour = "";
        try {
            Date date = inputFormatter.parse(forecastTime);
            forecastHour = outputFormatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String id_weather = model.raw.mfi;
        String weatherDescription = model.raw.mfs;
        // Upper-cases only the first character, so "partly cloudy" becomes "Partly cloudy"; null
        // and empty descriptions pass through unchanged.
        weatherDescription = weatherDescription != null && weatherDescription.length() > 0 ? weatherDescription.substring(0, 1).toUpperCase() + weatherDescription.substring(1) : weatherDescription;
        String airport = sharedPreferences.getString("DEFAULT_AIRPORT", "FCO");
        // Temperature, airport code and description joined by " | "; with airport FCO and
        // description Cloudy the line ends in " | FCO | Cloudy".
        String weatherStr = temperature + " | " + airport + " | " + weatherDescription;
        main_fragment_txt_whether_status.setText(weatherStr);
        // Three icon codes map to images; any other code, or a null code, hides the icon.
        if (id_weather != null) {
            main_fragment_img_whether_icon.setVisibility(View.VISIBLE);
            if (id_weather.equals("CLDY")) {
                main_fragment_img_whether_icon.setImageDrawable(RsrcMngr.getImg("cldy"));
            } else if (id_weather.equals("MCLDY")) {
                main_fragment_img_whether_icon.setImageDrawable(RsrcMngr.getImg("mcldy"));
            } else if (id_weather.equals("CLEAR")) {
                main_fragment_img_whether_icon.setImageDrawable(RsrcMngr.getImg("clear"));
            } else {

                main_fragment_img_whether_icon.setVisibility(View.GONE);

            }
        } else {

            main_fragment_img_whether_icon.setVisibility(View.GONE);


        }

    }

    private void renderAlertNews(ArrayList<AlertNewsItem> items) {
        // Empty lists never reach here from updateView, but the size check also covers direct
        // calls.
        if (items.size() > 0) {
            mainFragmentLayoutAlert.setVisibility(View.GONE);
            // Only the last alert in the list is shown, as a dialog whose OK button just closes
            // it.
            AlertNewsItem alert = items.get(items.size() - 1);

            new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme)
                    .setTitle(alert.ltt)
                    .setMessage(alert.ldsc)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();


        }
    }

    private void renderRecommendationSlider(ArrayList<RecommendationSliderModel> recommendationSliderModels) {
        Log.e("Render", "RenderRecommendationSlider");
        // The container becomes visible even when the data check below fails.
        rlRecommendationSlider.setVisibility(View.VISIBLE);
        // Needs a non-empty list whose first model has a non-empty ilst; otherwise adapter and
        // arrows are left as they were.
        if (recommendationSliderModels != null && recommendationSliderModels.size() > 0 && recommendationSliderModels.get(0).ilst.size() > 0) {
            // A new adapter is built only when the first model differs from the one last shown, as
            // judged by RecommendationSliderPagerAdapter.equal; otherwise the cached adapter is
            // reattached. Page count is the first model's ilst size.
            if (currentSliderModel == null || !RecommendationSliderPagerAdapter.equal(currentSliderModel, recommendationSliderModels.get(0))) {
                currentSliderModel = recommendationSliderModels.get(0);
                currentSliderAdapter = new RecommendationSliderPagerAdapter(getChildFragmentManager(), currentSliderModel.ilst.size(), recommendationSliderModels);

            }
            pagerRecommendationSlider.setAdapter(currentSliderAdapter);
            // Each call registers one more listener; on every page selection the adapter is told
            // its data changed.
            pagerRecommendationSlider.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    pagerRecommendationSlider.getAdapter().notifyDataSetChanged();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // The pager starts on its first page, so the left arrow is hidden; with a single page
            // the right arrow is hidden too.
            left_arrow_img.setVisibility(View.INVISIBLE);
            if (pagerRecommendationSlider.getAdapter().getCount() == 1) {
                right_arrow_img.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Last slider adapter and the model it was built from, reused by renderRecommendationSlider
     * when the new first model is equal.
     */
    RecommendationSliderPagerAdapter currentSliderAdapter;
    RecommendationSliderModel currentSliderModel;


    /**
     * Stores a summary of tracked flights in three preferences; a null list or one with more than
     * two entries leaves them untouched, and each key is written by its own edit().apply().
     */
    private void setToSharedPref(ArrayList<TrackedFlightItem> response) {
        if (response != null) {
            switch (response.size()) {
                case 0:
                    // No flights: type "N", empty location and airport.
                    sharedPreferences.edit().putString(Constants.FLIGHT_TYPES, "N").apply();
                    sharedPreferences.edit().putString(Constants.FLIGHT_LOCATIONS, "").apply();
                    sharedPreferences.edit().putString(Constants.FLIGHT_AIRPORTS, "").apply();
                    break;
                case 1:
                    // One flight: type is its ad value, location is "A" or "D" plus its terminal,
                    // airport is its apt. Example: ad "a" and terminal "3" give "A3"; any ad other
                    // than A or a with terminal "3" gives "D3".
                    sharedPreferences.edit().putString(Constants.FLIGHT_TYPES, response.get(0).ad).apply();
                    sharedPreferences.edit().putString(Constants.FLIGHT_LOCATIONS,
                            response.get(0).ad.equalsIgnoreCase("A") ? "A" + response.get(0).terminal : "D" + response.get(0).terminal).apply();
                    sharedPreferences.edit().putString(Constants.FLIGHT_AIRPORTS, response.get(0).apt).apply();
                    break;
                case 2:
                    // Two flights: type "T", while location and airport still come from the first
                    // flight only.
                    sharedPreferences.edit().putString(Constants.FLIGHT_TYPES, "T").apply();
                    sharedPreferences.edit().putString(Constants.FLIGHT_LOCATIONS,
                            response.get(0).ad.equalsIgnoreCase("A") ? "A" + response.get(0).terminal : "D" + response.get(0).terminal).apply();
                    sharedPreferences.edit().putString(Constants.FLIGHT_AIRPORTS, response.get(0).apt).apply();
                    break;
                default:
                    break;
            }

        }
    }

    private void callTrackedFlightsDetails(ArrayList<TrackedFlightItem> tmpFlights) {

        // Only the first two entries are used; an empty list leaves everything as it was.
        if (tmpFlights.size() > 0) {
            // A fresh tracker replaces the previous ids, so a refreshed list in a new order also
            // swaps which card each flight fills.
            flightTracker = new FlightTracker();
            flightTracker.trackedFlight1Id = String.valueOf(tmpFlights.get(0).id);
            flightDetailsPresenter1 = new FlightDetailsPresenterImpl(retrofit, flightTracker.trackedFlight1Id, currentUserDeviceLang, sharedPreferences.getString("deviceUserId", ""), this);
            if (tmpFlights.size() > 1) {
                flightTracker.trackedFlight2Id = String.valueOf(tmpFlights.get(1).id);
                // Set before the second request, so of the two detail responses the first skips
                // timer scheduling and the second schedules it.
                initTimerOnHold=true;
                flightDetailsPresenter2 = new FlightDetailsPresenterImpl(retrofit, flightTracker.trackedFlight2Id, currentUserDeviceLang, sharedPreferences.getString("deviceUserId", ""), this);
            } else {
                // With one flight card 2 is hidden; card 1 itself becomes visible only when its
                // details arrive.
                rlTracking2.setVisibility(View.GONE);
            }
        }
    }

    private void renderTrackedFlight1(final FlightDetailsModel flightDetailsModel) {
        // Card shown first; search box and weather strip are hidden at the end, and since
        // renderWeatherInfo copies the search box's visibility, weather arriving later stays
        // hidden too.
        rlTracking1.setVisibility(View.VISIBLE);
        final TrackedFlightItem item = flightDetailsModel.flight;

        // ad "P" marks a departure; any other value is laid out as an arrival.
        boolean isDeparture = item.ad.equals("P");
        //Airport Info
        if (isDeparture) {
            // A departure shows airportApt on the left and airportRout on the right; an arrival
            // swaps them. A missing IATA code shows "-".
            if (item.airportApt.iata == null) {
                txtAirportLeft1.setText("-");
            } else {
                txtAirportLeft1.setText(item.airportApt.iata);
            }

            if (item.airportRout.iata == null) {
                txtAirportRight1.setText("-");
            } else {
                txtAirportRight1.setText(item.airportRout.iata);
            }
        } else {
            if (item.airportApt.iata == null) {
                txtAirportRight1.setText("-");
            } else {
                txtAirportRight1.setText(item.airportApt.iata);
            }

            if (item.airportRout.iata == null) {
                txtAirportLeft1.setText("-");
            } else {
                txtAirportLeft1.setText(item.airportRout.iata);
            }
        }
        //Carrier Number
        if (item.carrier == null && item.number == null) {
            txtCarrierNumber1.setText("-");
        } else {
            // Carrier and number are joined with no space, so "XY" and "123" give "XY123"; "-"
            // appears only when both are null.
            txtCarrierNumber1.setText(item.carrier + item.number);
        }
        // The inner label copies the outer one and is the one visible while the card is collapsed.
        txtCarrierNumber1Inner.setText(txtCarrierNumber1.getText());
        //Flight Date

        if (item.scheduledTime == null) {
            txtFlightDate1.setText("-");
        } else {
            // Date line reparses "yyyy-MM-dd HHmm" and writes weekday, day, month name and year in
            // the default locale; a null or unparsable value shows "-".
            try {
                SimpleDateFormat scheduledTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HHmm");
                Date flightDate = scheduledTimeFormatter.parse(item.scheduledTime);
                SimpleDateFormat userFormatter = new SimpleDateFormat("EEEE, dd MMMM yyyy");
                txtFlightDate1.setText(userFormatter.format(flightDate));
                // setTextSize(float) uses sp: 14 on screens whose diagonal exceeds 4.5 inches, 12
                // otherwise.
                if(getScreenDimension() > 4.5){
                    txtFlightDate1.setTextSize(14);
                }else {
                    txtFlightDate1.setTextSize(12);
                }
            } catch (Exception e) {
                txtFlightDate1.setText("-");
            }
        }
        //Terminal
        if (item.terminal == null) {
            txtFlightTerminal1.setText("-");
        } else {
            txtFlightTerminal1.setText(item.terminal);
        }
        // Departures show the gate; arrivals relabel the field with the GateNastro string and show
        // item.nas.
        if (isDeparture) {
            main_fragment_txt_gate1.setText(RsrcMngr.getStr("gate"));
            if (item.gate == null) {
                txtFlightGate1.setText("-");
            } else {
                txtFlightGate1.setText(item.gate);
            }
        } else {
            main_fragment_txt_gate1.setText(RsrcMngr.getStr("GateNastro"));
            if (item.nas == null) {
                txtFlightGate1.setText("-");
            } else {
                txtFlightGate1.setText(item.nas);
            }
        }

        //ScheduledTime
        SimpleDateFormat userFormatter = new SimpleDateFormat("HH:mm");
        // Scheduled and expected times keep only the clock part, so "HHmm" 0905 shows as 09:05;
        // null or unparsable values show "-".
        if (item.scheduledTime == null) {
            txtFlightScheduledTime1.setText("-");
        } else {
            try {
                SimpleDateFormat scheduledTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HHmm");
                Date flightDate = scheduledTimeFormatter.parse(item.scheduledTime);
                txtFlightScheduledTime1.setText(userFormatter.format(flightDate));
            } catch (Exception e) {
                txtFlightScheduledTime1.setText("-");
            }
        }
        //EstimatedTime
        if (item.expectedTime == null) {
            txtFlightEstimatedTime1.setText("-");
        } else {
            try {
                SimpleDateFormat expectedTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HHmm");
                Date flightDate = expectedTimeFormatter.parse(item.expectedTime);
                txtFlightEstimatedTime1.setText(userFormatter.format(flightDate));
            } catch (Exception e) {
                txtFlightEstimatedTime1.setText("-");
            }
        }

        //Weather Info
        if (isDeparture) {
            // Each weather column takes its city from the airport on the same side above,
            // capitalized by WordUtils; temperature gets a degree sign, or the empty_txt_na string
            // when null or empty.
            if (flightDetailsModel.flight.airportApt != null && flightDetailsModel.flight.airportApt.locality != null
                    && !flightDetailsModel.flight.airportApt.locality.isEmpty()) {
                txtWeatherLeftCity1.setText(WordUtils.capitalizeString(flightDetailsModel.flight.airportApt.locality));
            } else {
                txtWeatherLeftCity1.setText("-");
            }
            if (flightDetailsModel.meteo.apt.temperature != null && !flightDetailsModel.meteo.apt.temperature.isEmpty()) {
                txtWeatherLeftTemprature1.setText(flightDetailsModel.meteo.apt.temperature + "°");
            } else {
                txtWeatherLeftTemprature1.setText(RsrcMngr.getStr("empty_txt_na"));
            }

            // CLDY, MCLDY and CLEAR pick matching images and caption strings; any other non-null
            // code gets the generic weather icon with the pioggia caption, and a null code leaves
            // icon and caption unchanged.
            if (flightDetailsModel.meteo.apt.icon != null) {
                if (flightDetailsModel.meteo.apt.icon.equals("CLDY")) {
                    imgWeatherLeftIcon1.setImageDrawable(RsrcMngr.getImg("cldy"));
                    infoMeteoLeft.setText(getString(R.string.poco_nuvoloso));
                } else if (flightDetailsModel.meteo.apt.icon.equals("MCLDY")) {
                    imgWeatherLeftIcon1.setImageDrawable(RsrcMngr.getImg("mcldy"));
                    infoMeteoLeft.setText(getString(R.string.nuvoloso));
                } else if (flightDetailsModel.meteo.apt.icon.equals("CLEAR")) {
                    imgWeatherLeftIcon1.setImageDrawable(RsrcMngr.getImg("clear"));
                    infoMeteoLeft.setText(getString(R.string.sereno));
                } else {
                    imgWeatherLeftIcon1.setImageDrawable(RsrcMngr.getImg("ic_home_weather_icn"));
                    infoMeteoLeft.setText(getString(R.string.pioggia));
                }
            }
            if (flightDetailsModel.flight.airportRout != null && flightDetailsModel.flight.airportRout.locality != null
                    && !flightDetailsModel.flight.airportRout.locality.isEmpty()) {
                txtWeatherRightCity1.setText(WordUtils.capitalizeString(flightDetailsModel.flight.airportRout.locality));
            } else {
                txtWeatherRightCity1.setText("-");
            }
            if (flightDetailsModel.meteo.rout.temperature != null && !flightDetailsModel.meteo.rout.temperature.isEmpty()) {
                txtWeatherRightTemprature1.setText(flightDetailsModel.meteo.rout.temperature + "°");
            } else {
                txtWeatherRightTemprature1.setText(RsrcMngr.getStr("empty_txt_na"));
            }
            if (flightDetailsModel.meteo.rout.icon != null) {
                if (flightDetailsModel.meteo.rout.icon.equals("CLDY")) {
                    imgWeatherRightIcon1.setImageDrawable(RsrcMngr.getImg("cldy"));
                    infoMeteoRight.setText(getString(R.string.poco_nuvoloso));
                } else if (flightDetailsModel.meteo.rout.icon.equals("MCLDY")) {
                    imgWeatherRightIcon1.setImageDrawable(RsrcMngr.getImg("mcldy"));
                    infoMeteoRight.setText(getString(R.string.nuvoloso));
                } else if (flightDetailsModel.meteo.rout.icon.equals("CLEAR")) {
                    imgWeatherRightIcon1.setImageDrawable(RsrcMngr.getImg("clear"));
                    infoMeteoRight.setText(getString(R.string.sereno));
                } else {
                    imgWeatherRightIcon1.setImageDrawable(RsrcMngr.getImg("ic_home_weather_icn"));
                    infoMeteoRight.setText(getString(R.string.pioggia));
                }
            }

        } else {
            // Arrival: same data with sides swapped, so each airport's weather sits beside its own
            // IATA code.
            if (flightDetailsModel.flight.airportApt != null && flightDetailsModel.flight.airportApt.locality != null
                    && !flightDetailsModel.flight.airportApt.locality.isEmpty()) {
                txtWeatherRightCity1.setText(WordUtils.capitalizeString(flightDetailsModel.flight.airportApt.locality));
            } else {
                txtWeatherRightCity1.setText("-");
            }
            if (flightDetailsModel.meteo.apt.temperature != null && !flightDetailsModel.meteo.apt.temperature.isEmpty()) {
                txtWeatherRightTemprature1.setText(flightDetailsModel.meteo.apt.temperature + "°");
            } else {
                txtWeatherRightTemprature1.setText(RsrcMngr.getStr("empty_txt_na"));
            }

            if (flightDetailsModel.meteo.apt.icon != null) {
                if (flightDetailsModel.meteo.apt.icon.equals("CLDY")) {
                    imgWeatherRightIcon1.setImageDrawable(RsrcMngr.getImg("cldy"));
                    infoMeteoRight.setText(getString(R.string.poco_nuvoloso));
                } else if (flightDetailsModel.meteo.apt.icon.equals("MCLDY")) {
                    imgWeatherRightIcon1.setImageDrawable(RsrcMngr.getImg("mcldy"));
                    infoMeteoRight.setText(getString(R.string.nuvoloso));
                } else if (flightDetailsModel.meteo.apt.icon.equals("CLEAR")) {
                    imgWeatherRightIcon1.setImageDrawable(RsrcMngr.getImg("clear"));
                    infoMeteoRight.setText(getString(R.string.sereno));
                } else {
                    imgWeatherRightIcon1.setImageDrawable(RsrcMngr.getImg("ic_home_weather_icn"));
                    infoMeteoRight.setText(getString(R.string.pioggia));
                }
            }
            if (flightDetailsModel.flight.airportRout != null && flightDetailsModel.flight.airportRout.locality != null
                    && !flightDetailsModel.flight.airportRout.locality.isEmpty()) {
                txtWeatherLeftCity1.setText(WordUtils.capitalizeString(flightDetailsModel.flight.airportRout.locality));
            } else {
                txtWeatherLeftCity1.setText("-");
            }
            if (flightDetailsModel.meteo.rout.temperature != null && !flightDetailsModel.meteo.rout.temperature.isEmpty()) {
                txtWeatherLeftTemprature1.setText(flightDetailsModel.meteo.rout.temperature + "°");
            } else {
                txtWeatherLeftTemprature1.setText(RsrcMngr.getStr("empty_txt_na"));
            }
            if (flightDetailsModel.meteo.rout.icon != null) {
                if (flightDetailsModel.meteo.rout.icon.equals("CLDY")) {
                    imgWeatherLeftIcon1.setImageDrawable(RsrcMngr.getImg("cldy"));
                    infoMeteoLeft.setText(getString(R.string.poco_nuvoloso));
                } else if (flightDetailsModel.meteo.rout.icon.equals("MCLDY")) {
                    imgWeatherLeftIcon1.setImageDrawable(RsrcMngr.getImg("mcldy"));
                    infoMeteoLeft.setText(getString(R.string.nuvoloso));
                } else if (flightDetailsModel.meteo.rout.icon.equals("CLEAR")) {
                    imgWeatherLeftIcon1.setImageDrawable(RsrcMngr.getImg("clear"));
                    infoMeteoLeft.setText(getString(R.string.sereno));
                } else {
                    imgWeatherLeftIcon1.setImageDrawable(RsrcMngr.getImg("ic_home_weather_icn"));
                    infoMeteoLeft.setText(getString(R.string.pioggia));
                }
            }

        }
        //Flight Status

        txtFlightStatus1.setVisibility(View.VISIBLE);
        // A diverted value overrides the state switch when it is non-null, non-empty and not the
        // text "null": red icon and the diverted label followed by the value.
        if (item.divertedFlight != null && !item.divertedFlight.equalsIgnoreCase("null") && !item.divertedFlight.isEmpty()) {
            imgFightStatus1.setImageDrawable(RsrcMngr.getImg("ic_flight_red"));
            txtFlightStatus1.setText(getString(R.string.hm_divertedFlight) + " " + item.divertedFlight);
        } else {
            // State is upper-cased and trimmed before matching; unknown and blank states both end
            // with the yellow icon and scheduled text.
            switch (item.state.toUpperCase().trim()) {
                case "SCHEDULED":
                    imgFightStatus1.setImageDrawable(RsrcMngr.getImg("ic_flight_yellow"));
                    if (item.ad.equals("P")) {
                        // A departure with no gate yet but a gate assignment time shows when the
                        // gate opens, converted from "HHmm" to "HH:mm" with the language setting;
                        // an ad other than P or A leaves the text unchanged.
                        if (item.gate == null && item.gateAssignmentHour != null) {
                            txtFlightStatus1.setText(
                                    RsrcMngr.getStr("hm_gate_available_at") +
                                            DateUtils.formatDate(item.gateAssignmentHour, "HH:mm", "HHmm", local)
                            );
                        } else {
                            txtFlightStatus1.setText(RsrcMngr.getStr("scheduled_txt"));
                        }
                    } else if (item.ad.equals("A")) {
                        txtFlightStatus1.setText(RsrcMngr.getStr("scheduled_txt"));
                    }
                    break;
                case "BOARDING":
                    imgFightStatus1.setImageDrawable(RsrcMngr.getImg("ic_flight_green"));
                    // hm_boarding is a format string filled with the gate, or "-" when it is
                    // unknown.
                    txtFlightStatus1.setText(
                            getString(R.string.hm_boarding, item.gate != null ? item.gate : "-")
                    );
                    break;
                case "LANDED":
                    imgFightStatus1.setImageDrawable(RsrcMngr.getImg("count_bg_dark"));
                    txtFlightStatus1.setText(
                            RsrcMngr.getStr("hm_landed")
                    );
                    break;
                case "ARRIVAL":
                    imgFightStatus1.setImageDrawable(RsrcMngr.getImg("ic_flight_yellow"));
                    txtFlightStatus1.setText(
                            RsrcMngr.getStr("hm_arriving")
                    );
                    break;
                case "DEPARTED":
                    imgFightStatus1.setImageDrawable(RsrcMngr.getImg("count_bg_dark"));
                    txtFlightStatus1.setText(
                            RsrcMngr.getStr("hm_departed")
                    );
                    break;
                case "CANCELLED":
                    imgFightStatus1.setImageDrawable(RsrcMngr.getImg("ic_flight_red"));
                    txtFlightStatus1.setText(
                            RsrcMngr.getStr("hm_canceled")
                    );
                    break;
                case "BOARDING CANCELLED":
                    imgFightStatus1.setImageDrawable(RsrcMngr.getImg("ic_flight_red"));
                    txtFlightStatus1.setText(
                            RsrcMngr.getStr("hm_boarding_canceled")
                    );
                    break;
                case "":
                    imgFightStatus1.setImageDrawable(RsrcMngr.getImg("ic_flight_yellow"));
                    txtFlightStatus1.setText(
                            RsrcMngr.getStr("scheduled_txt")
                    );
                    break;
                default:
                    imgFightStatus1.setImageDrawable(RsrcMngr.getImg("ic_flight_yellow"));
                    txtFlightStatus1.setText(
                            RsrcMngr.getStr("scheduled_txt")
                    );
            }
        }
        //Flight Updated On
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat dateFormatter = new SimpleDateFormat("HH:mm");
        // Stamp of when the card was last drawn, as local HH:mm.
        txtFlightUpdatedOn1.setText(RsrcMngr.getStr("hm_updated_on") + dateFormatter.format(date));

        //Refresh Flight Data
        imgRefresh1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the coming detail response as manual so it does not reschedule the
                // two-minute timer, which keeps running; the id is read from flightTracker at tap
                // time.
                initTimerOnHold = true;
                flightDetailsPresenter1 = new FlightDetailsPresenterImpl(retrofit, flightTracker.trackedFlight1Id, currentUserDeviceLang, sharedPreferences.getString("deviceUserId", ""), MainFragment.this);
            }
        });

        imgLoadDetails1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured item is flagged as tracked before being handed to
                // FlightDetailsFragment with its direction.
                boolean isDeparture = item.ad.equals("P");
                item.isTracked = true;
                FlightDetailsFragment fragment = FlightDetailsFragment.newInstance(item, isDeparture);
                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.fragment_container, fragment)
                        .commit();
            }
        });


        rlTracking1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle follows current visibility; the flag is flipped separately for
                // renderTrackedFlight2 to read.
                expandCollapseTrackedFlight1();
                flight1_expanded = !flight1_expanded;
            }
        });

        // Tracked flights take the place of the search box and weather strip.
        mainFragmentLayoutSearch.setVisibility(View.GONE);
        mainFragmentLayoutWhether.setVisibility(View.GONE);

    }



    private void expandCollapseTrackedFlight1() {
        // State comes from the weather row: GONE means collapsed.
        boolean collapsed = rlTracking1Weather.getVisibility() == View.GONE;
        if (collapsed) {
            rlTracking1Weather.setVisibility(View.VISIBLE);
            rlFlight1Details.setVisibility(View.VISIBLE);
            imgLoadDetails1.setVisibility(View.VISIBLE);
            rlTracking1BodyBG.setBackground(RsrcMngr.getImg("bg_flight"));
            imgStroke1Flight1.setVisibility(View.VISIBLE);
            txtCarrierNumber1Inner.setVisibility(View.GONE);
            // Expanding reparses the date text as "dd MMMM yyyy" and writes it back with the
            // weekday; collapsing does the reverse. Text not in the expected form, such as "-",
            // throws ParseException, which is printed and leaves the text as it was.
            String date = txtFlightDate1.getText().toString();
            SimpleDateFormat formatter1=new SimpleDateFormat("EEEE, dd MMMM yyyy");
            SimpleDateFormat formatter=new SimpleDateFormat("dd MMMM yyyy");
            try {
                Date date_r = formatter.parse(date);
                txtFlightDate1.setText(formatter1.format(date_r));
                if(getScreenDimension() > 4.5){
                    txtFlightDate1.setTextSize(14);
                }else {
                    txtFlightDate1.setTextSize(12);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Expanded: no horizontal padding; collapsed: a 50-pixel inset on the date's left and
            // the right airport's right, in raw pixels.
            txtFlightDate1.setPadding(0,0,0,0);
            txtAirportRight1.setPadding(0,0,0,0);
            strokeVerticalInfo.setVisibility(View.VISIBLE);
        } else {
            rlTracking1Weather.setVisibility(View.GONE);
            rlFlight1Details.setVisibility(View.GONE);
            imgLoadDetails1.setVisibility(View.GONE);
            rlTracking1BodyBG.setBackground(RsrcMngr.getImg("bc_home_search_field_bg"));
            imgStroke1Flight1.setVisibility(View.GONE);
            txtCarrierNumber1Inner.setVisibility(View.VISIBLE);
            String date = txtFlightDate1.getText().toString();
            SimpleDateFormat formatter1=new SimpleDateFormat("dd MMMM yyyy");
            SimpleDateFormat formatter=new SimpleDateFormat("EEEE, dd MMMM yyyy");
            try {
                Date date_r = formatter.parse(date);
                txtFlightDate1.setText(formatter1.format(date_r));
                if(getScreenDimension() > 4.5){
                    txtFlightDate1.setTextSize(14);
                }else {
                    txtFlightDate1.setTextSize(12);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            txtFlightDate1.setPadding(50,0,0,0);
            txtAirportRight1.setPadding(0,0,50,0);
            strokeVerticalInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Gives card 1 its collapsed look without the date rewrite, padding change or
     * strokeVerticalInfo change made by the collapse branch of expandCollapseTrackedFlight1.
     */
    private void collapseTrackedFlight1() {
        rlTracking1Weather.setVisibility(View.GONE);
        rlFlight1Details.setVisibility(View.GONE);
        imgLoadDetails1.setVisibility(View.GONE);
        rlTracking1BodyBG.setBackground(RsrcMngr.getImg("bc_home_search_field_bg"));
        imgStroke1Flight1.setVisibility(View.GONE);
        txtCarrierNumber1Inner.setVisibility(View.VISIBLE);
    }

    /**
     * Physical screen diagonal in inches from pixel size over densityDpi. Example: 1080 × 1920 px
     * at 480 dpi gives 2.25 and 4.0 inches, so sqrt(5.0625 + 16) ≈ 4.59, above the 4.5 threshold,
     * which selects text size 14.
     */
    private double getScreenDimension() {
        DisplayMetrics dm = new DisplayMetrics();
        // getActivity must be non-null, so this works only while the fragment is attached.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int dens = dm.densityDpi;
        double wi = (double) width / (double) dens;
        double hi = (double) height / (double) dens;
        double x = Math.pow(wi, 2);
        double y = Math.pow(hi, 2);
        return Math.sqrt(x + y);
    }

    private void renderTrackedFlight2(final FlightDetailsModel flightDetailsModel) {
        // Same layout rules as card 1, except: no diverted-flight check, no weather captions, no
        // date text-size change, and the arrival gate label is the literal "Nastro".
        rlTracking2.setVisibility(View.VISIBLE);
        final TrackedFlightItem item = flightDetailsModel.flight;

        boolean isDeparture = item.ad.equals("P");
        //Airport Info
        if (isDeparture) {
            if (item.airportApt.iata == null) {
                txtAirportLeft2.setText("-");
            } else {
                txtAirportLeft2.setText(item.airportApt.iata);
            }

            if (item.airportRout.iata == null) {
                txtAirportRight2.setText("-");
            } else {
                txtAirportRight2.setText(item.airportRout.iata);
            }
        } else {
            if (item.airportApt.iata == null) {
                txtAirportRight2.setText("-");
            } else {
                txtAirportRight2.setText(item.airportApt.iata);
            }

            if (item.airportRout.iata == null) {
                txtAirportLeft2.setText("-");
            } else {
                txtAirportLeft2.setText(item.airportRout.iata);
            }
        }
        //Carrier Number
        if (item.carrier == null && item.number == null) {
            txtCarrierNumber2.setText("-");
        } else {
            txtCarrierNumber2.setText(item.carrier + item.number);
        }
        txtCarrierNumber2Inner.setText(txtCarrierNumber2.getText());
        //Flight Date

        if (item.scheduledTime == null) {
            txtFlightDate2.setText("-");
        } else {
            try {
                SimpleDateFormat scheduledTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HHmm");
                Date flightDate = scheduledTimeFormatter.parse(item.scheduledTime);
                SimpleDateFormat userFormatter = new SimpleDateFormat("EEEE, dd MMMM yyyy");
                double dimension = getScreenDimension();
                txtFlightDate2.setText(userFormatter.format(flightDate));
            } catch (Exception e) {
                txtFlightDate2.setText("-");
            }
        }
        //Terminal
        if (item.terminal == null) {
            txtFlightTerminal2.setText("-");
        } else {
            txtFlightTerminal2.setText(item.terminal);
        }
        if (isDeparture) {
            main_fragment_txt_gate2.setText(RsrcMngr.getStr("gate"));
            if (item.gate == null) {
                txtFlightGate2.setText("-");
            } else {
                txtFlightGate2.setText(item.gate);
            }
        } else {
            main_fragment_txt_gate2.setText("Nastro");
            if (item.nas == null) {
                txtFlightGate2.setText("-");
            } else {
                txtFlightGate2.setText(item.nas);
            }
        }

        //ScheduledTime
        SimpleDateFormat userFormatter = new SimpleDateFormat("HH:mm");
        if (item.scheduledTime == null) {
            txtFlightScheduledTime2.setText("-");
        } else {
            try {
                SimpleDateFormat scheduledTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HHmm");
                Date flightDate = scheduledTimeFormatter.parse(item.scheduledTime);
                txtFlightScheduledTime2.setText(userFormatter.format(flightDate));
            } catch (Exception e) {
                txtFlightScheduledTime2.setText("-");
            }
        }
        //EstimatedTime
        if (item.expectedTime == null) {
            txtFlightEstimatedTime2.setText("-");
        } else {
            try {
                SimpleDateFormat expectedTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HHmm");
                Date flightDate = expectedTimeFormatter.parse(item.expectedTime);
                txtFlightEstimatedTime2.setText(userFormatter.format(flightDate));
            } catch (Exception e) {
                txtFlightEstimatedTime2.setText("-");
            }
        }

        //Weather Info
        if (isDeparture) {
            if (flightDetailsModel.flight.airportApt != null && flightDetailsModel.flight.airportApt.locality != null
                    && !flightDetailsModel.flight.airportApt.locality.isEmpty()) {
                txtWeatherLeftCity2.setText(WordUtils.capitalizeString(flightDetailsModel.flight.airportApt.locality));
            } else {
                txtWeatherLeftCity2.setText("-");
            }
            if (flightDetailsModel.meteo.apt.temperature != null && !flightDetailsModel.meteo.apt.temperature.isEmpty()) {
                txtWeatherLeftTemprature2.setText(flightDetailsModel.meteo.apt.temperature + "°");
            } else {
                txtWeatherLeftTemprature2.setText(RsrcMngr.getStr("empty_txt_na"));
            }

            if (flightDetailsModel.meteo.apt.icon != null) {
                if (flightDetailsModel.meteo.apt.icon.equals("CLDY")) {
                    imgWeatherLeftIcon2.setImageDrawable(RsrcMngr.getImg("cldy"));
                } else if (flightDetailsModel.meteo.apt.icon.equals("MCLDY")) {
                    imgWeatherLeftIcon2.setImageDrawable(RsrcMngr.getImg("mcldy"));
                } else if (flightDetailsModel.meteo.apt.icon.equals("CLEAR")) {
                    imgWeatherLeftIcon2.setImageDrawable(RsrcMngr.getImg("clear"));
                } else {
                    imgWeatherLeftIcon2.setImageDrawable(RsrcMngr.getImg("ic_home_weather_icn"));
                }
            }
            if (flightDetailsModel.flight.airportRout != null && flightDetailsModel.flight.airportRout.locality != null
                    && !flightDetailsModel.flight.airportRout.locality.isEmpty()) {
                txtWeatherRightCity2.setText(WordUtils.capitalizeString(flightDetailsModel.flight.airportRout.locality));
            } else {
                txtWeatherRightCity2.setText("-");
            }

            if (flightDetailsModel.meteo.rout.temperature != null && !flightDetailsModel.meteo.rout.temperature.isEmpty()) {
                txtWeatherRightTemprature2.setText(flightDetailsModel.meteo.rout.temperature + "°");
            } else {
                txtWeatherRightTemprature2.setText(RsrcMngr.getStr("empty_txt_na"));
            }
            if (flightDetailsModel.meteo.rout.icon != null) {
                if (flightDetailsModel.meteo.rout.icon.equals("CLDY")) {
                    imgWeatherRightIcon2.setImageDrawable(RsrcMngr.getImg("cldy"));
                } else if (flightDetailsModel.meteo.rout.icon.equals("MCLDY")) {
                    imgWeatherRightIcon2.setImageDrawable(RsrcMngr.getImg("mcldy"));
                } else if (flightDetailsModel.meteo.rout.icon.equals("CLEAR")) {
                    imgWeatherRightIcon2.setImageDrawable(RsrcMngr.getImg("clear"));
                } else {
                    imgWeatherRightIcon2.setImageDrawable(RsrcMngr.getImg("ic_home_weather_icn"));
                }
            }

        } else {
            if (flightDetailsModel.flight.airportApt != null && flightDetailsModel.flight.airportApt.locality != null
                    && !flightDetailsModel.flight.airportApt.locality.isEmpty()) {
                txtWeatherRightCity2.setText(WordUtils.capitalizeString(flightDetailsModel.flight.airportApt.locality));
            } else {
                txtWeatherRightCity2.setText("-");
            }
            if (flightDetailsModel.meteo.apt.temperature != null && !flightDetailsModel.meteo.apt.temperature.isEmpty()) {
                txtWeatherRightTemprature2.setText(flightDetailsModel.meteo.apt.temperature + "°");
            } else {
                txtWeatherRightTemprature2.setText(RsrcMngr.getStr("empty_txt_na"));
            }

            if (flightDetailsModel.meteo.apt.icon != null) {
                if (flightDetailsModel.meteo.apt.icon.equals("CLDY")) {
                    imgWeatherRightIcon2.setImageDrawable(RsrcMngr.getImg("cldy"));
                } else if (flightDetailsModel.meteo.apt.icon.equals("MCLDY")) {
                    imgWeatherRightIcon2.setImageDrawable(RsrcMngr.getImg("mcldy"));
                } else if (flightDetailsModel.meteo.apt.icon.equals("CLEAR")) {
                    imgWeatherRightIcon2.setImageDrawable(RsrcMngr.getImg("clear"));
                } else {
                    imgWeatherRightIcon2.setImageDrawable(RsrcMngr.getImg("ic_home_weather_icn"));
                }
            }
            if (flightDetailsModel.flight.airportRout != null && flightDetailsModel.flight.airportRout.locality != null
                    && !flightDetailsModel.flight.airportRout.locality.isEmpty()) {
                txtWeatherLeftCity2.setText(WordUtils.capitalizeString(flightDetailsModel.flight.airportRout.locality));
            } else {
                txtWeatherLeftCity2.setText("-");
            }
            if (flightDetailsModel.meteo.rout.temperature != null && !flightDetailsModel.meteo.rout.temperature.isEmpty()) {
                txtWeatherLeftTemprature2.setText(flightDetailsModel.meteo.rout.temperature + "°");
            } else {
                txtWeatherLeftTemprature2.setText(RsrcMngr.getStr("empty_txt_na"));
            }
            if (flightDetailsModel.meteo.rout.icon != null) {
                if (flightDetailsModel.meteo.rout.icon.equals("CLDY")) {
                    imgWeatherLeftIcon2.setImageDrawable(RsrcMngr.getImg("cldy"));
                } else if (flightDetailsModel.meteo.rout.icon.equals("MCLDY")) {
                    imgWeatherLeftIcon2.setImageDrawable(RsrcMngr.getImg("mcldy"));
                } else if (flightDetailsModel.meteo.rout.icon.equals("CLEAR")) {
                    imgWeatherLeftIcon2.setImageDrawable(RsrcMngr.getImg("clear"));
                } else {
                    imgWeatherLeftIcon2.setImageDrawable(RsrcMngr.getImg("ic_home_weather_icn"));
                }
            }
        }
        //Flight Status
        txtFlightStatus2.setVisibility(View.VISIBLE);
        // With no diverted check, state alone decides icon and text; a blank state reaches
        // default, which gives the same result as card 1's explicit blank case.
        switch (item.state.toUpperCase().trim()) {
            case "SCHEDULED":
                imgFightStatus2.setImageDrawable(RsrcMngr.getImg("ic_flight_yellow"));
                if (item.ad.equals("P")) {
                    if (item.gate == null && item.gateAssignmentHour != null) {
                        txtFlightStatus2.setText(
                                RsrcMngr.getStr("hm_gate_available_at") +
                                        DateUtils.formatDate(item.gateAssignmentHour, "HH:mm", "HHmm", local)
                        );
                    } else {
                        txtFlightStatus2.setText(RsrcMngr.getStr("scheduled_txt"));
                    }
                } else if (item.ad.equals("A")) {
                    txtFlightStatus2.setText(RsrcMngr.getStr("scheduled_txt"));
                }
                break;
            case "BOARDING":
                imgFightStatus2.setImageDrawable(RsrcMngr.getImg("ic_flight_green"));
                txtFlightStatus2.setText(
                        getString(R.string.hm_boarding, item.gate != null ? item.gate : "-")
                );
                break;
            case "LANDED":
                imgFightStatus2.setImageDrawable(RsrcMngr.getImg("count_bg_dark"));
                txtFlightStatus2.setText(
                        RsrcMngr.getStr("hm_landed")
                );
                break;
            case "ARRIVAL":
                imgFightStatus2.setImageDrawable(RsrcMngr.getImg("ic_flight_yellow"));
                txtFlightStatus2.setText(
                        RsrcMngr.getStr("hm_arriving")
                );
                break;
            case "DEPARTED":
                imgFightStatus2.setImageDrawable(RsrcMngr.getImg("count_bg_dark"));
                txtFlightStatus2.setText(
                        RsrcMngr.getStr("hm_departed")
                );
                break;
            case "CANCELLED":
                imgFightStatus2.setImageDrawable(RsrcMngr.getImg("ic_flight_red"));
                txtFlightStatus2.setText(
                        RsrcMngr.getStr("hm_canceled")
                );
                break;
            case "BOARDING CANCELLED":
                imgFightStatus2.setImageDrawable(RsrcMngr.getImg("ic_flight_red"));
                txtFlightStatus2.setText(
                        RsrcMngr.getStr("hm_boarding_canceled")
                );
                break;
            default:
                imgFightStatus2.setImageDrawable(RsrcMngr.getImg("ic_flight_yellow"));
                txtFlightStatus2.setText(
                        RsrcMngr.getStr("scheduled_txt")
                );
        }
        //Flight Updated On
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat dateFormatter = new SimpleDateFormat("HH:mm");
        txtFlightUpdatedOn2.setText(RsrcMngr.getStr("hm_updated_on") + dateFormatter.format(date));
        imgRefresh2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same manual refresh as card 1, for trackedFlight2Id.
                initTimerOnHold = true;
                flightDetailsPresenter2 = new FlightDetailsPresenterImpl(retrofit, flightTracker.trackedFlight2Id, currentUserDeviceLang, sharedPreferences.getString("deviceUserId", ""), MainFragment.this);
            }
        });

        imgLoadDetails2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isDeparture = item.ad.equals("P");
                item.isTracked = true;
                FlightDetailsFragment fragment = FlightDetailsFragment.newInstance(item, isDeparture);
                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.fragment_container, fragment)
                        .commit();
            }
        });
        rlTracking2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expandCollapseTrackedFlight2();
                flight2_expanded = !flight2_expanded;
            }
        });

        // Card 2 is drawn last, so it also collapses whichever cards the user has not expanded; a
        // card 1 response alone never collapses card 1.
        mainFragmentLayoutSearch.setVisibility(View.GONE);
        mainFragmentLayoutWhether.setVisibility(View.GONE);
        if(!flight1_expanded){
            collapseTrackedFlight1();
        }
        if(!flight2_expanded){
            collapseTrackedFlight2();
        }

    }

    private void expandCollapseTrackedFlight2() {
        // Same visibility toggle as card 1, without the date and padding changes.
        boolean collapsed = rlTracking2Weather.getVisibility() == View.GONE;
        if (collapsed) {
            rlTracking2Weather.setVisibility(View.VISIBLE);
            rlFlight2Details.setVisibility(View.VISIBLE);
            imgLoadDetails2.setVisibility(View.VISIBLE);
            rlTracking2BodyBG.setBackground(RsrcMngr.getImg("bg_flight"));
            imgStroke1Flight2.setVisibility(View.VISIBLE);
            txtCarrierNumber2Inner.setVisibility(View.GONE);
        } else {
            rlTracking2Weather.setVisibility(View.GONE);
            rlFlight2Details.setVisibility(View.GONE);
            imgLoadDetails2.setVisibility(View.GONE);
            rlTracking2BodyBG.setBackground(RsrcMngr.getImg("bc_home_search_field_bg"));
            imgStroke1Flight2.setVisibility(View.GONE);
            txtCarrierNumber2Inner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gives card 2 its collapsed look unconditionally.
     */
    private void collapseTrackedFlight2() {
        rlTracking2Weather.setVisibility(View.GONE);
        rlFlight2Details.setVisibility(View.GONE);
        imgLoadDetails2.setVisibility(View.GONE);
        rlTracking2BodyBG.setBackground(RsrcMngr.getImg("bc_home_search_field_bg"));
        imgStroke1Flight2.setVisibility(View.GONE);
        txtCarrierNumber2Inner.setVisibility(View.VISIBLE);
    }

    /*
    ///////////////////////////////////////////////////////////////////////////////////////
    //  Utils Methods
    ///////////////////////////////////////////////////////////////////////////////////////
    */

    private String getWeatherParamCode() {

        // CIA maps to "LIRA"; every other airport, the default FCO included, maps to "LIRF".
        return sharedPreferences.getString("DEFAULT_AIRPORT", "FCO").equals("CIA") ? "LIRA" : "LIRF";
    }

    private void handleSearchBallonPresence() {
        // 0 means no stamp has been stored yet, and then the balloon is hidden.
        long lastSearchDate = sharedPreferences.getLong("LAST_SEARCH_USE_DATE", 0);
        if (lastSearchDate == 0) {
            rlSearchBallon.setVisibility(View.GONE);

        } else {
            Calendar c = Calendar.getInstance();
            long mills = c.getTimeInMillis();
            long dif = mills - lastSearchDate;
            // Hidden once the stamp is more than two days old (172800000 ms); within two days it
            // keeps the visibility set in the layout.
            if (dif > 172800000) {
                rlSearchBallon.setVisibility(View.GONE);
            }
        }
        // The tap handler is attached only while the balloon is visible and opens the manual
        // departure search.
        if (rlSearchBallon.getVisibility() == View.VISIBLE) {
            rlSearchBallon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fragment_container, ManualFlightSearchFragment.newInstance(false, sharedPreferences.getString("DEFAULT_AIRPORT", "FCO"), "P")).addToBackStack(null)
                            .commit();
                }
            });
        }
    }

    private void updateLastAppUseDate() {
        // Stamps the current time in ms; handleSearchBallonPresence reads it on the next view
        // creation.
        sharedPreferences.edit().putLong("LAST_SEARCH_USE_DATE", Calendar.getInstance().getTimeInMillis()).apply();
    }

    private void handleRecommendationSliderArrowEvents(View v) {

        // Left arrow steps back one page with a smooth scroll, unless the pager is already on page
        // 0.
        if (v.getId() == R.id.left_arrow_img) {

            if (pagerRecommendationSlider.getCurrentItem() > 0) {

                pagerRecommendationSlider.setCurrentItem(pagerRecommendationSlider.getCurrentItem() - 1, true);
            }
        } else if (v.getId() == R.id.right_arrow_img) {

            if (pagerRecommendationSlider.getCurrentItem() < pagerRecommendationSlider.getRight()) {

                // Right arrow steps forward one page with a smooth scroll.
                pagerRecommendationSlider.setCurrentItem(pagerRecommendationSlider.getCurrentItem() + 1, true);
            }
        }
    }

    private void handleRecommendationSliderArrowVisibility() {
        left_arrow_img.setVisibility(View.INVISIBLE);
        right_arrow_img.setVisibility(View.INVISIBLE);
        int currentIndex = pagerRecommendationSlider.getCurrentItem();
        // Index of the last page: with 3 pages it is 2.
        int lastSliderIndex = pagerRecommendationSlider.getAdapter().getCount() - 1;
        if (currentIndex == 0) {
            left_arrow_img.setVisibility(View.INVISIBLE);
        }
        if (currentIndex == lastSliderIndex) {
            right_arrow_img.setVisibility(View.INVISIBLE);

        }
    }

    private void showUserDeviceIDAlert() {
        // Shows the cached device user id in a dialog whose OK button only closes it.
        new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme)
                .setTitle("User Device ID for Testing")
                .setMessage(currentUserdeviceId)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }
    /*
    ///////////////////////////////////////////////////////////////////////////////////////
    //  END> Utils Methods
    ///////////////////////////////////////////////////////////////////////////////////////
    */

    private class FlightTracker {
        /**
         * Ids of the first and second tracked flights as strings; updateView sends a detail
         * response to card 1 only when its id equals trackedFlight1Id.
         */
        public String trackedFlight1Id;
        public String trackedFlight2Id;

        /**
         * Both start empty; callTrackedFlightsDetails sets the second only when two flights are
         * tracked.
         */
        FlightTracker() {
            trackedFlight1Id = "";
            trackedFlight2Id = "";
        }
    }

    /**
     * Body is empty; the camera requests in this class go through ActivityCompat with the host
     * activity, so their results are delivered to the activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }
}
