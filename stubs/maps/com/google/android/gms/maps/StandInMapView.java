/*
 * Part of the stand-in for Google Maps (play-services-maps), written for this app; not the
 * library's code and not one of its classes. The view a stand-in SupportMapFragment shows: a
 * plain background with the map's polylines, markers and open info window drawn in Web Mercator
 * around the camera (no tiles are fetched). A tap on a marker calls GoogleMap.clickMarker, a tap
 * elsewhere GoogleMap.clickMap, and a drag pans the camera when scroll gestures are enabled.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Only one-pointer drags and taps are handled: the pinch zoom, double-tap zoom, rotate and tilt
 * gestures of the real Google Maps view do nothing here.
 */
final class StandInMapView extends View {
    private final GoogleMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SparseArray<Bitmap> resourceBitmaps = new SparseArray<Bitmap>();
    private final float density;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    StandInMapView(Context context, GoogleMap map) {
        super(context);
        this.map = map;
        this.density = context.getResources().getDisplayMetrics().density;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setContentDescription("map");
    }

    /** Screen position of a point for the current camera. */
    PointF toScreen(LatLng point) {
        // The projection ignores the camera's bearing and tilt, unlike Google Maps, which rotates
        // and tilts the map by them, so a camera with bearing 90 still draws north up.
        CameraPosition cam = map.getCameraPosition();
        double world = Mercator.worldSizePx(cam.zoom, density);
        double dx = Mercator.x(point.longitude) - Mercator.x(cam.target.longitude);
        if (dx > 0.5) dx -= 1.0;
        if (dx < -0.5) dx += 1.0;
        double dy = Mercator.y(point.latitude) - Mercator.y(cam.target.latitude);
        return new PointF((float) (getWidth() / 2.0 + dx * world), (float) (getHeight() / 2.0 + dy * world));
    }

    /** The point under a screen position for the current camera. */
    LatLng fromScreen(float sx, float sy) {
        CameraPosition cam = map.getCameraPosition();
        double world = Mercator.worldSizePx(cam.zoom, density);
        double x = Mercator.x(cam.target.longitude) + (sx - getWidth() / 2.0) / world;
        double y = Mercator.y(cam.target.latitude) + (sy - getHeight() / 2.0) / world;
        x = x - Math.floor(x);
        y = Math.max(0.0, Math.min(1.0, y));
        return Mercator.toLatLng(x, y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A flat colour stands in for both the base map and any tile overlay: Google Maps draws
        // its own tiles and each overlay's tiles, while here an overlay only darkens the
        // background.
        canvas.drawColor(map.getTileOverlays().isEmpty() ? 0xffe5e3df : 0xffdedbd3);

        List<Polyline> lines = new ArrayList<Polyline>(map.getPolylines());
        Collections.sort(lines, new Comparator<Polyline>() {
            @Override
            public int compare(Polyline a, Polyline b) {
                return Float.compare(a.getZIndex(), b.getZIndex());
            }
        });
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (Polyline line : lines) {
            List<LatLng> pts = line.getPoints();
            if (pts.size() < 2) continue;
            Path path = new Path();
            for (int i = 0; i < pts.size(); i++) {
                PointF p = toScreen(pts.get(i));
                if (i == 0) path.moveTo(p.x, p.y);
                else path.lineTo(p.x, p.y);
            }
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            canvas.drawPath(path, paint);
        }

        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : sortedMarkers(false)) {
            RectF r = markerRect(marker);
            Bitmap icon = iconOf(marker);
            if (icon != null) {
                canvas.drawBitmap(icon, null, r, paint);
            } else {
                // A marker without a usable icon is drawn as a red circle 24 dp wide, unlike
                // Google Maps, whose default marker is a pin.
                paint.setColor(0xffe53935);
                canvas.drawCircle(r.centerX(), r.centerY(), r.width() / 2f, paint);
            }
        }

        Marker open = map.getInfoWindowMarker();
        if (open != null) drawInfoWindow(canvas, open);
    }

    private void drawInfoWindow(Canvas canvas, Marker marker) {
        RectF r = markerRect(marker);
        String title = marker.getTitle() != null ? marker.getTitle() : "";
        String snippet = marker.getSnippet();
        paint.setTextSize(14 * density);
        float w = paint.measureText(title);
        if (snippet != null) w = Math.max(w, paint.measureText(snippet));
        float pad = 8 * density;
        float lineH = 18 * density;
        float h = lineH * (snippet != null ? 2 : 1) + 2 * pad;
        RectF box = new RectF(r.centerX() - w / 2 - pad, r.top - h - 4 * density, r.centerX() + w / 2 + pad, r.top - 4 * density);
        paint.setColor(0xffffffff);
        canvas.drawRoundRect(box, 4 * density, 4 * density, paint);
        paint.setColor(0xff202020);
        canvas.drawText(title, box.left + pad, box.top + pad + 14 * density, paint);
        if (snippet != null) {
            paint.setColor(0xff707070);
            canvas.drawText(snippet, box.left + pad, box.top + pad + lineH + 14 * density, paint);
        }
    }

    private List<Marker> sortedMarkers(final boolean topFirst) {
        List<Marker> list = new ArrayList<Marker>(map.getMarkers());
        Collections.sort(list, new Comparator<Marker>() {
            @Override
            public int compare(Marker a, Marker b) {
                return Float.compare(a.getZIndex(), b.getZIndex());
            }
        });
        if (topFirst) Collections.reverse(list);
        return list;
    }

    private Bitmap iconOf(Marker marker) {
        BitmapDescriptor d = marker.getIcon();
        if (d == null) return null;
        if (d.getBitmap() != null) return d.getBitmap();
        int id = d.getResourceId();
        if (id == 0) return null;
        Bitmap b = resourceBitmaps.get(id);
        if (b == null) {
            try {
                b = BitmapFactory.decodeResource(getResources(), id);
            } catch (RuntimeException e) {
                b = null;
            }
            if (b != null) resourceBitmaps.put(id, b);
        }
        return b;
    }

    private RectF markerRect(Marker marker) {
        Bitmap icon = iconOf(marker);
        float w = icon != null && icon.getWidth() > 0 ? icon.getWidth() : 24 * density;
        float h = icon != null && icon.getHeight() > 0 ? icon.getHeight() : 24 * density;
        PointF p = toScreen(marker.getPosition());
        float left = p.x - marker.getAnchorU() * w;
        float top = p.y - marker.getAnchorV() * h;
        return new RectF(left, top, left + w, top + h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop
                        && map.getUiSettings().isScrollGesturesEnabled()) {
                    dragging = true;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    CameraPosition cam = map.getCameraPosition();
                    LatLng target = fromScreen(getWidth() / 2f - (event.getX() - lastX),
                            getHeight() / 2f - (event.getY() - lastY));
                    map.moveCameraByGesture(new CameraPosition(target, cam.zoom, cam.tilt, cam.bearing));
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    tap(event.getX(), event.getY());
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void tap(float x, float y) {
        for (Marker marker : sortedMarkers(true)) {
            RectF r = markerRect(marker);
            r.inset(-8 * density, -8 * density);
            if (r.contains(x, y)) {
                map.clickMarker(marker);
                return;
            }
        }
        map.clickMap(fromScreen(x, y));
    }
}
