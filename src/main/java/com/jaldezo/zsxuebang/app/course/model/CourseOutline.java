/*
 * Plain data holder for one day of the course outline, with separate teacher and student lesson
 * lists built from the nested Lesson bean. Neither class computes or checks anything: values are
 * stored exactly as set, and both lists start out null.
 */
package com.jaldezo.zsxuebang.app.course.model;

import java.util.List;

/**
 * A calendar day (date: its start in seconds) with its teacher lessons and student lessons.
 */
public class CourseOutline {

    /**
     * The class comment gives this in seconds, so it must be multiplied by 1000 before use with
     * millisecond-based Date or Calendar APIs.
     */
    private long date;
    /**
     * Null until set; check it before iterating.
     */
    private List<Lesson> teacherLessons;
    /**
     * Null until set, independent of the teacher list; a day can have either list, both or
     * neither.
     */
    private List<Lesson> studentLessons;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public List<Lesson> getTeacherLessons() {
        return teacherLessons;
    }

    public void setTeacherLessons(List<Lesson> teacherLessons) {
        this.teacherLessons = teacherLessons;
    }

    public List<Lesson> getStudentLessons() {
        return studentLessons;
    }

    public void setStudentLessons(List<Lesson> studentLessons) {
        this.studentLessons = studentLessons;
    }

    /**
     * A lesson of the day.
     */
    public static class Lesson {

        private int id;
        private String groupId;
        private String name;
        /**
         * The numeric type and typeLabel are set separately, and nothing keeps them in agreement.
         */
        private int type;
        private String typeLabel;
        private int teacherId;
        private String teacherName;
        private String teacherPhone;
        private long startTime;
        private long endTime;
        private int duration;
        /**
         * Likewise status and statusLabel are independent; getStatus returns only the number.
         */
        private int status;
        private String statusLabel;
        private String courseName;
        private String role;
        /**
         * An int rather than a boolean, so any value the source sends is stored as is, and this
         * class draws no meaning from it.
         */
        private int canEnter;

        public void setId(int id) {
            this.id = id;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTypeLabel(String typeLabel) {
            this.typeLabel = typeLabel;
        }

        public void setTeacherId(int teacherId) {
            this.teacherId = teacherId;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public void setTeacherPhone(String teacherPhone) {
            this.teacherPhone = teacherPhone;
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

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusLabel(String statusLabel) {
            this.statusLabel = statusLabel;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public int getCanEnter() {
            return canEnter;
        }

        public void setCanEnter(int canEnter) {
            this.canEnter = canEnter;
        }
    }
}
