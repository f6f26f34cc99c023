/*
 * Group details for the messaging screens, extending ConversationInfo so that a group can also be
 * handled as a conversation. covertTIMGroupDetailInfo copies an SDK V2TIMGroupInfo field by field
 * onto this object and returns the same instance, so it can be chained after construction. The
 * role constants give the numeric values that member roles are matched against, as MemberAdapter
 * does when labelling rows. The converter leaves the inherited conversation fields and
 * memberDetails alone, so these must be filled through their setters.
 */
package com.jaldezo.zsxuebang.app.message.group.model;

import com.tencent.imsdk.v2.V2TIMGroupInfo;

import java.util.List;

public class GroupInfo extends ConversationInfo {

    /**
     * Message receive options, numbered 0 to 2.
     */
    public static final int GROUP_RECEIVE_MESSAGE = 0;           //接收群消息
    public static final int GROUP_NOT_RECEIVE_MESSAGE = 1;       //屏蔽群消息
    public static final int GROUP_RECEIVE_NOT_NOTIFY_MESSAGE = 2;//接收但不提醒群消息


    /**
     * Member role values; 0 is the unset case, and MemberAdapter gives it the same label as an
     * ordinary member.
     */
    public static final int GROUP_MEMBER_UNDEFINED = 0;
    public static final int GROUP_MEMBER_ROLE_MEMBER = 200;//群成员
    public static final int GROUP_MEMBER_ROLE_ADMIN = 300;//管理员
    public static final int GROUP_MEMBER_ROLE_OWNER = 400;//群主（创建者）

    private String groupID;    //群Id
    private String groupType;  //群类型
    private String groupName;  //群名称
    private String notification;  //群公告
    private String introduction;  //群简介
    private String owner;   //群主id
    private String groupFaceUrl; //群头像URL
    private long createTime; //群创建时间
    private long lastMessageTime; //最后一条消息时间
    private int memberCount; //群成员数量
    private long joinTime;

    private boolean isAllMuted; //当前群全员禁言开关状态，true 为开启

    /**
     * Mutates and returns this rather than a new object, so a reused GroupInfo keeps any field the
     * SDK info does not cover, such as memberDetails. Every value is copied as the SDK reports it,
     * with no conversion or range check.
     */
    public GroupInfo covertTIMGroupDetailInfo(V2TIMGroupInfo timGroupDetailInfo){
        setGroupID(timGroupDetailInfo.getGroupID());
        setGroupType(timGroupDetailInfo.getGroupType());
        setGroupName(timGroupDetailInfo.getGroupName());
        setNotification(timGroupDetailInfo.getNotification());
        setIntroduction(timGroupDetailInfo.getIntroduction());
        setGroupFaceUrl(timGroupDetailInfo.getFaceUrl());
        setAllMuted(timGroupDetailInfo.isAllMuted());
        setOwner(timGroupDetailInfo.getOwner());

        setCreateTime(timGroupDetailInfo.getCreateTime());
        setGroupAddOpt(timGroupDetailInfo.getGroupAddOpt());
        setLastMessageTime(timGroupDetailInfo.getLastMessageTime());
        setMemberCount(timGroupDetailInfo.getMemberCount());
        setOnlineCount(timGroupDetailInfo.getOnlineCount());

        setRole(timGroupDetailInfo.getRole());
        setRecvOpt(timGroupDetailInfo.getRecvOpt());
        setJoinTime(timGroupDetailInfo.getJoinTime());

        return this;
    }

    /**
     * Copied unchanged from the SDK by the converter.
     */
    private int recvOpt;

    private int role; //成员身份

    private int groupAddOpt; //加群方式

    /**
     * The converter never fills this; only setMemberDetails sets it, and the getter hands back
     * that same list.
     */
    private List<GroupMemberInfo> memberDetails;

    private int onlineCount;

    public long getCreateTime() {
        return createTime;
    }

    public int getGroupAddOpt() {
        return groupAddOpt;
    }

    public String getGroupFaceUrl() {
        return groupFaceUrl;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getIntroduction() {
        return introduction;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public List<GroupMemberInfo> getMemberDetails() {
        return memberDetails;
    }


    public String getNotification() {
        return notification;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public String getOwner() {
        return owner;
    }

    public int getRecvOpt() {
        return recvOpt;
    }

    public int getRole() {
        return role;
    }

    public boolean isAllMuted() {
        return isAllMuted;
    }

    public void setAllMuted(boolean allMuted) {
        isAllMuted = allMuted;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setGroupAddOpt(int groupAddOpt) {
        this.groupAddOpt = groupAddOpt;
    }

    public void setGroupFaceUrl(String groupFaceUrl) {
        this.groupFaceUrl = groupFaceUrl;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setMemberDetails(List<GroupMemberInfo> memberDetails) {
        this.memberDetails = memberDetails;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setRecvOpt(int recvOpt) {
        this.recvOpt = recvOpt;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
