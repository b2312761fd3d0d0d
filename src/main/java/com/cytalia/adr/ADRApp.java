/*
 * Creates the Dagger component and the tracker once in onCreate, then listens to every activity's
 * lifecycle to track which one is current; the getters hand these values to the rest of the app.
 */
package com.cytalia.adr;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.cytalia.adr.domain.controllers.ApiComponent;
import com.cytalia.adr.domain.controllers.DaggerApiComponent;
import com.cytalia.adr.domain.module.ApiModule;
import com.cytalia.adr.domain.module.AppModule;
import com.cytalia.adr.presentation.ui.activities.MainActivity;

import org.piwik.sdk.Tracker;

/**
 * The application: builds the Dagger component once, holds the analytics tracker and keeps the
 * activity in front, which the HTTP stack uses for its dialogs.
 */
public class ADRApp extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Null until onCreate has run, so getApiComponent returns null if called before that.
     */
    private ApiComponent apiComponent;
    private Tracker tracker;
    private Activity currentActivity;
    private MainActivity mainActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        apiComponent = DaggerApiComponent.builder()
                .apiModule(new ApiModule(this))
                .appModule(new AppModule(this))
                .build();
        tracker = new Tracker();
        // Registered last, so the component and tracker already exist when the first activity
        // callback arrives.
        registerActivityLifecycleCallbacks(this);
    }

    public ApiComponent getApiComponent() {
        return apiComponent;
    }

    public Tracker getTracker() {
        return tracker;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Set on resume as well as on create, so when a top activity finishes, the one below
        // becomes current again as soon as it resumes.
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the current activity is cleared: if A was created and then B, destroying A leaves B
        // current.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
