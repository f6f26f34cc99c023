/*
 * Installs a network interceptor on an OkHttp client that wraps every response body, so that
 * reading the body counts its bytes and posts a ProgressInfo to each listener registered for the
 * request's exact URL, on the main thread. Listeners live in a concurrent map of copy-on-write
 * lists, so adding them on one thread is safe while a reader thread walks them. with must be
 * applied before the client is built, and progress only arrives while the caller consumes the
 * body.
 */
package com.jaldezo.zsxuebang.app.util.progress;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Reports the progress of response bodies to the listeners registered for their URL.
 */
public class ProgressManager {

    /**
     * Created eagerly, so every caller of getInstance shares one listener map.
     */
    private static final ProgressManager instance = new ProgressManager();
    private final Map<String, List<ProgressListener>> listeners = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ProgressManager getInstance() {
        return instance;
    }

    /**
     * Makes the client built from this builder report progress.
     */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addNetworkInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            // The key is the full URL string, query included, and must match the listener's string
            // exactly.
            String url = chain.request().url().toString();
            return response.newBuilder().body(new ProgressBody(url, response.body())).build();
        });
    }

    public void addResponseListener(String url, ProgressListener listener) {
        // computeIfAbsent creates each URL's list only once, even under concurrent adds; adding
        // the same listener twice gets it called twice.
        listeners.computeIfAbsent(url, key -> new CopyOnWriteArrayList<>()).add(listener);
    }

    private List<ProgressListener> listenersOf(String url) {
        List<ProgressListener> list = listeners.get(url);
        // Unknown URLs get a fresh empty list that is not stored, so the loops need no null check.
        return list == null ? new CopyOnWriteArrayList<>() : list;
    }

    private class ProgressBody extends ResponseBody {
        private final String url;
        private final ResponseBody body;
        /**
         * Stamped when the body is created, this id tells listeners apart two transfers of the
         * same URL.
         */
        private final long id = System.nanoTime();
        private BufferedSource source;

        ProgressBody(String url, ResponseBody body) {
            this.url = url;
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The counting source is made once and cached, so the byte count covers the whole body
            // however often source() is called.
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    private long read;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long count;
                        try {
                            count = super.read(sink, byteCount);
                        } catch (IOException e) {
                            for (ProgressListener listener : listenersOf(url)) {
                                // Each listener gets the error posted, then the exception is
                                // rethrown so the reader fails as it would without the wrapper.
                                mainHandler.post(() -> listener.onError(id, e));
                            }
                            throw e;
                        }
                        // At end of stream read returns -1, which adds 0 but still posts a final
                        // update; with a known length the reader then sees 100 percent.
                        read += count == -1 ? 0 : count;
                        // contentLength() is -1 when the length is unknown, and getPercent then
                        // reports 0.
                        ProgressInfo info = new ProgressInfo(id, read, contentLength());
                        for (ProgressListener listener : listenersOf(url)) {
                            mainHandler.post(() -> listener.onProgress(info));
                        }
                        return count;
                    }
                });
            }
            return source;
        }
    }
}
