/*
 * Connects ClassInfoActivity's annotated fields to the views of its inflated layout and later
 * releases them. The constructor looks up each id under source and assigns the typed view directly
 * to the activity's package-visible fields, which is why those fields cannot be private. unbind
 * undoes this exactly once, nulling the same fields so the activity no longer holds the views.
 */
package com.jaldezo.zsxuebang.app.message.group;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.lib.base.view.CircleImageView;
import com.galrarix.lib.base.view.RCGridViewForScrollView;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.view.LineControllerView;

public class ClassInfoActivity_ViewBinding implements Unbinder{

    /**
     * Set by the constructor and cleared by unbind; null afterwards marks the bindings as
     * released.
     */
    private ClassInfoActivity target;

    public ClassInfoActivity_ViewBinding(ClassInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent under source or the view is not of the
        // given class; the quoted field name appears in that error message.
        target.activityGroupIcon = Utils.findRequiredViewAsType(source, R.id.activity_group_icon, "field 'activityGroupIcon'", CircleImageView.class);
        target.activityGroupName = Utils.findRequiredViewAsType(source, R.id.activity_group_name, "field 'activityGroupName'", TextView.class);
        target.activityGroupMemberBar = Utils.findRequiredViewAsType(source, R.id.activity_group_member_bar, "field 'activityGroupMemberBar'", LineControllerView.class);
        target.activityGroupMembers = Utils.findRequiredViewAsType(source, R.id.activity_group_members, "field 'activityGroupMembers'", RCGridViewForScrollView.class);
        target.activitySelfNicknameBar = Utils.findRequiredViewAsType(source, R.id.activity_self_nickname_bar, "field 'activitySelfNicknameBar'", LineControllerView.class);
        target.activityChatNoDisturbingSwitch = Utils.findRequiredViewAsType(source, R.id.activity_chat_no_disturbing_switch, "field 'activityChatNoDisturbingSwitch'", LineControllerView.class);
        target.activityChatDisableSendMsgSwitch = Utils.findRequiredViewAsType(source, R.id.activity_chat_disable_send_msg_switch, "field 'activityChatDisableSendMsgSwitch'", LineControllerView.class);
        target.activityGroupNotice = Utils.findRequiredViewAsType(source, R.id.activity_group_notice, "field 'activityGroupNotice'", LineControllerView.class);
        target.activityGroupNoticeText = Utils.findRequiredViewAsType(source, R.id.activity_group_notice_text, "field 'activityGroupNoticeText'", TextView.class);
        target.activityGroupDissolveButton = Utils.findRequiredViewAsType(source, R.id.activity_group_dissolve_button, "field 'activityGroupDissolveButton'", Button.class);
        target.activityChatDisableSendMsgView = Utils.findRequiredViewAsType(source, R.id.activity_chat_disable_send_msg_view, "field 'activityChatDisableSendMsgView'", TextView.class);

    }

    /**
     * A second call finds target already null and throws IllegalStateException instead of clearing
     * again.
     */
    @Override
    public void unbind() {
        ClassInfoActivity activity = target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so this binding cannot be used again even though
        // the activity is still referenced locally.
        target = null;

        // Every field bound in the constructor is nulled here; a field added to one list must be
        // added to the other.
        activity.activityGroupIcon = null;
        activity.activityGroupName = null;
        activity.activityGroupMemberBar = null;
        activity.activityGroupMembers = null;
        activity.activitySelfNicknameBar = null;
        activity.activityChatNoDisturbingSwitch = null;
        activity.activityChatDisableSendMsgSwitch = null;
        activity.activityGroupNotice = null;
        activity.activityGroupNoticeText = null;
        activity.activityGroupDissolveButton = null;
        activity.activityChatDisableSendMsgView = null;
    }
}
