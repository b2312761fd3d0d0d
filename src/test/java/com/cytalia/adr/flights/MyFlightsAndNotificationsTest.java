/*
 * Robolectric tests of the my-flights screen and of the notification screens for tracked flights
 * and their baggage. The helper track searches for a flight and stars it in the list; for an
 * arrival it also handles the popup, ticking baggage notifications when asked. The other helpers
 * join row texts, count tracked flights, fetch the my-area counters from the backend through the
 * app's API, and delete a row through its delete button. The tests cover the tabs split by
 * direction, untracking by delete, reading and deleting notifications, the error view when the
 * backend fails, and a popup re-created by a rotation.
 */
package com.cytalia.adr.flights;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalia.adr.R;
import com.cytalia.adr.TestApp;
import com.cytalia.adr.presentation.ui.fragments.NotificationsBaggageFragment;
import com.cytalia.adr.presentation.utils.Constants;
import com.cytalia.adr.presentation.ui.fragments.TransportationFragment;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import host.AppHost;

import static com.cytalia.adr.flights.FlightsUi.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My tracked flights; flight notifications; baggage tracked from the popup and its notifications. */
@RunWith(RobolectricTestRunner.class)
public class MyFlightsAndNotificationsTest {

    /** Tracks a flight found by search with the list's star; an arrival's popup is closed ("cancel"). */
    private static void track(AppHost host, int entry, int days, String code, boolean baggage) throws Exception {
        FlightsUi.search(host, entry, days, code);
        FlightsUi.tapRow(host, R.id.trackIconLayout);
        waitShown(host, code, "Following");
        // Only an arrival brings up the popup, so a departure goes straight to going back.
        if (entry == R.id.manual_search_txt_arrival) {
            if (baggage) {
                // The option sits below the choices; its description, tapped, clicks its box.
                ListView items = TestApp.dialog().findViewById(R.id.category_listView);
                // Selecting the last entry scrolls it into the laid-out children, since tapText
                // searches only views that exist.
                items.setSelection(items.getCount() - 1);
                host.settle();
                FlightsUi.tapText(host, items, "Baggage notifications");
            }
            // Entry 4 closes the popup, after the baggage box has been ticked if it was asked for.
            FlightsUi.popupItem(host, 4);
        }
        // Going back leaves the search screen, so the next search or side-menu call starts from
        // the screen before it.
        host.front.onBackPressed();
        host.settle();
    }

    private static String rows(RecyclerView list) {
        StringBuilder all = new StringBuilder();
        // isShown makes a list hidden behind an error view read as empty, which the later waits
        // rely on.
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            all.append(FlightsUi.texts(list.getChildAt(i))).append('\n');
        }
        return all.toString();
    }

    private static int trackedAtStandIn(AppHost host) {
        try {
            // This counts the entries in the backend's JSON array of tracked flights; a failed
            // call or bad JSON becomes an AssertionError.
            return new JsonParser().parse(FlightsUi.trackedAtStandIn(host)).getAsJsonArray().size();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The device's my-area counters, as the stand-in answers the app. */
    private static String myAreaAtStandIn(AppHost host) {
        try {
            return TestApp.callStandIn("GET", "user/myarea/deviceUser/"
                    + PreferenceManager.getDefaultSharedPreferences(host.front).getString("deviceUserId", "") + "/items", null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void deleteRow(AppHost host, RecyclerView list, int position) {
        // position indexes the laid-out children of the list, not the positions in its adapter.
        list.getChildAt(position).findViewById(R.id.delete_layout).performClick();
        host.settle();
    }

    @Test
    public void myFlightsListsTrackedFlightsByTabAndDeleteUntracks() throws Exception {
        final AppHost host = TestApp.startAtHome();
        track(host, R.id.manual_search_txt_departures, 1, "AZ608", false);
        track(host, R.id.manual_search_txt_arrival, 1, "AZ1770", false);
        FlightsUi.sideMenu(host, "My flights");
        final RecyclerView departures = FlightsUi.tab(host, 0);
        // Tab 0 is departures, and its row text begins with "Flight ".
        assertTrue(host.waitFor(() -> rows(departures).contains("Flight AZ608"), TestApp.WAIT));
        // The stand-in shows AZ608's gate from 08:15 (two hours before 10:15); until then the row says when.
        if (java.time.LocalTime.now().isBefore(java.time.LocalTime.of(8, 15))) {
            assertTrue(rows(departures), rows(departures).contains("Gate available at 08:15"));
        }
        final RecyclerView arrivals = FlightsUi.tab(host, 1);
        // Tab 1 must hold the arrival and must not hold the departure.
        assertTrue(host.waitFor(() -> rows(arrivals).contains("AZ1770") && !rows(arrivals).contains("AZ608"), TestApp.WAIT));

        // This deletes AZ608, the only row on the departures tab.
        deleteRow(host, FlightsUi.tab(host, 0), 0);
        // The search asks the stand-in once it has the untrack.
        assertTrue(host.waitFor(() -> trackedAtStandIn(host) == 1, TestApp.WAIT));
        host.front.onBackPressed();
        host.settle();
        // Searching for tomorrow's AZ608 again must now show it untracked.
        FlightsUi.search(host, R.id.manual_search_txt_departures, 1, "AZ608");
        waitShown(host, "AZ608", "Follow");
    }

    @Test
    public void flightNotificationsAreReadAndOneIsDeleted() throws Exception {
        final AppHost host = TestApp.startAtHome();
        // An offset of -1 days picks yesterday's AF1404, which has landed, so its notifications
        // exist.
        track(host, R.id.manual_search_txt_arrival, -1, "AF1404", false);
        FlightsUi.notifications(host, R.id.relativeLayout_notification_dialog);
        final RecyclerView arrivals = FlightsUi.tab(host, 1);
        // Both the landing and the belt notifications must show before one of them is deleted.
        assertTrue(host.waitFor(() -> rows(arrivals).contains("has landed. Baggage belt: 7.")
                && rows(arrivals).contains("will arrive at belt 7."), TestApp.WAIT));

        deleteRow(host, arrivals, 0);
        // One row remains, and it still belongs to AF1404.
        assertTrue(host.waitFor(() -> rows(arrivals).contains("AF1404") && arrivals.getChildCount() == 1, TestApp.WAIT));
        // The delete's answer leaves the list in place (no error panel hides it).
        assertFalse(host.waitFor(() -> !arrivals.isShown(), 2000));
    }

    @Test
    public void aFailedNotificationsAnswerShowsTheErrorView() throws Exception {
        final AppHost host = TestApp.startAtHome();
        track(host, R.id.manual_search_txt_arrival, -1, "AF1404", false);
        // The stand-in fails the list while it has lost the flight that the notifications are of.
        long id = new JsonParser().parse(FlightsUi.trackedAtStandIn(host)).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsLong();
        // This reaches the backend's private map of flights by id through reflection, and removing
        // AF1404 from it makes the notifications list fail.
        Map<Long, Object> flights = ReflectionHelpers.getField(ReflectionHelpers.getField(AppHost.backend(), "flights"), "byId");
        Object flight;
        // The map is changed while holding the backend's monitor, the same one the restore below
        // takes.
        synchronized (AppHost.backend()) {
            flight = flights.remove(id);
        }
        try {
            FlightsUi.notifications(host, R.id.relativeLayout_notification_dialog);
            FlightsUi.tab(host, 1);
            waitShown(host, "The server could not be reached. Check your connection and try again.", "Retry");
        } finally {
            synchronized (AppHost.backend()) {
                flights.put(id, flight);
            }
        }
    }

    @Test
    public void baggageTrackedFromThePopupHasItsOwnNotifications() throws Exception {
        final AppHost host = TestApp.startAtHome();
        track(host, R.id.manual_search_txt_arrival, -1, "AZ609", true);
        // The flight's own notifications are deleted; its baggage ones stay.
        FlightsUi.notifications(host, R.id.relativeLayout_notification_dialog);
        final RecyclerView flights = FlightsUi.tab(host, 1);
        // AZ609 must show two flight notifications before any is deleted.
        assertTrue(host.waitFor(() -> flights.getChildCount() == 2, TestApp.WAIT));
        // The higher row is deleted first, so position 0 still names a child that exists.
        deleteRow(host, flights, 1);
        deleteRow(host, flights, 0);
        host.front.onBackPressed();
        host.settle();

        // This time the baggage row of the counts dialog is chosen, and the next line expects its
        // screen at once.
        FlightsUi.notifications(host, R.id.relativeLayout_baggage_dialog);
        assertTrue(TestApp.screen(host) instanceof NotificationsBaggageFragment);
        final RecyclerView baggage = host.front.findViewById(R.id.recyclerViewBaggage);
        // Yesterday's 07:50 arrival: its baggage times as hours and minutes.
        assertTrue(host.waitFor(() -> rows(baggage).contains("is expected at 08:10.") && rows(baggage).contains("was delivered at 08:15."), TestApp.WAIT));
        // One of the two baggage rows is deleted, and the remaining one must stay shown and still
        // name AZ609.
        deleteRow(host, baggage, 0);
        assertTrue(host.waitFor(() -> baggage.getChildCount() == 1, TestApp.WAIT));
        assertFalse(host.waitFor(() -> !baggage.isShown(), 2000));
        assertTrue(rows(baggage), rows(baggage).contains("AZ609"));
    }

    /** The arrival's popup, re-created by a rotation, still tracks the baggage from its box. */
    @Test
    public void baggageTrackedFromThePopupAfterARotation() throws Exception {
        final AppHost host = TestApp.startAtHome();
        FlightsUi.search(host, R.id.manual_search_txt_arrival, -1, "AZ609");
        FlightsUi.tapRow(host, R.id.trackIconLayout);
        waitShown(host, "AZ609", "Following");
        // The rotation re-creates the activity and its popup, so items is read afterward from the
        // new dialog.
        TestApp.rotate(host);
        ListView items = TestApp.dialog().findViewById(R.id.category_listView);
        items.setSelection(items.getCount() - 1);
        host.settle();
        FlightsUi.tapText(host, items, "Baggage notifications");
        // Yesterday's arrival has both baggage notifications once its baggage is tracked.
        assertTrue(host.waitFor(() -> myAreaAtStandIn(host).contains("\"resourceType\":\"baggageNotifications\",\"resourceCount\":2"), TestApp.WAIT));
        // Its rows still answer as this popup's: the third opens the trains' page.
        items.performItemClick(null, 2, 0);
        assertTrue(host.waitFor(() -> TestApp.screen(host) instanceof TransportationFragment, TestApp.WAIT));
        // The re-created activity still takes a new push token.
        LocalBroadcastManager.getInstance(host.front).sendBroadcast(new Intent("RegistrationSuccess").putExtra("token", "rotated"));
        host.settle();
        assertEquals("rotated", PreferenceManager.getDefaultSharedPreferences(host.front).getString(Constants.TOKEN, ""));
    }
}
