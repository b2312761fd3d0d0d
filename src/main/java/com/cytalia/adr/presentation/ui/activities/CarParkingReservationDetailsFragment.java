/*
 * Shows the details of one car parking reservation or purchase inside MainActivity. onCreateView
 * inflates the layout, binds views, has the app's api component inject the fields, sets up the
 * currency format, styles the host toolbar, and then reads the "car_parking_reservation" argument.
 * A UserParkingPurchasesModel argument is copied field by field into a new CarParkingReservation,
 * and a CarParkingReservation argument is used as is. fillReservationData then formats the start
 * time, the amount, the QR image and, for purchase states "2" to "4", the state label. The host
 * must be a MainActivity, because onAttach casts it and actionBar writes to its toolbar views on
 * creation and on every resume.
 */
package com.cytalia.adr.presentation.ui.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.domain.models.CarParkingReservationModel;
import com.cytalia.adr.domain.models.UserParkingPurchasesModel;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.utils.DialogUtils;
import com.cytalia.adr.presentation.utils.ImagePickerUtils;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class CarParkingReservationDetailsFragment extends Fragment implements ActionBar {

    /**
     * Set in onAttach; a host that is not a MainActivity makes that cast throw ClassCastException.
     */
    MainActivity activity;

    private BroadcastReceiver mRegistrationBroadcastReceiver;

    @BindView(R.id.tvParkingReservationsTitle)
    TextView tvParkingReservationsTitle;
    @BindView(R.id.tvParkingReservationsDate)
    TextView tvParkingReservationsDate;
    @BindView(R.id.tvParkingReservationsTime)
    TextView tvParkingReservationsTime;
    @BindView(R.id.tvParkingReservationsPaymentAmount)
    TextView tvParkingReservationsPaymentAmount;
    @BindView(R.id.tvParkingReservationsState)
    TextView tvParkingReservationsState;
    @BindView(R.id.ivCarParkingReservationQR)
    ImageView ivQRCode;
    @BindView(R.id.tvParkingReservationsPaymentTitle)
    TextView tvParkingReservationsPaymentTitle;
    @BindView(R.id.tvCarParkingReservationFullDescription)
    TextView tvFullDescription;


    @Inject
    Retrofit retrofit;
    @Inject
    Picasso picasso;
    @Inject
    SharedPreferences sharedPreferences;

    /**
     * Built in handleBundleData. An argument that is neither a UserParkingPurchasesModel nor a
     * CarParkingReservation makes the cast there throw.
     */
    CarParkingReservationModel.CarParkingReservation reservation;
    /**
     * Pattern #0.00 gives at least one integer digit and exactly two decimals, using the default
     * locale's decimal separator.
     */
    NumberFormat currencyFormattter;

    /**
     * True only for purchasePendingComplete values "2", "3" or "4", compared ignoring case. It
     * decides whether the state and payment title texts are set.
     */
    boolean isPurchase;

    public CarParkingReservationDetailsFragment() {
    }

    /**
     * No arguments are set here. The caller must attach a bundle holding "car_parking_reservation"
     * before the view is created, because handleBundleData reads getArguments() without a null
     * check.
     */
    public static CarParkingReservationDetailsFragment newInstance() {
        return new CarParkingReservationDetailsFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (MainActivity) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.activity_car_parking_reservation_details, container, false);

        // Binding must come before handleBundleData, since fillReservationData writes into these
        // view fields.
        ButterKnife.bind(this, view);

        ((com.cytalia.adr.ADRApp) activity.getApplication()).getApiComponent().inject(CarParkingReservationDetailsFragment.this);

        // Must be ready before handleBundleData, because fillReservationData uses it to format the
        // amount.
        currencyFormattter = new DecimalFormat("#0.00");

        actionBar();

        // Extract the data from the bundle, and fill the fields.
        handleBundleData(getArguments());

        return view;
    }

    @Override
    public void actionBar() {
        // Replaces the shared toolbar state of MainActivity with this screen's title, and hides
        // the flight code views and the icon.
        activity.fragmentTitleTxt.setText(RsrcMngr.getStr("reservation_services"));
        activity.fragmentTitleTxt.setTextSize(18);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.fragmentTitleTxt.setVisibility(View.VISIBLE);

        activity.flightTxtCode.setVisibility(View.GONE);
        activity.flightTxtCodeShared.setVisibility(View.GONE);
        activity.toolbarIcon.setVisibility(View.GONE);

        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(
                ContextCompat.getColor(activity, R.color.blue_grey_1000)));
        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.blue_grey_900));
        }
    }

    private void handleBundleData(Bundle bundle) {

        Serializable serializable = bundle.getSerializable("car_parking_reservation");

        // A purchase is turned into a reservation so that one fill routine serves both kinds of
        // argument.
        if(serializable instanceof UserParkingPurchasesModel) {
            UserParkingPurchasesModel purchasesModel = (UserParkingPurchasesModel) serializable;

            // CarParkingReservation is an inner class, so it needs an enclosing
            // CarParkingReservationModel instance to be created.
            reservation = new CarParkingReservationModel(). new CarParkingReservation();
            reservation.startTime = purchasesModel.starttime;
            reservation.purchasePendingComplete = purchasesModel.purchasePendingComplete;
            reservation.description = purchasesModel.description;
            reservation.QRCode = purchasesModel.QRCode;
            reservation.descriptionWeb = purchasesModel.descriptionweb;
            reservation.amountCalculated = purchasesModel.amountCalculated;
            reservation.reservTime = purchasesModel.reservtime;
            reservation.reservationid = purchasesModel.reservationid;
            // Setting telepass to null means a purchase always takes the QR-decoding branch in
            // fillReservationData.
            reservation.telepass = null;
        }
        else
            reservation = (CarParkingReservationModel.CarParkingReservation) serializable;

        // A null argument shows an alert and leaves all views as inflated.
        if(reservation != null) {
            // Any exception, such as a start time that does not parse, is only printed. Views
            // after the failing step keep their layout defaults.
            try {
                fillReservationData(reservation);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else
            DialogUtils.alert(activity, "The coming object is empty. Not Allowed!");

    }

    private void fillReservationData(CarParkingReservationModel.CarParkingReservation reservation) throws ParseException {
        // startTime must match dd-MM-yyyy HH:mm. The date is re-rendered as dd MMM yy, with the
        // month name in the default locale.
        SimpleDateFormat originalFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        SimpleDateFormat formatDate = new SimpleDateFormat("dd MMM yy");
        SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm");

        // Any other value, including null, leaves isPurchase false, so the state text is not set.
        if(reservation.purchasePendingComplete != null &&
                (reservation.purchasePendingComplete.equalsIgnoreCase("2")
                        || reservation.purchasePendingComplete.equalsIgnoreCase("3")
                        || reservation.purchasePendingComplete.equalsIgnoreCase("4")
                )
        )
            isPurchase = true;
        else
            isPurchase = false;

        String start_date = reservation.startTime;
        // Convert the start time into the displayed date and time.
        String desiredDate = formatDate.format(originalFormat.parse(start_date));
        // The time is the text after the first space, for example 14:30. parse has already
        // rejected any start time without that space.
        String desiredTime = start_date.substring(start_date.indexOf(" ") + 1, start_date.length());

        // setting fields
        Log.e("TIMES: ", reservation.reservTime + " | desiredDate: " + desiredDate + " | desiredTime: " + desiredTime);
        tvParkingReservationsTitle.setText(reservation.descriptionWeb);
        tvParkingReservationsDate.setText(desiredDate);
        // Appends to the label already in the view. This happens once, because every onCreateView
        // inflates a fresh view.
        tvParkingReservationsTime.setText(tvParkingReservationsTime.getText().toString() + " " + desiredTime);
        // The amount is divided by 100. For example, 1250 becomes 12.5 and is shown as "12.50 €".
        double priceAsDouble = new Double(reservation.amountCalculated) / 100;
        String finalPriceInEuro = currencyFormattter.format(priceAsDouble) + " €";
        tvParkingReservationsPaymentAmount.setText(finalPriceInEuro);

        // Load purchase Image QR.
        if(reservation.telepass == null || reservation.telepass == "" || reservation.telepass.equalsIgnoreCase("null") || reservation.telepass.isEmpty()) {
            // The QR image is shown only when telepass is null, empty or the text "null";
            // otherwise the image view is hidden.
            Bitmap qrBitmap = ImagePickerUtils.decodeBase64StringIntoImage(reservation.QRCode);
            ivQRCode.setImageBitmap(qrBitmap);
        }
        else {
            ivQRCode.setVisibility(View.GONE);
        }

        // For non-purchases, the state and payment title keep the text from the layout.
        if(isPurchase) {
            String purchaseState = "";
            // Code 2 maps to waiting, 3 to confirmed and 4 to failed. isPurchase guarantees that
            // one of them matches.
            if(reservation.purchasePendingComplete.equalsIgnoreCase("2"))
                purchaseState = RsrcMngr.getStr("ParkingPurchasesStateWaiting");
            else if(reservation.purchasePendingComplete.equalsIgnoreCase("3"))
                purchaseState = RsrcMngr.getStr("ParkingPurchasesStateConfirmed");
            else if(reservation.purchasePendingComplete.equalsIgnoreCase("4"))
                purchaseState = RsrcMngr.getStr("ParkingPurchasesStateFailed");

            tvParkingReservationsState.setText(purchaseState);
            tvParkingReservationsPaymentTitle.setText(RsrcMngr.getStr("paid"));
        }

        // full description for user
        tvFullDescription.setText(reservation.description);

    }

    @Override
    public void onResume() {
        // Runs on every resume, so the activity's shared toolbar shows this screen's title and
        // colours again.
        actionBar();
        super.onResume();
    }

}
