package com.galrarix.lib.base.unit;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates given as timestamps in seconds or as yyyyMMddHHmmss text.
 */
public class RCDateUtil {

    public static String formatTime(String seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(Long.parseLong(seconds) * 1000L));
    }

    /**
     * Days, hours, minutes and seconds from the given yyyyMMddHHmmss time until now.
     */
    public static long[] getDistanceTimes(String time) {
        long diff;
        try {
            Date start = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).parse(time);
            diff = Math.abs(System.currentTimeMillis() - start.getTime()) / 1000L;
        } catch (ParseException e) {
            diff = 0;
        }
        return new long[]{diff / 86400, diff % 86400 / 3600, diff % 3600 / 60, diff % 60};
    }
}
