/*
 * Binds the activity's one FrameLayout field from the source view and clears it in unbind. A
 * second unbind throws because target is already null.
 */
package com.jaldezo.zsxuebang.app.course;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldezo.zsxuebang.R;

public class CourseClassActivity_ViewBinding implements Unbinder {
    private CourseClassActivity target;

    public CourseClassActivity_ViewBinding(CourseClassActivity target, View source) {
        this.target = target;

        target.activityCourseClassFrameLayout = Utils.findRequiredViewAsType(source, R.id.activity_course_class_frame_layout, "field 'activityCourseClassFrameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        CourseClassActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field is nulled, which marks the binding as released.
        this.target = null;

        target.activityCourseClassFrameLayout = null;
    }
}
