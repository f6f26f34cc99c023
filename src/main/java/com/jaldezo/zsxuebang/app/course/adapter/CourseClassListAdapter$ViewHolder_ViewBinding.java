/*
 * Looks up the six views of a CourseClassListAdapter.ViewHolder row by id, assigns them to its
 * package-private fields, and nulls them again on unbind. ButterKnife.bind in the holder's
 * constructor locates this class by name and runs it for each row.
 */
package com.jaldezo.zsxuebang.app.course.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldezo.zsxuebang.R;

public class CourseClassListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CourseClassListAdapter.ViewHolder holder;

    public CourseClassListAdapter$ViewHolder_ViewBinding(CourseClassListAdapter.ViewHolder holder, View source) {
        this.holder = holder;

        // Lookups fail loudly, naming the quoted field, if the inflated layout lacks any of these
        // ids, so the list item layout must define all six.
        holder.adapterClassCourseListHeadIv = Utils.findRequiredViewAsType(source, R.id.adapter_class_course_list_head_iv, "field 'adapterClassCourseListHeadIv'", ImageView.class);
        holder.adapterClassCourseListName = Utils.findRequiredViewAsType(source, R.id.adapter_class_course_list_name, "field 'adapterClassCourseListName'", TextView.class);
        holder.adapterClassCourseCourseName = Utils.findRequiredViewAsType(source, R.id.adapter_class_course_course_name, "field 'adapterClassCourseCourseName'", TextView.class);
        holder.adapterClassCourseTime = Utils.findRequiredViewAsType(source, R.id.adapter_class_course_time, "field 'adapterClassCourseTime'", TextView.class);
        holder.adapterClassCourseInto = Utils.findRequiredViewAsType(source, R.id.adapter_class_course_into, "field 'adapterClassCourseInto'", TextView.class);
        holder.adapterClassCourseListRl = Utils.findRequiredViewAsType(source, R.id.adapter_class_course_list_rl, "field 'adapterClassCourseListRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Copying the field to a local lets the method clear this.holder before releasing the
        // views; a repeated call throws instead of clearing twice.
        CourseClassListAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.adapterClassCourseListHeadIv = null;
        holder.adapterClassCourseListName = null;
        holder.adapterClassCourseCourseName = null;
        holder.adapterClassCourseTime = null;
        holder.adapterClassCourseInto = null;
        holder.adapterClassCourseListRl = null;
    }
}
