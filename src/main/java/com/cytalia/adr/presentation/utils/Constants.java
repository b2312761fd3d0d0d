package com.cytalia.adr.presentation.utils;

import android.Manifest;
import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class Constants {

    /**
     * Set by MainActivity when it is created. It holds that activity, not the application.
     */
    public static Context appContext;

    // Preference keys
    public static final String TOKEN = "token";
    public static final String STATUS_COLOR = "statusColor";

    /**
     * Each of these is both a preference key and the name of the HTTP header that carries the
     * stored value on path-service calls, so they must stay valid header names.
     */
    public static final String GEOLOC = "geoloc";
    public static final String FLIGHT_TYPES = "flightTypes";
    public static final String FLIGHT_AIRPORTS = "flightAirports";
    public static final String FLIGHT_LOCATIONS = "flightLocations";

    /**
     * A request whose URL contains any of these gets Basic authentication from the secure store.
     */
    public static final String[] PROTECTED_SERVICES = {
            "/services/user/billing/",
            "/services/user/liferayUser/changePassword",
            "/services/user/delete-user",
            "/services/infoblu-parkit/parking/reservation",
            "/services/infoblu-parkit/parking/purchase",
            "/services/e-commerce/"
    };

    public static final String[] CAMERA_PERMISSION = {Manifest.permission.CAMERA};
    public static final String[] CALL_PERMISSION = {Manifest.permission.CALL_PHONE};

    /**
     * The area around Rome Fiumicino airport: terminals, piers and runways.
     */
    public static final LatLngBounds FCO_LAT_LNG_BOUNDS = new LatLngBounds(
            new LatLng(41.7700, 12.2150),
            new LatLng(41.8450, 12.2900));
}
