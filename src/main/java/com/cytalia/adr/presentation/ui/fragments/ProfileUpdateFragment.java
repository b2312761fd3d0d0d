/*
 * Edits the signed-in user's profile. Initial values come from the fragment arguments into an
 * UpdateLiferayUserModel and are shown in the bound fields, and listeners keep that model and the
 * unsavedChanges flag in step with each edit. On confirm, the code reads every field again, checks
 * the required names and the allowed characters, and hands the model to a presenter with this
 * fragment as the callback. On success, updateView writes the edited values into the JSON profile
 * kept in SharedPreferences and goes back. The birthdate is chosen through a date picker whose "dd
 * MMM yyyy" text is converted to "dd/MM/yyyy" before sending.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.domain.models.GetLiferayUserModel;
import com.cytalia.adr.domain.models.TrueResponse;
import com.cytalia.adr.domain.models.sendmodels.UpdateLiferayUserModel;
import com.cytalia.adr.presentation.presenters.LoginPresenter;
import com.cytalia.adr.presentation.presenters.impl.user.CreateLiferayUserPresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.utils.DialogUtils;
import com.cytalia.adr.presentation.utils.EditTextWithDeleteButton;
import com.cytalia.adr.presentation.utils.HideKeyboard;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import org.piwik.sdk.TrackHelper;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;

public class ProfileUpdateFragment extends Fragment implements ActionBar, LoginPresenter.PresenterCallBack {
    private static final String TAG = ProfileDetailsFragment.class.getName();
    /**
     * Matches letters of any language, spaces, dots, apostrophes and hyphens, with any count
     * including zero, so an empty field passes. "San Marino" and "Forlì" match, while "Milano 2"
     * (digits) does not.
     */
    private static final String STRING_CHAR_ONLY = "^[\\p{L} .'-]*$";
    /**
     * As STRING_CHAR_ONLY, plus digits, commas and slashes for house numbers: "Via Roma 12" and
     * "Via dell'Orso, 5/A" match.
     */
    private static final String STRING_ADDRESS = "^[\\p{L}0-9 .,'/-]*$";

    private Unbinder unbinder;
    /**
     * Set in onCreate by casting getActivity(), so hosting this fragment in any activity other
     * than MainActivity fails there. The toolbar setup, dialogs and keyboard hiding all use it.
     */
    MainActivity activity;
    @Inject
    SharedPreferences pref;

    boolean error;
    String profileUpdateBirthdate;
    View view;
    Bundle bundle;
    @BindView(R.id.b_profile_update_confirm)
    Button bConfirmUpdate;
    String firstName;
    String lastName;
    String newsletter;
    String emailAddress;
    String phone;
    String language;
    String birthdate;
    String businessName;
    String country;
    String address;
    String zipCode;
    String city;
    String district;

    @Inject
    Retrofit retrofit;
    /**
     * Injected in onCreateView. This instance supplies the "language" setting and the JSON
     * "user_profile" that is read and rewritten after a successful update.
     */
    @Inject
    SharedPreferences sharedPreferences;

    @BindView(R.id.et_profile_update_first_name)
    EditTextWithDeleteButton etFirstName;
    @BindView(R.id.et_profile_update_last_name)
    EditTextWithDeleteButton etLastName;
    @BindView(R.id.et_profile_update_email_address)
    EditTextWithDeleteButton etEmailAddress;
    @BindView(R.id.et_profile_update_birthdate)
    EditTextWithDeleteButton etBirthdate;
    @BindView(R.id.et_profile_update_country)
    EditTextWithDeleteButton etCountry;
    @BindView(R.id.et_profile_update_city)
    EditTextWithDeleteButton etCity;
    @BindView(R.id.et_profile_update_zip_code)
    EditTextWithDeleteButton etZipCode;
    @BindView(R.id.et_profile_update_address)
    EditTextWithDeleteButton etAdress;
    @BindView(R.id.et_profile_update_business_name)
    EditTextWithDeleteButton etBusinessName;
    @BindView(R.id.et_profile_update_phone)
    EditTextWithDeleteButton etPhone;
    @BindView(R.id.et_profile_update_language)
    EditTextWithDeleteButton etLanguage;
    @BindView(R.id.et_profile_update_district)
    EditTextWithDeleteButton etDistrict;

    @BindView(R.id.cbProfileUpdateNewsletter)
    CheckBox cbNewsletter;

    LoginPresenter updatePresenter;
    /**
     * The single draft of the profile. handleBundleDate fills it, the text listeners copy each
     * edit into it, updateUserDate overwrites it from the views and passes it to the presenter,
     * and updateView copies it into the stored profile. A new one is created on each onCreateView.
     */
    UpdateLiferayUserModel liferayUserModel;
    String udpateResponseCode;
    /**
     * Created by showProgressDialog just before the request. dismissProgressDialog calls dismiss
     * on it directly, so it must have been shown first.
     */
    ProgressDialog progressDialog;
    /**
     * Every text, checkbox or date change sets it, and confirm clears it.
     */
    boolean unsavedChanges;
    TextWatcher textWatcher;

    /**
     * The arguments start as an empty Bundle, so handleBundleDate reads null for every key. The
     * fields then get " " placeholders and stay blank, and only the language is filled, from
     * preferences.
     */
    public static ProfileUpdateFragment newInstance() {
        ProfileUpdateFragment fragment = new ProfileUpdateFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public static void hideKeyboard(Activity activity) {

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct view.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Stored here for use in later lifecycle steps such as onCreateView, which runs after
        // onCreate.
        activity = (MainActivity) getActivity();
        // Records a screen view with the application's Piwik tracker. The path and title are both
        // built from the localized "profile_header" string.
        TrackHelper.track().screen("/screen/" + RsrcMngr.getStr("profile_header")).title("screen/" + RsrcMngr.getStr("profile_header")).with(((ADRApp) activity.getApplication()).getTracker());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_profile_update, container, false);
        // Binding comes first because every later step here touches the bound views, and onDestroy
        // expects unbinder to be set.
        unbinder = ButterKnife.bind(this, view);
        ((ADRApp) getActivity().getApplication()).getApiComponent().inject(this);
        actionBar();
        HideKeyboard.hideKeyboard(activity);
        // Created before handleBundleDate, which writes the argument values straight into it.
        liferayUserModel = new UpdateLiferayUserModel();
        bundle = this.getArguments();

        //data restoration
        bundle = handleBundleDate(bundle);
        // Because the birthdate field cannot take focus, a tap reaches the click listener and
        // opens the date picker instead of the keyboard.
        etBirthdate.editText.setFocusable(false);
        etBirthdate.editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("PROFILE UPDATE BD", "CLICKED UPDATE BD");
                showDatePicker();
            }
        });

        // The listeners are attached only after fillDataViews has called setText and setChecked,
        // so filling from the arguments is not counted as a user edit. Resetting the flag here
        // also replaces any true value handleBundleDate derived from "isKeyboardVisible".
        unsavedChanges = false;
        //on change listeners
        handleEditTextsChange();

        RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources((ViewGroup) view);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // findItem returns null when no item has that id, so this line relies on the host's menu
        // containing action_menu_drawer.
        menu.findItem(R.id.action_menu_drawer).setVisible(false);
    }

    private void handleButtonPressBack(View view) {
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (unsavedChanges) {
                        showAlertView(activity, RsrcMngr.getStr("changesNotSaved"));
                    } else
                        return true;
                }

                return false;
            }
        });
        view.setFocusableInTouchMode(true);
        view.requestFocus();

        etFirstName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    if (unsavedChanges) {
                        showAlertView(activity, RsrcMngr.getStr("changesNotSaved"));
                    }

                    return true;
                }
                return false;
            }
        });
        etFirstName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.setFocusableInTouchMode(true);
                view.requestFocus();
            }
        });
    }

    /**
     * Reads the thirteen profile strings into both the plain fields and the model, then shows them
     * through fillDataViews. A missing key yields null, which fillDataViews turns into " ". The
     * same bundle is returned.
     */
    private Bundle handleBundleDate(Bundle bundle) {

        firstName = bundle.getString("firstName");
        lastName = bundle.getString("lastName");
        newsletter = bundle.getString("newsletter");
        emailAddress = bundle.getString("emailAddress");
        phone = bundle.getString("phone");
        language = bundle.getString("language");
        birthdate = bundle.getString("birthdate");
        businessName = bundle.getString("businessName");
        country = bundle.getString("country");
        address = bundle.getString("address");
        zipCode = bundle.getString("zipCode");
        city = bundle.getString("city");
        district = bundle.getString("district");

        // Any non-empty value marks the form as edited. updateBundle always writes "true" here, so
        // arguments built by it come back as a dirty form.
        String isKeyboard = bundle.getString("isKeyboardVisible");
        if (isKeyboard != null)
            if (!isKeyboard.isEmpty())
                unsavedChanges = true;

        //keep track of all text views changed by the user
        liferayUserModel.firstName = firstName;
        liferayUserModel.lastName = lastName;
        liferayUserModel.newsletter = newsletter;
        liferayUserModel.emailAddress = emailAddress;
        liferayUserModel.phone = phone;
        liferayUserModel.language = language;
        liferayUserModel.birthdate = birthdate;
        liferayUserModel.businessName = businessName;
        liferayUserModel.country = country;
        liferayUserModel.address = address;
        liferayUserModel.zipCode = zipCode;
        liferayUserModel.city = city;
        liferayUserModel.district = district;

        fillDataViews(liferayUserModel);
        return bundle;

    }

    /**
     * Builds a snapshot of the model under the same keys handleBundleDate reads, always tagged
     * with "isKeyboardVisible".
     */
    private Bundle updateBundle() {

        Bundle bundle = new Bundle();
        bundle.putString("firstName", liferayUserModel.firstName);
        bundle.putString("lastName", liferayUserModel.lastName);
        // Concatenation turns a null newsletter value into "null". fillDataViews treats that as
        // not "true" and unchecks the box.
        bundle.putString("newsletter", liferayUserModel.newsletter + "");
        bundle.putString("emailAddress", liferayUserModel.emailAddress);
        bundle.putString("phone", liferayUserModel.phone);
        bundle.putString("language", liferayUserModel.language);
        bundle.putString("birthdate", liferayUserModel.birthdate);
        bundle.putString("businessName", liferayUserModel.businessName);
        bundle.putString("country", liferayUserModel.country);
        bundle.putString("address", liferayUserModel.address);
        bundle.putString("zipCode", liferayUserModel.zipCode);
        bundle.putString("city", liferayUserModel.city);
        bundle.putString("district", liferayUserModel.district);
        bundle.putString("isKeyboardVisible", "true");
        return bundle;
    }

    /**
     * Restyles the toolbar views owned by MainActivity. It shows the localized profile header as
     * the title, hides the icon and both flight code views, paints the bar and enables the up
     * arrow.
     */
    @Override
    public void actionBar() {
        activity.fragmentTitleTxt.setVisibility(View.VISIBLE);
        activity.toolbarIcon.setVisibility(View.GONE);
        activity.fragmentTitleTxt.setText(RsrcMngr.getStr("profile_header"));
        activity.flightTxtCode.setVisibility(View.GONE);
        activity.flightTxtCodeShared.setVisibility(View.GONE);
        activity.toolbar.setBackgroundColor(getResources().getColor(R.color.profile_details_app_bar_color));
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // setStatusBarColor exists only from API 21. The colour is drawn only when
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, which is why the flag is added first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // let the window draw the system bar backgrounds:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.profile_details_app_bar_color));
        }
    }

    /**
     * Failure callback. The progress dialog is closed before the alert is shown.
     */
    @Override
    public void showError(Throwable throwable) {
        dismissProgressDialog();
        if (throwable instanceof HttpException) {
            // HTTP 401 pops every back-stack entry, because a null name with
            // POP_BACK_STACK_INCLUSIVE clears them all, and then shows the auth error. Any other
            // HTTP code, and any non-HTTP throwable, only shows "update_failed" and leaves the
            // form as it is.
            if (((HttpException) throwable).code() == 401) {
                activity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                DialogUtils.alert(activity, RsrcMngr.getStr("auth_error"));
            } else {
                DialogUtils.alert(activity, RsrcMngr.getStr("update_failed"));
            }
        } else
            DialogUtils.alert(activity, RsrcMngr.getStr("update_failed"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied again on every resume, because the toolbar views belong to MainActivity and
        // other screens restyle them while this one waits in the back stack.
        actionBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this call the bound fields are null, and a second unbind call throws.
        unbinder.unbind();
    }

    /**
     * Success callback. Only a TrueResponse is acted on; any other entity type is just logged.
     */
    @Override
    public void updateView(Object entity) {
        Log.e("UPDATE RESPONSE", entity.toString());
        if (entity instanceof TrueResponse) {
            dismissProgressDialog();
            TrueResponse updateResponse = (TrueResponse) entity;
            String code = updateResponse.code;
            String msg = updateResponse.msg;
            // Code "0" (case-insensitive) means the update was accepted. Any other code shows the
            // server's msg as it is and keeps the form open.
            if (code.equalsIgnoreCase("0")) {
                String showMsg;
                // A message containing "completata" is replaced by the localized
                // "operation_complete" text; other success messages are shown verbatim.
                if (msg.contains("completata"))
                    showMsg = RsrcMngr.getStr("operation_complete");
                else
                    showMsg = msg;

                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                Gson gson = new Gson();
                GetLiferayUserModel liferayuser = new GetLiferayUserModel();
                // Loads the stored profile JSON, overwrites its fields with the model's values and
                // writes it back, so later reads of "user_profile" return the edited data.
                liferayuser = gson.fromJson(sharedPreferences.getString("user_profile", " "), GetLiferayUserModel.class);

                //update the stored profile with the edited data
                liferayuser.birthdate = liferayUserModel.birthdate;
                // parseBoolean returns true only for "true", ignoring case. A checkbox value of
                // "true" becomes true, while "false" or a " " placeholder becomes false.
                liferayuser.newsletter = Boolean.parseBoolean(liferayUserModel.newsletter);
                liferayuser.firstName = liferayUserModel.firstName;
                liferayuser.lastName = liferayUserModel.lastName;
                liferayuser.emailAddress = liferayUserModel.emailAddress;
                liferayuser.phone = liferayUserModel.phone;
                liferayuser.language = liferayUserModel.language;
                liferayuser.businessName = liferayUserModel.businessName;
                liferayuser.country = liferayUserModel.country;
                liferayuser.address = liferayUserModel.address;
                liferayuser.city = liferayUserModel.city;
                liferayuser.zipCode = liferayUserModel.zipCode;
                liferayuser.district = liferayUserModel.district;
                // commit writes synchronously, so the stored profile is updated before the dialog
                // appears.
                sharedPreferences.edit().putString("user_profile", gson.toJson(liferayuser)).commit();

                new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme)
                        .setTitle("ADR")
                        .setMessage(showMsg)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Ok calls onBackPressed on the host activity.
                                getActivity().onBackPressed();
                            }
                        }).setIcon(R.drawable.info)
                        .show();
            } else
                DialogUtils.alert(activity, msg);
        }
    }

    /**
     * Every null model field is replaced by a single space, so the trim().isEmpty() checks below
     * need no null tests; the placeholders stay in the model. A view is filled and given the
     * normal background only when its value has non-blank text, so blank values leave the view as
     * inflated.
     */
    private void fillDataViews(UpdateLiferayUserModel liferayUserModel) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

        liferayUserModel.firstName = liferayUserModel.firstName == null ? " " : liferayUserModel.firstName;
        liferayUserModel.lastName = liferayUserModel.lastName == null ? " " : liferayUserModel.lastName;
        liferayUserModel.newsletter = liferayUserModel.newsletter == null ? " " : liferayUserModel.newsletter;
        liferayUserModel.emailAddress = liferayUserModel.emailAddress == null ? " " : liferayUserModel.emailAddress;
        liferayUserModel.phone = liferayUserModel.phone == null ? " " : liferayUserModel.phone;
        liferayUserModel.language = liferayUserModel.language == null ? " " : liferayUserModel.language;
        liferayUserModel.birthdate = liferayUserModel.birthdate == null ? " " : liferayUserModel.birthdate;
        liferayUserModel.businessName = liferayUserModel.businessName == null ? " " : liferayUserModel.businessName;
        liferayUserModel.country = liferayUserModel.country == null ? " " : liferayUserModel.country;
        liferayUserModel.address = liferayUserModel.address == null ? " " : liferayUserModel.address;
        liferayUserModel.zipCode = liferayUserModel.zipCode == null ? " " : liferayUserModel.zipCode;
        liferayUserModel.city = liferayUserModel.city == null ? " " : liferayUserModel.city;
        liferayUserModel.district = liferayUserModel.district == null ? " " : liferayUserModel.district;

        if (!liferayUserModel.firstName.trim().isEmpty()) {
            etFirstName.setBackgroundColor(getResources().getColor(R.color.profile_update_edit_text_color));
            etFirstName.setText(liferayUserModel.firstName);
        }
        if (!liferayUserModel.lastName.trim().isEmpty()) {
            etLastName.setBackgroundColor(getResources().getColor(R.color.profile_update_edit_text_color));
            etLastName.setText(liferayUserModel.lastName);
        }
        // Whichever branch runs, the language shown and stored comes from the "language"
        // preference, defaulting to "IT", and the argument value is discarded.
        if (!liferayUserModel.language.trim().isEmpty()) {
            etLanguage.setBackgroundColor(getResources().getColor(R.color.profile_update_edit_text_color));
            liferayUserModel.language = sharedPreferences.getString("language", "IT");
            etLanguage.setText(liferayUserModel.language);
        } else {
            liferayUserModel.language = sharedPreferences.getString("language", "IT");
            etLanguage.setText(liferayUserModel.language);
        }
        if (!liferayUserModel.emailAddress.trim().isEmpty())
            etEmailAddress.setText(liferayUserModel.emailAddress);
        // The checkbox changes only for a non-blank value. " TRUE " checks it, "false" or "null"
        // unchecks it, and " " leaves it as inflated.
        if (!liferayUserModel.newsletter.trim().isEmpty())
            if (liferayUserModel.newsletter.trim().equalsIgnoreCase("true"))
                cbNewsletter.setChecked(true);
            else
                cbNewsletter.setChecked(false);
        if (!liferayUserModel.address.trim().isEmpty()) {
            etAdress.setBackgroundColor(getResources().getColor(R.color.profile_update_edit_text_color));
            etAdress.setText(liferayUserModel.address);
        }
        if (!liferayUserModel.birthdate.trim().isEmpty()) {
            etBirthdate.setBackgroundColor(getResources().getColor(R.color.profile_update_edit_text_color));
            etBirthdate.setText(liferayUserModel.birthdate);
        }
        if (!liferayUserModel.businessName.trim().isEmpty()) {
            etBusinessName.setBackgroundColor(getResources().getColor(R.color.profile_update_edit_text_color));
            etBusinessName.setText(liferayUserModel.businessName);
        }
        if (!liferayUserModel.country.trim().isEmpty()) {
            etCountry.setBackgroundColor(getResources().getColor(R.color.profile_update_edit_text_color));
            etCountry.setText(liferayUserModel.country);
        }
        if (!liferayUserModel.city.trim().isEmpty()) {
            etCity.setBackgroundColor(getResources().getColor(R.color.profile_update_edit_text_color));
            etCity.setText(liferayUserModel.city);
        }
        if (!liferayUserModel.district.trim().isEmpty()) {
            etDistrict.setBackgroundColor(getResources().getColor(R.color.profile_update_edit_text_color));
            etDistrict.setText(liferayUserModel.district);
        }
        if (!liferayUserModel.zipCode.trim().isEmpty()) {
            etZipCode.setBackgroundColor(getResources().getColor(R.color.profile_update_edit_text_color));
            etZipCode.setText(liferayUserModel.zipCode);
        }
        if (!liferayUserModel.phone.trim().isEmpty()) {
            etPhone.setBackgroundColor(getResources().getColor(R.color.profile_update_edit_text_color));
            etPhone.setText(liferayUserModel.phone);
        }
    }

    //Method to send post on edit text fields
    @OnClick(R.id.b_profile_update_confirm)
    public void updateUserDate() {

        // All values are taken from the views again instead of from the listeners' copies, so the
        // model matches the screen at the moment of the click.
        Gson gson = new Gson();

        liferayUserModel.firstName = etFirstName.getText().toString();
        liferayUserModel.lastName = etLastName.getText().toString();
        liferayUserModel.language = etLanguage.getText().toString();
        boolean news = cbNewsletter.isChecked();
        Log.e("NEWSLETTERS: ", news + "");
        liferayUserModel.newsletter = news + "";
        liferayUserModel.phone = etPhone.getText().toString();
        liferayUserModel.country = etCountry.getText().toString();
        liferayUserModel.city = etCity.getText().toString();
        liferayUserModel.zipCode = etZipCode.getText().toString();

        liferayUserModel.address = etAdress.getText().toString();
        liferayUserModel.district = etDistrict.getText().toString();

        // The picker writes "dd MMM yyyy" using the default-locale short month name, so it
        // parses with that locale. For example, "05 Mar 1990" becomes "05/03/1990".
        // If parsing fails, the exception is swallowed and the model keeps its earlier birthdate.
        // That happens, for instance, when the field still holds an unchanged value in another
        // format.
        try {
            String pickerBdate = etBirthdate.getText().toString();
            SimpleDateFormat originalFormat = new SimpleDateFormat("dd MMM yyyy");
            if (pickerBdate == null)
                pickerBdate = "1/09/1900";
            Date date = originalFormat.parse(pickerBdate);
            DateFormat targetFormat = new SimpleDateFormat("dd/MM/yyyy");
            String formattedDate = targetFormat.format(date);
            Log.e("DESIRED BD: ", formattedDate);
            liferayUserModel.birthdate = formattedDate;
        } catch (Exception e) {
            e.printStackTrace();
        }
        liferayUserModel.emailAddress = etEmailAddress.getText().toString();
        liferayUserModel.businessName = etBusinessName.getText().toString();

        // Closes the soft keyboard before any alert or progress dialog opens.
        hideKeyboard(activity);

        GetLiferayUserModel liferayuser = gson.fromJson(sharedPreferences.getString("user_profile", " "), GetLiferayUserModel.class);

        liferayUserModel.userImage = "";

        Log.e("UPDATED ADDRESS: ", liferayUserModel.address);
        //ovunque non ci sono dati non stampare nel text view, avvida l'utente tramite alertdialog che
        //che i dati da lui immessi non sono corretti
        boolean error = false;

        // Cleared on every confirm press, including when the validation below then rejects the
        // input.
        unsavedChanges = false;
        // First and last name are required. A blank or whitespace-only value gets the error colour
        // and ends with "missing_fields", and the character checks below run only when both names
        // are present.
        if (liferayUserModel.firstName.trim().isEmpty()) {
            etFirstName.setBackgroundColor(getResources().getColor(R.color.profile_update_edit_text_error_color));
            error = true;
        } else
            etFirstName.setBackgroundColor(getResources().getColor(R.color.profile_update_edit_text_color));

        if (liferayUserModel.lastName.trim().isEmpty()) {
            etLastName.setBackgroundColor(getResources().getColor(R.color.profile_update_edit_text_error_color));
            error = true;
        } else
            etLastName.setBackgroundColor(getResources().getColor(R.color.profile_update_edit_text_color));

        if (error)
            DialogUtils.alert(activity, RsrcMngr.getStr("missing_fields"));
        else {
            // every field is validated so that each one gets its colour updated
            if (validData(etCity, STRING_CHAR_ONLY) & validData(etCountry, STRING_CHAR_ONLY)
                    & validData(etBusinessName, STRING_CHAR_ONLY) & validData(etAdress, STRING_ADDRESS)
                    & validData(etDistrict, STRING_CHAR_ONLY)) {
                showProgressDialog();
                // Receives the Retrofit instance, the model and this fragment as its callback.
                // updateView and showError, the callback methods, are what close the progress
                // dialog.
                updatePresenter = new CreateLiferayUserPresenterImpl(retrofit, null, liferayUserModel, true, this);
            } else
                DialogUtils.alert(activity, RsrcMngr.getStr("invalid_data"));
        }
    }

    /**
     * Matches the whole text against the pattern with String.matches and paints the field with the
     * error or normal colour, so each call both checks the field and updates its look. With
     * STRING_CHAR_ONLY, "Roma" returns true with the normal colour, while "Roma1" returns false
     * and turns the field red.
     */
    private boolean validData(EditTextWithDeleteButton et, String pattern) {
        boolean valid = true;

        if (!et.getText().toString().matches(pattern)) {
            valid = false;
            et.setBackgroundColor(getResources().getColor(R.color.profile_update_edit_text_error_color));
        } else
            et.setBackgroundColor(getResources().getColor(R.color.profile_update_edit_text_color));

        return valid;
    }

    @Override
    public void showLoading(boolean show) {
        //not used
    }


    /**
     * Indeterminate dialog. The reference is kept so a later callback can dismiss it.
     */
    private void showProgressDialog() {
        progressDialog = ProgressDialog.show(getActivity(),
                RsrcMngr.getStr("updating_user"), RsrcMngr.getStr("please_Wait"), true);
    }

    private void dismissProgressDialog() {
        progressDialog.dismiss();
    }

    private void showAlertDialog(String title, String message) {
        new AlertDialog.Builder(getActivity(),R.style.AlertDialogTheme)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(RsrcMngr.getStr("ok"), null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }


    //data picker
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;

    /**
     * Seeds the picker with today's date. Calendar.MONTH is zero-based, so March is passed as 2.
     * The picker is shown through the platform fragment manager of the activity, not the support
     * one.
     */
    private void showDatePicker() {
        GenericDatePickerFragment datePickerFragment = new GenericDatePickerFragment();
        Calendar mCurrentDate = Calendar.getInstance();
        Bundle gotDate = new Bundle();
        gotDate.putInt("year", mCurrentDate.get(Calendar.YEAR));
        gotDate.putInt("month", mCurrentDate.get(Calendar.MONTH));
        gotDate.putInt("day", mCurrentDate.get(Calendar.DAY_OF_MONTH));
        datePickerFragment.setArguments(gotDate);
        datePickerFragment.setCallBack(myDateListener);
        datePickerFragment.show(activity.getFragmentManager(), "datePicker");
    }

    private DatePickerDialog.OnDateSetListener myDateListener =
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker picker, int selectedYear, int selectedMonth,
                                      int selectedDay) {
                    year = selectedYear;
                    month = selectedMonth;
                    day = selectedDay;
                    String day_days;
                    // The day is padded to two digits. The month name is looked up while month is
                    // still zero-based and only then incremented for the numeric form. For
                    // example, picking 5 March 1990 arrives as (1990, 2, 5) and, in an English
                    // locale, gives the text "05 Mar 1990" and profileUpdateBirthdate
                    // "05-03-1990".
                    if (day < 10)
                        day_days = "0" + day;
                    else
                        day_days = day + "";
                    String date = day_days + " " + getMonth(month) + " " + year;
                    month = month + 1;
                    String month_days;
                    if (month < 10)
                        month_days = "0" + month;
                    else
                        month_days = month + "";

                    // setText also fires listenerBirthdate, which copies the raw "dd MMM yyyy"
                    // text into the model until updateUserDate reformats it.
                    unsavedChanges = true;
                    etBirthdate.setText(date);
                    profileUpdateBirthdate = day_days + "-" + month_days + "-" + year;
                }
            };

    /**
     * Expects a zero-based month from 0 to 11. Returns the default-locale short month name, which
     * the confirm step must be able to parse with "MMM".
     */
    public String getMonth(int month) {

        // new DateFormatSymbols() uses the default locale, the same one SimpleDateFormat uses in
        // updateUserDate, so the short name parses back. An index past the array throws
        // ArrayIndexOutOfBoundsException.
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] months = dfs.getShortMonths();
        return months[month];
    }

    /**
     * Neither button does anything beyond closing the dialog: cancel has an empty listener and the
     * confirm button has none.
     */
    public void showAlertView(Context context, String message) {

        new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                .setTitle(RsrcMngr.getStr("adr"))
                .setIcon(R.mipmap.ic_launcher)
                .setMessage(message)
                .setNegativeButton(RsrcMngr.getStr("cancel"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton(RsrcMngr.getStr("yes_iam_sure"), null)
                .show();
    }

    /**
     * "yes_iam_sure", placed in the negative slot, clears the flag and pops the top back-stack
     * entry. "cancel", in the positive slot, sets the flag again.
     */
    public void showAlertViewWithNoActions(Context context, String message) {
        new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                .setTitle(RsrcMngr.getStr("adr"))
                .setIcon(R.mipmap.ic_launcher)

                .setMessage(message)
                .setNegativeButton(RsrcMngr.getStr("yes_iam_sure"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        unsavedChanges = false;
                        setUnsavedChanges(unsavedChanges);
                        getFragmentManager().popBackStack();
                    }
                })
                .setPositiveButton(RsrcMngr.getStr("cancel"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        unsavedChanges = true;
                        setUnsavedChanges(unsavedChanges);
                    }
                })
                .show();
    }


    /**
     * Each listener copies its field's text into the matching model property and marks the form as
     * edited. Birthdate reacts in afterTextChanged and the other fields in onTextChanged. The
     * email field gets no listener, so editing it leaves unsavedChanges as it was. The checkbox
     * listener stores "true" or "false".
     */
    public void handleEditTextsChange() {

        EditTextWithDeleteButton.TextChangedListener listenerFirstName = new EditTextWithDeleteButton.TextChangedListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                liferayUserModel.firstName = s.toString();
                unsavedChanges = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        EditTextWithDeleteButton.TextChangedListener listenerLastName = new EditTextWithDeleteButton.TextChangedListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                unsavedChanges = true;
                liferayUserModel.lastName = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        EditTextWithDeleteButton.TextChangedListener listenerLanguage = new EditTextWithDeleteButton.TextChangedListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                unsavedChanges = true;
                liferayUserModel.language = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        EditTextWithDeleteButton.TextChangedListener listenerPhone = new EditTextWithDeleteButton.TextChangedListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                unsavedChanges = true;
                liferayUserModel.phone = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        EditTextWithDeleteButton.TextChangedListener listenerBirthdate = new EditTextWithDeleteButton.TextChangedListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                unsavedChanges = true;
                liferayUserModel.birthdate = s.toString();
            }
        };

        EditTextWithDeleteButton.TextChangedListener listenerBusinessName = new EditTextWithDeleteButton.TextChangedListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                unsavedChanges = true;
                liferayUserModel.businessName = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        EditTextWithDeleteButton.TextChangedListener listenerCountry = new EditTextWithDeleteButton.TextChangedListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                unsavedChanges = true;
                liferayUserModel.country = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        EditTextWithDeleteButton.TextChangedListener listenerAddress = new EditTextWithDeleteButton.TextChangedListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                unsavedChanges = true;
                liferayUserModel.address = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        EditTextWithDeleteButton.TextChangedListener listenerZipCode = new EditTextWithDeleteButton.TextChangedListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                unsavedChanges = true;
                liferayUserModel.zipCode = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        EditTextWithDeleteButton.TextChangedListener listenerCity = new EditTextWithDeleteButton.TextChangedListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                unsavedChanges = true;
                liferayUserModel.city = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        EditTextWithDeleteButton.TextChangedListener listenerDistrict = new EditTextWithDeleteButton.TextChangedListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                unsavedChanges = true;
                liferayUserModel.district = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        CheckBox.OnCheckedChangeListener cbListener = new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                unsavedChanges = true;
                liferayUserModel.newsletter = isChecked + "";
            }
        };

        // Must run after fillDataViews has set the box; otherwise restoring the saved value would
        // itself count as an edit.
        cbNewsletter.setOnCheckedChangeListener(cbListener);
        etFirstName.addTextChangedListener(listenerFirstName);
        etFirstName.addTextChangedListener(listenerFirstName);
        etLastName.addTextChangedListener(listenerLastName);
        etLanguage.addTextChangedListener(listenerLanguage);
        etPhone.addTextChangedListener(listenerPhone);
        etBirthdate.addTextChangedListener(listenerBirthdate);
        etBusinessName.addTextChangedListener(listenerBusinessName);
        etCountry.addTextChangedListener(listenerCountry);
        etAdress.addTextChangedListener(listenerAddress);
        etZipCode.addTextChangedListener(listenerZipCode);
        etCity.addTextChangedListener(listenerCity);
        etDistrict.addTextChangedListener(listenerDistrict);
    }

    /**
     * Reads the flag that the listeners, the date picker and confirm maintain.
     */
    public boolean hasUnsavedChanges() {
        return unsavedChanges;
    }

    public void setUnsavedChanges(boolean unsavedChanges) {
        this.unsavedChanges = unsavedChanges;
    }
}
