/*
 * Stand-in for Google Maps' CameraUpdateFactory (play-services-maps), written for this app from
 * its callers. It is not the library's code. Zoom is kept within 2..21. The bounds updates fit
 * the bounds in Web Mercator; the one without a size uses the map view's size, or 320 x 320 dp
 * while the view has not been laid out (the real map throws then; the stand-in is lenient).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        if (latLng == null) throw new NullPointerException("latLng must not be null");
        return new CameraUpdate("newLatLngZoom(" + latLng + ", " + zoom + ")", new CameraUpdate.Change() {
            @Override
            public CameraPosition apply(CameraPosition current, int w, int h, float density) {
                return new CameraPosition(latLng, Mercator.clampZoom(zoom), current.tilt, current.bearing);
            }
        });
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate("zoomTo(" + zoom + ")", new CameraUpdate.Change() {
            @Override
            public CameraPosition apply(CameraPosition current, int w, int h, float density) {
                return new CameraPosition(current.target, Mercator.clampZoom(zoom), current.tilt, current.bearing);
            }
        });
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        if (bounds == null) throw new NullPointerException("bounds must not be null");
        return new CameraUpdate("newLatLngBounds(" + bounds + ", " + padding + ")", new CameraUpdate.Change() {
            @Override
            public CameraPosition apply(CameraPosition current, int w, int h, float density) {
                if (w <= 0 || h <= 0) {
                    w = Math.round(320 * density);
                    h = w;
                }
                return fit(bounds, w, h, padding, density, current);
            }
        });
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int width,
                                               final int height, final int padding) {
        if (bounds == null) throw new NullPointerException("bounds must not be null");
        return new CameraUpdate("newLatLngBounds(" + bounds + ", " + width + "x" + height + ", " + padding + ")",
                new CameraUpdate.Change() {
                    @Override
                    public CameraPosition apply(CameraPosition current, int w, int h, float density) {
                        return fit(bounds, width, height, padding, density, current);
                    }
                });
    }

    static CameraPosition fit(LatLngBounds bounds, int w, int h, int padding, float density,
                              CameraPosition current) {
        double west = Mercator.x(bounds.southwest.longitude);
        double spanX = bounds.longitudeSpan() / 360.0;
        double north = Mercator.y(bounds.northeast.latitude);
        double south = Mercator.y(bounds.southwest.latitude);
        double spanY = south - north;
        double availW = Math.max(1, w - 2 * padding);
        double availH = Math.max(1, h - 2 * padding);
        double base = Mercator.worldSizePx(0f, density);
        double zoomX = spanX > 0 ? log2(availW / (spanX * base)) : Mercator.MAX_ZOOM;
        double zoomY = spanY > 0 ? log2(availH / (spanY * base)) : Mercator.MAX_ZOOM;
        float zoom = Mercator.clampZoom((float) Math.min(zoomX, zoomY));
        double cx = west + spanX / 2.0;
        if (cx >= 1.0) cx -= 1.0;
        LatLng center = Mercator.toLatLng(cx, (north + south) / 2.0);
        // The fitted camera keeps the current tilt and bearing, so a tilted or rotated map stays
        // tilted or rotated here. Google Maps' bounds updates instead give a camera with a bearing
        // of 0 and a tilt of 0.
        return new CameraPosition(center, zoom, current.tilt, current.bearing);
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2.0);
    }
}
