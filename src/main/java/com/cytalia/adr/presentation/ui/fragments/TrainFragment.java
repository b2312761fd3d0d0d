/*
 * Shows rail links for one airport code. For "CIA" it shows a static page of HTML text, an image
 * and tappable links; for other codes it shows a train timetable with date and time pickers, and
 * for "FCO" also a map that marks one POI. onCreateView binds the views, injects Retrofit,
 * preferences and Picasso, and picks a presenter by airport code. Presenters report back through
 * showLoading, showConnectionError and updateView, which branches on the model's type. The train
 * lists live in fields exposed through TrainsCommunicator to the two TrainsAdapterLeva instances
 * built with this fragment. The map loads asynchronously, draws a tile overlay and then asks a
 * second presenter for POI details, whose answer adds markers, fits the camera and decides which
 * popup the navigation button opens.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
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
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.domain.controllers.communicator.TrainsCommunicator;
import com.cytalia.adr.domain.models.POIDetailsModel;
import com.cytalia.adr.domain.models.Poi;
import com.cytalia.adr.domain.models.TransportationStaticModel;
import com.cytalia.adr.domain.models.TransportationTrainModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.impl.POIDetailsPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.TrainPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.TransportationStaticPresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.adapters.TrainsAdapterLeva;
import com.cytalia.adr.presentation.utils.DateUtils;
import com.cytalia.adr.presentation.utils.IconsUtils;
import com.cytalia.adr.presentation.utils.ImageLoader;
import com.cytalia.adr.presentation.utils.LinkUtils;
import com.cytalia.adr.presentation.utils.MyUrlTileProvider;
import com.cytalia.adr.presentation.utils.PopupNoLocation;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import org.piwik.sdk.TrackHelper;

import retrofit2.Retrofit;

/**
 * Acts as the presenter callback (showLoading, showConnectionError, updateView), the action bar
 * styler, the click handler for its own views, and the TrainsCommunicator for the train adapters,
 * which are built with this fragment as an argument.
 */
public class TrainFragment extends Fragment implements MainPresenter.PresenterCallBack, ActionBar, View.OnClickListener
        , TrainsCommunicator {

    /**
     * Chosen in onCreateView by airport code: the static-content presenter for "CIA" and the train
     * presenter otherwise. Both get this fragment as callback, and it is rebuilt each time the
     * view is created.
     */
    MainPresenter mainPresenter;

    @BindView(R.id.train_details_table)
    RecyclerView trainTable;

    @BindView(R.id.train_highway_details_table)
    RecyclerView trainHighwayTable;

    /**
     * Cached in onCreate and cast to AppCompatActivity, so the host must be one. actionBar and the
     * adapters use it.
     */
    AppCompatActivity activity;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.train_content)
    LinearLayout llContent;

    @BindView(R.id.server_error)
    LinearLayout lvServer;

    @BindView(R.id.no_data_error)
    TextView txtNoDataFound;

    @BindView(R.id.btn_retry)
    Button btnRetry;

    @BindView(R.id.train_time_table)
    LinearLayout llTrainTimeTable;

    @BindView(R.id.transporation_static_content)
    LinearLayout llStaticContent;

    @BindView(R.id.go_to_path_btn)
    Button bNavigationPath;

    @BindView(R.id.b_train_fragment_train_app)
    LinearLayout bTrainApp;

    @BindView(R.id.map_container)
    LinearLayout llMap;

    @BindView(R.id.static_img)
    ImageView imgStaticText;

    @BindView(R.id.static_desc)
    WebView txtStaticDesc;

    @BindView(R.id.static_links)
    ListView linkslist;

    /**
     * Two adapter instances over the same fragment. The last constructor flag is false for the
     * normal table and true for the high-speed table.
     */
    TrainsAdapterLeva trainsAdapter;

    TrainsAdapterLeva trainsHighwayAdapter;

    @BindView(R.id.no_trains)
    TextView tvNoTrains;

    @BindView(R.id.no_highspeed_trains)
    TextView tvNoHighTrains;

    /**
     * Full list from the latest train response; updateView clears and refills it in place.
     */
    ArrayList<TransportationTrainModel.TrainModel> trains;

    /**
     * Normal and high-speed lists. processReturnedTrains replaces both with new list objects on
     * every non-empty train response.
     */
    ArrayList<TransportationTrainModel.TrainModel> normalTrians;

    ArrayList<TransportationTrainModel.TrainModel> highwayTrains;
    /**
     * Multistore entries of the current POI, reset to one entry per POI response.
     * showPopupOverDialog may append a CancelIndicator sentinel, and the navigation button checks
     * the size to pick a popup.
     */
    public ArrayList<Poi.Attributes.MultistoreIds> multistoreIds;
    /**
     * Markers drawn on the map. drawMapMarkers clears it together with the map, and centerMap
     * reads it to fit the camera.
     */
    ArrayList<Marker> markersList;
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
    /**
     * Airport code, set by newInstance and re-read from the arguments in onCreate, so it survives
     * the fragment being recreated from its arguments.
     */
    String airport;
    /**
     * Selected day as a yyyy-MM-dd string. It is kept across view re-creation because onCreateView
     * fills it only when it is null.
     */
    private String date;
    /**
     * Set true by showLoading(true) and by showConnectionError, and false by showLoading(false).
     */
    boolean error;
    private long lasetSelectedDate;
    @Inject
    Retrofit retrofit;
    String language;
    /**
     * Separate from mainPresenter: it fetches the POI shown on the map and has this fragment as
     * callback, and updateView handles the POIDetailsModel it delivers.
     */
    MainPresenter mapPresenter;
    private Unbinder unbinder;
    @Inject
    SharedPreferences sharedPreferences;
    POIDetailsModel poiDetailsModel;
    private int poi_count = 0;
    private int current_pois_loaded = 0;
    ArrayList<POIDetailsModel> poiDetailsModels;
    @Inject
    Picasso picasso;
    /**
     * Set only inside the onMapReady callbacks, and the drawing methods run after it has arrived.
     */
    private GoogleMap mMap;
    /**
     * Created once and kept, so initMap on a later view only asks the existing fragment for its
     * map again.
     */
    private SupportMapFragment supportMapFragment;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.LayoutManager highwayLayoutManager;
    /**
     * Child fragment manager, which hosts both the map fragment and the multistore dialog.
     */
    private FragmentManager fm;

    String type;


    /**
     * The airport code is kept in the field and in the arguments bundle. Every later
     * branch calls airport.equals, so airport must be non-null.
     */
    public static TrainFragment newInstance(String airport) {
        TrainFragment fragment = new TrainFragment();
        Bundle args = new Bundle();
        args.putString("airport", airport);
        fragment.setArguments(args);
        // Also set directly, so the value is there even before onCreate reads the arguments.
        fragment.airport = airport;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The arguments win over the field; the field's value is only the fallback when the key is
        // missing.
        if (getArguments() != null)
            airport = getArguments().getString("airport", airport);
        activity = (AppCompatActivity) getActivity();
        fm = getChildFragmentManager();
        trains = new ArrayList<>();
        normalTrians = new ArrayList<>();
        highwayTrains = new ArrayList<>();
        multistoreIds = new ArrayList<>();
        markersList = new ArrayList<>();

        // Records one screen view per fragment creation with the application's tracker, so the
        // activity's application must be ADRApp.
        TrackHelper.track().screen("/screen/Train").title("screen/Train").with(((ADRApp) activity.getApplication()).getTracker());
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup rootview, Bundle savedInstanceState) {
        // attachToRoot is false, and the fragment manager adds the returned view to the container.
        View view = inflater.inflate(R.layout.fragment_train_leva, rootview, false);
        // Binding must come before any use of the bound fields below. The returned unbinder is
        // released in onDestroy.
        unbinder = ButterKnife.bind(this, view);

        ((ADRApp) activity.getApplication()).getApiComponent().inject(this);

        poiDetailsModels = new ArrayList<>();


        // This read comes after the injection above, which is what sets sharedPreferences. Without
        // a saved language the presenters get "EN".
        language = sharedPreferences.getString("language", "EN");

        // Each adapter gets the activity, this fragment as TrainsCommunicator, its RecyclerView
        // and the high-speed flag.
        trainsAdapter = new TrainsAdapterLeva(activity, this, trainTable, false);
        trainsHighwayAdapter = new TrainsAdapterLeva(activity, this, trainHighwayTable, true);
        trainTable.setAdapter(trainsAdapter);
        trainHighwayTable.setAdapter(trainsHighwayAdapter);

        actionBar();

        handleTrainsTablesClicking();

        // The "CIA" branch shows static content loaded by the static presenter with the "train"
        // type. Any other code shows the timetable and uses the train presenter.
        if (airport.equals("CIA")) {
            llTrainTimeTable.setVisibility(View.GONE);
            llStaticContent.setVisibility(View.VISIBLE);
            mainPresenter = new TransportationStaticPresenterImpl(retrofit, airport, language, this, "train");
        } else {
            llTrainTimeTable.setVisibility(View.VISIBLE);
            llStaticContent.setVisibility(View.GONE);
            mainPresenter = new TrainPresenterImpl(retrofit, language, this);
        }
        txtNoDataFound.setVisibility(View.GONE);
        lvServer.setVisibility(View.GONE);

        // Reset so that the first connection error for a new view can be shown.
        error = false;
        bNavigationPath.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark));
        btnRetry.setOnClickListener(this);
        bTrainApp.setOnClickListener(this);
        // Only "FCO" loads the map; actionBar hides the map container for "CIA".
        if (airport.equals("FCO")) {
            initMap();
        }

        if(airport.equals("CIA")){
            bTrainApp.setVisibility(View.GONE);
        }

        lasetSelectedDate = Calendar.getInstance().getTimeInMillis();

        // A date picked earlier survives when the view is rebuilt, for example after a retry. Only
        // the first view uses today.
        if (date == null)
            date = DateUtils.currentDate("yyyy-MM-dd");

        // Shows the date as weekday, day and month in the saved language, parsing it with the same
        // yyyy-MM-dd pattern it was stored in.
        txt_calendar.setText(DateUtils.formatDate(date, "E, d MMM ", "yyyy-MM-dd", sharedPreferences.getString("language", "IT")));
        // The time label starts at the current hour from DateUtils, and the time picker overwrites
        // it.
        txtOrario.setText(DateUtils.getCurrentHour());

        rl_calendar.setOnClickListener(this);
        rl_destinazione.setOnClickListener(this);
        rl_hours.setOnClickListener(this);

        // Applies the resource manager's view resources to the whole inflated tree before it is
        // returned.
        RsrcMngr rsrcMngr = RsrcMngr.getInstance((AppCompatActivity) getActivity());
        rsrcMngr.loadXMLViewResources((ViewGroup) view);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // The host menu must contain action_menu_drawer; otherwise findItem returns null and
        // setVisible throws.
        MenuItem menuItem = menu.findItem(R.id.action_menu_drawer);
        menuItem.setVisible(false);
    }

    /**
     * Called once the map has drawn its tiles. This fragment is the presenter's callback, so the
     * result comes back through updateView.
     */
    private void getPoiDetails() {
        poi_count = 1;
        // The device user id falls back to an empty string when none is saved.
        mapPresenter = new POIDetailsPresenterImpl(retrofit, "FCO", 2355, sharedPreferences.getString("deviceUserId", ""), language, this);
    }

    //Funzione che setta lo zoom della mappa
    public void centerMap() {
        // Up to three attempts: any exception is printed and the same steps run again, while a
        // successful camera move breaks out.
        for (int i = 0; i < 3; i++) {
            try {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();

                // With zero or one marker there is nothing to fit, so the method ends and the
                // camera stays where drawMapMarkerIcons moved it.
                if (markersList.size() <= 1)
                    return;

                for (Marker marker : markersList) {
                    builder.include(marker.getPosition());
                }

                // A null map view throws here and counts as a failed attempt.
                int width = supportMapFragment.getView().getWidth();
                int height = supportMapFragment.getView().getHeight();
                // Padding is 9% of the map width. For example, 1080 px wide gives 97 px,
                // applied on every side of the fitted bounds.
                int padding = (int) (width * 0.09);

                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), width, height, padding);

                // The bounds are fitted to the size of the map view.
                mMap.animateCamera(cu);
                break;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the bar colors and the "CIA" map hiding each time the fragment resumes.
        actionBar();
    }

    /**
     * Both branches register the same callback; the first also creates the map fragment and places
     * it in train_details_map.
     */
    private void initMap() {
        if (supportMapFragment == null) {
            supportMapFragment = SupportMapFragment.newInstance();
            // commit is asynchronous, but getMapAsync still delivers the map once the fragment is
            // ready.
            fm.beginTransaction().replace(R.id.train_details_map, supportMapFragment).commit();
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

    /**
     * Runs on each map-ready callback. It wipes earlier markers and overlays, sets the UI
     * controls, adds the tile overlay and then requests POI details, whose answer draws the
     * markers.
     */
    public void drawMapMarkers() {
        mMap.clear();
        // markersList must be cleared together with the map, because centerMap fits all of its
        // entries and the old Marker objects are no longer on the map.
        markersList.clear();

        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setZoomGesturesEnabled(true);
        mMap.getUiSettings().setZoomControlsEnabled(false);
        mMap.getUiSettings().setIndoorLevelPickerEnabled(false);
        mMap.getUiSettings().setMapToolbarEnabled(false);

        // Uses 256 by 256 pixel tiles from a URL template with placeholders for floor, zoom and
        // tile coordinates, filled from the fixed floor arguments given here.
        MyUrlTileProvider iMapsTileprovider = new MyUrlTileProvider(256, 256, MyUrlTileProvider.getTileUrlWithFloor("1I", "out", "https://tiles.example/tileserver/{f}/{z}/{x}/{y}.png"));

        mMap.addTileOverlay(new TileOverlayOptions().tileProvider(iMapsTileprovider));

        getPoiDetails();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases only the binding from the latest onCreateView, nulling all bound views. A
        // second unbind on the same unbinder throws.
        unbinder.unbind();
    }

    /**
     * These are the TrainsCommunicator accessors. The setters replace the list objects rather than
     * copying into them.
     */
    @Override
    public ArrayList<TransportationTrainModel.TrainModel> getTrainsItems() {
        return trains;
    }

    @Override
    public void setTrainsItems(ArrayList<TransportationTrainModel.TrainModel> trains) {
        this.trains = trains;
    }

    @Override
    public ArrayList<TransportationTrainModel.TrainModel> getNormalTrainsItems() {
        return normalTrians;
    }

    @Override
    public void setNormalTrainsItems(ArrayList<TransportationTrainModel.TrainModel> normalTrians) {
        this.normalTrians = normalTrians;
    }

    @Override
    public ArrayList<TransportationTrainModel.TrainModel> getHighwayTrainsItems() {
        return highwayTrains;
    }

    @Override
    public void setHighwayTrainsItems(ArrayList<TransportationTrainModel.TrainModel> highwayTrains) {
        this.highwayTrains = highwayTrains;
    }

    //Funzione che aggiunge tutti i treni alla lista dei treni normali; la lista alta velocita resta vuota
    void processReturnedTrains(ArrayList<TransportationTrainModel.TrainModel> currentTrains) {
        // New list objects are built and then installed through the setters, replacing the ones
        // updateView cleared.
        ArrayList<TransportationTrainModel.TrainModel> normalTrians = new ArrayList<>();
        ArrayList<TransportationTrainModel.TrainModel> highwayTrains = new ArrayList<>();

        for (TransportationTrainModel.TrainModel train : currentTrains) {
            String categoria = train.categoria;
            normalTrians.add(train);
        }

        setNormalTrainsItems(normalTrians);
        setHighwayTrainsItems(highwayTrains);
    }

    @Override
    public void showLoading(boolean isLoading) {

        // The null check covers calls after onDestroy has unbound the views. progressBar and
        // llContent are cleared together, so one check stands for both.
        if (isLoading) {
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
    public void showConnectionError(Throwable t) {
        t.printStackTrace();
        // Acts only while error is false. It hides the spinner, shows the error view and then sets
        // error, so repeated failures do nothing until the next showLoading call.
        if (!error) {
            showLoading(false);
            error = true;
            if (lvServer != null)
                lvServer.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void actionBar() {
        // Requires a support action bar on the host activity; a null from getSupportActionBar
        // would throw.
        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark)));
        // Status bar coloring needs API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = activity.getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark));
        }

        // Reads llMap, so this must run after the views are bound; onCreateView and onResume both
        // call it after binding.
        if ((airport).equals("CIA")) {
            llMap.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateView(Object data) {
        int pos;
        // Branches on the model type: static content, a train timetable or POI details. The
        // empty-list labels, the navigation listener and the spinner handling below run for all
        // three, and for any other object too.
        if (data instanceof TransportationStaticModel) {
            TransportationStaticModel trainStaticModel = (TransportationStaticModel) data;
            // Only the first content entry is used, and its HTML description is loaded with no
            // base URL. An empty contents list throws here.
            txtStaticDesc.loadDataWithBaseURL(null, trainStaticModel.contents.get(0).lladsc, "text/html", "utf-8", null);
            txtStaticDesc.getSettings().setStandardFontFamily("sans-serif");
            // The image loads only for a non-empty URL, so an entry without one leaves
            // imgStaticText as it was.
            if (trainStaticModel.contents.get(0).i1 != null && !trainStaticModel.contents.get(0).i1.equals("")) {
                ImageLoader.LoadImageFromURL_NoFit(trainStaticModel.contents.get(0).i1, picasso, imgStaticText, 0);
            }
            final ArrayList<TransportationStaticModel.Link> linkArrayList = trainStaticModel.contents.get(0).lalst;
            if (linkArrayList != null && linkArrayList.size() > 0) {
                // An array copy is kept final so the click listener can map a row position to its
                // link. ArrayAdapter shows each Link through its toString.
                final TransportationStaticModel.Link linkArray[] = linkArrayList.toArray(new TransportationStaticModel.Link[linkArrayList.size()]);
                linkslist.setAdapter(new ArrayAdapter<>(activity, R.layout.row_link_item, linkArray));

                linkslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        LinkUtils.GoToLink(linkArray[position].lu, activity);
                    }
                });
            }

        } else if (data instanceof TransportationTrainModel) {
            TransportationTrainModel trainModel = (TransportationTrainModel) data;
            // Clears all three lists in place before refilling. A response with an empty trainList
            // therefore leaves the lists empty, and the adapters are refreshed only in the
            // non-empty case.
            trains.clear();
            normalTrians.clear();
            highwayTrains.clear();

            if (trainModel.trainList.size() > 0) {
                trains.addAll(trainModel.trainList);
                // Splits trains into normal and high-speed lists, and the two adapters are then
                // told to refresh.
                this.processReturnedTrains(trains);

                trainsAdapter.refreshAdapter(false);
                trainsHighwayAdapter.refreshAdapter(true);
                // pos is the first train not earlier than the current time, and it is used below
                // to scroll the normal table there.
                pos = getPositionFromTime(trains);

                // New layout managers are set on each response. The normal table is scrolled to
                // pos, and the high-speed one starts at the top.
                mLayoutManager = new LinearLayoutManager(activity);
                highwayLayoutManager = new LinearLayoutManager(activity);
                trainTable.setLayoutManager(mLayoutManager);
                trainTable.getLayoutManager().scrollToPosition(pos);
                trainTable.setLayoutManager(mLayoutManager);
                trainHighwayTable.setLayoutManager(highwayLayoutManager);
            }
        } else if (data instanceof POIDetailsModel) {
            current_pois_loaded++;
            Poi.Attributes attributes;
            poiDetailsModel = (POIDetailsModel) data;

            // A response without POIs changes nothing on the map and leaves multistoreIds as it
            // was.
            if (poiDetailsModel.poi != null && poiDetailsModel.poi.size() > 0) {
                attributes = (new Poi()).new Attributes();
                // The display name joins the POI name and building, for example "Gate (Area 3)".
                // Each response replaces earlier entries with one entry.
                Poi.Attributes.MultistoreIds ids = attributes.new MultistoreIds(poiDetailsModel.poi.get(0).attributes.ID, poiDetailsModel.poi.get(0).attributes.Building, poiDetailsModel.poi.get(0).attributes.Floor, poiDetailsModel.poi.get(0).coords.x, poiDetailsModel.poi.get(0).coords.y, poiDetailsModel.poi.get(0).attributes.NomePOI + " (Area " + poiDetailsModel.poi.get(0).attributes.Building + ")");
                multistoreIds.clear();
                multistoreIds.add(ids);

                // Markers are drawn from the full response, including every multistore id, while
                // multistoreIds keeps only the first POI's own entry.
                drawMapMarkerIcons(poiDetailsModel);
            }

        }

        // The empty labels follow the adapters' counts, so they also update after static or POI
        // responses.
        if (trainsAdapter.getItemCount() < 1) {
            tvNoTrains.setVisibility(View.VISIBLE);
        } else {
            tvNoTrains.setVisibility(View.GONE);
        }

        if (trainsHighwayAdapter.getItemCount() < 1) {
            tvNoHighTrains.setVisibility(View.VISIBLE);
        } else {
            tvNoHighTrains.setVisibility(View.GONE);
        }

        // The navigation button gets its listener only once some response has arrived.
        bNavigationPath.setOnClickListener(this);

        // Every response ends by hiding the spinner and clearing error.
        showLoading(false);
    }

    //Restituisce la posizione del primo treno con orario non precedente all'ora attuale, altrimenti 0
    private int getPositionFromTime(ArrayList<TransportationTrainModel.TrainModel> trains) {
        // HH:mm times are compared with the current time of day. Unparseable entries are skipped
        // but still advance pos.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Calendar cal = Calendar.getInstance();
        // calendarTrain starts as now and then takes each train's hour and minute, so its date,
        // seconds and milliseconds come from its creation just after cal. Example: at 14:05:30 the
        // list 13:50, a bad value, 14:05 returns 2, because 14:05 keeps the current seconds and is
        // not earlier than cal.
        Calendar calendarTrain = Calendar.getInstance();
        int pos = 0;
        for (TransportationTrainModel.TrainModel train : trains) {
            Date time = null;
            try {
                time = sdf.parse(train.orario);
            } catch (ParseException e) {
            }
            if (time != null) {
                calendarTrain.set(Calendar.HOUR_OF_DAY, time.getHours());
                calendarTrain.set(Calendar.MINUTE, time.getMinutes());
                if (calendarTrain.getTimeInMillis() >= cal.getTimeInMillis())
                    return pos;
            }
            pos++;

        }
        // When every train is earlier, or none parses, the table scrolls to the top.
        return 0;
    }

    void drawMapMarkerIcons(POIDetailsModel poiDetailsModel) {
        //Se nel POI sono presenti multistoreId
        if (poiDetailsModel.poi.get(0).attributes.multistoreIds != null && poiDetailsModel.poi.get(0).attributes.multistoreIds.size() > 0) {

            // Latitude comes from coords.y and longitude from coords.x, here and in every marker
            // below. The camera jumps to zoom 15.5 before any fit.
            CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(poiDetailsModel.poi.get(0).coords.y, poiDetailsModel.poi.get(0).coords.x), 15.5f);
            if (center != null)
                mMap.moveCamera(center);

            //Ciclo for che setta i markers sulla mappa con la situazione del poi
            for (int i = 0; i < poiDetailsModel.poi.get(0).attributes.multistoreIds.size(); i++) {
                Marker marker;
                BitmapDescriptor bm = IconsUtils.getMarkerIconFromDrawable(RsrcMngr.getImg("terni_icon"));
                // Adds one marker per multistore id, all with the same icon. centerMap runs after
                // every add, so fitting starts with the second marker.
                marker = mMap.addMarker(new MarkerOptions().icon(bm).position(new LatLng(poiDetailsModel.poi.get(0).attributes.multistoreIds.get(i).y, poiDetailsModel.poi.get(0).attributes.multistoreIds.get(i).x)));
                markersList.add(marker);

                centerMap();   //Centra e setta il livello di zoom sulla mappa
            }
        }
        //Se nel POI non è presente almeno un multistoreId
        else {
            // Without coordinates no marker is drawn and the camera does not move.
            if (poiDetailsModel.poi.get(0).coords == null)
                return;
            CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(poiDetailsModel.poi.get(0).coords.y, poiDetailsModel.poi.get(0).coords.x), 15.5f);
            mMap.moveCamera(center);
            Marker marker;
            BitmapDescriptor bm = IconsUtils.getMarkerIconFromDrawable(RsrcMngr.getImg("terni_icon"));
            marker = mMap.addMarker(new MarkerOptions().icon(bm).position(new LatLng(poiDetailsModel.poi.get(0).coords.y, poiDetailsModel.poi.get(0).coords.x)));
            markersList.add(marker);
            centerMap();   //Centra e setta il livello di zoom sulla mappa
        }

    }

    /**
     * Opens the multistore chooser with this fragment as target and request code 300.
     * multistoreIds must hold at least one entry, because the last one is read.
     */
    void showPopupOverDialog(Poi crowdtedPoi, String poiName, int flag, boolean isStandardBehaviour) {
        PopupOverSelectMultiStoreDialogFragment popupOverDialogFragment = new PopupOverSelectMultiStoreDialogFragment();
        popupOverDialogFragment.setTargetFragment(TrainFragment.this, 300);
        Bundle args = new Bundle();
        // The sentinel is appended only when the last entry is not already one, so opening the
        // dialog again does not stack them.
        if (!multistoreIds.get(multistoreIds.size() - 1).Floor.equals("CancelIndicator")) {
            Poi.Attributes.MultistoreIds ids = (new Poi()).new Attributes().new MultistoreIds();
            ids.Floor = "CancelIndicator";
            multistoreIds.add(ids);
        }
        // The same multistoreIds list, sentinel included, goes into the arguments.
        args.putSerializable("multi_stores", multistoreIds);
        args.putSerializable("selected_poi", crowdtedPoi);
        args.putString("multi_stores_name", poiName);
        args.putInt("flag", flag);
        args.putBoolean("isStandardBehaviour", isStandardBehaviour);
        popupOverDialogFragment.setArguments(args);
        // Shown through the child fragment manager with an empty tag.
        popupOverDialogFragment.show(fm, "");
    }

    @Override
    public void onClick(View view) {
        // Handles the retry, train app, navigation, date and time views. Destination clicks reach
        // the default branch and do nothing.
        switch (view.getId()) {
            case R.id.b_train_fragment_train_app:
                LinkUtils.GoToLink("http://www.trenitalia.com/", activity);
                break;
            case R.id.btn_retry:
                // Detaching and reattaching in one transaction rebuilds the view, so onCreateView
                // runs again with a new presenter and hidden error views.
                getFragmentManager().beginTransaction().detach(this).attach(this).commit();
                break;
            case R.id.go_to_path_btn:
                // More than one entry opens the chooser. With one entry, which is the case right
                // after a POI response, the single-location popup opens for the first POI instead.
                // With no POI details nothing happens.
                if (multistoreIds != null && multistoreIds.size() > 1) {
                    showPopupOverDialog(poiDetailsModel.poi.get(0), poiDetailsModel.poi.get(0).attributes.NomePOI, 1, true);
                } else if (poiDetailsModel != null && poiDetailsModel.poi != null && poiDetailsModel.poi.size() > 0) {
                    PopupNoLocation popupNoLocation = new PopupNoLocation(1, poiDetailsModel.poi.get(0).attributes.ID, 1, "1", poiDetailsModel.poi.get(0));
                    popupNoLocation.showAlertDialog((MainActivity) getActivity());
                }

                break;

            case R.id.rl_calendar:
                // DatePickerDialog
                Calendar calendarCurrentDate = Calendar.getInstance();
                int mYear = calendarCurrentDate.get(Calendar.YEAR);
                int mMonth = calendarCurrentDate.get(Calendar.MONTH);
                // The picker opens on today each time, not on the date chosen before.
                int mDay = calendarCurrentDate.get(Calendar.DATE);

                DatePickerDialog dpd = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        Calendar calendar = Calendar.getInstance();
                        // monthOfYear is zero-based like Calendar.MONTH, so month index 2 is
                        // written as 03 in the yyyy-MM-dd string.
                        calendar.set(year, monthOfYear, dayOfMonth);

                        SimpleDateFormat sdfNativeFormat = new SimpleDateFormat("yyyy-MM-dd");
                        Date dNative = calendar.getTime();
                        String strNative = sdfNativeFormat.format(dNative);
                        // Only the date field and its label change here.
                        date = strNative;
                        txt_calendar.setText(DateUtils.formatDate(date, "E, d MMM ", "yyyy-MM-dd", sharedPreferences.getString("language", "IT")));

                    }


                }, mYear, mMonth, mDay);
                dpd.show();
                break;

            case R.id.rl_hours:
                // Time Picker Dialog
                Calendar c = Calendar.getInstance();
                int mHour = c.get(Calendar.HOUR_OF_DAY);
                int mMinute = c.get(Calendar.MINUTE);

                // Launch Time Picker Dialog
                TimePickerDialog tpd = new TimePickerDialog(getContext(), R.style.TimePickerTheme , new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Two-digit padding gives labels like 09:05 for hour 9 and minute 5, and
                        // only the label changes.
                        String hOfDay = String.format("%02d", hourOfDay);
                        String minOfHour = String.format("%02d", minute);
                        String strTime = hOfDay + ":" + minOfHour;
                        txtOrario.setText(strTime);
                    }
                }, mHour, mMinute, true);
                tpd.setTitle("");
                tpd.show();
                break;

            default:
                break;
        }
    }

    private void handleTrainsTablesClicking() {
    }
}
