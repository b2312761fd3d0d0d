/*
 * Stand-in for Google Maps' SupportMapFragment (play-services-maps), written for this app from
 * its callers. It is not the library's code. A support-library Fragment whose view is a
 * FrameLayout holding the stand-in map view. Each fragment has one GoogleMap, kept for the
 * fragment's life (across view re-creation). getMapAsync hands it over on the main looper once
 * the fragment's view exists; callbacks asked for before that wait for it.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> pending = new ArrayList<OnMapReadyCallback>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean deliveryPosted;

    public SupportMapFragment() {
    }

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        StandInMapView mapView = new StandInMapView(inflater.getContext(), map);
        root.addView(mapView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        map.attachView(mapView);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postDelivery();
    }

    @Override
    public void onDestroyView() {
        map.attachView(null);
        super.onDestroyView();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (callback == null) throw new NullPointerException("callback must not be null.");
        pending.add(callback);
        if (getView() != null) postDelivery();
    }

    private void postDelivery() {
        if (deliveryPosted || pending.isEmpty()) return;
        deliveryPosted = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                deliveryPosted = false;
                if (getView() == null) return; // the view went away; wait for the next one
                List<OnMapReadyCallback> ready = new ArrayList<OnMapReadyCallback>(pending);
                pending.clear();
                for (OnMapReadyCallback cb : ready) cb.onMapReady(map);
            }
        });
    }
}
