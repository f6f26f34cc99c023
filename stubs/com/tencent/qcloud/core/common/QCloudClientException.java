/* Stand-in for the Tencent Cloud credential types that the object-storage stand-in takes; see README "Stand-ins". */
package com.tencent.qcloud.core.common;

public class QCloudClientException extends Exception {
    public QCloudClientException(String message) {
        super(message);
    }
}
