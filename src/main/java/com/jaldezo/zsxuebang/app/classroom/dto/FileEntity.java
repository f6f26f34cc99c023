/*
 * Describes one document found on the device: the id, name and path are fixed at construction,
 * while the type, MIME type, size and picked flag are set later. Equality and the hash use only
 * the path, so two entries for the same file match in sets and in list lookups such as contains or
 * remove.
 */
package com.jaldezo.zsxuebang.app.classroom.dto;

import java.io.File;
import java.util.Locale;

/**
 * A document found on the device; equal when the path is.
 */
public class FileEntity {

    private final int id;
    private final String name;
    private final String path;
    private FileType fileType;
    private String mimeType;
    /**
     * Byte count as decimal text; when it is null or empty, getDetail reads the file's length from
     * disk instead.
     */
    private String size;
    private boolean selected;

    public FileEntity(int id, String name, String path) {
        this.id = id;
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getAbsolutePath() {
        return new File(path).getAbsolutePath();
    }

    public FileType getFileType() {
        return fileType;
    }

    public void setFileType(FileType fileType) {
        this.fileType = fileType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The size in B, KB or MB.
     */
    public String getDetail() {
        long bytes = size == null || size.isEmpty() ? new File(path).length() : Long.parseLong(size);
        if (bytes < 1024) {
            return bytes + "B";
        }
        // For 1536 bytes: the count is not below 1024 but is below 1048576, so 1536/1024 gives
        // "1.5KB"; 3145728 gives "3.0MB". Locale.US keeps the decimal point a dot.
        return bytes < 1024 * 1024 ? String.format(Locale.US, "%.1fKB", bytes / 1024f)
                : String.format(Locale.US, "%.1fMB", bytes / 1024f / 1024f);
    }

    @Override
    public boolean equals(Object o) {
        // A null or foreign argument fails instanceof and yields false; this entity's own path
        // must be non-null.
        return o instanceof FileEntity && ((FileEntity) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
