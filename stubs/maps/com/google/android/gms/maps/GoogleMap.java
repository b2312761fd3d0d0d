/*
 * Stand-in for Google Maps' GoogleMap (play-services-maps), written for this app from its callers.
 * It is not the library's code and renders no real map. It keeps what the app gives it (markers,
 * polylines, tile overlays, camera, UI settings, camera-target bounds, listeners) and calls the
 * app's listeners when the map is used:
 *  - clickMarker(Marker) and clickMap(LatLng), called by the stand-in map view on a tap, or by a
 *    host or test directly;
 *  - every camera change (moveCamera, animateCamera, a drag on the view, the default marker-click
 *    behaviour) reaches the OnCameraChangeListener once, posted to the main looper, with the
 *    camera as it is when the post runs (changes made before it runs are reported together).
 * animateCamera moves at once (no animation).
 */
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapObjectOwner;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap implements MapObjectOwner {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    private final List<Marker> markers = new ArrayList<Marker>();
    private final List<Polyline> polylines = new ArrayList<Polyline>();
    private final List<TileOverlay> tileOverlays = new ArrayList<TileOverlay>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), Mercator.MIN_ZOOM, 0f, 0f);
    private LatLngBounds cameraTargetBounds;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;
    private OnCameraChangeListener onCameraChangeListener;
    private Marker infoWindowMarker;
    private int nextId;
    private boolean cameraChangePending;
    private Handler handler;
    private StandInMapView view;

    /** The stand-in's own constructor; in the app a map comes from SupportMapFragment.getMapAsync. */
    public GoogleMap() {
    }

    // ---- what the app calls ----

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("m" + (nextId++), options, this);
        markers.add(marker);
        changed();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, this);
        polylines.add(polyline);
        changed();
        return polyline;
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(options);
        tileOverlays.add(overlay);
        changed();
        return overlay;
    }

    /** Removes every marker, polyline and tile overlay; settings and listeners stay. */
    public void clear() {
        for (Marker m : markers) m.markRemoved();
        for (Polyline p : polylines) p.markRemoved();
        markers.clear();
        polylines.clear();
        tileOverlays.clear();
        infoWindowMarker = null;
        changed();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        if (update == null) throw new NullPointerException("CameraUpdate must not be null");
        setCamera(update.apply(camera, viewWidth(), viewHeight(), density()));
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** Returns true when the style is valid JSON (an array of rules) or null (no style); the stand-in draws no style. */
    public boolean setMapStyle(MapStyleOptions style) {
        if (style == null) {
            return true;
        }
        try {
            new org.json.JSONArray(style.getJson());
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /** The stand-in has no indoor maps. */
    public boolean setIndoorEnabled(boolean enabled) {
        return enabled;
    }

    /** The stand-in has no my-location layer, so it never activates the source. */
    public void setLocationSource(LocationSource source) {
    }

    /** Keeps the camera target inside the bounds from now on; null lifts the limit. */
    public void setLatLngBoundsForCameraTarget(LatLngBounds bounds) {
        cameraTargetBounds = bounds;
        if (bounds != null && !bounds.contains(camera.target)) {
            setCamera(camera);
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    // ---- the stand-in's own: using the map, as a user would (called by its view, a host or a test) ----

    /**
     * A tap on a marker. The app's OnMarkerClickListener runs; when there is none, or it returns
     * false, the default follows: the marker's info window opens and the camera centres on it.
     * Returns what the listener returned (false without one).
     */
    public boolean clickMarker(Marker marker) {
        boolean handled = onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
        if (!handled && !marker.isRemoved()) {
            marker.showInfoWindow();
            setCamera(new CameraPosition(marker.getPosition(), camera.zoom, camera.tilt, camera.bearing));
        }
        return handled;
    }

    /** A tap on the map away from any marker: closes an open info window and tells the app. */
    public void clickMap(LatLng point) {
        if (infoWindowMarker != null) {
            infoWindowMarker.hideInfoWindow();
            infoWindowMarker = null;
        }
        if (onMapClickListener != null) onMapClickListener.onMapClick(point);
    }

    /** A user gesture that moves the camera (a pan or a zoom). */
    public void moveCameraByGesture(CameraPosition position) {
        setCamera(position);
    }

    // ---- the stand-in's own: what the map holds, for a host or a test ----

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<Marker>(markers));
    }

    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(new ArrayList<Polyline>(polylines));
    }

    public List<TileOverlay> getTileOverlays() {
        return Collections.unmodifiableList(new ArrayList<TileOverlay>(tileOverlays));
    }

    /** The marker whose info window is open, or null. */
    public Marker getInfoWindowMarker() {
        return infoWindowMarker != null && infoWindowMarker.isInfoWindowShown() ? infoWindowMarker : null;
    }

    // ---- MapObjectOwner: markers and polylines report here ----

    @Override
    public void remove(Polyline polyline) {
        polylines.remove(polyline);
        changed();
    }

    @Override
    public void infoWindowShown(Marker marker) {
        if (infoWindowMarker != null && infoWindowMarker != marker) {
            infoWindowMarker.hideInfoWindow();
        }
        infoWindowMarker = marker;
    }

    @Override
    public void changed() {
        StandInMapView v = view;
        if (v != null) v.postInvalidate();
    }

    // ---- internals ----

    void attachView(StandInMapView view) {
        this.view = view;
    }

    private int viewWidth() {
        return view != null ? view.getWidth() : 0;
    }

    private int viewHeight() {
        return view != null ? view.getHeight() : 0;
    }

    float density() {
        if (view != null) return view.getResources().getDisplayMetrics().density;
        return android.content.res.Resources.getSystem().getDisplayMetrics().density;
    }

    private void setCamera(CameraPosition position) {
        LatLng target = position.target;
        if (cameraTargetBounds != null && !cameraTargetBounds.contains(target)) {
            target = cameraTargetBounds.clamp(target);
        }
        camera = new CameraPosition(target, Mercator.clampZoom(position.zoom), position.tilt, position.bearing);
        changed();
        if (!cameraChangePending) {
            cameraChangePending = true;
            if (handler == null) handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    cameraChangePending = false;
                    if (onCameraChangeListener != null) onCameraChangeListener.onCameraChange(camera);
                }
            });
        }
    }
}
