/*
 * Holds a file's name and path with a cached flag. The flag starts false and the strings stay null
 * until set.
 */
package com.jaldezo.zsxuebang.app.classroom.dto;

public class LocalFileInfo {

    private String name;
    private String path;
    private boolean cached;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isCached() {
        return cached;
    }
}
