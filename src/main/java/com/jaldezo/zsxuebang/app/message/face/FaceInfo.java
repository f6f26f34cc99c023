/*
 * Serializable record of one face: its description, a filter string, a size that defaults to 32 by
 * 32, and a bitmap icon.
 */
package com.jaldezo.zsxuebang.app.message.face;

import android.graphics.Bitmap;

import java.io.Serializable;

public class FaceInfo implements Serializable {

    private String desc;
    private String filter;
    /**
     * FaceFragment multiplies the first face's height by the row count when spreading grid rows,
     * so changing it shifts the row spacing.
     */
    private int height = 32;
    private int width = 32;
    /**
     * Not serializable: a stored entry comes back without its icon.
     */
    private transient Bitmap icon;

    public String getDesc() {
        return desc;
    }

    public String getFilter() {
        return filter;
    }

    public int getHeight() {
        return height;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public int getWidth() {
        return width;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public void setWidth(int width) {
        this.width = width;
    }

}
