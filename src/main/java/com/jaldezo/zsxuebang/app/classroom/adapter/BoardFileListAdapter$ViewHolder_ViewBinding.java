/*
 * Connects the name text and delete icon of BoardFileListAdapter.ViewHolder to the views in a
 * file-list row, looking each up by id and casting it to its field type. unbind nulls both fields
 * and the target, so a binding is single-use and a second unbind throws.
 */
package com.jaldezo.zsxuebang.app.classroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldezo.zsxuebang.R;

public class BoardFileListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BoardFileListAdapter.ViewHolder target;

  @UiThread
  public BoardFileListAdapter$ViewHolder_ViewBinding(BoardFileListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A lookup fails with an exception naming the field if the row layout lacks the id.
    target.adapterBoardName = Utils.findRequiredViewAsType(source, R.id.adapter_board_name, "field 'adapterBoardName'", TextView.class);
    target.adapterBoardDelect = Utils.findRequiredViewAsType(source, R.id.adapter_board_delect, "field 'adapterBoardDelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoardFileListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterBoardName = null;
    target.adapterBoardDelect = null;
  }
}
