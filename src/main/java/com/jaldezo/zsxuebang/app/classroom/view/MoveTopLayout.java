/*
 * Makes a RelativeLayout into a window that follows the finger inside a 500 x 500 px area, then
 * either reports or undoes the drag when the finger lifts. ACTION_DOWN records the bounds and the
 * raw touch point. ACTION_MOVE shifts the bounds by each step's delta through moveWithinBounds and
 * applies them as layout params. ACTION_UP sends the final bounds to the OnTopLayoutListener when
 * the top edge ends below deleteThreshold, and otherwise restores the start bounds. onLayout shows
 * or hides four children of the first child from flags that ACTION_UP clears.
 */
package com.jaldezo.zsxuebang.app.classroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.jaldezo.zsxuebang.support.CommonUtils;

public class MoveTopLayout extends RelativeLayout {
    /**
     * 上次触摸的位置
     */
    private int downX;
    /**
     * Both coordinates are raw screen positions, overwritten on every move so that each delta
     * covers one event only.
     */
    private int downY;

    /**
     * 拖动中的区域
     */
    private int dragBottom;
    /**
     * Bounds being dragged, in parent pixels; they become the layout margins on each move and go
     * to the listener on release.
     */
    private int dragLeft;
    private int dragRight;
    private int dragTop;

    /**
     * 按下时的区域
     */
    private int startBottom;
    /**
     * Bounds at ACTION_DOWN, restored when the release leaves the top edge at or above
     * deleteThreshold.
     */
    private int startLeft;
    private int startRight;
    private int startTop;
    /**
     * 释放时回调的分界线
     */
    private int deleteThreshold;
    /**
     * 区域边界SIZE
     */
    private int maxHeight;
    /**
     * Clamp limits for moveWithinBounds, set to 500 px each by initBounds.
     */
    private int maxWidth;
    /**
     * 最小宽高
     */
    private int minHeightValue;
    private int minWidthValue;
    /**
     * 事件控制
     */
    private OnTopLayoutListener onTopLayoutListener;
    /**
     * 子控件是否可见
     */
    private boolean slot1Visible;
    private boolean slot2Visible;
    private boolean slot3Visible;
    private boolean slot4Visible;

    /**
     * moveWithinBounds runs only while this is 0x20, the value ACTION_DOWN sets.
     */
    private int touchState;
    /**
     * 单位
     */
    private int unitSize;
    /**
     * 编号
     */
    private int identity;


    public MoveTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchState = 0;  //点击状态
        identity = 0;
        unitSize = 30;   //单位尺寸
        minHeightValue = 53;
        minWidthValue = 93;
        slot1Visible = false;
        slot2Visible = false;
        slot3Visible = false;
        slot4Visible = false;
        onTopLayoutListener = null;
        // The threshold is 53 dp converted to pixels and is compared with the window's top edge in
        // the parent.
        deleteThreshold = CommonUtils.dp2px(context, 53);     //分界线
        initBounds();
    }

    /**
     * Uses the same defaults as the two-argument constructor.
     */
    public MoveTopLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchState = 0;
        identity = 0;
        unitSize = 30;
        minHeightValue = 53;
        minWidthValue = 93;
        slot1Visible = false;
        slot2Visible = false;
        slot3Visible = false;
        slot4Visible = false;
        onTopLayoutListener = null;
        deleteThreshold = CommonUtils.dp2px(context, 53);
        initBounds();
    }

    private void initBounds() {

        maxHeight = 500;
        maxWidth = 500;
    }

    /**
     * Shifts the current bounds by the delta and pushes them back inside 0 to maxWidth and 0 to
     * maxHeight, keeping the size. For example, a 100 px wide view at left 420 moved by +30 gets
     * right 550, which is clamped to 500 with left 400. Right and bottom are checked after left
     * and top, so a view larger than the area ends flush with the right or bottom edge.
     */
    private void moveWithinBounds(int moveX, int moveY) {
        int left = getLeft() + moveX;
        int top = getTop() + moveY;
        int right = getRight() + moveX;
        int bottom = getBottom() + moveY;

        if (left < 0) {
            left = 0;
            right = left + getWidth();
        }

        if (right > maxWidth) {
            right = maxWidth;
            left = right - getWidth();
        }

        if (top < 0) {
            top = 0;
            bottom = top + getHeight();
        }

        if (bottom > maxHeight) {
            bottom = maxHeight;
            top = bottom - getHeight();
        }

        this.dragLeft = left;
        this.dragTop = top;
        this.dragRight = right;
        this.dragBottom = bottom;
    }

    public int getIdentity() {
        return identity;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The first child must be a RelativeLayout or the cast throws. Its children 1 to 4 follow
        // the slot flags, while child 0 and any child past 4 keep their visibility.
        RelativeLayout topLayout = (RelativeLayout) getChildAt(0);                           // 0

        int count = topLayout.getChildCount();

        for (int i = 0; i < count; i++) {
            if (i == 1) {
                if (slot1Visible)
                    topLayout.getChildAt(i).setVisibility(View.VISIBLE);
                else
                    topLayout.getChildAt(i).setVisibility(View.INVISIBLE);
            } else if (i == 2) {
                if (slot2Visible)
                    topLayout.getChildAt(i).setVisibility(View.VISIBLE);
                else
                    topLayout.getChildAt(i).setVisibility(View.INVISIBLE);

            } else if (i == 3) {
                if (slot3Visible)
                    topLayout.getChildAt(i).setVisibility(View.VISIBLE);
                else
                    topLayout.getChildAt(i).setVisibility(View.INVISIBLE);

            } else if (i == 4) {
                if (slot4Visible)
                    topLayout.getChildAt(i).setVisibility(View.VISIBLE);
                else
                    topLayout.getChildAt(i).setVisibility(View.INVISIBLE);

            }

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragLeft = getLeft();
                dragRight = getRight();
                dragTop = getTop();
                dragBottom = getBottom();

                startLeft = getLeft();
                startRight = getRight();
                startTop = getTop();
                startBottom = getBottom();

                // Raw coordinates are screen-based, so the delta is unaffected by the view moving
                // under the finger.
                this.downY = (int) event.getRawY();
                this.downX = (int) event.getRawX();

                touchState = 0x20;
                break;
            case MotionEvent.ACTION_MOVE:
                // x偏移量
                int moveX = (int) event.getRawX() - downX;
                // y偏移量
                int moveY = (int) event.getRawY() - downY;
                // 记录
                downX = (int) event.getRawX();
                // 记录
                downY = (int) event.getRawY();
                if (touchState == 0x20) {
                    moveWithinBounds(moveX, moveY);
                }

                // New params with margins reposition the window on every move event, using the
                // last clamped bounds.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dragRight - dragLeft, dragBottom - dragTop);
                params.setMargins(dragLeft, dragTop, 0, 0);
                setLayoutParams(params);


                break;
            case MotionEvent.ACTION_UP:
                // The flags are cleared before the release is judged, so children 1 to 4 become
                // invisible at the next onLayout.
                slot1Visible = false;
                slot2Visible = false;
                slot3Visible = false;
                slot4Visible = false;
                //顶部超过分界线时回调，否则恢复原位
                if (dragTop > deleteThreshold) {
                    // Without a listener, a release below the threshold leaves the window where it
                    // was dropped.
                    if (onTopLayoutListener != null) {
                        onTopLayoutListener.onReleased(identity, dragLeft, dragTop, dragRight, dragBottom);
                    }
                } else {
                    params = new RelativeLayout.LayoutParams(startRight - startLeft, startBottom - startTop);
                    params.setMargins(startLeft, startTop, 0, 0);
                    setLayoutParams(params);
                }
                break;
        }
        // Move and up events arrive only if this returns true for ACTION_DOWN, which View's
        // handler does when the view is clickable.
        return super.onTouchEvent(event);
    }

    public void setFixedSize(boolean fixedSize) {
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public void setMinHeight(int minHeight) {
        this.minHeightValue = minHeight;
        // Floors the value at two units: with unitSize 30, setMinHeight(40) stores 60.
        if (minHeight < unitSize * 2)
            this.minHeightValue = unitSize * 2;
    }

    public void setMinWidth(int minWidth) {
        this.minWidthValue = minWidth;
        // Floors the value at three units, which is 90 with unitSize 30.
        if (minWidth < unitSize * 3)
            this.minWidthValue = unitSize * 3;
    }

    public void setOnDeleteTopMoveLayout(OnTopLayoutListener onTopLayoutListener) {
        this.onTopLayoutListener = onTopLayoutListener;
    }

    public interface OnTopLayoutListener {
        /**
         * Receives the identity and the final drag bounds in parent pixels.
         */
        void onReleased(int identity, int left, int top, int right, int bottom);
    }
}
