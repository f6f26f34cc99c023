/* Plain stand-in for the calendar widget (com.haibin.calendarview): one month at a time, day marks, the selected day and its listeners; see README "Stand-ins". */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the selected day's month through the MonthView class named by the month_view attribute.
 */
public class CalendarView extends FrameLayout {

    /**
     * This stub never calls onCalendarOutOfRange, because it keeps no minimum or maximum date; the
     * library calls it when a day outside the range set on the view is picked.
     */
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private final Calendar today = new Calendar();
    private Calendar selected;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearListener;
    private MonthView monthView;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today.setYear(now.get(java.util.Calendar.YEAR));
        today.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        today.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        selected = today;
        // Only month_view is read from the layout. Without it, no month is shown here, whereas the
        // library falls back to its own default month view.
        String monthClass = attrs == null ? null : attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "month_view");
        if (monthClass != null) {
            try {
                monthView = (MonthView) Class.forName(monthClass).getConstructor(Context.class).newInstance(context);
                monthView.calendarView = this;
                addView(monthView);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("month_view " + monthClass, e);
            }
        }
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearListener = listener;
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public int getCurDay() {
        return today.getDay();
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    /**
     * Marks days; the map's keys are the days' toString.
     */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        this.schemes = schemes;
        invalidateMonth();
    }

    public void scrollToCurrent() {
        select(today, false);
    }

    public void scrollToCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        select(calendar, false);
    }

    void select(Calendar calendar, boolean isClick) {
        int oldYear = selected.getYear();
        Calendar marked = schemes.get(calendar.toString());
        selected = marked != null ? marked : calendar;
        invalidateMonth();
        if (yearListener != null && oldYear != selected.getYear()) {
            yearListener.onYearChange(selected.getYear());
        }
        if (selectListener != null) {
            selectListener.onCalendarSelect(selected, isClick);
        }
    }

    private void invalidateMonth() {
        if (monthView != null) {
            monthView.invalidate();
        }
    }

    /**
     * The days of the selected month, with their marks.
     */
    List<Calendar> monthDays() {
        java.util.Calendar month = java.util.Calendar.getInstance();
        month.clear();
        month.set(selected.getYear(), selected.getMonth() - 1, 1);
        List<Calendar> days = new ArrayList<>();
        for (int d = 1; d <= month.getActualMaximum(java.util.Calendar.DAY_OF_MONTH); d++) {
            Calendar day = new Calendar();
            day.setYear(selected.getYear());
            day.setMonth(selected.getMonth());
            day.setDay(d);
            Calendar marked = schemes.get(day.toString());
            days.add(marked != null ? marked : day);
        }
        return days;
    }

    /**
     * Column of the month's first day, Sunday first.
     */
    int firstWeekday() {
        java.util.Calendar month = java.util.Calendar.getInstance();
        month.clear();
        month.set(selected.getYear(), selected.getMonth() - 1, 1);
        return month.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }
}
