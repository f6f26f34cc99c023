/*
 * Lays out its children itself: child 0 fills the width, and the rest are measured at their own
 * width and placed just outside the visible area on one side. The menu is revealed by scrolling
 * the whole view with scrollTo. A gesture goes through onInterceptTouchEvent, which claims it once
 * it moves sideways past the touch slop, then onTouchEvent, which follows the finger within the
 * menu width and on release snaps fully open or shut. downX and startScroll, set on ACTION_DOWN,
 * are shared by the two.
 */
package com.jaldezo.zsxuebang.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A row whose first child fills it and whose other children form a menu beside it, shown by a
 * horizontal swipe: to the left for a menu on the right (left swipe), else to the right.
 */
public class SwipeMenuLayout extends ViewGroup {

    private boolean swipeEnable = true;
    private boolean leftSwipe = true;
    private boolean ios = true;
    private float downX;
    private int startScroll;
    private boolean dragging;
    private final int touchSlop;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        if (!swipeEnable) {
            // Turning swipe off also snaps an open menu shut.
            scrollTo(0, 0);
        }
    }

    public void setLeftSwipe(boolean leftSwipe) {
        this.leftSwipe = leftSwipe;
        // The menu moves to the other side, so the layout must be redone.
        requestLayout();
    }

    /**
     * iOS style keeps other rows from opening while one is open; kept for the callers.
     */
    public void setIos(boolean ios) {
        this.ios = ios;
    }

    private int menuWidth() {
        int width = 0;
        // Every child from index 1 on is menu: buttons 80 and 60 px wide give a 140 px menu.
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The content gets exactly the row width; menu children are measured unconstrained, so
            // each takes the width it wants.
            int childWidth = i == 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // The row is as tall as its tallest child, bounded by the parent's height spec.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        View content = getChildAt(0);
        content.layout(0, 0, r - l, height);
        // For a left swipe the menu starts at the right edge and runs right (row 1080 wide, menu
        // 140: 1080 to 1220); otherwise it ends at 0 and runs into negative x.
        int x = leftSwipe ? r - l : 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            if (leftSwipe) {
                child.layout(x, 0, x + w, height);
                x += w;
            } else {
                child.layout(x - w, 0, x, height);
                x -= w;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!swipeEnable) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            // Recording an already-open offset lets a new drag continue from it rather than from
            // closed.
            startScroll = getScrollX();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop) {
            dragging = true;
        }
        // Once a drag starts, the row takes the rest of the gesture from its child; moves within
        // the slop stay with the children as taps.
        return dragging;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnable) {
            return super.onTouchEvent(event);
        }
        int menu = menuWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                startScroll = getScrollX();
                return true;
            case MotionEvent.ACTION_MOVE:
                int scroll = startScroll + (int) (downX - event.getX());
                // Clamped to 0 to menu for a left swipe and -menu to 0 otherwise: with menu 140
                // and a start of 0, a 200 px move left gives 200, kept at 140.
                scrollTo(leftSwipe ? Math.max(0, Math.min(menu, scroll)) : Math.min(0, Math.max(-menu, scroll)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A menu opened past half snaps fully open: with menu 140, a scrollX of 71 goes to
                // 140 and 70 goes to 0.
                boolean open = Math.abs(getScrollX()) > menu / 2;
                scrollTo(open ? (leftSwipe ? menu : -menu) : 0, 0);
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
