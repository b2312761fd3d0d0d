/*
 * Shows one airport's bus timetable, narrowed to a chosen day, time and destination, and for "FCO"
 * a tile map with bus icon markers. The fragment is the callback of a BusPresenterImpl built in
 * onCreateView and of a POIDetailsPresenterImpl built once the map is ready. updateView takes
 * either a TransportationBusModel or a POIDetailsModel and keeps the last of each. Every filter
 * change empties the adapter's filtered list and replays both stored models, so todayBuses
 * recomputes the day from the full schedule. The chosen time lives as text in txtOrario, the
 * chosen day in date and filterCalendar.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.domain.controllers.communicator.BussesComunicator;
import com.cytalia.adr.domain.models.POIDetailsModel;
import com.cytalia.adr.domain.models.Poi;
import com.cytalia.adr.domain.models.TransportationBusModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.impl.BusPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.POIDetailsPresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.adapters.BusesAdapterLeva;
import com.cytalia.adr.presentation.ui.adapters.DestinationsAdapter;
import com.cytalia.adr.presentation.utils.DateUtils;
import com.cytalia.adr.presentation.utils.ErrorHandler;
import com.cytalia.adr.presentation.utils.IconsUtils;
import com.cytalia.adr.presentation.utils.MyUrlTileProvider;
import com.cytalia.adr.presentation.utils.PopupNoLocation;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.piwik.sdk.TrackHelper;

import retrofit2.Retrofit;

/**
 * Also answers getBusesItems and setBusesItems for BussesComunicator, and is the click listener of
 * btnShowPath and of the date, time and destination rows.
 */
public class BusFragment extends Fragment implements MainPresenter.PresenterCallBack, ActionBar, View.OnClickListener, BussesComunicator {

    /**
     * Buses of the chosen day as last computed by updateView; the same list object is handed to
     * busesAdapter and returned by getBusesItems.
     */
    ArrayList<TransportationBusModel.BusModel> buses;
    /**
     * The last map delivered to this instance. It outlives this fragment's views.
     */
    private GoogleMap mMap;
    @BindView(R.id.bus_table)
    RecyclerView busTable;

    AppCompatActivity activity;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.server_error)
    LinearLayout lvServer;
    @BindView(R.id.no_data_error)
    TextView txtNoDataFound;

    @BindView(R.id.bus_content)
    LinearLayout llContent;

    @BindView(R.id.go_to_path_btn)
    Button btnShowPath;
    @BindView(R.id.btn_retry)
    Button btnRetry;

    String language;

    /**
     * Guard for showConnectionError: showLoading sets it true while loading and false afterwards,
     * and showConnectionError sets it true once it has shown an error.
     */
    boolean error;
    /**
     * Airport code from newInstance; "FCO" turns on the map in onCreateView and "CIA" keeps llMap
     * hidden.
     */
    String airport;

    BusesAdapterLeva busesAdapter;
    private Unbinder unbinder;
    MainPresenter mainPresenter;
    MainPresenter mapPresenter;
    /**
     * Last schedule given to updateView, replayed after each filter change; it stays null until
     * one arrives, and updateView ignores null.
     */
    private TransportationBusModel lastBusModel;
    /**
     * Last details model given to updateView, also compared by identity there so the same model is
     * not drawn twice.
     */
    private POIDetailsModel lastPoiDetailsModel;
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    Retrofit retrofit;
    @Inject
    Picasso picasso;
    private RecyclerView.LayoutManager mLayoutManager;
    @BindView(R.id.map_container)
    LinearLayout llMap;
    @BindView(R.id.bus_time_table)
    LinearLayout llBustTimeTable;
    @BindView(R.id.transporation_static_content)
    LinearLayout llStaticContent;
    @BindView(R.id.static_desc)
    WebView txtStaticDesc;
    @BindView(R.id.static_links)
    ListView linkslist;
    /**
     * Same object as lastPoiDetailsModel; btnShowPath does nothing while it is null.
     */
    POIDetailsModel poiDetailsModel;
    @BindView(R.id.static_img)
    ImageView imgStaticText;
    /**
     * Child fragment manager, set in onCreate, that hosts the map fragment and the multi-store
     * dialog.
     */
    private FragmentManager fm;

    @BindView(R.id.txt_orario)
    TextView txtOrario;
    @BindView(R.id.txt_calendario)
    TextView txt_calendar;
    @BindView(R.id.rl_calendar)
    RelativeLayout rl_calendar;
    @BindView(R.id.rl_hours)
    RelativeLayout rl_hours;
    @BindView(R.id.txt_destination)
    TextView txtDestinazione;
    @BindView(R.id.rl_destination)
    RelativeLayout rl_destinazione;

    /*
     * Inflation time Filter Structure ->
     * */
    @BindView(R.id.destinationChoicer)
    ConstraintLayout clMainChooser;

    @BindView(R.id.rlDate)
    RelativeLayout rlFilterContainer;

    /*
     * RVs infalation
     * */
    @BindView(R.id.map_search_fragment_categories_recycler_view)
    RecyclerView rvDestinations;

    /*
     * Header annula-conferma inflation
     * */
    @BindView(R.id.map_search_header_bottom_annulla)
    Button destinationHeaderBottomAnnulla;
    @BindView(R.id.map_search_header_bottom_conferma)
    Button destinationHeaderBottomConferma;
    @BindView(R.id.map_search_header_bottom_backgroundView)
    View destinationHeaderBottomBackgroundView;

    /**
     * Created once by initMap and kept in the field, so a view rebuilt by the retry button reuses
     * it and only asks for the map again.
     */
    private SupportMapFragment supportMapFragment;

    /**
     * Chosen day as "yyyy-MM-dd"; it survives a rebuilt view, so onCreateView sets today only when
     * it is still null.
     */
    private String date;
    /**
     * Chosen day for todayBuses, which also writes the chosen hour and minute into this same
     * object; both pickers open on its values.
     */
    private Calendar filterCalendar;

    /**
     * destinationsList collects each distinct destination of the first processed day and is sorted
     * in updateView; destinationsListSorted holds the "all destinations" label at index 0 followed
     * by a copy of that list.
     */
    private List<String> destinationsListSorted, destinationsList;
    /**
     * Index, in the day's list, of the first bus at or after the chosen time; busTable scrolls to
     * it on each update.
     */
    private int timeListPosition;
    /**
     * Destination passed to the adapter filter; the empty string means none has been chosen.
     */
    private String destinationSelected = "";
    private DestinationsAdapter destinationsAdapter;

    /**
     * airport is kept in the field and in the Bundle, from which onCreate restores it when the
     * fragment is recreated. It must be non-null because onCreateView, actionBar and
     * hideDestinationsList call equals on it.
     */
    public static BusFragment newInstance(String airport) {
        Bundle args = new Bundle();
        BusFragment fragment = new BusFragment();
        args.putString("airport", airport);
        fragment.setArguments(args);
        fragment.airport = airport;
        return fragment;
    }

    /**
     * Runs before onCreateView, which relies on airport, activity, fm and buses being set here.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Reading the Bundle restores airport when the system recreates the fragment through its
        // empty constructor, where the field starts out null.
        if (getArguments() != null)
            airport = getArguments().getString("airport", airport);
        this.activity = (AppCompatActivity) getActivity();
        fm = getChildFragmentManager();
        buses = new ArrayList<>();
        ADRApp application = (ADRApp) activity.getApplication();
        // Reports a screen view named "/screen/Bus" to the application's Piwik tracker.
        TrackHelper.track().screen("/screen/Bus").title("screen/Bus").with(application.getTracker());
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View v = inflater.inflate(R.layout.fragment_bus, container, false);
        // Views are bound first so that initDestinationChooser and the set-up below can touch
        // them; the returned unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this, v);
        ADRApp application = (ADRApp) activity.getApplication();
        // Injection has to come before the reads of sharedPreferences and retrofit just below.
        application.getApiComponent().inject(this);
        /*
         * Inflation of time Filter Components
         * */
        initDestinationChooser();

        language = sharedPreferences.getString("language", "EN");

        // updateView and every picker or destination callback call busesAdapter, so it is set here
        // before mainPresenter receives this fragment as callback.
        busesAdapter = new BusesAdapterLeva(activity, this, busTable);

        busTable.setAdapter(busesAdapter);

        actionBar();

        llBustTimeTable.setVisibility(View.VISIBLE);
        llStaticContent.setVisibility(View.GONE);
        rlFilterContainer.setVisibility(View.VISIBLE);

        mainPresenter = new BusPresenterImpl(retrofit, language, airport, this);

        txtNoDataFound.setVisibility(View.GONE);
        lvServer.setVisibility(View.GONE);

        // Resets the guard so showConnectionError can act again for this freshly built view.
        error = false;

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detaching and reattaching the fragment destroys and rebuilds its view, so
                // onCreateView runs again and builds a new BusPresenterImpl.
                getFragmentManager().beginTransaction().detach(BusFragment.this).attach(BusFragment.this).commit();
            }
        });


        if (airport.equals("FCO")) {
            initMap();
        }

        btnShowPath.setOnClickListener(this);

        if (date == null)
            date = DateUtils.currentDate("yyyy-MM-dd");
        String formatDate = DateUtils.formatDate(date, "E, d MMM ", "yyyy-MM-dd", sharedPreferences.getString("language", "IT"));
        txt_calendar.setText(formatDate);
        // Starts at the current moment; todayBuses then overwrites its hour and minute from
        // txtOrario.
        filterCalendar = Calendar.getInstance();
        // txtOrario must hold two numeric parts around a colon, since todayBuses and
        // filterDestinationAndScrollToPosition split it on ":" and todayBuses parses both parts.
        txtOrario.setText(DateUtils.getCurrentHour());
        rl_calendar.setOnClickListener(this);
        rl_destinazione.setOnClickListener(this);
        rl_hours.setOnClickListener(this);

        RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources(((ViewGroup) v));

        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.findItem(R.id.action_menu_drawer).setVisible(false);
    }

    /**
     * Builds the details presenter with the fixed arguments "FCO" and 5612 and the stored device
     * id, or "" when there is none; drawMapMarkerIcons runs when a POIDetailsModel then reaches
     * updateView.
     */
    private void getPoiDetails() {
        mapPresenter = new POIDetailsPresenterImpl(retrofit, "FCO", 5612, sharedPreferences.getString("deviceUserId", ""), language, this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears, through the ButterKnife unbinder, the fields bound by the last onCreateView.
        unbinder.unbind();
    }


    /**
     * Opens the multi-store dialog as a child of this fragment with this fragment as target under
     * request code 300, passing the store list, the POI, its title and callerId as "flag".
     */
    void showPopupOverDialog(Poi poi, ArrayList<Poi.Attributes.MultistoreIds> multistoresNames, String name, int callerId) {

        PopupOverSelectMultiStoreDialogFragment popupOverSelectMultiStoreDialogFragment = new PopupOverSelectMultiStoreDialogFragment();
        popupOverSelectMultiStoreDialogFragment.setTargetFragment(this, 300);
        Bundle bundle = new Bundle();

        // The list passed in is changed in place: unless its last entry already has Floor
        // "CancelIndicator", one such entry is appended, so repeated calls add it only once. The
        // list must not be empty, since its last index is read.
        if (!multistoresNames.get(multistoresNames.size() - 1).Floor.equals("CancelIndicator")) {
            Poi enclosingPoi = new Poi();
            Poi.Attributes attributes = enclosingPoi.new Attributes();
            Poi.Attributes.MultistoreIds multistoreIds = attributes.new MultistoreIds();
            multistoreIds.Floor = "CancelIndicator";
            multistoresNames.add(multistoreIds);
        }

        bundle.putSerializable("multi_stores", multistoresNames);
        bundle.putSerializable("selected_poi", poi);
        bundle.putString("multi_stores_name", name);
        bundle.putInt("flag", callerId);

        popupOverSelectMultiStoreDialogFragment.setArguments(bundle);
        popupOverSelectMultiStoreDialogFragment.show(fm, "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_to_path_btn:
                // Nothing happens until a POIDetailsModel has arrived, and only the "FCO" map path
                // requests one.
                if (poiDetailsModel != null) {
                    // When the list already ends in the "CancelIndicator" entry that
                    // showPopupOverDialog appended, that entry is not counted: 3 stores plus the
                    // entry give size 4, and 4 - 1 = 3 > 1 opens the dialog, while 1 store plus
                    // the entry gives 2 - 1 = 1 and falls to PopupNoLocation.
                    if (poiDetailsModel.poi.get(0).attributes.multistoreIds != null && poiDetailsModel.poi.get(0).attributes.multistoreIds.size() > 0 && poiDetailsModel.poi.get(0).attributes.multistoreIds.get(poiDetailsModel.poi.get(0).attributes.multistoreIds.size() - 1).Floor.equalsIgnoreCase("CancelIndicator")) {
                        if (poiDetailsModel.poi.get(0).attributes.multistoreIds != null && poiDetailsModel.poi.get(0).attributes.multistoreIds.size() - 1 > 1)
                            showPopupOverDialog(poiDetailsModel.poi.get(0), poiDetailsModel.poi.get(0).attributes.multistoreIds, poiDetailsModel.poi.get(0).details.tit, 1);
                        else {
                            PopupNoLocation popupNoLocation = new PopupNoLocation(1, poiDetailsModel.poi.get(0).attributes.ID, 1, "1", poiDetailsModel.poi.get(0));
                            popupNoLocation.showAlertDialog(((MainActivity) getActivity()));
                        }
                    } else {
                        // Without the appended entry, more than one store opens the dialog; one,
                        // none or a null list shows PopupNoLocation for the first POI.
                        if (poiDetailsModel.poi.get(0).attributes.multistoreIds != null && poiDetailsModel.poi.get(0).attributes.multistoreIds.size() > 1)
                            showPopupOverDialog(poiDetailsModel.poi.get(0), poiDetailsModel.poi.get(0).attributes.multistoreIds, poiDetailsModel.poi.get(0).details.tit, 1);
                        else {
                            PopupNoLocation popupNoLocation = new PopupNoLocation(1, poiDetailsModel.poi.get(0).attributes.ID, 1, "1", poiDetailsModel.poi.get(0));
                            popupNoLocation.showAlertDialog(((MainActivity) getActivity()));
                        }
                    }
                }
                break;
            case R.id.rl_calendar:
                // The picker opens on filterCalendar's day; Calendar months start at 0, which
                // DatePickerDialog also expects.
                Calendar calendar = filterCalendar;
                int year = calendar.get(Calendar.YEAR);
                int monthOfYear = calendar.get(Calendar.MONTH);
                int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dateDialog = new DatePickerDialog(getContext(), R.style.TimePickerTheme, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // A fresh Calendar carries the current time of day, but only its day
                        // counts, since todayBuses resets hour and minute from txtOrario.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(year, monthOfYear, dayOfMonth);
                        SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd");
                        Date d = calendar.getTime();
                        date = form.format(d);
                        String print = DateUtils.formatDate(date, "E, d MMM ", "yyyy-MM-dd", sharedPreferences.getString("language", "IT"));
                        txt_calendar.setText(print);
                        filterCalendar = calendar;
                        // Emptying the adapter's filtered list makes updateView rebuild from the
                        // full scheduledBus; replaying the details model does nothing when it is
                        // null or already drawn.
                        busesAdapter.setBussesFiltered(new ArrayList<TransportationBusModel.BusModel>());
                        updateView(lastPoiDetailsModel);
                        updateView(lastBusModel);

                    }
                }, year, monthOfYear, dayOfMonth);
                dateDialog.show();
                break;
            case R.id.rl_hours:
                Calendar mcurrentTime = filterCalendar;
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), R.style.TimePickerTheme, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // Zero-padded so txtOrario keeps the "HH:mm" form: hour 9 and minute 5
                        // give "09:05".
                        String time = String.format("%02d", selectedHour) + ":" + String.format("%02d", selectedMinute);
                        txtOrario.setText(time);
                        busesAdapter.setBussesFiltered(new ArrayList<TransportationBusModel.BusModel>());
                        updateView(lastPoiDetailsModel);
                        updateView(lastBusModel);
                    }
                }, hour, minute, true);
                timePickerDialog.setTitle("");
                timePickerDialog.show();
                break;
            case R.id.rl_destination:
                showDestinationsList();
                break;
            default:
                break;
        }
    }

    /**
     * Hands the adapter the chosen day and the hour and minute parts of txtOrario, then filters by
     * destinationSelected; updateView calls it last, after the adapter holds the day's list.
     */
    private void filterDestinationAndScrollToPosition() {
        busesAdapter.setFilterdCalendar(filterCalendar);
        busesAdapter.setOrario(txtOrario.getText().toString().split(":"));
        busesAdapter.getFilter().filter(destinationSelected);
    }

    @Override
    public void actionBar() {

        // Recolours the support action bar and, on Lollipop and later where setStatusBarColor
        // exists, the status bar; onResume applies it again.
        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark)));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark));
        }

        // For "CIA" the map container is hidden, and hideDestinationsList leaves it hidden.
        if (airport.equals("CIA"))
            llMap.setVisibility(View.GONE);


    }

    /**
     * Switches between the progress bar and llContent; the null check skips the views once they
     * have been unbound.
     */
    @Override
    public void showLoading(boolean status) {
        if (status) {
            error = true;
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
                llContent.setVisibility(View.GONE);
            }
        } else {
            error = false;
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
                llContent.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showConnectionError(Throwable error) {
        // Shows the no-data message only once: the flag is set afterwards, and only
        // showLoading(false) clears it.
        if (!this.error) {
            showLoading(false);
            ErrorHandler.handleNoDataAvailableError(error, activity, "Taxi", false, false, lvServer, llContent);
            this.error = true;
        }
    }

    /**
     * Two kinds of data arrive here; any other object, null included, is ignored, which the filter
     * callbacks rely on when they replay models that have not yet arrived.
     */
    @Override
    public void updateView(Object data) {
        if (data instanceof TransportationBusModel) {
            TransportationBusModel transportationBusModel = (TransportationBusModel) data;
            lastBusModel = transportationBusModel;

            buses.clear();

            if (transportationBusModel.scheduledBus.size() > 0) {
                // A non-empty filtered list from the adapter is narrowed again; after a filter
                // change it is empty, so the full scheduledBus is used. An empty scheduledBus
                // leaves buses cleared and the views as they were.
                if (busesAdapter.getBussesFiltered() != null && busesAdapter.getBussesFiltered().size() > 0)
                    buses.addAll(todayBuses(busesAdapter.getBussesFiltered(), filterCalendar));
                else
                    buses.addAll(todayBuses(transportationBusModel.scheduledBus, filterCalendar));
                setBusesItems(buses);
                busesAdapter.setBussesFiltered(buses);
                busesAdapter.notifyDataSetChanged();

                // A new layout manager is set on each update, then the list scrolls to the first
                // bus at or after the chosen time.
                mLayoutManager = new LinearLayoutManager(activity);
                busTable.setLayoutManager(mLayoutManager);
                busTable.getLayoutManager().scrollToPosition(timeListPosition);

                rvDestinations.setHasFixedSize(true);
                rvDestinations.setLayoutManager(new LinearLayoutManager(activity));

                // destinationsListSorted grows only while it holds just the "all destinations"
                // label, so the destinations are copied in once and index 0 stays that label.
                Collections.sort(destinationsList);
                if (destinationsListSorted.size() <= 1)
                    destinationsListSorted.addAll(destinationsList);
                destinationsAdapter = new DestinationsAdapter(destinationsListSorted);
                rvDestinations.setAdapter(destinationsAdapter);

                filterDestinationAndScrollToPosition();
            }
        } else if (data instanceof POIDetailsModel) {
            POIDetailsModel poiDetailsModel = (POIDetailsModel) data;
            // Identity check: replaying the stored model after a filter change does not add its
            // markers again.
            boolean alreadyDrawn = poiDetailsModel == this.lastPoiDetailsModel;
            this.lastPoiDetailsModel = poiDetailsModel;
            this.poiDetailsModel = lastPoiDetailsModel;

            if (!alreadyDrawn && this.poiDetailsModel.poi != null && this.poiDetailsModel.poi.size() > 0) {
                drawMapMarkerIcons((POIDetailsModel) data);
            }
        }
    }

    // Keeps the buses of the selected day, records the first one at or after the chosen time
    // and collects the destinations on the first run.
    private ArrayList<TransportationBusModel.BusModel> todayBuses(ArrayList<TransportationBusModel.BusModel> scheduledBus, Calendar calendarParam) {
        // Bus times are parsed as "yyyy-MM-dd HHmm"; an entry that fails to parse leaves date null
        // and is skipped.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HHmm");
        ArrayList<TransportationBusModel.BusModel> result = new ArrayList<>();
        boolean collectDestinations = false;
        // destinationsList is created, and filled, only on the first call, so later days add no
        // destinations.
        if (destinationsList == null) {
            collectDestinations = true;
            destinationsList = new ArrayList<>();
        }
        // The label at index 0 is the row that getNewSelected() returns as 0 in the destination
        // chooser.
        if (destinationsListSorted == null) {
            destinationsListSorted = new ArrayList<>();
            destinationsListSorted.add(getResources().getString(R.string.buses_all_destination));
        }
        boolean firstTimeNextDay = false;
        boolean searchingPosition = true;
        String chosenTime = txtOrario.getText().toString();
        String[] timeSplit = chosenTime.split(":");
        // now is the caller's Calendar itself, not a copy, so filterCalendar keeps the time set
        // here. With txtOrario "10:00" and buses on the chosen day at 0930, 1015 and 1100, all
        // three are kept and timeListPosition becomes 1; if none is at or after 10:00 it keeps its
        // previous value.
        Calendar now = calendarParam;
        now.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeSplit[0]));
        now.set(Calendar.MINUTE, Integer.parseInt(timeSplit[1]));
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        for (TransportationBusModel.BusModel busModel : scheduledBus) {
            Date date = null;
            try {
                date = sdf.parse(busModel.time);
            } catch (ParseException e) {
            }
            if (date != null) {
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                // The dates are compared as year and day of the year.
                int day = DateUtils.dayNumber(c), chosen = DateUtils.dayNumber(now);
                if (day == chosen) {
                    result.add(busModel);

                    if (searchingPosition && c.getTimeInMillis() >= now.getTimeInMillis()) {
                        searchingPosition = false;
                        timeListPosition = result.size() - 1;
                    }

                    if (collectDestinations && !destinationsList.contains(busModel.destination)) {
                        destinationsList.add(busModel.destination);
                    }

                } else if (day > chosen) {
                    // The loop stops at the first bus of a later day, so any bus of the chosen day
                    // listed after it in scheduledBus is not seen; buses of earlier days are
                    // skipped.
                    firstTimeNextDay = true;
                }
            }
            if (firstTimeNextDay) {
                break;
            }
        }

        return result;
    }

    /**
     * mMap is set by the map ready callback before getPoiDetails builds the details presenter. The
     * camera is centred at zoom 16 on the first POI, then one bus icon marker is added per
     * multistoreIds entry, or a single one at the POI itself when there are none; LatLng takes y
     * as latitude and x as longitude.
     */
    void drawMapMarkerIcons(POIDetailsModel poiDetailsModel) {

        if (poiDetailsModel.poi.get(0).attributes.multistoreIds != null && poiDetailsModel.poi.get(0).attributes.multistoreIds.size() > 0) {

            CameraUpdate cameraPosition = CameraUpdateFactory.newLatLngZoom(
                    new LatLng(poiDetailsModel.poi.get(0).coords.y, poiDetailsModel.poi.get(0).coords.x), 16);
            mMap.moveCamera(cameraPosition);

            for (int i = 0; i < poiDetailsModel.poi.get(0).attributes.multistoreIds.size(); i++) {
                BitmapDescriptor iconStore = IconsUtils.getMarkerIconFromDrawable(RsrcMngr.getImg("bus_icon"));
                mMap.addMarker(new MarkerOptions().icon(iconStore).position(new LatLng(poiDetailsModel.poi.get(0).attributes.multistoreIds.get(i).y, poiDetailsModel.poi.get(0).attributes.multistoreIds.get(i).x)).title(poiDetailsModel.poi.get(0).attributes.multistoreIds.get(i).Building));
            }
        } else {
            // Without stores and without coords nothing is drawn and the camera stays where it
            // was.
            if (poiDetailsModel.poi.get(0).coords != null) {
                CameraUpdate cameraPosition = CameraUpdateFactory.newLatLngZoom(
                        new LatLng(poiDetailsModel.poi.get(0).coords.y, poiDetailsModel.poi.get(0).coords.x), 16);
                mMap.moveCamera(cameraPosition);

                BitmapDescriptor iconStore = IconsUtils.getMarkerIconFromDrawable(RsrcMngr.getImg("bus_icon"));
                mMap.addMarker(new MarkerOptions().icon(iconStore).position(new LatLng(poiDetailsModel.poi.get(0).coords.y, poiDetailsModel.poi.get(0).coords.x)).title(poiDetailsModel.poi.get(0).attributes.Building));
            }
        }
    }

    /**
     * Both branches store the map and redraw; only the first creates the map fragment, placing it
     * in the transportation_details_map container through fm.
     */
    public void initMap() {

        if (supportMapFragment == null) {
            supportMapFragment = SupportMapFragment.newInstance();
            fm.beginTransaction().replace(R.id.transportation_details_map, supportMapFragment).commit();

            supportMapFragment.getMapAsync(new OnMapReadyCallback() {

                @Override
                public void onMapReady(GoogleMap googleMap) {
                    mMap = googleMap;
                    drawMapMarkers();
                }
            });
        } else {
            supportMapFragment.getMapAsync(new OnMapReadyCallback() {

                @Override
                public void onMapReady(GoogleMap googleMap) {
                    mMap = googleMap;
                    drawMapMarkers();
                }
            });
        }

    }

    public void drawMapMarkers() {
        mMap.clear();

        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setZoomGesturesEnabled(true);
        mMap.getUiSettings().setZoomControlsEnabled(false);
        mMap.getUiSettings().setIndoorLevelPickerEnabled(false);
        mMap.getUiSettings().setMapToolbarEnabled(false);

        MyUrlTileProvider mTileProvider = new MyUrlTileProvider(512, 512,
                MyUrlTileProvider.getTileUrlWithFloor("1I", "out", "https://maps.example/tileserver/{f}/{z}/{x}/{y}.png"));

        mMap.addTileOverlay(new TileOverlayOptions().tileProvider(mTileProvider));
        // Requesting details only here, after mMap is set, lets drawMapMarkerIcons use the map.
        getPoiDetails();

    }

    /**
     * Reapplies actionBar on every resume, not only when the view is created.
     */
    @Override
    public void onResume() {
        actionBar();
        super.onResume();
    }

    /**
     * BussesComunicator access to the day's list; setBusesItems replaces the reference, which
     * updateView also does before handing the list to the adapter.
     */
    @Override
    public ArrayList<TransportationBusModel.BusModel> getBusesItems() {
        return buses;
    }

    @Override
    public void setBusesItems(ArrayList<TransportationBusModel.BusModel> buses) {
        this.buses = buses;
    }

    /**
     * Confirm and cancel both close the overlay; only confirm applies the highlighted row.
     */
    private void initDestinationChooser() {
        destinationHeaderBottomConferma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDestinationsList();
                // Row 0 is the "all destinations" label, so it clears the filter and restores the
                // placeholder text, while any other row becomes destinationSelected.
                // destinationsAdapter is built in updateView, so confirm expects a schedule to
                // have arrived.
                if (destinationsAdapter.getNewSelected() > 0) {
                    destinationSelected = destinationsListSorted.get(destinationsAdapter.getNewSelected());
                    txtDestinazione.setText(destinationSelected);
                } else {
                    destinationSelected = "";
                    txtDestinazione.setText(getResources().getString(R.string.destination));
                }
                busesAdapter.setBussesFiltered(new ArrayList<TransportationBusModel.BusModel>());
                updateView(lastPoiDetailsModel);
                updateView(lastBusModel);
            }
        });
        destinationHeaderBottomAnnulla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDestinationsList();
            }
        });
    }

    private void hideDestinationsList() {
        clMainChooser.setVisibility(View.GONE);
        destinationHeaderBottomAnnulla.setVisibility(View.GONE);
        destinationHeaderBottomConferma.setVisibility(View.GONE);
        rvDestinations.setVisibility(View.GONE);
        destinationHeaderBottomBackgroundView.setVisibility(View.GONE);
        // The map returns on close except for "CIA", matching actionBar.
        if (!airport.equals("CIA"))
            llMap.setVisibility(View.VISIBLE);
    }

    private void showDestinationsList() {
        clMainChooser.setVisibility(View.VISIBLE);
        destinationHeaderBottomAnnulla.setVisibility(View.VISIBLE);
        destinationHeaderBottomConferma.setVisibility(View.VISIBLE);
        rvDestinations.setVisibility(View.VISIBLE);
        destinationHeaderBottomBackgroundView.setVisibility(View.VISIBLE);
        llMap.setVisibility(View.GONE);
    }
}
