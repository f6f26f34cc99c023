/*
 * Shows the user's courses in a two-group expandable list: a fixed pair of labels forms the
 * groups, and one request to the course/list action fills the children. Each returned row becomes
 * a TimeSlot and goes to the first group when its status is 1, and to the second group otherwise.
 * groupList and childList are handed to CourseExpandableAdapter by reference, so their indexes
 * must stay aligned. Tapping a child opens CourseClassActivity with that child's group id and
 * name.
 */
package com.jaldezo.zsxuebang.app.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.galrarix.lib.base.network.ApiCallback;
import com.galrarix.lib.base.network.ApiClient;
import com.galrarix.lib.base.network.ApiRequest;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.bean.Bean;
import com.jaldezo.zsxuebang.app.course.adapter.CourseExpandableAdapter;
import com.jaldezo.zsxuebang.app.course.model.CourseLabel;
import com.jaldezo.zsxuebang.app.course.model.TimeSlot;
import com.jaldezo.zsxuebang.manger.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CourseListFragment extends BaseFragment {

    private List<CourseLabel> groupList = new ArrayList<>();
    /**
     * One inner list per group, at the group's index; it is emptied and refilled on each
     * successful response, and then a fresh adapter is built over it.
     */
    private List<List<TimeSlot>> childList = new ArrayList<>();
    private CourseExpandableAdapter adapter;
    private ExpandableListView expandableListView;

    private void initViews(View v) {
        // Exactly two labels are built, in a fixed order. Index 0 (enabled) and index 1 (disabled)
        // must line up with the two child lists that loadCourses inserts at positions 0 and 1. A
        // new view starts them anew.
        groupList.clear();
        for (int i = 0; i < 2; i++) {
            CourseLabel courseLabel = new CourseLabel();
            if (i == 0) {
                courseLabel.setEnabled(true);
            } else {
                courseLabel.setEnabled(false);
            }
            courseLabel.setName(i == 0 ? "学习中的课程" : "已结束的课程");
            groupList.add(courseLabel);
        }

        expandableListView = v.findViewById(R.id.expandableListView);

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Indexes the same nested list the adapter reads, so groupPosition 1 and
                // childPosition 2 open the third ended course. Returning false leaves the click
                // unconsumed.
                CourseClassActivity.start(activity, childList.get(groupPosition).get(childPosition).getGroupId(), childList.get(groupPosition).get(childPosition).getName());
                return false;
            }

        });

    }

    private void loadCourses() {
        // Message 1 is sent before the request, and message 0 when it is answered either way.
        handler.sendMessage(1);
        ApiRequest bean = new Bean();
        bean.setActionName("course/list");
        ApiClient.request(activity, bean, 1, new ApiCallback() {
            @Override
            public void onFailure(String message, int statusCode) {
                handler.sendMessage(0);
            }

            @Override
            public void onSuccess(JSONObject response) {
                handler.sendMessage(0);
                // Each element of data is read with opt getters, so a missing name, group_id or
                // face_url becomes an empty string rather than an exception.
                JSONArray courses = response.optJSONArray("data");
                List<TimeSlot> learningList = new ArrayList<>();
                List<TimeSlot> endedList = new ArrayList<>();
                for (int i = 0; i < courses.length(); i++) {
                    JSONObject row = courses.optJSONObject(i);
                    TimeSlot timeSlot = new TimeSlot();
                    timeSlot.setName(row.optString("name"));
                    timeSlot.setGroupId(row.optString("group_id"));
                    timeSlot.setFaceUrl(row.optString("face_url"));
                    // optInt yields 0 for a missing status, so only an explicit 1 counts as
                    // learning; statuses 1, 2, 1 give two learning rows and one ended row.
                    if (row.optInt("status") == 1) {
                        learningList.add(timeSlot);
                    } else {
                        endedList.add(timeSlot);
                    }
                }
                childList.clear();
                childList.add(0, learningList);
                childList.add(1, endedList);
                adapter = new CourseExpandableAdapter(childList, groupList, activity);
                expandableListView.setAdapter(adapter);
                // The learning group opens by default, and the stock indicator is removed because
                // the group row draws its own arrow.
                expandableListView.expandGroup(0);
                expandableListView.setGroupIndicator(null);
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_course_class, null);
        loadCourses();
        initViews(v);
        return v;
    }

}
