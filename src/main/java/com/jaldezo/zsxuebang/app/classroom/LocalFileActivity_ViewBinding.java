/*
 * Butter Knife binding that assigns LocalFileActivity's three view fields by id from the given
 * source view and clears them again on unbind.
 */
package com.jaldezo.zsxuebang.app.classroom;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldezo.zsxuebang.R;

public class LocalFileActivity_ViewBinding implements Unbinder {
  private LocalFileActivity target;

  public LocalFileActivity_ViewBinding(LocalFileActivity target, View source) {
    this.target = target;

    // A missing id or wrong view class throws IllegalStateException, so construction never leaves
    // these fields null.
    target.activityLocalFileRv = Utils.findRequiredViewAsType(source, R.id.activity_local_file_rv, "field 'activityLocalFileRv'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", TextView.class);
    target.activityLocalFileProgress = Utils.findRequiredViewAsType(source, R.id.activity_local_file_progress, "field 'activityLocalFileProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LocalFileActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityLocalFileRv = null;
    target.emptyView = null;
    target.activityLocalFileProgress = null;
  }
}
