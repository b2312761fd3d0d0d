/*
 * Shows a barcode scanner, decodes one scanned code, looks the flight up, and then either offers
 * to track it or opens its details screen. A decoded text of at least 60 characters that differs
 * from the last one is cut into carrier, route, flight number and day fields by split. split
 * starts a FlightSearchPresenterImpl with this fragment as callback, and updateView fills the
 * result views and asks TrackedFlightsPresenterImpl whether the flight is already tracked. An
 * untracked flight gets a confirm dialog whose OK runs trackFlight; a tracked flight, or a cancel,
 * goes to openDetails, which after one second runs the activity's back handling and puts
 * FlightDetailsFragment into fragment_container. With a flight id to link, details open only for a
 * departure whose schedule passes validFlighToLink.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.zxing.ResultPoint;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.domain.models.TrackedFlightItem;
import com.cytalia.adr.presentation.notifications.NotificationUtil;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.impl.flight.FlightSearchPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.flight.TrackFlightPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.flight.TrackedFlightsPresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.utils.DateUtils;
import com.cytalia.adr.presentation.utils.DialogUtils;
import com.cytalia.adr.presentation.utils.ErrorHandler;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * Serves as the PresenterCallBack of the flight search presenter; showLoading, showConnectionError
 * and updateView receive its events.
 */
public class FlightQRFragment extends Fragment implements ActionBar, MainPresenter.PresenterCallBack {

   private static final String TAG = FlightQRFragment.class.getName();
   /**
    * The scan callback ignores decoded texts shorter than this; split reads characters up to index
    * 47, which any text passing this check contains.
    */
   private static final int MIN_BARCAODE_LENGHT_REQ = 60;

   /**
    * The argument bundle is empty, so onCreate leaves flightToLinkId at 0 and scheduleTime null,
    * and openDetails skips the link check.
    */
   public static FlightQRFragment newInstance() {

      FlightQRFragment fragment = new FlightQRFragment();
      Bundle args = new Bundle();
      fragment.setArguments(args);
      return fragment;
   }

   /**
    * Stores the flight id to link and its schedule time under the keys onCreate reads;
    * scheduleTime must match the pattern yyyy-MM-dd HHmm that validFlighToLink parses it with.
    */
   public static FlightQRFragment newInstance(long flightIDToLink, String scheduleTime) {

      FlightQRFragment fragment = new FlightQRFragment();

      Bundle args = new Bundle();
      args.putString("schedule_date", scheduleTime);
      args.putLong("flightIDToLink", flightIDToLink);

      fragment.setArguments(args);

      return fragment;
   }


   @BindView(R.id.flight_qr_result)
   LinearLayout flightQrResult;
   @BindView(R.id.fragment_flight_framing)
   TextView fragmentFlightFraming;
   @BindView(R.id.fragment_flight_code)
   TextView fragmentFlightCode;
   @BindView(R.id.fragment_flight_airport)
   TextView fragmentFlightAirport;
   @BindView(R.id.fragment_flight_date)
   TextView fragmentFlightDate;
   @BindView(R.id.fragment_flight_time)
   TextView fragmentFlightTime;
   @BindView(R.id.flight_qr_progress_bar)
   ProgressBar flightQrProgressBar;
   @BindView(R.id.flight_close)
   ImageView flightClose;
   @BindView(R.id.barcodePlaceHolder)
   ImageView barcodePlaceHolder;
   @BindView(R.id.zxing_barcode_scanner1)
   DecoratedBarcodeView barcodeScannerView;

   MainActivity activity;

   /**
    * Last accepted decoded text. onCreate sets it to empty and openDetails resets it to empty, so
    * the same code can be scanned again.
    */
   String codeString;
   String carrier;
   String fromCity;
   String toCity;
   String flightNumber;
   String dateOfFlight;
   boolean isDeparture;

   MainPresenter mainPresenter;
   TrackFlightPresenterImpl trackFlightPresenter;
   TrackedFlightsPresenterImpl trackedFlightsPresenter;
   /**
    * Search results from updateView; every later step reads only element 0.
    */
   ArrayList<TrackedFlightItem> flightListModels = null;
   boolean isTracked = false;

   @BindColor(R.color.endGrediantBlue)
   int endColor;

   @BindColor(R.color.colorPrimaryBlue)
   int startColor;

   @Inject
   Retrofit retrofit;

   @Inject
   SharedPreferences sharedPreferences;
   private String toast;
   private String local;


   /**
    * Stays 0 unless the arguments supply an id; a value above 0 switches openDetails and
    * trackFlight to their linking branches.
    */
   private long flightToLinkId = 0;
   private String scheduleTime;

   /**
    * Counts tracked-flights responses. The first list response triggers one more request, the
    * second is evaluated, and then the counter returns to 0.
    */
   private int trackedFlightsCallCounter = 0;
   private CaptureManager capture;


   /**
    * Receives the result that decodeSingle in onCreateView registers for.
    */
   private BarcodeCallback callback = new BarcodeCallback() {
      @Override
      public void barcodeResult(BarcodeResult result) {

         // codeString must be non-null here, which onCreate ensures. Equal text is skipped, so a
         // repeated read of the same code does not start a second search. Example: a 59-character
         // text is ignored, while a new 60-character text is accepted.
         if(result.getText() != null && !codeString.equals(result.getText().toString()) && result.getText().toString().length() >= MIN_BARCAODE_LENGHT_REQ) {

            codeString = result.getText().toString();
            split(codeString);
            // Hides the placeholder and hides the flight text views behind the progress bar while
            // the search runs.
            barcodePlaceHolder.setVisibility(View.GONE);
            showLoading(true);
         }
      }

      @Override
      public void possibleResultPoints(List<ResultPoint> resultPoints) {
      }
   };

   private Unbinder unbinder;
   /**
    * Upper bound in hours for validFlighToLink; the lower bound 0 is exclusive.
    */
   private int MAX_VALID_HOURS=12;


   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // Required for onCreateOptionsMenu to be called, where the drawer item is hidden.
      setHasOptionsMenu(true);

      if(getArguments() != null) {
         scheduleTime = getArguments().getString("schedule_date");
         flightToLinkId = getArguments().getLong("flightIDToLink");
      }

      // The cast fails if the host is not MainActivity; later code uses its toolbar field and its
      // application for injection.
      activity = (MainActivity) getActivity();
      codeString = "";
   }


   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {


      View view = inflater.inflate(R.layout.fragment_flight_qr, container, false);

      // Binding must happen before actionBar and before barcodeScannerView is used below;
      // onDestroy releases the returned unbinder.
      unbinder = ButterKnife.bind(this, view);

      actionBar();

      ((ADRApp) activity.getApplication()).getApiComponent().inject(this);

      // The injection above fills retrofit and sharedPreferences, which the next lines and every
      // presenter need.
      barcodeScannerView.decodeSingle(callback);

      local = sharedPreferences.getString("language", "IT");

      // The lifecycle methods onResume, onPause, onSaveInstanceState and onDestroy forward to this
      // manager, so it must exist before any of them runs.
      capture = new CaptureManager(activity, barcodeScannerView);
      capture.initializeFromIntent(activity.getIntent(), savedInstanceState);


      flightClose.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            activity.onBackPressed();
         }
      });

      // Loads text resources into the inflated view hierarchy through RsrcMngr before returning
      // it.
      RsrcMngr.getInstance((AppCompatActivity) this.getActivity()).loadXMLViewResources((ViewGroup) view);
      return view;
   }

   @Override
   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      super.onCreateOptionsMenu(menu, inflater);

      menu.findItem(R.id.action_menu_drawer).setVisible(false);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // The unbinder nulls the bound view fields. mainPresenter stays null until split, or the
      // non-linking branch of trackFlight, assigns it.
      unbinder.unbind();

      if(mainPresenter != null) {
         mainPresenter.onDestroy();
      }

      capture.onDestroy();
   }


   @Override
   public void onResume() {
      super.onResume();
      actionBar();
      capture.onResume();
   }

   @Override
   public void onPause() {
      super.onPause();
      capture.onPause();
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      capture.onSaveInstanceState(outState);
   }

   @Override
   public void actionBar() {
      // Called from onCreateView and again on every onResume, so the toolbar stays hidden when
      // this screen comes back.
      activity.toolbar.setVisibility(View.GONE);
   }


   private void displayToast() {

      if(getActivity() != null && toast != null) {
         toast = null;
      }
   }

   /**
    * Handles results from a scan started through IntentIntegrator; parseActivityResult returns
    * null for other request codes, and then nothing happens.
    */
   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent intent) {
      IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

      if(result != null) {
         if(result.getContents() == null) {
            toast = "Cancelled from fragment";
         } else {
            toast = "Scanned from fragment: " + result.getContents();
         }

         displayToast();
      }
   }

   // Update views according to loading state
   @Override
   public void showLoading(boolean loading) {

      // Loading shows the progress bar and hides the four flight text views; not loading does the
      // reverse.
      if(loading) {
         if(flightQrProgressBar != null) {
            flightQrProgressBar.setVisibility(View.VISIBLE);
         }

         fragmentFlightCode.setVisibility(View.GONE);
         fragmentFlightAirport.setVisibility(View.GONE);
         fragmentFlightDate.setVisibility(View.GONE);
         fragmentFlightTime.setVisibility(View.GONE);
      } else {
         if(flightQrProgressBar != null) {
            flightQrProgressBar.setVisibility(View.GONE);
         }

         fragmentFlightCode.setVisibility(View.VISIBLE);
         fragmentFlightAirport.setVisibility(View.VISIBLE);
         fragmentFlightDate.setVisibility(View.VISIBLE);
         fragmentFlightTime.setVisibility(View.VISIBLE);
      }
   }

   @Override
   public void showConnectionError(final Throwable e) {

      // split also calls this when the day field is not a number; the dialog's OK pops the back
      // stack, which leaves this screen.
      if(flightQrProgressBar != null) {
         flightQrProgressBar.setVisibility(View.GONE);
      }
      DialogUtils.alert(activity, RsrcMngr.getStr("error_flight_not_found"), new InfoMessageAlert.InfoMessageAlertOnClickListner() {
         @Override
         public void OnClickOK() {
            activity.getSupportFragmentManager().popBackStack();
         }
      });
   }

   // Fill flight result view with data found for the scanned barcode
   @Override
   public void updateView(Object flightSearchModels) {
      // Non-list results are ignored; an empty list goes to ErrorHandler instead of filling the
      // views.
      if(flightSearchModels instanceof ArrayList) {

         flightListModels = (ArrayList<TrackedFlightItem>) flightSearchModels;
         if(flightListModels.size() > 0) {
            fragmentFlightFraming.setText(RsrcMngr.getStr("the_boarding_path_qr"));
            // The code text is set when either part is present; string concatenation turns a null
            // part into the text null.
            if(flightListModels.get(0).carrier != null || flightListModels.get(0).number != null) {
               fragmentFlightCode.setText(flightListModels.get(0).carrier + flightListModels.get(0).number);
            }

            if(flightListModels.get(0).airportApt.locality != null) {
               fragmentFlightAirport.setText(flightListModels.get(0).airportApt.locality + "(" + flightListModels.get(0).airportApt.iata + ")");
            }
            if(flightListModels.get(0).scheduledTime != null) {
               // scheduledTime is parsed with pattern yyyy-MM-dd HHmm and shown as date and time
               // in the saved language, IT when none is stored.
               fragmentFlightDate.setText(DateUtils.formatDate(flightListModels.get(0).scheduledTime, "dd MMMM yyyy", "yyyy-MM-dd HHmm", sharedPreferences.getString("language", "IT")));
            }

            if(flightListModels.get(0).scheduledTime != null) {
               fragmentFlightTime.setText(DateUtils.formatDate(flightListModels.get(0).scheduledTime, "HH:mm", "yyyy-MM-dd HHmm", sharedPreferences.getString("language", "IT")));
            }

            // ad equal to P marks a departure and any other value an arrival; isDeparture is
            // passed on to FlightDetailsFragment.
            if(flightListModels.get(0).ad.equals("P")) {
               isDeparture = true;
            } else {
               isDeparture = false;
            }


            // Only updateView of this callback acts; the other two callbacks ignore their events.
            trackedFlightsPresenter = new TrackedFlightsPresenterImpl(retrofit, sharedPreferences.getString("deviceUserId", ""), false, new MainPresenter.PresenterCallBack() {
               @Override
               public void showLoading(boolean b) {

               }

               @Override
               public void showConnectionError(Throwable throwable) {

               }

               @Override
               public void updateView(Object flightItems) {

                  // Reset on each response so an earlier true cannot carry over.
                  isTracked = false;
                  if(flightItems instanceof ArrayList) {

                     // Example: the counter goes 0 to 1 and a new presenter with this same
                     // callback re-requests; the next response takes it from 1 to 2, is compared,
                     // and the counter is reset to 0.
                     trackedFlightsCallCounter++;
                     if(trackedFlightsCallCounter < 2) {
                        trackedFlightsPresenter = new TrackedFlightsPresenterImpl(retrofit, sharedPreferences.getString("deviceUserId", ""), false, this);
                        return;
                     }

                     trackedFlightsCallCounter = 0;
                     ArrayList<TrackedFlightItem> tempFlightListModels = (ArrayList<TrackedFlightItem>) flightItems;

                     // Check by flight ID whether the scanned flight is already tracked
                     if(tempFlightListModels.size() > 0 && tempFlightListModels.get(0) instanceof TrackedFlightItem) {

                        for(TrackedFlightItem item : tempFlightListModels) {

                           // Any item with the same id as the scanned flight marks it as tracked.
                           if(item.id == flightListModels.get(0).id) {

                              isTracked = true;

                           }
                        }
                     }
                  }

                  // A response that is not a list leaves isTracked false, so the tracking dialog
                  // opens.
                  if(isTracked == false) {
                     openTrackingPopup();
                  } else {
                     openDetails(flightListModels.get(0), isDeparture, flightToLinkId);
                  }
               }
            });
         } else {
            ErrorHandler.handleNoDataAvailableError(new IndexOutOfBoundsException("Empty flights array"), activity, getClass().getName(), false);
         }
      }
   }

   /**
    * Builds a top-to-bottom gradient from startColor to endColor, both filled in by the view
    * binder, as the result panel background.
    */
   private void applyGradient() {
      GradientDrawable gd = new GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            new int[] {startColor, endColor});
      flightQrResult.setBackgroundDrawable(gd);
   }

   /**
    * Waits one second on a Handler bound to the calling thread's looper before navigating;
    * clearing codeString lets the scanner accept the same code again.
    */
   private void openDetails(final TrackedFlightItem flightListModel, final boolean isDeparture, final long flighToLinkId) {

      Handler handler = new Handler();
      handler.postDelayed(new Runnable() {
         @Override
         public void run() {

            codeString = "";

            // A positive link id requires a departure whose schedule passes validFlighToLink;
            // otherwise an alert explains the criteria and the screen stays.
            if(flighToLinkId > 0) {

               if(validFlighToLink(flightListModel.scheduledTime, scheduleTime) && flightListModel.ad.equals("P")) {
                  // Back handling runs first, then the details fragment replaces the container
                  // content and is added to the back stack.
                  activity.onBackPressed();
                  FragmentManager supportFragmentManager = getFragmentManager();
                  supportFragmentManager.beginTransaction()
                        .replace(R.id.fragment_container, FlightDetailsFragment.newInstance(flightListModel, isDeparture, flighToLinkId))
                        .addToBackStack(null)
                        .commit();

               } else {
                  new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme)
                        .setTitle(Html.fromHtml(RsrcMngr.getStr("tack_flight_popup_title", flightListModel.carrierName, flightListModel.carrier + flightListModel.number, flightListModel.airportRout.locality, flightListModel.airportRout.iata, DateUtils.formatDate(flightListModel.scheduledTime, "HH:mm", "yyyy-MM-dd HHmm", local), DateUtils.formatDate(flightListModel.scheduledTime, "dd MMMM yyyy", "yyyy-MM-dd HHmm", local))))
                        .setMessage(RsrcMngr.getStr("not_valid_flight_crtiria_to_link_transit"))
                        .setPositiveButton(RsrcMngr.getStr("ok"), new DialogInterface.OnClickListener() {
                           public void onClick(DialogInterface dialog, int whichButton) {
                              dialog.dismiss();
                           }
                        })

                        .create()
                        .show();
               }


            } else {
               activity.onBackPressed();
               // getFragmentManager returns null if the fragment has been detached by the time the
               // delay ends; navigation is then skipped.
               if(getFragmentManager() != null) {
                  FragmentManager supportFragmentManager = getFragmentManager();
                  supportFragmentManager.beginTransaction()
                        .replace(R.id.fragment_container, FlightDetailsFragment.newInstance(flightListModel, isDeparture))
                        .addToBackStack(null)
                        .commit();
               }
            }
         }
      }, 1000);

   }

   /**
    * Parses both times with pattern yyyy-MM-dd HHmm. The result is valid only when hoursDifference
    * of link time and scanned time is 1 to MAX_VALID_HOURS: a difference of 5 passes, while 0 or
    * 13 fails.
    */
   private boolean validFlighToLink(String currentSchedule, String toLinkSchedule) {

      Date flightScheduledDate = DateUtils.ParseDate(currentSchedule, "yyyy-MM-dd HHmm", local);
      Date toLinkFlightScheduledDate = DateUtils.ParseDate(toLinkSchedule, "yyyy-MM-dd HHmm", local);

      long diff = DateUtils.hoursDifference(toLinkFlightScheduledDate,flightScheduledDate);
      return (diff>0 && diff<=MAX_VALID_HOURS );
   }


   /**
    * Reads fixed character ranges of the decoded text: 30 to 32 fromCity, 33 to 35 toCity, 36 to
    * 38 carrier, 39 to 43 flight number, and 44 to 46 the day value.
    */
   private void split(String qr_code) {
      carrier = qr_code.substring(36, 39);
      carrier = carrier.trim(); //Removed space
      fromCity = qr_code.substring(30, 33);
      toCity = qr_code.substring(33, 36);
      flightNumber = qr_code.substring(39, 44);
      dateOfFlight = qr_code.substring(44, 47);

      Log.d(TAG, "carrier :"+carrier+", fromCity :"+fromCity+", toCity :"+toCity+", flightNumber :"+flightNumber+", dateOfFlight :"+dateOfFlight);

      String qrAirportWay = null;
      String qrAirport = null;

      // Pick airport and direction from departure and arrival city codes
      if(fromCity.equals("FCO")) {
         // fromCity is tested before toCity, so a route between FCO and CIA is searched as a
         // departure from FCO; with no match, airport and direction stay null and are passed as
         // null.
         qrAirportWay = "P";
         qrAirport = "FCO";
      } else if(fromCity.equals("CIA")) {
         qrAirportWay = "P";
         qrAirport = "CIA";
      } else if(toCity.equals("FCO")) {
         qrAirportWay = "A";
         qrAirport = "FCO";
      } else if(toCity.equals("CIA")) {
         qrAirportWay = "A";
         qrAirport = "CIA";
      }

      // The day field is trimmed, parsed as an int and turned into a date string by
      // DateUtils.numberOfDate, and a non-numeric value goes to showConnectionError. The flight
      // number is zero-padded before the search is sent.
      try {

         String language = sharedPreferences.getString("language", "IT");
         mainPresenter = new FlightSearchPresenterImpl(retrofit, DateUtils.numberOfDate(Integer.valueOf(dateOfFlight.trim())).toString(), qrAirport, qrAirportWay, null, null, carrier, getFlightNumberFormated(flightNumber), null, language, this);
      } catch (NumberFormatException e) {
         showConnectionError(e);
      }
   }

   /**
    * Left-pads the trimmed flight number with zeros to five characters
    **/
   private String getFlightNumberFormated(String flightNumber) {

      // Example: " 123 " trims to "123", length 3, so two zeros are added to give "00123"; five or
      // more characters get no padding.
      String flightNumberTrim = flightNumber.trim();
      int flightNumberTrimLength = flightNumberTrim.length();

      int remainingCode = 5 - flightNumberTrimLength;

      for(int i = 0; i < remainingCode; i++) {

         flightNumberTrim = "0" + flightNumberTrim;

      }


      return flightNumberTrim;
   }

   /**
    * Builds the confirm message from element 0: carrier with number, airport code, date and time.
    * OK tracks the flight and cancel opens details without tracking; any exception, such as an
    * unparseable schedule, is printed and no dialog appears.
    */
   private void openTrackingPopup() {

      try {
         String carrier = flightListModels.get(0).carrier;
         String flightNumber = flightListModels.get(0).number;
         String airportCode = flightListModels.get(0).airportApt.iata;

         String schedule = flightListModels.get(0).scheduledTime;
         SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HHmm");

         // pDateTime is parsed with the default locale and only feeds the time text, while the
         // date goes through DateUtils with the saved language.
         Date pDateTime = simpleDateFormat.parse(schedule);
         SimpleDateFormat formatterDate = new SimpleDateFormat("dd MMM yyyy");
         SimpleDateFormat formatterTime = new SimpleDateFormat("HH:mm");

         //Get Date
         String scheduleDate = DateUtils.formatDate(flightListModels.get(0).scheduledTime, "dd MMM yyyy", "yyyy-MM-dd HHmm", sharedPreferences.getString("language", "IT"));

         //Get Time
         String scheduleTimeText = formatterTime.format(pDateTime);


         String alertMessage = getString(R.string.qrcode) + "\n";
         alertMessage = alertMessage + carrier + flightNumber + "\n";
         alertMessage = alertMessage + airportCode + "\n";
         alertMessage = alertMessage + scheduleDate + "\n";
         alertMessage = alertMessage + scheduleTimeText + "\n";
         alertMessage = alertMessage + getString(R.string.qrcode_tracked);

         AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme);
         // Not cancelable, so the user must pick one of the two buttons.
         builder.setMessage(alertMessage)
               .setCancelable(false)
               .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {

                     trackFlight();


                  }
               })
               .setNegativeButton(
                     getString(R.string.cancel),
                     new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                           openDetails(flightListModels.get(0), isDeparture, flightToLinkId);
                        }
                     });

         AlertDialog alert = builder.create();
         alert.show();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * With a link id and an untracked flight, the track request carries the link id. Otherwise it
    * sends an empty link value, and the presenter is kept in mainPresenter so onDestroy releases
    * it.
    */
   private void trackFlight() {
      if(flightToLinkId > 0 && !isTracked) {
         // isTracked is false in this branch, so the conditional always yields the link id.
         trackFlightPresenter = new TrackFlightPresenterImpl(retrofit, sharedPreferences.getString("deviceUserId", ""), String.valueOf(flightListModels.get(0).id), isTracked, (isTracked) ? "" : String.valueOf(flightToLinkId), new MainPresenter.PresenterCallBack() {
            @Override
            public void showLoading(boolean b) {

            }

            @Override
            public void showConnectionError(Throwable throwable) {

               throwable.getMessage();

               // Only errors whose text contains 404 not found get a dialog, and other errors are
               // ignored; the dialog's OK pops the back stack.
               if(throwable.toString().toLowerCase().contains("404 not found")) {

                  final Dialog alertDialog = new Dialog(activity);
                  alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                  alertDialog.setContentView(R.layout.flight_notification_dialog);
                  alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                  alertDialog.setCancelable(false);
                  alertDialog.findViewById(R.id.flight_details_btn).setVisibility(View.GONE);

                  final TextView flightDetails = (TextView) alertDialog.findViewById(R.id.flight_details);

                  LinearLayout mainFlightLnLayout = (LinearLayout) alertDialog.findViewById(R.id.main_flight);

                  mainFlightLnLayout.getLayoutParams().width = NotificationUtil.getPopUpWidth(activity);

                  alertDialog.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {

                        alertDialog.dismiss();
                        getFragmentManager().popBackStack();
                     }
                  });

                  flightDetails.setText(RsrcMngr.getStr("error_flight_not_found"));

                  alertDialog.show();
               }
            }

            @Override
            public void updateView(Object flightInfo) {
               // Static flag on FlightDetailsFragment, set before details open after a successful
               // track request.
               FlightDetailsFragment.flightAutoTrackedbyScanner = true;
               openDetails(flightListModels.get(0), isDeparture, flightToLinkId);
            }
         });
      } else {

         try {
            mainPresenter = new TrackFlightPresenterImpl(retrofit, sharedPreferences.getString("deviceUserId", ""), String.valueOf(flightListModels.get(0).id), isTracked, "", new MainPresenter.PresenterCallBack() {

               @Override
               public void showLoading(boolean b) {

               }

               @Override
               public void showConnectionError(Throwable throwable) {
                  throwable.getMessage();

                  // Same 404-only handling as in the linking branch above.
                  if(throwable.toString().toLowerCase().contains("404 not found")) {

                     final Dialog alertDialog = new Dialog(activity);
                     alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                     alertDialog.setContentView(R.layout.flight_notification_dialog);
                     alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                     alertDialog.setCancelable(false);
                     alertDialog.findViewById(R.id.flight_details_btn).setVisibility(View.GONE);

                     final TextView flightDetails = (TextView) alertDialog.findViewById(R.id.flight_details);

                     LinearLayout mainFlightLnLayout = (LinearLayout) alertDialog.findViewById(R.id.main_flight);

                     mainFlightLnLayout.getLayoutParams().width = NotificationUtil.getPopUpWidth(activity);

                     alertDialog.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                           alertDialog.dismiss();
                           getFragmentManager().popBackStack();
                        }
                     });

                     flightDetails.setText(RsrcMngr.getStr("error_flight_not_found"));

                     alertDialog.show();
                  }
               }

               @Override
               public void updateView(Object flightInfo) {
                  // Same success path as the linking branch: set the static flag, then open
                  // details.
                  FlightDetailsFragment.flightAutoTrackedbyScanner = true;
                  openDetails(flightListModels.get(0), isDeparture, flightToLinkId);
               }
            });
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

}
