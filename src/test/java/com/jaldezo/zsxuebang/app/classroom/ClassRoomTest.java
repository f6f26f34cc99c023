package com.jaldezo.zsxuebang.app.classroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.projection.IMediaProjection;
import android.os.Binder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;

import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.classroom.dto.SelectableItem;
import com.jaldezo.zsxuebang.app.classroom.service.ScreenMetrics;
import com.jaldezo.zsxuebang.app.classroom.service.ScreenRecordHelper;
import com.jaldezo.zsxuebang.app.classroom.service.ScreenRecordService;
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ClassRoomTest {

    private ServiceController<JWebSocketClientService> socket;
    private ScreenRecordService recorder;

    @Before
    public void setUp() {
        Application app = AppTestSupport.freshApp();
        // the host's binder for the room's recorder service, as the system would hand it once the
        // room has read the screen size
        ScreenMetrics.initMetrics(Robolectric.buildActivity(Activity.class).setup().get());
        recorder = Robolectric.buildService(ScreenRecordService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, ScreenRecordService.class),
                new ComponentName(app, ScreenRecordService.class), recorder.onBind(null));
        AppTestSupport.loginAs("13800000002", "student123");
    }

    @After
    public void tearDown() {
        if (socket != null) {
            socket.destroy();
        }
    }

    /** The teacher's own device: a plain HTTP client of the backend. */
    private static JSONObject teacher(String action, String... pairs) throws Exception {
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
        ClassRoomEntry.enterClassRoom(lessons, "2000009");
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.view_zsxb_dialog_message_text_message) != null);
        assertEquals("您不在该班级，无法进入课堂", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.view_zsxb_dialog_message_text_message)).getText().toString());

        ClassRoomEntry.enterClassRoom(lessons, "2000001");
        Intent enter = AppTestSupport.nextStarted();
        assertEquals(ClassRoomMainActivity.class.getName(), enter.getComponent().getClassName());
        assertFalse(enter.getBooleanExtra("teacher", true));

        ClassRoomMainActivity room = Robolectric.buildActivity(ClassRoomMainActivity.class, enter).setup().get();
        socket = Robolectric.buildService(JWebSocketClientService.class).create().startCommand(0, 1);
        AppTestSupport.waitUntil(() -> room.findViewById(R.id.view_room_roster_student_number) != null
                && ((TextView) room.findViewById(R.id.view_room_roster_student_number)).getText().toString().endsWith("/2"));

        assertEquals(200, teacher("socket/manage", "group_id", "2000001", "to_uid", "1002", "act", "up").getInt("code"));
        AppTestSupport.waitUntil(() -> room.classRoomDrag.getItemView("1002") != null);
    }

    private ClassRoomMainActivity enterAsTeacher() {
        AppTestSupport.loginAs("13800000001", "teacher123");
        FragmentActivity lessons = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ClassRoomEntry.enterClassRoom(lessons, "2000001");
        Intent enter = AppTestSupport.nextStarted();
        ClassRoomMainActivity room = Robolectric.buildActivity(ClassRoomMainActivity.class, enter).setup().get();
        socket = Robolectric.buildService(JWebSocketClientService.class).create().startCommand(0, 1);
        return room;
    }

    @Test
    public void aTeachersRosterControlGoesToTheServerAndComesBackAsRoomState() throws Exception {
        // nobody on the stage, whatever an earlier test left in the server's room
        teacher("socket/manage", "group_id", "2000001", "act", "all_down");
        ClassRoomMainActivity room = enterAsTeacher();
        String student = post("account/login", null, "username", "13800000002", "password", "student123")
                .getJSONObject("data").getString("access_token");
        post("socket/before-enter", student, "group_id", "2000001");
        AppTestSupport.waitUntil(() -> room.findViewById(R.id.view_room_roster_list) != null
                && cups(room.findViewById(R.id.view_room_roster_list), 0).startsWith("x"));
        RecyclerView roster = room.findViewById(R.id.view_room_roster_list);
        roster.getChildAt(0).findViewById(R.id.view_room_roster_up_down).performClick();
        AppTestSupport.waitUntil(() -> room.classRoomDrag.getItemView("1002") != null);
        String before = cups(roster, 0);
        roster.getChildAt(0).findViewById(R.id.view_room_roster_cups_iv).performClick();
        AppTestSupport.waitUntil(() -> !cups(roster, 0).equals(before));
        assertEquals("x" + (Integer.parseInt(before.substring(1)) + 1), cups(roster, 0));
        roster.getChildAt(0).findViewById(R.id.view_room_roster_up_down).performClick();
        AppTestSupport.waitUntil(() -> room.classRoomDrag.getItemView("1002") == null);
    }

    private static String cups(RecyclerView roster, int row) {
        AppTestSupport.layout(roster);
        return roster.getChildCount() <= row ? "" : ((TextView) roster.getChildAt(row).findViewById(R.id.view_room_roster_cups)).getText().toString();
    }

    @Test
    public void theWhiteboardAddsSwitchesAndDeletesPagesAndTakesTheBrushSettings() {
        ClassRoomMainActivity room = enterAsTeacher();
        room.findViewById(R.id.activity_class_room_black_board_add).performClick();
        RecyclerView pages = room.findViewById(R.id.activity_class_room_black_board_recy);
        assertEquals(2, pages.getAdapter().getItemCount());
        room.deleteBlackBoard(boardLabel(pages, 1), 1);
        assertEquals(1, pages.getAdapter().getItemCount());

        room.setBrushThin(3);
        room.setToolType(2);
        room.setBrushColor(R.color.brush_settings_popup_0042);
        TEduBoardController board = ReflectionHelpers.getField(room, "board");
        assertEquals(300, board.getBrushThin());
        assertEquals(2, board.getToolType());
        assertEquals(room.getResources().getColor(R.color.brush_settings_popup_0042), board.getBrushColor());
        room.addImageElement("http://127.0.0.1:18080/cos/x.png");
        room.setBrushUnit(1048597);
        assertTrue(board.getElements().isEmpty());
    }

    /** The name on each row of the room's cloud panel. */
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
        System.setProperty("zsxuebang.cosRoot", java.nio.file.Files.createTempDirectory("room").toString());
        for (String key : new String[]{"1001/图片/", "1001/图片/map.png", "1001/intro.mp4"}) {
            LocalObjectStore.put("zsxuebang-1250000000", key, new java.io.ByteArrayInputStream(key.getBytes(StandardCharsets.UTF_8)));
        }
        ClassRoomMainActivity room = enterAsTeacher();
        room.findViewById(R.id.activity_class_room_board_fl).performLongClick();
        assertEquals(View.VISIBLE, room.findViewById(R.id.activity_class_room_cloud_fl).getVisibility());
        RecyclerView rows = room.findViewById(R.id.fragment_room_cload_recy_list);
        AppTestSupport.waitUntil(() -> cloudNames(rows).contains("图片") && cloudNames(rows).contains("intro.mp4"));

        rows.getChildAt(cloudNames(rows).indexOf("图片")).performClick();
        AppTestSupport.waitUntil(() -> cloudNames(rows).equals(java.util.Collections.singletonList("map.png")));
        rows.getChildAt(0).performClick();
        assertEquals(View.GONE, room.findViewById(R.id.activity_class_room_cloud_fl).getVisibility());
        TEduBoardController board = ReflectionHelpers.getField(room, "board");
        assertTrue(board.getElements().get(0).endsWith("1001/图片/map.png"));
    }

    @Test
    public void roomChatGoesToTheClassGroupAndTheMicSwitchReachesTheServer() throws Exception {
        ClassRoomMainActivity room = enterAsTeacher();
        ((EditText) room.findViewById(R.id.fragment_room_message_edit)).setText("大家好");
        room.findViewById(R.id.fragment_room_message_submit).performClick();
        RecyclerView chat = room.findViewById(R.id.fragment_room_message_recy);
        AppTestSupport.waitUntil(() -> chat.getAdapter().getItemCount() == 1);
        IMServer.get().receive("2000001", "1002", "老师好", null);
        AppTestSupport.waitUntil(() -> chat.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, room.findViewById(R.id.activity_class_message_unread_cir).getVisibility());

        room.findViewById(R.id.activity_class_setting).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((Switch) popup.getContentView().findViewById(R.id.sc_mic).findViewById(R.id.line_controller_switch)).setChecked(false);
        AppTestSupport.waitUntil(() -> !CameraSettings.getMicrophone());
        ((Switch) popup.getContentView().findViewById(R.id.sc_mirror).findViewById(R.id.line_controller_switch)).setChecked(true);
        TXLivePusher pusher = ReflectionHelpers.getField(room, "pusher");
        assertTrue(pusher.isMirror());
    }

    private static String boardLabel(RecyclerView pages, int index) {
        java.util.List<SelectableItem> boards = ReflectionHelpers.getField(pages.getAdapter(), "boards");
        return boards.get(index).getLabel();
    }

    /** The system's answer when the user agrees to share the screen: a projection token. */
    private static Intent screenConsent() {
        Binder token = new Binder();
        IMediaProjection projection = (IMediaProjection) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                new Class<?>[]{IMediaProjection.class}, (proxy, method, args) -> method.getName().equals("asBinder") ? token
                        : method.getReturnType() == boolean.class ? (Object) true : method.getReturnType() == int.class ? (Object) 0 : null);
        token.attachInterface(projection, "android.media.projection.IMediaProjection");
        Bundle extras = new Bundle();
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", token);
        return new Intent().putExtras(extras);
    }

    @Test
    public void aRecordingOfTheRoomTicksPastTwoSecondsAndIsEnteredInTheDevicesVideos() {
        enterAsTeacher();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        ScreenRecordHelper.startRecording(Activity.RESULT_OK, screenConsent());
        assertTrue(recorder.isRecording());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertTrue(recorder.stopRecording("done"));

        String saved = ShadowMediaScannerConnection.getSavedPaths().iterator().next();
        assertTrue(saved, saved.startsWith(Environment.getExternalStorageDirectory().getPath()) && saved.endsWith(".mp4"));
    }
}
