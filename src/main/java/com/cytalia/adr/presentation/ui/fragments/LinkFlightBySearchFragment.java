/*
 * Lets the user search flights by airport, direction, date and free text, marks results the user
 * already tracks, and lets them track a flight or open its details to link it to the flight with
 * id flightToLinkedId. onCreateView binds the views, injects retrofit and sharedPreferences,
 * restores the filter labels from the arguments and first builds a tracked-flights presenter;
 * trackedFlights then starts the search. Every search or track action builds a new presenter from
 * the current fields (airport, flightState, date, textSearch) with this fragment as callback, and
 * only the latest is kept in mainPresenter. Results come back through updateView, showLoading and
 * showConnectionError, and the list adapter reads flights through getFlightList.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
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

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.domain.controllers.communicator.ManualSearchCommunicator;
import com.cytalia.adr.domain.models.TrackedFlightItem;
import com.cytalia.adr.presentation.notifications.NotificationUtil;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.impl.flight.FlightSearchPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.flight.TrackFlightPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.flight.TrackedFlightsPresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.adapters.FlightListAdapter;
import com.cytalia.adr.presentation.utils.Constants;
import com.cytalia.adr.presentation.utils.DateUtils;
import com.cytalia.adr.presentation.utils.ErrorHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import org.piwik.sdk.TrackHelper;

import retrofit2.Retrofit;

/**
 * Serves as the presenter callback, the click handler for the filter labels and scan icon, and the
 * communicator the list adapter calls for the flight list, tracking and linking.
 */
public class LinkFlightBySearchFragment extends Fragment implements ActionBar, MainPresenter.PresenterCallBack, View.OnClickListener, ManualSearchCommunicator {


    /**
     * Filled by the injection in onCreateView, so these two are null until that call has run.
     */
    @Inject
    Retrofit retrofit;

    @Inject
    SharedPreferences sharedPreferences;

    @BindView(R.id.manual_search_layout_header)
    RelativeLayout manualSearchLayoutHeader;
    @BindView(R.id.manual_flight_search_btn_retry)
    Button btnRetry;
    @BindView(R.id.manual_flight_search_no_data)
    TextView txtNoData;
    @BindView(R.id.manual_flight_search_server_error)
    LinearLayout lvServerError;
    /**
     * Set once an error or empty result has been handed to ErrorHandler, so a repeat is not shown
     * again; a new loading start or a non-empty result resets it.
     */
    boolean error;
    @BindView(R.id.manual_search_progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.manual_search_fragment_recycler_view)
    RecyclerView recyclerView;
    FlightListAdapter flightListAdapter;
    /**
     * The list the adapter displays; showLoading clears it and updateView refills it in place.
     */
    ArrayList<TrackedFlightItem> flights;
    /**
     * The user's tracked flights, whose ids are used to flag matching search results as tracked.
     */
    ArrayList<TrackedFlightItem> trackecFlights;
    @BindView(R.id.manual_search_txt_fiumicino)
    TextView manualSearchTxtFiumicino;
    @BindView(R.id.manual_search_txt_ciampino)
    TextView manualSearchTxtCiampino;

    @BindView(R.id.manual_search_txt_departures)
    TextView manualSearchTxtDepartures;
    @BindView(R.id.manual_search_txt_arrival)
    TextView manualSearchTxtArrival;
    @BindView(R.id.manual_search_txt_date)
    TextView manualSearchTxtDate;
    @BindView(R.id.manual_search_txt_how_to_layout)
    RelativeLayout manualSearchTxtHowTo;

    @BindColor(R.color.endGrediantBlue)
    int endColor;
    @BindColor(R.color.colorPrimaryBlue)
    int startColor;

    MainActivity activity;
    @BindView(R.id.mainFragmentImgScan)
    ImageView mainFragmentImgScan;
    /**
     * "FCO" or "CIA" once switchFocus has run; the same holds for flightState, which becomes "P"
     * or "A".
     */
    String airport;
    String flightState;
    /**
     * Search date in yyyy-MM-dd form; it is only derived from scheduleDate while still null.
     */
    String date;
    MainPresenter mainPresenter;
    @BindView(R.id.manual_search_edt_search)
    SearchView manualSearchEdtSearch;
    private boolean isSearch;

    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Last query text; wherever it is null or blank, the search gets null, meaning no text filter.
     */
    String textSearch;

    private String scheduleDate;

    private Unbinder unbinder;
    private long flightToLinkedId;
    /**
     * Built on the first arrival tracked and reused for every later one.
     */
    private PopupOverDialogFragment popupOverDialogFragment;
    /**
     * Row index of the flight whose tracking is being changed; set in trackFlight and read when
     * the answer arrives in updateView or showConnectionError.
     */
    private int trackedFlightItemPosition;

    /**
     * Entries are replaced in place by their localized strings the first time the popup is built.
     */
    @BindArray(R.array.tack_Flight_popupover_list)
    protected String[] trackFlightPopoverList;

    private String local;

    private static final String TAG = LinkFlightBySearchFragment.class.getName();

    private long lasetSelectedDate=0;

    /**
     * The argument keys written here are the ones onCreate reads back, and listFlights is stored
     * under "is_search".
     */
    public static LinkFlightBySearchFragment newInstance(@Nullable boolean listFlights, String airpot, String stae, String scheduleDate,long flightToLinkId) {
        LinkFlightBySearchFragment fragment = new LinkFlightBySearchFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("AIRPORT", airpot);
        arguments.putSerializable("FLIGHT_STATE", stae);
        arguments.putLong("flight_to_link_id", flightToLinkId);
        arguments.putSerializable("schedule_date", scheduleDate);
        arguments.putSerializable("is_search", listFlights);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Requires the host to be a MainActivity, since the cast fails otherwise, and requires the
     * "AIRPORT" and "FLIGHT_STATE" arguments, which onCreateView compares without a null check.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = ((MainActivity) getActivity());
        setHasOptionsMenu(true);
        airport = getArguments().getString("AIRPORT");
        flightState = getArguments().getString("FLIGHT_STATE");
        flightToLinkedId = getArguments().getLong("flight_to_link_id");
        scheduleDate = getArguments().getString("schedule_date");
        isSearch = getArguments().getBoolean("is_search");

        // Both lists exist from creation on, so callbacks that read or clear them never meet null.
        flights = new ArrayList<>();
        trackecFlights = new ArrayList<>();

        // Track a screen view
        TrackHelper.track().screen("/screen/" + RsrcMngr.getStr("search_flights")).title("screen/" + RsrcMngr.getStr("search_flights")).with(((ADRApp) activity.getApplication()).getTracker());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Assumes the host's menu holds action_menu_drawer; findItem returns null otherwise.
        menu.findItem(R.id.action_menu_drawer).setVisible(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_manual_flight_search, container, false);
        // Binding has to come before actionBar, because its gradient step uses
        // manualSearchLayoutHeader and startColor, which are set here.
        unbinder = ButterKnife.bind(this, view);
        actionBar();
        ((ADRApp) activity.getApplication()).getApiComponent().inject(this);
        local = sharedPreferences.getString("language", "IT");

        // Any airport other than "FCO" selects the second label: an argument of "XYZ", for
        // example, goes through switchFocus(0, 1) and becomes "CIA". Likewise any state other than
        // "P" becomes "A".
        if (airport.equals("FCO"))
            switchFocus(0, 0);
        else
            switchFocus(0, 1);
        if (flightState.equals("P"))
            switchFocus(1, 0);
        else
            switchFocus(1, 1);

        // Expands the search field without letting it take focus, so the keyboard does not open
        // with the screen.
        manualSearchEdtSearch.setIconified(false);
        manualSearchEdtSearch.clearFocus();
        manualSearchEdtSearch.setIconifiedByDefault(false);

        assignClickListnners();

        // Only derived while date is null, so a date picked earlier survives a detach/attach
        // rebuild, which keeps this instance and its fields. scheduleDate is read in yyyy-MM-dd
        // HHmm form and reduced to yyyy-MM-dd.
        if (date == null)
            date = DateUtils.formatDate(scheduleDate, "yyyy-MM-dd", "yyyy-MM-dd HHmm", sharedPreferences.getString("language", "IT"));

        flightListAdapter = new FlightListAdapter(this, getActivity(), local, flightToLinkedId);
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        lvServerError.setVisibility(View.GONE);
        txtNoData.setVisibility(View.GONE);
        error = false;
        // Detaching and re-attaching the fragment rebuilds its view, so onCreateView runs again
        // and the tracked-flights load starts over.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().beginTransaction()
                        .detach(LinkFlightBySearchFragment.this)
                        .attach(LinkFlightBySearchFragment.this).commit();
            }
        });
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(flightListAdapter);


        // The how-to panel stays up and the list hidden until a search starts or earlier results
        // exist.
        manualSearchTxtHowTo.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);


        // Reaches the SearchView's inner text field through the appcompat id to set its hint and
        // colors; the lookup may return null.
        EditText editText =
                (android.widget.EditText) manualSearchEdtSearch.findViewById(android.support.v7.appcompat.R.id.search_src_text);
        if (editText!=null) {
            editText.setHint(RsrcMngr.getStr("search_flights"));
            editText.setHintTextColor(ContextCompat.getColor(getActivity(),R.color.white_border_bg));
            editText.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));
        }
        manualSearchEdtSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {



                if (newText.isEmpty()) {
                    mainFragmentImgScan.setVisibility(View.VISIBLE);
                    manualSearchEdtSearch.clearFocus();
                } else {
                    mainFragmentImgScan.setVisibility(View.GONE);
                }

                // Submitting the "all_flights" hint text starts nothing, and other text is
                // uppercased before the search, so "az 123" is sent as "AZ 123".
                if (!newText.equals(RsrcMngr.getStr("all_flights"))) {
                    textSearch = newText;
                    manualSearchTxtHowTo.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    mainPresenter = new FlightSearchPresenterImpl(retrofit, date, airport, flightState,newText.toUpperCase(), null, null, null, scheduleDate, local, LinkFlightBySearchFragment.this);

                }
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {


                // Clearing the text reruns the search with no text filter. The focus clear is
                // posted so it runs after the SearchView has finished handling the change.
                if (newText.isEmpty()) {
                    manualSearchEdtSearch.post(new Runnable() {
                        @Override
                        public void run() {
                             manualSearchEdtSearch.clearFocus();
                        }
                    });
                    mainFragmentImgScan.setVisibility(View.VISIBLE);
                    // With textSearch set to "", the ternary passes null: a search with no text
                    // filter, still from scheduleDate on.
                    textSearch = "";
                    mainPresenter = new FlightSearchPresenterImpl(retrofit, date, airport, flightState, textSearch != null && !textSearch.trim().isEmpty() ? textSearch : null, null, null, null, scheduleDate, local, LinkFlightBySearchFragment.this);

                } else {
                    mainFragmentImgScan.setVisibility(View.GONE);
                }

                // Typing only records the text; a search starts on submit, or on a filter or date
                // change, which read textSearch.
                if (newText != "" && !newText.equals(RsrcMngr.getStr("all_flights"))) {
                    textSearch = newText;

                }
                return false;
            }
        });


        // The tracked list is loaded first, under deviceUserId or "" if none is saved;
        // trackedFlights, once given that list, starts the search.
        mainPresenter = new TrackedFlightsPresenterImpl(retrofit, sharedPreferences.getString("deviceUserId", ""), false, LinkFlightBySearchFragment.this);

        // && binds tighter than ||, so the list shows whenever isSearch is false, even if empty;
        // with isSearch true and no flights, the how-to panel stays and the hint becomes
        // "all_flights".
        if (getFlightList() != null && getFlightList().size() > 0 || !isSearch) {
            manualSearchTxtHowTo.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            flightListAdapter.notifyDataSetChanged();
        } else {
            editText.setHint(RsrcMngr.getStr("all_flights"));
        }
        mainFragmentImgScan.setOnClickListener(this);
        // Turns the stored yyyy-MM-dd date into the "d MMM yyyy" label, using the saved language.
        manualSearchTxtDate.setText(DateUtils.formatDate(date, "d MMM yyyy", "yyyy-MM-dd", sharedPreferences.getString("language", "IT")));

        RsrcMngr.getInstance((AppCompatActivity)getActivity()).loadXMLViewResources((ViewGroup)view);

        return view;
    }

    /**
     * Does nothing when no view has focus, because the window token is taken from the focused
     * view.
     */
    public void hideSoftKeyboard() {
        if(getActivity().getCurrentFocus()!=null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    public void showSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        view.requestFocus();
        imm.showSoftInput(view, 0);
    }


    private void assignClickListnners() {
        manualSearchTxtFiumicino.setOnClickListener(LinkFlightBySearchFragment.this);
        manualSearchTxtCiampino.setOnClickListener(LinkFlightBySearchFragment.this);
        manualSearchTxtDepartures.setOnClickListener(LinkFlightBySearchFragment.this);
        manualSearchTxtArrival.setOnClickListener(LinkFlightBySearchFragment.this);
        manualSearchTxtDate.setOnClickListener(LinkFlightBySearchFragment.this);

    }

    /**
     * Re-applied in onResume too, so coming back to this screen restores its toolbar, title and
     * status-bar color on the host activity.
     */
    @Override
    public void actionBar() {
        activity.toolbar.setVisibility(View.VISIBLE);
        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.colorPrimaryBlue)));
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(false);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        activity.toolbarIcon.setVisibility(View.GONE);
        activity.flightTxtCode.setVisibility(View.GONE);
        activity.fragmentTitleTxt.setVisibility(View.VISIBLE);
        activity.fragmentTitleTxt.setText(RsrcMngr.getStr("search_flights"));
        activity.flightTxtCodeShared.setVisibility(View.GONE);

        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark));
        }
        appyGradient();

    }

    private void appyGradient() {
        GradientDrawable gradient;
        gradient = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{
                        startColor,
                        startColor
                }
        );
        manualSearchLayoutHeader.setBackgroundDrawable(gradient);
    }

    /**
     * Copies into the existing list instead of keeping the argument, then searches with the
     * current filters.
     */
    public void trackedFlights(ArrayList<TrackedFlightItem> trackecFlights) {
        this.trackecFlights.clear();
        this.trackecFlights.addAll(trackecFlights);

        mainPresenter = new FlightSearchPresenterImpl(retrofit, date, airport, flightState, textSearch != null && !textSearch.trim().isEmpty() ? textSearch : null, null, null, null, scheduleDate, local, LinkFlightBySearchFragment.this);

    }

    /**
     * After unbind the bound view fields are null, and a second unbind on this binding would
     * throw.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        if (mainPresenter != null)
            mainPresenter.onDestroy();
    }

    /**
     * The progressBar null check skips the rest once the views have been unbound.
     */
    @Override
    public void showLoading(boolean active) {
        manualSearchTxtHowTo.setVisibility(View.GONE);

        int visibility = txtNoData.getVisibility();
        error = false;
        if (progressBar != null) {
            // While loading, the old results are cleared and the search field is disabled so the
            // query can't change mid-request; it is enabled again when loading ends.
            if (active) {
                txtNoData.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                flights.clear();
                flightListAdapter.notifyDataSetChanged();
                AutoCompleteTextView searchEditText = (AutoCompleteTextView) manualSearchEdtSearch.findViewById(android.support.v7.appcompat.R.id.search_src_text);
                searchEditText.setEnabled(false);
            } else {
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                AutoCompleteTextView searchEditText = (AutoCompleteTextView) manualSearchEdtSearch.findViewById(android.support.v7.appcompat.R.id.search_src_text);
                searchEditText.setEnabled(true);

            }
        }
    }


    @Override
    public void showConnectionError(Throwable throwable) {

        // The cause is chosen from the throwable's text: a NullPointerException reverts the
        // tracked mark on the row in trackedFlightItemPosition; "404 not found", in any letter
        // case, opens a not-found dialog; anything else goes once to ErrorHandler.
        if (throwable.toString().contains("NullPointerException")) {
            getFlightList().get(trackedFlightItemPosition).isTracked = false;
            flightListAdapter.notifyItemChanged(trackedFlightItemPosition);
        } else if(throwable.toString().toLowerCase().contains("404 not found")){

            final Dialog alertDialog = new Dialog(getActivity());
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.setContentView(R.layout.flight_notification_dialog);
            alertDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(false);

            alertDialog.findViewById(R.id.flight_details_btn).setVisibility(View.GONE);
            TextView diologFlightStatusTxt = (TextView) alertDialog.findViewById(R.id.flight_details);
            LinearLayout rlMainFlight = (LinearLayout) alertDialog.findViewById(R.id.main_flight);
            int w = NotificationUtil.getPopUpWidth(getActivity());
            rlMainFlight.getLayoutParams().width = w;

            // OK closes the dialog and rebuilds the view through detach/attach, the same reload
            // the retry button uses.
            alertDialog.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    getFragmentManager().beginTransaction()
                            .detach(LinkFlightBySearchFragment.this)
                            .attach(LinkFlightBySearchFragment.this).commit();
                }
            });
            diologFlightStatusTxt.setText(RsrcMngr.getStr("error_flight_not_found"));
            alertDialog.show();

        }else {
            if (!error) {
                error = true;
                ErrorHandler.handleNoDataAvailableError(throwable, activity, getClass().getName(), false, false, lvServerError, null);
            }
        }

    }


    @Override
    public void updateView(Object data) {

        // A list carries search results; a String carries the outcome of a track request for the
        // row in trackedFlightItemPosition.
        if (data instanceof ArrayList) {
            ArrayList<TrackedFlightItem> Items = (ArrayList<TrackedFlightItem>) data;
            if (Items.size() > 0) {
                txtNoData.setVisibility(View.GONE);
                error = false;
                // flights is refilled in place, so setFlightList below hands back the same list
                // object.
                flights.clear();
                if (trackecFlights == null)
                    mainPresenter = new TrackedFlightsPresenterImpl(retrofit,sharedPreferences.getString("deviceUserId", ""),true, this);

                else
                    flights.addAll(getTrackedFlights(Items));
                setFlightList(flights);
                flightListAdapter.notifyDataSetChanged();
                flightListAdapter.setCureentTimeDatePosition(0);
                Date currentDate = Calendar.getInstance().getTime();
                // Finds the first flight whose minute difference from now, as
                // DateUtils.minutiesDifferance(d, now) returns it, is not negative. With
                // differences -30, -5, 10 and 40 the position becomes 2 and the list scrolls
                // there; if none qualifies, it stays 0.
                for (int i = 0; i < flights.size(); i++) {
                    Date d = DateUtils.ParseDate(flights.get(i).scheduledTime, "yyyy-MM-dd HHmm", local);
                    long min = DateUtils.minutiesDifferance(d, currentDate);
                    if (flightListAdapter.getCureentTimeDatePosition() == 0 && min >= 0) {
                        flightListAdapter.setCureentTimeDatePosition(i);
                        break;
                    }
                }
                notifybinfingFinshed(flightListAdapter.getCureentTimeDatePosition());
            } else {
                if (!error) {
                    txtNoData.setVisibility(View.VISIBLE);
                    error = true;
                    // An empty result is reported like an error, only once, until error is reset.
                    ErrorHandler.handleNoDataAvailableError(new IndexOutOfBoundsException("empty fligths array"), activity, getClass().getName(), false, false, txtNoData, null);
                }
            }


        } else if (data instanceof String) {

            String s = (String) data;
            // "like" marks the row tracked and, for arrivals ("A"), opens the track popup;
            // "TransientDone" marks it tracked; any other string marks it untracked.
            if (s.equals("like")) {

                getFlightList().get(trackedFlightItemPosition).isTracked = true;
                if (getFlightList().get(trackedFlightItemPosition).ad.equals("A")) {
                    showTrackFlightPopupDialog(getFlightList().get(trackedFlightItemPosition));
                }
            } else if (s.equals("TransientDone")) {
                getFlightList().get(trackedFlightItemPosition).isTracked = true;
            } else {
                getFlightList().get(trackedFlightItemPosition).isTracked = false;
            }
            flightListAdapter.notifyItemChanged(trackedFlightItemPosition);
        }
    }

    /**
     * Title, icon and list are built only on the first call; later calls show that same dialog
     * with those arguments.
     */
    void showTrackFlightPopupDialog(TrackedFlightItem item) {
        if (popupOverDialogFragment == null) {
            popupOverDialogFragment = new PopupOverDialogFragment(1001);
            popupOverDialogFragment.setTargetFragment(LinkFlightBySearchFragment.this, 300);
            Bundle args = new Bundle();

            // The title is filled with carrier name, carrier plus number, locality and IATA code
            // of airportRout, and the scheduled time as HH:mm and as "dd MMMM yyyy", or "" when
            // there is no scheduled time.
            args.putString("popup_title", RsrcMngr.getStr("tack_flight_popup_title", item.carrierName, item.carrier + item.number, getAirportName(item), getAirPortIatat(item), item.scheduledTime != null ? DateUtils.formatDate(item.scheduledTime, "HH:mm", "yyyy-MM-dd HHmm", sharedPreferences.getString("language", "IT")) : "", item.scheduledTime != null ? DateUtils.formatDate(item.scheduledTime, "dd MMMM yyyy", "yyyy-MM-dd HHmm", sharedPreferences.getString("language", "IT")) : ""));
            if (item.ad.equals("P")) {
                args.putInt("popup_icon_id", R.drawable.flight_take_off_pop_icon);
            } else {
                args.putInt("popup_icon_id", R.drawable.flight_land_pop_icon);
            }
            for (int i = 0; i < trackFlightPopoverList.length; i++) {
                trackFlightPopoverList[i] = RsrcMngr.getStr(trackFlightPopoverList[i]);
            }
            args.putStringArray("categories_list", trackFlightPopoverList);

            popupOverDialogFragment.setArguments(args);
        }

        popupOverDialogFragment.show(getChildFragmentManager(), "");

    }

    /**
     * Both helpers require item.airportRout to be non-null.
     */
    private String getAirPortIatat(TrackedFlightItem item) {
        return item.airportRout.iata;
    }

    private String getAirportName(TrackedFlightItem item) {
        return item.airportRout.locality;
    }

    /**
     * Each filter label first calls switchFocus, which updates airport or flightState, and only
     * then builds the search, so the new value is used.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.manual_search_txt_fiumicino:
                switchFocus(0, 0);
                mainPresenter = new FlightSearchPresenterImpl(retrofit, date, airport, flightState, textSearch != null && !textSearch.trim().isEmpty() ? textSearch : null, null, null, null, scheduleDate, local, LinkFlightBySearchFragment.this);

                break;
            case R.id.manual_search_txt_ciampino:
                switchFocus(0, 1);
                mainPresenter = new FlightSearchPresenterImpl(retrofit, date, airport, flightState, textSearch != null && !textSearch.trim().isEmpty() ? textSearch : null, null, null, null, scheduleDate, local, LinkFlightBySearchFragment.this);

                break;
            case R.id.manual_search_txt_departures:
                switchFocus(1, 0);
                mainPresenter = new FlightSearchPresenterImpl(retrofit, date, airport, flightState, textSearch != null && !textSearch.trim().isEmpty() ? textSearch : null, null, null, null, scheduleDate, local, LinkFlightBySearchFragment.this);

                break;
            case R.id.manual_search_txt_arrival:
                switchFocus(1, 1);
                mainPresenter = new FlightSearchPresenterImpl(retrofit, date, airport, flightState, textSearch != null && !textSearch.trim().isEmpty() ? textSearch : null, null, null, null, scheduleDate, local, LinkFlightBySearchFragment.this);

                break;

            case R.id.mainFragmentImgScan:
                // From API 23 the camera permission is checked at runtime; if it is missing, this
                // tap only requests it, and the scanner opens on a later tap once it is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int permissionStatus;
                    permissionStatus = ActivityCompat.checkSelfPermission(activity,
                            Manifest.permission.CAMERA);
                    if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                        // ask for the camera permission
                        ActivityCompat.requestPermissions(activity,
                                Constants.CAMERA_PERMISSION,
                                125);
                    } else {
                        FlightQRFragment barCodeFragment = FlightQRFragment.newInstance(flightToLinkedId, scheduleDate);
                        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, barCodeFragment).addToBackStack(null).commit();
                    }
                } else {
                    FlightQRFragment barCodeFragment = FlightQRFragment.newInstance(flightToLinkedId, scheduleDate);
                    activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, barCodeFragment).addToBackStack(null).commit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Compares every tracked id with every result id (tracked × results steps) and stops at the
     * first match; it only sets isTracked to true and never clears it. With tracked ids 7 and 9
     * and results 5, 7 and 8, only 7 is flagged.
     */
    private ArrayList<TrackedFlightItem> getTrackedFlights(ArrayList<TrackedFlightItem> flightItems) {
        int trackFlightsSize = trackecFlights.size();
        for (int i = 0; i < trackFlightsSize; i++) {
            int flightsSize = flightItems.size();
            for (int j = 0; j < flightsSize; j++) {
                if (flightItems.get(j).id == trackecFlights.get(i).id) {
                    flightItems.get(j).isTracked = true;
                    break;
                }
            }
        }
        return flightItems;
    }

    @Override
    public void onResume() {
        // actionBar runs before super.onResume.
        actionBar();
        super.onResume();
    }

    /**
     * popupId 0 picks the airport and 1 the direction; any other popupId changes nothing. Index 0
     * picks the first option and any other index the second.
     */
    private void switchFocus(int popupId, int index) {
        if (popupId == 0) {// Airport num
            if (index == 0) {// 0 mean Fiumicino
                manualSearchTxtFiumicino.setTypeface(null, Typeface.BOLD);
                manualSearchTxtCiampino.setTypeface(null, Typeface.NORMAL);
                airport = "FCO";
                manualSearchTxtCiampino.setEnabled(false);
                manualSearchTxtFiumicino.setEnabled(true);
            } else {
                manualSearchTxtFiumicino.setTypeface(null, Typeface.NORMAL);
                manualSearchTxtCiampino.setTypeface(null, Typeface.BOLD);
                airport = "CIA";
                manualSearchTxtFiumicino.setEnabled(false);
                manualSearchTxtCiampino.setEnabled(true);
            }
        } else if (popupId == 1) {
            if (index == 0) {//0 mean Departure
                manualSearchTxtDepartures.setTypeface(null, Typeface.BOLD);
                manualSearchTxtArrival.setTypeface(null, Typeface.NORMAL);
                flightState = "P";
            } else {
                manualSearchTxtDepartures.setTypeface(null, Typeface.NORMAL);
                manualSearchTxtArrival.setTypeface(null, Typeface.BOLD);
                flightState = "A";
            }
            manualSearchTxtArrival.setEnabled(false);
            manualSearchTxtDepartures.setEnabled(true);

        }

    }

    /**
     * If formatting the picked date yields "", the old date and label are kept, yet the search
     * still runs with the previous date. Here textSearch is uppercased.
     */
    @Override
    public void setDatePicker(long lasetSelectedDate, String date) {
        String d = DateUtils.formatDate(date, "d MMM yyyy", "yyyy-MM-dd", sharedPreferences.getString("language", "IT"));
        if (!d.equals("")) {
            this.date = date;
            manualSearchTxtDate.setText(d);
        }

        this.lasetSelectedDate = lasetSelectedDate;
        mainPresenter = new FlightSearchPresenterImpl(retrofit, this.date, airport, flightState, textSearch != null && !textSearch.trim().isEmpty() ? textSearch.toUpperCase() : null, null, null, null, scheduleDate, local, LinkFlightBySearchFragment.this);
    }

    @Override
    public ArrayList<TrackedFlightItem> getFlightList() {
        return flights;
    }

    /**
     * Replaces the reference the adapter reads through getFlightList.
     */
    @Override
    public void setFlightList(ArrayList<TrackedFlightItem> flights) {
        this.flights = flights;
    }

    /**
     * Plain details are not offered on this screen; the adapter opens details only through
     * openFlightDetailsToLink.
     */
    @Override
    public void openFlightDetails(TrackedFlightItem flight) {
        throw new RuntimeException(RsrcMngr.getStr("not_supported_operation"));
    }

    /**
     * For an untracked item the link id is sent as text, so flightToLinkedId 42 becomes "42"; an
     * item already tracked sends "" with its current tracked flag.
     */
    @Override
    public void trackFlight(int position, TrackedFlightItem item) {
        this.trackedFlightItemPosition = position;
        mainPresenter = new TrackFlightPresenterImpl(retrofit, sharedPreferences.getString("deviceUserId", ""), String.valueOf(item.id), item.isTracked, item.isTracked ? "" : String.valueOf(flightToLinkedId), this);
    }

    @Override
    public void notifybinfingFinshed(int itemPosition) {
        recyclerView.scrollToPosition(itemPosition);
    }

    @Override
    public void openFlightDetailsToLink(TrackedFlightItem flight, long linkedFlightId) {
        // "P" counts as a departure and any other value as an arrival; the details screen replaces
        // this one and is added to the back stack.
        boolean isDeparture = flight.ad.equals("P");
        getFragmentManager().beginTransaction().replace(R.id.fragment_container, FlightDetailsFragment.newInstance(flight, isDeparture, linkedFlightId)).addToBackStack(null).commit();
    }

}
