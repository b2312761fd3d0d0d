package com.cytalia.adr.presentation.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

/**
 * Slides a view of a LinearLayout open or shut by animating its bottom margin. A view that is
 * visible when the animation is made gets shut: its margin goes from its current value to minus
 * its height and it ends GONE. Any other view is made visible and its margin goes to 0, so a row
 * hidden with a negative margin opens.
 */
public class ExpandAnimation extends Animation {

    private View animatedView;
    private LinearLayout.LayoutParams viewLayoutParams;
    private int marginStart;
    private int marginEnd;
    private boolean collapse;
    private boolean ended = false;

    public ExpandAnimation(View view, int duration) {
        setDuration(duration);
        animatedView = view;
        viewLayoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();

        collapse = view.getVisibility() == View.VISIBLE;
        marginStart = viewLayoutParams.bottomMargin;
        marginEnd = collapse ? -view.getHeight() : 0;

        view.setVisibility(View.VISIBLE);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);

        if (interpolatedTime < 1.0f) {
            viewLayoutParams.bottomMargin = marginStart + (int) ((marginEnd - marginStart) * interpolatedTime);
            animatedView.requestLayout();
        } else if (!ended) {
            viewLayoutParams.bottomMargin = marginEnd;
            animatedView.requestLayout();
            if (collapse) {
                animatedView.setVisibility(View.GONE);
            }
            ended = true;
        }
    }
}
