/*
 * A backend request carrying a single app id string, with a getter and a setter.
 */
package com.jaldezo.zsxuebang.app.bean;

public class BeanPostUpdata extends Bean {

    public String app_id;

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }
}
