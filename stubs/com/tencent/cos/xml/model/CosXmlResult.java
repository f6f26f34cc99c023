/* Stand-in for Tencent Cloud object storage (com.tencent.cos.xml), keeping objects in a local folder; see README "Stand-ins". */
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public int httpCode = 200;
    public String httpMessage = "OK";
    public String accessUrl;

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + httpCode + " " + httpMessage + (accessUrl == null ? "" : " " + accessUrl) + "}";
    }
}
