/*
 * Tunes how the app bar reacts to a fling in its scrolling child. The direction of the last
 * pre-scroll is kept in isPositive. The next fling's velocity is forced to that sign, and for a
 * RecyclerView list an upward fling only counts as unconsumed when the list is near its top.
 */
package com.cytalia.adr.presentation.utils;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class FlingBehavior extends AppBarLayout.Behavior {

    private static final int TOP_CHILD_FLING_THRESHOLD = 3;
    /**
     * Written by onNestedPreScroll and read by the next onNestedFling, so a pre-scroll must
     * precede the fling for the sign to be meaningful.
     */
    private boolean isPositive;

    public FlingBehavior() {
        super();
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, final AppBarLayout child,
                          View target, float velocityX, float velocityY, boolean consumed) {

        // Forces the velocity's sign to match the last scroll: dy > 0 gives positive velocity,
        // otherwise negative.
        if (velocityY > 0 && !isPositive || velocityY < 0 && isPositive) {
            velocityY = velocityY * -1;
        }
        if (target instanceof RecyclerView && velocityY < 0) {
            final RecyclerView recyclerView = (RecyclerView) target;
            final int firstPos = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
            // Example: first visible adapter position 5 gives consumed true; position 2 gives
            // false, which lets the base behavior fling the app bar open.
            consumed = firstPos > TOP_CHILD_FLING_THRESHOLD;
        }

        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        isPositive = dy > 0;
    }

}
