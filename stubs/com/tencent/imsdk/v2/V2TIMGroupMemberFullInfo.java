/* Stand-in for Tencent IM (com.tencent.imsdk.v2), run in-process by IMServer; see README "Stand-ins". */
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberFullInfo {

    private String userID = "";
    private String nickName = "";
    private String nameCard;
    private String faceUrl = "";
    private int role;
    private long muteUntil;
    private long joinTime;

    public V2TIMGroupMemberFullInfo() {
    }

    V2TIMGroupMemberFullInfo(String userID, String nickName, String faceUrl, int role, long joinTime) {
        this.userID = userID;
        this.nickName = nickName;
        this.faceUrl = faceUrl;
        this.role = role;
        this.joinTime = joinTime;
        this.nameCard = "";
    }

    V2TIMGroupMemberFullInfo copy() {
        V2TIMGroupMemberFullInfo copy = new V2TIMGroupMemberFullInfo(userID, nickName, faceUrl, role, joinTime);
        copy.nameCard = nameCard;
        copy.muteUntil = muteUntil;
        return copy;
    }

    void setMuteUntil(long muteUntil) {
        this.muteUntil = muteUntil;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNameCard() {
        return nameCard == null ? "" : nameCard;
    }

    public void setNameCard(String nameCard) {
        this.nameCard = nameCard;
    }

    /**
     * Whether a modification sets the name card.
     */
    boolean hasNameCard() {
        return nameCard != null;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /**
     * Always empty in this stub; the real SDK gives the remark the logged-in user set for this
     * member as a friend.
     */
    public String getFriendRemark() {
        return "";
    }

    public int getRole() {
        return role;
    }

    public long getMuteUntil() {
        return muteUntil;
    }

    public long getJoinTime() {
        return joinTime;
    }
}
