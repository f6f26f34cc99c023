/*
 * Opens a class chat screen for one course group. start() passes the group id and title as intent
 * extras. onCreate uses the title for the header and shows ClassChatCourseFragent for that group
 * id in the frame layout.
 */
package com.jaldezo.zsxuebang.app.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.message.fragment.ClassChatCourseFragent;
import com.jaldezo.zsxuebang.manger.BaseActivity;

public class CourseClassActivity extends BaseActivity {

    /**
     * The "group_id" and "title" keys must match the ones onCreate reads back.
     */
    public static void start(Context context, String groupId, String title) {
        Intent starter = new Intent(context, CourseClassActivity.class);
        starter.putExtra("group_id", groupId);
        starter.putExtra("title", title);
        context.startActivity(starter);
    }

    // 聊天内容
    @BindView(R.id.activity_course_class_frame_layout)
    FrameLayout activityCourseClassFrameLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_class);
        // The view is bound after setContentView, so the frame layout exists before the fragment
        // is placed into it.
        ButterKnife.bind(this);
        mRcHeadUtil.setTitle(getIntent().getStringExtra("title"));
        showContent(R.id.activity_course_class_frame_layout, ClassChatCourseFragent.newInstance(getIntent().getStringExtra("group_id")));
    }
}
