/*
 * Base for media items that move between components as Parcelables. The parcel constructor reads
 * name, path, thumbnail URL and the picked flag in the same order that writeToParcel writes them,
 * so adding a field means changing both in step. Subclasses must supply describeContents.
 */
package com.jaldezo.zsxuebang.app.classroom.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A media file on the device: its name and path, a thumbnail and whether it is picked.
 */
public abstract class BaseMediaEntity implements Parcelable {

    protected String name;
    protected String path;
    protected String thumbnailUrl;
    /**
     * A boxed Boolean; writeToParcel unboxes it, so it must not be set to null.
     */
    public Boolean isSelected = false;

    protected BaseMediaEntity() {
    }

    protected BaseMediaEntity(String name, String path) {
        this.name = name;
        this.path = path;
    }

    protected BaseMediaEntity(Parcel source) {
        name = source.readString();
        path = source.readString();
        thumbnailUrl = source.readString();
        // Any nonzero byte reads back as picked; writeToParcel writes 1 or 0.
        isSelected = source.readByte() != 0;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(thumbnailUrl);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}
