/*
 * Binds the three views of one white-board list row to the fields of
 * BlackBoradListAdapter.ViewHolder, and unbinds them again. The constructor finds each view by id
 * in the row view and casts it to its field's type. unbind nulls the fields so the holder no
 * longer references the row views, and it can run only once per binding.
 */
package com.jaldezo.zsxuebang.app.classroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldezo.zsxuebang.R;

public class BlackBoradListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BlackBoradListAdapter.ViewHolder target;

  @UiThread
  public BlackBoradListAdapter$ViewHolder_ViewBinding(BlackBoradListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the row
    // layout.
    target.adapterBlackBoardName = Utils.findRequiredViewAsType(source, R.id.adapter_black_board_name, "field 'adapterBlackBoardName'", TextView.class);
    target.adapterBlackBoardDelect = Utils.findRequiredViewAsType(source, R.id.adapter_black_board_delect, "field 'adapterBlackBoardDelect'", ImageView.class);
    target.adapterBlackBoardRl = Utils.findRequiredViewAsType(source, R.id.adapter_black_board_rl, "field 'adapterBlackBoardRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackBoradListAdapter.ViewHolder target = this.target;
    // target doubles as the bound flag, so a second unbind finds null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterBlackBoardName = null;
    target.adapterBlackBoardDelect = null;
    target.adapterBlackBoardRl = null;
  }
}
