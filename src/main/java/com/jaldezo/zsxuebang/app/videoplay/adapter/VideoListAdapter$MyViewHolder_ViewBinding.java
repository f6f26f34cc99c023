/*
 * Connects the three views of a video list row to the holder's fields and clears them again.
 * ButterKnife.bind in the holder's constructor reaches this class by name, the constructor looks
 * each view up by id in the inflated row, and unbind nulls the fields once.
 */
package com.jaldezo.zsxuebang.app.videoplay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldezo.zsxuebang.R;

public class VideoListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private VideoListAdapter.MyViewHolder target;

  public VideoListAdapter$MyViewHolder_ViewBinding(VideoListAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.adapterVideoHead = Utils.findRequiredViewAsType(source, R.id.adapter_video_head, "field 'adapterVideoHead'", ImageView.class);
    target.adapterVideoName = Utils.findRequiredViewAsType(source, R.id.adapter_video_name, "field 'adapterVideoName'", TextView.class);
    target.adapterVideoSelect = Utils.findRequiredViewAsType(source, R.id.adapter_video_select, "field 'adapterVideoSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoListAdapter.MyViewHolder target = this.target;
    // A second unbind call fails here, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterVideoHead = null;
    target.adapterVideoName = null;
    target.adapterVideoSelect = null;
  }
}
