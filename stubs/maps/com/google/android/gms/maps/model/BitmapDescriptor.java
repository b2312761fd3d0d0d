/*
 * Stand-in for Google Maps' BitmapDescriptor (play-services-maps), written for this app from its
 * callers. It is not the library's code. A marker image: either a Bitmap or a drawable resource
 * id. The two getters are the stand-in's own, for the map view and for tests.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** The bitmap given to fromBitmap, or null. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The resource id given to fromResource, or 0. */
    public int getResourceId() {
        return resourceId;
    }
}
