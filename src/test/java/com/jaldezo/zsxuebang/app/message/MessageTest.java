/*
 * Robolectric tests for the message tab and the address book, run as a logged-in student. One test
 * drives MainActivity's expandable list of classes, with lessons as children: a message arriving
 * for a class must update that class's row and unread count, and clicking the row opens the chat
 * where a reply is sent. The other adds AddressBookMainFragment to a bare FragmentActivity through
 * show() and checks that a row opens the chat for the matching group.
 */
package com.jaldezo.zsxuebang.app.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.home.fragment.AddressBookMainFragment;
import com.jaldezo.zsxuebang.app.home.MainActivity;
import com.jaldezo.zsxuebang.app.message.model.ConversationItem;
import com.jaldezo.zsxuebang.app.message.model.FileTransfer;
import com.jaldezo.zsxuebang.testing.AppTestSupport;
import com.tencent.imsdk.v2.IMServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    private FragmentActivity host;

    @Before
    public void setUp() {
        AppTestSupport.freshApp();
        AppTestSupport.loginAs("13800000002", "student123");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private <T extends Fragment> T show(T fragment) {
        // commitNow adds the fragment synchronously, so its view exists as soon as show returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void aClassmatesMessageShowsOnTheTabAtOnceAndOpensTheChat() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        ExpandableListView groups = home.findViewById(R.id.fragment_message_expandableList);
        // the groups are expanded once their lessons have come
        AppTestSupport.waitUntil(() -> groups.getExpandableListAdapter() != null && groups.getExpandableListAdapter().getGroupCount() == 2
                && groups.isGroupExpanded(0) && groups.isGroupExpanded(1)
                && groups.getExpandableListAdapter().getChildrenCount(0) + groups.getExpandableListAdapter().getChildrenCount(1) == 3);

        // A text message arrives for group 2000002 from another member, with no custom data.
        IMServer.get().receive("2000002", "1004", "明天交作业", null);
        ExpandableListAdapter adapter = groups.getExpandableListAdapter();
        // the row on screen shows it before the next lesson refresh, and each class keeps its own lessons
        AppTestSupport.waitUntil(() -> groups.getChildAt(0) != null && "明天交作业".equals(
                ((TextView) groups.getChildAt(0).findViewById(R.id.adapter_message_group_content)).getText().toString()), Duration.ofSeconds(3));
        assertEquals("1", ((TextView) groups.getChildAt(0).findViewById(R.id.adapter_message_group_message_number)).getText().toString());
        for (int group = 0; group < 2; group++) {
            for (int lesson = 0; lesson < adapter.getChildrenCount(group); lesson++) {
                // Each lesson's group ID must equal the group ID of the class it is listed under.
                assertEquals(((ConversationItem) adapter.getGroup(group)).getGroupId(), ((FileTransfer) adapter.getChild(group, lesson)).getGroupId());
            }
        }

        // Row 0 is the class that just showed the new message, so its chat should open for group
        // 2000002.
        groups.performItemClick(null, 0, 0);
        Intent chat = AppTestSupport.nextStarted();
        assertEquals("2000002", chat.getStringExtra("group_id"));

        ClassChatActivity screen = Robolectric.buildActivity(ClassChatActivity.class, chat).setup().get();
        RecyclerView messages = screen.findViewById(R.id.fragment_class_chat_recycler);
        // The chat opens holding just the one message received above.
        AppTestSupport.waitUntil(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() == 1);

        EditText input = screen.findViewById(R.id.include_chat_message_input);
        input.setText("收到");
        screen.findViewById(R.id.include_send_btn).performClick();
        AppTestSupport.waitUntil(() -> messages.getAdapter().getItemCount() == 2);
        // After a send the input box is emptied.
        assertEquals("", input.getText().toString());
        // Destroying the controller tears down the MainActivity this test started.
        controller.destroy();
    }

    @Test
    public void theAddressBookListsTheClassGroupsAndOpensOne() {
        AddressBookMainFragment book = show(new AddressBookMainFragment());
        RecyclerView list = book.getView().findViewById(R.id.fragment_address_book_rv);
        AppTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        AppTestSupport.layout(list);
        String name = ((TextView) list.getChildAt(0).findViewById(R.id.adapter_address_book_name)).getText().toString();
        list.getChildAt(0).performClick();
        Intent chat = shadowOf(host).getNextStartedActivity();
        // The two groups may come back in either order, so the expected ID is chosen from the name
        // on the first row.
        assertEquals(name.equals("三年级一班 数学") ? "2000001" : "2000002", chat.getStringExtra("group_id"));
    }
}
