package com.jaldezo.zsxuebang.support;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers for sizes, text and times. Timestamps are in seconds, as the backend sends them.
 */
public class CommonUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * a / b rounded half up to the given number of decimals.
     */
    public static double divide2(double a, double b, int scale) {
        return new BigDecimal(a).divide(new BigDecimal(b), scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Display width of text: a Chinese (non-ASCII) character counts 2, any other 1.
     */
    public static int getStringWidth(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            width += text.charAt(i) < 128 ? 1 : 2;
        }
        return width;
    }

    /**
     * From the first open to the last close, both included; "" when either is missing.
     */
    public static String substringBetween(String text, String open, String close) {
        int start = text.indexOf(open);
        int end = text.lastIndexOf(close);
        if (start < 0 || end < start) {
            return "";
        }
        return text.substring(start, end + close.length());
    }

    public static long getCurrentTimestamp() {
        return System.currentTimeMillis() / 1000L;
    }

    public static String formatTimestamp(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000L));
    }

    /**
     * The start, in seconds, of the period that the pattern keeps of the time (a day for "yyyyMMdd").
     */
    public static long parseTimestamp(long seconds, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            return format.parse(format.format(new Date(seconds * 1000L))).getTime() / 1000L;
        } catch (ParseException e) {
            return seconds;
        }
    }

    public static String getChineseWeekday(long seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000L);
        return new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"}[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm" this year, else the whole date.
     */
    public static String formatRelativeDateTime(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR) == 1) {
            pattern = "昨天 HH:mm";
        } else {
            pattern = "MM-dd HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
