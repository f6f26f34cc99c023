/*
 * Stand-in for the app's backend server, which can't be had here: a small HTTP server on 127.0.0.1
 * (port from system property "zsxuebang.port", default 18080) that keeps users, SMS codes, tokens,
 * classes, lessons, feedback and releases, seeded from stubs/backend/data.json, and computes every
 * answer from that state. It serves stored objects under /cos/<bucket>/<key> (the folder the
 * object-storage stand-in writes), and the classroom's websocket channel (RoomSocketServer). See
 * README "Stand-ins".
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.cos.xml.LocalObjectStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class BackendServer {

    private final HttpServer http;
    private final RoomSocketServer rooms;
    private final long startTime = System.currentTimeMillis() / 1000L;
    private final SecureRandom random = new SecureRandom();

    final Map<Integer, JSONObject> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    /**
     * "phone:type" -> the code last sent.
     */
    final Map<String, String> smsCodes = new HashMap<>();
    final List<JSONObject> feedback = new ArrayList<>();
    final JSONArray classes;
    private final String bucket;

    interface Action {
        JSONObject handle(Integer uid, Map<String, String> params) throws Exception;
    }

    private final Map<String, Action> actions = new HashMap<>();
    private final Map<String, Boolean> needsLogin = new HashMap<>();

    public BackendServer(int port, int socketPort) throws IOException, JSONException {
        JSONObject data = StubData.get();
        JSONArray list = data.optJSONArray("users");
        for (int i = 0; i < list.length(); i++) {
            JSONObject user = new JSONObject(list.optJSONObject(i).toString());
            users.put(user.optInt("id"), user);
        }
        classes = StubData.classes();
        bucket = data.optJSONObject("cos").optString("bucket");
        rooms = new RoomSocketServer(new InetSocketAddress("127.0.0.1", socketPort), this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);

        open("account/login", this::login);
        open("account/send-sms-code", this::sendSmsCode);
        open("account/signup", this::signup);
        open("account/reset-password", this::resetPassword);
        open("release/last", this::lastRelease);
        secured("account/change-password", this::changePassword);
        secured("account/set-user-info", this::setUserInfo);
        secured("file/upload", this::upload);
        secured("feedback/create", this::createFeedback);
        secured("course/list", this::courseList);
        secured("course/lesson-for-calendar", this::lessonCalendar);
        secured("course/upcoming-lesson", this::upcomingLessons);
        secured("course/lesson-list", this::lessonList);
        secured("cloud-disk/get-temp-keys", (uid, p) -> ok(tempKeys()));
        secured("cloud-disk/get-lesson-temp-keys", this::lessonTempKeys);
        secured("cloud-disk/copy", this::copy);
        secured("socket/before-enter", this::beforeEnter);
        secured("socket/manage", this::manage);
    }

    private void open(String name, Action action) {
        actions.put(name, action);
        needsLogin.put(name, false);
    }

    private void secured(String name, Action action) {
        actions.put(name, action);
        needsLogin.put(name, true);
    }

    public void start() {
        http.start();
        rooms.start();
    }

    public void stop() throws InterruptedException {
        http.stop(0);
        rooms.stop(1000);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /**
     * The SMS outbox: the code last sent to the phone for the type ("1" sign-up, "2" reset), if unused.
     */
    public String sentCode(String phone, String type) {
        return smsCodes.get(phone + ":" + type);
    }

    public List<JSONObject> feedback() {
        return feedback;
    }

    /**
     * Runs the stand-in on its ports until the process ends.
     */
    public static void main(String[] args) throws Exception {
        BackendServer server = new BackendServer(Integer.getInteger("zsxuebang.port", 18080),
                Integer.getInteger("zsxuebang.socketPort", 18081));
        server.start();
        System.out.println("stand-in backend on " + server.baseUrl());
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/cos/")) {
                serveObject(exchange, path.substring("/cos/".length()));
                return;
            }
            if (path.equals("/agreement.html") || path.equals("/privacy.html") || path.equals("/")) {
                String title = path.equals("/privacy.html") ? "隐私政策" : path.equals("/") ? "关于我们" : "用户协议";
                reply(exchange, 200, "text/html; charset=utf-8",
                        ("<html><body><h1>" + title + "</h1><p>" + title + "（演示服务器）。</p></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            String name = path.replaceAll("^/+", "");
            Action action = actions.get(name);
            if (action == null) {
                json(exchange, fail(404, "未知接口：" + name));
                return;
            }
            Map<String, String> params = params(exchange);
            Integer uid = tokens.get(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")));
            if (needsLogin.get(name) && uid == null) {
                json(exchange, fail(401, "请先登录"));
                return;
            }
            JSONObject answer;
            synchronized (this) {
                answer = action.handle(uid, params);
            }
            json(exchange, answer);
        } catch (Exception e) {
            e.printStackTrace();
            json(exchange, fail(500, "服务器错误：" + e));
        }
    }

    private Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(body);
        for (String text : new String[]{query, body.toString(StandardCharsets.UTF_8.name())}) {
            if (text == null || text.isEmpty()) {
                continue;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private void serveObject(HttpExchange exchange, String bucketAndKey) throws IOException {
        // the bucket's CORS rule: the PDF viewer page fetches objects from its own origin
        exchange.getResponseHeaders().set("Access-Control-Allow-Origin", "*");
        int slash = bucketAndKey.indexOf('/');
        File file = slash < 0 ? null : LocalObjectStore.file(bucketAndKey.substring(0, slash), bucketAndKey.substring(slash + 1));
        if (file == null || !file.isFile()) {
            reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        reply(exchange, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (lower.endsWith(".pdf")) {
            return "application/pdf";
        } else if (lower.endsWith(".mp4")) {
            return "video/mp4";
        }
        return "application/octet-stream";
    }

    private static void json(HttpExchange exchange, JSONObject answer) throws IOException {
        reply(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static JSONObject ok(Object data) throws JSONException {
        return new JSONObject().put("code", 200).put("msg", "ok").put("data", data == null ? JSONObject.NULL : data);
    }

    static JSONObject fail(int code, String msg) {
        try {
            return new JSONObject().put("code", code).put("msg", msg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONObject userByPhone(String phone) {
        for (JSONObject user : users.values()) {
            if (user.optString("phone").equals(phone)) {
                return user;
            }
        }
        return null;
    }

    JSONObject userInfo(JSONObject user) throws JSONException {
        String head = user.optString("head_img");
        return new JSONObject()
                .put("id", user.optInt("id"))
                .put("head_img", head)
                .put("head_img_url", head)
                .put("sex", user.optInt("sex"))
                .put("birthday", user.optLong("birthday"))
                .put("nickname", user.optString("nickname"))
                .put("phone", user.optString("phone"))
                .put("username", user.optString("username"))
                .put("user_sig", StubData.userSig(user.optString("id")));
    }

    private JSONObject loginAnswer(JSONObject user) throws JSONException {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.optInt("id"));
        return ok(new JSONObject().put("access_token", token).put("user_info", userInfo(user)));
    }

    private JSONObject login(Integer uid, Map<String, String> p) throws JSONException {
        JSONObject user = userByPhone(p.getOrDefault("username", ""));
        if (user == null || !user.optString("password").equals(p.get("password"))) {
            return fail(400, "账号或密码错误");
        }
        return loginAnswer(user);
    }

    private JSONObject sendSmsCode(Integer uid, Map<String, String> p) throws JSONException {
        String phone = p.getOrDefault("phone", "");
        String type = p.getOrDefault("type", "");
        if (!phone.matches("1[3-9]\\d{9}")) {
            return fail(400, "手机号格式不正确");
        }
        if (type.equals("1") && userByPhone(phone) != null) {
            return fail(400, "该手机号已注册");
        }
        if (type.equals("2") && userByPhone(phone) == null) {
            return fail(400, "该手机号未注册");
        }
        if (!type.equals("1") && !type.equals("2")) {
            return fail(400, "验证码类型错误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + ":" + type, code);
        System.out.println("[SMS to " + phone + "] 您的验证码是 " + code + "，5分钟内有效。");
        return ok(null);
    }

    /**
     * The code last sent to the phone for the type, used up when it matches.
     */
    private boolean takeCode(String phone, String type, String code) {
        String key = phone + ":" + type;
        if (code == null || !code.equals(smsCodes.get(key))) {
            return false;
        }
        smsCodes.remove(key);
        return true;
    }

    private JSONObject signup(Integer uid, Map<String, String> p) throws JSONException {
        String phone = p.getOrDefault("phone", "");
        String password = p.getOrDefault("password", "");
        if (userByPhone(phone) != null) {
            return fail(400, "该手机号已注册");
        }
        if (password.length() < 6) {
            return fail(400, "密码至少6位");
        }
        if (!takeCode(phone, "1", p.get("sms_code"))) {
            return fail(400, "验证码错误");
        }
        int id = 1;
        for (int existing : users.keySet()) {
            id = Math.max(id, existing + 1);
        }
        JSONObject user = new JSONObject().put("id", id).put("phone", phone).put("password", password)
                .put("username", phone).put("nickname", "用户" + phone.substring(7)).put("sex", 0)
                .put("birthday", 0).put("head_img", "");
        users.put(id, user);
        return loginAnswer(user);
    }

    private JSONObject resetPassword(Integer uid, Map<String, String> p) throws JSONException {
        JSONObject user = userByPhone(p.getOrDefault("phone", ""));
        String password = p.getOrDefault("new_password", "");
        if (user == null) {
            return fail(400, "该手机号未注册");
        }
        if (password.length() < 6) {
            return fail(400, "密码至少6位");
        }
        if (!takeCode(user.optString("phone"), "2", p.get("sms_code"))) {
            return fail(400, "验证码错误");
        }
        user.put("password", password);
        return ok(null);
    }

    private JSONObject changePassword(Integer uid, Map<String, String> p) throws JSONException {
        JSONObject user = users.get(uid);
        if (!user.optString("password").equals(p.get("old_password"))) {
            return fail(400, "原密码错误");
        }
        if (p.getOrDefault("new_password", "").length() < 6) {
            return fail(400, "密码至少6位");
        }
        user.put("password", p.get("new_password"));
        return ok(null);
    }

    private JSONObject setUserInfo(Integer uid, Map<String, String> p) throws JSONException {
        JSONObject user = users.get(uid);
        if (p.containsKey("nickname")) {
            user.put("nickname", p.get("nickname"));
        }
        if (p.containsKey("head_img")) {
            user.put("head_img", p.get("head_img"));
        }
        if (p.containsKey("sex")) {
            user.put("sex", Integer.parseInt(p.get("sex")));
        }
        if (p.containsKey("birthday")) {
            user.put("birthday", Long.parseLong(p.get("birthday")));
        }
        return ok(userInfo(user));
    }

    /**
     * Keeps a "data:<type>;base64,<data>" file as an object and answers its address.
     */
    private JSONObject upload(Integer uid, Map<String, String> p) throws Exception {
        String file = p.getOrDefault("file", "");
        int comma = file.indexOf(',');
        if (!file.startsWith("data:") || comma < 0 || !file.substring(0, comma).endsWith(";base64")) {
            return fail(400, "文件格式错误");
        }
        String type = file.substring(5, file.indexOf(';'));
        String extension = type.contains("/") ? type.substring(type.indexOf('/') + 1) : "bin";
        byte[] bytes = Base64.getMimeDecoder().decode(file.substring(comma + 1));
        String key = "upload/" + uid + "/" + UUID.randomUUID() + "." + extension;
        LocalObjectStore.put(bucket, key, new ByteArrayInputStream(bytes));
        return ok(new JSONObject().put("url", domain() + "/" + key));
    }

    private JSONObject createFeedback(Integer uid, Map<String, String> p) throws JSONException {
        String content = p.getOrDefault("content", "").trim();
        if (content.isEmpty()) {
            return fail(400, "内容不能为空");
        }
        feedback.add(new JSONObject().put("uid", uid).put("content", content).put("time", System.currentTimeMillis() / 1000L));
        return ok(null);
    }

    private JSONObject lastRelease(Integer uid, Map<String, String> p) throws JSONException {
        JSONArray releases = StubData.get().optJSONArray("releases");
        JSONObject last = null;
        for (int i = 0; i < releases.length(); i++) {
            JSONObject release = releases.optJSONObject(i);
            if (release.optString("app_id").equals(p.get("app_id"))
                    && (last == null || compareVersions(release.optString("version"), last.optString("version")) > 0)) {
                last = release;
            }
        }
        if (last == null) {
            return fail(404, "没有版本信息");
        }
        return ok(new JSONObject().put("version", last.optString("version")).put("describe", last.optString("describe"))
                .put("download_url", baseUrl() + "cos/" + bucket + "/" + last.optString("download_url")));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    JSONObject classById(String groupId) {
        for (int i = 0; i < classes.length(); i++) {
            if (classes.optJSONObject(i).optString("group_id").equals(groupId)) {
                return classes.optJSONObject(i);
            }
        }
        return null;
    }

    static boolean isStudent(JSONObject c, int uid) {
        JSONArray students = c.optJSONArray("students");
        for (int i = 0; i < students.length(); i++) {
            if (students.optInt(i) == uid) {
                return true;
            }
        }
        return false;
    }

    static boolean isTeacher(JSONObject c, int uid) {
        return c.optInt("teacher_uid") == uid || c.optInt("owner_uid") == uid;
    }

    /**
     * The classroom seats the class's teacher and students; an owner who is neither has none.
     */
    static boolean inRoom(JSONObject c, int uid) {
        return c.optInt("teacher_uid") == uid || isStudent(c, uid);
    }

    private List<JSONObject> classesOf(int uid) {
        List<JSONObject> mine = new ArrayList<>();
        for (int i = 0; i < classes.length(); i++) {
            JSONObject c = classes.optJSONObject(i);
            if (isTeacher(c, uid) || isStudent(c, uid)) {
                mine.add(c);
            }
        }
        return mine;
    }

    private JSONObject courseList(Integer uid, Map<String, String> p) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject c : classesOf(uid)) {
            list.put(new JSONObject().put("name", c.optString("name")).put("group_id", c.optString("group_id"))
                    .put("face_url", c.optString("face_url")).put("status", c.optInt("status")));
        }
        return ok(list);
    }

    /**
     * A lesson as the user sees it: times from the server's start, status and entry from now.
     */
    private JSONObject lesson(JSONObject c, JSONObject l, int uid) throws JSONException {
        long start = startTime + l.optLong("start");
        long end = start + l.optLong("minutes") * 60L;
        long now = System.currentTimeMillis() / 1000L;
        int status = now < start ? 0 : now < end ? 1 : 2;
        JSONObject teacher = users.get(c.optInt("teacher_uid"));
        JSONArray students = new JSONArray();
        JSONArray ids = c.optJSONArray("students");
        for (int i = 0; i < ids.length(); i++) {
            JSONObject s = users.get(ids.optInt(i));
            students.put(new JSONObject().put("id", s.optInt("id")).put("student_id", s.optInt("id"))
                    .put("student_uid", s.optInt("id")).put("name", s.optString("nickname"))
                    .put("phone", s.optString("phone")).put("head_img_url", s.optString("head_img")));
        }
        boolean soon = status == 0 && start - now <= 15 * 60;
        return new JSONObject()
                .put("id", l.optInt("id"))
                .put("group_id", c.optString("group_id"))
                .put("name", l.optString("name"))
                .put("type", c.optInt("type"))
                .put("type_label", c.optString("type_label"))
                .put("teacher_id", teacher.optInt("id"))
                .put("teacher_uid", teacher.optInt("id"))
                .put("teacher_name", teacher.optString("nickname"))
                .put("teacher_phone", teacher.optString("phone"))
                .put("start_time", start)
                .put("end_time", end)
                .put("duration", l.optInt("minutes"))
                .put("status", status)
                .put("status_label", status == 0 ? "未开始" : status == 1 ? "上课中" : "已结束")
                .put("course_name", c.optString("course_name"))
                .put("role", isTeacher(c, uid) ? "teacher" : "student")
                .put("is_start", status == 1 ? 1 : 0)
                .put("can_enter", !inRoom(c, uid) ? 0 : status == 1 ? 1 : soon ? 2 : 0)
                .put("total_member", ids.length() + 1)
                .put("online_member", rooms.onlineCount(c.optString("group_id")))
                .put("student_list", students);
    }

    private JSONObject lessonCalendar(Integer uid, Map<String, String> p) throws JSONException {
        TreeMap<Long, JSONObject> days = new TreeMap<>();
        for (JSONObject c : classesOf(uid)) {
            JSONArray lessons = c.optJSONArray("lessons");
            for (int i = 0; i < lessons.length(); i++) {
                JSONObject l = lesson(c, lessons.optJSONObject(i), uid);
                long day = dayStart(l.optLong("start_time"));
                JSONObject entry = days.get(day);
                if (entry == null) {
                    entry = new JSONObject().put("date", day).put("teacher_lesson", new JSONArray()).put("student_lesson", new JSONArray());
                    days.put(day, entry);
                }
                entry.optJSONArray(isTeacher(c, uid) ? "teacher_lesson" : "student_lesson").put(l);
            }
        }
        return ok(new JSONArray(days.values()));
    }

    static long dayStart(long seconds) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000L);
        calendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
        calendar.set(java.util.Calendar.MINUTE, 0);
        calendar.set(java.util.Calendar.SECOND, 0);
        calendar.set(java.util.Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() / 1000L;
    }

    /**
     * Every class of the user, with its lessons that have not ended, soonest first.
     */
    private JSONObject upcomingLessons(Integer uid, Map<String, String> p) throws JSONException {
        JSONObject data = new JSONObject();
        for (JSONObject c : classesOf(uid)) {
            List<JSONObject> upcoming = new ArrayList<>();
            JSONArray lessons = c.optJSONArray("lessons");
            for (int i = 0; i < lessons.length(); i++) {
                JSONObject l = lesson(c, lessons.optJSONObject(i), uid);
                if (l.optInt("status") != 2) {
                    upcoming.add(l);
                }
            }
            upcoming.sort((a, b) -> Long.compare(a.optLong("start_time"), b.optLong("start_time")));
            data.put(c.optString("group_id"), new JSONObject().put("lesson_list", new JSONArray(upcoming)));
        }
        return ok(data);
    }

    private JSONObject lessonList(Integer uid, Map<String, String> p) throws JSONException {
        JSONObject c = classById(p.getOrDefault("group_id", ""));
        if (c == null || !(isTeacher(c, uid) || isStudent(c, uid))) {
            return fail(403, "您不在该班级");
        }
        JSONArray list = new JSONArray();
        JSONArray lessons = c.optJSONArray("lessons");
        for (int i = lessons.length() - 1; i >= 0; i--) {
            list.put(lesson(c, lessons.optJSONObject(i), uid));
        }
        return ok(list).put("_meta", new JSONObject().put("totalCount", list.length()));
    }

    String domain() {
        return baseUrl() + "cos/" + bucket;
    }

    private JSONObject tempKeys() throws JSONException {
        JSONObject cos = StubData.get().optJSONObject("cos");
        long now = System.currentTimeMillis() / 1000L;
        long expired = now + cos.optLong("key_seconds", 1800);
        String id = "tmp" + StubData.md5(cos.optString("secret_id") + now).substring(0, 16);
        return new JSONObject()
                .put("credentials", new JSONObject().put("tmpSecretId", id)
                        .put("tmpSecretKey", StubData.md5(id + cos.optString("secret_key")))
                        .put("sessionToken", StubData.md5(id + expired)))
                .put("expiredTime", expired)
                .put("startTime", now)
                .put("bucket", bucket)
                .put("domain", domain());
    }

    private JSONObject lessonTempKeys(Integer uid, Map<String, String> p) throws JSONException {
        String lessonId = p.getOrDefault("lesson_id", "");
        for (int i = 0; i < classes.length(); i++) {
            JSONObject c = classes.optJSONObject(i);
            JSONArray lessons = c.optJSONArray("lessons");
            for (int j = 0; j < lessons.length(); j++) {
                if (lessons.optJSONObject(j).optString("id").equals(lessonId) && (isTeacher(c, uid) || isStudent(c, uid))) {
                    return ok(tempKeys().put("baseDir", "lesson/" + lessonId));
                }
            }
        }
        return fail(403, "没有该课程");
    }

    /**
     * Copies an object whose current eTag is the one given.
     */
    private JSONObject copy(Integer uid, Map<String, String> p) throws Exception {
        String source = p.getOrDefault("source_key", "");
        String target = p.getOrDefault("target_key", "");
        File file = LocalObjectStore.file(bucket, source);
        if (!file.isFile()) {
            return fail(404, "文件不存在");
        }
        if (!LocalObjectStore.eTag(file).replace("\"", "").equals(p.getOrDefault("source_etag", "").replace("\"", ""))) {
            return fail(409, "文件已变化");
        }
        if (!target.startsWith(uid + "/")) {
            return fail(403, "只能保存到自己的云盘");
        }
        LocalObjectStore.copy(bucket, source, bucket, target);
        return ok(new JSONObject().put("key", target));
    }

    private JSONObject beforeEnter(Integer uid, Map<String, String> p) throws JSONException {
        JSONObject c = classById(p.getOrDefault("group_id", ""));
        if (c == null || !inRoom(c, uid)) {
            return fail(403, "您不在该班级，无法进入课堂");
        }
        if (!rooms.enter(c, uid)) {
            return fail(403, "您已被移出课堂");
        }
        return ok(new JSONObject().put("group_id", c.optString("group_id")).put("teacher_uid", c.optInt("teacher_uid")));
    }

    private JSONObject manage(Integer uid, Map<String, String> p) throws JSONException {
        JSONObject c = classById(p.getOrDefault("group_id", ""));
        if (c == null || !(isTeacher(c, uid) || isStudent(c, uid))) {
            return fail(403, "您不在该班级");
        }
        String error = rooms.act(c, uid, p.getOrDefault("act", ""), p.getOrDefault("to_uid", ""), p);
        return error == null ? ok(null) : fail(403, error);
    }
}
