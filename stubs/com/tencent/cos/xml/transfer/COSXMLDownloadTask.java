/* Stand-in for Tencent Cloud object storage (com.tencent.cos.xml), keeping objects in a local folder; see README "Stand-ins". */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.LocalObjectStore;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;

/**
 * Copies the object's file from the local store folder instead of downloading it; a missing key
 * fails with 404 NoSuchKey, as the storage reports.
 */
public class COSXMLDownloadTask extends COSXMLTask {

    private final TransferManager manager;
    private final CosXmlRequest request;
    private final String cosPath;
    private final File target;

    COSXMLDownloadTask(TransferManager manager, String bucket, String cosPath, String savePathDir, String savedFileName) {
        this.manager = manager;
        this.request = new CosXmlRequest(bucket) {
        };
        this.cosPath = cosPath;
        this.target = new File(savePathDir, savedFileName);
        schedule();
    }

    @Override
    protected CosXmlRequest request() {
        return request;
    }

    @Override
    protected CosXmlResult transfer() throws Exception {
        manager.checkCredentials();
        File source = LocalObjectStore.file(request.getBucket(), cosPath);
        if (!source.isFile()) {
            throw new CosXmlServiceException(404, "NoSuchKey", "The specified key does not exist: " + cosPath);
        }
        target.getParentFile().mkdirs();
        if (!copyWithProgress(source, target)) {
            target.delete();
            return null;
        }
        return new COSXMLDownloadTaskResult();
    }

    public static class COSXMLDownloadTaskResult extends CosXmlResult {
    }
}
