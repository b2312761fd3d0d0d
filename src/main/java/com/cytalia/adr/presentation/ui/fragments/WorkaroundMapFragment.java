/*
 * Map fragment that lays a transparent, full-size FrameLayout over the map view and tells a
 * listener about touch down and touch up before letting each event go on. onCreateView adds the
 * layer, and setListener supplies the callback, which must be set before the first touch.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

public class WorkaroundMapFragment extends SupportMapFragment {

    private OnTouchListener mListener;

    public static WorkaroundMapFragment newInstance() {

        Bundle args = new Bundle();

        WorkaroundMapFragment fragment = new WorkaroundMapFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View layout =  super.onCreateView(inflater, container, savedInstanceState);

        // Added last, so it sits above the map's own children and sees touches first.
        TouchableWrapper Touchable = new TouchableWrapper(getActivity());
        Touchable.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        ((ViewGroup)layout).addView(Touchable,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        return layout;
    }

    public void setListener(OnTouchListener listener)
    {
        mListener = listener;
    }

    public interface OnTouchListener
    {
        void onTouch();
    }

    public class TouchableWrapper extends FrameLayout {

        public TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // Only ACTION_DOWN and ACTION_UP notify; moves and cancels pass through without a
            // callback.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // mListener is used without a null check, so a touch before setListener throws
                    // a NullPointerException.
                    mListener.onTouch();
                    break;
                case MotionEvent.ACTION_UP:
                    mListener.onTouch();
                    break;
            }
            // The result comes from FrameLayout's own dispatch, so the layer adds no handling of
            // its own.
            return super.dispatchTouchEvent(event);
        }
    }

}
