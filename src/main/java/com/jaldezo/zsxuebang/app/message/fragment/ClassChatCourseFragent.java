/*
 * Shows a class group's lessons in three sections. When its view is created it asks the server for
 * the lesson list of the group id given to newInstance. It sorts each parsed lesson by status into
 * not-started, in-class or ended lists, then builds one vertical list per section over those same
 * list objects. Empty sections are hidden, a placeholder appears when all three are empty, and a
 * counter and progress bar show ended lessons against the server's total. Tapping a row opens that
 * lesson's detail screen.
 */
package com.jaldezo.zsxuebang.app.message.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.lib.base.network.ApiCallback;
import com.galrarix.lib.base.network.ApiClient;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.message.ClassCourseDetailsActivity;
import com.jaldezo.zsxuebang.app.message.adapter.ClassCourseAdapter;
import com.jaldezo.zsxuebang.app.message.bean.GroupMessage;
import com.jaldezo.zsxuebang.app.message.model.ClassCourse;
import com.jaldezo.zsxuebang.manger.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 课程列表
 */

public class ClassChatCourseFragent extends BaseFragment {
    /**
     * ButterKnife fills these views in onCreateView before the request starts; each id must exist
     * in the layout with the declared type, or binding throws.
     */
    @BindView(R.id.fragment_chat_course_progressbar)
    ProgressBar fragmentChatCourseProgressbar;
    @BindView(R.id.fragment_chat_course_number)
    TextView fragmentChatCourseNumber;
    @BindView(R.id.fragment_chat_course_in_class)
    TextView fragmentChatCourseInClass;
    @BindView(R.id.fragment_chat_course_in_class_rv)
    RecyclerView fragmentChatCourseInClassRv;

    @BindView(R.id.fragment_chat_course_not_statrt_tv)
    TextView fragmentChatCourseNotStatrtTv;
    @BindView(R.id.fragment_chat_course_not_statrt_rv)
    RecyclerView fragmentChatCourseNotStatrtRv;
    @BindView(R.id.fragment_chat_course_end_tv)
    TextView fragmentChatCourseEndTv;
    @BindView(R.id.fragment_chat_course_end_rv)
    RecyclerView fragmentChatCourseEndRv;
    @BindView(R.id.fragment_chat_course_have_data)
    LinearLayout fragmentChatCourseHaveData;
    @BindView(R.id.fragment_chat_course_not_data)
    TextView fragmentChatCourseNotData;

    /**
     * One list per status; setupRecyclers hands these exact objects to the adapters and click
     * handlers, which index into them by position.
     */
    private List<ClassCourse> inClassList = new ArrayList<ClassCourse>();
    private List<ClassCourse> notStartList = new ArrayList<ClassCourse>();
    private List<ClassCourse> endList = new ArrayList<ClassCourse>();
    /**
     * Replaced with new adapters on every setupRecyclers call.
     */
    private ClassCourseAdapter inClassAdapter, endAdapter, notStartAdapter;

    /**
     * 打开课程详情
     */
    private void openCourseDetail(ClassCourse courseBean) {
        ClassCourseDetailsActivity.start(activity, courseBean);
    }

    /**
     * The group id reaches the fragment only this way; getCourseList reads the argument without a
     * null check, so a fragment built with the bare constructor fails there.
     */
    public static ClassChatCourseFragent newInstance(String groupId) {
        Bundle bundle = new Bundle();
        bundle.putString("group_id", groupId);
        ClassChatCourseFragent fragment = new ClassChatCourseFragent();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * 获取课程列表
     */
    private void getCourseList() {
        // The 1 sent here is answered by a 0 in both onFailure and onSuccess, so the loading state
        // ends whichever way the call goes.
        loadingHandler.sendMessage(1);
        GroupMessage message = new GroupMessage();
        message.setActionName("/course/lesson-list");
        message.setGroup_id(getArguments().getString("group_id"));

        ApiClient.request(activity, message, 1, new ApiCallback() {
            @Override
            public void onFailure(String errorMessage, int code) {
                loadingHandler.sendMessage(0);
            }

            @Override
            public void onSuccess(JSONObject json) {
                loadingHandler.sendMessage(0);
                // Any other code only ends the loading state and leaves the lists and views as
                // they were.
                if (json.optInt("code") == 200) {
                    JSONArray jsonArray = json.optJSONArray("data");
                    // A new view's request starts the lists anew.
                    notStartList.clear();
                    inClassList.clear();
                    endList.clear();
                    // Each entry is copied field by field; the opt getters give 0 or an empty
                    // string for a missing key instead of throwing.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject courseObject = jsonArray.optJSONObject(i);
                        ClassCourse courseBean = new ClassCourse();
                        courseBean.setId(courseObject.optInt("id"));
                        courseBean.setGroup_id(courseObject.optString("group_id"));
                        courseBean.setName(courseObject.optString("name"));
                        courseBean.setType(courseObject.optInt("type"));
                        courseBean.setTeacher_id(courseObject.optInt("teacher_id"));
                        courseBean.setTeacher_uid(courseObject.optInt("teacher_uid"));
                        courseBean.setTeacher_name(courseObject.optString("teacher_name"));
                        courseBean.setTeacher_phone(courseObject.optString("teacher_phone"));
                        courseBean.setStart_time(courseObject.optLong("start_time"));
                        courseBean.setEnd_time(courseObject.optLong("end_time"));
                        courseBean.setStatus(courseObject.optInt("status"));
                        courseBean.setStatus_label(courseObject.optString("status_label"));
                        courseBean.setCourse_name(courseObject.optString("course_name"));
                        courseBean.setRole(courseObject.optString("role"));
                        courseBean.setIs_start(courseObject.optInt("is_start"));
                        courseBean.setCan_enter(courseObject.optInt("can_enter"));
                        courseBean.setDuration(courseObject.optInt("duration"));
                        courseBean.setType_label(courseObject.optString("type_label"));
                        JSONArray studentArray = courseObject.optJSONArray("student_list");
                        List<ClassCourse.ClassCourseStudent> studentBeanList = new ArrayList<>();
                        // Students are read only when the array has entries; otherwise the lesson
                        // gets an empty list, never null.
                        if (studentArray.length() > 0) {
                            for (int j = 0; j < studentArray.length(); j++) {
                                JSONObject studentObject = studentArray.optJSONObject(j);
                                ClassCourse.ClassCourseStudent student = new ClassCourse.ClassCourseStudent();
                                student.setHead_img_url(studentObject.optString("head_img_url"));
                                student.setId(studentObject.optInt("id"));
                                student.setStudent_id(studentObject.optInt("student_id"));
                                student.setStudent_uid(studentObject.optInt("student_uid"));
                                student.setName(studentObject.optString("name"));
                                student.setPhone(studentObject.optString("phone"));
                                studentBeanList.add(student);
                            }
                        }
                        courseBean.setStudentList(studentBeanList);
                        // Numbers count down in server order: with 5 lessons, index 0 gets 5 and
                        // index 4 gets 1, whichever section each lands in.
                        courseBean.setNumber(jsonArray.length() - i);
                        // Status 0 means not started and 1 means in class; any other value goes to
                        // ended. A lesson with no status field reads as 0 and so lands in not
                        // started.
                        if (courseObject.optInt("status") == 0) {
                            notStartList.add(courseBean);
                        } else if (courseObject.optInt("status") == 1) {
                            inClassList.add(courseBean);
                        } else {
                            endList.add(courseBean);
                        }

                    }
                    // Adapters are built only after all three lists are complete.
                    setupRecyclers();
                    JSONObject meta = json.optJSONObject("_meta");
                    // Progress is ended lessons over the server's totalCount: 3 ended of 10 shows
                    // "3/10" and a bar at 3 of 10. A missing totalCount reads as 0.
                    fragmentChatCourseNumber.setText(endList.size() + "/" + meta.optInt("totalCount"));
                    fragmentChatCourseProgressbar.setMax(meta.optInt("totalCount"));
                    fragmentChatCourseProgressbar.setProgress(endList.size());
                }
            }
        });
    }

    /**
     * 设置RecyclerView
     */
    private void setupRecyclers() {
        // Each section repeats the same steps: a vertical layout manager, a new adapter over its
        // list, and a click listener that maps the row position back into that list.
        LinearLayoutManager inClassLayoutManager = new LinearLayoutManager(activity);
        inClassLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fragmentChatCourseInClassRv.setLayoutManager(inClassLayoutManager);
        inClassAdapter = new ClassCourseAdapter(activity, inClassList);
        fragmentChatCourseInClassRv.setAdapter(inClassAdapter);
        inClassAdapter.setOnItemClickListener(new ClassCourseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                openCourseDetail(inClassList.get(position));
            }
        });

        LinearLayoutManager notStartLayoutManager = new LinearLayoutManager(activity);
        notStartLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fragmentChatCourseNotStatrtRv.setLayoutManager(notStartLayoutManager);
        notStartAdapter = new ClassCourseAdapter(activity, notStartList);
        fragmentChatCourseNotStatrtRv.setAdapter(notStartAdapter);
        notStartAdapter.setOnItemClickListener(new ClassCourseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                openCourseDetail(notStartList.get(position));
            }
        });

        LinearLayoutManager endLayoutManager = new LinearLayoutManager(activity);
        endLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fragmentChatCourseEndRv.setLayoutManager(endLayoutManager);
        endAdapter = new ClassCourseAdapter(activity, endList);
        fragmentChatCourseEndRv.setAdapter(endAdapter);
        endAdapter.setOnItemClickListener(new ClassCourseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                openCourseDetail(endList.get(position));
            }
        });

        // Each header gets its section's count, passed as a string, inserted into its string
        // resource.
        fragmentChatCourseInClass.setText(String.format(activity.getString(R.string.class_course_in_class), inClassList.size() + ""));
        fragmentChatCourseNotStatrtTv.setText(String.format(activity.getString(R.string.class_course_not_start), notStartList.size() + ""));
        fragmentChatCourseEndTv.setText(String.format(activity.getString(R.string.class_course_end), endList.size() + ""));

        // Views are only switched to GONE here and never back; each onCreateView inflates a new
        // layout, which starts them over.
        if (inClassList.size() == 0) {
            fragmentChatCourseInClassRv.setVisibility(View.GONE);
            fragmentChatCourseInClass.setVisibility(View.GONE);
        }
        if (notStartList.size() == 0) {
            fragmentChatCourseNotStatrtRv.setVisibility(View.GONE);
            fragmentChatCourseNotStatrtTv.setVisibility(View.GONE);

        }
        if (endList.size() == 0) {
            fragmentChatCourseEndTv.setVisibility(View.GONE);
            fragmentChatCourseEndRv.setVisibility(View.GONE);
        }

        // The placeholder shows only when all three lists are empty; otherwise the layout's own
        // visibility stands.
        if (inClassList.size() == 0 && notStartList.size() == 0 && endList.size() == 0) {
            fragmentChatCourseHaveData.setVisibility(View.GONE);
            fragmentChatCourseNotData.setVisibility(View.VISIBLE);
        }


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout params on the layout's root are not applied.
        View view = inflater.inflate(R.layout.fragmant_chat_course, null);
        // Binding must come before getCourseList, since its callback writes to the bound views.
        ButterKnife.bind(this, view);
        getCourseList();
        return view;
    }
}
