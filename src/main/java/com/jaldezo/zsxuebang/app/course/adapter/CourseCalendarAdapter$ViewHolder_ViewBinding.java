/*
 * Fills the view fields of a CourseCalendarAdapter$ViewHolder from a row view and clears them
 * again on unbind, following ButterKnife's Unbinder contract. The constructor does all the lookups
 * at once, and unbind may run only once per binding.
 */
package com.jaldezo.zsxuebang.app.course.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldezo.zsxuebang.R;

public class CourseCalendarAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CourseCalendarAdapter$ViewHolder holder;

    public CourseCalendarAdapter$ViewHolder_ViewBinding(CourseCalendarAdapter$ViewHolder holder, View source) {
        this.holder = holder;

        // Each lookup finds the view by id and casts it to the given class; if the view is
        // missing, ButterKnife reports it using the quoted field description.
        holder.adapterClassCourseHead = Utils.findRequiredViewAsType(source, R.id.adapter_class_course_head, "field 'adapterClassCourseHead'", TextView.class);
        holder.adapterClassCourseName = Utils.findRequiredViewAsType(source, R.id.adapter_class_course_name, "field 'adapterClassCourseName'", TextView.class);
        holder.adapterClassCourseTeacher = Utils.findRequiredViewAsType(source, R.id.adapter_class_course_teacher, "field 'adapterClassCourseTeacher'", TextView.class);
        holder.adapterClassCourseTime = Utils.findRequiredViewAsType(source, R.id.adapter_class_course_time, "field 'adapterClassCourseTime'", TextView.class);
        holder.adapterClassCourseInto = Utils.findRequiredViewAsType(source, R.id.adapter_class_course_into, "field 'adapterClassCourseInto'", TextView.class);
        holder.relativeLayout = Utils.findRequiredViewAsType(source, R.id.adapter_class_course_rl, "field 'relativeLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CourseCalendarAdapter$ViewHolder holder = this.holder;
        // A second unbind finds holder already null and throws, so callers must unbind exactly
        // once.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the holder first marks the binding as spent before the fields are released.
        this.holder = null;

        holder.adapterClassCourseHead = null;
        holder.adapterClassCourseName = null;
        holder.adapterClassCourseTeacher = null;
        holder.adapterClassCourseTime = null;
        holder.adapterClassCourseInto = null;
        holder.relativeLayout = null;
    }
}
