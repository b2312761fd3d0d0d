/*
 * Stand-in for Google Maps' TileOverlayOptions (play-services-maps), written for this app from
 * its callers. It is not the library's code.
 */
package com.google.android.gms.maps.model;

public final class TileOverlayOptions {
    private TileProvider tileProvider;

    public TileOverlayOptions tileProvider(TileProvider tileProvider) {
        this.tileProvider = tileProvider;
        return this;
    }

    public TileProvider getTileProvider() {
        return tileProvider;
    }
}
