/*
 * Stand-in for Google Maps' OnMapReadyCallback (play-services-maps), written for this app from
 * its callers. It is not the library's code.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
