package com.cytalia.adr.presentation.ui.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.utils.LanguageUtils;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * Launcher. A first run (no device user yet, or isFirstRun still set) goes to the terms, which
 * create the device and register for push; a later run refreshes the resources, sets the language
 * and opens MainActivity.
 */
public class SplashScreenActivity extends AppCompatActivity {
    @Inject
    Retrofit retrofit;
    @Inject
    Picasso picasso;
    @Inject
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ADRApp) getApplication()).getApiComponent().inject(this);
        // RsrcMngr keeps the first activity it is given; getStr answers "" until then.
        RsrcMngr rsrcMngr = RsrcMngr.getInstance(this);

        if (sharedPreferences.getString("deviceUserId", "").isEmpty()
                || sharedPreferences.getBoolean("isFirstRun", true)) {
            startActivity(new Intent(this, TermsAndConditionsActivity.class));
        } else {
            rsrcMngr.checkForRsrcUpdates();
            rsrcMngr.loadResources();
            new LanguageUtils(this).setLanguage(true, false);
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
