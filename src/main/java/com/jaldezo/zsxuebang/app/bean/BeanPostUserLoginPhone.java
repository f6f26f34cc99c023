/*
 * A backend request holding a user name and a password as public strings, each stored exactly as
 * passed to its setter.
 */
package com.jaldezo.zsxuebang.app.bean;

public class BeanPostUserLoginPhone extends Bean {

    public String username;
    public String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
