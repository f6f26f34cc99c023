/*
 * Assigns the four views VideoPlayImageActivity uses, finding each by id in the source view as a
 * required type, and clears them on unbind.
 */
package com.jaldezo.zsxuebang.app.videoplay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.jaldezo.zsxuebang.R;

public class VideoPlayImageActivity_ViewBinding implements Unbinder {
  private VideoPlayImageActivity target;

  public VideoPlayImageActivity_ViewBinding(VideoPlayImageActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup fail and stops binding.
    target.activityVideoImage = Utils.findRequiredViewAsType(source, R.id.activity_video_image, "field 'activityVideoImage'", PhotoView.class);
    target.activityVideoImageBack = Utils.findRequiredViewAsType(source, R.id.activity_video_image_back, "field 'activityVideoImageBack'", ImageView.class);
    target.activityVideoImageMore = Utils.findRequiredViewAsType(source, R.id.activity_video_image_more, "field 'activityVideoImageMore'", ImageView.class);
    target.activityVideoImageTitle = Utils.findRequiredViewAsType(source, R.id.activity_video_image_title, "field 'activityVideoImageTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoPlayImageActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityVideoImage = null;
    target.activityVideoImageBack = null;
    target.activityVideoImageMore = null;
    target.activityVideoImageTitle = null;
  }
}
