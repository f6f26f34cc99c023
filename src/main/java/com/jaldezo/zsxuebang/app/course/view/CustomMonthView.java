/*
 * Draws each day cell of a month grid for the calendar library. The library calls onDrawSelected,
 * onDrawScheme and onDrawText with the cell's top-left corner, and each method places its drawing
 * from the library's mItemWidth and mItemHeight. The circle and dot radii are converted from dp to
 * pixels once, in the constructor.
 */
package com.jaldezo.zsxuebang.app.course.view;

import android.content.Context;
import android.graphics.Canvas;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

/**
 * The lesson calendar's month: a circle on the selected day, a dot per mark under a marked day.
 */
public class CustomMonthView extends MonthView {

    private final int radius;
    private final int dotRadius;

    public CustomMonthView(Context context) {
        super(context);
        radius = dipToPx(context, 16);
        dotRadius = dipToPx(context, 3);
    }

    public static int dipToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 2.75 is
        // 8.25, plus 0.5 is 8.75, cast to 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // The circle is centred in the cell, so with a 16 dp radius it is clipped whenever the
        // cell is narrower than 32 dp.
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, radius, mSelectedPaint);
        if (hasScheme) {
            onDrawScheme(canvas, calendar, x, y);
        }
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        int count = calendar.getSchemes().size();
        for (int i = 0; i < count; i++) {
            mSchemePaint.setColor(calendar.getSchemes().get(i).color);
            // Centres the row of dots under the cell, with centres three radii apart: with 3 marks
            // the offsets are -1, 0 and 1 times 3·dotRadius, and with 2 marks they are -0.5 and
            // 0.5.
            float cx = x + mItemWidth / 2f + (i - (count - 1) / 2f) * dotRadius * 3;
            // The dots sit two radii above the cell's bottom edge.
            canvas.drawCircle(cx, y + mItemHeight - dotRadius * 2, dotRadius, mSchemePaint);
        }
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // White on the selected circle, dark grey elsewhere.
        mTextPaint.setColor(isSelected ? 0xFFFFFFFF : 0xFF333333);
        // The baseline sits a third of the text size below the cell centre, which lowers the
        // digits so they look vertically centred.
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mItemHeight / 2f + mTextPaint.getTextSize() / 3, mTextPaint);
    }
}
