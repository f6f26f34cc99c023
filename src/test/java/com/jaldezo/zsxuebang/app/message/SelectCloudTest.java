/*
 * Robolectric test for sending a cloud-stored file into a class chat. It seeds the local object
 * store with two folder keys and one file, opens the chat and its cloud picker, and selects the
 * file. The picker's result is then fed back to the chat, which sends it as a message that opens
 * in the document viewer when tapped.
 */
package com.jaldezo.zsxuebang.app.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.classroom.WebViewLoadFile;
import com.jaldezo.zsxuebang.app.videoplay.model.CloudFile;
import com.jaldezo.zsxuebang.testing.AppTestSupport;
import com.tencent.cos.xml.LocalObjectStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectCloudTest {

    @Test
    public void pickedCloudFilesComeBackToTheChatAreSentAndOpenInTheirViewer() throws Exception {
        AppTestSupport.freshApp();
        AppTestSupport.loginAs("13800000002", "student123");
        System.setProperty("zsxuebang.cosRoot", Files.createTempDirectory("select").toString());
        // Keys ending in "/" stand for folders; with plan.pdf they make up the three rows the
        // picker lists.
        for (String key : new String[]{"1002/接收的文件/", "1002/发送的文件/", "1002/plan.pdf"}) {
            // Each object's content is simply its own key as bytes.
            LocalObjectStore.put("zsxuebang-1250000000", key, new ByteArrayInputStream(key.getBytes("UTF-8")));
        }
        Intent open = new Intent().putExtra("group_id", "2000002").putExtra("title", "三年级一班 语文");
        ClassChatActivity chat = Robolectric.buildActivity(ClassChatActivity.class, open).setup().get();
        RecyclerView messages = chat.findViewById(R.id.fragment_class_chat_recycler);
        AppTestSupport.waitUntil(() -> messages.getAdapter() != null);
        chat.findViewById(R.id.include_chat_bottom_more_cloud).performClick();
        Intent request = shadowOf(chat).getNextStartedActivityForResult().intent;

        MessageSelectCloudActivity select = Robolectric.buildActivity(MessageSelectCloudActivity.class, request).setup().get();
        RecyclerView rows = select.findViewById(R.id.activity_message_cloud_recy_list);
        // The picker must list exactly three rows for this user's keys.
        AppTestSupport.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        AppTestSupport.layout(rows);
        // The first row shows the folder's plain name, without the user prefix or the trailing
        // slash.
        assertEquals("接收的文件", ((TextView) rows.getChildAt(0).findViewById(R.id.adapter_video_name)).getText().toString());
        // The third row is plan.pdf; its select control marks it before confirming.
        rows.getChildAt(2).findViewById(R.id.adapter_video_select).performClick();
        select.findViewById(R.id.activity_message_cloud_sure).performClick();
        Intent result = shadowOf(select).getResultIntent();
        // The picks come back as a serializable list under "cloud_list", each carrying its full
        // object key.
        List<CloudFile> picked = (List<CloudFile>) result.getSerializableExtra("cloud_list");
        assertEquals("1002/plan.pdf", picked.get(0).getKey());

        // The picker's result is handed to the chat by hand, which then sends the picked file.
        shadowOf(chat).receiveResult(request, Activity.RESULT_OK, result);
        AppTestSupport.waitUntil(() -> messages.getAdapter().getItemCount() == 1);

        // the sent file opens in the document viewer
        AppTestSupport.layout(messages);
        messages.getChildAt(0).performClick();
        Intent viewer = shadowOf(chat).getNextStartedActivity();
        // A tapped PDF message opens WebViewLoadFile.
        assertEquals(WebViewLoadFile.class.getName(), viewer.getComponent().getClassName());
    }
}
