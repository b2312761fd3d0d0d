package com.cytalia.adr.presentation.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.cytalia.adr.R;
import com.cytalia.adr.domain.models.Poi;

public class POIUtilitis {

    /**
     * Colours the POI's name: orange for a POI with a promotion, like the promotion badge of its
     * map marker, the usual dark blue otherwise.
     */
    public static void setColorPOI(Context context, TextView textView, Poi poi) {
        int color = poi.attributes.hasPromo ? R.color.orange_A800 : R.color.colorPrimaryBlueDark;
        textView.setTextColor(ContextCompat.getColor(context, color));
    }
}
