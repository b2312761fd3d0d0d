/*
 * Stand-in for lzyzsd's ArcProgress (com.github.lzyzsd.circleprogress), written for this app from
 * its callers. It is not the library's code.
 *
 * A view that keeps a progress value out of a maximum and draws it as an open arc (a track with
 * the finished part over it) with the number and a suffix in the middle and an optional text
 * under it. Progress is kept within 0..max; setting it redraws the view.
 *
 * From XML it reads, by name, when the app's res declares them (no declare-styleable is needed
 * otherwise): arc_progress, arc_max (integers), arc_finished_color, arc_unfinished_color,
 * arc_text_color (colors or color references), arc_suffix_text, arc_bottom_text (strings or
 * string references), arc_stroke_width (a dimension).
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

    private int progress;
    private int max = 100;
    private int finishedColor = Color.WHITE;
    private int unfinishedColor = Color.rgb(72, 106, 176);
    private int textColor = Color.WHITE;
    private String suffixText = "%";
    private String bottomText;
    private float strokeWidth;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = dp(4);
        if (attrs != null) readAttributes(attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(max, progress));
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
        arcPaint.setColor(unfinishedColor);
        canvas.drawArc(oval, start, ARC_ANGLE, false, arcPaint);
        float finished = max > 0 ? ARC_ANGLE * progress / max : 0f;
        if (finished > 0) {
            arcPaint.setColor(finishedColor);
            canvas.drawArc(oval, start, finished, false, arcPaint);
        }

        textPaint.setColor(textColor);
        textPaint.setTextSize(d / 3.5f);
        String text = String.valueOf(progress) + (suffixText != null ? suffixText : "");
        float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, cx, baseline, textPaint);
        if (bottomText != null && bottomText.length() > 0) {
            textPaint.setTextSize(d / 9f);
            canvas.drawText(bottomText, cx, cy + d / 2f - textPaint.descent(), textPaint);
        }
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private void readAttributes(AttributeSet attrs) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if (name == null || !name.startsWith("arc_")) continue;
            try {
                if ("arc_progress".equals(name)) {
                    progress = (int) number(attrs, i);
                } else if ("arc_max".equals(name)) {
                    int m = (int) number(attrs, i);
                    if (m > 0) max = m;
                } else if ("arc_finished_color".equals(name)) {
                    finishedColor = color(attrs, i, finishedColor);
                } else if ("arc_unfinished_color".equals(name)) {
                    unfinishedColor = color(attrs, i, unfinishedColor);
                } else if ("arc_text_color".equals(name)) {
                    textColor = color(attrs, i, textColor);
                } else if ("arc_suffix_text".equals(name)) {
                    suffixText = string(attrs, i);
                } else if ("arc_bottom_text".equals(name)) {
                    bottomText = string(attrs, i);
                } else if ("arc_stroke_width".equals(name)) {
                    strokeWidth = dimension(attrs, i, strokeWidth);
                }
            } catch (RuntimeException ignored) {
                // An attribute the stand-in can't read keeps its default.
            }
        }
        progress = Math.max(0, Math.min(max, progress));
    }

    private int resourceId(AttributeSet attrs, int i) {
        String v = attrs.getAttributeValue(i);
        return v != null && v.startsWith("@") ? attrs.getAttributeResourceValue(i, 0) : 0;
    }

    private double number(AttributeSet attrs, int i) {
        int res = resourceId(attrs, i);
        if (res != 0) return getResources().getInteger(res);
        String v = attrs.getAttributeValue(i).trim();
        if (v.startsWith("0x")) return Long.parseLong(v.substring(2), 16);
        return Double.parseDouble(v);
    }

    private int color(AttributeSet attrs, int i, int fallback) {
        int res = resourceId(attrs, i);
        if (res != 0) return getResources().getColor(res, getContext().getTheme());
        String v = attrs.getAttributeValue(i);
        return v != null && v.startsWith("#") ? Color.parseColor(v) : fallback;
    }

    private String string(AttributeSet attrs, int i) {
        int res = resourceId(attrs, i);
        if (res != 0) return getResources().getString(res);
        return attrs.getAttributeValue(i);
    }

    private float dimension(AttributeSet attrs, int i, float fallback) {
        int res = resourceId(attrs, i);
        if (res != 0) return getResources().getDimension(res);
        String v = attrs.getAttributeValue(i).trim();
        String[][] units = {{"dip", "1"}, {"dp", "1"}, {"sp", "2"}, {"px", "0"}};
        for (String[] u : units) {
            if (v.endsWith(u[0])) {
                float n = Float.parseFloat(v.substring(0, v.length() - u[0].length()));
                int unit = u[1].equals("1") ? TypedValue.COMPLEX_UNIT_DIP
                        : u[1].equals("2") ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX;
                return TypedValue.applyDimension(unit, n, getResources().getDisplayMetrics());
            }
        }
        return fallback;
    }
}
