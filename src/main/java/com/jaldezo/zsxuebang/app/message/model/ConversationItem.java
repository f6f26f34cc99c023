/*
 * Builds a conversation-list row from an IM SDK conversation, for group conversations only. It
 * copies the conversation id, group id, display name, face URL, receive option, unread count and
 * last-message timestamp. It then turns the last message into a preview: the message text, or a
 * bracketed label chosen by element type. Custom elements are parsed as JSON file info and
 * labelled by substrings of the file key. setType and setUserId drop their values.
 */
package com.jaldezo.zsxuebang.app.message.model;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.jaldezo.zsxuebang.support.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversationItem {

    /**
     * Receive option copied from the conversation unchanged.
     */
    private int recvOpt;

    private String conversationId;

    private String groupId;

    private String showName;

    private String faceUrl;

    private int unreadCount;

    private String lastText;

    /**
     * Timestamp of the last message, not of the conversation.
     */
    private long timestamp;

    /**
     * Cuts the custom element's string with CommonUtils.substringBetween on braces and parses the
     * result as JSON; a parse error propagates to the caller. optString gives empty strings, not
     * null, for missing keys.
     */
    private FileMessage parseFileInfo(String data) throws JSONException {
        FileMessage message = new FileMessage();

        String info = CommonUtils.substringBetween(data,"{", "}");

        JSONObject json = new JSONObject(info);

        message.setKey(json.optString("key"));
        message.setFileUrl(json.optString("fileUrl"));
        message.setUuid(json.optString("uuid"));
        message.setFileName(json.optString("fileName"));
        message.setFileSize(json.optString("fileSize"));

        return message;
    }

    /**
     * Writes into this object and returns it, so on a reused instance any field this call doesn't
     * set keeps its old value, such as lastText when no label matches.
     */
    public ConversationItem fromConversation(V2TIMConversation conversation) {

        if (conversation.getType() == V2TIMConversation.V2TIM_GROUP) {//群组消息
            setConversationId(conversation.getConversationID());
            setType(conversation.getType());
            setUserId(conversation.getUserID());
            setGroupId(conversation.getGroupID());
            setShowName(conversation.getShowName());
            setFaceUrl(conversation.getFaceUrl());
            setRecvOpt(conversation.getRecvOpt());
            setUnreadCount(conversation.getUnreadCount());
            // The last message must exist, because both the timestamp and the element type are
            // read from it.
            setTimestamp(conversation.getLastMessage().getTimestamp());

            // Element types not listed here leave lastText unchanged.
            switch (conversation.getLastMessage().getElemType()) {
                case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                    setLastText(conversation.getLastMessage().getTextElem().getText());
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                    setLastText("[图片]");
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                    FileMessage fileMessage = null;
                    try {
                        fileMessage = parseFileInfo(conversation.getLastMessage().getCustomElem().toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A JSON error leaves fileMessage null, and the preview stays unset.
                    if (fileMessage == null) {
                        break;
                    }
                    // Checks run in order and the first match wins. "movie.pdf" contains "mov" and
                    // becomes [视频] before the document test, and "a.pptx" matches ".ppt" as [文件].
                    // A key matching none, such as "x.Jpg", leaves the preview unset.
                    if (fileMessage.getKey().contains(".png") || fileMessage.getKey().contains(".jpg") || fileMessage.getKey().contains(".JPG") || fileMessage.getKey().contains(".PNG")) {
                        setLastText("[图片]");
                    } else if (fileMessage.getKey().contains(".mp4") || fileMessage.getKey().contains("wmv") || fileMessage.getKey().contains("rmvb") || fileMessage.getKey().contains(".rm") || fileMessage.getKey().contains("avi") || fileMessage.getKey().contains("mov")) {
                        setLastText("[视频]");
                    } else if (fileMessage.getKey().contains(".doc") || fileMessage.getKey().contains(".ppt") || fileMessage.getKey().contains(".xls") || fileMessage.getKey().contains(".pdf") || fileMessage.getKey().contains(".pptx")) {
                        setLastText("[文件]");
                    }

                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
                    setLastText("[视频]");
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                    setLastText("[语音]");
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_FILE:
                    setLastText("[文件]");
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_FACE://自定义表情
                    setLastText("[表情]");
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS:
                    setLastText("[群系统消息]");
                    break;
            }
            return this;
        }

        // A non-group conversation gives null, and no field is written.
        return null;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setRecvOpt(int recvOpt) {
        this.recvOpt = recvOpt;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /**
     * Empty body: the type is discarded, and no getter exists.
     */
    public void setType(int type) {
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getRecvOpt() {
        return recvOpt;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getShowName() {
        return showName;
    }

    public void setLastText(String lastText) {
        this.lastText = lastText;
    }

    public String getLastText() {
        return lastText;
    }

    /**
     * Empty body: the user id is discarded.
     */
    public void setUserId(String userId) {
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
