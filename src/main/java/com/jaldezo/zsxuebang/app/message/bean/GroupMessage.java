package com.jaldezo.zsxuebang.app.message.bean;

import com.jaldezo.zsxuebang.app.bean.Bean;

public class GroupMessage extends Bean {

    /**
     * The value is discarded; this bean keeps no group id.
     */
    public void setGroup_id(String group_id) {
    }
}
