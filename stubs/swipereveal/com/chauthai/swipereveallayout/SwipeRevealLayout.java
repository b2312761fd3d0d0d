/*
 * Stand-in for chauthai's SwipeRevealLayout (com.chauthai.swipereveallayout), written for this
 * app from its callers. It is not the library's code.
 *
 * A ViewGroup of two children, laid out as the library's layouts are written: the FIRST child is
 * the secondary view (the one behind, e.g. a delete button), the LAST child is the main view.
 * A horizontal swipe of the main view toward the opposite side of the drag edge reveals the
 * secondary view (it opens past half of the secondary's width, else it closes again); open() and
 * close() do the same from code. setLockDrag(true) stops swipes (open/close still work).
 *
 * Drag edge: DRAG_EDGE_RIGHT (default here: the secondary view sits at the right, the main view
 * slides left) or DRAG_EDGE_LEFT. Mode: MODE_NORMAL (the secondary view stays underneath) or
 * MODE_SAME_LEVEL (it slides in with the main view). From XML these come from the attributes
 * named "dragEdge" ("left"/"right" or 1/2) and "mode" ("normal"/"same_level" or 0/1) when the
 * app's res declares them; no declare-styleable is needed otherwise.
 */
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeRevealLayout extends ViewGroup {
    public static final int DRAG_EDGE_LEFT = 1;
    public static final int DRAG_EDGE_RIGHT = 2;
    public static final int MODE_NORMAL = 0;
    public static final int MODE_SAME_LEVEL = 1;

    /** Told when the layout ends up opened or closed (used by ViewBinderHelper). */
    interface StateListener {
        void onStateChanged(SwipeRevealLayout layout, boolean opened);
    }

    private int dragEdge = DRAG_EDGE_RIGHT;
    private int mode = MODE_NORMAL;
    private boolean opened;
    private boolean lockDrag;
    private boolean dragging;
    private float dragOffset; // main view's horizontal offset while dragging
    private float downX;
    private float downY;
    private float lastX;
    private final int touchSlop;
    private StateListener stateListener;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                String value = attrs.getAttributeValue(i);
                if (value == null) continue;
                if ("dragEdge".equals(name)) {
                    if ("left".equalsIgnoreCase(value) || "1".equals(value) || "0x00000001".equals(value)) {
                        dragEdge = DRAG_EDGE_LEFT;
                    } else if ("right".equalsIgnoreCase(value) || "2".equals(value) || "0x00000002".equals(value)) {
                        dragEdge = DRAG_EDGE_RIGHT;
                    }
                } else if ("mode".equals(name)) {
                    if ("same_level".equalsIgnoreCase(value) || "1".equals(value) || "0x00000001".equals(value)) {
                        mode = MODE_SAME_LEVEL;
                    } else if ("normal".equalsIgnoreCase(value) || "0".equals(value) || "0x00000000".equals(value)) {
                        mode = MODE_NORMAL;
                    }
                }
            }
        }
    }

    // ---- public API ----

    public void open(boolean animation) {
        setOpened(true);
    }

    public void close(boolean animation) {
        setOpened(false);
    }

    public void open() {
        open(false);
    }

    public void close() {
        close(false);
    }

    public boolean isOpened() {
        return opened;
    }

    public boolean isClosed() {
        return !opened;
    }

    public void setLockDrag(boolean lock) {
        lockDrag = lock;
        if (lock) dragging = false;
    }

    public boolean isDragLocked() {
        return lockDrag;
    }

    public void setDragEdge(int dragEdge) {
        this.dragEdge = dragEdge;
        requestLayout();
    }

    public int getDragEdge() {
        return dragEdge;
    }

    public void setMode(int mode) {
        this.mode = mode;
        requestLayout();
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

    /** Offset of the main view when fully open: negative for the right edge, positive for left. */
    private int openOffset() {
        return dragEdge == DRAG_EDGE_RIGHT ? -revealWidth() : revealWidth();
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
            int w = secondary.getMeasuredWidth();
            int left;
            if (mode == MODE_SAME_LEVEL) {
                left = dragEdge == DRAG_EDGE_RIGHT ? offset + main.getMeasuredWidth() : offset - w;
            } else {
                left = dragEdge == DRAG_EDGE_RIGHT ? width - w : 0;
            }
            secondary.layout(left, 0, left + w, height);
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
                dragOffset = open < 0 ? Math.max(open, Math.min(0, dragOffset)) : Math.min(open, Math.max(0, dragOffset));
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
