/* Stand-in for Tencent Cloud object storage (com.tencent.cos.xml), keeping objects in a local folder; see README "Stand-ins". */
package com.tencent.cos.xml.model.bucket;

import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.tag.ListBucket;

public class GetBucketResult extends CosXmlResult {
    public ListBucket listBucket;

    @Override
    public String toString() {
        return "GetBucketResult{" + listBucket.contentsList.size() + " keys, "
                + listBucket.commonPrefixesList.size() + " prefixes, truncated=" + listBucket.isTruncated + "}";
    }
}
