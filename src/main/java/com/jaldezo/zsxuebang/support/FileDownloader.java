/*
 * A lazily created singleton that wraps one OkHttpClient, hooked up to ProgressManager, for
 * downloading files. download queues an async GET request. Its response handler streams the body
 * to dir/fileName and posts success or failure to the main thread through mainHandler. Separately,
 * a progress listener registered for the same URL forwards progress and errors straight to the
 * caller's callback.
 */
package com.jaldezo.zsxuebang.support;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jaldezo.zsxuebang.app.util.progress.ProgressInfo;
import com.jaldezo.zsxuebang.app.util.progress.ProgressListener;
import com.jaldezo.zsxuebang.app.util.progress.ProgressManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileDownloader {
    private static FileDownloader instance;
    private OkHttpClient client;
    /**
     * Bound to the main looper, so the callbacks posted through it can touch the UI.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private FileDownloader() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The builder is handed over before build() because a built OkHttpClient's settings cannot
        // be changed afterwards.
        ProgressManager.getInstance().with(builder);
        client = builder.build();
    }

    public static FileDownloader getInstance() {
        if (instance == null)
            instance = new FileDownloader();
        return instance;
    }

    /**
     * Returns at once; the result arrives through callback, and onResponse runs on an OkHttp
     * background thread.
     */
    public void download(String url, final String dir, final String fileName, final DownloadCallback callback) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        Request request = builder.build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFailure(callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    // A non-2xx status is turned into an IOException so it takes the same failure
                    // path as a stream error.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    is = response.body().byteStream();
                    File file = new File(dir, fileName);
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    fos = new FileOutputStream(file);
                    // Copies the body in 2048-byte chunks until read returns -1.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    // Success is posted only after flush, so the file is complete on disk when
                    // onSuccess runs.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess();
                        }
                    });
                } catch (Exception e) {
                    Log.e("下载异常", e.getMessage());
                    postFailure(callback);
                } finally {
                    // Both streams are closed whether or not the copy succeeded, and errors on
                    // close are ignored.
                    if (is != null)
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    if (fos != null)
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                }
            }
        });
        // Keyed by the url string. These methods call callback directly, without mainHandler, so
        // they run on whatever thread ProgressManager reports from.
        ProgressManager.getInstance().addResponseListener(url, new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {
                callback.onProgress(progressInfo);
            }

            @Override
            public void onError(long id, Exception e) {
                callback.onFailure();
            }
        });
    }


    /**
     * Failures reach the callback on the main thread, as successes do.
     */
    private void postFailure(final DownloadCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure();
            }
        });
    }

    public interface DownloadCallback {
        void onFailure();

        void onSuccess();

        void onProgress(ProgressInfo progressInfo);
    }
}
