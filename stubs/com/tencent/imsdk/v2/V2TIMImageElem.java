/* Stand-in for Tencent IM (com.tencent.imsdk.v2), run in-process by IMServer; see README "Stand-ins". */
package com.tencent.imsdk.v2;

import java.util.Collections;
import java.util.List;

public class V2TIMImageElem extends V2TIMElem {
    private final V2TIMImage image;

    V2TIMImageElem(String uuid) {
        image = new V2TIMImage(uuid);
    }

    /**
     * One entry here; the real SDK lists original, large and thumbnail images.
     */
    public List<V2TIMImage> getImageList() {
        return Collections.singletonList(image);
    }

    public static class V2TIMImage {
        private final String uuid;

        V2TIMImage(String uuid) {
            this.uuid = uuid;
        }

        public String getUUID() {
            return uuid;
        }

        public void downloadImage(String path, V2TIMDownloadCallback callback) {
            IMServer.get().download(uuid, path, callback);
        }
    }
}
