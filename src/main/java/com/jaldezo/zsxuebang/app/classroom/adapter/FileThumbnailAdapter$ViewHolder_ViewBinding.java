/*
 * Binds the thumbnail image and the selection marker of FileThumbnailAdapter.ViewHolder to a
 * thumbnail row. The marker is looked up as a plain View, so its type is not checked. unbind
 * clears both fields and the target, and a second unbind throws.
 */
package com.jaldezo.zsxuebang.app.classroom.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldezo.zsxuebang.R;

public class FileThumbnailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FileThumbnailAdapter.ViewHolder target;

  @UiThread
  public FileThumbnailAdapter$ViewHolder_ViewBinding(FileThumbnailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.adapterFileThumbnailImage = Utils.findRequiredViewAsType(source, R.id.adapter_file_thumbnail_image, "field 'adapterFileThumbnailImage'", ImageView.class);
    // findRequiredView returns the view uncast, which matches the plain View field.
    target.adapterFileThumbnailSelect = Utils.findRequiredView(source, R.id.adapter_file_thumbnail_select, "field 'adapterFileThumbnailSelect'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FileThumbnailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at once.
    this.target = null;

    target.adapterFileThumbnailImage = null;
    target.adapterFileThumbnailSelect = null;
  }
}
