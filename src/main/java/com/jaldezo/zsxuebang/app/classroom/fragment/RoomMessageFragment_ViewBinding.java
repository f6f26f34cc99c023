/*
 * Looks up the message list, text input, submit and mute views of a RoomMessageFragment by layout
 * id and stores them in its fields. unbind sets the same fields back to null. The constructor does
 * every lookup at once, so the source view must already contain all four ids with matching view
 * types.
 */
package com.jaldezo.zsxuebang.app.classroom.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldezo.zsxuebang.R;

public class RoomMessageFragment_ViewBinding implements Unbinder {
  private RoomMessageFragment target;

  public RoomMessageFragment_ViewBinding(RoomMessageFragment target, View source) {
    this.target = target;

    target.fragmentRoomMessageRecy = Utils.findRequiredViewAsType(source, R.id.fragment_room_message_recy, "field 'fragmentRoomMessageRecy'", RecyclerView.class);
    target.fragmentRoomMessageEdit = Utils.findRequiredViewAsType(source, R.id.fragment_room_message_edit, "field 'fragmentRoomMessageEdit'", EditText.class);
    target.fragmentRoomMessageSubmit = Utils.findRequiredViewAsType(source, R.id.fragment_room_message_submit, "field 'fragmentRoomMessageSubmit'", TextView.class);
    target.fragmentRoomMessageMute = Utils.findRequiredViewAsType(source, R.id.fragment_room_message_mute, "field 'fragmentRoomMessageMute'", TextView.class);
  }

  @Override
  public void unbind() {
    RoomMessageFragment target = this.target;
    // A second unbind call fails here because the first one already nulled target, so each binding
    // can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentRoomMessageRecy = null;
    target.fragmentRoomMessageEdit = null;
    target.fragmentRoomMessageSubmit = null;
    target.fragmentRoomMessageMute = null;
  }
}
