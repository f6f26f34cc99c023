/* Plain stand-in for the Tencent live-video SDK (com.tencent.rtmp): no camera or stream here; see README "Stand-ins". */
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

/** Keeps what it is told: the preview view, the push address, mute, mirror and camera side. */
public class TXLivePusher {
    private ITXLivePushListener pushListener;
    private TXCloudVideoView previewView;
    private String pushUrl;
    private boolean mute;
    private boolean mirror;
    private boolean frontCamera = true;

    public TXLivePusher(Context context) {
    }

    public void setPushListener(ITXLivePushListener listener) {
        pushListener = listener;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        previewView = view;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        previewView = null;
    }

    public TXCloudVideoView getPreviewView() {
        return previewView;
    }

    public int startPusher(String url) {
        pushUrl = url;
        return 0;
    }

    public void stopPusher() {
        pushUrl = null;
    }

    public boolean isPushing() {
        return pushUrl != null;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isMute() {
        return mute;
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
