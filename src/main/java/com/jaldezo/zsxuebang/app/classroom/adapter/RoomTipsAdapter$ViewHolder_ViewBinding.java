/*
 * Binds the TextView of RoomTipsAdapter.ViewHolder from a row view and clears it again on unbind.
 */
package com.jaldezo.zsxuebang.app.classroom.adapter;

import android.view.View;
import android.widget.TextView;

import com.jaldezo.zsxuebang.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RoomTipsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RoomTipsAdapter.ViewHolder target;

  public RoomTipsAdapter$ViewHolder_ViewBinding(RoomTipsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the view with this id is absent or is not a TextView.
    target.adapterRoomTips = Utils.findRequiredViewAsType(source, R.id.adapter_room_tips, "field 'adapterRoomTips'", TextView.class);
  }

  @Override
  public void unbind() {
    RoomTipsAdapter.ViewHolder target = this.target;
    // The target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterRoomTips = null;
  }
}
