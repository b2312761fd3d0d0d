/*
 * Checks the home screen after start: the alert dialog, weather line, banner slider, promotions
 * tile and search box, the cards of tracked flights, and the camera permission gate on the scan
 * button. Tests that need tracked flights register them at the test backend through Stand.track
 * and then call AppHost.launch again, so the new home reads them. Screens reached by tapping are
 * told apart by the fragment class that TestApp.screen returns.
 */
package com.cytalia.adr.home;

import android.Manifest;
import android.widget.TextView;

import com.cytalia.adr.R;
import com.cytalia.adr.TestApp;
import com.cytalia.adr.presentation.ui.fragments.FlightQRFragment;
import com.cytalia.adr.presentation.ui.fragments.MainFragment;
import com.cytalia.adr.presentation.ui.fragments.ManualFlightSearchFragment;
import com.cytalia.adr.presentation.ui.fragments.PromotionsFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeShowsWeatherAlertSliderAndOpensItsTiles() throws Exception {
        final AppHost host = TestApp.startAtHome();
        // Read right after start from the most recent dialog's window, since a dialog opened later
        // would become the latest.
        assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Works in Terminal 1"));
        // All four texts are awaited together. 1 / 3 is the slider's position label.
        assertTrue(host.waitFor(() -> host.visibleTexts().containsAll(java.util.Arrays.asList("19 | FCO | Clear sky", "Summer destinations", "1 / 3", "Promotions")), TestApp.WAIT));
        // A non-null drawable shows that the banner image itself was set on the view.
        assertTrue(host.waitFor(() -> ((android.widget.ImageView) host.front.findViewById(R.id.immagine_banner)).getDrawable() != null, TestApp.WAIT));
        // Home has no connection settings bar; only the map's is handled.
        assertFalse(host.visibleTexts().contains("Connection settings"));

        Stand.tile(host, "Promotions");
        assertTrue(TestApp.screen(host) instanceof PromotionsFragment);
        // All categories: every row, counted, and no empty text above them.
        assertTrue(host.waitFor(() -> host.visibleTexts().containsAll(java.util.Arrays.asList("5 results in alphabetical order",
                "Coffee and cornetto 2 euro")), TestApp.WAIT));
        // The empty-state text must not show alongside the five results.
        assertFalse(host.visibleTexts().contains("No promotions available"));

        // Back returns to home, so the search box is tapped from there.
        host.front.onBackPressed();
        host.settle();
        TestApp.tap(host, R.id.main_fragment_layout_search);
        assertTrue(TestApp.screen(host) instanceof ManualFlightSearchFragment);
    }

    @Test
    public void bothTrackedFlightsShowTheirCardsEachWithItsOwnWeather() throws Exception {
        TestApp.startAtHome();
        // Stand.flight(1, "P", i) takes the i-th FCO departure of tomorrow from the test backend.
        JsonObject toMilan = Stand.flight(1, "P", 1), toLondon = Stand.flight(1, "P", 2);
        Stand.track("flight", toMilan);
        Stand.track("flight", toLondon);

        final AppHost host = AppHost.launch();
        assertTrue(host.waitFor(() -> host.visibleTexts().contains(toMilan.get("code").getAsString())
                && host.visibleTexts().contains(toLondon.get("code").getAsString()), TestApp.WAIT));
        // While cards are shown, the general FCO weather line is absent.
        assertFalse(host.visibleTexts().contains("19 | FCO | Clear sky"));

        // Card 2 (London, cloudy) refreshed, then card 1 (Milan, mostly cloudy) opened: its captions are its own.
        final TextView code2 = host.front.findViewById(R.id.txtCarrierNumber2);
        // Cleared first, so text appearing afterwards proves that the refresh rewrote card 2.
        code2.setText("");
        TestApp.tap(host, R.id.imgRefresh2);
        assertTrue(host.waitFor(() -> code2.getText().length() > 0, TestApp.WAIT));
        // Opening card 1 right after refreshing card 2 checks that each side's weather caption is
        // card 1's own, not card 2's.
        TestApp.tap(host, R.id.rlTracking1);
        assertEquals("Clear", ((TextView) host.front.findViewById(R.id.info_meteo_left)).getText().toString());
        assertEquals("Cloudy", ((TextView) host.front.findViewById(R.id.info_meteo_right)).getText().toString());
    }

    @Test
    public void scanOpensTheScannerOnlyWithTheCamera() throws Exception {
        AppHost host = TestApp.startAtHome();
        host.front.findViewById(R.id.mainFragmentImgScan).performClick();
        // Robolectric records the permission request as a started activity with this action, and
        // home stays in front.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        host.settle();
        assertTrue(TestApp.screen(host) instanceof MainFragment);

        // Granted through the shadow application, so the second tap finds the camera allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TestApp.tap(host, R.id.mainFragmentImgScan);
        assertTrue(TestApp.screen(host) instanceof FlightQRFragment);
    }
}
