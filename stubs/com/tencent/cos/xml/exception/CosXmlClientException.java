/* Stand-in for Tencent Cloud object storage (com.tencent.cos.xml), keeping objects in a local folder; see README "Stand-ins". */
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {
    public final int errorCode;

    public CosXmlClientException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
