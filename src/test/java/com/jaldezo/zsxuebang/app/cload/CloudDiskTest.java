package com.jaldezo.zsxuebang.app.cload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.home.MainActivity;
import com.jaldezo.zsxuebang.testing.AppTestSupport;
import com.tencent.cos.xml.LocalObjectStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CloudDiskTest {

    private static final String BUCKET = "zsxuebang-1250000000";
    private ActivityController<MainActivity> controller;
    private MainActivity home;
    private RecyclerView list;

    private static void put(String key) throws Exception {
        LocalObjectStore.put(BUCKET, key, new ByteArrayInputStream(key.getBytes("UTF-8")));
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshApp();
        AppTestSupport.loginAs("13800000002", "student123");
        System.setProperty("zsxuebang.cosRoot", Files.createTempDirectory("disk").toString());
        for (String key : new String[]{"1002/b.mp4", "1002/a/", "1002/a/x.pdf", "1002/a/y.mp4", "1002/发送的文件/", "1002/接收的文件/"}) {
            put(key);
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        home = controller.get();
        ((ViewGroup) home.findViewById(R.id.activity_home_menu_layout)).getChildAt(1).performClick();
        AppTestSupport.waitUntil(() -> (list = home.findViewById(R.id.fragment_cload_recy_list)) != null && names().size() == 4);
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.adapter_video_name)).getText().toString());
        }
        return names;
    }

    private View row(String name) {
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
        assertTrue(names.indexOf("a") > 1);
        assertTrue(names.indexOf("b.mp4") > names.indexOf("a"));
        assertTrue(names.get(0).equals("接收的文件") || names.get(0).equals("发送的文件"));

        row("a").performClick();
        AppTestSupport.waitUntil(() -> names().size() == 2 && names().contains("x.pdf"));
        home.findViewById(R.id.fragment_cload_back).performClick();
        AppTestSupport.waitUntil(() -> names().size() == 4);
    }

    @Test
    public void renamingAFolderMovesEverythingUnderIt() throws Exception {
        row("a").findViewById(R.id.adapter_video_select).performClick();
        home.findViewById(R.id.fragment_cload_rename).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.rename_text)).setText("c");
        ShadowDialog.getLatestDialog().findViewById(R.id.rename_confirm).performClick();
        AppTestSupport.waitUntil(() -> names().contains("c") && !names().contains("a"));
        assertTrue(LocalObjectStore.file(BUCKET, "1002/c/x.pdf").isFile());
        assertTrue(LocalObjectStore.file(BUCKET, "1002/c/y.mp4").isFile());
        assertTrue(LocalObjectStore.file(BUCKET, "1002/c/").isFile());
        assertEquals(0, LocalObjectStore.list(BUCKET, "1002/a/", null, "", 100).contentsList.size());
    }

    @Test
    public void deletingAFolderRemovesWhatItHolds() throws Exception {
        row("a").findViewById(R.id.adapter_video_select).performClick();
        home.findViewById(R.id.fragment_cload_delect).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.zsxb_messgagedialog_button_right_layout).performClick();
        AppTestSupport.waitUntil(() -> !names().contains("a"));
        assertEquals(0, LocalObjectStore.list(BUCKET, "1002/a", null, "", 100).contentsList.size());
        assertFalse(names().isEmpty());
    }
}
