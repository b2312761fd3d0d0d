/*
 * Builds a traffic screen whose content depends on an airport code. It binds the layout with
 * Butter Knife, gets Retrofit, SharedPreferences and Picasso from the application's Dagger
 * component, and creates a presenter that receives this fragment as its callback. For "CIA" it
 * shows a static HTML block with links through TransportationStaticPresenterImpl. For any other
 * code it shows a travel-times table through TravelTimesPresenterImpl. updateView dispatches on
 * the class of each model it receives. A child SupportMapFragment draws two tile overlays once the
 * map is ready, then creates a POI details presenter, and a POIDetailsModel with POIs moves the
 * camera.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.domain.controllers.communicator.TravelTimesCommunicator;
import com.cytalia.adr.domain.models.POIDetailsModel;
import com.cytalia.adr.domain.models.TransportationStaticModel;
import com.cytalia.adr.domain.models.TravelTimesModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.impl.POIDetailsPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.TransportationStaticPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.TravelTimesPresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.adapters.TravelTimesAdapterLeva;
import com.cytalia.adr.presentation.utils.DateUtils;
import com.cytalia.adr.presentation.utils.ImageLoader;
import com.cytalia.adr.presentation.utils.LinkUtils;
import com.cytalia.adr.presentation.utils.MyUrlTileProvider;
import com.cytalia.adr.presentation.utils.TrafficTileProvider;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import org.piwik.sdk.TrackHelper;

import retrofit2.Retrofit;

public class AutoFragment extends Fragment implements MainPresenter.PresenterCallBack, ActionBar, View.OnClickListener, TravelTimesCommunicator {

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;


    @BindView(R.id.highway_button)
    Button btnHighWay;

    @BindView(R.id.travel_times_table)
    RecyclerView travelTimesTable;

    /**
     * Built in updateView each time travel times with at least one path arrive.
     */
    private RecyclerView.LayoutManager mLayoutManager;



    @BindView(R.id.traffic_content)
    LinearLayout llContent;

    @BindView(R.id.server_error)
    LinearLayout lvServer;

    @BindView(R.id.no_data_error)
    TextView txtNoDataFound;

    @BindView(R.id.btn_retry)
    Button btnRetry;


    /**
     * mainPresenter is created in onCreateView and mapPresenter in getPoiDetails. Both are
     * replaced each time those methods run, and the fields keep the current instance referenced.
     */
    MainPresenter mapPresenter;
    MainPresenter mainPresenter;

    @BindView(R.id.traffic_time_table)
    LinearLayout llTrafficTimeTable;

    @BindView(R.id.transporation_static_content)
    LinearLayout llStaticContent;

    @BindView(R.id.static_img)
    ImageView imgStaticText;

    @BindView(R.id.static_desc)
    WebView txtStaticDesc;

    @BindView(R.id.static_links)
    ListView linkslist;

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




    @BindView(R.id.ll_myway_download)
    LinearLayout ll_button_my_way;


    boolean error;
    @Inject
    Retrofit retrofit;

    /**
     * The selected day, in yyyy-MM-dd form. As a fragment field it keeps the user's choice when
     * only the view is recreated, for example by the retry button.
     */
    private String date;
    @Inject
    SharedPreferences sharedPreferences;
    AppCompatActivity activity;
    @Inject
    Picasso picasso;
    POIDetailsModel poiDetailsModel;
    private Unbinder unbinder;
    private GoogleMap mMap;
    private SupportMapFragment supportMapFragment;
    private FragmentManager fm;
    String airport;
    TravelTimesAdapterLeva travelTimesAdapter;
    /**
     * One list object for the fragment's lifetime. updateView clears and refills it in place, and
     * getTravelTimes hands out this same object.
     */
    ArrayList<TravelTimesModel.Path> paths;
    /**
     * Read from preferences in onCreateView with "EN" as the default, and passed to all three
     * presenters.
     */
    String language;

    /**
     * airport is set by this factory and put in the Bundle, from which onCreate restores it when
     * the fragment is recreated. onCreateView and drawMapMarkerIcons require it to be non-null.
     */
    public static AutoFragment newInstance(String airport) {
        AutoFragment fragmentFirst= new AutoFragment();
        Bundle args = new Bundle();
        args.putString("airport", airport);
        fragmentFirst.setArguments(args);
        fragmentFirst.airport=airport;
        return fragmentFirst;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu would not run and the drawer item would stay
        // visible.
        setHasOptionsMenu(true);
        if (getArguments() != null)
            airport = getArguments().getString("airport", airport);
        // The host must be an AppCompatActivity or this cast throws. The stored activity is used
        // later for the application component, the adapter and link opening.
        activity=(AppCompatActivity)getActivity();
        fm=getChildFragmentManager();
        paths=new ArrayList<>();
        // Reports a screen view to the Piwik tracker held by the ADRApp application.
        TrackHelper.track().screen("/screen/Auto").title("screen/Auto")
                .with(((ADRApp) activity.getApplication()).getTracker());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auto_leva, container, false);
        // Must run before any use of the @BindView fields. The returned Unbinder is released in
        // onDestroy.
        unbinder=ButterKnife.bind(this,view);
        ((ADRApp) activity.getApplication()).getApiComponent().inject(this); //Lancia l'injection dell'inject
        btnHighWay.setOnClickListener(this);
        travelTimesTable.setLayoutFrozen(true);
        // Comes after the inject call above, which is what fills sharedPreferences. Reading it
        // earlier would hit a null field.
        language = sharedPreferences.getString("language", "EN");
        // The adapter receives this fragment as its TravelTimesCommunicator, so it can reach
        // getTravelTimes and setTravelTimes.
        travelTimesAdapter = new TravelTimesAdapterLeva(activity, this,travelTimesTable);
        travelTimesTable.setAdapter(travelTimesAdapter);
        actionBar();
        // airport must be non-null here. "CIA" selects the static block and hides the button
        // block. Any other code shows the travel times table and that block.
        if (airport.equals("CIA")) {
            llTrafficTimeTable.setVisibility(View.GONE);
            llStaticContent.setVisibility(View.VISIBLE);
            ll_button_my_way.setVisibility(View.GONE);
            mainPresenter = new TransportationStaticPresenterImpl(retrofit, airport, language, this, "traffic");
        } else {
            llTrafficTimeTable.setVisibility(View.VISIBLE);
            llStaticContent.setVisibility(View.GONE);
            ll_button_my_way.setVisibility(View.VISIBLE);
            mainPresenter = new TravelTimesPresenterImpl(retrofit, language, this);
        }
        // Both error views start hidden. showConnectionError later reveals the server error view.
        txtNoDataFound.setVisibility(View.GONE);
        lvServer.setVisibility(View.GONE);

        error = false;
        // Detaching and reattaching keeps this fragment instance, so onCreateView runs again with
        // date and supportMapFragment still set, and a new mainPresenter is created.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // reload the fragment by detaching and reattaching it
                getFragmentManager().beginTransaction().detach(AutoFragment.this)
                        .attach(AutoFragment.this).commit();
            }
        });

        // Relies on fm having been set in onCreate. The map-ready callback can fire after this
        // method has returned.
        initMap();

        // Today's date is filled in only when no day has been chosen yet, so a picked day survives
        // view recreation.
        if (date == null) {
            date = DateUtils.currentDate("yyyy-MM-dd");
        }

        // Parses date with yyyy-MM-dd and shows it with the pattern "E, d MMM " (short weekday,
        // day, short month) in the saved language, falling back to "IT" here.
        txt_calendar.setText(DateUtils.formatDate(date, "E, d MMM ", "yyyy-MM-dd",sharedPreferences.getString("language", "IT")));
        // Starts with the current hour. A time picked in the dialog replaces only this text.
        txtOrario.setText(DateUtils.getCurrentHour());

        rl_calendar.setOnClickListener(this);
        rl_destinazione.setOnClickListener(this);
        rl_hours.setOnClickListener(this);

        //apply the RsrcMngr
        RsrcMngr.getInstance((AppCompatActivity) getActivity())
                .loadXMLViewResources((ViewGroup) view);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Hides the drawer action while this fragment contributes to the options menu.
        MenuItem item = menu.findItem(R.id.action_menu_drawer);
        item.setVisible(false);
    }

    private void getPoiDetails() {
        // Called at the end of every drawMapMarkers run. A POIDetailsModel that reaches updateView
        // with a non-empty poi list then leads to drawMapMarkerIcons.
        mapPresenter = new POIDetailsPresenterImpl(retrofit, "FCO", 2281, sharedPreferences.getString("deviceUserId", ""), language, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.highway_button: {
                Intent launchIntent=new Intent();
                // getLaunchIntentForPackage returns null when no app with that package is
                // installed. In that case the else branch opens the store page for it instead.
                launchIntent = activity.getPackageManager().getLaunchIntentForPackage("it.infoblu");

                if (launchIntent != null) {
                    startActivity(launchIntent);
                } else {
                    LinkUtils.GoToLink("https://play.google.com/store/apps/details?id=it.infoblu", activity);
                }
                break;
            }
            case R.id.rl_calendar: {
                // The dialog opens on today's date, not on the day currently held in date.
                final Calendar c = Calendar.getInstance();

                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);


                android.app.DatePickerDialog datePickerDialog = new android.app.DatePickerDialog(getContext(),
                        new android.app.DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                                Calendar calendar = Calendar.getInstance();
                                // DatePicker months are zero-based like Calendar's, so monthOfYear
                                // passes straight through. For example, 0 stays January in both.
                                calendar.set(year, monthOfYear, dayOfMonth);

                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                Date time = calendar.getTime();
                                // Stored in the same yyyy-MM-dd pattern that formatDate parses on
                                // the next line and in onCreateView.
                                date = sdf.format(time);

                                txt_calendar.setText(DateUtils.formatDate(date, "E, d MMM ", "yyyy-MM-dd",sharedPreferences.getString("language", "IT")));
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();


                break;
            }
            case R.id.rl_destination: {
                break;
            }
            case R.id.rl_hours: {

                final Calendar c = Calendar.getInstance();
                int mHour = c.get(Calendar.HOUR_OF_DAY);
                int mMinute = c.get(Calendar.MINUTE);

                // Launch Time Picker Dialog
                TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(),R.style.TimePickerTheme
                        ,new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {

                        // Zero-pads both parts, so hourOfDay 9 and minute 5 become "09:05". The
                        // value only updates txtOrario.
                        String time=String.format("%02d",hourOfDay)+":"+String.format("%02d",minute);
                        txtOrario.setText(time);

                    }
                }, mHour, mMinute, true);
                timePickerDialog.setTitle("");

                timePickerDialog.show();



                break;
            }
        }
    }




    @Override
    public void showLoading(boolean loading) {
        // Switches between the spinner and the content. Only progressBar is checked, but unbind
        // nulls both fields together, so this also guards a callback that arrives after unbinding.
        if (loading) {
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
    public void onResume() {
        actionBar();
        super.onResume();
    }

    @Override
    public void showConnectionError(Throwable throwable) {
        // Hides the spinner and shows the error view with its retry button.
        showLoading(false);
        // Same guard as in showLoading, for a call that arrives after the views were unbound.
        if (lvServer != null)
            lvServer.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateView(Object model) {
        if (model instanceof TransportationStaticModel) {
            TransportationStaticModel transportationStaticModel = (TransportationStaticModel) model;
            // Uses only the first entry of contents, so the list must hold at least one entry or
            // get(0) throws. The HTML is loaded as UTF-8 with a null base URL.
            txtStaticDesc.loadDataWithBaseURL(null, transportationStaticModel.contents.get(0).lladsc, "text/html", "utf-8", null);
            txtStaticDesc.getSettings().setStandardFontFamily("sans-serif");
            // The image is loaded only when i1 is neither null nor empty. Otherwise imgStaticText
            // is left untouched.
            if (transportationStaticModel.contents.get(0).i1 != null && !transportationStaticModel.contents.get(0).i1.equals("")) {
                com.cytalia.adr.presentation.utils.ImageLoader.LoadImageFromURL_NoFit(transportationStaticModel.contents.get(0).i1, picasso, imgStaticText, 0);
            }

            ArrayList<TransportationStaticModel.Link> links = transportationStaticModel.contents.get(0).lalst;

            if (links != null && links.size() > 0) {
                // Copied into an array so the click listener can find the tapped link by position
                // and open its lu value. ArrayAdapter shows each Link through its toString in
                // row_link_item.
                TransportationStaticModel.Link[] ls = links.toArray(new TransportationStaticModel.Link[0]);
                linkslist.setAdapter(new ArrayAdapter<TransportationStaticModel.Link>(activity, R.layout.row_link_item, ls));
                linkslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        LinkUtils.GoToLink(ls[position].lu, activity);
                    }
                });
            }

        } else if (model instanceof TravelTimesModel) {
            TravelTimesModel tTimesModel = (TravelTimesModel) model;
            // The list is refilled in place rather than replaced, so the object returned by
            // getTravelTimes stays the same. setTravelTimes then receives that same list.
            paths.clear();
            if(tTimesModel.paths.size()>0){
                paths.addAll(tTimesModel.paths);
                setTravelTimes(paths);
                travelTimesAdapter.notifyDataSetChanged();
                // A new manager is attached on each arrival. Returning false from
                // canScrollVertically, together with disabling nested scrolling, stops the table
                // from scrolling on its own.
                mLayoutManager = new LinearLayoutManager(activity) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                travelTimesTable.setNestedScrollingEnabled(false);
                travelTimesTable.setLayoutManager(mLayoutManager);
            }



        } else if (model instanceof POIDetailsModel) {
            poiDetailsModel = (POIDetailsModel)model;
            // Icons are drawn only for a non-null, non-empty poi list.
            if (poiDetailsModel.poi != null && poiDetailsModel.poi.size() > 0) {
                drawMapMarkerIcons(poiDetailsModel);
            }
        }
    }

    @Override
    public void actionBar() {

    }

    @Override
    public ArrayList<TravelTimesModel.Path> getTravelTimes() {
        return paths;
    }

    @Override
    public void setTravelTimes(ArrayList<TravelTimesModel.Path> paths) {
        // Replaces the list reference. updateView passes in the list already held, so there the
        // reference does not change.
        this.paths=paths;
    }

    public void initMap() {
        // The first call creates the child map fragment and places it in traffic_details_map.
        // Later calls reuse it, for example after the retry button recreates the view. Both
        // branches register the same ready callback.
        if (supportMapFragment == null) {
            supportMapFragment = SupportMapFragment.newInstance();
            fm.beginTransaction().replace(R.id.traffic_details_map, supportMapFragment).commit();
            supportMapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    // mMap is assigned only here, so drawMapMarkers and drawMapMarkerIcons depend
                    // on this callback having run.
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
        // Clears earlier overlays first, so a repeated ready callback does not stack a second set
        // of tile layers.
        mMap.clear();
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setZoomGesturesEnabled(true);
        mMap.getUiSettings().setZoomControlsEnabled(false);
        mMap.getUiSettings().setIndoorLevelPickerEnabled(false);
        mMap.getUiSettings().setMapToolbarEnabled(false);
        // Tiles are requested at 256 by 256 pixels from a URL template with z, x, y and ts
        // placeholders.
        TrafficTileProvider trafficTileProvider = new TrafficTileProvider(256, 256, "https://middleware.example/Middleware/services/infoblu-parkit/transportation/tile/z/{z}/x/{x}/y/{y}?ts={ts}");
        mMap.addTileOverlay(new TileOverlayOptions().tileProvider(trafficTileProvider));
        // A second overlay is added above the first. Its template has the floor placeholder set
        // through MyUrlTileProvider.getTileUrlWithFloor.
        TrafficTileProvider myWayProvider = new TrafficTileProvider(256, 256, MyUrlTileProvider.getTileUrlWithFloor("1I", "0", "https://middleware.example/tileserver/{f}/{z}/{x}/{y}.png"));
        mMap.addTileOverlay(new TileOverlayOptions().tileProvider(myWayProvider));
        // Requested last, once both overlays are in place.
        getPoiDetails();

    }

     void drawMapMarkerIcons(POIDetailsModel poi) {
        // The camera moves only for the "FCO" and "CIA" codes, both at zoom 13. Any other code
        // leaves the camera where it was.
        CameraUpdate cameraUpdate = null;
        if (airport.equals("FCO")) {
            cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(41.7935832, 12.2516145), 13.0f);
        } else if (airport.equals("CIA")) {
            cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(41.799110, 12.590759), 13.0f);
        }
        if (cameraUpdate != null) {
            mMap.moveCamera(cameraUpdate);
        }

    }


}
