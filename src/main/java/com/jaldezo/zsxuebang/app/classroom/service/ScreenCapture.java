/*
 * Takes one screenshot through a MediaProjection and hands it as a Bitmap to a listener. The
 * constructor turns the screen-capture permission result into a projection and creates a
 * full-screen RGBA ImageReader that holds one image. startCapture mirrors the screen into that
 * reader through a virtual display, then after one second runs CaptureTask. CaptureTask reads the
 * latest frame in the background, crops it into a bitmap, releases the display on the main thread
 * and calls the listener. stopCapture ends the projection and drops any pending delay or task.
 */
package com.jaldezo.zsxuebang.app.classroom.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.DisplayMetrics;

import java.lang.ref.SoftReference;
import java.nio.ByteBuffer;

public class ScreenCapture {

    /**
     * A SoftReference can return null once its referent is collected, and getProjectionManager
     * would then fail.
     */
    private SoftReference<Context> contextRef;

    private ImageReader imageReader;

    private MediaProjection projection;

    private VirtualDisplay virtualDisplay;

    private Handler handler;

    /**
     * Optional; onPostExecute checks it for null before calling it.
     */
    public ScreenshotListener listener;

    private CaptureTask captureTask;

    private Context getContext() {

        return contextRef.get();
    }

    private MediaProjectionManager getProjectionManager() {
        return (MediaProjectionManager) getContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    }

    /**
     * Uses the system resources' display metrics, not an activity window, so the size is the same
     * wherever it is called from.
     */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public interface ScreenshotListener {
        void onFinish(Bitmap image);
    }

    public ScreenCapture(Context context, int resultCode, Intent data,ScreenshotListener listener) {

        this.listener = listener;

        contextRef = new SoftReference<>(context);

        MediaProjectionManager projectionManager = getProjectionManager();

        projection = projectionManager.getMediaProjection(resultCode, data);

        int width = getScreenWidth();
        int height = getScreenHeight();

        // With maxImages 1 the reader holds one frame at a time, which is why doInBackground
        // closes the frame it acquires.
        imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1);
    }

    private void createVirtualDisplay(){

        // Keeps any existing display; onPostExecute releases and nulls it, so the next
        // startCapture builds a new one.
        if (virtualDisplay == null && projection != null) {
            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            int screenDensity = metrics.densityDpi;
            virtualDisplay = projection.createVirtualDisplay("screen-mirror",
                    getScreenWidth(), getScreenHeight(), screenDensity, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                    imageReader.getSurface(), null, null);
        }
    }

    public void startCapture() {

        createVirtualDisplay();

        // new Handler() binds to the calling thread's Looper, so startCapture must be called on a
        // thread that has one, such as the main thread.
        handler = new Handler();

        // The one-second wait gives the mirrored display time to push a frame into the reader
        // before it is read.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A new task is created on each run because an AsyncTask instance can be executed
                // only once.
                captureTask = new CaptureTask();
                captureTask.execute();
            }
        }, 1000);
    }

    /**
     * The delayed start and the pending task are cancelled only when a projection was still
     * active. Afterwards createVirtualDisplay does nothing.
     */
    public void stopCapture() {

        if (projection != null) {
            projection.stop();
            projection = null;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            if(captureTask != null){
                captureTask.cancel(true);
            }
        }
    }

    public class CaptureTask extends AsyncTask<Image, Void, Bitmap> {

        public CaptureTask() {}

        @Override
        protected Bitmap doInBackground(Image... images) {

            if (isCancelled()) {
                return null;
            }

            int width;
            int height;

            Image image = imageReader.acquireLatestImage();
            // No frame yet: nothing to hand on.
            if (image == null) {
                return null;
            }
            width = image.getWidth();
            height = image.getHeight();

            Image.Plane[] planes = image.getPlanes();
            ByteBuffer buffer = planes[0].getBuffer();
            int pixelStride = planes[0].getPixelStride();
            int rowStride = planes[0].getRowStride();
            // Rows can be wider than the image. For example, width 1080, pixelStride 4 and
            // rowStride 4352 give 4352 − 4320 = 32 bytes of padding, so the bitmap is 1080 + 8 =
            // 1088 pixels wide and the buffer copies straight in. It is then cropped back to 1080.
            int rowPadding = rowStride - pixelStride * width;

            Bitmap bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(buffer);

            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height);
            // Closing returns the reader's only image slot.
            image.close();

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap image) {

            super.onPostExecute(image);

            if (isCancelled()) {
                return;
            }

            // The display is released after each shot, so one startCapture call yields exactly one
            // listener call unless the task is cancelled.
            if (virtualDisplay != null) {
                virtualDisplay.release();
                virtualDisplay = null;
            }

            // The bitmap is null when the task found no frame or was cancelled in the background.
            if (listener != null) {
                listener.onFinish(image);
            }
        }
    }
}
