/*
 * Stand-in for Google Maps' Polyline (play-services-maps), written for this app from its callers.
 * It is not the library's code. A line on the stand-in map; it keeps what its options said.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final MapObjectOwner owner;
    private final List<LatLng> points;
    private final float width;
    private final int color;
    private float zIndex;
    private boolean removed;

    /** Made by the stand-in GoogleMap.addPolyline; the app never calls this. */
    public Polyline(PolylineOptions options, MapObjectOwner owner) {
        this.owner = owner;
        this.points = new ArrayList<LatLng>(options.getPoints());
        this.width = options.getWidth();
        this.color = options.getColor();
    }

    public List<LatLng> getPoints() {
        return new ArrayList<LatLng>(points);
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        if (owner != null && !removed) owner.changed();
    }

    public void remove() {
        if (!removed) {
            removed = true;
            if (owner != null) owner.remove(this);
        }
    }

    /** Called by the stand-in map when it is cleared. */
    public void markRemoved() {
        removed = true;
    }
}
