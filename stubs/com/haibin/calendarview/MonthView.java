/* Plain stand-in for the calendar widget (com.haibin.calendarview): one month at a time, day marks, the selected day and its listeners; see README "Stand-ins". */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws one month as a grid of 7 columns; subclasses draw each day through the three hooks.
 */
public abstract class MonthView extends View {

    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mItemWidth;
    protected int mItemHeight;
    CalendarView calendarView;

    public MonthView(Context context) {
        super(context);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        mSelectedPaint.setColor(0xFF3A8EE6);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        mItemWidth = width / 7;
        mItemHeight = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(width, mItemHeight * 6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        java.util.List<Calendar> days = calendarView.monthDays();
        int offset = calendarView.firstWeekday();
        for (int i = 0; i < days.size(); i++) {
            Calendar day = days.get(i);
            int x = (i + offset) % 7 * mItemWidth;
            int y = (i + offset) / 7 * mItemHeight;
            boolean selected = day.toString().equals(calendarView.getSelectedCalendar().toString());
            boolean hasScheme = day.hasScheme();
            if (selected) {
                // The boolean result is dropped here, so a selected day that has marks never gets
                // onDrawScheme. The library also draws the marks over a selected day when
                // onDrawSelected returns true.
                onDrawSelected(canvas, day, x, y, hasScheme);
            } else if (hasScheme) {
                onDrawScheme(canvas, day, x, y);
            }
            onDrawText(canvas, day, x, y, hasScheme, selected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0) {
            int index = (int) (event.getY() / mItemHeight) * 7 + (int) (event.getX() / mItemWidth) - calendarView.firstWeekday();
            java.util.List<Calendar> days = calendarView.monthDays();
            if (index >= 0 && index < days.size()) {
                calendarView.select(days.get(index), true);
            }
        }
        return true;
    }
}
