/*
 * Wraps the platform date picker: the start day comes from a timestamp in seconds, and the chosen
 * day goes to the listener as text, the seconds of its local midnight.
 */
package com.galrarix.lib.base.dialog;

import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * A day picker that starts on the given time (seconds; empty or 0 for today) and reports the
 * picked day's midnight in seconds.
 */
public class DatePickerDialog {

    private final android.app.DatePickerDialog dialog;

    public DatePickerDialog(Context context, String initialTime, final OnDateSetListener listener, int flags) {
        Calendar calendar = Calendar.getInstance();
        // Null, empty or non-positive values leave the calendar on today; text that isn't a number
        // makes Long.parseLong throw.
        long seconds = initialTime == null || initialTime.equals("") ? 0 : Long.parseLong(initialTime);
        if (seconds > 0) {
            calendar.setTimeInMillis(seconds * 1000L);
        }
        dialog = new android.app.DatePickerDialog(context, new android.app.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar picked = Calendar.getInstance();
                // clear() zeroes the time fields, so the result is the day's start in the default
                // time zone.
                picked.clear();
                picked.set(year, month, day);
                listener.onDateSet(picked.getTimeInMillis() / 1000L + "");
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
