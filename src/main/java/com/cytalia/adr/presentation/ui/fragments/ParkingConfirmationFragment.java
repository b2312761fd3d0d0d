/*
 * Shows the confirmation screen for a parking reservation. A newInstance factory stores the
 * reservation and user data as arguments, onCreate copies them into fields, and onCreateView binds
 * the views and fills them. The texts and the visible sections depend on typeConfirmation:
 * telepass, online or in parking. The QR code image comes from a base64 data string on the
 * reservation. Tapping its download text saves the image to the media store and opens a share
 * chooser, either at once if storage write permission is held or after a grant arrives in
 * onRequestPermissionsResult. actionBar restyles the host MainActivity's toolbar on view creation
 * and on every resume, and onDestroyView releases the view bindings.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.domain.models.ParkingResrvationModel;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.CarParkingFragment;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.utils.DateUtils;
import com.cytalia.adr.presentation.utils.LanguageUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.piwik.sdk.TrackHelper;

public class ParkingConfirmationFragment extends Fragment implements ActionBar {

    /**
     * Set in onCreateView, and used in onDestroyView to null all bound view fields; it stays null
     * if the view was never created.
     */
    private Unbinder unbinder;

    /**
     * The bound fields are package-visible so the view binder in this package can assign and clear
     * them. They are only valid between onCreateView and onDestroyView.
     */
    @BindView(R.id.txtConfirmationSubtitle)
    TextView tvSubtitle;
    @BindView(R.id.txtConfirmationStarttDate)
    TextView tvStartDate;
    @BindView(R.id.txtConfirmationStartHour)
    TextView tvStartHour;
    @BindView(R.id.txtConfirmationEndDate)
    TextView tvEndDate;
    @BindView(R.id.txtConfirmationEndHour)
    TextView tvEndHour;
    @BindView(R.id.txtConfermationThanks)
    TextView tvThanks;
    @BindView(R.id.txtConfirmationTotale)
    TextView tvTotale;
    @BindView(R.id.txtConfermationTitleDetails)
    TextView tvTitleDetail;
    @BindView(R.id.txtConfirmationName)
    TextView tvName;
    @BindView(R.id.txtConfirmationEmail)
    TextView tvEmail;
    @BindView(R.id.txtConfermationDateReservation)
    TextView tvReservationDate;
    @BindView(R.id.txtConfermationParking)
    TextView tvParking;
    @BindView(R.id.txtConfermationNumberReservation)
    TextView tvReservationid;
    @BindView(R.id.txtConfermationTarga)
    TextView tvTarga;
    @BindView(R.id.txtConfermationDateIn)
    TextView tvDateIn;
    @BindView(R.id.txtConfermationDateOut)
    TextView tvDateOut;
    @BindView(R.id.txtConfermsationImport)
    TextView tvImport;
    @BindView(R.id.dvConfermationDetails)
    View dvDetails;
    @BindView(R.id.txtConfermationTitleInstructions)
    TextView tvTitleInstructions;
    @BindView(R.id.txtConfermationDescInstructions)
    TextView tvDescInstructions;
    @BindView(R.id.dvConfirmationInstructions)
    View dvInstructions;
    @BindView(R.id.txtConfermationTitleQRcode)
    TextView tvTitleQRCode;
    @BindView(R.id.txtConfermationDescQrcode)
    TextView tvDescQRCode;
    @BindView(R.id.dvConfermationQRCode)
    View dvQRCode;
    @BindView(R.id.dvConfermationQRCode2)
    View dvQRCode2;
    @BindView(R.id.imgConfermationDownloadQRCode)
    ImageView imgDownloadQRCode;
    @BindView(R.id.txtConfermationDownloadQRCode)
    TextView tvDownloadQRCode;
    @BindView(R.id.imgConfermationQrcode)
    ImageView imgQRCode;
    @BindView(R.id.txtCionfermstionContactAssistence)
    TextView tvDescAssistence;
    @BindView(R.id.dvConfermationAssistence)
    View dvAssistence;
    @BindView(R.id.btnGotoMyParking)
    Button btnMyArea;
    @BindView(R.id.btnGotoHomepage)
    Button btnHomepage;

    /**
     * Set in onCreate by casting the host activity, so this fragment must be hosted by
     * MainActivity. It is used by actionBar, the date formatters, the button listeners and the
     * permission check.
     */
    MainActivity activity;

    String descriptionWeb;
    String airportCode;
    String vehicleType;
    String plateNumber;
    String firstname;
    String lastname;
    String email;
    /**
     * Expected to be one of the three TYPE_CONFIRMATION_ constants. For any other value,
     * onCreateView leaves the thanks, instructions, QR and assistance views as the layout defines
     * them, and only the details section is hidden.
     */
    int typeConfirmation;
    ParkingResrvationModel reservationModel;

    /**
     * Values matched against typeConfirmation throughout onCreateView to pick texts and visibility
     * per payment flow.
     */
    public static final int TYPE_CONFIRMATION_TELEPASS = 1;
    public static final int TYPE_CONFIRMATION_ONLINE = 2;
    public static final int TYPE_CONFIRMATION_INPARKING = 3;

    /**
     * Short form for flows without user details: plate, names and email are stored as empty
     * strings, not nulls. The airport code is stored under the key "airportType", which onCreate
     * reads back into airportCode.
     */
    public static ParkingConfirmationFragment newInstance(String descriptionWeb,
                                                          String airportCode,
                                                          String vehicleType,
                                                          int typeConfirmation,
                                                          ParkingResrvationModel reservationModel) {
        ParkingConfirmationFragment parkingConfirmationFragment = new ParkingConfirmationFragment();
        Bundle extras = new Bundle();
        extras.putString("descWeb", descriptionWeb);
        extras.putString("airportType", airportCode);
        extras.putString("vehicleType", vehicleType);
        extras.putString("plateNumber", "");
        extras.putString("firstname", "");
        extras.putString("lastname", "");
        extras.putString("email", "");
        extras.putInt("typeConfirmation", typeConfirmation);
        extras.putSerializable("parkingResrvationModel", reservationModel);
        parkingConfirmationFragment.setArguments(extras);
        return parkingConfirmationFragment;
    }

    /**
     * Full form carrying the plate and the user's name and email. These appear only in the details
     * section, which is shown just for TYPE_CONFIRMATION_ONLINE.
     */
    public static ParkingConfirmationFragment newInstance(String descriptionWeb,
                                                          String airportCode,
                                                          String vehicleType,
                                                          String plateNumber,
                                                          String firstname,
                                                          String lastname,
                                                          String email,
                                                          int typeConfirmation,
                                                          ParkingResrvationModel reservationModel) {
        ParkingConfirmationFragment parkingConfirmationFragment = new ParkingConfirmationFragment();
        Bundle extras = new Bundle();
        extras.putString("descWeb", descriptionWeb);
        extras.putString("airportType", airportCode);
        extras.putString("vehicleType", vehicleType);
        extras.putString("plateNumber", plateNumber);
        extras.putString("firstname", firstname);
        extras.putString("lastname", lastname);
        extras.putString("email", email);
        extras.putInt("typeConfirmation", typeConfirmation);
        extras.putSerializable("parkingResrvationModel", reservationModel);
        parkingConfirmationFragment.setArguments(extras);
        return parkingConfirmationFragment;
    }

    /**
     * getArguments must be non-null, which holds when the fragment comes from a newInstance
     * factory. The reservation model travels as a Serializable in the arguments.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called and can hide the drawer menu item.
        setHasOptionsMenu(true);
        activity = ((MainActivity) getActivity());

        descriptionWeb = getArguments().getString("descWeb");
        airportCode = getArguments().getString("airportType");
        vehicleType = getArguments().getString("vehicleType");
        plateNumber = getArguments().getString("plateNumber");
        firstname = getArguments().getString("firstname");
        lastname = getArguments().getString("lastname");
        email = getArguments().getString("email");
        typeConfirmation = getArguments().getInt("typeConfirmation");
        reservationModel = (ParkingResrvationModel) getArguments().getSerializable("parkingResrvationModel");

        //send screen tracking code
        TrackHelper.track().screen("/screen/"+ RsrcMngr.getStr("parking_title")).title("screen/"+ RsrcMngr.getStr("parking_title")).with(((ADRApp) activity.getApplication()).getTracker());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_parking_confirmation, container, false);
        // Binding must come before any access to the view fields below, including actionBar's
        // caller order; the returned unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // Set title
        actionBar();

        // starttime and endtime must match "dd-MM-yyyy HH:mm" (day-month-year, 24-hour time), or
        // the matching header shows "-".
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        Date date;
        // airportCode "FC" selects the fiumicino text and any other code selects ciampino;
        // vehicleType "AV" selects auto_p and any other selects moto_p. A null code or type throws
        // here.
        tvSubtitle.setText((airportCode.equals("FC") ? RsrcMngr.getStr("fiumicino") : RsrcMngr.getStr("ciampino")) + " - " + (this.vehicleType.equals("AV") ? RsrcMngr.getStr("auto_p") : RsrcMngr.getStr("moto_p")));

        try {
            // A parse failure in either block replaces both the date and the hour of that end with
            // "-", independently of the other block.
            date = formatter.parse(reservationModel.reservation.starttime);
            tvStartDate.setText(formatDate(date, "dd-MM-yyyy HH:mm"));
            tvStartHour.setText(Html.fromHtml(RsrcMngr.getStr("hour") + " <b>" + formatHour(date, "dd-MM-yyyy HH:mm") + "</b>"));
        } catch(ParseException e) {
            tvStartDate.setText("-");
            tvStartHour.setText("-");
        }

        try {
            date = formatter.parse(reservationModel.reservation.endtime);
            tvEndDate.setText(formatDate(date, "dd-MM-yyyy HH:mm"));
            tvEndHour.setText(Html.fromHtml(RsrcMngr.getStr("hour") + " <b>" + formatHour(date, "dd-MM-yyyy HH:mm") + "</b>"));
        } catch(ParseException e) {
            tvEndDate.setText("-");
            tvEndHour.setText("-");
        }

        // Only the thanks text varies by type here; an unknown type leaves the layout's text in
        // place.
        if(this.typeConfirmation == TYPE_CONFIRMATION_TELEPASS) {
            tvThanks.setText(Html.fromHtml(RsrcMngr.getStr("confermation_thanks_telepass")));
        } else if(this.typeConfirmation == TYPE_CONFIRMATION_ONLINE) {
            tvThanks.setText(Html.fromHtml(RsrcMngr.getStr("confermation_thanks_online")));
        } else if(this.typeConfirmation == TYPE_CONFIRMATION_INPARKING) {
            tvThanks.setText(Html.fromHtml(RsrcMngr.getStr("confermation_thanks_inparking")));
        }

        DecimalFormat priceFormat = new DecimalFormat("#0.00");
        // amountcalculated is a value in cents: for example 1250 / 100.0 = 12.5 becomes "12.50",
        // then "€ 12.50", and the dot is replaced to give "€ 12,50". The pattern has no grouping,
        // so the only dot is the decimal one.
        tvTotale.setText(("\u20ac " + priceFormat.format(new Double(reservationModel.reservation.amountcalculated / 100.0))).replace(".", ","));

        // Details such as name, email and plate are shown only for online reservations and are
        // hidden and blanked for the other types.
        showDetailsSection(this.typeConfirmation == TYPE_CONFIRMATION_ONLINE);

        // Texts are set for every type, but the instructions divider is visible only for online.
        // Telepass and in-parking share one title key.
        if(this.typeConfirmation == TYPE_CONFIRMATION_TELEPASS) {
            tvTitleInstructions.setText(Html.fromHtml(RsrcMngr.getStr("confirmation_title_instructions_inparking_telepass")));
            tvDescInstructions.setText(Html.fromHtml(RsrcMngr.getStr("confirmation_desc_instructions_telepass")));
            dvInstructions.setVisibility(View.GONE);
        } else if(this.typeConfirmation == TYPE_CONFIRMATION_ONLINE) {
            tvTitleInstructions.setText(Html.fromHtml(RsrcMngr.getStr("confirmation_title_instructions_online")));
            tvDescInstructions.setText(Html.fromHtml(RsrcMngr.getStr("confirmation_desc_instructions_online")));
            dvInstructions.setVisibility(View.VISIBLE);
        } else if(this.typeConfirmation == TYPE_CONFIRMATION_INPARKING) {
            tvTitleInstructions.setText(Html.fromHtml(RsrcMngr.getStr("confirmation_title_instructions_inparking_telepass")));
            tvDescInstructions.setText(Html.fromHtml(RsrcMngr.getStr("confirmation_desc_instructions_inparking")));
            dvInstructions.setVisibility(View.GONE);
        }

        // Order matters for in-parking: showQrCode(true) makes everything visible, then the title
        // and description are hidden again, leaving only the image and download controls. Telepass
        // hides the whole section, so its description text is never set.
        if(this.typeConfirmation == TYPE_CONFIRMATION_TELEPASS) {
            tvTitleQRCode.setText(Html.fromHtml(RsrcMngr.getStr("confirmation_title_qrcode_telepass")));
            showQrCode(false);
        } else if(this.typeConfirmation == TYPE_CONFIRMATION_ONLINE) {
            tvTitleQRCode.setText(Html.fromHtml(RsrcMngr.getStr("confirmation_title_qrcode_online")));
            tvDescQRCode.setText(Html.fromHtml(RsrcMngr.getStr("confirmation_desc_qrcode_online")));
            showQrCode(true);
        } else if(this.typeConfirmation == TYPE_CONFIRMATION_INPARKING) {
            tvTitleQRCode.setText(Html.fromHtml(RsrcMngr.getStr("confirmation_title_qrcode_inparking")));
            tvDescQRCode.setText(Html.fromHtml(RsrcMngr.getStr("confirmation_desc_qrcode_inparking")));
            showQrCode(true);
            tvTitleQRCode.setVisibility(View.GONE);
            tvDescQRCode.setVisibility(View.GONE);
        }

        // Telepass hides both the assistance text and its divider; the other two types show them
        // with their own text.
        if(this.typeConfirmation == TYPE_CONFIRMATION_TELEPASS) {
            tvDescAssistence.setText(Html.fromHtml(RsrcMngr.getStr("confirmation_desc_assistence_telepass")));
            tvDescAssistence.setVisibility(View.GONE);
            dvAssistence.setVisibility(View.GONE);
        } else if(this.typeConfirmation == TYPE_CONFIRMATION_ONLINE) {
            tvDescAssistence.setText(Html.fromHtml(RsrcMngr.getStr("confirmation_desc_assistence_online")));
            tvDescAssistence.setVisibility(View.VISIBLE);
            dvAssistence.setVisibility(View.VISIBLE);
        } else if(this.typeConfirmation == TYPE_CONFIRMATION_INPARKING) {
            tvDescAssistence.setText(Html.fromHtml(RsrcMngr.getStr("confirmation_desc_assistence_inparking")));
            tvDescAssistence.setVisibility(View.VISIBLE);
            dvAssistence.setVisibility(View.VISIBLE);
        }

        // Pops the entire back stack (null name plus INCLUSIVE), then shows CarParkingFragment
        // with argument 0 as the only back-stack entry.
        this.btnMyArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CarParkingFragment carParkingFragment = CarParkingFragment.newInstance(0);
                activity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                activity.getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, carParkingFragment).commit();
            }
        });

        // Starts a fresh MainActivity and finishes the current one, so back does not return to
        // this screen.
        this.btnHomepage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        });

        RsrcMngr.getInstance((AppCompatActivity)getActivity()).loadXMLViewResources((ViewGroup) view);

        return view;
    }

    /**
     * The null check covers a fragment whose view was never created. Unbinding nulls every view
     * field, so no listener may touch them after this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * The activity's menu must contain action_menu_drawer; findItem would return null otherwise
     * and the next line would throw.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        //Hide drawer menu item
        MenuItem menuItem = menu.findItem(R.id.action_menu_drawer);
        menuItem.setVisible(false);
    }

    /**
     * Writes directly to MainActivity's public toolbar views. It needs activity, which is set in
     * onCreate, so it is safe from onCreateView and onResume. It sets the title and hides the
     * flight code views and the toolbar icon.
     */
    @Override
    public void actionBar() {
        activity.fragmentTitleTxt.setText(RsrcMngr.getStr("title_confirm_reservation"));
        activity.fragmentTitleTxt.setVisibility(View.VISIBLE);
        activity.flightTxtCode.setVisibility(View.GONE);
        activity.flightTxtCodeShared.setVisibility(View.GONE);
        activity.toolbarIcon.setVisibility(View.GONE);

        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity,R.color.colorPrimaryBlueDark)));
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // setStatusBarColor and the system-bar drawing flag exist only from API 21, so older
        // devices keep their status bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark));
        }
    }

    /**
     * Reapplies the toolbar title and colors each time the fragment becomes active again, for
     * example when returning to it.
     */
    @Override
    public void onResume() {
        // Set title
        actionBar();
        super.onResume();
    }

    /**
     * Request code 123 comes from CheckExternalWritePermission. On a grant, the QR code is shared
     * right away, so the user does not have to tap again; a denial or an empty result does
     * nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE:
                //if permission granted
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    this.sendQrCode();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Formats the date to a string with the given pattern, and DateUtils reads it back with that
     * same pattern. The result is rendered as "EE, dd MMMM " (weekday, day, month name, trailing
     * space) in LanguageUtils' temporary language.
     */
    private String formatDate(Date date, String format) {
        return DateUtils.formatDate(new SimpleDateFormat(format).format(date), "EE, dd MMMM ", format, new LanguageUtils(activity).getTempLanguage());
    }

    /**
     * Same round trip as formatDate but outputs "HH.mm", so a 14:30 time becomes "14.30".
     */
    private String formatHour(Date date, String format) {
        return DateUtils.formatDate(new SimpleDateFormat(format).format(date), "HH.mm", format, new LanguageUtils(activity).getTempLanguage());
    }

    /**
     * true shows and fills all details rows and the divider; false hides them and clears their
     * texts. Name, email and plate come from the arguments, the rest from the reservation. With
     * the short newInstance these are empty, so the name line shows only the label and a bold
     * space.
     */
    private void showDetailsSection(boolean value) {
        if(value) {
            this.tvTitleDetail.setVisibility(View.VISIBLE);
            this.tvName.setVisibility(View.VISIBLE);
            this.tvEmail.setVisibility(View.VISIBLE);
            this.tvReservationDate.setVisibility(View.VISIBLE);
            this.tvParking.setVisibility(View.VISIBLE);
            this.tvReservationid.setVisibility(View.VISIBLE);
            this.tvTarga.setVisibility(View.VISIBLE);
            this.tvDateIn.setVisibility(View.VISIBLE);
            this.tvDateOut.setVisibility(View.VISIBLE);
            this.tvImport.setVisibility(View.VISIBLE);
            this.dvDetails.setVisibility(View.VISIBLE);
            this.tvName.setText(Html.fromHtml(RsrcMngr.getStr("Name") + " <b>" + this.firstname + " " + this.lastname + "</b>"));
            this.tvEmail.setText(Html.fromHtml(RsrcMngr.getStr("email_details_text") + ": <b> " + this.email + " </b>"));
            this.tvReservationDate.setText(Html.fromHtml(RsrcMngr.getStr("reservation_date") + ": <b>" + reservationModel.reservation.reservtime + "</b>"));
            this.tvParking.setText(Html.fromHtml(RsrcMngr.getStr("parking") + ": <b>" + reservationModel.reservation.descriptionweb + "</b>"));
            this.tvReservationid.setText(Html.fromHtml(RsrcMngr.getStr("reservation_number") + ": <b>" +  reservationModel.reservation.reservationid + "</b>"));
            this.tvTarga.setText(Html.fromHtml(RsrcMngr.getStr("plate_n") + ": <b>" +  this.plateNumber + "</b>"));
            // Unlike the header, in and out times here are the reservation's raw strings, shown
            // unparsed.
            this.tvDateIn.setText(Html.fromHtml(RsrcMngr.getStr("reservation_datein") + ": <b>" +  reservationModel.reservation.starttime + "</b>"));
            this.tvDateOut.setText(Html.fromHtml(RsrcMngr.getStr("reservation_dateout") + ": <b>" +  reservationModel.reservation.endtime + "</b>"));
            // Same cents-to-euro formatting as the total: for example 1250 gives "€ 12,50".
            this.tvImport.setText(Html.fromHtml(RsrcMngr.getStr("reservation_import") + ": <b>" + ("\u20ac " + new DecimalFormat("#0.00").format(new Double(reservationModel.reservation.amountcalculated / 100.0))).replace(".", ",") + "</b>"));
        } else {
            this.tvTitleDetail.setVisibility(View.GONE);
            this.tvName.setVisibility(View.GONE);
            this.tvEmail.setVisibility(View.GONE);
            this.tvReservationDate.setVisibility(View.GONE);
            this.tvParking.setVisibility(View.GONE);
            this.tvReservationid.setVisibility(View.GONE);
            this.tvTarga.setVisibility(View.GONE);
            this.tvDateIn.setVisibility(View.GONE);
            this.tvDateOut.setVisibility(View.GONE);
            this.tvImport.setVisibility(View.GONE);
            this.dvDetails.setVisibility(View.GONE);
            this.tvName.setText("");
            this.tvEmail.setText("");
            this.tvReservationDate.setText("");
            this.tvParking.setText("");
            this.tvReservationid.setText("");
            this.tvTarga.setText("");
            this.tvDateIn.setText("");
            this.tvDateOut.setText("");
            this.tvImport.setText("");
        }
    }

    /**
     * Toggles all seven QR-related views together. Only when true does it decode the image and
     * enable the download link, which requires a non-null qrcodeimage.
     */
    private void showQrCode(boolean value) {
        this.tvTitleQRCode.setVisibility(value ? View.VISIBLE : View.GONE);
        this.tvDescQRCode.setVisibility(value ? View.VISIBLE : View.GONE);
        this.dvQRCode.setVisibility(value ? View.VISIBLE : View.GONE);
        this.dvQRCode2.setVisibility(value ? View.VISIBLE : View.GONE);
        this.imgDownloadQRCode.setVisibility(value ? View.VISIBLE : View.GONE);
        this.tvDownloadQRCode.setVisibility(value ? View.VISIBLE : View.GONE);
        this.imgQRCode.setVisibility(value ? View.VISIBLE : View.GONE);

        if(value) {
            // Strips the PNG data-URI prefix before Base64 decoding. If the bytes are not a
            // decodable image, decodeByteArray returns null and the image view is cleared.
            byte[] decodedString = Base64.decode(reservationModel.reservation.qrcodeimage.replace("data:image/png;base64,", ""), Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            this.imgQRCode.setImageBitmap(decodedByte);
            this.tvDownloadQRCode.setText(Html.fromHtml(RsrcMngr.getStr("download_qrcode")));
            this.tvDownloadQRCode.setClickable(true);
            this.tvDownloadQRCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shares at once only if permission is already held; otherwise the request is
                    // made and onRequestPermissionsResult shares after a grant.
                    if(CheckExternalWritePermission()) {
                        sendQrCode();
                    }
                }
            });
        }
    }

    /**
     * Request code sent with the storage permission request and matched in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 123;

    /**
     * Returns true when WRITE_EXTERNAL_STORAGE is already granted. Otherwise it requests the
     * permission in either rationale branch and returns false, leaving the result to
     * onRequestPermissionsResult.
     */
    private boolean CheckExternalWritePermission() {
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Decodes the QR image again from the reservation string and inserts it into the media store
     * titled "title". insertImage returns the new content URI as a string, or null if the insert
     * fails. That URI is then sent as a PNG stream through a share chooser titled by share_qrcode.
     */
    private void sendQrCode() {
        byte[] decodedString = Base64.decode(reservationModel.reservation.qrcodeimage.replace("data:image/png;base64,", ""), Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        String qrCodeImagePath = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), decodedByte, "title", null);
        Uri uri = Uri.parse(qrCodeImagePath);

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        // Lets the app chosen in the share chooser read the media store URI.
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sendIntent.setType("image/png");
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.share_qrcode)));
    }
}
