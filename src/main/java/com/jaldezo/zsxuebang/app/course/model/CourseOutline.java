package com.jaldezo.zsxuebang.app.course.model;

import java.util.List;

/**
 * A calendar day (courseId: its start in seconds) with its teacher lessons and student lessons (chapters).
 */
public class CourseOutline {

    private long courseId;
    private List<Lesson> lessons;
    private List<Lesson> chapters;

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public List<Lesson> getLessons() {
        return lessons;
    }

    public void setLessons(List<Lesson> lessons) {
        this.lessons = lessons;
    }

    public List<Lesson> getChapters() {
        return chapters;
    }

    public void setChapters(List<Lesson> chapters) {
        this.chapters = chapters;
    }

    /**
     * A lesson of the day.
     */
    public static class Lesson {

        private int priority;
        private String title;
        private String teacher;
        private int grade;
        private String subject;
        private int weight;
        private String location;
        private String room;
        private long startTime;
        private long endTime;
        private int level;
        private int status;
        private String note;
        private String remark;
        private String code;
        private int sequence;

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTeacher() {
            return teacher;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setRoom(String room) {
            this.room = room;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }
    }
}
