/* Plain stand-in for the Tencent whiteboard SDK (com.tencent.teduboard); see README "Stand-ins". */
package com.tencent.teduboard;

import android.content.Context;

public class TEduBoardController {

    public TEduBoardController(Context context) {
    }

    public static class TEduBoardFileInfo {
        public String fileId;
        public String title;
        public String downloadUrl;
    }
}
