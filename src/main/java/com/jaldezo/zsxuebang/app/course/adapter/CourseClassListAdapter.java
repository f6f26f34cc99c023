/*
 * Binds a list of Lesson objects to RecyclerView rows: each row shows a status icon, the lesson
 * and course names, the start time and, for lessons that allow entry, an enter button. The enter
 * button calls ClassRoomEntry.enterClassRoom with the lesson's group id. A tap on the row's layout
 * goes to the registered OnItemClickListener with the row's position. The adapter keeps the list
 * it was given, and replaceData refills that same list in place.
 */
package com.jaldezo.zsxuebang.app.course.adapter;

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
import com.jaldezo.zsxuebang.app.course.model.CourseOutline.Lesson;
import com.jaldezo.zsxuebang.support.CommonUtils;

import java.util.List;

public class CourseClassListAdapter extends RecyclerView.Adapter<CourseClassListAdapter.ViewHolder> {
    private Context context;
    /**
     * This is the caller's list itself; replaceData clears and refills it, so the caller sees the
     * change too.
     */
    private List<Lesson> items;
    private OnItemClickListener itemClickListener;

    public CourseClassListAdapter(Context context, List<Lesson> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_calss_course_list, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final Lesson lesson = items.get(position);

        // Status 0 and 1 each pick their own icon; any other value, negatives included, falls back
        // to the third.
        if (lesson.getStatus() == 0) {
            holder.adapterClassCourseListHeadIv.setImageResource(R.mipmap.class_head_2);
        } else if (lesson.getStatus() == 1) {
            holder.adapterClassCourseListHeadIv.setImageResource(R.mipmap.class_head_1);
        } else {
            holder.adapterClassCourseListHeadIv.setImageResource(R.mipmap.class_head_3);
        }

        holder.adapterClassCourseListName.setText(lesson.getName());
        holder.adapterClassCourseCourseName.setText(lesson.getCourseName());
        holder.adapterClassCourseTime.setText(CommonUtils.formatTimestamp(lesson.getStartTime(),"MM-dd E HH:mm"));
        // canEnter 1 or 2 shows the button; any other value hides it with GONE, so it takes no
        // layout space.
        if (lesson.getCanEnter() == 1 || lesson.getCanEnter() == 2) {
            holder.adapterClassCourseInto.setVisibility(View.VISIBLE);
            holder.adapterClassCourseInto.setText(context.getResources().getString(R.string.course_into));
        } else {
            holder.adapterClassCourseInto.setVisibility(View.GONE);
        }
        // The listener is set even when the button is hidden, so it repeats the canEnter check
        // before entering.
        holder.adapterClassCourseInto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lesson.getCanEnter() == 1 || lesson.getCanEnter() == 2) {
                    ClassRoomEntry.enterClassRoom(context, lesson.getGroupId());
                }
            }
        });

        // position is captured at bind time, so the listener receives the index this row had when
        // it was last bound.
        holder.adapterClassCourseListRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps are ignored until setOnItemClickListener supplies a listener.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });

    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void replaceData(List<Lesson> items) {
        this.items.clear();
        this.items.addAll(items);
        // Rebinds every visible row against the refilled list.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_class_course_list_head_iv)
        ImageView adapterClassCourseListHeadIv;
        @BindView(R.id.adapter_class_course_list_name)
        TextView adapterClassCourseListName;
        @BindView(R.id.adapter_class_course_course_name)
        TextView adapterClassCourseCourseName;
        @BindView(R.id.adapter_class_course_time)
        TextView adapterClassCourseTime;
        @BindView(R.id.adapter_class_course_into)
        TextView adapterClassCourseInto;
        @BindView(R.id.adapter_class_course_list_rl)
        RelativeLayout adapterClassCourseListRl;

        /**
         * ButterKnife.bind fills the annotated fields through
         * CourseClassListAdapter$ViewHolder_ViewBinding.
         */
        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
