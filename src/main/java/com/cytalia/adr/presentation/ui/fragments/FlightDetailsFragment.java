/*
 * Shows the live details of one flight handed in through newInstance: route, times, terminal,
 * check-in, gate, boarding area, temperatures, code-shared numbers and a tiled map with markers
 * for the gate, check-in and nas points. onCreateView binds views, wires click handlers, starts a
 * FlightDetailsPresenterImpl for the flight id and sets up the child map fragment. That presenter
 * answers through showLoading, showConnectionError and updateView, and updateView stores the
 * FlightDetailsModel, fills the screen via bindData, then asks TrackedFlightsPresenterImpl whether
 * the user already follows the flight. Following or unfollowing goes through
 * TrackFlightPresenterImpl, whose String reply comes back to updateView, while popup choices
 * return through onDialogItemSelected.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.domain.controllers.communicator.FlightDetailsCommunicator;
import com.cytalia.adr.domain.models.FlightDetailsModel;
import com.cytalia.adr.domain.models.TrackedFlightItem;
import com.cytalia.adr.presentation.notifications.NotificationUtil;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.impl.flight.FlightDetailsPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.flight.TrackFlightPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.flight.TrackedFlightsPresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.adapters.FlightCodeAdapter;
import com.cytalia.adr.presentation.utils.DateUtils;
import com.cytalia.adr.presentation.utils.ErrorHandler;
import com.cytalia.adr.presentation.utils.IconsUtils;
import com.cytalia.adr.presentation.utils.MyUrlTileProvider;
import com.cytalia.adr.presentation.utils.PhoneUtil;
import com.cytalia.adr.presentation.utils.PopupNoLocation;
import com.cytalia.adr.presentation.utils.SendUtils;
import com.cytalia.adr.presentation.utils.WordUtils;

import java.util.ArrayList;

import javax.inject.Inject;

import org.piwik.sdk.TrackHelper;

import retrofit2.Retrofit;

/**
 * Acts as the presenter callback for every presenter it builds, as the communicator for the
 * code-share adapter, as the toolbar styler and as the target that popup dialogs report selections
 * to.
 */
public class FlightDetailsFragment extends Fragment implements FlightDetailsCommunicator, ActionBar, MainPresenter.PresenterCallBack, PopupOverDialogFragment.DialogItemSelected {
    /**
     * Action ids that the tracking popup (id 1002) delivers as objects[1]; onDialogItemSelected
     * matches them, and no case there handles the value 3.
     */
    private static final int SEARCH_ANOTHER_FLIGHT_BY_QR_TO_LINK = 0;
    private static final int DISPLAY_INFO_PAGE_FOR_TRAINS = 2;
    private static final int SEARCH_FLIGHT_BY_CERTAIN_CRITERIA = 1;
    private static final String TAG = FlightDetailsFragment.class.getName();
    private static final int CANCEL = 4;
    /**
     * Holds the map delivered to this instance's own map fragment.
     */
    private GoogleMap mMap;
    /**
     * Popup ids passed to PopupOverDialogFragment and returned as objects[0], so
     * onDialogItemSelected can tell which popup a choice came from; 1002 is used as a literal for
     * the tracking popup.
     */
    private static final int DEPARTURE_POPUP_ID = 2001;
    private static final int CONTACT_PHONE_POPUP_ID = 1001;
    private static final int ARRIVAL_POPUP_ID = 2002;
    /**
     * Static flag shared across instances: when set, the next tracked-flights reply marks this
     * flight as tracked and clears the flag, so it takes effect once.
     */
    public static boolean flightAutoTrackedbyScanner = false;
    @BindView(R.id.flight_fragment_txt_airport_from)
    TextView flightFragmentTxtAirportFrom;
    @BindView(R.id.flight_fragment_recycler_view_code_shared)
    RecyclerView flightRecyclerCodeShared;
    @BindView(R.id.flight_fragment_txt_original_airport)
    TextView flightFragmentTxtOriginalAirport;
    @BindView(R.id.flight_fragment_txt_airport_to)
    TextView flightFragmentTxtAirportTo;
    @BindView(R.id.flight_fragment_txt_destination_airport)
    TextView flightFragmentTxtDestinationAirport;
    @BindView(R.id.flight_fragment_txt_whether_airports_town_form)
    TextView flight_fragment_txt_whether_airports_town_form;
    @BindView(R.id.flight_fragment_txt_whether_airports_town_to)
    TextView flight_fragment_txt_whether_airports_town_to;
    @BindView(R.id.flight_fragment_txt_estimated_time)
    TextView lblEstimatedvsActualTime;
    @BindView(R.id.flight_fragment_txt_estimated_time2)
    TextView lblEstimatedvsActualTime2;
    @BindView(R.id.flight_fragment_txt_whether_airports_temperature_from)
    TextView temperatureDeparture;
    @BindView(R.id.flight_fragment_txt_whether_airports_temperature_to)
    TextView temperatureArrival;
    @BindView(R.id.flight_fragment_img_whether_airports_icon_to)
    ImageView temperatureArrivalICon;
    @BindView(R.id.flight_fragment_img_whether_airports_icon_form)
    ImageView temperatureDepartureIcon;
    @BindView(R.id.flight_fragment_img_yello_icon)
    ImageView flightFragmentImgYelloIcon;
    @BindView(R.id.flight_fragment_txt_flight_date)
    TextView flightFragmentTxtFlightDate;
    @BindView(R.id.flight_fragment_img_track)
    ImageView flightFragmentImgTrack;
    @BindView(R.id.flight_fragment_txt_track)
    TextView flightFragmentTxtTrack;
    @BindView(R.id.go_to_nas_btn)
    Button nasBtn;
    @BindView(R.id.map_container_linear)
    LinearLayout map_container_linear;
    @BindView(R.id.flight_fragment_img_flight_up)
    ImageView flightFragmentImgFlightUp;
    @BindView(R.id.flight_fragment_txt_time_value)
    TextView flightFragmentTxtTimeValue;
    @BindView(R.id.flight_fragment_txt_time_value2)
    TextView flightFragmentTxtTimeValue2;
    @BindView(R.id.flight_fragment_txt_terminal_value)
    TextView flightFragmentTxtTerminalValue;
    @BindView(R.id.flight_fragment_txt_terminal_value2)
    TextView flightFragmentTxtTerminalValue2;
    @BindView(R.id.flight_fragment_txt_estimated_time_value)
    TextView flightFragmentTxtEstimatedTimeValue;
    @BindView(R.id.flight_fragment_txt_estimated_time_value2)
    TextView flightFragmentTxtEstimatedTimeValue2;
    @BindView(R.id.flight_fragment_txt_check_in_value)
    TextView flightFragmentTxtCheckInValue;
    @BindView(R.id.flight_fragment_txt_nastro_value)
    TextView flightFragmentTxtNastroValue;
    @BindView(R.id.flight_fragment_txt_area_value)
    TextView flightFragmentTxtareaValue;
    @BindView(R.id.flight_fragment_txt_gate)
    TextView flightFragmentTxtGate;
    @BindView(R.id.flight_fragment_txt_area_gate)
    TextView flightFragmentTxtAreaGate;
    @BindView(R.id.flight_fragment_txt_updated_to)
    TextView flightFragmentTxtUpdatedTo;
    @BindView(R.id.flight_fragment_txt_message)
    TextView flightFragmentTxtMessage;
    @BindView(R.id.flight_fragment_layout_share)
    RelativeLayout flightFragmentLayoutShare;
    @BindView(R.id.flight_fragment_layout_track)
    RelativeLayout flightFragmentLayoutTrack;

    @BindView(R.id.flight_fragment_layout_flight_details_map)
    LinearLayout flightBtnFollow;
    @BindView(R.id.flight_fragment_layout_gate)
    RelativeLayout flightLayoutGate;
    @BindView(R.id.flight_fragment_layout_area)
    RelativeLayout flightLayoutArea;
    @BindView(R.id.flight_fragment_txt_boarding)
    TextView flightTxtBoarding;
    @BindView(R.id.flight_fragment_img_refresh_icon)
    ImageView flightRefreshDetails;
    @BindView(R.id.flight_fragment_img_arrow)
    ImageView flightImgArrow;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.go_to_gate_btn)
    Button gateBtn;
    @BindView(R.id.go_to_check_in_btn1)
    Button checkInBtn;
    @BindView(R.id.flight_fragment_layout_contacts)
    RelativeLayout flightFragmentLayoutContacts;
    @BindView(R.id.flight_fragment_layout_details)
    LinearLayout flightFragmentLayoutDetails;
    @BindView(R.id.flight_fragment_layout_header)
    RelativeLayout flightFragmentLayoutHeader;
    @BindView(R.id.flight_fragment_layout_icons)
    LinearLayout flightFragmentLayoutIcons;
    /**
     * Starts as resource keys; showTrackFlightPopupDialog replaces each entry with its localized
     * text in place the first time the tracking popup is built.
     */
    @BindArray(R.array.tack_Flight_popupover_list)
    protected String[] trackFlightPopoverList;
    /**
     * Element 0 is overwritten with a carrier-specific option text when the contact popup is first
     * built.
     */
    @BindArray(R.array.phoneContactPopupOptions)
    protected String[] phoneContactPopupOptions;
    @BindArray(R.array.navigationConfirmationPopupOptions)
    protected String[] navigationConfirmationPopupOptions;
    @BindView(R.id.flight_details_retry_btn)
    Button btnRetry;
    @BindView(R.id.flight_details_server_error)
    LinearLayout lvServerError;
    /**
     * Header colour read by showGradiant.
     */
    @BindColor(R.color.colorPrimaryBlue)
    int startColor;
    @BindColor(R.color.endGrediantBlue)
    int endColor;
    @BindView(R.id.view_gate_departial)
    RelativeLayout viewGateDepartial;
    @BindView(R.id.view_gate_arrival)
    RelativeLayout viewGateArrival;
    @BindView(R.id.view_time_departial)
    RelativeLayout viewTimeDepartail;
    @BindView(R.id.view_time_arrival)
    RelativeLayout viewTimeArrival;
    @BindView(R.id.flight_fragment_layout_flight_details_map_container)
    FrameLayout mapContainer;
    @BindView(R.id.flight_fragment_layout_main)
    RelativeLayout flightFragmentLayoutMain;
    @BindView(R.id.flight_details_nasted)
    NestedScrollView nvDetails;
    @BindView(R.id.separator1)
    ImageView separator;
    ArrayList<TrackedFlightItem> trackedFlights;
    /**
     * Null until the first successful updateView; the share, track, contacts and map buttons
     * dereference it, which is why onCreateView disables or hides those controls until data
     * arrives.
     */
    FlightDetailsModel flightDetailsModel;
    /**
     * Flight item taken from the arguments; its id drives every details request and its isTracked
     * value seeds the follow state.
     */
    TrackedFlightItem flight;
    /**
     * Current follow state; passed to trackFlight and flipped on every String reply from the
     * tracking presenter.
     */
    Boolean isTracked = false;
    FlightCodeAdapter flightCodeAdapter;
    ArrayList<FlightDetailsModel.SharedFlights> codeList;
    /**
     * Chooses the departure or arrival layout variant and which map buttons may appear.
     */
    Boolean isDeparture;
    /**
     * Created once by initMap and kept for the fragment's lifetime, so a second initMap call only
     * re-requests the map.
     */
    private WorkaroundMapFragment supportMapFragment;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Each popup is built lazily on first use and then reused, so its arguments keep the values
     * from that first build.
     */
    private PopupOverDialogFragment popupOverDialogFragment;
    private PopupOverDialogFragment popupOverContactDialogFragment;
    private PopupOverDialogFragment popupDepartialNavigationConfirmation;
    private PopupOverDialogFragment popupArrivalNavigationConfirmation;
    /**
     * Holds only the latest presenter; refresh and track clicks replace it, and onDestroy tears
     * down whichever one is current.
     */
    MainPresenter mainPresenter;
    /**
     * Child fragment manager of this fragment, used for the map fragment and the arrival popup.
     */
    private FragmentManager fm;
    private TrackedFlightsPresenterImpl trackedFlightsPresenter;
    private Unbinder unbinder;
    AppCompatActivity activity;
    @Inject
    Retrofit retrofit;
    @Inject
    SharedPreferences sharedPreferences;
    /**
     * Elapsed-realtime timestamp of the last accepted share tap, used to drop repeated taps.
     */
    private long mLastClickTimeShare = 0;
    /**
     * Camera centre at zoom 14 applied each time the map becomes ready, before any POI moves it.
     */
    private LatLng lastCenter = new LatLng(41.795079, 12.255668);
    /**
     * Language preference, default "IT", used when formatting the gate assignment hour.
     */
    private String local;
    /**
     * Id of another flight to link when following; 0 when the fragment was created without one,
     * since Bundle.getLong defaults to 0.
     */
    private long flightToLink = 0;

    /**
     * Packs the flight item and direction flag into the arguments that onCreate and updateView
     * read back.
     */
    public static FlightDetailsFragment newInstance(TrackedFlightItem trackedFlightItem, boolean isDeparture) {
        FlightDetailsFragment fragment = new FlightDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("FLIGHT_DETAILS", trackedFlightItem);
        bundle.putBoolean("IS_DEPARTURE", isDeparture);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the two-argument factory, plus the id that trackFlight sends as the flight to link
     * when the user follows this one.
     */
    public static FlightDetailsFragment newInstance(TrackedFlightItem trackedFlightItem, boolean isDeparture, long flightToLink) {
        FlightDetailsFragment fragment = new FlightDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("FLIGHT_DETAILS", trackedFlightItem);
        bundle.putBoolean("IS_DEPARTURE", isDeparture);
        bundle.putLong("flightIDToLink", flightToLink);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        activity = (AppCompatActivity) getActivity();
        fm = getChildFragmentManager();
        codeList = new ArrayList<>();
        flight = (TrackedFlightItem) getArguments().getSerializable("FLIGHT_DETAILS");
        isDeparture = getArguments().getBoolean("IS_DEPARTURE");
        flightToLink = getArguments().getLong("flightIDToLink");
        // Records a screen view with the application's analytics tracker.
        TrackHelper.track().screen("/screen/Flight Details").title("screen/Flight Details")
                .with(((ADRApp) activity.getApplication()).getTracker());
    }

    /**
     * Device user id from preferences; filled in onCreateView and sent with the tracked-flights
     * request and the tracking popup.
     */
    String currentUserdeviceId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmen_flight_details, container, false);
        unbinder = ButterKnife.bind(this, view);
        ((ADRApp) activity.getApplication()).getApiComponent().inject(this);
        currentUserdeviceId = sharedPreferences.getString("deviceUserId", "");
        // Language falls back to "IT" when no preference is stored.
        local = sharedPreferences.getString("language", "IT");
        mLayoutManager = new LinearLayoutManager(this.getActivity());
        flightRecyclerCodeShared.setLayoutManager(mLayoutManager);

        lvServerError.setVisibility(View.GONE);
        // Detaching and re-attaching this fragment destroys and recreates its view, so
        // onCreateView runs again and issues a fresh details request.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFragmentManager().beginTransaction().detach(FlightDetailsFragment.this).attach(FlightDetailsFragment.this).commit();
            }
        });

        flightCodeAdapter = new FlightCodeAdapter(FlightDetailsFragment.this, getActivity());
        flightRecyclerCodeShared.setAdapter(flightCodeAdapter);
        // The list sits inside the NestedScrollView, so its own nested scrolling is turned off and
        // the outer view scrolls it.
        flightRecyclerCodeShared.setNestedScrollingEnabled(false);
        // These controls act on flightDetailsModel, so they stay disabled until updateView enables
        // them after data arrives.
        flightBtnFollow.setEnabled(false);
        flightImgArrow.setEnabled(false);
        flightRefreshDetails.setEnabled(false);
        flightFragmentLayoutShare.setEnabled(false);
        flightFragmentLayoutTrack.setEnabled(false);

        // Only one gate block and one time block are shown, chosen by direction.
        if (isDeparture) {
            viewGateDepartial.setVisibility(View.VISIBLE);
            viewGateArrival.setVisibility(View.GONE);
            viewTimeDepartail.setVisibility(View.VISIBLE);
            viewTimeArrival.setVisibility(View.GONE);

        } else {
            viewGateDepartial.setVisibility(View.GONE);
            viewGateArrival.setVisibility(View.VISIBLE);
            viewTimeDepartail.setVisibility(View.GONE);
            viewTimeArrival.setVisibility(View.VISIBLE);
        }


        // Toggles the gate, boarding-area and boarding label rows together, using the gate row's
        // visibility as the current state.
        flightBtnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flightLayoutGate.getVisibility() == View.VISIBLE) {
                    flightLayoutGate.setVisibility(View.GONE);
                    flightLayoutArea.setVisibility(View.GONE);
                    flightTxtBoarding.setVisibility(View.GONE);

                } else {
                    flightLayoutGate.setVisibility(View.VISIBLE);
                    flightLayoutArea.setVisibility(View.VISIBLE);
                    flightTxtBoarding.setVisibility(View.VISIBLE);
                }
            }
        });

        // Builds a new details presenter with this fragment as callback; the reply comes back
        // through updateView or showConnectionError like the first load.
        flightRefreshDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flight != null) {
                    mainPresenter = new FlightDetailsPresenterImpl(retrofit, String.valueOf(flight.id), sharedPreferences.getString("language", "IT"), sharedPreferences.getString("deviceUserId", ""), FlightDetailsFragment.this);
                }
            }
        });

        flightImgArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow's selected state flips in step with the code-share list's visibility.
                flightImgArrow.setSelected(!flightImgArrow.isSelected()); // toggle
                if (flightRecyclerCodeShared.getVisibility() == View.GONE) {
                    flightRecyclerCodeShared.setVisibility(View.VISIBLE);
                } else {
                    flightRecyclerCodeShared.setVisibility(View.GONE);
                }
            }
        });

        flightFragmentLayoutShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops taps closer than 1000 ms: a tap at 5000 ms is accepted, one at 5400 ms is
                // ignored, and one at 6100 ms is accepted again.
                if (SystemClock.elapsedRealtime() - mLastClickTimeShare < 1000) {
                    return;
                }
                mLastClickTimeShare = SystemClock.elapsedRealtime();
                // Builds the share text from the loaded model: for ad "P" apt is the departure
                // airport and the scheduled time is used; otherwise the two airports swap and the
                // expected time is used.
                SendUtils.shareString(RsrcMngr.getStr("flight_number_str") + " : " + flightDetailsModel.flight.carrier + flightDetailsModel.flight.number
                        + "\n" + RsrcMngr.getStr("departure_airport") + " : " + (flightDetailsModel.flight.ad.equals("P") ? flightDetailsModel.flight.airportApt.name : flightDetailsModel.flight.airportRout.name)
                        + "\n" + RsrcMngr.getStr("destination_airport") + " : " + (flightDetailsModel.flight.ad.equals("P") ? flightDetailsModel.flight.airportRout.name : flightDetailsModel.flight.airportApt.name) + "\n"
                        + (flightDetailsModel.flight.ad.equals("P") ? RsrcMngr.getStr("departure_time") + " : " + DateUtils.formatDate(flightDetailsModel.flight.scheduledTime, "HH:mm", "yyyy-MM-dd HHmm", sharedPreferences.getString("language", "IT")) : RsrcMngr.getStr("arrival_time") + " : " + DateUtils.formatDate(flightDetailsModel.flight.expectedTime, "HH:mm", "yyyy-MM-dd HHmm", sharedPreferences.getString("language", "IT"))), RsrcMngr.getStr("flight_details_str"), activity);
            }
        });


        // Chooses the header icon for take-off or landing from the direction flag.
        if (isDeparture != null) {
            if (isDeparture) {
                flightFragmentImgFlightUp.setImageDrawable(RsrcMngr.getImg("flight_up"));
            } else {
                flightFragmentImgFlightUp.setImageDrawable(RsrcMngr.getImg("plain_landing"));
            }
        }
        flightFragmentLayoutContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The contact popup opens only when both carrier name and phone number exist, so
                // the call action in onDialogItemSelected always has a number to use.
                if (null != flightDetailsModel.flight.carrierName && null != flightDetailsModel.flight.carrierPhoneNumber) {
                    showPhoneContactPopup(flightDetailsModel);
                }

            }
        });

        flightFragmentLayoutTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current follow state, so a tracked flight is removed and an untracked
                // one is followed.
                trackFlight(isTracked, flightToLink);

            }
        });

        currentUserdeviceId = sharedPreferences.getString("deviceUserId", "");


        // Hides the details and map buttons while the first request runs.
        showLoading(true);
        // Without a flight argument there is nothing to request, so the loader is hidden and the
        // no-data error view replaces the details.
        if (flight != null) {
            mainPresenter = new FlightDetailsPresenterImpl(retrofit, String.valueOf(flight.id), sharedPreferences.getString("language", "IT"), sharedPreferences.getString("deviceUserId", ""), FlightDetailsFragment.this);
        } else {
            showLoading(false);

            ErrorHandler.handleNoDataAvailableError(new NullPointerException("flight not found:"), activity,
                    "flight not found:", false, false, lvServerError, nvDetails);
        }

        // Set up after the request starts; markers are added in bindData only if the map is
        // already ready at that time.
        initMap();

        // For a flight that is part of a transit a confirmation popup comes first; otherwise the
        // gate point is shown directly when it exists.
        gateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (flightDetailsModel.isPartOfTransit) {
                    showDepartureNavigationConfirmationPopup(flightDetailsModel);

                } else {

                    if (flightDetailsModel.poiRef.gatePoi != null) {

                        // Opens the gate point in a location dialog hosted by MainActivity, so
                        // this fragment must sit in that activity.
                        PopupNoLocation popupNoLocation = new PopupNoLocation(1, flightDetailsModel.poiRef.gatePoi.attributes.ID, 1, "1", flightDetailsModel.poiRef.gatePoi);
                        popupNoLocation.showAlertDialog((MainActivity) getActivity());
                    }


                }

            }
        });
        // Opens the check-in point in the same kind of location dialog when the model has one.
        checkInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flightDetailsModel.poiRef.checkInPoi != null) {

                    PopupNoLocation popupNoLocation = new PopupNoLocation(1, flightDetailsModel.poiRef.checkInPoi.attributes.ID, 1, "1", flightDetailsModel.poiRef.checkInPoi);
                    popupNoLocation.showAlertDialog((MainActivity) getActivity());
                }
            }
        });

        // Opens the nas point in the same kind of location dialog when the model has one.
        nasBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (flightDetailsModel.poiRef.nasPoi != null) {

                    PopupNoLocation popupNoLocation = new PopupNoLocation(1, flightDetailsModel.poiRef.nasPoi.attributes.ID, 1, "1", flightDetailsModel.poiRef.nasPoi);
                    popupNoLocation.showAlertDialog((MainActivity) getActivity());
                }
            }
        });

        actionBar();
        // Lets RsrcMngr apply its localized resources to the inflated view tree after all bindings
        // are in place.
        RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources((ViewGroup) view);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem item = menu.findItem(R.id.action_menu_drawer);
        item.setVisible(false);

    }

    /**
     * Builds an ARRIVAL_POPUP_ID confirmation with the landing icon and the footer flag on its
     * first call and shows it on the child fragment manager; choice 0 opens the nas point in
     * onDialogItemSelected.
     */
    private void showArrivalNavigationConfirmationPopup(FlightDetailsModel flightDetailsModel) {

        if (popupArrivalNavigationConfirmation == null) {
            String title = RsrcMngr.getStr("navigation_confirm_arrival_popup_title");
            popupDepartialNavigationConfirmation = new PopupOverDialogFragment(ARRIVAL_POPUP_ID);
            popupDepartialNavigationConfirmation.setTargetFragment(FlightDetailsFragment.this, 300);
            Bundle args = new Bundle();
            args.putString("popup_title", title);
            args.putInt("popup_icon_id", R.drawable.flight_land_pop_icon);
            args.putStringArray("categories_list", navigationConfirmationPopupOptions);
            args.putBoolean("showFooterTrack", true);
            popupDepartialNavigationConfirmation.setArguments(args);
        }
        popupDepartialNavigationConfirmation.show(fm, "");
    }

    /**
     * Built once with the take-off icon and the navigation options and shown on the activity's
     * manager; choice 0 returns as DEPARTURE_POPUP_ID and opens the gate point.
     */
    private void showDepartureNavigationConfirmationPopup(FlightDetailsModel flightDetailsModel) {

        if (popupDepartialNavigationConfirmation == null) {
            String title = RsrcMngr.getStr("navigation_confirm_departial_popup_title");
            popupDepartialNavigationConfirmation = new PopupOverDialogFragment(DEPARTURE_POPUP_ID);
            popupDepartialNavigationConfirmation.setTargetFragment(FlightDetailsFragment.this, 300);
            Bundle args = new Bundle();
            args.putString("popup_title", title);
            args.putInt("popup_icon_id", R.drawable.flight_take_off_pop_icon);
            args.putStringArray("categories_list", navigationConfirmationPopupOptions);
            popupDepartialNavigationConfirmation.setArguments(args);
        }

        popupDepartialNavigationConfirmation.show(activity.getSupportFragmentManager(), "");
    }

    /**
     * Title and first option embed the carrier name at first build; option 0 then calls the
     * carrier and option 1 closes the popup.
     */
    private void showPhoneContactPopup(FlightDetailsModel flightDetailsModel) {
        if (popupOverContactDialogFragment == null) {
            popupOverContactDialogFragment = new PopupOverDialogFragment(CONTACT_PHONE_POPUP_ID);
            popupOverContactDialogFragment.setTargetFragment(FlightDetailsFragment.this, 300);
            Bundle args = new Bundle();
            args.putString("popup_title", getString(R.string.contact_phone_popup_title, flightDetailsModel.flight.carrierName));
            args.putString("popup_header", RsrcMngr.getStr("contacts_title") );
            args.putInt("popup_icon_id", 0);
            // Mutates the bound array itself, so the carrier-specific text stays in it for this
            // instance.
            phoneContactPopupOptions[0] = getString(R.string.contact_phone_popup_option1, flightDetailsModel.flight.carrierName);
            args.putStringArray("categories_list", phoneContactPopupOptions);
            popupOverContactDialogFragment.setArguments(args);

        }
        popupOverContactDialogFragment.show(activity.getSupportFragmentManager(), "");
    }

    /**
     * Departure shows gate and check-in buttons and never nas; arrival shows only nas. The show
     * flag picks VISIBLE or GONE for the buttons allowed in that direction.
     */
    private void showMapButtons(Boolean isDeparture, Boolean show) {
        if (isDeparture) {
            if (show) {
                gateBtn.setVisibility(View.VISIBLE);
                checkInBtn.setVisibility(View.VISIBLE);
            } else {
                gateBtn.setVisibility(View.GONE);
                checkInBtn.setVisibility(View.GONE);
            }
            nasBtn.setVisibility(View.GONE);

        } else {
            gateBtn.setVisibility(View.GONE);
            checkInBtn.setVisibility(View.GONE);
            if (show) {
                nasBtn.setVisibility(View.VISIBLE);
            } else {
                nasBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Tracked shows the remove icon and label, untracked the follow icon and label.
     */
    private void changeIcon(boolean isTracked) {
        if (isTracked) {
            flightFragmentImgTrack.setImageDrawable(getResources().getDrawable(R.drawable.remove_icon));
            flightFragmentTxtTrack.setText(RsrcMngr.getStr("remove"));
        } else {
            flightFragmentImgTrack.setImageDrawable(getResources().getDrawable(R.drawable.favorite_icon));
            flightFragmentTxtTrack.setText(RsrcMngr.getStr("follow"));
        }
    }

    /**
     * Both branches send the same request with this fragment as callback; the link id is included
     * only when the flight is being followed and an id greater than 0 was passed in, otherwise an
     * empty string goes out.
     */
    private void trackFlight(boolean track, long flightToLink) {

        if (flightToLink > 0 && !track) {
            mainPresenter = new TrackFlightPresenterImpl(retrofit, sharedPreferences.getString("deviceUserId", ""),
                    String.valueOf(flightDetailsModel.flight.id), track, !track ? String.valueOf(flightToLink) : "", FlightDetailsFragment.this);
        } else {
            mainPresenter = new TrackFlightPresenterImpl(retrofit, sharedPreferences.getString("deviceUserId", ""),
                    String.valueOf(flightDetailsModel.flight.id), track, "", FlightDetailsFragment.this);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Toolbar styling is reapplied on every resume, before the superclass call.
     */
    @Override
    public void onResume() {
        actionBar();
        super.onResume();
    }

    /**
     * codeList is the list that bindData refills for the code-share adapter, which was given this
     * fragment at construction.
     */
    @Override
    public ArrayList<FlightDetailsModel.SharedFlights> getCategoriesItems() {
        return codeList;
    }

    @Override
    public void setCategoriesItems(ArrayList<FlightDetailsModel.SharedFlights> categoriesItems) {
        codeList = categoriesItems;
    }

    @Override
    public void actionBar() {

        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.colorPrimaryBlue)));
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(false);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).toolbarIcon.setVisibility(View.GONE);
            ((MainActivity) activity).fragmentTitleTxt.setVisibility(View.GONE);
            ((MainActivity) activity).fragmentTitleTxt.setText("");
            ((MainActivity) activity).flightTxtCode.setVisibility(View.VISIBLE);
            ((MainActivity) activity).flightTxtCodeShared.setVisibility(View.VISIBLE);
        }
        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark));
        }
        showGradiant();

    }

    /**
     * First call creates the map child fragment inside the map layout, registers the ready
     * callback and the touch listener; later calls only register the ready callback again.
     */
    public void initMap() {
        if (supportMapFragment == null) {

            supportMapFragment = WorkaroundMapFragment.newInstance();
            fm.beginTransaction().replace(R.id.flight_fragment_layout_flight_details_map, supportMapFragment).commit();
            supportMapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    mMap = googleMap;
                    // Adds a 512-pixel tile overlay from MyUrlTileProvider on top of the base map,
                    // then centres on lastCenter.
                    MyUrlTileProvider provider
                            = new MyUrlTileProvider(512, 512, MyUrlTileProvider.getTileUrlWithFloor(
                                    "1I", "0", "https://maps.example/tileserver/{f}/{z}/{x}/{y}.png"));
                    mMap.addTileOverlay(new TileOverlayOptions()
                            .tileProvider(provider));
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lastCenter, 14.0f));
                }
            });

            supportMapFragment.setListener(new WorkaroundMapFragment.OnTouchListener() {
                @Override
                public void onTouch() {
                    // While the map is touched, the scroll view is asked not to intercept, so
                    // drags pan the map instead of scrolling the page.
                    nvDetails.requestDisallowInterceptTouchEvent(true);
                }
            });

        } else {
            supportMapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    mMap = googleMap;
                    MyUrlTileProvider provider
                            = new MyUrlTileProvider(512, 512, MyUrlTileProvider.getTileUrlWithFloor(
                                    "1I", "0", "https://maps.example/tileserver/{f}/{z}/{x}/{y}.png"));
                    mMap.addTileOverlay(new TileOverlayOptions()
                            .tileProvider(provider));
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lastCenter, 14.0f));
                }
            });
        }


    }

    /**
     * Both gradient stops use startColor, so the header gets one flat colour drawn through a
     * GradientDrawable.
     */
    void showGradiant() {
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{startColor, startColor});
        flightFragmentLayoutHeader.setBackgroundDrawable(gd);

    }

    @Override
    public void showLoading(boolean show) {
        if(show){
            showMapButtons(isDeparture, !show);
        }

        if (show) {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            flightFragmentLayoutDetails.setVisibility(View.GONE);
            flightFragmentLayoutIcons.setVisibility(View.GONE);
            flightBtnFollow.setVisibility(View.GONE);
            flightFragmentLayoutHeader.setVisibility(View.GONE);

            if (activity instanceof MainActivity) {
                ((MainActivity) activity).flightTxtCodeShared.setVisibility(View.GONE);
                ((MainActivity) activity).flightTxtCode.setVisibility(View.GONE);
            }
        } else {
            // This branch checks each view for null, so it still works after ButterKnife unbinding
            // has cleared the fields.
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (flightFragmentLayoutDetails != null) {
                flightFragmentLayoutDetails.setVisibility(View.VISIBLE);
            }

            if (flightFragmentLayoutIcons != null) {
                flightFragmentLayoutIcons.setVisibility(View.VISIBLE);
            }

            if (flightBtnFollow != null) {
                flightBtnFollow.setVisibility(View.VISIBLE);
            }

            if (flightFragmentLayoutHeader != null) {
                flightFragmentLayoutHeader.setVisibility(View.VISIBLE);
            }

            if (activity instanceof MainActivity) {
                ((MainActivity) activity).flightTxtCodeShared.setVisibility(View.VISIBLE);
                ((MainActivity) activity).flightTxtCode.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showConnectionError(Throwable throwable) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        // Only the follow state is reset here; the details loader is hidden but the detail blocks
        // stay as they were.
        if (throwable.toString().contains("NullPointerException")) {
            isTracked = false;
            changeIcon(isTracked);
        } else if (throwable.toString().toLowerCase().contains("404 not found")) {

            // Non-cancelable dialog sized by NotificationUtil; its details button is hidden so the
            // only exit is OK.
            final Dialog alertDialog = new Dialog(activity);
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.setContentView(R.layout.flight_notification_dialog);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(false);

            View btn = alertDialog.findViewById(R.id.flight_details_btn);
            btn.setVisibility(View.GONE);
            final TextView detailsText = (TextView) alertDialog.findViewById(R.id.flight_details);
            LinearLayout parent = (LinearLayout) alertDialog.findViewById(R.id.main_flight);
            parent.getLayoutParams().width = NotificationUtil.getPopUpWidth(activity);

            View ok = alertDialog.findViewById(R.id.ok_btn);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    // OK closes the dialog and pops this screen off the back stack, returning to
                    // the previous screen.
                    getFragmentManager().popBackStack();
                }
            });

            detailsText.setText(RsrcMngr.getStr("error_flight_not_found"));
            alertDialog.show();
        } else {
            // Passes the details and scroll views so the handler can show the server-error block
            // in place of the content.
            ErrorHandler.handleNoDataAvailableError(throwable, activity,
                    this.getClass().getName(), false, false, lvServerError, nvDetails);
        }


    }

    @Override
    public void updateView(Object data) {

        if (data instanceof FlightDetailsModel) {
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).toolbar.setVisibility(View.VISIBLE);
            }
            // Re-enables the controls disabled in onCreateView now that flightDetailsModel is
            // about to be set.
            flightBtnFollow.setEnabled(true);
            flightImgArrow.setEnabled(true);
            flightRefreshDetails.setEnabled(true);
            flightFragmentLayoutShare.setEnabled(true);
            flightFragmentLayoutTrack.setEnabled(true);
            // Reads the arguments again, so the follow state restarts from the item that was
            // passed in before the tracked list refines it.
            flight = (TrackedFlightItem) getArguments().getSerializable("FLIGHT_DETAILS");
            isDeparture = getArguments().getBoolean("IS_DEPARTURE");
            isTracked = flight.isTracked;
            flightDetailsModel = (FlightDetailsModel) data;
            bindData(flightDetailsModel);
            // Any earlier tracked-flights presenter is torn down so only the latest request
            // reports back.
            if (trackedFlightsPresenter != null) {
                trackedFlightsPresenter.onDestroy();
            }
            // Fetches the user's tracked flights; its callback only refines the follow state and
            // ignores errors and loading events.
            trackedFlightsPresenter = new TrackedFlightsPresenterImpl(retrofit,
                    currentUserdeviceId, false,
                    new MainPresenter.PresenterCallBack() {
                        @Override
                        public void updateView(Object data) {
                            ArrayList<Object> result = (ArrayList<Object>) data;
                            // Casts to a list first and checks the element type, so an empty list
                            // or a list of another type leaves the icon untouched.
                            if (result.size() > 0 && result.get(0) instanceof TrackedFlightItem) {
                                ArrayList<TrackedFlightItem> trackedData = (ArrayList<TrackedFlightItem>) data;
                                for (TrackedFlightItem item : trackedData) {
                                    // Only sets isTracked to true on a matching id; a flight
                                    // missing from the list keeps the value taken from the
                                    // arguments.
                                    if (item.id == flight.id)
                                        isTracked = true;
                                }
                                // The scanner flag forces the tracked state once and is then
                                // cleared for every instance.
                                if (flightAutoTrackedbyScanner) {
                                    flightAutoTrackedbyScanner = false;
                                    isTracked = true;
                                }

                                changeIcon(isTracked);
                            }
                        }

                        @Override
                        public void showConnectionError(Throwable throwable) {
                        }

                        @Override
                        public void showLoading(boolean loading) {
                        }
                    });
        } else if (data instanceof String) {
            // The state flips on every String reply; the icon below then follows the reply text.
            isTracked = !isTracked;
            String transiant = (String) data;
            // "like" shows the tracked icon and, for ad "A" flights, opens the tracking popup;
            // "TransientDone" shows the tracked icon without the popup; any other text shows the
            // untracked icon.
            if (transiant.equals("like")) {
                changeIcon(true);
                if (flightDetailsModel.flight.ad.equals("A"))
                    showTrackFlightPopupDialog();

            } else if (transiant.equals("TransientDone")) {
                changeIcon(true);
            } else
                changeIcon(false);
        }
    }

    /**
     * Fills every view from the model in a fixed order: toolbar codes, code-shares, airports and
     * weather by direction, date, status, times, gate block, map points, then map visibility.
     * Later steps may overwrite the gate label set by the status step.
     */
    void bindData(FlightDetailsModel data) {

        // Toolbar code is carrier plus number, for example carrier "AB" and number "123" give
        // "AB123"; visibility is changed only while this fragment is visible.
        if (data.flight.carrier != null && data.flight.number != null) {
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).flightTxtCode.setText(data.flight.carrier + data.flight.number);
                if (this.isVisible())
                    ((MainActivity) activity).flightTxtCode.setVisibility(View.VISIBLE);
            }

        }
        // An empty or missing carrier name shows the empty placeholder in the shared-code field
        // instead.
        if (data.flight.carrierName != null && !data.flight.carrierName.isEmpty()) {

            if (activity instanceof MainActivity) {

                if (this.isVisible())
                    ((MainActivity) activity).flightTxtCodeShared.setVisibility(View.VISIBLE);
                ((MainActivity) activity).flightTxtCodeShared.setText(data.flight.carrierName);
            }

        } else {

            ((MainActivity) activity).flightTxtCodeShared.setText(RsrcMngr.getStr("empty_txt"));
        }


        // sharedFlights has to be non-null. If it is empty, the expand arrow is hidden. Otherwise
        // its entries replace those in codeList and the adapter is notified.
        if (data.sharedFlights.size() <= 0) {
            flightImgArrow.setVisibility(View.GONE);
        } else {
            flightImgArrow.setVisibility(View.VISIBLE);
            codeList.clear();
            codeList.addAll(data.sharedFlights);
            setCategoriesItems(codeList);
            flightCodeAdapter.notifyDataSetChanged();
        }


        // For ad "P" the apt airport fills the from side and rout the to side, and the apt weather
        // goes to the departure side; ad "A" swaps both. Any other ad value fills no airport or
        // weather views.
        if (data.flight.ad.equals("P")) {
            if (data.flight.airportApt.iata != null) {
                flightFragmentTxtAirportFrom.setText(data.flight.airportApt.iata);
            }
            if (data.flight.airportApt.name != null && data.flight.airportApt.locality != null) {
                flightFragmentTxtOriginalAirport.setText(WordUtils.capitalizeString(data.flight.airportApt.locality + " - " + data.flight.airportApt.name));
            }
            if (data.flight.airportApt.locality != null && !data.flight.airportApt.locality.isEmpty()) {
                flight_fragment_txt_whether_airports_town_form.setText(WordUtils.capitalizeString(data.flight.airportApt.locality));
            } else {
                flight_fragment_txt_whether_airports_town_form.setText("-");
            }
            if (data.flight.airportRout.iata != null) {
                flightFragmentTxtAirportTo.setText(data.flight.airportRout.iata);
            }
            if (data.flight.airportRout.name != null && data.flight.airportRout.locality != null) {
                flightFragmentTxtDestinationAirport.setText(WordUtils.capitalizeString(data.flight.airportRout.locality + " - " + data.flight.airportRout.name));
            }
            if (data.flight.airportRout.locality != null && !data.flight.airportRout.locality.isEmpty()) {
                flight_fragment_txt_whether_airports_town_to.setText(WordUtils.capitalizeString(data.flight.airportRout.locality));
            } else {
                flight_fragment_txt_whether_airports_town_to.setText("-");
            }
            // Temperatures get a "°C" suffix, for example 21 becomes "21°C", and a missing
            // temperature shows the n/a text.
            if (data.meteo != null) {
                if (data.meteo.apt != null) {
                    temperatureDeparture.setText(data.meteo.apt.temperature != null ? data.meteo.apt.temperature + "°C" : RsrcMngr.getStr("empty_txt_na"));
                    updateTempIcon(temperatureDepartureIcon, data.meteo.apt.icon);
                }
            }

            if (data.meteo != null) {
                if (data.meteo.rout != null) {
                    temperatureArrival.setText(data.meteo.rout.temperature != null ? data.meteo.rout.temperature + "°C" : RsrcMngr.getStr("empty_txt_na"));
                    updateTempIcon(temperatureArrivalICon, data.meteo.rout.icon);
                }
            }

        } else if (data.flight.ad.equals("A")) {
            // Mirror of the "P" branch: apt now fills the destination views and rout the origin
            // views.
            if (data.flight.airportApt.iata != null) {
                flightFragmentTxtAirportTo.setText(data.flight.airportApt.iata);
            }
            if (data.flight.airportApt.name != null && data.flight.airportApt.locality != null) {
                flightFragmentTxtDestinationAirport.setText(WordUtils.capitalizeString(data.flight.airportApt.locality + " - " + data.flight.airportApt.name));
            }
            if (data.flight.airportApt.locality != null && !data.flight.airportApt.locality.isEmpty()) {
                flight_fragment_txt_whether_airports_town_to.setText(WordUtils.capitalizeString(data.flight.airportApt.locality));
            } else {
                flight_fragment_txt_whether_airports_town_to.setText("-");
            }
            if (data.flight.airportRout.iata != null) {
                flightFragmentTxtAirportFrom.setText(data.flight.airportRout.iata);
            }
            if (data.flight.airportRout.name != null && data.flight.airportRout.locality != null) {
                flightFragmentTxtOriginalAirport.setText(WordUtils.capitalizeString(data.flight.airportRout.locality + " - " + data.flight.airportRout.name));
            }
            if (data.flight.airportRout.locality != null && !data.flight.airportRout.locality.isEmpty()) {
                flight_fragment_txt_whether_airports_town_form.setText(WordUtils.capitalizeString(data.flight.airportRout.locality));
            } else {
                flight_fragment_txt_whether_airports_town_form.setText("-");
            }
            if (data.meteo != null) {
                if (data.meteo.apt != null) {
                    temperatureArrival.setText(data.meteo.apt.temperature != null ? data.meteo.apt.temperature + "°C" : RsrcMngr.getStr("empty_txt_na"));
                    updateTempIcon(temperatureArrivalICon, data.meteo.apt.icon);
                }
            }
            if (data.meteo != null) {
                if (data.meteo.rout != null) {
                    temperatureDeparture.setText(data.meteo.rout.temperature != null ? data.meteo.rout.temperature + "°C" : RsrcMngr.getStr("empty_txt_na"));
                    updateTempIcon(temperatureDepartureIcon, data.meteo.rout.icon);
                }
            }
        }
        // Scheduled time is read with pattern "yyyy-MM-dd HHmm" and shown as day, short month and
        // year in the stored language.
        if (data.flight.scheduledTime != null) {
            flightFragmentTxtFlightDate.setText(DateUtils.formatDate(data.flight.scheduledTime, "d MMM yyyy", "yyyy-MM-dd HHmm", sharedPreferences.getString("language", "IT")));
        }

        // Timestamp of this bind, taken from the device clock in HH:mm, so a refresh updates it.
        flightFragmentTxtMessage.setText(", " + RsrcMngr.getStr("updated_at") + DateUtils.currentDate("HH:mm"));

        // updateFlightStatusIcon switches on the state, so it only runs when a state is present.
        if (data.flight.state != null) {
            updateFlightStatusIcon(data, flightFragmentImgYelloIcon, flightFragmentTxtUpdatedTo);
        }

        // Both copies of the scheduled-time and terminal fields get the same value, so each layout
        // variant shows it; input pattern "yyyy-MM-dd HHmm" gives output like "09:30".
        flightFragmentTxtTimeValue.setText(data.flight.scheduledTime != null ? DateUtils.formatDate(data.flight.scheduledTime, "HH:mm", "yyyy-MM-dd HHmm", sharedPreferences.getString("language", "IT")) : RsrcMngr.getStr("empty_txt"));
        flightFragmentTxtTimeValue2.setText(data.flight.scheduledTime != null ? DateUtils.formatDate(data.flight.scheduledTime, "HH:mm", "yyyy-MM-dd HHmm", sharedPreferences.getString("language", "IT")) : RsrcMngr.getStr("empty_txt"));
        // Chooses actual or estimated time from the state.
        setEstimatedvsActualTime(data);
        flightFragmentTxtTerminalValue.setText(data.flight.terminal != null ? data.flight.terminal : RsrcMngr.getStr("empty_txt"));
        flightFragmentTxtTerminalValue2.setText(data.flight.terminal != null ? data.flight.terminal : RsrcMngr.getStr("empty_txt"));
        flightFragmentTxtCheckInValue.setText(data.flight.checkIn != null ? data.flight.checkIn : RsrcMngr.getStr("empty_txt"));
        flightFragmentTxtNastroValue.setText(data.flight.nas != null ? data.flight.nas : "-");

        // When a boarding area or a gate exists, the boarding label, separator and area row are
        // shown, and the gate row then shows the gate, the assignment hour or a placeholder in
        // that order.
        if (data.flight.boardingArea != null || data.flight.gate != null){
            flightTxtBoarding.setVisibility(View.VISIBLE);
            separator.setVisibility(View.VISIBLE);
            flightLayoutArea.setVisibility(View.VISIBLE);
            flightFragmentTxtareaValue.setText(data.flight.boardingArea != null ? data.flight.boardingArea : RsrcMngr.getStr("empty_txt"));
            // A known gate always restores the plain "gate" label, overriding whatever the status
            // step set.
            if (data.flight.gate != null) {
                flightFragmentTxtGate.setText(RsrcMngr.getStr("gate"));
                flightLayoutGate.setVisibility(View.VISIBLE);
                flightFragmentTxtAreaGate.setText(data.flight.gate);
            } else if (data.flight.gateAssignmentHour != null) {
                // A null state is not SCHEDULED.
                if (data.flight.state != null && data.flight.state.toUpperCase().trim().equals("SCHEDULED")) {
                    flightFragmentTxtGate.setText(RsrcMngr.getStr("gate_available_at"));
                }
                flightLayoutGate.setVisibility(View.VISIBLE);
                // Assignment hour uses the short "HHmm" pattern, so "0930" shows as "09:30"; for
                // states other than SCHEDULED the label keeps its earlier text.
                flightFragmentTxtAreaGate.setText(DateUtils.formatDate(data.flight.gateAssignmentHour, "HH:mm", "HHmm", local));
            } else {
                // No gate and no assignment hour: label "gate available at" with the empty
                // placeholder as the value.
                flightFragmentTxtGate.setText(RsrcMngr.getStr("gate_available_at"));
                flightLayoutGate.setVisibility(View.VISIBLE);
                flightFragmentTxtAreaGate.setText(RsrcMngr.getStr("empty_txt"));
            }

        } else {

            // Neither area nor gate: the gate row still shows, with the placeholder, and the label
            // becomes "gate available at" only for SCHEDULED.
            flightFragmentTxtareaValue.setText((data.flight.boardingArea != null) ? data.flight.boardingArea : RsrcMngr.getStr("empty_txt"));
            flightFragmentTxtGate.setText(RsrcMngr.getStr("gate"));
            flightLayoutGate.setVisibility(View.VISIBLE);
            flightFragmentTxtAreaGate.setText(RsrcMngr.getStr("empty_txt"));

            if (data.flight.state != null && data.flight.state.toUpperCase().trim().equals("SCHEDULED")) {
                flightFragmentTxtGate.setText(RsrcMngr.getStr("gate_available_at"));
            }
        }

        // The gate button appears only for departures; the marker is added and the camera centred
        // on the gate only if the map is already ready.
        if (data.poiRef != null && data.poiRef.gatePoi != null) {
            if (isDeparture) {
                gateBtn.setVisibility(View.VISIBLE);
            }
            if (mMap != null) {
                // coords.y is used as latitude and coords.x as longitude, both here and in the
                // marker.
                CameraUpdate center = CameraUpdateFactory
                        .newLatLngZoom(new LatLng(data.poiRef.gatePoi.coords.y, data.poiRef.gatePoi.coords.x), 14.0f);
                BitmapDescriptor iconMarker = IconsUtils.getMarkerIconFromDrawable(RsrcMngr.getImg("gate_marker"));

                mMap.addMarker(new MarkerOptions()
                        .position(new LatLng(data.poiRef.gatePoi.coords.y, data.poiRef.gatePoi.coords.x))
                        .title(data.poiRef.gatePoi.attributes.NomePOI)
                        .icon(iconMarker))
                ;

                mMap.moveCamera(center);
            }
        } else {

            gateBtn.setVisibility(View.GONE);
        }

        // Check-in button only for departures; its marker is added without moving the camera.
        if (data.poiRef != null && data.poiRef.checkInPoi != null) {
            if (isDeparture) {
                checkInBtn.setVisibility(View.VISIBLE);
            }
            if (mMap != null) {
                BitmapDescriptor iconMarker = IconsUtils.getMarkerIconFromDrawable(RsrcMngr.getImg("chekcin"));

                mMap.addMarker(new MarkerOptions()
                        .position(new LatLng(data.poiRef.checkInPoi.coords.y, data.poiRef.checkInPoi.coords.x))
                        .title(data.poiRef.checkInPoi.attributes.NomePOI)
                        .icon(iconMarker))
                ;
            }

        } else {
            checkInBtn.setVisibility(View.GONE);
        }

        // nas button only for arrivals; its marker is added without moving the camera.
        if (data.poiRef != null && data.poiRef.nasPoi != null) {
            if (!isDeparture) {
                nasBtn.setVisibility(View.VISIBLE);
            }
            if (mMap != null) {
                BitmapDescriptor iconMarker = IconsUtils.getMarkerIconFromDrawable(RsrcMngr.getImg("businesslocation_icon"));

                mMap.addMarker(new MarkerOptions()
                        .position(new LatLng(data.poiRef.nasPoi.coords.y, data.poiRef.nasPoi.coords.x))
                        .title(data.poiRef.nasPoi.attributes.NomePOI)
                        .icon(iconMarker))
                ;
            }

        } else {
            nasBtn.setVisibility(View.GONE);
        }


        // The null guards make the map visibility stay as it was when either airport is missing.
        if (data != null && data.flight != null && data.flight.airportApt != null && data.flight.airportRout != null) {
            if("CIA".equals(data.flight.airportApt.iata) || "CIA".equals(data.flight.airportRout.iata)){
                // when airport is CIA hide map from this screen
                map_container_linear.setVisibility(View.GONE);
            }else{
                map_container_linear.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Maps the weather code to an icon; "CLDY", "MCLDY" and "CLEAR" have their own icons, and null
     * or any other code gets the default weather icon.
     */
    private void updateTempIcon(ImageView tempImg, String deiImg) {
        if (deiImg != null) {
            if (deiImg.equals("CLDY")) {
                tempImg.setImageDrawable(RsrcMngr.getImg("cldy"));
            } else if (deiImg.equals("MCLDY")) {
                tempImg.setImageDrawable(RsrcMngr.getImg("mcldy"));
            } else if (deiImg.equals("CLEAR")) {
                tempImg.setImageDrawable(RsrcMngr.getImg("clear"));
            } else {
                tempImg.setImageDrawable(RsrcMngr.getImg("ic_home_weather_icn"));
            }
        } else {
            tempImg.setImageDrawable(RsrcMngr.getImg("ic_home_weather_icn"));
        }
    }

    /**
     * Sets the status icon and text, with a diversion taking priority over the state; caller
     * ensures state is not null.
     */
    private void updateFlightStatusIcon(FlightDetailsModel data, ImageView imageView, TextView timeTextView) {

        timeTextView.setVisibility(View.VISIBLE);
        // A divertedFlight of null, empty or the literal text "null" in any case counts as not
        // diverted.
        if (data.flight.divertedFlight != null && !data.flight.divertedFlight.equalsIgnoreCase("null") && !data.flight.divertedFlight.isEmpty()) {
            imageView.setImageDrawable(RsrcMngr.getImg("ic_flight_red"));
            timeTextView.setText(getString(R.string.hm_divertedFlight) + " " + data.flight.divertedFlight);
        } else {
            // State is upper-cased and trimmed, so " boarding " matches "BOARDING"; unknown states
            // fall to the default yellow scheduled display.
            switch (data.flight.state.toUpperCase().trim()) {
                case "SCHEDULED":
                    imageView.setImageDrawable(RsrcMngr.getImg("ic_flight_yellow"));
                    if (data.flight.ad.equals("P")) {
                        // For a scheduled departure without a gate but with an assignment hour,
                        // the status text shows when the gate becomes available, for example
                        // "0930" as "09:30".
                        if (data.flight.gate == null && data.flight.gateAssignmentHour != null) {
                            timeTextView.setText(RsrcMngr.getStr("hm_gate_available_at") + DateUtils.formatDate(data.flight.gateAssignmentHour, "HH:mm", "HHmm", local));
                        } else {
                            flightFragmentTxtGate.setText(RsrcMngr.getStr("gate"));
                            timeTextView.setText(RsrcMngr.getStr("scheduled_txt"));
                        }
                    } else if (data.flight.ad.equals("A")) {
                        // Scheduled arrivals set the gate label here; the gate block in bindData
                        // runs later and may replace it.
                        flightFragmentTxtGate.setText(RsrcMngr.getStr("gate_available_at"));
                        timeTextView.setText(RsrcMngr.getStr("scheduled_txt"));
                    }
                    break;
                case "BOARDING":
                    imageView.setImageDrawable(RsrcMngr.getImg("ic_flight_green"));
                    timeTextView.setText(getString(R.string.hm_boarding, data.flight.gate != null ? data.flight.gate : RsrcMngr.getStr("empty_txt")));
                    break;
                case "LANDED":
                    imageView.setImageDrawable(RsrcMngr.getImg("count_bg_dark"));
                    timeTextView.setText(RsrcMngr.getStr("hm_landed"));
                    break;
                case "ARRIVAL":
                    imageView.setImageDrawable(RsrcMngr.getImg("ic_flight_yellow"));
                    timeTextView.setText(RsrcMngr.getStr("hm_arriving"));
                    break;
                case "DEPARTED":
                    imageView.setImageDrawable(RsrcMngr.getImg("count_bg_dark"));
                    timeTextView.setText(RsrcMngr.getStr("hm_departed"));
                    break;
                case "CANCELLED":
                    imageView.setImageDrawable(RsrcMngr.getImg("ic_flight_red"));
                    timeTextView.setText(RsrcMngr.getStr("hm_canceled"));
                    break;
                case "BOARDING CANCELLED":
                    imageView.setImageDrawable(RsrcMngr.getImg("ic_flight_red"));
                    timeTextView.setText(RsrcMngr.getStr("hm_boarding_canceled"));
                    break;
                default:
                    imageView.setImageDrawable(RsrcMngr.getImg("ic_flight_yellow"));
                    timeTextView.setText(RsrcMngr.getStr("scheduled_txt"));
                    break;
            }
        }
    }

    /**
     * LANDED or DEPARTED (case and spaces ignored) shows the effective time under the actual-time
     * label; every other state, including null, shows the expected time under the estimated-time
     * label.
     */
    private void setEstimatedvsActualTime(FlightDetailsModel flight) {
        if (flight.flight.state != null && (flight.flight.state.toUpperCase().trim().equals("LANDED") || flight.flight.state.toUpperCase().trim().equals("DEPARTED"))) {
            lblEstimatedvsActualTime.setText(RsrcMngr.getStr("actual_time"));
            lblEstimatedvsActualTime2.setText(RsrcMngr.getStr("actual_time"));
            flightFragmentTxtEstimatedTimeValue.setText(flight.flight.effectiveTime != null ? DateUtils.formatDate(flight.flight.effectiveTime, "HH:mm", "yyyy-MM-dd HHmm", sharedPreferences.getString("language", "IT")) : RsrcMngr.getStr("empty_txt"));
            flightFragmentTxtEstimatedTimeValue2.setText(flight.flight.effectiveTime != null ? DateUtils.formatDate(flight.flight.effectiveTime, "HH:mm", "yyyy-MM-dd HHmm", sharedPreferences.getString("language", "IT")) : RsrcMngr.getStr("empty_txt"));

        } else {
            lblEstimatedvsActualTime.setText(RsrcMngr.getStr("estimated_time"));
            lblEstimatedvsActualTime2.setText(RsrcMngr.getStr("estimated_time"));
            flightFragmentTxtEstimatedTimeValue.setText(flight.flight.expectedTime != null ? DateUtils.formatDate(flight.flight.expectedTime, "HH:mm", "yyyy-MM-dd HHmm", sharedPreferences.getString("language", "IT")) : RsrcMngr.getStr("empty_txt"));
            flightFragmentTxtEstimatedTimeValue2.setText(flight.flight.expectedTime != null ? DateUtils.formatDate(flight.flight.expectedTime, "HH:mm", "yyyy-MM-dd HHmm", sharedPreferences.getString("language", "IT")) : RsrcMngr.getStr("empty_txt"));

        }
    }

    /**
     * Built once per instance; later calls reuse the same arguments, including the localized
     * option list and the title formatted from the first call's flight data.
     */
    void showTrackFlightPopupDialog() {
        if (popupOverDialogFragment == null) {
            // Receives the flight, device id and Retrofit, so the popup can act on the flight
            // itself; its choices come back with id 1002.
            popupOverDialogFragment = new PopupOverDialogFragment(1002, flightDetailsModel.flight, currentUserdeviceId, retrofit);
            popupOverDialogFragment.setTargetFragment(FlightDetailsFragment.this, 300);
            Bundle args = new Bundle();
            args.putBoolean("showFooterTrack", true);
            args.putString("popup_title", RsrcMngr.getStr("tack_flight_popup_title",
                    flightDetailsModel.flight.carrierName, flightDetailsModel.flight.carrier + flightDetailsModel.flight.number,
                    getAirportName(), getAirPortIatat(),
                    flightDetailsModel.flight.scheduledTime != null ? DateUtils.formatDate(flightDetailsModel.flight.scheduledTime, "HH:mm", "yyyy-MM-dd HHmm", sharedPreferences.getString("language", "IT")) : "",
                    flightDetailsModel.flight.scheduledTime != null ? DateUtils.formatDate(flightDetailsModel.flight.scheduledTime, "dd MMMM yyyy", "yyyy-MM-dd HHmm", sharedPreferences.getString("language", "IT")) : ""));
            if (isDeparture) {
                args.putInt("popup_icon_id", R.drawable.flight_take_off_pop_icon);
            } else {
                args.putInt("popup_icon_id", R.drawable.flight_land_pop_icon);
            }
            // Translates each key in place, so this loop must run only once per instance or the
            // text would be looked up again as a key.
            for (int i = 0; i < trackFlightPopoverList.length; i++) {
                trackFlightPopoverList[i] = RsrcMngr.getStr(trackFlightPopoverList[i]);
            }
            args.putStringArray("categories_list", trackFlightPopoverList);
            popupOverDialogFragment.setArguments(args);
        }
        popupOverDialogFragment.show(activity.getSupportFragmentManager(), "");
    }

    /**
     * Both helpers read the rout airport of the argument flight item, not of the loaded model.
     */
    private String getAirPortIatat() {
        return flight.airportRout.iata;
    }

    private String getAirportName() {
        return flight.airportRout.locality;
    }

    @Override
    public void onDialogItemSelected(Object... objects) {
        int popupId = (int) objects[0];
        int actionId = (int) objects[1];

        if (popupId == 1002) {
            TrackedFlightItem trackedFlight = (TrackedFlightItem) objects[2];
            switch (actionId) {
                case SEARCH_ANOTHER_FLIGHT_BY_QR_TO_LINK:
                    // Opens the link search with the tracked flight's apt, "P", scheduled time and
                    // id, pushed on the back stack so back returns here.
                    activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, LinkFlightBySearchFragment.newInstance(false, trackedFlight.apt, "P", trackedFlight.scheduledTime, trackedFlight.id)).addToBackStack(null).commit();
                    break;

                case SEARCH_FLIGHT_BY_CERTAIN_CRITERIA:
                    // Opens the manual search prefilled with the tracked flight's apt and "P",
                    // also on the back stack.
                    activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, ManualFlightSearchFragment.newInstance(false
                            , trackedFlight.apt, "P")).addToBackStack(null).commit();
                    break;

                case CANCEL:
                    // Null when the popup was re-created (after a rotation); it then closes itself.
                    if (popupOverDialogFragment != null)
                        popupOverDialogFragment.dismiss();

                    break;
                case DISPLAY_INFO_PAGE_FOR_TRAINS:
                    // Opens the train page for the default airport preference, falling back to
                    // "CIA" when none is stored.
                    TransportationFragment fragment = TransportationFragment.newInstance("train", sharedPreferences.getString("DEFAULT_AIRPORT", "CIA"));
                    activity.getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, fragment).commit();
                    break;

            }
        } else if (popupId == CONTACT_PHONE_POPUP_ID) {
            switch (actionId) {
                case 0:
                    String phoneNumberStr = flightDetailsModel.flight.carrierPhoneNumber;
                    // Safe to read here because the contact popup only opens when the carrier
                    // phone number is non-null.
                    PhoneUtil.callPhoneNumber(getActivity(), phoneNumberStr);
                    break;
                case 1:
                    // Null when the popup was re-created (after a rotation); it then closes itself.
                    if (popupOverContactDialogFragment != null)
                        popupOverContactDialogFragment.dismiss();
                    break;
            }

        } else if (popupId == DEPARTURE_POPUP_ID) {
            // Both navigation confirmations act only on choice 0 and open the matching point when
            // the model has it; other choices do nothing here.
            switch (actionId) {
                case 0:
                    if (flightDetailsModel.poiRef.gatePoi != null) {
                        PopupNoLocation popupNoLocation = new PopupNoLocation(1, flightDetailsModel.poiRef.gatePoi.attributes.ID, 1, "1", flightDetailsModel.poiRef.gatePoi);
                        popupNoLocation.showAlertDialog((MainActivity) getActivity());
                    }
                    break;
            }
        } else if (popupId == ARRIVAL_POPUP_ID) {
            switch (actionId) {
                case 0:
                    if (flightDetailsModel.poiRef.nasPoi != null) {
                        PopupNoLocation popupNoLocation = new PopupNoLocation(1, flightDetailsModel.poiRef.nasPoi.attributes.ID, 1, "1", flightDetailsModel.poiRef.nasPoi);
                        popupNoLocation.showAlertDialog((MainActivity) getActivity());
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mainPresenter != null) {
            mainPresenter.onDestroy();
        }
        if (trackedFlightsPresenter != null) {
            trackedFlightsPresenter.onDestroy();
        }
        // Unbinding clears the ButterKnife fields, so nothing that touches views may run
        // afterwards.
        unbinder.unbind();
    }

    @Override
    public void open(int i) {

    }


}
