/*
 * Serializable holder for a conversation's ID, display name, conversation type and pinned flag,
 * read and written only through plain getters and setters.
 */
package com.jaldezo.zsxuebang.app.message.group.model;

import com.tencent.imsdk.TIMConversationType;

import java.io.Serializable;

public class ConversationInfo implements Serializable {

    private String id;
    private String chatName;
    /**
     * Stays C2C until setType is called; GroupInfo's converter does not change it.
     */
    private TIMConversationType type = TIMConversationType.C2C;
    private boolean isTopChat;

    public String getChatName() {
        return chatName;
    }

    public String getId() {
        return id;
    }

    public TIMConversationType getType() {
        return type;
    }

    public boolean isTopChat() {
        return isTopChat;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTopChat(boolean topChat) {
        isTopChat = topChat;
    }

    public void setType(TIMConversationType type) {
        this.type = type;
    }
}
