/* Stand-in for Tencent IM (com.tencent.imsdk.v2), run in-process by IMServer; see README "Stand-ins". */
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_GROUP = 2;

    private final IMServer.Group group;

    V2TIMConversation(IMServer.Group group) {
        this.group = group;
    }

    /**
     * Always reports a group conversation in this stub, unlike the real SDK, which also has
     * one-to-one conversations.
     */
    public int getType() {
        return V2TIM_GROUP;
    }

    public String getConversationID() {
        return "group_" + group.info.getGroupID();
    }

    public String getUserID() {
        return "";
    }

    public String getGroupID() {
        return group.info.getGroupID();
    }

    public String getGroupType() {
        return group.info.getGroupType();
    }

    public String getShowName() {
        return group.info.getGroupName();
    }

    public String getFaceUrl() {
        return group.info.getFaceUrl();
    }

    public int getRecvOpt() {
        return IMServer.get().recvOpt(group);
    }

    public int getUnreadCount() {
        return IMServer.get().unreadCount(group);
    }

    public V2TIMMessage getLastMessage() {
        return group.messages.isEmpty() ? null : group.messages.get(group.messages.size() - 1);
    }
}
