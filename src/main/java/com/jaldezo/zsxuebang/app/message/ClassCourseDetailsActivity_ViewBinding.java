/*
 * Binds and unbinds the six view fields of ClassCourseDetailsActivity: five TextViews for the
 * course details and a GridView for the students. Each is looked up by id under source and cast,
 * failing at bind time with the quoted field name if it is absent or of another type. unbind nulls
 * the target reference before clearing the fields, so calling it twice throws.
 */
package com.jaldezo.zsxuebang.app.message;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldezo.zsxuebang.R;

public class ClassCourseDetailsActivity_ViewBinding implements Unbinder {
  private ClassCourseDetailsActivity target;

  public ClassCourseDetailsActivity_ViewBinding(ClassCourseDetailsActivity target, View source) {
    this.target = target;

    target.activityCourseDetailsName = Utils.findRequiredViewAsType(source, R.id.activity_course_details_name, "field 'activityCourseDetailsName'", TextView.class);
    target.activityCourseDetailsTeacher = Utils.findRequiredViewAsType(source, R.id.activity_course_details_teacher, "field 'activityCourseDetailsTeacher'", TextView.class);
    target.activityCourseDetailsDuration = Utils.findRequiredViewAsType(source, R.id.activity_course_details_duration, "field 'activityCourseDetailsDuration'", TextView.class);
    target.activityCourseDetailsClassDuration = Utils.findRequiredViewAsType(source, R.id.activity_course_details_class_duration, "field 'activityCourseDetailsClassDuration'", TextView.class);
    target.activityCourseDetailsPeople = Utils.findRequiredViewAsType(source, R.id.activity_course_details_people, "field 'activityCourseDetailsPeople'", TextView.class);
    // The student view must be a GridView in the layout, since the activity sets its adapter
    // through this typed field.
    target.activityCourseDetailsUser = Utils.findRequiredViewAsType(source, R.id.activity_course_details_user, "field 'activityCourseDetailsUser'", GridView.class);
  }

  @Override
  public void unbind() {
    ClassCourseDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityCourseDetailsName = null;
    target.activityCourseDetailsTeacher = null;
    target.activityCourseDetailsDuration = null;
    target.activityCourseDetailsClassDuration = null;
    target.activityCourseDetailsPeople = null;
    target.activityCourseDetailsUser = null;
  }
}
