/* Plain stand-in for the Tencent live-video SDK (com.tencent.rtmp): no camera or stream here; see README "Stand-ins". */
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Takes the calls of a remote student's stream and plays nothing.
 */
public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public int startPlay(String url, int type) {
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        return 0;
    }

    public void setMute(boolean mute) {
    }
}
