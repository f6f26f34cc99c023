/*
 * Supplies an expandable list where each group row is a conversation and each child row is a
 * scheduled class under it. Data comes from two parallel lists: groups holds one ConversationItem
 * per group, and children holds, at the same index, the FileTransfer entries below that group. The
 * list widget calls getGroupView and getChildView to build rows, reusing inflated views through
 * holders kept in each view's tag. Child rows count down to the start time, then show an entry
 * button that opens the classroom, and they ask the hosting MainActivity to refresh messages.
 */
package com.jaldezo.zsxuebang.app.message.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.lib.base.unit.RCDateUtil;
import com.galrarix.lib.base.unit.RCImageShow;
import com.galrarix.lib.base.view.CircleImageView;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.classroom.ClassRoomEntry;
import com.jaldezo.zsxuebang.app.classroom.view.CountDownTextView;
import com.jaldezo.zsxuebang.app.home.MainActivity;
import com.jaldezo.zsxuebang.app.message.group.model.GroupInfo;
import com.jaldezo.zsxuebang.app.message.model.ConversationItem;
import com.jaldezo.zsxuebang.app.message.model.FileTransfer;
import com.jaldezo.zsxuebang.support.CommonUtils;

import java.util.Date;
import java.util.List;

public class MessageMainAdapter extends BaseExpandableListAdapter {

    /**
     * Used to inflate layouts, as the target of refreshMessages when a countdown ends, and as the
     * context for entering a classroom.
     */
    private MainActivity activity;
    private List<ConversationItem> groups;
    /**
     * Must hold one inner list per group, in the same order as groups; getChild, getChildView and
     * getChildrenCount index it by group position, so a shorter list throws
     * IndexOutOfBoundsException.
     */
    private List<List<FileTransfer>> children;
    private LayoutInflater inflater;

    public MessageMainAdapter(MainActivity activity, List<ConversationItem> groups, List<List<FileTransfer>> children) {

        this.activity = activity;
        this.groups = groups;
        this.children = children;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Only swaps the list references; this method sends no change notification to the list widget.
     */
    public void updateData(List<ConversationItem> groups, List<List<FileTransfer>> children) {

        this.groups = groups;
        this.children = children;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        // Ids are just positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {

        ChildViewHolder holder;
        // On first use the row is inflated and its holder stored in the tag; a recycled view
        // returns its holder from the tag. Because of this, every view below must be reset on each
        // call, since it may still show another row's data.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_message_child, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        final FileTransfer child = children.get(groupPosition).get(childPosition);
        holder.adapterMessageChildName.setText(child.getName());
        holder.adapterMessageChildTeacher.setText("教师: " + child.getTeacherName());
        // The countdown view is reconfigured on every bind because a recycled view keeps the
        // settings and listeners of its previous row.
        holder.adapterMessageChildCountDownr.setNormalText("倒");
        holder.adapterMessageChildCountDownr.setIntervalUnit(1);
        holder.adapterMessageChildCountDownr.setKeepCountDown(false);
        holder.adapterMessageChildCountDownr.setCountDownClickable(false);
        holder.adapterMessageChildCountDownr.setShowFormatTime(true);
        holder.adapterMessageChildCountDownr.setOnCountDownTickListener(new CountDownTextView.OnTickListener() {
            @Override
            public void onTick(long time, String resultText, CountDownTextView v) {

                // resultText is the formatted remaining time, shown after a label meaning time
                // until class starts.
                v.setText("距离开课 :" + resultText);
            }
        });
        holder.adapterMessageChildCountDownr.setOnCountDownFinishListener(new CountDownTextView.OnFinishListener() {
            @Override
            public void onFinish() {

                // When the countdown ends, the row switches to the started layout in place, and
                // the activity is asked to reload its messages.
                holder.adapterMessageChildClassNumber.setVisibility(View.VISIBLE);
                holder.adapterMessageChildCountDownr.setVisibility(View.GONE);
                holder.adapterMessageChildIntClass.setVisibility(View.VISIBLE);
                activity.refreshMessages();
            }
        });
        long now = CommonUtils.getCurrentTimestamp();
        String time = "";

        // Before the start: show the date, weekday and clock time, hide the member count and entry
        // button, and count down. startCountDown gets the start time minus a fresh current
        // timestamp.
        if (now < child.getStartTime()) {
            time = "时间: " + CommonUtils.formatTimestamp(child.getStartTime(), "MM-dd ") + CommonUtils.getChineseWeekday(
                    child.getStartTime()) + CommonUtils.formatTimestamp(child.getStartTime(), " HH:mm");

            holder.adapterMessageChildClassNumber.setVisibility(View.GONE);
            holder.adapterMessageChildCountDownr.setVisibility(View.VISIBLE);
            holder.adapterMessageChildIntClass.setVisibility(View.GONE);
            holder.adapterMessageChildCountDownr.startCountDown(child.getStartTime() - CommonUtils.getCurrentTimestamp());
        } else {
            holder.adapterMessageChildClassNumber.setVisibility(View.VISIBLE);
            holder.adapterMessageChildCountDownr.setVisibility(View.GONE);
            holder.adapterMessageChildIntClass.setVisibility(View.VISIBLE);
            // The start time is formatted as yyyyMMddHHmmss and passed to RCDateUtil; the labels
            // treat the four returned entries as days, hours, minutes and seconds. The first
            // nonzero unit picks the format, e.g. {0, 2, 5, 0} gives "已进行: 2时5分". If all four are
            // zero, time stays empty.
            long[] times = RCDateUtil.getDistanceTimes(CommonUtils.formatTimestamp(child.getStartTime(),
                    "yyyyMMddHHmmss"));
            if (times[0] > 0) {
                time = "已进行: " + times[0] + "天" + times[1] + "时" + times[2] + "分";
            } else if (times[1] > 0) {
                time = "已进行: " + times[1] + "时" + times[2] + "分";
            } else if (times[2] > 0) {
                time = "已进行: " + times[2] + "分";
            } else if (times[3] > 0) {
                time = "已进行: " + times[3] + "秒";
            }

        }

        holder.adapterMessageChildTime.setText(time);
        // Shows online over total members, e.g. 12/30; the view is visible only once the class has
        // started.
        holder.adapterMessageChildClassNumber.setText("人数: " + child.getOnlineMember() + "/" + child.getTotalMember());

        // A new listener is set on each bind, so a recycled row enters the classroom of its
        // current child's group id.
        holder.adapterMessageChildIntClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ClassRoomEntry.enterClassRoom(activity, child.getGroupId());
            }
        });

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        return children.get(groupPosition).size();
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

        GroupViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_message_group, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        ConversationItem item = groups.get(groupPosition);
        RCImageShow.loadUrl(item.getFaceUrl(), holder.adapterMessageGroupIcon, 1);
        holder.adapterMessageGroupName.setText(item.getShowName());
        holder.adapterMessageGroupContent.setText(item.getLastText());
        // Under either of the two receive options, the unread count shows as a number and the dot
        // stays hidden. Under any other option, the number is hidden and only a dot appears when
        // there are unread messages. For example, 3 unread shows "3" under a receive option and a
        // dot otherwise; 0 unread hides both.
        if (item.getRecvOpt() == GroupInfo.GROUP_RECEIVE_MESSAGE || item.getRecvOpt() == GroupInfo.GROUP_RECEIVE_NOT_NOTIFY_MESSAGE) {
            holder.adapterMessageGroupMessageCircle.setVisibility(View.GONE);
            if (item.getUnreadCount() > 0) {
                holder.adapterMessageGroupMessageNumber.setVisibility(View.VISIBLE);
                holder.adapterMessageGroupMessageNumber.setText(item.getUnreadCount() + "");
            } else {
                holder.adapterMessageGroupMessageNumber.setVisibility(View.GONE);
            }
        } else {
            holder.adapterMessageGroupMessageNumber.setVisibility(View.GONE);
            if (item.getUnreadCount() > 0) {
                holder.adapterMessageGroupMessageCircle.setVisibility(View.VISIBLE);
            } else {
                holder.adapterMessageGroupMessageCircle.setVisibility(View.GONE);
            }
        }
        // Multiplying by 1000L treats the timestamp as seconds and turns it into milliseconds in
        // long arithmetic, as Date expects.
        holder.adapterMessageGroupTime.setText(CommonUtils.formatRelativeDateTime(new Date(item.getTimestamp() * 1000L)));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {

        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return true;
    }

    /**
     * Holds a child row's views, filled by ButterKnife.bind through
     * MessageMainAdapter$ChildViewHolder_ViewBinding; it is kept in the row's tag for reuse.
     */
    class ChildViewHolder {

        @BindView(R.id.adapter_message_child_icon)
        ImageView adapterMessageChildIcon;
        @BindView(R.id.adapter_message_child_name)
        TextView  adapterMessageChildName;
        @BindView(R.id.adapter_message_child_teacher)
        TextView  adapterMessageChildTeacher;
        @BindView(R.id.adapter_message_child_time)
        TextView  adapterMessageChildTime;
        @BindView(R.id.adapter_message_child_int_class)
        TextView  adapterMessageChildIntClass;
        @BindView(R.id.adapter_message_child_class_number)
        TextView  adapterMessageChildClassNumber;
        @BindView(R.id.adapter_message_child_count_down)
        CountDownTextView  adapterMessageChildCountDownr;

        ChildViewHolder(View view) {

            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holds a group row's views, filled by ButterKnife.bind through
     * MessageMainAdapter$GroupViewHolder_ViewBinding; it is kept in the row's tag for reuse.
     */
    class GroupViewHolder {

        @BindView(R.id.adapter_message_group_icon)
        CircleImageView adapterMessageGroupIcon;
        @BindView(R.id.adapter_message_group_name)
        TextView        adapterMessageGroupName;
        @BindView(R.id.adapter_message_group_content)
        TextView        adapterMessageGroupContent;
        @BindView(R.id.adapter_message_group_time)
        TextView        adapterMessageGroupTime;
        @BindView(R.id.adapter_message_group_message_number)
        TextView        adapterMessageGroupMessageNumber;
        @BindView(R.id.adapter_message_group_message_circle)
        ImageView       adapterMessageGroupMessageCircle;

        GroupViewHolder(View view) {

            ButterKnife.bind(this, view);
        }

    }
}
