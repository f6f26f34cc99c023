/* Plain stand-in for the calendar widget (com.haibin.calendarview): one month at a time, day marks, the selected day and its listeners; see README "Stand-ins". */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Holds the calendar; shrunk, the month is hidden and only the content below shows.
 */
public class CalendarLayout extends LinearLayout {
    private boolean expand = true;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isExpand() {
        return expand;
    }

    public void expand() {
        expand = true;
        show();
    }

    public void shrink() {
        expand = false;
        show();
    }

    private void show() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof CalendarView) {
                getChildAt(i).setVisibility(expand ? VISIBLE : GONE);
            }
        }
    }
}
