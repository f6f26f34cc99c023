/* Stand-in for Tencent Cloud object storage (com.tencent.cos.xml), keeping objects in a local folder; see README "Stand-ins". */
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

public class PutObjectRequest extends CosXmlRequest {
    private final String cosPath;
    private final byte[] data;
    private final String srcPath;

    public PutObjectRequest(String bucket, String cosPath, byte[] data) {
        super(bucket);
        this.cosPath = cosPath;
        this.data = data;
        this.srcPath = null;
    }

    public PutObjectRequest(String bucket, String cosPath, String srcPath) {
        super(bucket);
        this.cosPath = cosPath;
        this.data = null;
        this.srcPath = srcPath;
    }

    public String getCosPath() {
        return cosPath;
    }

    public byte[] getData() {
        return data;
    }

    public String getSrcPath() {
        return srcPath;
    }
}
