/*
 * Covers registration and password reset by SMS code, input checks on the login and registration
 * screens, the password eye and the agreement link, and the update check that runs when
 * LoginActivity opens. openWithCode drives RegisterForgetPassarwdActivity through requesting a
 * code, reading it back from the BackendServer, filling both password fields and submitting, and
 * returns once the result dialog with its left button shows. The update tests add a release to
 * StubData's releases array and remove it in a finally block, so later tests see the array as it
 * was.
 */
package com.jaldezo.zsxuebang.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.galrarix.lib.base.RCWebActivity;
import com.galrarix.lib.base.store.LoginState;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.home.MainActivity;
import com.jaldezo.zsxuebang.app.view.UpdateDialog;
import com.jaldezo.zsxuebang.support.AppUpdater;
import com.jaldezo.zsxuebang.config.AppConfig;
import com.jaldezo.zsxuebang.testing.AppTestSupport;
import com.galrarix.lib.base.unit.RCAndroid;
import com.tencent.cos.xml.LocalObjectStore;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

import backend.BackendServer;
import backend.StubData;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Used to read back the SMS codes the app asked it to send.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        AppTestSupport.freshApp();
        // Fetched after freshApp, so each test reads codes from the backend of its own reset app.
        backend = AppTestSupport.backend();
    }

    /**
     * type picks the screen's mode, 1002 to register and 1001 to reset; the code kind is "2" for
     * 1001 and "1" for any other type, so 1002 gives "1".
     */
    private RegisterForgetPassarwdActivity openWithCode(int type, String phone, String password) {
        Intent intent = new Intent().putExtra("type", type);
        RegisterForgetPassarwdActivity screen = Robolectric.buildActivity(RegisterForgetPassarwdActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.activity_register_et_phone)).setText(phone);
        screen.findViewById(R.id.activity_login_get_verification).performClick();
        String kind = type == 1001 ? "2" : "1";
        // The first wait ends when the backend has recorded a code for this phone and kind; the
        // second ends when the screen has disabled its get-code button.
        AppTestSupport.waitUntil(() -> backend.sentCode(phone, kind) != null);
        AppTestSupport.waitUntil(() -> !screen.findViewById(R.id.activity_login_get_verification).isEnabled());
        ((EditText) screen.findViewById(R.id.activity_login_verification_et)).setText(backend.sentCode(phone, kind));
        ((EditText) screen.findViewById(R.id.activity_register_et_passawrd)).setText(password);
        ((EditText) screen.findViewById(R.id.activity_register_passawrd_repeat_et)).setText(password);
        screen.findViewById(R.id.activity_register_passawrd_ok).performClick();
        // The wait matches on the left button view, so an earlier dialog without that button, such
        // as one shown while the request runs, does not end it.
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.zsxb_messgagedialog_button_left_layout) != null);
        return screen;
    }

    @Test
    public void signUpWithTheSmsCodeLogsTheNewUserIn() {
        // Registers a new number; confirming the success dialog logs the user in and opens
        // MainActivity.
        openWithCode(1002, "13700000001", "secret1");
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("注册成功", ((TextView) done.findViewById(R.id.view_zsxb_dialog_message_text_message)).getText().toString());
        done.findViewById(R.id.zsxb_messgagedialog_button_left_layout).performClick();
        assertEquals(MainActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
        assertTrue(LoginState.isLoggedIn());
    }

    @Test
    public void aResetPasswordReplacesTheOldOne() {
        // Resets the password of an existing number; confirming finishes the screen, and the new
        // password then logs in.
        RegisterForgetPassarwdActivity screen = openWithCode(1001, "13800000003", "newpass1");
        ShadowDialog.getLatestDialog().findViewById(R.id.zsxb_messgagedialog_button_left_layout).performClick();
        assertTrue(screen.isFinishing());
        AppTestSupport.loginAs("13800000003", "newpass1");
        assertTrue(LoginState.isLoggedIn());
    }

    @Test
    public void anEmptyPhoneMismatchedPasswordsAndAWrongCodeAreRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty phone is refused before any request, so the toast can be checked at once.
        login.findViewById(R.id.activity_login_click).performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

        Intent intent = new Intent().putExtra("type", 1002);
        RegisterForgetPassarwdActivity screen = Robolectric.buildActivity(RegisterForgetPassarwdActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.activity_register_et_phone)).setText("13700000003");
        ((EditText) screen.findViewById(R.id.activity_login_verification_et)).setText("000000");
        ((EditText) screen.findViewById(R.id.activity_register_et_passawrd)).setText("secret1");
        ((EditText) screen.findViewById(R.id.activity_register_passawrd_repeat_et)).setText("secret2");
        // Passwords that differ are refused on the screen with a toast.
        screen.findViewById(R.id.activity_register_passawrd_ok).performClick();
        assertEquals("密码输入不一样", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.activity_register_passawrd_repeat_et)).setText("secret1");
        // With matching passwords the request is sent, but no code was requested for this number,
        // so it fails: the dialog closes, nothing is logged in and no activity starts.
        screen.findViewById(R.id.activity_register_passawrd_ok).performClick();
        AppTestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(LoginState.isLoggedIn());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theEyeShowsAndHidesThePasswordAndTheLinksOpenTheirPages() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText password = login.findViewById(R.id.activity_login_et_passward);
        // The first click removes the password masking and the second restores it.
        login.findViewById(R.id.activity_login_et_passward_hint).performClick();
        assertTrue(!(password.getTransformationMethod() instanceof PasswordTransformationMethod));
        login.findViewById(R.id.activity_login_et_passward_hint).performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        // The agreement link opens RCWebActivity with AppConfig.userAgreementUrl as the url extra,
        // and the web view loads that address.
        login.findViewById(R.id.activity_login_agreement).performClick();
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(RCWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(AppConfig.userAgreementUrl, page.getStringExtra("url"));
        RCWebActivity web = Robolectric.buildActivity(RCWebActivity.class, page).setup().get();
        assertEquals(AppConfig.userAgreementUrl, shadowOf((android.webkit.WebView) web.findViewById(R.id.rc_web_view)).getLastLoadedUrl());
    }

    /**
     * Offers release 1.0.1, its package at downloadUrl, on a device that may install packages.
     */
    private void offerRelease(String downloadUrl) throws Exception {
        // Builds the release record with version 1.0.1; download_url is the object key of the
        // package to fetch.
        JSONObject release = new JSONObject().put("app_id", "10011").put("version", "1.0.1")
                .put("describe", "修复问题").put("download_url", downloadUrl);
        StubData.get().getJSONArray("releases").put(release);
        // Lets the app request package installs so the update flow can reach the install step.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        // the download folder is fixed for the process; this test's app has its own storage
        AppUpdater.externalStoragePath = android.os.Environment.getExternalStorageDirectory().getPath();
    }

    @Test
    public void aNewerReleaseOpensTheUpdateDialog() throws Exception {
        // Puts the package bytes under that bucket and key before the release is offered; the
        // missing-package test puts nothing at its key.
        LocalObjectStore.put("zsxuebang-1250000000", "release/zsxuebang-1.0.1.apk", new ByteArrayInputStream("apk".getBytes("UTF-8")));
        offerRelease("release/zsxuebang-1.0.1.apk");
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            // The update dialog appears by itself when LoginActivity starts, and shows the
            // release's describe text.
            AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
            TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_update_message);
            assertEquals("修复问题", message.getText().toString());

            // Confirming downloads the package and starts an ACTION_VIEW with the package-archive
            // MIME type, whose URI comes from the app's FileProvider authority.
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_update_confirm).performClick();
            Intent install = AppTestSupport.nextStarted();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals(RCAndroid.getFileProviderName(login), install.getData().getAuthority());
        } finally {
            // Runs even when an assertion fails; it removes index 1, where the appended release is
            // expected to sit.
            StubData.get().getJSONArray("releases").remove(1);
        }
    }

    @Test
    public void aMissingUpdatePackageClosesTheProgressAndInstallsNothing() throws Exception {
        offerRelease("release/missing.apk");
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_update_confirm).performClick();
            // The latest dialog right after the confirm click is the download progress, which must
            // close when the download fails.
            Dialog progress = ShadowDialog.getLatestDialog();
            AppTestSupport.waitUntil(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(progress.isShowing());
            // A failed download starts no install activity.
            assertEquals(null, shadowOf(login).getNextStartedActivity());
        } finally {
            StubData.get().getJSONArray("releases").remove(1);
        }
    }
}
