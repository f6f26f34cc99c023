/* Stand-in for Tencent IM (com.tencent.imsdk.v2), run in-process by IMServer; see README "Stand-ins". */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversationManager {

    V2TIMConversationManager() {
    }

    public void setConversationListener(V2TIMConversationListener listener) {
        IMServer.get().conversationListener = listener;
    }

    /**
     * A page of the logged-in user's conversations, newest first; nextSeq is the next page's start.
     */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        if (IMServer.get().getLoginUser().equals("")) {
            IMServer.get().post(() -> callback.onError(IMServer.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        List<IMServer.Group> groups = IMServer.get().joinedGroups();
        List<V2TIMConversation> page = new ArrayList<>();
        int end = (int) Math.min(groups.size(), nextSeq + count);
        for (int i = (int) nextSeq; i < end; i++) {
            page.add(new V2TIMConversation(groups.get(i)));
        }
        V2TIMConversationResult result = new V2TIMConversationResult(page, end, end >= groups.size());
        IMServer.get().post(() -> callback.onSuccess(result));
    }
}
