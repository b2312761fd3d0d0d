/*
 * Buys parking online as a logged-in user. A helper runs the search, optionally for the second
 * airport and with a discount code, and goes through to the online booking form. From there the
 * tests either submit with invoice data and finish the payment page, or check the form's required
 * fields. ParkingStandIn.paid switches whether the backend reports the purchase as paid. The
 * purchase then appears in the second tab of My parking as Confirmed or Pending.
 */
package com.cytalia.adr.parking;

import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.Spinner;

import com.cytalia.adr.BuildConfig;
import com.cytalia.adr.R;
import com.cytalia.adr.TestApp;
import com.cytalia.adr.presentation.ui.activities.CarParkingFragment;
import com.cytalia.adr.presentation.ui.fragments.MainFragment;
import com.cytalia.adr.presentation.ui.fragments.ParkingBookingOnlineFragment;
import com.cytalia.adr.presentation.ui.fragments.ParkingPaymentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.ParkingStandIn;
import host.AppHost;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ParkingBuyTest {

    /** Logged in, a search at the given airport (with a discount code or none), the car park, paid online, up to its form. */
    private static AppHost onlineForm(String email, String password, boolean ciampino, String carPark, String code) throws Exception {
        final AppHost host = TestApp.startAtHome();
        TestApp.logIn(host, email, password);
        Parking.open(host);
        // The search starts on the first airport and switches only when asked to.
        if (ciampino) {
            TestApp.tap(host, R.id.parking_search_txt_ciampino);
        }
        if (code != null) {
            TestApp.tap(host, R.id.chk_cod_sconto);
            ((EditText) host.front.findViewById(R.id.edit_cod_sconto)).setText(code);
        }
        // Every purchase here is a one-day stay starting five days from today.
        Parking.stay(host, 5, 1);
        Parking.tapCarPark(host, carPark);
        TestApp.tap(host, R.id.rbPayOnline);
        TestApp.tap(host, R.id.btnDoReservation);
        assertTrue(host.waitFor(() -> TestApp.screen(host) instanceof ParkingBookingOnlineFragment, TestApp.WAIT));
        return host;
    }

    /**
     * After payment the app returns to the main screen, so this waits for it, opens My parking and
     * selects the tab at index 1, where the purchases are listed.
     */
    private static void purchasesTab(final AppHost host) throws Exception {
        assertTrue(host.waitFor(() -> TestApp.screen(host) instanceof MainFragment, TestApp.WAIT));
        Parking.menu(host, "My parking");
        assertTrue(host.waitFor(() -> TestApp.screen(host) instanceof CarParkingFragment, TestApp.WAIT));
        ((TabLayout) host.front.findViewById(R.id.tabs)).getTabAt(1).select();
        host.settle();
    }

    @Test
    public void buyOnlineWithAnInvoiceAndPayShowsThePurchaseConfirmed() throws Exception {
        final AppHost host = onlineForm("mario.rossi@example.com", "Password1", false, "Lunga Sosta", "ROMA10");
        // Ticking the checkbox asks for an invoice, which loads the account's billing data into
        // the form.
        TestApp.tap(host, R.id.checkBox);
        // The invoice data come from the billing data that the stand-in keeps for Mario.
        assertTrue(TestApp.waitForText(host, "RSSMRA80C15H501X"));
        // The billing data and the country list arrive separately, so this waits for the city to
        // show and for the spinner to have a selection.
        assertTrue(host.waitFor(() -> host.visibleTexts().contains("Roma")
                && ((android.widget.Spinner) host.front.findViewById(R.id.s_billing_info_country)).getSelectedItem() != null, TestApp.WAIT));
        TestApp.tap(host, R.id.parking_booking_confirmation_button);
        assertTrue(host.waitFor(() -> TestApp.screen(host) instanceof ParkingPaymentFragment, TestApp.WAIT));

        // The paid switch is set back to false in the finally block, so the Pending test, which
        // never sets it, sees an unpaid purchase even after this test fails.
        ParkingStandIn.paid(AppHost.backend(), true);
        try {
            // Robolectric's WebView loads no page, so the helper calls the app's own
            // onPageFinished on the last URL the app loaded, and the app reacts as if payment had
            // ended.
            String page = Parking.finishPaymentPage(host);
            // The first airport's purchase goes to the fco path; the Ciampino test expects the cia
            // path.
            assertTrue(page, page.startsWith(BuildConfig.PAYMENT_BASE + "acquista-parcheggi-apl-fco?bkc=PRK"));
            purchasesTab(host);
        } finally {
            ParkingStandIn.paid(AppHost.backend(), false);
        }
        // One day at 15.00, 30% off online and 10% more with the code, as the search quoted.
        assertTrue(TestApp.waitForText(host, "Confirmed"));
        // The discounts add up instead of compounding: 15.00 less 40% is 9.00, where compounding
        // them would give 9.45.
        assertTrue(host.visibleTexts().contains("9.00"));
    }

    @Test
    public void anUnpaidCiampinoPurchaseOpensTheCiampinoPageAndStaysPending() throws Exception {
        final AppHost host = onlineForm("mario.rossi@example.com", "Password1", true, "Lunga Sosta Ciampino", null);
        TestApp.tap(host, R.id.parking_booking_confirmation_button);
        assertTrue(host.waitFor(() -> TestApp.screen(host) instanceof ParkingPaymentFragment, TestApp.WAIT));
        String page = Parking.finishPaymentPage(host);
        assertTrue(page, page.startsWith(BuildConfig.PAYMENT_BASE + "acquista-parcheggi-apl-cia?bkc=PRK"));
        purchasesTab(host);
        // One day at 12.00, 20% off online.
        assertTrue(TestApp.waitForText(host, "Pending"));
        // 12.00 less 20% is 9.60.
        assertTrue(host.visibleTexts().contains("9.60"));
    }

    @Test
    public void anInvoiceWithoutStoredBillingDataAsksForItsRequiredFields() throws Exception {
        // This account has profile data but no stored billing data.
        final AppHost host = onlineForm("giulia.bianchi@example.com", "Secret22", false, "Lunga Sosta", null);
        // The form is filled in beforehand from the account's profile.
        assertTrue(host.visibleTexts().containsAll(java.util.Arrays.asList("Giulia", "Bianchi", "+39 347 7654321")));
        TestApp.tap(host, R.id.checkBox);
        // The country list has loaded once the spinner holds more than one item.
        assertTrue(host.waitFor(() -> ((Spinner) host.front.findViewById(R.id.s_billing_info_country)).getCount() > 1, TestApp.WAIT));
        TestApp.tap(host, R.id.parking_booking_confirmation_button);
        // The errors show at once on tapping, with no request, and the form stays in front.
        assertTrue(host.visibleTexts().containsAll(java.util.Arrays.asList("Enter your first name.", "Enter the date of birth.",
                "Enter your email address.", "Choose the country.")));
        assertTrue(TestApp.screen(host) instanceof ParkingBookingOnlineFragment);
    }
}
