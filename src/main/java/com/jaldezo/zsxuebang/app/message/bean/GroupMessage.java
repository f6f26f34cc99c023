/*
 * Request bean holding one group id, reachable both as a public field and through its getter and
 * setter.
 */
package com.jaldezo.zsxuebang.app.message.bean;

import com.jaldezo.zsxuebang.app.bean.Bean;

public class GroupMessage extends Bean {

    /**
     * Sent as the request's group_id parameter.
     */
    public String group_id;

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }
}
