/*
 * Thin wrappers over android.util.Log; the one-argument forms use the tag "RCLog".
 */
package com.galrarix.lib.base.unit;

import android.util.Log;

/**
 * Logcat under the library's tag, or a given one.
 */
public class RCLog {

    private static final String TAG = "RCLog";

    public static void e(String msg) {
        // String.valueOf logs a null message as the text "null".
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
