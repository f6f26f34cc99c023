/* Stand-in for Tencent Cloud object storage (com.tencent.cos.xml), keeping objects in a local folder; see README "Stand-ins". */
package com.tencent.cos.xml.model.tag;

import java.util.ArrayList;
import java.util.List;

public class ListBucket {
    public boolean isTruncated;
    public String nextMarker;
    public List<Contents> contentsList = new ArrayList<>();
    public List<CommonPrefixes> commonPrefixesList = new ArrayList<>();

    public static class Contents {
        public String key;
        public String lastModified;
        public String eTag;
        public long size;
        public String storageClass = "STANDARD";
    }

    public static class CommonPrefixes {
        public String prefix;
    }
}
