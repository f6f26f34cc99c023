/*
 * A backend request holding a phone number, an SMS code, a password and a new password as public
 * strings. Nothing here checks or fills them: each setter stores its argument as given, and unset
 * fields stay null.
 */
package com.jaldezo.zsxuebang.app.bean;

public class BeanPostRegister extends Bean {

    public String phone;
    public String sms_code;
    public String password;
    public String new_password;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSms_code() {
        return sms_code;
    }

    public void setSms_code(String sms_code) {
        this.sms_code = sms_code;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNew_password() {
        return new_password;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }
}
