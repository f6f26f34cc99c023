package com.jaldezo.zsxuebang.app.classroom.adapter;

import android.view.View;

import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.classroom.dto.ClassGroupInfo;
import com.jaldezo.zsxuebang.app.classroom.view.ConfirmDialog;

/**
 * Keeps the member captured at bind time, so confirming removes that member even if the row is
 * rebound while the dialog is open.
 */
class RoomRosterAdapter$RemoveClickListener implements View.OnClickListener {

    final RoomRosterAdapter adapter;
    final ClassGroupInfo.ClassMemberInfo member;

    RoomRosterAdapter$RemoveClickListener(RoomRosterAdapter adapter, ClassGroupInfo.ClassMemberInfo member) {
        this.adapter = adapter;
        this.member = member;
    }

    @Override
    public void onClick(View v) {

        if (!this.adapter.canManage) {
            return;
        }
        // Each click creates a new dialog and stores it in the adapter field, which the callback
        // uses to dismiss it.
        this.adapter.confirmDialog = new ConfirmDialog(this.adapter.activity, this.adapter.activity.getResources().getString(R.string.remove_class_tips), new RoomRosterAdapter$RemoveClickListener$RemoveConfirmCallback(this));
        this.adapter.confirmDialog.show();
    }
}
