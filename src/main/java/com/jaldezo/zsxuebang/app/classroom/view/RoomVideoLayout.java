/*
 * Lets the user drag this layout with a finger while keeping it inside the screen width and the
 * screen height minus the status bar. onMeasure caches the view and screen sizes that onTouchEvent
 * then uses to clamp each move. Each new position is applied with layout() directly, and the
 * layout parameters are left unchanged.
 */
package com.jaldezo.zsxuebang.app.classroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.jaldezo.zsxuebang.support.CommonUtils;

//直播窗口的布局
public class RoomVideoLayout extends RelativeLayout {

    private Context mContext;


    private int viewWidth;
    private int viewHeight;
    private float downX;
    private float downY;

    private int screenWidth;
    private int screenHeight;

    public RoomVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
    }

    public int getNavigationBarHeight() {
        int result = 0;
        // Only the presence of the config_showNavigationBar resource id is checked, not its value;
        // the result stays 0 when that id is absent.
        if (getResources().getIdentifier("config_showNavigationBar", "bool", "android") != 0) {
            int resourceId = mContext.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            result = mContext.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        return statusBarHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //控件的宽度
        viewWidth = this.getMeasuredWidth();
        //控件的高度
        viewHeight = this.getMeasuredHeight();
        //手机屏幕的宽度
        screenWidth= CommonUtils.getScreenWidth(mContext);
        //手机屏幕的高度减去顶部状态栏
        screenHeight=CommonUtils.getScreenHeight(mContext)-getStatusBarHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // super.onTouchEvent runs even when the view is disabled, so the pressed state still
        // updates; a disabled view then declines the event.
        if (!isEnabled()){
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //按下时获取手指离控件的距离
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                //移动中获取手指的距离与按下时的差值，就是偏移量
                float moveX = event.getX() - downX;
                // getX is relative to the view, and the view follows the finger, so this offset
                // from the press point is the step since the last applied move.
                float moveY = event.getY() - downY;
                // Moves of 3 px or less on both axes are consumed without moving the view.
                if (!(Math.abs(moveX) > 3) && !(Math.abs(moveY) > 3)){
                    return true;
                }
                //计算偏移量加上原来的位置偏移量，就是控件现在的位置坐标
                int newleft=(int) (this.getLeft() + moveX);
                int newright=newleft + viewWidth;
                int newtop=(int) (this.getTop() + moveY);
                int newbottom=newtop + viewHeight;
                // Each axis is clamped on one side only. With a screen width of 1080, a view width
                // of 300, left at 900 and moveX of 50, newright would be 1250, so the view is
                // placed at 780 to 1080.
                if(newleft<0){
                    newleft=0;
                    newright=viewWidth;
                }else if(newright>screenWidth){
                    newleft=screenWidth-viewWidth;
                    newright=screenWidth;
                }
                if(newtop<0){
                    newtop=0;
                    newbottom=viewHeight;
                }else if(newbottom>screenHeight){
                    newtop=screenHeight-viewHeight;
                    newbottom=screenHeight;
                }
                //将直播窗口布局到计算之后的位置
                this.layout(newleft,newtop,newright,newbottom);
                break;
            // Up and cancel only clear the pressed state; the position from the last layout() call
            // stays.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.setPressed(false);
                break;
        }
        // Returning true while enabled keeps the rest of the gesture coming to this view.
        return true;
    }
}
