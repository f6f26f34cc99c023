/*
 * Wraps the instant-messaging group manager calls that the group screens need and adapts their
 * results to this app's model types. Loading is a two-step chain: loadGroupInfo fetches the group
 * profile and converts it into a GroupInfo, then passes that object to loadGroupMembers.
 * loadGroupMembers fills in the member list and then reports success. Each setter builds a small
 * request carrying the group id and one changed value, and forwards success or failure to the
 * caller's callback. The class keeps no state, so one shared instance serves every screen.
 */
package com.jaldezo.zsxuebang.app.message.group;

import android.text.TextUtils;

import com.galrarix.lib.base.unit.RCLog;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.jaldezo.zsxuebang.app.message.group.model.GroupInfo;
import com.jaldezo.zsxuebang.app.message.group.model.GroupMemberInfo;
import com.jaldezo.zsxuebang.user.UserInfoStore;

import java.util.ArrayList;
import java.util.List;

public class GroupHelper {


    /**
     * Lazy holder idiom: the instance is created when Holder is first loaded, which the JVM does
     * once and in a thread-safe way.
     */
    public static GroupHelper getInstance() {
        return Holder.instance;
    }

    private static class Holder {
        private static final GroupHelper instance = new GroupHelper();
    }

    /**
     * 查找自己的信息
     *
     * @return 当前用户的群成员信息，不在群内时为 null
     */
    public GroupMemberInfo findSelfMember(GroupInfo groupInfo) {
        // Compares each member's userID with the current user's id turned into a string and
        // returns the first match, so with duplicate ids the earlier entry wins. UserInfoStore is
        // read again on each pass of the loop.
        for (int i = 0; i < groupInfo.getMemberDetails().size(); i++) {
            GroupMemberInfo info = groupInfo.getMemberDetails().get(i);
            if (TextUtils.equals(info.getUserID(), "" + UserInfoStore.loadUserInfo().getUserId())) {
                return info;
            }
        }
        return null;
    }


    /**
     * Changes the GroupInfo passed in, replacing its member details, and passes that same object
     * to callback.onSuccess.
     */
    public void loadGroupMembers(final GroupInfo groupInfo, final V2TIMValueCallback callback) {
        V2TIMManager.getGroupManager().getGroupMemberList(groupInfo.getGroupID(), 0, 0L
                ,new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                List<GroupMemberInfo> memberInfoList = new ArrayList<>();
                for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {
                    V2TIMGroupMemberFullInfo member = v2TIMGroupMemberInfoResult.getMemberInfoList().get(i);
                    // Each full member record from the SDK is converted into the app's
                    // GroupMemberInfo, keeping list order.
                    GroupMemberInfo memberInfo = new GroupMemberInfo().covertTIMGroupMemberInfo(member);
                    memberInfoList.add(memberInfo);
                }
                groupInfo.setMemberDetails(memberInfoList);
                callback.onSuccess(groupInfo);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                RCLog.e("loadGroupMembers failed, code: " + errorCode + "|desc: " + errorMsg);
                callback.onError(errorCode, errorMsg);
            }
        });
    }


    /**
     * Results arrive only through callback; both steps of the chain share the GroupInfo created
     * here.
     */
    public void loadGroupInfo(String groupId, final V2TIMValueCallback callback) {
        List<String> groupList = new ArrayList<>();
        groupList.add(groupId);
        final GroupInfo groupInfo = new GroupInfo();
        V2TIMManager.getGroupManager().getGroupsInfo(groupList, new V2TIMSendCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                RCLog.e(" 获取群消息列表数据: " );
                // Only one id was requested, so only the first result is read.
                if (v2TIMGroupInfoResults.size() > 0) {
                    V2TIMGroupInfo info = v2TIMGroupInfoResults.get(0).getGroupInfo();
                    RCLog.i(info.toString());
                    groupInfo.covertTIMGroupDetailInfo(info);
                    // callback is not told of success here; loadGroupMembers calls it once the
                    // members are filled in.
                    loadGroupMembers(groupInfo, callback);
                }
            }

            @Override
            public void onProgress(int i) {

            }

            @Override
            public void onError(int i, String s) {
                RCLog.e(" 获取群消息列表数据错误:" + i + "|desc: " + s);
                // The code and message from the group-info step are passed on unchanged;
                // loadGroupMembers forwards member-list errors the same way.
                callback.onError(i, s);
            }
        });

    }

    /**
     * 设置成员禁言
     * @param groupId 群ID
     * @param userId 用户ID
     * @param second 如果您希望禁言10分钟，这里传入 600
     *               若要取消禁言，则传入0
     */
    public void setMemberMute(String groupId,String userId,int second ,final V2TIMCallback callback){
        // Logs the outcome, then forwards it unchanged to callback.
        V2TIMManager.getGroupManager().muteGroupMember(groupId, userId, second, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                RCLog.e("setUserMute----------" + "成功");
                callback.onSuccess();
            }

            @Override
            public void onError(int i, String s) {
                RCLog.e("setUserMute----------" + s);
                callback.onError(i, s);
            }
        });

    }


    /**
     * 设置简介
     *
     * @param content
     * @param groupId
     */
    public void setIntroduction(String content, String groupId ,final V2TIMCallback callback) {
        // Only groupID and introduction are set on this request object; its other fields are left
        // at their defaults.
        V2TIMGroupInfo groupInfo = new V2TIMGroupInfo();
        groupInfo.setGroupID(groupId);
        groupInfo.setIntroduction(content);
        V2TIMManager.getGroupManager().setGroupInfo(groupInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(int i, String s) {
                // The error code is kept, but a label is put in front of the message, so callers
                // receive a changed string.
                callback.onError(i,"setIntroduction---------------+i---"+s);
            }
        });
    }


    /**
     * 设置昵称
     *
     * @param content
     * @param userId
     * @param groupId
     */
    public void setNickname(String content, String userId ,String groupId, final V2TIMCallback callback) {
        // userID names whose name card to change; ClassInfoActivity passes the current user's id.
        V2TIMGroupMemberFullInfo info = new V2TIMGroupMemberFullInfo();
        info.setUserID(userId);
        info.setNameCard(content);
        V2TIMManager.getGroupManager().setGroupMemberInfo(groupId, info, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(int i, String s) {
                callback.onError(i,"昵称修改------------"+s);
            }
        });

    }

    /**
     * 设置全员禁言
     * @param isChecked
     */
    public void setAllMuted(boolean isChecked,String groupId,final V2TIMCallback callback) {
        // Follows the same pattern as setIntroduction but carries only the mute-all flag;
        // ClassInfoActivity shows this switch only to admins and the owner.
        V2TIMGroupInfo groupInfo = new V2TIMGroupInfo();
        groupInfo.setGroupID(groupId);
        groupInfo.setAllMuted(isChecked);
        V2TIMManager.getGroupManager().setGroupInfo(groupInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(int i, String s) {
                callback.onError(i,"setAllMuted---------------+i---"+s);
            }
        });
    }

    /**
     * 设置群消息接收选项：开启免打扰时传 1，否则传 0
     */
    public void setRecvMessageOpt(boolean isChecked,String groupId,final V2TIMCallback callback) {
        // Maps the boolean to the same GroupInfo constants that ClassInfoActivity compares recvOpt
        // against when it sets the do-not-disturb switch.
        V2TIMManager.getGroupManager().setReceiveMessageOpt(groupId,
                isChecked ? GroupInfo.GROUP_NOT_RECEIVE_MESSAGE : GroupInfo.GROUP_RECEIVE_MESSAGE, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    RCLog.e("setRecvOpt----------" + "成功");
                    callback.onSuccess();
                }

                @Override
                public void onError(int i, String s) {
                    RCLog.e("setRecvOpt----------" + s);
                    callback.onError(i, s);
                }
            });
    }

}
