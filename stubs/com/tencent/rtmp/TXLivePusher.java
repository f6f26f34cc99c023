/* Plain stand-in for the Tencent live-video SDK (com.tencent.rtmp): no camera or stream here; see README "Stand-ins". */
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Keeps what it is told: mirror and camera side.
 */
public class TXLivePusher {
    private boolean mirror;
    private boolean frontCamera = true;

    public TXLivePusher(Context context) {
    }

    public void setPushListener(ITXLivePushListener listener) {
    }

    public void startCameraPreview(TXCloudVideoView view) {
    }

    public void stopCameraPreview(boolean clearLastFrame) {
    }

    public int startPusher(String url) {
        return 0;
    }

    public void stopPusher() {
    }

    public void setMute(boolean mute) {
    }

    public boolean setMirror(boolean mirror) {
        this.mirror = mirror;
        return true;
    }

    public boolean isMirror() {
        return mirror;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }
}
