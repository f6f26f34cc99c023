/*
 * Shows the account screen: it binds the phone label and the password row, fills the label from
 * the stored user info and opens the change-password screen when the row is tapped.
 */
package com.jaldezo.zsxuebang.app.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.manger.BaseActivity;
import com.jaldezo.zsxuebang.user.UserInfoStore;

public class MyAccountActivity
extends BaseActivity
{

    @BindView(R.id.activity_my_account_phone)
    TextView activityMyAccountPhone;

    @BindView(R.id.fragment_my_account_passward_rl)
    RelativeLayout fragmentMyAccountPasswardRl;


    public static void launch(Context from) {
        Intent intent = new Intent(from, MyAccountActivity.class);
        from.startActivity(intent);
    }

    private void initView() {
        // The phone number is read once, when the screen is built, so a later change to the stored
        // info shows only after the screen is opened again.
        activityMyAccountPhone.setText(UserInfoStore.loadUserInfo().getPhone());

        fragmentMyAccountPasswardRl.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                MyChangePasswordActivity.launch(mContext);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_zh);
        // Binding after setContentView and before initView keeps initView from touching unbound,
        // null fields.
        ButterKnife.bind(this);

        initView();
    }
}
