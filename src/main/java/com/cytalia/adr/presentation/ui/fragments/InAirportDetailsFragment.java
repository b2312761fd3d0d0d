/*
 * Shows the details of one in-airport service: a title, an image, an HTML description, a phone
 * number and a small map of linked points of interest, with share, call and show-path actions.
 * newInstance puts the chosen service into the arguments; onCreate reads it and records a screen
 * view; onCreateView binds and injects fields, disables the actions and creates a presenter for
 * the saved airport, the service id and the language. The presenter reports back through
 * showLoading, showConnectionError and updateView, and updateView fills the views from the first
 * service in the returned model. The selected service and the loaded node are static fields, so
 * every instance of this fragment reads the same two values.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.domain.models.InAirportModel;
import com.cytalia.adr.domain.models.Poi;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.impl.InAirportDetailsPresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.utils.Constants;
import com.cytalia.adr.presentation.utils.ErrorHandler;
import com.cytalia.adr.presentation.utils.MapUtils;
import com.cytalia.adr.presentation.utils.MyUrlTileProvider;
import com.cytalia.adr.presentation.utils.PopupNoLocation;
import com.squareup.picasso.Picasso;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import javax.inject.Inject;

import org.piwik.sdk.TrackHelper;

import retrofit2.Retrofit;

/**
 * One instance acts as the click listener for the share, call and map-button views, as the
 * presenter's callback, and as the ActionBar that restyles the host activity's toolbar.
 */
public class InAirportDetailsFragment extends Fragment implements ActionBar, View.OnClickListener, MainPresenter.PresenterCallBack {

    /**
     * The same code is sent with the CALL_PHONE request and matched in onRequestPermissionsResult,
     * where the call is then placed.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    private FragmentManager fm;
    InAirportModel inAirportModel;
    MainActivity activity;
    int beaconOFF = 0;
    MainPresenter mainPresenter;
    @Inject
    Picasso picasso;
    @Inject
    Retrofit retrofit;
    @Inject
    SharedPreferences pref;
    /**
     * Read from preferences in onCreateView, default "EN", and passed to the presenter with each
     * request.
     */
    String language;
    @BindView(R.id.image_in_airport_details)
    ImageView inAirportImage;
    @BindView(R.id.textView_in_airport_details)
    WebView inAirportDetailText;

    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;
    @BindView(R.id.fragment_container_in_airport_details)
    FrameLayout fragment_container_in_airport_details;
    @BindView(R.id.separator)
    ImageView separator;
    @BindView(R.id.in_airport_details_retry_btn)
    Button btnRetry;
    @BindView(R.id.in_airport_details_server_error)
    LinearLayout lvServerError;
    @BindView(R.id.in_airport_fragment_layout_call)
    RelativeLayout in_airport_fragment_layout_call;
    @BindView(R.id.in_airport_fragment_layout_share)
    RelativeLayout in_airport_fragment_layout_share;
    /**
     * Starts as an empty list in onCreateView and is replaced by the model's list in
     * fillDataViews.
     */
    ArrayList<InAirportModel.AirportServices> airportServices;
    /**
     * Either the i1 or the lgo image of the loaded service, chosen in initFields.
     */
    String image;
    private Unbinder unbinder;

    //Map
    private GoogleMap mMap;
    @BindView(R.id.in_airport_map)
    FrameLayout in_airport_map;
    @BindView(R.id.in_airport_title)
    TextView in_airport_title;

    @BindView(R.id.in_airport_phone)
    TextView in_airport_phone;
    @BindView(R.id.in_airport_map_button)
    Button in_airport_map_button;

    /**
     * Created on the first initMap call and kept, so later calls reuse the same map fragment
     * instead of adding another.
     */
    private SupportMapFragment supportMapFragment;
    /**
     * inAirportSelectedObject comes from the arguments in onCreate; airportServiceNode is the
     * first service the presenter returns. Being static, they are replaced for every existing
     * instance whenever another instance is created or loads data.
     */
    private static InAirportModel.AirportServices airportServiceNode, inAirportSelectedObject;

    /**
     * Times from elapsedRealtime of the last accepted share and call taps, used to drop taps less
     * than 1000 ms apart; starting at zero lets a first tap through once the device has been up
     * for more than a second.
     */
    private long mLastClickTimeShare = 0, mLastClickTimeCall = 0, mLastClickTimeShowPath = 0;

    /**
     * The service is stored as a Serializable under "LINKED_POI_LIST", the key onCreate reads
     * back; showPopupOverDialog passes its data to the popup under the same key.
     */
    public static InAirportDetailsFragment newInstance(InAirportModel.AirportServices airportServices) {
        InAirportDetailsFragment inAirportDetailsFragment = new InAirportDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("LINKED_POI_LIST", airportServices);
        inAirportDetailsFragment.setArguments(bundle);
        Log.e("InAirportDetails", "****** InAirportDetailsFragment ******** " + airportServices.lltt);
        return inAirportDetailsFragment;
    }

    private static String changeBaseURL(String bitmapUrl) {
        int port = 0;
        URI uri;
        String servername = null;
        try {
            uri = new URI(bitmapUrl);
            servername = uri.getHost();
            port = uri.getPort();
        } catch (URISyntaxException e) {

        }
        return bitmapUrl.replaceAll("http://" + servername + ":" + port + "/", "https://app.airport.example/");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        activity = (MainActivity) getActivity();
        fm = getChildFragmentManager();
        // getArguments is non-null only when the fragment was built through newInstance; otherwise
        // this line throws.
        inAirportSelectedObject = (InAirportModel.AirportServices) getArguments().getSerializable("LINKED_POI_LIST");

        String title = "";
        // A null title falls back to the localized INAIRPORT_SERVICES string; an empty title is
        // kept here and replaced later in initFields.
        if (inAirportSelectedObject.ltt != null) {
            title = inAirportSelectedObject.ltt;
        } else {
            title = RsrcMngr.getStr("INAIRPORT_SERVICES");
        }
        // The tracked screen path is "/screen/" plus the title, so a service titled "Pharmacy" is
        // recorded as "/screen/Pharmacy".
        TrackHelper.track().screen("/screen/" + title).title("screen/" + title)
                .with(((ADRApp) activity.getApplication()).getTracker());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_in_airport_details, container, false);

        // Binding must come before any view field is used, and the returned unbinder is kept so
        // onDestroy can clear the fields.
        unbinder = ButterKnife.bind(this, view);
        ((ADRApp) getActivity().getApplication()).getApiComponent().inject(this);
        // Needs inAirportSelectedObject, which onCreate has already set.
        actionBar();

        airportServices = new ArrayList<>();
        fragment_container_in_airport_details.setOnClickListener(null);
        // Share, call and map actions stay disabled until initFields has data and enables the ones
        // that apply.
        in_airport_fragment_layout_share.setEnabled(false);
        in_airport_fragment_layout_call.setEnabled(false);
        in_airport_map_button.setEnabled(false);

        language = pref.getString("language", "EN");
        // Airport code used by the presenter; "FCO" when none was saved.
        String selectedAirport = pref.getString("DEFAULT_AIRPORT", "FCO");

        in_airport_map.setVisibility(View.INVISIBLE);
        in_airport_map_button.setVisibility(View.INVISIBLE);

        lvServerError.setVisibility(View.GONE);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Detaching and reattaching runs onCreateView again, which rebinds the views and
                // builds a new presenter, so the request is made again.
                getFragmentManager()
                        .beginTransaction()
                        .detach(InAirportDetailsFragment.this)
                        .attach(InAirportDetailsFragment.this)
                        .commit();
            }
        });

        // Initializes the Maps library before a map fragment is created in initMap.
        MapsInitializer.initialize(activity);
        // When the view is rebuilt (for example after a retry), the old presenter is destroyed
        // before a new one takes its place, so only one reports back to this fragment.
        if (mainPresenter != null)
            mainPresenter.onDestroy();
        // The presenter receives this fragment as its callback and answers through showLoading,
        // updateView or showConnectionError.
        mainPresenter = new InAirportDetailsPresenterImpl(retrofit, selectedAirport, inAirportSelectedObject.id, language, this);
        assignListeners();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The image gets 15% of the screen height, e.g. 1920 px tall gives (int)(1920 × 0.15) =
        // 288 px, at full width.
        int height = (int) (displayMetrics.heightPixels * 0.15);
        inAirportImage.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources((ViewGroup) view);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Hides the drawer item while this detail screen is shown.
        menu.findItem(R.id.action_menu_drawer).setVisible(false);
    }

    /**
     * Runs only after fillDataViews has set airportServiceNode, since every line below reads it.
     */
    private void initFields() {
        // Only an empty, non-null title is filled from the loaded node, and the toolbar title set
        // in actionBar is updated to match.
        if (inAirportSelectedObject != null && inAirportSelectedObject.ltt != null && inAirportSelectedObject.ltt.length() == 0) {
            inAirportSelectedObject.ltt = airportServiceNode.ltt;
            activity.fragmentTitleTxt.setText(airportServiceNode.ltt);
        }


        fragment_container_in_airport_details.setOnClickListener(null);
        in_airport_fragment_layout_share.setEnabled(true);
        separator.setVisibility(View.VISIBLE);

        in_airport_title.setText(airportServiceNode.ltt);

        // i1 is preferred over lgo, and an empty string counts as missing, so a service with i1 ""
        // and a non-empty lgo shows lgo.
        if (airportServiceNode.i1 != null && airportServiceNode.i1.length() > 0) {
            image = airportServiceNode.i1;
        } else {
            image = airportServiceNode.lgo;
        }
        // With neither image present, the image view is removed from the layout rather than left
        // blank.
        if (image != null && image.length() > 0)
            loadImage(image);
        else
            inAirportImage.setVisibility(View.GONE);

        if (airportServiceNode.lladsc != null && airportServiceNode.lladsc.length() > 0) {
            // The description is HTML rendered with a null base URL; a missing or empty one shows
            // "-" so the WebView is not left empty.
            inAirportDetailText.loadDataWithBaseURL(null, airportServiceNode.lladsc, "text/html", "utf-8", null);
            inAirportDetailText.getSettings().setStandardFontFamily("sans-serif");
        } else {
            inAirportDetailText.loadDataWithBaseURL(null, "-", "text/html", "utf-8", null);
            inAirportDetailText.getSettings().setStandardFontFamily("sans-serif");
        }

        in_airport_phone.setText(airportServiceNode.ph);
        // The call action is enabled only when the phone text is non-empty, because
        // inAirportCallButton dials whatever this view shows.
        if (in_airport_phone.getText() != null && in_airport_phone.getText().length() > 0)
            in_airport_fragment_layout_call.setEnabled(true);
        else
            in_airport_fragment_layout_call.setEnabled(false);


        // The map and its button appear only when the service has linked points; INVISIBLE keeps
        // their layout space when it has none.
        if (airportServiceNode.linkedPoiList != null && airportServiceNode.linkedPoiList.size() > 0) {
            initMap();
            in_airport_map.setVisibility(View.VISIBLE);
            in_airport_map_button.setVisibility(View.VISIBLE);
            in_airport_map_button.setEnabled(true);
        } else {
            in_airport_map.setVisibility(View.INVISIBLE);
            in_airport_map_button.setVisibility(View.INVISIBLE);
            in_airport_map_button.setEnabled(false);
        }

    }

    private void loadImage(String imageSrc) {
        // fit scales the image to the view's size, and a failed load shows the transparent color
        // instead of an error image.
        picasso
                .load(imageSrc)
                .fit()
                .error(R.color.transparent)
                .into(inAirportImage);
    }

    @Override
    public void actionBar() {
        activity.fragmentTitleTxt.setVisibility(View.VISIBLE);
        activity.toolbarIcon.setVisibility(View.GONE);
        activity.fragmentTitleTxt.setText(inAirportSelectedObject.ltt);
        activity.fragmentTitleTxt.setTextSize(18);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        activity.flightTxtCode.setVisibility(View.GONE);
        activity.flightTxtCodeShared.setVisibility(View.GONE);
        // ActionBar
        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.startBlueGradiant)));
        // Status bar coloring exists only from API 21, and it takes effect only while the window
        // draws system bar backgrounds, hence the flag first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.startBlueGradiant));
        }
    }

    /**
     * The first call adds a new map fragment to the in_airport_map container through the child
     * fragment manager; both branches register a ready callback that stores the map and redraws
     * the markers.
     */
    public void initMap() {
        if (supportMapFragment == null) {
            supportMapFragment = SupportMapFragment.newInstance();
            fm.beginTransaction().replace(R.id.in_airport_map, supportMapFragment).commit();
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

    //<editor-fold desc="Life Cycle">
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        // Restyles the toolbar before the base onResume runs.
        actionBar();
        super.onResume();
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean CheckCallPermission() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_ASK_PERMISSIONS);

            } else {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_ASK_PERMISSIONS);
                ActivityCompat.requestPermissions(activity, Constants.CALL_PERMISSION, REQUEST_CODE_ASK_PERMISSIONS);
            }
            return false;
        }
        return true;
    }


    void showPopupOverDialog(String pathRouter) {
        Log.e("SHOW POPUP", "SHOW POPUP");
        PopupOverDialogInAirPortFragment popup = new PopupOverDialogInAirPortFragment();
        // The popup targets the map fragment with request code 300, and it receives the path text
        // and the loaded service as arguments.
        popup.setTargetFragment(supportMapFragment, 300);

        Bundle bundle = new Bundle();
        bundle.putString("PATH", pathRouter);
        bundle.putSerializable("LINKED_POI_LIST", airportServiceNode);

        popup.setArguments(bundle);
        popup.show(fm, "");
    }
    //</editor-fold>

    //<editor-fold desc="BUTTONS">
    @Override
    public void onClick(View view) {
        // Share and call taps within 1000 ms of the last accepted one are dropped: with a tap
        // accepted at 5000 ms, one at 5600 ms is ignored (600 < 1000) and one at 6100 ms goes
        // through. The map button has no such delay.
        switch (view.getId()) {
            case R.id.in_airport_fragment_layout_share:
                if (SystemClock.elapsedRealtime() - mLastClickTimeShare < 1000) {
                    return;
                }
                mLastClickTimeShare = SystemClock.elapsedRealtime();
                inAirportShareButton();
                break;
            case R.id.in_airport_fragment_layout_call:
                if (SystemClock.elapsedRealtime() - mLastClickTimeCall < 1000) {
                    return;
                }
                mLastClickTimeCall = SystemClock.elapsedRealtime();
                inAirportCallButton();
                break;
            case R.id.in_airport_map_button:
                inAirportMapButtonShowPath();
                break;
        }
    }

    public void inAirportMapButtonShowPath() {
        // One linked point opens PopupNoLocation for a POI built from it; two or more open the
        // popup over the map instead. Nothing happens when the list is null or empty.
        if (airportServiceNode.linkedPoiList != null && airportServiceNode.linkedPoiList.size() > 0) {
            if (airportServiceNode.linkedPoiList.size() == 1) {
                Poi poi = createPOI(airportServiceNode);
                // The point's ID string must parse as an int, or parseInt throws
                // NumberFormatException.
                PopupNoLocation dialog = new PopupNoLocation(1, Integer.parseInt(airportServiceNode.linkedPoiList.get(0).ID), 1, "1", poi);
                dialog.showAlertDialog((MainActivity) getActivity());
            } else {
                showPopupOverDialog("");
            }
        }
    }

    /**
     * Builds a Poi from the first linked point only; ID must parse as an int and x and y as
     * doubles, or parsing throws.
     */
    private Poi createPOI(InAirportModel.AirportServices airportServiceNode) {
        Poi poi = new Poi();
        Poi.Coords coords = poi.new Coords();
        Poi.Attributes attributes = poi.new Attributes();


        attributes.NomePOI = airportServiceNode.linkedPoiList.get(0).NomePOI;
        attributes.Building = airportServiceNode.linkedPoiList.get(0).Building;
        attributes.Floor = airportServiceNode.linkedPoiList.get(0).Floor;
        attributes.ID = Integer.parseInt(airportServiceNode.linkedPoiList.get(0).ID);
        coords.x = Double.parseDouble(airportServiceNode.linkedPoiList.get(0).x);
        coords.y = Double.parseDouble(airportServiceNode.linkedPoiList.get(0).y);
        poi.coords = coords;
        poi.attributes = attributes;
        return poi;
    }

    public void inAirportShareButton() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareSubject = "";
        // The shared text is the description with HTML tags stripped, empty when there is none;
        // the subject is always empty.
        String shareBody = airportServiceNode.lladsc != null ? removeTagHTML(airportServiceNode.lladsc) : "";
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    /**
     * The non-greedy pattern removes each tag separately. For example, "<p>Gate&nbsp;A</p>"
     * becomes "Gate A". Other entities are kept. content must be non-null.
     */
    public String removeTagHTML(String content) {
        return content.replaceAll("\\<.*?\\>", "").replaceAll("\\&nbsp;", " ");
    }

    public void inAirportCallButton() {
        // From API 23 the call needs a runtime grant, checked first; on older versions CALL_PHONE
        // is granted at install, so the call starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (CheckCallPermission()) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + in_airport_phone.getText().toString()));
                startActivity(callIntent);
            }
        } else {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + in_airport_phone.getText().toString()));
            startActivity(callIntent);
        }
    }

    /**
     * Routes taps on the three action views to onClick, which tells them apart by view id.
     */
    void assignListeners() {
        in_airport_fragment_layout_share.setOnClickListener(this);
        in_airport_fragment_layout_call.setOnClickListener(this);
        in_airport_map_button.setOnClickListener(this);
    }

    //</editor-fold>

    //<editor-fold desc="MAP">
    //MAP METHODS
    public void drawMapMarkers() {
        // Clearing first removes markers and tile overlays from an earlier draw, since each ready
        // callback calls this method again.
        mMap.clear();
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setZoomGesturesEnabled(false);
        mMap.getUiSettings().setZoomControlsEnabled(false);
        mMap.getUiSettings().setIndoorLevelPickerEnabled(false);
        mMap.getUiSettings().setMapToolbarEnabled(false);

        if (airportServiceNode.linkedPoiList != null && airportServiceNode.linkedPoiList.size() > 0) {
            // The camera centers on the first point, with y as latitude and x as longitude. A
            // single point zooms to 19, several on one floor to 18, and several across floors to
            // 16; floors "1", "1", "2" give 16.
            String floor = airportServiceNode.linkedPoiList.get(0).Floor;
            if (airportServiceNode.linkedPoiList.size() == 1) {
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                        Double.parseDouble(airportServiceNode.linkedPoiList.get(0).y),
                        Double.parseDouble(airportServiceNode.linkedPoiList.get(0).x)), 19));
            } else {
                boolean inDifferentFloor = false;
                for (int index = 0; index < airportServiceNode.linkedPoiList.size(); index++) {
                    // TextUtils.equals treats two null floors as equal, so points that all lack a
                    // floor count as one floor.
                    if (!TextUtils.equals(airportServiceNode.linkedPoiList.get(index).Floor, floor))
                        inDifferentFloor = true;
                }

                if (inDifferentFloor) {
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                            Double.parseDouble(airportServiceNode.linkedPoiList.get(0).y),
                            Double.parseDouble(airportServiceNode.linkedPoiList.get(0).x)), 16));
                } else {
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                            Double.parseDouble(airportServiceNode.linkedPoiList.get(0).y),
                            Double.parseDouble(airportServiceNode.linkedPoiList.get(0).x)), 18
                    ));
                }
            }
        }

        // 256 by 256 pixel tiles from the template built by getTileUrlWithFloor are drawn over the
        // base map.
        MyUrlTileProvider tileProvider = new MyUrlTileProvider(256, 256,
                MyUrlTileProvider.getTileUrlWithFloor("", "0", "https://app.airport.example/tileserver/{f}/{z}/{x}/{y}.png"));
        mMap.addTileOverlay(new TileOverlayOptions().tileProvider(tileProvider));

        if (airportServiceNode.linkedPoiList != null && airportServiceNode.linkedPoiList.size() > 0) {
            for (int index = 0; index < airportServiceNode.linkedPoiList.size(); index++) {
                // One marker for each linked point, labeled with its name and building separated
                // by a space.
                mMap.addMarker(MapUtils.generateCustomMarkerInAirport(airportServiceNode.linkedPoiList.get(index),
                        airportServiceNode.linkedPoiList.get(index).NomePOI
                                + " " + airportServiceNode.linkedPoiList.get(index).Building, activity));
            }
        }
    }
    //</editor-fold>

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mainPresenter != null)
            mainPresenter.onDestroy();
        // Unbinding sets the bound view fields to null, which is why showLoading and
        // showConnectionError check progressBar before using it.
        unbinder.unbind();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // an interrupted request delivers an empty result array
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission Granted
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + in_airport_phone.getText().toString()));


                    // The grant is checked once more right before the call, so startActivity runs
                    // only while CALL_PHONE is actually granted.
                    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(callIntent);
                }
                break;
            default:
                // Other request codes are passed on to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void showLoading(boolean show) {
        // progressBar is null once the view is unbound, so a presenter callback that arrives late
        // changes nothing.
        if (progressBar != null)
            if (show)
                progressBar.setVisibility(View.VISIBLE);
            else
                progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showConnectionError(Throwable error) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // Hides the progress bar and lets ErrorHandler show the lvServerError layout for the
        // details container, whose retry button rebuilds the view.
        ErrorHandler.handleNoDataAvailableError(new NullPointerException("InAirport"), activity, this.getClass()
                .getName(), false, false, lvServerError, fragment_container_in_airport_details);
    }

    @Override
    public void updateView(Object data) {
        // Only an InAirportModel is used; any other data is ignored.
        if (data instanceof InAirportModel) {
            inAirportModel = (InAirportModel) data;
            fillDataViews(inAirportModel);
        }
    }

    public void fillDataViews(InAirportModel airportModel) {
        // Only the first service of a non-empty list is shown; a null or empty list goes to
        // ErrorHandler without any views.
        if (airportModel.airportServices != null && airportModel.airportServices.size() > 0) {
            // Empties the list created in onCreateView before the field points at the model's
            // list.
            airportServices.clear();
            airportServices = airportModel.airportServices;
            airportServiceNode = airportServices.get(0);
            initFields();
        } else {
            ErrorHandler.handleNoDataAvailableError(new IndexOutOfBoundsException("pomotions details:"),
                    activity, "pomotions details:", false, true, null, null);
        }
    }

}
