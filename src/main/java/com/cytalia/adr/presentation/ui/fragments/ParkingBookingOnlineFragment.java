/*
 * Screen that collects the driver's contact data, plate and optional invoice data for a parking
 * booking paid online, then sends the purchase. On success it opens the payment screen with the
 * returned booking code. The parking and search criteria arrive as arguments from newInstance, and
 * the view is bound with ButterKnife and filled from a user profile stored as JSON in preferences.
 * Data loads are chained through presenters that report back to updateView: countries first, then
 * the saved billing info, then districts whenever a country is picked. The confirm button runs
 * isValid, builds the ParkingModel and BillingModel and starts the purchase, whose result or
 * failure returns through updateView and showConnectionError.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.domain.models.CountriesModel;
import com.cytalia.adr.domain.models.DistrictsModel;
import com.cytalia.adr.domain.models.GetLiferayUserModel;
import com.cytalia.adr.domain.models.ParkingListModel;
import com.cytalia.adr.domain.models.ParkingPurchaseModel;
import com.cytalia.adr.domain.models.ParkingSearchModel;
import com.cytalia.adr.domain.models.sendmodels.BillingModel;
import com.cytalia.adr.domain.models.sendmodels.ParkingModel;
import com.cytalia.adr.domain.models.sendmodels.invc;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.impl.CountriesPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.DistrictsPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.ParkingPurchasePresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.user.BillingInfoPresenter;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.utils.DialogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.piwik.sdk.TrackHelper;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;

/**
 * Acts as the callback for every presenter it creates, so updateView tells results apart only by
 * their runtime type.
 */
public class ParkingBookingOnlineFragment extends Fragment implements ActionBar, View.OnClickListener, MainPresenter.PresenterCallBack {

    private static final String TAG = "com.cytalia.adr.presentation.ui.fragments.ParkingBookingOnlineFragment";

    /**
     * Injected fields stay null until the inject call in onCreateView, so onCreate must not read
     * them.
     */
    @Inject
    Retrofit retrofit;

    @Inject
    SharedPreferences sharedPreferences;

    /**
     * Selected parking from the arguments; its idpark and onlinetariff go into the purchase, and
     * descriptionweb goes to the payment screen.
     */
    public ParkingListModel.Parking parking;

    /**
     * Search criteria from the arguments, supplying the dates, airport code and vehicle type sent
     * with the purchase.
     */
    public ParkingSearchModel parkingSearchModel;

    /**
     * True only while a purchase request is outstanding. showConnectionError uses it to show a
     * reservation error only for failures of that request.
     */
    private boolean executingReservation;

    /**
     * Reassigned for each new request, so onDestroy reaches only the presenter created last.
     */
    MainPresenter mainPresenter;

    /**
     * Last date picked for the billing birth date; after the listener runs, month holds the
     * 1-based value.
     */
    private int year;
    private int month;
    private int day;

    /**
     * Profile parsed from preferences. It is null when nothing usable is stored, which leaves the
     * contact fields empty and editable.
     */
    GetLiferayUserModel liferayUserModel;

    ParkingModel parkingModel;

    /**
     * Replaced by the loaded billing info in updateView, then filled from the invoice fields by
     * fillBillingModel just before a purchase.
     */
    BillingModel billingModel;

    /**
     * Shown when a real country is chosen and dismissed when that country's districts arrive in
     * updateView.
     */
    ProgressDialog countryProgressDialog;

    /**
     * Birth date text in the form dd/MM/yyyy, as written by the date picker listener.
     */
    String billingBirthdate;

    /**
     * Read for the user profile, user id, device user id and language. It is injected separately
     * from sharedPreferences.
     */
    @Inject
    SharedPreferences pref;

    MainActivity activity;

    /**
     * Holds the handle returned by ButterKnife.bind, which onDestroy uses to clear the bound
     * views.
     */
    private Unbinder unbinder;

    @BindView(R.id.parking_booking_online_payment_name)
    EditText editName;

    @BindView(R.id.invoice_data_name)
    EditText invoice_data_name;

    @BindView(R.id.parking_booking_online_payment_last_name)
    EditText editLastName;

    @BindView(R.id.invoice_data_last_name)
    EditText invoice_data_last_name;

    @BindView(R.id.telephone_invoice)
    EditText telephone_invoice;

    /**
     * Checked means an invoice is wanted: the box shows the invoice block, adds its fields to
     * validation and causes the filled BillingModel to be sent.
     */
    @BindView(R.id.checkBox)
    CheckBox checkBox;

    /**
     * A layout used as the confirm button; its clicks go to this fragment's onClick.
     */
    @BindView(R.id.parking_booking_confirmation_button)
    RelativeLayout btnConfirmation;

    @BindView(R.id.parking_booking_online_payment_email)
    EditText editEmail;

    @BindView(R.id.invoice_data_email)
    EditText invoice_data_email;

    @BindView(R.id.edit_online_payment_plate_number)
    EditText edit_online_payment_plate_number;

    @BindView(R.id.zip_code_invoice)
    EditText zip_code_invoice;

    @BindView(R.id.address_invoice)
    EditText address_invoice;

    /**
     * Bound to the state_invoice view; isValid reports it empty with the state error message.
     */
    @BindView(R.id.state_invoice)
    EditText city_invoice;

    @BindView(R.id.tax_code_invoice)
    EditText tax_code_invoice;

    @BindView(R.id.vat_invoice)
    EditText vat_invoice;

    @BindView(R.id.parking_booking_confirmation_txt)
    TextView parkingConfirmationTxt;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * General error line. It is cleared before each purchase and collects the server's error
     * messages afterwards.
     */
    @BindView(R.id.error_inparking_text)
    TextView errorTxt;

    @BindView(R.id.error_inparking_name_text)
    TextView errorNameTxt;

    @BindView(R.id.error_inparkinginparkingsurname_text)
    TextView errorSurnameTxt;

    @BindView(R.id.error_email_text)
    TextView errorEmailTxt;

    @BindView(R.id.error_phone_text)
    TextView errorPhoneTxt;

    @BindView(R.id.error_plate_text)
    TextView errorPlateTxt;

    @BindView(R.id.error_invoice_name_text)
    TextView errorInvoiceNameTxt;

    @BindView(R.id.error_invoice_surname_text)
    TextView errorInvoiceSurnameTxt;

    @BindView(R.id.error_invoice_dob_text)
    TextView errorInvoiceDobTxt;

    @BindView(R.id.error_invoice_email_text)
    TextView errorInvoiceEmailTxt;

    @BindView(R.id.error_invoice_tax_code_text)
    TextView errorInvoiceTaxCodeTxt;

    @BindView(R.id.error_invoice_phone_text)
    TextView errorInvoicePhoneTxt;

    @BindView(R.id.error_invoice_state_text)
    TextView errorInvoiceStateTxt;

    @BindView(R.id.error_invoice_address_text)
    TextView errorInvoiceAddressTxt;

    @BindView(R.id.invoice_data_layout)
    LinearLayout invoice_data_layout;

    @BindView(R.id.error_invoice_business_name_text)
    TextView error_invoice_business_name_text;

    @BindView(R.id.edit_online_phone_number)
    EditText phoneNumber;

    /**
     * Birth date for the invoice. It is not focusable and is filled by the date picker or from
     * loaded billing info.
     */
    @BindView(R.id.parking_booking_online_payment_dob)
    EditText paymentDob;

    /**
     * Position 0 is a physical person and position 1 a legal person, following the order in which
     * onCreateView builds the adapter.
     */
    @BindView(R.id.s_billing_info_pty)
    Spinner spinnerPty;

    @BindView(R.id.s_billing_info_country)
    Spinner spinnerCountry;

    @BindView(R.id.s_billing_info_district)
    Spinner spinnerDistrict;

    @BindView(R.id.invoice_data_business_name)
    EditText etBusinessName;

    @BindView(R.id.error_invoice_country_text)
    TextView error_invoice_country_text;

    @BindView(R.id.error_invoice_district_text)
    TextView error_invoice_district_text;

    @BindView(R.id.txtInParkingTitleRow1)
    TextView tvTitleRow1;

    @BindView(R.id.txtTitleRow2)
    TextView tvTitleRow2;

     @BindView(R.id.btnUpdatePaymentFirstName)
    Button btnUpdatePaymentFirstname;

    @BindView(R.id.btnUpdatePaymentLastName)
    Button btnUpdatePaymentLastname;

     @BindView(R.id.btnUpdatePaymentEmail)
    Button btnUpdatePaymentEmail;


    /**
     * Writes the picked date as zero-padded day/month/year into billingBirthdate and the birth
     * date field. For example, picker day 5, picker month 2 and year Y produce "05/03/Y".
     */
    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker picker, int selectedYear, int selectedMonth, int selectedDay) {
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
            String daystring = "";
            if(day < 10)
                daystring = "0" + day;
            else
                daystring = day + "";
            // DatePicker months are zero-based
            month = month + 1;
            String monthstring = "";
            if(month < 10)
                monthstring = "0" + month;
            else
                monthstring = month + "";
            billingBirthdate = daystring + "/" + monthstring + "/" + year;
            paymentDob.setText(billingBirthdate);
        }
    };

    /**
     * Runs before the view exists. It reads the arguments written by newInstance and creates empty
     * models that later callbacks fill. It also records a screen view with the app's Piwik
     * tracker.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The cast assumes the host is MainActivity, whose toolbar fields actionBar changes.
        activity = (MainActivity) getActivity();
        parking = (ParkingListModel.Parking) getArguments().getSerializable("parking");
        parkingSearchModel = (ParkingSearchModel) getArguments().getSerializable("parkingSearchModel");
        parkingModel = new ParkingModel();
        billingModel = new BillingModel();
        TrackHelper.track()
                .screen("/screen/" + RsrcMngr.getStr("parking_title"))
                .title("screen/" + RsrcMngr.getStr("parking_title"))
                .with(((ADRApp) activity.getApplication()).getTracker()
                );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; the fragment manager adds the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_parking_payment, container, false);
        ButterKnife.bind(this, view);
        unbinder = ButterKnife.bind(this, view);
        // Reset so that a recreated view starts with no reservation in flight.
        executingReservation = false;
        ((ADRApp) activity.getApplication()).getApiComponent().inject(this);

        // pref is set only by the injection just above, so this read must follow it. The stored
        // profile JSON supplies the user's name, email and phone.
        String json = pref.getString("user_profile", " ");

        liferayUserModel = new Gson().fromJson(json, GetLiferayUserModel.class);
        // The order fixes the positions the rest of the class relies on: 0 for physical person and
        // 1 for legal person.
        List<String> pty = new ArrayList<>();
        pty.add(getString(R.string.physical_person));
        pty.add(getString(R.string.legal_person));

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(activity, R.layout.spinner_parking_item , pty);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPty.setAdapter(dataAdapter);
        // Creating this presenter starts the load chain. The country list comes back to
        // updateView, which then requests the billing info.
        mainPresenter = new CountriesPresenterImpl(retrofit, sharedPreferences.getString("language", "IT"), this);
        // This listener also fires when updateView selects the saved country, which is how that
        // country's districts get loaded.
        spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                CountriesModel selectedCountry = (CountriesModel) spinnerCountry.getSelectedItem();
                // Code "0" marks the placeholder entry that updateView puts first in the country
                // list.
                if (!selectedCountry.code.equals("0")) {
                    // A progress dialog with a transparent custom layout stays up until the
                    // districts arrive in updateView.
                    countryProgressDialog = ProgressDialog.show(activity, null,null);
                    countryProgressDialog.setContentView(R.layout.popup_over_progress_dialog);
                    countryProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    mainPresenter = new DistrictsPresenterImpl(retrofit, sharedPreferences.getString("language", "IT"), selectedCountry.code, ParkingBookingOnlineFragment.this);
                } else{
                    // With no real country, the district spinner gets only its own placeholder,
                    // also code "0". fillBillingModel therefore still finds a selected district
                    // item.
                    List<DistrictsModel> dropDown = new ArrayList<>();
                    DistrictsModel defaultValueElement = new DistrictsModel();
                    defaultValueElement.code = "0";
                    defaultValueElement.description = RsrcMngr.getStr("profile_district");
                    dropDown.add(defaultValueElement);
                    ArrayAdapter<DistrictsModel> prvAdapter = new ArrayAdapter<>(activity, R.layout.spinner_parking_item , dropDown);
                    prvAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinnerDistrict.setAdapter(prvAdapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Physical person: the business name is cleared and disabled, and the birth date is
        // enabled and restored from loaded billing info if any. Legal person: the business name is
        // enabled, and the birth date is cleared and disabled. This matches which fields isValid
        // requires for each type.
        spinnerPty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                if(spinnerPty.getSelectedItemPosition() == 0){
                    etBusinessName.setText("");
                    etBusinessName.setEnabled(false);
                    if (billingModel.invc != null) {
                        paymentDob.setText(billingModel.invc.bd);
                    }
                    paymentDob.setEnabled(true);
                } else {
                    etBusinessName.setEnabled(true);
                    paymentDob.setText("");
                    paymentDob.setEnabled(false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // Shows the invoice block only while the box is checked; hidden invoice fields are also
        // skipped by isValid.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (checkBox.isChecked()){
                    invoice_data_layout.setVisibility(View.VISIBLE);
                } else {
                    invoice_data_layout.setVisibility(View.GONE);
                }
            }
        });


        // Not focusable, so a tap opens the date picker instead of the keyboard.
        paymentDob.setFocusable(false);
        paymentDob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("BILLING BD", "CLICKED CHANGE BD");
                showDatePicker();
            }
        });


        // The contact fields are locked when a profile is loaded. These buttons edit them through
        // a dialog that writes back only on OK.
        btnUpdatePaymentFirstname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupChangeData(editName, RsrcMngr.getStr("firstName"));
            }
        });

        btnUpdatePaymentLastname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupChangeData(editLastName, RsrcMngr.getStr("lastName"));
            }
        });

        btnUpdatePaymentEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupChangeData(editEmail, RsrcMngr.getStr("email"));
            }
        });


        // Called here and again in onResume, so the toolbar is set up on creation and again on
        // return from a later screen.
        actionBar();

        // With a profile, name, last name and email are filled and locked while the phone stays
        // editable. Without one, all four start empty and editable. In both cases the title's
        // {firstname} and {type_pay} placeholders are replaced.
        if (liferayUserModel != null) {
            editName.setText(liferayUserModel.firstName);
            editName.setEnabled(false);
            editLastName.setText(liferayUserModel.lastName);
            editLastName.setEnabled(false);
            editEmail.setText(liferayUserModel.emailAddress);
            editEmail.setEnabled(false);
            phoneNumber.setText(liferayUserModel.phone);
            tvTitleRow1.setText(Html.fromHtml(RsrcMngr.getStr("text_confirm_reservation").replace("{firstname}", liferayUserModel.firstName).replace("{type_pay}", RsrcMngr.getStr("online_payment"))));
        } else {
            editName.setText("");
            editName.setEnabled(true);
            editLastName.setText("");
            editLastName.setEnabled(true);
            editEmail.setText("");
            editEmail.setEnabled(true);
            phoneNumber.setText("");
            tvTitleRow1.setText(Html.fromHtml(RsrcMngr.getStr("text_confirm_reservation").replace("{firstname}", "").replace("{type_pay}", RsrcMngr.getStr("online_payment"))));
        }
        btnConfirmation.setOnClickListener(this);
        RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources((ViewGroup) view);
        return view;
    }



    /**
     * Hides the drawer item in the activity's menu; setHasOptionsMenu in onCreate is what makes
     * this callback run.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem item = menu.findItem(R.id.action_menu_drawer);
        item.setVisible(false);
    }

    /**
     * Sets up MainActivity's toolbar for this screen: the title, back arrow and dark blue bar,
     * with the flight code views and toolbar icon hidden.
     */
    @Override
    public void actionBar() {
        activity.fragmentTitleTxt.setText(RsrcMngr.getStr("title_confirm_reservation"));
        activity.fragmentTitleTxt.setVisibility(View.VISIBLE);
        activity.flightTxtCode.setVisibility(View.GONE);
        activity.flightTxtCodeShared.setVisibility(View.GONE);
        activity.toolbarIcon.setVisibility(View.GONE);
        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark)));
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(false);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);

        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark));
        }
    }

    /**
     * Handles failures from any presenter. The progress bar is hidden and the button text shown
     * again. A 401 response empties the back stack and shows an auth alert. Any other failure
     * shows a message only if it came while a purchase was running. Failed country, billing or
     * district loads are otherwise only logged.
     */
    @Override
    public void showConnectionError(Throwable e) {
        e.printStackTrace();
        if(progressBar != null) progressBar.setVisibility(View.GONE);
        parkingConfirmationTxt.setVisibility(View.VISIBLE);
        if (e instanceof HttpException && ((HttpException) e).code() == 401) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the back stack.
            activity.getSupportFragmentManager().popBackStack(null, android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
            DialogUtils.alert(activity, RsrcMngr.getStr("auth_error"));
        } else if (executingReservation) {
            errorTxt.setText(RsrcMngr.getStr("error_reservation"));
            errorTxt.setVisibility(View.VISIBLE);
            executingReservation = false;
        }
    }

    /**
     * Dispatches on the result type: ParkingPurchaseModel from the purchase, List from the
     * countries load, BillingModel from the billing info load, and DistrictsModel[] from a
     * districts load.
     */
    @Override
    public void updateView(Object result) {
        if (result instanceof ParkingPurchaseModel) {
            executingReservation = false;
            if(progressBar != null) progressBar.setVisibility(View.GONE);
            parkingConfirmationTxt.setVisibility(View.VISIBLE);
            ParkingPurchaseModel purchaseModel = (ParkingPurchaseModel) result;
            // Success means an error object whose message array is present and empty; navigation
            // then also needs a non-empty booking code. A null error object matches neither
            // branch, so the screen stays as it is.
            if (purchaseModel.error != null && purchaseModel.error.errormessages != null && purchaseModel.error.errormessages.length == 0) {
                if (purchaseModel.bkCode != null && purchaseModel.bkCode.length() > 0) {
                    // Adding the transaction to the back stack lets the user come back here from
                    // the payment screen.
                    activity.getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fragment_container, ParkingPaymentFragment.newInstance(purchaseModel.bkCode,parking.descriptionweb,parkingSearchModel.airportCode))
                            .addToBackStack(null)
                            .commit();
                }
            } else  if (purchaseModel.error != null && purchaseModel.error.errormessages != null) {
                // Messages are joined one per line, so "A" followed by "B" gives "A\nB". onClick
                // cleared errorTxt before the request, so messages from earlier attempts are not
                // repeated.
                for (String s : purchaseModel.error.errormessages) {
                    if (errorTxt.getText().toString().isEmpty()) {
                        errorTxt.setText(s);
                    } else {
                        errorTxt.setText(errorTxt.getText().toString() + "\n" + s);
                    }
                    errorTxt.setVisibility(View.VISIBLE);
                }
                showAlertViewWithNoActions(activity, errorTxt.getText().toString());

            }
        } else if (result instanceof List) {
            // Unchecked cast: any List result is taken to be the country list.
            List<CountriesModel> countriesAL = (List<CountriesModel>) result;
            if (countriesAL.size() > 0) {
                // Sorted by description before the placeholder is inserted, so the placeholder
                // stays at index 0.
                Collections.sort(countriesAL, new Comparator<CountriesModel>() {
                    @Override
                    public int compare(CountriesModel c1, CountriesModel c2) {
                        return  c1.description.compareTo(c2.description);
                    }
                });
            }
            // Placeholder with code "0"; isValid treats it as no country selected.
            CountriesModel defaultValueElement = new CountriesModel();
            defaultValueElement.code = "0";
            defaultValueElement.description = RsrcMngr.getStr("profile_country");
            countriesAL.add(0,defaultValueElement);
            ArrayAdapter<CountriesModel> dataAdapter = new ArrayAdapter<>(activity, R.layout.spinner_parking_item , countriesAL);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerCountry.setAdapter(dataAdapter);
            // Billing info is requested only after the country adapter exists, because the
            // BillingModel branch looks up the saved country in that adapter. The user id defaults
            // to "-1" when none is stored.
            mainPresenter = new BillingInfoPresenter(retrofit, false, pref.getString("login_user_id", "-1"), null, this);
        } else if (result instanceof BillingModel) {
            billingModel = (BillingModel) result;
            if (billingModel != null) {
                // Only "F", in any letter case, selects physical person. Any other value, or null,
                // selects legal person. fillBillingModel applies the reverse mapping, "F" for
                // position 0 and "G" otherwise.
                if (billingModel.invc.pty != null && billingModel.invc.pty.equalsIgnoreCase("F")) {
                    spinnerPty.setSelection(0);
                } else {
                    spinnerPty.setSelection(1);
                }
                invoice_data_name.setText(billingModel.invc.fn);
                invoice_data_last_name.setText(billingModel.invc.ln);
                invoice_data_email.setText(billingModel.invc.em);
                telephone_invoice.setText(billingModel.invc.ph);
                zip_code_invoice.setText(billingModel.invc.cap);
                address_invoice.setText(billingModel.invc.addr);
                paymentDob.setText(billingModel.invc.bd);
                tax_code_invoice.setText(billingModel.invc.cf);

                // Selects the entry whose code equals the saved country. If several match, the
                // last one wins; if none match, the selection stays where it was. A changed
                // selection fires the country listener, which loads that country's districts.
                for(int i = 0; i < spinnerCountry.getAdapter().getCount(); i++){
                    if( ((CountriesModel) spinnerCountry.getItemAtPosition(i)).code.equals(billingModel.invc.cty)){
                        spinnerCountry.setSelection(i);
                    }
                }
                city_invoice.setText(billingModel.invc.loc);
                etBusinessName.setText(billingModel.invc.cmpn);
                vat_invoice.setText(billingModel.invc.vat);
            }
        } else if (result instanceof DistrictsModel[]){
            // Arrives only after a country was picked in the listener, which is where the progress
            // dialog dismissed here was created.
            DistrictsModel[] districtsModels = (DistrictsModel[]) result;
            countryProgressDialog.dismiss();
            ArrayAdapter<DistrictsModel> prvAdapter = new ArrayAdapter<>(activity, R.layout.spinner_parking_item , districtsModels);
            prvAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerDistrict.setAdapter(prvAdapter);
            // Once the list is in place, selects the district whose code equals the saved one. A
            // blank saved code leaves the first entry selected.
            if (!billingModel.invc.prv.trim().isEmpty() && spinnerDistrict.getAdapter() != null) {
                for(int i = 0; i < spinnerDistrict.getAdapter().getCount(); i++){
                    if( ((DistrictsModel) spinnerDistrict.getItemAtPosition(i)).code.equals(billingModel.invc.prv)){
                        spinnerDistrict.setSelection(i);
                    }
                }
            }
        }

    }

    /**
     * Loading state is shown through countryProgressDialog and progressBar instead of through this
     * callback.
     */
    @Override
    public void showLoading(boolean loading) {

    }

    /**
     * Only the confirm button is registered with this listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.parking_booking_confirmation_button:
                if (isValid()) {
                    if(progressBar != null) progressBar.setVisibility(View.VISIBLE);
                    parkingConfirmationTxt.setVisibility(View.GONE);
                    // Once validation passes, every error text is blanked, including errorTxt, to
                    // which updateView appends server messages.
                    errorTxt.setText("");
                    errorEmailTxt.setText("");
                    errorPhoneTxt.setText("");
                    errorSurnameTxt.setText("");
                    errorNameTxt.setText("");
                    errorPlateTxt.setText("");
                    errorInvoiceTaxCodeTxt.setText("");
                    errorInvoiceAddressTxt.setText("");
                    errorInvoiceEmailTxt.setText("");
                    errorInvoiceDobTxt.setText("");
                    errorInvoicePhoneTxt.setText("");
                    errorInvoiceNameTxt.setText("");
                    errorInvoiceSurnameTxt.setText("");
                    errorInvoiceStateTxt.setText("");
                    error_invoice_district_text.setText("");
                    error_invoice_business_name_text.setText("");
                    error_invoice_country_text.setText("");

                    errorTxt.setVisibility(View.GONE);
                    // The parking model is always built, while billing data is built only when the
                    // invoice box is checked.
                    fillParkingModel();
                    // When the box is unchecked, a fresh empty BillingModel is sent, so billing
                    // info loaded earlier is not submitted.
                    if (checkBox.isChecked()) {
                        fillBillingModel();
                        // Set before the presenter is created, so a failure reported through
                        // showConnectionError is recognised as a reservation error.
                        executingReservation = true;
                        mainPresenter = new ParkingPurchasePresenterImpl(retrofit, checkBox.isChecked(), parkingModel, billingModel, pref.getString("login_user_id", "-1"), this);
                    } else {
                        BillingModel emptyBilling = new BillingModel();
                        executingReservation = true;
                        mainPresenter = new ParkingPurchasePresenterImpl(retrofit, checkBox.isChecked(), parkingModel, emptyBilling, pref.getString("login_user_id", "-1"), this);
                    }

                }
            default:
                break;
        }
    }

    /**
     * Copies the invoice fields into billingModel.invc, creating it when no billing info was
     * loaded. Position 0 of the type spinner becomes "F", and any other position becomes "G".
     * Country and district codes come from the selected spinner items and are "0" for a
     * placeholder.
     */
    private void fillBillingModel() {
        if (billingModel.invc == null)
            billingModel.invc = new invc();
        if (spinnerPty.getSelectedItemPosition() == 0){
            billingModel.invc.pty = "F";
        } else{
            billingModel.invc.pty = "G";
        }
        billingModel.invc.fn = invoice_data_name.getText().toString();
        billingModel.invc.ln = invoice_data_last_name.getText().toString();
        billingModel.invc.cmpn = etBusinessName.getText().toString();
        billingModel.invc.em = invoice_data_email.getText().toString();
        billingModel.invc.ph = telephone_invoice.getText().toString();
        billingModel.invc.bd = paymentDob.getText().toString();
        billingModel.invc.cty = ((CountriesModel) spinnerCountry.getSelectedItem()).code;
        billingModel.invc.prv = ((DistrictsModel) spinnerDistrict.getSelectedItem()).code;
        billingModel.invc.loc = city_invoice.getText().toString();
        billingModel.invc.cf = tax_code_invoice.getText().toString();
        billingModel.invc.cap = zip_code_invoice.getText().toString();
        billingModel.invc.addr = address_invoice.getText().toString();
        billingModel.invc.vat = vat_invoice.getText().toString();

    }


    /**
     * Builds the purchase request from the arguments, the contact fields and preferences.
     * reserveTime is the current device time formatted as dd-MM-yyyy HH:mm. The start and end
     * times are the search dates with surrounding spaces trimmed.
     */
    void fillParkingModel() {

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        parkingModel.reserveTime = sdf.format(new Date());

        parkingModel.startTime = parkingSearchModel.startDate.trim();

        parkingModel.endtime = parkingSearchModel.endDate.trim();

        parkingModel.facilityList = parking.idpark;

        // The amount charged is the parking's online tariff, while amountpaid starts at 0 and
        // paymode is a fixed code.
        parkingModel.amountcalculated = new Long(parking.onlinetariff);

        parkingModel.amountpaid = new Long(0);

        parkingModel.paymode = "3";

        // Each contact value uses the main field and falls back to the matching invoice field when
        // the main one is empty.
        if (editName.getText() != null && editName.getText().toString().length() > 0){
            parkingModel.firstname = editName.getText().toString();
        } else {
            parkingModel.firstname = invoice_data_name.getText().toString();
        }

        if (editLastName.getText() != null && editLastName.getText().length() > 0){
            parkingModel.surname = editLastName.getText().toString();
        } else {
            parkingModel.surname = invoice_data_last_name.getText().toString();
        }

        if (editEmail.getText() != null && editEmail.getText().length() > 0){
            parkingModel.email = editEmail.getText().toString();
        } else {
            parkingModel.email = invoice_data_email.getText().toString();
        }

        if (phoneNumber.getText() != null && !phoneNumber.getText().toString().isEmpty()) {
            parkingModel.phone = phoneNumber.getText().toString();
        } else {
            parkingModel.phone = telephone_invoice.getText().toString();
        }

        // Commercial, mail and SMS flags are always sent as true; no field on this screen changes
        // them.
        parkingModel.commercial = true;

        parkingModel.sendmail = true;

        parkingModel.sendsms = true;

        parkingModel.airportCode = parkingSearchModel.airportCode;

        parkingModel.vehicle = parkingSearchModel.vehicleType;

        parkingModel.licenceplate =  edit_online_payment_plate_number.getText().toString();

        // Empty when no device user id is stored; the language defaults to "IT".
        parkingModel.deviceuser = pref.getString("deviceUserId", "");

        parkingModel.lang = (pref.getString("language", "IT"));

    }

    /**
     * Returns false for null or empty input; otherwise the whole text must match Android's e-mail
     * address pattern.
     */
    public final static  boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Destroys only the presenter assigned last, then clears the bound views. unbind throws if it
     * runs a second time.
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
     * Restores this screen's toolbar whenever the fragment comes back to the front.
     */
    @Override
    public void onResume() {
        actionBar();
        super.onResume();
    }


    /**
     * Checks every rule without stopping at the first failure, so all messages appear together,
     * and returns false if any rule fails. Name, last name, email and phone are always required,
     * and the email must also match the pattern. With the invoice box checked, a physical person
     * needs invoice name, surname and birth date, plus a tax code when the country code is "IT". A
     * legal person needs a business name. Both need invoice email, phone, city, address and a real
     * country.
     */
    boolean isValid() {
        boolean valid = true;
        if (editName.getText().toString().isEmpty()) {
            errorNameTxt.setText(getString(R.string.required_name_error));
            errorNameTxt.setVisibility(View.VISIBLE);
            valid = false;
        } else {
            errorNameTxt.setText("");
            errorNameTxt.setVisibility(View.GONE);
        }
        if (editLastName.getText().toString().isEmpty()) {
            errorSurnameTxt.setText(getString(R.string.required_surname_error));
            errorSurnameTxt.setVisibility(View.VISIBLE);
            valid = false;
        } else {
            errorSurnameTxt.setText("");
            errorSurnameTxt.setVisibility(View.GONE);
        }
        if (editEmail.getText().toString().isEmpty()) {
            errorEmailTxt.setText(getString(R.string.required_email_error));
            errorEmailTxt.setVisibility(View.VISIBLE);
            valid = false;
        } else if (isValidEmail(editEmail.getText().toString())) {
            errorEmailTxt.setText("");
            errorEmailTxt.setVisibility(View.GONE);
        } else {
            errorEmailTxt.setText(getString(R.string.login_email_error));
            errorEmailTxt.setVisibility(View.VISIBLE);
            valid = false;
        }
        if (phoneNumber.getText().toString().isEmpty()) {
            errorPhoneTxt.setText(getString(R.string.Parking_Validation_Required_Phone));
            errorPhoneTxt.setVisibility(View.VISIBLE);
            valid = false;
        } else {
            errorPhoneTxt.setText("");
            errorPhoneTxt.setVisibility(View.GONE);
        }
        if(checkBox.isChecked()) {
            if (spinnerPty.getSelectedItemPosition() == 0) {
                if (invoice_data_name.getText().toString().isEmpty()) {
                    errorInvoiceNameTxt.setText(getString(R.string.required_name_error));
                    errorInvoiceNameTxt.setVisibility(View.VISIBLE);
                    valid = false;
                } else {
                    errorInvoiceNameTxt.setText("");
                    errorInvoiceNameTxt.setVisibility(View.GONE);
                }
                if (invoice_data_last_name.getText().toString().isEmpty()) {
                    errorInvoiceSurnameTxt.setText(getString(R.string.required_surname_error));
                    errorInvoiceSurnameTxt.setVisibility(View.VISIBLE);
                    valid = false;
                } else {
                    errorInvoiceSurnameTxt.setText("");
                    errorInvoiceSurnameTxt.setVisibility(View.GONE);
                }
                if (paymentDob.getText().toString().isEmpty()) {
                    errorInvoiceDobTxt.setText(getString(R.string.Parking_Validation_Required_DoB));
                    errorInvoiceDobTxt.setVisibility(View.VISIBLE);
                    valid = false;
                } else {
                    errorInvoiceDobTxt.setText("");
                    errorInvoiceDobTxt.setVisibility(View.GONE);
                }
                // The tax code is required only when the selected country code is "IT".
                if (((CountriesModel) spinnerCountry.getSelectedItem()).code.equals("IT")) {
                    if (tax_code_invoice.getText().toString().isEmpty()) {
                        errorInvoiceTaxCodeTxt.setText(getString(R.string.Parking_Validation_Required_TaxCode));
                        errorInvoiceTaxCodeTxt.setVisibility(View.VISIBLE);
                        valid = false;
                    } else {
                        errorInvoiceTaxCodeTxt.setText("");
                        errorInvoiceTaxCodeTxt.setVisibility(View.GONE);
                    }
                }
                // The business-name error applies only to a legal person, so it is cleared for a
                // physical person.
                error_invoice_business_name_text.setText("");
                error_invoice_business_name_text.setVisibility(View.GONE);
            }

            if (spinnerPty.getSelectedItemPosition() == 1) {
                if (etBusinessName.getText().toString().isEmpty()) {
                    error_invoice_business_name_text.setText(getString(R.string.Parking_Validation_Required_BusinessName));
                    error_invoice_business_name_text.setVisibility(View.VISIBLE);
                    valid = false;
                } else {
                    error_invoice_business_name_text.setText("");
                    error_invoice_business_name_text.setVisibility(View.GONE);
                }
                // The personal-name and birth date errors apply only to a physical person, so they
                // are cleared here.
                errorInvoiceNameTxt.setText("");
                errorInvoiceNameTxt.setVisibility(View.GONE);
                errorInvoiceSurnameTxt.setText("");
                errorInvoiceSurnameTxt.setVisibility(View.GONE);
                errorInvoiceDobTxt.setText("");
                errorInvoiceDobTxt.setVisibility(View.GONE);
            }

            if (invoice_data_email.getText().toString().isEmpty()) {
                errorInvoiceEmailTxt.setText(getString(R.string.required_email_error));
                errorInvoiceEmailTxt.setVisibility(View.VISIBLE);
                valid = false;
            } else if (isValidEmail(invoice_data_email.getText().toString())) {
                errorInvoiceEmailTxt.setText("");
                errorInvoiceEmailTxt.setVisibility(View.GONE);
            } else {
                errorInvoiceEmailTxt.setText(getString(R.string.login_email_error));
                errorInvoiceEmailTxt.setVisibility(View.VISIBLE);
                valid = false;
            }

            if (telephone_invoice.getText().toString().isEmpty()) {
                errorInvoicePhoneTxt.setText(getString(R.string.Parking_Validation_Required_Phone));
                errorInvoicePhoneTxt.setVisibility(View.VISIBLE);
                valid = false;
            } else {
                errorInvoicePhoneTxt.setText("");
                errorInvoicePhoneTxt.setVisibility(View.GONE);
            }

            if (city_invoice.getText().toString().isEmpty()) {
                errorInvoiceStateTxt.setText(getString(R.string.Parking_Validation_Required_State));
                errorInvoiceStateTxt.setVisibility(View.VISIBLE);
                valid = false;
            } else {
                errorInvoiceStateTxt.setText("");
                errorInvoiceStateTxt.setVisibility(View.GONE);
            }
            if (address_invoice.getText().toString().isEmpty()) {
                errorInvoiceAddressTxt.setText(getString(R.string.Parking_Validation_Required_Address));
                errorInvoiceAddressTxt.setVisibility(View.VISIBLE);
                valid = false;
            } else {
                errorInvoiceAddressTxt.setText("");
                errorInvoiceAddressTxt.setVisibility(View.GONE);
            }

            // The placeholder country also marks the district as missing, because districts load
            // only for a real country; the district is not checked on its own.
            if (((CountriesModel) spinnerCountry.getSelectedItem()).code.equals("0")){
                error_invoice_country_text.setText(getString(R.string.Parking_Validation_Required_Country));
                error_invoice_country_text.setVisibility(View.VISIBLE);
                error_invoice_district_text.setText(getString(R.string.Parking_Validation_Required_Province));
                error_invoice_district_text.setVisibility(View.VISIBLE);
                valid = false;
            } else {
                error_invoice_country_text.setText("");
                error_invoice_country_text.setVisibility(View.GONE);
                error_invoice_district_text.setText("");
                error_invoice_district_text.setVisibility(View.GONE);
            }

        }

        return valid;
    }

    /**
     * Opens the picker on today's date and routes the chosen date to myDateListener. It is shown
     * through the activity's framework fragment manager, not the support manager this fragment
     * belongs to.
     */
    private void showDatePicker() {
        GenericDatePickerFragment date = new GenericDatePickerFragment();
        Calendar calendar = Calendar.getInstance();
        Bundle args = new Bundle();
        args.putInt("year", calendar.get(Calendar.YEAR));
        args.putInt("month", calendar.get(Calendar.MONTH));
        args.putInt("day", calendar.get(Calendar.DAY_OF_MONTH));
        date.setArguments(args);
        date.setCallBack(myDateListener);
        date.show(activity.getFragmentManager(), "datePicker");
    }

    /**
     * Shows a message with a single OK button. The dialog is not cancelable, so the user must tap
     * OK, which only closes it.
     */
    public void showAlertViewWithNoActions(Context cnt, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(cnt, R.style.AlertDialogTheme);
        alertDialog.setCancelable(false);
        alertDialog.setMessage(message).setNegativeButton(RsrcMngr.getStr("ok"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

            }
        }).show();
    }


   /**
    * Edits a field through a dialog holding a copy of its text. OK copies the new text back, while
    * Cancel discards it. This also works on disabled fields, which is how locked profile data can
    * still be changed.
    */
   private void showPopupChangeData(final EditText edittext, String title){

        final EditText edtNewData = new EditText(activity);
        edtNewData.setText(edittext.getText());
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
        alertDialog.setCancelable(false);
        alertDialog.setTitle(title);
        alertDialog.setView(edtNewData);
        alertDialog.setMessage("");
        alertDialog.setNegativeButton(RsrcMngr.getStr("cancel"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

            }
        }).setPositiveButton(RsrcMngr.getStr("ok"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                edittext.setText(edtNewData.getText());
            }
        }).show();
    }

    /**
     * Stores the two objects under the keys that onCreate reads back, so both sides must use the
     * same key strings.
     */
    public static ParkingBookingOnlineFragment newInstance(ParkingListModel.Parking parking, ParkingSearchModel parkingSearchModel) {
        ParkingBookingOnlineFragment parkingBookingOnlineFragment = new ParkingBookingOnlineFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("parking", parking);
        bundle.putSerializable("parkingSearchModel", parkingSearchModel);
        parkingBookingOnlineFragment.setArguments(bundle);
        return parkingBookingOnlineFragment;
    }
}
