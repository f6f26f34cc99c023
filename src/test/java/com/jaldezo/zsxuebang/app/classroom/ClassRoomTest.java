/*
 * Drives the class room through Robolectric against the backend that AppTestSupport serves. Each
 * test starts from a fresh app logged in as a student, enters class 2000001 through
 * ClassRoomEntry, and starts the room's socket service by hand. A second, teacher account acts as
 * another device through plain HTTP posts. The tests use waitUntil to wait for those acts to show
 * in the room's views. The socket controller is kept in a field so tearDown can destroy it after
 * each test.
 */
package com.jaldezo.zsxuebang.app.classroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;

import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.classroom.socket.JWebSocketClientService;
import com.jaldezo.zsxuebang.user.CameraSettings;
import com.tencent.cos.xml.LocalObjectStore;
import com.tencent.imsdk.v2.IMServer;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.teduboard.TEduBoardController;
import com.jaldezo.zsxuebang.testing.AppTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ClassRoomTest {

    private ServiceController<JWebSocketClientService> socket;

    @Before
    public void setUp() {
        AppTestSupport.freshApp();
        AppTestSupport.loginAs("13800000002", "student123");
    }

    @After
    public void tearDown() {
        if (socket != null) {
            socket.destroy();
        }
    }

    /**
     * The teacher's own device: a plain HTTP client of the backend.
     */
    private static JSONObject teacher(String action, String... pairs) throws Exception {
        // Logs the teacher in again on every call and uses the returned access token for the
        // single action; pairs alternate key and value.
        String token = post("account/login", null, "username", "13800000001", "password", "teacher123")
                .getJSONObject("data").getString("access_token");
        return post(action, token, pairs);
    }

    private static JSONObject post(String action, String token, String... pairs) throws Exception {
        return AppTestSupport.post(AppTestSupport.backend().baseUrl(), action, token, pairs);
    }

    @Test
    public void aStudentOfTheClassEntersAndTheTeachersActReachesTheirRoom() throws Exception {
        FragmentActivity lessons = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The student is not in class 2000009, so entry stops at a message dialog instead of
        // starting the room.
        ClassRoomEntry.enterClassRoom(lessons, "2000009");
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.view_zsxb_dialog_message_text_message) != null);
        assertEquals("您不在该班级，无法进入课堂", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.view_zsxb_dialog_message_text_message)).getText().toString());

        ClassRoomMainActivity room = enter().get();
        // The teacher extra is read with a default of true here, so false shows that the entry
        // marked this user as a student.
        assertFalse(room.getIntent().getBooleanExtra("teacher", true));
        // Waits until the roster's student count shows a total of 2 after the slash, which shows
        // the roster has reached the room.
        AppTestSupport.waitUntil(() -> room.findViewById(R.id.view_room_roster_student_number) != null
                && ((TextView) room.findViewById(R.id.view_room_roster_student_number)).getText().toString().endsWith("/2"));

        // The teacher's "up" act for user 1002 has to travel through the server and the socket
        // until the student's room adds a drag view keyed by that id.
        assertEquals(200, teacher("socket/manage", "group_id", "2000001", "to_uid", "1002", "act", "up").getInt("code"));
        AppTestSupport.waitUntil(() -> room.classRoomDrag.getItemView("1002") != null);
    }

    /**
     * The logged-in user enters class 2000001's room from its lessons, and the room's channel runs.
     */
    private ActivityController<ClassRoomMainActivity> enter() {
        FragmentActivity lessons = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ClassRoomEntry.enterClassRoom(lessons, "2000001");
        // The room is built from the intent the entry started, so it gets the same extras the app
        // would pass.
        Intent enter = AppTestSupport.nextStarted();
        assertEquals(ClassRoomMainActivity.class.getName(), enter.getComponent().getClassName());
        ActivityController<ClassRoomMainActivity> room = Robolectric.buildActivity(ClassRoomMainActivity.class, enter).setup();
        // The socket service is created and started by hand and kept in the field so tearDown
        // destroys it.
        socket = Robolectric.buildService(JWebSocketClientService.class).create().startCommand(0, 1);
        return room;
    }

    private ClassRoomMainActivity enterAsTeacher() {
        // Logs in again as the teacher account before entering, so the room opens with the teacher
        // extra set.
        AppTestSupport.loginAs("13800000001", "teacher123");
        return enter().get();
    }

    @Test
    public void aStudentsHandGoesUpOnATapAndDownOnTheNext() {
        ClassRoomMainActivity room = enter().get();
        TextView hands = room.findViewById(R.id.activity_class_hand_number);
        room.findViewById(R.id.activity_class_hand_rl).performClick();
        // Waits for the count to reach 1, then 0 after the second tap, since neither change need
        // happen at once.
        AppTestSupport.waitUntil(() -> hands.getText().toString().equals("1"));
        room.findViewById(R.id.activity_class_hand_rl).performClick();
        AppTestSupport.waitUntil(() -> hands.getText().toString().equals("0"));
    }

    @Test
    public void theRoomsChannelConnectsAgainAfterItDrops() throws Exception {
        enter();
        JWebSocketClientService channel = socket.get();
        AppTestSupport.waitUntil(() -> channel.webSocketClient != null && channel.webSocketClient.isOpen());
        // Closes the live connection and blocks until it is closed, then advances the main looper
        // 10 seconds so a delayed reconnect can fire.
        channel.webSocketClient.closeBlocking();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        AppTestSupport.waitUntil(() -> channel.webSocketClient.isOpen());
    }

    @Test
    public void leavingTheRoomTakesTheStudentOffline() throws Exception {
        ActivityController<ClassRoomMainActivity> room = enter();
        // Waits until the server counts one student online and the roster is shown before leaving.
        AppTestSupport.waitUntil(() -> online() == 1 && room.get().findViewById(R.id.view_room_roster_student_number) != null);
        // Back press followed by destroy runs the room's normal exit path, after which the
        // server's count must fall to 0.
        room.get().onBackPressed();
        room.destroy();
        AppTestSupport.waitUntil(() -> online() == 0);
    }

    /**
     * Students online in class 2000001's room, as its lessons count them.
     */
    private static int online() {
        try {
            // Reads online_member from the first lesson in the list; any failure becomes unchecked
            // so the lambdas given to waitUntil can call it.
            return teacher("course/lesson-list", "group_id", "2000001").getJSONArray("data").getJSONObject(0).getInt("online_member");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void aTeachersRosterControlGoesToTheServerAndComesBackAsRoomState() throws Exception {
        // nobody on the stage, whatever an earlier test left in the server's room
        teacher("socket/manage", "group_id", "2000001", "act", "all_down");
        ClassRoomMainActivity room = enterAsTeacher();
        String student = post("account/login", null, "username", "13800000002", "password", "student123")
                .getJSONObject("data").getString("access_token");
        // Announces the student to the room over HTTP only, so the teacher's roster gets a row
        // without a second device.
        post("socket/before-enter", student, "group_id", "2000001");
        // Waits for the first roster row's cup text to start with "x", the form the later
        // assertion parses.
        AppTestSupport.waitUntil(() -> room.findViewById(R.id.view_room_roster_list) != null
                && cups(room.findViewById(R.id.view_room_roster_list), 0).startsWith("x"));
        RecyclerView roster = room.findViewById(R.id.view_room_roster_list);
        roster.getChildAt(0).findViewById(R.id.view_room_roster_up_down).performClick();
        AppTestSupport.waitUntil(() -> room.classRoomDrag.getItemView("1002") != null);
        String before = cups(roster, 0);
        roster.getChildAt(0).findViewById(R.id.view_room_roster_cups_iv).performClick();
        AppTestSupport.waitUntil(() -> !cups(roster, 0).equals(before));
        // Example: a cup text of "x3" before the tap must become "x4".
        assertEquals("x" + (Integer.parseInt(before.substring(1)) + 1), cups(roster, 0));
        // the mute-all control follows the stage's mics, on and off again
        ImageView muteAll = room.findViewById(R.id.view_room_roster_all_cannot_sendmsg);
        teacher("socket/manage", "group_id", "2000001", "to_uid", "1002", "act", "mic_up");
        // getCreatedFromResId tells which drawable the mute-all view shows, so the test can follow
        // it as the stage's mic goes up and down.
        AppTestSupport.waitUntil(() -> shadowOf(muteAll.getDrawable()).getCreatedFromResId() == R.drawable.btn_pxhkt_jinyan_selector);
        teacher("socket/manage", "group_id", "2000001", "to_uid", "1002", "act", "mic_down");
        AppTestSupport.waitUntil(() -> shadowOf(muteAll.getDrawable()).getCreatedFromResId() == R.drawable.btn_pxhkt_jinyan);
        // A second tap on the same control takes the student off the stage and removes its drag
        // view.
        roster.getChildAt(0).findViewById(R.id.view_room_roster_up_down).performClick();
        AppTestSupport.waitUntil(() -> room.classRoomDrag.getItemView("1002") == null);
    }

    private static String cups(RecyclerView roster, int row) {
        // Lays the list out first so its children exist; a row past the last child reads as empty
        // text rather than failing.
        AppTestSupport.layout(roster);
        return roster.getChildCount() <= row ? "" : ((TextView) roster.getChildAt(row).findViewById(R.id.view_room_roster_cups)).getText().toString();
    }

    @Test
    public void theWhiteboardAddsAndDeletesPagesAndTakesTheBrushPopupsTools() {
        ClassRoomMainActivity room = enterAsTeacher();
        room.findViewById(R.id.activity_class_room_black_board_add).performClick();
        RecyclerView pages = room.findViewById(R.id.activity_class_room_black_board_recy);
        // The board starts with one page, so one add gives 2, and deleting the second page's row
        // brings it back to 1.
        assertEquals(2, pages.getAdapter().getItemCount());
        AppTestSupport.layout(pages);
        pages.getChildAt(1).findViewById(R.id.adapter_black_board_delect).performClick();
        assertEquals(1, pages.getAdapter().getItemCount());

        room.findViewById(R.id.activity_class_pencil).performClick();
        View brush = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        brush.findViewById(R.id.room_brush_settings_via_thickness_3).performClick();
        brush.findViewById(R.id.room_brush_settings_via_eraser).performClick();
        TEduBoardController board = ReflectionHelpers.getField(room, "board");
        // Thickness choice 3 sets the board's brush to 300.
        assertEquals(300, board.getBrushThin());
        assertEquals(2, board.getToolType()); // the board's eraser
        brush.findViewById(R.id.room_brush_settings_via_brush).performClick();
        assertEquals(1, board.getToolType()); // its pen
    }

    /**
     * The name on each row of the room's cloud panel.
     */
    private static java.util.List<String> cloudNames(RecyclerView rows) {
        AppTestSupport.layout(rows);
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.adapter_room_cloud_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void theRoomsCloudPanelOpensAFolderAndPutsAPictureOnTheBoard() throws Exception {
        // Sets zsxuebang.cosRoot to a fresh temporary folder before any object is put, giving this
        // test its own store root.
        System.setProperty("zsxuebang.cosRoot", java.nio.file.Files.createTempDirectory("room").toString());
        // A key ending in "/" marks a folder, so the teacher's root holds folder docs and file
        // intro.mp4, and docs holds map.png.
        for (String key : new String[]{"1001/docs/", "1001/docs/map.png", "1001/intro.mp4"}) {
            LocalObjectStore.put("zsxuebang-1250000000", key, new java.io.ByteArrayInputStream(key.getBytes(StandardCharsets.UTF_8)));
        }
        ClassRoomMainActivity room = enterAsTeacher();
        // A long press on the board area opens the cloud panel.
        room.findViewById(R.id.activity_class_room_board_fl).performLongClick();
        assertEquals(View.VISIBLE, room.findViewById(R.id.activity_class_room_cloud_fl).getVisibility());
        RecyclerView rows = room.findViewById(R.id.fragment_room_cload_recy_list);
        AppTestSupport.waitUntil(() -> cloudNames(rows).contains("docs") && cloudNames(rows).contains("intro.mp4"));

        rows.getChildAt(cloudNames(rows).indexOf("docs")).performClick();
        AppTestSupport.waitUntil(() -> cloudNames(rows).equals(java.util.Collections.singletonList("map.png")));
        rows.getChildAt(0).performClick();
        // Tapping the picture closes the panel and adds it to the board as an element whose path
        // ends in its key.
        assertEquals(View.GONE, room.findViewById(R.id.activity_class_room_cloud_fl).getVisibility());
        TEduBoardController board = ReflectionHelpers.getField(room, "board");
        assertTrue(board.getElements().get(0).endsWith("1001/docs/map.png"));
    }

    @Test
    public void roomChatGoesToTheClassGroupAndTheMicSwitchReachesTheServer() throws Exception {
        ClassRoomMainActivity room = enterAsTeacher();
        ((EditText) room.findViewById(R.id.fragment_room_message_edit)).setText("大家好");
        room.findViewById(R.id.fragment_room_message_submit).performClick();
        RecyclerView chat = room.findViewById(R.id.fragment_room_message_recy);
        // The sent message is the first item; a message from user 1002, received through IMServer,
        // makes the second.
        AppTestSupport.waitUntil(() -> chat.getAdapter().getItemCount() == 1);
        IMServer.get().receive("2000001", "1002", "老师好", null);
        AppTestSupport.waitUntil(() -> chat.getAdapter().getItemCount() == 2);
        // The incoming message lights the unread marker.
        assertEquals(View.VISIBLE, room.findViewById(R.id.activity_class_message_unread_cir).getVisibility());

        room.findViewById(R.id.activity_class_setting).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((Switch) popup.getContentView().findViewById(R.id.sc_mic).findViewById(R.id.line_controller_switch)).setChecked(false);
        // The mic switch's new state is saved in CameraSettings, which the test polls.
        AppTestSupport.waitUntil(() -> !CameraSettings.getMicrophone());
        ((Switch) popup.getContentView().findViewById(R.id.sc_mirror).findViewById(R.id.line_controller_switch)).setChecked(true);
        TXLivePusher pusher = ReflectionHelpers.getField(room, "pusher");
        // The mirror switch is checked on the room's pusher field, read by reflection.
        assertTrue(pusher.isMirror());
    }
}
