/*
 * Plain math on a spherical Earth with a mean radius of 6371 km; it uses no Android code.
 */
package com.cytalia.adr.presentation.utils;

public class DistanceUtils {

    private static final double EARTH_RADIUS_KM = 6371.0;

    /**
     * Great-circle distance in kilometres between two points given in degrees (haversine).
     */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        // a is the haversine of the central angle. From (0, 0) to (0, 1): dLon = 0.017453 rad, a =
        // sin²(0.0087266) ≈ 7.615e-5, c ≈ 0.017453, and the distance is ≈ 111.19 km.
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // atan2 keeps c accurate near 0 and π, where an acos form loses precision.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return EARTH_RADIUS_KM * c;
    }
}
