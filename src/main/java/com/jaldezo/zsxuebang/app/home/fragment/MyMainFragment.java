/*
 * Shows the stored user's avatar and nickname on a profile page and opens the edit, account,
 * settings and about screens from its rows. onCreateView binds the views, creates a TXLivePusher
 * and attaches the listeners. onResume, and an OK result for request code 50000, reload the stored
 * user info and draw it again. The pusher only gets a listener that logs its push events.
 */
package com.jaldezo.zsxuebang.app.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.lib.base.unit.RCImageShow;
import com.galrarix.lib.base.unit.RCLog;
import com.galrarix.lib.base.view.CircleImageView;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePusher;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.my.MyAboutZSActivity;
import com.jaldezo.zsxuebang.app.my.MyAccountActivity;
import com.jaldezo.zsxuebang.app.my.MyEditInformationActivity;
import com.jaldezo.zsxuebang.app.my.MySettingActivity;
import com.jaldezo.zsxuebang.user.UserInfo;
import com.jaldezo.zsxuebang.user.UserInfoStore;
import com.jaldezo.zsxuebang.manger.BaseFragment;

public class MyMainFragment extends BaseFragment {

    private TXLivePusher livePusher;
    @BindView(R.id.fragment_my_quit)
    TextView fragmentMyQuit;
    @BindView(R.id.fragment_my_main_head)
    CircleImageView fragmentMyMainHead;
    @BindView(R.id.fragment_my_main_name)
    TextView fragmentMyMainName;
    @BindView(R.id.fragment_my_main_edit_information)
    TextView fragmentMyMainEditInformation;
    @BindView(R.id.fragment_my_main_account_rl)
    RelativeLayout fragmentMyMainAccountRl;
    @BindView(R.id.fragment_my_main_setting_rl)
    RelativeLayout fragmentMyMainSettingRl;
    @BindView(R.id.fragment_my_main_about_zs)
    RelativeLayout fragmentMyMainAboutZs;

    /**
     * Loads the avatar from its URL into the round image view, with R.mipmap.ic_head as the
     * fallback image. An empty nickname leaves the name text unchanged, so the layout's text or
     * the previous name stays.
     */
    private void showUserInfo(UserInfo info) {
        RCImageShow.loadUrl(info.getHeadImgUrl(), fragmentMyMainHead, 1, R.mipmap.ic_head);

        if (!info.getNickname().equals("")) {
            fragmentMyMainName.setText(info.getNickname());
        }
    }


    private void bindListeners() {
        fragmentMyMainEditInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyEditInformationActivity.start(activity);
            }
        });

        fragmentMyMainAccountRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyAccountActivity.launch(activity);
            }
        });

        fragmentMyMainSettingRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MySettingActivity.start(activity);
            }
        });

        fragmentMyMainAboutZs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyAboutZSActivity.launch(activity);
            }
        });

        livePusher.setPushListener(new ITXLivePushListener() {
            @Override
            public void onPushEvent(int event, Bundle bundle) {
                RCLog.e("录制视频：" + "onPushEvent------------" + event);
            }

            @Override
            public void onNetStatus(Bundle bundle) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        showUserInfo(UserInfoStore.loadUserInfo());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_my_main, null);
        ButterKnife.bind(this, contentView);
        // The pusher must exist before bindListeners runs, because that method sets its push
        // listener.
        livePusher = new TXLivePusher(getActivity());
        bindListeners();
        return contentView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored; among OK results, only request code 50000
        // triggers a refresh.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 50000:
                showUserInfo(UserInfoStore.loadUserInfo());
                break;
        }
    }
}
