/*
 * Bound service that records the screen and microphone into an MP4 file using MediaProjection and
 * MediaRecorder. onCreate registers the service in ScreenRecordHelper.service. The helper then
 * calls setProjectionData with the permission result and startRecording, which prepares the
 * recorder, mirrors the screen into its surface and posts a timer message (what = 110). Each tick
 * checks free storage, counts a second and reports "mm:ss" through the helper; low space stops the
 * recording. stopRecording tears down the recorder, display and projection, notifies listeners,
 * and either deletes clips of two seconds or less or passes the file to
 * RecordFileUtils.saveRecording.
 */
package com.jaldezo.zsxuebang.app.classroom.service;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.jaldezo.zsxuebang.R;

import java.io.File;
import java.io.IOException;

public class ScreenRecordService extends Service implements Handler.Callback {

    private VirtualDisplay virtualDisplay;
    private MediaProjection mediaProjection;
    private MediaProjectionManager projectionManager;

    //录屏数据version >= android 5.0
    private int resultCode;
    private Intent resultData;

    //录屏本地文件保存路径
    private String outputPath;

    //屏幕宽、高、像素密度
    private int width;
    private int height;
    private int density;

    //录屏开始计时（秒) = 0
    private int elapsedSeconds;

    private boolean recording;

    private MediaRecorder recorder;

    //每秒发起一个消息，更新时间
    private Handler handler;

    /**
     * Carries no methods; callers reach the service through ScreenRecordHelper.service instead.
     */
    public class LocalBinder extends Binder {

    }

    /**
     * Dimensions are fixed here from ScreenMetrics, so initMetrics must have run already or the
     * video size will be 0×0.
     */
    public ScreenRecordService() {
        width = ScreenMetrics.getScreenWidth();
        height = ScreenMetrics.getScreenHeight();
        density = ScreenMetrics.getScreenDensity();
        elapsedSeconds = 0;
    }

    private void createVirtualDisplay(){
        virtualDisplay = mediaProjection.createVirtualDisplay("MainScreen",width,height,density, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, recorder.getSurface(), null, null);

    }

    /**
     * MediaRecorder needs this order: sources, then output format, then file, size and encoders,
     * then prepare. createVirtualDisplay relies on the prepared recorder's surface. Returns false
     * when prepare fails.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean prepareRecorder() {

        // Names the file after the current milliseconds in the external storage root. When storage
        // is not mounted, getStorageDir returns null and the path text starts with "null".
        outputPath = getStorageDir()+ File.separator +System.currentTimeMillis()+".mp4";

        // stopRecording nulls the recorder, so a fresh one is created here for each new run.
        if (recorder == null) {
            recorder = new MediaRecorder();
        }

        //设置声音
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        //设置视频Source
        recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        //设置视频输出格式
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);

        recorder.setOutputFile(outputPath);
        recorder.setVideoSize(width,height);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        // About 3.6 bits per pixel per second; for example, 1080×1920 gives 7,464,960 bit/s.
        recorder.setVideoEncodingBitRate((int) (width * height * 3.6));
        recorder.setVideoFrameRate(20);
        try {
            recorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            // An unprepared recorder can't start; reset it for the next try.
            recorder.reset();
            return false;
        }
        return true;
    }

    public String getStorageDir() {

        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            return Environment.getExternalStorageDirectory().getAbsolutePath();

        } else {
            return null;
        }
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setProjectionData(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.resultData = data;
        projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        if (projectionManager != null) {
            // The projection is made at once. startRecording makes it again from the saved result
            // only after a stop has nulled it.
            mediaProjection = projectionManager.getMediaProjection(this.resultCode, this.resultData);
        }
    }

    //停止录屏
    public boolean stopRecording(String cause){
        // An idle service returns false here, which lets onDestroy call this unconditionally.
        if(!recording){
            return false;
        }

        // Cleared before teardown so the service reads as idle even if a release step throws.
        recording = false;
        try{
            // MediaRecorder.stop throws a RuntimeException when no valid data was recorded. The
            // catch branch still releases the recorder, display and projection.
            recorder.stop();
            recorder.release();
            recorder = null;
            virtualDisplay.release();
            mediaProjection.stop();
        }catch (Exception e){
            e.printStackTrace();
            recorder.release();
            recorder = null;
            virtualDisplay.release();
            mediaProjection.stop();
        }
        mediaProjection = null;
        // Drops the pending tick so the one-second chain ends.
        handler.removeMessages(110);

        ScreenRecordHelper.notifyRecordStopped(cause);

        // For example, a stop after 2 ticks deletes the file, while a stop after 3 ticks saves it
        // with a duration of 3 seconds.
        if (elapsedSeconds <= 2) {
            //录屏时间过短，删除保存文件
            RecordFileUtils.deleteFile(outputPath);
        } else {
            RecordFileUtils.saveRecording(this, outputPath, width, height, elapsedSeconds);
        }

        // Reset so that the next recording counts from zero.
        elapsedSeconds = 0;

        return true;
    }

    public boolean isRecording() {
        return recording;
    }

    @Override
    public boolean handleMessage(Message msg) {

        if(msg.what == 110){
            // Dividing by 1048576 (1024×1024) gives whole units, and below 4 the recording stops;
            // for example, 4,000,000 gives 3 and stops, while 5,000,000 gives 4 and continues.
            boolean low = (RecordFileUtils.getAvailableSize() / 1048576L) < 4L;
            if(low){
                stopRecording(getString(R.string.error_not_enough_storage_space));
                elapsedSeconds=0;
            }else {
                elapsedSeconds += 1;
                int seconds = elapsedSeconds;
                int minutes = 0;
                // For example, 125 seconds gives minutes 2 and seconds 5, shown as "02:05"; from
                // 100 minutes on, the minutes show three digits.
                if (seconds >= 60) {
                    minutes = seconds / 60;
                    seconds %= 60;
                }
                ScreenRecordHelper.notifyTimeChanged((minutes < 10 ? ("0" + minutes) : (minutes + "")) + ":" + (seconds < 10 ? ("0" + seconds) : (seconds + "")));

                // Re-posts itself, so ticks continue until stopRecording removes the message.
                handler.sendEmptyMessageDelayed(110, 1000);
            }
        }

        return true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public void onCreate() {

        super.onCreate();

        recording = false;

        recorder = new MediaRecorder();

        // Uses the main looper, so ticks, the storage check and listener callbacks all run on the
        // main thread.
        handler = new Handler(Looper.getMainLooper(),this);
        ScreenRecordHelper.service = this;
    }

    @Override
    public void onDestroy() {
        // A running recording is stopped and saved; an idle recorder is released.
        stopRecording("");
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        ScreenRecordHelper.service = null;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service if it is killed after being
        // started.
        return START_STICKY;
    }

    public boolean startRecording(){

        //判断是否已在录屏
        if(recording){
            return false;
        }

        // After a stop the projection is null and is obtained again from the saved result, so
        // setProjectionData must have run once to set projectionManager.
        if(mediaProjection == null){
            mediaProjection = projectionManager.getMediaProjection(resultCode, resultData);
        }
        // If prepare fails, this returns before any display or timer is created, and recording
        // stays false.
        if (!prepareRecorder()) {
            return false;
        }
        createVirtualDisplay();
        // Started only after the display is attached, so the recorder's surface already has a
        // frame source.
        recorder.start();

        ScreenRecordHelper.notifyRecordStarted();

        //计时更新
        handler.sendEmptyMessageDelayed(110,1000);

        // Set last, so listeners receiving onRecordStarted still see isRecording as false.
        recording=true;

        return true;
    }
}
