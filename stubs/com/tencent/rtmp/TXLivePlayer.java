/* Plain stand-in for the Tencent live-video SDK (com.tencent.rtmp): no camera or stream here; see README "Stand-ins". */
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

/** Keeps the view, the address it plays and whether it is muted. */
public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;

    private TXCloudVideoView playerView;
    private String playUrl;
    private boolean mute;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public TXCloudVideoView getPlayerView() {
        return playerView;
    }

    public int startPlay(String url, int type) {
        playUrl = url;
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        playUrl = null;
        return 0;
    }

    public boolean isPlaying() {
        return playUrl != null;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isMute() {
        return mute;
    }
}
