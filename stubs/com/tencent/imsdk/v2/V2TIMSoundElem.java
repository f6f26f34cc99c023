/* Stand-in for Tencent IM (com.tencent.imsdk.v2), run in-process by IMServer; see README "Stand-ins". */
package com.tencent.imsdk.v2;

public class V2TIMSoundElem extends V2TIMElem {
    private String uuid = "";
    private int duration;

    public V2TIMSoundElem() {
    }

    V2TIMSoundElem(String uuid, int duration) {
        this.uuid = uuid;
        this.duration = duration;
    }

    public String getUUID() {
        return uuid;
    }

    public int getDuration() {
        return duration;
    }

    public void downloadSound(String path, V2TIMDownloadCallback callback) {
        IMServer.get().download(uuid, path, callback);
    }
}
