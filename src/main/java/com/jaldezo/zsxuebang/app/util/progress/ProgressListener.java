package com.jaldezo.zsxuebang.app.util.progress;

/**
 * Progress of a response body, on the main thread.
 */
public interface ProgressListener {

    void onProgress(ProgressInfo progressInfo);

    void onError(long id, Exception e);
}
