/*
 * Opens the notification counts dialog from the toolbar bell and follows each count to its list.
 * homeWithNotifications tracks one flight and one baggage flight at the test backend and launches
 * again so home reads them. It then opens the drawer, taps the bell and waits for the dialog with
 * a (2) count. Each test taps one row of that dialog and checks the screen and the flight number
 * it lists.
 */
package com.cytalia.adr.home;

import com.cytalia.adr.R;
import com.cytalia.adr.TestApp;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.fragments.MyTrackedFlightsFragment;
import com.cytalia.adr.presentation.ui.fragments.NotificationsBaggageFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

import static org.junit.Assert.assertTrue;

/** The toolbar bell, its counts dialog and the lists it opens. */
@RunWith(RobolectricTestRunner.class)
public class NotificationCentreTest {

    /** A departed flight with flight notifications, a landed arrival with baggage ones only. */
    private static AppHost homeWithNotifications(JsonObject flight, JsonObject baggage) throws Exception {
        // Started first, so the device id that Stand.track reads from the preferences is there.
        TestApp.startAtHome();
        Stand.track("flight", flight);
        Stand.track("baggage", baggage);
        // A second launch, so the trackings made after the first start are read.
        final AppHost host = AppHost.launch();
        assertTrue(host.waitFor(() -> host.front instanceof MainActivity, TestApp.WAIT));
        Stand.openDrawer(host);
        Stand.bell(host);
        assertTrue(host.waitFor(() -> TestApp.dialogTexts().contains("Baggage notifications"), TestApp.WAIT));
        assertTrue(TestApp.dialogTexts().contains("(2)"));
        return host;
    }

    @Test
    public void bellCountsOpenTheBaggageNotificationsOfTheirOwnFlights() throws Exception {
        // Yesterday's first arrival, tracked for baggage. Its number must appear in the baggage
        // list.
        final JsonObject baggage = Stand.flight(-1, "A", 0);
        AppHost host = homeWithNotifications(Stand.flight(-1, "P", 0), baggage);
        TestApp.dialog().findViewById(R.id.relativeLayout_baggage_dialog).performClick();
        host.settle();
        assertTrue(TestApp.screen(host) instanceof NotificationsBaggageFragment);
        // visibleTexts is joined into one string, so the number may sit inside a longer text.
        assertTrue(host.waitFor(() -> host.visibleTexts().toString().contains(baggage.get("number").getAsString()), TestApp.WAIT));
    }

    @Test
    public void bellCountsOpenTheFlightNotifications() throws Exception {
        final JsonObject flight = Stand.flight(-1, "P", 0);
        AppHost host = homeWithNotifications(flight, Stand.flight(-1, "A", 0));
        TestApp.dialog().findViewById(R.id.relativeLayout_notification_dialog).performClick();
        host.settle();
        assertTrue(TestApp.screen(host) instanceof MyTrackedFlightsFragment);
        assertTrue(host.waitFor(() -> host.visibleTexts().toString().contains(flight.get("number").getAsString()), TestApp.WAIT));
    }
}
