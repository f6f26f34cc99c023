/*
 * Binds the eleven views of CourseCalndarFragment from an inflated root into its ButterKnife
 * fields, and unbind sets the same eleven fields back to null. ButterKnife.bind(this, root) in the
 * fragment's onCreateView creates this binding, and each lookup throws if its id is missing from
 * the root or its view has another type. The target reference is kept until unbind, so a second
 * unbind call throws instead of clearing fields twice.
 */
package com.jaldezo.zsxuebang.app.course;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.jaldezo.zsxuebang.R;

public class CourseCalndarFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound, and set to null by unbind to mark the bindings cleared.
     */
    private CourseCalndarFragment target;

    public CourseCalndarFragment_ViewBinding(CourseCalndarFragment target, View source) {
        this.target = target;

        // The quoted text names the field in the exception raised when the id is missing or the
        // view is not the requested class.
        target.fragmentCourseTopData = Utils.findRequiredViewAsType(source, R.id.fragment_course_top_data, "field 'fragmentCourseTopData'", TextView.class);
        target.fragmentCourseTopToday = Utils.findRequiredViewAsType(source, R.id.fragment_course_top_today, "field 'fragmentCourseTopToday'", TextView.class);
        target.fragmentCourseTopUp = Utils.findRequiredViewAsType(source, R.id.fragment_course_top_up, "field 'fragmentCourseTopUp'", TextView.class);
        target.fragmentCourseCalendarView = Utils.findRequiredViewAsType(source, R.id.fragment_course_calendar_view, "field 'fragmentCourseCalendarView'", CalendarView.class);
        target.fragmentCourseCalendarLayout = Utils.findRequiredViewAsType(source, R.id.fragment_course_calendar_layout, "field 'fragmentCourseCalendarLayout'", CalendarLayout.class);
        target.fragmentCourseTeacherNumber = Utils.findRequiredViewAsType(source, R.id.fragment_course_teacher_number, "field 'fragmentCourseTeacherNumber'", TextView.class);
        target.fragmentCourseTeacherRv = Utils.findRequiredViewAsType(source, R.id.fragment_course_teacher_rv, "field 'fragmentCourseTeacherRv'", RecyclerView.class);
        target.fragmentCourseStudentNumber = Utils.findRequiredViewAsType(source, R.id.fragment_course_student_number, "field 'fragmentCourseStudentNumber'", TextView.class);
        target.fragmentCourseStudentRv = Utils.findRequiredViewAsType(source, R.id.fragment_course_student_rv, "field 'fragmentCourseStudentRv'", RecyclerView.class);
        target.fragmentCourseHaveData = Utils.findRequiredViewAsType(source, R.id.fragment_course_have_data, "field 'fragmentCourseHaveData'", LinearLayout.class);
        target.fragmentCourseNoData = Utils.findRequiredViewAsType(source, R.id.fragment_course_no_data, "field 'fragmentCourseNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        CourseCalndarFragment target = this.target;
        // A second call fails here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding no longer points
        // at the fragment.
        this.target = null;

        // Nulling every field stops the fragment from holding views after unbind.
        target.fragmentCourseTopData = null;
        target.fragmentCourseTopToday = null;
        target.fragmentCourseTopUp = null;
        target.fragmentCourseCalendarView = null;
        target.fragmentCourseCalendarLayout = null;
        target.fragmentCourseTeacherNumber = null;
        target.fragmentCourseTeacherRv = null;
        target.fragmentCourseStudentNumber = null;
        target.fragmentCourseStudentRv = null;
        target.fragmentCourseHaveData = null;
        target.fragmentCourseNoData = null;
    }
}
