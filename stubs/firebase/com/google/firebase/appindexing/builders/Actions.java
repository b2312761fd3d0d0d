/*
 * Stand-in for Firebase App Indexing's Actions builders (firebase-appindexing), written for this
 * app from its callers. It is not the library's code.
 */
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Action;

public final class Actions {
    private Actions() {
    }

    /** The user views the thing with this name at this URL. */
    public static Action newView(String name, String url) {
        return new Action("ViewAction", name, url);
    }
}
