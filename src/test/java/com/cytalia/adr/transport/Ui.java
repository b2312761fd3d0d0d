package com.cytalia.adr.transport;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalia.adr.R;
import com.cytalia.adr.TestApp;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import host.AppHost;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the transport, news and info tests do as the user, besides TestApp's taps. */
final class Ui {
    private Ui() {
    }

    /** Opens the side menu with the toolbar's menu button, then taps the row with this label. */
    static void sideMenu(AppHost host, String label) throws Exception {
        shadowOf(host.front).clickMenuItem(R.id.action_menu_drawer);
        host.settle();
        // The menu is built again when its counters come; the walk starts over until the row shows.
        assertTrue("no side menu row " + label, host.waitFor(() -> tapRow(host, label), TestApp.WAIT));
    }

    private static boolean tapRow(AppHost host, String label) {
        RecyclerView list = host.front.findViewById(R.id.menu_items_list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            host.settle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && label.equalsIgnoreCase(((TextView) row.itemView.findViewById(R.id.txt_menu_list)).getText().toString())) {
                row.itemView.findViewById(R.id.layout_row_items_list).performClick();
                host.settle();
                return true;
            }
        }
        return false;
    }

    /** Taps the first view in front whose text is this one (or whose child shows it). */
    static void tapText(AppHost host, String text) {
        View v = find(host.front.getWindow().getDecorView(), text);
        assertTrue("no view shows " + text, v != null);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        host.settle();
    }

    private static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The texts shown under a view. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Whether some text in front contains this part. */
    static boolean shows(AppHost host, String part) {
        for (String t : host.visibleTexts()) if (t.contains(part)) return true;
        return false;
    }

    /** Waits until the screen in front shows texts containing each part. */
    static boolean waitFor(final AppHost host, final String... parts) throws Exception {
        return host.waitFor(() -> {
            for (String p : parts) if (!shows(host, p)) return false;
            return true;
        }, TestApp.WAIT);
    }

    /** Clicks a view that hands an intent to another app, and returns that intent. */
    static Intent clickOutward(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
