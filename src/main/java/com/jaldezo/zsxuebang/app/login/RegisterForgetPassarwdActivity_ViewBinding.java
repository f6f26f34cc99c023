/*
 * Connects RegisterForgetPassarwdActivity's view fields to the views of an inflated layout and
 * later disconnects them, as a ButterKnife Unbinder. The constructor looks up each field's view by
 * resource id under the given root and writes it straight into the activity. unbind then drops the
 * activity reference and nulls the same fields. The constructor needs the layout to exist already,
 * and unbind may run only once per binding, since a second call throws.
 */
package com.jaldezo.zsxuebang.app.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldezo.zsxuebang.R;

public class RegisterForgetPassarwdActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set by the constructor and cleared by unbind, which
   * uses null here to mark the binding as already undone.
   */
  private RegisterForgetPassarwdActivity target;

  /**
   * Fields are assigned directly, so each named field must exist in the activity with at least
   * package access and a matching type. Renaming one there needs the same change here.
   */
  public RegisterForgetPassarwdActivity_ViewBinding(RegisterForgetPassarwdActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType finds the view with the given id under source and casts it to the
    // given class. If the id is absent or the type differs, ButterKnife throws an exception whose
    // message uses the quoted field description, so a missing view fails at bind time rather than
    // later as a null field.
    target.activityRegisterPassawrdTitle = Utils.findRequiredViewAsType(source, R.id.activity_register_passawrd_title, "field 'activityRegisterPassawrdTitle'", TextView.class);
    target.activityRegisterEtPhone = Utils.findRequiredViewAsType(source, R.id.activity_register_et_phone, "field 'activityRegisterEtPhone'", EditText.class);
    target.activityRegisterEtPhoneIv = Utils.findRequiredViewAsType(source, R.id.activity_register_et_phone_iv, "field 'activityRegisterEtPhoneIv'", ImageView.class);
    // findRequiredView does the same lookup without a cast, so these plain View fields accept any
    // kind of view the layout puts at that id.
    target.activityLoginRegisterNotView = Utils.findRequiredView(source, R.id.activity_login_register_not_view, "field 'activityLoginRegisterNotView'");
    target.activityLoginRegisterView = Utils.findRequiredView(source, R.id.activity_login_register_view, "field 'activityLoginRegisterView'");
    target.activityLoginVerificationEt = Utils.findRequiredViewAsType(source, R.id.activity_login_verification_et, "field 'activityLoginVerificationEt'", EditText.class);
    target.activityLoginVerificationIv = Utils.findRequiredViewAsType(source, R.id.activity_login_verification_iv, "field 'activityLoginVerificationIv'", ImageView.class);
    target.activityLoginGetVerification = Utils.findRequiredViewAsType(source, R.id.activity_login_get_verification, "field 'activityLoginGetVerification'", TextView.class);
    target.activityLoginVerificationNotView = Utils.findRequiredView(source, R.id.activity_login_verification_not_view, "field 'activityLoginVerificationNotView'");
    target.activityLoginVerificationView = Utils.findRequiredView(source, R.id.activity_login_verification_view, "field 'activityLoginVerificationView'");
    target.activityRegisterEtPassawrd = Utils.findRequiredViewAsType(source, R.id.activity_register_et_passawrd, "field 'activityRegisterEtPassawrd'", EditText.class);
    target.activityRegisterPassawrdIv = Utils.findRequiredViewAsType(source, R.id.activity_register_passawrd_iv, "field 'activityRegisterPassawrdIv'", ImageView.class);
    target.activityRegisterPassawrdNotView = Utils.findRequiredView(source, R.id.activity_register_passawrd_not_view, "field 'activityRegisterPassawrdNotView'");
    target.activityRegisterPassawrdView = Utils.findRequiredView(source, R.id.activity_register_passawrd_view, "field 'activityRegisterPassawrdView'");
    target.activityRegisterPassawrdRepeatEt = Utils.findRequiredViewAsType(source, R.id.activity_register_passawrd_repeat_et, "field 'activityRegisterPassawrdRepeatEt'", EditText.class);
    target.activityRegisterPassawrdRepeatIv = Utils.findRequiredViewAsType(source, R.id.activity_register_passawrd_repeat_iv, "field 'activityRegisterPassawrdRepeatIv'", ImageView.class);
    target.activityPassawrdRepeatNotView = Utils.findRequiredView(source, R.id.activity_passawrd_repeat_not_view, "field 'activityPassawrdRepeatNotView'");
    target.activityPassawrdRepeatView = Utils.findRequiredView(source, R.id.activity_passawrd_repeat_view, "field 'activityPassawrdRepeatView'");
    target.activityRegisterPassawrdOk = Utils.findRequiredViewAsType(source, R.id.activity_register_passawrd_ok, "field 'activityRegisterPassawrdOk'", TextView.class);
    target.activityLoginAgreement = Utils.findRequiredViewAsType(source, R.id.activity_login_agreement, "field 'activityLoginAgreement'", TextView.class);
    target.activityLoginPrivacy = Utils.findRequiredViewAsType(source, R.id.activity_login_privacy, "field 'activityLoginPrivacy'", TextView.class);
    target.includeAgreementPrivacyLl = Utils.findRequiredViewAsType(source, R.id.include_agreement_privacy_ll, "field 'includeAgreementPrivacyLl'", LinearLayout.class);
    target.activityRegisterPassawrdBack = Utils.findRequiredViewAsType(source, R.id.activity_register_passawrd_back, "field 'activityRegisterPassawrdBack'", ImageView.class);
  }

  /**
   * Reads the target into a local before clearing the field. The nulling below still reaches the
   * activity, while a repeated call sees null and throws.
   */
  @Override
  public void unbind() {
    RegisterForgetPassarwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field lets the activity's views be released with the layout. After
    // this, any activity code that touches these fields gets null.
    target.activityRegisterPassawrdTitle = null;
    target.activityRegisterEtPhone = null;
    target.activityRegisterEtPhoneIv = null;
    target.activityLoginRegisterNotView = null;
    target.activityLoginRegisterView = null;
    target.activityLoginVerificationEt = null;
    target.activityLoginVerificationIv = null;
    target.activityLoginGetVerification = null;
    target.activityLoginVerificationNotView = null;
    target.activityLoginVerificationView = null;
    target.activityRegisterEtPassawrd = null;
    target.activityRegisterPassawrdIv = null;
    target.activityRegisterPassawrdNotView = null;
    target.activityRegisterPassawrdView = null;
    target.activityRegisterPassawrdRepeatEt = null;
    target.activityRegisterPassawrdRepeatIv = null;
    target.activityPassawrdRepeatNotView = null;
    target.activityPassawrdRepeatView = null;
    target.activityRegisterPassawrdOk = null;
    target.activityLoginAgreement = null;
    target.activityLoginPrivacy = null;
    target.includeAgreementPrivacyLl = null;
    target.activityRegisterPassawrdBack = null;
  }
}
