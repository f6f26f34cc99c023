/*
 * Connects ClassMemberActivity's annotated fields to the views in its layout. The constructor
 * looks up each view by ID and casts it to the field's type; ButterKnife's required lookup throws
 * if a view is missing or has another type. unbind clears those fields and drops the activity
 * reference, so any binding object can be unbound only once.
 */
package com.jaldezo.zsxuebang.app.message;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldezo.zsxuebang.R;

public class ClassMemberActivity_ViewBinding implements Unbinder {
  private ClassMemberActivity target;

  public ClassMemberActivity_ViewBinding(ClassMemberActivity target, View source) {
    this.target = target;

    target.layoutClassMemberTecherTv = Utils.findRequiredViewAsType(source, R.id.layout_class_member_techer_tv, "field 'layoutClassMemberTecherTv'", TextView.class);
    target.layoutClassMemberTecherRv = Utils.findRequiredViewAsType(source, R.id.layout_class_member_techer_rv, "field 'layoutClassMemberTecherRv'", RecyclerView.class);
    target.layoutClassMemberStudentTv = Utils.findRequiredViewAsType(source, R.id.layout_class_member_student_tv, "field 'layoutClassMemberStudentTv'", TextView.class);
    target.layoutClassMemberStudentRv = Utils.findRequiredViewAsType(source, R.id.layout_class_member_student_rv, "field 'layoutClassMemberStudentRv'", RecyclerView.class);
    target.layoutClassMemberStudentNull = Utils.findRequiredViewAsType(source, R.id.layout_class_member_student_null, "field 'layoutClassMemberStudentNull'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassMemberActivity target = this.target;
    // A second unbind finds target already null and fails here, before touching any fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutClassMemberTecherTv = null;
    target.layoutClassMemberTecherRv = null;
    target.layoutClassMemberStudentTv = null;
    target.layoutClassMemberStudentRv = null;
    target.layoutClassMemberStudentNull = null;
  }
}
