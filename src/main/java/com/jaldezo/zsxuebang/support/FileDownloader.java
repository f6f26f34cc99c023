package com.jaldezo.zsxuebang.support;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jaldezo.zsxuebang.app.util.progress.ProgressInfo;
import com.jaldezo.zsxuebang.app.util.progress.ProgressListener;
import com.jaldezo.zsxuebang.app.util.progress.ProgressManager;

import j.b0;
import j.w;
import j.z;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileDownloader {
    private static FileDownloader instance;
    private w client;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private FileDownloader() {
        w.b_2 builder = new w.b_2();
        ProgressManager.getInstance().with(builder);
        client = builder.a();
    }

    public static FileDownloader getInstance() {
        if (instance == null)
            instance = new FileDownloader();
        return instance;
    }

    public void download(String url, final String dir, final String fileName, final DownloadCallback callback) {
        z.a_2 builder = new z.a_2();
        builder.b(url);
        z request = builder.a();
        client.a(request).a(new j.f_2() {
            @Override
            public void a(j.e_2 call, IOException e) {
                callback.onFailure();
            }

            @Override
            public void a(j.e_2 call, b0 response) {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.a().a();
                    File file = new File(dir, fileName);
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess();
                        }
                    });
                } catch (Exception e) {
                    Log.e("下载异常", e.getMessage());
                    callback.onFailure();
                } finally {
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


    public interface DownloadCallback {
        void onFailure();

        void onSuccess();

        void onProgress(ProgressInfo progressInfo);
    }
}
