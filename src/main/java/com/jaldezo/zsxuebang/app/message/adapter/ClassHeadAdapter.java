/*
 * BaseAdapter that shows an avatar and a name for each ClassCourse.ClassCourseStudent in the given
 * list. getView inflates a row only when no convertView is offered. It stores the
 * ButterKnife-bound holder in the row's tag, so reused rows skip the view lookups.
 */
package com.jaldezo.zsxuebang.app.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.lib.base.unit.RCImageShow;
import com.galrarix.lib.base.view.CircleImageView;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.message.model.ClassCourse;

import java.util.ArrayList;
import java.util.List;

public class ClassHeadAdapter extends BaseAdapter {
    private Context context;
    /**
     * The empty list is replaced by the constructor's argument, which is held by reference.
     */
    private List<ClassCourse.ClassCourseStudent> items = new ArrayList<>();

    public ClassHeadAdapter(Context context,
                            List<ClassCourse.ClassCourseStudent> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_class_head, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries the holder that was put in its tag when it was
            // inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both the avatar and the name are set on every call, so a recycled row never keeps the
        // previous student's data.
        RCImageShow.loadUrl(items.get(position).getHead_img_url(), viewHolder.layoutCourseDetailsHead,
                1);
        viewHolder.layoutCourseDetailsName.setText(items.get(position).getName());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.layout_course_details_head)
        CircleImageView layoutCourseDetailsHead;
        @BindView(R.id.layout_course_details_name)
        TextView layoutCourseDetailsName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
