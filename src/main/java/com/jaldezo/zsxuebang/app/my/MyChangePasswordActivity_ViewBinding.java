/*
 * Binds the three password fields and the confirm button of MyChangePasswordActivity by id, and
 * unbind clears them. The fields hold views only between construction and unbind.
 */
package com.jaldezo.zsxuebang.app.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldezo.zsxuebang.R;

public class MyChangePasswordActivity_ViewBinding
        implements Unbinder {

    private MyChangePasswordActivity target;

    public MyChangePasswordActivity_ViewBinding(MyChangePasswordActivity target,
                                                View source) {
        this.target = target;

        // Each required lookup fails at once if the id is absent or the view is not of the given
        // class, here EditText for the three inputs and TextView for the button.
        target.activityChangeMyOldPassawrdEt = Utils.findRequiredViewAsType(source, R.id.activity_change_my_old_passawrd_et, "field 'activityChangeMyOldPassawrdEt'", EditText.class);
        target.activityChangeMySettingPassawrdEt = Utils.findRequiredViewAsType(source, R.id.activity_change_my_setting_passawrd_et, "field 'activityChangeMySettingPassawrdEt'", EditText.class);
        target.activityChangeMyRepeatPassawrdEt = Utils.findRequiredViewAsType(source, R.id.activity_change_my_repeat_passawrd_et, "field 'activityChangeMyRepeatPassawrdEt'", EditText.class);
        target.activityChangeMyRepeatOk = Utils.findRequiredViewAsType(source, R.id.activity_change_my_repeat_ok, "field 'activityChangeMyRepeatOk'", TextView.class);
    }

    @Override
    public void unbind() {
        MyChangePasswordActivity target = this.target;
        // target is nulled before the fields, so a second unbind throws here rather than repeating
        // the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activityChangeMyOldPassawrdEt = null;
        target.activityChangeMySettingPassawrdEt = null;
        target.activityChangeMyRepeatPassawrdEt = null;
        target.activityChangeMyRepeatOk = null;
    }
}
