/*
 * Stand-in for Google Maps' TileProvider (play-services-maps), written for this app from its
 * callers. It is not the library's code. The stand-in map draws no tiles, so this type only marks
 * what a TileOverlayOptions can be given; the app gives UrlTileProvider subclasses.
 */
package com.google.android.gms.maps.model;

public interface TileProvider {
}
