/*
 * Shows a parking reservation summary and lets the user pick how to pay before moving on to a
 * booking screen. The fragment is created through newInstance with a chosen parking and the search
 * that found it, and onCreate reads both back from its arguments. onCreateView binds the views,
 * gets injected preferences and the stored user profile, and fills in the title, the dates and the
 * prices. The two radio buttons enable the reservation button. That button replaces this fragment
 * with the in-parking or the online booking fragment. For the in-parking path, fillParkingModel
 * first builds the request model from the search, the parking and the profile.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.domain.models.GetLiferayUserModel;
import com.cytalia.adr.domain.models.ParkingListModel;
import com.cytalia.adr.domain.models.ParkingSearchModel;
import com.cytalia.adr.domain.models.sendmodels.ParkingModel;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.utils.DateUtils;
import com.cytalia.adr.presentation.utils.LanguageUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

import org.piwik.sdk.TrackHelper;

import retrofit2.Retrofit;

/**
 * Implements ActionBar through actionBar(), which configures the host activity's toolbar and
 * status bar for this screen.
 */
public class ParkingResrvationPaymentFragment extends Fragment implements ActionBar {
    private static final String TAG = ParkingResrvationPaymentFragment.class.getName();
    /**
     * Set in onCreate by casting the host, so the fragment only works inside a MainActivity; the
     * toolbar code and the fragment transactions use it.
     */
    MainActivity activity;
    @BindView(R.id.parking_list_title)
    TextView tvTitle;
    @BindView(R.id.parking_list_start)
    TextView tvStart;
    @BindView(R.id.parking_list_start_hour)
    TextView tvStartHour;
    @BindView(R.id.parking_list_end)
    TextView tvEnd;
    @BindView(R.id.parking_list_end_hour)
    TextView tvEndHour;
    @BindView(R.id.online_price)
    TextView onlinePrice;
    @BindView(R.id.parking_price)
    TextView parkingPrice;
    @BindView(R.id.rbPayInParking)
    RadioButton rbPayInParking;
    @BindView(R.id.rbPayOnline)
    RadioButton rbPayOnline;
    @BindView(R.id.btnDoReservation)
    Button btnDoReservation;
    @BindView(R.id.parking_desc)
    TextView parkingDesc;
    @BindView(R.id.online_discount)
    TextView onlineDiscount;
    @BindView(R.id.parking_discount)
    TextView parkingDiscount;
    @BindView(R.id.parking_base_price)
    TextView parkingBasPrice;
    @BindView(R.id.parking_base_price_2)
    TextView parkingBasPrice2;
    @BindView(R.id.error_inparking_text)
    TextView errorText;
    @BindView(R.id.txtSaving)
    TextView txtSaving;
    @BindView(R.id.txtSaving2)
    TextView txtSaving2;
    @BindView(R.id.rl_payInParking)
    RelativeLayout rl_payInParking;

    /**
     * Filled by Dagger during onCreateView, not at construction.
     */
    @Inject
    Retrofit retrofit;
    @Inject
    SharedPreferences prefs;

    /**
     * Read from the arguments in onCreate and used both for display and when filling parkingModel.
     */
    ParkingSearchModel parkingSearchModel;
    ParkingListModel.Parking parkingDetails;
    /**
     * Created empty in onCreate and filled by fillParkingModel only when the in-parking
     * reservation is confirmed.
     */
    ParkingModel parkingModel;
    /**
     * Parsed from the "user_profile" preference in onCreateView; it may be null, which
     * fillParkingModel checks.
     */
    GetLiferayUserModel liferayUserModel;


    /**
     * Both objects are stored as Serializable arguments, so they survive fragment re-creation and
     * are read back under the same keys in onCreate.
     */
    public static ParkingResrvationPaymentFragment newInstance(ParkingListModel.Parking parkingDetails, ParkingSearchModel parkingSearchModel) {
        ParkingResrvationPaymentFragment fragment = new ParkingResrvationPaymentFragment();
        Bundle args = new Bundle();
        args.putSerializable("parkingDetails", parkingDetails);
        args.putSerializable("parkingSearchModel", parkingSearchModel);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required so that onCreateOptionsMenu is called and can hide the drawer item.
        setHasOptionsMenu(true);
        activity = (MainActivity) getActivity();
        parkingDetails = (ParkingListModel.Parking) getArguments().getSerializable("parkingDetails");
        parkingSearchModel = (ParkingSearchModel) getArguments().getSerializable("parkingSearchModel");
        parkingModel = new ParkingModel();

        // Reports a screen view to the Piwik tracker held by the application, with the
        // "parking_title" string as both path suffix and title.
        TrackHelper.track().screen("/screen/" + RsrcMngr.getStr("parking_title")).title("screen/" + RsrcMngr.getStr("parking_title")).with(((ADRApp) activity.getApplication()).getTracker());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The search dates must use this "dd-MM-yyyy HH:mm" pattern; a value that doesn't parse
        // makes the start or end fields show "-".
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_parking_resrvation_payment, container, false);
        // Binding must come before any field access below, or the view fields are still null.
        ButterKnife.bind(this, v);
        ((ADRApp) activity.getApplication()).getApiComponent().inject(this);
        actionBar();

        Gson gson = new Gson();
        liferayUserModel = gson.fromJson(prefs.getString("user_profile", " "), GetLiferayUserModel.class);
        // Any booking type other than "All" (compared case-insensitively) hides the pay-in-parking
        // row, leaving only the online option visible.
        if (!parkingDetails.bookingtype.equalsIgnoreCase("All")) {
            rl_payInParking.setVisibility(View.GONE);
        }

        boolean edit = parkingSearchModel.isEdit;
        // The title is built in two steps: with airport "FC" and vehicle "AV" it reads
        // "<fiumicino> - <auto_p>", and with both null it reads "--".
        if (parkingSearchModel.airportCode != null) {
            if (parkingSearchModel.airportCode.equals("FC")) {
                tvTitle.setText(RsrcMngr.getStr("fiumicino"));
            } else {
                tvTitle.setText(RsrcMngr.getStr("ciampino"));
            }
        } else {
            tvTitle.setText("-");
        }
        if (parkingSearchModel.vehicleType != null) {
            if (parkingSearchModel.vehicleType.equals("AV")) {
                tvTitle.setText(tvTitle.getText() + " - " + RsrcMngr.getStr("auto_p"));
            } else {
                tvTitle.setText(tvTitle.getText() + " - " + RsrcMngr.getStr("moto_p"));
            }
        } else {
            tvTitle.setText(tvTitle.getText() + "-");
        }

        if (parkingSearchModel.startDate != null) {
            Date dateTime;
            try {
                dateTime = sdf.parse(parkingSearchModel.startDate);
                tvStart.setText(formatDate(dateTime));
                // The hour label is plain text and the time is bold, for example "<hour> 14.30"
                // with the time in bold.
                tvStartHour.setText(Html.fromHtml(RsrcMngr.getStr("hour") + " <b>" + formatHour(dateTime) + "</b>"));
            } catch (ParseException e) {
                tvStart.setText("-");
                tvStartHour.setText("-");
            }
        } else {
            tvStart.setText("-");
            tvStartHour.setText("-");
        }
        if (parkingSearchModel.endDate != null) {
            Date dateTime;
            try {
                dateTime = sdf.parse(parkingSearchModel.endDate);
                tvEnd.setText(formatDate(dateTime));
                tvEndHour.setText(Html.fromHtml(RsrcMngr.getStr("hour") + " <b>" + formatHour(dateTime) + "</b>"));
            } catch (ParseException e) {
                tvEnd.setText("-");
                tvEndHour.setText("-");
            }
        } else {
            tvEnd.setText("-");
            tvEndHour.setText("-");
        }

        parkingDesc.setText(parkingDetails.descriptionweb);

        // Prices are stored in hundredths: a bolrate of 1250 becomes 12.5, is formatted as "12.50"
        // and is shown as "€ 12,50"; the replace turns a dot separator into a comma.
        DecimalFormat df = new DecimalFormat("#0.00");
        double amount = new Double(parkingDetails.bolrate) / 100.00;
        parkingPrice.setText("€ " + df.format(amount).replace('.', ','));

        parkingDiscount.setText(RsrcMngr.getStr("discount_of") + " " + parkingDetails.boldiscount + "%");
        amount = new Double(parkingDetails.baserate) / 100.00;
        parkingBasPrice.setText("€ " + df.format(amount).replace('.', ','));
        // OR-ing the flag strikes through the base price while keeping the paint flags already
        // set.
        parkingBasPrice.setPaintFlags(parkingBasPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        parkingBasPrice2.setText("€ " + df.format(amount).replace('.', ','));
        parkingBasPrice2.setPaintFlags(parkingBasPrice2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        amount = new Double(parkingDetails.onlinetariff) / 100.00;
        onlinePrice.setText("€ " + df.format(amount).replace('.', ','));
        onlineDiscount.setText(RsrcMngr.getStr("discount_of") + " " + parkingDetails.onlinediscount + "%");

        // The online saving is the base rate minus the online tariff: 2000 - 1500 = 500
        // hundredths, shown as "€ 5,00"; txtSaving2 does the same with the in-parking rate.
        amount = new Double(parkingDetails.baserate - parkingDetails.onlinetariff) / 100.00;
        txtSaving.setText(RsrcMngr.getStr("saving") + " € " + df.format(amount).replace('.', ','));

        amount = new Double(parkingDetails.baserate - parkingDetails.bolrate) / 100.00;
        txtSaving2.setText(RsrcMngr.getStr("saving") + " € " + df.format(amount).replace('.', ','));


        // Each radio enables the button and unchecks the other one, so at most one payment mode
        // stays selected.
        rbPayInParking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnDoReservation.setEnabled(true);
                btnDoReservation.setAlpha(1.0F);
                if (rbPayOnline.isChecked()) {
                    rbPayOnline.setChecked(false);
                }
            }
        });
        rbPayOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnDoReservation.setEnabled(true);
                btnDoReservation.setAlpha(1.0F);
                if (rbPayInParking.isChecked()) {
                    rbPayInParking.setChecked(false);
                }
            }
        });
        // The button starts enabled only if one mode is already checked; onResume repeats this
        // check.
        btnDoReservation.setEnabled(rbPayInParking.isChecked() || rbPayOnline.isChecked());
        btnDoReservation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The in-parking path hides any error and fills parkingModel before passing it on,
                // while the online path passes only the parking and the search; both add to the
                // back stack so Back returns here.
                if (rbPayInParking.isChecked()) {
                    errorText.setText("");
                    errorText.setVisibility(View.GONE);
                    fillParkingModel();
                    activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, ParkingBookingInParkingFragment
                            .newInstance(ParkingResrvationPaymentFragment.this.parkingModel, ParkingResrvationPaymentFragment.this.parkingDetails, ParkingResrvationPaymentFragment.this.parkingSearchModel))
                            .addToBackStack(null)
                            .commit();
                } else if (rbPayOnline.isChecked()) {
                    activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, ParkingBookingOnlineFragment
                            .newInstance(parkingDetails, parkingSearchModel))
                            .addToBackStack(null)
                            .commit();
                }
            }
        });

        // Runs after all texts are set and relies on the inflated root being a ViewGroup, as the
        // cast requires.
        RsrcMngr rsrcMngr = RsrcMngr.getInstance((AppCompatActivity) getActivity());
        rsrcMngr.loadXMLViewResources((ViewGroup) v);
        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Assumes the menu already contains action_menu_drawer; the item is hidden only while this
        // fragment is shown.
        menu.findItem(R.id.action_menu_drawer).setVisible(false);
    }

    /**
     * Shows the "summary" title, hides the flight code views and the toolbar icon, and paints the
     * action bar and, on Lollipop and later, the status bar dark blue.
     */
    @Override
    public void actionBar() {
        activity.fragmentTitleTxt.setText(RsrcMngr.getStr("summary"));
        activity.fragmentTitleTxt.setVisibility(View.VISIBLE);
        activity.flightTxtCode.setVisibility(View.GONE);
        activity.flightTxtCodeShared.setVisibility(View.GONE);
        activity.toolbarIcon.setVisibility(View.GONE);

        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark)));

        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(false);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The status bar color set on the next line takes effect only when the window draws
            // the system bar backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark));
        }
    }

    @Override
    public void onResume() {
        // Applied again on each resume, such as when returning from the back stack after a booking
        // fragment replaced this one.
        actionBar();
        super.onResume();
        btnDoReservation.setEnabled(rbPayInParking.isChecked() || rbPayOnline.isChecked());
    }

    /**
     * Assumes the search's startDate and endDate are non-null, because replace is called on them.
     * The reserve time is the current moment in the same "dd-MM-yyyy HH:mm" pattern. The amount
     * charged is the in-parking rate (bolrate), nothing is marked as paid, and paymode is fixed at
     * "3".
     */
    void fillParkingModel() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");

        String reserveTime = sdf.format(new Date());
        // Removes any occurrence of the localized "hour" label from the dates before they are
        // sent.
        String startTime = parkingSearchModel.startDate.replace(RsrcMngr.getStr("hour"), "");
        String endTime = parkingSearchModel.endDate.replace(RsrcMngr.getStr("hour"), "");

        parkingModel.reserveTime = reserveTime;
        parkingModel.startTime = startTime;
        parkingModel.endtime = endTime;
        parkingModel.facilityList = parkingDetails.idpark;
        parkingModel.amountcalculated = new Long(parkingDetails.bolrate);
        parkingModel.amountpaid = new Long(0);
        parkingModel.paymode = "3";
        // A user counts as logged in when "login_user_id" is stored with a value other than its
        // "-1" default and the profile parsed; otherwise all contact fields are empty strings.
        if (!prefs.getString("login_user_id", "-1").equals("-1") && liferayUserModel != null) {
            parkingModel.firstname = liferayUserModel.firstName;
            parkingModel.surname = liferayUserModel.lastName;
            parkingModel.email = liferayUserModel.emailAddress;
            // A null phone is replaced with "" on the shared profile object itself, not just on
            // the model.
            if (liferayUserModel.phone ==null){
                liferayUserModel.phone = "";
            }
            parkingModel.phone = liferayUserModel.phone;
        } else {
            parkingModel.firstname = "";
            parkingModel.surname = "";
            parkingModel.email = "";
            parkingModel.phone = "";
        }
        parkingModel.commercial = true;
        parkingModel.sendmail = true;
        parkingModel.sendsms = true;
        parkingModel.airportCode = parkingSearchModel.airportCode;
        parkingModel.vehicle = parkingSearchModel.vehicleType;
        // Falls back to an empty device user id and to "IT" when the preferences have no value.
        parkingModel.deviceuser = prefs.getString("deviceUserId", "");
        parkingModel.lang = prefs.getString("language", "IT");
        parkingModel.reservationid = parkingSearchModel.reservationid;
        parkingModel.promocode = parkingSearchModel.promocode;
        parkingModel.promoid = parkingDetails.promoid;
    }

    /**
     * Turns the date into a "yyyy-MM-dd" string and has DateUtils reformat it as "EE, dd MMMM " in
     * the app's current language; the trailing space is part of the pattern.
     */
    private String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return DateUtils.formatDate(sdf.format(date), "EE, dd MMMM ", "yyyy-MM-dd", new LanguageUtils(activity).getTempLanguage());
    }

    /**
     * Same round trip as formatDate, but the output keeps only the time, so 14:30 is shown as
     * "14.30".
     */
    private String formatHour(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return DateUtils.formatDate(sdf.format(date), "HH.mm", "yyyy-MM-dd HH:mm:ss", new LanguageUtils(activity).getTempLanguage());
    }

}
