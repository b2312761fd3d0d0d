/*
 * Shows a cruise services screen: a header image, an HTML body in a WebView, a map with a marker
 * for a point of interest, and a button that opens a location popup. onCreateView binds the views,
 * injects dependencies and builds two presenters that take this fragment as their callback, so
 * both report to updateView. The map loads asynchronously, so a POI result can arrive before or
 * after onMapReady. pendingPoi, lastCenter and mMap carry the state between those two paths so the
 * marker is placed in either order. actionBar restyles the host's toolbar and status bar.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.models.POIDetailsModel;
import com.cytalia.adr.domain.models.Poi;
import com.cytalia.adr.domain.models.SettingsSummaryModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.impl.CruisesServicesPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.POIDetailsPresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.utils.ImageLoader;
import com.cytalia.adr.presentation.utils.MyUrlTileProvider;
import com.cytalia.adr.presentation.utils.PopupNoLocation;
import com.cytalia.adr.presentation.utils.TextUtil;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import org.piwik.sdk.TrackHelper;

import retrofit2.Retrofit;

/**
 * Must be hosted by MainActivity: onCreateView, updateView and actionBar cast getActivity() to it
 * and use its toolbar views.
 */
public class CruisesServicesContentFragment extends Fragment implements
        MainPresenter.PresenterCallBack {

    @BindView(R.id.cruisesImageView)
    ImageView cruisesImageView;

    /**
     * Used only by updateView to load the header image; set by the injection in onCreateView.
     */
    @Inject
    Picasso picasso;

    @BindView(R.id.webViewBody)
    WebView webViewBody;

    @BindView(R.id.flight_fragment_layout_cruises_map)
    LinearLayout cruisesLinearLayout;

    @BindView(R.id.go_to_poi_btn)
    Button goToPoiButton;

    /**
     * Read in onCreateView for the "language" and "deviceUserId" entries, falling back to an empty
     * string when an entry is unset.
     */
    @Inject
    SharedPreferences sharedPreferences;

    @Inject
    Retrofit retrofit;
    
    /**
     * Details presenter for CRUISES_POI_ID. It and cruisesPresenter are both released in
     * onDestroy.
     */
    MainPresenter mainPresenter;
    private MainPresenter cruisesPresenter;

    //MAP STUFF
    private Marker myMarker;
    /**
     * Holds a POI whose result arrived while mMap was still null. addPendingMarker consumes it
     * once and resets it to null.
     */
    private Poi pendingPoi;
    /**
     * Created on the first initMap call and placed in the map container through the child fragment
     * manager.
     */
    private SupportMapFragment supportMapFragment;
    /**
     * Map centre used when the map becomes ready. A point-of-interest result that arrives before
     * the map sets it to the POI's position.
     */
    private LatLng lastCenter = new LatLng(41.795079, 12.255668);
    /**
     * This instance's map. It stays null until an onMapReady callback has run.
     */
    private GoogleMap mMap;
    /**
     * POI id passed to the details presenter in onCreateView.
     */
    private static final int CRUISES_POI_ID = 3418;

    private Unbinder unbinder;


    /**
     * Content key passed to the cruises presenter.
     */
    private static final String CRUISES_ID = "cruise";
    /**
     * Child fragment manager, set in onCreate. initMap depends on it, and onCreate runs before
     * onCreateView in the fragment lifecycle.
     */
    private FragmentManager fm;

    private String currentUserDeviceLang;

    /**
     * The arguments bundle stays empty, and the fragment reads no arguments.
     */
    public static CruisesServicesContentFragment newInstance() {
        Bundle args = new Bundle();
        CruisesServicesContentFragment fragment = new CruisesServicesContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this, onCreateOptionsMenu is not called and the drawer item would stay visible.
        setHasOptionsMenu(true);

        fm = getChildFragmentManager();

        // Reports a screen view to the application's Piwik tracker each time the fragment is
        // created, including when it is re-created.
        TrackHelper.track().screen("/screen/Cruise").title("screen/Cruise")
                .with(((ADRApp) getActivity().getApplication()).getTracker());
    }

    @Override
    public void onResume() {
        // Restyles the toolbar each time the fragment resumes, on top of the call made in
        // onCreateView.
        actionBar();
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cruises_service, container, false);
        // Binding comes before the presenters are built, because their results are written into
        // these views.
        unbinder = ButterKnife.bind(this, view);

        ((ADRApp) getActivity().getApplication()).getApiComponent().inject(this);

        // Needs the injection on the line above, since sharedPreferences and retrofit are null
        // until it runs.
        currentUserDeviceLang = sharedPreferences.getString("language", "");

        // Both presenters receive the stored language and this fragment as callback.
        cruisesPresenter = new CruisesServicesPresenterImpl(retrofit, currentUserDeviceLang, CRUISES_ID, this);
        // Requests the single POI CRUISES_POI_ID with the stored device user id; "FCO" is passed
        // as given.
        mainPresenter = new POIDetailsPresenterImpl(retrofit, "FCO", CRUISES_POI_ID, sharedPreferences.getString("deviceUserId", ""), currentUserDeviceLang, this);

        //init map
        initMap();
        ((MainActivity) getActivity()).fragmentTitleTxt.setText("");
        actionBar();
        // The inflated root is cast to ViewGroup for RsrcMngr, so the layout's root must be a
        // ViewGroup.
        RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources((ViewGroup)view);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // Hides the drawer item while this screen is shown.
        menu.findItem(R.id.action_menu_drawer).setVisible(false);
    }


    /**
     * The single callback for both presenters. The model's runtime type picks the branch, any
     * other object is ignored, and only the first element of each list is used.
     */
    @Override
    public void updateView(Object object) {

        if (object instanceof SettingsSummaryModel) {
            SettingsSummaryModel settingsSummaryModel = (SettingsSummaryModel) object;

            // An empty contents list leaves the screen as it is.
            if (settingsSummaryModel.contents.size() > 0) {
                String cruisesTitle = settingsSummaryModel.contents.get(0).ltt;
                String cruisesDescription = settingsSummaryModel.contents.get(0).lldsc;
                cruisesTitle = TextUtil.formatHtmlText(cruisesTitle);
                cruisesTitle = cruisesTitle + "";
                cruisesDescription = TextUtil.formatHtmlText(cruisesDescription);
                cruisesDescription = cruisesDescription + "";

                //Show Title in TOP
                MainActivity mainActivity = (MainActivity) getActivity();
                // The content title replaces the blank title set in onCreateView.
                mainActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                mainActivity.toolbarIcon.setVisibility(View.GONE);
                mainActivity.fragmentTitleTxt.setVisibility(View.VISIBLE);
                mainActivity.fragmentTitleTxt.setText(cruisesTitle);

                // A null or empty image URL hides the image view rather than loading into it.
                if (settingsSummaryModel.contents.get(0).getI1() != null && !settingsSummaryModel.contents.get(0).getI1().isEmpty()) {
                    ImageLoader.LoadImageFromURL(settingsSummaryModel.contents.get(0).getI1(), picasso, cruisesImageView, 0);
                    cruisesImageView.setVisibility(View.VISIBLE);
                } else {
                    cruisesImageView.setVisibility(View.GONE);
                }

                // JavaScript is enabled before the load so scripts in the description can run.
                // With a null base URL, relative links in the HTML have no base to resolve
                // against.
                webViewBody.getSettings().setJavaScriptEnabled(true);
                webViewBody.loadDataWithBaseURL(null, cruisesDescription, "text/html", "utf-8", null);
                webViewBody.getSettings().setStandardFontFamily("sans-serif");

            }
        } else if (object instanceof POIDetailsModel) {
            final POIDetailsModel poiDetailsModel = (POIDetailsModel) object;

            // A null or empty poi list leaves the button and the map unchanged.
            if (poiDetailsModel.poi != null && poiDetailsModel.poi.size() > 0) {
                final Poi poiDetails = poiDetailsModel.poi.get(0);

                //check if POI has coordinates
                if (poiDetails.coords == null) {
                    // Without coordinates the button is hidden and no marker is placed.
                    goToPoiButton.setVisibility(View.GONE);
                } else {
                    goToPoiButton.setVisibility(View.VISIBLE);

                    // The listener is replaced on every result. It captures this POI and opens a
                    // PopupNoLocation for its attributes ID on the host activity.
                    goToPoiButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PopupNoLocation popup = new PopupNoLocation(1,
                                    poiDetails.attributes.ID, 1, "1", poiDetails);
                            popup.showAlertDialog((MainActivity) getActivity());
                        }
                    });

                    //Add a marker at the POI and move the camera
                    if (mMap == null) {
                        // The map is not ready yet, so the POI is kept and lastCenter is aimed at
                        // it. For example, coords x=10.0, y=45.0 gives LatLng(45.0, 10.0).
                        // onMapReady then centres there and addPendingMarker puts the marker at
                        // that spot.
                        pendingPoi = poiDetails;
                        lastCenter = new LatLng(poiDetails.coords.y, poiDetails.coords.x);
                    } else {
                    // The map is ready, so the marker is added now. myMarker refers to the latest
                    // marker, while markers added by earlier results stay on the map.
                    myMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(poiDetails.coords.y, poiDetails.coords.x)).title(poiDetails.attributes.NomePOI));
                    // coords.y is the latitude and coords.x the longitude, as for the marker. Zoom
                    // 14 matches the initial view. Before onMapReady has set mMap, the marker is
                    // added when the map becomes ready.
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(poiDetails.coords.y, poiDetails.coords.x) , 14.0f));
                    }
                }
            }
        }

    }

    @Override
    public void showLoading(boolean showLoading) {

    }

    @Override
    public void showConnectionError(Throwable error) {

    }

    //MAP METHODS
    public void initMap() {
        // The first call creates the map fragment and commits it into the cruises map container.
        // Later calls reuse it and only register another ready callback.
        if (supportMapFragment == null) {
            supportMapFragment = SupportMapFragment.newInstance();
            // commit is asynchronous. getMapAsync can still be called right away, because its
            // callback runs only once the map is initialised.
            fm.beginTransaction().replace(R.id.flight_fragment_layout_cruises_map, supportMapFragment).commit();

            // mMap is assigned before addPendingMarker, which dereferences it. The camera then
            // moves to lastCenter, which updateView may already have pointed at a POI.
            supportMapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {

                    // Kept in the field so updateView can add the marker later.
                    mMap = googleMap;

                    //Create Custom TileProvider
                    int tileSideDimen = 256;
                    // Tiles are 256 pixels square, passed as width and height. The provider fills
                    // the template's placeholders for each tile.
                    MyUrlTileProvider tileProvider = new MyUrlTileProvider(tileSideDimen, tileSideDimen, "https://tiles.example/tileserver/{f}/{z}/{x}/{y}.png");

                    mMap.addTileOverlay(new TileOverlayOptions().
                            tileProvider(tileProvider));
                    // Zoom 14 at lastCenter: the default centre, or the POI's position if its
                    // result came first.
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lastCenter, 14.0f));
                    addPendingMarker();
                }
            });
        } else {
            // The map fragment already exists, so it is not added again. The callback repeats the
            // setup for the map it delivers.
            supportMapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    mMap = googleMap;

                    //Create Custom TileProvider
                    int tileSideDimen = 256;
                    MyUrlTileProvider tileProvider = new MyUrlTileProvider(tileSideDimen, tileSideDimen, "https://tiles.example/tileserver/{f}/{z}/{x}/{y}.png");

                    mMap.addTileOverlay(new TileOverlayOptions().
                            tileProvider(tileProvider));
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lastCenter, 14.0f));
                    addPendingMarker();
                }
            });
        }
    }

    // Adds the marker of a POI that arrived before the map was ready; lastCenter holds its position.
    private void addPendingMarker() {
        if (pendingPoi != null) {
            myMarker = mMap.addMarker(new MarkerOptions().position(lastCenter).title(pendingPoi.attributes.NomePOI));
            pendingPoi = null;
        }
    }


    //Action bar and status bar
    public void actionBar() {
        // Requires a MainActivity host whose getSupportActionBar returns non-null.
        MainActivity mainActivity = (MainActivity) getActivity();

        mainActivity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimaryBlue)));
        mainActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mainActivity.getSupportActionBar().setDisplayShowHomeEnabled(false);
        mainActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);

        if (mainActivity instanceof MainActivity) {
            mainActivity.toolbarIcon.setVisibility(View.GONE);
            mainActivity.fragmentTitleTxt.setVisibility(View.VISIBLE);
            mainActivity.flightTxtCode.setVisibility(View.GONE);
            mainActivity.flightTxtCodeShared.setVisibility(View.GONE);
        }

        // setStatusBarColor exists from API 21. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window
        // draw that colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = mainActivity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(mainActivity, R.color.colorPrimaryBlueDark));
        }
    }

    @Override
    public void onDestroy() {
        // The presenters are stopped before the view fields are cleared. The null checks cover a
        // fragment destroyed before onCreateView ran.
        super.onDestroy();
        if (mainPresenter != null) {
            mainPresenter.onDestroy();
        }
        if (cruisesPresenter != null) {
            cruisesPresenter.onDestroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
