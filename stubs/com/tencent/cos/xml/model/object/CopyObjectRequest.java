/* Stand-in for Tencent Cloud object storage (com.tencent.cos.xml), keeping objects in a local folder; see README "Stand-ins". */
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

public class CopyObjectRequest extends CosXmlRequest {
    private final String cosPath;
    private final CopySourceStruct source;

    public CopyObjectRequest(String bucket, String cosPath, CopySourceStruct source) {
        super(bucket);
        this.cosPath = cosPath;
        this.source = source;
    }

    public String getCosPath() {
        return cosPath;
    }

    public CopySourceStruct getSource() {
        return source;
    }

    public static class CopySourceStruct {
        public final String bucket;
        public final String cosPath;

        /**
         * Drops appid and region; the SDK keeps them to address the source object.
         */
        public CopySourceStruct(String appid, String bucket, String region, String cosPath) {
            this.bucket = bucket;
            this.cosPath = cosPath;
        }
    }
}
