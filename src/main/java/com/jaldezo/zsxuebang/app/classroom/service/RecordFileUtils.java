package com.jaldezo.zsxuebang.app.classroom.service;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * The screen recordings' files: dropped, or entered in the device's videos.
 */
public class RecordFileUtils {

    public static void deleteFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }

    /**
     * Has the media scanner enter the recording, so the gallery lists it among the videos.
     */
    public static void saveRecording(Context context, String path, int width, int height, int seconds) {
        MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{"video/mp4"}, null);
    }

    /**
     * Free bytes on external storage.
     */
    public static long getAvailableSize() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes();
    }
}
