/* Stand-in for Tencent IM (com.tencent.imsdk.v2), run in-process by IMServer; see README "Stand-ins". */
package com.tencent.imsdk.v2;

/**
 * Keeps one message's IDs, time, sequence and single element; isSelf, isRead, nickname, face URL
 * and name card are looked up from the in-process IMServer at each call rather than stored on the
 * message.
 */
public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;
    public static final int V2TIM_ELEM_TYPE_FILE = 6;
    public static final int V2TIM_ELEM_TYPE_FACE = 8;
    public static final int V2TIM_ELEM_TYPE_GROUP_TIPS = 9;
    public static final int V2TIM_PRIORITY_NORMAL = 2;

    String msgID = "";
    String groupID = "";
    String userID = "";
    long timestamp;
    long seq;
    int elemType;
    V2TIMElem elem;
    /**
     * Local file of an image, sound or file message until it is sent.
     */
    String localPath;

    V2TIMMessage(int elemType, V2TIMElem elem) {
        this.elemType = elemType;
        this.elem = elem;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getUserID() {
        return userID;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getElemType() {
        return elemType;
    }

    public boolean isSelf() {
        return userID.equals(IMServer.get().getLoginUser());
    }

    public boolean isRead() {
        return isSelf() || IMServer.get().isRead(this);
    }

    public String getNickName() {
        return IMServer.get().nickName(userID);
    }

    public String getFaceUrl() {
        return IMServer.get().faceUrl(userID);
    }

    public String getNameCard() {
        return IMServer.get().nameCard(groupID, userID);
    }

    public V2TIMTextElem getTextElem() {
        return elem instanceof V2TIMTextElem ? (V2TIMTextElem) elem : null;
    }

    public V2TIMCustomElem getCustomElem() {
        return elem instanceof V2TIMCustomElem ? (V2TIMCustomElem) elem : null;
    }

    public V2TIMImageElem getImageElem() {
        return elem instanceof V2TIMImageElem ? (V2TIMImageElem) elem : null;
    }

    public V2TIMSoundElem getSoundElem() {
        return elem instanceof V2TIMSoundElem ? (V2TIMSoundElem) elem : null;
    }

    public V2TIMFileElem getFileElem() {
        return elem instanceof V2TIMFileElem ? (V2TIMFileElem) elem : null;
    }
}
