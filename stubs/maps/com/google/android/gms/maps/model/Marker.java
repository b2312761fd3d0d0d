/*
 * Stand-in for Google Maps' Marker (play-services-maps), written for this app from its callers.
 * It is not the library's code. A marker on the stand-in map; it keeps what its options said.
 */
package com.google.android.gms.maps.model;

public final class Marker {
    private final String id;
    private final MapObjectOwner owner;
    private LatLng position;
    private final String title;
    private final String snippet;
    private final BitmapDescriptor icon;
    private final float anchorU;
    private final float anchorV;
    private final float zIndex;
    private boolean infoWindowShown;
    private boolean removed;

    /** Made by the stand-in GoogleMap.addMarker; the app never calls this. */
    public Marker(String id, MarkerOptions options, MapObjectOwner owner) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("no position is set in MarkerOptions");
        }
        this.id = id;
        this.owner = owner;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
        this.zIndex = options.getZIndex();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latlng) {
        if (latlng == null) throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        this.position = latlng;
        changed();
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public float getZIndex() {
        return zIndex;
    }

    /** Shows the info window, which in this stand-in needs a title (as in the real map). */
    public void showInfoWindow() {
        if (title != null && !removed) {
            if (owner != null) owner.infoWindowShown(this);
            infoWindowShown = true;
            changed();
        }
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
        changed();
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    /** The stand-in's own: whether the map was cleared. */
    public boolean isRemoved() {
        return removed;
    }

    /** Called by the stand-in map when it is cleared. */
    public void markRemoved() {
        removed = true;
        infoWindowShown = false;
    }

    private void changed() {
        if (owner != null && !removed) owner.changed();
    }

    @Override
    public String toString() {
        return "Marker{" + id + " " + position + (title != null ? " '" + title + "'" : "")
                + (snippet != null ? " snippet=" + snippet : "") + "}";
    }
}
