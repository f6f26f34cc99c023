/* Stand-in for Tencent IM (com.tencent.imsdk.v2), run in-process by IMServer; see README "Stand-ins". */
package com.tencent.imsdk.v2;

/**
 * Holds a file's UUID, name and size; downloadFile hands the UUID to the in-process IMServer
 * instead of fetching over a network.
 */
public class V2TIMFileElem extends V2TIMElem {
    final String uuid;
    private final String fileName;
    private final int fileSize;

    V2TIMFileElem(String uuid, String fileName, int fileSize) {
        this.uuid = uuid;
        this.fileName = fileName;
        this.fileSize = fileSize;
    }

    public String getUUID() {
        return uuid;
    }

    public String getFileName() {
        return fileName;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void downloadFile(String path, V2TIMDownloadCallback callback) {
        IMServer.get().download(uuid, path, callback);
    }
}
