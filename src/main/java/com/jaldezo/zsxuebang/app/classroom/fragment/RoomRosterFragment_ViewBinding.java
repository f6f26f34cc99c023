/*
 * Looks up six roster views of a RoomRosterFragment by id and assigns them to its fields: the
 * teacher name, the two bulk-action buttons, the two counters and the list. unbind nulls the same
 * six fields, so it and the constructor must name the same set.
 */
package com.jaldezo.zsxuebang.app.classroom.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldezo.zsxuebang.R;

public class RoomRosterFragment_ViewBinding implements Unbinder {
  private RoomRosterFragment target;

  public RoomRosterFragment_ViewBinding(RoomRosterFragment target, View source) {
    this.target = target;

    target.viewRoomRosterTeacherName = Utils.findRequiredViewAsType(source, R.id.view_room_roster_teacher_name, "field 'viewRoomRosterTeacherName'", TextView.class);
    // Both bulk-action buttons are bound as ImageView, so the layout must declare them with that
    // type or the lookup fails.
    target.viewRoomRosterAllCannotSendmsg = Utils.findRequiredViewAsType(source, R.id.view_room_roster_all_cannot_sendmsg, "field 'viewRoomRosterAllCannotSendmsg'", ImageView.class);
    target.viewRoomRosterAllStepDown = Utils.findRequiredViewAsType(source, R.id.view_room_roster_all_step_down, "field 'viewRoomRosterAllStepDown'", ImageView.class);
    target.viewRoomRosterStudentNumber = Utils.findRequiredViewAsType(source, R.id.view_room_roster_student_number, "field 'viewRoomRosterStudentNumber'", TextView.class);
    target.viewRoomRosterHandsNumber = Utils.findRequiredViewAsType(source, R.id.view_room_roster_hands_number, "field 'viewRoomRosterHandsNumber'", TextView.class);
    target.viewRoomRosterList = Utils.findRequiredViewAsType(source, R.id.view_room_roster_list, "field 'viewRoomRosterList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RoomRosterFragment target = this.target;
    // Clearing is allowed once: target is nulled right after this check, and a repeated call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRoomRosterTeacherName = null;
    target.viewRoomRosterAllCannotSendmsg = null;
    target.viewRoomRosterAllStepDown = null;
    target.viewRoomRosterStudentNumber = null;
    target.viewRoomRosterHandsNumber = null;
    target.viewRoomRosterList = null;
  }
}
