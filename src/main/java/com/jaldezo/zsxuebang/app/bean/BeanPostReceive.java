/*
 * A backend request with three string parameters: a source key, that source's etag and a target
 * key. The fields are public and can also be reached through plain getters and setters.
 */
package com.jaldezo.zsxuebang.app.bean;

public class BeanPostReceive extends Bean {

    public String source_key;
    public String source_etag;
    public String target_key;

    public String getSource_key() {
        return source_key;
    }

    public void setSource_key(String source_key) {
        this.source_key = source_key;
    }

    public String getSource_etag() {
        return source_etag;
    }

    public void setSource_etag(String source_etag) {
        this.source_etag = source_etag;
    }

    public String getTarget_key() {
        return target_key;
    }

    public void setTarget_key(String target_key) {
        this.target_key = target_key;
    }
}
