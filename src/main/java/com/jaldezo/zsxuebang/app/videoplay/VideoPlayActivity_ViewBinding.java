/*
 * Assigns the two views VideoPlayActivity uses, finding each by id in the source view with a
 * required type, and clears them again on unbind.
 */
package com.jaldezo.zsxuebang.app.videoplay;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.liteav.demo.play.SuperPlayerView;
import com.jaldezo.zsxuebang.R;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type.
    target.activitySuperPlayerView = Utils.findRequiredViewAsType(source, R.id.activity_super_player_view, "field 'activitySuperPlayerView'", SuperPlayerView.class);
    target.activitySuperPlayerMore = Utils.findRequiredViewAsType(source, R.id.activity_super_player_more, "field 'activitySuperPlayerMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoPlayActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activitySuperPlayerView = null;
    target.activitySuperPlayerMore = null;
  }
}
