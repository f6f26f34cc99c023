/*
 * Robolectric tests for the "my" section, each starting from a fresh app with a teacher logged in.
 * Profile edits go through an action sheet, the name editor and a date picker, and are checked in
 * UserInfoStore and on screen, including that a change the server refuses is not saved along with
 * a later one. Other tests cover the head picture upload, changing the password with a newly
 * signed-up user, logout, feedback and the about screen. waitForLoading waits until the most
 * recently shown dialog has closed.
 */
package com.jaldezo.zsxuebang.app.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrarix.lib.base.store.LoginState;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.config.AppConfig;
import com.jaldezo.zsxuebang.app.home.fragment.MyMainFragment;
import com.jaldezo.zsxuebang.app.login.LoginActivity;
import com.jaldezo.zsxuebang.support.CommonUtils;
import com.jaldezo.zsxuebang.testing.AppTestSupport;
import com.jaldezo.zsxuebang.testing.DeviceMedia;
import com.jaldezo.zsxuebang.user.BaseInfoPrefs;
import com.jaldezo.zsxuebang.user.UserInfoStore;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyTest {

    @Before
    public void setUp() {
        AppTestSupport.freshApp();
        AppTestSupport.loginAs("13800000004", "teacher123");
    }

    private static void waitForLoading() {
        // This relies on the loading dialog being the latest one shown when it is called.
        AppTestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void editedNameSexAndBirthdayAreSavedAndShownOnTheMyTab() {
        MyEditInformationActivity edit = Robolectric.buildActivity(MyEditInformationActivity.class).setup().get();

        edit.findViewById(R.id.activity_my_edit_my_sex_rl).performClick();
        LinearLayout items = ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_items);
        items.getChildAt(0).performClick();
        waitForLoading();
        // The first action-sheet item sets sex to 2, which the screen shows as the "woman" string.
        assertEquals(2, UserInfoStore.loadUserInfo().getSex());
        assertEquals(edit.getString(R.string.woman), ((TextView) edit.findViewById(R.id.activity_my_edit_sex_et)).getText().toString());

        edit.findViewById(R.id.activity_my_edit_name_rl).performClick();
        Intent request = shadowOf(edit).getNextStartedActivityForResult().intent;
        EditNameActivity name = Robolectric.buildActivity(EditNameActivity.class, request).setup().get();
        // two characters committed at once past the width limit are cut to fit
        EditText field = name.findViewById(R.id.activity_edit_name_et);
        // Six characters with the caret at the end; appending two more leaves the text unchanged.
        field.setText("王老师的超长");
        field.setSelection(6);
        field.getText().append("名字");
        assertEquals("王老师的超长", field.getText().toString());
        field.setText("赵校长");
        name.findViewById(R.id.rc_head_right_text).performClick();
        // The name editor's result is passed back to the edit screen by hand.
        shadowOf(edit).receiveResult(request, Activity.RESULT_OK, shadowOf(name).getResultIntent());
        waitForLoading();
        assertEquals("赵校长", UserInfoStore.loadUserInfo().getNickname());

        edit.findViewById(R.id.activity_my_edit_birthday_rl).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 4 is May and the saved date reads 2010-05-20.
        picker.updateDate(2010, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForLoading();
        assertEquals("2010-05-20", CommonUtils.formatTimestamp(UserInfoStore.loadUserInfo().getBirthday(), "yyyy-MM-dd"));
        assertEquals("2010-05-20", ((TextView) edit.findViewById(R.id.activity_my_edit_birthday_next)).getText().toString());

        // a change the server refuses is not saved with the next one it accepts
        String token = LoginState.getToken();
        // With a rejected token the next profile request fails, so the sex change made below must
        // not be kept.
        BaseInfoPrefs.setAccessToken("expired");
        edit.findViewById(R.id.activity_my_edit_my_sex_rl).performClick();
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_items)).getChildAt(1).performClick();
        waitForLoading();
        // The real token is restored before the birthday change, which succeeds.
        BaseInfoPrefs.setAccessToken(token);
        edit.findViewById(R.id.activity_my_edit_birthday_rl).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2011, 4, 20);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForLoading();
        assertEquals("2011-05-20", CommonUtils.formatTimestamp(UserInfoStore.loadUserInfo().getBirthday(), "yyyy-MM-dd"));
        // Sex is still 2, so the refused change was not saved with the accepted birthday.
        assertEquals(2, UserInfoStore.loadUserInfo().getSex());

        MyMainFragment tab = new MyMainFragment();
        // A new host activity loads the "my" tab, which must read the saved nickname.
        Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get()
                .getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        assertEquals("赵校长", ((TextView) tab.getView().findViewById(R.id.fragment_my_main_name)).getText().toString());
    }

    @Test
    public void aPickedPictureIsUploadedAndBecomesTheHead() throws Exception {
        java.io.File picture = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            // A real 40 by 40 PNG, so that the picture can be decoded and uploaded.
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picture is made available as device media; the first grid cell clicked below is
        // expected to be it.
        DeviceMedia.show(picture);

        MyEditInformationActivity edit = Robolectric.buildActivity(MyEditInformationActivity.class).setup().get();
        edit.findViewById(R.id.activity_my_edit_head_rl).performClick();
        Intent choose = shadowOf(edit).getNextStartedActivity();
        Activity chooser = Robolectric.buildActivity(com.galrarix.lib.base.RCPhotoChooseActivity.class, choose).setup().get();
        android.widget.GridView grid = chooser.findViewById(R.id.rc_photo_grid);
        grid.performItemClick(null, 0, 0);
        chooser.findViewById(R.id.rc_head_right_text).performClick();
        // The head URL changes only after upload, and it must point under
        // AppConfig.cloudStorageUrl.
        AppTestSupport.waitUntil(() -> UserInfoStore.loadUserInfo().getHeadImgUrl().startsWith(AppConfig.cloudStorageUrl));
        String url = UserInfoStore.loadUserInfo().getHeadImgUrl();
        // Fetching the URL over HTTP and getting 200 shows the uploaded picture is really stored
        // there.
        java.net.HttpURLConnection stored = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        assertEquals(200, stored.getResponseCode());
    }

    @Test
    public void theNewPasswordLogsInAndAWrongOldOneIsRefused() throws Exception {
        // a user of this test's own, whose password no other test logs in with
        String base = AppTestSupport.backend().baseUrl();
        // The SMS code the backend recorded for the phone number is used to sign up.
        AppTestSupport.post(base, "account/send-sms-code", null, "phone", "13700000009", "type", "1");
        AppTestSupport.post(base, "account/signup", null, "phone", "13700000009", "password", "teacher123",
                "sms_code", AppTestSupport.backend().sentCode("13700000009", "1"));
        AppTestSupport.loginAs("13700000009", "teacher123");
        MyChangePasswordActivity change = Robolectric.buildActivity(MyChangePasswordActivity.class).setup().get();
        ((EditText) change.findViewById(R.id.activity_change_my_old_passawrd_et)).setText("wrong");
        ((EditText) change.findViewById(R.id.activity_change_my_setting_passawrd_et)).setText("teacher456");
        ((EditText) change.findViewById(R.id.activity_change_my_repeat_passawrd_et)).setText("teacher456");
        change.findViewById(R.id.activity_change_my_repeat_ok).performClick();
        waitForLoading();
        // A wrong old password keeps the screen open.
        assertFalse(change.isFinishing());

        ((EditText) change.findViewById(R.id.activity_change_my_old_passawrd_et)).setText("teacher123");
        change.findViewById(R.id.activity_change_my_repeat_ok).performClick();
        waitForLoading();
        // The screen closes only after the change succeeds; the next login proves the new password
        // works.
        assertTrue(change.isFinishing());
        AppTestSupport.loginAs("13700000009", "teacher456");
    }

    @Test
    public void logoutForgetsTheLoginAndOpensTheLoginScreen() {
        MySettingActivity setting = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        setting.findViewById(R.id.activity_my_setting_quit).performClick();
        // The main looper is run 300 ms forward so the delayed move to the login screen takes
        // place.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(LoginActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
        assertFalse(LoginState.isLoggedIn());
    }

    @Test
    public void feedbackReachesTheServerAndAboutSaysNoUpdate() {
        MySuggestActivity suggest = Robolectric.buildActivity(MySuggestActivity.class).setup().get();
        suggest.findViewById(R.id.activity_my_report_commit).performClick();
        // Submitting with no text shows this toast and sends nothing.
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        ((EditText) suggest.findViewById(R.id.report_text_content)).setText("希望增加作业功能");
        suggest.findViewById(R.id.activity_my_report_commit).performClick();
        AppTestSupport.waitUntil(suggest::isFinishing);
        List<JSONObject> feedback = AppTestSupport.backend().feedback();
        // The latest feedback the backend received must hold the submitted text.
        assertEquals("希望增加作业功能", feedback.get(feedback.size() - 1).optString("content"));

        MyAboutZSActivity about = Robolectric.buildActivity(MyAboutZSActivity.class).setup().get();
        assertTrue(((TextView) about.findViewById(R.id.activity_my_verson)).getText().toString().contains("1.0.0"));
        about.findViewById(R.id.activity_my_verson_updata).performClick();
        // The update check ends with the "no update" toast.
        AppTestSupport.waitUntil(() -> about.getString(R.string.app_noupdate).equals(AppTestSupport.latestToast()));
    }
}
