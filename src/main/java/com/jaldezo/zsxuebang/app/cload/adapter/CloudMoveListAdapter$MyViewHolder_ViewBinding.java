/*
 * Connects a CloudMoveListAdapter.MyViewHolder to its row view. The constructor finds three views
 * by id inside the given root and stores them in the holder's fields, and unbind sets those fields
 * back to null. A missing or mistyped view makes the lookup fail, with the field named in the
 * message.
 */
package com.jaldezo.zsxuebang.app.cload.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldezo.zsxuebang.R;

public class CloudMoveListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CloudMoveListAdapter.MyViewHolder target;

  public CloudMoveListAdapter$MyViewHolder_ViewBinding(CloudMoveListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.adapterVideoHead = Utils.findRequiredViewAsType(source, R.id.adapter_video_head, "field 'adapterVideoHead'", ImageView.class);
    target.adapterVideoName = Utils.findRequiredViewAsType(source, R.id.adapter_video_name, "field 'adapterVideoName'", TextView.class);
    target.adapterVideoSelect = Utils.findRequiredViewAsType(source, R.id.adapter_video_select, "field 'adapterVideoSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    CloudMoveListAdapter.MyViewHolder target = this.target;
    // The target is nulled before the fields are cleared, so a repeated unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterVideoHead = null;
    target.adapterVideoName = null;
    target.adapterVideoSelect = null;
  }
}
