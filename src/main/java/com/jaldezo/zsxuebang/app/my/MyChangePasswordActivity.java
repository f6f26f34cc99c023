/*
 * Lets the user change the password: the confirm button checks the three password fields in turn
 * and, when they pass, sends the old and new passwords to the account service. changePassword
 * posts one message before the request and another when either callback runs, and the screen
 * closes only on success. onCreate binds the views before initView, which sets the click listener
 * on the bound button.
 */
package com.jaldezo.zsxuebang.app.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.lib.base.network.ApiCallback;
import com.galrarix.lib.base.network.ApiClient;
import com.galrarix.lib.base.unit.RCToast;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.bean.my.BeanPostNewPassword;
import com.jaldezo.zsxuebang.manger.BaseActivity;

import org.json.JSONObject;

public class MyChangePasswordActivity
        extends BaseActivity {

    @BindView(R.id.activity_change_my_old_passawrd_et)
    EditText activityChangeMyOldPassawrdEt;


    @BindView(R.id.activity_change_my_setting_passawrd_et)
    EditText activityChangeMySettingPassawrdEt;


    @BindView(R.id.activity_change_my_repeat_passawrd_et)
    EditText activityChangeMyRepeatPassawrdEt;

    @BindView(R.id.activity_change_my_repeat_ok)
    TextView activityChangeMyRepeatOk;


    /**
     * Opens this screen from the given Context; it takes no extras, as all input comes from its
     * own fields.
     */
    public static void launch(Context from) {
        Intent intent = new Intent(from, MyChangePasswordActivity.class);
        from.startActivity(intent);
    }

    /**
     * 修改密码
     *
     * @param oldPassword 旧的密码
     * @param password    新的密码
     */
    private void changePassword(String oldPassword, final String password) {
        // Message 1 goes out before the request; whichever callback runs sends message 0, pairing
        // with it.
        mRcHandler.sendMessage(1);
        BeanPostNewPassword bean = new BeanPostNewPassword();
        bean.setActionName("/account/change-password");
        // The bean reads the trimmed field texts again here; called from the click handler, these
        // equal the arguments passed in.
        bean.setNew_password(activityChangeMySettingPassawrdEt.getText().toString().trim());
        bean.setOld_password(activityChangeMyOldPassawrdEt.getText().toString().trim());
        ApiClient.request(mContext, bean, 1, new ApiCallback()
        {
            @Override
            public void onFailure(String msg, int code) {
                // On failure only the message is sent; the screen stays open and the fields keep
                // their text.
                mRcHandler.sendMessage(0);
            }

            @Override
            public void onSuccess(JSONObject object) {
                mRcHandler.sendMessage(0);
                // Closing only after success leaves the screen in place whenever the request
                // fails.
                finishActivity();
            }
        });
    }

    private void initView() {
        activityChangeMyRepeatOk.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // Checks run in order old, new, repeat; the first empty field shows its own toast
                // and stops. Text is trimmed first, so a field of only spaces counts as empty.
                if (activityChangeMyOldPassawrdEt.getText().toString().trim().equals("")) {
                    RCToast.Center(mContext, "请输入原密码");
                    return;
                }
                if (activityChangeMySettingPassawrdEt.getText().toString().trim().equals("")) {
                    RCToast.Center(mContext, "请输入新密码");
                    return;
                }
                if (activityChangeMyRepeatPassawrdEt.getText().toString().trim().equals("")) {
                    RCToast.Center(mContext, "请重复新密码");
                    return;
                }
                String password = activityChangeMySettingPassawrdEt.getText().toString().trim();
                String repeatPassword = activityChangeMyRepeatPassawrdEt.getText()
                                                                        .toString()
                                                                        .trim();
                // Both strings are already trimmed, so "abc " and "abc" match and pass; "abc" and
                // "abd" fail and show the mismatch toast.
                if (!password.equals(repeatPassword) || password.length() != repeatPassword.length()) {
                    RCToast.Center(mContext, "密码输入不一致");
                    return;
                }
                changePassword(activityChangeMyOldPassawrdEt.getText()
                                                            .toString()
                                                            .trim(), password);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_my_password);
        mRcHeadUtil.setTitle(mContext.getResources().getString(R.string.my_change_password));
        // Binding must come after setContentView and before initView, which sets the listener on
        // the bound confirm button.
        ButterKnife.bind(this);

        initView();
    }
}
