/*
 * Holds one class group: its id, student and online counts, a teacher and two member lists, each
 * entry a ClassMemberInfo with a name, role, double values and many int fields. All fields are
 * private with plain getters and setters that store and return values unchanged. Lists are
 * returned as the same references that were set, so changes made through a getter affect this
 * object. Both classes implement Serializable, so serializing a group also writes its members, and
 * any list object assigned must itself be serializable for that to succeed.
 */
package com.jaldezo.zsxuebang.app.classroom.dto;

import java.io.Serializable;
import java.util.List;

public class ClassGroupInfo implements Serializable {

    /**
     * The counts are stored as given, and nothing here checks them against the sizes of the lists
     * below.
     */
    private int student_num;
    private int online_num;
    private int group_id;
    /**
     * Stays null until setTeacher is called, and no getter substitutes a default.
     */
    private ClassMemberInfo teacher;
    /**
     * Both lists stay null until set and are held without copying.
     */
    private List<ClassMemberInfo> platforList;
    private List<ClassMemberInfo> studentList;

    public int getStudent_num() {
        return student_num;
    }

    public int getOnline_num() {
        return online_num;
    }

    public int getGroup_id() {
        return group_id;
    }

    public ClassMemberInfo getTeacher() {
        return teacher;
    }

    public List<ClassMemberInfo> getPlatforList() {
        return platforList;
    }

    /**
     * Returns the stored list itself, which is null if setStudentList was never called.
     */
    public List<ClassMemberInfo> getStudentList() {
        return studentList;
    }

    public void setStudent_num(int student_num) {
        this.student_num = student_num;
    }

    public void setOnline_num(int online_num) {
        this.online_num = online_num;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public void setTeacher(ClassMemberInfo teacher) {
        this.teacher = teacher;
    }

    /**
     * Stores the reference, so later edits to the passed list show through getPlatforList.
     */
    public void setPlatforList(List<ClassMemberInfo> platforList) {
        this.platforList = platforList;
    }

    public void setStudentList(List<ClassMemberInfo> studentList) {
        this.studentList = studentList;
    }

    /**
     * A static nested type, so members can be created and serialized on their own, without an
     * enclosing ClassGroupInfo.
     */
    public static class ClassMemberInfo implements Serializable{

        private int z;
        private String uid;
        private String role;
        private String name;
        /**
         * These double fields keep fractional values exactly as set, and nothing here limits their
         * range.
         */
        private double x;
        private double y;
        private double w;
        private double h;
        private String os;
        /**
         * The is_ fields and the other status fields are plain ints rather than booleans, so any
         * integer is accepted, not only 0 and 1.
         */
        private int is_no_entry;
        private int is_king;
        private int cup_num;
        private int is_speak;
        private int is_chat;
        private int is_on_step;
        private int is_online;
        private int is_hand_up;
        private int camera;
        private int camera_device;
        private int mic;
        private int mic_device;

        public int getZ() {
            return z;
        }

        public String getUid() {
            return uid;
        }

        public String getRole() {
            return role;
        }

        public String getName() {
            return name;
        }

        public double getX() {
            return x;
        }

        public double getY() {
            return y;
        }

        public double getW() {
            return w;
        }

        public double getH() {
            return h;
        }

        public String getOs() {
            return os;
        }

        public int getIs_no_entry() {
            return is_no_entry;
        }

        public int getIs_king() {
            return is_king;
        }

        public int getCup_num() {
            return cup_num;
        }

        public int getIs_speak() {
            return is_speak;
        }

        public int getIs_chat() {
            return is_chat;
        }

        public int getIs_on_step() {
            return is_on_step;
        }

        public int getIs_online() {
            return is_online;
        }

        public int getIs_hand_up() {
            return is_hand_up;
        }

        public int getCamera() {
            return camera;
        }

        public int getCamera_device() {
            return camera_device;
        }

        public int getMic() {
            return mic;
        }

        public int getMic_device() {
            return mic_device;
        }

        /**
         * Setters assign directly with no validation, so a member's fields can change while that
         * member is held in a group's lists.
         */
        public void setZ(int z) {
            this.z = z;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setX(double x) {
            this.x = x;
        }

        public void setY(double y) {
            this.y = y;
        }

        public void setW(double w) {
            this.w = w;
        }

        public void setH(double h) {
            this.h = h;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public void setIs_no_entry(int is_no_entry) {
            this.is_no_entry = is_no_entry;
        }

        public void setIs_king(int is_king) {
            this.is_king = is_king;
        }

        public void setCup_num(int cup_num) {
            this.cup_num = cup_num;
        }

        public void setIs_speak(int is_speak) {
            this.is_speak = is_speak;
        }

        public void setIs_chat(int is_chat) {
            this.is_chat = is_chat;
        }

        public void setIs_on_step(int is_on_step) {
            this.is_on_step = is_on_step;
        }

        public void setIs_online(int is_online) {
            this.is_online = is_online;
        }

        public void setIs_hand_up(int is_hand_up) {
            this.is_hand_up = is_hand_up;
        }

        public void setCamera(int camera) {
            this.camera = camera;
        }

        public void setCamera_device(int camera_device) {
            this.camera_device = camera_device;
        }

        public void setMic(int mic) {
            this.mic = mic;
        }

        public void setMic_device(int mic_device) {
            this.mic_device = mic_device;
        }
    }
}
