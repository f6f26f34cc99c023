/* Plain stand-in for the Tencent live-video SDK (com.tencent.rtmp): no camera or stream here; see README "Stand-ins". */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {
    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
