/*
 * Shows the user's billing details, checks them and sends them to the server. The work is done by
 * presenters that report back to this fragment as their callback. Network results reach
 * updateView, which branches on the result's runtime type, and failures reach showConnectionError.
 * A save runs updateBillingInformaiton, which copies the form into a new invc and checks it with
 * isValid. If the check passes, it creates BillingInfoPresenter with the model, and the answer
 * returns as a CustomResponse. countryProgressDialog covers country, district and initial billing
 * loading, while progressDialog covers only the save.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.domain.models.CountriesModel;
import com.cytalia.adr.domain.models.CustomResponse;
import com.cytalia.adr.domain.models.DistrictsModel;
import com.cytalia.adr.domain.models.sendmodels.BillingModel;
import com.cytalia.adr.domain.models.sendmodels.invc;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.impl.CountriesPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.DistrictsPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.user.BillingInfoPresenter;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.utils.DialogUtils;
import com.cytalia.adr.presentation.utils.EditTextWithDeleteButton;
import com.cytalia.adr.presentation.utils.HideKeyboard;
import com.cytalia.adr.presentation.utils.PhoneUtil;

import java.net.HttpURLConnection;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import org.piwik.sdk.TrackHelper;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;

/**
 * Billing-details form. The data arrives in a chain through updateView. First comes the country
 * list. Once the country spinner has its adapter, the saved billing model is requested and shown
 * by fillDataView. Choosing a real country then fetches that country's districts, and the saved
 * district is reselected. unsavedChanges is the flag for user edits. It is raised by edits made
 * after the initial fill, and cleared on a successful save or when the user confirms leaving.
 */
public class BillingInfoFragment extends Fragment implements ActionBar, MainPresenter.PresenterCallBack {

    private final static String TAG = ProfileDetailsFragment.class.getName();

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Reassigned for each country or district request; only the newest presenter is referenced.
     */
    MainPresenter mainPresenter;
    /**
     * Holds whichever billing presenter was created last, either the initial load or a save;
     * onDestroy calls its onDestroy.
     */
    BillingInfoPresenter billingInfoPresenter;

    /**
     * Injected in onCreateView right after binding. Both injected fields must be set before any
     * presenter is created, since every presenter receives retrofit and reads the language or user
     * id from sharedPreferences.
     */
    @Inject
    Retrofit retrofit;

    @Inject
    SharedPreferences sharedPreferences;

    @BindView(R.id.et_billing_info_first_name)
    EditTextWithDeleteButton etFirstName;

    @BindView(R.id.et_billing_info_last_name)
    EditTextWithDeleteButton etLastName;

    @BindView(R.id.et_billing_info_birthdate)
    EditTextWithDeleteButton etBirthdate;

    @BindView(R.id.et_billing_info_email_address)
    EditTextWithDeleteButton etEmail;

    @BindView(R.id.et_billing_info_zip_code)
    EditTextWithDeleteButton etZipCode;

    @BindView(R.id.et_billing_info_phone)
    EditTextWithDeleteButton etPhone;

    @BindView(R.id.et_billing_info_address)
    EditTextWithDeleteButton etAddress;

    @BindView(R.id.et_billing_info_tax_code)
    EditTextWithDeleteButton etTaxCode;

    @BindView(R.id.et_billing_info_city)
    EditTextWithDeleteButton etCity;

    @BindView(R.id.et_billing_info_business_name)
    EditTextWithDeleteButton etBusinessName;

    @BindView(R.id.et_billing_info_vat_number)
    EditTextWithDeleteButton etVatNumber;

    @BindView(R.id.s_billing_info_pty)
    Spinner spinnerPty;

    @BindView(R.id.s_billing_country)
    Spinner spinnercountry;

    @BindView(R.id.s_billing_district)
    Spinner spinnerDistrict;

    @BindView(R.id.b_billing_info_confirm)
    Button bUpdateBillingInfo;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.layout_district)
    RelativeLayout DistrictLayout;

    /**
     * Shown only while a save request runs; dismissed by dismissProgressDialog on a server answer
     * or a connection error.
     */
    ProgressDialog progressDialog;

    boolean error;

    @BindView(R.id.layout_country)
    RelativeLayout countryLayout;

    /**
     * Last date chosen in the picker, formatted dd/MM/yyyy.
     */
    String billingBirthdate;
    String udpateResponseCode;

    /**
     * Stays false until fillDataView has run, so TextHandler ignores the setText calls made while
     * showing the saved data.
     */
    boolean dataFilled;
    /**
     * True until the first item-selected event of the party-type spinner, which follows setting
     * its adapter.
     */
    boolean firstPtySelection;
    /**
     * Counts selection events. The listeners test the count before incrementing it, so the events
     * seen with values 0 and 1 never mark changes, and from the value 2 on they do.
     * firstCountrySelection below works the same way.
     */
    int firstDistrictSelection;
    int firstCountrySelection;

    /**
     * Starts empty and is replaced by the server's model in updateView. It is then overwritten
     * with the form's contents each time the confirm button is pressed.
     */
    BillingModel billingModel;

    boolean unsavedChanges;
    /**
     * Cast once in onCreate. The host must be MainActivity, whose toolbar fields actionBar
     * changes.
     */
    MainActivity activity;
    /**
     * Shared by the initial load and each district load; a new dialog is created for every real
     * country choice.
     */
    ProgressDialog countryProgressDialog;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    boolean iskeyboardRaised;
    public static BillingInfoFragment newInstance() {
        BillingInfoFragment fragment = new BillingInfoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Hides the soft keyboard using the focused view's window token. When nothing has focus, a new
     * View is created so there is still a view to ask for a token.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, which is where the drawer item is hidden.
        setHasOptionsMenu(true);
        // Throws ClassCastException if the host activity is not MainActivity.
        activity = (MainActivity) getActivity();
        String section = RsrcMngr.getStr("profile_header");
        // Reports a screen view to the Piwik tracker held by ADRApp, under /screen/ followed by
        // the localized header text.
        TrackHelper.track().screen("/screen/" + section).title("screen/" + section)
                .with(((ADRApp) activity.getApplication()).getTracker());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_billing_info, container, false);
        // Binding must come before everything below, since the adapters and listeners are attached
        // to the bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        ((ADRApp) getActivity().getApplication()).getApiComponent().inject(this);

        actionBar();
        HideKeyboard.hideKeyboard(activity);
        hideKeyboard(activity);
        // Every flag is reset here because the fragment object can outlive its view. A new view
        // starts with no saved data shown and no unsaved edits.
        billingModel = new BillingModel();
        unsavedChanges = false;
        dataFilled = false;
        firstPtySelection = true;
        firstDistrictSelection = 0;
        firstCountrySelection = 0;

        // The order fixes the mapping used elsewhere: position 0 is saved as party type F and
        // position 1 as G.
        List<String> ptyList = new ArrayList<>();
        ptyList.add(RsrcMngr.getStr("physical_person"));
        ptyList.add(RsrcMngr.getStr("legal_person"));

        ArrayAdapter<String> ptyAdapter = new ArrayAdapter<String>(activity, R.layout.spinner_item, ptyList);
        ptyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPty.setAdapter(ptyAdapter);

        // Stays up until the saved billing model arrives in updateView, so it covers both the
        // country request and the billing request.
        countryProgressDialog = ProgressDialog.show(activity, null, null);
        countryProgressDialog.setContentView(R.layout.popup_over_progress_dialog);
        countryProgressDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        // The language comes from preferences and defaults to IT; the countries come back to
        // updateView as a List.
        mainPresenter = new CountriesPresenterImpl(retrofit, sharedPreferences.getString("language", "IT"), this);

        spinnercountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // With the placeholder row at index 0, code "0" means no country is chosen.
                final CountriesModel selectedCountry = (CountriesModel) spinnercountry.getSelectedItem();

                // Example: setting the adapter fires the first event (counter 0), and restoring
                // the saved country in fillDataView fires the second (counter 1). Only the third
                // event, seen with counter 2, sets unsavedChanges.
                if (firstCountrySelection > 1) {
                    unsavedChanges = true;
                }

                ++firstCountrySelection;

                // For the placeholder no request is made. The district spinner gets a one-row list
                // whose code is also "0", so isValid later marks country and district together.
                if (selectedCountry.code.equals("0")) {
                    List<DistrictsModel> blankList = new ArrayList<>();
                    DistrictsModel blankModel = new DistrictsModel();
                    blankModel.code = "0";
                    blankModel.description = RsrcMngr.getStr("profile_district");
                    blankList.add(blankModel);

                    ArrayAdapter<DistrictsModel> districtAdapter = new ArrayAdapter<DistrictsModel>(activity, R.layout.spinner_item, blankList);
                    districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinnerDistrict.setAdapter(districtAdapter);
                } else {
                    // The district request gets its own dialog, dismissed when the DistrictsModel
                    // array arrives in updateView or on a connection error.
                    countryProgressDialog = ProgressDialog.show(activity, null, null);
                    countryProgressDialog.setContentView(R.layout.popup_over_progress_dialog);
                    countryProgressDialog.getWindow().setBackgroundDrawable(
                            new ColorDrawable(Color.TRANSPARENT));

                    // The districts come back to updateView as a DistrictsModel array.
                    mainPresenter = new DistrictsPresenterImpl
                            (retrofit, sharedPreferences.getString("language", "IT"), selectedCountry.code, BillingInfoFragment.this);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Uses the same two-event skip as the country counter. The adapter set by the
                // country listener and the restore of the saved district in updateView are not
                // counted as edits.
                if (firstDistrictSelection > 1) {
                    unsavedChanges = true;
                }
                ++firstDistrictSelection;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerPty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the first event, raised when the adapter is set, is skipped.
                if (!firstPtySelection) {
                    unsavedChanges = true;
                }

                if (firstPtySelection) {
                    firstPtySelection = false;
                }
                // Position 0 (physical person) takes a birthdate and no business name. The
                // birthdate is restored from billingModel, which after a refused save holds the
                // form's last values. Position 1 (legal person) clears and locks the birthdate and
                // unlocks the business name.
                if (spinnerPty.getSelectedItemPosition() == 0) {
                    etBusinessName.setText("");
                    etBusinessName.setEnabled(false);
                    etBirthdate.setEnabled(true);
                    if (billingModel.invc != null)
                        etBirthdate.setText(billingModel.invc.bd);
                } else {
                    etBusinessName.setEnabled(true);
                    etBirthdate.setText("");
                    etBirthdate.setEnabled(false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Not focusable, so a tap opens the date picker instead of the keyboard. The birthdate
        // text is set only from the picker or from saved data.
        etBirthdate.editText.setFocusable(false);
        etBirthdate.editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("BILLING BD","CLICKED CHANGE BD");
                showDatePicker();
            }
        });

        // The birthdate field gets no TextHandler, which is why the date listener sets
        // unsavedChanges itself.
        etPhone.editText.addTextChangedListener(new TextHandler());
        etFirstName.editText.addTextChangedListener(new TextHandler());
        etLastName.editText.addTextChangedListener(new TextHandler());
        etBusinessName.editText.addTextChangedListener(new TextHandler());
        etEmail.editText.addTextChangedListener(new TextHandler());
        etCity.editText.addTextChangedListener(new TextHandler());
        etTaxCode.editText.addTextChangedListener(new TextHandler());
        etVatNumber.editText.addTextChangedListener(new TextHandler());
        etZipCode.editText.addTextChangedListener(new TextHandler());
        etAddress.editText.addTextChangedListener(new TextHandler());

        RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources((ViewGroup) rootView);
        return rootView;

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // Hides the drawer entry while this form is shown. The item must exist in the host's menu,
        // or findItem returns null.
        menu.findItem(R.id.action_menu_drawer).setVisible(false);
    }

    private void handleBundleDate (Bundle bundle) {
        invc temInvc  = new invc();
        temInvc.fn = bundle.getString("firstName");
        temInvc.ln = bundle.getString("lastName");
        temInvc.em = bundle.getString("emailAddress");
        temInvc.ph = bundle.getString("phone");
        temInvc.bd = bundle.getString("birthdate");

        temInvc.cmpn = bundle.getString("businessName");

        temInvc.addr = bundle.getString("address");
        temInvc.cap = bundle.getString("zipCode");
        temInvc.cty = bundle.getString("city");
        temInvc.prv = bundle.getString("district");

        billingModel.invc = temInvc;

        String unsavedChanges = bundle.getString("isKeyboardVisible");

        if(unsavedChanges !=null && !unsavedChanges.isEmpty()) {
            this.unsavedChanges = true;
        }
    }

    @Override
    public void onResume() {
        // Run again on resume so that coming back to this fragment restores its toolbar title,
        // colors and up arrow.
        actionBar();
        super.onResume();
    }

    @Override
    public void actionBar() {
        activity.fragmentTitleTxt.setVisibility(View.VISIBLE);
        activity.toolbarIcon.setVisibility(View.GONE);
        activity.fragmentTitleTxt.setText(RsrcMngr.getStr("profile_header"));
        activity.flightTxtCode.setVisibility(View.GONE);
        activity.flightTxtCodeShared.setVisibility(View.GONE);
        activity.toolbar.setBackgroundColor(getResources().getColor(R.color.profile_details_app_bar_color));
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // setStatusBarColor and the system-bar flag exist only from API 21, so older devices keep
        // their status bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.profile_details_app_bar_color));
        }
    }

    @Override
    public void showConnectionError(Throwable e) {
        // Both dialogs are closed because the failure may come from the save, or from the country,
        // district or billing load.
        dismissProgressDialog();

        if(countryProgressDialog !=null && countryProgressDialog.isShowing()){
            countryProgressDialog.dismiss();
        }

        String authErrText = RsrcMngr.getStr("auth_error");
        // For HTTP 401 from Retrofit's RxJava adapter, popping with null and
        // POP_BACK_STACK_INCLUSIVE removes every back-stack entry, then the auth error text is
        // shown. Any other failure, including non-HTTP ones, gets the unreachable-server message.
        if (e instanceof HttpException && ((HttpException) e).code() == HttpURLConnection.HTTP_UNAUTHORIZED) {

            activity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            DialogUtils.alert(activity, authErrText);
        } else {
            String errString = RsrcMngr.getStr("server_could_not_be_reached");
            DialogUtils.alert(activity, errString);
        }
    }

    @Override
    public void updateView(Object data) {
        // Dispatch is by runtime type; the four branches exclude each other, and any other type is
        // ignored.
        if (data instanceof  BillingModel) {
            // Closes the dialog shown in onCreateView. The billing model is requested only after
            // the country adapter is set, so fillDataView can find the saved country in it.
            countryProgressDialog.dismiss();
            BillingModel billingModel = (BillingModel) data;
            this.billingModel = billingModel;
            fillDataView(billingModel);

        } else if(data instanceof CustomResponse){

            dismissProgressDialog();

            hideKeyboard(activity);

            String response = ((CustomResponse) data).message;

            // Compared case-insensitively; any other message is shown to the user as a plain
            // alert.
            if(response.equalsIgnoreCase("SAVE_DONE")) {

                // Cleared before the dialog, so leaving through the Ok button is not treated as
                // abandoning edits.
                unsavedChanges = false;

                new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme )
                        .setTitle("ADR")
                        .setMessage(RsrcMngr.getStr("operation_complete"))
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                ProfileDetailsFragment profileDetailsFragment = ProfileDetailsFragment.newInstance();
                                FragmentManager fm = getFragmentManager();
                                // Removes this fragment and pops the top back-stack entry. It then
                                // puts a new ProfileDetailsFragment in fragment_container with its
                                // own back-stack entry.
                                fm.beginTransaction().remove(BillingInfoFragment.this).commit();
                                fm.popBackStack();

                                activity.getSupportFragmentManager()
                                        .beginTransaction()
                                        .addToBackStack(null)
                                        .replace(R.id.fragment_container, profileDetailsFragment)
                                        .commit();

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();


            } else {
                DialogUtils.alert(activity, response);
            }


        } else if(data instanceof List) {

            // An unchecked cast: any List is taken to hold CountriesModel items. It must be
            // modifiable because a row is inserted below.
            List<CountriesModel> countries = (List<CountriesModel>) data;
            if (countries.size() > 0) {
                // String.compareTo orders by UTF-16 code and is case-sensitive, so "Zambia" sorts
                // before "albania".
                Collections.sort(countries, new Comparator<CountriesModel>() {
                    @Override
                    public int compare(CountriesModel model1, CountriesModel model2) {
                        return model1.description.compareTo(model2.description);
                    }
                });
            }

            // Inserted after sorting so the placeholder stays at index 0; its code "0" is what the
            // country listener and isValid test for.
            CountriesModel blankCountryModel = new CountriesModel();
            blankCountryModel.code = "0";
            blankCountryModel.description = RsrcMngr.getStr("profile_country");
            countries.add(0,blankCountryModel);

            ArrayAdapter<CountriesModel> countryAdapter = new ArrayAdapter<CountriesModel>(activity, R.layout.spinner_item, countries);
            countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            spinnercountry.setAdapter(countryAdapter);

            // Only now, with the country adapter in place, is the saved billing data requested.
            // This call passes false and a null model, while updateBillingInformaiton passes true
            // and the filled model. The user id defaults to "-1" when none is stored.
            billingInfoPresenter = new BillingInfoPresenter
                    (retrofit, false ,sharedPreferences.getString("login_user_id", "-1"), null, this);

        } else if (data instanceof DistrictsModel[]) {
            DistrictsModel[] districtsModelArray = (DistrictsModel[]) data;
            // Closes the dialog opened by the country listener for this request.
            countryProgressDialog.dismiss();
            ArrayAdapter<DistrictsModel> districtAdapter = new ArrayAdapter<DistrictsModel>(activity, R.layout.spinner_item, districtsModelArray);
            districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerDistrict.setAdapter(districtAdapter);


            // A blank prv skips the search; fillDataView turns a missing prv into a single space,
            // which trims to empty. The loop has no break, so if two rows share the code the last
            // one is selected.
            if (billingModel != null && billingModel.invc != null && billingModel.invc.prv != null && !billingModel.invc.prv.trim().isEmpty() && spinnerDistrict.getAdapter() != null) {
                for (int i = 0; i < spinnerDistrict.getAdapter().getCount(); i++) {

                    DistrictsModel district = (DistrictsModel) spinnerDistrict.getItemAtPosition(i);

                    if (district.code.equals(billingModel.invc.prv)) {
                        spinnerDistrict.setSelection(i);
                    }
                }
            }
        }
    }

    /**
     * Missing fields are first replaced with a single space so the trim checks below need no null
     * checks, and the spaces stay in the model. Each non-blank value is written to its field, and
     * that field is tinted.
     */
    private void fillDataView(BillingModel billingModel) {

        if (billingModel.invc != null) {
            billingModel.invc.fn    = (billingModel.invc.fn     == null) ? " " : billingModel.invc.fn;
            billingModel.invc.ln    = (billingModel.invc.ln     == null) ? " " : billingModel.invc.ln;
            billingModel.invc.em    = (billingModel.invc.em     == null) ? " " : billingModel.invc.em;
            billingModel.invc.bd    = (billingModel.invc.bd     == null) ? " " : billingModel.invc.bd;
            billingModel.invc.cf    = (billingModel.invc.cf     == null) ? " " : billingModel.invc.cf;
            billingModel.invc.cap   = (billingModel.invc.cap    == null) ? " " : billingModel.invc.cap;
            billingModel.invc.pty   = (billingModel.invc.pty    == null) ? " " : billingModel.invc.pty;
            billingModel.invc.vat   = (billingModel.invc.vat    == null) ? " " : billingModel.invc.vat;
            billingModel.invc.loc   = (billingModel.invc.loc    == null) ? " " : billingModel.invc.loc;
            billingModel.invc.cmpn  = (billingModel.invc.cmpn   == null) ? " " : billingModel.invc.cmpn;
            billingModel.invc.cty   = (billingModel.invc.cty    == null) ? " " : billingModel.invc.cty;
            billingModel.invc.addr  = (billingModel.invc.addr   == null) ? " " : billingModel.invc.addr;
            billingModel.invc.prv   = (billingModel.invc.prv    == null) ? " " : billingModel.invc.prv;
            billingModel.invc.ph    = (billingModel.invc.ph     == null) ? " " : billingModel.invc.ph;


            if (!billingModel.invc.fn.trim().isEmpty()) {
                etFirstName.setBackgroundColor(getResources().getColor(R.color.profile_update_edit_text_color));
                etFirstName.setText(billingModel.invc.fn);
            }

            if (!billingModel.invc.ln.trim().isEmpty()) {
                etLastName.setBackgroundColor(getResources().getColor(R.color.profile_update_edit_text_color));
                etLastName.setText(billingModel.invc.ln);
            }

            if (!billingModel.invc.em.trim().isEmpty()) {
                etEmail.setBackgroundColor(getResources().getColor(R.color.profile_update_edit_text_color));
                etEmail.setText(billingModel.invc.em);
            }

            if (!billingModel.invc.bd.trim().isEmpty()) {
                etBirthdate.setBackgroundColor(getResources().getColor(R.color.profile_update_edit_text_color));
                etBirthdate.setText(billingModel.invc.bd);
            }

            if (!billingModel.invc.cf.trim().isEmpty()) {
                etTaxCode.setBackgroundColor(getResources().getColor(R.color.profile_update_edit_text_color));
                etTaxCode.setText(billingModel.invc.cf);
            }


            if (!billingModel.invc.cap.trim().isEmpty()) {
                etZipCode.setBackgroundColor(getResources().getColor(R.color.profile_update_edit_text_color));
                etZipCode.setText(billingModel.invc.cap);
            }

            // F selects position 0 (physical person); any other non-blank value selects position
            // 1.
            if (!billingModel.invc.pty.trim().isEmpty()) {
                if (billingModel.invc.pty.equalsIgnoreCase("F")) {
                    spinnerPty.setSelection(0);
                } else {
                    spinnerPty.setSelection(1);
                }
            }


            // Applies the same business-name rule as the party-type listener, for the position
            // just chosen.
            if (spinnerPty.getSelectedItemPosition() == 0) {
                etBusinessName.setText("");
                etBusinessName.setEnabled(false);
            } else {
                etBusinessName.setEnabled(true);
            }

            if (!billingModel.invc.vat.trim().isEmpty()) {
                etVatNumber.setBackgroundColor(getResources().getColor(R.color.profile_update_edit_text_color));
                etVatNumber.setText(billingModel.invc.vat);
            }

            if (!billingModel.invc.loc.trim().isEmpty()) {
                etCity.setBackgroundColor(getResources().getColor(R.color.profile_update_edit_text_color));
                etCity.setText(billingModel.invc.loc);
            }

            if (!billingModel.invc.cmpn.trim().isEmpty()) {
                etBusinessName.setBackgroundColor(getResources().getColor(R.color.profile_update_edit_text_color));
                etBusinessName.setText(billingModel.invc.cmpn);
            }


            // Selecting the saved country fires the country listener, which starts the district
            // request; updateView then restores the saved district. The loop needs the country
            // adapter to be set already, which the request order in updateView provides.
            if (!billingModel.invc.cty.trim().isEmpty()) {

                for (int i = 0; i < spinnercountry.getAdapter().getCount(); i++) {

                    CountriesModel country = (CountriesModel) spinnercountry.getItemAtPosition(i);

                    if (country.code.equals(billingModel.invc.cty)) {
                        spinnercountry.setSelection(i);
                    }
                }
            }

            if (!billingModel.invc.addr.trim().isEmpty()) {
                etAddress.setBackgroundColor(getResources().getColor(R.color.profile_update_edit_text_color));
                etAddress.setText(billingModel.invc.addr);
            }

            if (!billingModel.invc.ph.trim().isEmpty()) {
                etPhone.setBackgroundColor(getResources().getColor(R.color.profile_update_edit_text_color));
                etPhone.setText(billingModel.invc.ph);
            }
        }

        // Set last, so the text changes made above are not counted as user edits.
        dataFilled = true;
    }

    @OnClick(R.id.b_billing_info_confirm)
    public void updateBillingInformaiton() {
        // A new invc is built from the current widgets on each press, with text taken as typed and
        // not trimmed.
        invc temInvc  = new invc();
        temInvc.fn = etFirstName.getText().toString();
        temInvc.ln = etLastName.getText().toString();
        temInvc.em = etEmail.getText().toString();
        temInvc.bd = etBirthdate.getText().toString();
        temInvc.cf  = etTaxCode.getText().toString();
        temInvc.cap = etZipCode.getText().toString();
        int selectedPtyIndex = spinnerPty.getSelectedItemPosition();

        Log.e("SELECT iNDEX", selectedPtyIndex+" | "+spinnerPty.getSelectedItem());
        // Position 0 is saved as F and anything else as G.
        temInvc.pty = (selectedPtyIndex == 0) ? "F" : "G";
        temInvc.vat = etVatNumber.getText().toString();
        temInvc.loc = etCity.getText().toString();

        temInvc.cmpn = etBusinessName.getText().toString();
        // When no country row is selected, cty becomes the "0" placeholder code.
        temInvc.cty= (spinnercountry.getSelectedItem() == null) ? "0" : ((CountriesModel) spinnercountry.getSelectedItem()).code;
        temInvc.addr= etAddress.getText().toString();
        // No selected district becomes a single space.
        temInvc.prv= (spinnerDistrict.getSelectedItem() == null) ? " " : ((DistrictsModel) spinnerDistrict.getSelectedItem()).code;
        temInvc.ph= etPhone.getText().toString();

        // Stored before validation, so billingModel reflects the form even when the save is
        // refused.
        billingModel.invc = temInvc;

        if(isValid(temInvc)) {

            Log.e(
                    "LOGIN_ID ",
                    sharedPreferences.getString("login_user_id", "-1")
            );

            // The dialog is closed by dismissProgressDialog when the CustomResponse or a
            // connection error arrives.
            showProgressDialog();
            billingInfoPresenter = new BillingInfoPresenter
                    (retrofit, true, sharedPreferences.getString("login_user_id", "-1"), billingModel, this);
        } else {

            // isValid has already marked every failing field, so the user sees all problems at
            // once along with this one message.
            String message = RsrcMngr.getStr("missing_fields");
            DialogUtils.alert(activity,message);
        }
    }

    private void showProgressDialog() {
        // Indeterminate dialog, kept in progressDialog so the later callbacks can dismiss it.
        progressDialog = ProgressDialog.show(getActivity(), RsrcMngr.getStr("updating_user"), RsrcMngr.getStr("please_Wait"), true);
    }

    @Override
    public void showLoading(boolean show) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released before the views are unbound; unbind throws if called twice.
        if (billingInfoPresenter != null) billingInfoPresenter.onDestroy();
        unbinder.unbind();
    }

    private void dismissProgressDialog() {
        // Does nothing when no save dialog exists or it is already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The picker opens on today's date, not on the stored birthdate, and the month is passed
     * 0-based as Calendar returns it.
     */
    private void showDatePicker() {
        GenericDatePickerFragment genericDatePickerFragment = new GenericDatePickerFragment();
        final Calendar c = Calendar.getInstance();

        // DATE PICKER
        Bundle bundle = new Bundle();
        bundle.putInt("year", c.get(Calendar.YEAR));
        bundle.putInt("month", c.get(Calendar.MONTH));
        bundle.putInt("day", c.get(Calendar.DAY_OF_MONTH));
        genericDatePickerFragment.setArguments(bundle);
        genericDatePickerFragment.setCallBack(myDateListener);
        genericDatePickerFragment.show(activity.getFragmentManager(), "datePicker");
    }


    /**
     * Formats the chosen date as dd/MM/yyyy with zero padding. Example: 5 March 1990 arrives as
     * year 1990, month_value 2, day 5. The day becomes "05" and the month is incremented to 3 and
     * padded to "03", giving "05/03/1990".
     */
    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker datepicker, int year_value, int month_value, int day_value) {

            year    = year_value;
            month   = month_value;
            day     = day_value;

            String day_mod      = "";
            String month_mod    = "";

            day_mod = (day < 10) ? "0" + day : "" + day;

            String day_month_year = day_mod + " " + getMonth(month) + " " + year;

            // DatePicker months are 0-based. The increment makes the stored month 1-based and
            // comes after the name lookup above.
            ++month;
            month_mod = (month < 10) ? "0" + month : "" + month;

            // Set here because the birthdate field has no TextHandler.
            unsavedChanges = true;

            billingBirthdate = day_mod + "/" + month_mod + "/" + year;
            etBirthdate.setText(billingBirthdate);
        }
    };

    /**
     * month must be 0-based (0 to 11). Returns the default locale's short month name, for example
     * "Jan" for 0 in English, as ParkingFragment and ProfileUpdateFragment do.
     */
    public String getMonth(int month) {
        return new DateFormatSymbols().getShortMonths()[month];
    }

    /**
     * Every check runs without an early return. In one pass, each failing field gets a red border
     * and each passing one gets its normal background back.
     */
    private boolean isValid(invc invoice) {

        boolean isValid = true;

        // The phone must be non-empty and accepted by PhoneUtil, while email, address and city
        // only need to be non-empty.
        if (invoice.ph.isEmpty()) {
            etPhone.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_red_stroke_bg));

            isValid = false;
        } else {
            boolean hasErrorPhone = !PhoneUtil.validatePhoneNumber(invoice.ph);

            if (hasErrorPhone) {
                etPhone.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_red_stroke_bg));
                isValid = false;
            } else {
                etPhone.setBackgroundColor(getResources().getColor(R.color.profile_update_edit_text_color));
            }
        }

        if (invoice.em.isEmpty()) {
            etEmail.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_red_stroke_bg));

            isValid = false;
        } else {
            etEmail.setBackgroundColor(getResources().getColor(R.color.profile_update_edit_text_color));
        }

        if (invoice.addr.isEmpty()) {
            etAddress.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_red_stroke_bg));

            isValid = false;
        } else {
            etAddress.setBackgroundColor(getResources().getColor(R.color.profile_update_edit_text_color));
        }

        if (invoice.loc.isEmpty()) {
            etCity.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_red_stroke_bg));

            isValid = false;
        } else {
            etCity.setBackgroundColor(getResources().getColor(R.color.profile_update_edit_text_color));
        }

        if (invoice.prv.isEmpty()) {
            spinnerDistrict.setBackgroundColor(Color.RED);
            isValid = false;
        } else {
            spinnerDistrict.setBackgroundColor(Color.TRANSPARENT);
        }

        // When no country is chosen, both the country and district layouts are marked, since the
        // district list then holds only the placeholder.
        if (invoice.cty.equals("0")) {
            countryLayout.setBackground(getResources().getDrawable(R.drawable.spinner_red_border));
            DistrictLayout.setBackground(getResources().getDrawable(R.drawable.spinner_red_border));
            isValid = false;
        } else {
            countryLayout.setBackground(getResources().getDrawable(R.drawable.spinner_border));
            DistrictLayout.setBackground(getResources().getDrawable(R.drawable.spinner_border));
        }

        // Physical person: first name, last name and birthdate are required, and the tax code only
        // when the country code is IT. Example: F with country FR and an empty tax code passes
        // this block.
        if (invoice.pty.equals("F")) {
            if (invoice.fn.isEmpty()) {
                etFirstName.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_red_stroke_bg));

                isValid = false;
            } else {
                etFirstName.setBackgroundColor(getResources().getColor(R.color.profile_update_edit_text_color));
            }

            if (invoice.ln.isEmpty()) {
                etLastName.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_red_stroke_bg));

                isValid = false;
            } else {
                etLastName.setBackgroundColor(getResources().getColor(R.color.profile_update_edit_text_color));
            }

            if (invoice.bd.isEmpty()) {
                etBirthdate.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_red_stroke_bg));

                isValid = false;
            } else {
                etBirthdate.setBackgroundColor(getResources().getColor(R.color.profile_update_edit_text_color));
            }

            if(invoice.cty.equals("IT")) {
                if (invoice.cf.isEmpty()) {
                    etTaxCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_red_stroke_bg));

                    isValid = false;
                } else {
                    etTaxCode.setBackgroundColor(getResources().getColor(R.color.profile_update_edit_text_color));
                }
            }

            etBusinessName.setBackgroundColor(getResources().getColor(R.color.profile_update_edit_text_color));
        }

        // Legal person: only the business name is required. The personal fields get their normal
        // background back, in case an earlier check as F marked them.
        if (invoice.pty.equals("G")) {
            if (invoice.cmpn.isEmpty()) {
                etBusinessName.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_red_stroke_bg));
                isValid = false;
            } else {
                etBusinessName.setBackgroundColor(getResources().getColor(R.color.profile_update_edit_text_color));
            }
            etBirthdate.setBackgroundColor(getResources().getColor(R.color.profile_update_edit_text_color));
            etFirstName.setBackgroundColor(getResources().getColor(R.color.profile_update_edit_text_color));
            etLastName.setBackgroundColor(getResources().getColor(R.color.profile_update_edit_text_color));
            etTaxCode.setBackgroundColor(getResources().getColor(R.color.profile_update_edit_text_color));

        }


        return isValid;
    }

    /**
     * Asks before leaving. The negative button, labelled with the yes text, clears the flag and
     * pops the back stack. The positive cancel button keeps the flag set and stays on the form.
     */
    public void showAlertViewWithNoActions(Context context, String message){

        new AlertDialog.Builder(context,R.style.AlertDialogTheme)
                .setTitle(RsrcMngr.getStr("adr"))
                .setIcon(R.mipmap.ic_launcher)
                .setMessage(message)

                .setNegativeButton(RsrcMngr.getStr("yes_iam_sure"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        unsavedChanges = false;
                        setUnsavedChanges(false);
                        getFragmentManager().popBackStack();
                    }
                })
                .setPositiveButton(RsrcMngr.getStr("cancel"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        unsavedChanges = true;
                        setUnsavedChanges(true);
                    }
                })

                .show();

    }

    /**
     * Sets unsavedChanges on any text change once dataFilled is set; only onTextChanged reacts.
     */
    private class TextHandler implements TextWatcher {

        public TextHandler() {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(dataFilled) {
                unsavedChanges = true;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Reports the flag set by the listeners, the date picker, updateView and the leave dialog.
     */
    public boolean hasUnsavedChanges() {
        return unsavedChanges;
    }

    public void setUnsavedChanges(boolean unsavedChanges) {
        this.unsavedChanges = unsavedChanges;
    }
}
