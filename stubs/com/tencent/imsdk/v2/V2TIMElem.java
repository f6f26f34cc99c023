/* Stand-in for Tencent IM (com.tencent.imsdk.v2), run in-process by IMServer; see README "Stand-ins". */
package com.tencent.imsdk.v2;

public class V2TIMElem {

    public static class V2ProgressInfo {
    }
}
