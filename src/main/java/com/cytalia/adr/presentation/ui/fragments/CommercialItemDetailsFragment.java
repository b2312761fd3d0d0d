/*
 * Shows the details of one shop or food outlet: name, category, area, hours, contacts, an HTML
 * description, a like count, a promotion carousel with coupon data and a small read-only map.
 * Setup runs in a fixed order: onCreate reads the newInstance arguments, then onCreateView binds
 * views, injects preferences, Picasso and Retrofit, disables the action buttons and starts the
 * map. Once the map is ready, drawMapMarkers asks a presenter for the point-of-interest details.
 * Each presenter reports through updateView, which enables the buttons and then fills the views,
 * collects promotion details or adjusts the like count, depending on the result type.
 * mainPresenter holds the newest presenter, and promoPresenters keeps every promotion presenter so
 * that onDestroy can release them.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.Manifest;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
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
import android.widget.RelativeLayout;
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
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.domain.controllers.communicator.ComercialCommunicator;
import com.cytalia.adr.domain.models.POIDetailsModel;
import com.cytalia.adr.domain.models.Poi;
import com.cytalia.adr.domain.models.PromotionDetailsModel;
import com.cytalia.adr.domain.models.PromotionsModel;
import com.cytalia.adr.domain.models.UnLikeItemDetailsModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.impl.LikeItemDetailsPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.POIDetailsPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.PromotionDetailsPresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.adapters.CircularPromotionPagerAdapter;
import com.cytalia.adr.presentation.ui.adapters.PromotionPagerAdapter;
import com.cytalia.adr.presentation.utils.Constants;
import com.cytalia.adr.presentation.utils.IconsUtils;
import com.cytalia.adr.presentation.utils.ImageLoader;
import com.cytalia.adr.presentation.utils.MapUtils;
import com.cytalia.adr.presentation.utils.MultiViewPager;
import com.cytalia.adr.presentation.utils.MyUrlTileProvider;
import com.cytalia.adr.presentation.utils.PopupNoLocation;
import com.cytalia.adr.presentation.utils.SendUtils;
import com.cytalia.adr.presentation.utils.WordUtils;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.inject.Inject;

import org.piwik.sdk.TrackHelper;

import retrofit2.Retrofit;

public class CommercialItemDetailsFragment extends Fragment implements View.OnClickListener,
    ComercialCommunicator, PromotionPagerAdapter.PromotionSelectionInterface, GoogleMap.OnMarkerClickListener,
        MainPresenter.PresenterCallBack, ActionBar, PopupOverSelectMultiStoreDialogFragment.DialogMultStoreItemSelected,
        BluotoothPopupOverDialogFragment.DialogNavigationChoiceItemSelected {

  private static final String TAG = CommercialItemDetailsFragment.class.getName();
  /**
   * Holds the map last delivered to onMapReady.
   */
  private GoogleMap mMap;
  /**
   * The view fields below are assigned by ButterKnife.bind in onCreateView and nulled by unbind in
   * onDestroy, so none of them may be used before onCreateView or after onDestroy.
   */
  @BindView(R.id.prommotion_pager_container)
  RelativeLayout prommotionPagerContainer;
  @BindView(R.id.commerial_details_viewpager)
  MultiViewPager commercialDetailsViewPager;
  @BindView(R.id.commercial_details_image_header)
  ImageView commercial_details_image_header;
  @BindView(R.id.details_txt_layout)
  LinearLayout detailsTxtLayout;
  @BindView(R.id.preview_details_layout)
  LinearLayout previewDetailsLayout;
  @BindView(R.id.commercial_details_server_error)
  LinearLayout lvServerError;
  @BindView(R.id.map_component_layout)
  LinearLayout map_component_layout;
  @BindView(R.id.commercial_details_retry_btn)
  Button btnRetry;
  @BindView(R.id.info_parent_layout)
  LinearLayout infoParentLayout;
  @BindView(R.id.coupon_parent_details)
  RelativeLayout couponParentDetails;
  @BindView(R.id.promo_details_pager)
  RelativeLayout promoDetailsPager;
  @BindView(R.id.commercial_details_button_like)
  Button commercialDetailsButtonLike;
  @BindView(R.id.commercial_details_button_share)
  Button commercialDetailsButtonShare;
  @BindView(R.id.visualize_coupon_button)
  Button visualizeCouponButton;
  @BindView(R.id.item_name_txt)
  TextView itemNameTxt;
  @BindView(R.id.item_category_txt)
  TextView itemCategoryTxt;
  @BindView(R.id.item_zone_txt)
  TextView itemZoneTxt;
  @BindView(R.id.item_location_txt)
  TextView itemLocationTxt;
  @BindView(R.id.commercial_details_txt_likes_count)
  TextView commercialDetailsTxtLikesCount;
  @BindView(R.id.item_desc_txt)
  WebView itemDescTxt;
  @BindView(R.id.item_desc_txt_promo)
  TextView itemDescTxt_promo;
  @BindView(R.id.info_duty_txt)
  TextView infoDutyTxt;
  @BindView(R.id.info_hop_txt)
  TextView infoHopTxt;
  @BindView(R.id.info_telephone_txt)
  TextView infoTelephoneTxt;
  @BindView(R.id.qr_image)
  ImageView qrImage;
  @BindView(R.id.go_to_path_btn)
  Button goToPathBtn;
  @BindView(R.id.promo_coupon_date)
  TextView promoCouponDate;
  @BindView(R.id.promo_coupon_title)
  TextView promoCouponTitle;
  @BindView(R.id.promotion_details_pager)
  ViewPager mPager;
  @BindView(R.id.promotion_details_indicator)
  CirclePageIndicator circlePageIndicator;
    @BindView(R.id.loading_layout)
    LinearLayout loading_layout;
    @BindView(R.id.website_txt)
    TextView website_txt;
    @BindView(R.id.email_txt)
    TextView email_txt;
    @BindView(R.id.details_icon)
    ImageView details_icon;
    @BindView(R.id.icon_discount)
    ImageView icon_discount;
  /**
   * Injected in onCreateView right after view binding, so onCreate cannot use these three fields
   * yet.
   */
  @Inject
  SharedPreferences sharedPreferences;
  @Inject
  Picasso picasso;
  @Inject
  Retrofit retrofit;
  @BindView(R.id.layout_info_telephone)
  LinearLayout infoTelephoneLayout;
    /**
     * Matched in onRequestPermissionsResult to recognise the answer to the CALL_PHONE request.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
  MainActivity activity;
  /**
   * Tracks whether the user currently likes the item. bindDataToViews sets it from isLikedByUser,
   * and each tap on the like button flips it before the request goes out.
   */
  Boolean likeButtonPressed = false;
    UnLikeItemDetailsModel unLikeItemDetailsModel;
  int entityId;
    String phoneNumber = "";
  /**
   * Promotion details collected from every PromotionDetailsModel result that updateView receives,
   * in arrival order. onCreateView resets it to empty, so a retry starts over.
   */
  ArrayList<PromotionsModel.Promo> promotionDetailsModels;
  boolean hasPromo;
  boolean isPromo;
  /**
   * -1 means no particular promotion. In that case buttonPromoClicked(1) shows the first loaded
   * promotion instead of searching for an id.
   */
  int promoID = -1;
  String airport = "";
  /**
   * The values 1 and 604 select the eat-and-drink title and icon set; every other value selects
   * shopping.
   */
  int fragmentFlag = 0;
  PromotionPagerAdapter promotionPagerAdapter;
  CircularPromotionPagerAdapter circularPromotionPagerAdapter;
  /**
   * Set by getAllPromoDetails to the index of the promotion presenter created last. updateView
   * compares it with the last promo index before it opens the coupon view.
   */
  int currentIndex = 0;
  int beaconOFF = 0;
  MainPresenter mainPresenter;
  /**
   * Keeps every promotion presenter, because mainPresenter is overwritten by each new presenter
   * and would otherwise lose track of earlier ones.
   */
  private final ArrayList<MainPresenter> promoPresenters = new ArrayList<>();
  String selectedAirport;
    POIDetailsModel poiDetailsModel;
    private SupportMapFragment supportMapFragment;
    private Unbinder unbinder;
    private FragmentManager fm;


    BluetoothAdapter mBluetoothAdapter;
    private long mLastClickTimeCall = 0;

    /**
     * Time of the last accepted share tap, on the elapsedRealtime clock in milliseconds;
     * buttonShareClicked uses it to ignore repeated taps.
     */
    private long mLastClickTimeShare = 0;
    /**
     * When true and the details contain promotions, updateView forces hasPromo on even if the
     * caller passed false.
     */
    private boolean commingFromLinkUtils = false;

  /**
   * The bundle keys must match the ones onCreate reads. This overload omits CommingFromLinkUtils,
   * so onCreate reads false for it.
   */
  public static CommercialItemDetailsFragment newInstance(int entityId, boolean hasPromo,
      int fragmentFlag, boolean isPromo, String airport, int promoID) {

    CommercialItemDetailsFragment fragment = new CommercialItemDetailsFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("POI_ID", entityId);
    bundle.putBoolean("Has_Promo", hasPromo);
    bundle.putBoolean("isPromo", isPromo);
    bundle.putString("airport", airport);
    bundle.putInt("Fragment_Flag", fragmentFlag);
    bundle.putInt("PROMOID", promoID);
    fragment.setArguments(bundle);
    return fragment;
  }
  public static CommercialItemDetailsFragment newInstance(int entityId, boolean hasPromo,
                                                          int fragmentFlag, boolean isPromo, String airport, int promoID, boolean commingFromLinkUtils) {

    CommercialItemDetailsFragment fragment = new CommercialItemDetailsFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("POI_ID", entityId);
    bundle.putBoolean("Has_Promo", hasPromo);
    bundle.putBoolean("isPromo", isPromo);
    bundle.putString("airport", airport);
    bundle.putInt("Fragment_Flag", fragmentFlag);
    bundle.putInt("PROMOID", promoID);
    bundle.putBoolean("CommingFromLinkUtils", commingFromLinkUtils);
    fragment.setArguments(bundle);
    return fragment;
  }
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Required so that onCreateOptionsMenu runs and can hide the drawer menu item.
    setHasOptionsMenu(true);
    fm = getChildFragmentManager();
    // The host must be a MainActivity: actionBar and several click handlers use its toolbar fields
    // and cast to it.
    activity = (MainActivity) getActivity();
    this.entityId = getArguments().getInt("POI_ID");
    this.hasPromo = getArguments().getBoolean("Has_Promo");
    this.isPromo = getArguments().getBoolean("isPromo");
    this.selectedAirport = getArguments().getString("airport");
    this.fragmentFlag = getArguments().getInt("Fragment_Flag");
    this.promoID = getArguments().getInt("PROMOID");
    this.commingFromLinkUtils = getArguments().getBoolean("CommingFromLinkUtils");
    String title = "";
      // Example: a fragmentFlag of 604 gives the eat_and_drink title, and 3 gives shopping. The
      // same test picks the icon set and the toolbar title.
      if (fragmentFlag != 1&&fragmentFlag != 604) {
          title = RsrcMngr.getStr("shopping");
      } else
          title = RsrcMngr.getStr("eat_and_drink");

      // The screen is tracked under the localised title, once per fragment creation rather than
      // once per resume.
      TrackHelper.track().screen("/screen/"+title).title("screen/"+title).with(((ADRApp) activity.getApplication()).getTracker());

  }

  /**
   * Copies poi.get(0) of poiDetailsModel into the views; updateView calls it only after checking
   * that the poi list is non-empty. Most values are written only when present, so a missing value
   * leaves the text from the layout or from an earlier fill in place.
   */
  void bindDataToViews() {
    int icn;

      final String name;
      if (fragmentFlag != 1&&fragmentFlag != 604) {
          name = "shopping";

      } else
          name = "eat_drink";

      // The category icon is turned from a resource id into its entry name, and RsrcMngr then
      // loads the drawable by that name.
      icn = IconsUtils.getIcn(getIconCategory(),name);

              String icntoload = getResources().getResourceEntryName(icn);


      final Drawable img = RsrcMngr.getImg(icntoload);

    details_icon.setImageDrawable(img);
      // The header image is fetched only for a non-empty logo URL; otherwise the header keeps what
      // the layout shows.
      if(poiDetailsModel.poi.get(0)!=null)
          if(poiDetailsModel.poi.get(0).details!=null)
              if(poiDetailsModel.poi.get(0).details.logo!=null)
                  if(poiDetailsModel.poi.get(0).details.logo.length()>0)
                  loadImage(poiDetailsModel.poi.get(0).details.logo);


      commercialDetailsTxtLikesCount.setText(poiDetailsModel.poi.get(0).attributes.likeCounter + "");

    if (poiDetailsModel.poi.get(0).attributes != null &&
        poiDetailsModel.poi.get(0).details != null) {
      itemNameTxt.setText(poiDetailsModel.poi.get(0).details.tit);
    }

    if(poiDetailsModel.poi.get(0).details!=null && poiDetailsModel.poi.get(0).details.catRef!=null) {

      if(poiDetailsModel.poi.get(0).details.catRef.size()>0) {
        itemCategoryTxt.setText(poiDetailsModel.poi.get(0).details.catRef.get(0));
      }

    }

    // The area line is the localised area label, a space, then the building value; a null building
    // prints as the text "null".
    itemZoneTxt.setText(getString(R.string.area) + " "
        + poiDetailsModel.poi.get(0).attributes.Building);

      if(poiDetailsModel.poi.get(0).details!=null)
        if(poiDetailsModel.poi.get(0).details.loc!=null)
          itemLocationTxt.setText(poiDetailsModel.poi.get(0).details.loc);

      // desAp is HTML and is loaded with a null base URL, so relative links inside it do not
      // resolve against any site.
      if(poiDetailsModel.poi.get(0).details!=null)
          if(poiDetailsModel.poi.get(0).details.desAp!=null)
            itemDescTxt.loadDataWithBaseURL(null, poiDetailsModel.poi.get(0).details.desAp, "text/html", "utf-8", null);

      // An empty duty string shows the no_txt text, while a null duty leaves the view unchanged.
      if(poiDetailsModel.poi.get(0).details!=null)
          if(poiDetailsModel.poi.get(0).details.duty!=null)
          {
              if(poiDetailsModel.poi.get(0).details.duty.length()>0)
              infoDutyTxt.setText(poiDetailsModel.poi.get(0).details.duty);
              else
              {
                  infoDutyTxt.setText(RsrcMngr.getStr("no_txt"));
              }
          }
    if(poiDetailsModel.poi.get(0).details!=null)
      if(poiDetailsModel.poi.get(0).details.tel!=null)
        infoTelephoneTxt.setText(poiDetailsModel.poi.get(0).details.tel);

      // The phone row is enabled only when a number was written above, so tapping an empty row
      // starts no call flow.
      if(infoTelephoneTxt.getText()!=null&&infoTelephoneTxt.getText().length()>0)
          infoTelephoneLayout.setEnabled(true);
      else
          infoTelephoneLayout.setEnabled(false);
      // Example: an opening of "09:00" and a closing of "21:00" show "09:00 - 21:00", while "h24"
      // for both shows just "h24". hOpe must be non-null whenever hClo is.
      if(poiDetailsModel.poi.get(0).details!=null)
          if(poiDetailsModel.poi.get(0).details.hClo!=null)
              if(poiDetailsModel.poi.get(0).details.hOpe.equals("h24")&&poiDetailsModel.poi.get(0).details.hClo.equals("h24"))
              infoHopTxt.setText(poiDetailsModel.poi.get(0).details.hOpe);
              else
              infoHopTxt.setText(poiDetailsModel.poi.get(0).details.hOpe + " - " +
                      poiDetailsModel.poi.get(0).details.hClo);
    // For a promotion entry the details view is not opened here; updateView opens the coupon view
    // instead once the promotion details arrive.
    if (!isPromo) {
      buttonDetailsClicked();
    }
      if (poiDetailsModel.poi.get(0).details != null)
          if (poiDetailsModel.poi.get(0).details.mail != null)
              if (poiDetailsModel.poi.get(0).details.mail.length() > 0)
              email_txt.setText(poiDetailsModel.poi.get(0).details.mail);
      if (poiDetailsModel.poi.get(0).details != null)
          if (poiDetailsModel.poi.get(0).details.sito != null)
              if (poiDetailsModel.poi.get(0).details.sito.length() > 0)
                  website_txt.setText(poiDetailsModel.poi.get(0).details.sito);

      // The like button's label reflects the server's isLikedByUser, and likeButtonPressed is
      // synced with it so that the next tap sends the opposite request.
      commercialDetailsButtonLike.setSelected(false);
      commercialDetailsButtonShare.setSelected(false);
      if(poiDetailsModel.poi.get(0).attributes.isLikedByUser) {
          likeButtonPressed = true;
          commercialDetailsButtonLike.setText(getString(R.string.un_like_button));
      }
      else {
          likeButtonPressed = false;
          commercialDetailsButtonLike.setText(getString(R.string.like_button));
      }



    // The upper pager is built from the shop's own promo list, not from the loaded promotion
    // details.
    promotionPagerAdapter = new PromotionPagerAdapter(CommercialItemDetailsFragment.this,
            poiDetailsModel.poi.get(0).promo,activity);
          commercialDetailsViewPager.setAdapter(promotionPagerAdapter);


      if (hasPromo) {
          if (promotionDetailsModels != null && promotionDetailsModels.size() > 0 ) {

              // the circular adapter gets the loaded promotions repeated once per promotion
              ArrayList<PromotionsModel.Promo> circularPromos = new ArrayList<>();
              for (int k = 0; k < promotionDetailsModels.size(); k++) {
                  circularPromos.addAll(promotionDetailsModels);
              }
              // The circular list is the loaded promotions repeated once per promotion, so 3
              // loaded promotions give 9 entries. The final argument is the number of promos in
              // the shop's own list.
              circularPromotionPagerAdapter = new CircularPromotionPagerAdapter(mPager, this,
                      circularPromos,
                          poiDetailsModel.poi.get(0).promo.size());


          } else {

              circularPromotionPagerAdapter = new CircularPromotionPagerAdapter(mPager, this,
                      poiDetailsModel.poi.get(0).promo,
                          poiDetailsModel.poi.get(0).promo.size());

          }
          mPager.setAdapter(circularPromotionPagerAdapter);
          circlePageIndicator.setViewPager(mPager);
      } else {
          // Without promotions the promotion pager, its container and the coupon button are all
          // hidden.
          commercialDetailsViewPager.setVisibility(View.GONE);
          prommotionPagerContainer.setVisibility(View.GONE);
          visualizeCouponButton.setVisibility(View.GONE);


      }


    // The map is shown only for airport code "FCO", in any letter case, and drawing uses the
    // mMap set in onMapReady.
    if(selectedAirport.equalsIgnoreCase("FCO") ) {

      map_component_layout.setVisibility(View.VISIBLE);
       drawMapMarkerIcons(poiDetailsModel);

    }
      else
           map_component_layout.setVisibility(View.GONE);




      // Written with commit, which stores synchronously, right after the first successful fill;
      // showConnectionError reads this key.
      sharedPreferences.edit().putString("FirstRunIndicator","false").commit();

  }


  /**
   * Moves the camera and places markers for poi.get(0). It relies on mMap, which onMapReady sets
   * before the details request is made.
   */
  void drawMapMarkerIcons(POIDetailsModel poiDetailsModel) {
    if (poiDetailsModel.poi.get(0).attributes.multistoreIds != null &&
        poiDetailsModel.poi.get(0).attributes.multistoreIds.size() > 0) {

      // A shop with several stores gets a wider zoom of 14 around its own coordinates and one
      // custom marker per store.
      CameraUpdate center =
              CameraUpdateFactory.newLatLngZoom(new LatLng(poiDetailsModel.poi.get(0).coords.y,
                              poiDetailsModel.poi.get(0).coords.x),
                      14);
      mMap.moveCamera(center);
      for (int i = 0; i < poiDetailsModel.poi.get(0).attributes.multistoreIds.size(); i++) {
        mMap.addMarker(
                MapUtils.generateMultiStoreCustomMarker(activity,
                        poiDetailsModel.poi.get(0).attributes,
                        poiDetailsModel.poi.get(0).attributes.multistoreIds.get(i).y,
                        poiDetailsModel.poi.get(0).attributes.multistoreIds.get(i).x,
                        poiDetailsModel.poi.get(0).attributes.multistoreIds.get(i).Building
                        , getIconCategory()));
      }

    } else if (poiDetailsModel.poi.get(0).coords != null) {

      // A single store is zoomed in to 19 and shown with one category marker.
      CameraUpdate center =
          CameraUpdateFactory.newLatLngZoom(new LatLng(poiDetailsModel.poi.get(0).coords.y,
                  poiDetailsModel.poi.get(0).coords.x),
              19);
      mMap.moveCamera(center);
        // A category without a map icon reports -1 and falls back to the generic icon.
        int icn = IconsUtils.getDetailsMapIcn(getIconCategory());
        if (icn == -1)
            icn = R.drawable.generic_icon;
        String icntoload = getResources().getResourceEntryName(icn);
        BitmapDescriptor icon=IconsUtils.getMarkerIconFromDrawable(RsrcMngr.getImg(icntoload));
      mMap
          .addMarker(
              new MarkerOptions().icon(icon)
                  .position(new LatLng(poiDetailsModel.poi.get(0).coords.y,
                      poiDetailsModel.poi.get(0).coords.x)));
    }
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
      Log.e("CommercialItem", "****** CommercialItemDetailsFragment **********");
    View view = inflater.inflate(R.layout.fragment_commercial_item_details, container, false);
    // Binding has to come first: the following lines, and the injection that fills
    // sharedPreferences, picasso and retrofit, are needed by everything below.
    unbinder = ButterKnife.bind(this, view);
    ((ADRApp) activity.getApplication()).getApiComponent().inject(this);
    actionBar();

    // Reset on every view creation, so that a retry through detach and attach does not mix old
    // promotion details with new ones.
    promotionDetailsModels = new ArrayList<>();
    mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    commercialDetailsButtonLike.setOnClickListener(this);
    commercialDetailsButtonShare.setOnClickListener(this);


    itemDescTxt_promo.setVisibility(View.GONE);
    itemDescTxt.setBackgroundColor(getResources().getColor(R.color.white));
    itemDescTxt.setVisibility(View.VISIBLE);
    icon_discount.setVisibility(hasPromo ? View.VISIBLE : View.GONE);
    visualizeCouponButton.setOnClickListener(this);
    goToPathBtn.setOnClickListener(this);
    lvServerError.setVisibility(View.GONE);
    loading_layout.setVisibility(View.VISIBLE);
      // The action buttons stay disabled until updateView receives a result, because their
      // handlers read poiDetailsModel.
      commercialDetailsButtonLike.setEnabled(false);
      commercialDetailsButtonShare.setEnabled(false);
      visualizeCouponButton.setEnabled(false);
      goToPathBtn.setEnabled(false);
      commercialDetailsButtonLike.setSelected(false);
      commercialDetailsButtonShare.setSelected(false);
    // airport is the copy that the details and like presenters use, while promotion presenters use
    // selectedAirport.
    this.airport =selectedAirport;

      // At this point the phone text still holds the layout's initial value; bindDataToViews
      // repeats this check after filling it.
      if(infoTelephoneTxt.getText()!=null&&infoTelephoneTxt.getText().length()>0)
          infoTelephoneLayout.setEnabled(true);
      else
          infoTelephoneLayout.setEnabled(false);

    // Detaching and reattaching the fragment recreates its view, which runs onCreateView again
    // and, through the map callback, issues a new details request.
    btnRetry.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        getFragmentManager()
            .beginTransaction()
            .detach(CommercialItemDetailsFragment.this)
            .attach(CommercialItemDetailsFragment.this)
            .commit();
      }
    });
      infoTelephoneLayout.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // From Android M on, CALL_PHONE is a runtime permission, so it is checked or
              // requested before the confirmation dialog is shown.
              if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                  CheckCallPermission();
              } else {
                  callConfirmationDialog();
              }
          }
      });
    circlePageIndicator
        .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
          @Override
          public void onPageScrolled(int i, float v, int i1) {

          }

          @Override
          public void onPageSelected(int i) {
            // The guard skips pages beyond the loaded details, for example a page selected before
            // all promotion requests have answered.
            if (promotionDetailsModels.size() > i) {
              mPager.setCurrentItem(i);
              fillCouponDataViews(promotionDetailsModels.get(i));
            }
          }

          @Override
          public void onPageScrollStateChanged(int i) {

          }
        });
    commercialDetailsViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {

      }

      @Override
      public void onPageSelected(int i) {
      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });

        email_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-empty address opens the chooser. If no app can handle the intent, the
                // exception is swallowed and nothing happens.
                String receiver = email_txt.getText().toString();

                if (receiver != null && receiver.length() > 0) {
                    String[] recipients = new String[]{receiver};
                    Intent email = new Intent(Intent.ACTION_SEND);
                    email.setType("text/html");
                    email.putExtra(Intent.EXTRA_EMAIL, recipients);
                    email.putExtra(Intent.EXTRA_SUBJECT, "");
                    email.putExtra(Intent.EXTRA_TEXT, "");


                    try {
                        // the user can choose the email client
                        startActivity(Intent.createChooser(email, "Send mail..."));
                    } catch (android.content.ActivityNotFoundException ex) {
                    }
                }
            }
        });

        website_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url =  website_txt.getText().toString();
                if(url!=null&&url.length()>0) {
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                    } else {
                        url = "http://" + url;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }

            }
        });

        final Display display = activity.getWindowManager().getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);
        int width = size.x;

        // The width is in pixels: screens narrower than 1000 px get 12sp labels on the like and
        // share buttons so the text fits.
        if(width<1000) {
                commercialDetailsButtonShare.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                commercialDetailsButtonLike.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);


        }
        commercialDetailsButtonLike.setCompoundDrawablesWithIntrinsicBounds(null, RsrcMngr.getImg("ic_like"), null, null);
        commercialDetailsButtonShare.setCompoundDrawablesWithIntrinsicBounds(null, RsrcMngr.getImg("ic_share"), null, null);

        // The details request is chained from the map callback, so starting the map here is also
        // what eventually loads the data.
        initMap();


      RsrcMngr.getInstance((AppCompatActivity)getActivity()).loadXMLViewResources((ViewGroup)view);
        return view;

  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    // The drawer item comes from the activity's menu and is hidden while these details are on
    // screen.
    menu.findItem(R.id.action_menu_drawer).setVisible(false);
  }

  /**
   * Builds the details presenter with this fragment as its callback; its POIDetailsModel result is
   * handled in updateView. The device user id and language fall back to "" and "EN".
   */
  void getPoiDetails() {

    mainPresenter = new POIDetailsPresenterImpl(retrofit ,airport, entityId
            , sharedPreferences.getString("deviceUserId", ""),
            sharedPreferences.getString("language", "EN"), this);

  }

  /**
   * The label flips at once, before the server answers. The count changes only when updateView
   * receives the matching result.
   */
  void likeButtonPressed() {
        if(likeButtonPressed)
        {
            likeButtonPressed = false;
          commercialDetailsButtonLike.setText(getString(R.string.like_button));
            connectToLikeItem(0);
        }
        else {
            likeButtonPressed = true;
          commercialDetailsButtonLike.setText(getString(R.string.un_like_button));
            connectToLikeItem(1);
        }

  }
    /**
     * Flag 0 sends an unlike and 1 sends a like; both use the type "SHOP", even for eat-and-drink
     * items.
     */
    void connectToLikeItem(int flag) {
        if(flag==0) {
            mainPresenter = new LikeItemDetailsPresenterImpl(retrofit
                    , sharedPreferences.getString("deviceUserId", ""),
                   entityId, "SHOP", sharedPreferences.getString("language", "EN"),
                    airport,0, this);

        }
        else
        {
            mainPresenter = new LikeItemDetailsPresenterImpl(retrofit
                    , sharedPreferences.getString("deviceUserId", ""),
                    entityId, "SHOP", sharedPreferences.getString("language", "EN"),
                    airport,1, this);
        }

    }
    /**
     * The like, share, route and coupon buttons all come through here, so each case must match an
     * id registered in onCreateView.
     */
    @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.commercial_details_button_like:
          // A like tap also restores the HTML description view and reloads desAp, so details must
          // be non-null by now.
          itemDescTxt_promo.setVisibility(View.GONE);
        itemDescTxt.setVisibility(View.VISIBLE);
        itemDescTxt.loadDataWithBaseURL(null, poiDetailsModel.poi.get(0).details.desAp, "text/html", "utf-8", null);

          itemDescTxt.getSettings().setStandardFontFamily("sans-serif");
          commercialDetailsButtonLike.setSelected(true);
        commercialDetailsButtonShare.setSelected(false);
        likeButtonPressed();


        break;
      case R.id.commercial_details_button_share:
          buttonShareClicked();
        break;

      case R.id.go_to_path_btn:
          itemDescTxt_promo.setVisibility(View.GONE);

          mostraPercorso();



        break;
      // Swaps the upper pager and promo pager for the coupon panel and the preview layout; no data
      // is loaded here.
      case R.id.visualize_coupon_button:
          itemDescTxt_promo.setVisibility(View.GONE);
        commercialDetailsButtonLike.setSelected(false);
        commercialDetailsButtonShare.setSelected(false);
        commercialDetailsViewPager.setVisibility(View.GONE);
        couponParentDetails.setVisibility(View.VISIBLE);
        promoDetailsPager.setVisibility(View.GONE);
        previewDetailsLayout.setVisibility(View.VISIBLE);
        break;
      default:
        break;
    }



  }
  /**
   * Opens the route popup for the shop's own attribute ID, where onDialogItemSelected passes a
   * chosen store ID instead.
   */
  public void mostraPercorso() {
      new PopupNoLocation(1, poiDetailsModel.poi.get(0).attributes.ID, 1, "1", poiDetailsModel.poi.get(0))
              .showAlertDialog((MainActivity) getActivity());
  }


    /**
     * Shows the store picker for a shop with several locations. multiStores is the model's own
     * list, so the sentinel added here stays in it.
     */
    void showPopupOverDialog(Poi poi, ArrayList<Poi.Attributes.MultistoreIds> multiStores, String POIname, int openFrom) {


    PopupOverSelectMultiStoreDialogFragment pop = new PopupOverSelectMultiStoreDialogFragment();
    // Registers this fragment as the dialog's target with request code 300, so the dialog can
    // reach it when a store is chosen.
    pop.setTargetFragment(this, 300);
    Bundle b = new Bundle();
    // A sentinel entry whose Floor is "CancelIndicator" is appended only when the last entry is
    // not already one, so repeated taps add it once. The list must not be empty, and the last
    // entry's Floor must be non-null.
    if (!multiStores.get(multiStores.size() - 1).Floor.equals("CancelIndicator")) {

      Poi.Attributes.MultistoreIds multistoreIds = new Poi().new Attributes().new MultistoreIds();
      multistoreIds.Floor = "CancelIndicator";
      multiStores.add(multistoreIds);
    }

      if (promoDetailsPager!=null){
          promoDetailsPager.setVisibility(View.GONE);
      }


    b.putSerializable("multi_stores", multiStores);
    b.putSerializable("selected_poi", poi);
    b.putString("multi_stores_name", POIname);

    b.putInt("flag", openFrom);

    pop.setArguments(b);
    pop.show(fm, "");


  }


  @Override
  public void onResume() {
    super.onResume();
    // Rerun on resume so the toolbar title and colours are restored after returning from another
    // screen.
    actionBar();
  }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mainPresenter != null) {
            mainPresenter.onDestroy();
        }
        for (MainPresenter presenter : promoPresenters) {
            // mainPresenter may also be in promoPresenters; skipping it avoids a second onDestroy
            // on the same presenter.
            if (presenter != mainPresenter) {
                presenter.onDestroy();
            }
        }
        // unbind throws if called twice, so onDestroy must be its only caller.
        unbinder.unbind();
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
  public void showLoading(boolean show) {

  }

  /**
   * On failure only the spinner is hidden. The action buttons stay disabled, and btnRetry is the
   * way to try again.
   */
  @Override
  public void showConnectionError(Throwable t) {
      Log.d(TAG,t.toString());
      loading_layout.setVisibility(View.GONE);
      if(sharedPreferences.getString( "FirstRunIndicator","true").equalsIgnoreCase("true")) {
      }
  }

/**
 * Every presenter result arrives here. Any result type, including a false Boolean, enables the
 * buttons and hides the spinner before the type-specific handling.
 */
@Override
  public void updateView(Object object) {
    commercialDetailsButtonLike.setEnabled(true);
    commercialDetailsButtonShare.setEnabled(true);
    visualizeCouponButton.setEnabled(true);
    goToPathBtn.setEnabled(true);
    loading_layout.setVisibility(View.GONE);
    if (object instanceof POIDetailsModel) {

      poiDetailsModel = (POIDetailsModel) object;
      if (poiDetailsModel.poi != null && poiDetailsModel.poi.size() > 0) {

          // When the shop has promotions, the details of each one are requested before the views
          // are filled, so bindDataToViews usually sees an empty promotionDetailsModels at first.
          if (poiDetailsModel.poi.get(0).promo != null && poiDetailsModel.poi.get(0).promo.size() > 0) {
            getAllPromoDetails();
              if(commingFromLinkUtils)
                  if(poiDetailsModel.poi.get(0).promo.size()>0)
                      hasPromo = true;
          }

        bindDataToViews();
      }
    } else if (object instanceof PromotionDetailsModel) {
        PromotionDetailsModel promotionDetailsModel = (PromotionDetailsModel) object;

        // Results are appended in arrival order, which need not match the order of the shop's
        // promo list.
        promotionDetailsModels.addAll(promotionDetailsModel.promo);
        if(isPromo) {
            if (promotionDetailsModels != null)
            {
                // The coupon view is opened only when currentIndex equals the last promo index.
                if(poiDetailsModel.poi.get(0).promo.size()-1 ==currentIndex)
                buttonPromoClicked(1);

            }
        }


    }
    else if (object instanceof UnLikeItemDetailsModel) {
    unLikeItemDetailsModel = (UnLikeItemDetailsModel) object;
        // The shown count is parsed back from the text that bindDataToViews set from likeCounter,
        // and one is taken off.
        commercialDetailsTxtLikesCount.setText(Integer.parseInt(commercialDetailsTxtLikesCount.getText().toString())-1 + "");

    }
    else if (object instanceof Boolean && (Boolean) object) {
        // A successful like adds one to the shown count.
        commercialDetailsTxtLikesCount.setText(Integer.parseInt(commercialDetailsTxtLikesCount.getText().toString())+1 + "");
    }

    // With fewer than two loaded promotions, for example 0 or 1, the page indicator is hidden.
    if (promotionDetailsModels != null && promotionDetailsModels.size() < 2) {
      circlePageIndicator.setVisibility(View.GONE);
    } else {
      circlePageIndicator.setVisibility(View.VISIBLE);
    }

  }


  /**
   * Fills the coupon panel from the first coupon of the given promotion. When there are no
   * coupons, the date view keeps its earlier text and only the title changes.
   */
  void fillCouponDataViews(PromotionsModel.Promo promo) {


    if (promo != null) {
      if (promo.coupons != null && promo.coupons.size() > 0) {

        if (promo.coupons.get(0).imgQr != null) {
          if (promo.coupons.get(0).imgQr.length() > 0) {
            ImageLoader.LoadImageFromURL_NoFit(promo.coupons.get(0).imgQr, picasso, qrImage);

          }
        }
      }

      String promoDesc = promo.desAp;
      if (promo.coupons != null && promo.coupons.size() > 0) {
        // DateFormat.parse reads from the start and ignores trailing text, so a day/month/year
        // value followed by a time keeps only the date part. A value that cannot be parsed leaves
        // the date blank.
        String promoDate = promo.coupons.get(0).cpnEnd;
        if (promoDate != null && promoDate.length() > 0) {
          SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");
          SimpleDateFormat fmtOut = new SimpleDateFormat("dd/MM/yyyy");
          String formatedDate = "";
          try {
            formatedDate = fmtOut.format(fmtOut.parse(promoDate));
          } catch (ParseException e) {
          }
          if (formatedDate.equals("")) {
            promoCouponDate.setText("");
          } else {
            promoCouponDate.setText(RsrcMngr.getStr("expire_at") + " " + formatedDate);
          }
        } else {
          promoCouponDate.setText("");
        }
      }
      promoCouponTitle.setText(promo.tit);

    }
  }

  /**
   * The map fragment is created once per fragment instance. A recreated view reuses it and only
   * asks for the map again, which redraws it and requests the details again.
   */
  public void initMap() {
    if (supportMapFragment == null) {
      supportMapFragment = SupportMapFragment.newInstance();
      // The map fragment is placed through the child manager and added to its back stack.
      fm.beginTransaction().addToBackStack(null).replace(R.id.commercial_details_map, supportMapFragment)
          .commit();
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
   * Resets and configures the map each time it becomes ready, then triggers the details request.
   */
  public void drawMapMarkers() {


    // Clearing first removes markers and overlays from an earlier draw, so a retry does not stack
    // duplicates.
    mMap.clear();
    mMap.getUiSettings().setMyLocationButtonEnabled(false);
    mMap.getUiSettings().setIndoorLevelPickerEnabled(false);
    mMap.getUiSettings().setMapToolbarEnabled(false);
    // All gestures are turned off so the map acts as a static preview; any tap goes to
    // mapMarkerClicked.
    mMap.getUiSettings().setAllGesturesEnabled(false);
    mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener(){
      @Override
      public void onMapClick(LatLng latLng){
        mapMarkerClicked();
      }
    });
    // Tiles are 512 by 512 pixels and are drawn as an overlay above the base map.
    MyUrlTileProvider provider =
        new MyUrlTileProvider(512, 512, MyUrlTileProvider.getTileUrlWithFloor("1I","out", "https://tiles.airport.example/tileserver/{f}/{z}/{x}/{y}.png"));
    mMap.addTileOverlay(new TileOverlayOptions().tileProvider(provider));


    // Requesting the details only here guarantees that mMap is set when bindDataToViews reaches
    // drawMapMarkerIcons.
    getPoiDetails();

  }


  /**
   * Does nothing until details have loaded. More than one store opens the store picker; otherwise
   * the full airport map replaces this screen and can be left with the back button.
   */
  void mapMarkerClicked() {
    if (poiDetailsModel != null && poiDetailsModel.poi != null) {

      if (poiDetailsModel.poi.get(0).attributes.multistoreIds != null &&
          poiDetailsModel.poi.get(0).attributes.multistoreIds.size() > 1) {

        showPopupOverDialog(poiDetailsModel.poi.get(0)
            , poiDetailsModel.poi.get(0).attributes.multistoreIds
            , poiDetailsModel.poi.get(0).attributes.NomePOI, 0);

      } else {
        activity.getSupportFragmentManager()
            .beginTransaction()
            .addToBackStack(null)
                .replace(R.id.fragment_container,
                            AirportMapFragment.newInstance(poiDetailsModel.poi.get(0), 1, null,
                                    0, 0, null, null, null))
            .commit();
      }
    }
  }

  /**
   * Takes over the shared toolbar of MainActivity: it sets the title by fragmentFlag, hides the
   * flight code and icon views and applies the dark blue colours.
   */
  @Override
  public void actionBar() {

   if (fragmentFlag != 1&&fragmentFlag != 604)
        activity.fragmentTitleTxt.setText(RsrcMngr.getStr("shopping"));
      else
          activity.fragmentTitleTxt.setText(RsrcMngr.getStr("eat_and_drink"));

    activity.fragmentTitleTxt.setVisibility(View.VISIBLE);

    activity.flightTxtCode.setVisibility(View.GONE);
    activity.flightTxtCodeShared.setVisibility(View.GONE);
    activity.toolbarIcon.setVisibility(View.GONE);

    activity.getSupportActionBar()
           .setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark)));
    activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to have an effect on
    // Lollipop and later.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = activity.getWindow();
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(
          ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark));
    }

  }

  @Override
  public void onDialogItemSelected(Poi.Attributes.MultistoreIds multistoreIds) {
    new PopupNoLocation(1, multistoreIds.ID, 1, "1", poiDetailsModel.poi.get(0)).showAlertDialog((MainActivity) getActivity());
  }

  /**
   * Replaces the coupons of the promo at the given position with the ones passed in; when none are
   * passed, the coupon list is emptied and the coupon button is hidden.
   */
  @Override
  public void promotionObject(int position,PromotionsModel.Promo promo) {
    if (poiDetailsModel.poi.get(0).promo.get(position).coupons == null)
      poiDetailsModel.poi.get(0).promo.get(position).coupons = new ArrayList<>();
    poiDetailsModel.poi.get(0).promo.get(position).coupons.clear();
    if (promo.coupons != null&& promo.coupons.size() > 0) {
      poiDetailsModel.poi.get(0).promo.get(position).coupons.addAll(promo.coupons);
    }else
      visualizeCouponButton.setVisibility(View.GONE);
  }

    /**
     * Returns true and shows the call dialog when CALL_PHONE is granted. Otherwise it requests the
     * permission and returns false, and the dialog follows from onRequestPermissionsResult.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean CheckCallPermission() {
        int CallPermissionResult = ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE);

        if (CallPermissionResult != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_ASK_PERMISSIONS);
            } else {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_ASK_PERMISSIONS);
                ActivityCompat.requestPermissions(activity,
                        Constants.CALL_PERMISSION,
                        REQUEST_CODE_ASK_PERMISSIONS);
            }
            return false;
        } else {
            callConfirmationDialog();
            return true;
        }
    }

    public void callConfirmationDialog() {
        // The number is read when the dialog opens, from the phone text that bindDataToViews
        // filled.
        phoneNumber = infoTelephoneTxt.getText().toString();
        new AlertDialog.Builder(getActivity(),R.style.AlertDialogTheme)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.confirm_dialog_title_call)
                .setMessage(R.string.confirm_dialog_message_call)
                .setPositiveButton(R.string.button_text_confirm, new DialogInterface.OnClickListener() {
                    // ACTION_CALL dials without further confirmation, which is why this dialog
                    // asks first; only ActivityNotFoundException is caught.
                    @SuppressWarnings("MissingPermission")
                    public void onClick(DialogInterface dialog, int whichButton) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:"+phoneNumber));
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Log.d("Calling a Phone Number", "Call failed"+e);
                            }
                    }
                })
                .setNegativeButton(getString(R.string.cancel), null).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // The dialog opens only when the first result is a grant; a refusal or an empty
                // result array does nothing.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callConfirmationDialog();
                } else {
                    return;
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onNavigationChoiceDialogItemSelected(String choice) {
        Log.e("Choice ===",""+choice);
    }

    /**
     * The default cover image acts as the fallback drawable while the logo loads or when it cannot
     * be loaded.
     */
    private void loadImage(String url) {
        ImageLoader.LoadImageFromURL(url, picasso, commercial_details_image_header,
                R.drawable.shop_default_cover_image);
    }
  /**
   * Shows the preview layout and hides the coupon panel and promo pager; the promotion container
   * is visible only when hasPromo is set.
   */
  void  buttonDetailsClicked(){
    commercialDetailsButtonLike.setSelected(false);
    commercialDetailsButtonShare.setSelected(false);
    previewDetailsLayout.setVisibility(View.VISIBLE);
    couponParentDetails.setVisibility(View.GONE);
    promoDetailsPager.setVisibility(View.GONE);


    if (hasPromo){
        prommotionPagerContainer.setVisibility(View.VISIBLE);
    }else
      prommotionPagerContainer.setVisibility(View.GONE);
    commercialDetailsViewPager.setVisibility(View.VISIBLE);
  }
  /**
   * Index 0 comes from a user tap and uses promoID; any other index comes from updateView for a
   * promotion entry. Without promos in the shop's list, it only hides the promo pager.
   */
  void  buttonPromoClicked(int index){
    if (poiDetailsModel.poi.get(0).promo != null && poiDetailsModel.poi.get(0).promo.size() > 0) {
      if (index == 0) {
        mPager.setCurrentItem(commercialDetailsViewPager.getCurrentItem());
        int i=0;

        for(int k=0;k<promotionDetailsModels.size();k++){

          // Only the first n adapter entries are checked, where n is the number of loaded details.
          // If loaded ids are 5, 7, 9 and promoID is 7, i becomes 1; with no match, i stays 0.
          if(circularPromotionPagerAdapter.promos.get(k).id == promoID)
            i = promotionDetailsModels.indexOf(promotionDetailsModels.get(k));
        }
        if (promotionDetailsModels.size() > i)
          fillCouponDataViews(promotionDetailsModels.get(i));

      }
      else
      {

        // i is the position in the loaded details and j the position in the adapter list. If that
        // list holds 5, 7, 9, 5, 7, 9 and promoID is 7, indexOf returns the first equal entry, so
        // j is 1.
        if(promoID!=-1) {
          int i=0;
          int j= 0;
          if(promotionDetailsModels!=null&&promotionDetailsModels.size()>0) {
            for (int k = 0; k < promotionDetailsModels.size(); k++) {

              if (promotionDetailsModels.get(k).id == promoID)
                i = promotionDetailsModels.indexOf(promotionDetailsModels.get(k));


            }
            for (int k = 0; k < circularPromotionPagerAdapter.promos.size(); k++) {

              if (circularPromotionPagerAdapter.promos.get(k).id == promoID)
                j = circularPromotionPagerAdapter.promos.indexOf(circularPromotionPagerAdapter.promos.get(k));


            }
          }

        mPager.setCurrentItem(j);
         if(promotionDetailsModels.size()>i)
          fillCouponDataViews(promotionDetailsModels.get(i));
        }
        else
        {
          // With no promoID, the first page and the first loaded promotion are shown.
          mPager.setCurrentItem(0);
          if (promotionDetailsModels.size() > 0)
            fillCouponDataViews(promotionDetailsModels.get(0));
        }

      }

    } else {
      promoDetailsPager.setVisibility(View.GONE);
    }
    commercialDetailsButtonLike.setSelected(false);
    commercialDetailsButtonShare.setSelected(false);
  }
  void  buttonShareClicked(){
      // A tap within 1000 ms of the last accepted share tap is ignored, so a double tap opens one
      // share sheet.
      if (SystemClock.elapsedRealtime() - mLastClickTimeShare < 1000){
          return;
      }else {
          mLastClickTimeShare = SystemClock.elapsedRealtime();
      }
    commercialDetailsButtonLike.setSelected(false);
    commercialDetailsButtonShare.setSelected(true);
    String promoDesc = "";
    String itemName = "";
    String itemCategory = "";
    String itemLocation = "";
    String shareBody;
    if (poiDetailsModel.poi != null && poiDetailsModel.poi.size() > 0) {
      promoDesc = "";
      if (poiDetailsModel.poi.get(0).promo != null && poiDetailsModel.poi.get(0).promo.size() > 0) {
        promoDesc = RsrcMngr.getStr("PROMOTION") + " : ";
        for (int i = 0; i < poiDetailsModel.poi.get(0).promo.size(); i++)
          promoDesc = promoDesc + poiDetailsModel.poi.get(0).promo.get(i).desAp + "  \n\n";
      }

      itemCategory = "";
      itemLocation = "";
      itemName = "";
      String itemNameString = "";
      if (poiDetailsModel.poi.get(0).details != null) {
        if (poiDetailsModel.poi.get(0).details.tit != null) {
          itemName = RsrcMngr.getStr("store_name") + " " + poiDetailsModel.poi.get(0).details.tit;
          itemNameString = poiDetailsModel.poi.get(0).details.tit;
        }
        // catRef takes priority; the attributes category name is used only when catRef is null or empty.
        if(poiDetailsModel.poi.get(0).details.catRef!=null && poiDetailsModel.poi.get(0).details.catRef.size()>0)
          itemCategory =
                  RsrcMngr.getStr("category") + "  " +  poiDetailsModel.poi.get(0).details.catRef.get(0);
        else
          itemCategory =
                 RsrcMngr.getStr("category")  + "  " + poiDetailsModel.poi.get(0).attributes.Category.Name;
        if (poiDetailsModel.poi.get(0).details.loc != null) {
          itemLocation =
                  RsrcMngr.getStr("location_text") + "  " +  poiDetailsModel.poi.get(0).details.loc;
        }
      }

      if (itemName != null || itemCategory != null ||
          promoDesc != null || itemLocation != null) {


        // The body holds one line each for name, category and location, then the promotion texts;
        // empty parts leave blank lines.
        shareBody = itemName + "\n" + itemCategory + "\n" + itemLocation + "\n" + promoDesc;
          SendUtils.shareString_NoFB(shareBody, "http://www.airport.example",RsrcMngr.getStr("app_name")+":  "+ itemNameString, activity);
      }
    }
  }


  /**
   * If the tapped page's details have loaded, their entry is used. The chosen promotion's page
   * then opens on top of this screen with a back-stack entry.
   */
  @Override
  public void selectedPromo(int i) {
      Log.e("selectedPromo","selectedPromo");
    // Before its details have loaded, the page opens from the shop's own promo entry.
    PromotionsModel.Promo promo = promotionDetailsModels.size() > i ? promotionDetailsModels.get(i) : poiDetailsModel.poi.get(0).promo.get(i);
    promoID = promo.id;
      buttonPromoClicked(0);

      PromotionDetailsFragment promotionDetailsFragment =
              PromotionDetailsFragment.newInstance(promoID,selectedAirport,promo.prkg);
      activity.getSupportFragmentManager()
              .beginTransaction()
              .addToBackStack(null).replace(R.id.fragment_container, promotionDetailsFragment)
              .commit();
  }

  /**
   * Starts one details presenter per promo in the shop's own list; each result is added to
   * promotionDetailsModels through updateView.
   */
  public void getAllPromoDetails(){

    // Each iteration replaces mainPresenter; every promotion presenter is also kept in
    // promoPresenters so onDestroy reaches all of them.
    for (int i = 0; i < poiDetailsModel.poi.get(0).promo.size(); i++) {
      currentIndex = i;
      mainPresenter = new PromotionDetailsPresenterImpl(retrofit, selectedAirport,
          String.valueOf(poiDetailsModel.poi.get(0).promo.get(i).id),
          sharedPreferences.getString("deviceUserId", ""),
          sharedPreferences.getString("language", "EN"),
          CommercialItemDetailsFragment.this);
      promoPresenters.add(mainPresenter);


    }
  }


  @Override
  public boolean onMarkerClick(Marker marker) {
    mapMarkerClicked();
    // Returning true marks the click as handled, so the default marker behaviour does not also
    // run.
    return true;
  }

  /**
   * Returns the capitalised name of the category's parent category, or "" when either level is
   * missing; the icon helpers look up icons by this value.
   */
  public String getIconCategory() {
    return poiDetailsModel.poi.get(0).attributes.Category != null
            && poiDetailsModel.poi.get(0).attributes.Category.Category != null
            ? WordUtils.capitalizeString(poiDetailsModel.poi.get(0).attributes.Category.Category.Name)

            : "";
  }

}
