/*
 * Settings screen whose wired action is the quit text: tapping it logs out through AppManager and,
 * 200 ms later, opens LoginActivity. The views are bound by ButterKnife in onCreate before
 * initView attaches the listener.
 */
package com.jaldezo.zsxuebang.app.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.lib.base.manage.AppManager;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.login.LoginActivity;
import com.jaldezo.zsxuebang.manger.BaseActivity;

public class MySettingActivity extends BaseActivity {

    @BindView(R.id.activity_my_message_notification)
    Switch activityMyMessageNotification;

    @BindView(R.id.activity_my_edit_birthday_rl)
    RelativeLayout activityMyEditBirthdayRl;
    @BindView(R.id.activity_my_setting_quit)
    TextView activityMySettingQuit;

    /**
     * Launches the screen with no extras.
     */
    public static void start(Context context) {
        Intent start = new Intent(context, MySettingActivity.class);
        context.startActivity(start);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting);
        ButterKnife.bind(this);
        mRcHeadUtil.setTitle(mContext.getResources().getString(R.string.my_setting));
        initView();
    }

    private void initView() {
        activityMySettingQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout runs first; the login screen is started from a Runnable posted on
                // mRcHandler, so it opens only after the 200 ms delay.
                AppManager.getInstance().logout(mContext);
                mRcHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                    }
                }, 200);
            }
        });
    }
}
