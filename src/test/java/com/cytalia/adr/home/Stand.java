package com.cytalia.adr.home;

import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalia.adr.R;
import com.cytalia.adr.TestApp;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;

import host.AppHost;

import static org.junit.Assert.assertTrue;

/** Input for the home tests, made at the backend stand-in as the app's other screens would make it. */
final class Stand {
    private Stand() {
    }

    static String device() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("deviceUserId", "");
    }

    /** The first FCO flight of the day (0 today, -1 yesterday) in direction ad ("P" or "A"). */
    static JsonObject flight(int day, String ad, int index) throws Exception {
        JsonArray all = new JsonParser().parse(TestApp.callStandIn("GET", "flight/flights/search/findByScheduledDateAndAptAndAd?scheduledDate="
                + LocalDate.now().plusDays(day) + "&apt=FCO&ad=" + ad + "&l=EN", null)).getAsJsonArray();
        return all.get(index).getAsJsonObject();
    }

    static void track(String kind, JsonObject flight) throws Exception {
        TestApp.callStandIn("POST", kind + "-tracking/" + kind + "-trackings", "{\"flight\":\"" + flight.get("id").getAsLong()
                + "\",\"deviceUser\":\"" + device() + "\"}");
    }

    /** Opens the side menu as the toolbar's menu icon does; it asks the stand-in for the counters, and their answer comes. */
    static void openDrawer(AppHost host) throws Exception {
        final Object counters = ReflectionHelpers.getField(host.front, "counterModel");
        host.front.findViewById(R.id.action_menu_drawer).performClick();
        assertTrue(host.waitFor(() -> ReflectionHelpers.getField(host.front, "counterModel") != counters, TestApp.WAIT));
    }

    /** The side-menu row with this label: its badge, after tapping it when tap is true. */
    static String menuRow(AppHost host, String label, boolean tap) throws InterruptedException {
        final RecyclerView list = host.front.findViewById(R.id.menu_items_list);
        final View[] row = new View[1];
        assertTrue("no side-menu row " + label, host.waitFor(() -> TestApp.scrollUntil(host, list, () -> (row[0] = row(list, label)) != null), TestApp.WAIT));
        if (tap) {
            row[0].findViewById(R.id.layout_row_items_list).performClick();
            host.settle();
        }
        return ((TextView) row[0].findViewById(R.id.txtBadgeMenuItem)).getText().toString();
    }

    /** The row that the list lays out with this label, or null. */
    private static View row(RecyclerView list, String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (label.equals(((TextView) list.getChildAt(i).findViewById(R.id.txt_menu_list)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the toolbar's notification bell. */
    static void bell(AppHost host) {
        ((ViewGroup) host.front.findViewById(R.id.action_menu_notify)).getChildAt(0).performClick();
        host.settle();
    }

    /** Taps the home tile with this title. */
    static void tile(AppHost host, String title) {
        RecyclerView tiles = host.front.findViewById(R.id.recyclerHomeMenu);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            if (title.equals(((TextView) tiles.getChildAt(i).findViewById(R.id.item_title)).getText().toString())) {
                tiles.getChildAt(i).findViewById(R.id.card_view).performClick();
                host.settle();
                return;
            }
        }
        throw new AssertionError("no tile " + title);
    }

    /** What the stand-in keeps of this device under key (token, locale, appVersion), or "". */
    @SuppressWarnings("unchecked")
    static String atStandIn(String key) {
        try {
            Object accounts = field(AppHost.backend(), "accounts");
            JsonObject d = ((java.util.Map<String, JsonObject>) field(accounts, "devices")).get(device());
            return d == null || !d.has(key) ? "" : d.get(key).getAsString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
