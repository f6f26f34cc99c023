/*
 * Shows one group's details and lets the current user change their own settings for it. The group
 * id arrives as the "group_id" extra written by launch. Every onResume reloads the group through
 * GroupHelper, and showGroupInfo fills the views and attaches listeners that close over the loaded
 * GroupInfo. Admins and the owner also get the mute-all switch and can open
 * ClassIntroductionActivity, whose result comes back through onActivityResult with request code
 * 10001. Each network call sends mRcHandler.sendMessage(1) before it starts and sendMessage(0) on
 * either outcome.
 */
package com.jaldezo.zsxuebang.app.message.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.lib.base.unit.RCImageShow;
import com.galrarix.lib.base.unit.RCLog;
import com.galrarix.lib.base.view.CircleImageView;
import com.galrarix.lib.base.view.RCGridViewForScrollView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.message.ClassMemberActivity;
import com.jaldezo.zsxuebang.app.message.adapter.GroupHeadAdapter;
import com.jaldezo.zsxuebang.app.message.group.model.GroupInfo;
import com.jaldezo.zsxuebang.app.message.group.nickname.NicknameDialog;
import com.jaldezo.zsxuebang.app.view.LineControllerView;
import com.jaldezo.zsxuebang.manger.BaseActivity;
import com.jaldezo.zsxuebang.user.UserInfoStore;

import java.util.ArrayList;
import java.util.List;

public class ClassInfoActivity extends BaseActivity {

    @BindView(R.id.activity_group_icon)
    CircleImageView activityGroupIcon;

    @BindView(R.id.activity_group_name)
    TextView activityGroupName;

    @BindView(R.id.activity_group_member_bar)
    LineControllerView activityGroupMemberBar;

    @BindView(R.id.activity_group_members)
    RCGridViewForScrollView activityGroupMembers;

    @BindView(R.id.activity_self_nickname_bar)
    LineControllerView activitySelfNicknameBar;

    @BindView(R.id.activity_chat_no_disturbing_switch)
    LineControllerView activityChatNoDisturbingSwitch;

    @BindView(R.id.activity_chat_disable_send_msg_switch)
    LineControllerView activityChatDisableSendMsgSwitch;

    @BindView(R.id.activity_group_notice)
    LineControllerView activityGroupNotice;

    @BindView(R.id.activity_group_notice_text)
    TextView activityGroupNoticeText;

    @BindView(R.id.activity_group_dissolve_button)
    Button activityGroupDissolveButton;

    /**
     * Replaced with a new adapter each time showGroupInfo runs, so the grid follows the latest
     * member list.
     */
    private GroupHeadAdapter memberAdapter;
    /**
     * Every GroupHelper call from this screen targets this id.
     */
    private String groupId;
    private GroupHelper groupHelper ;
    /**
     * Kept as a field so the nickname callback can dismiss the dialog after the server accepts the
     * change.
     */
    private NicknameDialog nicknameDialog;

    @BindView(R.id.activity_chat_disable_send_msg_view)
    TextView activityChatDisableSendMsgView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_info);
        ButterKnife.bind(this);
        groupId = getIntent().getStringExtra("group_id");
        groupHelper = GroupHelper.getInstance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the screen each time it returns to the
        // foreground, including after ClassIntroductionActivity or ClassMemberActivity close.
        loadGroupInfo();
    }

    private void loadGroupInfo() {
        // Sends 1 before the request; both callbacks send 0, so each 1 is matched whatever the
        // outcome.
        mRcHandler.sendMessage(1);
        groupHelper.loadGroupInfo(groupId, new V2TIMValueCallback() {
            @Override
            public void onSuccess(Object result) {
                mRcHandler.sendMessage(0);
                // GroupHelper.loadGroupInfo hands back the GroupInfo it built, with member details
                // already filled in, so the untyped callback result is cast back here.
                GroupInfo info = (GroupInfo) result;
                showGroupInfo(info);
            }

            @Override
            public void onError(int i, String s) {
                mRcHandler.sendMessage(0);
            }
        });

    }

    /**
     * The extra key must stay the same as the one onCreate reads.
     */
    public static void launch(Context context, String groupId) {
        Intent intent = new Intent(context, ClassInfoActivity.class);
        intent.putExtra("group_id", groupId);
        context.startActivity(intent);
    }

    private void showGroupInfo(final GroupInfo groupInfo) {

        RCImageShow.loadUrl(groupInfo.getGroupFaceUrl(), activityGroupIcon, 1);
        activityGroupName.setText(groupInfo.getGroupName());
        mRcHeadUtil.setTitle(groupInfo.getGroupName());

        // findSelfMember returns null when the current user is not in the member list; in that
        // case the nickname bar keeps whatever content it had.
        if (groupHelper.findSelfMember(groupInfo) != null && groupHelper.findSelfMember(groupInfo).getNameCard()!= null) {
            activitySelfNicknameBar.setContent(groupHelper.findSelfMember(groupInfo).getNameCard());
        }

        activitySelfNicknameBar.setCanNav(mContext, true);

        // Not receiving means do-not-disturb is on, matching what setRecvMessageOpt sends.
        if (groupInfo.getRecvOpt() == GroupInfo.GROUP_NOT_RECEIVE_MESSAGE) {
            activityChatNoDisturbingSwitch.setChecked(true);
        } else {
            activityChatNoDisturbingSwitch.setChecked(false);
        }
        activityChatDisableSendMsgSwitch.setChecked(groupInfo.isAllMuted());

        activityGroupMemberBar.setCanNav(mContext, true);
        // Concatenating with an empty string turns the int count into display text, so 35 becomes
        // "35".
        activityGroupMemberBar.setContent(groupInfo.getMemberCount() + "");

        // Collects one face URL per member, in member-list order, for the avatar grid.
        List<String> headUrlList = new ArrayList<>();
        for (int i = 0; i < groupInfo.getMemberDetails().size(); i++) {
            headUrlList.add(groupInfo.getMemberDetails().get(i).getFaceUrl());
        }
        memberAdapter = new GroupHeadAdapter(mContext, headUrlList);
        activityGroupMembers.setAdapter(memberAdapter);

        activityGroupNoticeText.setText(groupInfo.getIntroduction());

        // admins and the owner may mute everyone and edit the introduction; a user not in the
        // member list may not
        if (groupHelper.findSelfMember(groupInfo) != null && (groupHelper.findSelfMember(groupInfo).getRole() == GroupInfo.GROUP_MEMBER_ROLE_ADMIN || groupHelper.findSelfMember(groupInfo).getRole() == GroupInfo.GROUP_MEMBER_ROLE_OWNER)) {
            activityChatDisableSendMsgSwitch.setVisibility(View.VISIBLE);
            activityChatDisableSendMsgView.setVisibility(View.VISIBLE);
            activityGroupNotice.setCanNav(mContext, true);
        } else {
            activityChatDisableSendMsgSwitch.setVisibility(View.GONE);
            activityChatDisableSendMsgView.setVisibility(View.GONE);
            activityGroupNotice.setCanNav(mContext, false);
        }

        // These listeners are attached after the switches get their loaded state, so on the first
        // load that initial state is not sent back through setNoDisturbing or setAllMuted.
        activityChatNoDisturbingSwitch.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setNoDisturbing(isChecked);
            }
        });

        activityChatDisableSendMsgSwitch.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               setAllMuted(isChecked);
            }
        });

        activitySelfNicknameBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog starts from the user's current name card, looked up at click time in
                // the GroupInfo captured when this listener was set.
                nicknameDialog = new NicknameDialog(mContext,groupHelper.findSelfMember(groupInfo).getNameCard(), new NicknameDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(final String content) {
                        // The user id gets an empty-string prefix, the same string form
                        // findSelfMember compares against. The bar updates and the dialog closes
                        // only on success; on error the failure is only logged.
                        groupHelper.setNickname(content, "" + UserInfoStore.loadUserInfo().getUserId(), groupId, new V2TIMCallback() {
                            @Override
                            public void onSuccess() {
                                activitySelfNicknameBar.setContent(content);
                                nicknameDialog.dismiss();
                            }

                            @Override
                            public void onError(int i, String s) {
                                RCLog.e(i + "", "设置昵称-----------" + s);
                            }
                        });

                    }
                });
                nicknameDialog.show();

            }
        });

        activityGroupNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the trimmed notice text now on screen, so the editor opens with it; the
                // edited text returns through onActivityResult.
                ClassIntroductionActivity.launch(ClassInfoActivity.this,activityGroupNoticeText.getText().toString().trim(), groupId);
            }
        });
        activityGroupMemberBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the whole GroupInfo from the last load, member details included.
                ClassMemberActivity.start(mContext, groupInfo);
            }
        });

    }

    /**
     * Forwards the mute-all switch state for groupId to GroupHelper.setAllMuted.
     */
    private void setAllMuted(boolean isChecked) {
        groupHelper.setAllMuted(isChecked,groupId, new V2TIMCallback() {

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * 设置免打扰
     *
     * @param isChecked
     */
    private void setNoDisturbing(boolean isChecked) {

        // Paired with sendMessage(0) in both callbacks, as in loadGroupInfo.
        mRcHandler.sendMessage(1);
        groupHelper.setRecvMessageOpt(isChecked, groupId, new V2TIMCallback() {


            @Override
            public void onSuccess() {
                mRcHandler.sendMessage(0);
            }

            @Override
            public void onError(int i, String s) {
                mRcHandler.sendMessage(0);
            }
        });
    }

    /**
     * 返回班级简介
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 is the request code ClassIntroductionActivity.launch uses, and on success that
        // activity returns the trimmed text under "content". onResume runs after this and reloads
        // the group, so the server's copy then replaces the text set here.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10001) {
                if (data.hasExtra("content")) {
                    activityGroupNoticeText.setText(data.getStringExtra("content"));
                }
            }
        }
    }

}
