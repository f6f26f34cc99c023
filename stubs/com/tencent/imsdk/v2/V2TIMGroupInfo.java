/* Stand-in for Tencent IM (com.tencent.imsdk.v2), run in-process by IMServer; see README "Stand-ins". */
package com.tencent.imsdk.v2;

public class V2TIMGroupInfo {
    private String groupID = "";
    private String groupType = "Public";
    private String groupName = "";
    private String notification = "";
    private String introduction;
    private String faceUrl = "";
    private Boolean allMuted;
    private String owner = "";
    private long createTime;
    private long lastMessageTime;
    private int memberCount;
    private int role;
    private int recvOpt;
    private long joinTime;

    public V2TIMGroupInfo() {
    }

    V2TIMGroupInfo(String groupID, String groupName, String introduction, String owner, long createTime) {
        this.groupID = groupID;
        this.groupName = groupName;
        this.introduction = introduction;
        this.owner = owner;
        this.createTime = createTime;
        this.allMuted = false;
    }

    /**
     * A copy as the logged-in member sees it.
     */
    V2TIMGroupInfo view(int memberCount, int role, int recvOpt, long joinTime, long lastMessageTime) {
        V2TIMGroupInfo copy = new V2TIMGroupInfo(groupID, groupName, introduction, owner, createTime);
        copy.groupType = groupType;
        copy.notification = notification;
        copy.faceUrl = faceUrl;
        copy.allMuted = allMuted;
        copy.memberCount = memberCount;
        copy.role = role;
        copy.recvOpt = recvOpt;
        copy.joinTime = joinTime;
        copy.lastMessageTime = lastMessageTime;
        return copy;
    }

    /**
     * Takes over what a modification sets.
     */
    void apply(V2TIMGroupInfo change) {
        // Only the introduction and the all-muted flag are taken over here, whereas the real
        // setGroupInfo also changes fields such as name, notification and face URL.
        if (change.introduction != null) {
            introduction = change.introduction;
        }
        if (change.allMuted != null) {
            allMuted = change.allMuted;
        }
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getNotification() {
        return notification;
    }

    public String getIntroduction() {
        return introduction == null ? "" : introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public boolean isAllMuted() {
        return allMuted != null && allMuted;
    }

    public void setAllMuted(boolean allMuted) {
        this.allMuted = allMuted;
    }

    public String getOwner() {
        return owner;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Fixed for every group in this stub; the real SDK reports the join option set for the group.
     */
    public int getGroupAddOpt() {
        return 2;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public int getMemberCount() {
        return memberCount;
    }

    /**
     * Gives the member count in this stub, unlike the real SDK, which counts members currently
     * online.
     */
    public int getOnlineCount() {
        return memberCount;
    }

    public int getRole() {
        return role;
    }

    public int getRecvOpt() {
        return recvOpt;
    }

    public long getJoinTime() {
        return joinTime;
    }

    @Override
    public String toString() {
        return "V2TIMGroupInfo{groupID=" + groupID + ", groupName=" + groupName + ", memberCount=" + memberCount + "}";
    }
}
