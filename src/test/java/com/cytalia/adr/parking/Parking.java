package com.cytalia.adr.parking;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.cytalia.adr.R;
import com.cytalia.adr.TestApp;

import org.robolectric.Shadows;

import java.util.Calendar;

import host.AppHost;

import static org.junit.Assert.assertTrue;

/** What the parking tests do as the user: open the search from home, pick dates, tap rows. */
final class Parking {
    private Parking() {
    }

    /** Taps the first shown view whose text is the given one, or its nearest clickable parent. */
    static void tapText(AppHost host, String text) {
        tap(host, find(host.front.getWindow().getDecorView(), text, true), text);
    }

    /** Taps the car park's row in the search results. */
    static void tapCarPark(final AppHost host, final String name) throws Exception {
        assertTrue(host.waitFor(() -> find(results(host), name, true) != null, TestApp.WAIT));
        tap(host, find(results(host), name, true), name);
    }

    private static View results(AppHost host) {
        return host.front.findViewById(R.id.parking_list_items_recyclerview);
    }

    private static void tap(AppHost host, View v, String text) {
        assertTrue("no text " + text, v != null);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        host.settle();
    }

    static View find(View view, String text, boolean shown) {
        if (shown && !view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, shown);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Answers the date picker, then the time picker that follows it. */
    static void pickDateTime(AppHost host, int daysFromToday, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromToday);
        DatePickerDialog date = (DatePickerDialog) TestApp.dialog();
        date.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        TimePickerDialog time = (TimePickerDialog) TestApp.dialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
    }

    /** Answers the dialog in front with OK, after typing the text into its field when given. */
    static void answerDialog(AppHost host, String text) {
        Dialog d = TestApp.dialog();
        if (text != null) {
            field(d.getWindow().getDecorView()).setText(text);
        }
        d.findViewById(android.R.id.button1).performClick();
        host.settle();
    }

    private static EditText field(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Home, the Parking tile. */
    static void open(AppHost host) throws Exception {
        assertTrue(TestApp.waitForText(host, "Parking"));
        tapText(host, "Parking");
    }

    /** A stay from the given day at 10:00 for the given days, then Calculate. */
    static void stay(AppHost host, int fromDay, int days) {
        TestApp.tap(host, R.id.ln_startDate);
        pickDateTime(host, fromDay, 10, 0);
        TestApp.tap(host, R.id.endDate);
        pickDateTime(host, fromDay + days, 10, 0);
        TestApp.tap(host, R.id.estimate_btn);
    }

    /** The side menu's item with the given text (the drawer opens by a swipe, which no view here draws). */
    static void menu(final AppHost host, final String item) throws Exception {
        final RecyclerView list = (RecyclerView) host.front.findViewById(R.id.menu_items_list);
        assertTrue(host.waitFor(() -> TestApp.scrollUntil(host, list, () -> find(list, item, false) != null), TestApp.WAIT));
        tap(host, find(list, item, false), item);
    }

    /** Lets the payment page finish loading in the app's WebView, through the app's own client. */
    static String finishPaymentPage(AppHost host) throws Exception {
        final WebView page = (WebView) host.front.findViewById(R.id.payment_web_view);
        assertTrue(host.waitFor(() -> page != null && Shadows.shadowOf(page).getLastLoadedUrl() != null, TestApp.WAIT));
        String url = Shadows.shadowOf(page).getLastLoadedUrl();
        Shadows.shadowOf(page).getWebViewClient().onPageFinished(page, url);
        return url;
    }

    static void search(AppHost host, int fromDay, int days) throws Exception {
        open(host);
        stay(host, fromDay, days);
    }
}
