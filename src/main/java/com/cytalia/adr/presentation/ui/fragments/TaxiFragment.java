/*
 * Shows the taxi screen for one airport code: warning text, prices in a WebView and optional
 * images, plus a map with taxi markers for "FCO". onCreate reads the airport from the arguments.
 * onCreateView binds the views, injects dependencies and starts a presenter with this fragment as
 * its callback. For "FCO", initMap attaches a child map fragment; its ready callback resets the
 * map and requests two POI details. Each POI result handled in updateView adds an entry to
 * multistoreIds and markers to markersList, which centerMap fits into view. The navigation button
 * opens a selection dialog over multistoreIds, or a no-location popup.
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
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.domain.models.POIDetailsModel;
import com.cytalia.adr.domain.models.Poi;
import com.cytalia.adr.domain.models.TransportationStaticModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.impl.POIDetailsPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.user.TaxiCarSharingNccAutonoleggioPresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.utils.IconsUtils;
import com.cytalia.adr.presentation.utils.ImageLoader;
import com.cytalia.adr.presentation.utils.MyUrlTileProvider;
import com.cytalia.adr.presentation.utils.PopupNoLocation;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class TaxiFragment extends Fragment implements MainPresenter.PresenterCallBack, ActionBar, View.OnClickListener {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroy.
     */
    private Unbinder unbinder;

    /**
     * retrofit, sharedPreferences and picasso stay null until the inject call in onCreateView, so
     * no earlier code may use them.
     */
    @Inject
    Retrofit retrofit;
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    Picasso picasso;

    MainPresenter mainPresenter;
    String language;
    /**
     * Set after the first connection error so that showConnectionError hides loading only once;
     * onCreateView resets it.
     */
    boolean error;
    AppCompatActivity activity;
    @BindView(R.id.transporation_static_content)
    LinearLayout llStaticContent;
    @BindView(R.id.go_to_path_btn)
    Button bNavigationPath;

    /**
     * The child fragment manager, so the map fragment is placed inside this fragment's own layout.
     */
    private FragmentManager fm;

    @BindView(R.id.map_container)
    LinearLayout llMap;

    @BindView(R.id.imgHeader)
    ImageView imgHeader;
    @BindView(R.id.txt_warning)
    TextView txt_warning;
    @BindView(R.id.imgI1)
    ImageView imgI1;
    @BindView(R.id.txt_prices)
    WebView txt_prices;
    @BindView(R.id.txtSubHeader)
    TextView txtSubHeader;
    @BindView(R.id.txtStaticArrivi)
    TextView txtStaticArrivi;
    @BindView(R.id.imgTerminal1)
    ImageView imgTerminal1;
    @BindView(R.id.imgTerminal2)
    ImageView imgTerminal2;
    String airport;
    /**
     * Assigned only in the onMapReady callbacks. drawMapMarkers, drawMapMarkerIcons and centerMap
     * all dereference it.
     */
    private GoogleMap mMap;
    private SupportMapFragment supportMapFragment;
    /**
     * Markers currently on the map; centerMap fits the camera to them, and drawMapMarkers empties
     * the list together with the map.
     */
    ArrayList<Marker> markersList;
    MainPresenter mapPresenter;
    POIDetailsModel poiDetailsModel;
    ArrayList<POIDetailsModel> poiDetailsModels;
    /**
     * One entry per POI result, plus at most one trailing "CancelIndicator" entry that
     * showPopupOverDialog appends. The dialog receives the whole list.
     */
    public ArrayList<Poi.Attributes.MultistoreIds> multistoreIds;

    private int poi_count = 0;
    private int current_pois_loaded = 0;

    private TransportationStaticModel taxi;

    /**
     * The airport code goes into a field and into the args bundle, which onCreate reads back. onCreateView, actionBar
     * and updateView all call methods on it, so it has to be non-null before the view is created.
     */
    public static TaxiFragment newInstance(String airport) {
        TaxiFragment fragment = new TaxiFragment();
        Bundle args = new Bundle();
        args.putString("airport", airport);
        fragment.setArguments(args);
        fragment.airport = airport;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The cast requires the host to be an AppCompatActivity; actionBar and onCreateView use
        // this reference.
        activity = (AppCompatActivity) getActivity();
        // The stored argument wins, and the field is only the fallback when the key is absent.
        // After the system recreates the fragment, the field starts out null and only the
        // arguments restore it.
        if (getArguments() != null)
            airport = getArguments().getString("airport", airport);
        // Set here so that initMap, called from onCreateView, already has it.
        fm = getChildFragmentManager();
        multistoreIds = new ArrayList<>();
        markersList = new ArrayList<>();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_taxi_fragment, container, false);
        // Binding must come first, because actionBar and the button setup below touch bound views
        // such as llMap.
        unbinder = ButterKnife.bind(this, view);

        ((ADRApp) activity.getApplication()).getApiComponent().inject(this);

        poiDetailsModels = new ArrayList<POIDetailsModel>();
        // Must follow injection, which is what assigns sharedPreferences; "EN" is used when no
        // language is stored.
        language = sharedPreferences.getString("language", "EN");

        actionBar();
        error = false;

        bNavigationPath.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark));
        // Only an exact "FCO" gets a map; for "CIA", actionBar hides the map container instead.
        if (airport.equals("FCO"))
            initMap();
        bNavigationPath.setOnClickListener(this);
        // The presenter gets this fragment as callback, along with the language, the stored user
        // id (default "-1"), the type "taxi" and the airport.
        mainPresenter = new TaxiCarSharingNccAutonoleggioPresenterImpl(retrofit, language, this, sharedPreferences.getString("login_user_id", "-1"), "taxi", airport);

        RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources((ViewGroup) view);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        MenuItem item = menu.findItem(R.id.action_menu_drawer);
        item.setVisible(false);
    }

    private void getPoiDetails() {
        // Builds two presenters for "FCO" with two fixed POI ids, each with this fragment as
        // callback; the field ends up holding the second one.
        mapPresenter = new POIDetailsPresenterImpl(retrofit, "FCO", 5610, sharedPreferences.getString("deviceUserId", ""), language, this);
        mapPresenter = new POIDetailsPresenterImpl(retrofit, "FCO", 5611, sharedPreferences.getString("deviceUserId", ""), language, this);
    }

    public void centerMap() {
        // up to three attempts; failures are logged and retried
        for (int i = 0; i < 3; i++) {
            try {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                // With fewer than two markers the method returns without moving the camera, so a
                // single marker keeps the zoom-13 view set by drawMapMarkerIcons.
                if (markersList.size() > 1) {
                    for (Marker marker : markersList) {
                        builder.include(marker.getPosition());
                    }
                } else {
                    return;
                }

                // getView() is null until the map fragment has a view; the resulting exception is
                // caught below and the loop retries at once.
                int width = supportMapFragment.getView().getWidth();
                int height = supportMapFragment.getView().getHeight();
                // For example, a 1080 px wide map gives (int) 97.2 = 97 px of padding on each
                // side.
                int padding = (int) (width * 0.09); // offset from edges of the map 9% of map width


                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), width, height, padding);
                // mMap belongs to this instance and is set once the map is ready.
                mMap.animateCamera(cu);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void initMap() {

        // The first call creates the map fragment and places it in the layout; later calls reuse
        // it and only register a new ready callback, which redraws everything.
        if (supportMapFragment == null) {
            supportMapFragment = SupportMapFragment.newInstance();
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
     * Expects a non-empty poi list and a ready mMap, and uses only the first POI. If that POI has
     * multistore entries, the camera jumps to its coordinates at zoom 13 and one taxi marker is
     * added per entry, titled with that entry's Building. Otherwise, if the POI has coordinates,
     * it gets a single marker. With neither, nothing is drawn.
     */
    void drawMapMarkerIcons(final POIDetailsModel poiDetailsModel) {

        if (poiDetailsModel.poi.get(0).attributes.multistoreIds != null && poiDetailsModel.poi.get(0).attributes.multistoreIds.size() > 0) {

            // LatLng takes latitude first, so y serves as the latitude and x as the longitude.
            LatLng position_latLng = new LatLng(poiDetailsModel.poi.get(0).coords.y, poiDetailsModel.poi.get(0).coords.x);
            CameraUpdate location = CameraUpdateFactory.newLatLngZoom(position_latLng, 13);
            mMap.moveCamera(location);

            for (int i = 0; i < poiDetailsModel.poi.get(0).attributes.multistoreIds.size(); i++) {
                BitmapDescriptor icon = IconsUtils.getMarkerIconFromDrawable(RsrcMngr.getImg("taxi_icon"));
                Marker marker = mMap.addMarker(new MarkerOptions()
                        .icon(icon)
                        .position(new LatLng(poiDetailsModel.poi.get(0).attributes.multistoreIds.get(i).y, poiDetailsModel.poi.get(0).attributes.multistoreIds.get(i).x))
                        .title(poiDetailsModel.poi.get(0).attributes.multistoreIds.get(i).Building));
                markersList.add(marker);
                // Runs after every marker. Starting from an empty list with three entries, the
                // first call returns early and the second and third calls animate the camera.
                centerMap();
            }

        } else if (poiDetailsModel.poi.get(0).coords != null) {
            LatLng position_latLng = new LatLng(poiDetailsModel.poi.get(0).coords.y, poiDetailsModel.poi.get(0).coords.x);

            CameraUpdate location = CameraUpdateFactory.newLatLngZoom(position_latLng, 13);
            mMap.moveCamera(location);


            BitmapDescriptor icon = IconsUtils.getMarkerIconFromDrawable(RsrcMngr.getImg("taxi_icon"));
            Marker marker = mMap.addMarker(new MarkerOptions()
                    .icon(icon)
                    .position(new LatLng(poiDetailsModel.poi.get(0).coords.y, poiDetailsModel.poi.get(0).coords.x))
                    .title(poiDetailsModel.poi.get(0).attributes.Building));
            markersList.add(marker);
            centerMap();
        }
    }

    /**
     * Reached from onMapReady. It resets the map and both lists, applies the UI settings, adds the
     * tile overlay and only then requests the POI details, so markers arrive after the reset.
     */
    public void drawMapMarkers() {
        // clear() removes markers and overlays from the map, and both lists are emptied to
        // match.
        mMap.clear();
        markersList.clear();
        multistoreIds.clear();

        UiSettings settings = mMap.getUiSettings();
        settings.setMyLocationButtonEnabled(false);
        settings.setZoomGesturesEnabled(true);
        settings.setZoomControlsEnabled(false);
        settings.setIndoorLevelPickerEnabled(false);
        settings.setMapToolbarEnabled(false);

        //Add Map Texture Overlay
        MyUrlTileProvider tileProvider = new MyUrlTileProvider(256, 256, MyUrlTileProvider.getTileUrlWithFloor("1I", "out", "https://maps.example/tileserver/{f}/{z}/{x}/{y}.png"));
        // Added after clear() so the 256 by 256 px tile layer is not wiped along with the markers.
        mMap.addTileOverlay(new TileOverlayOptions().tileProvider(tileProvider));

        getPoiDetails();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void showConnectionError(Throwable e) {
        e.printStackTrace();
        // Only the first error after view creation calls showLoading(false); later errors are just
        // printed.
        if (!error) {
            showLoading(false);
            error = true;
        }
    }
    @Override
    public void showLoading(boolean isLoading) {
    }

    @Override
    public void actionBar() {
        // Colors the action bar and, on API 21 and later, the status bar dark blue;
        // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        this.activity.getSupportActionBar().setBackgroundDrawable(
                new ColorDrawable(ContextCompat.getColor(this.activity, R.color.colorPrimaryBlueDark)));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this.activity, R.color.colorPrimaryBlueDark));
        }

        // An exact, case-sensitive match, unlike the equalsIgnoreCase check in updateView.
        if (airport.equals("CIA")) {
            llMap.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateView(Object result) {
        // Only these two result types are handled; any other result is ignored.
        if (result instanceof POIDetailsModel) {
            poiDetailsModel = (POIDetailsModel) result;

            // Each POI result appends one entry whose display name joins NomePOI and Building,
            // e.g. "Taxi" and "B" give "Taxi (Area B)". It reads poi.get(0) and its coords
            // directly, so the result must carry at least one POI with coordinates.
            multistoreIds.add(new Poi().new Attributes().new MultistoreIds(poiDetailsModel.poi.get(0).attributes.ID, poiDetailsModel.poi.get(0).attributes.Building, poiDetailsModel.poi.get(0).attributes.Floor, poiDetailsModel.poi.get(0).coords.x, poiDetailsModel.poi.get(0).coords.y, poiDetailsModel.poi.get(0).attributes.NomePOI + " (Area " + poiDetailsModel.poi.get(0).attributes.Building + ")"));

            if (poiDetailsModel.poi != null) {
                if (poiDetailsModel.poi.size() > 0) {
                    drawMapMarkerIcons(poiDetailsModel);
                }
            }
        } else if (result instanceof TransportationStaticModel) {
            taxi = (TransportationStaticModel) result;

            // Only the first content entry is used, and lldsc is rendered as HTML.
            txt_warning.setText(Html.fromHtml(taxi.contents.get(0).lldsc));

            // Prefixes a viewport meta tag so the page is laid out at the device width.
            String text = "<meta name=\"viewport\" content='width=device-width, initial-scale=1.0," +
                    "text/html," +
                    "charset=utf-8' >\n" + taxi.contents.get(0).ldsc2;
            // Scale 1 together with wide viewport and overview mode makes the page open zoomed out
            // to fit its width.
            txt_prices.setInitialScale(1);
            txt_prices.getSettings().setUseWideViewPort(true);
            txt_prices.getSettings().setLoadWithOverviewMode(true);
            txt_prices.loadData(text, "text/html; charset=UTF-8", null);

            String HeaderImageUrl = taxi.contents.get(0).imn;

            // A null or empty URL hides the image instead of loading it; the same rule applies to
            // i1 below.
            if (HeaderImageUrl != null && !HeaderImageUrl.isEmpty()) {
                ImageLoader.LoadImageFromURL_NoFit(HeaderImageUrl, picasso, imgHeader);
                imgHeader.setVisibility(View.VISIBLE);
            } else {
                imgHeader.setVisibility(View.GONE);
            }

            String i1ImageUrl = taxi.contents.get(0).i1;
            if(i1ImageUrl != null && !i1ImageUrl.isEmpty()) {
                ImageLoader.LoadImageFromURL_NoFit(i1ImageUrl, picasso, imgI1);
                imgI1.setVisibility(View.VISIBLE);
            } else {
                imgI1.setVisibility(View.GONE);
            }

            // The views hidden for "CIA" are shown for every other airport; this check ignores
            // case.
            if (airport.equalsIgnoreCase("CIA")) {
                txtStaticArrivi.setVisibility(View.GONE);
                txtSubHeader.setVisibility(View.GONE);
                imgTerminal1.setVisibility(View.GONE);
                imgTerminal2.setVisibility(View.GONE);
            } else {
                txtStaticArrivi.setVisibility(View.VISIBLE);
                txtSubHeader.setVisibility(View.VISIBLE);
                imgTerminal1.setVisibility(View.VISIBLE);
                imgTerminal2.setVisibility(View.VISIBLE);
            }

        }


    }

    /**
     * Precondition: multistoreIds must be non-empty, since its last entry is read. A
     * "CancelIndicator" entry is appended only when the last entry is not one already, so repeated
     * taps add it once. The list, POI, name, flag and behaviour choice go into the dialog
     * arguments, and this fragment is set as its target with request code 300.
     */
    void showPopupOverDialog(final Poi poi, final String multi_stores_name, final int name_flag, final boolean isStandardTransportationAction) {
        PopupOverSelectMultiStoreDialogFragment popupOverDialogFragment = new PopupOverSelectMultiStoreDialogFragment();
        popupOverDialogFragment.setTargetFragment(this, 300);
        Bundle args = new Bundle();
        if (!multistoreIds.get(multistoreIds.size() - 1).Floor.equals("CancelIndicator")) {
            Poi.Attributes.MultistoreIds ids = new Poi().new Attributes().new MultistoreIds();
            ids.Floor = "CancelIndicator";
            multistoreIds.add(ids);
        }
        args.putSerializable("multi_stores", multistoreIds);
        args.putSerializable("selected_poi", poi);
        args.putString("multi_stores_name", multi_stores_name);
        args.putInt("flag", name_flag);
        args.putBoolean("isStandardBehaviour", isStandardTransportationAction);
        popupOverDialogFragment.setArguments(args);
        popupOverDialogFragment.show(getFragmentManager(), "");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.go_to_path_btn) {
            // A non-empty list opens the selection dialog. Otherwise, once a POI has arrived, a
            // no-location popup is shown for the first POI.
            if (multistoreIds != null && multistoreIds.size() > 0) {
                // multistoreIds gains entries only in updateView after poiDetailsModel is
                // assigned, or in showPopupOverDialog after that, so poiDetailsModel is non-null
                // here.
                showPopupOverDialog(poiDetailsModel.poi.get(0), poiDetailsModel.poi.get(0).attributes.NomePOI, 1, true);
            } else if (poiDetailsModel != null && poiDetailsModel.poi != null && poiDetailsModel.poi.size() > 0) {
                PopupNoLocation _popupNoLocation = new PopupNoLocation(1, poiDetailsModel.poi.get(0).attributes.ID, 1, "1", poiDetailsModel.poi.get(0));
                _popupNoLocation.showAlertDialog((MainActivity) getActivity());
            }
        }
    }
}
