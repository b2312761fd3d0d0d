package com.cytalia.adr.maps;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

import host.AppHost;

import static org.junit.Assert.assertNotNull;

/** What the map tests do as the user: find a shown text and tap what holds it, read the map. */
final class Ui {
    private Ui() {
    }

    static TextView findText(View root, String text) {
        return findText(root, text, true);
    }

    static TextView findText(View root, String text, boolean shown) {
        if (shown && !root.isShown()) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) root).getChildAt(i), text, shown);
                if (t != null) return t;
            }
        }
        return null;
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (!root.isShown()) return out;
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        return out;
    }

    /** Taps the shown text, or the nearest view holding it that listens for clicks. */
    static void tapText(AppHost host, View root, String text) {
        press(root, text);
        host.settle();
    }

    /** The tap alone, leaving what it starts for the test to read. */
    static void press(View root, String text) {
        View v = findText(root, text);
        assertNotNull("no text " + text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Taps a row of the side menu, as its adapter offers. */
    static void tapMenu(AppHost host, String text) {
        View v = findText(host.front.findViewById(com.cytalia.adr.R.id.menu_items_list), text, false);
        assertNotNull("no menu row " + text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        host.settle();
    }

    static void tapText(AppHost host, String text) {
        tapText(host, host.front.getWindow().getDecorView(), text);
    }

    /** The map of the first map fragment among the fragment's children, as getMapAsync hands it. */
    static GoogleMap map(AppHost host, Fragment f) {
        final GoogleMap[] map = new GoogleMap[1];
        for (Fragment c : f.getChildFragmentManager().getFragments()) {
            if (c instanceof SupportMapFragment) {
                ((SupportMapFragment) c).getMapAsync(m -> map[0] = m);
                host.settle();
                return map[0];
            }
        }
        return null;
    }

    /** The marker at a point of the stand-in's data. */
    static Marker markerAt(GoogleMap map, double lat, double lon) {
        for (Marker m : map.getMarkers()) {
            if (Math.abs(m.getPosition().latitude - lat) < 1e-6 && Math.abs(m.getPosition().longitude - lon) < 1e-6) return m;
        }
        throw new AssertionError("no marker at " + lat + "," + lon);
    }
}
