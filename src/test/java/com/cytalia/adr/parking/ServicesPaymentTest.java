/*
 * Buys airport services as a logged-in user, finishes the payment page and then finds the purchase
 * in the history. ParkingStandIn.paid decides whether the payment is reported as done. It is
 * switched on only around the payment step and switched back off in finally, even when an
 * assertion fails, so other tests find it off.
 */
package com.cytalia.adr.parking;

import com.cytalia.adr.BuildConfig;
import com.cytalia.adr.TestApp;
import com.cytalia.adr.presentation.ui.fragments.BookingAndPurchasesHistoryFragment;
import com.cytalia.adr.presentation.ui.fragments.MainFragment;
import com.cytalia.adr.presentation.ui.fragments.PaymentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.ParkingStandIn;
import host.AppHost;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ServicesPaymentTest {

    @Test
    public void buyingAirportServicesAndPayingShowsThePurchaseConfirmedInTheHistory() throws Exception {
        final AppHost host = TestApp.startAtHome();
        TestApp.logIn(host, "mario.rossi@example.com", "Password1");
        Parking.menu(host, "Buy airport services");
        assertTrue(host.waitFor(() -> TestApp.screen(host) instanceof PaymentFragment, TestApp.WAIT));
        // Paid is set before the page is finished, so the app reads the purchase as paid when it
        // returns.
        ParkingStandIn.paid(AppHost.backend(), true);
        try {
            String page = Parking.finishPaymentPage(host);
            // The page address is passed as the failure message, so a wrong address shows in the
            // report.
            assertTrue(page, page.startsWith(BuildConfig.PAYMENT_BASE + "acquista-aero-apl-fco?bkc=ECO"));
            assertTrue(host.waitFor(() -> TestApp.screen(host) instanceof MainFragment, TestApp.WAIT));
        } finally {
            ParkingStandIn.paid(AppHost.backend(), false);
        }
        // The history must show the confirmed booking together with its service name and price.
        Parking.menu(host, "My airport services");
        assertTrue(host.waitFor(() -> TestApp.screen(host) instanceof BookingAndPurchasesHistoryFragment, TestApp.WAIT));
        assertTrue(TestApp.waitForText(host, "PRENOTAZIONE CONFERMATA"));
        assertTrue(host.visibleTexts().containsAll(java.util.Arrays.asList("Fast Track T3", "10.00 €")));
    }
}
