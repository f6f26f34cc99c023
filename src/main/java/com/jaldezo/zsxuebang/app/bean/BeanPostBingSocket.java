/*
 * Backend request parameters holding only a group id, with a getter and a setter.
 */
package com.jaldezo.zsxuebang.app.bean;

public class BeanPostBingSocket extends Bean {

    public String group_id;

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }
}
