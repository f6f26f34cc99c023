/*
 * A backend request for one member act in a group, carrying the group, the member the act is for,
 * the act name and four place values. ClassRoomMainActivity sends it to socket/manage after
 * sendManageAction fills in the group, the uid and the act. Only its move act fills the place
 * values, taking a dragged window's numbers and turning them into strings.
 */
package com.jaldezo.zsxuebang.app.bean;

public class BeanPostSocket extends Bean {

    public String group_id;
    public String to_uid;
    public String act;
    /**
     * A window's place, for the act "move": left and top, width and height, as shares of the stage.
     */
    public String x;
    public String y;
    public String w;
    public String h;

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getTo_uid() {
        return to_uid;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }

    public String getW() {
        return w;
    }

    public void setW(String w) {
        this.w = w;
    }

    public String getH() {
        return h;
    }

    public void setH(String h) {
        this.h = h;
    }
}
