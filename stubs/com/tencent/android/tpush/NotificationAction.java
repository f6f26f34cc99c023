/* Plain stand-in for the Tencent push SDK (com.tencent.android.tpush): no push service here; see README "Stand-ins". */
package com.tencent.android.tpush;

public enum NotificationAction {
    clicked(0), delete(2);

    private final int type;

    NotificationAction(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
