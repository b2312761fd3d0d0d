package com.cytalia.adr.home;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.cytalia.adr.R;
import com.cytalia.adr.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app version is registered and checked on start; a required update shows its dialog. */
@RunWith(RobolectricTestRunner.class)
public class AppVersionTest {

    @Test
    public void olderVersionThanTheStandInsShowsTheUpdateDialog() throws Exception {
        java.lang.reflect.Field current = AppHost.backend().getClass().getDeclaredField("currentAppVersion");
        current.setAccessible(true);
        while (!AppHost.backend().idle()) {
            Thread.sleep(10); // a past test's version check is answered with the stand-in's own version
        }
        current.set(AppHost.backend(), "4.8.0");
        try {
            final AppHost host = TestApp.startAtHome();
            assertTrue(host.waitFor(() -> updateDialog() != null, TestApp.WAIT));
            assertEquals("4.7.3", Stand.atStandIn("appVersion"));

            updateDialog().findViewById(R.id.app_version_update_btn).performClick();
            Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Uri.parse("market://details?id=it.cysavio.adr"), market.getData());
        } finally {
            current.set(AppHost.backend(), "4.7.3");
        }
    }

    /** The home screen may show its alert dialog too, before or after this one. */
    private static Dialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (TestApp.ours(dialog) && dialog.findViewById(R.id.app_version_update_btn) != null) {
                return dialog;
            }
        }
        return null;
    }
}
