/*
 * Stand-in for Firebase App Indexing's Action (firebase-appindexing), written for this app from
 * its callers. It is not the library's code. A user action: its type, name and URL. Made by
 * Actions.
 */
package com.google.firebase.appindexing;

public final class Action {
    private final String type;
    private final String name;
    private final String url;

    /** Made by com.google.firebase.appindexing.builders.Actions; the app never calls this. */
    public Action(String type, String name, String url) {
        this.type = type;
        this.name = name;
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Action)) return false;
        Action a = (Action) o;
        return eq(type, a.type) && eq(name, a.name) && eq(url, a.url);
    }

    private static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        return ((type != null ? type.hashCode() : 0) * 31 + (name != null ? name.hashCode() : 0)) * 31
                + (url != null ? url.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Action{" + type + " '" + name + "' " + url + "}";
    }
}
