/*
 * Runs the launch screen. onCreate initialises app-wide state and records the open time. Each
 * onStart requests permissions and, once they are granted, waits one second before choosing the
 * next screen. navigateNext sends the user to login when any stored credential is missing;
 * otherwise it signs in to Tencent IM and opens the home screen on success or login on failure,
 * finishing this activity in every case.
 */
package com.jaldezo.zsxuebang.app.home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import com.galrarix.lib.base.permission.PermissionListener;
import com.galrarix.lib.base.store.LoginState;
import com.galrarix.lib.base.unit.RCLog;
import com.galrarix.lib.base.unit.RCPermissionUtil;
import com.galrarix.lib.base.unit.RCToast;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.login.LoginActivity;
import com.jaldezo.zsxuebang.manger.BaseActivity;
import com.jaldezo.zsxuebang.support.AppInitializer;
import com.jaldezo.zsxuebang.user.BaseInfoPrefs;
import com.jaldezo.zsxuebang.user.UserInfoStore;

import java.util.List;

public class StartActivity extends BaseActivity {

    /**
     * Navigation happens only from onGranted; a denial shows a toast and leaves this screen open.
     */
    private void checkPermissionsThenNavigate() {
        RCPermissionUtil.getPremission(mContext, new PermissionListener() {
            @Override
            public void onGranted() {
                mRcHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        navigateNext();
                    }
                }, 1000L);
            }

            @Override
            public void onDenied(List<String> list) {
                RCToast.Center(
                        mContext,
                        "您拒绝了权限，使用中可能会出现问题，请在设置中开启权限."
                );
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void navigateNext() {
        Intent intent = new Intent();
        // Any one of an empty device id, a logged-out state, a user id of zero or less, or an
        // empty user signature skips the IM login and goes straight to the login screen.
        if (BaseInfoPrefs.getDeviceId().equals("")
                || !LoginState.isLoggedIn()
                || UserInfoStore.loadUserInfo().getUserId() <= 0
                || UserInfoStore.loadUserInfo().getUserSig().equals("")) {
            intent.setClass(mContext, LoginActivity.class);
            startActivity(intent);
            finishActivity();
            return;
        }

        // A launch's link and event extras go on to the home screen, which opens the link.
        intent.putExtras(getIntent());
        // The IM user id is the numeric id as a string, so 1024 becomes "1024". Success opens
        // home; an error is logged and the user logs in again.
        V2TIMManager.getInstance().login(
                UserInfoStore.loadUserInfo().getUserId() + "", UserInfoStore.loadUserInfo().getUserSig(), new V2TIMCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        RCLog.e("IM 登陆-------------", msg);
                        // The same intent, already carrying the launch extras, is reused for the
                        // login screen.
                        intent.setClass(mContext, LoginActivity.class);
                        startActivity(intent);
                        finishActivity();
                    }

                    @Override
                    public void onSuccess() {
                        RCLog.e("IM 登陆成功-------------");
                        intent.setClass(mContext, MainActivity.class);
                        startActivity(intent);
                        finishActivity();
                    }
                });


    }

    private void prepareStart() {
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    /**
     * Initialisation runs once per creation, before onStart starts the permission flow.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNotAddHead(true);
        setContentView(R.layout.activity_start);
        //初始化各种信息
        AppInitializer.init(mContext);
        //初始化保存使用信息
        BaseInfoPrefs.saveLastOpenTime();
    }

    /**
     * Because onStart runs each time the activity becomes visible, the permission check and the
     * delayed navigation repeat on every return.
     */
    @Override
    protected void onStart() {
        super.onStart();
        prepareStart();
        checkPermissionsThenNavigate();
    }


}
