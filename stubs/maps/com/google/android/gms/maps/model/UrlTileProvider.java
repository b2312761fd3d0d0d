/*
 * Stand-in for Google Maps' UrlTileProvider (play-services-maps), written for this app from its
 * callers. It is not the library's code. Subclasses say where tile (x, y) at a zoom level is; the
 * stand-in map fetches nothing, so it never asks.
 */
package com.google.android.gms.maps.model;

import java.net.URL;

public abstract class UrlTileProvider implements TileProvider {
    public UrlTileProvider(int width, int height) {
    }

    /** The URL of the tile, or null when there is no tile there. */
    public abstract URL getTileUrl(int x, int y, int zoom);
}
