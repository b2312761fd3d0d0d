package com.cytalia.adr.presentation.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the recommendation slider and of the shop details pages.
 */
public class MultiViewPager extends ViewPager {

    public MultiViewPager(Context context) {
        super(context);
    }

    public MultiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
