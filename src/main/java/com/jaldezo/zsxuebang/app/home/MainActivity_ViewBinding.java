/*
 * Binds and releases the home screen's single ButterKnife view field: the constructor looks up the
 * tab-bar layout by id and assigns it to the activity, and unbind clears it.
 */
package com.jaldezo.zsxuebang.app.home;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldezo.zsxuebang.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.activityHomeMenuLayout = Utils.findRequiredViewAsType(source, R.id.activity_home_menu_layout, "field 'activityHomeMenuLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityHomeMenuLayout = null;
  }
}
