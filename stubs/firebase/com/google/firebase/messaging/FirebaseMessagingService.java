/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (firebase-messaging), written
 * for this app from its callers. It is not the library's code. A Service the app subclasses to
 * receive pushes (onMessageReceived) and new tokens (onNewToken).
 *
 * How a host or test delivers (the stand-in's own convention): start the service with an Intent
 * of action ACTION_MESSAGING_EVENT. If the intent has the extra EXTRA_NEW_TOKEN, onNewToken gets
 * it; otherwise every other extra becomes the message's data and onMessageReceived gets it. As
 * with the real service, the callback runs on a background thread, one intent at a time, and the
 * service stops itself when its queue is empty. A test may also call the callbacks directly.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String EXTRA_NEW_TOKEN = "standin_new_token";

    private ExecutorService executor;
    private final AtomicInteger running = new AtomicInteger();
    private volatile int lastStartId;

    public FirebaseMessagingService() {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        lastStartId = startId;
        if (intent == null || !ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            if (running.get() == 0) stopSelf(startId);
            return START_NOT_STICKY;
        }
        synchronized (this) {
            if (executor == null) executor = Executors.newSingleThreadExecutor();
        }
        running.incrementAndGet();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Bundle extras = intent.getExtras();
                    if (extras != null && extras.containsKey(EXTRA_NEW_TOKEN)) {
                        onNewToken(extras.getString(EXTRA_NEW_TOKEN));
                    } else {
                        onMessageReceived(new RemoteMessage(extras));
                    }
                } finally {
                    if (running.decrementAndGet() == 0) stopSelf(lastStartId);
                }
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        synchronized (this) {
            if (executor != null) executor.shutdown();
        }
        super.onDestroy();
    }
}
