/* Stand-in for Tencent Cloud object storage (com.tencent.cos.xml), keeping objects in a local folder; see README "Stand-ins". */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.CopyObjectRequest;

public class COSXMLCopyTask extends COSXMLTask {

    private final TransferManager manager;
    private final CopyObjectRequest request;

    COSXMLCopyTask(TransferManager manager, String bucket, String cosPath, CopyObjectRequest.CopySourceStruct source) {
        this.manager = manager;
        this.request = new CopyObjectRequest(bucket, cosPath, source);
        schedule();
    }

    @Override
    protected CosXmlRequest request() {
        return request;
    }

    @Override
    protected CosXmlResult transfer() throws Exception {
        manager.checkCredentials();
        return manager.copy(request, new COSXMLCopyTaskResult());
    }

    public static class COSXMLCopyTaskResult extends CosXmlResult {
    }
}
