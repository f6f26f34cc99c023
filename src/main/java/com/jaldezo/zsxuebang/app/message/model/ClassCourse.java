/*
 * Serializable record of one lesson as the backend lists it: ids, names, teacher fields, start and
 * end times, status and labels, plus the list of its students and its number. It holds values
 * only, with no checks and no derived fields. Serializing a lesson also serializes every
 * ClassCourseStudent in its studentList, which is why that nested type is Serializable as well.
 */
package com.jaldezo.zsxuebang.app.message.model;

import java.io.Serializable;
import java.util.List;

/**
 * A lesson of a class, as /course/lesson-list answers it.
 */
public class ClassCourse implements Serializable {

    /**
     * A field that is never set keeps its Java default: 0 for the numbers, and null for the
     * strings and the student list.
     */
    private int id;
    /**
     * group_id is a String while the other ids are ints, so it must be compared with equals, not
     * ==.
     */
    private String group_id;
    private String name;
    private int type;
    private int teacher_id;
    private int teacher_uid;
    private String teacher_name;
    private String teacher_phone;
    private long start_time;
    private long end_time;
    private int status;
    private String status_label;
    private String course_name;
    private String role;
    private int is_start;
    private int can_enter;
    private int duration;
    private String type_label;
    /**
     * The list is stored and returned as the same object, so editing the returned list changes
     * this lesson; the elements must stay Serializable or writing the lesson fails with
     * NotSerializableException.
     */
    private List<ClassCourseStudent> studentList;
    /**
     * The lesson's number in its class.
     */
    private int number;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * teacher_id, teacher_uid, teacher_phone, end_time, status_label, course_name and is_start
     * have setters but no getters here, so their values are only read back by code that reads
     * fields directly, such as Java serialization.
     */
    public void setTeacher_id(int teacher_id) {
        this.teacher_id = teacher_id;
    }

    public void setTeacher_uid(int teacher_uid) {
        this.teacher_uid = teacher_uid;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public void setTeacher_phone(String teacher_phone) {
        this.teacher_phone = teacher_phone;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_label(String status_label) {
        this.status_label = status_label;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setIs_start(int is_start) {
        this.is_start = is_start;
    }

    public int getCan_enter() {
        return can_enter;
    }

    public void setCan_enter(int can_enter) {
        this.can_enter = can_enter;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getType_label() {
        return type_label;
    }

    public void setType_label(String type_label) {
        this.type_label = type_label;
    }

    /**
     * Returns null when no list was ever set, so callers must check before iterating.
     */
    public List<ClassCourseStudent> getStudentList() {
        return studentList;
    }

    public void setStudentList(List<ClassCourseStudent> studentList) {
        this.studentList = studentList;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * A student of the lesson's class.
     */
    public static class ClassCourseStudent implements Serializable {

        private String head_img_url;
        /**
         * Only id has a getter; student_id and student_uid can be set but not read through this
         * class.
         */
        private int id;
        private int student_id;
        private int student_uid;
        private String name;
        private String phone;

        public String getHead_img_url() {
            return head_img_url;
        }

        public void setHead_img_url(String head_img_url) {
            this.head_img_url = head_img_url;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setStudent_id(int student_id) {
            this.student_id = student_id;
        }

        public void setStudent_uid(int student_uid) {
            this.student_uid = student_uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
