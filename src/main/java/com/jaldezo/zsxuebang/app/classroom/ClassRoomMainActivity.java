/*
 * Runs one class session screen. onCreate starts publishing the user's own stream, then builds the
 * board, the panels and the toolbar, and only after that registers the receiver and starts the
 * channel service. Each broadcast then goes through onRoomMessage, parseRoom and showRoom.
 * showRoom replaces roomInfo, refreshes the roster, appends change tips, and adds or drops stage
 * windows and their players through shownMembers. The public methods drive the board, the camera,
 * the microphone and playback, and member acts go out through sendManageAction. onDestroy stops
 * all of these in turn.
 */
package com.jaldezo.zsxuebang.app.classroom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galrarix.lib.base.network.ApiCallback;
import com.galrarix.lib.base.network.ApiClient;
import com.galrarix.lib.base.unit.RCLog;
import com.galrarix.lib.base.unit.RCToast;
import com.galrarix.lib.base.unit.crash.SdcardConfig;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.bean.BeanPostSocket;
import com.jaldezo.zsxuebang.app.classroom.adapter.BlackBoradListAdapter;
import com.jaldezo.zsxuebang.app.classroom.adapter.BoardFileListAdapter;
import com.jaldezo.zsxuebang.app.classroom.adapter.FileThumbnailAdapter;
import com.jaldezo.zsxuebang.app.classroom.adapter.RoomTipsAdapter;
import com.jaldezo.zsxuebang.app.classroom.dto.ClassGroupInfo;
import com.jaldezo.zsxuebang.app.classroom.dto.ClassGroupInfo.ClassMemberInfo;
import com.jaldezo.zsxuebang.app.classroom.dto.LocalFileInfo;
import com.jaldezo.zsxuebang.app.classroom.dto.RoomViewState;
import com.jaldezo.zsxuebang.app.classroom.dto.SelectableItem;
import com.jaldezo.zsxuebang.app.classroom.fragment.RoomCloudFragment;
import com.jaldezo.zsxuebang.app.classroom.fragment.RoomMessageFragment;
import com.jaldezo.zsxuebang.app.classroom.fragment.RoomRosterFragment;
import com.jaldezo.zsxuebang.app.classroom.socket.JWebSocketClientService;
import com.jaldezo.zsxuebang.app.classroom.view.BrushSettingsPopup;
import com.jaldezo.zsxuebang.app.classroom.view.CameraMicPopup;
import com.jaldezo.zsxuebang.app.classroom.view.CountDownTextView;
import com.jaldezo.zsxuebang.app.classroom.view.DragView;
import com.jaldezo.zsxuebang.app.classroom.view.SnapshotPopup;
import com.jaldezo.zsxuebang.app.classroom.view.SwitchTextView;
import com.jaldezo.zsxuebang.app.classroom.view.TextStylePopup;
import com.jaldezo.zsxuebang.app.message.bean.GroupMessage;
import com.jaldezo.zsxuebang.config.AppConfig;
import com.jaldezo.zsxuebang.manger.BaseActivity;
import com.jaldezo.zsxuebang.user.CameraSettings;
import com.jaldezo.zsxuebang.user.UserInfoStore;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.teduboard.TEduBoardController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The live classroom of one class group: member windows, roster, chat, whiteboard and the room's
 * cloud files. The room state comes over the websocket channel (JWebSocketClientService) as
 * ClassGroupInfo-shaped JSON; states of other rooms are ignored.
 */
public class ClassRoomMainActivity extends BaseActivity {

    /**
     * The board values for the popups' tool, brush width and text size choices, by index. The tools
     * popup's icon is the board's mouse, its colour and brush buttons the pen, its eraser the eraser.
     */
    private static final int[] TOOL_TYPES = {0, 1, 1, 2};
    /**
     * Brush widths for choices 0 to 3, passed straight to the board; any other index makes
     * setBrushThin throw ArrayIndexOutOfBoundsException.
     */
    private static final int[] BRUSH_THIN = {50, 100, 200, 300};
    /**
     * Text sizes for choices 0 to 3, looked up the same way by setTextThin.
     */
    private static final int[] TEXT_SIZE = {240, 320, 400, 480};

    ImageView activityClassSetting;
    ImageView activityClassMessage;
    ImageView activityClassVolume;
    ImageView activityClassHand;
    ImageView activityClassPencilColor;
    ImageView activityClassPencil;
    RecyclerView activityClassRoomBoardWordRl;
    TextView activityClassRoomBoardWordNumber;
    TextView activityClassRoomBoardWordNumberAll;
    RelativeLayout activityClassRoomBoardWordLl;
    TextView activityClassRoomBoardList;
    RecyclerView activityClassRoomBoardAdapter;
    FrameLayout activityClassRoomBoardFl;
    FrameLayout activityClassRoomRosterFl;
    FrameLayout activityClassRoomMessageFl;
    TextView activityClassHandNumber;
    LinearLayout activityClassRoomBoardWordNumberLl;
    TextView activityClassName;
    CountDownTextView activityClassNotStartTime;
    CountDownTextView activityClassStartTime;
    CountDownTextView activityClassResidueTime;
    TextView activityClassHandTeacherNumber;
    RelativeLayout activityClassHandRl;
    ImageView activityClassRoomCup;
    SwitchTextView activityClassRoomTipsSwitchTextView;
    RecyclerView activityClassRoomTipsRecy;
    TextView activityClassRoomBlackBoardAdd;
    RecyclerView activityClassRoomBlackBoardRecy;
    LinearLayout activityClassRoomBlackBoardLl;
    RelativeLayout activityClassPencilColorRl;
    View activityClassPencilColorView;
    TextView activityClassMessageCircle;
    RelativeLayout activityClassHandTeacherRl;
    FrameLayout activityClassRoomCloudFl;
    DragView classRoomDrag;
    RelativeLayout activityClassRoomMain;

    /**
     * Taken from the launching intent. It must be the decimal form of an int, because
     * onRoomMessage compares it with the state's group_id read as an int: "42" matches 42, but
     * "042" never does.
     */
    private String groupId;
    /**
     * Set by the launcher. It picks which hand panel shows, sets the windows' focused flag, and
     * lets only this side send window moves.
     */
    private boolean teacher;
    /**
     * This user's id as text. It names the user's own stream and is used to find this user in a
     * room state's student list.
     */
    private String selfUid;
    /**
     * The latest room state. It starts as an empty state with an empty student list, so the hand
     * tap and the first showRoom have a list to read.
     */
    private ClassGroupInfo roomInfo;
    /**
     * One entry per window on classRoomDrag, keyed by uid. The keys decide which windows exist,
     * and the values hold the latest state plus any drag.
     */
    private final Map<String, ClassMemberInfo> shownMembers = new HashMap<>();

    /**
     * Created by the first room state, not in onCreate.
     */
    private RoomRosterFragment rosterFragment;
    private RoomMessageFragment messageFragment;
    private RoomCloudFragment cloudFragment;

    private TEduBoardController board;
    /**
     * One item per board page, labelled with the page id the board returned. The click handler and
     * deleteBlackBoard select the item that matches the page shown.
     */
    private final List<SelectableItem> boards = new ArrayList<>();
    private BlackBoradListAdapter boardAdapter;
    /**
     * Mirrors the board's file list: filled once from the board, then kept in step by fileAdded
     * and deleteBoardFile.
     */
    private final List<TEduBoardController.TEduBoardFileInfo> boardFiles = new ArrayList<>();
    private BoardFileListAdapter boardFileAdapter;
    /**
     * Rebuilt by showPages for the current file; the cached flag is set only on the entry for the
     * page being shown.
     */
    private final List<LocalFileInfo> thumbnails = new ArrayList<>();
    private FileThumbnailAdapter thumbnailAdapter;
    /**
     * Tip lines in arrival order; addTips only ever appends.
     */
    private final List<String> tips = new ArrayList<>();
    private RoomTipsAdapter tipsAdapter;

    /**
     * Publishes this user's camera and microphone to streamUrl(selfUid) from onCreate until
     * onDestroy.
     */
    private TXLivePusher pusher;
    /**
     * One player per remote uid. A player is created by the first setVideo call that turns that
     * uid on, and is kept after it is stopped so a later call reuses it.
     */
    private final Map<String, TXLivePlayer> players = new HashMap<>();
    /**
     * The mute state given to each player when it starts. It starts from the loudspeaker setting
     * and is changed by setMuteAllRemoteAudio.
     */
    private boolean remoteAudioMuted;

    private final BroadcastReceiver roomReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast carries one room state as JSON text under the message extra.
            onRoomMessage(intent.getStringExtra("message"));
        }
    };

    /**
     * Starts the room. onCreate reads these two extras back, and a missing teacher extra counts as
     * a student.
     */
    public static void gotoActivity(Context context, String groupId, boolean teacher) {
        Intent intent = new Intent(context, ClassRoomMainActivity.class);
        intent.putExtra("group_id", groupId);
        intent.putExtra("teacher", teacher);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNotAddHead(true);
        setContentView(R.layout.activity_class_room_main);
        ButterKnife.bind(this);
        groupId = getIntent().getStringExtra("group_id");
        teacher = getIntent().getBooleanExtra("teacher", false);
        // The user id is turned into text so it can be compared with the uid strings in room
        // states.
        selfUid = String.valueOf(UserInfoStore.loadUserInfo().getUserId());

        pusher = new TXLivePusher(this);
        pusher.setMirror(CameraSettings.getMirror());
        // The pusher switches cameras once when getPrepositionCamera is false, so that setting
        // decides the camera before streaming starts.
        if (!CameraSettings.getPrepositionCamera()) {
            pusher.switchCamera();
        }
        // Streaming starts at once, with no camera preview attached; setSelfVideo adds the preview
        // later.
        pusher.startPusher(streamUrl(selfUid));
        // Remote players are muted from the start when getLoudspeaker returns true.
        remoteAudioMuted = CameraSettings.getLoudspeaker();

        // The board, panels and toolbar are built before the receiver is registered, so the first
        // room state finds roomInfo, tipsAdapter and messageFragment ready.
        initBoard();
        initPanels();
        initToolbar();

        IntentFilter filter = new IntentFilter("com.xch.servicecallback.content");
        // From API 33 the receiver is registered as not exported, so only broadcasts from inside
        // the app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(roomReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(roomReceiver, filter);
        }
        startService(new Intent(this, JWebSocketClientService.class));
        loadLesson();
    }

    /**
     * The header shows the class's lesson that is on, or else the next one.
     */
    private void loadLesson() {
        GroupMessage message = new GroupMessage();
        message.setActionName("/course/lesson-list");
        message.setGroup_id(groupId);
        // The result only sets the header; on failure the header is left as it was.
        ApiClient.request(this, message, 1, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONArray lessons = json.optJSONArray("data");
                JSONObject shown = null;
                // A lesson with status 1 ends the search at once. Otherwise the status 0 lesson
                // with the smallest start_time is kept. For [status 0 at 500, status 0 at 300,
                // status 2 at 100] the one at 300 is shown; for [status 0 at 300, status 1 at 900]
                // the status 1 lesson wins. Lessons with any other status are never shown.
                for (int i = 0; i < lessons.length(); i++) {
                    JSONObject lesson = lessons.optJSONObject(i);
                    if (lesson.optInt("status") == 1) {
                        shown = lesson;
                        break;
                    }
                    if (lesson.optInt("status") == 0 && (shown == null || lesson.optLong("start_time") < shown.optLong("start_time"))) {
                        shown = lesson;
                    }
                }
                // When there is no status 0 or status 1 lesson, the header is left unchanged.
                if (shown != null) {
                    showLesson(shown);
                }
            }

            @Override
            public void onFailure(String message, int code) {
            }
        });
    }

    /**
     * The lesson's name, the time to its start, and once it is on the time since its start and the time left.
     */
    private void showLesson(final JSONObject lesson) {
        activityClassName.setText(lesson.optString("name"));
        long start = lesson.optLong("start_time");
        long end = lesson.optLong("end_time");
        // Lesson times are compared in seconds, so the clock's milliseconds are divided by 1000.
        long now = System.currentTimeMillis() / 1000L;
        // Before the start, only the start countdown runs. When it finishes, showLesson runs again
        // with a later clock and takes the running branch.
        if (now < start) {
            countDown(activityClassNotStartTime, "距上课 ", -1, start - now);
            activityClassNotStartTime.setOnCountDownFinishListener(new CountDownTextView.OnFinishListener() {
                @Override
                public void onFinish() {
                    showLesson(lesson);
                }
            });
            return;
        }
        // Both counters count down the seconds left to the end. The first one subtracts each
        // tick's time from end - start to show the time since the start. With start 1000, end 4600
        // and now 1600, a tick with time 3000 shows 3600 - 3000 = 600 as 10:00, while the second
        // counter shows 50:00.
        countDown(activityClassStartTime, "已上课 ", end - start, end - now);
        countDown(activityClassResidueTime, "剩余 ", -1, end - now);
    }

    /**
     * Counts seconds down on the view; with a total, each tick shows the time counted up to it instead.
     */
    private static void countDown(CountDownTextView view, final String label, final long total, long seconds) {
        // A total below zero, such as the callers' -1, means the tick's own time is shown.
        view.setOnCountDownTickListener(new CountDownTextView.OnTickListener() {
            @Override
            public void onTick(long time, String resultText, CountDownTextView v) {
                // formatElapsedTime writes seconds as MM:SS, or as H:MM:SS from one hour up, so
                // 600 becomes 10:00.
                v.setText(label + DateUtils.formatElapsedTime(total < 0 ? time : total - time));
            }
        });
        // A time already past gives a negative count, which is clamped to 0.
        view.startCountDown(Math.max(0, seconds));
    }

    /**
     * Sends one of the room's acts for uid, through the channel the roster uses.
     */
    private void sendManageAction(BeanPostSocket beanPostSocket, String action, String uid) {
        // Every member act goes to the same socket/manage action. The act name and the target uid
        // tell acts apart, and groupId ties each act to this room.
        beanPostSocket.setActionName("socket/manage");
        beanPostSocket.setGroup_id(groupId);
        beanPostSocket.setTo_uid(uid);
        beanPostSocket.setAct(action);
        // Neither result is handled here; the screen changes only when a room state arrives.
        ApiClient.request(this, beanPostSocket, 1, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
            }

            @Override
            public void onFailure(String s, int i) {
            }
        });
    }

    private String streamUrl(String uid) {
        return AppConfig.socketUrl.replace("ws://", "rtmp://") + "live/" + groupId + "_" + uid;
    }

    private void initBoard() {
        board = new TEduBoardController(this);
        // The board's render view fills its frame.
        activityClassRoomBoardFl.addView(board.getBoardRenderView(),
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // The list starts with the one page the board has when created, already selected.
        SelectableItem first = new SelectableItem();
        first.setLabel(board.getCurrentBoard());
        first.setSelected(true);
        boards.add(first);
        boardAdapter = new BlackBoradListAdapter(this, boards);
        boardAdapter.setListener(new BlackBoradListAdapter.BlackBoardClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped page is shown and becomes the only selected item.
                board.gotoBoard(boards.get(position).getLabel());
                for (int i = 0; i < boards.size(); i++) {
                    boards.get(i).setSelected(i == position);
                }
                boardAdapter.notifyDataSetChanged();
            }
        });
        activityClassRoomBlackBoardRecy.setLayoutManager(new LinearLayoutManager(this));
        activityClassRoomBlackBoardRecy.setAdapter(boardAdapter);
        activityClassRoomBlackBoardAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectableItem item = new SelectableItem();
                // addBoard returns the new page's id, which becomes the label that later taps and
                // deleteBlackBoard match against.
                item.setLabel(board.addBoard(null));
                item.setSelected(true);
                boardAdapter.addBoard(item);
            }
        });

        // Copied once here; later additions and removals go through fileAdded and deleteBoardFile.
        boardFiles.addAll(board.getFileInfoList());
        boardFileAdapter = new BoardFileListAdapter(this, boardFiles);
        boardFileAdapter.setListener(new BoardFileListAdapter.BoardFileClickListener() {
            @Override
            public void onItemClick(int position) {
                // Switching files changes the page list, so the thumbnails and counters are
                // rebuilt.
                board.switchFile(boardFiles.get(position).fileId);
                showPages();
            }
        });
        activityClassRoomBoardAdapter.setLayoutManager(new LinearLayoutManager(this));
        activityClassRoomBoardAdapter.setAdapter(boardFileAdapter);
        activityClassRoomBoardList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(activityClassRoomBoardAdapter);
            }
        });

        thumbnailAdapter = new FileThumbnailAdapter(this, thumbnails);
        thumbnailAdapter.setListener(new FileThumbnailAdapter.ThumbnailClickListener() {
            @Override
            public void onItemClick(int position) {
                // A thumbnail's position is used as an index into the current file's pages. This
                // holds only while showPages builds the thumbnails in that same order.
                board.gotoBoard(board.getFileBoardList(board.getCurrentFile()).get(position));
                showPages();
            }
        });
        activityClassRoomBoardWordRl.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        activityClassRoomBoardWordRl.setAdapter(thumbnailAdapter);
        // Fills the strip and the counters for the file the board starts with.
        showPages();
    }

    /**
     * The current file's pages: thumbnails, the current one marked, and "page / pages".
     */
    private void showPages() {
        List<String> pages = board.getFileBoardList(board.getCurrentFile());
        List<String> images = board.getThumbnailImages(board.getCurrentFile());
        thumbnails.clear();
        // Thumbnails follow the image list. The page list must be at least as long, because
        // pages.get(i) is read for every image.
        for (int i = 0; i < images.size(); i++) {
            LocalFileInfo info = new LocalFileInfo();
            info.setPath(images.get(i));
            // Only the page equal to the board's current page is flagged.
            info.setCached(pages.get(i).equals(board.getCurrentBoard()));
            thumbnails.add(info);
        }
        thumbnailAdapter.notifyDataSetChanged();
        // A file with no thumbnails hides the strip.
        activityClassRoomBoardWordLl.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        // Counters are 1-based: with pages [a, b, c] and b current, it shows 2 / 3. A current page
        // missing from the list shows 0.
        activityClassRoomBoardWordNumber.setText(String.valueOf(pages.indexOf(board.getCurrentBoard()) + 1));
        activityClassRoomBoardWordNumberAll.setText(String.valueOf(pages.size()));
    }

    private void initPanels() {
        // An empty state with an empty student list stands until the first room state arrives; the
        // hand tap and showRoom can read it before then.
        ClassGroupInfo empty = new ClassGroupInfo();
        empty.setStudentList(new ArrayList<ClassMemberInfo>());
        roomInfo = empty;
        messageFragment = RoomMessageFragment.newInstance(groupId);
        cloudFragment = RoomCloudFragment.newInstance();
        // The chat and cloud fragments exist from the start; the roster waits for a room state
        // because it is built from one.
        showContent(R.id.activity_class_room_message_fl, messageFragment);
        showContent(R.id.activity_class_room_cloud_fl, cloudFragment);
        // All three panels start hidden and are opened by toolbar taps or by a long press on the
        // board.
        activityClassRoomRosterFl.setVisibility(View.GONE);
        activityClassRoomMessageFl.setVisibility(View.GONE);
        activityClassRoomCloudFl.setVisibility(View.GONE);

        tipsAdapter = new RoomTipsAdapter(this, tips);
        activityClassRoomTipsRecy.setLayoutManager(new LinearLayoutManager(this));
        activityClassRoomTipsRecy.setAdapter(tipsAdapter);
        // A teacher gets the hand-count panel that opens the roster; a student gets the raise-hand
        // button.
        activityClassHandTeacherRl.setVisibility(teacher ? View.VISIBLE : View.GONE);
        activityClassHandRl.setVisibility(teacher ? View.GONE : View.VISIBLE);
        // The unread dot starts hidden; showMessageRed is what shows it.
        activityClassMessageCircle.setVisibility(View.GONE);
    }

    private void initToolbar() {
        activityClassSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tool button opens a new popup, anchored to itself, on every tap.
                new CameraMicPopup(ClassRoomMainActivity.this, groupId).showAtAnchor(v);
            }
        });
        activityClassPencil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new BrushSettingsPopup(ClassRoomMainActivity.this).showAtAnchor(v);
            }
        });
        activityClassPencilColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TextStylePopup(ClassRoomMainActivity.this).showAtAnchor(v);
            }
        });
        activityClassVolume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SnapshotPopup(ClassRoomMainActivity.this, teacher).showAtAnchor(v);
            }
        });
        activityClassMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening or closing the chat clears the unread dot.
                toggle(activityClassRoomMessageFl);
                activityClassMessageCircle.setVisibility(View.GONE);
            }
        });
        activityClassHandTeacherRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(activityClassRoomRosterFl);
            }
        });
        activityClassHandRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // a raised hand is lowered by the next tap
                boolean raised = false;
                // Whether the hand is raised is read from the last room state, not from earlier
                // taps. Until a new state arrives, a second tap sends the same act again.
                for (ClassMemberInfo student : roomInfo.getStudentList()) {
                    if (student.getUid().equals(selfUid) && student.getIs_hand_up() == 1) {
                        raised = true;
                        break;
                    }
                }
                sendManageAction(new BeanPostSocket(), raised ? "hand_down" : "hand_up", selfUid);
            }
        });
        // Returning true consumes the long press, so no click follows it.
        activityClassRoomBoardFl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                toggle(activityClassRoomCloudFl);
                return true;
            }
        });
    }

    private static void toggle(View panel) {
        panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * A room state from the channel: this room's is turned into the roster, windows and rights.
     */
    void onRoomMessage(String message) {
        try {
            JSONObject json = new JSONObject(message);
            // The state's group_id is read as an int and turned into text to compare with groupId.
            // A state with no group_id reads as 0 and is dropped.
            if (!String.valueOf(json.optInt("group_id")).equals(groupId)) {
                return;
            }
            showRoom(parseRoom(json));
        } catch (JSONException e) {
            RCLog.e("ClassRoom", "room message not understood: " + message);
        }
    }

    static ClassGroupInfo parseRoom(JSONObject json) throws JSONException {
        ClassGroupInfo info = new ClassGroupInfo();
        info.setGroup_id(json.optInt("group_id"));
        info.setStudent_num(json.optInt("student_num"));
        info.setOnline_num(json.optInt("online_num"));
        // teacher is required: getJSONObject throws JSONException when it is absent. The two lists
        // may be missing, in which case they become empty.
        info.setTeacher(parseMember(json.getJSONObject("teacher")));
        info.setPlatforList(parseMembers(json.optJSONArray("platforList")));
        info.setStudentList(parseMembers(json.optJSONArray("studentList")));
        return info;
    }

    private static List<ClassMemberInfo> parseMembers(JSONArray array) {
        List<ClassMemberInfo> members = new ArrayList<>();
        // A null array gives an empty list.
        for (int i = 0; array != null && i < array.length(); i++) {
            members.add(parseMember(array.optJSONObject(i)));
        }
        return members;
    }

    private static ClassMemberInfo parseMember(JSONObject json) {
        ClassMemberInfo member = new ClassMemberInfo();
        // Missing keys fall back to the org.json defaults: empty text for strings, 0 for ints, and
        // NaN for the four place values.
        member.setUid(json.optString("uid"));
        member.setRole(json.optString("role"));
        member.setName(json.optString("name"));
        member.setX(json.optDouble("x"));
        member.setY(json.optDouble("y"));
        member.setW(json.optDouble("w"));
        member.setH(json.optDouble("h"));
        member.setZ(json.optInt("z"));
        member.setOs(json.optString("os"));
        // Other code checks the flags against 1 or compares old and new values, so a missing flag
        // reads as 0.
        member.setIs_no_entry(json.optInt("is_no_entry"));
        member.setIs_king(json.optInt("is_king"));
        member.setCup_num(json.optInt("cup_num"));
        member.setIs_speak(json.optInt("is_speak"));
        member.setIs_chat(json.optInt("is_chat"));
        member.setIs_on_step(json.optInt("is_on_step"));
        member.setIs_online(json.optInt("is_online"));
        member.setIs_hand_up(json.optInt("is_hand_up"));
        member.setCamera(json.optInt("camera"));
        member.setCamera_device(json.optInt("camera_device"));
        member.setMic(json.optInt("mic"));
        member.setMic_device(json.optInt("mic_device"));
        return member;
    }

    void showRoom(ClassGroupInfo info) {
        // the roster refills the list it was given in place: compare against a copy
        List<ClassMemberInfo> before = new ArrayList<>(roomInfo.getStudentList());
        roomInfo = info;
        // The first state creates the roster from itself. Later states update the roster only once
        // the fragment has a view; until then they are skipped.
        if (rosterFragment == null) {
            rosterFragment = RoomRosterFragment.newInstance(info);
            // now, so that the next state finds the roster's view
            getSupportFragmentManager().beginTransaction().replace(R.id.activity_class_room_roster_fl, rosterFragment).commitNow();
        } else if (rosterFragment.getView() != null) {
            rosterFragment.showRoomDetail(info);
        }
        // hands counts the students whose is_hand_up is 1, and the same count goes to both the
        // teacher's and the student's counter.
        int hands = 0;
        for (ClassMemberInfo student : info.getStudentList()) {
            hands += student.getIs_hand_up() == 1 ? 1 : 0;
            if (student.getUid().equals(selfUid)) {
                // A student marked is_no_entry leaves at once: the toast shows and the screen
                // finishes. The return then skips the hand counters and the windows for this
                // state.
                if (student.getIs_no_entry() == 1) {
                    RCToast.Center(mContext, "您已被老师移出课堂");
                    finishActivity();
                    return;
                }
                if (messageFragment.getView() != null) {
                    // The chat input mode follows this student's is_chat: 1 gives mode 1, and any
                    // other value gives mode 0. This is skipped while the chat fragment has no
                    // view.
                    messageFragment.setInputMode(student.getIs_chat() == 1 ? 1 : 0);
                }
            }
            // Tips compare each student with the copy taken before the update, so a student seen
            // for the first time adds none.
            addTips(before, student);
        }
        activityClassHandTeacherNumber.setText(String.valueOf(hands));
        activityClassHandNumber.setText(String.valueOf(hands));
        showWindows(info);
    }

    /**
     * A line in the tips for each change of a student that everyone sees.
     */
    private void addTips(List<ClassMemberInfo> before, ClassMemberInfo student) {
        ClassMemberInfo old = null;
        // The loop does not stop at a match, so if uids repeat, the last one is used.
        for (ClassMemberInfo member : before) {
            if (member.getUid().equals(student.getUid())) {
                old = member;
            }
        }
        // A student absent from the previous state, as everyone is in the very first state, gives
        // no tip.
        if (old == null) {
            return;
        }
        String tip = null;
        // At most one tip per student per state, checked in this order: stage, cup count, is_king,
        // online. A student who goes on stage and gains a cup in the same state gets only the
        // stage tip and no cup animation.
        if (old.getIs_on_step() != student.getIs_on_step()) {
            tip = student.getName() + (student.getIs_on_step() == 1 ? " 上台了" : " 下台了");
        } else if (old.getCup_num() < student.getCup_num()) {
            tip = student.getName() + " 获得了奖杯";
            moveViewWithAnimation(student.getUid());
        } else if (old.getIs_king() != student.getIs_king()) {
            tip = student.getName() + (student.getIs_king() == 1 ? " 被授权" : " 被取消授权");
        } else if (old.getIs_online() != student.getIs_online()) {
            tip = student.getName() + (student.getIs_online() == 1 ? " 进入了课堂" : " 离开了课堂");
        }
        if (tip != null) {
            // The new line is appended to the list and also shown in the switching text view.
            tips.add(tip);
            tipsAdapter.notifyItemInserted(tips.size() - 1);
            activityClassRoomTipsSwitchTextView.setText(tip);
        }
    }

    /**
     * The teacher and the students on the stage get a window each; the others lose theirs.
     */
    private void showWindows(ClassGroupInfo info) {
        // The teacher comes first, then the stage list; parseRoom makes sure the teacher is
        // present.
        List<ClassMemberInfo> visible = new ArrayList<>();
        visible.add(info.getTeacher());
        visible.addAll(info.getPlatforList());
        List<String> uids = new ArrayList<>();
        for (ClassMemberInfo member : visible) {
            uids.add(member.getUid());
            // A window is created only for a uid that has none; existing windows are not rebuilt.
            if (!shownMembers.containsKey(member.getUid())) {
                RoomViewState state = new RoomViewState();
                state.setTag(member.getUid());
                // Inflated with classRoomDrag as the parent for layout params, but not attached
                // here.
                state.setView(LayoutInflater.from(this).inflate(R.layout.item_room_member, classRoomDrag, false));
                state.setVisible(member.getY() <= 0);
                state.setFocused(teacher);
                state.setPivotX(member.getX());
                state.setPivotY(member.getY());
                state.setRatioX(member.getW());
                state.setRatioY(member.getH());
                // The column is the number of windows already shown, so with two windows the next
                // one gets 2. After a removal, two windows can share a number.
                state.setColumn(shownMembers.size());
                classRoomDrag.addItem(state);
            }
            // Every state stores the member's latest info, for new and existing windows alike.
            shownMembers.put(member.getUid(), member);
        }
        // The keys are copied so entries can be removed during the loop without a
        // ConcurrentModificationException.
        for (String uid : new ArrayList<>(shownMembers.keySet())) {
            if (!uids.contains(uid)) {
                classRoomDrag.removeItem(uid);
                shownMembers.remove(uid);
                // A member whose window leaves also has their player stopped, if one was started.
                setVideo(uid, null, false);
            }
        }
        classRoomDrag.syncMembers(visible, false);
    }

    public void setSelfVideo(TXCloudVideoView view, boolean on) {
        // The preview runs only when the caller asks for it and the camera setting allows it;
        // every other case stops it.
        if (on && CameraSettings.getUserCamera()) {
            pusher.startCameraPreview(view);
        } else {
            pusher.stopCameraPreview(true);
        }
    }

    public void setVideo(String uid, TXCloudVideoView view, boolean on) {
        TXLivePlayer player = players.get(uid);
        // Turning a uid on reuses or creates its player, points it at the given view, applies the
        // current mute state and plays that member's stream.
        if (on) {
            if (player == null) {
                player = new TXLivePlayer(this);
                players.put(uid, player);
            }
            player.setPlayerView(view);
            player.setMute(remoteAudioMuted);
            player.startPlay(streamUrl(uid), TXLivePlayer.PLAY_TYPE_LIVE_RTMP);
        } else if (player != null) {
            player.stopPlay(true);
        }
    }

    public void setSelfAudio(boolean on) {
        // The microphone is unmuted only when both the caller and the microphone setting say on;
        // on with the setting off still mutes.
        pusher.setMute(!(on && CameraSettings.getMicrophone()));
    }

    /**
     * Keeps the windows where the teacher dragged them, on every screen of the room.
     */
    public void setViewMove(List<RoomViewState> moves) {
        for (RoomViewState move : moves) {
            // Tags with no window, such as one removed since the drag, are skipped.
            ClassMemberInfo member = shownMembers.get(move.getTag());
            if (member != null) {
                // The stored member takes the new place on every screen that runs this, teacher or
                // student; only the teacher also sends it.
                member.setX(move.getPivotX());
                member.setY(move.getPivotY());
                member.setW(move.getRatioX());
                member.setH(move.getRatioY());
                if (teacher) {
                    // Each window gets a fresh request, so each move act carries its own four
                    // numbers as text.
                    BeanPostSocket place = new BeanPostSocket();
                    place.setX(String.valueOf(move.getPivotX()));
                    place.setY(String.valueOf(move.getPivotY()));
                    place.setW(String.valueOf(move.getRatioX()));
                    place.setH(String.valueOf(move.getRatioY()));
                    sendManageAction(place, "move", move.getTag());
                }
            }
        }
    }

    public void setSelfViewMirro(boolean mirror) {
        pusher.setMirror(mirror);
    }

    public void setMuteAllRemoteAudio(boolean mute) {
        // The value is kept so that players created later start with the same mute state.
        remoteAudioMuted = mute;
        for (TXLivePlayer player : players.values()) {
            player.setMute(mute);
        }
    }

    public void setSwitchCamera(boolean front) {
        // switchCamera toggles between cameras, so it is called only when the current camera
        // differs from the one asked for.
        if (pusher.isFrontCamera() != front) {
            pusher.switchCamera();
        }
    }

    public void back() {
        finishActivity();
    }

    public void showMessageRed(boolean isRead) {
        // The dot is only ever shown here, for unread messages while the chat is hidden; the chat
        // button hides it.
        if (!isRead && activityClassRoomMessageFl.getVisibility() != View.VISIBLE) {
            activityClassMessageCircle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The cup flies from its place to the student's window.
     */
    public void moveViewWithAnimation(String uid) {
        View target = classRoomDrag.getItemView(uid);
        activityClassRoomCup.setVisibility(View.VISIBLE);
        // The translation is reset first because getX and getY include it, and the offsets are
        // measured from the cup's resting place.
        activityClassRoomCup.setTranslationX(0);
        activityClassRoomCup.setTranslationY(0);
        // When the uid has no window, the offsets are 0, so the cup appears in place and hides
        // after one second.
        float dx = target == null ? 0 : target.getX() - activityClassRoomCup.getX();
        // The window's y is measured inside classRoomDrag, so the drag view's own top is added.
        float dy = target == null ? 0 : target.getY() + classRoomDrag.getY() - activityClassRoomCup.getY();
        // The flight lasts one second, and the cup hides when it ends.
        activityClassRoomCup.animate().translationX(dx).translationY(dy).setDuration(1000).withEndAction(new Runnable() {
            @Override
            public void run() {
                activityClassRoomCup.setVisibility(View.GONE);
            }
        }).start();
    }

    public void deleteBlackBoard(String boardId, int position) {
        // position must be the index of boardId in boards. After the delete, the selection is
        // recomputed from the page the board now shows.
        board.deleteBoard(boardId);
        boards.remove(position);
        for (SelectableItem item : boards) {
            item.setSelected(item.getLabel().equals(board.getCurrentBoard()));
        }
        boardAdapter.notifyDataSetChanged();
    }

    public void deleteBoardFile(String fileId, int position) {
        board.deleteFile(fileId);
        // position must be fileId's index in boardFiles. The pages are rebuilt because the current
        // file may have changed.
        boardFiles.remove(position);
        boardFileAdapter.notifyDataSetChanged();
        showPages();
    }

    private void fileAdded() {
        // The last entry of the board's file list is taken as the file just added, so this must
        // run right after an add.
        boardFileAdapter.addFile(board.getFileInfoList().get(board.getFileInfoList().size() - 1));
        showPages();
    }

    public void addVideo(String url) {
        board.addVideoFile(url);
        fileAdded();
    }

    public void addImageElement(String urlOrPath) {
        // An image goes onto the current page, so the file list is not touched.
        board.addImageElement(urlOrPath);
    }

    /**
     * A document from the room's cloud files becomes a board file.
     */
    public void getCloudUrl(String key) {
        // The file name is the text after the last slash: the key docs/a/lesson.pdf gives the name
        // lesson.pdf and the URL cloudStorageUrl + docs/a/lesson.pdf. A key with no slash is used
        // whole.
        board.addTranscodeFile(key.substring(key.lastIndexOf('/') + 1), AppConfig.cloudStorageUrl + key);
        fileAdded();
        cloudHint();
    }

    public void jumpFile(String prefix) {
        cloudFragment.navigateTo(prefix);
    }

    /**
     * Closes the cloud files panel.
     */
    public void cloudHint() {
        activityClassRoomCloudFl.setVisibility(View.GONE);
    }

    public void setToolType(int index) {
        // index picks an entry from TOOL_TYPES and must be 0 to 3.
        board.setToolType(TOOL_TYPES[index]);
    }

    public void setBrushThin(int index) {
        board.setBrushThin(BRUSH_THIN[index]);
    }

    public void setBrushColor(int colorRes) {
        // colorRes is a colour resource id. It is resolved once for the board and again for the
        // swatch view.
        board.setBrushColor(new TEduBoardController.TEduBoardColor(getResources().getColor(colorRes)));
        activityClassPencilColorView.setBackgroundColor(getResources().getColor(colorRes));
    }

    public void setTextThin(int index) {
        board.setTextSize(TEXT_SIZE[index]);
    }

    public void setBrushTextColor(int colorRes) {
        board.setTextColor(new TEduBoardController.TEduBoardColor(getResources().getColor(colorRes)));
    }

    /**
     * Shapes and units of the tools popup; 1048597 clears the page.
     */
    public void setBrushUnit(int code) {
        if (code == 1048597) {
            board.clear(false);
        } else {
            // Other codes map by offset, code - 65536 + 4, so 65536 gives 4 and 65537 gives 5.
            board.setToolType(code - 65536 + 4);
        }
    }

    /**
     * Saves the current page as a picture.
     */
    public void setBoardSnapshotInfo() {
        TEduBoardController.TEduBoardSnapshotInfo info = new TEduBoardController.TEduBoardSnapshotInfo();
        // The millisecond clock in the name gives each snapshot its own file.
        info.path = SdcardConfig.ROOT_FOLDER_IMAGE + "board_" + System.currentTimeMillis() + ".png";
        try {
            board.snapshot(info);
        } catch (IOException e) {
            RCToast.Center(mContext, "截图失败");
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered first, so no room state is handled during teardown.
        unregisterReceiver(roomReceiver);
        // the others' rosters see this member leave; a rotation recreates the room and stays
        if (isFinishing()) {
            sendManageAction(new BeanPostSocket(), "offline", selfUid);
        }
        stopService(new Intent(this, JWebSocketClientService.class));
        // Publishing stops before the preview, then every remote player stops, then the board is
        // released; super runs last.
        pusher.stopPusher();
        pusher.stopCameraPreview(true);
        for (TXLivePlayer player : players.values()) {
            player.stopPlay(true);
        }
        board.uninit();
        super.onDestroy();
    }
}
