package com.jaldezo.zsxuebang.app.classroom.adapter;

import com.jaldezo.zsxuebang.app.classroom.view.ConfirmDialog;

/**
 * Runs when removal is confirmed. It sends "out" for the stored member, then dismisses the dialog
 * the adapter currently holds.
 */
class RoomRosterAdapter$RemoveClickListener$RemoveConfirmCallback implements ConfirmDialog.OnConfirmListener {

    final RoomRosterAdapter$RemoveClickListener clickListener;

    RoomRosterAdapter$RemoveClickListener$RemoveConfirmCallback(RoomRosterAdapter$RemoveClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onConfirm() {
        this.clickListener.adapter.sendManageAction("out", this.clickListener.member.getUid());
        this.clickListener.adapter.confirmDialog.dismiss();
    }
}
