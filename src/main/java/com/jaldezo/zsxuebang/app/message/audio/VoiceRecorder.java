package com.jaldezo.zsxuebang.app.message.audio;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.text.TextUtils;

import com.galrarix.lib.base.unit.crash.SdcardConfig;

/**
 * Process-wide singleton. One recorder, one player and one pending auto-stop are shared by every
 * caller.
 */
public class VoiceRecorder {

    private static VoiceRecorder instance = new VoiceRecorder();
    private String filePath;
    /**
     * Each recording is written to this prefix plus the current milliseconds plus ".m4a". A new
     * file is created on every start.
     */
    private static String filePrefix = SdcardConfig.ROOT_FOLDER_SOUNDS + "auto_";
    private static int extraMillis = 500;//录音加长时间
    private static int thresholdMillis = 1000;//录音阀值
    private MediaRecorder recorder;
    /**
     * Created together with the singleton, so it binds to the looper of the thread that first
     * loads this class.
     */
    private Handler handler = new Handler();
    private MediaPlayer player;
    private ResultCallback recordCallback;
    private ResultCallback playCallback;

    public static VoiceRecorder getInstance() {
        return instance;
    }

    private VoiceRecorder() {

    }

    /**
     * Replaces any earlier callback, and releases a recorder still running. After 60 s the
     * recording stops by itself and reports success. Any setup failure releases the recorder and
     * reports false.
     */
    public void startRecording(final ResultCallback callback) {
        recordCallback = callback;
        try {
            filePath = filePrefix + System.currentTimeMillis() + ".m4a";
            releaseRecorder();
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setOutputFile(filePath);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.prepare();
            recorder.start();

            // Drops the auto-stop of any earlier recording so that only this one is timed.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    releaseRecorder();
                    finishRecording(true);
                    // Cleared after reporting, so a later stopRecording does not notify this
                    // callback a second time.
                    recordCallback = null;
                }
            }, 60 * 1000);
        } catch (Exception e) {
            releaseRecorder();
            finishRecording(false);
        }
    }

    /**
     * Callers release the recorder first; this only reports the result and drops the reference.
     */
    private void finishRecording(boolean success) {
        if (recordCallback != null) {
            recordCallback.onResult(success);
        }
        recorder = null;
    }

    public String getFilePath() {
        return filePath;
    }

    public void stopRecording() {
        releaseRecorder();
        finishRecording(true);
        recordCallback = null;
    }

    private void releasePlayer() {
        if (player == null) {
            //no thing
        } else {
            player.release();
            player = null;
        }
    }

    private void finishPlayback(boolean success) {
        if (playCallback != null) {
            playCallback.onResult(success);
        }
        player = null;
    }

    /**
     * Duration in ms of the last recorded file. From 1000 on, 500 is added. For example, 2300
     * becomes 2800 and 800 stays 800. Returns 0 when no file was recorded
     * or reading fails.
     */
    public int getAudioDuration() {
        if (TextUtils.isEmpty(filePath)) {
            return 0;
        }

        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(filePath);
            player.prepare();
            int time = player.getDuration();

            // A clip under the threshold keeps its length, so the caller can tell it is too short.
            if (time >= thresholdMillis) {
                time += extraMillis;
            }
            return time >= 0 ? time : 0;
        } catch (Exception e) {
        } finally {
            // The player only measured the file.
            player.release();
        }

        return 0;
    }

    /**
     * Also cancels the pending 60 s auto-stop, so a manual stop cannot be followed by a second
     * report.
     */
    private void releaseRecorder() {
        handler.removeCallbacksAndMessages(null);

        if (recorder == null) {
            //no thing
        } else {
            recorder.release();
            recorder = null;
        }
    }

    /**
     * Reports false to the playback callback, then clears it.
     */
    public void cancelPlayback() {
        releasePlayer();
        finishPlayback(false);
        playCallback = null;
    }

    public interface ResultCallback {
        void onResult(Boolean result);
    }
}
