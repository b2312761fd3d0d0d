package com.cytalia.adr.maps;

import android.content.Intent;
import android.os.SystemClock;
import android.widget.TextView;

import com.cytalia.adr.R;
import com.cytalia.adr.TestApp;
import com.cytalia.adr.presentation.ui.fragments.CommercialItemDetailsFragment;
import com.cytalia.adr.presentation.ui.fragments.PromotionDetailsFragment;
import com.cytalia.adr.presentation.ui.fragments.PromotionsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Locale;

import host.AppHost;

import static com.cytalia.adr.TestApp.WAIT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PromotionsTest {

    /** The shops' promotions, one's details, save and unsave, share, and its shop. */
    @Test
    public void promotionsListDetailsSaveUnsaveShareAndShop() throws Exception {
        final AppHost host = TestApp.startAtHome();
        Ui.tapText(host, "Shopping");
        TestApp.tap(host, R.id.rl_promo);
        assertTrue(TestApp.screen(host) instanceof PromotionsFragment);
        assertTrue(host.waitFor(() -> host.visibleTexts().containsAll(Arrays.asList("Moda Roma: 20% off", "-20%",
                "Three books for two", "3x2")), WAIT));
        // Only the shopping ones: the cafe's and the parking's are left out, the ended one never came.
        assertFalse(host.visibleTexts().contains("Coffee and cornetto 2 euro"));
        assertFalse(host.visibleTexts().contains("Park online and save"));
        // The count is of the rows shown, and the empty text shows only without rows.
        assertTrue(host.visibleTexts().contains("2 results in alphabetical order"));
        assertFalse(host.visibleTexts().contains("No promotions available"));

        Ui.tapText(host, "Three books for two");
        assertTrue(TestApp.screen(host) instanceof PromotionDetailsFragment);
        assertTrue(host.waitFor(() -> host.visibleTexts().containsAll(Arrays.asList("Take three paperbacks and pay two.",
                "Libreria del Viaggio", "Save")), WAIT));

        // The save button takes taps a second apart, counted on the device's clock from its start.
        assertTrue(host.waitFor(() -> SystemClock.elapsedRealtime() > 1000, WAIT));
        TestApp.tap(host, R.id.promotion_details_button_like);
        assertTrue(TestApp.waitForText(host, "Remove"));
        final long saved = SystemClock.elapsedRealtime();
        // A second tap within a second is ignored; after it, the promotion is unsaved.
        assertTrue(host.waitFor(() -> SystemClock.elapsedRealtime() - saved > 1000, WAIT));
        TestApp.tap(host, R.id.promotion_details_button_like);
        assertTrue(TestApp.waitForText(host, "Save"));

        host.front.findViewById(R.id.promotion_details_button_share).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("Three books for two\nTake three paperbacks and pay two.\nhttp://www.adr.it",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        Ui.tapText(host, "Libreria del Viaggio");
        assertTrue(TestApp.screen(host) instanceof CommercialItemDetailsFragment);
        assertTrue(TestApp.waitForText(host, "T1 - before security"));
    }

    /** A promotion's coupon shows the day it ends. */
    @Test
    public void aCouponShowsTheDayItEnds() throws Exception {
        final AppHost host = TestApp.startAtHome();
        Ui.tapText(host, "Shopping");
        TestApp.tap(host, R.id.rl_promo);
        assertTrue(TestApp.waitForText(host, "Moda Roma: 20% off"));
        Ui.tapText(host, "Moda Roma: 20% off");
        assertTrue(TestApp.screen(host) instanceof PromotionDetailsFragment);
        // The stand-in's coupon of this promotion ends 20 days from today.
        final String end = LocalDate.now().plusDays(20).format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH));
        final TextView date = (TextView) TestApp.screen(host).getView().findViewById(R.id.promo_coupon_date);
        assertTrue(host.waitFor(() -> date.isShown() && date.getText().toString().trim().equals(end), WAIT));
    }
}
