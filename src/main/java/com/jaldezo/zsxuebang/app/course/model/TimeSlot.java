/*
 * Holds a course entry's name, faceUrl and groupId as plain strings, set and read only through the
 * getters and setters; nothing is checked or derived.
 */
package com.jaldezo.zsxuebang.app.course.model;

/**
 * A course of the course list.
 */
public class TimeSlot {

    private String name;
    private String faceUrl;
    private String groupId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
