/*
 * Drives a single screen that either registers a new account or resets a forgotten password,
 * depending on the integer "type" extra passed by start(): 1001 selects the reset flow and any
 * other value selects sign-up. The user enters a phone number, requests an SMS code, and types the
 * password twice. Four text watchers keep per-field "filled" flags that recolour the submit
 * button. The submit listener validates the input and then posts it. A java.util.Timer ticks once
 * a second off the main thread and hands each tick to a main-thread Handler, which redraws the
 * resend countdown and finally re-enables the button.
 */
package com.jaldezo.zsxuebang.app.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.lib.base.network.ApiCallback;
import com.galrarix.lib.base.network.ApiClient;
import com.galrarix.lib.base.unit.RCPhoneNumberCheckout;
import com.galrarix.lib.base.unit.RCTPJump;
import com.galrarix.lib.base.unit.RCToast;
import com.galrarix.lib.base.unit.ZSDialog;
import com.galrarix.lib.base.unit.statuscolor.RCStatusColorHelper;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.config.AppConfig;
import com.jaldezo.zsxuebang.support.LoginHelper;
import com.jaldezo.zsxuebang.app.bean.BeanPostRegister;
import com.jaldezo.zsxuebang.app.bean.BeanPostVerificationCode;
import com.jaldezo.zsxuebang.manger.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * The layout must provide every view bound below, because ButterKnife.bind in onCreate fills these
 * fields before initView touches them.
 */
public class RegisterForgetPassarwdActivity extends BaseActivity {

    @BindView(R.id.activity_register_et_phone_iv)
    ImageView activityRegisterEtPhoneIv;
    @BindView(R.id.activity_register_et_phone)
    EditText activityRegisterEtPhone;
    @BindView(R.id.activity_login_register_view)
    View activityLoginRegisterView;
    @BindView(R.id.activity_login_register_not_view)
    View activityLoginRegisterNotView;
    @BindView(R.id.activity_login_verification_iv)
    ImageView activityLoginVerificationIv;
    @BindView(R.id.activity_login_verification_et)
    EditText activityLoginVerificationEt;
    @BindView(R.id.activity_login_verification_view)
    View activityLoginVerificationView;
    @BindView(R.id.activity_login_verification_not_view)
    View activityLoginVerificationNotView;
    @BindView(R.id.activity_register_passawrd_iv)
    ImageView activityRegisterPassawrdIv;
    @BindView(R.id.activity_register_et_passawrd)
    EditText activityRegisterEtPassawrd;
    @BindView(R.id.activity_register_passawrd_view)
    View activityRegisterPassawrdView;
    @BindView(R.id.activity_register_passawrd_not_view)
    View activityRegisterPassawrdNotView;
    @BindView(R.id.activity_register_passawrd_repeat_iv)
    ImageView activityRegisterPassawrdRepeatIv;
    @BindView(R.id.activity_register_passawrd_repeat_et)
    EditText activityRegisterPassawrdRepeatEt;
    @BindView(R.id.activity_passawrd_repeat_view)
    View activityPassawrdRepeatView;
    @BindView(R.id.activity_passawrd_repeat_not_view)
    View activityPassawrdRepeatNotView;
    @BindView(R.id.activity_register_passawrd_back)
    ImageView activityRegisterPassawrdBack;
    @BindView(R.id.activity_register_passawrd_title)
    TextView activityRegisterPassawrdTitle;
    @BindView(R.id.activity_login_get_verification)
    TextView activityLoginGetVerification;
    @BindView(R.id.activity_login_agreement)
    TextView activityLoginAgreement;
    @BindView(R.id.activity_login_privacy)
    TextView activityLoginPrivacy;
    @BindView(R.id.activity_register_passawrd_ok)
    TextView activityRegisterPassawrdOk;
    @BindView(R.id.include_agreement_privacy_ll)
    LinearLayout includeAgreementPrivacyLl;

    /**
     * Each flag is true when the matching field's trimmed text is non-empty, as set by its
     * TextWatcher. updateSubmitButton and the submit click handler both read all four flags.
     */
    private boolean phoneFilled = false, codeFilled = false, passwordFilled = false, repeatFilled = false;

    /**
     * A new Timer is created each time a code is sent successfully. The countdown Handler cancels
     * it once the count reaches zero.
     */
    private Timer countdownTimer;

    /**
     * Runs on the Timer's background thread, so it only changes the counter and posts a message.
     * All view updates happen in countdownHandler on the thread that created it.
     */
    private class CountdownTask extends TimerTask {
        @Override
        public void run() {
            countdownSeconds--;
            Message message = new Message();
            message.what = 0;
            countdownHandler.sendMessage(message);
        }
    }

    /**
     * Seconds left before another SMS code may be requested. It is set to 60 by
     * startVerificationCodeTimer and decremented once per tick.
     */
    private int countdownSeconds = 0;

    //主线程Handler
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message code 0 is the only code handled, and it is the only one CountdownTask sends.
            switch (msg.what) {
                case 0:
                    // The first tick runs immediately (delay 0), so the label shows 59s first.
                    // About 59 seconds later the counter reaches 0 and the else branch runs.
                    if (countdownSeconds >= 1) {
                        activityLoginGetVerification.setText(String.format(getString(R.string.activity_login_get_verification_ing), countdownSeconds+"s"));
                        activityLoginGetVerification.setTextColor(mContext.getResources().getColor(R.color.my_positivelogin_text_white_b6));
                    } else {
                        activityLoginGetVerification.setText(getString(R.string.activity_login_get_verification));
                        activityLoginGetVerification.setTextColor(mContext.getResources().getColor(R.color.my_positivelogin_text_white_fe));
                        // Cancelling here ends the ticks, so the counter stops at 0 instead of
                        // going negative. Re-enabling the button then allows a new request, which
                        // creates a fresh Timer.
                        countdownTimer.cancel();
                        activityLoginGetVerification.setEnabled(true);
                    }
                    break;
            }
        }
    };

    /**
     * 提交
     */
    private void submit() {
        // sendMessage(1) is paired with sendMessage(0) in both callbacks below, so every request
        // that gets a callback ends with a 0. The reset flow fills new_password while sign-up
        // fills password. Both flows send phone and sms_code.
        mRcHandler.sendMessage(1);
        BeanPostRegister postBean = new BeanPostRegister();
        if (getIntent().getIntExtra("type", -1) == 1001) {
            postBean.setActionName("/account/reset-password");
            postBean.setNew_password(activityRegisterEtPassawrd.getText().toString().trim());
        } else {
            postBean.setActionName("/account/signup");
            postBean.setPassword(activityRegisterEtPassawrd.getText().toString().trim());
        }
        postBean.setPhone(activityRegisterEtPhone.getText().toString().trim());
        postBean.setSms_code(activityLoginVerificationEt.getText().toString().trim());
        postBean.setAuthorization("");
        ApiClient.request(mContext, postBean, 1, new ApiCallback() {

            @Override
            public void onFailure(String msg, int code) {
                mRcHandler.sendMessage(0);
            }

            @Override
            public void onSuccess(final JSONObject jsonObject) {
                mRcHandler.sendMessage(0);
                // Only a response code of 200 shows a dialog. Any other code in a successful
                // response just closes out the earlier sendMessage(1) and nothing else happens.
                if (jsonObject.optInt("code") == 200) {
                    String[] btnStr = {"", "", ""};
                    if (getIntent().getIntExtra("type", -1) == 1001) {
                        btnStr[0] = "修改成功";
                        btnStr[1] = "去登陆";
                        // After a password reset, the dialog button only closes this screen, which
                        // returns the user to whatever screen started it.
                        new ZSDialog(mContext, btnStr, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finishActivity();
                            }
                        }, null).show();
                    } else {
                        btnStr[0] = "注册成功";
                        btnStr[1] = "立即体验";
                        new ZSDialog(mContext, btnStr, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // After sign-up, the whole response is passed on to LoginHelper,
                                // which logs the user in from that data instead of sending them
                                // back to a login form.
                                LoginHelper.handleLoginResponse(mContext, jsonObject);
                            }
                        }, null).show();
                    }
                }
            }
        });
    }

    //显示其中一个步骤
    private void showStep(int type) {
        // Collapses all four rows first (arrow icons and underline views), then expands only the
        // row for the given index: 0 phone, 1 code, 2 password, 3 repeat. An index outside 0 to 3
        // leaves every row collapsed.
        activityRegisterPassawrdIv.setImageResource(R.mipmap.oc_down);
        activityRegisterPassawrdRepeatIv.setImageResource(R.mipmap.oc_down);
        activityRegisterPassawrdView.setVisibility(View.GONE);
        activityRegisterPassawrdNotView.setVisibility(View.VISIBLE);
        activityPassawrdRepeatView.setVisibility(View.GONE);
        activityPassawrdRepeatNotView.setVisibility(View.VISIBLE);
        activityRegisterEtPhoneIv.setImageResource(R.mipmap.oc_downone);
        activityLoginVerificationIv.setImageResource(R.mipmap.oc_downtwo);
        activityLoginRegisterView.setVisibility(View.GONE);
        activityLoginRegisterNotView.setVisibility(View.VISIBLE);
        activityLoginVerificationView.setVisibility(View.GONE);
        activityLoginVerificationNotView.setVisibility(View.VISIBLE);
        switch (type) {
            case 0:
                activityRegisterEtPhoneIv.setImageResource(R.mipmap.oc_topone);
                activityLoginRegisterView.setVisibility(View.VISIBLE);
                activityLoginRegisterNotView.setVisibility(View.GONE);
                break;
            case 1:
                activityLoginVerificationIv.setImageResource(R.mipmap.oc_toptwo);
                activityLoginVerificationView.setVisibility(View.VISIBLE);
                activityLoginVerificationNotView.setVisibility(View.GONE);
                break;
            case 2:
                activityRegisterPassawrdIv.setImageResource(R.mipmap.oc_top);
                activityRegisterPassawrdView.setVisibility(View.VISIBLE);
                activityRegisterPassawrdNotView.setVisibility(View.GONE);
                break;
            case 3:
                activityRegisterPassawrdRepeatIv.setImageResource(R.mipmap.oc_top);
                activityPassawrdRepeatView.setVisibility(View.VISIBLE);
                activityPassawrdRepeatNotView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The type extra decides the whole screen's mode. Passing 1001 opens the reset-password flow,
     * and any other value opens sign-up.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, RegisterForgetPassarwdActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private void requestVerificationCode(String phone) {
        // The SMS type is "2" for the reset flow and "1" for sign-up. The request is sent without
        // a token check, because the user is not logged in yet on this screen.
        mRcHandler.sendMessage(1);
        BeanPostVerificationCode postVerification = new BeanPostVerificationCode();
        postVerification.setActionName("/account/send-sms-code");
        postVerification.setPhone(phone);
        postVerification.setAuthorization("");
        postVerification.setType(getIntent().getIntExtra("type", -1)== 1001?"2":"1");
        postVerification.setCheckToken(false);
        ApiClient.request(mContext, postVerification, 1, new ApiCallback() {

            @Override
            public void onFailure(String msg, int code) {
                mRcHandler.sendMessage(0);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The button is disabled and the countdown started only after the server confirms
                // with code 200. On any other code the user can tap again right away.
                if (jsonObject.optInt("code") == 200) {
                    RCToast.Center(mContext, " 短信验证码发送成功", false);
                    activityLoginGetVerification.setEnabled(false);
                    startVerificationCodeTimer();
                }
                mRcHandler.sendMessage(0);
            }
        });
    }

    /**
     * Only changes the button's background. Clicks are still accepted, so the submit listener
     * checks the same four flags again before doing anything.
     */
    private void updateSubmitButton() {
        if (repeatFilled && phoneFilled && codeFilled && passwordFilled) {
            activityRegisterPassawrdOk.setBackgroundResource(R.mipmap.button_blue_code);
        } else {
            activityRegisterPassawrdOk.setBackgroundResource(R.drawable.button_bule_not_code);
        }
    }

    private void initView() {
        // In reset mode the title and button share one string and the agreement and privacy links
        // are hidden. Sign-up uses another string and shows the links.
        if (getIntent().getIntExtra("type", -1) == 1001) {
            activityRegisterPassawrdTitle.setText(mContext.getResources().getString(R.string.activity_forget_passawrd_edit_));
            activityRegisterPassawrdOk.setText(mContext.getResources().getString(R.string.activity_forget_passawrd_edit_));
            includeAgreementPrivacyLl.setVisibility(View.GONE);
        } else {
            activityRegisterPassawrdTitle.setText(mContext.getResources().getString(R.string.activity_forget_passawrd_login));
            activityRegisterPassawrdOk.setText(mContext.getResources().getString(R.string.activity_forget_passawrd_login));
            includeAgreementPrivacyLl.setVisibility(View.VISIBLE);
        }
        activityRegisterEtPhone.setOnTouchListener(new View.OnTouchListener() {
            int n = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each listener counts every touch event it receives and returns false, so the
                // EditText still handles the touch normally. A plain tap sends a down and an up
                // event, which brings the count to two and expands that field's row.
                if (++n == 2) {
                    n = 0;
                    showStep(0);
                }
                return false;
            }
        });
        activityLoginVerificationEt.setOnTouchListener(new View.OnTouchListener() {
            int n = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (++n == 2) {
                    n = 0;
                    showStep(1);
                }
                return false;
            }
        });
        activityRegisterEtPassawrd.setOnTouchListener(new View.OnTouchListener() {
            int n = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (++n == 2) {
                    n = 0;
                    showStep(2);
                }
                return false;
            }
        });
        activityRegisterPassawrdRepeatEt.setOnTouchListener(new View.OnTouchListener() {
            int n = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (++n == 2) {
                    n = 0;
                    showStep(3);
                }
                return false;
            }
        });
        activityRegisterPassawrdBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        activityLoginGetVerification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or blank-only phone number gets a prompt. A non-blank number that fails
                // RCPhoneNumberCheckout.isMobileNO gets a format error. Only a number that passes
                // both checks is trimmed and sent.
                if (!TextUtils.isEmpty(activityRegisterEtPhone.getText()) && !activityRegisterEtPhone.getText().toString().trim().equals("")) {
                    if (!RCPhoneNumberCheckout.isMobileNO(activityRegisterEtPhone.getText().toString().trim())) {
                        RCToast.Center(mContext, "请输入正确的手机号码", false);
                        return;
                    }
                    requestVerificationCode(activityRegisterEtPhone.getText().toString().trim());
                } else {
                    RCToast.Center(mContext, "请输入手机号码", false);
                }
            }
        });

        activityRegisterEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed before the check, so a field holding only spaces counts as
                // empty. For example, "   " gives length 0 and the flag is false.
                phoneFilled = activityRegisterEtPhone.getText().toString().trim().length() > 0;
                updateSubmitButton();
            }
        });
        activityLoginVerificationEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                codeFilled = activityLoginVerificationEt.getText().toString().trim().length() > 0;
                updateSubmitButton();
            }
        });
        activityRegisterEtPassawrd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                passwordFilled = activityRegisterEtPassawrd.getText().toString().trim().length() > 0;
                updateSubmitButton();
            }
        });
        activityRegisterPassawrdRepeatEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                repeatFilled = activityRegisterPassawrdRepeatEt.getText().toString().trim().length() > 0;
                updateSubmitButton();
            }
        });
        activityRegisterPassawrdOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing unless all four fields hold non-blank text, which matches the
                // greyed-out button state.
                if (!phoneFilled || !codeFilled || !passwordFilled || !repeatFilled) {
                    return;
                }

                // Compares the two passwords after trimming. Any mismatch, including a difference
                // only in length or an empty value, shows one mismatch toast and stops. For
                // example, "abc1" and "abc12" fail the equals check.
                if (!activityRegisterEtPassawrd.getText().toString().trim().equals(activityRegisterPassawrdRepeatEt.getText().toString().trim()) ||
                        activityRegisterEtPassawrd.getText().toString().trim().length() != activityRegisterPassawrdRepeatEt.getText().toString().trim().length() ||
                        activityRegisterEtPassawrd.getText().toString().trim().length() == 0 ||
                        activityRegisterPassawrdRepeatEt.getText().toString().trim().length() == 0) {
                    RCToast.Center(mContext,"密码输入不一样");
                    return;
                }

                // By this point both trimmed passwords are equal and non-empty. submit() then
                // reads the fields again itself.
                submit();
            }
        });

        activityLoginAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RCTPJump.ActivityJump(mContext, AppConfig.userAgreementUrl);
            }
        });
        activityLoginPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RCTPJump.ActivityJump(mContext, AppConfig.privacyPolicyUrl);
            }
        });
    }

    /**
     * Called only after a successful SMS send. It resets the counter to 60 and schedules
     * CountdownTask with no initial delay and a 1000 ms period.
     */
    private void startVerificationCodeTimer() {
        countdownTimer = new Timer();
        countdownSeconds = 60;
        countdownTimer.schedule(new CountdownTask(), 0, 1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNotAddHead(true);
        setContentView(R.layout.activity_forget_passawrd);
        RCStatusColorHelper.statusBarLightMode(mContext, true);
        // Must run after setContentView and before initView. Binding needs the inflated layout,
        // and initView dereferences the bound views.
        ButterKnife.bind(this);
        initView();
    }

}
