package com.jaldezo.zsxuebang.app.message.model;

/**
 * State of one file transfer: name, uuid, url, size, progress and status. Priority, max size and
 * note are accepted by their setters but never stored.
 */
public class FileTransfer {
    private String fileName;
    private String uuid;
    private String fileUrl;
    private long fileSize;
    private int progress;
    private int status;

    public String getFileName() {
        return fileName;
    }

    public void setPriority(int priority) {
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getStatus() {
        return status;
    }

    public void setMaxSize(int maxSize) {
    }

    public void setNote(String note) {
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getProgress() {
        return progress;
    }
}
