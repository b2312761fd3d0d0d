/*
 * Makes a view pager as tall as its first child. Each measure pass measures the pager normally,
 * then measures the child at index 0 with the pager's width spec and the incoming height spec,
 * then measures the pager again using that child's height as an exact height. Selecting a page
 * requests a new layout, so the pass runs again.
 */
package com.cytalia.adr.presentation.ui.customViews;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class WrapContentViewPager extends ViewPager {

    public WrapContentViewPager(Context context) {
        super(context);
        initPageChangeListener();
    }

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPageChangeListener();
    }

    private void initPageChangeListener(){
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                requestLayout(); // redraw layout when new page is selected
            }
        });
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = widthMeasureSpec;
        View view = getChildAt(0);
        // Before any page is added there is no child, so the size from the first pass stands.
        if (view == null) {
            return;
        }
        view.measure(width, heightMeasureSpec);
        // use the first child's height as the exact pager height
        int h = view.getMeasuredHeight();
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
