/*
 * Part of the stand-in for Google Maps (play-services-maps), written for this app; not the
 * library's code and not one of its classes. Web Mercator arithmetic for the stand-in camera and
 * view: x and y are fractions of the world (0..1), and the world is 256 dp wide at zoom 0.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

final class Mercator {
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;
    private static final double MAX_LAT = 85.05112878;

    private Mercator() {
    }

    static double x(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    static double y(double latitude) {
        double lat = Math.max(-MAX_LAT, Math.min(MAX_LAT, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static LatLng toLatLng(double x, double y) {
        double lng = x * 360.0 - 180.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(lat, lng);
    }

    static double worldSizePx(float zoom, float density) {
        return 256.0 * density * Math.pow(2.0, zoom);
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
