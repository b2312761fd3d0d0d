package com.cytalia.adr.account;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cytalia.adr.R;
import com.cytalia.adr.TestApp;
import com.cytalia.adr.presentation.utils.EditTextWithDeleteButton;


import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** What the account tests do as the user: type into the screen in front, read dialogs and prefs. */
final class Account {
    private Account() {
    }

    /** A user registered on the stand-in for one test, so that what the test changes stays its own. */
    static String newUser(String name, String password) throws Exception {
        String email = name.toLowerCase() + "." + (++users) + "." + System.nanoTime() + "@example.com";
        HttpURLConnection post = (HttpURLConnection) new URL(AppHost.backend().url()
                + "ADR_Middleware/services/user/liferayUser").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        post.getOutputStream().write(("{\"firstName\":\"" + name + "\",\"lastName\":\"Test\",\"userCredential\":{\"emailAddress\":\""
                + email + "\",\"password\":\"" + password + "\"},\"newsletter\":false,\"language\":\"EN\"}").getBytes(StandardCharsets.UTF_8));
        assertEquals(200, post.getResponseCode());
        return email;
    }

    private static int users;

    /** Types into a field of the screen in front (a field of the same id may lie under it). */
    static void type(AppHost host, int id, String text) {
        View field = TestApp.screen(host).getView().findViewById(id);
        if (field instanceof EditTextWithDeleteButton) {
            ((EditTextWithDeleteButton) field).setText(text);
        } else {
            ((EditText) field).setText(text);
        }
    }

    /** Taps a view of the screen in front. */
    static void press(AppHost host, int id) {
        TestApp.screen(host).getView().findViewById(id).performClick();
        host.settle();
    }

    /** Taps the row or tile under container that shows text (the nearest view with a click listener). */
    static void tapText(AppHost host, int container, String text) throws InterruptedException {
        final View list = host.front.findViewById(container);
        assertTrue("no " + text, host.waitFor(() -> list instanceof RecyclerView
                ? TestApp.scrollUntil(host, (RecyclerView) list, () -> find(list, text) != null) : find(list, text) != null, TestApp.WAIT));
        View view = find(list, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        host.settle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String text(AppHost host, int id) {
        View field = TestApp.screen(host).getView().findViewById(id);
        if (field instanceof EditTextWithDeleteButton) {
            return ((EditTextWithDeleteButton) field).getText().toString();
        }
        return ((TextView) field).getText().toString();
    }

    static String pref(AppHost host, String key) {
        return PreferenceManager.getDefaultSharedPreferences(host.front).getString(key, null);
    }

    static boolean waitForDialog(AppHost host, String text) throws Exception {
        return host.waitFor(() -> TestApp.dialogTexts().contains(text), TestApp.WAIT);
    }

    /** Taps the dialog's positive (or only) button. */
    static void confirm(AppHost host) {
        Dialog dialog = TestApp.dialog();
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        } else {
            dialog.findViewById(R.id.btn_yes).performClick(); // the app's own alert
        }
        host.settle();
    }

}
