package com.cytalia.adr.presentation.ui.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.SplashInteractorImpl;
import com.cytalia.adr.domain.models.SplashModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.utils.LanguageUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * Launcher. It shows the promotional splash image for 2 s and then goes on (at once when the splash
 * or its image fails). A first run (no device user yet, or isFirstRun still set) goes to the terms,
 * which create the device and register for push; a later run refreshes the resources, sets the
 * language and opens MainActivity.
 */
public class SplashScreenActivity extends AppCompatActivity implements ResponseCallback.MYCallback, MainPresenter.PresenterCallBack {
    @Inject
    Retrofit retrofit;
    @Inject
    Picasso picasso;
    @Inject
    SharedPreferences sharedPreferences;
    RsrcMngr rsrcMngr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        ((ADRApp) getApplication()).getApiComponent().inject(this);
        // RsrcMngr keeps the first activity it is given; getStr answers "" until then.
        rsrcMngr = RsrcMngr.getInstance(this);
        new SplashInteractorImpl(retrofit, sharedPreferences.getString("language", "EN"), this, this);
    }

    private void goOn() {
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

    @Override
    public void success(Object obj) {
        picasso.load(((SplashModel) obj).splash).into((ImageView) findViewById(R.id.splash_image), new Callback() {
            @Override
            public void onSuccess() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        goOn();
                    }
                }, 2000);
            }

            @Override
            public void onError() {
                goOn();
            }
        });
    }

    @Override
    public void error(Throwable e) {
        goOn();
    }

    @Override
    public void updateView(Object object) {
    }

    @Override
    public void showConnectionError(Throwable throwable) {
    }

    @Override
    public void showLoading(boolean show) {
    }
}
