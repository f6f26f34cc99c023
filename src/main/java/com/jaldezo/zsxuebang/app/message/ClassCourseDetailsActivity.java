/*
 * Shows one class course passed in the starting intent, using its name as the title and the first
 * line. The teacher, start time, duration and type label are filled into format strings, and the
 * students appear in a grid. onCreate reads the course before initView, which uses it for every
 * field.
 */
package com.jaldezo.zsxuebang.app.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.message.adapter.ClassHeadAdapter;
import com.jaldezo.zsxuebang.app.message.model.ClassCourse;
import com.jaldezo.zsxuebang.manger.BaseActivity;
import com.jaldezo.zsxuebang.support.CommonUtils;


public class ClassCourseDetailsActivity extends BaseActivity {
    @BindView(R.id.activity_course_details_name)
    TextView activityCourseDetailsName;
    @BindView(R.id.activity_course_details_teacher)
    TextView activityCourseDetailsTeacher;
    @BindView(R.id.activity_course_details_duration)
    TextView activityCourseDetailsDuration;
    @BindView(R.id.activity_course_details_class_duration)
    TextView activityCourseDetailsClassDuration;
    @BindView(R.id.activity_course_details_people)
    TextView activityCourseDetailsPeople;
    @BindView(R.id.activity_course_details_user)
    GridView activityCourseDetailsUser;

    private ClassCourse courseDetail;
    private ClassHeadAdapter studentAdapter;

    public ClassCourseDetailsActivity() {
    }

    /**
     * The course travels as an extra under "details" and is cast back with getSerializableExtra in
     * onCreate, so ClassCourse must stay Serializable.
     */
    public static void start(Context context, ClassCourse item) {
        Intent starter = new Intent(context, ClassCourseDetailsActivity.class);
        starter.putExtra("details", item);
        context.startActivity(starter);
    }

    private void initView() {
        activityCourseDetailsName.setText(courseDetail.getName());
        activityCourseDetailsTeacher.setText(String.format(getString(R.string.str_course_details_teacher), courseDetail.getTeacher_name()));
        // The start time is passed through CommonUtils.formatTimestamp with pattern "HH:mm" before
        // being placed in the duration format string.
        activityCourseDetailsDuration.setText(String.format(getString(R.string.str_course_details_duration), CommonUtils.formatTimestamp(courseDetail.getStart_time(), "HH:mm")));
        // The duration is turned into a String by concatenation, so the format resource is filled
        // with its text form. For example, a duration of 45 gives "45".
        activityCourseDetailsClassDuration.setText(String.format(getString(R.string.str_course_details_class_duration), courseDetail.getDuration() + ""));
        activityCourseDetailsPeople.setText(String.format(getString(R.string.str_course_details_people), courseDetail.getType_label()));

        studentAdapter = new ClassHeadAdapter(mContext, courseDetail.getStudentList());
        activityCourseDetailsUser.setAdapter(studentAdapter);

        studentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_course_details);
        ButterKnife.bind(this);
        mRcHeadUtil.setLeftBack();

        // Must be set before the title and initView, both of which read it.
        courseDetail = (ClassCourse) getIntent().getSerializableExtra("details");

        mRcHeadUtil.setTitle(courseDetail.getName());

        initView();
    }
}
