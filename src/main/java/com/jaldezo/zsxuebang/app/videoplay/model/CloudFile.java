/*
 * Holds one file entry from the cloud list: storage key, size, eTag, url, a video name, type, url
 * and time, plus a selection flag. The adapter reads video_name to choose the icon and viewer, and
 * uses key and is_select to decide which entries to delete. It is Serializable, so the whole
 * object can be written out as a byte stream.
 */
package com.jaldezo.zsxuebang.app.videoplay.model;

import java.io.Serializable;

public class CloudFile implements Serializable{

    private long size;
    private String eTag;
    private String url;
    private String key;
    private String video_type;
    private String time;
    private String video_url;
    private String video_name;
    /**
     * Starts false, so a freshly created entry is unchecked until setIs_select changes it.
     */
    private boolean is_select = false;

    public String getKey() {
        return key;
    }

    public long getSize() {
        return size;
    }

    public String getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    public String getVideo_name() {
        return video_name;
    }

    public String getVideo_type() {
        return video_type;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String geteTag() {
        return eTag;
    }

    public boolean isIs_select() {
        return is_select;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void seteTag(String eTag) {
        this.eTag = eTag;
    }
}
