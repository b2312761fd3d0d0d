package com.cytalia.adr.presentation.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.cytalia.adr.R;
import com.cytalia.adr.presentation.ui.fragments.CommercialItemDetailsFragment;
import com.cytalia.adr.presentation.ui.fragments.TransportationFragment;

import java.util.List;

public class LinkUtils {

    private static final String TAG = "LinkUtils";

    /**
     * Links with this scheme open a screen of the app instead of another app.
     */
    private static final String APP_SCHEME = "adr";

    /**
     * Opens url. App links open their screen in the activity's fragment_container, on the back
     * stack:
     * adr://transport/PAGE the transport hub on that page (train, bus, taxi, auto, ncc, ...);
     * adr://shop/ID and adr://eat/ID the details of that shop or restaurant.
     * Any other link is handed to the app that views it, with "http://" added when it has no
     * scheme. A null or blank url does nothing.
     */
    public static void GoToLink(String url, Context context) {
        if (url == null || url.trim().isEmpty()) {
            return;
        }
        String link = url.trim();
        Uri uri = Uri.parse(link);

        if (APP_SCHEME.equalsIgnoreCase(uri.getScheme())) {
            openAppLink(uri, context);
            return;
        }

        if (uri.getScheme() == null) {
            uri = Uri.parse("http://" + link);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "No app opens " + uri, e);
        }
    }

    /**
     * Unknown app links, and app links from a context that is not an AppCompatActivity, are only
     * logged.
     */
    private static void openAppLink(Uri uri, Context context) {
        if (!(context instanceof AppCompatActivity)) {
            Log.e(TAG, "App link outside an activity: " + uri);
            return;
        }
        AppCompatActivity activity = (AppCompatActivity) context;
        String airport = PreferenceManager.getDefaultSharedPreferences(activity).getString("DEFAULT_AIRPORT", "FCO");
        String section = uri.getHost() != null ? uri.getHost().toLowerCase() : "";
        List<String> segments = uri.getPathSegments();
        String target = segments.size() > 0 ? segments.get(0) : null;

        Fragment fragment = null;
        try {
            switch (section) {
                case "transport":
                    fragment = TransportationFragment.newInstance(target != null ? target : "train", airport);
                    break;
                case "shop":
                    fragment = CommercialItemDetailsFragment.newInstance(Integer.parseInt(target), false, 2, false, airport, -1, true);
                    break;
                case "eat":
                    fragment = CommercialItemDetailsFragment.newInstance(Integer.parseInt(target), false, 1, false, airport, -1, true);
                    break;
            }
        } catch (NumberFormatException e) {
            Log.e(TAG, "Bad id in app link " + uri, e);
        }

        if (fragment == null) {
            Log.e(TAG, "Unknown app link " + uri);
            return;
        }
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }
}
