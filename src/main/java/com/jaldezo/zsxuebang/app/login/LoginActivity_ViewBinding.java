/*
 * Connects each view field of LoginActivity to its view in the layout, and later releases those
 * references. The constructor looks up every view by id and stores it on the target. unbind clears
 * the stored target and then nulls every field, so the activity no longer holds those views.
 */
package com.jaldezo.zsxuebang.app.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.lib.base.view.CircleImageView;
import com.jaldezo.zsxuebang.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound; unbind sets it to null, which marks the binding as released.
   */
  private LoginActivity target;

  /**
   * A required lookup fails with an exception if the id is absent from source, and the quoted
   * field name identifies the field in that error. The AsType form also casts the view to the
   * declared class, while plain findRequiredView returns it as a View.
   */
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.activityLoginHead = Utils.findRequiredViewAsType(source, R.id.activity_login_head, "field 'activityLoginHead'", CircleImageView.class);
    target.activityLoginEtPhone = Utils.findRequiredViewAsType(source, R.id.activity_login_et_phone, "field 'activityLoginEtPhone'", EditText.class);
    target.activityLoginEtPhoneIv = Utils.findRequiredViewAsType(source, R.id.activity_login_et_phone_iv, "field 'activityLoginEtPhoneIv'", ImageView.class);
    target.activityLoginEtPhonePullDown = Utils.findRequiredViewAsType(source, R.id.activity_login_et_phone_pull_down, "field 'activityLoginEtPhonePullDown'", ImageView.class);
    target.activityLoginPhoneNotView = Utils.findRequiredView(source, R.id.activity_login_phone_not_view, "field 'activityLoginPhoneNotView'");
    target.activityLoginPhoneView = Utils.findRequiredView(source, R.id.activity_login_phone_view, "field 'activityLoginPhoneView'");
    target.activityLoginEtPassward = Utils.findRequiredViewAsType(source, R.id.activity_login_et_passward, "field 'activityLoginEtPassward'", EditText.class);
    target.activityLoginEtPasswardIv = Utils.findRequiredViewAsType(source, R.id.activity_login_et_passward_iv, "field 'activityLoginEtPasswardIv'", ImageView.class);
    target.activityLoginEtPasswardHint = Utils.findRequiredViewAsType(source, R.id.activity_login_et_passward_hint, "field 'activityLoginEtPasswardHint'", ImageView.class);
    target.activityLoginPasswardNotView = Utils.findRequiredView(source, R.id.activity_login_passward_not_view, "field 'activityLoginPasswardNotView'");
    target.activityLoginPasswardView = Utils.findRequiredView(source, R.id.activity_login_passward_view, "field 'activityLoginPasswardView'");
    target.activityLoginForgetPassward = Utils.findRequiredViewAsType(source, R.id.activity_login_forget_passward, "field 'activityLoginForgetPassward'", TextView.class);
    target.activityLoginUserRegister = Utils.findRequiredViewAsType(source, R.id.activity_login_user_register, "field 'activityLoginUserRegister'", TextView.class);
    target.activityLoginAgreement = Utils.findRequiredViewAsType(source, R.id.activity_login_agreement, "field 'activityLoginAgreement'", TextView.class);
    target.activityLoginPrivacy = Utils.findRequiredViewAsType(source, R.id.activity_login_privacy, "field 'activityLoginPrivacy'", TextView.class);
    target.activityLoginClick = Utils.findRequiredViewAsType(source, R.id.activity_login_click, "field 'activityLoginClick'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled; the local copy is still used to reach
    // them below.
    this.target = null;

    target.activityLoginHead = null;
    target.activityLoginEtPhone = null;
    target.activityLoginEtPhoneIv = null;
    target.activityLoginEtPhonePullDown = null;
    target.activityLoginPhoneNotView = null;
    target.activityLoginPhoneView = null;
    target.activityLoginEtPassward = null;
    target.activityLoginEtPasswardIv = null;
    target.activityLoginEtPasswardHint = null;
    target.activityLoginPasswardNotView = null;
    target.activityLoginPasswardView = null;
    target.activityLoginForgetPassward = null;
    target.activityLoginUserRegister = null;
    target.activityLoginAgreement = null;
    target.activityLoginPrivacy = null;
    target.activityLoginClick = null;
  }
}
