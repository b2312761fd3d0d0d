package com.cytalia.adr.presentation.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SecureSharedPreferencesUtils {

    /**
     * Private preferences file that holds the login credentials (USR, PWD), kept apart from the
     * app's default preferences.
     */
    private static final String PREFERENCES_NAME = "secure_preferences";

    /**
     * The same file for every caller, whatever context is passed.
     */
    public static SharedPreferences getInstanceForApplication(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
