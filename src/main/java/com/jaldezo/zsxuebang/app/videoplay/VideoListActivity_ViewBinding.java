/*
 * Fills the activity's eleven annotated view fields by looking up each id under the given root
 * view, and unbind nulls those same fields again. It keeps the activity only until unbind, so a
 * second unbind fails.
 */
package com.jaldezo.zsxuebang.app.videoplay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldezo.zsxuebang.R;

public class VideoListActivity_ViewBinding implements Unbinder {
  /**
   * Every field is filled in the constructor, so the views exist once binding returns.
   */
  public VideoListActivity_ViewBinding(VideoListActivity activity, View source) {
    this.activity = activity;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    activity.activityVideoRecyList = Utils.findRequiredViewAsType(source, R.id.activity_video_recy_list, "field 'activityVideoRecyList'", RecyclerView.class);
    activity.activityVideoBack = Utils.findRequiredViewAsType(source, R.id.activity_video_back, "field 'activityVideoBack'", ImageView.class);
    activity.activityVideoCancle = Utils.findRequiredViewAsType(source, R.id.activity_video_cancle, "field 'activityVideoCancle'", TextView.class);
    activity.activityVideoTitle = Utils.findRequiredViewAsType(source, R.id.activity_video_title, "field 'activityVideoTitle'", TextView.class);
    activity.activityVideoAllSelect = Utils.findRequiredViewAsType(source, R.id.activity_video_all_select, "field 'activityVideoAllSelect'", TextView.class);
    activity.activityVideoAdd = Utils.findRequiredViewAsType(source, R.id.activity_video_add, "field 'activityVideoAdd'", ImageView.class);
    activity.activityVideoAddNewRl = Utils.findRequiredViewAsType(source, R.id.activity_video_add_new_rl, "field 'activityVideoAddNewRl'", RelativeLayout.class);
    activity.activityVideoRename = Utils.findRequiredViewAsType(source, R.id.activity_video_rename, "field 'activityVideoRename'", TextView.class);
    activity.activityVideoDelect = Utils.findRequiredViewAsType(source, R.id.activity_video_delect, "field 'activityVideoDelect'", TextView.class);
    activity.activityVideoBottom = Utils.findRequiredViewAsType(source, R.id.activity_video_bottom, "field 'activityVideoBottom'", LinearLayout.class);
    activity.activityVideoNotData = Utils.findRequiredViewAsType(source, R.id.activity_video_not_data, "field 'activityVideoNotData'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoListActivity activity = this.activity;
    // A second unbind throws instead of clearing fields twice.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a later unbind sees null.
    this.activity = null;

    activity.activityVideoRecyList = null;
    activity.activityVideoBack = null;
    activity.activityVideoCancle = null;
    activity.activityVideoTitle = null;
    activity.activityVideoAllSelect = null;
    activity.activityVideoAdd = null;
    activity.activityVideoAddNewRl = null;
    activity.activityVideoRename = null;
    activity.activityVideoDelect = null;
    activity.activityVideoBottom = null;
    activity.activityVideoNotData = null;
  }

  /**
   * Null once unbind has run.
   */
  private VideoListActivity activity;
}
