/*
 * Shows the details of one promotion, lets the user save or unsave it, share it, and open the
 * shops attached to it. newInstance packs the promotion id, the airport code and a parking flag
 * into the arguments, and onCreate reads them back. onCreateView binds the views, injects
 * preferences, Retrofit and Picasso, and sets the initial view state, then builds a
 * PromotionDetailsPresenterImpl. That presenter and the like presenters hold this fragment as
 * their callback and deliver results through updateView. The stored PromotionDetailsModel drives
 * fillDataViews, the like toggle and the share text, and its shop list feeds the RecyclerView
 * adapter.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.domain.controllers.communicator.ShopCommunicator;
import com.cytalia.adr.domain.models.PromotionDetailsModel;
import com.cytalia.adr.domain.models.PromotionsModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.impl.LikeItemDetailsPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.PromotionDetailsPresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.adapters.ShopResultAdapter;
import com.cytalia.adr.presentation.utils.DateUtils;
import com.cytalia.adr.presentation.utils.ImageLoader;
import com.cytalia.adr.presentation.utils.SendUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import javax.inject.Inject;

import org.piwik.sdk.TrackHelper;

import retrofit2.Retrofit;

/**
 * Acts as view, presenter callback, click listener for both action buttons, ShopCommunicator for
 * the shop adapter and ActionBar configurator for MainActivity.
 */
public class PromotionDetailsFragment extends Fragment implements ShopCommunicator, MainPresenter.PresenterCallBack, View.OnClickListener, ActionBar {

    /**
     * The three injected fields are set in onCreateView, not in onCreate, so they are null until
     * the view is created.
     */
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    Retrofit retrofit;
    @Inject
    Picasso picasso;
    /**
     * Holds only the latest presenter; each like toggle replaces it, and onDestroy destroys only
     * the one held at that moment.
     */
    MainPresenter mainPresenter;
    /**
     * Set only in updateView; it stays null until the first details response, and the like and
     * share paths read promo.get(0) from it.
     */
    PromotionDetailsModel promotionDetailsModel;
    /**
     * Mirrors whether the promotion is currently saved; it is set from isLikedByUser on load and
     * flipped on each like tap.
     */
    Boolean likeButtonPressed = false;
    String airport;
    String prkg;
    int promotionItemId;
    @BindView(R.id.details_txt_layout)
    LinearLayout detailsTxtLayout;
    @BindView(R.id.coupon_parent_details)
    RelativeLayout couponParentDetails;
    @BindView(R.id.promotion_details_button_like)
    Button promotionDetailsButtonLike;
    @BindView(R.id.promotion_details_server_error)
    LinearLayout lvServerError;
    @BindView(R.id.promotion_details_retry_btn)
    Button btnRetry;
    @BindView(R.id.scroll_container)
    ScrollView svDetails;
    @BindView(R.id.promotion_details_button_share)
    Button promotionDetailsButtonShare;
    @BindView(R.id.promotion_details_desc_txt)
    TextView promotionDetailsDescTxt;
    @BindView(R.id.promo_coupon_title)
    TextView promoCouponTitle;
    @BindView(R.id.promo_coupon_date)
    TextView promoCouponDate;
    @BindView(R.id.qr_image)
    ImageView qrCodeImage;
    @BindView(R.id.promotion_details_image_header)
    ImageView promotionDetailsImageHeader;
    @BindView(R.id.no_coupon_data)
    TextView tvNoCoupon;
    @BindView(R.id.promo_details_recycler_view)
    RecyclerView promo_details_recycler_view;
    @BindView(R.id.txtSconto)
    TextView txtSconto;
    @BindView(R.id.txtDescSconto)
    TextView txtDescSconto;
    @BindView(R.id.imgSconto)
    ImageView imgSconto;
    private Unbinder unbinder;
    ShopResultAdapter resultAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * The same list object is cleared and refilled in fillDataViews and returned by getShopItems.
     */
    ArrayList<PromotionsModel.Promo.Shops> shops;
    /**
     * Times of the last accepted taps, in milliseconds from SystemClock.elapsedRealtime, used to
     * ignore repeat taps within one second.
     */
    private long mLastClickTimeShare = 0L;
    private long mLastClickTimeLike = 0L;
    MainActivity activity;
    /**
     * 0 for the shopping category, 1 for any other non-empty category; it is passed to the adapter
     * and to the shop details screen.
     */
    int fragmentFlag = 0;

    /**
     * The argument keys written here must match those read in onCreate.
     */
    public static PromotionDetailsFragment newInstance(int promotionItemId, String airport, String isParking) {
        PromotionDetailsFragment fragment = new PromotionDetailsFragment();
        Bundle args = new Bundle();
        args.putInt("promotionItemId", promotionItemId);
        args.putString("airportCode", airport);
        args.putString("isParking", isParking);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setHasOptionsMenu(true);
        // Assumes creation through newInstance; without arguments getArguments returns null and
        // this call throws.
        promotionItemId = getArguments().getInt("promotionItemId");
        airport = getArguments().getString("airportCode");
        prkg = getArguments().getString("isParking");
        // The host must be a MainActivity, because actionBar and the navigation methods use its
        // toolbar fields and fragment manager.
        activity = (MainActivity) getActivity();
        shops = new ArrayList<>();

        // Records a screen view with the app's tracker, using the localized "promotions" string in
        // both path and title.
        TrackHelper.track().screen("/screen/" + RsrcMngr.getStr("promotions")).title("screen/" + RsrcMngr.getStr("promotions")).with(((ADRApp) activity.getApplication()).getTracker());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_promotion_item_details, container, false);
        // Binding must come before any use of the view fields below, and the unbinder is kept for
        // onDestroy.
        unbinder = ButterKnife.bind(this, root);

        ((ADRApp) getActivity().getApplication()).getApiComponent().inject(this);

        actionBar();

        // Discount and coupon-date views start empty or hidden and are shown only when
        // fillDataViews finds data for them.
        txtSconto.setText("");
        txtDescSconto.setText("");
        imgSconto.setVisibility(View.GONE);
        promoCouponDate.setVisibility(View.GONE);

        promotionDetailsButtonLike.setOnClickListener(PromotionDetailsFragment.this);
        promotionDetailsButtonShare.setOnClickListener(PromotionDetailsFragment.this);
        // Both buttons stay disabled until updateView sees a model with at least one promo,
        // because their handlers read promo.get(0).
        promotionDetailsButtonLike.setEnabled(false);
        promotionDetailsButtonShare.setEnabled(false);

        promo_details_recycler_view.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(activity);

        promo_details_recycler_view.setLayoutManager(mLayoutManager);
        // The adapter gets this fragment as its ShopCommunicator, so tapping a shop comes back
        // through openSearchMapResult.
        resultAdapter = new ShopResultAdapter(this, fragmentFlag, activity);
        promo_details_recycler_view.setAdapter(resultAdapter);

        detailsTxtLayout.setVisibility(View.VISIBLE);

        // The width is in pixels, so the threshold depends on screen density; for example a
        // 720-pixel-wide display gets 12sp button text, while a 1080-pixel one keeps the layout's
        // size.
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        // Smaller button text on narrow screens
        if (width < 1000) {
            promotionDetailsButtonShare.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            promotionDetailsButtonLike.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }

        promotionDetailsButtonLike.setCompoundDrawablesWithIntrinsicBounds(null, RsrcMngr.getImg("ic_like"), null, null);
        promotionDetailsButtonShare.setCompoundDrawablesWithIntrinsicBounds(null, RsrcMngr.getImg("ic_share"), null, null);

        lvServerError.setVisibility(View.GONE);
        // Detaching and reattaching tears down and rebuilds the view, so onCreateView runs again
        // and issues a fresh details request.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().beginTransaction().detach(PromotionDetailsFragment.this).attach(PromotionDetailsFragment.this).commit();
            }
        });

        // Runs after injection because it needs sharedPreferences; the saved default airport is
        // used, or "FCO" when none is stored.
        if (airport == null)
            airport = sharedPreferences.getString("DEFAULT_AIRPORT", "FCO");

        RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources((ViewGroup) root);

        // Called last so that every view the callback fills is already bound and initialized.
        connectToGetPromotion();

        return root;
    }

    void connectToGetPromotion() {

        // The request uses the stored device user id (empty if none) and language ("EN" if none);
        // the result arrives through updateView.
        mainPresenter = new PromotionDetailsPresenterImpl(retrofit, airport, String.valueOf(promotionItemId), sharedPreferences.getString("deviceUserId", ""), sharedPreferences.getString("language", "EN"), this);
    }

    /**
     * The state flag and button label flip before the request is sent, so the label changes
     * without waiting for the server; saving sends 1 and unsaving sends 0.
     */
    void likeButtonPressed() {
        if (likeButtonPressed) {
            likeButtonPressed = false;
            promotionDetailsButtonLike.setText(RsrcMngr.getStr("save_button"));
            connectToLikeItem(0);
        } else {
            likeButtonPressed = true;
            promotionDetailsButtonLike.setText(RsrcMngr.getStr("unsave_button"));
            connectToLikeItem(1);
        }

    }

    /**
     * Both branches differ only in the flag passed, 0 or 1, and both need a loaded model with at
     * least one promo.
     */
    void connectToLikeItem(int enableDisable) {
        //Set LiKe Item
        if (enableDisable == 0) {

            mainPresenter = new LikeItemDetailsPresenterImpl(retrofit, sharedPreferences.getString("deviceUserId", ""),
                    promotionDetailsModel.promo.get(0).id, "PROMO", sharedPreferences.getString("language", "EN"),
                    airport, 0, this);

        } else {
            mainPresenter = new LikeItemDetailsPresenterImpl(retrofit, sharedPreferences.getString("deviceUserId", ""),
                    promotionDetailsModel.promo.get(0).id, "PROMO", sharedPreferences.getString("language", "EN"),
                    airport, 1, this);

        }
    }

    /**
     * Builds the message from the title, then a newline and the description; for example title "A"
     * with no description gives "A", and no title with description "B" gives "\nB".
     */
    void shareButtonPressed() {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String shareMessage = "";
        if (null != promotionDetailsModel.promo.get(0).tit)
            shareMessage = shareMessage + promotionDetailsModel.promo.get(0).tit;
        if (null != promotionDetailsModel.promo.get(0).desc)
            shareMessage = shareMessage + "\n" + promotionDetailsModel.promo.get(0).desc;


        // The message is handed to SendUtils together with a fixed site URL and an empty third
        // string.
        SendUtils.shareString_NoFB(shareMessage, "http://www.adr.it", "", activity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.promotion_details_button_like:
                // Taps less than 1000 ms after the last accepted one are ignored; for example an
                // accepted tap at 5000 blocks one at 5600 but allows one at 6100.
                if (SystemClock.elapsedRealtime() - mLastClickTimeLike < 1000) {
                    return;
                }
                mLastClickTimeLike = SystemClock.elapsedRealtime();
                // The tapped button is marked selected and the other one cleared.
                promotionDetailsButtonLike.setSelected(true);
                promotionDetailsButtonShare.setSelected(false);
                likeButtonPressed();
                break;
            case R.id.promotion_details_button_share:
                if (SystemClock.elapsedRealtime() - mLastClickTimeShare < 1000) {
                    return;
                }
                mLastClickTimeShare = SystemClock.elapsedRealtime();

                promotionDetailsButtonLike.setSelected(false);
                promotionDetailsButtonShare.setSelected(true);

                detailsTxtLayout.setVisibility(View.VISIBLE);
                shareButtonPressed();
                break;
        }
    }

    @Override
    public void showConnectionError(Throwable e) {

    }

    @Override
    public void showLoading(boolean status) {

    }

    @Override
    public void updateView(Object o) {

        // The buttons are enabled for any response, including a like result, once a model with at
        // least one promo is known. The model and views change only for a PromotionDetailsModel.
        PromotionDetailsModel model = o instanceof PromotionDetailsModel ? (PromotionDetailsModel) o : promotionDetailsModel;
        // A like result keeps using the stored model here, so it does not disable the buttons.
        boolean hasPromo = model != null && model.promo != null && model.promo.size() > 0;
        promotionDetailsButtonLike.setEnabled(hasPromo);
        promotionDetailsButtonShare.setEnabled(hasPromo);

        if (o instanceof PromotionDetailsModel) {
            this.promotionDetailsModel = (PromotionDetailsModel) o;
            fillDataViews((PromotionDetailsModel) o);
        }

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
     * Destroys the current presenter before unbinding, so a late result is less likely to reach
     * views that are already cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mainPresenter != null) {
            mainPresenter.onDestroy();
        }
        unbinder.unbind();
    }

    /**
     * Only the first promo of the model is shown; a null or empty promo list leaves every view as
     * it was.
     */
    public void fillDataViews(PromotionDetailsModel promotionDetailsModel) {

        if (promotionDetailsModel.promo != null && promotionDetailsModel.promo.size() > 0) {
            promotionDetailsDescTxt.setText(promotionDetailsModel.promo.get(0).desAp);

            // The discount text and its icon appear together, only for a non-empty sdesc.
            boolean isScoontovisible = promotionDetailsModel.promo.get(0).sdesc != null && !promotionDetailsModel.promo.get(0).sdesc.isEmpty();

            txtSconto.setText(isScoontovisible ? promotionDetailsModel.promo.get(0).sdesc : "");
            txtSconto.setVisibility(isScoontovisible ? View.VISIBLE : View.GONE);
            imgSconto.setVisibility(isScoontovisible ? View.VISIBLE : View.GONE);

            txtDescSconto.setText(promotionDetailsModel.promo.get(0).desc != null ? promotionDetailsModel.promo.get(0).desc : "");

            // Only the first coupon is shown; its end date is formatted with DateUtils in the
            // stored language, and its QR image is loaded when a URL is present.
            if (promotionDetailsModel.promo.get(0).coupons != null && promotionDetailsModel.promo.get(0).coupons.size() > 0) {
                couponParentDetails.setVisibility(View.VISIBLE);

                promoCouponDate.setText(DateUtils.formatDate(promotionDetailsModel.promo.get(0).coupons.get(0).cpnEnd, "dd MMM yyyy ", "dd/MM/yyyy hh:mm:ss", sharedPreferences.getString("language", "EN")));
                promoCouponDate.setVisibility(View.VISIBLE);
                String imgQr = promotionDetailsModel.promo.get(0).coupons.get(0).imgQr;
                if (imgQr != null && (!imgQr.isEmpty())) {
                    ImageLoader.LoadImageFromURL(imgQr, picasso, qrCodeImage);
                } else {
                    // Without a QR URL the image view is hidden instead of left blank.
                    qrCodeImage.setVisibility(View.GONE);
                }
            } else {
                couponParentDetails.setVisibility(View.GONE);
            }
            // The header logo is loaded only for a non-empty URL; otherwise the previous image
            // stays.
            String logo = promotionDetailsModel.promo.get(0).logo;
            if (logo != null && (!logo.isEmpty())) {
                ImageLoader.LoadImageFromURL(logo, picasso, promotionDetailsImageHeader);
            }

            // Clears any selection left by earlier taps, since this view state reflects fresh
            // data.
            promotionDetailsButtonLike.setSelected(false);
            promotionDetailsButtonShare.setSelected(false);


            // The server's liked state sets both the toggle flag and the label, so the next tap
            // sends the opposite request.
            if (promotionDetailsModel.promo.get(0).isLikedByUser) {
                likeButtonPressed = true;
                promotionDetailsButtonLike.setText(RsrcMngr.getStr("unsave_button"));

            } else {
                likeButtonPressed = false;
                promotionDetailsButtonLike.setText(RsrcMngr.getStr("save_button"));
            }

            // The category is compared ignoring case, so "Shopping" and "SHOPPING" both give 0; a
            // null or empty category keeps the previous flag.
            if (promotionDetailsModel.promo.get(0).cat != null && promotionDetailsModel.promo.get(0).cat.length() > 0) {

                if (promotionDetailsModel.promo.get(0).cat.equalsIgnoreCase("shopping")) {
                    fragmentFlag = 0;
                } else {
                    fragmentFlag = 1;
                }

            }

            // The shops are copied into the existing list, not assigned, so the list object the
            // adapter was given keeps its identity before notifyDataSetChanged.
            if (promotionDetailsModel.promo.get(0).shops != null && promotionDetailsModel.promo.get(0).shops.size() > 0) {
                promo_details_recycler_view.setVisibility(View.VISIBLE);
                shops.clear();
                shops.addAll(promotionDetailsModel.promo.get(0).shops);
                setShopItems(shops);
                resultAdapter.notifyDataSetChanged();
            } else {
                promo_details_recycler_view.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Replaces the main container with a parking screen for the current airport and adds it to the
     * back stack, so Back returns here.
     */
    public void openParkingReservation() {
        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, ParkingFragment.newInstance(false, null, airport)).commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title bar is set again on resume because other fragments in the same activity change
        // it.
        actionBar();
    }

    /**
     * Sets the "promo" title, hides the toolbar icon and flight code, shows the Up arrow and
     * colors the action bar; the status bar color is set only on Lollipop and later, where that
     * call exists.
     */
    @Override
    public void actionBar() {
        activity.fragmentTitleTxt.setVisibility(View.VISIBLE);
        activity.toolbarIcon.setVisibility(View.GONE);
        activity.fragmentTitleTxt.setText(RsrcMngr.getStr("promo"));

        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.flightTxtCode.setVisibility(View.GONE);

        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.startBlueGradiant)));
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.startBlueGradiant));
        }

    }

    @Override
    public ArrayList<PromotionsModel.Promo.Shops> getShopItems() {
        return shops;
    }

    @Override
    public void setShopItems(ArrayList<PromotionsModel.Promo.Shops> shopItems) {
        this.shops = shopItems;
    }

    @Override
    public void openSearchMapResult(PromotionsModel.Promo.Shops sh, int id) {

        Fragment searchMapFragment = CommercialItemDetailsFragment.newInstance(sh.ID, true, fragmentFlag, true, airport, promotionItemId);
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.addToBackStack(null);
        ft.replace(R.id.fragment_container, searchMapFragment).commit();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Assumes the menu holds the drawer item; findItem returns null otherwise and this line
        // throws.
        super.onCreateOptionsMenu(menu, inflater);
        menu.findItem(R.id.action_menu_drawer).setVisible(false);
    }
}
