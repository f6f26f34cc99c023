/*
 * A resizable, movable window inside a RelativeLayout parent. Its position is carried by the left
 * and top margins of its layout parameters. Touch handling runs only after setIsTeacher(true): a
 * press records the touched zone (corner, edge or middle), each move resizes or shifts the stored
 * left, top, right and bottom fields and writes them back as new layout parameters, and the
 * release reports the result through the close or move listener. In video mode an edge press drags
 * the whole window and only corners resize; otherwise an edge press also reveals the matching
 * resize icon through onLayout. A delayed LongPressChecker counts taps, so that two releases
 * within 500 ms reach the double-click listener through ClickHandler.
 */
package com.jaldezo.zsxuebang.app.classroom.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.jaldezo.zsxuebang.app.classroom.ClassRoomEntry;
import com.jaldezo.zsxuebang.support.CommonUtils;

/**
 * 可设置显示大小的直播窗口
 **/

public class DraggableLayout extends RelativeLayout {

    /**
     * Zone code of the last press: 17 to 20 are corners, 21 to 24 edges, 25 the middle; 0 before
     * any press.
     */
    private int touchZone = 0;
    /**
     * Raw screen coordinates of the previous touch event, so that each move yields only the step
     * since the last event.
     */
    private int lastRawX;
    private int lastRawY;
    // 控件在父布局中的左右上下边界
    private int left;
    private int right;
    private int top;
    private int bottom;
    /**
     * True for a video window: edge presses then move the window, and a release near the top can
     * trigger onClose.
     */
    private boolean videoSetting = true;
    /**
     * Compared against the right and bottom coordinates in the parent, not against width and
     * height; initSize sets 500 for both until setMaxSize is called.
     */
    private int maxWidth ;
    private int maxHeight ;// 最大高度和宽度
    /**
     * The 50 here is replaced in the constructor through setMinHeight, which raises any value
     * below 100.
     */
    private int minHeight = 50;
    private int minWidth = 50;// 最小高度和宽度
    private View deleteView;// 删除图片
    private boolean isTeacher = false;// 是否是老师
    LongPressChecker longPressChecker = new LongPressChecker();// 统计点击次数
    /**
     * Width in pixels of the band along each side that counts as an edge or corner; both minimum
     * sizes are floored from it.
     */
    private int edgeSize = 50;
    /**
     * Built with the default Handler constructor, so it is bound to the looper of the thread that
     * creates this view.
     */
    ClickHandler clickHandler = new ClickHandler();
    private OnDeleteMoveListener moveListener = null;
    /**
     * Pixel height converted from ClassRoomEntry.topItemHeight; resizeTop keeps top at or below
     * it, and the release logic compares top against it.
     */
    private int topMargin;
    private OnDoubleClickListener doubleClickListener = null;
    /**
     * Passed back unchanged to the double-click and move listeners to identify this window.
     */
    private String roomId;
    // 是否显示上下左右的缩放图标
    private boolean showLeft = false;
    private boolean showTop = false;
    private boolean showRight = false;
    private boolean showBottom = false;

    private Context context;
    private OnCloseListener closeListener;

    /**
     * videoSetting and roomId are stored before initSize, which needs the context to convert dp
     * values.
     */
    public DraggableLayout(Context context, boolean videoSetting, String roomId) {
        super(context);
        this.context = context;
        this.videoSetting = videoSetting;
        this.roomId = roomId;
        initSize();// 初始化最大宽高等
    }

    /**
     * Each minimum ends as the larger of the converted 50 dp and the floor in its setter (100 px
     * for height, 150 px for width).
     */
    private void initSize() {
        setMinHeight(CommonUtils.dp2px(this.context, 50.0F));
        setMinWidth(CommonUtils.dp2px(this.context, 50.0F));
        topMargin = CommonUtils.dp2px(this.context, ClassRoomEntry.topItemHeight);
        maxHeight = 500;
        maxWidth = 500;
    }

    /**
     * Receives the tap count in arg1 from LongPressChecker; only a count of exactly two fires
     * onDoubleClick, so single and triple taps are dropped.
     */
    public class ClickHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            int taps = msg.arg1;
            if (null != doubleClickListener) {
                if (taps == 2) {
                    doubleClickListener.onDoubleClick(roomId, videoSetting);
                }
            }
        }
    }

    public interface OnDoubleClickListener {
        void onDoubleClick(String roomId, boolean isVideo);
    }

    /**
     * Only affects later drags; the current bounds are not re-clamped.
     */
    public void setMaxSize(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    /**
     * Width is right minus left and height is bottom minus top, with left and top as margins; for
     * example, (10, 80, 310, 280) gives a 300 by 200 window at margin (10, 80).
     */
    public void setBounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        LayoutParams params = new LayoutParams(this.right - this.left,
                this.bottom - this.top);
        params.setMargins(this.left, this.top, 0, 0);
        this.setLayoutParams(params);
    }

    public void setOnCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }

    /**
     * Stores the given top but uses topMargin as the top margin, so the window sits at the top-bar
     * line while its height is still bottom minus top.
     */
    public void setBoundsKeepTop(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        LayoutParams params = new LayoutParams(this.right - this.left,
                this.bottom - this.top);
        params.setMargins(this.left, topMargin, 0, 0);
        this.setLayoutParams(params);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The first child must be a RelativeLayout whose children 1 to 4 are the left, top, right
        // and bottom resize icons; child 0 is left alone. A true show flag shows its icon.
        RelativeLayout content = (RelativeLayout) this.getChildAt(0);
        // Nothing to update while the layout has no children yet.
        if (content == null)
            return;
        // Children past index 4 keep their own visibility.
        int count = content.getChildCount() ;
        for (int i = 0; i < count; i++) {
            if (i == 1) {
                if (showLeft) {
                    content.getChildAt(i).setVisibility(View.VISIBLE);
                } else {
                    content.getChildAt(i).setVisibility(View.INVISIBLE);
                }
            } else if (i == 2) {
                if (showTop) {
                    content.getChildAt(i).setVisibility(View.VISIBLE);
                } else {
                    content.getChildAt(i).setVisibility(View.INVISIBLE);
                }
            } else if (i == 3) {
                if (showRight) {
                    content.getChildAt(i).setVisibility(View.VISIBLE);
                } else {
                    content.getChildAt(i).setVisibility(View.INVISIBLE);
                }
            } else if (i == 4) {
                if (showBottom) {
                    content.getChildAt(i).setVisibility(View.VISIBLE);
                } else {
                    content.getChildAt(i).setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For non-teachers the drag logic is skipped entirely and the event goes straight to the
        // RelativeLayout handling.
        if (isTeacher) {
            final int action = event.getAction();
            // Every teacher touch event raises this window above its siblings.
            this.bringToFront();
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    // Snapshots the laid-out bounds, so the moves that follow start from the real
                    // position rather than from older field values.
                    left = getLeft();
                    right = getRight();
                    top = getTop();
                    bottom = getBottom();
                    lastRawY = (int) event.getRawY();
                    lastRawX = (int) event.getRawX();
                    touchZone = getTouchZone((int) event.getX(),
                            (int) event.getY());
                    // Only the first press of a series schedules the checker; later presses within
                    // 500 ms are counted by the run already pending.
                    if (longPressChecker.pressCount == 0) {
                        this.postDelayed(longPressChecker, 500);
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    // Two quick taps give DOWN (checker posted), UP (count 1), DOWN, UP (count 2),
                    // after which the checker sends 2 and a double click fires. If the finger was
                    // still down when the checker ran, pressFired is set and this release clears
                    // the count, so a held press counts as no tap.
                    longPressChecker.pressCount++;
                    if (longPressChecker.pressFired) {
                        longPressChecker.pressCount = 0;
                        longPressChecker.pressFired = false;
                    }
                    // Clears the icon flags; they take effect on the next layout pass.
                    showLeft = false;
                    showTop = false;
                    showRight = false;
                    showBottom = false;
                    // A video window released above the top-bar line asks to be closed. Otherwise
                    // the listener gets the bounds with right and bottom grown by 100, so (0, 200,
                    // 300, 400) is reported as (0, 200, 400, 500), and those larger values stay in
                    // the fields.
                    if (videoSetting) {
                        if (this.top < topMargin) {
                            if (closeListener != null)
                                closeListener.onClose();
                        } else {
                            this.right = this.right + 100;
                            this.bottom = this.bottom + 100;
                            if (moveListener != null)
                                moveListener.onDeleteMove(videoSetting, roomId,
                                        false, left, top, right, bottom);
                        }
                    } else {
                        // For a non-video window with top above half the top-bar height, the
                        // bounds are reported with isDelete false and the layout is left
                        // unchanged; otherwise the bounds are applied and reported with isDelete
                        // true.
                        if (this.top < topMargin / 2) {
                            if (moveListener != null)
                                moveListener.onDeleteMove(videoSetting, roomId,
                                        false, left, top, right, bottom);
                        } else {
                            LayoutParams params = new LayoutParams(
                                    this.right - this.left, this.bottom
                                    - this.top);
                            // 设置布局的大小
                            params.setMargins(this.left, this.top, 0, 0);
                            // 给控件设置布局参数
                            this.setLayoutParams(params);
                            if (moveListener != null)
                                moveListener.onDeleteMove(videoSetting, roomId,
                                        true, left, top, right, bottom);
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    final int rawX = (int) event.getRawX();
                    final int rawY = (int) event.getRawY();
                    // A raw X of 100 on the previous event and 112 on this one gives a deltaX of
                    // 12.
                    int deltaX = rawX - lastRawX;
                    int deltaY = rawY - lastRawY;
                    lastRawX = rawX;
                    lastRawY = rawY;
                    // Corners change two sides, edges change one, and the middle shifts all four.
                    switch (touchZone) {
                        case 21: // 上边
                            resizeTop(deltaY);
                            break;
                        case 22: // 左边
                            resizeLeft(deltaX);
                            break;
                        case 23: // 下边
                            resizeBottom(deltaY);
                            break;
                        case 24: // 右边
                            resizeRight(deltaX);
                            break;
                        case 17: // 左上角
                            resizeLeft(deltaX);
                            resizeTop(deltaY);
                            break;
                        case 18: // 右上角
                            resizeRight(deltaX);
                            resizeTop(deltaY);
                            break;
                        case 19: // 左下角
                            resizeLeft(deltaX);
                            resizeBottom(deltaY);
                            break;
                        case 20: // 右下角
                            resizeRight(deltaX);
                            resizeBottom(deltaY);
                            break;
                        case 25: // 中间，整体移动
                            moveWithinBounds(deltaX, deltaY);
                            break;
                    }
                    // 更新边界
                    LayoutParams params = new LayoutParams(
                            this.right - this.left, this.bottom - this.top);
                    // New parameters on every move make the parent lay the window out again at the
                    // new size and margins.
                    params.setMargins(this.left, this.top, 0, 0);
                    // 给控件设置布局参数
                    this.setLayoutParams(params);
                    break;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * x and y are relative to this view, so right - left - x is the distance to the right edge.
     * Corners are checked first in every mode; with a width of 300, x = 270 and y = 10 give 18
     * (top-right). A video window treats everything else as the middle.
     */
    private int getTouchZone(int x, int y) {
        int left = this.getLeft();
        int right = this.getRight();
        int bottom = this.getBottom();
        int top = this.getTop();
        if (x < edgeSize && y < edgeSize) {
            return 17;
        } else if (y < edgeSize && right - left - x < edgeSize) {
            return 18;
        } else if (x < edgeSize && bottom - top - y < edgeSize) {
            return 19;
        } else if (right - left - x < edgeSize && bottom - top - y < edgeSize) {
            return 20;
        }
        if (videoSetting) {
            return 25;
        }
        // 显示隐藏的放大缩小图标
        if (x < edgeSize) {
            // An edge press also flags its icon and requests a layout so that onLayout shows it;
            // the left edge is tested before top, right and bottom.
            showLeft = true;
            requestLayout();
            return 22;
        } else if (y < edgeSize) {
            showTop = true;
            requestLayout();
            return 21;
        } else if (right - left - x < edgeSize) {
            showRight = true;
            requestLayout();
            return 24;
        } else if (bottom - top - y < edgeSize) {
            showBottom = true;
            requestLayout();
            return 23;
        }
        return 25;
    }

    /**
     * 延时统计点击次数
     */
    public class LongPressChecker implements Runnable {

        /**
         * Releases counted since the checker was posted; run() reads this count and resets it.
         */
        public int pressCount = 0;
        /**
         * Set when the checker runs before any release, meaning the press was still held at 500
         * ms.
         */
        public boolean pressFired = false;

        @Override
        public void run() {
            // Runs 500 ms after the first press of a series. If at least one release was counted,
            // it forwards the count to ClickHandler and starts a new series.
            Message msg = new Message();
            if (pressCount == 0) {
                pressFired = true;
            } else {
                msg.arg1 = pressCount;
                clickHandler.sendMessage(msg);
                pressCount = 0;
            }
        }
    }

    private void resizeBottom(int deltaY) {
        // maxHeight caps the bottom coordinate first, and the minimum-height check runs last and
        // wins: top 450, maxHeight 500 and minHeight 100 end with bottom 550.
        this.bottom += deltaY;
        if (this.bottom > maxHeight) {
            this.bottom = maxHeight;
        }
        // 判断高度是否小于最小高度
        if ((this.bottom - this.top) < minHeight) {
            this.bottom = this.top + minHeight;
        }
    }

    private void resizeTop(int deltaY) {
        // After the topMargin clamp, the minimum-height check runs last and can move top back up
        // to bottom minus minHeight.
        this.top += deltaY;
        if (this.top < topMargin) {
            this.top = topMargin;
        }
        if (this.top < 0) {
            this.top = 0;
        }
        // 判断高度是否小于最小高度
        if ((this.bottom - this.top) < minHeight) {
            this.top = this.bottom - minHeight;
        }
    }

    private void resizeLeft(int deltaX) {
        // Left stops at 0; if the width then falls under minWidth, left is pulled back to right
        // minus minWidth.
        this.left += deltaX;
        if (left < 0) {
            left = 0;
        }
        // 判断宽度是否小于最小宽度
        if ((this.right - this.left) < minWidth) {
            this.left = this.right - minWidth;
        }
    }

    private void resizeRight(int deltaX) {
        // Same order as resizeBottom: cap at maxWidth, then enforce minWidth.
        this.right += deltaX;
        if (this.right > maxWidth) {
            this.right = maxWidth;
        }

        if ((this.right - this.left) < minWidth) {
            this.right = this.left + minWidth;
        }
    }

    private void moveWithinBounds(int deltaX, int deltaY) {
        // Starts from the laid-out position rather than the fields and keeps the current size,
        // clamping to 0 and to maxWidth and maxHeight; a 200-wide window at left 10 moved by -30
        // ends at left 0, right 200. topMargin is not applied here.
        int newLeft = getLeft() + deltaX;
        int newTop = getTop() + deltaY;
        int newRight = getRight() + deltaX;
        int newBottom = getBottom() + deltaY;
        if (newLeft < 0) {
            newLeft = 0;
            newRight = getWidth();
        }
        if (newRight > maxWidth) {
            newRight = maxWidth;
            newLeft = newRight - getWidth();
        }
        if (newTop < 0) {
            newTop = 0;
            newBottom = getHeight();
        }
        if (newBottom > maxHeight) {
            newBottom = maxHeight;
            newTop = newBottom - getHeight();
        }
        left = newLeft;
        top = newTop;
        right = newRight;
        bottom = newBottom;
    }

    public void setDeleteView(View deleteView) {
        this.deleteView = deleteView;
    }

    public void setIsTeacher(boolean isTeacher) {
        this.isTeacher = isTeacher;
    }

    public void setMinHeight(int minHeight) {
        // Any value under twice edgeSize, that is 100 px, is raised to 100.
        this.minHeight = minHeight;
        if (minHeight < edgeSize * 2)
            this.minHeight = edgeSize * 2;
    }

    public void setMinWidth(int minWidth) {
        // The floor here is three times edgeSize, that is 150 px.
        this.minWidth = minWidth;
        if (minWidth < edgeSize * 3) {
            this.minWidth = edgeSize * 3;
        }
    }

    public void setOnDeleteMoveListener(OnDeleteMoveListener onDeleteMove) {
        moveListener = onDeleteMove;
    }

    public interface OnCloseListener {
        void onClose();
    }

    /**
     * isDelete is true only when a non-video window is released at or below half the top-bar
     * height.
     */
    public interface OnDeleteMoveListener {
        void onDeleteMove(boolean isVideo, String roomId, boolean isDelete,
                          int left, int top, int right, int bottom);

    }

    public void setVideoSetting(boolean videoSetting) {
        // Takes effect from the next press; a touchZone already chosen is kept.
        this.videoSetting = videoSetting;
    }

    public void setOnDoubleClickListener(OnDoubleClickListener onDoubleClick) {
        doubleClickListener = onDoubleClick;
    }

}
