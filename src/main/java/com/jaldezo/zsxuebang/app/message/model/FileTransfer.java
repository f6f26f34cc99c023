package com.jaldezo.zsxuebang.app.message.model;

/**
 * An upcoming lesson of a class: its group, name, teacher, start time and the members in and
 * online. Status, its label and can-enter are accepted by their setters but never stored.
 */
public class FileTransfer {
    private String groupId;
    private String name;
    private String teacherName;
    private long startTime;
    private int totalMember;
    private int onlineMember;

    public String getGroupId() {
        return groupId;
    }

    public void setCanEnter(int canEnter) {
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setOnlineMember(int onlineMember) {
        this.onlineMember = onlineMember;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOnlineMember() {
        return onlineMember;
    }

    public void setStatus(int status) {
    }

    public void setStatusLabel(String statusLabel) {
    }

    public long getStartTime() {
        return startTime;
    }

    public void setTotalMember(int totalMember) {
        this.totalMember = totalMember;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public int getTotalMember() {
        return totalMember;
    }
}
