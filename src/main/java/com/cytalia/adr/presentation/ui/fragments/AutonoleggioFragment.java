/*
 * Shows car-rental details for the airport code given to newInstance: a header image, an HTML
 * position text, an HTML list in a WebView and, for "FCO" only, a map with a tile overlay and
 * markers. onCreateView binds the views, injects its dependencies and builds a
 * TaxiCarSharingNccAutonoleggioPresenterImpl with this fragment as callback. A
 * TransportationStaticModel reaching updateView fills the texts. On the map path, the ready
 * GoogleMap goes to drawMapMarkers, which resets the map and builds a POIDetailsPresenterImpl. A
 * POIDetailsModel reaching updateView adds markers and a multistoreIds entry, and the navigation
 * button reads that model and list.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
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
import com.cytalia.adr.presentation.ui.adapters.AutonoleggioBean;
import com.cytalia.adr.presentation.utils.IconsUtils;
import com.cytalia.adr.presentation.utils.ImageLoader;
import com.cytalia.adr.presentation.utils.MyUrlTileProvider;
import com.cytalia.adr.presentation.utils.PopupNoLocation;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class AutonoleggioFragment extends Fragment implements MainPresenter.PresenterCallBack,ActionBar,View.OnClickListener{

    private static final List<AutonoleggioBean> LISTA_CIAMPINO = Arrays.asList(new AutonoleggioBean[]{
            new AutonoleggioBean(R.drawable.noleggio_avis, "", "Ciampino CIA", "Parcheggio A | 2\u00b0piano", "+39 06 5550100"),
            new AutonoleggioBean(R.drawable.noleggio_europcar, "", "Ciampino CIA", "Parcheggio A | 3\u00b0piano", "+39 06 5550100"),
            new AutonoleggioBean(R.drawable.noleggio_goldcar, "", "Ciampino CIA", "Parcheggio A | 3\u00b0piano", "+39 06 5550100"),
            new AutonoleggioBean(R.drawable.noleggio_hertz, "", "Ciampino CIA", "Parcheggio A | 3\u00b0piano", "+39 06 5550100"),
            new AutonoleggioBean(R.drawable.noleggio_maggiore, "", "Ciampino CIA", "Parcheggio A | 3\u00b0piano", "+39 06 5550100")});

    private static final List<AutonoleggioBean> LISTA_FIUMICINO = Arrays.asList(new AutonoleggioBean[]{
            new AutonoleggioBean(R.drawable.noleggio_avis, "", "Fiumicino FCO", "Parcheggio A | 2\u00b0piano", "+39 06 5550100"),
            new AutonoleggioBean(R.drawable.noleggio_europcar, "", "Fiumicino FCO", "Parcheggio A | 3\u00b0piano", "+39 06 5550100"),
            new AutonoleggioBean(R.drawable.noleggio_goldcar, "", "Fiumicino FCO", "Parcheggio A | 3\u00b0piano", "+39 06 5550100"),
            new AutonoleggioBean(R.drawable.noleggio_hertz, "", "Fiumicino FCO", "Parcheggio A | 3\u00b0piano", "+39 06 5550100"),
            new AutonoleggioBean(R.drawable.noleggio_maggiore, "", "Fiumicino FCO", "Parcheggio A | 3\u00b0piano", "+39 06 5550100"),
            new AutonoleggioBean(R.drawable.noleggio_locauto, "", "Fiumicino FCO", "Parcheggio A | 3\u00b0piano", "+39 06 5550100"),
            new AutonoleggioBean(0, "Rent4U", "Fiumicino FCO", "Parcheggio A | 3\u00b0piano", "+39 06 5550100"),
            new AutonoleggioBean(0, "Sycily By Car-Autonoleggi", "Fiumicino FCO", "Parcheggio A | 3\u00b0piano", "+39 06 5550100"),
            new AutonoleggioBean(0, "Sixt", "Fiumicino FCO", "Parcheggio A | 3\u00b0piano", "+39 06 5550100"),
            new AutonoleggioBean(0, "Win Rent", "Fiumicino FCO", "Parcheggio A | 3\u00b0piano", "+39 06 5550100")});

    @BindView(R.id.go_to_path_btn)
    Button bNavigationPath;
    @BindView(R.id.map_container)
    LinearLayout llMap;
     
    /**
     * A WebView, despite the name; updateView fills it with the HTML from the static model.
     */
    @BindView(R.id.rvListaAutonoleggio)
    WebView txtLista;
    @BindView(R.id.txtPosizione)
    TextView txtPosizione;
    @BindView(R.id.imgHeader)
    ImageView imgHeader;
    @BindView(R.id.txtSubHeader)
    TextView txtSubHeader;
    @BindView(R.id.imgTorreUffici)
    ImageView imgTorreUffici;
    @BindView(R.id.notfound)
    View hidden;

    AppCompatActivity activity;
    String airport, language;
    boolean error;
    @Inject Retrofit retrofit;
    @Inject
    Picasso picasso;
    @Inject
    SharedPreferences sharedPreferences;
    MainPresenter mainPresenter;
    MainPresenter mapPresenter;

    /**
     * The child fragment manager, so the map fragment created in initMap is nested inside this
     * fragment rather than added to the activity.
     */
    private FragmentManager fm;
    /**
     * Each instance keeps the last map delivered to it.
     */
    private GoogleMap mMap;
    /**
     * Created on the first initMap call and reused afterwards; centerMap reads the size of its
     * view.
     */
    private SupportMapFragment supportMapFragment;
    /**
     * The last POIDetailsModel from updateView; onClick ignores the button while this is null or
     * holds no poi.
     */
    POIDetailsModel poiDetailsModel;
    ArrayList<POIDetailsModel> poiDetailsModels;
    /**
     * Grows by one entry for each POIDetailsModel in updateView. showPopupOverDialog appends a
     * "CancelIndicator" entry when the last entry is not one, and drawMapMarkers empties the list.
     */
    public ArrayList<Poi.Attributes.MultistoreIds> multistoreIds;
    /**
     * Markers currently on the map; centerMap fits the camera bounds to their positions.
     */
    ArrayList<Marker> markersList;

    private int poi_count=0;
    private int current_pois_loaded=0;
    /**
     * The last TransportationStaticModel; updateView reads only its first contents entry.
     */
    TransportationStaticModel autonoleggio;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroy.
     */
    private Unbinder unbinder;

    /**
     * Sets airport and puts it in the Bundle, from which onCreate restores it when the fragment is
     * recreated; it must be non-null, because onCreateView and actionBar call equals on it.
     */
    public static AutonoleggioFragment newInstance(String airport) {
        AutonoleggioFragment myFragment = new AutonoleggioFragment();
        Bundle args = new Bundle();
        args.putString("airport", airport);
        myFragment.setArguments(args);
        myFragment.airport = airport ;
        return myFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu below is never invoked and the drawer item stays
        // visible.
        setHasOptionsMenu(true);
        // The current field value is the default, so a Bundle without the key leaves airport
        // unchanged.
        if (getArguments() != null)
            airport = getArguments().getString("airport", airport);
        activity =(AppCompatActivity) getActivity();
        fm = getChildFragmentManager();
        // Created once per fragment, not per view; drawMapMarkers empties them when the map is
        // redrawn.
        multistoreIds = new ArrayList<Poi.Attributes.MultistoreIds>();
        markersList = new ArrayList<Marker>();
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



        final View rootView = inflater.inflate(R.layout.fragment_autonoleggio_leva, container, false);
        // Binding must come first: actionBar, bNavigationPath and every later view access read
        // fields that stay null until bind sets them.
        unbinder = ButterKnife.bind(this, rootView);
        ((ADRApp)activity.getApplication()).getApiComponent().inject(this);
        poiDetailsModels = new ArrayList<POIDetailsModel>();
        // sharedPreferences is set only by the inject call just above, so this read must come
        // after it; the language falls back to "EN".
        language = sharedPreferences.getString("language", "EN");
        actionBar();
        // Reset for each new view, so showConnectionError treats the first failure of this view as
        // new.
        error= false;

        bNavigationPath.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark));
        // Only FCO gets a map. For CIA, actionBar hides llMap. Any other code leaves llMap visible
        // with no map fragment added.
        if(airport.equals("FCO"))
        	initMap();

        // The button works before any data has loaded; onClick returns early until a
        // POIDetailsModel arrives.
        bNavigationPath.setOnClickListener(this);
        // chiamata dei dati
        mainPresenter =
                new TaxiCarSharingNccAutonoleggioPresenterImpl(
                        retrofit,
                        language,
                        this,
                        sharedPreferences.getString("login_user_id", "-1"),
                        "autonoleggio",airport);

        RsrcMngr.getInstance((AppCompatActivity)getActivity()).loadXMLViewResources((ViewGroup)rootView);
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Assumes the menu already contains action_menu_drawer; findItem returns null when it does
        // not.
        menu.findItem(R.id.action_menu_drawer).setVisible(false);
    }

    private void getPoiDetails(){
        // Builds a new presenter on every map draw, with this fragment as callback. It uses a
        // fixed "FCO" and 2359 instead of the airport field, which fits the only caller path,
        // since initMap runs only for FCO. The device id falls back to an empty string.
        mapPresenter =
                new POIDetailsPresenterImpl(
                        retrofit,
                        "FCO",
                        2359,
                        sharedPreferences.getString("deviceUserId", ""),
                        language,
                        AutonoleggioFragment.this);
    }


    public void centerMap() {
        // Makes up to three attempts. Any exception is printed and the loop retries at once with
        // no delay; the break after animateCamera ends the loop on the first success.
        for (int loop = 0; loop < 3; loop++) {
            try {


                LatLngBounds.Builder builder = new LatLngBounds.Builder();

                // Bounds around a single point leave nothing to fit, so one marker keeps the
                // zoom-13 view set in drawMapMarkerIcons, and an empty list leaves the camera as
                // it is.
                if (markersList.size() <= 1) {
                    return;
                }

                for (Marker marker : markersList) {

                    builder.include(marker.getPosition());

                }

                int margin = 0;
                int width = supportMapFragment.getView().getWidth();
                int height = supportMapFragment.getView().getHeight();
                // The padding is 9% of the map view's width, truncated: a view 1080 pixels wide
                // gives 97 pixels around the bounds.
                margin = (int) (width * 0.09);
                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder
                        .build(), width, height, margin);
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
    }

    /*********
     * MAP CODE
     **********************************************************/
    public void initMap() {
        // The map fragment is added only once. Later calls just ask the existing fragment for its
        // map again, and each callback triggers a full redraw.
        if (supportMapFragment == null) {
            supportMapFragment = SupportMapFragment.newInstance();
            FragmentTransaction transaction = fm.beginTransaction();
            // commit is asynchronous, but getMapAsync still queues the callback, which runs once
            // the map is ready.
            transaction.replace(R.id.train_details_map, supportMapFragment).commit();

            supportMapFragment.getMapAsync(new OnMapReadyCallback() {

                @Override
                public void onMapReady(GoogleMap googleMap)
                    {
                    // drawMapMarkers and drawMapMarkerIcons use mMap without a null check, so they
                    // depend on it being set here first.
                    mMap = googleMap;
                    drawMapMarkers();
                    }

            });

        } else {
            supportMapFragment.getMapAsync(new OnMapReadyCallback() {

                @Override
                public void onMapReady(GoogleMap googleMap)
                {
                    mMap = googleMap;
                    drawMapMarkers();
                }

            });
        }
    }
    
    /**
     * Draws markers from the first poi only. If that poi has a non-empty multistoreIds, it places
     * one marker per store entry; otherwise, if coords exist, it places one marker at the poi.
     * Throughout, y is used as the latitude and x as the longitude.
     */
    void drawMapMarkerIcons(POIDetailsModel poiDetailsModel) {

        //multistore case
        if(poiDetailsModel.poi.get(0).attributes.multistoreIds != null && poiDetailsModel.poi.get(0).attributes.multistoreIds.size()>0) {

            //center to first poi
            CameraUpdate cu0 = CameraUpdateFactory.newLatLngZoom(new LatLng(poiDetailsModel.poi.get(0).coords.y, poiDetailsModel.poi.get(0).coords.x), 13);

            // Starts at zoom 13 on the first poi; centerMap replaces this view once there are two
            // or more markers.
            mMap.moveCamera(cu0);
            
            for (int i = 0; i < poiDetailsModel.poi.get(0).attributes.multistoreIds.size(); i++) {
                BitmapDescriptor icon = IconsUtils.getMarkerIconFromDrawable(RsrcMngr.getImg("taxi_icon"));

                Marker marker = mMap.addMarker(new MarkerOptions()
                        .icon(icon)
                        .position(
                                new LatLng(poiDetailsModel.poi.get(0).attributes.multistoreIds.get(i).y,
                                        poiDetailsModel.poi.get(0).attributes.multistoreIds.get(i).x))
                        .title(poiDetailsModel.poi.get(0).attributes.multistoreIds.get(i).Building));
                markersList.add(marker);
                // Called after each marker. With three stores, the first call returns early, and
                // the second and third calls each animate to bounds that have grown by one marker.
                centerMap();
            }

        }
        //singlestore case
        else if(poiDetailsModel.poi.get(0).coords!=null){

            //center to first poi
            CameraUpdate cu0 = CameraUpdateFactory.newLatLngZoom(new LatLng(poiDetailsModel.poi.get(0).coords.y, poiDetailsModel.poi.get(0).coords.x), 13);

            mMap.moveCamera(cu0);

            BitmapDescriptor icon = IconsUtils.getMarkerIconFromDrawable(RsrcMngr.getImg("taxi_icon"));

            Marker marker = mMap.addMarker(new MarkerOptions()
                    .icon(icon)
                    .position(new LatLng(poiDetailsModel.poi.get(0).coords.y, poiDetailsModel.poi.get(0).coords.x))
                    .title(poiDetailsModel.poi.get(0).attributes.Building));
                // markersList is cleared only in drawMapMarkers, so it also holds markers from
                // earlier models in the same draw, and centerMap fits all of them.
                markersList.add(marker);
                centerMap();


        }
    }
    
    
    public void drawMapMarkers() {
        // clear also removes tile overlays, so clearing before adding the overlay below leaves
        // exactly one overlay and no stale markers on each draw.
        mMap.clear();
        markersList.clear();
        multistoreIds.clear();


        UiSettings mapSettings;
        mapSettings = mMap.getUiSettings();
        mapSettings.setMyLocationButtonEnabled(false);
        mapSettings.setZoomGesturesEnabled(true);
        mapSettings.setZoomControlsEnabled(false);




        mapSettings.setIndoorLevelPickerEnabled(false);
        mapSettings.setMapToolbarEnabled(false);

        // Uses tiles of 256 by 256 pixels; getTileUrlWithFloor combines the floor and layer values
        // with the URL template.
        MyUrlTileProvider mTileProvider = new MyUrlTileProvider(256, 256, MyUrlTileProvider.getTileUrlWithFloor("1I", "out", "https://tiles.example/tileserver/{f}/{z}/{x}/{y}.png"));

        mMap.addTileOverlay(new
                TileOverlayOptions().tileProvider(mTileProvider));

        // No markers are drawn here; they are added when a POIDetailsModel reaches updateView.
        getPoiDetails();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets every bound view field to null; calling unbind a second time throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void showLoading(boolean show) {
    }

    @Override
    public void showConnectionError(Throwable message) {
        message.printStackTrace();
        // The stack trace is printed for every failure, but the flag limits showLoading(false) to
        // the first failure until onCreateView resets it.
        if (!error){
            showLoading(false);
            error=true;
        }
    }

    @Override
    public void actionBar() {
        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark)));
        
        // setStatusBarColor exists only from API 21 on, which is why the version is checked.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();

            // let the window draw the system bar backgrounds:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark));

        }

        // For CIA the map area is hidden, since onCreateView adds no map for that airport.
        if(airport.equals("CIA"))
        	llMap.setVisibility(View.GONE);
    }


    @Override
    public void updateView(Object model) {
         if(model instanceof POIDetailsModel) {
            poiDetailsModel = (POIDetailsModel) model;
            // Each model adds one entry built from its first poi. For NomePOI "Name" and Building
            // "B", the label is "Name (Area B)". This list, not the poi's own multistoreIds,
            // decides what the button does in onClick.
            multistoreIds.add(new Poi().new Attributes().new MultistoreIds(poiDetailsModel.poi.get(0).attributes.ID, poiDetailsModel.poi.get(0).attributes.Building, poiDetailsModel.poi.get(0).attributes.Floor, poiDetailsModel.poi.get(0).coords.x, poiDetailsModel.poi.get(0).coords.y, poiDetailsModel.poi.get(0).attributes.NomePOI + " (Area " + poiDetailsModel.poi.get(0).attributes.Building + ")"));


            if (poiDetailsModel.poi != null && poiDetailsModel.poi.size() > 0)
                drawMapMarkerIcons(poiDetailsModel);
        }  else if (model instanceof TransportationStaticModel){

             autonoleggio = (TransportationStaticModel) model;

             String str_imageUrl =autonoleggio.contents.get(0).imn;
             // The header is hidden when the image URL is null or empty; otherwise Picasso loads
             // it.
             if (str_imageUrl != null && !str_imageUrl.isEmpty()) {
                 imgHeader.setVisibility(View.VISIBLE);
                 ImageLoader.LoadImageFromURL_NoFit(str_imageUrl, picasso,imgHeader);
             } else imgHeader.setVisibility(View.GONE);

             // ldsc is rendered as HTML text. ldsc2 is loaded into the WebView with no base URL,
             // so relative links in it have nothing to resolve against.
             txtPosizione.setText(Html.fromHtml(autonoleggio.contents.get(0).ldsc));

             txtLista.loadDataWithBaseURL(null,autonoleggio.contents.get(0).ldsc2  , "text/html", "utf-8", null);

            // CIA, in any letter case, hides the sub header and the tower image; every other code
            // shows both.
            if(airport.equalsIgnoreCase("CIA")){
            	txtSubHeader.setVisibility(View.GONE);
 
            	imgTorreUffici.setVisibility(View.GONE);
            } else{
            	imgTorreUffici.setVisibility(View.VISIBLE);
                txtSubHeader.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Opens PopupOverSelectMultiStoreDialogFragment with this fragment as its target, using
     * request code 300. The arguments carry the store list, selected poi, name, flag and behaviour
     * flag. multistoreIds must be non-empty, which onClick checks first. The dialog is shown
     * through getFragmentManager, not the child manager.
     */
    void showPopupOverDialog(Poi selectedPoi, String multistore_name, int flag, boolean isStandardBehaviour){


            PopupOverSelectMultiStoreDialogFragment inputNameDialog = new PopupOverSelectMultiStoreDialogFragment();
            inputNameDialog.setTargetFragment(AutonoleggioFragment.this, 300);
            Bundle param = new Bundle();

            //add cancel section to multifloor option dialog
            if(!multistoreIds.get(multistoreIds.size()-1).Floor.equals("CancelIndicator")) {
                Poi  poi = new Poi();
                Poi.Attributes attributes = poi.new Attributes();
                Poi.Attributes.MultistoreIds cancelIndicator = attributes.new MultistoreIds();
                cancelIndicator.Floor = "CancelIndicator";
                multistoreIds.add(cancelIndicator);
            }
            param.putSerializable("multi_stores", multistoreIds);
            param.putSerializable("selected_poi", selectedPoi);
            param.putString("multi_stores_name", multistore_name);
            param.putInt("flag", flag);

            param.putBoolean("isStandardBehaviour",isStandardBehaviour);
            inputNameDialog.setArguments(param);
            inputNameDialog.show(getFragmentManager(), "");


    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.go_to_path_btn){
            // Clicks do nothing until a POIDetailsModel with at least one poi has arrived.
            if (poiDetailsModel == null || poiDetailsModel.poi == null || poiDetailsModel.poi.size() == 0)
                return;
            // The else branch runs when a map redraw has emptied multistoreIds after a model
            // arrived, because drawMapMarkers clears the list but keeps poiDetailsModel. That
            // branch also needs the host activity to be a MainActivity.
            if(multistoreIds!=null && multistoreIds.size()>0)
                    showPopupOverDialog(poiDetailsModel.poi.get(0), poiDetailsModel.poi.get(0).attributes.NomePOI, 1, true);
            else
                new PopupNoLocation(1, poiDetailsModel.poi.get(0).attributes.ID,1,"1",poiDetailsModel.poi.get(0))
                        .showAlertDialog((MainActivity)getActivity());
                
        }
    }
}
