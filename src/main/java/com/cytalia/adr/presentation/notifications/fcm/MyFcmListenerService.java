/*
 * Receives Firebase Cloud Messaging events and turns each data message into an in-app broadcast, a
 * delayed activity launch, or a system notification. A new token only restarts
 * FCMRegistrationIntentService. For a message with a "custom" JSON payload, onMessageReceived
 * routes on two checks: app in front with screen on gives a package-limited broadcast, app in
 * front with screen off gives MainActivity launched by an alarm, and any other case posts a
 * notification and builds a SideMenuCounterPresenterImpl with this service as its callback.
 * updateView turns counters, minus stored news in the current language, into a launcher badge.
 */
package com.cytalia.adr.presentation.notifications.fcm;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.models.CarParkingReservationModel;
import com.cytalia.adr.domain.models.CounterModel;
import com.cytalia.adr.domain.models.StoredNewsItem;
import com.cytalia.adr.domain.models.TrackedFlightItem;
import com.cytalia.adr.presentation.notifications.NotificationUtil;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.SideMenuCounterPresenterImpl;
import com.cytalia.adr.presentation.ui.activities.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

public class MyFcmListenerService extends FirebaseMessagingService implements MainPresenter.PresenterCallBack {

    private static final String TAG = MyFcmListenerService.class.getName();
    /**
     * These three keys match the literal extra names the code passes below, so receivers can read
     * the extras with these constants.
     */
    public static final String NOTIFICATION = "notification";
    public static final String NOTIFICATION_OBJECT = "notificationObject";
    public static final String NOTIFICATION_MESSAGE = "notificationMessage";
    /**
     * Filled by the inject call at the top of onMessageReceived, so retrofit and sharedPreferences
     * stay null until the first message arrives; onNewToken runs without them.
     */
    @Inject
    Retrofit retrofit;
    /**
     * Replaced by a new presenter each time a message takes the notification path.
     */
    MainPresenter mainPresenter;
    @Inject
    SharedPreferences sharedPreferences;
    Gson gson;
    /**
     * Kept between updateView calls: when no stored list exists in preferences, the value from an
     * earlier call, or null, is used for the badge.
     */
    List<StoredNewsItem> newsList;

    @Override
    public void onNewToken(String s) {
        Log.e(TAG, "Refreshed token");

        try {
            // starta il servizioi per ottenere il token  FCM
            Intent intent = new Intent(this, FCMRegistrationIntentService.class);
            // The refreshed token s is not passed along; the started service asks Firebase for the
            // current token itself.
            startService(intent);
        } catch (Exception e) {
            Log.e("onNewToken", "Error: ", e);
        }

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        ((ADRApp) getApplication()).getApiComponent().inject(this);


        // Both values come from the data map; when "custom" is absent the method only logs, so
        // such messages have no visible effect.
        String message = remoteMessage.getData().get("message");
        Object custom = remoteMessage.getData().get("custom");
        Log.e("onMessageReceived", "onMessageReceived " + remoteMessage.getData());
        if (custom != null) {
            try {
                Log.e("onMessageReceived", "custom " + custom);


                Log.e("onMessageReceived", "custom string " + custom.toString());



                    // A "custom" string that is not valid JSON throws here and is caught below,
                    // dropping the message.
                    JSONObject customObject = new JSONObject(custom.toString());

                    Log.e("JSON OBJECT", "CUSTOM: " + customObject.toString());

                    if (isForeground() && isScreenOn()) {
                        // The action equals the simple class name of NotificationUtil, and
                        // setPackage keeps the broadcast inside this app.
                        Intent intent = new Intent(NotificationUtil.class.getSimpleName());
                        intent.setPackage(getPackageName());
                        intent.putExtra("notificationObject", customObject.toString());
                        intent.putExtra("notificationMessage", message);

                        sendBroadcast(intent);
                    } else if (isForeground() && !isScreenOn()) {
                        Intent intent = new Intent(this, MainActivity.class);
                        intent.putExtra("notification", customObject.toString());
                        intent.putExtra("notificationMessage", message);
                        // The LOCKED action lets MainActivity tell this launch apart from a tapped
                        // notification; SINGLE_TOP reuses the activity if it is already on top
                        // instead of stacking another.
                        intent.setAction("LOCKED");
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        PendingIntent pIntent;
                        // From API 30 the pending intent is marked immutable; older versions set
                        // only FLAG_UPDATE_CURRENT. The random request code keeps separate alarms
                        // from sharing one pending intent.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                             pIntent = PendingIntent.getActivity(this, getUniqueNumber(),
                                    intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        }else {
                            pIntent = PendingIntent.getActivity(this, getUniqueNumber(),
                                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        }

                        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                        // RTC_WAKEUP fires even while the device sleeps, about 1000 ms after now.
                        alarmManager.set(AlarmManager.RTC_WAKEUP,
                                System.currentTimeMillis() + (1000), pIntent);
                    } else {
                        sendNotification(customObject, message);
                        // The presenter gets the stored device user id, login user id and language
                        // (default "EN"), with this service passed as the PresenterCallBack whose
                        // updateView sets the badge.
                        mainPresenter = new SideMenuCounterPresenterImpl(retrofit, sharedPreferences.getString("deviceUserId", ""), sharedPreferences.getString("login_user_id", null), sharedPreferences.getString("language", "EN"), MyFcmListenerService.this);
                    }

            } catch (JSONException e) {
                Log.e("onMessageReceived", "JSONException " + e.getMessage());
            }
        }


    }

    /**
     * Builds the text and tap action from customObject's "value" object according to message, then
     * posts a notification; when no branch matches or a JSONException is thrown, title and text
     * stay empty or partly set and the intent may carry no action.
     */
    private void sendNotification(JSONObject customObject, String message) {

        Log.e("SEND NOTIFICATION", "MESSAGE: " + message);

        Intent intent = new Intent(this, MainActivity.class);
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        String msg = "";
        String title = "";
        try {
            // A missing "value" object throws JSONException here and skips every branch.
            JSONObject toGet = customObject.getJSONObject("value");

            // Each branch sets msg, title and an action naming the category: FLIGHT, PARKING,
            // NEWS, PAYMENT or BAGGAGE.
            if (NotificationUtil.isFlightReminder(message)) {
                TrackedFlightItem flightToSend = NotificationUtil.convertJsonToFlight(toGet.getJSONObject("flight"));
                // The boolean passed to getMessageByName is whether the flight's ad field equals
                // "P", ignoring case; the baggage branches always pass false.
                msg = NotificationUtil.getFlightMessage(getApplicationContext(), NotificationUtil.getMessageByName(MyFcmListenerService.this, message, flightToSend.ad.equalsIgnoreCase("P")), flightToSend);
                title = NotificationUtil.getTitleByName(MyFcmListenerService.this, "flightReminderNotificationTitle");
                intent.setAction("FLIGHT_ACTION");

            } else if (message.equalsIgnoreCase("parkingReminderNotification")) {
                CarParkingReservationModel.CarParkingReservation parkToSend = NotificationUtil.convertJsonToParking(toGet.getJSONObject("parkingReservation"));
                msg = NotificationUtil.getParkingMessage(NotificationUtil.getMessageByName(MyFcmListenerService.this, message, false), parkToSend, MyFcmListenerService.this);
                title = NotificationUtil.getTitleByName(MyFcmListenerService.this, "parkingReminderNotificationTitle");
                intent.setAction("PARKING_ACTION");

            } else if (message.equalsIgnoreCase("parkingConfirmedNotification")) {
                CarParkingReservationModel.CarParkingReservation parkToSend = NotificationUtil.convertJsonToParking(toGet.getJSONObject("parkingReservation"));
                msg = NotificationUtil.getParkingMessage(NotificationUtil.getMessageByName(MyFcmListenerService.this, message, false), parkToSend, MyFcmListenerService.this);
                title = NotificationUtil.getTitleByName(MyFcmListenerService.this, "parkingPaymentTitle");
                intent.setAction("PARKING_ACTION");

            } else if (message.equalsIgnoreCase("parkingDeniedNotification")) {
                CarParkingReservationModel.CarParkingReservation parkToSend = NotificationUtil.convertJsonToParking(toGet.getJSONObject("parkingReservation"));
                msg = NotificationUtil.getParkingMessage(NotificationUtil.getMessageByName(MyFcmListenerService.this, message, false), parkToSend, MyFcmListenerService.this);
                title = NotificationUtil.getTitleByName(MyFcmListenerService.this, "parkingPaymentTitle");
                intent.setAction("PARKING_ACTION");

            } else if (message.equalsIgnoreCase("newsNotification")) {
                // optJSONObject returns null instead of throwing when "news" is missing; then a
                // generic news title is used and msg stays empty. optString yields "" for missing
                // keys.
                JSONObject newsJson = toGet.optJSONObject("news");
                if (newsJson != null) {
                    msg = newsJson.optString("lladsc");
                    title = newsJson.optString("lltt");

                } else {
                    title = NotificationUtil.getTitleByName(MyFcmListenerService.this, "newsNotificationTitle");
                }
                intent.setAction("NEWS_ACTION");

            } else if (NotificationUtil.isFlightUpdate(message)) {

                TrackedFlightItem flightToSend = NotificationUtil.convertJsonToFlight(toGet.getJSONObject("flight"));
                msg = NotificationUtil.getFlightMessage(getApplicationContext(), NotificationUtil.getMessageByName(MyFcmListenerService.this, message, flightToSend.ad.equalsIgnoreCase("P")), flightToSend);
                title = NotificationUtil.getTitleByName(MyFcmListenerService.this, "flightUpdateNotificationTitle");
                intent.setAction("FLIGHT_ACTION");


            } else if (message.equalsIgnoreCase("paymentConfirmed_Success")) {
                msg = NotificationUtil.getMessageByName(MyFcmListenerService.this, message, false);

                title = NotificationUtil.getTitleByName(MyFcmListenerService.this, "servicePaymentTitle");
                intent.setAction("PAYMENT_ACTION");

            } else if (message.equalsIgnoreCase("paymentConfirmed_Fail")) {
                msg = NotificationUtil.getMessageByName(MyFcmListenerService.this, message, false);

                title = NotificationUtil.getTitleByName(MyFcmListenerService.this, "servicePaymentTitle");
                intent.setAction("PAYMENT_ACTION");

            } else if (message.equalsIgnoreCase("estimatedBaggageDeliverySet")) {

                TrackedFlightItem flightToSend = NotificationUtil.convertJsonToFlight(toGet.getJSONObject("flight"));
                msg = NotificationUtil.getFlightMessage(getApplicationContext(), NotificationUtil.getMessageByName(MyFcmListenerService.this, message, false), flightToSend);
                title = NotificationUtil.getTitleByName(MyFcmListenerService.this, "baggageNotificationsNavigationTitle");
                intent.setAction("BAGGAGE_ACTION");
            } else if (message.equalsIgnoreCase("effectiveBaggageDeliverySet")) {

                TrackedFlightItem flightToSend = NotificationUtil.convertJsonToFlight(toGet.getJSONObject("flight"));
                msg = NotificationUtil.getFlightMessage(getApplicationContext(), NotificationUtil.getMessageByName(MyFcmListenerService.this, message, false), flightToSend);
                title = NotificationUtil.getTitleByName(MyFcmListenerService.this, "baggageNotificationsNavigationTitle");
                intent.setAction("BAGGAGE_ACTION");
            }

        } catch (JSONException e) {
            Log.e("sendNotification", "JSONException " + e.getMessage());
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not reset its importance; below API
            // 26 the builder ignores the channel id.
            NotificationChannel channel = new NotificationChannel("channel-ADR-01", "Canale ADR Per notifiche", NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "channel-ADR-01");
        // From API 21 the notification uses the accent color and the rome_airports icon; older
        // versions fall back to ic_launcher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setColor(Color.parseColor("#10448F"));
            notificationBuilder.setSmallIcon(R.mipmap.rome_airports);
        } else {
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        }

        // Added after the branches so every notification carries the raw payload under
        // "notification" and the message name under "notificationMessage"; CLEAR_TOP removes
        // activities above an existing MainActivity when tapped.
        intent.putExtra("notification", customObject.toString());
        intent.putExtra("notificationMessage", message);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Log.e("NOTIFICATION GETACTION", "GETACTION " + intent.getAction());

        PendingIntent pIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            pIntent = PendingIntent.getActivity(this, getUniqueNumber(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }else {
             pIntent = PendingIntent.getActivity(this, getUniqueNumber(),
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


        // fromHtml strips markup and decodes entities, then newlines become spaces and the ends
        // are trimmed; for example "A &amp; B\n" becomes "A & B".
        msg = Html.fromHtml(msg).toString().replaceAll("\n", " ").trim();
        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(msg)).setContentText(msg)
                .setContentTitle(title).setSound(defaultSoundUri).setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX);
        notificationBuilder.setContentIntent(pIntent);


        // A random id from 1000 to 9998 normally gives each message its own notification instead
        // of replacing the previous one.
        mNotificationManager.notify(getUniqueNumber(), notificationBuilder.build());

    }


    /**
     * Posts a plain notification on channel "channel-01" whose tap opens inputIntent through a
     * TaskStackBuilder back stack. Because the request code is 0 and the id is 1, each call
     * replaces the previous notification and updates the extras of the same pending intent.
     */
    public void showNotificastion(Context context, String title,
                                  String text, Intent inputIntent) {

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("channel-01", "Channel Name", NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "channel-01")
                .setSmallIcon(R.mipmap.ic_launcher).setContentTitle(title).setContentText(text);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Aggiunge il backStack per l'oggetto intend, in questo caso
        // è l'oggetto inputIntent passato alla funzione.
        PendingIntent resultPendingIntent;
        stackBuilder.addNextIntent(inputIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }else {
             resultPendingIntent = stackBuilder.getPendingIntent(0,   PendingIntent.FLAG_UPDATE_CURRENT );
        }
        // Aggiungiamo l'oggetto pendingIntent al notification builder
        notificationBuilder.setContentIntent(resultPendingIntent);
        // Infine creiamo la notifica con l'identificatore 1
        // e tutte le informazioni precedentemente calcolate
        mNotificationManager.notify(1, notificationBuilder.build());
    }



    /**
     * Returns true only when the top activity of the first task returned belongs to
     * "it.cysavio.adr". If the manager or task info is unavailable, the result is false.
     */
    private boolean isForeground() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = null;
        if (am != null) {
            // Since API 21 this call is deprecated and returns at most the caller's own tasks.
            runningTaskInfo = am.getRunningTasks(1);
        }

        ComponentName componentInfo = null;
        if (runningTaskInfo != null
                && !runningTaskInfo.isEmpty()) {
            componentInfo = runningTaskInfo.get(0).topActivity;
        }
        if (componentInfo != null && componentInfo.getPackageName().equals("it.cysavio.adr")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Supplies the pending-intent request codes and notification ids used above.
     */
    private int getUniqueNumber() {
        int min = 1000;
        int max = 9999;

        Random r = new Random();
        // nextInt(8999) yields 0 to 8998, so results range from 1000 to 9998.
        return r.nextInt(max - min) + min;
    }

    private boolean isScreenOn() {
        PowerManager powerManager = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn;
        // isInteractive is used from API 20 and isScreenOn before it; a lit lock screen counts as
        // on, which routes messages to the in-app broadcast path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            isScreenOn = powerManager.isInteractive();
        } else {
            isScreenOn = powerManager.isScreenOn();
        }

        return isScreenOn;
    }


    @Override
    public void showLoading(boolean show) {

    }

    @Override
    public void showConnectionError(Throwable t) {
        // Only logged; the badge is left unchanged.
        Log.e("GCM", t.toString());
    }

    @Override
    public void updateView(Object objects) {
        List<CounterModel.ResourceObject> resourceObjects;

        // Unchecked cast: objects is expected to be an ArrayList of CounterModel.ResourceObject.
        resourceObjects = (ArrayList<CounterModel.ResourceObject>) objects;

        // The stored list is a JSON array of StoredNewsItem; only items whose language matches the
        // current "language" preference (default "EN", ignoring case) are kept.
        String newsListString = sharedPreferences.getString("news_notification_list", null);
        gson = new Gson();
        if (newsListString != null) {
            newsList = Arrays.asList(gson.fromJson(newsListString, StoredNewsItem[].class));

            List<StoredNewsItem> newsListToSend = new ArrayList<>();
            for (int i = 0; i < newsList.size(); i++) {
                if (newsList.get(i).language.equalsIgnoreCase(sharedPreferences.getString("language", "EN")))
                    newsListToSend.add(newsList.get(i));
            }
            newsList = newsListToSend;
        }

        int badgeCount = 0;
        // An empty or null counter list leaves the launcher badge untouched.
        if (resourceObjects != null && resourceObjects.size() > 0) {
            // No stored news list counts as zero already-seen news
            int storedNewsCount = newsList != null ? newsList.size() : 0;

            for (int i = 0; i < resourceObjects.size(); i++) {
                if (resourceObjects.get(i).resourceType.equalsIgnoreCase("news")) {
                    if (resourceObjects.get(i).resourceCount > 0) {
                        // News adds only its excess over stored news: with 5 news and 3 stored, 2
                        // is added; with 2 news and 3 stored, nothing. Flight notifications add
                        // their full count, so 5 news, 3 stored and 4 flight notifications give a
                        // badge of 6.
                        if (resourceObjects.get(i).resourceCount >= storedNewsCount) {
                            badgeCount += resourceObjects.get(i).resourceCount - storedNewsCount;
                        }
                    }
                } else if (resourceObjects.get(i).resourceType.equalsIgnoreCase("flightNotifications")) {
                    badgeCount += resourceObjects.get(i).resourceCount;
                }

            }

            try {
                // Any exception from the badge library is logged and ignored.
                ShortcutBadger.applyCount(this, badgeCount);
            } catch (Exception e) {
                Log.e("PUSH EXCEPTION", e.getMessage());
            }

        }
    }
}
