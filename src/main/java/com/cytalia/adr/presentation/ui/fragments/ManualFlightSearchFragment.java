/*
 * Screen that lists flights for one airport, one direction (arrival or departure) and one day, and
 * lets the user mark flights as tracked. Each request is made by building a new presenter and
 * storing it in `mainPresenter`; the fragment gets results back through `updateView`,
 * `showLoading` and `showConnectionError`. When the view is built, the tracked flights are loaded
 * first. `trackedFlights` stores them and builds a search, and `updateView` flags the matching
 * results and scrolls to the current time. The static `TRACKED_FLIGHTS_LOADING` flag and the
 * presenter type decide whether loading shows a dialog (track toggle) or the list progress bar.
 * The search box, airport toggle and date picker each start a new search; the hour picker
 * repositions locally and moves to the next day when nothing matches.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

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
import com.cytalia.adr.presentation.utils.DialogUtils;
import com.cytalia.adr.presentation.utils.ErrorHandler;
import com.cytalia.adr.presentation.utils.HideKeyboard;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import org.piwik.sdk.TrackHelper;

import retrofit2.Retrofit;

public class ManualFlightSearchFragment extends Fragment implements ActionBar, MainPresenter.PresenterCallBack, View.OnClickListener, ManualSearchCommunicator, PopupOverDialogFragment.DialogItemSelected {
    /**
     * Indices of the popup categories, compared with the value the popup sends back as `params[1]`
     * in `onDialogItemSelected`.
     */
    private static final int SEARCH_ANOTHER_FLIGHT_BY_QR_TO_LINK = 0;
    private static final int SEARCH_FLIGHT_BY_CERTAIN_CRITERIA = 1;
    private static final int DISPLAY_INFO_PAGE_FOR_TRAINS = 2;
    private static final int CANCEL = 4;
    private static final String TAG = ManualFlightSearchFragment.class.getName();
    /**
     * Static, so it is shared by every instance of this fragment. `trackFlight` sets it to true
     * and each new search or tracked-list request sets it to false; `showLoading` reads it.
     */
    private static boolean TRACKED_FLIGHTS_LOADING = false;

    /**
     * Resource keys, not display text; `showTrackFlightPopupDialog` resolves each one through
     * `RsrcMngr` before passing them to the popup.
     */
    protected
    @BindArray(R.array.tack_Flight_popupover_list)
    String[] trackFlightPopoverList;
    @BindColor(R.color.endGrediantBlue)
    int endColor;
    @BindColor(R.color.colorPrimaryBlue)
    int startColor;
    private PopupOverDialogFragment popupOverDialogFragment;
    FlightListAdapter flightListAdapter;
    MainPresenter mainPresenter;
    /**
     * Current search results. `updateView` clears and refills this same list, and `getFlightList`
     * hands out this live reference.
     */
    ArrayList<TrackedFlightItem> flights;
    /**
     * Flights this device already tracks; `getTrackedFlights` matches results against it by id.
     */
    ArrayList<TrackedFlightItem> trackecFlights;
    /**
     * Set once a no-data or server error has been reported, so that repeated failures are not
     * reported again. It is reset by a successful load or by `showLoading`.
     */
    boolean error;
    /**
     * Day being searched, in "yyyy-MM-dd" form; `trackedFlights` and `setDatePicker` change it.
     */
    String date;
    /**
     * Airport code sent with every search; the airport toggle switches it between "FCO" and "CIA".
     */
    String apt;
    /**
     * Direction code: "A" selects the arrivals title and "P" the departures title.
     */
    String ad;
    private String local;
    /**
     * Last query text. Each search passes it only when it is non-blank and passes null otherwise,
     * so the search is unfiltered.
     */
    String textSearch;
    String currentUserdeviceId;
    /**
     * Selected day in milliseconds. It is the date picker's initial value, and `filterForHour`
     * takes its day part.
     */
    private long lasetSelectedDate = 0;
    private long flightToLinkId = 0;
    MainActivity activity;
    @Inject
    Retrofit retrofit;
    @Inject
    SharedPreferences sharedPreferences;

    /**
     * Row whose tracked state is being changed. `updateView` (string results) and
     * `showConnectionError` both apply their update to this position.
     */
    private int trackedFlightItemPosition;
    private RecyclerView.LayoutManager mLayoutManager;
    private Unbinder unbinder;
    /**
     * Created on first use in `showLoading` and reused after that.
     */
    private ProgressDialog trackedProgressDialog;

    private boolean isSearch;
    @BindView(R.id.manual_search_layout_header)
    RelativeLayout manualSearchLayoutHeader;


    @BindView(R.id.manual_flight_search_btn_retry)
    Button btnRetry;

    @BindView(R.id.manual_flight_search_no_data)
    TextView txtNoData;

    @BindView(R.id.manual_flight_search_server_error)
    LinearLayout lvServerError;

    @BindView(R.id.manual_search_progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.manual_search_fragment_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.manual_search_txt_fiumicino)
    TextView manualSearchTxtFiumicino;

    @BindView(R.id.manual_search_txt_ciampino)
    TextView manualSearchTxtCiampino;

    @BindView(R.id.manual_search_txt_departures)
    TextView manualSearchTxtDepartures;

    @BindView(R.id.manual_search_txt_arrival)
    TextView manualSearchTxtArrival;

    @BindView(R.id.manual_search_txt_how_to_layout)
    RelativeLayout manualSearchTxtHowTo;

    @BindView(R.id.mainFragmentImgScan)
    ImageView mainFragmentImgScan;

    @BindView(R.id.manual_search_edt_search)
    SearchView manualSearchEdtSearch;

    @BindView(R.id.txt_select_airpot)
    TextView txtSelectAirport;

    @BindView(R.id.rlChooseAirport)
    RelativeLayout rlChooseAirport;

    @BindView(R.id.txt_orario)
    TextView txtOrario;

    @BindView(R.id.txt_calendario)
    TextView manualSearchTxtDate;

    @BindView(R.id.rl_calendar)
    RelativeLayout rl_calendar;

    @BindView(R.id.rl_hours)
    RelativeLayout rl_hours;


    /**
     * Stores the three values under the keys that `onCreate` reads back; `getString` and
     * `getBoolean` return the stored objects.
     */
    public static ManualFlightSearchFragment newInstance(@Nullable boolean search, String airport, String flightState) {
        ManualFlightSearchFragment fragment = new ManualFlightSearchFragment();
        Bundle args = new Bundle();
        args.putSerializable("AIRPORT", airport);
        args.putSerializable("FLIGHT_STATE", flightState);
        args.putSerializable("is_search", search);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * `getArguments` must be non-null, so the fragment has to be created through `newInstance`,
     * and the host must be a `MainActivity` or the cast fails. The last line reports a screen view
     * through the app's tracker.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        activity = (MainActivity) getActivity();
        this.apt = getArguments().getString("AIRPORT");
        this.ad = getArguments().getString("FLIGHT_STATE");
        this.isSearch = getArguments().getBoolean("is_search");
        flights = new ArrayList<>();
        trackecFlights = new ArrayList<>();
        TrackHelper.track().screen("/screen/" + RsrcMngr.getStr("search_flights")).title("screen/" + RsrcMngr.getStr("search_flights")).with(((ADRApp) activity.getApplication()).getTracker());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manual_flight_search, container, false);
        // Binding must come before any use of a view field; `onDestroy` releases it through
        // `unbinder`.
        unbinder = ButterKnife.bind(this, view);
        // `actionBar` runs before injection, and that works only because it uses just `activity`
        // and `ad`.
        actionBar();
        ((ADRApp) activity.getApplication()).getApiComponent().inject(this);

        // `retrofit` and `sharedPreferences` are null until the injection just above, so every
        // preference read has to follow it. An empty string stands for a missing device id.
        currentUserdeviceId = sharedPreferences.getString("deviceUserId", "");
        local = this.sharedPreferences.getString("language", "IT");
        lasetSelectedDate = Calendar.getInstance().getTimeInMillis();
        // Shows the search field expanded but without focus, so the keyboard does not open when
        // the screen appears.
        manualSearchEdtSearch.setIconified(false);
        manualSearchEdtSearch.clearFocus();
        manualSearchEdtSearch.setIconifiedByDefault(false);
        assignClickListnners();
        // `date` is an instance field, so when the retry button re-attaches this fragment the
        // chosen day is kept; only the first view creation falls back to today.
        if (date == null) {
            date = DateUtils.currentDate("yyyy-MM-dd");
        }

        flightListAdapter = new FlightListAdapter(this, getActivity(), this.local);
        recyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);

        lvServerError.setVisibility(View.GONE);
        txtNoData.setVisibility(View.GONE);
        error = false;
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detaching and re-attaching the same instance builds the view again, which
                // reloads the tracked flights and then the search with the current fields.
                getFragmentManager().beginTransaction().detach(ManualFlightSearchFragment.this).attach(ManualFlightSearchFragment.this).commit();
            }
        });
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(flightListAdapter);
        manualSearchTxtHowTo.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        // The `SearchView`'s inner text field, looked up by the support library id; it is used for
        // the hint and to disable input while loading.
        EditText searchEditText = (EditText) manualSearchEdtSearch.findViewById(R.id.search_src_text);
        if (searchEditText != null) {
            searchEditText.setHint(RsrcMngr.getStr("search_your_flight"));
        }
        manualSearchEdtSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(final String query) {
                if (query.isEmpty()) {
                    mainFragmentImgScan.setVisibility(View.VISIBLE);
                    manualSearchEdtSearch.clearFocus();
                } else {
                    mainFragmentImgScan.setVisibility(View.GONE);
                }
                // The localized "all flights" text is used as a hint, so submitting exactly that
                // text starts no search.
                if (!query.equals(RsrcMngr.getStr("all_flights"))) {
                    textSearch = query;
                    manualSearchTxtHowTo.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    TRACKED_FLIGHTS_LOADING = false;
                    mainPresenter = new FlightSearchPresenterImpl(retrofit, date, apt, ad, query.toUpperCase(), null, null, null, null, local, ManualFlightSearchFragment.this);
                }
                // Returning false lets the `SearchView` carry out its default submit action after
                // this handler.
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {
                // Clearing the text reloads the unfiltered list. Focus is cleared on a posted
                // runnable, so it runs after the `SearchView` has finished handling the change.
                if (newText.isEmpty()) {
                    manualSearchEdtSearch.post(new Runnable() {
                        @Override
                        public void run() {
                            manualSearchEdtSearch.clearFocus();
                        }
                    });
                    mainFragmentImgScan.setVisibility(View.VISIBLE);

                    textSearch = "";
                    TRACKED_FLIGHTS_LOADING = false;
                    // `textSearch` was just set to "", so this always passes null and the search
                    // is unfiltered.
                    mainPresenter = new FlightSearchPresenterImpl(retrofit, date, apt, ad, textSearch != null && !textSearch.trim().isEmpty() ? textSearch : null, null, null, null, null, local, ManualFlightSearchFragment.this);
                    return true;
                } else {

                    // Non-empty typing only stores the text; no request is made until the query is
                    // submitted.
                    if (newText != "" && !newText.equals(RsrcMngr.getStr("all_flights"))) {
                        textSearch = newText;
                    }
                    mainFragmentImgScan.setVisibility(View.GONE);
                    return false;
                }
            }
        });

        TRACKED_FLIGHTS_LOADING = false;
        // The tracked list is requested first, with the flag false; `trackedFlights` then builds
        // the actual flight search.
        mainPresenter = new TrackedFlightsPresenterImpl(retrofit, sharedPreferences.getString("deviceUserId", ""), false, this);

        // A new instance starts with an empty `flights`, so `isSearch` alone picks the branch on
        // first creation. With false, the list is shown at once even before results arrive.
        if ((getFlightList() == null || getFlightList().size() <= 0) && isSearch) {
            searchEditText.setHint(RsrcMngr.getStr("all_flights"));
        } else {
            manualSearchTxtHowTo.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            flightListAdapter.notifyDataSetChanged();
        }
        mainFragmentImgScan.setOnClickListener(this);
        txtSelectAirport.setText(apt);
        // Shows the search day as a short weekday, day and month label in the saved language; "IT"
        // is used when none is stored.
        manualSearchTxtDate.setText(DateUtils.formatDate(date, "E, d MMM ", "yyyy-MM-dd", sharedPreferences.getString("language", "IT")));
        txtOrario.setText(DateUtils.getCurrentHour());
        RsrcMngr.getInstance(((AppCompatActivity) getActivity())).loadXMLViewResources((ViewGroup) view);
        return view;
    }


    /**
     * `findItem` returns null when the menu has no drawer item, so the host menu must define
     * `action_menu_drawer`.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem itemDrawer = menu.findItem(R.id.action_menu_drawer);
        itemDrawer.setVisible(false);
    }

    public void hideSoftKeyboard() {
        HideKeyboard.hideKeyboard(activity);
    }


    private void assignClickListnners() {
        manualSearchTxtFiumicino.setOnClickListener(this);
        manualSearchTxtCiampino.setOnClickListener(this);
        rlChooseAirport.setOnClickListener(this);
        rl_calendar.setOnClickListener(this);
        rl_hours.setOnClickListener(this);
    }


    /**
     * Sets up the host toolbar for this screen. A direction other than "A" or "P" leaves the
     * previous title text. It is called again in `onResume`, so coming back from the back stack
     * restores it. The status bar color is applied only on Lollipop and later.
     */
    @Override
    public void actionBar() {
        activity.toolbar.setVisibility(View.VISIBLE);
        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.colorPrimaryBlue)));
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.toolbarIcon.setVisibility(View.GONE);
        activity.flightTxtCode.setVisibility(View.GONE);
        activity.fragmentTitleTxt.setVisibility(View.VISIBLE);
        if (ad.equalsIgnoreCase("A")) {
            activity.fragmentTitleTxt.setText(getString(R.string.arrival));

        } else if (ad.equalsIgnoreCase("P")) {
            activity.fragmentTitleTxt.setText(getString(R.string.departures));
        }
        activity.flightTxtCodeShared.setVisibility(View.GONE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark));
        }
    }

    /**
     * Clearing and refilling keeps the same `trackecFlights` object. With `requestNextDay` false
     * the search runs for the stored date as it is.
     */
    public void trackedFlights(ArrayList<TrackedFlightItem> flightItems, boolean requestNextDay) {
        this.trackecFlights.clear();
        this.trackecFlights.addAll(flightItems);
        TRACKED_FLIGHTS_LOADING = false;
        if (requestNextDay == false) {
            mainPresenter = new FlightSearchPresenterImpl(retrofit, date, apt, ad, textSearch != null && !textSearch.trim().isEmpty() ? textSearch : null, null, null, null, null, local, this);
        } else {
            // With requestNextDay the stored date moves forward one day, so day D becomes D+1 in
            // the same "yyyy-MM-dd" form, and the date label and lasetSelectedDate follow it.
            // Calendar.add rolls over month and year ends. If parsing fails, neither the date nor
            // the presenter changes, so no search is started.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date d = formatter.parse(date);
                Calendar cal = Calendar.getInstance();
                cal.setTime(d);
                cal.add(Calendar.DATE, 1);
                date = formatter.format(cal.getTime());
                manualSearchTxtDate.setText(DateUtils.formatDate(date, "E, d MMM", "yyyy-MM-dd", sharedPreferences.getString("language", "IT")));
                lasetSelectedDate = cal.getTimeInMillis();
                mainPresenter = new FlightSearchPresenterImpl(retrofit, date, apt, ad, textSearch != null && !textSearch.trim().isEmpty() ? textSearch : null, null, null, null, null, local, this);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        if (mainPresenter != null) {
            mainPresenter.onDestroy();
        }
    }

    /**
     * Two modes. While a track toggle is running, a modal dialog is shown or dismissed. Otherwise
     * the list area shows the progress bar. The null checks cover a callback that arrives after
     * the views have been unbound.
     */
    @Override
    public void showLoading(boolean loading) {

        if (TRACKED_FLIGHTS_LOADING && mainPresenter instanceof TrackFlightPresenterImpl) {
            if (loading) {
                if (trackedProgressDialog == null) {
                    trackedProgressDialog = DialogUtils.getLoadingDialog(getActivity());
                }
                trackedProgressDialog.show();
            } else {
                trackedProgressDialog.dismiss();
            }
        } else {

            if (manualSearchTxtHowTo != null) {
                manualSearchTxtHowTo.setVisibility(View.GONE);
            }
            error = false;
            if (progressBar != null) {
                if (loading) {
                    txtNoData.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    // Emptying the results at the start of a load removes the old rows, and the
                    // text field is disabled so the query cannot change until the load ends.
                    flights.clear();
                    flightListAdapter.notifyDataSetChanged();
                    ((AutoCompleteTextView) this.manualSearchEdtSearch.findViewById(R.id.search_src_text)).setEnabled(false);
                } else {
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    ((AutoCompleteTextView) this.manualSearchEdtSearch.findViewById(R.id.search_src_text)).setEnabled(true);
                }
            }
        }
    }


    /**
     * Chooses the handling from the error's text. A `NullPointerException` reverts the tracked
     * flag on the pending row. A "404 not found" in any letter case opens a non-cancelable dialog
     * whose OK button reloads the fragment. Any other error is reported once to `lvServerError`,
     * guarded by `error`.
     */
    @Override
    public void showConnectionError(Throwable error) {
        if (error.toString().contains("NullPointerException")) {
            getFlightList().get(trackedFlightItemPosition).isTracked = false;
            flightListAdapter.notifyItemChanged(trackedFlightItemPosition);
        } else if (error.toString().toLowerCase().contains("404 not found")) {
            final Dialog alertDialog = new Dialog(activity);
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.setContentView(R.layout.flight_notification_dialog);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(false);
            alertDialog.findViewById(R.id.flight_details_btn).setVisibility(View.GONE);
            TextView notificationTitle = (TextView) alertDialog.findViewById(R.id.flight_details);
            LinearLayout notificationLayout = (LinearLayout) alertDialog.findViewById(R.id.main_flight);
            notificationLayout.getLayoutParams().width = NotificationUtil.getPopUpWidth(activity);
            alertDialog.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    getFragmentManager().beginTransaction().detach(ManualFlightSearchFragment.this).attach(ManualFlightSearchFragment.this).commit();
                }
            });
            notificationTitle.setText(RsrcMngr.getStr("error_flight_not_found"));
            alertDialog.show();
        } else if (!this.error) {
            this.error = true;
            ErrorHandler.handleNoDataAvailableError(error, activity, getClass().getName(), false, false, lvServerError, null);
        }
    }

    /**
     * Marks each result whose id matches a tracked flight, stopping at the first match per tracked
     * flight. It changes `data` in place and returns the same list. Example: tracked ids {7} and
     * result ids {3, 7, 9} flag only the item with id 7. Flags are only set to true here, never
     * cleared.
     */
    private ArrayList<TrackedFlightItem> getTrackedFlights(ArrayList<TrackedFlightItem> data) {
        int trackedListSize = trackecFlights.size();
        for (int i = 0; i < trackedListSize; i++) {
            int flightsSize = data.size();
            for (int j = 0; j < flightsSize; j++)
                if (data.get(j).id == trackecFlights.get(i).id) {
                    data.get(j).isTracked = true;
                    break;
                }
        }
        return data;
    }


    /**
     * An `ArrayList` carries search results. A `String` carries the outcome of a track toggle for
     * the row at `trackedFlightItemPosition`: "like" means now tracked, and any other text means
     * untracked.
     */
    @Override
    public void updateView(Object data) {
        if (data instanceof ArrayList) {
            ArrayList<TrackedFlightItem> flightItems = (ArrayList<TrackedFlightItem>) data;
            if (flightItems.size() > 0) {
                if (txtNoData != null) {
                    txtNoData.setVisibility(View.GONE);
                }
                error = false;
                // `flights` is cleared and refilled in place, and `setFlightList` then stores the
                // same reference back.
                flights.clear();
                if (trackecFlights == null) {
                    TRACKED_FLIGHTS_LOADING = false;
                    mainPresenter = new TrackedFlightsPresenterImpl(retrofit, sharedPreferences.getString("deviceUserId", ""), true, this);
                } else {
                    flights.addAll(getTrackedFlights(flightItems));
                }
                setFlightList(flights);
                flightListAdapter.notifyDataSetChanged();
                // Looks for the first index whose `minutiesDifferance` against now is zero or
                // more. The loop stops at that first hit; if no flight qualifies, the position
                // stays 0 and the list scrolls to the top.
                flightListAdapter.setCureentTimeDatePosition(0);
                Date currentTime = Calendar.getInstance().getTime();
                for (int i = 0; i < flights.size(); i++) {
                    long diff = DateUtils.minutiesDifferance(DateUtils.ParseDate(flights.get(i).scheduledTime, "yyyy-MM-dd HHmm", this.local), currentTime);
                    if (flightListAdapter.getCureentTimeDatePosition() == 0 && diff >= 0) {
                        flightListAdapter.setCureentTimeDatePosition(i);
                        break;
                    }
                }
                notifybinfingFinshed(flightListAdapter.getCureentTimeDatePosition());


            } else if (!error) {
                txtNoData.setVisibility(View.VISIBLE);
                error = true;
                ErrorHandler.handleNoDataAvailableError(new IndexOutOfBoundsException("empty fligths array"), activity, getClass().getName(), false, false, txtNoData, null);
            }
        } else if (data instanceof String) {
            // Only arrivals ("A") open the follow-up popup after tracking succeeds.
            if (((String) data).equals("like")) {
                getFlightList().get(trackedFlightItemPosition).isTracked = true;
                if (getFlightList().get(trackedFlightItemPosition).ad.equals("A")) {
                    showTrackFlightPopupDialog(getFlightList().get(trackedFlightItemPosition));
                }
            } else {
                getFlightList().get(trackedFlightItemPosition).isTracked = false;
            }
            flightListAdapter.notifyItemChanged(trackedFlightItemPosition);
        }
    }


    /**
     * Builds and shows the popup for a newly tracked flight. Id 1002 is the value
     * `onDialogItemSelected` checks for, and the fragment is set as its target with request code
     * 300. `flightToLinkId` records which flight the popup concerns.
     */
    void showTrackFlightPopupDialog(TrackedFlightItem item) {
        popupOverDialogFragment = new PopupOverDialogFragment(1002, item, currentUserdeviceId, retrofit);
        popupOverDialogFragment.setTargetFragment(this, 300);
        Bundle args = new Bundle();
        String portName = getAirportName(item);
        String portIata = getAirPortIatat(item);
        // With neither a locality nor an IATA code the title template without a route is used.
        // Otherwise the code is wrapped in parentheses only when both are known, e.g. "ABC"
        // becomes "(ABC)". Time and date both come from `scheduledTime` in "yyyy-MM-dd HHmm" form.
        if (portName.isEmpty() && portIata.isEmpty()) {
            args.putString("popup_title", RsrcMngr.getStr("tack_flight_popup_title_2", (item.carrierName != null && !item.carrierName.isEmpty() ? item.carrierName : ""), item.carrier + item.number, (item.scheduledTime != null) ? DateUtils.formatDate(item.scheduledTime, "HH:mm", "yyyy-MM-dd HHmm", sharedPreferences.getString("language", "IT")) : "", (item.scheduledTime != null) ? DateUtils.formatDate(item.scheduledTime, "dd MMMM yyyy", "yyyy-MM-dd HHmm", sharedPreferences.getString("language", "IT")) : ""));
        } else {
            if (!portName.isEmpty() && !portIata.isEmpty()) {
                portIata = "(" + portIata + ")";
            }
            args.putString("popup_title", RsrcMngr.getStr("tack_flight_popup_title", (item.carrierName != null && !item.carrierName.isEmpty() ? item.carrierName : ""), item.carrier + item.number, portName, portIata, (item.scheduledTime != null) ? DateUtils.formatDate(item.scheduledTime, "HH:mm", "yyyy-MM-dd HHmm", sharedPreferences.getString("language", "IT")) : "", (item.scheduledTime != null) ? DateUtils.formatDate(item.scheduledTime, "dd MMMM yyyy", "yyyy-MM-dd HHmm", sharedPreferences.getString("language", "IT")) : ""));
        }
        boolean isDeparture = item.ad.equals("P");
        flightToLinkId = item.id;
        if (isDeparture) {
            args.putInt("popup_icon_id", R.drawable.flight_take_off_pop_icon);
        } else {
            args.putInt("popup_icon_id", R.drawable.flight_land_pop_icon);
        }
        String[] categories = new String[trackFlightPopoverList.length];
        for (int i = 0; i < categories.length; i++) {
            categories[i] = RsrcMngr.getStr(trackFlightPopoverList[i]);
        }

        args.putStringArray("categories_list", categories);
        args.putBoolean("showFooterTrack", true);
        popupOverDialogFragment.setArguments(args);
        popupOverDialogFragment.show(activity.getSupportFragmentManager(), "");
    }

    /**
     * Returns "" instead of null when the route or its code is missing, so callers can test with
     * `isEmpty` alone.
     */
    private String getAirPortIatat(TrackedFlightItem itemForNotification) {

        if (itemForNotification.airportRout != null && itemForNotification.airportRout.iata != null) {
            return itemForNotification.airportRout.iata;
        }
        return "";
    }

    /**
     * Returns "" instead of null when the route or its locality is missing.
     */
    private String getAirportName(TrackedFlightItem itemForNotification) {

        if (itemForNotification.airportRout != null && itemForNotification.airportRout.locality != null) {
            return itemForNotification.airportRout.locality;
        }
        return "";

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlChooseAirport:
                // Toggles between "FCO" and "CIA". Any text other than "FCO" switches to "FCO".
                // commit() writes synchronously, and the saved value is later read for the train
                // page. A search still running is stopped so its late result cannot replace the
                // new one; a tracked-flights load is left to finish, as it marks the results.
                if (mainPresenter instanceof FlightSearchPresenterImpl) {
                    mainPresenter.onDestroy();
                }
                if (txtSelectAirport.getText().toString().trim().equalsIgnoreCase("FCO")) {
                    txtSelectAirport.setText("CIA");
                    sharedPreferences.edit().putString("MANUAL_SEARCH_AIRPORT", "CIA").commit();
                    apt = "CIA";
                    TRACKED_FLIGHTS_LOADING = false;
                    mainPresenter = new FlightSearchPresenterImpl(retrofit, date, apt, ad, textSearch != null && !textSearch.trim().isEmpty() ? textSearch : null, null, null, null, null, local, this);

                } else {
                    txtSelectAirport.setText("FCO");
                    sharedPreferences.edit().putString("MANUAL_SEARCH_AIRPORT", "FCO").commit();
                    apt = "FCO";
                    TRACKED_FLIGHTS_LOADING = false;
                    mainPresenter = new FlightSearchPresenterImpl(retrofit, date, apt, ad, textSearch != null && !textSearch.trim().isEmpty() ? textSearch : null, null, null, null, null, local, this);

                }
                break;

            case R.id.mainFragmentImgScan:
                // Below Android M, camera permission is granted at install, so the scanner opens
                // at once. On M and later, a tap without permission only sends the request (code
                // 125) and does not open the scanner; a later tap does.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity, Constants.CAMERA_PERMISSION,
                                125);
                    } else {
                        FlightQRFragment fragment = FlightQRFragment.newInstance();
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        fragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
                    }
                } else {
                    FlightQRFragment fragment = FlightQRFragment.newInstance();
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
                }
                break;

            case R.id.rl_calendar:
                // This local `date` hides the `date` field, which stays unchanged here.
                Date date = new Date();
                int days = -1;
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                cal.add(Calendar.DATE, days);
                // Allowed range runs from yesterday to 60 days ahead, at the current time of day:
                // for day D that is D-1 to D+60. The picker opens on `lasetSelectedDate`.
                long minDate = cal.getTime().getTime();
                int days1 = 60;
                Calendar cal1 = Calendar.getInstance();
                cal1.setTime(date);
                cal1.add(Calendar.DATE, days1);
                long maxDate = cal1.getTime().getTime();
                DatePickerFragment datePickerFragment = DatePickerFragment.newInstance(this, lasetSelectedDate, minDate, maxDate);
                datePickerFragment.show(activity.getSupportFragmentManager(), "datePicker");
                break;

            case R.id.rl_hours:
                final Calendar c = Calendar.getInstance();
                int hour = c.get(Calendar.HOUR_OF_DAY);
                int minute = c.get(Calendar.MINUTE);
                TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), R.style.TimePickerTheme, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
                        // Zero-pads to the "HH:mm" form that `filterForHour` parses; hour 7 and
                        // minute 5 give "07:05".
                        String selectedTime = String.format("%02d", hourOfDay) + ":" + String.format("%02d", minuteOfHour);
                        txtOrario.setText(selectedTime);
                        filterForHour(selectedTime);
                    }
                }, hour, minute, true);
                timePickerDialog.setTitle("Select Time");
                timePickerDialog.show();
                break;

        }
    }

    /**
     * Joins the selected day with the picked time; for example the formatted day plus " 07:05" is
     * parsed back as "MMMM d, yyyy HH:mm". Both formats use the default locale, so month names
     * round-trip. The list is then repositioned without a new request unless nothing matches.
     */
    private void filterForHour(String time) {

        Date dateValue = new Date(lasetSelectedDate);
        String dateFormat = new SimpleDateFormat("MMMM d, yyyy").format(dateValue) + " " + time;
        DateFormat formatter = new SimpleDateFormat("MMMM d, yyyy HH:mm", Locale.getDefault());
        Date currentTime = null;
        try {
            currentTime = formatter.parse(dateFormat);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.e("filterForHour", "filterForHour " + currentTime);

        this.flightListAdapter.notifyDataSetChanged();
        this.flightListAdapter.setCureentTimeDatePosition(0);
        boolean isFind = false;
        for (int i = 0; i < flights.size(); i++) {
            long diff = DateUtils.minutiesDifferance(DateUtils.ParseDate(flights.get(i).scheduledTime, "yyyy-MM-dd HHmm", this.local),
                    currentTime);
            if (this.flightListAdapter.getCureentTimeDatePosition() == 0 && diff >= 0) {
                this.flightListAdapter.setCureentTimeDatePosition(i);
                isFind = true;
                break;
            }

        }
        if (isFind == false) {
            // When no flight is at or after the chosen time, the next day is searched. A copy is
            // passed because `trackedFlights` clears `trackecFlights` before adding the items, so
            // passing the field itself would empty it.
            trackedFlights(new ArrayList<>(trackecFlights), true);
        } else {
            notifybinfingFinshed(this.flightListAdapter.getCureentTimeDatePosition());
        }
    }


    @Override
    public void onResume() {
        actionBar();
        super.onResume();
    }

    /**
     * Updates `date` and the label only when formatting returns non-empty text.
     * `lasetSelectedDate` and the search always take the new values, and here the query is
     * uppercased. An older search is stopped first so that its late result cannot replace this
     * one.
     */
    @Override
    public void setDatePicker(long selectedDate, String selectedDateForsearch) {
        String setFormatDate = DateUtils.formatDate(selectedDateForsearch, "E, d MMM", "yyyy-MM-dd", sharedPreferences.getString("language", "IT"));
        if (!setFormatDate.equals("")) {
            this.date = selectedDateForsearch;
            manualSearchTxtDate.setText(setFormatDate);
        }
        lasetSelectedDate = selectedDate;
        TRACKED_FLIGHTS_LOADING = false;
        if (mainPresenter instanceof FlightSearchPresenterImpl) {
            mainPresenter.onDestroy();
        }
        mainPresenter = new FlightSearchPresenterImpl(retrofit, selectedDateForsearch, apt, ad, textSearch != null && !textSearch.trim().isEmpty() ? textSearch.toUpperCase() : null, null, null, null, null, local, this);

    }

    /**
     * Returns the live list; callers such as `updateView` change items in it directly.
     */
    @Override
    public ArrayList<TrackedFlightItem> getFlightList() {
        return this.flights;
    }

    @Override
    public void setFlightList(ArrayList<TrackedFlightItem> trackedFlightItems) {
        this.flights = trackedFlightItems;
    }

    @Override
    public void openFlightDetails(TrackedFlightItem item) {
        boolean departures = item.ad.equals("P");
        FlightDetailsFragment fragment = FlightDetailsFragment.newInstance(item, departures);
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
    }


    /**
     * The flag and the row position are set before the presenter is built, so `showLoading` picks
     * the dialog mode and the reply updates this row. The item's current `isTracked` value is sent
     * with the request.
     */
    @Override
    public void trackFlight(int position, TrackedFlightItem item) {
        TRACKED_FLIGHTS_LOADING = true;
        trackedFlightItemPosition = position;
        mainPresenter = new TrackFlightPresenterImpl(retrofit, sharedPreferences.getString("deviceUserId", ""), String.valueOf(item.id), item.isTracked, "", this);
        showLoading(true);
    }

    @Override
    public void notifybinfingFinshed(int position) {
        recyclerView.scrollToPosition(position);
    }

    /**
     * Always throws, using a localized message.
     */
    @Override
    public void openFlightDetailsToLink(TrackedFlightItem item, long flightToLinkId) {
        throw new RuntimeException(RsrcMngr.getStr("not_supported_operation"));
    }

    /**
     * Opens the QR screen for the given flight id and puts it on the back stack.
     */
    private void naivagteToFlightQrFragmnet(long flightToLinkId) {

        FlightQRFragment fragment = FlightQRFragment.newInstance(flightToLinkId, "");
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(null).commit();

    }

    /**
     * `params` holds the popup id, the category index and the flight item, in that order, as boxed
     * ints and a `TrackedFlightItem`; other types fail the casts. Only popup 1002 is handled.
     * Categories 0 and 1 both open a new departures list for the item's airport, and 2 opens train
     * information for the airport saved by the toggle, with "CIA" when none was saved.
     */
    @Override
    public void onDialogItemSelected(Object... params) {
        final int popupItemId = (int) params[0];
        final int categoryLinkedTo = (int) params[1];
        if (popupItemId == 1002) {
            final TrackedFlightItem itemForNotification = (TrackedFlightItem) params[2];
            switch (categoryLinkedTo) {
                case SEARCH_ANOTHER_FLIGHT_BY_QR_TO_LINK:
                    activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, ManualFlightSearchFragment.newInstance(false, itemForNotification.apt, "P")).addToBackStack(null).commit();
                    break;
                case CANCEL:
                    // Null when the popup was re-created (after a rotation); it then closes itself.
                    if (popupOverDialogFragment != null)
                        popupOverDialogFragment.dismiss();
                    break;
                case SEARCH_FLIGHT_BY_CERTAIN_CRITERIA:
                    activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, ManualFlightSearchFragment.newInstance(false, itemForNotification.apt, "P")).addToBackStack(null).commit();
                    break;
                case DISPLAY_INFO_PAGE_FOR_TRAINS:
                    TransportationFragment trainFragment = TransportationFragment.newInstance("train", sharedPreferences.getString("MANUAL_SEARCH_AIRPORT", "CIA"));
                    final FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    fragmentManager.beginTransaction().addToBackStack(null).replace(R.id.fragment_container, trainFragment).commit();
                    break;
                default:
                    break;
            }
        }
    }
}
