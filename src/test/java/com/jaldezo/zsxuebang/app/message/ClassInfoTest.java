/*
 * Robolectric tests for the class settings screen, ClassInfoActivity, opened by a logged-in
 * teacher for group 2000001 and awaited until the group name is shown. The tests toggle switches,
 * click bars and fill dialogs, then read the resulting group state back from the group manager
 * through group(). Activities started for a result are run by hand: the test takes the started
 * intent, builds the target activity from it and returns that activity's result with
 * receiveResult.
 */
package com.jaldezo.zsxuebang.app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.message.group.ClassInfoActivity;
import com.jaldezo.zsxuebang.app.message.group.ClassIntroductionActivity;
import com.jaldezo.zsxuebang.testing.AppTestSupport;
import com.tencent.imsdk.v2.IMServer;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClassInfoTest {

    private ClassInfoActivity info;

    @Before
    public void setUp() {
        AppTestSupport.freshApp();
        AppTestSupport.loginAs("13800000004", "teacher123");
        info = Robolectric.buildActivity(ClassInfoActivity.class, new Intent().putExtra("group_id", "2000001")).setup().get();
        AppTestSupport.waitUntil(() -> ((TextView) info.findViewById(R.id.activity_group_name)).getText().length() > 0);
    }

    private V2TIMGroupInfo group() {
        // The same one-element array pattern as a blocking read of an asynchronous callback: it is
        // filled in onSuccess and polled until non-null.
        V2TIMGroupInfo[] info = new V2TIMGroupInfo[1];
        V2TIMManager.getGroupManager().getGroupsInfo(Collections.singletonList("2000001"), new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> results) {
                // Only one group ID is requested, so the first result is the one asked for.
                info[0] = results.get(0).getGroupInfo();
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        AppTestSupport.waitUntil(() -> info[0] != null);
        return info[0];
    }

    private String introduction() {
        return group().getIntroduction();
    }

    @Test
    public void aTeacherEditsTheIntroductionAndTurnsOffNotifications() {
        assertEquals("三年级一班 数学", ((TextView) info.findViewById(R.id.activity_group_name)).getText().toString());
        ((Switch) info.findViewById(R.id.activity_chat_no_disturbing_switch).findViewById(R.id.line_controller_switch)).setChecked(true);
        // A receive option other than 0 means turning on the no-disturbing switch reached the
        // group settings.
        AppTestSupport.waitUntil(() -> group().getRecvOpt() != 0);

        info.findViewById(R.id.activity_group_notice).performClick();
        Intent edit = shadowOf(info).getNextStartedActivityForResult().intent;
        // The introduction editor is built from the exact intent the settings screen started it
        // with.
        ClassIntroductionActivity introduction = Robolectric.buildActivity(ClassIntroductionActivity.class, edit).setup().get();
        ((EditText) introduction.findViewById(R.id.activity_introduction_content)).setText("本周测验改到周五");
        introduction.findViewById(R.id.rc_head_right_text).performClick();
        // The editor finishes once the save has gone through, so the test waits for that before
        // collecting its result.
        AppTestSupport.waitUntil(introduction::isFinishing);
        // Robolectric does not pass results between activities built this way, so the editor's
        // result intent is handed back to the settings screen here.
        shadowOf(info).receiveResult(edit, Activity.RESULT_OK, shadowOf(introduction).getResultIntent());
        assertEquals("本周测验改到周五", introduction());
        // The screen's own notice text must change as well as the stored introduction.
        assertEquals("本周测验改到周五", ((TextView) info.findViewById(R.id.activity_group_notice_text)).getText().toString());
    }

    @Test
    public void aTeacherMutesAStudentAndGivesThemANameCard() {
        info.findViewById(R.id.activity_group_member_bar).performClick();
        Intent members = shadowOf(info).getNextStartedActivity();
        ClassMemberActivity screen = Robolectric.buildActivity(ClassMemberActivity.class, members).setup().get();
        RecyclerView students = screen.findViewById(R.id.layout_class_member_student_rv);
        // The class has exactly two students in this fixture.
        AppTestSupport.waitUntil(() -> students.getAdapter() != null && students.getAdapter().getItemCount() == 2);
        AppTestSupport.layout(students);
        students.getChildAt(0).findViewById(R.id.beizi).performClick();
        // Wait until the server records a mute for the student, then check that the mute ends
        // after the current time; the millisecond clock is divided by 1000 to match the server's
        // seconds.
        AppTestSupport.waitUntil(() -> IMServer.get().muteUntilOf("2000001", "1002") > 0);
        assertTrue(IMServer.get().muteUntilOf("2000001", "1002") > System.currentTimeMillis() / 1000L);

        // and gives them a name card in the class
        students.getChildAt(0).findViewById(R.id.edit_button).performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        ((EditText) card.findViewById(R.id.nickname)).setText("小明");
        card.findViewById(R.id.confirm).performClick();
        // The row label is polled because it updates only after the server accepts the name card.
        AppTestSupport.waitUntil(() -> ((TextView) students.getChildAt(0).findViewById(R.id.name)).getText().toString().equals("小明"));
    }

    @Test
    public void aTeacherSetsTheirNameCardAndMutesTheWholeClass() {
        info.findViewById(R.id.activity_self_nickname_bar).performClick();
        Dialog nickname = ShadowDialog.getLatestDialog();
        ((EditText) nickname.findViewById(R.id.nickname)).setText(" ");
        nickname.findViewById(R.id.confirm).performClick();
        assertEquals("昵称不能为空", AppTestSupport.latestToast());
        // a name put in at once past the width limit is cut to fit
        EditText field = nickname.findViewById(R.id.nickname);
        field.setText("");
        // Appending goes through the field's input filters just as typing does, so of the eight
        // characters only the first six are kept.
        field.getText().append("王老师数学一二三");
        assertEquals("王老师数学一", field.getText().toString());
        field.setText("赵班主任");
        nickname.findViewById(R.id.confirm).performClick();
        // The dialog closes only after the save, so the bar text checked next already holds the
        // new name.
        AppTestSupport.waitUntil(() -> !nickname.isShowing());
        assertEquals("赵班主任", ((TextView) info.findViewById(R.id.activity_self_nickname_bar).findViewById(R.id.line_controller_content)).getText().toString());

        ((Switch) info.findViewById(R.id.activity_chat_disable_send_msg_switch).findViewById(R.id.line_controller_switch)).setChecked(true);
        AppTestSupport.waitUntil(() -> group().isAllMuted());
        // A second screen for the same group must start with the switch on, so the setting is read
        // back from the group rather than kept in the first screen.
        ClassInfoActivity again = Robolectric.buildActivity(ClassInfoActivity.class, new Intent().putExtra("group_id", "2000001")).setup().get();
        AppTestSupport.waitUntil(() -> ((Switch) again.findViewById(R.id.activity_chat_disable_send_msg_switch).findViewById(R.id.line_controller_switch)).isChecked());
    }
}
