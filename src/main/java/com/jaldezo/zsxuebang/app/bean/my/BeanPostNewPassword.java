/*
 * A backend request holding an old and a new password as public strings; nothing here compares
 * them or checks that either one is set.
 */
package com.jaldezo.zsxuebang.app.bean.my;

import com.jaldezo.zsxuebang.app.bean.Bean;

public class BeanPostNewPassword extends Bean {

    public String old_password;
    public String new_password;

    public String getOld_password() {
        return old_password;
    }

    public void setOld_password(String old_password) {
        this.old_password = old_password;
    }

    public String getNew_password() {
        return new_password;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }
}
