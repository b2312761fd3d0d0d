package com.cytalia.adr.presentation.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SendUtils {

    /**
     * Opens the system share sheet for text, with subject as the subject line (used by mail
     * apps) and as the sheet's title.
     */
    public static void shareString(String text, String subject, Activity activity) {
        Intent sendIntent = buildSendIntent(text, subject);
        activity.startActivity(Intent.createChooser(sendIntent, subject));
    }

    /**
     * Like shareString, with url on its own line after text, and with Facebook's apps left out
     * of the share sheet (they drop text they did not write themselves).
     */
    public static void shareString_NoFB(String text, String url, String subject, Activity activity) {
        String body = text;
        if (url != null && !url.isEmpty()) {
            body = (text != null ? text + "\n" : "") + url;
        }
        Intent sendIntent = buildSendIntent(body, subject);
        Intent chooser = Intent.createChooser(sendIntent, subject);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            List<ResolveInfo> targets = activity.getPackageManager().queryIntentActivities(sendIntent, 0);
            ArrayList<ComponentName> excluded = new ArrayList<>();
            for (ResolveInfo target : targets) {
                if (target.activityInfo != null && target.activityInfo.packageName.toLowerCase().contains("facebook")) {
                    excluded.add(new ComponentName(target.activityInfo.packageName, target.activityInfo.name));
                }
            }
            if (!excluded.isEmpty()) {
                chooser.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, excluded.toArray(new Parcelable[excluded.size()]));
            }
        }
        activity.startActivity(chooser);
    }

    private static Intent buildSendIntent(String text, String subject) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        return sendIntent;
    }
}
