/*
 * A backend request for a user's basic profile: nickname, head image, sex and birthday, all kept
 * as plain strings. No format is imposed on any of them, so the caller decides how a birthday or a
 * sex value is written.
 */
package com.jaldezo.zsxuebang.app.bean.my;

import com.jaldezo.zsxuebang.app.bean.Bean;

public class BeanPostUserBasic extends Bean {

    public String nickname;
    public String head_img;
    public String sex;
    public String birthday;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
