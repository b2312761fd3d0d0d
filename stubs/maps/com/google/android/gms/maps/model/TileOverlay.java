/*
 * Stand-in for Google Maps' TileOverlay (play-services-maps), written for this app from its
 * callers. It is not the library's code. It keeps the provider it was added with; the stand-in
 * map draws no tiles.
 */
package com.google.android.gms.maps.model;

public final class TileOverlay {
    private final String id;
    private final MapObjectOwner owner;
    private final TileProvider tileProvider;
    private boolean removed;

    /** Made by the stand-in GoogleMap.addTileOverlay; the app never calls this. */
    public TileOverlay(String id, TileOverlayOptions options, MapObjectOwner owner) {
        if (options.getTileProvider() == null) {
            throw new IllegalArgumentException("TileOverlay.Options must specify a TileProvider");
        }
        this.id = id;
        this.owner = owner;
        this.tileProvider = options.getTileProvider();
    }

    public String getId() {
        return id;
    }

    /** The stand-in's own: the provider given in the options. */
    public TileProvider getTileProvider() {
        return tileProvider;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            if (owner != null) owner.remove(this);
        }
    }

    /** The stand-in's own: whether remove() was called or the map was cleared. */
    public boolean isRemoved() {
        return removed;
    }

    /** Called by the stand-in map when it is cleared. */
    public void markRemoved() {
        removed = true;
    }
}
