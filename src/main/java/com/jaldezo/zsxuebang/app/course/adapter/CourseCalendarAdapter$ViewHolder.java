/*
 * Holds the views of one course row in a calendar-style list;
 * CourseCalendarAdapter$ViewHolder_ViewBinding assigns its fields by looking up each id given in
 * its BindView annotation.
 */
package com.jaldezo.zsxuebang.app.course.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jaldezo.zsxuebang.R;

public class CourseCalendarAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.adapter_class_course_name)
    TextView adapterClassCourseName;
    @BindView(R.id.adapter_class_course_teacher)
    TextView adapterClassCourseTeacher;
    @BindView(R.id.adapter_class_course_time)
    TextView adapterClassCourseTime;
    @BindView(R.id.adapter_class_course_into)
    TextView adapterClassCourseInto;
    @BindView(R.id.adapter_class_course_rl)
    RelativeLayout relativeLayout;
    @BindView(R.id.adapter_class_course_head)
    TextView adapterClassCourseHead;

    /**
     * Only hands the row view to RecyclerView; the fields stay null until a binding instance fills
     * them.
     */
    protected CourseCalendarAdapter$ViewHolder(View itemView) {
        super(itemView);
    }
}
