/*
 * Video media entry that can be put in a Parcel. On top of the base media data it carries a video
 * URL, title, subtitle and description. Instances come from VideoMediaEntityBuilder, which
 * collects a key, a name and optional fields before build, or from CREATOR, which rebuilds one
 * from a Parcel. writeToParcel writes the base data first and then the four strings, and the
 * Parcel constructor reads them back in the same order.
 */
package com.jaldezo.zsxuebang.app.classroom.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 视频多媒体资源实体类
 */
public class VideoMediaEntity extends BaseMediaEntity {

    /**
     * Android looks up this public static CREATOR field to recreate instances from a Parcel.
     */
    public static final Parcelable.Creator<VideoMediaEntity> CREATOR = new Parcelable.Creator<VideoMediaEntity>() {
        @Override
        public VideoMediaEntity createFromParcel(Parcel source) {
            return new VideoMediaEntity(source);
        }

        @Override
        public VideoMediaEntity[] newArray(int size) {
            return new VideoMediaEntity[size];
        }
    };

    private String videoUrl;
    private String title;
    private String subtitle;
    private String description;

    private VideoMediaEntity() {
        super();
    }

    protected VideoMediaEntity(Parcel source) {
        super(source);
        // Reads must follow the exact order used by writeToParcel: base fields, then videoUrl,
        // title, subtitle and description. Reordering either side shifts every later value.
        this.videoUrl = source.readString();
        this.title = source.readString();
        this.subtitle = source.readString();
        this.description = source.readString();
    }

    public VideoMediaEntity(VideoMediaEntityBuilder videoMediaEntityBuilder) {
        // The base constructor takes the name first and the key second, the reverse of the order
        // in the builder's constructor.
        super(videoMediaEntityBuilder.mediaName, videoMediaEntityBuilder.mediaKey);
        this.videoUrl = videoMediaEntityBuilder.videoUrl;
        this.title = videoMediaEntityBuilder.title;
        // thumbnailUrl is not declared in this class, so it is inherited from the base class and
        // assigned here after the base constructor has run.
        this.thumbnailUrl = videoMediaEntityBuilder.thumbnailUrl;
        this.subtitle = videoMediaEntityBuilder.subtitle;
        this.description = videoMediaEntityBuilder.description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.videoUrl);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.description);
    }

    public static class VideoMediaEntityBuilder {
        private String mediaKey;

        private String mediaName;

        private String videoUrl;

        private String title;

        private String thumbnailUrl;

        private String subtitle;

        private String description;

        public VideoMediaEntityBuilder(String mediaKey, String mediaName) {
            this.mediaKey = mediaKey;
            this.mediaName = mediaName;
        }

        public VideoMediaEntityBuilder withVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
            return this;
        }

        public VideoMediaEntityBuilder withTitle(String title) {
            this.title = title;
            return this;
        }

        public VideoMediaEntityBuilder withThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
            return this;
        }

        public VideoMediaEntityBuilder withSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public VideoMediaEntity build() {
            return new VideoMediaEntity(this);
        }

    }
}
