/*
 * Stand-in for Firebase's FirebaseInstanceId (firebase-iid), written for this app from its
 * callers. It is not the library's code. The instance id and push token are made on this device
 * (random UUIDs) and kept in the app's private SharedPreferences file "standin_firebase_iid", so
 * they stay the same across runs until newToken() replaces the token. getInstanceId() gives a
 * completed Task of the real play-services-tasks, so listeners run on the main thread as usual.
 * The preferences are those of the running application.
 */
package com.google.firebase.iid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseInstanceId {
    private static final String PREFS = "standin_firebase_iid";
    private static final String KEY_ID = "id";
    private static final String KEY_TOKEN = "token";

    @SuppressLint("StaticFieldLeak")
    private static FirebaseInstanceId instance;

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) instance = new FirebaseInstanceId();
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        final String token = stored();
        InstanceIdResult result = new InstanceIdResult() {
            @Override
            public String getToken() {
                return token;
            }
        };
        return Tasks.forResult(result);
    }

    private static String stored() {
        synchronized (FirebaseInstanceId.class) {
            SharedPreferences prefs = prefs();
            String id = prefs.getString(KEY_ID, null);
            String token = prefs.getString(KEY_TOKEN, null);
            if (id == null || token == null) {
                if (id == null) id = newId();
                if (token == null) token = makeToken(id);
                prefs.edit().putString(KEY_ID, id).putString(KEY_TOKEN, token).commit();
            }
            return token;
        }
    }

    /**
     * The stand-in's own: replaces the token, as a token refresh would, and returns the new one.
     * The host then tells the app through FirebaseMessagingService.onNewToken.
     */
    public String newToken() {
        synchronized (FirebaseInstanceId.class) {
            SharedPreferences prefs = prefs();
            String id = prefs.getString(KEY_ID, null);
            if (id == null) id = newId();
            String token = makeToken(id);
            prefs.edit().putString(KEY_ID, id).putString(KEY_TOKEN, token).commit();
            return token;
        }
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 22);
    }

    private static String makeToken(String id) {
        return id + ":" + UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "");
    }

    private static SharedPreferences prefs() {
        return context().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static Context context() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app instanceof Context) return (Context) app;
        } catch (Exception ignored) {
        }
        throw new IllegalStateException("FirebaseInstanceId has no context: no application is running");
    }
}
