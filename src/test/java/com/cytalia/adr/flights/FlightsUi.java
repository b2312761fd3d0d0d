package com.cytalia.adr.flights;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalia.adr.R;
import com.cytalia.adr.TestApp;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;

import host.AppHost;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the flight tests do as the user, and the host's part (the scanner, the camera grant). */
final class FlightsUi {
    private FlightsUi() {
    }


    static void waitShown(final AppHost host, final String... texts) throws Exception {
        assertTrue("not shown: " + String.join(", ", texts) + " in " + host.visibleTexts(),
                host.waitFor(() -> host.visibleTexts().containsAll(java.util.Arrays.asList(texts)), TestApp.WAIT));
    }

    /** Home's departures or arrivals entry (0: none), then a date (days from today) and a text. */
    static void search(AppHost host, int homeEntry, int days, String text) throws Exception {
        if (homeEntry != 0) {
            TestApp.tap(host, homeEntry);
        }
        if (days != 0) {
            assertTrue(host.waitFor(() -> list(host).getAdapter().getItemCount() > 0, TestApp.WAIT));
            TestApp.tap(host, R.id.rl_calendar);
            DatePickerDialog picker = (DatePickerDialog) TestApp.dialog();
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DATE, days);
            picker.getDatePicker().updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            host.settle();
        }
        submit(host, text);
    }

    static void submit(final AppHost host, String text) throws Exception {
        assertTrue(host.waitFor(() -> list(host).getAdapter().getItemCount() > 0, TestApp.WAIT));
        ((SearchView) host.front.findViewById(R.id.manual_search_edt_search)).setQuery(text, true);
        assertTrue(host.waitFor(() -> list(host).getAdapter().getItemCount() > 0 && layout(list(host)).getChildCount() > 0
                && texts(list(host).getChildAt(0)).toUpperCase().contains(text.toUpperCase()), TestApp.WAIT));
    }

    /** The flights that the stand-in holds as tracked by this device, as it answers the app. */
    static String trackedAtStandIn(AppHost host) throws Exception {
        return TestApp.callStandIn("GET", "flight/flights/search/tracked-flights/findByDeviceUser?deviceUser="
                + PreferenceManager.getDefaultSharedPreferences(host.front).getString("deviceUserId", ""), null);
    }

    static RecyclerView list(AppHost host) {
        return host.front.findViewById(R.id.manual_search_fragment_recycler_view);
    }

    /** Lays the list out now, so its rows show what its adapter holds. */
    static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list;
    }

    /** Taps a view of the search list's first row. */
    static void tapRow(AppHost host, int id) {
        layout(list(host)).getChildAt(0).findViewById(id).performClick();
        host.settle();
    }

    /** Taps an entry of the popup in front (the tracking popup's list). */
    static void popupItem(AppHost host, int position) {
        ListView items = TestApp.dialog().findViewById(R.id.category_listView);
        items.performItemClick(items.getChildAt(position), position, position);
        host.settle();
    }

    /** Taps the side menu's entry with this text, as its row's click does. */
    static void sideMenu(AppHost host, String text) {
        RecyclerView menu = host.front.findViewById(R.id.menu_items_list);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = menu.getAdapter().createViewHolder(menu, menu.getAdapter().getItemViewType(i));
            menu.getAdapter().bindViewHolder(row, i);
            if (find(row.itemView, text) != null) {
                tapText(host, row.itemView, text);
                return;
            }
        }
        throw new AssertionError("no side menu entry " + text);
    }

    /** The texts under a view, joined. */
    static String texts(View v) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        collect(v, texts);
        return String.join(" ", texts);
    }

    private static void collect(View v, java.util.List<String> texts) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }

    static void tapText(AppHost host, View root, String text) {
        View v = find(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        host.settle();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The side menu's opening loads the counters; then the bell opens the counts dialog when there
     * are notifications of two kinds, where the row chosen opens its screen, or that screen itself.
     */
    static void notifications(AppHost host, int dialogRow) throws Exception {
        shadowOf(host.front).clickMenuItem(R.id.action_menu_drawer);
        assertTrue(host.waitFor(() -> ((ViewGroup) host.front.findViewById(R.id.action_menu_notify)).getChildAt(1).isShown(), TestApp.WAIT));
        ((ViewGroup) host.front.findViewById(R.id.action_menu_notify)).getChildAt(0).performClick();
        host.settle();
        Dialog counts = TestApp.dialog();
        if (counts != null && counts.isShowing() && counts.findViewById(dialogRow) != null) {
            counts.findViewById(dialogRow).performClick();
            host.settle();
        }
    }

    /** The rows that a tab of the notification or my-flights screen shows. */
    static RecyclerView tab(AppHost host, int index) {
        android.support.v4.view.ViewPager pager = host.front.findViewById(R.id.pager);
        pager.setCurrentItem(index);
        host.settle();
        for (Fragment f : TestApp.screen(host).getChildFragmentManager().getFragments()) {
            if (f.getUserVisibleHint()) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no tab " + index);
    }

    /** The scanner hands a barcode text to the callback that the screen gave it. */
    static void scan(AppHost host, String code) {
        DecoratedBarcodeView view = host.front.findViewById(R.id.zxing_barcode_scanner1);
        BarcodeCallback callback = ReflectionHelpers.getField(view.getBarcodeView(), "callback");
        callback.barcodeResult(new BarcodeResult(new Result(code, null, null, BarcodeFormat.PDF_417), null));
        host.settle();
    }

    /** A boarding pass (BCBP) of today's flight: from, to, carrier, number. */
    static String boardingPass(String from, String to, String carrier, String number) {
        String day = String.format("%03d", Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        return String.format("M1ROSSI/MARIO         EABC123 %s%s%-3s%-5s%sY012A0001 100", from, to, carrier, number, day);
    }

    static void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }
}
