/*
 * Exercises the logged-in user's parking reservations: each test reserves at a car park paying
 * there, or plants a broken reservation, then opens My parking to view, delete or modify one. The
 * helpers share the backend returned by AppHost.backend(). The tests read that backend's
 * reservations map through reflection and change it directly, and they count alert dialogs through
 * the dialogs that Robolectric records as shown. Lists load asynchronously, so every check of them
 * polls with waitFor.
 */
package com.cytalia.adr.parking;

import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.cytalia.adr.R;
import com.cytalia.adr.TestApp;
import com.cytalia.adr.presentation.ui.activities.CarParkingFragment;
import com.cytalia.adr.presentation.ui.activities.CarParkingReservationDetailsFragment;
import com.cytalia.adr.presentation.ui.fragments.ParkingConfirmationFragment;
import com.cytalia.adr.presentation.ui.fragments.ParkingFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import backend.BackendServer;
import backend.ParkingStandIn;
import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyParkingTest {

    /** Reserves Multipiano A at the car park for the stay, from the search to the confirmation. */
    private static void reserve(final AppHost host, boolean open, int fromDay, int days) throws Exception {
        // Pass false when the parking search form is already showing, as it is after choosing
        // Modify.
        if (open) {
            Parking.open(host);
        }
        Parking.stay(host, fromDay, days);
        Parking.tapCarPark(host, "Multipiano A");
        TestApp.tap(host, R.id.rbPayInParking);
        TestApp.tap(host, R.id.btnDoReservation);
        TestApp.tap(host, R.id.btnReserveInParking);
        // The confirmation only appears once the backend has answered the reservation request, so
        // this polls for it.
        assertTrue(host.waitFor(() -> TestApp.screen(host) instanceof ParkingConfirmationFragment, TestApp.WAIT));
    }

    /** The row of my reservations that shows the text, once the list has loaded. */
    private static View row(final AppHost host, final String text) throws Exception {
        final View list = host.front.findViewById(R.id.rvBookingAndPurchasesCarParkingTable);
        // The list is filled after a request, so this polls until a shown row carries the text
        // before reading it.
        assertTrue(host.waitFor(() -> Parking.find(list, text, true) != null, TestApp.WAIT));
        View v = Parking.find(list, text, true);
        // The text sits deep inside the row, so this climbs parents up to the swipeable container
        // whose open state reveals the delete and modify actions.
        while (!(v instanceof SwipeRevealLayout)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static void myParking(final AppHost host) throws Exception {
        TestApp.tap(host, R.id.btnGotoMyParking);
        assertTrue(host.waitFor(() -> TestApp.screen(host) instanceof CarParkingFragment, TestApp.WAIT));
    }

    /** The reservations that the stand-in keeps, by id. */
    private static Map<Long, JsonObject> reservations() throws Exception {
        // Reads the private accounts field of the backend, then that object's reservations field.
        // ReflectionHelpers returns the field's own value, so put and remove act on the map the
        // backend holds.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(AppHost.backend(), "accounts"), "reservations");
    }

    private static long deleteAlerts() {
        // ShadowDialog keeps every dialog shown so far, so this count grows with each new alert,
        // and a repeated alert can be told apart from the first.
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> AppHost.texts(d.getWindow().getDecorView()).contains("The reservation could not be deleted.")).count();
    }

    @Test
    public void aFailedReservationListIsAlertedOnceAndNotAskedForAgain() throws Exception {
        final AppHost host = TestApp.startAtHome();
        TestApp.logIn(host, "mario.rossi@example.com", "Password1");
        // A reservation of this device without an id: the stand-in cannot list it, so the list fails.
        JsonObject broken = new JsonObject();
        // The reservation carries this device's stored user id, or an empty one if none is stored,
        // so the listing request picks it up.
        broken.addProperty("deviceuser", PreferenceManager.getDefaultSharedPreferences(host.front).getString("deviceUserId", ""));
        // The map is changed only while holding the backend object's monitor.
        synchronized (AppHost.backend()) {
            reservations().put(-1L, broken);
        }
        // The finally block removes the planted entry even when an assertion fails.
        try {
            Parking.menu(host, "My parking");
            assertTrue(host.waitFor(() -> deleteAlerts() >= 1, TestApp.WAIT));
            // waitFor returns false when it times out, so this holds only if the count stays at
            // one for the full 3000 ms, meaning the failed list is not alerted again.
            assertFalse(host.waitFor(() -> deleteAlerts() > 1, 3000));
        } finally {
            synchronized (AppHost.backend()) {
                reservations().remove(-1L);
            }
        }
    }

    @Test
    public void aDeleteThatFailsAfterTheListIsLeftIsStillAlerted() throws Exception {
        final AppHost host = TestApp.startAtHome();
        TestApp.logIn(host, "mario.rossi@example.com", "Password1");
        reserve(host, true, 12, 1);
        myParking(host);
        // One day at 32.00 with 5% off at the car park gives 30.40, the amount that identifies the
        // row.
        View row = row(host, "30.40 €");
        ((SwipeRevealLayout) row).open(false);
        // The stand-in answers the delete once the list is left, and fails it: it no longer has the reservation.
        synchronized (AppHost.backend()) {
            // Removing the reservation first makes the backend fail the delete. The click and the
            // back press both happen while the monitor is held, so the failure can only arrive
            // after the list is gone.
            reservations().remove(Long.valueOf(ParkingStandIn.lastReservation(AppHost.backend()).get("reservationid").getAsString()));
            row.findViewById(R.id.tvParkingReservationsDelete).performClick();
            host.front.onBackPressed();
            host.settle();
            assertFalse(TestApp.screen(host) instanceof CarParkingFragment);
        }
        // Exactly one alert must appear even though the screen that asked for the delete has been
        // left.
        assertTrue(host.waitFor(() -> deleteAlerts() == 1, TestApp.WAIT));
    }

    @Test
    public void myReservationsShowItsDetailsWithTheQrCodeAndDeleteIt() throws Exception {
        final AppHost host = TestApp.startAtHome();
        TestApp.logIn(host, "mario.rossi@example.com", "Password1");
        reserve(host, true, 7, 1);
        myParking(host);
        // One day at 32.00, 5% off at the car park.
        View row = row(host, "30.40 €");
        // Tapping the amount opens that reservation's details.
        Parking.tapText(host, "30.40 €");
        assertTrue(host.waitFor(() -> TestApp.screen(host) instanceof CarParkingReservationDetailsFragment, TestApp.WAIT));
        assertTrue(host.visibleTexts().containsAll(java.util.Arrays.asList("Multipiano A", "30.40 €")));
        ImageView qr = (ImageView) host.front.findViewById(R.id.ivCarParkingReservationQR);
        // The cast and the non-null bitmap show that a generated image, not a resource, was put in
        // the QR view.
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());

        host.front.onBackPressed();
        host.settle();
        // The id is read before the delete so the backend can be checked for it afterwards.
        final String id = ParkingStandIn.lastReservation(AppHost.backend()).get("reservationid").getAsString();
        ((SwipeRevealLayout) row).open(false);
        row.findViewById(R.id.tvParkingReservationsDelete).performClick();
        final View list = host.front.findViewById(R.id.rvBookingAndPurchasesCarParkingTable);
        final BackendServer backend = AppHost.backend();
        // Both must hold together: the row has left the list and the backend no longer keeps the
        // id.
        assertTrue(host.waitFor(() -> Parking.find(list, "30.40 €", true) == null && !ParkingStandIn.keeps(backend, id), TestApp.WAIT));
    }

    @Test
    public void modifyingAReservationChangesItsStayAndAmount() throws Exception {
        final AppHost host = TestApp.startAtHome();
        TestApp.logIn(host, "mario.rossi@example.com", "Password1");
        reserve(host, true, 10, 1);
        myParking(host);
        View row = row(host, "30.40 €");
        ((SwipeRevealLayout) row).open(false);
        row.findViewById(R.id.tvParkingReservationsModify).performClick();
        host.settle();
        // Modify leads back to the search form; the estimate button being shown means the form is
        // ready to take a new stay.
        assertTrue(host.waitFor(() -> TestApp.screen(host) instanceof ParkingFragment
                && host.front.findViewById(R.id.estimate_btn).isShown(), TestApp.WAIT));
        String id = ParkingStandIn.lastReservation(AppHost.backend()).get("reservationid").getAsString();
        // Same start day, but two days: 64.00 less 5% gives 60.80.
        reserve(host, false, 10, 2);
        assertTrue(host.visibleTexts().contains("€ 60,80"));
        // An unchanged id shows the reservation was updated in place, not replaced by a new one.
        assertEquals(id, ParkingStandIn.lastReservation(AppHost.backend()).get("reservationid").getAsString());
        myParking(host);
        // The list shows the amount as "60.80 €", while the confirmation shows "€ 60,80".
        row(host, "60.80 €");
    }
}
