package com.cytalia.adr;

import android.app.Dialog;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.fragments.MainFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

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
        // it, its menu from the stand-in shows, and the in-airport services have rebuilt the side menu.
        assertTrue(host.waitFor(() -> host.front instanceof MainActivity
                && host.visibleTexts().containsAll(java.util.Arrays.asList("Airport map", "Train and bus"))
                && ReflectionHelpers.getField(host.front, "inAirportModel") != null
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), WAIT));
        return host;
    }

    /** Logs in through the login screen that the side menu's login name opens, and waits until home is back with the profile. */
    public static void logIn(final AppHost host, String email, String password) throws Exception {
        tap(host, R.id.textView_login);
        assertTrue(host.waitFor(() -> host.front.findViewById(R.id.rl_login) != null, WAIT));
        ((EditText) host.front.findViewById(R.id.edit_username)).setText(email);
        ((EditText) host.front.findViewById(R.id.edit_password)).setText(password);
        tap(host, R.id.rl_login);
        assertTrue(host.waitFor(() -> !"-1".equals(android.preference.PreferenceManager.getDefaultSharedPreferences(host.front)
                .getString("login_user_id", "-1")) && screen(host) instanceof MainFragment, WAIT));
    }

    public static void tap(AppHost host, int id) {
        assertTrue("no view " + host.front.getResources().getResourceEntryName(id) + " on " + host.front,
                host.front.findViewById(id) != null);
        host.front.findViewById(id).performClick();
        host.settle();
    }

    /** Turns the device: the activity in front is re-created, as after a rotation. */
    public static void rotate(AppHost host) {
        host.front.recreate();
        host.settle();
        host.front = ((ADRApp) RuntimeEnvironment.getApplication()).getCurrentActivity();
    }

    /** The fragment in MainActivity's container. */
    public static Fragment screen(AppHost host) {
        return ((AppCompatActivity) host.front).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * The dialog in front, or null when none is showing. Home's alert is passed over, as home shows
     * it each time it is built, late at times; so are those that a past test's app shows late.
     */
    public static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (ours(shown.get(i)) && !AppHost.texts(shown.get(i).getWindow().getDecorView()).contains("Works in Terminal 1")) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Whether the dialog is showing and shown by this test's app. */
    public static boolean ours(Dialog dialog) {
        return dialog.isShowing() && dialog.getContext().getApplicationContext() == RuntimeEnvironment.getApplication();
    }

    /** The texts of the dialog in front, or none when no dialog is showing. */
    public static List<String> dialogTexts() {
        Dialog dialog = dialog();
        return dialog != null ? AppHost.texts(dialog.getWindow().getDecorView()) : new ArrayList<String>();
    }

    /** Calls a REST path of the backend stand-in as the app does, and gives the answer's body. */
    public static String callStandIn(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppHost.backend().url() + "ADR_Middleware/services/" + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) all.write(buf, 0, n);
        }
        return new String(all.toByteArray(), StandardCharsets.UTF_8);
    }

    public static boolean waitForText(final AppHost host, final String text) throws Exception {
        return host.waitFor(() -> host.visibleTexts().contains(text), WAIT);
    }

    /**
     * Scrolls the list to each row in turn, as the user does, until found holds. A scroll, or the list
     * built again, shows its rows once it is laid out, so callers try again in host.waitFor.
     */
    public static boolean scrollUntil(AppHost host, RecyclerView list, BooleanSupplier found) {
        for (int i = 0; !found.getAsBoolean() && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            host.settle();
        }
        return found.getAsBoolean();
    }
}
