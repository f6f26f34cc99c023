/*
 * Robolectric tests for the class chat screen, run against an in-process IM server and a local
 * object store instead of a network. Each test starts from a fresh app logged in as a student and
 * opens ClassChatActivity for group 2000002, with its own new temporary directory set as the
 * zsxuebang.cosRoot property. A test acts through views or by calling the chat fragment directly,
 * then polls with AppTestSupport.waitUntil until the adapter count, the store or a toast shows the
 * effect. summary() reads the conversation list to check the last-message text the message tab
 * would show. The voice test passes the length of each hold to the media player stub through the
 * shared recorded field.
 */
package com.jaldezo.zsxuebang.app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.message.audio.VoiceRecorder;
import com.jaldezo.zsxuebang.app.message.face.EmojiUtils;
import com.jaldezo.zsxuebang.app.message.model.ConversationItem;
import com.jaldezo.zsxuebang.app.message.fragment.ClassChatNewFragment;
import com.jaldezo.zsxuebang.testing.AppTestSupport;
import com.tencent.cos.xml.LocalObjectStore;
import com.tencent.imsdk.v2.IMServer;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private ClassChatActivity chat;
    private RecyclerView messages;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshApp();
        AppTestSupport.loginAs("13800000002", "student123");
        // The property is set before the activity is built, so anything the screen reads from it
        // at startup already sees this test's own directory.
        System.setProperty("zsxuebang.cosRoot", Files.createTempDirectory("chat").toString());
        chat = Robolectric.buildActivity(ClassChatActivity.class,
                new Intent().putExtra("group_id", "2000002").putExtra("title", "三年级一班 语文")).setup().get();
        messages = chat.findViewById(R.id.fragment_class_chat_recycler);
        // setup() returns before the adapter is attached, so every test can rely on
        // messages.getAdapter() being non-null after this wait.
        AppTestSupport.waitUntil(() -> messages.getAdapter() != null);
    }

    /**
     * The message tab's summary of the class's last message.
     */
    private static String summary() {
        // A one-element array because the anonymous callback can only capture effectively final
        // locals; the callback fills it and the wait polls it. If onError fires or the group is
        // not among the first 100 conversations, it stays null and the wait never sees a value.
        String[] text = new String[1];
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                for (V2TIMConversation conversation : result.getConversationList()) {
                    if ("2000002".equals(conversation.getGroupID())) {
                        // ConversationItem turns the conversation into the tab's last-message
                        // text, for example "[图片]" after a photo or "[语音]" after a voice clip.
                        text[0] = new ConversationItem().fromConversation(conversation).getLastText();
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        AppTestSupport.waitUntil(() -> text[0] != null);
        return text[0];
    }

    @Test
    public void anEmojiIsInsertedAsItsCodeAndDeletedWhole() {
        // The emoji panel is opened only once the emoji cache holds "[smile]".
        AppTestSupport.waitUntil(() -> EmojiUtils.isCached("[smile]"));
        chat.findViewById(R.id.include_face_btn).performClick();
        AppTestSupport.waitUntil(() -> chat.findViewById(R.id.pager) != null);
        EditText input = chat.findViewById(R.id.include_chat_message_input);
        input.setText("好");
        // The caret goes after the single character, so the emoji code is inserted at the end and
        // the text must start with "好[".
        input.setSelection(1);
        GridView page = ((android.view.ViewGroup) ((androidx.viewpager.widget.ViewPager) chat.findViewById(R.id.pager)).getChildAt(0)).findViewById(R.id.grid_view);
        page.performItemClick(null, 0, 0);
        assertTrue(input.getText().toString(), input.getText().toString().startsWith("好["));
        // The last cell of the page is the delete key; one click removes the whole bracketed code,
        // not just its last character, so only "好" is left.
        int deleteAt = page.getAdapter().getCount() - 1;
        page.performItemClick(null, deleteAt, deleteAt);
        assertEquals("好", input.getText().toString());
    }

    @Test
    public void aPhotoIsUploadedToTheChatFolderAndSentAsAFileMessage() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "board.png");
        // The file holds just three bytes; it only has to exist so that the upload has something
        // to send.
        Files.write(photo.toPath(), "png".getBytes("UTF-8"));
        ClassChatNewFragment fragment = (ClassChatNewFragment) chat.getSupportFragmentManager().getFragments().get(0);
        // Calling uploadFile directly skips the photo picker and passes the path straight to the
        // upload.
        fragment.uploadFile(photo.getAbsolutePath());
        AppTestSupport.waitUntil(() -> messages.getAdapter().getItemCount() == 1);
        assertTrue(LocalObjectStore.file("zsxuebang-1250000000", "1002/发送的文件/board.png").isFile());
        assertEquals("[图片]", summary());

        // A path to a file that does not exist makes the upload fail; the test passes only once
        // the failure toast appears.
        fragment.uploadFile(new File(photo.getParentFile(), "gone.png").getAbsolutePath());
        AppTestSupport.waitUntil(() -> "上传失败".equals(AppTestSupport.latestToast()));
    }

    @Test
    public void aSpreadsheetSentToTheClassShowsAsAFileCard() throws Exception {
        String file = new org.json.JSONObject().put("fileUrl", "成绩.xlsx").put("key", "1004/发送的文件/成绩.xlsx")
                .put("fileName", "成绩.xlsx").put("fileSize", 2048).put("uuid", "e").put("extension", "CosFileElem").toString();
        // The arguments are group, sender, text and custom data; here the text is null and the
        // JSON payload marked "CosFileElem" is what makes the row render as a file card showing
        // fileName.
        IMServer.get().receive("2000002", "1004", null, file.getBytes("UTF-8"));
        AppTestSupport.waitUntil(() -> messages.getAdapter().getItemCount() == 1);
        // The RecyclerView must be laid out before getChildAt returns any row views.
        AppTestSupport.layout(messages);
        assertEquals(View.VISIBLE, messages.getChildAt(0).findViewById(R.id.adapter_chat_message_other_word_rl).getVisibility());
        assertEquals("成绩.xlsx", ((TextView) messages.getChildAt(0).findViewById(R.id.adapter_chat_message_other_word_name)).getText().toString());
    }

    /**
     * The length in milliseconds of the current hold, written by holdToTalk and read by the media
     * player stub as the clip's duration. The event times themselves span only 20 ms.
     */
    private final int[] recorded = new int[1];

    /**
     * Holds the voice button, moves the finger by moveY and lets go.
     */
    private void holdToTalk(int millis, float moveY) {
        recorded[0] = millis;
        View hold = chat.findViewById(R.id.include_chat_voice_input);
        // Down, move and up all share x = 100; a negative moveY moves the finger upward from y =
        // 800 before release.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 800, 0));
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 800 + moveY, 0));
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 800 + moveY, 0));
        AppTestSupport.waitUntil(() -> true);
    }

    @Test
    public void aHeldVoiceClipIsSentAndPlayedAndAShortOrSlidAwayOneIsNot() {
        // the host's recorder writes no file: the clip that it would have written
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            File clip = new File(VoiceRecorder.getInstance().getFilePath());
            clip.getParentFile().mkdirs();
            try {
                Files.write(clip.toPath(), new byte[]{1, 2, 3});
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            return new ShadowMediaPlayer.MediaInfo(recorded[0], 0);
        });
        chat.findViewById(R.id.include_voice_input_switch).performClick();
        TextView tips = chat.findViewById(R.id.recording_tips);

        holdToTalk(2300, -20);
        AppTestSupport.waitUntil(() -> messages.getAdapter().getItemCount() == 1);
        ClassChatNewFragment fragment = (ClassChatNewFragment) chat.getSupportFragmentManager().getFragments().get(0);
        // The fragment's private "messages" list is read by reflection to reach the sent
        // V2TIMMessage itself.
        V2TIMMessage sound = ((List<V2TIMMessage>) org.robolectric.util.ReflectionHelpers.getField(fragment, "messages")).get(0);
        // The 2300 ms hold is stored as 2, so the duration is kept in whole seconds with the
        // remainder dropped.
        assertEquals(2, sound.getSoundElem().getDuration());
        assertEquals("[语音]", summary());
        // a tap fetches the clip and plays it
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer created from here on is collected, so the test can watch the one the
        // tap creates.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        AppTestSupport.layout(messages);
        messages.getChildAt(0).performClick();
        // Playback is confirmed by the most recently created player reaching STARTED.
        AppTestSupport.waitUntil(() -> !players.isEmpty() && players.get(players.size() - 1).getState() == ShadowMediaPlayer.State.STARTED);

        // An 800 ms hold with no finger movement, checked through the tips text.
        holdToTalk(800, 0);
        assertEquals("\u8bf4\u8bdd\u65f6\u95f4\u592a\u77ed", tips.getText().toString());
        // The same 2300 ms hold that was sent before, but moved up 150 instead of 20, so the
        // cut-off for cancelling lies between those two distances.
        holdToTalk(2300, -150);
        assertEquals("\u677e\u5f00\u624b\u6307\uff0c\u53d6\u6d88\u53d1\u9001", tips.getText().toString());
        // Neither of the last two holds added a message; only the first clip is in the list.
        assertEquals(1, messages.getAdapter().getItemCount());
    }

    @Test
    public void pullingDownPutsTheOlderPageAboveOldestFirst() {
        // 185 text messages m0 to m184 are on the server before the chat is opened.
        for (int i = 0; i < 185; i++) {
            IMServer.get().receive("2000002", "1004", "m" + i, null);
        }
        // A new activity is built so that its first load sees all 185 messages; the first page it
        // shows holds 180.
        ClassChatActivity again = Robolectric.buildActivity(ClassChatActivity.class,
                new Intent().putExtra("group_id", "2000002").putExtra("title", "三年级一班 语文")).setup().get();
        RecyclerView list = again.findViewById(R.id.fragment_class_chat_recycler);
        AppTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 180);
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) again.findViewById(R.id.fragment_class_chat_smart)).autoRefresh();
        // The pull-down loads the remaining 5, and the loop below checks they sit above the first
        // page, so the full list reads m0 to m184 in order.
        AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 185);
        ClassChatNewFragment fragment = (ClassChatNewFragment) again.getSupportFragmentManager().getFragments().get(0);
        List<V2TIMMessage> shown = org.robolectric.util.ReflectionHelpers.getField(fragment, "messages");
        for (int i = 0; i < 185; i++) {
            assertEquals("m" + i, shown.get(i).getTextElem().getText());
        }
    }
}
