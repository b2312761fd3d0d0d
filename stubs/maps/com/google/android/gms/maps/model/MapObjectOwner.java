/*
 * Part of the stand-in for Google Maps (play-services-maps), written for this app; not the
 * library's code and not one of its classes. The stand-in GoogleMap implements it so that the
 * markers, polylines and tile overlays it hands out can remove themselves and ask for a redraw.
 */
package com.google.android.gms.maps.model;

public interface MapObjectOwner {
    /** The object (Marker, Polyline or TileOverlay) asked to be taken off the map. */
    void remove(Object mapObject);

    /** A marker's info window opened; the map keeps only one open. */
    void infoWindowShown(Marker marker);

    /** Something drawn on the map changed. */
    void changed();
}
