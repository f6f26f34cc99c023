/* Stand-in for Tencent Cloud object storage (com.tencent.cos.xml), keeping objects in a local folder; see README "Stand-ins". */
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.bucket.GetBucketRequest;
import com.tencent.cos.xml.model.bucket.GetBucketResult;
import com.tencent.cos.xml.model.object.CopyObjectRequest;
import com.tencent.cos.xml.model.object.DeleteMultiObjectRequest;
import com.tencent.cos.xml.model.object.DeleteMultiObjectResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectResult;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

/**
 * Each request needs valid credentials from the provider; answers come on a worker thread.
 */
public class CosXmlService {

    public static final int CLIENT_CREDENTIALS = 10001;
    public static final int CLIENT_IO = 10004;

    private final QCloudCredentialProvider credentialProvider;

    /**
     * The context and config are ignored, so region and HTTPS settings have no effect. The SDK
     * uses them to reach the service host, while this stub reads and writes files in the local
     * storage folder.
     */
    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.credentialProvider = credentialProvider;
    }

    interface Work {
        CosXmlResult run() throws Exception;
    }

    /**
     * Runs the work on this thread: the result, or the failure handed to the listener.
     */
    CosXmlResult execute(CosXmlRequest request, Work work, CosXmlResultListener listener) {
        try {
            checkCredentials();
            CosXmlResult result = work.run();
            listener.onSuccess(request, result);
            return result;
        } catch (QCloudClientException e) {
            listener.onFail(request, new CosXmlClientException(CLIENT_CREDENTIALS, e.getMessage()), null);
        } catch (CosXmlServiceException e) {
            listener.onFail(request, null, e);
        } catch (Exception e) {
            listener.onFail(request, new CosXmlClientException(CLIENT_IO, String.valueOf(e)), null);
        }
        return null;
    }

    private void async(CosXmlRequest request, Work work, CosXmlResultListener listener) {
        // Each request starts a new thread here instead of going through the SDK's shared task
        // executor, so nothing limits how many requests run at once.
        new Thread(() -> execute(request, work, listener), "cos-stand-in").start();
    }

    public void getBucketAsync(GetBucketRequest request, CosXmlResultListener listener) {
        async(request, () -> {
            GetBucketResult result = new GetBucketResult();
            result.listBucket = LocalObjectStore.list(request.getBucket(), request.getPrefix(), request.getDelimiter(),
                    request.getMarker(), request.getMaxKeys());
            return result;
        }, listener);
    }

    public void putObjectAsync(PutObjectRequest request, CosXmlResultListener listener) {
        async(request, () -> {
            PutObjectResult result = new PutObjectResult();
            try (InputStream in = request.getData() != null ? new ByteArrayInputStream(request.getData())
                    : new FileInputStream(request.getSrcPath())) {
                result.eTag = LocalObjectStore.put(request.getBucket(), request.getCosPath(), in);
            }
            return result;
        }, listener);
    }

    public void deleteMultiObjectAsync(DeleteMultiObjectRequest request, CosXmlResultListener listener) {
        async(request, () -> {
            DeleteMultiObjectResult result = new DeleteMultiObjectResult();
            List<String> deleted = LocalObjectStore.delete(request.getBucket(), request.getObjects());
            if (!request.isQuiet()) {
                result.deleted = deleted;
            }
            return result;
        }, listener);
    }

    /**
     * Throws when the provider has no valid credentials.
     */
    public void checkCredentials() throws QCloudClientException {
        credentialProvider.getCredentials();
    }

    /**
     * A server-side copy; the source must exist.
     */
    public CosXmlResult copy(CopyObjectRequest request, CosXmlResult result) throws Exception {
        CopyObjectRequest.CopySourceStruct source = request.getSource();
        if (!LocalObjectStore.copy(source.bucket, source.cosPath, request.getBucket(), request.getCosPath())) {
            throw new CosXmlServiceException(404, "NoSuchKey", "The specified key does not exist: " + source.cosPath);
        }
        return result;
    }
}
