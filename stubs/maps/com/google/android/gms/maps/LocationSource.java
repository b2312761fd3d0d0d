/*
 * Stand-in for Google Maps' LocationSource (play-services-maps), written for this app from its
 * callers. It is not the library's code. The stand-in map has no my-location layer, so it never
 * activates a source it is given.
 */
package com.google.android.gms.maps;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    /** The app keeps the listener it is given; the stand-in never gives one. */
    interface OnLocationChangedListener {
    }
}
