/* Plain stand-in for the calendar widget (com.haibin.calendarview): one month at a time, day marks, the selected day and its listeners; see README "Stand-ins". */
package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The stub keeps only year, month, day and marks; the library's Calendar also carries lunar text,
 * the week day and current-day and current-month flags, which do not exist here.
 */
public class Calendar {
    private int year;
    private int month;
    private int day;
    private final List<Scheme> schemes = new ArrayList<>();

    public static class Scheme {
        public final int color;
        public final String text;

        Scheme(int color, String scheme) {
            this.color = color;
            this.text = scheme;
        }
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * 1 to 12.
     */
    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void addScheme(int color, String scheme) {
        schemes.add(new Scheme(color, scheme));
    }

    public List<Scheme> getSchemes() {
        return schemes;
    }

    public boolean hasScheme() {
        return !schemes.isEmpty();
    }

    /**
     * Local midnight of the day.
     */
    public long getTimeInMillis() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }
}
