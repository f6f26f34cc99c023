/*
 * Drives the app's file viewers against the local backend and object store. A test stores an
 * object, wraps it in a FileMessage and builds a viewer activity with it. It then clicks the
 * viewer's "more" button, picks a row of the action sheet, and waits until the store files, toasts
 * and dialogs show the result. Other tests cover a missing object in all three viewers, the PDF
 * page, and a teacher's lesson file list with add, rename and delete. Each test starts from a
 * fresh app, a logged-in student and an empty store folder.
 */
package com.jaldezo.zsxuebang.app.videoplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrarix.lib.base.unit.crash.SdcardConfig;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.classroom.WebViewLoadFile;
import com.jaldezo.zsxuebang.app.message.LoadingProgressDialog;
import com.jaldezo.zsxuebang.app.message.model.FileMessage;
import com.jaldezo.zsxuebang.testing.AppTestSupport;
import com.tencent.cos.xml.LocalObjectStore;
import com.tencent.liteav.demo.play.SuperPlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ViewersTest {

    /**
     * The objects are written to this bucket, and stored puts the same name into each file URL, so
     * the backend's /cos/ route finds them.
     */
    private static final String BUCKET = "zsxuebang-1250000000";

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshApp();
        AppTestSupport.loginAs("13800000002", "student123");
        // This runs after freshApp, which sets its own store root the first time it starts the
        // backend. Setting it last gives this test a new, empty temporary folder.
        System.setProperty("zsxuebang.cosRoot", Files.createTempDirectory("viewers").toString());
    }

    /**
     * Writes "content of <name>" under the key and returns a message whose uuid is the eTag the
     * store returned. The message's URL points at the backend's /cos/<bucket>/<key>.
     * waitForDownload later compares this text's length with the saved file.
     */
    private static FileMessage stored(String key, String name) throws Exception {
        String eTag = LocalObjectStore.put(BUCKET, key, new ByteArrayInputStream(("content of " + name).getBytes("UTF-8")));
        FileMessage message = new FileMessage();
        message.setKey(key);
        message.setFileName(name);
        message.setUuid(eTag);
        message.setFileUrl(AppTestSupport.backend().baseUrl() + "cos/" + BUCKET + "/" + key);
        return message;
    }

    /**
     * Clicks the item-th row of the latest dialog's action sheet. In these viewers, row 0 saves to
     * the device and row 1 copies the file to the user's cloud, as the tests below show.
     */
    private static void pick(int item) {
        LinearLayout items = ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_items);
        items.getChildAt(item).performClick();
    }

    @Test
    public void aVideoPlaysAndIsSavedToTheDeviceAndToMyCloud() throws Exception {
        FileMessage video = stored("1001/发送的文件/lesson.mp4", "lesson.mp4");
        VideoPlayActivity play = Robolectric.buildActivity(VideoPlayActivity.class,
                new Intent().putExtra("data", video)).setup().get();
        SuperPlayerView player = play.findViewById(R.id.activity_super_player_view);
        // The player is given the stored object's URL as it is.
        assertEquals(video.getFileUrl(), player.getPlayingModel().url);

        play.findViewById(R.id.activity_super_player_more).performClick();
        pick(1);
        // The cloud save shows up as the copied object at this key in the store.
        AppTestSupport.waitUntil(() -> LocalObjectStore.file(BUCKET, "1002/接收的文件/lesson.mp4").isFile());

        play.findViewById(R.id.activity_super_player_more).performClick();
        pick(0);
        // The device copy is saved under SdcardConfig.ROOT_FOLDER_IMAGE with the file's own name.
        waitForDownload(new File(SdcardConfig.ROOT_FOLDER_IMAGE, "lesson.mp4"), "content of lesson.mp4");
    }

    @Test
    public void anImageShowsAndIsSavedToTheDevice() throws Exception {
        FileMessage image = stored("1001/发送的文件/board.png", "board.png");
        VideoPlayImageActivity view = Robolectric.buildActivity(VideoPlayImageActivity.class,
                new Intent().putExtra("message", image)).setup().get();
        assertEquals("board.png", ((android.widget.TextView) view.findViewById(R.id.activity_video_image_title)).getText().toString());
        view.findViewById(R.id.activity_video_image_more).performClick();
        pick(0);
        waitForDownload(new File(SdcardConfig.ROOT_FOLDER_IMAGE, "board.png"), "content of board.png");
    }

    /**
     * The saved copy is whole, and the download's progress and result messages have reached the
     * screen, so none comes late into the next test.
     */
    private static void waitForDownload(File saved, String content) {
        // The file length in bytes is compared with content.length() in chars. These match here
        // because every content string is ASCII, for example 21 for "content of lesson.mp4". The
        // wait also needs the success toast and the progress dialog to be the latest dialog and
        // hidden.
        AppTestSupport.waitUntil(() -> saved.isFile() && saved.length() == content.length()
                && "下载成功".equals(AppTestSupport.latestToast())
                && ShadowDialog.getLatestDialog() instanceof LoadingProgressDialog && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFailedDownloadIsReportedInEveryViewer() throws Exception {
        FileMessage gone = stored("1001/gone.mp4", "gone.mp4");
        // Deleting the file after storing it leaves a message whose URL the backend answers with
        // 404.
        LocalObjectStore.file(BUCKET, "1001/gone.mp4").delete();
        // Each viewer is opened with the same message. The video player reads it from the "data"
        // extra, the other two from "message".
        Activity[] viewers = {
                Robolectric.buildActivity(VideoPlayActivity.class, new Intent().putExtra("data", gone)).setup().get(),
                Robolectric.buildActivity(VideoPlayImageActivity.class, new Intent().putExtra("message", gone)).setup().get(),
                Robolectric.buildActivity(WebViewLoadFile.class, new Intent().putExtra("message", gone)).setup().get()};
        // more[i] is the menu button of viewers[i].
        int[] more = {R.id.activity_super_player_more, R.id.activity_video_image_more, R.id.activity_webview_load_more};
        for (int i = 0; i < viewers.length; i++) {
            // Clearing toasts first means a failure toast left by the previous viewer cannot
            // satisfy this wait.
            ShadowToast.reset();
            viewers[i].findViewById(more[i]).performClick();
            pick(0);
            AppTestSupport.waitUntil(() -> "下载失败".equals(AppTestSupport.latestToast()));
        }
    }

    @Test
    public void aPdfOpensInTheViewerPage() throws Exception {
        FileMessage pdf = stored("1001/a.pdf", "a.pdf");
        WebViewLoadFile page = Robolectric.buildActivity(WebViewLoadFile.class, new Intent().putExtra("message", pdf)).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.activity_load_file_webview)).getLastLoadedUrl();
        // The PDF is shown through the bundled pdf.js viewer page, with the file passed in its
        // file= parameter. The URL is the assertion message, so a failure prints it.
        assertTrue(url, url.startsWith("file:///android_asset/pdf_js/web/viewer.html?file="));
    }

    /**
     * Lesson 12's files as its teacher sees them, once its one stored file is listed.
     */
    private static VideoListActivity teachersLessonFiles() {
        // Switches to the teacher account for lesson 12. The is_teacher extra set below opens the
        // list as a teacher.
        AppTestSupport.loginAs("13800000001", "teacher123");
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class,
                new Intent().putExtra("lesson_id", "12").putExtra("is_teacher", true)).setup().get();
        RecyclerView rows = list.findViewById(R.id.activity_video_recy_list);
        // Waits until the adapter exists and lists exactly the one object the test stored under
        // lesson/12.
        AppTestSupport.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        return list;
    }

    /**
     * Adds a local document to the lesson through the add menu's local picker.
     */
    private static void addLocal(VideoListActivity list, File document) {
        list.findViewById(R.id.activity_video_add_new_rl).performClick();
        // The add button opens a popup window, and its local-file item starts the picker.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_video_choose_local).performClick();
        Intent pick = shadowOf(list).getNextStartedActivityForResult().intent;
        // No picker screen runs. Its result is delivered straight back with RESULT_OK and the
        // document's absolute path in the "file" extra.
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("file", document.getAbsolutePath()));
    }

    @Test
    public void aLessonsFilesAreListedAndATeacherAddsRenamesAndDeletesThem() throws Exception {
        // This single object makes the list start with one row.
        stored("lesson/12/a.mp4", "a.mp4");
        VideoListActivity list = teachersLessonFiles();
        RecyclerView rows = list.findViewById(R.id.activity_video_recy_list);
        File document = new File(RuntimeEnvironment.getApplication().getCacheDir(), "b.pdf");
        Files.write(document.toPath(), "pdf".getBytes("UTF-8"));
        addLocal(list, document);
        // Both the second row and the uploaded object at lesson/12/b.pdf must appear before the
        // rows are used.
        AppTestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 2 && LocalObjectStore.file(BUCKET, "lesson/12/b.pdf").isFile());

        // The RecyclerView only has child views after a measure and layout pass.
        AppTestSupport.layout(rows);
        // The test does not assume a row order. It takes whichever row shows b.pdf.
        View pdf = ((TextView) rows.getChildAt(0).findViewById(R.id.adapter_video_name)).getText().toString().equals("b.pdf") ? rows.getChildAt(0) : rows.getChildAt(1);
        pdf.findViewById(R.id.adapter_video_select).performClick();
        list.findViewById(R.id.activity_video_rename).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.rename_text)).setText("c");
        ShadowDialog.getLatestDialog().findViewById(R.id.rename_confirm).performClick();
        AppTestSupport.waitUntil(() -> LocalObjectStore.file(BUCKET, "lesson/12/c.pdf").isFile() && !LocalObjectStore.file(BUCKET, "lesson/12/b.pdf").isFile());

        // The list is refreshed after the rename, so the test waits for two rows again before
        // laying it out and using a row.
        AppTestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        AppTestSupport.layout(rows);
        rows.getChildAt(0).findViewById(R.id.adapter_video_select).performClick();
        list.findViewById(R.id.activity_video_delect).performClick();
        // The right button of the message dialog confirms the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.zsxb_messgagedialog_button_right_layout).performClick();
        AppTestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aLessonFileWithoutADotIsRenamedWholeAndAFailedUploadSaysSo() throws Exception {
        // A key with no dot, so the file name has no extension.
        stored("lesson/12/notes", "notes");
        VideoListActivity list = teachersLessonFiles();
        RecyclerView rows = list.findViewById(R.id.activity_video_recy_list);
        AppTestSupport.layout(rows);
        rows.getChildAt(0).findViewById(R.id.adapter_video_select).performClick();
        list.findViewById(R.id.activity_video_rename).performClick();
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.rename_text);
        // With no dot, the whole name fills the field. Compare b.pdf above, which the test renames
        // by typing only "c".
        assertEquals("notes", name.getText().toString());
        name.setText("memo");
        ShadowDialog.getLatestDialog().findViewById(R.id.rename_confirm).performClick();
        AppTestSupport.waitUntil(() -> LocalObjectStore.file(BUCKET, "lesson/12/memo").isFile() && !LocalObjectStore.file(BUCKET, "lesson/12/notes").isFile());

        // This file is never created, so its upload cannot succeed.
        addLocal(list, new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.pdf"));
        AppTestSupport.waitUntil(() -> "上传失败".equals(AppTestSupport.latestToast()));
    }
}
