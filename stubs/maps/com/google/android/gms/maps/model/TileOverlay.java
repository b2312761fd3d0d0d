/*
 * Stand-in for Google Maps' TileOverlay (play-services-maps), written for this app from its
 * callers. It is not the library's code. The stand-in map draws no tiles; it only keeps that an
 * overlay was added (its view then draws a darker background).
 */
package com.google.android.gms.maps.model;

public final class TileOverlay {

    /** Made by the stand-in GoogleMap.addTileOverlay; the app never calls this. */
    public TileOverlay(TileOverlayOptions options) {
        if (options.getTileProvider() == null) {
            throw new IllegalArgumentException("TileOverlay.Options must specify a TileProvider");
        }
    }
}
