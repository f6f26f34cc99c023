/*
 * Stand-in for the classroom's websocket channel (part of the stand-in backend): keeps each
 * room's state in the shape of the app's ClassGroupInfo (teacher, platforList on the stage,
 * studentList) and sends a room's state to every connected client after each change; clients
 * keep the rooms whose group_id is theirs. See README "Stand-ins".
 */
package backend;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds each room's member records in memory and builds a room on first use from the class
 * record's teacher_uid and students, keyed by uid in that order. Member fields change only through
 * the synchronized enter and act calls: act checks who may do what, returns an error text or null,
 * and on success broadcasts the rebuilt state to every connection. Text sent by clients is
 * ignored. A newly opened connection is sent the state of each room built so far. Nobody counts as
 * online until enter marks them, and a member who was put out cannot re-enter.
 */
public class RoomSocketServer extends WebSocketServer {

    private final BackendServer backend;
    /**
     * group id -> uid -> member state.
     */
    private final Map<String, Map<Integer, JSONObject>> rooms = new HashMap<>();

    RoomSocketServer(InetSocketAddress address, BackendServer backend) {
        super(address);
        this.backend = backend;
        setReuseAddr(true);
    }

    private Map<Integer, JSONObject> room(JSONObject c) throws JSONException {
        String groupId = c.optString("group_id");
        Map<Integer, JSONObject> room = rooms.get(groupId);
        if (room == null) {
            room = new LinkedHashMap<>();
            room.put(c.optInt("teacher_uid"), member(c.optInt("teacher_uid"), "teacher"));
            JSONArray students = c.optJSONArray("students");
            for (int i = 0; i < students.length(); i++) {
                room.put(students.optInt(i), member(students.optInt(i), "student"));
            }
            rooms.put(groupId, room);
        }
        return room;
    }

    private JSONObject member(int uid, String role) throws JSONException {
        JSONObject user = backend.users.get(uid);
        boolean teacher = role.equals("teacher");
        return new JSONObject().put("uid", String.valueOf(uid)).put("role", role)
                .put("name", user == null ? "" : user.optString("nickname"))
                .put("x", 0).put("y", 0).put("w", 0).put("h", 0).put("z", 0).put("os", "android")
                .put("is_no_entry", 0).put("is_king", 0).put("cup_num", 0).put("is_speak", 0)
                .put("is_chat", 1).put("is_on_step", teacher ? 1 : 0).put("is_online", 0).put("is_hand_up", 0)
                .put("camera", 1).put("camera_device", 1).put("mic", teacher ? 1 : 0).put("mic_device", 1);
    }

    /**
     * Students online in the room.
     */
    synchronized int onlineCount(String groupId) {
        Map<Integer, JSONObject> room = rooms.get(groupId);
        int count = 0;
        if (room != null) {
            for (JSONObject member : room.values()) {
                count += member.optString("role").equals("student") ? member.optInt("is_online") : 0;
            }
        }
        return count;
    }

    /**
     * The user comes online in the room; false when the teacher has put them out.
     */
    synchronized boolean enter(JSONObject c, int uid) throws JSONException {
        JSONObject member = room(c).get(uid);
        if (member.optInt("is_no_entry") == 1) {
            return false;
        }
        member.put("is_online", 1);
        push(c);
        return true;
    }

    /**
     * Applies an act; the error text when the user may not do it.
     */
    synchronized String act(JSONObject c, int uid, String act, String toUid, Map<String, String> p) throws JSONException {
        Map<Integer, JSONObject> room = room(c);
        switch (act) {
            case "hand_up":
            case "hand_down":
            case "offline":
                if (!toUid.equals(String.valueOf(uid))) {
                    return "只能操作自己";
                }
                room.get(uid).put("is_hand_up", act.equals("hand_up") ? 1 : 0);
                if (act.equals("offline")) {
                    room.get(uid).put("is_online", 0).put("is_on_step", 0);
                }
                break;
            case "move":
                JSONObject window = toUid.matches("\\d+") ? room.get(Integer.parseInt(toUid)) : null;
                if (c.optInt("teacher_uid") != uid || window == null) {
                    return "只有老师可以移动窗口";
                }
                for (String key : new String[]{"x", "y", "w", "h"}) {
                    window.put(key, Double.parseDouble(p.getOrDefault(key, "0")));
                }
                break;
            case "camera_device_on":
            case "camera_device_off":
                room.get(uid).put("camera_device", act.endsWith("_on") ? 1 : 0);
                break;
            case "mic_device_on":
            case "mic_device_off":
                room.get(uid).put("mic_device", act.endsWith("_on") ? 1 : 0);
                break;
            case "all_down":
            case "all_mic_up":
            case "all_mic_down":
                if (c.optInt("teacher_uid") != uid) {
                    return "只有老师可以操作";
                }
                for (JSONObject member : room.values()) {
                    if (member.optString("role").equals("student")) {
                        apply(member, act.equals("all_down") ? "down" : act.substring(4), room);
                    }
                }
                break;
            default:
                if (c.optInt("teacher_uid") != uid) {
                    return "只有老师可以操作";
                }
                JSONObject student = toUid.matches("\\d+") ? room.get(Integer.parseInt(toUid)) : null;
                if (student == null || !student.optString("role").equals("student")) {
                    return "没有这个学生";
                }
                if (!apply(student, act, room)) {
                    return "未知操作：" + act;
                }
        }
        push(c);
        return null;
    }

    private boolean apply(JSONObject member, String act, Map<Integer, JSONObject> room) throws JSONException {
        switch (act) {
            case "up":
                int onStage = 0;
                for (JSONObject other : room.values()) {
                    onStage += other.optString("role").equals("student") ? other.optInt("is_on_step") : 0;
                }
                member.put("is_on_step", 1).put("x", 0.25 * (onStage % 4)).put("y", 0).put("w", 0.25).put("h", 0.25).put("z", onStage);
                break;
            case "down":
                member.put("is_on_step", 0).put("mic", 0);
                break;
            case "set_king":
                member.put("is_king", 1);
                break;
            case "remove_king":
                member.put("is_king", 0);
                break;
            case "mic_up":
                member.put("mic", 1);
                break;
            case "mic_down":
                member.put("mic", 0);
                break;
            case "put_cup":
                member.put("cup_num", member.optInt("cup_num") + 1);
                break;
            case "chat_on":
                member.put("is_chat", 1);
                break;
            case "chat_off":
                member.put("is_chat", 0);
                break;
            case "out":
                member.put("is_no_entry", 1).put("is_online", 0).put("is_on_step", 0);
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * The room in the app's ClassGroupInfo shape.
     */
    synchronized JSONObject state(JSONObject c) throws JSONException {
        Map<Integer, JSONObject> room = room(c);
        JSONArray stage = new JSONArray();
        JSONArray students = new JSONArray();
        JSONObject teacher = null;
        for (JSONObject member : room.values()) {
            if (member.optString("role").equals("teacher")) {
                teacher = member;
            } else {
                students.put(member);
                if (member.optInt("is_on_step") == 1) {
                    stage.put(member);
                }
            }
        }
        return new JSONObject().put("group_id", c.optInt("group_id")).put("student_num", students.length())
                .put("online_num", onlineCount(c.optString("group_id"))).put("teacher", teacher)
                .put("platforList", stage).put("studentList", students);
    }

    private void push(JSONObject c) throws JSONException {
        broadcast(state(c).toString());
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        try {
            synchronized (this) {
                for (String groupId : rooms.keySet()) {
                    conn.send(state(backend.classById(groupId)).toString());
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    @Override
    public void onStart() {
    }
}
