/*
 * Robolectric tests of the home screen's cloud disk tab over LocalObjectStore, for a logged-in
 * student whose keys sit under "1002/". setUp fills a fresh store root with keys and opens the
 * tab. It then waits until five rows show and the fragment's flat index holds all seven keys.
 * Helpers read row names after layout, find a row by name, drive the add menu's pickers and open
 * the move screen. Each test then acts through the views and checks the objects in the store.
 */
package com.jaldezo.zsxuebang.app.cload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.home.MainActivity;
import com.jaldezo.zsxuebang.app.home.fragment.CloadDiskMainFragment;
import com.jaldezo.zsxuebang.testing.AppTestSupport;
import com.jaldezo.zsxuebang.testing.DeviceMedia;
import com.tencent.cos.xml.LocalObjectStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CloudDiskTest {

    /**
     * The bucket every key here is put into and checked against.
     */
    private static final String BUCKET = "zsxuebang-1250000000";
    private ActivityController<MainActivity> controller;
    private MainActivity home;
    private RecyclerView list;

    private static void put(String key) throws Exception {
        // Each object's body is its own key in UTF-8; only the keys matter to the tests.
        LocalObjectStore.put(BUCKET, key, new ByteArrayInputStream(key.getBytes("UTF-8")));
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshApp();
        AppTestSupport.loginAs("13800000002", "student123");
        // A fresh temporary root set before any put keeps each test's store apart.
        System.setProperty("zsxuebang.cosRoot", Files.createTempDirectory("disk").toString());
        // Keys ending in "/" are folder markers. The root shows b.mp4, ab.txt, a and the two fixed
        // folders as five rows, while a/x.pdf and a/y.mp4 only count in the seven-key index.
        for (String key : new String[]{"1002/b.mp4", "1002/ab.txt", "1002/a/", "1002/a/x.pdf", "1002/a/y.mp4", "1002/发送的文件/", "1002/接收的文件/"}) {
            put(key);
        }
        // After setup the second item of the bottom menu is clicked, which opens the cloud disk
        // tab.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        home = controller.get();
        ((ViewGroup) home.findViewById(R.id.activity_home_menu_layout)).getChildAt(1).performClick();
        // Assigns list inside the wait, since the tab's view exists only after the click.
        AppTestSupport.waitUntil(() -> (list = home.findViewById(R.id.fragment_cload_recy_list)) != null && names().size() == 5);
        // the flat index of the disk, which folder acts use, has come too
        Fragment disk = home.getSupportFragmentManager().findFragmentByTag("cloadPage");
        AppTestSupport.waitUntil(() -> ((List<?>) ReflectionHelpers.getField(disk, "allFiles")).size() == 7);
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    /**
     * Reads only the rows laid out as children, so a long list can show fewer names than it holds.
     */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        AppTestSupport.layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.adapter_video_name)).getText().toString());
        }
        return names;
    }

    /**
     * Rereads the names first so the layout is current before searching; a name that is not found
     * fails the test.
     */
    private View row(String name) {
        names();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.adapter_video_name)).getText().toString().equals(name)) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void theRootListsFixedFoldersFirstThenFoldersThenFilesAndOpensAFolder() {
        List<String> names = names();
        // The two fixed folders take indices 0 and 1, so folder a comes after them and file b.mp4
        // after a.
        assertTrue(names.indexOf("a") > 1);
        assertTrue(names.indexOf("b.mp4") > names.indexOf("a"));
        assertTrue(names.get(0).equals("接收的文件") || names.get(0).equals("发送的文件"));

        // selecting shows "select all"; deselecting the last row hides it again
        row("b.mp4").findViewById(R.id.adapter_video_select).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.fragment_cload_all_select).getVisibility());
        row("b.mp4").findViewById(R.id.adapter_video_select).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.fragment_cload_all_select).getVisibility());

        row("a").performClick();
        // Folder a shows its two files, and back returns to the five root rows.
        AppTestSupport.waitUntil(() -> names().size() == 2 && names().contains("x.pdf"));
        home.findViewById(R.id.fragment_cload_back).performClick();
        AppTestSupport.waitUntil(() -> names().size() == 5);

        // an empty folder shows the no-data text and keeps no rows of the one before
        row("发送的文件").performClick();
        AppTestSupport.waitUntil(() -> home.findViewById(R.id.fragment_cload_not_data).getVisibility() == View.VISIBLE);
        CloadDiskMainFragment disk = (CloadDiskMainFragment) home.getSupportFragmentManager().findFragmentByTag("cloadPage");
        // currentFiles must be emptied, not left holding the root's rows.
        assertTrue(disk.currentFiles.isEmpty());
    }

    @Test
    public void cancellingASelectionAtTheRootKeepsTheBackArrowHidden() {
        row("b.mp4").findViewById(R.id.adapter_video_select).performClick();
        home.findViewById(R.id.fragment_cload_cancle).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.fragment_cload_back).getVisibility());
    }

    @Test
    public void renamingAFolderMovesEverythingUnderItAndNothingBeside() throws Exception {
        row("a").findViewById(R.id.adapter_video_select).performClick();
        home.findViewById(R.id.fragment_cload_rename).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.rename_text)).setText("c");
        ShadowDialog.getLatestDialog().findViewById(R.id.rename_confirm).performClick();
        AppTestSupport.waitUntil(() -> names().contains("c") && !names().contains("a"));
        // Every object under a/, the folder marker included, must move to c/.
        assertTrue(LocalObjectStore.file(BUCKET, "1002/c/x.pdf").isFile());
        assertTrue(LocalObjectStore.file(BUCKET, "1002/c/y.mp4").isFile());
        assertTrue(LocalObjectStore.file(BUCKET, "1002/c/").isFile());
        assertEquals(0, LocalObjectStore.list(BUCKET, "1002/a/", null, null, 100).contentsList.size());
        // ab.txt shares the prefix "a" but not "a/", so it has to stay as it is; a match on the
        // prefix without the slash would have turned it into cb.txt.
        assertTrue(LocalObjectStore.file(BUCKET, "1002/ab.txt").isFile());
        assertFalse(LocalObjectStore.file(BUCKET, "1002/cb.txt").isFile());
    }

    /**
     * Picks the only row of a picker from the "+" menu, confirms it and hands the result home.
     */
    private void pickFromMenu(int item, java.io.File file, java.util.function.Function<RecyclerView, View> row) throws Exception {
        // Writes three bytes to the file and registers it with DeviceMedia, so the picker lists it
        // as its only row.
        Files.write(file.toPath(), "abc".getBytes("UTF-8"));
        DeviceMedia.show(file);
        home.findViewById(R.id.fragment_cload_add).performClick();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(item).performClick();
        // The menu item starts the picker for a result, and the test builds that activity from the
        // recorded intent.
        android.content.Intent pick = org.robolectric.Shadows.shadowOf(home).getNextStartedActivityForResult().intent;
        android.app.Activity picker = Robolectric.buildActivity(Class.forName(pick.getComponent().getClassName()).asSubclass(android.app.Activity.class), pick).setup().get();
        // The video item opens a picker with one list id and the file item opens one with another.
        RecyclerView rows = picker.findViewById(item == R.id.menu_cloud_video ? R.id.activity_video_select_rv : R.id.activity_local_file_rv);
        AppTestSupport.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        AppTestSupport.layout(rows);
        row.apply(rows).performClick();
        picker.findViewById(R.id.rc_head_right_text).performClick();
        // The request intent is passed back with the result so home can match it to the request it
        // made.
        org.robolectric.Shadows.shadowOf(home).receiveResult(pick, android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(picker).getResultIntent());
    }

    @Test
    public void aNewFolderAndAPickedVideoAndDocumentShowInTheFolder() throws Exception {
        home.findViewById(R.id.fragment_cload_add).performClick();
        android.widget.PopupWindow menu = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The menu's rename item creates a new folder through the rename dialog.
        menu.getContentView().findViewById(R.id.menu_cloud_rename).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.rename_text)).setText("作业");
        ShadowDialog.getLatestDialog().findViewById(R.id.rename_confirm).performClick();
        AppTestSupport.waitUntil(() -> names().contains("作业"));

        java.io.File storage = android.os.Environment.getExternalStorageDirectory();
        pickFromMenu(R.id.menu_cloud_video, new java.io.File(storage, "class.mp4"), rows -> rows.getChildAt(0).findViewById(R.id.local_video_item_cb));
        AppTestSupport.waitUntil(() -> names().contains("class.mp4"));
        pickFromMenu(R.id.menu_cloud_file, new java.io.File(storage, "notes.pdf"), rows -> rows.getChildAt(0).findViewById(R.id.item_layout));
        AppTestSupport.waitUntil(() -> names().contains("notes.pdf"));
        // The document lands under the current folder's key, here the root, giving 1002/notes.pdf.
        assertTrue(LocalObjectStore.file(BUCKET, "1002/notes.pdf").isFile());
    }

    /**
     * Selects folder "a" and file "b.mp4" and opens the move screen for them.
     */
    private CloudNextFileActivity moveAAndB() {
        row("a").findViewById(R.id.adapter_video_select).performClick();
        row("b.mp4").findViewById(R.id.adapter_video_select).performClick();
        home.findViewById(R.id.fragment_cload_move).performClick();
        // The move button starts the target screen for a result, and the test builds it from that
        // intent.
        android.content.Intent move = org.robolectric.Shadows.shadowOf(home).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(CloudNextFileActivity.class, move).setup().get();
    }

    @Test
    public void aMoveTakesEverySelectedItemToTheFolder() throws Exception {
        CloudNextFileActivity target = moveAAndB();
        RecyclerView folders = target.findViewById(R.id.activity_cloud_next_recy_list);
        // Three rows in the target list match the root's folders, a and the two fixed ones.
        AppTestSupport.waitUntil(() -> folders.getAdapter() != null && folders.getAdapter().getItemCount() == 3);
        AppTestSupport.layout(folders);
        for (int i = 0; i < folders.getChildCount(); i++) {
            if (((TextView) folders.getChildAt(i).findViewById(R.id.adapter_video_name)).getText().toString().equals("发送的文件")) {
                folders.getChildAt(i).performClick();
            }
        }
        AppTestSupport.waitUntil(() -> ((TextView) target.findViewById(R.id.activity_cloud_next_where_tv)).getText().toString().contains("发送的文件"));
        // activity_cloud_next_copy confirms the move into the folder shown as the target.
        target.findViewById(R.id.activity_cloud_next_copy).performClick();
        AppTestSupport.waitUntil(target::isFinishing);
        assertTrue(LocalObjectStore.file(BUCKET, "1002/发送的文件/b.mp4").isFile());
        assertTrue(LocalObjectStore.file(BUCKET, "1002/发送的文件/a/x.pdf").isFile());
        // The sources are removed after copying and possibly after the screen has closed, so the
        // test waits for them to be gone.
        AppTestSupport.waitUntil(() -> !LocalObjectStore.file(BUCKET, "1002/b.mp4").isFile()
                && !LocalObjectStore.file(BUCKET, "1002/a/").isFile() && !LocalObjectStore.file(BUCKET, "1002/a/x.pdf").isFile()
                && !LocalObjectStore.file(BUCKET, "1002/a/y.mp4").isFile());
    }

    @Test
    public void aFileAndAFolderMovedIntoTheirOwnFolderAreKept() throws Exception {
        CloudNextFileActivity target = moveAAndB();
        // Waits for the screen's own index of all seven keys, so the copy runs against the full
        // listing.
        AppTestSupport.waitUntil(() -> ((List<?>) ReflectionHelpers.getField(target, "allItems")).size() == 7);
        target.findViewById(R.id.activity_cloud_next_copy).performClick();
        AppTestSupport.waitUntil(target::isFinishing);
        // the screen closes at the first source deleted; the other delete may still be running
        AppTestSupport.waitUntil(() -> !LocalObjectStore.file(BUCKET, "1002/b.mp4").isFile());
        assertEquals(1, LocalObjectStore.list(BUCKET, "1002/b.mp4", null, null, 100).contentsList.size());
        AppTestSupport.waitUntil(() -> !LocalObjectStore.file(BUCKET, "1002/a/").isFile());
        // The folder moved into its own parent is copied to a(1) together with its files, while
        // the a/ marker is deleted.
        assertTrue(LocalObjectStore.file(BUCKET, "1002/a(1)/x.pdf").isFile());
        assertTrue(LocalObjectStore.file(BUCKET, "1002/a(1)/y.mp4").isFile());
    }

    @Test
    public void aFolderOfMoreThanAPageListsEveryFile() throws Exception {
        // 101 more files plus the two already in a make 103, more than one listing page.
        for (int i = 0; i < 101; i++) {
            put("1002/a/" + i + ".txt");
        }
        row("a").performClick();
        CloadDiskMainFragment disk = (CloadDiskMainFragment) home.getSupportFragmentManager().findFragmentByTag("cloadPage");
        // currentFiles is the fragment's full list, so it is counted instead of the laid-out rows.
        AppTestSupport.waitUntil(() -> disk.currentFiles.size() == 103);
    }

    @Test
    public void aFailedUploadSaysSo() throws Exception {
        java.io.File clip = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "gone.mp4");
        pickFromMenu(R.id.menu_cloud_video, clip, rows -> rows.getChildAt(0).findViewById(R.id.local_video_item_cb));
        // The file is deleted right after it is picked, so the upload that follows fails and shows
        // the failure toast.
        clip.delete();
        AppTestSupport.waitUntil(() -> "上传失败".equals(AppTestSupport.latestToast()));
    }

    @Test
    public void aForwardedFileArrivesInTheClassGroup() throws Exception {
        row("b.mp4").findViewById(R.id.adapter_video_select).performClick();
        home.findViewById(R.id.fragment_cload_forward).performClick();
        android.content.Intent forward = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
        CloudContactActivity contacts = Robolectric.buildActivity(CloudContactActivity.class, forward).setup().get();
        RecyclerView groups = contacts.findViewById(R.id.actiity_cloud_contact_rv);
        // The student's contacts list two class groups.
        AppTestSupport.waitUntil(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 2);
        AppTestSupport.layout(groups);
        // The test assumes no group order: the first row's name decides which group id should hold
        // the message.
        String group = ((TextView) groups.getChildAt(0).findViewById(R.id.adapter_address_book_name)).getText().toString()
                .equals("三年级一班 数学") ? "2000001" : "2000002";
        groups.getChildAt(0).performClick();
        AppTestSupport.waitUntil(contacts::isFinishing);
        com.tencent.imsdk.v2.V2TIMMessage[] last = new com.tencent.imsdk.v2.V2TIMMessage[1];
        // Reads the newest message of that group from the IM SDK; the result comes through a
        // callback, so it is stored in a one-element array that the wait can read.
        com.tencent.imsdk.v2.V2TIMManager.getMessageManager().getGroupHistoryMessageList(group, 1, null,
                new com.tencent.imsdk.v2.V2TIMValueCallback<List<com.tencent.imsdk.v2.V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<com.tencent.imsdk.v2.V2TIMMessage> messages) {
                        last[0] = messages.get(0);
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
        AppTestSupport.waitUntil(() -> last[0] != null);
        // The forwarded file travels as a custom element whose text names CosFileElem and the
        // file.
        assertTrue(last[0].getCustomElem().toString().contains("CosFileElem"));
        assertTrue(last[0].getCustomElem().toString().contains("b.mp4"));
    }

    @Test
    public void aVideoOpenedFromTheDiskIsSavedToTheReceivedFolder() {
        // Tapping a video row opens VideoPlayActivity, and the test builds the player from that
        // intent.
        row("b.mp4").performClick();
        android.content.Intent open = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
        com.jaldezo.zsxuebang.app.videoplay.VideoPlayActivity play = Robolectric.buildActivity(com.jaldezo.zsxuebang.app.videoplay.VideoPlayActivity.class, open).setup().get();
        // The more button opens a sheet whose second item saves the video to the received folder.
        play.findViewById(R.id.activity_super_player_more).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_items)).getChildAt(1).performClick();
        AppTestSupport.waitUntil(() -> LocalObjectStore.file(BUCKET, "1002/接收的文件/b.mp4").isFile());
    }

    @Test
    public void deletingEveryFileOfAFolderClosesTheSelectionBar() {
        row("a").performClick();
        AppTestSupport.waitUntil(() -> names().size() == 2);
        row("x.pdf").findViewById(R.id.adapter_video_select).performClick();
        row("y.mp4").findViewById(R.id.adapter_video_select).performClick();
        home.findViewById(R.id.fragment_cload_delect).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.zsxb_messgagedialog_button_right_layout).performClick();
        AppTestSupport.waitUntil(() -> home.findViewById(R.id.fragment_cload_not_data).getVisibility() == View.VISIBLE);
        // Once the folder is empty the bottom selection bar is hidden, while the title still names
        // folder a.
        assertEquals(View.GONE, home.findViewById(R.id.fragment_cload_bottom).getVisibility());
        assertEquals("a", ((TextView) home.findViewById(R.id.fragment_cload_title)).getText().toString());
    }

    @Test
    public void deletingAFolderRemovesWhatItHolds() throws Exception {
        row("a").findViewById(R.id.adapter_video_select).performClick();
        home.findViewById(R.id.fragment_cload_delect).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.zsxb_messgagedialog_button_right_layout).performClick();
        AppTestSupport.waitUntil(() -> !names().contains("a"));
        // Deleting the folder leaves no key under its prefix, and the root keeps its other rows.
        assertEquals(0, LocalObjectStore.list(BUCKET, "1002/a/", null, null, 100).contentsList.size());
        assertFalse(names().isEmpty());
    }
}
