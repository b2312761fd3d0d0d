/*
 * Stand-in for Google Maps' MapsInitializer (play-services-maps), written for this app from its
 * callers. It is not the library's code. Nothing needs initialising in the stand-in.
 */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    /** Returns 0, the play-services code for success. */
    public static synchronized int initialize(Context context) {
        if (context == null) throw new NullPointerException("Context is null");
        return 0;
    }
}
