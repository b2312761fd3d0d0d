/*
 * Delivers Firebase messages straight to MyFcmListenerService and checks what the app does with
 * them. push builds a hasBeenDelayed message whose custom field wraps a flight object, then runs
 * onMessageReceived on a new service and settles. With the app in the background the result is a
 * system notification whose intent opens the flight details. With the app's task marked as front
 * by startAtHomeInFront, a popup dialog shows instead. A new token must reach the test backend and
 * the preferences.
 */
package com.cytalia.adr.home;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.cytalia.adr.R;
import com.cytalia.adr.TestApp;
import com.cytalia.adr.presentation.notifications.fcm.MyFcmListenerService;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.fragments.FlightDetailsFragment;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push message becomes a notification whose tap opens the flight; a new token registers again. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static void push(AppHost host, JsonObject flight) {
        Map<String, String> data = new HashMap<>();
        data.put("message", "hasBeenDelayed");
        // The flight is inserted through JsonObject.toString, giving {"value":{"flight":<flight
        // JSON>}}.
        data.put("custom", "{\"value\":{\"flight\":" + flight + "}}");
        // A new service instance for each message, built through its create lifecycle step.
        Robolectric.buildService(MyFcmListenerService.class).create().get().onMessageReceived(new RemoteMessage(data));
        host.settle();
    }

    @Test
    public void flightPushInTheBackgroundNotifiesAndItsTapOpensTheFlight() throws Exception {
        final AppHost host = TestApp.startAtHome();
        JsonObject flight = Stand.flight(-1, "P", 0);
        push(host, flight);

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Only notification 0 is read, so the push must be the first one posted in the test.
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        // The saved intent is what a tap on the notification would start, and starting it from the
        // front activity acts as that tap.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("FLIGHT_ACTION", tap.getAction());
        host.front.startActivity(tap);
        host.settle();
        assertTrue(host.front instanceof MainActivity);
        assertTrue(TestApp.screen(host) instanceof FlightDetailsFragment);
        // The code appears once the details have loaded.
        assertTrue(host.waitFor(() -> host.visibleTexts().toString().contains(flight.get("code").getAsString()), TestApp.WAIT));
    }

    @Test
    public void flightPushWithTheAppInFrontShowsItsPopupThatOpensTheFlight() throws Exception {
        final AppHost host = startAtHomeInFront();
        JsonObject flight = Stand.flight(-1, "P", 0);
        push(host, flight);

        assertTrue(host.waitFor(() -> TestApp.dialogTexts().toString().contains(flight.get("code").getAsString()), TestApp.WAIT));
        // With the app in front, the popup's details button leads to the flight.
        TestApp.dialog().findViewById(R.id.flight_details_btn).performClick();
        host.settle();
        assertTrue(TestApp.screen(host) instanceof FlightDetailsFragment);
    }

    @Test
    public void aPopupClosedWithBackLetsTheNextPushShowItsPopup() throws Exception {
        final AppHost host = startAtHomeInFront();
        JsonObject first = Stand.flight(-1, "P", 0);
        // A different flight, yesterday's second departure, so the second popup's code can't be
        // confused with the first.
        JsonObject second = Stand.flight(-1, "P", 1);
        push(host, first);
        assertTrue(host.waitFor(() -> TestApp.dialogTexts().toString().contains(first.get("code").getAsString()), TestApp.WAIT));
        // Back is pressed on the dialog, not on the activity, so only the popup closes.
        TestApp.dialog().onBackPressed();
        host.settle();

        push(host, second);
        assertTrue(host.waitFor(() -> TestApp.dialogTexts().toString().contains(second.get("code").getAsString()), TestApp.WAIT));
    }

    @Test
    public void newTokenRegistersAgain() throws Exception {
        AppHost host = TestApp.startAtHome();
        // A fresh token, handed to onNewToken in the same way the service receives one.
        String token = com.google.firebase.iid.FirebaseInstanceId.getInstance().newToken();
        Robolectric.buildService(MyFcmListenerService.class).create().get().onNewToken(token);
        host.settle();
        assertTrue(host.waitFor(() -> token.equals(Stand.atStandIn("token")), TestApp.WAIT));
        // Besides reaching the backend, the token is kept in the default preferences under token.
        assertEquals(token, PreferenceManager.getDefaultSharedPreferences(host.front).getString("token", ""));
    }

    /** Home, with the app's task the one in front, as the push service checks. */
    private static AppHost startAtHomeInFront() throws Exception {
        final AppHost host = TestApp.startAtHome();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // One task whose top activity is this package's MainActivity becomes the shadow's whole
        // task list.
        task.topActivity = new ComponentName(host.front.getPackageName(), MainActivity.class.getName());
        shadowOf((ActivityManager) host.front.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        return host;
    }
}
