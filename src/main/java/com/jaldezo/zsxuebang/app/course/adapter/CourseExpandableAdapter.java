/*
 * Adapts a two-level course list to an ExpandableListView: groups come from CourseLabel entries,
 * and children come from the TimeSlot list at the same index in childList. Both lists are kept by
 * reference, so group index i must have a childList entry i, or getChildrenCount and getGroupView
 * fail with an index error. Group rows show the label name, the child count and an arrow for the
 * expanded state. Child rows show an avatar loaded from the face URL and the name. Rows are reused
 * through holders stored in the view tag.
 */
package com.jaldezo.zsxuebang.app.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarix.lib.base.unit.RCImageShow;
import com.galrarix.lib.base.view.CircleImageView;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.course.model.CourseLabel;
import com.jaldezo.zsxuebang.app.course.model.TimeSlot;

import java.util.List;

public class CourseExpandableAdapter extends BaseExpandableListAdapter {

    private List<List<TimeSlot>> childList;
    private List<CourseLabel> groups;
    private LayoutInflater inflater;

    public CourseExpandableAdapter(List<List<TimeSlot>> childList, List<CourseLabel> groups, Context context) {
        this.childList = childList;
        this.groups = groups;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and hasStableIds is false, so the list does not treat them as
        // identities across data changes.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        // A fresh row is inflated only when no recycled view is offered; the holder in its tag
        // avoids repeated findViewById calls on reuse.
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = inflater.inflate(R.layout.item_workmate, parent, false);
            holder.avatarView = convertView.findViewById(R.id.avatarView);
            holder.nameView = convertView.findViewById(R.id.nameView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        RCImageShow.loadUrl(childList.get(groupPosition).get(childPosition).getFaceUrl(),holder.avatarView,1);
        holder.nameView.setText(childList.get(groupPosition).get(childPosition).getName());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;

        if (convertView == null) {
            holder = new GroupHolder();
            convertView = inflater.inflate(R.layout.item_workteam, parent, false);
            holder.titleView = convertView.findViewById(R.id.titleView);
            holder.arrowView = convertView.findViewById(R.id.arrowView);
            holder.countView = convertView.findViewById(R.id.countView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        holder.titleView.setText(groups.get(groupPosition).getName());
        // The count is the child list size, so a group with three TimeSlots shows 3.
        holder.countView.setText(childList.get(groupPosition).size() + "");
        // isExpanded comes from the list on each redraw, so the arrow follows expand and collapse
        // without extra state.
        holder.arrowView.setImageResource(isExpanded ? R.mipmap.arrow_down : R.mipmap.arrow_right);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true keeps child rows enabled, so taps reach the list's child click listener.
        return true;
    }

    class GroupHolder {
        TextView titleView;
        ImageView arrowView;
        TextView countView;
    }

    class ChildHolder {
        CircleImageView avatarView;
        TextView nameView;
    }
}
