package com.cytalia.adr.presentation.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class LinkUtils {

    private static final String TAG = "LinkUtils";

    /**
     * Hands url to the app that views it, with "http://" added when it has no scheme. A null or
     * blank url does nothing.
     */
    public static void GoToLink(String url, Context context) {
        if (url == null || url.trim().isEmpty()) {
            return;
        }
        Uri uri = Uri.parse(url.trim());
        if (uri.getScheme() == null) {
            uri = Uri.parse("http://" + url.trim());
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
}
