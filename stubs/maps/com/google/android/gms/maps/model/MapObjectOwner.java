/*
 * Part of the stand-in for Google Maps (play-services-maps), written for this app; not the
 * library's code and not one of its classes. The stand-in GoogleMap implements it so that the
 * markers and polylines it hands out can ask for a redraw, and polylines can remove themselves.
 */
package com.google.android.gms.maps.model;

public interface MapObjectOwner {
    /** The polyline asked to be taken off the map. */
    void remove(Polyline polyline);

    /** A marker's info window opened; the map keeps only one open. */
    void infoWindowShown(Marker marker);

    /** Something drawn on the map changed. */
    void changed();
}
