/*
 * Shows the Telepass booking form for a chosen parking offer, pre-fills it from the stored user
 * profile and the search data, and submits the reservation. The offer and the search arrive as
 * fragment arguments and are read in onCreate. onCreateView then binds the views, injects Retrofit
 * and SharedPreferences, and fills the read-only fields. The confirm button validates the form,
 * copies it into a ParkingModel and hands it to a ParkingReservationPresenterImpl, with this
 * fragment as the callback. updateView or showConnectionError then either replaces the screen with
 * a ParkingConfirmationFragment or shows errors and re-enables the button.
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
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.piwik.sdk.TrackHelper;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;

/**
 * Acts as the confirm button's click listener and as the presenter callback. Reservation results
 * therefore return to the same instance that holds the form.
 */
public class ParkingBookingTelepassFragment extends Fragment implements ActionBar, View.OnClickListener, MainPresenter.PresenterCallBack {


    /**
     * The form fields are filled in code and disabled in onCreateView. The user changes them only
     * through the dialog opened by the matching update button.
     */
    @BindView(R.id.parking_booking_telepass_name)
    EditText editName;


    @BindView(R.id.parking_booking_telepass_last_name)
    EditText editLastName;

    @BindView(R.id.parking_booking_confirmation_button)
    Button btnConfirmation;


    @BindView(R.id.parking_booking_telepass_email)
    EditText editEmail;

    @BindView(R.id.parking_booking_telepass_telepass_code)
    EditText editTelepassCode;

    /**
     * isValid does not check this field, so it may be empty when the reservation is sent.
     */
    @BindView(R.id.parking_booking_telepass_telepass_premium)
    EditText editPremium;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.error_text)
    TextView errorTxt;

    @BindView(R.id.error_name_text)
    TextView errorNameTxt;

    @BindView(R.id.error_surname_text)
    TextView errorSurnameTxt;

    @BindView(R.id.error_email_text)
    TextView errorEmailTxt;

    @BindView(R.id.error_telepassCode_text)
    TextView errorTelepassCodeTxt;

    @BindView(R.id.premium_text)
    TextView premiumText;

    @BindView(R.id.btnUpdateTelepassFirstName)
    Button btnUpdateFirstName;

    @BindView(R.id.btnUpdateTelepassLastName)
    Button btnUpdateLastname;

    @BindView(R.id.btnUpdateTelepassEmail)
    Button btnUpdateEmail;

    @BindView(R.id.btnUpdateTelepassCode)
    Button btnUpdateCode;

    @BindView(R.id.btnUpdateTelepassPremium)
    Button btnUpdatePremium;

    @BindView(R.id.txtTelepassTitleRow1)
    TextView tvRow1;

    @BindView(R.id.parking_booking_inparking_telefono)
    EditText edTelefono;

    @BindView(R.id.btnUpdateInParkingTelefono)
    Button btnUpdateTelefono;

    @BindView(R.id.error_inparking_telefono_text)
    TextView txtErrorPhone;


    private static final String TAG = ParkingResrvationPaymentFragment.class.getName();
    /**
     * Created once in onCreate and overwritten field by field in fillParkingModel, so every
     * confirmation reuses the same object.
     */
    ParkingModel parkingModel;

    /**
     * Injected in onCreateView rather than onCreate, so it is null until the view has been
     * created.
     */
    @Inject
    Retrofit retrofit;

    @Inject
    SharedPreferences pref;

    /**
     * Read back from the arguments in onCreate. Later code dereferences both without null checks,
     * so newInstance must receive non-null values.
     */
    public ParkingSearchModel parkingSearchModel;
    public ParkingListModel.Parking parking;

    MainActivity activity;
    MainPresenter mainPresenter;
    /**
     * Parsed from the "user_profile" preference in onCreateView. It is null when parsing yields no
     * object, and then the name, email and phone fields stay empty.
     */
    GetLiferayUserModel liferayUserModel;

    /**
     * Stores both objects as Serializable arguments, so the framework can restore them when it
     * recreates the fragment. These keys must match the ones read in onCreate.
     */
    public static ParkingBookingTelepassFragment newInstance(ParkingListModel.Parking parking, ParkingSearchModel parkingSearchModel) {

        ParkingBookingTelepassFragment fragment = new ParkingBookingTelepassFragment();


        Bundle args = new Bundle();
        args.putSerializable("parking", parking);
        args.putSerializable("parkingSearchModel", parkingSearchModel);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called, and the drawer item would stay visible.
        setHasOptionsMenu(true);
        // The cast requires the host to be MainActivity. actionBar and the result handling use its
        // toolbar views and its fragment manager.
        activity = (MainActivity) getActivity();
        parking = (ParkingListModel.Parking) getArguments().getSerializable("parking");
        parkingSearchModel = (ParkingSearchModel) getArguments().getSerializable("parkingSearchModel");
        parkingModel = new ParkingModel();


        /*Analytics tracking*/
        TrackHelper.track()
                .screen("/screen/" + RsrcMngr.getStr("parking_title"))
                .title("screen/" + RsrcMngr.getStr("parking_title"))
                .with(((ADRApp) activity.getApplication()).getTracker());

    }

    /**
     * Order matters here. The views must be bound before any of them is touched, and injection
     * must happen before pref is read for the profile.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_parking_booking_telepass, container, false);
        ButterKnife.bind(this, view);
        ((ADRApp) activity.getApplication()).getApiComponent().inject(this);

        liferayUserModel = new Gson().fromJson(pref.getString("user_profile", " "), GetLiferayUserModel.class);
        actionBar();


        // Every input starts disabled, so the update dialogs are the only way to edit the form.
        editName.setEnabled(false);
        editLastName.setEnabled(false);
        editEmail.setEnabled(false);
        editTelepassCode.setEnabled(false);
        editPremium.setEnabled(false);
        edTelefono.setEnabled(false);
        if (liferayUserModel != null) {
            editName.setText(liferayUserModel.firstName);
            editLastName.setText(liferayUserModel.lastName);
            editEmail.setText(liferayUserModel.emailAddress);
            edTelefono.setText(liferayUserModel.phone);
            edTelefono.setEnabled(false);
            tvRow1.setText(Html.fromHtml(RsrcMngr.getStr("text_confirm_reservation").replace("{firstname}", liferayUserModel.firstName).replace("{type_pay}", RsrcMngr.getStr("telepass_payment"))));
        }

        btnConfirmation.setOnClickListener(this);


        // Each update button opens the same edit dialog for its own field, with a localized title.
        // The six listeners differ only in the target field and the title key.
        btnUpdateFirstName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupChangeData(editName, RsrcMngr.getStr("firstName"));
            }
        });


        btnUpdateLastname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupChangeData(editLastName, RsrcMngr.getStr("lastName"));
            }
        });

        btnUpdateEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupChangeData(editEmail, RsrcMngr.getStr("email"));
            }
        });

        btnUpdateCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupChangeData(editTelepassCode, RsrcMngr.getStr("telepass_n"));
            }
        });

        btnUpdatePremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupChangeData(editPremium, RsrcMngr.getStr("premium"));
            }
        });

        btnUpdateTelefono.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupChangeData(edTelefono, RsrcMngr.getStr("profile_phone"));
            }
        });

        // The Telepass code and premium come from the search model, not the profile. They are
        // copied only when non-empty, so a missing code leaves the field blank and isValid flags
        // it.
        if (parkingSearchModel.telepassPremium != null && !parkingSearchModel.telepassPremium.isEmpty())
            editPremium.setText(parkingSearchModel.telepassPremium);
        if (parkingSearchModel.telepassCode != null && !parkingSearchModel.telepassCode.isEmpty())
            editTelepassCode.setText(parkingSearchModel.telepassCode);


        RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources((ViewGroup) view);
        return view;
    }

    /**
     * Hides the drawer menu entry while this screen is shown.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.findItem(R.id.action_menu_drawer).setVisible(false);

    }

    @Override
    public void showLoading(boolean isLoading) {

    }

    /**
     * Undoes the loading state set in onClick so the user can confirm again. It then chooses the
     * message based on the type of error.
     */
    @Override
    public void showConnectionError(Throwable exception) {
        Log.d(TAG, exception.toString());
        progressBar.setVisibility(View.GONE);
        btnConfirmation.setEnabled(true);

        // Only an HTTP 401 response takes this branch. Every other failure, including exceptions
        // that are not HttpException, gets the generic "server could not be reached" dialog.
        if (((exception instanceof HttpException) && (((HttpException) exception).code() == 401))) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the back stack,
            // leaving the booking flow before the authentication alert appears.
            activity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            DialogUtils.alert(activity, RsrcMngr.getStr("auth_error"));

        } else {


            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);

            builder.setTitle(RsrcMngr.getStr("error"))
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

    /**
     * Models of any other type are ignored. For a ParkingResrvationModel, it ends the loading
     * state and treats an empty error-message array as success.
     */
    @Override
    public void updateView(Object model) {
        if (model instanceof ParkingResrvationModel) {
            progressBar.setVisibility(View.GONE);
            btnConfirmation.setEnabled(true);
            ParkingResrvationModel resrvationModel = (ParkingResrvationModel) model;
            if (resrvationModel.error.errormessages.length == 0) {

                FragmentManager fm = getFragmentManager();
                // The confirmation fragment is built before the back stack is cleared, using the
                // parking description and search data this fragment still holds.
                ParkingConfirmationFragment parkingConfirmationFragment = ParkingConfirmationFragment.newInstance(parking.descriptionweb, parkingSearchModel.airportCode, parkingSearchModel.vehicleType, ParkingConfirmationFragment.TYPE_CONFIRMATION_TELEPASS, resrvationModel);
                // Clears the whole back stack and removes this fragment. It then adds the
                // confirmation to fragment_container with its own back stack entry.
                fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                fm.beginTransaction().remove(this).commit();
                activity.getSupportFragmentManager().beginTransaction().addToBackStack(null).add(R.id.fragment_container, parkingConfirmationFragment).commit();

            } else {
                // Decodes each message from HTML to plain text and appends it on its own line. For
                // example, messages "A" and "B" produce "A\nB". onClick empties errorTxt before
                // each request, so only the latest response's messages collect here.
                for (String msg : resrvationModel.error.errormessages) {

                    String errorStr = Html.fromHtml(msg).toString();
                    if (errorTxt.getText().toString().isEmpty()) {
                        errorTxt.setText(errorStr);

                    } else {
                        errorTxt.setText(errorTxt.getText().toString() + "\n" + errorStr);
                    }
                    errorTxt.setVisibility(View.VISIBLE);
                }


                // After the loop, the combined text is also shown once as an alert.
                DialogUtils.alert(activity, errorTxt.getText().toString());

            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button is routed here; the update buttons have their own listeners.
        if (v.getId() == R.id.parking_booking_confirmation_button) {
            // If validation fails, nothing is sent, and isValid has already shown the field
            // errors.
            if (isValid()) {
                // Disabling the button prevents double submission. The visible progress bar makes
                // showPopupChangeData refuse edits while the request runs. updateView or
                // showConnectionError undoes both.
                btnConfirmation.setEnabled(false);
                progressBar.setVisibility(View.VISIBLE);
                // Clears old messages so that updateView starts appending server errors to an
                // empty errorTxt.
                errorTxt.setText("");
                errorEmailTxt.setText("");
                errorTelepassCodeTxt.setText("");
                errorSurnameTxt.setText("");
                errorNameTxt.setText("");
                txtErrorPhone.setText("");

                errorTxt.setVisibility(View.GONE);
                errorEmailTxt.setVisibility(View.GONE);
                errorSurnameTxt.setVisibility(View.GONE);
                errorNameTxt.setVisibility(View.GONE);
                errorTelepassCodeTxt.setVisibility(View.GONE);
                txtErrorPhone.setVisibility(View.GONE);

                // The model is filled before it is handed to the presenter's constructor.
                fillParkingModel();
                // This fragment is passed as the callback, so results arrive through updateView or
                // showConnectionError. A new presenter is created on every confirmation.
                mainPresenter = new ParkingReservationPresenterImpl(retrofit, parkingModel, this);
            }
        }
    }

    /**
     * Reapplies the toolbar settings each time the fragment resumes, for example when returning
     * from another screen.
     */
    @Override
    public void onResume() {
        actionBar();
        super.onResume();
    }

    /**
     * Sets the parking title and hides the flight code and icon views. It also colours the action
     * bar with the DarkBlue colour and shows only the up arrow.
     */
    @Override

    public void actionBar() {
        activity.fragmentTitleTxt.setText(RsrcMngr.getStr("parking_title"));
        activity.fragmentTitleTxt.setVisibility(View.VISIBLE);
        activity.flightTxtCode.setVisibility(View.GONE);
        activity.flightTxtCodeShared.setVisibility(View.GONE);
        activity.toolbarIcon.setVisibility(View.GONE);
        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.DarkBlue)));
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(false);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);

        // setStatusBarColor exists only from API 21, so older versions keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.DarkBlue));
        }

    }


    /**
     * Checks every required field without stopping at the first failure, so all error labels are
     * updated in one pass. It returns true only when the name, surname, a well-formed email, the
     * Telepass code and the phone are all present.
     */
    private boolean isValid() {
        boolean result = true;

        if (editName.getText().toString().isEmpty()) {

            errorNameTxt.setText(RsrcMngr.getStr("required_name_error"));
            errorNameTxt.setVisibility(View.VISIBLE);
            result = false;

        } else {
            errorNameTxt.setText("");
            errorNameTxt.setVisibility(View.GONE);
        }
        if (editLastName.getText().toString().isEmpty()) {
            errorSurnameTxt.setText(RsrcMngr.getStr("required_surname_error"));
            errorSurnameTxt.setVisibility(View.VISIBLE);
            result = false;
        } else {
            errorSurnameTxt.setText("");
            errorSurnameTxt.setVisibility(View.GONE);
        }
        // An empty email shows the "required" message. A non-empty one that fails the pattern,
        // such as "abc" with no "@", shows the login email error instead.
        if (editEmail.getText().toString().isEmpty()) {
            errorEmailTxt.setText(RsrcMngr.getStr("required_email_error"));
            errorEmailTxt.setVisibility(View.VISIBLE);
            result = false;
        } else {
            if (isValidEmail(editEmail.getText().toString())) {
                errorEmailTxt.setText("");
                errorEmailTxt.setVisibility(View.GONE);
            } else {
                errorEmailTxt.setText(RsrcMngr.getStr("login_email_error"));
                errorEmailTxt.setVisibility(View.VISIBLE);
                result = false;
            }

        }
        if (editTelepassCode.getText().toString().isEmpty()) {
            errorTelepassCodeTxt.setText(RsrcMngr.getStr("required_telepassCode_error"));
            errorTelepassCodeTxt.setVisibility(View.VISIBLE);
            result = false;
        } else {
            errorTelepassCodeTxt.setText("");
            errorTelepassCodeTxt.setVisibility(View.GONE);
        }
        // Unlike the other messages, this one comes from Android string resources rather than
        // RsrcMngr.
        if (edTelefono.getText().toString().isEmpty()) {
            txtErrorPhone.setText(getString(R.string.Parking_Validation_Required_Phone));
            txtErrorPhone.setVisibility(View.VISIBLE);
            result = false;
        } else {
            txtErrorPhone.setText("");
            txtErrorPhone.setVisibility(View.GONE);
        }
        return result;

    }


    /**
     * Copies the search, the offer and the form values into parkingModel just before the request.
     * reserveTime is the current device time, formatted with the day first and a 24-hour clock.
     */
    void fillParkingModel() {

        /*
            filling model
         */
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        parkingModel.reserveTime = sdf.format(new Date());
        parkingModel.startTime = parkingSearchModel.startDate;
        parkingModel.endtime = parkingSearchModel.endDate;
        parkingModel.facilityList = parking.idpark;
        parkingModel.amountcalculated = new Long(parking.bolrate);
        parkingModel.amountpaid = new Long(0);
        parkingModel.paymode = "3";

        // The "-1" default marks a missing "login_user_id" preference. In that case the contact
        // fields are sent empty, even though the form shows values.
        if (pref.getString("login_user_id", "-1").equals("-1")) {
            parkingModel.firstname = "";
            parkingModel.surname = "";
            parkingModel.email = "";
            parkingModel.phone = "";

        } else {
            parkingModel.firstname = editName.getText().toString();
            parkingModel.surname = editLastName.getText().toString();
            parkingModel.email = editEmail.getText().toString();
            parkingModel.phone = edTelefono.getText().toString();
        }
        parkingModel.commercial = true;
        parkingModel.sendmail = true;
        parkingModel.sendsms = true;
        // The Telepass fields are always taken from the form, whatever the login state.
        parkingModel.telepassCode = editTelepassCode.getText().toString();
        parkingModel.telepassPremium = editPremium.getText().toString();
        parkingModel.airportCode = parkingSearchModel.airportCode;
        parkingModel.vehicle = parkingSearchModel.vehicleType;
        // If these preferences are missing, the device user falls back to empty and the language
        // to "IT".
        parkingModel.deviceuser = pref.getString("deviceUserId", "");
        parkingModel.lang = pref.getString("language", "IT");

        parkingModel.reservationid = parkingSearchModel.reservationid;
        parkingModel.promocode = parkingSearchModel.promocode;
        parkingModel.promoid = parking.promoid;

    }


    /**
     * Returns false for empty or null input before the pattern runs. Otherwise the whole string
     * must match Android's email address pattern.
     */
    public boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Opens a modal dialog holding a copy of the field's text. OK writes the edited text back to
     * the field; Cancel discards it.
     */
    private void showPopupChangeData(final EditText etData, final String title) {
        // Does nothing while the progress bar is visible, so the form cannot change during a
        // pending reservation.
        if (progressBar.getVisibility() != View.VISIBLE) {
            final EditText edtNewData = new EditText(activity);
            edtNewData.setText(etData.getText());
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
            // The dialog is not cancelable, so it closes only through one of its two buttons.
            builder.setCancelable(false);
            builder.setTitle(title);
            builder.setView(edtNewData);
            builder.setMessage("");
            // The handler is empty: the dialog closes on its own and the field keeps its old
            // value.
            builder.setNegativeButton(RsrcMngr.getStr("cancel"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.setPositiveButton(RsrcMngr.getStr("ok"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            etData.setText(edtNewData.getText());
                        }
                    }
            ).show();
        }
    }

    private void simulateReservation() {
        final Handler handler = new Handler();
        final ParkingResrvationModel parkingResrvationModel = new ParkingResrvationModel();
        parkingResrvationModel.reservation = new ParkingResrvationModel.Reservation();
        parkingResrvationModel.reservation.reservationid = 1792448;
        parkingResrvationModel.reservation.qrcode = 745428;
        parkingResrvationModel.reservation.qrcodeimage = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAALQAAAC0AQAAAAAVtjufAAAA30lEQVR42u2XsQ0EIQwETUQZdApHp5TwIRF+G5/EPyJmCUAnZCZa4WWtI16uD11++WZeSJYvroamFSU0l6J5frzudsTySBRFpxS+iOAzOOdKJ3HpZmhncOsji69W/d3PzeciNa78v53bUl+lRT5guDy6p/cxjj6ieEmVkpl8yiUQd6pTd7HWr69Q3HSSP4ZrQvZc6pfGYD587jQQSgJzywHOLN+fz1G85+RL2jz3Afyda93t0Y/+grlYnULmU7iIlNfn6nxv+7nN2aZSQ9YoAHPzOWsO2OjH8vtfczmafwEhmkSDz8jfTQAAAABJRU5ErkJggg==";
        parkingResrvationModel.reservation.reservtime = "05-07-2018 11:15";
        parkingResrvationModel.reservation.starttime = "05-07-2018 13:21";
        parkingResrvationModel.reservation.endtime = "05-07-2018 21:21";
        parkingResrvationModel.reservation.descriptionweb = "TERMINAL B-C-D";
        parkingResrvationModel.reservation.description = "Il parcheggio pi\u00f9 comodo dell\u2019aeroporto.";
        parkingResrvationModel.reservation.airport = "FC";
        parkingResrvationModel.reservation.amountpaid = 0;
        parkingResrvationModel.reservation.amountcalculated = 2900;
        parkingResrvationModel.reservation.paymode = "3";
        Timer t = new Timer();
        t.schedule(new TimerTask() {
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        ParkingConfirmationFragment parkingConfirmationFragment = ParkingConfirmationFragment.newInstance(parking.descriptionweb, parkingSearchModel.airportCode, parkingSearchModel.vehicleType, ParkingConfirmationFragment.TYPE_CONFIRMATION_TELEPASS, parkingResrvationModel);
                        FragmentManager fm = getFragmentManager();
                        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        fm.beginTransaction().remove(ParkingBookingTelepassFragment.this).commit();
                        fm.popBackStack();
                        activity.getSupportFragmentManager().beginTransaction().addToBackStack(null).add(R.id.fragment_container, parkingConfirmationFragment).commit();
                    }
                });
            }
        }, 4000);
    }

}
