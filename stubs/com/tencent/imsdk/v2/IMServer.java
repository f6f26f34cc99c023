/*
 * Stand-in for Tencent IM's cloud, run in the app's process: users (checked by the user sig that
 * the stand-in backend hands out), class groups made from the backend's seed data (ids starting
 * "200", type "Public", roles 400 owner / 300 teacher / 200 student), their members, messages,
 * read marks, mutes and receive options. Callbacks come on the main thread. See README "Stand-ins".
 */
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import backend.StubData;

public final class IMServer {

    public static final int ERR_SDK_NOT_INITIALIZED = 6013;
    public static final int ERR_NOT_LOGGED_IN = 6014;
    public static final int ERR_USER_SIG_INVALID = 70003;
    public static final int ERR_GROUP_NOT_FOUND = 10010;
    public static final int ERR_NOT_MEMBER = 10007;
    public static final int ERR_NO_PERMISSION = 10004;
    public static final int ERR_MUTED = 10017;
    public static final int ERR_FILE_NOT_FOUND = 6017;

    private static IMServer instance;

    final Map<String, Group> groups = new LinkedHashMap<>();
    private final Map<String, JSONObject> users = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    final List<V2TIMAdvancedMsgListener> msgListeners = new ArrayList<>();
    V2TIMConversationListener conversationListener;
    private boolean initialized;
    private String loginUser = "";
    private V2TIMOfflinePushConfig offlinePushConfig;
    private long nextSeq = 1;

    static final class Group {
        final V2TIMGroupInfo info;
        final Map<String, V2TIMGroupMemberFullInfo> members = new LinkedHashMap<>();
        final List<V2TIMMessage> messages = new ArrayList<>();
        final Map<String, Long> readSeq = new HashMap<>();
        final Map<String, Integer> recvOpt = new HashMap<>();

        Group(V2TIMGroupInfo info) {
            this.info = info;
        }
    }

    public static synchronized IMServer get() {
        if (instance == null) {
            instance = new IMServer();
        }
        return instance;
    }

    /**
     * Forgets everything, as a new cloud would.
     */
    public static synchronized void reset() {
        instance = null;
    }

    private IMServer() {
        JSONArray list = StubData.get().optJSONArray("users");
        for (int i = 0; i < list.length(); i++) {
            users.put(list.optJSONObject(i).optString("id"), list.optJSONObject(i));
        }
        long now = System.currentTimeMillis() / 1000L;
        JSONArray classes = StubData.classes();
        for (int i = 0; i < classes.length(); i++) {
            JSONObject c = classes.optJSONObject(i);
            String owner = c.optString("owner_uid");
            Group group = new Group(new V2TIMGroupInfo(c.optString("group_id"), c.optString("name"),
                    c.optString("introduction"), owner, now));
            addMember(group, owner, 400, now);
            if (!c.optString("teacher_uid").equals(owner)) {
                addMember(group, c.optString("teacher_uid"), 300, now);
            }
            JSONArray students = c.optJSONArray("students");
            for (int s = 0; s < students.length(); s++) {
                addMember(group, students.optString(s), 200, now);
            }
            groups.put(group.info.getGroupID(), group);
            V2TIMMessage created = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS, new V2TIMElem());
            store(group, owner, created);
        }
    }

    private void addMember(Group group, String uid, int role, long now) {
        group.members.put(uid, new V2TIMGroupMemberFullInfo(uid, nickName(uid), faceUrl(uid), role, now));
    }

    void post(Runnable runnable) {
        main.post(runnable);
    }

    void init() {
        initialized = true;
    }

    void login(String userID, String userSig, V2TIMCallback callback) {
        if (!initialized) {
            post(() -> callback.onError(ERR_SDK_NOT_INITIALIZED, "sdk not initialized"));
        } else if (userSig == null || !userSig.equals(StubData.userSig(userID))) {
            post(() -> callback.onError(ERR_USER_SIG_INVALID, "user sig invalid"));
        } else {
            loginUser = userID;
            post(callback::onSuccess);
        }
    }

    void logout() {
        loginUser = "";
    }

    public String getLoginUser() {
        return loginUser;
    }

    /**
     * Until when (seconds) a member may not speak; 0 when free.
     */
    public long muteUntilOf(String groupID, String userID) {
        return groups.get(groupID).members.get(userID).getMuteUntil();
    }

    public V2TIMOfflinePushConfig getOfflinePushConfig() {
        return offlinePushConfig;
    }

    void setOfflinePushConfig(V2TIMOfflinePushConfig config) {
        offlinePushConfig = config;
    }

    String nickName(String uid) {
        JSONObject user = users.get(uid);
        return user == null ? "" : user.optString("nickname");
    }

    String faceUrl(String uid) {
        JSONObject user = users.get(uid);
        return user == null ? "" : user.optString("head_img");
    }

    String nameCard(String groupID, String uid) {
        Group group = groups.get(groupID);
        V2TIMGroupMemberFullInfo member = group == null ? null : group.members.get(uid);
        return member == null ? "" : member.getNameCard();
    }

    /**
     * The logged-in user's groups, newest message first.
     */
    List<Group> joinedGroups() {
        List<Group> joined = new ArrayList<>();
        for (Group group : groups.values()) {
            if (group.members.containsKey(loginUser)) {
                joined.add(group);
            }
        }
        joined.sort((a, b) -> Long.compare(lastSeq(b), lastSeq(a)));
        return joined;
    }

    private long lastSeq(Group group) {
        return group.messages.isEmpty() ? 0 : group.messages.get(group.messages.size() - 1).seq;
    }

    /**
     * The group, if the logged-in user may act in it; else the error goes to the callback.
     */
    Group memberGroup(String groupID, ErrorSink error) {
        Group group = groups.get(groupID);
        if (loginUser.equals("")) {
            post(() -> error.onError(ERR_NOT_LOGGED_IN, "not logged in"));
            return null;
        }
        if (group == null) {
            post(() -> error.onError(ERR_GROUP_NOT_FOUND, "group not found"));
            return null;
        }
        if (!group.members.containsKey(loginUser)) {
            post(() -> error.onError(ERR_NOT_MEMBER, "not a member of the group"));
            return null;
        }
        return group;
    }

    interface ErrorSink {
        void onError(int code, String desc);
    }

    int role(Group group) {
        return group.members.get(loginUser).getRole();
    }

    int recvOpt(Group group) {
        Integer opt = group.recvOpt.get(loginUser);
        return opt == null ? 0 : opt;
    }

    void setRecvOpt(Group group, int opt) {
        group.recvOpt.put(loginUser, opt);
    }

    boolean isRead(V2TIMMessage message) {
        Group group = groups.get(message.groupID);
        Long read = group == null ? null : group.readSeq.get(loginUser);
        return read != null && message.seq <= read;
    }

    int unreadCount(Group group) {
        int count = 0;
        Long read = group.readSeq.get(loginUser);
        for (V2TIMMessage message : group.messages) {
            if (message.seq > (read == null ? 0 : read) && !message.userID.equals(loginUser)
                    && message.elemType != V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS) {
                count++;
            }
        }
        return count;
    }

    void markRead(Group group) {
        group.readSeq.put(loginUser, lastSeq(group));
        notifyConversation(group);
    }

    /**
     * Checks that the sender may speak, keeps the message and its file, and tells the listeners.
     */
    void send(Group group, V2TIMMessage message, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMGroupMemberFullInfo me = group.members.get(loginUser);
        long now = System.currentTimeMillis() / 1000L;
        if (me.getMuteUntil() > now || (group.info.isAllMuted() && me.getRole() == 200)) {
            post(() -> callback.onError(ERR_MUTED, "muted in this group"));
            return;
        }
        if (message.localPath != null) {
            String uuid = uploadedUuid(message);
            try {
                Files.copy(new File(message.localPath).toPath(), mediaFile(uuid).toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                post(() -> callback.onError(ERR_FILE_NOT_FOUND, "file not readable: " + message.localPath));
                return;
            }
        }
        store(group, loginUser, message);
        group.readSeq.put(loginUser, message.seq);
        if (callback instanceof V2TIMSendCallback) {
            // One jump to 100, where the SDK reports media upload progress in steps as bytes go
            // out.
            post(() -> ((V2TIMSendCallback<V2TIMMessage>) callback).onProgress(100));
        }
        post(() -> callback.onSuccess(message));
        notifyConversation(group);
    }

    private String uploadedUuid(V2TIMMessage message) {
        if (message.elem instanceof V2TIMImageElem) {
            return ((V2TIMImageElem) message.elem).getImageList().get(0).getUUID();
        } else if (message.elem instanceof V2TIMSoundElem) {
            return ((V2TIMSoundElem) message.elem).getUUID();
        }
        return ((V2TIMFileElem) message.elem).uuid;
    }

    private void store(Group group, String sender, V2TIMMessage message) {
        message.msgID = UUID.randomUUID().toString();
        message.groupID = group.info.getGroupID();
        message.userID = sender;
        message.timestamp = System.currentTimeMillis() / 1000L;
        // One counter feeds every group here, so a group's seq values have gaps, where the IM
        // cloud numbers each group's messages on its own.
        message.seq = nextSeq++;
        group.messages.add(message);
    }

    /**
     * A text or custom message from another member arrives, as the cloud pushes it to this device:
     * kept in the group, handed to the message listeners and the conversation listener.
     */
    public void receive(String groupID, String fromUser, String text, byte[] customData) {
        Group group = groups.get(groupID);
        V2TIMMessage message = text != null
                ? new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, new V2TIMTextElem(text))
                : new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, new V2TIMCustomElem(customData));
        store(group, fromUser, message);
        if (group.members.containsKey(loginUser)) {
            for (V2TIMAdvancedMsgListener listener : new ArrayList<>(msgListeners)) {
                post(() -> listener.onRecvNewMessage(message));
            }
            notifyConversation(group);
        }
    }

    private void notifyConversation(Group group) {
        V2TIMConversationListener listener = conversationListener;
        if (listener != null) {
            List<V2TIMConversation> changed = new ArrayList<>();
            changed.add(new V2TIMConversation(group));
            post(() -> listener.onConversationChanged(changed));
        }
    }

    File mediaFile(String uuid) {
        File dir = new File(StubData.storageRoot(), "im");
        dir.mkdirs();
        return new File(dir, uuid);
    }

    void download(String uuid, String path, V2TIMDownloadCallback callback) {
        new Thread(() -> {
            File source = mediaFile(uuid);
            try {
                File target = new File(path);
                if (target.getParentFile() != null) {
                    target.getParentFile().mkdirs();
                }
                Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                // One empty progress report before success, where the SDK reports running byte
                // counts while the file downloads.
                post(() -> callback.onProgress(new V2TIMElem.V2ProgressInfo()));
                post(callback::onSuccess);
            } catch (IOException e) {
                post(() -> callback.onError(ERR_FILE_NOT_FOUND, "download failed: " + e.getMessage()));
            }
        }).start();
    }
}
