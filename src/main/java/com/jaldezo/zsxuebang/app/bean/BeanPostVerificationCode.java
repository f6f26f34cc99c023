/*
 * A backend request carrying a phone number and a type string; nothing here checks which type
 * values are accepted.
 */
package com.jaldezo.zsxuebang.app.bean;

public class BeanPostVerificationCode extends Bean {

    public String phone;
    public String type;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
