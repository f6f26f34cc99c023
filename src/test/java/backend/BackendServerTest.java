package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaldezo.zsxuebang.testing.AppTestSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class BackendServerTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer(0, 0);
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private JSONObject post(String action, String token, String... pairs) throws Exception {
        return AppTestSupport.post(server.baseUrl(), action, token, pairs);
    }

    private String login(String phone, String password) throws Exception {
        return post("account/login", null, "username", phone, "password", password)
                .getJSONObject("data").getString("access_token");
    }

    @Test
    public void loginChecksThePasswordAndSecuredActionsTheToken() throws Exception {
        assertEquals(400, post("account/login", null, "username", "13800000002", "password", "wrong").getInt("code"));
        JSONObject answer = post("account/login", null, "username", "13800000002", "password", "student123");
        JSONObject user = answer.getJSONObject("data").getJSONObject("user_info");
        assertEquals(1002, user.getInt("id"));
        assertEquals(StubData.userSig("1002"), user.getString("user_sig"));
        assertEquals(401, post("course/list", "not-a-token").getInt("code"));
    }

    @Test
    public void signupAndResetNeedTheSmsCodeSentForThatPurpose() throws Exception {
        assertEquals(400, post("account/send-sms-code", null, "phone", "13800000001", "type", "1").getInt("code"));
        assertEquals(400, post("account/signup", null, "phone", "13900000009", "sms_code", "000000", "password", "secret1").getInt("code"));
        assertEquals(200, post("account/send-sms-code", null, "phone", "13900000009", "type", "1").getInt("code"));
        String code = server.sentCode("13900000009", "1");
        JSONObject signed = post("account/signup", null, "phone", "13900000009", "sms_code", code, "password", "secret1");
        assertEquals(200, signed.getInt("code"));
        assertEquals(400, post("account/signup", null, "phone", "13900000009", "sms_code", code, "password", "secret1").getInt("code"));

        assertEquals(200, post("account/send-sms-code", null, "phone", "13900000009", "type", "2").getInt("code"));
        String resetCode = server.sentCode("13900000009", "2");
        assertEquals(400, post("account/reset-password", null, "phone", "13900000009", "sms_code", code, "new_password", "secret2").getInt("code"));
        assertEquals(200, post("account/reset-password", null, "phone", "13900000009", "sms_code", resetCode, "new_password", "secret2").getInt("code"));
        assertEquals(400, post("account/login", null, "username", "13900000009", "password", "secret1").getInt("code"));
        login("13900000009", "secret2");
    }

    @Test
    public void lessonsTakeTheirStatusAndEntryFromTheClock() throws Exception {
        String token = login("13800000002", "student123");
        JSONObject list = post("/course/lesson-list", token, "group_id", "2000001");
        JSONArray lessons = list.getJSONArray("data");
        assertEquals(4, list.getJSONObject("_meta").getInt("totalCount"));
        int[] status = {2, 1, 0, 0};
        int[] canEnter = {0, 1, 0, 0};
        for (int i = 0; i < 4; i++) {
            assertEquals(status[i], lessons.getJSONObject(i).getInt("status"));
            assertEquals(canEnter[i], lessons.getJSONObject(i).getInt("can_enter"));
            assertEquals("student", lessons.getJSONObject(i).getString("role"));
        }
        JSONObject upcoming = post("/course/upcoming-lesson", token).getJSONObject("data");
        assertEquals(3, upcoming.getJSONObject("2000001").getJSONArray("lesson_list").length());
        assertEquals(0, upcoming.getJSONObject("2000002").getJSONArray("lesson_list").length());

        String outsider = login("13800000003", "student123");
        assertEquals(403, post("/course/lesson-list", outsider, "group_id", "2000002").getInt("code"));
    }

    @Test
    public void onlyTheTeacherManagesTheRoom() throws Exception {
        String student = login("13800000002", "student123");
        String teacher = login("13800000001", "teacher123");
        assertEquals(1001, post("/socket/before-enter", student, "group_id", "2000001").getJSONObject("data").getInt("teacher_uid"));
        assertEquals(403, post("socket/manage", student, "group_id", "2000001", "to_uid", "1003", "act", "up").getInt("code"));
        assertEquals(200, post("socket/manage", teacher, "group_id", "2000001", "to_uid", "1002", "act", "out").getInt("code"));
        assertEquals(403, post("/socket/before-enter", student, "group_id", "2000001").getInt("code"));
        assertTrue(post("/release/last", null, "app_id", "10011").getJSONObject("data").getString("download_url").startsWith(server.baseUrl()));
    }
}
