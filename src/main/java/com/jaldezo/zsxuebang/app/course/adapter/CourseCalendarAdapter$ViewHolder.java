package com.jaldezo.zsxuebang.app.course.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

/**
 * These fields are filled and cleared by CourseCalendarAdapter$ViewHolder_ViewBinding.
 */
public class CourseCalendarAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @BindView(2131296515)
    TextView adapterClassCourseName;
    @BindView(2131296517)
    TextView adapterClassCourseTeacher;
    @BindView(2131296518)
    TextView adapterClassCourseTime;
    @BindView(2131296510)
    TextView adapterClassCourseInto;
    @BindView(2131296516)
    RelativeLayout relativeLayout;
    @BindView(2131296508)
    TextView adapterClassCourseHead;

    protected CourseCalendarAdapter$ViewHolder(View itemView) {
        super(itemView);
    }
}
