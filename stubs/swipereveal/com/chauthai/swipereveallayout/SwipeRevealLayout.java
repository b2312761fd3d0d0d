/*
 * Stand-in for chauthai's SwipeRevealLayout (com.chauthai.swipereveallayout), written for this
 * app from its callers. It is not the library's code.
 *
 * A ViewGroup of two children, laid out as the library's layouts are written: the FIRST child is
 * the secondary view (the one behind, e.g. a delete button), the LAST child is the main view.
 * The secondary view sits underneath at the right; a swipe of the main view to the left reveals
 * it (it opens past half of the secondary's width, else it closes again), and open(animation)
 * does the same from code. setLockDrag(true) stops swipes (open still works).
 */
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeRevealLayout extends ViewGroup {
    /** Told when the layout ends up opened or closed (used by ViewBinderHelper). */
    interface StateListener {
        void onStateChanged(SwipeRevealLayout layout, boolean opened);
    }

    private boolean opened;
    private boolean lockDrag;
    private boolean dragging;
    private float dragOffset; // main view's horizontal offset while dragging
    private float downX;
    private float downY;
    private float lastX;
    private final int touchSlop;
    private StateListener stateListener;

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---- public API ----

    public void open(boolean animation) {
        setOpened(true);
    }

    public void setLockDrag(boolean lock) {
        lockDrag = lock;
        if (lock) dragging = false;
    }

    // ---- state ----

    void setStateListener(StateListener listener) {
        stateListener = listener;
    }

    /** Sets the state without telling the helper (used when the helper restores it). */
    void restoreState(boolean open) {
        opened = open;
        dragging = false;
        positionChildren();
    }

    private void setOpened(boolean open) {
        boolean changed = open != opened;
        opened = open;
        dragging = false;
        positionChildren();
        if (changed && stateListener != null) stateListener.onStateChanged(this, open);
    }

    private View mainView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private View secondaryView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private int revealWidth() {
        View secondary = secondaryView();
        return secondary != null ? secondary.getMeasuredWidth() : 0;
    }

    /** Offset of the main view when fully open. */
    private int openOffset() {
        return -revealWidth();
    }

    private int currentOffset() {
        if (dragging) return Math.round(dragOffset);
        return opened ? openOffset() : 0;
    }

    // ---- measure and layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View main = mainView();
        View secondary = secondaryView();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int height = 0;
        if (main != null) {
            measureChild(main, widthMeasureSpec, heightMeasureSpec);
            height = main.getMeasuredHeight();
            if (widthMode != MeasureSpec.EXACTLY) {
                width = widthMode == MeasureSpec.AT_MOST ? Math.min(width, main.getMeasuredWidth()) : main.getMeasuredWidth();
            }
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        if (main != null && main.getMeasuredHeight() != height) {
            main.measure(MeasureSpec.makeMeasureSpec(main.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        if (secondary != null) {
            LayoutParams lp = secondary.getLayoutParams();
            int childWidthSpec = lp.width >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : lp.width == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            secondary.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        positionChildren();
    }

    private void positionChildren() {
        View main = mainView();
        if (main == null) return;
        int width = getWidth();
        int height = getHeight();
        int offset = currentOffset();
        main.layout(offset, 0, offset + main.getMeasuredWidth(), height);
        View secondary = secondaryView();
        if (secondary != null) {
            secondary.layout(width - secondary.getMeasuredWidth(), 0, width, height);
        }
        invalidate();
    }

    // ---- swiping ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (lockDrag || secondaryView() == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    startDrag();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lockDrag || secondaryView() == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    if (Math.abs(ev.getX() - downX) <= touchSlop) return true;
                    startDrag();
                }
                int open = openOffset();
                dragOffset += ev.getX() - lastX;
                dragOffset = Math.max(open, Math.min(0, dragOffset));
                lastX = ev.getX();
                positionChildren();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    boolean open1 = Math.abs(dragOffset) > revealWidth() / 2f;
                    dragging = false;
                    setOpened(open1);
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return true;
        }
    }

    /** The drag counts from where the finger went down, so the main view follows it exactly. */
    private void startDrag() {
        dragOffset = opened ? openOffset() : 0;
        lastX = downX;
        dragging = true;
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
    }
}
