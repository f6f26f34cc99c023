/*
 * RecyclerView adapter that lists class courses, one row each, with a number badge, name, teacher
 * and start time, plus buttons to enter the classroom or open recorded videos. Status 2 switches
 * the badge to the ended style and shows the video icon in place of the enter button. A can_enter
 * check then sets the enter button's visibility again and overrides the status choice. Row clicks
 * go to an optional listener set through setOnItemClickListener, while button clicks launch
 * ClassRoomEntry or VideoListActivity directly.
 */
package com.jaldezo.zsxuebang.app.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.classroom.ClassRoomEntry;
import com.jaldezo.zsxuebang.app.message.model.ClassCourse;
import com.jaldezo.zsxuebang.app.videoplay.VideoListActivity;
import com.jaldezo.zsxuebang.support.CommonUtils;

import java.util.List;

public class ClassCourseAdapter extends RecyclerView.Adapter<ClassCourseAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read whatever the list
     * holds when they run.
     */
    private List<ClassCourse> courses;
    private Context context;

    public ClassCourseAdapter(Context context, List<ClassCourse> courses) {
        this.context = context;
        this.courses = courses;

    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final ClassCourse course = courses.get(position);
        // Appending "" turns the number into text, so an int is shown as digits rather than taken
        // by setText as a string resource id.
        viewHolder.adapterClassCourseHead.setText(course.getNumber() + "");
        // Status 2 gets the ended badge style and swaps the enter button for the video icon; every
        // other status gets the normal style and the reverse.
        if (course.getStatus() == 2) {
            viewHolder.adapterClassCourseHead.setTextColor(context.getResources().getColor(R.color.lesson_number_ended));
            viewHolder.adapterClassCourseHead.setBackgroundResource(R.drawable.lesson_number_ended_background);
            viewHolder.adapterClassCourseInto.setVisibility(View.INVISIBLE);
            viewHolder.adapterClassCourseIntoVideo.setVisibility(View.VISIBLE);
        } else {
            viewHolder.adapterClassCourseHead.setTextColor(context.getResources().getColor(R.color.lesson_number));
            viewHolder.adapterClassCourseHead.setBackgroundResource(R.drawable.lesson_number_background);
            viewHolder.adapterClassCourseInto.setVisibility(View.VISIBLE);
            viewHolder.adapterClassCourseIntoVideo.setVisibility(View.INVISIBLE);
        }

        viewHolder.adapterClassCourseName.setText(course.getName());
        viewHolder.adapterClassCourseTeacher.setText(String.format(context.getString(R.string.message_course_teacher), course.getTeacher_name()));
        viewHolder.adapterClassCourseTime.setText(CommonUtils.formatTimestamp(course.getStart_time(), "MM-dd E HH:mm"));

        // This check runs after the status branch and decides the enter button again. A can_enter
        // of 1 or 2 shows it with the go-to-class text, so an ended course with can_enter 1 shows
        // both buttons; any other value hides it.
        if (course.getCan_enter() == 1 || course.getCan_enter() == 2) {
            viewHolder.adapterClassCourseInto.setVisibility(View.VISIBLE);
            viewHolder.adapterClassCourseInto.setText(context.getResources().getString(R.string.message_goto_class));
        } else {
            viewHolder.adapterClassCourseInto.setVisibility(View.INVISIBLE);
        }



        viewHolder.adapterClassCourseInto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again at click time, so for any other can_enter value the tap does
                // nothing.
                if (course.getCan_enter() == 1 || course.getCan_enter() == 2) {
                    ClassRoomEntry.enterClassRoom(context, course.getGroup_id());
                }
            }
        });

        // Reports the position captured at bind time; if no listener is set, the tap is ignored.
        viewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });

        viewHolder.adapterClassCourseIntoVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A "teacher" role opens the video list with the flag true and any other role with
                // false; the course id is passed as a string.
                if (course.getRole().equals("teacher")) {
                    VideoListActivity.gotoActivity(context, course.getId() + "", true);
                } else {
                    VideoListActivity.gotoActivity(context, course.getId() + "", false);
                }

            }
        });
    }


    /**
     * A non-static inner class whose fields are filled by ButterKnife.bind in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.adapter_class_course_head)
        TextView adapterClassCourseHead;
        @BindView(R.id.adapter_class_course_name)
        TextView adapterClassCourseName;
        @BindView(R.id.adapter_class_course_teacher)
        TextView adapterClassCourseTeacher;
        @BindView(R.id.adapter_class_course_time)
        TextView adapterClassCourseTime;
        @BindView(R.id.adapter_class_course_into)
        TextView adapterClassCourseInto;
        @BindView(R.id.relativeLayout)
        RelativeLayout relativeLayout;
        @BindView(R.id.adapter_class_course_into_video)
        ImageView adapterClassCourseIntoVideo;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {

        void onItemClick(int position);

    }

    /**
     * Can be set or replaced at any time, because each row click reads the current field.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

        this.itemClickListener = onItemClickListener;

    }


    @Override
    public ClassCourseAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_class_course, null);
        return new ClassCourseAdapter.ViewHolder(view);

    }


}
