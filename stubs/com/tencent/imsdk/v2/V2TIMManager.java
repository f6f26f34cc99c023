/* Stand-in for Tencent IM (com.tencent.imsdk.v2), run in-process by IMServer; see README "Stand-ins". */
package com.tencent.imsdk.v2;

import android.content.Context;

public class V2TIMManager {

    private static final V2TIMManager instance = new V2TIMManager();
    private static final V2TIMMessageManager messageManager = new V2TIMMessageManager();
    private static final V2TIMConversationManager conversationManager = new V2TIMConversationManager();
    private static final V2TIMGroupManager groupManager = new V2TIMGroupManager();
    private static final V2TIMOfflinePushManager offlinePushManager = new V2TIMOfflinePushManager();

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return messageManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return conversationManager;
    }

    public static V2TIMGroupManager getGroupManager() {
        return groupManager;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return offlinePushManager;
    }

    /**
     * Context, app ID and config are ignored and the result is always true, unlike the real SDK,
     * which can report a failed initialisation.
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        IMServer.get().init();
        return true;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        IMServer.get().login(userID, userSig, callback);
    }

    public void logout(V2TIMCallback callback) {
        IMServer.get().logout();
        IMServer.get().post(callback::onSuccess);
    }

    public String getLoginUser() {
        return IMServer.get().getLoginUser();
    }

    public String sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMMessage message = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, new V2TIMTextElem(text));
        IMServer.Group group = IMServer.get().memberGroup(groupID, callback::onError);
        if (group != null) {
            IMServer.get().send(group, message, callback);
        }
        return message.getMsgID();
    }
}
