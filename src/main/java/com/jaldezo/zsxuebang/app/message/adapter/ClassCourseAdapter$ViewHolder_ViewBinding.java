/*
 * Binds the seven view fields of ClassCourseAdapter.ViewHolder to views found by id under source,
 * and sets them back to null on unbind. Each lookup throws if its view is missing or has another
 * type, and the error message names the quoted field.
 */
package com.jaldezo.zsxuebang.app.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldezo.zsxuebang.R;

public class ClassCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassCourseAdapter.ViewHolder holder;

  public ClassCourseAdapter$ViewHolder_ViewBinding(ClassCourseAdapter.ViewHolder holder,
      View source) {
    // Kept so that unbind can reach the same holder later.
    this.holder = holder;

    holder.adapterClassCourseHead = Utils.findRequiredViewAsType(source, R.id.adapter_class_course_head, "field 'adapterClassCourseHead'", TextView.class);
    holder.adapterClassCourseName = Utils.findRequiredViewAsType(source, R.id.adapter_class_course_name, "field 'adapterClassCourseName'", TextView.class);
    holder.adapterClassCourseTeacher = Utils.findRequiredViewAsType(source, R.id.adapter_class_course_teacher, "field 'adapterClassCourseTeacher'", TextView.class);
    holder.adapterClassCourseTime = Utils.findRequiredViewAsType(source, R.id.adapter_class_course_time, "field 'adapterClassCourseTime'", TextView.class);
    holder.adapterClassCourseInto = Utils.findRequiredViewAsType(source, R.id.adapter_class_course_into, "field 'adapterClassCourseInto'", TextView.class);
    // relativeLayout is the row container whose clicks the adapter passes to its item listener.
    holder.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    holder.adapterClassCourseIntoVideo = Utils.findRequiredViewAsType(source, R.id.adapter_class_course_into_video, "field 'adapterClassCourseIntoVideo'", ImageView.class);
  }

  @Override
  public void unbind() {
    ClassCourseAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The holder reference is cleared before the fields, so a second unbind call hits the null
    // check above and throws instead of running again.
    this.holder = null;

    holder.adapterClassCourseHead = null;
    holder.adapterClassCourseName = null;
    holder.adapterClassCourseTeacher = null;
    holder.adapterClassCourseTime = null;
    holder.adapterClassCourseInto = null;
    holder.relativeLayout = null;
    holder.adapterClassCourseIntoVideo = null;
  }
}
