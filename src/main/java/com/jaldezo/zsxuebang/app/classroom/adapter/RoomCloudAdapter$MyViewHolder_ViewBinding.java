/*
 * Attaches the file-type icon, name text and folder arrow of RoomCloudAdapter.MyViewHolder to the
 * matching views in a cloud-file row, each found by id and cast to its field's type. unbind nulls
 * the three fields and the target so the holder stops referencing the row views. It can run only
 * once; a repeat throws IllegalStateException.
 */
package com.jaldezo.zsxuebang.app.classroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldezo.zsxuebang.R;

public class RoomCloudAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RoomCloudAdapter.MyViewHolder target;

  @UiThread
  public RoomCloudAdapter$MyViewHolder_ViewBinding(RoomCloudAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.adapterRoomCloudHead = Utils.findRequiredViewAsType(source, R.id.adapter_room_cloud_head, "field 'adapterRoomCloudHead'", ImageView.class);
    target.adapterRoomCloudName = Utils.findRequiredViewAsType(source, R.id.adapter_room_cloud_name, "field 'adapterRoomCloudName'", TextView.class);
    target.adapterRoomCloudNext = Utils.findRequiredViewAsType(source, R.id.adapter_room_cloud_next, "field 'adapterRoomCloudNext'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomCloudAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterRoomCloudHead = null;
    target.adapterRoomCloudName = null;
    target.adapterRoomCloudNext = null;
  }
}
