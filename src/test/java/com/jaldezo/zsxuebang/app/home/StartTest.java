/*
 * Follows the launch path from StartActivity: with no saved login it opens LoginActivity; with a
 * saved login it logs in to the IM service and opens MainActivity; a saved login whose signature
 * IM refuses falls back to the login screen. It also covers password login success and failure,
 * and a denied runtime permission. startApp builds StartActivity and returns the activity it
 * started next. The saved-login tests log in and then call freshApp again before launching, and
 * they expect the stored login to survive that reset.
 */
package com.jaldezo.zsxuebang.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;

import com.galrarix.lib.base.store.LoginState;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.login.LoginActivity;
import com.jaldezo.zsxuebang.testing.AppTestSupport;
import com.jaldezo.zsxuebang.user.UserInfo;
import com.jaldezo.zsxuebang.user.UserInfoStore;
import com.tencent.imsdk.v2.IMServer;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;


@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        ShadowLog.stream = System.out;
        AppTestSupport.freshApp();
    }

    private Intent startApp() {
        Robolectric.buildActivity(StartActivity.class).setup();
        // Returns only the first activity started after setup; later starts are left for the
        // caller.
        return AppTestSupport.nextStarted();
    }

    @Test
    public void withoutASavedLoginTheStartOpensLoginAndAPasswordLoginOpensHome() {
        Intent next = startApp();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // Building from the captured intent keeps whatever extras StartActivity passed to the
        // login screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((EditText) login.findViewById(R.id.activity_login_et_phone)).setText("13800000002");
        ((EditText) login.findViewById(R.id.activity_login_et_passward)).setText("student123");
        login.findViewById(R.id.activity_login_click).performClick();

        Intent home = AppTestSupport.nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // A successful login shows in three places: the login state, the stored user info with id
        // 1002, and the IM login whose user is that id as a string.
        assertTrue(LoginState.isLoggedIn());
        assertEquals(1002, UserInfoStore.loadUserInfo().getUserId());
        assertEquals("1002", IMServer.get().getLoginUser());
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessageAndTheLoginScreenStays() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.activity_login_et_phone)).setText("13800000002");
        ((EditText) login.findViewById(R.id.activity_login_et_passward)).setText("nope");
        login.findViewById(R.id.activity_login_click).performClick();
        // The latest dialog closing marks the end of the request; only after that is the toast the
        // server's refusal message.
        AppTestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("账号或密码错误", AppTestSupport.latestToast());
        // A refused login starts no activity and leaves the app logged out.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
        assertFalse(LoginState.isLoggedIn());
    }

    @Test
    public void aSavedLoginLogsInToImAndOpensHomeWithTheLaunchLink() {
        AppTestSupport.loginAs("13800000001", "teacher123");
        // Resets the app again so the launch runs on a fresh app that still has the stored login
        // from loginAs.
        AppTestSupport.freshApp();

        // Of the two launch extras, only url is checked, and it must be forwarded unchanged to
        // MainActivity.
        Robolectric.buildActivity(StartActivity.class, new Intent().putExtra("url", "news.html").putExtra("event_id", "通知")).setup();
        Intent next = AppTestSupport.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("news.html", next.getStringExtra("url"));
        // The IM login uses the teacher's id 1001.
        assertEquals("1001", IMServer.get().getLoginUser());
    }

    @Test
    public void aSavedLoginThatImRefusesGoesToTheLoginScreen() {
        AppTestSupport.loginAs("13800000001", "teacher123");
        UserInfo info = UserInfoStore.loadUserInfo();
        // Overwriting the stored user signature makes the IM login on start fail.
        info.setUserSig("expired");
        UserInfoStore.save(info);
        AppTestSupport.freshApp();

        assertEquals(LoginActivity.class.getName(), startApp().getComponent().getClassName());
    }

    @Test
    public void aDeniedPermissionShowsTheToastAndTheStartStays() {
        // With the camera permission denied, StartActivity asks for it through the permission
        // library's BridgeActivity, whose intent is the next one started.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        Robolectric.buildActivity(StartActivity.class).setup();
        Intent ask = AppTestSupport.nextStarted();
        Activity bridge = Robolectric.buildActivity(BridgeActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(bridge).getLastRequestedPermission();
        // Answers the request with a single PERMISSION_DENIED result.
        bridge.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});

        AppTestSupport.waitUntil(() -> "您拒绝了权限，使用中可能会出现问题，请在设置中开启权限.".equals(AppTestSupport.latestToast()));
        // Advances the main looper by two seconds so that any delayed navigation has had time to
        // fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Drains every started intent: none may target LoginActivity, and intents without a
        // component pass.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertTrue(next.getComponent() == null || !next.getComponent().getClassName().equals(LoginActivity.class.getName()));
        }
    }
}
