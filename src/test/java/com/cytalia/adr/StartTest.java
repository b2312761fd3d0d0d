/*
 * Launches the app three times against the test backend and checks where each launch lands. The
 * first run shows the splash image and then the terms screen; tapping accept leads to the home
 * screen with its weather line, map entry and destinations. A second launch must reach
 * MainActivity after the splash with no tap on accept. A third launch runs with the backend's
 * splash data set to null and must still reach MainActivity.
 */
package com.cytalia.adr;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.activities.SplashScreenActivity;
import com.cytalia.adr.presentation.ui.activities.TermsAndConditionsActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.TransportSeed;
import host.AppHost;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunAcceptsTermsThenLaterRunsOpenHome() throws Exception {
        final AppHost host = AppHost.launch();
        assertTrue(splashShown(host));
        assertTrue(host.waitFor(() -> host.front instanceof TermsAndConditionsActivity, TestApp.WAIT));
        assertTrue(TestApp.waitForText(host, "<b>Terms of use</b>"));

        TestApp.tap(host, R.id.layout_accept_btn);
        assertTrue(host.waitFor(() -> host.front instanceof MainActivity
                && host.visibleTexts().contains("19 | FCO | Clear sky")
                && host.visibleTexts().contains("Airport map")
                && host.visibleTexts().contains("Summer destinations"), TestApp.WAIT));

        // No accept button is tapped here, so reaching MainActivity depends on the first run's
        // acceptance.
        final AppHost later = AppHost.launch();
        assertTrue(splashShown(later));
        assertTrue(later.waitFor(() -> later.front instanceof MainActivity, TestApp.WAIT));

        // With no splash at the stand-in its route fails, and the app goes on all the same.
        JsonElement splash = TransportSeed.put("splash", JsonNull.INSTANCE);
        try {
            final AppHost failed = AppHost.launch();
            assertTrue(failed.waitFor(() -> failed.front instanceof MainActivity, TestApp.WAIT));
        } finally {
            // Runs even when the wait fails, so later tests get the original splash data back.
            TransportSeed.put("splash", splash);
        }
    }

    /** Waits until the splash screen shows the stand-in's splash image. */
    private static boolean splashShown(final AppHost host) throws InterruptedException {
        // Waits for a BitmapDrawable, so an empty image view or some other kind of drawable does
        // not count as the splash image.
        return host.waitFor(() -> host.front instanceof SplashScreenActivity
                && ((ImageView) host.front.findViewById(R.id.splash_image)).getDrawable() instanceof BitmapDrawable, TestApp.WAIT);
    }
}
