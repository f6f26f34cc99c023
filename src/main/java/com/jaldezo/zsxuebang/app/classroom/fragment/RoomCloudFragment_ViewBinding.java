/*
 * Connects RoomCloudFragment's view fields to the inflated layout. ButterKnife.bind creates it:
 * the constructor finds each view by its ID in source and casts it to the field's type, and unbind
 * sets the fields back to null.
 */
package com.jaldezo.zsxuebang.app.classroom.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldezo.zsxuebang.R;

public class RoomCloudFragment_ViewBinding implements Unbinder {
  private RoomCloudFragment target;

  public RoomCloudFragment_ViewBinding(RoomCloudFragment target, View source) {
    this.target = target;

    // Throws if the ID is missing or the view has another type; the quoted field name appears in
    // that error.
    target.fragmentRoomCloadNotData = Utils.findRequiredViewAsType(source, R.id.fragment_room_cload_not_data, "field 'fragmentRoomCloadNotData'", TextView.class);
    target.fragmentRoomCloadTitle = Utils.findRequiredViewAsType(source, R.id.fragment_room_cload_title, "field 'fragmentRoomCloadTitle'", TextView.class);
    target.fragmentRoomCloadBack = Utils.findRequiredViewAsType(source, R.id.fragment_room_cload_back, "field 'fragmentRoomCloadBack'", ImageView.class);
    target.fragmentRoomCloadCancle = Utils.findRequiredViewAsType(source, R.id.fragment_room_cload_cancle, "field 'fragmentRoomCloadCancle'", ImageView.class);
    target.fragmentRoomCloadTopRl = Utils.findRequiredViewAsType(source, R.id.fragment_room_cload_top_rl, "field 'fragmentRoomCloadTopRl'", RelativeLayout.class);
    target.fragmentRoomCloadRecyList = Utils.findRequiredViewAsType(source, R.id.fragment_room_cload_recy_list, "field 'fragmentRoomCloadRecyList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RoomCloudFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // fragment.
    this.target = null;

    target.fragmentRoomCloadNotData = null;
    target.fragmentRoomCloadTitle = null;
    target.fragmentRoomCloadBack = null;
    target.fragmentRoomCloadCancle = null;
    target.fragmentRoomCloadTopRl = null;
    target.fragmentRoomCloadRecyList = null;
  }
}
