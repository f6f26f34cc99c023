/* Stand-in for Tencent Cloud object storage (com.tencent.cos.xml), keeping objects in a local folder; see README "Stand-ins". */
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A transfer on a worker thread. It starts once the calling thread's current work is done, so the
 * listeners set right after creation see every event; listeners are called on the worker thread.
 */
public abstract class COSXMLTask {

    public static final int USER_CANCELLED = 20001;

    private volatile CosXmlProgressListener progressListener;
    private volatile CosXmlResultListener resultListener;
    private volatile TransferStateListener stateListener;
    private volatile TransferState state = TransferState.WAITING;
    private volatile boolean canceled;

    protected void schedule() {
        Runnable start = () -> new Thread(this::runTask, "cos-transfer-stand-in").start();
        if (Looper.myLooper() != null) {
            new Handler(Looper.myLooper()).post(start);
        } else {
            start.run();
        }
    }

    protected abstract CosXmlRequest request();

    /**
     * Does the transfer; returns null when it was cancelled.
     */
    protected abstract CosXmlResult transfer() throws Exception;

    private void runTask() {
        if (canceled) {
            return;
        }
        setState(TransferState.IN_PROGRESS);
        try {
            CosXmlResult result = transfer();
            if (result == null || canceled) {
                return;
            }
            setState(TransferState.COMPLETED);
            if (resultListener != null) {
                resultListener.onSuccess(request(), result);
            }
        } catch (Exception e) {
            if (canceled) {
                return;
            }
            setState(TransferState.FAILED);
            if (resultListener != null) {
                if (e instanceof com.tencent.cos.xml.exception.CosXmlServiceException) {
                    resultListener.onFail(request(), null, (com.tencent.cos.xml.exception.CosXmlServiceException) e);
                } else {
                    // Every non-service failure, a missing source file included, gets this one
                    // client code, where the SDK reports distinct client error codes.
                    resultListener.onFail(request(), new CosXmlClientException(10004, String.valueOf(e)), null);
                }
            }
        }
    }

    private void setState(TransferState newState) {
        state = newState;
        if (stateListener != null) {
            stateListener.onStateChanged(newState);
        }
    }

    /**
     * Copies with progress, stopping when cancelled; false if it was.
     */
    protected boolean copyWithProgress(File source, File target) throws IOException {
        long total = source.length();
        long done = 0;
        byte[] buffer = new byte[64 * 1024];
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            int read;
            while ((read = in.read(buffer)) > 0) {
                if (canceled) {
                    return false;
                }
                out.write(buffer, 0, read);
                done += read;
                if (progressListener != null) {
                    progressListener.onProgress(done, total);
                }
            }
        }
        if (total == 0 && progressListener != null) {
            progressListener.onProgress(0, 0);
        }
        return true;
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        resultListener = listener;
    }

    public void setTransferStateListener(TransferStateListener listener) {
        stateListener = listener;
    }

    public void cancel() {
        if (state == TransferState.COMPLETED || state == TransferState.FAILED || canceled) {
            return;
        }
        canceled = true;
        setState(TransferState.CANCELED);
        if (resultListener != null) {
            resultListener.onFail(request(), new CosXmlClientException(USER_CANCELLED, "canceled by user"), null);
        }
    }
}
