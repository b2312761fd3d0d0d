/*
 * Builds a parking search screen where the user picks an airport code, a vehicle type, start and
 * end date-times and optional telepass, promocode and acicode values, then opens a
 * ParkingListFragment carrying a ParkingSearchModel. Date and time are picked in two steps: the
 * date picker's listener stores the date and opens a time picker, and the shared isStartDate flag
 * decides whether start or end fields are written. The estimate button runs isValidStartDate,
 * isValidDuration and isValidEndDate before building the model. In edit mode a
 * CarParkingReservationsPresenter loads the reservation and calls back updateView, which prefills
 * the form, or showConnectionError.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.domain.models.CarParkingReservationModel;
import com.cytalia.adr.domain.models.ParkingDetailsModel;
import com.cytalia.adr.domain.models.ParkingSearchModel;
import com.cytalia.adr.presentation.presenters.CarParkingReservationsPresenter;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.utils.DialogUtils;
import com.cytalia.adr.presentation.utils.HideKeyboard;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import org.piwik.sdk.TrackHelper;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;

/**
 * Acts as the click listener for the views wired in assignedListeners, as the presenter callback
 * in edit mode, and as the Done-key handler for the four code fields.
 */
public class ParkingFragment extends Fragment implements ActionBar, View.OnClickListener, MainPresenter.PresenterCallBack, TextView.OnEditorActionListener {
  private static final String TAG = ParkingFragment.class.getName();
  private Unbinder unbinder;
  MainActivity activity;
  /**
   * Set by the start-date and end-date clicks before a picker opens. Both picker listeners read it
   * to decide whether they write the start or the end label and string.
   */
  boolean isStartDate;
  @BindView(R.id.parking_search_txt_fiumicino)
  TextView fiumicino;
  @BindView(R.id.parking_search_txt_ciampino)
  TextView ciampino;
  @BindView(R.id.parking_search_txt_auto)
  TextView auto;
  @BindView(R.id.parking_search_txt_moto)
  TextView moto;
  @BindView(R.id.edit_telepass_Code)
  EditText editTelepassCode;
  @BindView(R.id.edit_telepass_premium)
  EditText editTelepassPremium;
  @BindView(R.id.checkBox)
  CheckBox telepassCheckbox;
  @BindView(R.id.estimate_btn)
  RelativeLayout estimateBtn;
  @BindView(R.id.estimate_btn_txt)
  TextView estimateBtnTxt;
  @BindView(R.id.progress_bar)
  ProgressBar progressBar;

  @BindView(R.id.ln_startDate)
  LinearLayout lnStartDate;
  @BindView(R.id.endDate)
  LinearLayout endDate;
  @BindView(R.id.parking_search_txt_startDate)
  TextView parkingSearchStartDate;
  @BindView(R.id.parking_search_txt_endDate)
  TextView parkingSearchEndDate;
  @BindView(R.id.parking_search_txt_startTime)
  TextView parkingSearchStartTime;
  @BindView(R.id.parking_search_txt_endTime)
  TextView parkingSearchEndTime;
  @BindView(R.id.startDate_dash)
  TextView startDateDash;
  @BindView(R.id.endDate_dash)
  TextView endDateDash;

  @BindView(R.id.telepass_Code_img)
  ImageView telepassCodeImg;
  @BindView(R.id.telepass_premium_img)
  ImageView telepassPremiumImg;

  @BindView(R.id.error_text)
  TextView errorText;

  @BindView(R.id.code_popup)
  ImageView codePopup;
  @BindView(R.id.premium_popup)
  ImageView premiumPopup;
  /**
   * Filled by getApiComponent().inject(this) in onCreateView, then handed to the presenter in edit
   * mode.
   */
  @Inject
  Retrofit retrofit;
  /**
   * Holds "HH:mm" from the time picker, or "HHmm" when prefilled by updateView; the estimate click
   * restores the colon before use.
   */
  String parkingStartTime;
  String parkingEndTime;
  /**
   * Dates as "dd-MM-yyyy" with zero-padded day and month, the form that every validator parses.
   */
  String parkingStartDate;
  String parkingEndDate;
  @BindView(R.id.telepass_part)
  RelativeLayout telepassLayout;
  MainPresenter mainPresenter;
  @BindView(R.id.availableParking)
  NestedScrollView availableParking;
  @BindView(R.id.separator5)
  ImageView separator5;
  @BindView(R.id.separator6)
  ImageView separator6;
  @BindView(R.id.rl_auto)
  RelativeLayout rl_auto;
  @BindView(R.id.rl_moto)
  RelativeLayout rl_moto;
  @BindView(R.id.rl_telepass_visibility)
  RelativeLayout rl_telepass_visibility;
  @BindView(R.id.rl_easy_parking)
  RelativeLayout rl_easy_parking;
  @BindView(R.id.chk_cod_sconto)
  CheckBox chk_cod_sconto;
  @BindView(R.id.chk_tessera_aci)
  CheckBox chk_tessera_aci;
  @BindView(R.id.edit_cod_sconto)
  EditText edit_cod_sconto;
  @BindView(R.id.edit_tessera_aci)
  EditText edit_tessera_aci;
  @BindView(R.id.code_sconto_popup)
  ImageView code_sconto_popup;
  @BindView(R.id.tessera_aci_popup)
  ImageView tessera_aci_popup;
  ParkingDetailsModel parkingDetailsModel;
  @Inject
  SharedPreferences pref;
  @Inject
  SharedPreferences sharedPreferences;
  /**
   * Arrives from the arguments possibly as "CIA" or null; from onCreateView on it holds "FC" or
   * "CI", and the clicks and updateView keep it at those two values.
   */
  String airportCode;
  /**
   * "AV" or "MV". Moto can only be selected while airportCode is "FC", and selecting it disables
   * telepass.
   */
  String vehicleType;
  /**
   * Set to 1 just before a date picker opens. The date listener sees 1, opens the time picker and
   * resets it to 0, which chains date then time.
   */
  int noOfTimesCalled = 0;
  CarParkingReservationModel.CarParkingReservation carParkingReservation;
  Boolean isEdit;
  /**
   * Last hour and minute picked, written by myTimeListener.
   */
  private int hour;
  private int minute;
  /**
   * Both -1 means no suggested time. showDatePicker(String) fills them with the start time plus
   * eight hours, and showTimePicker then offers that as the end time.
   */
  private int myHour = -1;
  private int myMinute = -1;
  @BindView(R.id.map_search_layout_auto_moto)
  LinearLayout map_search_layout_auto_moto;

  private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {

      // Zero-pads the day so "dd" in readFormat and the stored "dd-MM-yyyy" string both get two
      // digits.
      String myday = dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth;
      String result = myday + " " + getMonth(monthOfYear) + " " + year;

      // monthOfYear is 0-based: a picker value of 2 gives selectedMonth 3 and sMonth "03". With
      // day 5, the stored string becomes "05-03-" followed by the year.
      int selectedMonth = (monthOfYear + 1);
      String sMonth = selectedMonth < 10 ? "0" + selectedMonth : "" + selectedMonth;
      // Both formats use the default locale, as getMonth does. If the short name from getMonth
      // does not parse as a month, the raw "dd MMM yyyy" text is shown instead.
      DateFormat readFormat = new SimpleDateFormat("dd MMM yyyy");
      DateFormat writeFormat = new SimpleDateFormat("EEE, dd MMMM");

      Date date = null;
      try {
        date = readFormat.parse(result);
      } catch (ParseException e) {
        e.printStackTrace();
      }
      String formattedDate = result;

      if (date != null) {
        formattedDate = writeFormat.format(date);
      }

      if (isStartDate) {
        parkingSearchStartDate.setText(formattedDate);
        parkingStartDate = myday + "-" + sMonth + "-" + year;

      } else {
        parkingSearchEndDate.setText(formattedDate);
        parkingEndDate = myday + "-" + sMonth + "-" + year;
      }
      // Only a picker opened by showDatePicker leads on to the time picker; the counter is cleared
      // so a later date set does not chain again.
      if (noOfTimesCalled == 1) {
        showTimePicker();
        noOfTimesCalled = 0;
      }

    }
  };

  /**
   * The three argument keys must match those read back in onCreate.
   */
  public static ParkingFragment newInstance(Boolean isEdit, CarParkingReservationModel.CarParkingReservation carParkingReservation, String airportCode) {
    ParkingFragment parkingFragment = new ParkingFragment();

    Bundle args = new Bundle();
    args.putBoolean("isEdit", isEdit);
    args.putSerializable("parkingReservation", carParkingReservation);
    args.putString("airportCode", airportCode);
    parkingFragment.setArguments(args);
    return parkingFragment;
  }


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
    // Cast once here; actionBar, the injection and every dialog depend on this reference being a
    // MainActivity.
    activity = (MainActivity) getActivity();
    isEdit = getArguments().getBoolean("isEdit");
    carParkingReservation = (CarParkingReservationModel.CarParkingReservation) getArguments().getSerializable("parkingReservation");
    airportCode = getArguments().getString("airportCode");

    // Track Screen
    String screenName = "/screen/" + RsrcMngr.getStr("parking_estimation_title");

    // Reports a screen view to the Piwik tracker, with the screen name built from the localized
    // title string.
    TrackHelper.track().screen(screenName)
      .title("screen/" + RsrcMngr.getStr("parking_estimation_title"))
      .with(((ADRApp) activity.getApplication()).getTracker());
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Must run before inflate so that vector drawables referenced from the layout resolve through
    // AppCompat.
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    // Inflate the layout for this fragment
    View rootView = inflater.inflate(R.layout.fragment_parking, container, false);
    // Every @BindView field is null until this call, so all the view setup below depends on it.
    this.unbinder = ButterKnife.bind(this, rootView);
    actionBar();
    ((ADRApp) activity.getApplication()).getApiComponent().inject(this);
    // For setting background resources
    telepassCheckbox.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.checkbox_custom));
    chk_cod_sconto.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.checkbox_custom));
    chk_tessera_aci.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.checkbox_custom));

    // Relies on the injection above, since sharedPreferences and retrofit are null before it. The
    // form stays hidden behind the progress bar until the presenter calls updateView or
    // showConnectionError.
    if (isEdit) {
      progressBar.setVisibility(View.VISIBLE);
      availableParking.setVisibility(View.GONE);
      // "-1" is the user id passed when no device user id is stored.
      String userId = sharedPreferences.getString("deviceUserId", "-1");
      mainPresenter = new CarParkingReservationsPresenter(
        retrofit, true, carParkingReservation.reservationid, userId, this);
    }

    // Evaluates as (argument is "CIA") or (no argument and the stored default is "CIA"). Any other
    // argument selects FC. The field is then rewritten to the two-letter code used from here on.
    if (airportCode != null && airportCode.equals("CIA") || (airportCode == null && sharedPreferences.getString("DEFAULT_AIRPORT", null) != null && sharedPreferences.getString("DEFAULT_AIRPORT", null).equals("CIA"))) {
      airportCode = "CI";
      fiumicino.setTypeface(null, Typeface.NORMAL);
      ciampino.setTypeface(null, Typeface.BOLD);
      fiumicino.setTextColor(getResources().getColor(R.color.com_facebook_button_background_color_disabled));
      ciampino.setTextColor(getResources().getColor(R.color.colorPrimaryBlueDark));
      separator5.setVisibility(View.INVISIBLE);
      separator6.setVisibility(View.VISIBLE);


    } else {
      airportCode = "FC";
      fiumicino.setTypeface(null, Typeface.BOLD);
      ciampino.setTypeface(null, Typeface.NORMAL);
      ciampino.setTextColor(getResources().getColor(R.color.com_facebook_button_background_color_disabled));
      fiumicino.setTextColor(getResources().getColor(R.color.colorPrimaryBlueDark));
      separator5.setVisibility(View.VISIBLE);
      separator6.setVisibility(View.INVISIBLE);
    }


    // Reset to "AV" on every view creation, so the auto branch below is the one that runs here.
    vehicleType="AV";
    if (vehicleType.equalsIgnoreCase("AV")) {

      auto.setTypeface(null, Typeface.BOLD);
      moto.setTypeface(null, Typeface.BOLD);
      rl_auto.setBackgroundColor(getResources().getColor(R.color.colorPrimaryBlueDark));
      rl_moto.setBackgroundColor(getResources().getColor(R.color.white));

    } else if (vehicleType.equalsIgnoreCase("MV")) {
      moto.setTypeface(null, Typeface.BOLD);
      auto.setTypeface(null, Typeface.BOLD);
      rl_auto.setBackgroundColor(getResources().getColor(R.color.white));
      rl_moto.setBackgroundColor(getResources().getColor(R.color.colorPrimaryBlueDark));
    }


    // Also fired by updateView's setChecked(true), which is how an edit-mode telepass reservation
    // gets its fields enabled and shown.
    telepassCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
          editTelepassCode.setEnabled(true);
          editTelepassPremium.setEnabled(true);
          editTelepassCode.setHintTextColor(Color.parseColor("#44505e"));
          editTelepassPremium.setHintTextColor(Color.parseColor("#44505e"));
          rl_telepass_visibility.setVisibility(View.VISIBLE);


        } else {
          editTelepassCode.setEnabled(false);
          editTelepassPremium.setEnabled(false);
          // Clearing the text fires the text watchers, which show the clear icons. The two lines
          // below then hide them again, so this order matters.
          editTelepassCode.setText("");
          editTelepassPremium.setText("");
          telepassCodeImg.setVisibility(View.GONE);
          telepassPremiumImg.setVisibility(View.GONE);
          editTelepassCode.setHintTextColor(Color.parseColor("#8D949D"));
          editTelepassPremium.setHintTextColor(Color.parseColor("#8D949D"));
          rl_telepass_visibility.setVisibility(View.GONE);
        }
      }
    });

    estimateBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Validation stops at the first failing check and shows only that message.
        HideKeyboard.hideKeyboard(activity);

        if (parkingSearchStartTime.getText().toString().isEmpty() || parkingSearchStartDate.getText().toString().isEmpty()) {
          errorText.setText(RsrcMngr.getStr("required_startDate"));
          errorText.setVisibility(View.VISIBLE);
        } else if (parkingSearchEndTime.getText().toString().isEmpty() || parkingSearchEndDate.getText().toString().isEmpty()) {
          errorText.setText(RsrcMngr.getStr("required_endDate"));
          errorText.setVisibility(View.VISIBLE);
        } else if (!isValidStartDate()) {
          errorText.setText(RsrcMngr.getStr("invalid_startDate"));
          errorText.setVisibility(View.VISIBLE);
        } else if (!isValidDuration()) {
          errorText.setText(RsrcMngr.getStr("invalid_duration"));
          errorText.setVisibility(View.VISIBLE);
        } else if (!isValidEndDate()) {
          errorText.setText(RsrcMngr.getStr("invalid_endDate"));
          errorText.setVisibility(View.VISIBLE);
        } else if (telepassCheckbox.isChecked() && editTelepassCode.getText().toString().isEmpty()) {
          errorText.setText(RsrcMngr.getStr("required_telepassCode_error"));
          errorText.setVisibility(View.VISIBLE);
        } else {
          errorText.setVisibility(View.GONE);
          estimateBtnTxt.setVisibility(View.GONE);

          ParkingSearchModel parkingSearchModel = new ParkingSearchModel();
          parkingSearchModel.airportCode = airportCode;
          parkingSearchModel.vehicleType = vehicleType;
          // Prefilled times from updateView lack the colon: "1430" becomes "14:30" by inserting at
          // index 2.
          if (!parkingStartTime.contains(":")) {
            StringBuilder sb = new StringBuilder(parkingStartTime);
            sb.insert(2, ":");
            parkingStartTime = sb.toString();
          }

          if (!parkingEndTime.contains(":")) {
            StringBuilder sb = new StringBuilder(parkingEndTime);
            sb.insert(2, ":");
            parkingEndTime = sb.toString();
          }

          Log.e("START END", "START END   " + parkingStartDate + "     " + parkingStartTime + "     " + parkingEndDate + "     " + parkingEndTime);

          // Both values take the form "dd-MM-yyyy HH:mm".
          parkingSearchModel.startDate = parkingStartDate + " " + parkingStartTime;
          parkingSearchModel.endDate = parkingEndDate + " " + parkingEndTime;
          // split("-")[2] takes the text after the second hyphen, which is the year followed by a
          // space and the time.
          String startMonth = parkingSearchModel.startDate.split("-")[2];
          String endMonth = parkingSearchModel.endDate.split("-")[2];
          parkingSearchModel.startMonth = startMonth;
          parkingSearchModel.endMonth = endMonth;
          parkingSearchModel.telepassCode = editTelepassCode.getText().toString();
          parkingSearchModel.telepassPremium = editTelepassPremium.getText().toString();
          // null when the box is unchecked, otherwise the trimmed text, which may be empty.
          parkingSearchModel.promocode = chk_cod_sconto.isChecked() ? edit_cod_sconto.getText().toString().trim() : null;
          parkingSearchModel.acicode = chk_tessera_aci.isChecked() ? edit_tessera_aci.getText().toString().trim() : null;
          parkingSearchModel.isEdit = isEdit;

          // The reservation id is sent only in edit mode, where onCreate read
          // carParkingReservation from the arguments.
          if (isEdit) {
            parkingSearchModel.reservationid = carParkingReservation.reservationid;
          }

          estimateBtnTxt.setVisibility(View.VISIBLE);

          // Uses add with a back stack entry rather than replace, so this fragment stays in the
          // container underneath and is shown again on back.
          ParkingListFragment fragment = ParkingListFragment.newInstance(parkingSearchModel);
          activity.getSupportFragmentManager()
            .beginTransaction()
            .addToBackStack(null)
            .add(R.id.fragment_container, fragment)
            .commit();

        }
      }
    });

    editTelepassCode.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      // Shows the clear icon after any change, including the empty text set by the clear icon
      // itself.
      @Override
      public void afterTextChanged(Editable s) {
        telepassCodeImg.setVisibility(View.VISIBLE);
      }
    });

    // On focus the icon shows only if there is text; losing focus always hides it.
    editTelepassCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && !editTelepassCode.getText().toString().isEmpty()) {
          telepassCodeImg.setVisibility(View.VISIBLE);

        } else {
          telepassCodeImg.setVisibility(View.GONE);
        }
      }
    });
    // Setting empty text fires afterTextChanged above, which makes the icon visible again.
    telepassCodeImg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        editTelepassCode.setText("");
      }
    });


    editTelepassPremium.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        telepassPremiumImg.setVisibility(View.VISIBLE);
      }
    });

    // Same rule as for the telepass code field: on focus the icon shows only if there is text, and
    // losing focus always hides it.
    editTelepassPremium.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && !editTelepassPremium.getText().toString().isEmpty()) {
          telepassPremiumImg.setVisibility(View.VISIBLE);

        } else {
          telepassPremiumImg.setVisibility(View.GONE);
        }
      }
    });

    telepassPremiumImg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        editTelepassPremium.setText("");
      }
    });

    edit_cod_sconto.setOnEditorActionListener(this);// Hides the keyboard on the Done action
    edit_tessera_aci.setOnEditorActionListener(this);
    editTelepassPremium.setOnEditorActionListener(this);
    editTelepassCode.setOnEditorActionListener(this);
    // Must follow the bind, because it registers this fragment on bound views.
    assignedListeners();
    RsrcMngr
      .getInstance((AppCompatActivity) getActivity())
      .loadXMLViewResources((ViewGroup) rootView);
    return rootView;

  }


  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    // Hides the drawer item that the activity's menu contains while this screen is shown.
    MenuItem optionsMenu = menu.findItem(R.id.action_menu_drawer);
    optionsMenu.setVisible(false);
  }

  @Override
  public void actionBar() {
    // Called from onCreateView and onResume; it depends on activity, which onCreate sets.
    activity.fragmentTitleTxt.setText(getString(R.string.parking_title));
    activity.fragmentTitleTxt.setVisibility(View.VISIBLE);
    activity.flightTxtCode.setVisibility(View.GONE);
    activity.flightTxtCodeShared.setVisibility(View.GONE);
    activity.toolbarIcon.setVisibility(View.GONE);
    activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark)));

    activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    activity.getSupportActionBar().setDisplayShowHomeEnabled(false);
    activity.getSupportActionBar().setDisplayShowTitleEnabled(false);

    // setStatusBarColor exists from Lollipop on and needs the draws-system-bar-backgrounds flag to
    // take effect.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = activity.getWindow();
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark));
    }

  }

  /**
   * Passes if the time of day in the label is later than the current time plus 2 hours. A limit
   * past midnight leaves no valid time today, so it fails.
   */
  private boolean isValidTime(String timeToCompare) {
    Calendar calendar = Calendar.getInstance();
    Date date = new Date();
    calendar.setTime(date);
    calendar.add(Calendar.HOUR_OF_DAY, 2);
    Calendar today = Calendar.getInstance();
    today.setTime(date);
    if (calendar.get(Calendar.DAY_OF_YEAR) != today.get(Calendar.DAY_OF_YEAR)) {
      return false;
    }
    int hour = calendar.get(Calendar.HOUR_OF_DAY);
    int minutes = calendar.get(Calendar.MINUTE);

    // Built without zero padding, for example "9:5". The HH:mm parse still reads it, since the
    // fields are separated by the colon.
    String currentTime = hour + ":" + minutes;

    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
    try {
      Date d1 = formatter.parse(currentTime);
      // The last six characters of the label are the space and "HH:mm". Both values parse onto the
      // same base day, so only the time of day is compared. For example, at 12:10 the limit is
      // 14:10: a label ending 14:30 passes, and one ending 14:10 fails.
      Date d2 = formatter.parse(timeToCompare.substring(timeToCompare.length() - 6, timeToCompare.length()));
      if (d2.after(d1)) {
        return true;
      }
    } catch (ParseException e) {
    }
    return false;

  }

  private boolean isValidStartDate() {

    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat sdfForTime = new SimpleDateFormat("dd-MM-yyyy HH:mm");

    try {
      Date startDate = sdf.parse(parkingStartDate);

      Calendar c = Calendar.getInstance();
      // Formatting and reparsing drops the time of day, leaving today at midnight for a date-only
      // comparison with the start date.
      Date date = sdf.parse(sdf.format(new Date()));


      // The condition reduces to date.equals(startDate). A start date before today matches neither
      // branch and returns false.
      if (!date.after(startDate) && date.equals(startDate)) {
        // time Check
        if (isValidTime(parkingSearchStartTime.getText().toString()))
          return true;
      } else if (date.before(startDate)) {
        // Upper date limit check

        String compareDate = sdfForTime.format(new Date());//compareDate
        // The upper limit is the current date-time shifted by addSixMonth. Comparing with "not
        // after" lets a start exactly at the limit pass.
        String sixMonth = addSixMonth(compareDate);
        Date sixMonthDate = sdfForTime.parse(sixMonth);
        Date startDateTime = sdfForTime.parse(parkingStartDate + " " + parkingSearchStartTime.getText().toString().substring(parkingSearchStartTime.getText().toString().length() - 6, parkingSearchStartTime.getText().toString().length()));

        if (!startDateTime.after(sixMonthDate))
          return true;
      }

    } catch (ParseException e) {
    }

    return false;
  }

  private boolean isValidEndDate() {

    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat sdfDate = new SimpleDateFormat("dd-MM-yyyy HH:mm");

    try {
      Date startDate = sdf.parse(parkingStartDate);
      Date endDate = sdf.parse(parkingEndDate);

      Calendar c = Calendar.getInstance();
      // An end on a later day is checked against the same upper limit as the start. An end on an
      // earlier day matches neither branch and returns false.
      if (endDate.after(startDate)) {
        // Upper date limit check

        String compareDate = sdfDate.format(new Date());//compareDate
        String sixMonth = addSixMonth(compareDate);
        Date sixMonthDate = sdfDate.parse(sixMonth);
        Date endDateTime = sdfDate.parse(parkingEndDate + " " + parkingSearchEndTime.getText().toString().substring(parkingSearchEndTime.getText().toString().length() - 6, parkingSearchEndTime.getText().toString().length()));

        if (!endDateTime.after(sixMonthDate))
          return true;
      } else if (startDate.equals(endDate)) {
        //Time check for same day

        SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm");
        String sStartTime = parkingSearchStartTime.getText().toString();
        String sEndTime = parkingSearchEndTime.getText().toString();
        Date d1 = sdfTime.parse(sStartTime.substring(sStartTime.length() - 6, sStartTime.length()));
        Date d2 = sdfTime.parse(sEndTime.substring(sEndTime.length() - 6, sEndTime.length()));

        if (d2.after(d1))
          return true;
      }

    } catch (ParseException e) {
    }

    return false;
  }

  /**
   * Compares the full start and end date-times rather than separate date and time parts.
   */
  private boolean isValidDuration() {


    SimpleDateFormat sdfDate = new SimpleDateFormat("dd-MM-yyyy HH:mm");

    try {
      Date endDateTime = sdfDate.parse(parkingEndDate + " " + parkingSearchEndTime.getText().toString().substring(parkingSearchEndTime.getText().toString().length() - 6, parkingSearchEndTime.getText().toString().length()));
      Date startDate = sdfDate.parse(parkingStartDate + " " + parkingSearchStartTime.getText().toString().substring(parkingSearchStartTime.getText().toString().length() - 6, parkingSearchStartTime.getText().toString().length()));

      Long diffInMillisecond = endDateTime.getTime() - startDate.getTime();
      // The difference is in milliseconds: 28,800,000 is 8 hours and 5,184,000,000 is 60 days,
      // both bounds inclusive. For example, 10:00 to 17:59 on the same day is 7 h 59 min and
      // fails.
      return diffInMillisecond >= 28800000 && diffInMillisecond <= 5184000000l;

    } catch (ParseException e) {
    }

    // A parse failure returns true here, leaving rejection to the other validators.
    return true;
  }

  /**
   * Takes a "dd-MM-yyyy HH:mm" string and moves it nine months ahead, rolling the year when
   * needed. Month 05 becomes 14, then 2 in the next year. Month 03 becomes 12 in the same year.
   */
  private String addSixMonth(String date) {
    int dateMonth = Integer.parseInt(date.substring(3, 5));

    int dateYear = Integer.parseInt(date.substring(6, 10));
    dateMonth = dateMonth + 9; // Adding 9


    if (dateMonth > 12) {
      dateMonth = dateMonth - 12;
      dateYear = dateYear + 1;
    }
    // Replaces the "MM-yyyy" slice with the new month, written without zero padding, for example
    // "2-" plus the year. The slice is used as a regex, but digits and a hyphen match literally,
    // and the time part contains no hyphen, so only that slice changes.
    date = date.replaceAll(date.substring(3, 10), dateMonth + "-" + dateYear);

    return date;
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // The presenter exists only in edit mode.
    if (mainPresenter != null) {
      mainPresenter.onDestroy();
    }

    // The view fields are nulled here. A second unbind on the same unbinder throws.
    unbinder.unbind();
  }


  /**
   * Both this and isEditPayInParking return false until updateView has stored the loaded details.
   * After that, in edit mode, exactly one of them is true, depending on whether the reservation
   * has a telepass value.
   */
  boolean isEditTelepass() {
    if (isEdit &&
      (parkingDetailsModel != null) &&
      (parkingDetailsModel.reservation.telepass != null && !parkingDetailsModel.reservation.telepass.isEmpty())
      ) {
      return true;
    }

    return false;
  }

  boolean isEditPayInParking() {
    if (isEdit &&
      (parkingDetailsModel != null) && ((parkingDetailsModel.reservation.telepass == null) || (parkingDetailsModel.reservation.telepass.isEmpty())
      )) {
      return true;
    }

    return false;
  }


  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.chk_cod_sconto:
        // Unchecking clears and disables the code, so the estimate click sends null for it.
        if (chk_cod_sconto.isChecked()) {
          edit_cod_sconto.setEnabled(true);
        } else {
          edit_cod_sconto.setText("");
          edit_cod_sconto.setEnabled(false);
        }
        break;

      case R.id.chk_tessera_aci:
        if (chk_tessera_aci.isChecked()) {
          edit_tessera_aci.setEnabled(true);
        } else {
          edit_tessera_aci.setText("");
          edit_tessera_aci.setEnabled(false);
        }
        break;

      case R.id.code_popup:
        showTelepassCodePopup();
        break;

      case R.id.code_sconto_popup:
        showCodeDiscountPopup();
        break;

      // If the start date or the start time has text, the end picker is seeded from the start.
      // Only when both are empty does it open on today.
      case R.id.endDate:
        isStartDate = false;
        if (parkingSearchStartDate.getText().toString().trim().equalsIgnoreCase("") &&
          parkingSearchStartTime.getText().toString().trim().equalsIgnoreCase("")) {
          showDatePicker();    // By default
        } else {
          showDatePicker(parkingSearchStartTime.getText().toString().trim());  // Get hour and date from startDate

        }
        break;
      case R.id.ln_startDate:
        // Clearing the suggestion makes showTimePicker offer the current time plus three hours and
        // one minute for the start.
        myHour = -1;
        myMinute = -1;
        isStartDate = true;
        showDatePicker();
        break;
      case R.id.parking_search_txt_auto:

        // vehicleType changes to "AV" on any click, but the colors change and telepass is
        // re-enabled only at FC.
        vehicleType="AV";
        auto.setTypeface(null, Typeface.BOLD);
        moto.setTypeface(null, Typeface.BOLD);
        if (airportCode.equalsIgnoreCase("FC")) {
          telepassCheckbox.setEnabled(true);
          rl_auto.setBackgroundColor(getResources().getColor(R.color.colorPrimaryBlueDark));
          rl_moto.setBackgroundColor(getResources().getColor(R.color.white));
          auto.setTextColor(getResources().getColor(R.color.white));
          moto.setTextColor(getResources().getColor(R.color.colorPrimaryBlueDark));

        }
        break;

      // The airport cannot change while editing a telepass reservation, and the separators stay
      // where they are.
      case R.id.parking_search_txt_ciampino:

        if (!isEditTelepass()) {
          airportCode = "CI";
          fiumicino.setTypeface(null, Typeface.NORMAL);
          ciampino.setTypeface(null, Typeface.BOLD);
          fiumicino.setTextColor(getResources().getColor(R.color.com_facebook_button_background_color_disabled));
          ciampino.setTextColor(getResources().getColor(R.color.colorPrimaryBlueDark));
          vehicleType="AV";
          telepassCheckbox.setEnabled(true);
          rl_moto.setBackgroundColor(getResources().getColor(R.color.white));
          rl_auto.setBackgroundColor(getResources().getColor(R.color.colorPrimaryBlueDark));
          auto.setTextColor(getResources().getColor(R.color.white));
          moto.setTextColor(getResources().getColor(R.color.colorPrimaryBlueDark));
          separator5.setVisibility(View.INVISIBLE);
          separator6.setVisibility(View.VISIBLE);


        }
        break;
      case R.id.parking_search_txt_fiumicino:
        // Selecting FC keeps the vehicle type. A moto choice there keeps telepass disabled and
        // unchecked.
        airportCode = "FC";
        fiumicino.setTypeface(null, Typeface.BOLD);
        ciampino.setTypeface(null, Typeface.NORMAL);
        separator5.setVisibility(View.VISIBLE);
        separator6.setVisibility(View.INVISIBLE);
        ciampino.setTextColor(getResources().getColor(R.color.com_facebook_button_background_color_disabled));
        fiumicino.setTextColor(getResources().getColor(R.color.colorPrimaryBlueDark));
        if (vehicleType.equals("AV")) {
          telepassCheckbox.setEnabled(true);
        } else if (vehicleType.equals("MV")) {
          telepassCheckbox.setEnabled(false);
          telepassCheckbox.setChecked(false);

        }
        break;

      case R.id.parking_search_txt_moto:

        // Moto is selectable only at FC and never while editing a telepass reservation.
        if (airportCode.equalsIgnoreCase("FC") && !isEditTelepass()) {
          vehicleType="MV";
          auto.setTypeface(null, Typeface.BOLD);
          moto.setTypeface(null, Typeface.BOLD);
          telepassCheckbox.setEnabled(false);
          telepassCheckbox.setChecked(false);
          rl_auto.setBackgroundColor(getResources().getColor(R.color.white));
          rl_moto.setBackgroundColor(getResources().getColor(R.color.colorPrimaryBlueDark));
          moto.setTextColor(getResources().getColor(R.color.white));
          auto.setTextColor(getResources().getColor(R.color.colorPrimaryBlueDark));

        }
        break;

      case R.id.premium_popup:
        showTelepassPremiumPopup();
        break;

      case R.id.rl_easy_parking:
        // Added on top with a back stack entry, like the results list, so back returns to this
        // form.
        EasyParkingInfoFragment easyParkingInfoFragment = new EasyParkingInfoFragment();

        activity.getSupportFragmentManager()
          .beginTransaction()
          .addToBackStack(null)
          .add(R.id.fragment_container, easyParkingInfoFragment)
          .commit();

        break;

      case R.id.tessera_aci_popup:
        showACIPopup();
        break;

      default:
        break;

    }
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Consumes only the Done action after hiding the keyboard. Returning false for other actions
    // leaves them to the default handling.
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
      return true;
    }
    return false;
  }


  @Override
  public void onResume() {
    // The toolbar belongs to the activity, so its setup is reapplied each time this fragment
    // resumes.
    actionBar();
    super.onResume();
  }

  private void showDatePicker(String startTime) {
    String startTimeStamp = "";
    if (startTime.equalsIgnoreCase("")) {
      Calendar cal = Calendar.getInstance();
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
      String time = simpleDateFormat.format(cal.getTime());  // Current time
      String currentTime = getResources().getString(R.string.hour) + " " + time;
      startTimeStamp = currentTime;
    } else {
      // Takes the second space-separated token of the start-time label, the "HH:mm" part. An empty
      // label instead uses the current time with the same prefix, which the next line strips.
      startTimeStamp = startTime.split(" ")[1];
    }
    startTime = startTimeStamp.replace(getResources().getString(R.string.hour) + " ", "");
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MM yyyy HH:mm", Locale.getDefault());

    // "dd-MM-yyyy" becomes "dd MM yyyy" and gains the time, matching the parse pattern above.
    String sDateTime = parkingStartDate.replace("-", " ") + " " + startTime;    // For convert in proper format

    try {
      Date date = simpleDateFormat.parse(sDateTime);
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);
      // Suggests an end eight hours after the start: a 14:30 start gives 22:30, and a 20:00 start
      // rolls into the next day and gives 04:00. If parsing fails, myHour and myMinute keep their
      // earlier values.
      calendar.add(Calendar.HOUR, 8);        // For adding 8 hours

      myHour = calendar.get(Calendar.HOUR_OF_DAY);
      myMinute = calendar.get(Calendar.MINUTE);

    } catch (ParseException e) {
      e.printStackTrace();
    }
    // Chains this date pick into the time picker through myDateListener.
    noOfTimesCalled = 1;
    ParkingDatePickerFragment datePickerFrag = new ParkingDatePickerFragment(parkingStartDate, startTime, 0, 0);
    datePickerFrag.setCallBack(myDateListener);
    datePickerFrag.show(activity.getFragmentManager(), "datePicker");

  }

  private void showDatePicker() {
    // Used for the start date, and for the end date when no start has been chosen.
    noOfTimesCalled = 1;
    Calendar c = Calendar.getInstance();
    int year = c.get(Calendar.YEAR);
    int month = c.get(Calendar.MONTH);
    int day = c.get(Calendar.DAY_OF_MONTH);
    ParkingDatePickerFragment datePickerFrag = new ParkingDatePickerFragment(year, month, day, 0);
    datePickerFrag.setCallBack(myDateListener);
    datePickerFrag.show(activity.getFragmentManager(), "datePicker");
  }

  private void showTimePicker() {
    TimePickerFragment timeFrag = new TimePickerFragment();
    Bundle b = new Bundle();

    // With no suggestion, the default is now plus three hours and one minute: at 10:15 it offers
    // 13:16.
    if (myHour == -1 && myMinute == -1) {
      Calendar c = Calendar.getInstance();
      c.add(Calendar.HOUR, 3);   // For default time adding 3 hours in current time
      c.add(Calendar.MINUTE, 1);
      b.putInt("hour", c.get(Calendar.HOUR_OF_DAY));
      b.putInt("minute", c.get(Calendar.MINUTE));
      timeFrag.setArguments(b);
    } else {
      b.putInt("hour", myHour);
      b.putInt("minute", myMinute);
      timeFrag.setArguments(b);

    }

    timeFrag.setCallBack(myTimeListener);
    timeFrag.show(activity.getFragmentManager(), "timePicker");

  }

  private TimePickerDialog.OnTimeSetListener myTimeListener = new TimePickerDialog.OnTimeSetListener() {
    @Override
    public void onTimeSet(TimePicker view, int pickerHour,
                          int minute) {
      hour = pickerHour;
      ParkingFragment.this.minute = minute;
      // Zero-padding keeps the labels and stored strings at five characters "HH:mm", which the
      // six-character substrings in the validators depend on.
      String chour = hour < 10 ? "0" + hour : hour + "";
      String cminute = ParkingFragment.this.minute < 10 ? "0" + ParkingFragment.this.minute : ParkingFragment.this.minute + "";
      // The bold part is markup only; the label text ends in a space and "HH:mm", which
      // isValidTime, the validators and showDatePicker(String) read back.
      String colorText = "" + RsrcMngr.getStr("hour") + " <b>" + chour + ":" + cminute + "</b>";
      if (isStartDate) {
        parkingSearchStartTime.setText(Html.fromHtml(colorText));
        startDateDash.setVisibility(View.VISIBLE);
        parkingStartTime = chour + ":" + cminute;
      } else {
        parkingSearchEndTime.setText(Html.fromHtml(colorText));
        endDateDash.setVisibility(View.VISIBLE);
        parkingEndTime = chour + ":" + cminute;
      }
    }
  };

  /**
   * month is 0-based, as the date picker delivers it. Returns the default locale's short month
   * name, which the label's "MMM" parse reads back.
   */
  public String getMonth(int month) {
    // Indexing with 12 or more throws ArrayIndexOutOfBoundsException; the date picker only
    // delivers 0 to 11.
    return new DateFormatSymbols().getShortMonths()[month];
  }

  /**
   * All four popups reuse the telepass_code_dialog layout with a transparent window background,
   * differing only in title, description and image. The OK button dismisses the dialog.
   */
  private void showTelepassCodePopup() {
    final Dialog alertDialogContain = new Dialog(activity);
    alertDialogContain.requestWindowFeature(Window.FEATURE_NO_TITLE);
    alertDialogContain.setContentView(R.layout.telepass_code_dialog);
    View alertDialogBtn;
    alertDialogContain.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

    TextView telepassCodeTitle = (TextView) alertDialogContain.findViewById(R.id.news_title);
    telepassCodeTitle.setText(RsrcMngr.getStr("telepass_code_title"));

    TextView telepassCodeDesc = (TextView) alertDialogContain.findViewById(R.id.telepass_desc);
    telepassCodeDesc.setText(RsrcMngr.getStr("telepass_code_description"));


    TextView item_title =  (TextView) alertDialogContain.findViewById(R.id.item_title);
    item_title.setText(RsrcMngr.getStr("okThanks"));

    alertDialogBtn = alertDialogContain.findViewById(R.id.news_ok_btn);
    alertDialogBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        alertDialogContain.dismiss();
      }
    });

    alertDialogContain.show();

  }

  private void showTelepassPremiumPopup() {
    final Dialog alertDialogContain = new Dialog(activity);
    alertDialogContain.requestWindowFeature(Window.FEATURE_NO_TITLE);
    alertDialogContain.setContentView(R.layout.telepass_code_dialog);
    View alertDialogBtn;

    ImageView telepass_image = (ImageView) alertDialogContain.findViewById(R.id.telepass_image);
    telepass_image.setImageDrawable(RsrcMngr.getImg("telepass_premium"));

    TextView telepassCodeDesc = (TextView) alertDialogContain.findViewById(R.id.telepass_desc);
    telepassCodeDesc.setText(RsrcMngr.getStr("telepass_premium_description"));

    TextView telepassCodeTitle = (TextView) alertDialogContain.findViewById(R.id.news_title);
    telepassCodeTitle.setText(RsrcMngr.getStr("telepass_Premium_title"));

    alertDialogContain.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

    alertDialogBtn = alertDialogContain.findViewById(R.id.news_ok_btn);
    alertDialogBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        alertDialogContain.dismiss();
      }
    });
    TextView item_title =  (TextView) alertDialogContain.findViewById(R.id.item_title);
    item_title.setText(RsrcMngr.getStr("okThanks"));

    alertDialogContain.show();

  }

  private void showACIPopup() {
    final Dialog alertDialogContain = new Dialog(activity);
    alertDialogContain.requestWindowFeature(Window.FEATURE_NO_TITLE);
    alertDialogContain.setContentView(R.layout.telepass_code_dialog);
    View alertDialogBtn;


    ImageView telepass_image = (ImageView) alertDialogContain.findViewById(R.id.telepass_image);
    telepass_image.setImageDrawable(RsrcMngr.getImg("tessera_aci"));

    TextView telepassCodeTitle = (TextView) alertDialogContain.findViewById(R.id.news_title);
    telepassCodeTitle.setText(RsrcMngr.getStr("aci_popup_title"));

    TextView telepassCodeDesc = (TextView) alertDialogContain.findViewById(R.id.telepass_desc);
    telepassCodeDesc.setText(RsrcMngr.getStr(""));

    alertDialogContain.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

    alertDialogBtn = alertDialogContain.findViewById(R.id.news_ok_btn);
    alertDialogBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        alertDialogContain.dismiss();
      }
    });
    TextView item_title =  (TextView) alertDialogContain.findViewById(R.id.item_title);
    item_title.setText(RsrcMngr.getStr("okThanks"));


    alertDialogContain.show();

  }

  private void showCodeDiscountPopup() {
    final Dialog alertDialogContain = new Dialog(activity);
    alertDialogContain.requestWindowFeature(Window.FEATURE_NO_TITLE);
    alertDialogContain.setContentView(R.layout.telepass_code_dialog);
    View alertDialogBtn;

    ImageView telepass_image = (ImageView) alertDialogContain.findViewById(R.id.telepass_image);
    telepass_image.setImageDrawable(RsrcMngr.getImg(""));

    TextView telepassCodeTitle = (TextView) alertDialogContain.findViewById(R.id.news_title);
    telepassCodeTitle.setText(RsrcMngr.getStr("discount_popup_title"));

    TextView telepassCodeDesc = (TextView) alertDialogContain.findViewById(R.id.telepass_desc);
    telepassCodeDesc.setText(RsrcMngr.getStr("discount_popup_description"));

    alertDialogContain.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

    alertDialogBtn = alertDialogContain.findViewById(R.id.news_ok_btn);
    alertDialogBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        alertDialogContain.dismiss();
      }
    });
    TextView item_title =  (TextView) alertDialogContain.findViewById(R.id.item_title);
    item_title.setText(RsrcMngr.getStr("okThanks"));

    alertDialogContain.show();
  }

  @Override
  public void showConnectionError(Throwable throwable) {
    Log.d(TAG, throwable.toString());

    progressBar.setVisibility(View.GONE);
    availableParking.setVisibility(View.VISIBLE);
    // Only an HTTP 401 gets special handling: the whole back stack is popped and an auth alert
    // shown. Other errors are only logged after the form is revealed again.
    if (throwable instanceof HttpException) {
      if (((HttpException) throwable).code() == 401) {

        activity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        DialogUtils.alert(activity, RsrcMngr.getStr("auth_error"));
      }
    }
  }

  @Override
  public void showLoading(boolean cond) {

  }

  @Override
  public void updateView(Object data) {
    // readFormat matches the reservation's "dd-MM-yyyy HH:mm" strings; writeFormat puts the label
    // date before a "/" and the time after it.
    DateFormat readFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
    DateFormat writeFormat = new SimpleDateFormat("EEE, dd-MMMM/HH:mm");
    if (data instanceof ParkingDetailsModel) {
      parkingDetailsModel = (ParkingDetailsModel) data;
      progressBar.setVisibility(View.GONE);
      availableParking.setVisibility(View.VISIBLE);
      String starDate = "";
      String endDate = "";
      if (parkingDetailsModel.reservation.startTime != null && !parkingDetailsModel.reservation.startTime.isEmpty()) {
        try {
          Date date1 = readFormat.parse(parkingDetailsModel.reservation.startTime);
          // For an input ending in 14:30, the output is the day name, day and full month joined by
          // hyphens, then "/14:30". Splitting on "/" yields the date label part and "14:30".
          String[] dateArray = writeFormat.format(date1).split("/");
          parkingStartDate = parkingDetailsModel.reservation.startTime.split(" ")[0];
          // Stored without its colon, for example "1430". The estimate click reinserts the colon
          // at index 2.
          parkingStartTime = parkingDetailsModel.reservation.startTime.split(" ")[1].replace(":", "");
          String colorText = "" + RsrcMngr.getStr("hour") + " <b>" + dateArray[1] + "</b>";
          starDate = dateArray[0].replace("-", " ");
          parkingSearchStartTime.setText(Html.fromHtml(colorText));
          startDateDash.setVisibility(View.VISIBLE);

          parkingSearchStartDate.setText(starDate);
        } catch (ParseException e) {
          e.printStackTrace();
        }
      }

      if (parkingDetailsModel.reservation.endTime != null && !parkingDetailsModel.reservation.endTime.isEmpty()) {
        try {
          Date date2 = readFormat.parse(parkingDetailsModel.reservation.endTime);
          String[] dateArray = writeFormat.format(date2).split("/");
          parkingEndDate = parkingDetailsModel.reservation.endTime.split(" ")[0];
          parkingEndTime = parkingDetailsModel.reservation.endTime.split(" ")[1].replace(":", "");
          String colorText = "" + RsrcMngr.getStr("hour") + "  <b>" + dateArray[1] + "</b>";
          endDate = dateArray[0].replace("-", " ");
          parkingSearchEndTime.setText(Html.fromHtml(colorText));
          endDateDash.setVisibility(View.VISIBLE);
          parkingSearchEndDate.setText(endDate);
        } catch (ParseException e) {
          e.printStackTrace();
        }

      }


      // A telepass reservation forces FC, and the ciampino and moto clicks refuse to change it
      // while isEditTelepass holds.
      if (isEditTelepass()) {
        airportCode = "FC";
        fiumicino.setTypeface(null, Typeface.BOLD);
        ciampino.setTypeface(null, Typeface.NORMAL);

        telepassLayout.setVisibility(View.VISIBLE);
        // Fires the checkbox listener, which enables and shows the telepass fields.
        // setEnabled(false) then locks the box so it cannot be unchecked.
        telepassCheckbox.setChecked(true);
        telepassCheckbox.setEnabled(false);
        // Setting the text fires the watcher, which shows the clear icon.
        editTelepassCode.setText(parkingDetailsModel.reservation.telepass);
        if (parkingDetailsModel.reservation.premium != null && !parkingDetailsModel.reservation.premium.isEmpty()) {
          editTelepassPremium.setText(parkingDetailsModel.reservation.premium);
        }

      } else if (isEditPayInParking()) {
        telepassCheckbox.setEnabled(false);
        // The reservation's vehicle type replaces the "AV" set in onCreateView.
        vehicleType = parkingDetailsModel.reservation.vehicleType;

        if (parkingDetailsModel.reservation.airport != null && parkingDetailsModel.reservation.airport.equalsIgnoreCase("CI")) {
          airportCode = "CI";
          fiumicino.setTypeface(null, Typeface.NORMAL);
          ciampino.setTypeface(null, Typeface.BOLD);

        } else {
          airportCode = "FC";
          fiumicino.setTypeface(null, Typeface.BOLD);
          ciampino.setTypeface(null, Typeface.NORMAL);
        }


      }


    }
  }

  /**
   * Every view here routes to onClick, which dispatches on the view id. A view added here needs a
   * matching case there.
   */
  public void assignedListeners() {
    fiumicino.setOnClickListener(this);
    ciampino.setOnClickListener(this);
    auto.setOnClickListener(this);
    moto.setOnClickListener(this);
    endDate.setOnClickListener(this);
    lnStartDate.setOnClickListener(this);
    codePopup.setOnClickListener(this);
    premiumPopup.setOnClickListener(this);
    rl_easy_parking.setOnClickListener(this);
    chk_cod_sconto.setOnClickListener(this);
    chk_tessera_aci.setOnClickListener(this);
    tessera_aci_popup.setOnClickListener(this);
    code_sconto_popup.setOnClickListener(this);
  }

}
