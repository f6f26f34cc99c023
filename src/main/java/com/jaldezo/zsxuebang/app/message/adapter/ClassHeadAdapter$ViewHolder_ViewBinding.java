/*
 * Binds the avatar and name views of ClassHeadAdapter.ViewHolder by id under source and nulls them
 * on unbind. Because the holder reference is cleared first, a second unbind throws
 * IllegalStateException.
 */
package com.jaldezo.zsxuebang.app.message.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.lib.base.view.CircleImageView;
import com.jaldezo.zsxuebang.R;

public class ClassHeadAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassHeadAdapter.ViewHolder holder;

  public ClassHeadAdapter$ViewHolder_ViewBinding(ClassHeadAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Throws if the view is missing or is not a CircleImageView, and the message names the field.
    holder.layoutCourseDetailsHead = Utils.findRequiredViewAsType(source, R.id.layout_course_details_head, "field 'layoutCourseDetailsHead'", CircleImageView.class);
    holder.layoutCourseDetailsName = Utils.findRequiredViewAsType(source, R.id.layout_course_details_name, "field 'layoutCourseDetailsName'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassHeadAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.layoutCourseDetailsHead = null;
    holder.layoutCourseDetailsName = null;
  }
}
