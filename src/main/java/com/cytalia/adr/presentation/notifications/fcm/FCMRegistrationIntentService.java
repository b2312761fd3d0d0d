/*
 * Fetches the current Firebase instance-ID token in the background and reports the result to
 * in-process listeners through LocalBroadcastManager. onHandleIntent starts an asynchronous token
 * request, and the success listener broadcasts REGISTRATION_SUCCESS with the token under TOKEN, or
 * REGISTRATION_ERROR if reading the token throws.
 */
package com.cytalia.adr.presentation.notifications.fcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

public class FCMRegistrationIntentService extends IntentService {
    public static final String REGISTRATION_SUCCESS = "RegistrationSuccess";
    public static final String REGISTRATION_ERROR = "RegistrationError";
    public static final String NOTIFICATION_HANDLER = "NotificationUtil";
    public FCMRegistrationIntentService() {
        // IntentService uses this string as the name of its worker thread.
        super("");
    }
    public static final String TOKEN = "token";
    Context ctx;
    Intent registrationComplete = null;
    String deviceToken = null;


    @Override
    protected void onHandleIntent(Intent intent) {
        registerFCM();
    }

    private void registerFCM() {


        // Kept in a field so the anonymous listener can hand a Context to LocalBroadcastManager.
        ctx = this;

        // The task completes asynchronously, so onHandleIntent can return before the listener
        // runs.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener( new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                            try {
                                deviceToken = instanceIdResult.getToken();
                                registrationComplete = new Intent(REGISTRATION_SUCCESS);
                                registrationComplete.putExtra(TOKEN, deviceToken);
                            } catch (Exception e) {
                                Log.e("FCMRegIntentService", "Registration error");
                                // The error intent carries no TOKEN extra, so receivers must check
                                // the action before reading it.
                                registrationComplete = new Intent(REGISTRATION_ERROR);
                            }
                            // Notify local listeners that registration has completed.
                            LocalBroadcastManager.getInstance(ctx).sendBroadcast(registrationComplete);

                    }
                });

    }


}
