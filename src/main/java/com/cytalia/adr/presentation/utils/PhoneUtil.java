package com.cytalia.adr.presentation.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class PhoneUtil {

    /**
     * Opens the dialer with number filled in; the user places the call, so no permission is
     * needed. A null or blank number does nothing.
     */
    public static void callPhoneNumber(Activity activity, String number) {
        if (number == null || number.trim().isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.trim()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("PhoneUtil", "No dialer for " + number, e);
        }
    }

    /**
     * An optional leading '+', then digits with optional spaces, dots, dashes, slashes or
     * brackets between them, holding 6 to 15 digits. "+39 333 1234567" and "06-65951" pass,
     * "12345" and "abc" do not. A null value does not pass.
     */
    public static boolean validatePhoneNumber(String phone) {
        if (phone == null) {
            return false;
        }
        String trimmed = phone.trim();
        if (!trimmed.matches("\\+?[0-9()][0-9 ./()\\-]*[0-9]")) {
            return false;
        }
        int digits = trimmed.replaceAll("[^0-9]", "").length();
        return digits >= 6 && digits <= 15;
    }
}
