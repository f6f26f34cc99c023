/*
 * A backend request carrying one free-text content string as its parameter.
 */
package com.jaldezo.zsxuebang.app.bean;

public class BeanPostSuggest extends Bean {

    public String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
