/*
 * Finds seven views of a MyMainFragment by id in the inflated tree and assigns them to its fields;
 * unbind sets all seven back to null. unbind works once, and a second call throws because the
 * target is already cleared.
 */
package com.jaldezo.zsxuebang.app.home.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.lib.base.view.CircleImageView;
import com.jaldezo.zsxuebang.R;

public class MyMainFragment_ViewBinding implements Unbinder {
  private MyMainFragment target;

  public MyMainFragment_ViewBinding(MyMainFragment target, View source) {
    this.target = target;

    // Each call throws if the id is absent or the view is not of the stated class, for example
    // CircleImageView for the head; the quoted text names the field in the message.
    target.fragmentMyQuit = Utils.findRequiredViewAsType(source, R.id.fragment_my_quit, "field 'fragmentMyQuit'", TextView.class);
    target.fragmentMyMainHead = Utils.findRequiredViewAsType(source, R.id.fragment_my_main_head, "field 'fragmentMyMainHead'", CircleImageView.class);
    target.fragmentMyMainName = Utils.findRequiredViewAsType(source, R.id.fragment_my_main_name, "field 'fragmentMyMainName'", TextView.class);
    target.fragmentMyMainEditInformation = Utils.findRequiredViewAsType(source, R.id.fragment_my_main_edit_information, "field 'fragmentMyMainEditInformation'", TextView.class);
    target.fragmentMyMainAccountRl = Utils.findRequiredViewAsType(source, R.id.fragment_my_main_account_rl, "field 'fragmentMyMainAccountRl'", RelativeLayout.class);
    target.fragmentMyMainSettingRl = Utils.findRequiredViewAsType(source, R.id.fragment_my_main_setting_rl, "field 'fragmentMyMainSettingRl'", RelativeLayout.class);
    target.fragmentMyMainAboutZs = Utils.findRequiredViewAsType(source, R.id.fragment_my_main_about_zs, "field 'fragmentMyMainAboutZs'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any repeat call fail at the null check above.
    this.target = null;

    target.fragmentMyQuit = null;
    target.fragmentMyMainHead = null;
    target.fragmentMyMainName = null;
    target.fragmentMyMainEditInformation = null;
    target.fragmentMyMainAccountRl = null;
    target.fragmentMyMainSettingRl = null;
    target.fragmentMyMainAboutZs = null;
  }
}
