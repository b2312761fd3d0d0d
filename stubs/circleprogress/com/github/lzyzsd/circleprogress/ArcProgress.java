/*
 * Stand-in for lzyzsd's ArcProgress (com.github.lzyzsd.circleprogress), written for this app from
 * its callers. It is not the library's code.
 *
 * A view that keeps a progress value out of 100 and draws it as an open arc (a track with the
 * finished part over it) with the number and "%" in the middle. Progress is kept within 0..100;
 * setting it redraws the view. The app's layout sets none of the library's arc_* attributes, so
 * the stand-in reads none.
 */
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ArcProgress extends View {
    private static final float ARC_ANGLE = 288f;
    private static final int MAX = 100;
    private static final int FINISHED_COLOR = Color.WHITE;
    private static final int UNFINISHED_COLOR = Color.rgb(72, 106, 176);
    private static final int TEXT_COLOR = Color.WHITE;

    private int progress;
    private final float strokeWidth;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = dp(4);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(dp(100));
        int w = resolveSize(size, widthMeasureSpec);
        int h = resolveSize(size, heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float d = Math.min(w, h) - strokeWidth;
        if (d <= 0) return;
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        oval.set(cx - d / 2f, cy - d / 2f, cx + d / 2f, cy + d / 2f);
        float start = 270f - ARC_ANGLE / 2f;

        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setColor(UNFINISHED_COLOR);
        canvas.drawArc(oval, start, ARC_ANGLE, false, arcPaint);
        float finished = ARC_ANGLE * progress / MAX;
        if (finished > 0) {
            arcPaint.setColor(FINISHED_COLOR);
            canvas.drawArc(oval, start, finished, false, arcPaint);
        }

        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextSize(d / 3.5f);
        String text = progress + "%";
        float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, cx, baseline, textPaint);
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }
}
