/*
 * Static link between callers and the running ScreenRecordService. startRecording passes the
 * projection result to the service, and the notify methods forward service events to every
 * registered RecordListener.
 */
package com.jaldezo.zsxuebang.app.classroom.service;

import android.content.Intent;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class ScreenRecordHelper {

    /**
     * The running ScreenRecordService, set while it is created.
     */
    static ScreenRecordService service;

    private static List<RecordListener> listeners = new ArrayList<>();

    /**
     * Does nothing unless the API is 21 or higher, a service exists and it is idle. No result is
     * returned, so callers cannot tell whether recording began.
     */
    public static void startRecording(int resultCode,Intent data) {
        if (isSupported() && service != null && !service.isRecording()) {
            service.setProjectionData(resultCode, data);
            service.startRecording();
        }
    }

    /**
     * Called once per second by the service with elapsed time formatted as "mm:ss".
     */
    public static void notifyTimeChanged(String text) {
        if (listeners.size() > 0) {
            for (ScreenRecordHelper.RecordListener listener : listeners) {
                listener.onTimeChanged(text);
            }
        }
    }

    public static boolean isSupported() {
        // MediaProjection exists from Android 5.0 (API 21) on.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static void notifyRecordStarted() {

        if (listeners.size() > 0) {
            for (ScreenRecordHelper.RecordListener listener : listeners) {
                listener.onRecordStarted();
            }
        }
    }

    /**
     * cause is an empty string when the service stops itself in onDestroy.
     */
    public static void notifyRecordStopped(String cause) {

        if (listeners.size() > 0) {
            for (ScreenRecordHelper.RecordListener mListener : listeners) {
                mListener.onRecordStopped(cause);
            }
        }
    }

    public interface RecordListener {
        void onRecordStarted();
        void onRecordStopped(String result);
        void onTimeChanged(String text);
    }
}
