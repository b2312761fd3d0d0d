/*
 * Stand-in for Firebase App Indexing's FirebaseUserActions (firebase-appindexing), written for
 * this app from its callers. It is not the library's code. Nothing is sent anywhere: start and
 * end give completed Tasks of the real play-services-tasks.
 */
package com.google.firebase.appindexing;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseUserActions {
    private static FirebaseUserActions instance;

    private FirebaseUserActions() {
    }

    public static synchronized FirebaseUserActions getInstance() {
        if (instance == null) instance = new FirebaseUserActions();
        return instance;
    }

    public Task<Void> start(Action action) {
        return Tasks.forResult(null);
    }

    public Task<Void> end(Action action) {
        return Tasks.forResult(null);
    }
}
