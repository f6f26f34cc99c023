/* Stand-in for Tencent IM (com.tencent.imsdk.v2), run in-process by IMServer; see README "Stand-ins". */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupManager {

    V2TIMGroupManager() {
    }

    private V2TIMGroupInfo view(IMServer.Group group) {
        IMServer server = IMServer.get();
        V2TIMMessage last = group.messages.isEmpty() ? null : group.messages.get(group.messages.size() - 1);
        return group.info.view(group.members.size(), server.role(group), server.recvOpt(group),
                group.members.get(server.getLoginUser()).getJoinTime(), last == null ? 0 : last.getTimestamp());
    }

    public void getJoinedGroupList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        List<V2TIMGroupInfo> list = new ArrayList<>();
        for (IMServer.Group group : IMServer.get().joinedGroups()) {
            list.add(view(group));
        }
        IMServer.get().post(() -> callback.onSuccess(list));
    }

    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        List<V2TIMGroupInfoResult> results = new ArrayList<>();
        for (String groupID : groupIDList) {
            IMServer.Group group = IMServer.get().groups.get(groupID);
            boolean member = group != null && group.members.containsKey(IMServer.get().getLoginUser());
            results.add(member ? new V2TIMGroupInfoResult(0, "", view(group))
                    : new V2TIMGroupInfoResult(IMServer.ERR_NOT_MEMBER, "not a member of the group", null));
        }
        IMServer.get().post(() -> callback.onSuccess(results));
    }

    /**
     * nextSeq is ignored and every matching member comes back in one result with nextSeq 0,
     * whereas the real SDK pages the list and returns a nonzero nextSeq while more remain.
     */
    public void getGroupMemberList(String groupID, int filter, long nextSeq, V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        IMServer.Group group = IMServer.get().memberGroup(groupID, callback::onError);
        if (group == null) {
            return;
        }
        List<V2TIMGroupMemberFullInfo> list = new ArrayList<>();
        for (V2TIMGroupMemberFullInfo member : group.members.values()) {
            if (filter == 0 || member.getRole() == filter) {
                list.add(member.copy());
            }
        }
        IMServer.get().post(() -> callback.onSuccess(new V2TIMGroupMemberInfoResult(0, list)));
    }

    /**
     * Owner and teachers only; 0 seconds lifts the mute.
     */
    public void muteGroupMember(String groupID, String userID, int seconds, V2TIMCallback callback) {
        IMServer.Group group = managedGroup(groupID, callback);
        V2TIMGroupMemberFullInfo member = group == null ? null : group.members.get(userID);
        if (group == null) {
            return;
        }
        if (member == null) {
            IMServer.get().post(() -> callback.onError(IMServer.ERR_NOT_MEMBER, "not a member of the group"));
            return;
        }
        member.setMuteUntil(seconds == 0 ? 0 : System.currentTimeMillis() / 1000L + seconds);
        IMServer.get().post(callback::onSuccess);
    }

    public void setGroupInfo(V2TIMGroupInfo info, V2TIMCallback callback) {
        IMServer.Group group = managedGroup(info.getGroupID(), callback);
        if (group != null) {
            group.info.apply(info);
            IMServer.get().post(callback::onSuccess);
        }
    }

    /**
     * A member's name card: one's own, or anyone's for the owner and teachers.
     */
    public void setGroupMemberInfo(String groupID, V2TIMGroupMemberFullInfo info, V2TIMCallback callback) {
        IMServer.Group group = IMServer.get().memberGroup(groupID, callback::onError);
        if (group == null) {
            return;
        }
        V2TIMGroupMemberFullInfo member = group.members.get(info.getUserID());
        if (member == null) {
            IMServer.get().post(() -> callback.onError(IMServer.ERR_NOT_MEMBER, "not a member of the group"));
        } else if (!info.getUserID().equals(IMServer.get().getLoginUser()) && IMServer.get().role(group) < 300) {
            IMServer.get().post(() -> callback.onError(IMServer.ERR_NO_PERMISSION, "no permission"));
        } else {
            if (info.hasNameCard()) {
                member.setNameCard(info.getNameCard());
            }
            IMServer.get().post(callback::onSuccess);
        }
    }

    public void setReceiveMessageOpt(String groupID, int opt, V2TIMCallback callback) {
        IMServer.Group group = IMServer.get().memberGroup(groupID, callback::onError);
        if (group != null) {
            IMServer.get().setRecvOpt(group, opt);
            IMServer.get().post(callback::onSuccess);
        }
    }

    private IMServer.Group managedGroup(String groupID, V2TIMCallback callback) {
        IMServer.Group group = IMServer.get().memberGroup(groupID, callback::onError);
        if (group != null && IMServer.get().role(group) < 300) {
            IMServer.get().post(() -> callback.onError(IMServer.ERR_NO_PERMISSION, "no permission"));
            return null;
        }
        return group;
    }
}
