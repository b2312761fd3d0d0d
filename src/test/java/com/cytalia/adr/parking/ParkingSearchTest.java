/*
 * Runs the parking search the way a user does, through the Parking and TestApp helpers, starting
 * each test from a fresh app at home. One test checks the results and the login prompt, one checks
 * a changed phone language, and one walks the form's checks one at a time. The last shows that a
 * refused discount code stops the search with a message.
 */
package com.cytalia.adr.parking;

import android.widget.EditText;

import com.cytalia.adr.R;
import com.cytalia.adr.TestApp;
import com.cytalia.adr.presentation.ui.fragments.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Locale;

import host.AppHost;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ParkingSearchTest {

    @Test
    public void searchShowsTheCarParksOfTheStandInAndARowAsksALoggedOutUserToLogIn() throws Exception {
        final AppHost host = TestApp.startAtHome();
        // A stay that no other test books, so that all places are free.
        Parking.search(host, 20, 2);
        // waitForText gives a boolean that the assertion checks, so the visible texts are read
        // only after the first car park has appeared.
        assertTrue(TestApp.waitForText(host, "Lunga Sosta"));
        List<String> texts = host.visibleTexts();
        // The prices below trace as 2 × 15.00 = 30.00 € full, less 30 % (9.00) = 21,00 € online;
        // both spellings, "21,00 €" and "€ 30.00", must match exactly.
        assertTrue(texts.contains("Fiumicino - Car"));
        // Two days at 15.00 a day, 30% off online; the motorbike and Ciampino car parks are not listed.
        assertTrue(texts.containsAll(java.util.Arrays.asList("21,00 €", "€ 30.00", "Discount 30%", "300 spaces available",
                "Multipiano A", "51,20 €", "Executive", "2 spaces available")));
        // If either name shows, the test fails, so the list must hold only the car parks that fit
        // this search.
        assertFalse(texts.contains("Moto") || texts.contains("P1 Ciampino"));

        // A logged-out user who taps a result must land on LoginFragment, not go on to book.
        Parking.tapCarPark(host, "Lunga Sosta");
        assertTrue(host.waitFor(() -> TestApp.screen(host) instanceof LoginFragment, TestApp.WAIT));
    }

    @Test
    public void aStayPickedOnAPhoneSetToChineseIsSearched() throws Exception {
        final AppHost host = TestApp.startAtHome();
        // The default locale is JVM-wide static state, so it is saved here and restored in
        // finally; without that, later tests in the same run would keep the Chinese default.
        Locale before = Locale.getDefault();
        // The phone's language, whose month names are two characters long ("一月"); the app's stays English.
        Locale.setDefault(Locale.CHINESE);
        try {
            // The test passes only if the search still reaches results while the default locale is
            // changed.
            Parking.search(host, 20, 2);
            assertTrue(TestApp.waitForText(host, "Lunga Sosta"));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void theFormShowsItsFirstFailedCheckAndSearchesNothing() throws Exception {
        final AppHost host = TestApp.startAtHome();
        Parking.open(host);
        // With nothing filled in, the first check that fails is the one for the start date.
        TestApp.tap(host, R.id.estimate_btn);
        assertTrue(host.visibleTexts().contains("Choose the start date."));

        // Each step fills in only the field the last message named, so the next check in order is
        // the one that fails.
        TestApp.tap(host, R.id.ln_startDate);
        Parking.pickDateTime(host, 1, 10, 0);
        TestApp.tap(host, R.id.estimate_btn);
        assertTrue(host.visibleTexts().contains("Choose the end date."));

        // Four hours is shorter than the eight the car parks take.
        TestApp.tap(host, R.id.endDate);
        Parking.pickDateTime(host, 1, 14, 0);
        TestApp.tap(host, R.id.estimate_btn);
        // The period message appears only now, so the length check runs after both dates are set.
        assertTrue(host.visibleTexts().contains("The parking period is not valid."));

        TestApp.tap(host, R.id.endDate);
        // Day 1 at 10:00 to day 2 at 10:00 is 24 hours, past the eight-hour minimum, so the period
        // check now passes.
        Parking.pickDateTime(host, 2, 10, 0);
        // Ticking the box shows the code field; since it is left empty, its check is the next to
        // fail.
        TestApp.tap(host, R.id.checkBox);
        assertTrue(host.front.findViewById(R.id.edit_telepass_Code).isShown());
        TestApp.tap(host, R.id.estimate_btn);
        assertTrue(host.visibleTexts().contains("Enter the code."));
        // No result name appears, so a failed check searches nothing.
        assertFalse(host.visibleTexts().contains("Lunga Sosta"));
    }

    @Test
    public void aDiscountCodeThatTheStandInRefusesShowsItsMessage() throws Exception {
        final AppHost host = TestApp.startAtHome();
        Parking.open(host);
        // The discount box is ticked before the code is typed, so that the code field can be
        // filled.
        TestApp.tap(host, R.id.chk_cod_sconto);
        ((EditText) host.front.findViewById(R.id.edit_cod_sconto)).setText("NOPE");
        // Parking.stay enters a stay and searches with "NOPE" in the discount field.
        Parking.stay(host, 1, 2);
        assertTrue(TestApp.waitForText(host, "The discount code NOPE is not valid"));
        // The refusal must appear in a dialog's texts as well as on screen, and no results may
        // follow it.
        assertTrue(TestApp.dialogTexts().contains("The discount code NOPE is not valid"));
        assertFalse(host.visibleTexts().contains("Lunga Sosta"));
    }
}
