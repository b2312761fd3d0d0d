/*
 * Stand-in for Google Maps' UrlTileProvider (play-services-maps), written for this app from its
 * callers. It is not the library's code. Subclasses say where tile (x, y) at a zoom level is; the
 * stand-in map fetches nothing, but a host or test can ask getTileUrl itself.
 */
package com.google.android.gms.maps.model;

import java.net.URL;

public abstract class UrlTileProvider implements TileProvider {
    private final int width;
    private final int height;

    public UrlTileProvider(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The URL of the tile, or null when there is no tile there. */
    public abstract URL getTileUrl(int x, int y, int zoom);

    /** The stand-in's own: the tile width given to the constructor. */
    public int getTileWidth() {
        return width;
    }

    /** The stand-in's own: the tile height given to the constructor. */
    public int getTileHeight() {
        return height;
    }
}
