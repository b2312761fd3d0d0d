/*
 * Shows static transport content for one airport: two HTML descriptions, a header image and, for
 * FCO, a map with taxi markers. onCreateView binds the views, injects dependencies and starts a
 * presenter with this fragment as its callback, and updateView accepts either a
 * TransportationStaticModel or a POIDetailsModel. When the map is ready, it is cleared, gets a
 * tile overlay and requests two POI records. Each POI result is appended to multistoreIds and
 * drawn as a marker, and the camera is then fitted to all markers. The path button reads the
 * latest POI result and opens either a selection dialog or a no-location popup.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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

public class NccFragment extends Fragment implements MainPresenter.PresenterCallBack, ActionBar, View.OnClickListener {

    /**
     * Set in onCreate from getActivity(). onCreateView uses it for the application component and
     * for colors, so onCreate must run first.
     */
    AppCompatActivity activity;
    /**
     * airport is set by newInstance and read back from the arguments in onCreate. language is read
     * from preferences in onCreateView and defaults to "EN".
     */
    String language, airport;
    private FragmentManager fm;
    private SupportMapFragment supportMapFragment;
    /**
     * Each instance holds its own map reference, set by its onMapReady.
     */
    private GoogleMap mMap;
    TransportationStaticModel ncc;
    MainPresenter mainPresenter;
    MainPresenter mapPresenter;
    ArrayList<POIDetailsModel> poiDetailsModels;
    /**
     * Filled by drawMapMarkerIcons and read by centerMap to fit the camera; drawMapMarkers empties
     * it each time the map is redrawn.
     */
    ArrayList<Marker> markersList;
    /**
     * The last POI result handled by updateView. With two requests in flight, it is whichever
     * answered last, and onClick reads it.
     */
    POIDetailsModel poiDetailsModel;
    /**
     * Holds one entry per POI result, plus a trailing "CancelIndicator" entry once
     * showPopupOverDialog has run; the whole list goes to the selection dialog.
     */
    public ArrayList<Poi.Attributes.MultistoreIds> multistoreIds;
    private Unbinder unbinder;
    /**
     * Filled by the injection call in onCreateView, after view binding; these fields are null
     * before that.
     */
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    Retrofit retrofit;
    @Inject
    Picasso picasso;

    @BindView(R.id.go_to_path_btn)
    Button bNavigationPath;

    @BindView(R.id.imgHeader)
    ImageView imgHeader;
    @BindView(R.id.txtdesc)
    WebView txtdesc;
    @BindView(R.id.txtdesc2)
    WebView txtdesc2;
    @BindView(R.id.notfound)
    View hidden;
    @BindView(R.id.txtSubHeader)
    TextView txtSubHeader;
    @BindView(R.id.txtStaticArrivi)
    TextView txtStaticArrivi;
    @BindView(R.id.imgTerminal1)
    ImageView imgTerminal1;
    @BindView(R.id.imgTerminal2)
    ImageView imgTerminal2;
    @BindView(R.id.map_container)
    LinearLayout map_container;



    /**
     * The location is stored both in the arguments and in the field. Because onCreate reads the
     * arguments back, a fragment that the system recreates from its arguments still gets its
     * airport.
     */
    public static NccFragment newInstance(String location) {

        NccFragment fragment = new NccFragment();
        Bundle args = new Bundle();
        args.putString("airport", location);
        fragment.setArguments(args);
        fragment.airport = location;
        return fragment;
    }

    public NccFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        activity = (AppCompatActivity) getActivity();
        if (getArguments() != null)
            airport = getArguments().getString("airport", airport);
        // The child manager places the map fragment added in initMap inside this fragment rather
        // than in the activity's manager.
        fm = getChildFragmentManager();
        // Created here, before any view or map exists, so drawMapMarkers and updateView always
        // find these lists non-null.
        multistoreIds = new ArrayList<>();
        markersList = new ArrayList<>();


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ncc_fragment, container, false);
        // Binding and injection must both finish before the lines below, which use bound views and
        // injected preferences and Retrofit.
        unbinder = ButterKnife.bind(this, view);
        ((ADRApp) activity.getApplication()).getApiComponent().inject(this);

        language = sharedPreferences.getString("language", "EN");

        // The match is case-sensitive, so only "FCO" gets a map; the button and the text content
        // are set up for every airport.
        if (airport.equals("FCO"))
            initMap();
        bNavigationPath.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark));
        bNavigationPath.setOnClickListener(this);

        poiDetailsModels = new ArrayList<>();
        // Passes the saved user id, or "-1" when none is saved, along with the fixed type "ncc"
        // and the airport.
        mainPresenter = new TaxiCarSharingNccAutonoleggioPresenterImpl(retrofit, language, this, sharedPreferences.getString("login_user_id", "-1"), "ncc", airport);

        RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources((ViewGroup) view);



        return view;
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
     * Needs mMap set and a non-empty poi list. updateView checks the list, and POI requests only
     * start from drawMapMarkers, after mMap has been assigned. Coordinates use x as longitude and
     * y as latitude, so LatLng takes y first.
     */
    void drawMapMarkerIcons(POIDetailsModel poiDetailsModel) {
        if (poiDetailsModel.poi.get(0).attributes.multistoreIds != null && poiDetailsModel.poi.get(0).attributes.multistoreIds.size() > 0) {
            // When the first POI carries its own multistore list, the camera jumps to that POI at
            // zoom 13 and each list entry gets a taxi marker titled with its Building.
            CameraUpdate center =
                    CameraUpdateFactory.newLatLngZoom(new LatLng(poiDetailsModel.poi.get(0).coords.y,
                            poiDetailsModel.poi.get(0).coords.x), 13);

            mMap.moveCamera(center);
            for (int i = 0; i < poiDetailsModel.poi.get(0).attributes.multistoreIds.size(); i++) {
                BitmapDescriptor icon = IconsUtils.getMarkerIconFromDrawable(RsrcMngr.getImg("taxi_icon"));
                Marker amarker = mMap.addMarker(new MarkerOptions().icon(icon)
                        .position(new LatLng(poiDetailsModel.poi.get(0).attributes.multistoreIds.get(i).y, poiDetailsModel.poi.get(0).attributes.multistoreIds.get(i).x))
                        .title(poiDetailsModel.poi.get(0).attributes.multistoreIds.get(i).Building));
                markersList.add(amarker);
                // Runs after each marker is added. With three entries the fit runs three times,
                // and the last run covers all three markers plus any left from an earlier result.
                centerMap();
            }
        } else {
            // Without multistore entries, the POI itself gets one marker, and only if it has
            // coordinates; otherwise nothing is drawn and the camera stays where it is.
            if (poiDetailsModel.poi.get(0).coords != null) {
                CameraUpdate center =
                        CameraUpdateFactory.newLatLngZoom(new LatLng(poiDetailsModel.poi.get(0).coords.y,
                                poiDetailsModel.poi.get(0).coords.x), 13);

                mMap.moveCamera(center);
                BitmapDescriptor icon = IconsUtils.getMarkerIconFromDrawable(RsrcMngr.getImg("taxi_icon"));
                Marker amarker = mMap.addMarker(new MarkerOptions().icon(icon)
                        .position(new LatLng(poiDetailsModel.poi.get(0).coords.y, poiDetailsModel.poi.get(0).coords.x))
                        .title(poiDetailsModel.poi.get(0).attributes.Building));
                markersList.add(amarker);
                centerMap();
            }
        }
    }

    // Tries up to three times to fit all markers into the visible map area.
    public void centerMap () {

        for (int i = 0; i < 3; i++){
            try {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                // With zero or one marker there are no bounds to fit, so the zoom-13 view set by
                // drawMapMarkerIcons stays.
                if (markersList.size() <= 1) {
                    return;
                }
                for (Marker m : markersList) {
                    builder.include(m.getPosition());
                }

                int width = getResources().getDisplayMetrics().widthPixels;
                int height = getResources().getDisplayMetrics().heightPixels;
                // Padding is 9% of screen width, truncated. For example, a 1080-pixel-wide screen
                // gives 97.2, which becomes 97 pixels.
                int padding = (int) (width * 0.09);

                // Fits the bounds to the size of the map view.
                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), padding);
                mMap.animateCamera(cu);
                return;
            } catch (Exception e) {
                // Any exception is printed and the loop tries again right away, so there are at
                // most three attempts in total.
                e.printStackTrace();
            }
        }
    }

    public void initMap() {
        // The map fragment is created and committed only once. Later calls reuse it and just ask
        // for the map again, and in both cases the ready callback redraws everything.
        if (supportMapFragment == null) {
            supportMapFragment = SupportMapFragment.newInstance();
            fm.beginTransaction()
                    .replace(R.id.train_details_map, supportMapFragment)
                    .commit();
            // getMapAsync hands over the map through the callback once the map is ready, so it can
            // be requested right after the commit.
            supportMapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {

                    // mMap must be assigned before drawMapMarkers runs, because every later map
                    // call, including those made from POI results, goes through this field.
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
     * clear() removes map markers and tile overlays. markersList and multistoreIds are emptied
     * as well.
     */
    public void drawMapMarkers() {
        mMap.clear();
        markersList.clear();
        multistoreIds.clear();
        // Turns off the my-location and zoom buttons, the indoor level picker and the map toolbar,
        // but leaves zoom gestures on.
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setZoomGesturesEnabled(true);
        mMap.getUiSettings().setZoomControlsEnabled(false);
        mMap.getUiSettings().setIndoorLevelPickerEnabled(false);
        mMap.getUiSettings().setMapToolbarEnabled(false);
        // Uses 256 by 256 pixel tiles. The overlay is added after clear(), so each redraw replaces
        // the old overlay with this single new one.
        MyUrlTileProvider tileProvider = new MyUrlTileProvider(256, 256, MyUrlTileProvider.getTileUrlWithFloor("1I", "out", "https://tiles.example/tileserver/{f}/{z}/{x}/{y}.png"));
        mMap.addTileOverlay(new TileOverlayOptions().tileProvider(tileProvider));

        // The POI requests go out only after the map is cleared and set up, so their markers land
        // on the fresh map.
        getPoiDetails();
    }





    /**
     * Starts two detail requests at "FCO", for the fixed POI ids 5610 and 5611, each with this
     * fragment as callback. updateView can therefore run once per result and draw up to two
     * markers; mapPresenter keeps only the second presenter.
     */
    private void getPoiDetails() {

        int poiID;

        poiID = 5610;
        mapPresenter = new POIDetailsPresenterImpl(retrofit, "FCO", poiID, sharedPreferences.getString("deviceUserId", ""), language, this);
        poiID = 5611;
        mapPresenter = new POIDetailsPresenterImpl(retrofit, "FCO", poiID, sharedPreferences.getString("deviceUserId", ""), language, this);

    }






    @Override
    public void showLoading(boolean loading) {

    }


    @Override
    public void updateView(Object data) {
        // The first contents entry must exist, because both descriptions and the header image come
        // from it.
        if (data instanceof TransportationStaticModel) {
            ncc = (TransportationStaticModel) data;
            txtdesc.loadDataWithBaseURL(null,ncc.contents.get(0).lldsc,"text/html","utf-8",null);
            // A tel: link opens the dialer with the number filled in instead of placing a call,
            // and returning true stops the WebView from loading it. Any other link returns false,
            // so the WebView loads it itself.
            txtdesc.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if(url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        startActivity(intent);

                        return true;
                    }
                    return false;
                }
            });
            // The second description gets the same tel: handling as the first.
            txtdesc2.loadDataWithBaseURL(null,ncc.contents.get(0).ldsc2,"text/html","utf-8",null);
            txtdesc2.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if(url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        startActivity(intent);

                        return true;
                    }
                    return false;
                }
            });
            // The header image is loaded only when a non-empty URL is given.
            if (ncc.contents.get(0).imn != null && !ncc.contents.get(0).imn.isEmpty())
                ImageLoader.LoadImageFromURL_NoFit(ncc.contents.get(0).imn, picasso, imgHeader);



            //Hide for cia

            if (airport.equalsIgnoreCase("CIA")){
                // Reached when airport equals "CIA" in any letter case. Every other airport shows
                // the texts, the terminal images and the map area again.
                txtStaticArrivi.setVisibility(View.GONE);
                txtSubHeader.setVisibility(View.GONE);
                imgTerminal1.setVisibility(View.GONE);
                imgTerminal2.setVisibility(View.GONE);
                imgHeader.setVisibility(View.GONE);
                map_container.setVisibility(View.GONE);

            } else {
                txtStaticArrivi.setVisibility(View.VISIBLE);
                txtSubHeader.setVisibility(View.VISIBLE);
                imgTerminal1.setVisibility(View.VISIBLE);
                imgTerminal2.setVisibility(View.VISIBLE);
                map_container.setVisibility(View.VISIBLE);

            }

        } else if (data instanceof POIDetailsModel) {
            // Each POI result replaces this field, so onClick always works from the most recent
            // one.
            poiDetailsModel = (POIDetailsModel) data;



            // A missing or empty POI list is ignored: nothing is stored and no marker is drawn.
            if (poiDetailsModel.poi != null && poiDetailsModel.poi.size() > 0) {
                // The label joins the POI name and its building. For example, NomePOI "Taxi" with
                // Building "B" gives "Taxi (Area B)".
                multistoreIds.add(new Poi().new Attributes().new MultistoreIds(
                        poiDetailsModel.poi.get(0).attributes.ID,
                        poiDetailsModel.poi.get(0).attributes.Building,
                        poiDetailsModel.poi.get(0).attributes.Floor,
                        poiDetailsModel.poi.get(0).coords.x,
                        poiDetailsModel.poi.get(0).coords.y,
                        poiDetailsModel.poi.get(0).attributes.NomePOI + " (" + "Area " + poiDetailsModel.poi.get(0).attributes.Building + ")"));

                // Markers are drawn from the result's own attributes, not from multistoreIds, so
                // the list built above only feeds the selection dialog.
                drawMapMarkerIcons(poiDetailsModel);

            }

        }


    }

    @Override
    public void actionBar() {

    }

    @Override
    public void showConnectionError(Throwable error) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the views bound in onCreateView; the unbinder throws if it is unbound twice.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // Both branches read poiDetailsModel, so nothing happens until a POI response arrives. A
        // non-empty list opens the selection dialog; otherwise the no-location popup is shown.
        if (v.getId() == R.id.go_to_path_btn) {
            if (poiDetailsModel == null || poiDetailsModel.poi == null || poiDetailsModel.poi.isEmpty())
                return;
            if (multistoreIds != null && multistoreIds.size() > 0) {
                showPopupOverDialog(poiDetailsModel.poi.get(0), poiDetailsModel.poi.get(0).attributes.NomePOI, 1, true);
            } else {
                PopupNoLocation popupNoLocation = new PopupNoLocation(1, poiDetailsModel.poi.get(0).attributes.ID, 1, "1", poiDetailsModel.poi.get(0));
                popupNoLocation.showAlertDialog((MainActivity) getActivity());
            }
        }
    }


    /**
     * Requires a non-empty multistoreIds, which onClick checks, because the last entry is read.
     * Request code 300 marks this fragment as the dialog's target.
     */
    void showPopupOverDialog(Poi poi1, String activityName, int whichFlow, boolean destination) {
        PopupOverSelectMultiStoreDialogFragment newDialog = new PopupOverSelectMultiStoreDialogFragment();
        newDialog.setTargetFragment(this, 300);
        String tag = "";
        Bundle bundle = new Bundle();
        Poi.Attributes.MultistoreIds multistoreIds2;

        // The list ends with a "CancelIndicator" entry, added only once.
        if (!multistoreIds.get(multistoreIds.size() - 1).Floor.equals("CancelIndicator")) {
            // The cancel entry stays at the end of the list until drawMapMarkers clears the list
            // on the next redraw.
            multistoreIds2 = new Poi().new Attributes().new MultistoreIds();
            multistoreIds2.Floor = "CancelIndicator";
            multistoreIds.add(multistoreIds2);
        }

        bundle.putSerializable("multi_stores", multistoreIds);
        bundle.putSerializable("selected_poi", poi1);
        bundle.putString("multi_stores_name", activityName);
        // onClick passes 1 for flag and true for isStandardBehaviour.
        bundle.putInt("flag", whichFlow);
        bundle.putBoolean("isStandardBehaviour", destination);
        newDialog.setArguments(bundle);
        // Shown with an empty tag through the manager this fragment belongs to, not the child
        // manager that holds the map.
        newDialog.show(getFragmentManager(), tag);

    }



}
