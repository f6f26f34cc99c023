/*
 * Connects a CloudListAdapter.MyViewHolder to its row view. The constructor looks up four views by
 * id inside the given root and stores them in the holder's fields, and unbind clears those fields
 * again. Utils.findRequiredViewAsType fails when a view is missing or has the wrong type, and its
 * message names the field.
 */
package com.jaldezo.zsxuebang.app.cload.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldezo.zsxuebang.R;

public class CloudListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CloudListAdapter.MyViewHolder target;

  public CloudListAdapter$MyViewHolder_ViewBinding(CloudListAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.adapterVideoHead = Utils.findRequiredViewAsType(source, R.id.adapter_video_head, "field 'adapterVideoHead'", ImageView.class);
    target.adapterVideoName = Utils.findRequiredViewAsType(source, R.id.adapter_video_name, "field 'adapterVideoName'", TextView.class);
    target.adapterVideoSelect = Utils.findRequiredViewAsType(source, R.id.adapter_video_select, "field 'adapterVideoSelect'", ImageView.class);
    target.adapterVideoTime = Utils.findRequiredViewAsType(source, R.id.adapter_video_time, "field 'adapterVideoTime'", TextView.class);
  }

  @Override
  public void unbind() {
    CloudListAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterVideoHead = null;
    target.adapterVideoName = null;
    target.adapterVideoSelect = null;
    target.adapterVideoTime = null;
  }
}
