/*
 * Stand-in for Google Maps' CameraUpdate (play-services-maps), written for this app from its
 * callers. It is not the library's code. Made by CameraUpdateFactory; the stand-in GoogleMap
 * applies it to its camera position, given the map view's size.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Change {
        CameraPosition apply(CameraPosition current, int widthPx, int heightPx, float density);
    }

    private final Change change;
    private final String description;

    CameraUpdate(String description, Change change) {
        this.description = description;
        this.change = change;
    }

    CameraPosition apply(CameraPosition current, int widthPx, int heightPx, float density) {
        return change.apply(current, widthPx, heightPx, density);
    }

    @Override
    public String toString() {
        return "CameraUpdate{" + description + "}";
    }
}
