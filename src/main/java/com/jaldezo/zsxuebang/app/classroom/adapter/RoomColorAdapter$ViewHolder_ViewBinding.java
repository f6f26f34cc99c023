/*
 * Binds the colour swatch, the swatch inside the selection frame, and the frame's RelativeLayout
 * of RoomColorAdapter.ViewHolder to one colour row. The two swatches are looked up as plain Views
 * with no type check, and the frame is cast to RelativeLayout. unbind nulls all three fields and
 * the target, and calling it twice throws.
 */
package com.jaldezo.zsxuebang.app.classroom.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldezo.zsxuebang.R;

public class RoomColorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RoomColorAdapter.ViewHolder target;

  @UiThread
  public RoomColorAdapter$ViewHolder_ViewBinding(RoomColorAdapter.ViewHolder target, View source) {
    this.target = target;

    target.adapterRoomColorView = Utils.findRequiredView(source, R.id.adapter_room_color_view, "field 'adapterRoomColorView'");
    target.adapterRoomColorViewSelect = Utils.findRequiredView(source, R.id.adapter_room_color_view_select, "field 'adapterRoomColorViewSelect'");
    target.adapterRoomColorViewSelectRl = Utils.findRequiredViewAsType(source, R.id.adapter_room_color_view_select_rl, "field 'adapterRoomColorViewSelectRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomColorAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterRoomColorView = null;
    target.adapterRoomColorViewSelect = null;
    target.adapterRoomColorViewSelectRl = null;
  }
}
