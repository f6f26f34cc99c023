/* Stand-in for Tencent Cloud object storage (com.tencent.cos.xml), keeping objects in a local folder; see README "Stand-ins". */
package com.tencent.cos.xml.transfer;

import android.content.Context;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.CopyObjectRequest;

public class TransferManager {

    private final CosXmlService service;

    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
    }

    /**
     * The uploadId is ignored, so nothing is resumed as the SDK would; each call starts a fresh
     * full copy.
     */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        return new COSXMLUploadTask(this, bucket, cosPath, srcPath);
    }

    public COSXMLCopyTask copy(String bucket, String cosPath, CopyObjectRequest.CopySourceStruct source) {
        return new COSXMLCopyTask(this, bucket, cosPath, source);
    }

    public COSXMLDownloadTask download(Context context, String bucket, String cosPath, String savePathDir, String savedFileName) {
        return new COSXMLDownloadTask(this, bucket, cosPath, savePathDir, savedFileName);
    }

    void checkCredentials() throws Exception {
        service.checkCredentials();
    }

    CosXmlResult copy(CopyObjectRequest request, CosXmlResult result) throws Exception {
        return service.copy(request, result);
    }
}
