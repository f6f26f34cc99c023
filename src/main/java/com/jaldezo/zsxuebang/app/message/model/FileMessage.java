/*
 * Serializable record of one stored file as chat messages carry it; every field, the size
 * included, is a string that is stored and returned unchanged.
 */
package com.jaldezo.zsxuebang.app.message.model;

import java.io.Serializable;

/**
 * A stored file as chat messages carry it: object key, address, eTag (uuid), name and size.
 */
public class FileMessage implements Serializable {

    private String key;
    private String fileUrl;
    private String uuid;
    private String fileName;
    /**
     * The size is text rather than a number, so it is shown as given and must be parsed before any
     * arithmetic.
     */
    private String fileSize;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
}
