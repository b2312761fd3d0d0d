/*
 * Stand-in for Google Maps' PolylineOptions (play-services-maps), written for this app from its
 * callers. It is not the library's code. Defaults: width 10, black, not geodesic, z-index 0.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    private final List<LatLng> points = new ArrayList<LatLng>();
    private float width = 10f;
    private int color = 0xff000000;
    private boolean geodesic;
    private float zIndex;

    public PolylineOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public PolylineOptions add(LatLng... points) {
        for (LatLng p : points) this.points.add(p);
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng p : points) this.points.add(p);
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions geodesic(boolean geodesic) {
        this.geodesic = geodesic;
        return this;
    }

    public PolylineOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public boolean isGeodesic() {
        return geodesic;
    }

    public float getZIndex() {
        return zIndex;
    }
}
