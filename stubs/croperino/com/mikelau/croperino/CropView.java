/*
 * Part of the stand-in for the croperino image-crop library, written for this app; not the
 * library's code. The view of the stand-in CropImage: the image fitted and centred, the area
 * outside the crop frame dimmed, the frame with corner handles when it can be resized. The frame
 * is kept in image pixels, inside the image and at the asked aspect.
 */
package com.mikelau.croperino;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

final class CropView extends View {
    private final Bitmap bitmap;
    private final int aspectX;
    private final int aspectY;
    private final boolean scalable;
    private final int frameColor;
    private final int bgColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect crop = new Rect();
    private final RectF imageOnScreen = new RectF();
    private float scale = 1f;
    private int dragCorner = -1; // 0 tl, 1 tr, 2 br, 3 bl; 4 = move
    private float lastX;
    private float lastY;
    private float moveRemX;
    private float moveRemY;

    CropView(Context context, Bitmap bitmap, int aspectX, int aspectY, boolean scalable, int frameColor, int bgColor) {
        super(context);
        this.bitmap = bitmap;
        this.aspectX = aspectX > 0 && aspectY > 0 ? aspectX : 0;
        this.aspectY = aspectX > 0 && aspectY > 0 ? aspectY : 0;
        this.scalable = scalable;
        this.frameColor = frameColor;
        this.bgColor = bgColor;
        setContentDescription("crop");
        int[] size = fitAspect(bitmap.getWidth(), bitmap.getHeight());
        int left = (bitmap.getWidth() - size[0]) / 2;
        int top = (bitmap.getHeight() - size[1]) / 2;
        crop.set(left, top, left + size[0], top + size[1]);
    }

    /** The largest width and height of the asked aspect within maxW x maxH (at least 1 x 1). */
    private int[] fitAspect(int maxW, int maxH) {
        if (aspectX == 0) return new int[] {Math.max(1, maxW), Math.max(1, maxH)};
        double t = Math.min((double) maxW / aspectX, (double) maxH / aspectY);
        int w = (int) Math.floor(aspectX * t);
        int h = (int) Math.floor(aspectY * t);
        return new int[] {Math.max(1, Math.min(maxW, w)), Math.max(1, Math.min(maxH, h))};
    }

    Rect getCropRect() {
        return new Rect(crop);
    }

    void setCropRect(Rect rect) {
        int[] size = fitAspect(Math.min(rect.width(), bitmap.getWidth()), Math.min(rect.height(), bitmap.getHeight()));
        int left = Math.max(0, Math.min(bitmap.getWidth() - size[0], rect.left));
        int top = Math.max(0, Math.min(bitmap.getHeight() - size[1], rect.top));
        crop.set(left, top, left + size[0], top + size[1]);
        invalidate();
    }

    private void layoutImage() {
        float w = getWidth();
        float h = getHeight();
        if (w <= 0 || h <= 0) return;
        scale = Math.min(w / bitmap.getWidth(), h / bitmap.getHeight());
        float iw = bitmap.getWidth() * scale;
        float ih = bitmap.getHeight() * scale;
        imageOnScreen.set((w - iw) / 2f, (h - ih) / 2f, (w + iw) / 2f, (h + ih) / 2f);
    }

    private RectF cropOnScreen() {
        return new RectF(imageOnScreen.left + crop.left * scale, imageOnScreen.top + crop.top * scale,
                imageOnScreen.left + crop.right * scale, imageOnScreen.top + crop.bottom * scale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        layoutImage();
        canvas.drawColor(bgColor);
        canvas.drawBitmap(bitmap, null, imageOnScreen, paint);
        RectF c = cropOnScreen();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(imageOnScreen.left, imageOnScreen.top, imageOnScreen.right, c.top, paint);
        canvas.drawRect(imageOnScreen.left, c.bottom, imageOnScreen.right, imageOnScreen.bottom, paint);
        canvas.drawRect(imageOnScreen.left, c.top, c.left, c.bottom, paint);
        canvas.drawRect(c.right, c.top, imageOnScreen.right, c.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(frameColor);
        canvas.drawRect(c, paint);
        if (scalable) {
            paint.setStyle(Paint.Style.FILL);
            float r = 6 * getResources().getDisplayMetrics().density;
            canvas.drawCircle(c.left, c.top, r, paint);
            canvas.drawCircle(c.right, c.top, r, paint);
            canvas.drawCircle(c.right, c.bottom, r, paint);
            canvas.drawCircle(c.left, c.bottom, r, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        layoutImage();
        float x = e.getX();
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                RectF c = cropOnScreen();
                float slop = 24 * getResources().getDisplayMetrics().density;
                dragCorner = -1;
                if (scalable) {
                    float[][] corners = {{c.left, c.top}, {c.right, c.top}, {c.right, c.bottom}, {c.left, c.bottom}};
                    for (int i = 0; i < 4; i++) {
                        if (Math.hypot(x - corners[i][0], y - corners[i][1]) <= slop) {
                            dragCorner = i;
                            break;
                        }
                    }
                }
                if (dragCorner == -1 && c.contains(x, y)) dragCorner = 4;
                lastX = x;
                lastY = y;
                moveRemX = 0;
                moveRemY = 0;
                return dragCorner != -1;
            }
            case MotionEvent.ACTION_MOVE:
                if (dragCorner == 4) {
                    moveRemX += (x - lastX) / scale;
                    moveRemY += (y - lastY) / scale;
                    int dx = (int) moveRemX;
                    int dy = (int) moveRemY;
                    moveRemX -= dx;
                    moveRemY -= dy;
                    setCropRect(new Rect(crop.left + dx, crop.top + dy, crop.right + dx, crop.bottom + dy));
                } else if (dragCorner >= 0) {
                    resizeTo((x - imageOnScreen.left) / scale, (y - imageOnScreen.top) / scale);
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragCorner = -1;
                return true;
            default:
                return true;
        }
    }

    /** Moves the dragged corner toward (ix, iy) in image pixels; the opposite corner stays. */
    private void resizeTo(float ix, float iy) {
        int fixedX = dragCorner == 0 || dragCorner == 3 ? crop.right : crop.left;
        int fixedY = dragCorner == 0 || dragCorner == 1 ? crop.bottom : crop.top;
        boolean towardLeft = dragCorner == 0 || dragCorner == 3;
        boolean towardTop = dragCorner == 0 || dragCorner == 1;
        int maxW = towardLeft ? fixedX : bitmap.getWidth() - fixedX;
        int maxH = towardTop ? fixedY : bitmap.getHeight() - fixedY;
        int wantW = (int) Math.max(16, Math.min(maxW, Math.abs(ix - fixedX)));
        int wantH = (int) Math.max(16, Math.min(maxH, Math.abs(iy - fixedY)));
        int[] size = fitAspect(Math.min(wantW, maxW), Math.min(wantH, maxH));
        if (aspectX != 0) {
            // Keep the aspect: let the larger wanted side lead, within what fits.
            double t = Math.max((double) wantW / aspectX, (double) wantH / aspectY);
            t = Math.min(t, Math.min((double) maxW / aspectX, (double) maxH / aspectY));
            size = new int[] {Math.max(1, (int) Math.floor(aspectX * t)), Math.max(1, (int) Math.floor(aspectY * t))};
        }
        int left = towardLeft ? fixedX - size[0] : fixedX;
        int top = towardTop ? fixedY - size[1] : fixedY;
        crop.set(left, top, left + size[0], top + size[1]);
        invalidate();
    }
}
