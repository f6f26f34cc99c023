/*
 * One group member's profile and status, Serializable so it can be passed around whole.
 * covertTIMGroupMemberInfo builds a fresh instance from the SDK's full member info and returns it,
 * leaving the object it is called on untouched. It normalises the mute deadline so that any time
 * already past is stored as 0. Callers can then treat muteUntil > 0 as currently muted.
 */
package com.jaldezo.zsxuebang.app.message.group.model;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;

import java.io.Serializable;

public class GroupMemberInfo implements Serializable {

    private String userID; //成员ID
    private String nameCard; //群名片
    private int role; //身份
    /**
     * Timestamp in seconds at which the mute ends, 0 when not muted; MemberAdapter also stores
     * Integer.MAX_VALUE here for a mute with no end.
     */
    private long muteUntil; //禁言时间戳
    private long joinTime; //入群时间戳
    private String faceUrl; //头像
    private String nickName; //昵称
    private String friendRemark; //好友备注


    public GroupMemberInfo covertTIMGroupMemberInfo(V2TIMGroupMemberFullInfo v2TIMGroupMemberFullInfo){
        // A new object is filled, so the call works from any instance and its own fields play no
        // part.
        GroupMemberInfo groupMemberInfo = new GroupMemberInfo();
        groupMemberInfo.setUserID(v2TIMGroupMemberFullInfo.getUserID());
        groupMemberInfo.setNameCard(v2TIMGroupMemberFullInfo.getNameCard());
        groupMemberInfo.setRole(v2TIMGroupMemberFullInfo.getRole());
        // The deadline is compared with the current Unix time in seconds. With now at 1000, a
        // muteUntil of 900 becomes 0, while 1500 is kept, as is a deadline of exactly 1000.
        groupMemberInfo.setMuteUntil(v2TIMGroupMemberFullInfo.getMuteUntil() < (int) (System.currentTimeMillis()/1000)? 0 : v2TIMGroupMemberFullInfo.getMuteUntil());
        groupMemberInfo.setJoinTime(v2TIMGroupMemberFullInfo.getJoinTime());
        groupMemberInfo.setFaceUrl(v2TIMGroupMemberFullInfo.getFaceUrl());
        groupMemberInfo.setFriendRemark(v2TIMGroupMemberFullInfo.getFriendRemark());
        groupMemberInfo.setNickName(v2TIMGroupMemberFullInfo.getNickName());

        return groupMemberInfo;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public long getMuteUntil() {
        return muteUntil;
    }

    public String getNameCard() {
        return nameCard;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRole() {
        return role;
    }

    public String getUserID() {
        return userID;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public void setMuteUntil(long muteUntil) {
        this.muteUntil = muteUntil;
    }

    public void setNameCard(String nameCard) {
        this.nameCard = nameCard;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
