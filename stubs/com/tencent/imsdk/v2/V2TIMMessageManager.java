/* Stand-in for Tencent IM (com.tencent.imsdk.v2), run in-process by IMServer; see README "Stand-ins". */
package com.tencent.imsdk.v2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class V2TIMMessageManager {

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        IMServer.get().msgListeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        IMServer.get().msgListeners.remove(listener);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, new V2TIMCustomElem(data));
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return withFile(new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, new V2TIMImageElem(UUID.randomUUID().toString())), imagePath);
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        return withFile(new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND, new V2TIMSoundElem(UUID.randomUUID().toString(), duration)), soundPath);
    }

    public V2TIMMessage createFileMessage(String filePath, String fileName) {
        V2TIMFileElem elem = new V2TIMFileElem(UUID.randomUUID().toString(), fileName, (int) new File(filePath).length());
        return withFile(new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_FILE, elem), filePath);
    }

    private V2TIMMessage withFile(V2TIMMessage message, String path) {
        message.localPath = path;
        return message;
    }

    /**
     * Only group messages are sent here: receiver, priority, onlineUserOnly and the offline push
     * info are ignored, whereas the real SDK sends a one-to-one message when receiver is set and
     * groupID is empty.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        IMServer.Group group = IMServer.get().memberGroup(groupID, callback::onError);
        if (group != null) {
            IMServer.get().send(group, message, callback);
        }
        return message.getMsgID();
    }

    /**
     * Messages before lastMsg (or the newest when null), newest first.
     */
    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        IMServer.Group group = IMServer.get().memberGroup(groupID, callback::onError);
        if (group == null) {
            return;
        }
        List<V2TIMMessage> page = new ArrayList<>();
        for (int i = group.messages.size() - 1; i >= 0 && page.size() < count; i--) {
            V2TIMMessage message = group.messages.get(i);
            if (lastMsg == null || message.seq < lastMsg.seq) {
                page.add(message);
            }
        }
        IMServer.get().post(() -> callback.onSuccess(page));
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        IMServer.Group group = IMServer.get().memberGroup(groupID, callback::onError);
        if (group != null) {
            IMServer.get().markRead(group);
            IMServer.get().post(callback::onSuccess);
        }
    }
}
