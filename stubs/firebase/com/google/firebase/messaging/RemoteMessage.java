/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage (firebase-messaging), written for this app
 * from its callers. It is not the library's code. A received push message: its data map. The
 * public constructors are the stand-in's own, for the host or a test that delivers a message.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(new LinkedHashMap<String, String>(
                data != null ? data : Collections.<String, String>emptyMap()));
    }

    /** Every extra of the bundle becomes a data entry (its value's toString). */
    public RemoteMessage(Bundle extras) {
        this(toMap(extras));
    }

    private static Map<String, String> toMap(Bundle extras) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value != null) map.put(key, value.toString());
            }
        }
        return map;
    }

    public Map<String, String> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "RemoteMessage" + data;
    }
}
