/*
 * Runs a phone-and-password login screen. onCreate inflates the layout, binds the views and calls
 * initView, which wires every listener. The submit button checks the phone and password fields,
 * then loginWithPassword sends the request and hands a code-200 reply to LoginHelper. Touching
 * either input highlights its row through switchLoginMode. The eye icon flips passwordVisible and
 * the field's transformation method together, while the other links open the register/reset screen
 * or web pages.
 */
package com.jaldezo.zsxuebang.app.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.lib.base.manage.RCBaseActivity;
import com.galrarix.lib.base.network.ApiCallback;
import com.galrarix.lib.base.network.ApiClient;
import com.galrarix.lib.base.unit.RCPhoneNumberCheckout;
import com.galrarix.lib.base.unit.RCTPJump;
import com.galrarix.lib.base.unit.RCToast;
import com.galrarix.lib.base.unit.statuscolor.RCStatusColorHelper;
import com.galrarix.lib.base.view.CircleImageView;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.config.AppConfig;
import com.jaldezo.zsxuebang.app.bean.BeanPostUserLoginPhone;
import com.jaldezo.zsxuebang.support.AppUpdater;
import com.jaldezo.zsxuebang.support.LoginHelper;

import org.json.JSONObject;

public class LoginActivity extends RCBaseActivity {
    @BindView(R.id.activity_login_head)
    CircleImageView activityLoginHead;
    @BindView(R.id.activity_login_et_phone)
    EditText activityLoginEtPhone;
    @BindView(R.id.activity_login_et_phone_iv)
    ImageView activityLoginEtPhoneIv;
    @BindView(R.id.activity_login_et_phone_pull_down)
    ImageView activityLoginEtPhonePullDown;
    @BindView(R.id.activity_login_phone_not_view)
    View activityLoginPhoneNotView;
    @BindView(R.id.activity_login_phone_view)
    View activityLoginPhoneView;
    @BindView(R.id.activity_login_et_passward)
    EditText activityLoginEtPassward;
    @BindView(R.id.activity_login_et_passward_iv)
    ImageView activityLoginEtPasswardIv;
    @BindView(R.id.activity_login_et_passward_hint)
    ImageView activityLoginEtPasswardHint;
    @BindView(R.id.activity_login_passward_not_view)
    View activityLoginPasswardNotView;
    @BindView(R.id.activity_login_passward_view)
    View activityLoginPasswardView;
    @BindView(R.id.activity_login_forget_passward)
    TextView activityLoginForgetPassward;
    @BindView(R.id.activity_login_user_register)
    TextView activityLoginUserRegister;
    @BindView(R.id.activity_login_agreement)
    TextView activityLoginAgreement;
    @BindView(R.id.activity_login_privacy)
    TextView activityLoginPrivacy;
    @BindView(R.id.activity_login_click)
    TextView activityLoginClick;
    /**
     * Mirrors whether the password field currently shows plain text; the eye-icon click handler
     * reads it to decide which way to toggle, so it must change only together with the
     * transformation method.
     */
    private boolean passwordVisible = false;

    /**
     * Resets both rows to the unselected icon and divider state before highlighting one, so
     * exactly one row looks active after a call. Type 0 marks the phone row and 1 marks the
     * password row; any other value leaves both unselected.
     */
    private void switchLoginMode(int type) {
        activityLoginEtPhoneIv.setImageResource(R.drawable.activity_login_et_phone_normal);
        activityLoginEtPasswardIv.setImageResource(R.drawable.activity_login_et_passward_normal);
        activityLoginPhoneView.setVisibility(View.GONE);
        activityLoginPhoneNotView.setVisibility(View.VISIBLE);
        activityLoginPasswardView.setVisibility(View.GONE);
        activityLoginPasswardNotView.setVisibility(View.VISIBLE);
        switch (type) {
            case 0:
                activityLoginEtPhoneIv.setImageResource(R.drawable.activity_login_et_phone_select);
                activityLoginPhoneView.setVisibility(View.VISIBLE);
                activityLoginPhoneNotView.setVisibility(View.GONE);
                break;
            case 1:
                activityLoginEtPasswardIv.setImageResource(R.drawable.activity_login_et_passward_select);
                activityLoginPasswardView.setVisibility(View.VISIBLE);
                activityLoginPasswardNotView.setVisibility(View.GONE);
                break;
        }
    }

    private void loginWithPassword(String phone, String password) {
        // Sends 1 before the request and 0 in both callbacks, so every started request is paired
        // with a closing 0 whether it succeeds or fails.
        mRcHandler.sendMessage(1);
        BeanPostUserLoginPhone post = new BeanPostUserLoginPhone();
        post.setActionName("account/login");
        // The login call itself runs before any token exists, so token checking is off and the
        // authorization header is empty.
        post.setCheckToken(false);
        post.setUsername(phone);
        post.setPassword(password);
        post.setAuthorization("");
        ApiClient.request(mContext, post, 1, new ApiCallback() {
            @Override
            public void onFailure(String msg, int errorCode) {
                mRcHandler.sendMessage(0);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                mRcHandler.sendMessage(0);
                // Only a body code of 200 counts as a successful login; any other code, like a
                // transport failure, just ends the request with no message to the user.
                if (jsonObject.optInt("code") == 200) {
                    LoginHelper.handleLoginResponse(mContext, jsonObject);
                }
            }
        });
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the base class applies it when the layout is installed.
        setNotAddHead(true);
        this.setContentView(R.layout.activity_login);
        // Must come before initView, because initView uses the bound view fields, which stay null
        // until binding.
        ButterKnife.bind(this);
        RCStatusColorHelper.statusBarLightMode(mContext, true);
        new AppUpdater(mContext).checkUpdate(false);
        initView();
    }

    private void initView() {
        // Starts masked, matching passwordVisible's initial false.
        activityLoginEtPassward.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // onTouch fires once per motion event, so one tap (down then up) usually brings the count
        // to 2 and highlights the row. Returning false lets the EditText still take focus and
        // place the cursor.
        activityLoginEtPassward.setOnTouchListener(new View.OnTouchListener() {

            int clickCount = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Move events also increment this count, so a drag can reach 2 partway through a
                // gesture; the count resets only on reaching 2.
                clickCount++;
                if (clickCount == 2) {
                    clickCount = 0;
                    switchLoginMode(1);
                }
                return false;
            }
        });
        activityLoginEtPhone.setOnTouchListener(new View.OnTouchListener() {
            int clickCount = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                clickCount++;
                if (clickCount == 2) {
                    clickCount = 0;
                    switchLoginMode(0);
                }
                return false;
            }
        });
        activityLoginEtPasswardHint.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggles in both directions: from visible it masks the text and shows the hidden
                // icon, otherwise it shows the text and the visible icon.
                if (passwordVisible) {
                    activityLoginEtPassward.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordVisible = false;
                    activityLoginEtPasswardHint.setImageResource(R.drawable.activity_login_et_passward_invisibility);
                }
                else {
                    //可见
                    passwordVisible = true;
                    //按钮设置为可见
                    activityLoginEtPasswardHint.setImageResource(R.drawable.activity_login_et_passward_visibility);
                    // HideReturnsTransformationMethod displays the characters as typed, which
                    // unmasks the password.
                    activityLoginEtPassward.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });

        activityLoginClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEmpty catches an empty field, and the trim check also rejects input made only
                // of spaces. Each check that fails shows a toast and returns before any request is
                // sent.
                if (TextUtils.isEmpty(activityLoginEtPhone.getText()) || activityLoginEtPhone.getText().toString().trim().equals("")) {
                    RCToast.Center(mContext, "请输入手机号码", false);
                    return;
                }

                // The phone format check runs only after the empty check, so an empty field gets
                // the "enter number" message rather than the "wrong number" one.
                if (!RCPhoneNumberCheckout.isMobileNO(activityLoginEtPhone.getText().toString().trim())) {
                    RCToast.Center(mContext, "请输入正确的手机号码", false);
                    return;
                }
                if (TextUtils.isEmpty(activityLoginEtPassward.getText()) || activityLoginEtPassward.getText().toString().trim().equals("")) {
                    RCToast.Center(mContext, "请输入密码", false);
                    return;
                }
                // The phone is sent trimmed, but the password is sent exactly as typed, so its
                // spaces are kept.
                loginWithPassword(activityLoginEtPhone.getText().toString().trim(), activityLoginEtPassward.getText().toString());
            }
        });
        activityLoginForgetPassward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same screen handles both flows; 1001 here and 1002 for registration tell it
                // which one to show.
                RegisterForgetPassarwdActivity.start(mContext, 1001);
            }
        });
        activityLoginUserRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterForgetPassarwdActivity.start(mContext, 1002);
            }
        });
        activityLoginAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the configured agreement URL with a page title; the privacy link below
                // works the same way with its own URL.
                RCTPJump.ActivityJump(mContext, AppConfig.userAgreementUrl, "用户协议");
            }
        });
        activityLoginPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RCTPJump.ActivityJump(mContext, AppConfig.privacyPolicyUrl, "隐私政策");
            }
        });
    }
}
