/*
 * Turns push-notification payloads into popup dialogs and keeps them in a queue. JSON payloads are
 * parsed into flight, parking or payment models. A string resource is looked up from the push
 * action name, and its placeholders such as {gate} are filled with model values wrapped in HTML
 * bold and break tags. SharedPreferences holds a busy flag, "is_popup_showed", and two
 * index-aligned JSON arrays, "pending_popup" and "pending_popup_message". While the flag is set,
 * showPopUpNotifications appends to the arrays instead of opening a dialog. Closing a dialog calls
 * showNextPopup, which clears the flag and replays the head of the queue. A stored list of shown
 * news id and language pairs is also kept.
 */
package com.cytalia.adr.presentation.notifications;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.models.CarParkingReservationModel;
import com.cytalia.adr.domain.models.NewsModel;
import com.cytalia.adr.domain.models.PaymentConfirmedModel;
import com.cytalia.adr.domain.models.StoredNewsItem;
import com.cytalia.adr.domain.models.TrackedFlightItem;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.impl.NewsPresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.CarParkingReservationDetailsFragment;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.fragments.FlightDetailsFragment;
import com.cytalia.adr.presentation.utils.DateUtils;
import com.cytalia.adr.presentation.utils.LinkUtils;
import com.cytalia.adr.presentation.utils.SendUtils;
import com.cytalia.adr.presentation.utils.TextUtil;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

/**
 * All members are static and keep no state of their own. The shared state lives in the
 * SharedPreferences passed in, under the keys "is_popup_showed", "pending_popup",
 * "pending_popup_message", "news_notification_list" and "language", so every caller must pass the
 * same preferences instance for the queue to work.
 */
public class NotificationUtil {

    /**
     * Log tag used by the parking and payment parsers; the flight parser logs under a literal name
     * instead.
     */
    private static final String TAG = NotificationUtil.class.getName();

    /**
     * These tags are inserted into message templates that the flight and parking dialogs pass
     * through Html.fromHtml, so <br> becomes a line break and <b>…</b> becomes bold text.
     */
    public static final String BR_TAG = "<br>";
    public static final String BOLD_OPEN_TAG = "<b>";
    public static final String BOLD_CLOSE_TAG = "</b>";

    /**
     * Builds a TrackedFlightItem from the "flight" object of a push payload. Android's org.json
     * getString turns a JSON null into the text "null", which is why getFlightMessage checks for
     * that word as well as for Java null.
     */
    public static TrackedFlightItem convertJsonToFlight(JSONObject jsonObject) {

        TrackedFlightItem mFlight = new TrackedFlightItem();
        try {
            // Fields are read in order. The first missing or wrongly typed required key throws,
            // and every field after it, including both airport objects, keeps its default, except
            // that a missing airportRout is then set to an empty airport, which the message
            // formatting reads. The partly filled item is still returned, so callers cannot tell a
            // full parse from a partial one.
            mFlight.id = jsonObject.getLong("id");
            mFlight.apt = jsonObject.getString("apt");
            mFlight.ad = jsonObject.getString("ad");
            mFlight.carrier = jsonObject.getString("carrier");
            mFlight.number = jsonObject.getString("number");
            mFlight.scheduledTime = jsonObject.getString("scheduledTime");
            mFlight.terminal = jsonObject.getString("terminal");
            mFlight.nas = jsonObject.getString("nas");
            mFlight.gate = jsonObject.getString("gate");
            mFlight.state = jsonObject.getString("state");
            mFlight.boardingArea = jsonObject.getString("boardingArea");
            mFlight.carrierName = jsonObject.getString("carrierName");
            mFlight.checkIn = jsonObject.getString("checkIn");
            mFlight.isScheduled = jsonObject.getString("scheduled");
            mFlight.expectedTime = jsonObject.getString("expectedTime");
            mFlight.effectiveTime = jsonObject.getString("effectiveTime");
            mFlight.gateOpeningHour = jsonObject.getString("gateOpeningHour");
            mFlight.gateAssignmentHour = jsonObject.getString("gateAssignmentHour");
            mFlight.version = jsonObject.getLong("version");
            mFlight.divertedFlight = jsonObject.getString("divertedFlight");
            // optString returns an empty string for a missing key instead of throwing, so the
            // three bag fields never abort the parse. They are still skipped if an earlier
            // getString has already thrown.
            mFlight.bagHandler = jsonObject.optString("bagHandler");
            mFlight.bagEffectiveDate = jsonObject.optString("bagEffectiveDate");
            mFlight.bagEstimatedDate = jsonObject.optString("bagEstimatedDate");


            // The nested object is assigned to mFlight only after all five of its keys are read,
            // so a failure inside it leaves mFlight.airportApt at its default rather than half
            // filled.
            TrackedFlightItem.AirportApt airportApt = new TrackedFlightItem.AirportApt();
            JSONObject airportAptJson = jsonObject.getJSONObject("airportApt");

            airportApt.id = airportAptJson.getLong("id");
            airportApt.locality = airportAptJson.getString("locality");
            airportApt.name = airportAptJson.getString("name");
            airportApt.iata = airportAptJson.getString("iata");
            airportApt.icao = airportAptJson.getString("icao");
            mFlight.airportApt = airportApt;
            // getFlightMessage dereferences airportRout for locality and iata without a null
            // check, so this object, or the empty one substituted in the catch block, must always
            // be present on return.
            TrackedFlightItem.AirportApt airportRout = new TrackedFlightItem.AirportApt();
            JSONObject airportRoutJson = jsonObject.getJSONObject("airportRout");
            airportRout.id = airportRoutJson.getLong("id");
            airportRout.locality = airportRoutJson.getString("locality");
            airportRout.name = airportRoutJson.getString("name");
            airportRout.iata = airportRoutJson.getString("iata");
            airportRout.icao = airportRoutJson.getString("icao");
            mFlight.airportRout = airportRout;


        } catch (JSONException e) {
            Log.e("NotificationUtil", e.toString());
            if (mFlight.airportRout == null) {
                mFlight.airportRout = new TrackedFlightItem.AirportApt();
            }
        }

        return mFlight;
    }

    /**
     * Reads a parking reservation with the same partial-parse behaviour as the flight parser: the
     * first missing or wrongly typed key is logged, and the object is returned with every later
     * field left at its default.
     */
    public static CarParkingReservationModel.CarParkingReservation convertJsonToParking(JSONObject jsonObject) {

        CarParkingReservationModel rsrv = new CarParkingReservationModel();
        // CarParkingReservation is an inner (non-static) class, so it can only be created through
        // an instance of the outer model; that instance is thrown away afterwards.
        CarParkingReservationModel.CarParkingReservation mCarParkingReservation = rsrv.new CarParkingReservation();

        try {
            mCarParkingReservation.QRCode = jsonObject.getString("qrcodeimage");
            mCarParkingReservation.descriptionWeb = jsonObject.getString("descriptionWeb");
            mCarParkingReservation.reservationid = jsonObject.getLong("reservationID");
            mCarParkingReservation.reservTime = jsonObject.getString("reservTime");
            mCarParkingReservation.description = jsonObject.getString("description");
            mCarParkingReservation.startTime = jsonObject.getString("startTime");
            mCarParkingReservation.endTime = jsonObject.getString("endTime");
            mCarParkingReservation.vehicleType = jsonObject.getString("vehicleType");
            mCarParkingReservation.amountCalculated = jsonObject.getInt("amountCalculated");
            mCarParkingReservation.airport = jsonObject.getString("airport");
            mCarParkingReservation.telepass = jsonObject.getString("telepass");
            mCarParkingReservation.purchasePendingComplete = jsonObject.getString("purchasePendingComplete");
        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }

        return mCarParkingReservation;
    }

    /**
     * Same read-until-first-failure pattern as the other parsers. Here the failure is logged at
     * debug level, and the partly filled model is returned.
     */
    public static PaymentConfirmedModel convertJsonToPaymentConfirmed(JSONObject jsonObject) {

        PaymentConfirmedModel mPaymentConfirmedModel = new PaymentConfirmedModel();
        try {
            mPaymentConfirmedModel.id = jsonObject.getLong("id");
            mPaymentConfirmedModel.deviceUser = jsonObject.getString("deviceUser");
            mPaymentConfirmedModel.bkCode = jsonObject.getString("bkCode");
            mPaymentConfirmedModel.codiceTransazione = jsonObject.getString("codiceTransazione");
            mPaymentConfirmedModel.statoTransazione = jsonObject.getString("statoTransazione");
            mPaymentConfirmedModel.creazioneTransazione = jsonObject.getString("creazioneTransazione");
            mPaymentConfirmedModel.importoTransazione = jsonObject.getString("importoTransazione");
            mPaymentConfirmedModel.locale = jsonObject.getString("locale");
            mPaymentConfirmedModel.returnCode = jsonObject.getInt("returnCode");
            mPaymentConfirmedModel.errDescription = jsonObject.getString("errDescription");
        } catch (JSONException e) {
            Log.d(TAG, e.toString());
        }

        return mPaymentConfirmedModel;
    }

    /**
     * Case-insensitive membership test for the four reminder actions. action must not be null,
     * because equalsIgnoreCase is called on it. In showPopUpNotifications this check runs before
     * isFlightUpdate, and the two sets share no name.
     */
    public static Boolean isFlightReminder(String action) {
        if (action.equalsIgnoreCase("hasBecomeOperative")
                || action.equalsIgnoreCase("hasBeenCancelled")
                || action.equalsIgnoreCase("hasBeenDiverted")
                || action.equalsIgnoreCase("hasNotBeenDiverted")) {
            return true;
        } else
            return false;
    }

    /**
     * Case-insensitive test for the eleven flight update actions. hasBeenDelayed is counted here
     * and not as a reminder, yet getMessageByName still gives it a departure or arrival suffix.
     */
    public static Boolean isFlightUpdate(String action) {
        if (action.equalsIgnoreCase("isArriving")
                || action.equalsIgnoreCase("isBoarding")
                || action.equalsIgnoreCase("isDeparted")
                || action.equalsIgnoreCase("isLanded")
                || action.equalsIgnoreCase("hasBeenDelayed")
                || action.equalsIgnoreCase("hasCancelledBoarding")
                || action.equalsIgnoreCase("nasHasBeenSet")
                || action.equalsIgnoreCase("checkInHasBeenSet")
                || action.equalsIgnoreCase("gateAssignmentHourHasBeenSet")
                || action.equalsIgnoreCase("gateHasBeenSet")
                || action.equalsIgnoreCase("gateOpeningHourHasBeenSet")) {
            return true;
        } else
            return false;
    }

    /**
     * Derives a string resource name from the action name and returns its text. For the five
     * listed actions a direction suffix is appended, and "push_msg_" is then prefixed. Example:
     * hasBeenDelayed with isDeparture true becomes push_msg_hasBeenDelayed_Departure, and
     * isBoarding becomes push_msg_isBoarding. getIdentifier returns 0 for an unknown name, and
     * getString(0) then throws Resources.NotFoundException, so every action that reaches a dialog
     * needs a matching resource.
     */
    public static String getMessageByName(Context context, String name, boolean isDeparture) {
        if (name.equalsIgnoreCase("hasBecomeOperative")
                || name.equalsIgnoreCase("hasBeenCancelled")
                || name.equalsIgnoreCase("hasBeenDelayed")
                || name.equalsIgnoreCase("hasBeenDiverted")
                || name.equalsIgnoreCase("hasNotBeenDiverted")) {
            {
                if (isDeparture) {
                    name += "_Departure";
                } else
                    name += "_Arrival";
            }
        }
        name = "push_msg_" + name;
        Resources res = context.getResources();
        return res.getString(res.getIdentifier(name, "string", context.getPackageName()));
    }

    /**
     * Looks up a string resource by the exact name given, with no prefix or suffix; an unknown
     * name fails the same way as in getMessageByName.
     */
    public static String getTitleByName(Context context, String name) {

        Resources res = context.getResources();
        return res.getString(res.getIdentifier(name, "string", context.getPackageName()));
    }

    /**
     * Fills every placeholder in the template; String.replace swaps all occurrences, and a
     * placeholder absent from the template is a no-op. Fields checked for null, the text "null"
     * and empty show "-". Fields checked only for null pass through boldString, which turns the
     * text "null" into "", so those placeholders disappear instead of showing a dash. Example:
     * gate "null" turns "{gate}" into an empty string.
     */
    public static String getFlightMessage(Context context, String text, TrackedFlightItem flight) {
        // traslateState is reached only with a real state value, so its default branch never sees
        // the text "null".
        if (flight.state != null && !flight.state.equalsIgnoreCase("null") && !flight.state.isEmpty()) {
            text = text.replace("{state}", traslateState(context, flight.state));
        } else {
            text = text.replace("{state}", "-");
        }
        // scheduledTime is only null-checked before getExpectedTime cuts it by position, so it
        // must be at least 15 characters long. A shorter value throws
        // StringIndexOutOfBoundsException out of this method.
        if (flight.scheduledTime != null) {
            text = text.replace("{scheduledTime}", boldString(getExpectedTime(flight.scheduledTime)));
        } else {
            text = text.replace("{scheduledTime}", "-");
        }
        if (flight.divertedFlight != null && !flight.divertedFlight.equalsIgnoreCase("null") && !flight.divertedFlight.isEmpty()) {
            text = text.replace("{divertedFlight}", flight.divertedFlight);
        } else {
            text = text.replace("{divertedFlight}", "-");
        }
        if (flight.bagHandler != null && !flight.bagHandler.equalsIgnoreCase("null") && !flight.bagHandler.isEmpty()) {
            text = text.replace("{bagHandler}", flight.bagHandler);
        } else {
            text = text.replace("{bagHandler}", "-");
        }
        if (flight.bagEstimatedDate != null && !flight.bagEstimatedDate.equalsIgnoreCase("null") && !flight.bagEstimatedDate.isEmpty()) {
            text = text.replace("{bagEstimatedDate}", flight.bagEstimatedDate);
        } else {
            text = text.replace("{bagEstimatedDate}", "-");
        }
        if (flight.bagEffectiveDate != null && !flight.bagEffectiveDate.equalsIgnoreCase("null") && !flight.bagEffectiveDate.isEmpty()) {
            text = text.replace("{bagEffectiveDate}", flight.bagEffectiveDate);
        } else {
            text = text.replace("{bagEffectiveDate}", "-");
        }

        // The break tag is added in both branches, so the carrier name always starts on a new
        // line, even when it is shown as "-".
        if (flight.carrierName != null && !flight.carrierName.equalsIgnoreCase("null") && !flight.carrierName.isEmpty()) {
            text = text.replace("{carrierName}", BR_TAG + flight.carrierName);
        } else {
            text = text.replace("{carrierName}", BR_TAG + "-");
        }
        if (flight.carrier != null && !flight.carrier.equalsIgnoreCase("null") && !flight.carrier.isEmpty()) {
            text = text.replace("{carrier}", boldString(flight.carrier));
        } else {
            text = text.replace("{carrier}", "-");
        }
        // number has no null check of its own; if it is null or "null", boldString yields "" and
        // only the trailing break is left.
        text = text.replace("{number}", boldString(flight.number) + BR_TAG);
        // {airportName} and {airportRout.locality} both receive the route airport's locality; a
        // null locality becomes an empty string through boldString.
        text = text.replace("{airportName}", boldString(flight.airportRout.locality));
        text = text.replace("{airportRout.locality}", boldString(flight.airportRout.locality));

        // The parenthesised tokens must be replaced before the bare {airportRout.iata}, or the
        // bare replacement would consume the inner token and leave its parentheses outside the
        // bold tags. With iata "ABC", "({airportRout.iata})" becomes "<b>(ABC)</b><br>".
        if (flight.airportRout.iata != null) {
            text = text.replace("({airportRout.iata})", boldString("(" + flight.airportRout.iata + ")") + BR_TAG);
            text = text.replace("{airportRout.iata}", boldString(flight.airportRout.iata) + BR_TAG);
            text = text.replace("({iata})", boldString("(" + flight.airportRout.iata + ")") + BR_TAG);
        } else {
            text = text.replace("({airportRout.iata})", "-" + BR_TAG);
            text = text.replace("{airportRout.iata}", "-" + BR_TAG);
            text = text.replace("({iata})", "-" + BR_TAG);
        }
        // The remaining whole hours to the scheduled time are followed by the "hour" string from
        // RsrcMngr. If the time cannot be parsed, calculateFlightRemainTime returns "" and the
        // text reads just " " plus that word, in bold.
        if (flight.scheduledTime != null) {
            text = text.replace("{time}", boldString(calculateFlightRemainTime(flight.scheduledTime) + " " + RsrcMngr.getStr("hour")));
        } else {
            text = text.replace("{time}", "-");
        }
        // An empty expectedTime passes this check and reaches getExpectedTime, where substring(10,
        // 0) throws.
        if (flight.expectedTime != null && !flight.expectedTime.equalsIgnoreCase("null")) {
            text = text.replace("{expectedTime}", boldString(getExpectedTime(flight.expectedTime)));
        } else {
            text = text.replace("{expectedTime}", "-");
        }
        // Note that the template token for the check-in value is "{checkin}", with a lower-case i.
        if (flight.nas != null) {
            text = text.replace("{nas}", boldString(flight.nas));
        } else {
            text = text.replace("{nas}", "-");
        }
        if (flight.checkIn != null) {
            text = text.replace("{checkin}", boldString(flight.checkIn));
        } else {
            text = text.replace("{checkin}", "-");
        }
        if (flight.gate != null) {
            text = text.replace("{gate}", boldString(flight.gate));
        } else {
            text = text.replace("{gate}", "-");
        }
        // A value that already contains a colon is used as is. Any other value, for example 0930,
        // is passed to DateUtils.formatDate with the patterns HH:mm and HHmm. Any exception from
        // that call leaves "-" in place of the token.
        if (flight.gateOpeningHour != null) {
            try {
                if (flight.gateOpeningHour.contains(":")) {
                    text = text.replace("{gateOpeningHour}", boldString(flight.gateOpeningHour));
                } else {
                    text = text.replace("{gateOpeningHour}", boldString(DateUtils.formatDate(flight.gateOpeningHour, "HH:mm", "HHmm", "EN")));
                }
            } catch (Exception e) {
                text = text.replace("{gateOpeningHour}", "-");
            }
        } else {
            text = text.replace("{gateOpeningHour}", "-");
        }

        // Same handling as gateOpeningHour: colon values are kept, others go through
        // DateUtils.formatDate, and failures become "-".
        if (flight.gateAssignmentHour != null) {
            try {
                if (flight.gateAssignmentHour.contains(":")) {
                    text = text.replace("{gateAssignmentHour}", boldString(flight.gateAssignmentHour));
                } else {
                    text = text.replace("{gateAssignmentHour}", boldString(DateUtils.formatDate(flight.gateAssignmentHour, "HH:mm", "HHmm", "EN")));
                }
            } catch (Exception e) {
                text = text.replace("{gateAssignmentHour}", "-");
            }
        } else {
            text = text.replace("{gateAssignmentHour}", "-");
        }

        return text;
    }

    /**
     * Cuts the time out of a string by fixed positions: it drops the first 10 characters, takes
     * the next three as "hour" and the two after as "min". For ten date characters followed by "
     * 1430", the rest is " 1430", hour is " 14" with its leading space, min is "30", and the
     * result is " 14:30". Input shorter than 15 characters throws StringIndexOutOfBoundsException.
     */
    public static String getExpectedTime(String text) {
        text = text.substring(10, text.length());
        String hour = text.substring(0, 3);
        String min = text.substring(3, 5);
        return hour + ":" + min;
    }

    /**
     * Null and any-case "null" both give "", not "-", so a missing value removes its placeholder
     * entirely.
     */
    private static String boldString(String text) {
        if (text != null && !text.equalsIgnoreCase("null")) {
            return BOLD_OPEN_TAG + text + BOLD_CLOSE_TAG;
        } else {
            return "";
        }
    }


    /**
     * Fills the parking template. {descriptionWeb} is filled first, and every period in the whole
     * text, including any inside the description, is then followed by a break. For example, "1.5"
     * becomes "1.<br>5". {time} is replaced only when the template contains it and startTime is
     * set; otherwise the literal token stays in the text.
     */
    public static String getParkingMessage(String text, CarParkingReservationModel.CarParkingReservation mCarParking, Context context) {
        text = text.replace("{descriptionWeb}", boldString(mCarParking.descriptionWeb) + BR_TAG);
        text = text.replace(".", "." + BR_TAG);
        if (text.contains("{time}") && mCarParking.startTime != null) {
            text = text.replace("{time}", boldString(calculateRemainTime(mCarParking.startTime) + " " + RsrcMngr.getStr("hour")));
        }

        return text;
    }

    /**
     * Returns the whole hours from now until a "dd-MM-yyyy HH:mm" time, rounding up when more than
     * 30 minutes remain. The current time is formatted and re-parsed with the same pattern, so
     * seconds are dropped and both dates use the default time zone. days*24 plus hours%24 rebuilds
     * the total truncated hours. Example: 2h45m gives 2 plus 1, so "3"; 2h30m gives "2". For a
     * time 1h45m in the past, minutes is -45, so the result is "-1". A parse failure returns "".
     */
    public static String calculateRemainTime(String event) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        String currentDate = simpleDateFormat.format(Calendar.getInstance().getTime());
        Date event_date = null, current_date = null;
        try {
            event_date = simpleDateFormat.parse(event);
            current_date = simpleDateFormat.parse(currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        long diff = event_date.getTime() - current_date.getTime();
        long seconds = TimeUnit.MILLISECONDS.toSeconds(diff) % 60;
        long minutes = TimeUnit.MILLISECONDS.toMinutes(diff) % 60;
        long hours = TimeUnit.MILLISECONDS.toHours(diff) % 24;
        long days = TimeUnit.MILLISECONDS.toDays(diff);
        if (days != 0) {
            hours += days * 24;
        }
        if (minutes > 30) {
            hours += 1;
        }
        return hours + "";
    }

    /**
     * Same computation for "yyyy-MM-dd HHmm" times, but without the 30-minute round-up, so 2h45m
     * gives "2". A parse failure returns "", which getFlightMessage still wraps with the hour
     * word.
     */
    public static String calculateFlightRemainTime(String event) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HHmm");
        String currentDate = simpleDateFormat.format(Calendar.getInstance().getTime());
        Date event_date = null, current_date = null;
        try {
            event_date = simpleDateFormat.parse(event);
            current_date = simpleDateFormat.parse(currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        long diff = event_date.getTime() - current_date.getTime();
        long seconds = TimeUnit.MILLISECONDS.toSeconds(diff) % 60;
        long minutes = TimeUnit.MILLISECONDS.toMinutes(diff) % 60;
        long hours = TimeUnit.MILLISECONDS.toHours(diff) % 24;
        long days = TimeUnit.MILLISECONDS.toDays(diff);
        if (days != 0) {
          hours+=days*24;
        }

        return hours + "";
    }

    /**
     * Returns the display width in pixels minus 100. applyDimension with COMPLEX_UNIT_PX returns
     * its value unchanged, so a 1080-pixel-wide screen gives 980. Every dialog here sets its root
     * layout to this width.
     */
    public static int getPopUpWidth(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, size.x - 100, context.getResources().getDisplayMetrics());
    }


    /**
     * Entry point for a push: bigMessage is the JSON payload, and message is the action name, or
     * the beacon JSON for beacon payloads. While a popup is showing, the pair is appended to the
     * queue. Otherwise the flag is set, and a dialog is chosen from the payload type or the action
     * name.
     */
    public static void showPopUpNotifications(final Retrofit retrofit, final Picasso picasso, final SharedPreferences prefs, final Context context, String bigMessage, final String message) {
        if (prefs.getBoolean("is_popup_showed", false)) {

            // Gson.fromJson returns null for a null string, so nothing is queued until both arrays
            // have been stored at least once. An incoming popup that arrives before then is not
            // stored.
            String popupList = prefs.getString("pending_popup", null);
            String popupMessagesList = prefs.getString("pending_popup_message", null);

            Gson gson = new Gson();
            String[] array = gson.fromJson(popupList, String[].class);
            String[] messagesArray = gson.fromJson(popupMessagesList, String[].class);


            if (array != null) {

                // Arrays.asList gives fixed-size lists, so both are copied into ArrayLists before
                // add. The messages array must exist whenever the popup array does, or
                // asList(null) throws.
                List<String> popupListArray = Arrays.asList(array);
                List<String> popupMessagesListArray = Arrays.asList(messagesArray);

                List<String> newPopPupList = new ArrayList<>(popupListArray);
                List<String> newPopupMessagesList = new ArrayList<>(popupMessagesListArray);


                newPopPupList.add(bigMessage);
                newPopupMessagesList.add(message);


                Gson gson1 = new Gson();
                // Each list gets exactly one append and is written back with its own commit, which
                // keeps entry i of "pending_popup" paired with entry i of "pending_popup_message".
                prefs.edit().putString("pending_popup", gson1.toJson(newPopPupList)).commit();
                prefs.edit().putString("pending_popup_message", gson1.toJson(newPopupMessagesList)).commit();

            }

        } else {
            try {
                // Every branch reads from the "value" object. A JSONException anywhere, from
                // malformed JSON, a missing "value" or a missing flight, parkingReservation or
                // news key, lands in the catch block below.
                JSONObject jsonObject = new JSONObject(bigMessage);
                jsonObject = jsonObject.getJSONObject("value");

                // Beacon payloads are recognised by the payload's own type, before any action-name
                // check. The message argument, not the payload, is handed on, so for beacons the
                // message must itself be JSON with title, message, type, value and label.
                if (jsonObject.has("type") && jsonObject.optString("type").equals("beacon")) {
                    // The flag is committed before the dialog is built, so any push handled while
                    // this popup is open is queued instead of shown.
                    prefs.edit().putBoolean("is_popup_showed", true).commit();
                    showBeaconNotification(retrofit, picasso, prefs, context, message);
                } else if (NotificationUtil.isFlightReminder(message)) {

                    prefs.edit().putBoolean("is_popup_showed", true).commit();

                    NotificationUtil.showFlightNotification(retrofit, picasso, prefs, context, "reminder",
                            NotificationUtil.convertJsonToFlight(jsonObject.getJSONObject("flight")), message);
                } else if (message.equals("parkingReminderNotification")) {

                    prefs.edit().putBoolean("is_popup_showed", true).commit();

                    // The payload must carry a parkingReservation object; its fields fill the
                    // {descriptionWeb} and {time} placeholders of the reminder template.
                    showParkingReminderNotification(retrofit, picasso, prefs, context, message,
                            NotificationUtil.convertJsonToParking(jsonObject.getJSONObject("parkingReservation")));
                } else if (message.equals("parkingConfirmedNotification")) {

                    prefs.edit().putBoolean("is_popup_showed", true).commit();
                    // Confirmed and denied parkings share one dialog layout; only the message
                    // resource, chosen by the action name, differs.
                    NotificationUtil.showParkingConfirmationNotification(retrofit, picasso, prefs, context, message,
                            NotificationUtil.convertJsonToParking(jsonObject.getJSONObject("parkingReservation")));
                } else if (message.equals("parkingDeniedNotification")) {

                    prefs.edit().putBoolean("is_popup_showed", true).commit();
                    NotificationUtil.showParkingConfirmationNotification(retrofit, picasso, prefs, context, message,
                            NotificationUtil.convertJsonToParking(jsonObject.getJSONObject("parkingReservation")));
                } else if (message.equals("parkingDeniedNotification")) {
                    prefs.edit().putBoolean("is_popup_showed", true).commit();
                    NotificationUtil.showParkingConfirmationNotification(retrofit, picasso, prefs, context, message,
                            NotificationUtil.convertJsonToParking(jsonObject.getJSONObject("parkingReservation")));
                } else if (message.equals("newsNotification")) {

                    // The flag is set before the news is fetched asynchronously. It stays set
                    // until the dialog's OK button is pressed, the dialog is cancelled, or the
                    // fetch reports a connection error, which moves on to the next queued popup.
                    prefs.edit().putBoolean("is_popup_showed", true).commit();

                    JSONObject newsJsonObject = jsonObject.getJSONObject("news");
                    // The language defaults to "IT" when none is stored. The news id is read from
                    // the payload's "news" object, and a missing id throws into the catch block
                    // below.
                    NewsPresenterImpl mNewsPresenter = new NewsPresenterImpl(retrofit, prefs.getString("language", "IT"), newsJsonObject.getString("id"), new MainPresenter.PresenterCallBack() {
                        @Override
                        public void updateView(Object data) {
                            // The presenter's result is cast to NewsModel, whose first news entry
                            // fills the dialog, and that entry is recorded as read.
                            NewsModel mNewsModel = (NewsModel) data;
                            NotificationUtil.showNewsNotification(retrofit, prefs, context, picasso, mNewsModel);

                        }

                        @Override
                        public void showLoading(boolean loading) {

                        }

                        @Override
                        public void showConnectionError(Throwable t) {
                            Log.d(TAG, t.toString());
                            // A failed fetch shows no dialog, so the queue is advanced here; this
                            // also clears the busy flag.
                            NotificationUtil.showNextPopup(retrofit, picasso, prefs, context);

                        }
                    });
                } else if (isFlightUpdate(message)) {

                    prefs.edit().putBoolean("is_popup_showed", true).commit();

                    showFlightNotification(retrofit, picasso, prefs, context, "update",
                            convertJsonToFlight(jsonObject.getJSONObject("flight")), message);

                } else if (message.equals("paymentConfirmed_Success")) {
                    prefs.edit().putBoolean("is_popup_showed", true).commit();
                    showPurchaseConfirmationNotification(retrofit, picasso, prefs, context, message);

                } else if (message.equals("paymentConfirmed_Fail")) {
                    prefs.edit().putBoolean("is_popup_showed", true).commit();

                    showPurchaseConfirmationNotification(retrofit, picasso, prefs, context, message);
                }


            } catch (JSONException e) {
                // The flag is cleared so the next push is shown directly, but the queue itself is
                // not advanced here. An action that matches no branch leaves the flag unset in the
                // same way.
                prefs.edit().putBoolean("is_popup_showed", false).commit();
                e.printStackTrace();
            }
        }
    }

    /**
     * updateOrRemind selects the icon logic: "reminder" picks a take-off or plain icon from ad,
     * and "update" delegates to updateFlightStatusIcon, which also colours the frame.
     * mFlightItem.ad must not be null, because it is compared several times. It is null if the
     * parser failed on id or apt, which are read before it.
     */
    public static void showFlightNotification(final Retrofit retrofit, final Picasso picasso, final SharedPreferences prefs, final Context context, String updateOrRemind, final TrackedFlightItem mFlightItem, String message) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.flight_notification_dialog);
        // Registered before show, so closing with Back or an outside touch also advances the
        // queue; dismiss() from the buttons does not fire this listener.
        showNextPopupOnCancel(dialog, retrofit, picasso, prefs, context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView mFlightIconStatus = (ImageView) dialog.findViewById(R.id.flight_icon_status);
        FrameLayout mFlightIconFrame = (FrameLayout) dialog.findViewById(R.id.flight_icon_frame);
        // An ad of "P" selects the _Departure message variant, and anything else the _Arrival one.
        String msg = getMessageByName(context, message, mFlightItem.ad.equalsIgnoreCase("P"));
        msg = NotificationUtil.getFlightMessage(context, msg, mFlightItem);

        TextView flightTextDetails = (TextView) dialog.findViewById(R.id.flight_details);

        if (updateOrRemind.equalsIgnoreCase("reminder")) {
            if (mFlightItem.ad.equalsIgnoreCase("P")) {
                mFlightIconStatus.setImageResource(R.drawable.flight_take_off_pop_icon);
            } else if (mFlightItem.ad.equalsIgnoreCase("A")) {
                mFlightIconStatus.setImageResource(R.drawable.flight_pop_icon);
            }
        } else if (updateOrRemind.equalsIgnoreCase("update")) {
            updateFlightStatusIcon(mFlightItem, mFlightIconFrame, mFlightIconStatus);
        }

        // Html.fromHtml turns the inserted <b> and <br> tags into styled text.
        flightTextDetails.setText(Html.fromHtml(msg));

        LinearLayout flightMainLayout = (LinearLayout) dialog.findViewById(R.id.main_flight);
        // Width is set on the layout params before show, so the dialog opens at the computed
        // width.
        flightMainLayout.getLayoutParams().width = getPopUpWidth(context);

        View okButton = dialog.findViewById(R.id.ok_btn);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next popup is triggered from the button handlers, and from the cancel
                // listener when the dialog is closed with Back, not from a dismiss listener.
                dialog.dismiss();
                NotificationUtil.showNextPopup(retrofit, picasso, prefs, context);
            }
        });

        View flightDetailsButton = dialog.findViewById(R.id.flight_details_btn);
        // The two diverted actions get no details button, leaving only OK and cancel to close the
        // dialog.
        if (!(message.equalsIgnoreCase("hasBeenDiverted") || message.equalsIgnoreCase("hasNotBeenDiverted"))) {

            flightDetailsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Inside MainActivity, the queue is advanced and the details fragment is added
                    // on top with a back-stack entry. From any other context, a new MainActivity
                    // is started with the FLIGHT_DETAILS action and the flight as an extra, and
                    // the queue is not advanced in that path.
                    if (context instanceof MainActivity) {
                        NotificationUtil.showNextPopup(retrofit, picasso, prefs, context);
                        MainActivity mainActivity = (MainActivity) context;
                        mainActivity.drawer.closeDrawer(Gravity.START);
                        FlightDetailsFragment frag = FlightDetailsFragment.
                                newInstance(mFlightItem, mFlightItem.ad.equalsIgnoreCase("P"));
                        mainActivity.getSupportFragmentManager().beginTransaction()
                                .addToBackStack(null).add(R.id.fragment_container,
                                frag).commit();
                    } else {
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.setAction("FLIGHT_DETAILS");
                        intent.putExtra("TRACKED_FLIGHT", mFlightItem);
                        context.startActivity(intent);
                    }
                }
            });

        } else {
            flightDetailsButton.setVisibility(View.GONE);
        }


        dialog.show();

    }

    /**
     * Builds the parking reminder dialog. type is both the message resource key and the action
     * name, and it is never given a direction suffix, because false is passed for isDeparture.
     */
    public static void showParkingReminderNotification(final Retrofit retrofit, final Picasso picasso, final SharedPreferences prefs, final Context context, String type, CarParkingReservationModel.CarParkingReservation carParking) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.parking_notification_dialog);
        showNextPopupOnCancel(dialog, retrofit, picasso, prefs, context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The parameter is copied into a final local so the anonymous click listeners can capture
        // it.
        final CarParkingReservationModel.CarParkingReservation mCarParking = carParking;

        LinearLayout parkingMainLayout = (LinearLayout) dialog.findViewById(R.id.main_parking);
        parkingMainLayout.getLayoutParams().width = getPopUpWidth(context);

        String msg = getMessageByName(context, type, false);
        msg = NotificationUtil.getParkingMessage(msg, mCarParking, context);
        TextView parkingTextDetails = (TextView) dialog.findViewById(R.id.parking_details);

        parkingTextDetails.setText(Html.fromHtml(msg));

        View parkingDetailsButton = dialog.findViewById(R.id.parking_details_btn);

        parkingDetailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The reservation travels as a Serializable argument under
                // "car_parking_reservation" to the fragment, or as the PARKING_ITEM extra with the
                // PARKING_DETAILS action when a new MainActivity must be started. Only the
                // MainActivity path advances the queue.
                if (context instanceof MainActivity) {
                    NotificationUtil.showNextPopup(retrofit, picasso, prefs, context);
                    MainActivity mainActivity = (MainActivity) context;
                    mainActivity.drawer.closeDrawer(Gravity.START);
                    CarParkingReservationDetailsFragment frag = CarParkingReservationDetailsFragment.newInstance();
                    Bundle args = new Bundle();
                    args.putSerializable("car_parking_reservation", mCarParking);
                    frag.setArguments(args);
                    ((MainActivity) context).getSupportFragmentManager().beginTransaction()
                            .addToBackStack(null).add(R.id.fragment_container,
                            frag).commit();
                } else {
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.setAction("PARKING_DETAILS");

                    intent.putExtra("PARKING_ITEM", mCarParking);
                    context.startActivity(intent);
                }
            }
        });

        View parkingOkButton = dialog.findViewById(R.id.parking_ok_btn);

        parkingOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                NotificationUtil.showNextPopup(retrofit, picasso, prefs, context);

            }
        });

        dialog.show();

    }

    /**
     * Works like showParkingReminderNotification except for its layout; showPopUpNotifications
     * uses it for both the confirmed and the denied parking actions.
     */
    public static void showParkingConfirmationNotification(final Retrofit retrofit, final Picasso picasso, final SharedPreferences prefs, final Context context, String type, CarParkingReservationModel.CarParkingReservation carParking) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.parking_confirmation_dialog);
        showNextPopupOnCancel(dialog, retrofit, picasso, prefs, context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final CarParkingReservationModel.CarParkingReservation mCarParking = carParking;

        LinearLayout parkingMainLayout = (LinearLayout) dialog.findViewById(R.id.main_parking);
        parkingMainLayout.getLayoutParams().width = getPopUpWidth(context);

        String msg = getMessageByName(context, type, false);
        msg = NotificationUtil.getParkingMessage(msg, mCarParking, context);
        TextView parkingTextDetails = (TextView) dialog.findViewById(R.id.parking_details);

        parkingTextDetails.setText(Html.fromHtml(msg));

        View parkingDetailsButton = dialog.findViewById(R.id.parking_details_btn);

        parkingDetailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (context instanceof MainActivity) {
                    NotificationUtil.showNextPopup(retrofit, picasso, prefs, context);
                    MainActivity mainActivity = (MainActivity) context;
                    mainActivity.drawer.closeDrawer(Gravity.START);
                    CarParkingReservationDetailsFragment frag = CarParkingReservationDetailsFragment.newInstance();
                    Bundle args = new Bundle();
                    args.putSerializable("car_parking_reservation", mCarParking);
                    frag.setArguments(args);
                    ((MainActivity) context).getSupportFragmentManager().beginTransaction()
                            .addToBackStack(null).add(R.id.fragment_container,
                            frag).commit();
                } else {
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.setAction("PARKING_DETAILS");

                    intent.putExtra("PARKING_ITEM", mCarParking);
                    context.startActivity(intent);
                }
            }
        });

        View parkingOkButton = dialog.findViewById(R.id.parking_ok_btn);

        parkingOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                NotificationUtil.showNextPopup(retrofit, picasso, prefs, context);

            }
        });

        dialog.show();

    }

    /**
     * The item is recorded as read before the dialog is built, using a stored language that
     * defaults to "EN". Only the first element of newsModel.news is used, so an empty list throws
     * IndexOutOfBoundsException.
     */
    public static void showNewsNotification(Retrofit retrofit, SharedPreferences prefs, Context context, Picasso picasso, NewsModel newsModel) {

        NotificationUtil.addNewsToList(prefs, newsModel.news.get(0).id, prefs.getString("language", "EN"));
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.news_notification_dialog);
        showNextPopupOnCancel(dialog, retrofit, picasso, prefs, context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout newsLayout = (LinearLayout) dialog.findViewById(R.id.news_layout);
        newsLayout.getLayoutParams().width = getPopUpWidth(context);


        TextView newsTitle = (TextView) dialog.findViewById(R.id.news_title);
        TextView newsDate = (TextView) dialog.findViewById(R.id.news_date);
        TextView newsDescription = (TextView) dialog.findViewById(R.id.news_desc);
        ImageView newsImage = (ImageView) dialog.findViewById(R.id.news_image);
        // imgp holds a small JSON wrapper, and text replacement strips it: a value of the form
        // {"url":"<address>"} becomes just <address>, which Picasso then loads asynchronously into
        // the view.
        String imageUrl = newsModel.news.get(0).imgp.replace("{\"url\":\"", "").replace("\"}", "");
        Log.d("image", "image: " + imageUrl);
        picasso.load(imageUrl).into(newsImage);

        newsTitle.setText(newsModel.news.get(0).lltt);
        // A null wc is formatted as an empty string. The stored language, defaulting to "IT", is
        // passed with the two patterns to DateUtils.formatDate.
        final String time = DateUtils.formatDate(newsModel.news.get(0).wc != null ? newsModel.news.get(0).wc : "",
                "dd MMM yyyy ",
                "dd/MM/yyyy hh:mm:ss",
                prefs.getString("language", "IT"));
        newsDate.setText(time);
        final String description = TextUtil.formatHtmlText(newsModel.news.get(0).lladsc);
        newsDescription.setText(description);

        final View newsOkButton = dialog.findViewById(R.id.news_ok_btn);

        newsOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                NotificationUtil.showNextPopup(retrofit, picasso, prefs, context);
            }
        });

        View newsShare = dialog.findViewById(R.id.news_share);
        newsShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared text is ct, a newline, the formatted date, a newline and the
                // description, with ct passed again as the second argument. The cast requires
                // context to be an Activity.
                SendUtils.shareString(newsModel.news.get(0).ct + "\n" + time + "\n"
                        + description, newsModel.news.get(0).ct, (Activity) context);
            }
        });
        dialog.show();


    }

    /**
     * The transaction state is the action name, either paymentConfirmed_Success or
     * paymentConfirmed_Fail. It is turned into the message resource and shown as plain text, with
     * no placeholder replacement and no HTML parsing.
     */
    public static void showPurchaseConfirmationNotification(final Retrofit retrofit, final Picasso picasso, final SharedPreferences prefs, final Context context, String transactionState) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.purchace_confirmation_dialog);
        showNextPopupOnCancel(dialog, retrofit, picasso, prefs, context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LinearLayout purchaseMainLayout = (LinearLayout) dialog.findViewById(R.id.main_purchase_confirmation);
        purchaseMainLayout.getLayoutParams().width = getPopUpWidth(context);

        String msg = getMessageByName(context, transactionState, false);

        TextView purcahseValue = (TextView) dialog.findViewById(R.id.purcahse_details);


        purcahseValue.setText(msg);

        View purchaseOkButton = dialog.findViewById(R.id.purchase_ok_btn);

        purchaseOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                NotificationUtil.showNextPopup(retrofit, picasso, prefs, context);

            }
        });

        dialog.show();

    }

    /**
     * Cancel fires only for Back, an outside touch or cancel(), not for dismiss(). The buttons
     * therefore call showNextPopup themselves, and each close advances the queue once. The beacon
     * dialog instead uses a dismiss listener and does not use this.
     */
    private static void showNextPopupOnCancel(Dialog dialog, final Retrofit retrofit, final Picasso picasso, final SharedPreferences prefs, final Context context) {
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                NotificationUtil.showNextPopup(retrofit, picasso, prefs, context);
            }
        });
    }

    public static void showNextPopup(Retrofit retrofit, Picasso picasso, SharedPreferences prefs, Context context) {
        // Clearing the flag first makes the call to showPopUpNotifications below take its display
        // branch instead of re-queuing the head entry.
        prefs.edit().putBoolean("is_popup_showed", false).commit();

        String popupList = prefs.getString("pending_popup", null);
        String popupMessagesList = prefs.getString("pending_popup_message", null);

        Gson gson = new Gson();
        String[] array = gson.fromJson(popupList, String[].class);
        String[] messagesArray = gson.fromJson(popupMessagesList, String[].class);


        if (array != null) {

            List<String> popupListArray = Arrays.asList(array);
            List<String> popupMessagesListArray = Arrays.asList(messagesArray);

            List<String> newPopPupList = new ArrayList<>(popupListArray);
            List<String> newPopupMessagesList = new ArrayList<>(popupMessagesListArray);

            // The head entry is displayed first and removed only afterwards, and both arrays are
            // rewritten together to keep them paired. Example: [A, B] with [a, b] shows A and
            // leaves [B] and [b]. A stored empty array "[]" does nothing, and the flag stays
            // cleared.
            if (newPopPupList.size() > 0) {
                NotificationUtil.showPopUpNotifications(retrofit, picasso, prefs, context, newPopPupList.get(0), newPopupMessagesList.get(0));
                newPopPupList.remove(0);
                newPopupMessagesList.remove(0);


                Gson gson1 = new Gson();
                prefs.edit().putString("pending_popup", gson1.toJson(newPopPupList)).commit();
                prefs.edit().putString("pending_popup_message", gson1.toJson(newPopupMessagesList)).commit();
            }

        }
    }

    /**
     * Appends an id and language pair to the JSON list under "news_notification_list", creating
     * the list when none is stored. No duplicate check is made, so a news item shown twice is
     * stored twice.
     */
    public static void addNewsToList(SharedPreferences prefs, String newsId, String language) {

        String news_list = prefs.getString("news_notification_list", null);
        Gson gson = new Gson();
        StoredNewsItem[] array = gson.fromJson(news_list, StoredNewsItem[].class);

        if (array != null) {

            List<StoredNewsItem> newsListArray = Arrays.asList(array);
            List<StoredNewsItem> newNewsList = new ArrayList<>(newsListArray);
            StoredNewsItem newsItem = new StoredNewsItem();
            newsItem.id = newsId;
            newsItem.language = language;
            newNewsList.add(newsItem);

            Gson gson1 = new Gson();
            prefs.edit().putString("news_notification_list", gson1.toJson(newNewsList)).commit();

        } else {

            List<StoredNewsItem> newNewsList = new ArrayList<>();
            StoredNewsItem newsItem = new StoredNewsItem();
            newsItem.id = newsId;
            newsItem.language = language;
            newNewsList.add(newsItem);

            Gson gson1 = new Gson();
            prefs.edit().putString("news_notification_list", gson1.toJson(newNewsList)).commit();
        }
    }

    /**
     * Reports whether any stored entry matches both the id and the language, ignoring case. The
     * loop runs over the whole list even after a match. The result is false when no list has been
     * stored yet.
     */
    public static boolean checkNewsItemRead(SharedPreferences prefs, String newsId, String language) {
        String news_list = prefs.getString("news_notification_list", null);
        Gson gson = new Gson();
        StoredNewsItem[] array = gson.fromJson(news_list, StoredNewsItem[].class);
        if (array != null) {

            List<StoredNewsItem> newsListArray = Arrays.asList(array);
            List<StoredNewsItem> newNewsList = new ArrayList<>(newsListArray);

            boolean flag = false;

            for (int i = 0; i < newNewsList.size(); i++) {
                if (newNewsList.get(i).id.equalsIgnoreCase(newsId)
                        && newNewsList.get(i).language.equalsIgnoreCase(language)) {
                    flag = true;
                }
            }

            return flag;
        } else {
            return false;
        }
    }

    /**
     * Sets the flight icon from ad using case-sensitive equals, unlike showFlightNotification's
     * equalsIgnoreCase, so a lower-case "p" leaves the icon unchanged. The frame colour comes from
     * the trimmed, upper-cased state: grey for departed or landed, red for cancelled or boarding
     * cancelled, green for boarding, and yellow otherwise. state must not be null, and the text
     * "null" falls to yellow.
     */
    public static void updateFlightStatusIcon(TrackedFlightItem mFlightItem, FrameLayout possibleFramePopup, ImageView possibleImagePopup) {

        if (mFlightItem.ad.equals("P")) {
            possibleImagePopup.setImageResource(R.drawable.icaereo);
        } else if (mFlightItem.ad.equals("A")) {
            possibleImagePopup.setImageResource(R.drawable.flight_land_pop_icon);
        }

        switch (mFlightItem.state.toUpperCase().trim()) {
            case "DEPARTED":
                possibleFramePopup.setBackgroundResource(R.drawable.grey_oval_bg);

                break;
            case "LANDED":
                possibleFramePopup.setBackgroundResource(R.drawable.grey_oval_bg);
                break;
            case "CANCELLED":
                possibleFramePopup.setBackgroundResource(R.drawable.red_oval_bg);

                break;
            case "SCHEDULED":
            case "GATE":
            case "GATEOPENINGHOUR":

                possibleFramePopup.setBackgroundResource(R.drawable.yellow_oval_bg);
                break;
            case "ARRIVAL":

                possibleFramePopup.setBackgroundResource(R.drawable.yellow_oval_bg);
                break;
            case "BOARDING":

                possibleFramePopup.setBackgroundResource(R.drawable.green_oval_bg);
                break;


            case "BOARDING CANCELLED":
                possibleFramePopup.setBackgroundResource(R.drawable.red_oval_bg);

                break;
            default:
                possibleFramePopup.setBackgroundResource(R.drawable.yellow_oval_bg);
                break;
        }
    }

    /**
     * message is parsed as JSON with title, message, type, value and label. The dialog is built
     * inside runOnUiThread, so context must be an Activity. If the JSON is malformed, the
     * exception is only printed, and the dialog still opens with the layout's own texts.
     */
    public static void showBeaconNotification(final Retrofit retrofit, final Picasso picasso, final SharedPreferences prefs, final Context context, final String message) {

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.beacon_notification_dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                LinearLayout beaconLayout = (LinearLayout) dialog.findViewById(R.id.beacon_dialog_layout);
                beaconLayout.getLayoutParams().width = NotificationUtil.getPopUpWidth(context);
                RelativeLayout linkButton = (RelativeLayout) dialog.findViewById(R.id.beacon_dialog_link_btn);
                RelativeLayout closeButton = (RelativeLayout) dialog.findViewById(R.id.beacon_dialog_close_btn);
                RelativeLayout separator = (RelativeLayout) dialog.findViewById(R.id.link_btn_separator);
                final TextView linkText = (TextView) dialog.findViewById(R.id.beacon_dialog_link_label);
                final TextView messageTitle = (TextView) dialog.findViewById(R.id.beacon_dialog_title);
                final TextView messageBody = (TextView) dialog.findViewById(R.id.beacon_dialog_message);

                try {
                    JSONObject jsonObject = new JSONObject(message);
                    final String title = jsonObject.optString("title");
                    final String body = jsonObject.optString("message");
                    messageTitle.setText(title);
                    messageBody.setText(body);
                    // The link row is made visible only for type "url" with a non-empty value;
                    // otherwise it keeps the visibility set in the layout. optString returns ""
                    // for a missing key, so type and value never throw here.
                    if (jsonObject.optString("type").equalsIgnoreCase("url") && jsonObject.optString("value") != null && !jsonObject.optString("value").equals("")) {
                        linkButton.setVisibility(View.VISIBLE);
                        separator.setVisibility(View.VISIBLE);
                        linkText.setText(jsonObject.optString("label"));
                        final String url = jsonObject.getString("value");
                        linkButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                LinkUtils.GoToLink(url, context);

                            }
                        });
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });

                // A dismiss listener fires for every close path, including the link button, the
                // close button, Back and an outside touch, since cancel also dismisses. That is
                // why neither button calls showNextPopup itself.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        NotificationUtil.showNextPopup(retrofit, picasso, prefs, context);
                    }
                });

                dialog.show();
            }
        });

    }

    /**
     * Maps the trimmed, upper-cased state to a localised label, and any unknown state shows the
     * scheduled text. GATE and GATEOPENINGHOUR are not matched here and fall to that default,
     * although updateFlightStatusIcon lists them.
     */
    private static String traslateState(Context mContext,String state) {
        String mStage;
        switch (state.toUpperCase().trim()) {
            case "DEPARTED":
                mStage = mContext.getString(R.string.hm_departed);
                break;
            case "LANDED":
                mStage = mContext.getString(R.string.hm_landed);
                break;
            case "CANCELLED":
                mStage = mContext.getString(R.string.hm_canceled);
                break;
            case "SCHEDULED":
                mStage = mContext.getString(R.string.scheduled_txt);
                break;
            case "ARRIVAL":
                mStage = mContext.getString(R.string.hm_arriving);
                break;
            case "BOARDING":
                mStage = mContext.getString(R.string.hm_boarding);
                break;
            case "BOARDING CANCELLED":
                mStage = mContext.getString(R.string.hm_boarding_canceled);
                break;
            default:
                mStage = mContext.getString(R.string.scheduled_txt);
                break;

        }
        return mStage;
    }

}
