/* Stand-in for Tencent Cloud object storage (com.tencent.cos.xml), keeping objects in a local folder; see README "Stand-ins". */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.LocalObjectStore;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;

import java.io.File;
import java.io.FileNotFoundException;

public class COSXMLUploadTask extends COSXMLTask {

    private final TransferManager manager;
    private final PutObjectRequest request;

    COSXMLUploadTask(TransferManager manager, String bucket, String cosPath, String srcPath) {
        this.manager = manager;
        this.request = new PutObjectRequest(bucket, cosPath, srcPath);
        schedule();
    }

    @Override
    protected CosXmlRequest request() {
        return request;
    }

    @Override
    protected CosXmlResult transfer() throws Exception {
        manager.checkCredentials();
        File source = new File(request.getSrcPath());
        if (!source.isFile()) {
            throw new FileNotFoundException(request.getSrcPath());
        }
        File target = LocalObjectStore.file(request.getBucket(), request.getCosPath());
        // Copies the whole file in one pass; the SDK switches to a multipart upload for large
        // files, which this stub never does.
        if (!copyWithProgress(source, target)) {
            target.delete();
            return null;
        }
        COSXMLUploadTaskResult result = new COSXMLUploadTaskResult();
        result.eTag = LocalObjectStore.eTag(target);
        return result;
    }

    public static class COSXMLUploadTaskResult extends CosXmlResult {
        public String eTag;
    }
}
