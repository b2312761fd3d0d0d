/*
 * Stand-in for Firebase App Indexing's FirebaseUserActions (firebase-appindexing), written for
 * this app from its callers. It is not the library's code. Nothing is sent anywhere: it keeps the
 * actions that were started and not yet ended (getActiveActions, the stand-in's own), and start
 * and end give completed Tasks of the real play-services-tasks.
 */
package com.google.firebase.appindexing;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseUserActions {
    private static FirebaseUserActions instance;
    private final List<Action> active = new ArrayList<Action>();

    private FirebaseUserActions() {
    }

    public static synchronized FirebaseUserActions getInstance() {
        if (instance == null) instance = new FirebaseUserActions();
        return instance;
    }

    public Task<Void> start(Action action) {
        synchronized (active) {
            active.add(action);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> end(Action action) {
        synchronized (active) {
            active.remove(action);
        }
        return Tasks.forResult(null);
    }

    /** The stand-in's own: actions started and not yet ended, oldest first. */
    public List<Action> getActiveActions() {
        synchronized (active) {
            return new ArrayList<Action>(active);
        }
    }
}
