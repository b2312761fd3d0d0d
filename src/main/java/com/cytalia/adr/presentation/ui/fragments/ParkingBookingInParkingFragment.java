/*
 * Shows the confirmation screen for a parking reservation paid at the car park, collecting name,
 * surname, email, plate and phone before sending the booking. newInstance stores three
 * serializable models as arguments, and onCreate reads them back under the same keys. onCreateView
 * binds the views, injects SharedPreferences and Retrofit, and prefills the fields from the user
 * profile JSON saved in preferences. Tapping reserve validates the fields, copies them into
 * parkingModel and builds a ParkingReservationPresenterImpl with this fragment as its callback.
 * Results come back through updateView or showConnectionError, and both hide the progress bar and
 * re-enable the reserve button.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.domain.models.GetLiferayUserModel;
import com.cytalia.adr.domain.models.ParkingListModel;
import com.cytalia.adr.domain.models.ParkingResrvationModel;
import com.cytalia.adr.domain.models.ParkingSearchModel;
import com.cytalia.adr.domain.models.sendmodels.ParkingModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.impl.ParkingReservationPresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.utils.DialogUtils;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;

/**
 * As ActionBar it sets up the host's toolbar, as PresenterCallBack it receives request outcomes,
 * and as OnClickListener it handles only the reserve button; the update buttons get their own
 * anonymous listeners.
 */
public class ParkingBookingInParkingFragment extends Fragment implements ActionBar, MainPresenter.PresenterCallBack,View.OnClickListener {

    private static final String TAG = ParkingBookingInParkingFragment.class.getCanonicalName();
    /**
     * Set in onCreate by casting the host. A host that is not a MainActivity fails with
     * ClassCastException there.
     */
    private MainActivity activity;
    private Unbinder unbinder;
    /**
     * These fields are filled by the generated ViewBinder, which assigns them directly, so they
     * cannot be private. They are null before onCreateView binds the layout.
     */
    @BindView(R.id.parking_booking_inparking_name)
    EditText edFirstname;
    @BindView(R.id.parking_booking_inparking_last_name)
    EditText edLastName;
    @BindView(R.id.parking_booking_inparking_email)
    EditText edEmail;
    @BindView(R.id.parking_booking_inparking_targa)
    EditText edTarga;
    @BindView(R.id.parking_booking_inparking_telefono)
    EditText edTelefono;
    @BindView(R.id.btnUpdateInParkingFirstName)
    Button btnUpdateFirstname;
    @BindView(R.id.btnUpdateInParkingLastName)
    Button btnUpdateLastname;
    @BindView(R.id.btnUpdateInParkingEmail)
    Button btnUpdateEmail;
    @BindView(R.id.btnUpdateInParkingTarga)
    Button btnUpdateTarga;
    @BindView(R.id.btnUpdateInParkingTelefono)
    Button btnUpdateTelefono;
    @BindView(R.id.txtInParkingTitleRow1)
    TextView tvRow1;
    @BindView(R.id.error_inparking_text)
    TextView errorText;
    @BindView(R.id.error_inparking_name_text)
    TextView txtErrorName;
    @BindView(R.id.error_inparking_lastname_text)
    TextView txtErrorLastName;
    @BindView(R.id.error_inparking_email_text)
    TextView txtErrorEmail;
    @BindView(R.id.error_inparking_targa_text)
    TextView txtErrorTarga;
    @BindView(R.id.error_inparking_telefono_text)
    TextView txtErrorPhone;
    @BindView(R.id.pbInParking)
    ProgressBar pbInParking;
    @BindView(R.id.btnReserveInParking)
    Button btnReserveInParking;

    /**
     * Both are null until the API component injects them in onCreateView, so nothing may use them
     * before that call.
     */
    @Inject
    SharedPreferences pref;
    @Inject
    Retrofit retrofit;
    /**
     * Parsed from the "user_profile" preference. When it is null, the form starts empty and
     * editable instead of prefilled and locked.
     */
    GetLiferayUserModel liferayUserModel;
    MainPresenter mainPresenter;
    /**
     * The three models come from the arguments; parkingModel also receives the form values just
     * before the reservation is sent.
     */
    ParkingModel parkingModel;
    ParkingListModel.Parking parkingDetails;
    ParkingSearchModel parkingSearchModel;

    /**
     * The argument keys used here must match the ones read in onCreate. Each model must be
     * Serializable to fit in the Bundle.
     */
    public static ParkingBookingInParkingFragment newInstance(ParkingModel parkingModel, ParkingListModel.Parking park, ParkingSearchModel parkingSearchModel) {
        ParkingBookingInParkingFragment parkingBookingInParkingFragment = new ParkingBookingInParkingFragment();
        Bundle args = new Bundle();
        args.putSerializable("parkingModel", parkingModel);
        args.putSerializable("parkingDetails", park);
        args.putSerializable("parkingSearchModel", parkingSearchModel);

        parkingBookingInParkingFragment.setArguments(args);

        return parkingBookingInParkingFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        activity = (MainActivity) getActivity();
        // getArguments is non-null only when the fragment was built with newInstance or given
        // arguments some other way.
        parkingModel = (ParkingModel) getArguments().getSerializable("parkingModel");
        parkingDetails = (ParkingListModel.Parking) getArguments().getSerializable("parkingDetails");
        parkingSearchModel = (ParkingSearchModel) getArguments().getSerializable("parkingSearchModel");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_parking_payment_inparking, container, false);
        ButterKnife.bind(this, view);

        unbinder = ButterKnife.bind(this, view);
        // actionBar runs here, and again in onResume, because it writes into views owned by the
        // host activity.
        actionBar();
        ((ADRApp) (activity.getApplication())).getApiComponent().inject(this);
        Gson gson = new Gson();
        // Gson maps the stored JSON onto the model's fields by name. The default is used only when
        // the key is missing.
        liferayUserModel = gson.fromJson(pref.getString("user_profile", " "), GetLiferayUserModel.class);
        // The progress bar starts hidden. Its visibility later doubles as the "request pending"
        // flag checked by showPopupChangeData.
        pbInParking.setVisibility(View.GONE);
        edFirstname.setEnabled(false);
        edLastName.setEnabled(false);
        edEmail.setEnabled(false);
        edTarga.setEnabled(false);
        edTelefono.setEnabled(false);
        // Each update button opens an edit dialog for its field. This is how a user changes a
        // value even while its EditText is disabled.
        btnUpdateFirstname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupChangeData(edFirstname, RsrcMngr.getStr("firstName"));
            }
        });
        btnUpdateLastname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupChangeData(edLastName, RsrcMngr.getStr("lastName"));
            }
        });
        btnUpdateEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupChangeData(edEmail, RsrcMngr.getStr("email"));
            }
        });
        btnUpdateTarga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupChangeData(edTarga, RsrcMngr.getStr("targa"));
            }
        });
        btnUpdateTelefono.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupChangeData(edTelefono, RsrcMngr.getStr("profile_phone"));
            }
        });

        // With a profile, the fields are filled and locked, so edits go only through the dialogs.
        // Without one, all five start blank and are typed directly.
        if (liferayUserModel != null) {
            edFirstname.setText(liferayUserModel.firstName);
            edFirstname.setEnabled(false);
            edLastName.setText(liferayUserModel.lastName);
            edLastName.setEnabled(false);
            edEmail.setText(liferayUserModel.emailAddress);
            edEmail.setEnabled(false);
            edTarga.setText(liferayUserModel.licenseplate);
            edTarga.setEnabled(false);
            edTelefono.setText(liferayUserModel.phone);
            edTelefono.setEnabled(false);
            // The title template's {firstname} and {type_pay} placeholders are substituted, and
            // the result is parsed as HTML so any markup in the template renders. For example,
            // firstName "Ann" turns "{firstname}" into "Ann".
            tvRow1.setText(Html.fromHtml(RsrcMngr.getStr("text_confirm_reservation").replace("{firstname}", liferayUserModel.firstName)
                    .replace("{type_pay}", RsrcMngr.getStr("inparking_payment"))));
        } else {
            edFirstname.setText("");
            edFirstname.setEnabled(true);
            edLastName.setText("");
            edLastName.setEnabled(true);
            edEmail.setText("");
            edEmail.setEnabled(true);
            edTarga.setText("");
            edTarga.setEnabled(true);
            edTelefono.setText("");
            edTelefono.setEnabled(true);
            // With no profile, {firstname} is replaced by an empty string instead of being left in
            // the text.
            tvRow1.setText(Html.fromHtml(RsrcMngr.getStr("text_confirm_reservation").replace("{firstname}", "")
                    .replace("{type_pay}", RsrcMngr.getStr("inparking_payment"))));
        }
        btnReserveInParking.setEnabled(true);
        btnReserveInParking.setOnClickListener(this);
        // The inflated view tree is passed to RsrcMngr after all texts and listeners are set, and
        // only then is it returned as the fragment's view.
        RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources((ViewGroup) view);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Hides the drawer entry while this screen is shown. actionBar shows the up arrow in its
        // place.
        MenuItem menuDrawer = menu.findItem(R.id.action_menu_drawer);
        menuDrawer.setVisible(false);
    }

    @Override
    public void actionBar() {
        // Writes straight into the host's shared toolbar views, setting this screen's title and
        // hiding the flight code texts and toolbar icon.
        activity.fragmentTitleTxt.setText(RsrcMngr.getStr("title_confirm_reservation"));
        activity.fragmentTitleTxt.setVisibility(View.VISIBLE);
        activity.flightTxtCode.setVisibility(View.GONE);
        activity.flightTxtCodeShared.setVisibility(View.GONE);
        activity.toolbarIcon.setVisibility(View.GONE);
        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity,
                R.color.colorPrimaryBlueDark)));
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // setStatusBarColor exists only from API 21. It also needs
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set first to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark));
        }
    }


    @Override
    public void onResume() {
        // Reapplied each time the fragment returns to the foreground, so the title and colors come
        // back after another screen has changed the shared toolbar.
        actionBar();
        super.onResume();
    }

    @Override
    public void showConnectionError(Throwable t) {
        // Undoes the pending state set in onClick so the user can try again.
        pbInParking.setVisibility(View.GONE);
        btnReserveInParking.setEnabled(true);
        // An HTTP 401 clears the whole back stack and shows an authentication alert. Any other
        // failure shows a dismissable "server could not be reached" dialog and keeps the user on
        // this screen.
        if (t instanceof HttpException && ((HttpException) t).code() == 401) {
            activity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            DialogUtils.alert(activity, RsrcMngr.getStr("auth_error"));
        } else {
            new AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                    .setTitle(RsrcMngr.getStr("error"))
                    .setMessage(RsrcMngr.getStr("server_could_not_be_reached"))
                    .setPositiveButton(RsrcMngr.getStr("ok"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })

                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();

        }
    }

    @Override
    public void updateView(Object response) {
        // This runs for every response, so the pending state is cleared even when the response is
        // not a reservation.
        pbInParking.setVisibility(View.GONE);
        btnReserveInParking.setEnabled(true);
        // Responses of any other type are ignored once the progress bar is hidden.
        if (response instanceof ParkingResrvationModel) {
            ParkingResrvationModel reservationModel = (ParkingResrvationModel) response;
            // An empty errormessages array means success. Any message at all is treated as a
            // failure, even when a reservation object is present.
            if (reservationModel.error.errormessages.length == 0) {
                // The confirmation gets the car park's web description, the search's airport,
                // vehicle type and plate, three empty strings, the in-parking confirmation type
                // and the reservation.
                ParkingConfirmationFragment parkingConfirmationFragment = ParkingConfirmationFragment.newInstance(parkingDetails.descriptionweb
                        , parkingSearchModel.airportCode, parkingSearchModel.vehicleType, parkingSearchModel.licenseplate, "",
                        "", "", ParkingConfirmationFragment.TYPE_CONFIRMATION_INPARKING, reservationModel);
                FragmentManager fragmentManager = getFragmentManager();
                // The whole back stack is cleared and this fragment removed, so Back from the
                // confirmation cannot return to this form. The confirmation then replaces the
                // container and is added to the back stack.
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                fragmentManager.beginTransaction().remove(this).commit();
                fragmentManager.popBackStack();
                activity.getSupportFragmentManager().beginTransaction()
                        .addToBackStack(null).replace(R.id.fragment_container, parkingConfirmationFragment).commit();
            } else {
                // Each message is stripped of HTML, then appended on a new line. For example,
                // starting empty with messages "A" and "<b>B</b>" gives "A\nB".
                for (String errormessage : reservationModel.error.errormessages) {
                    errormessage = Html.fromHtml(errormessage).toString();
                    if (errorText.getText().toString().isEmpty()) {
                        errorText.setText(errormessage);
                    } else {
                        errorText.setText(errorText.getText().toString() + "\n" + errormessage);
                    }
                }
                // The combined text is shown in an alert dialog. errorText itself stays hidden,
                // because onClick set it to GONE.
                DialogUtils.alert(activity, errorText.getText().toString());
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnReserveInParking) {
            // If validation fails, nothing is sent, the button stays enabled and the per-field
            // error texts from isValid stay visible.
            if (isValid()) {
                // Disabling the button and showing the progress bar blocks a second submission and
                // the edit dialogs until a callback restores them.
                btnReserveInParking.setEnabled(false);
                pbInParking.setVisibility(View.VISIBLE);
                // The old messages are cleared so that updateView appends server errors only for
                // this attempt.
                errorText.setText("");
                txtErrorName.setText("");
                txtErrorLastName.setText("");
                txtErrorEmail.setText("");
                txtErrorTarga.setText("");
                txtErrorPhone.setText("");
                errorText.setVisibility(View.GONE);
                // Copies the current form values into the parkingModel taken from the arguments,
                // overwriting whatever it held before.
                parkingModel.firstname = edFirstname.getText().toString();
                parkingModel.surname = edLastName.getText().toString();
                parkingModel.email = edEmail.getText().toString();
                parkingModel.licenceplate = edTarga.getText().toString();
                parkingModel.phone = edTelefono.getText().toString();
                // The presenter receives Retrofit, the filled model and this fragment as the
                // callback for updateView and showConnectionError.
                mainPresenter = new ParkingReservationPresenterImpl(retrofit, parkingModel, this);
            }
        }
    }

    @Override
    public void showLoading(boolean loading) {

    }

    /**
     * Checks every field without stopping at the first failure, so all errors are shown at once.
     * Each error text is shown with a message when its check fails and cleared and hidden
     * otherwise.
     */
    private boolean isValid() {
        boolean isValid = true;
        if (edFirstname.getText().toString().isEmpty()) {
            txtErrorName.setText(RsrcMngr.getStr("required_name_error"));
            txtErrorName.setVisibility(View.VISIBLE);
            isValid = false;
        } else {
            txtErrorName.setText("");
            txtErrorName.setVisibility(View.GONE);
        }
        if (edLastName.getText().toString().isEmpty()) {
            txtErrorLastName.setText(RsrcMngr.getStr("required_surname_error"));
            txtErrorLastName.setVisibility(View.VISIBLE);
            isValid = false;
        } else {
            txtErrorLastName.setText("");
            txtErrorLastName.setVisibility(View.GONE);
        }
        if (edEmail.getText().toString().isEmpty()) {
            txtErrorEmail.setText(RsrcMngr.getStr("required_email_error"));
            txtErrorEmail.setVisibility(View.VISIBLE);
            isValid = false;
        } else if (!isValidEmail(edEmail.getText().toString())) {
            txtErrorEmail.setText(RsrcMngr.getStr("login_email_error"));
            txtErrorEmail.setVisibility(View.VISIBLE);
            isValid = false;
        } else {
            txtErrorEmail.setText("");
            txtErrorEmail.setVisibility(View.GONE);
        }
        if(edTelefono.getText().toString().isEmpty()){
            // The phone message comes from the app's Android string resources, while the other
            // messages are looked up through RsrcMngr.
            txtErrorPhone.setText(getString(R.string.Parking_Validation_Required_Phone));
            txtErrorPhone.setVisibility(View.VISIBLE);
            isValid = false;
        }else {
            txtErrorPhone.setText("");
            txtErrorPhone.setVisibility(View.GONE);
        }
        return isValid;
    }

    private boolean isValidEmail(final CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Does nothing while a reservation request is pending, which is signalled by the visible
     * progress bar. Otherwise it opens a dialog prefilled with the field's current text.
     */
    private void showPopupChangeData(final EditText txtToChange, String title) {
        if (pbInParking.getVisibility() != View.VISIBLE) {
            final EditText edtNewData = new EditText(activity);
            edtNewData.setText(txtToChange.getText());
            AlertDialog.Builder editAlertDialogBuilder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
            // The dialog cannot be dismissed by Back or an outside tap, so it closes only through
            // Cancel, which leaves the field unchanged, or OK.
            editAlertDialogBuilder.setCancelable(false);
            editAlertDialogBuilder.setTitle(title);
            editAlertDialogBuilder.setView(edtNewData);
            editAlertDialogBuilder.setMessage("");
            editAlertDialogBuilder.setNegativeButton(RsrcMngr.getStr("cancel"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    //if press cancel quit
                }
            });
            editAlertDialogBuilder.setPositiveButton(RsrcMngr.getStr("ok"),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // OK copies the dialog's text into the target field, even a disabled
                            // one. The new value is checked only when reserve is tapped.
                            txtToChange.setText(edtNewData.getText());
                        }
                    }).show();
        }
    }

    private void simulateReservation() {
        final ParkingResrvationModel parkingResrvationModel = new ParkingResrvationModel();
        parkingResrvationModel.reservation = new ParkingResrvationModel.Reservation();
        parkingResrvationModel.reservation.reservationid = 1791185;
        parkingResrvationModel.reservation.qrcode = 744164;
        parkingResrvationModel.reservation.qrcodeimage = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAALQAAAC0AQAAAAAVtjufAAAA1klEQVR42u3XuxXDIAwFULliDDYFs6lHSEkF0YcEF9Q8FVA51yl0pGc5ob48Hzp+fLM/xCc8ufcmV5TRLsJeKYXxEeuJWNgj37WCHbheePKi3fPgNsdL6lzMd79bzrlpaZX/7W5HMC/2A8Cb5vyq8abYXnWCnCdoodLvhLknQd5vHSJJkfGVK5RLx8osFe9SoZaqoyS0/3MufWtzL6Hc9sBoWnLguic1XfwASrTAbu9ZnmYZq9uF83u/a9r9eNFbcM+/DSALs0a4W87lyE+1jvbzv+Y42r9y2GctpYlYawAAAABJRU5ErkJggg==";
        parkingResrvationModel.reservation.reservtime = "03-07-2018 23:08";
        parkingResrvationModel.reservation.starttime = "04-07-2018 01:15";
        parkingResrvationModel.reservation.endtime = "04-07-2018 09:15";
        parkingResrvationModel.reservation.descriptionweb = "TERMINAL B-C-D";
        parkingResrvationModel.reservation.description = "Il parcheggio più comodo dell’aeroporto.";
        parkingResrvationModel.reservation.airport = "FC";
        parkingResrvationModel.reservation.amountpaid = 0;
        parkingResrvationModel.reservation.amountcalculated = 2900;
        parkingResrvationModel.reservation.paymode = "3";

        final Handler handler = new Handler();
        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ParkingConfirmationFragment parkingConfirmationFragment = ParkingConfirmationFragment.newInstance(parkingDetails.descriptionweb
                                , parkingSearchModel.airportCode, parkingSearchModel.vehicleType, ParkingConfirmationFragment.TYPE_CONFIRMATION_INPARKING, parkingResrvationModel);
                        FragmentManager fragmentManager = getFragmentManager();
                        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        fragmentManager.beginTransaction().remove(ParkingBookingInParkingFragment.this).commit();
                        fragmentManager.popBackStack();
                        activity.getSupportFragmentManager().beginTransaction()
                                .addToBackStack(null).add(R.id.fragment_container, parkingConfirmationFragment).commit();
                    }
                });
            }
        };
        timer.schedule(timerTask, 4000);
    }

}
