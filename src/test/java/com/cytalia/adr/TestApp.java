package com.cytalia.adr;

import android.app.Dialog;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.cytalia.adr.presentation.ui.activities.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import host.AppHost;

import static org.junit.Assert.assertTrue;

/**
 * What the tests do as the user: start the app to its home screen, tap, read the screen in front.
 */
public final class TestApp {
    public static final long WAIT = 30000;

    private TestApp() {
    }

    /**
     * A fresh install on a device of its own (its own ANDROID_ID, so its own device user at the
     * stand-in): the terms are accepted and the home screen has loaded.
     */
    public static AppHost startAtHome() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, UUID.randomUUID().toString());
        final AppHost host = AppHost.launch();
        assertTrue(host.waitFor(() -> host.front.findViewById(R.id.layout_accept_btn) != null
                && host.visibleTexts().contains("Accept"), WAIT));
        tap(host, R.id.layout_accept_btn);
        // Home has loaded once its alert (the stand-in has one) is up, so later dialogs come after
        // it, and once the in-airport services have rebuilt the side menu.
        assertTrue(host.waitFor(() -> host.front instanceof MainActivity
                && host.visibleTexts().contains("Airport map")
                && ReflectionHelpers.getField(host.front, "inAirportModel") != null
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), WAIT));
        return host;
    }

    /** Logs in through the login screen that the side menu's login name opens. */
    public static void logIn(final AppHost host, String email, String password) throws Exception {
        tap(host, R.id.textView_login);
        assertTrue(host.waitFor(() -> host.front.findViewById(R.id.rl_login) != null, WAIT));
        ((EditText) host.front.findViewById(R.id.edit_username)).setText(email);
        ((EditText) host.front.findViewById(R.id.edit_password)).setText(password);
        tap(host, R.id.rl_login);
        assertTrue(host.waitFor(() -> !"-1".equals(android.preference.PreferenceManager
                .getDefaultSharedPreferences(host.front).getString("login_user_id", "-1")), WAIT));
    }

    public static void tap(AppHost host, int id) {
        assertTrue("no view " + host.front.getResources().getResourceEntryName(id) + " on " + host.front,
                host.front.findViewById(id) != null);
        host.front.findViewById(id).performClick();
        host.settle();
    }

    /** The fragment in MainActivity's container. */
    public static Fragment screen(AppHost host) {
        return ((AppCompatActivity) host.front).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The texts of the dialog in front, or none when no dialog is showing. */
    public static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? AppHost.texts(dialog.getWindow().getDecorView()) : new ArrayList<String>();
    }

    public static boolean waitForText(final AppHost host, final String text) throws Exception {
        return host.waitFor(() -> host.visibleTexts().contains(text), WAIT);
    }
}
