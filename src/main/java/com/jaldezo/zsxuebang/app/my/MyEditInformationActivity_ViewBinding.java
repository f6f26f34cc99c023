/*
 * Binds each @BindView field of MyEditInformationActivity to its view under the given root, and
 * clears them again. The constructor looks up eleven ids with findRequiredViewAsType, which throws
 * at once if a view is missing or has another type, so layout ids and widget types must stay in
 * step with the fields. unbind nulls the same fields and may run only once per binding.
 */
package com.jaldezo.zsxuebang.app.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.lib.base.view.CircleImageView;
import com.jaldezo.zsxuebang.R;

public class MyEditInformationActivity_ViewBinding implements Unbinder {
    private MyEditInformationActivity target;

    /**
     * Called when ButterKnife.bind(this) runs in onCreate; source is the root of the inflated
     * layout.
     */
    public MyEditInformationActivity_ViewBinding(MyEditInformationActivity target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the view is missing or of the
        // wrong type.
        target.activityMyEditHeadIv = Utils.findRequiredViewAsType(source, R.id.activity_my_edit_head_iv, "field 'activityMyEditHeadIv'", CircleImageView.class);
        target.activityMyEditHeadRl = Utils.findRequiredViewAsType(source, R.id.activity_my_edit_head_rl, "field 'activityMyEditHeadRl'", RelativeLayout.class);
        target.activityMyEditHeadNext = Utils.findRequiredViewAsType(source, R.id.activity_my_edit_head_next, "field 'activityMyEditHeadNext'", ImageView.class);
        target.activityMyEditNameText = Utils.findRequiredViewAsType(source, R.id.activity_my_edit_name_text, "field 'activityMyEditNameText'", TextView.class);
        target.activityMyEditMyNameEt = Utils.findRequiredViewAsType(source, R.id.activity_my_edit_my_name_et, "field 'activityMyEditMyNameEt'", TextView.class);
        target.activityMyEditNameNext = Utils.findRequiredViewAsType(source, R.id.activity_my_edit_name_next, "field 'activityMyEditNameNext'", ImageView.class);
        target.activityMyEditNameRl = Utils.findRequiredViewAsType(source, R.id.activity_my_edit_name_rl, "field 'activityMyEditNameRl'", RelativeLayout.class);
        target.activityMyEditSexEt = Utils.findRequiredViewAsType(source, R.id.activity_my_edit_sex_et, "field 'activityMyEditSexEt'", TextView.class);
        target.activityMyEditMySexRl = Utils.findRequiredViewAsType(source, R.id.activity_my_edit_my_sex_rl, "field 'activityMyEditMySexRl'", RelativeLayout.class);
        target.activityMyEditBirthdayNext = Utils.findRequiredViewAsType(source, R.id.activity_my_edit_birthday_next, "field 'activityMyEditBirthdayNext'", TextView.class);
        target.activityMyEditBirthdayRl = Utils.findRequiredViewAsType(source, R.id.activity_my_edit_birthday_rl, "field 'activityMyEditBirthdayRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local and clearing the field first makes a second call throw instead
        // of nulling twice.
        MyEditInformationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views.
        target.activityMyEditHeadIv = null;
        target.activityMyEditHeadRl = null;
        target.activityMyEditHeadNext = null;
        target.activityMyEditNameText = null;
        target.activityMyEditMyNameEt = null;
        target.activityMyEditNameNext = null;
        target.activityMyEditNameRl = null;
        target.activityMyEditSexEt = null;
        target.activityMyEditMySexRl = null;
        target.activityMyEditBirthdayNext = null;
        target.activityMyEditBirthdayRl = null;
    }
}
