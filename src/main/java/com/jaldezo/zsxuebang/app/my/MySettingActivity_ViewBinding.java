/*
 * Binds the three @BindView fields of MySettingActivity to views under the root and nulls them in
 * unbind. findRequiredViewAsType throws at once for a missing id or a wrong widget type, and a
 * second unbind throws because target is cleared on the first.
 */
package com.jaldezo.zsxuebang.app.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldezo.zsxuebang.R;

public class MySettingActivity_ViewBinding implements Unbinder {
    private MySettingActivity target;

    public MySettingActivity_ViewBinding(MySettingActivity target, View source) {
        this.target = target;

        // The layout widget must be a Switch, or this lookup throws.
        target.activityMyMessageNotification = Utils.findRequiredViewAsType(source, R.id.activity_my_message_notification, "field 'activityMyMessageNotification'", Switch.class);
        target.activityMyEditBirthdayRl = Utils.findRequiredViewAsType(source, R.id.activity_my_edit_birthday_rl, "field 'activityMyEditBirthdayRl'", RelativeLayout.class);
        target.activityMySettingQuit = Utils.findRequiredViewAsType(source, R.id.activity_my_setting_quit, "field 'activityMySettingQuit'", TextView.class);
    }

    @Override
    public void unbind() {
        MySettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activityMyMessageNotification = null;
        target.activityMyEditBirthdayRl = null;
        target.activityMySettingQuit = null;
    }
}
