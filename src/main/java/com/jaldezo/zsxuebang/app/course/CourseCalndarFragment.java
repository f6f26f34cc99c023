/*
 * Builds the course calendar screen. One request to "/course/lesson-for-calendar" fills dayList
 * with one CourseOutline per day, and each day holds the lessons the user teaches and the lessons
 * the user attends. After parsing, showLessonsForDate picks out today's lessons, and
 * updateSchemeDates marks every day that has lessons on the CalendarView with colored schemes.
 * Tapping a day calls showLessonsForDate again with that day's timestamp in seconds. That method
 * clears and refills the two lesson lists shared with the adapters, then updates the counts and
 * visibility. onCreateView binds views and runs initViews before loadCourseData, because the
 * response handler uses the adapters created there.
 */
package com.jaldezo.zsxuebang.app.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.galrarix.lib.base.network.ApiCallback;
import com.galrarix.lib.base.network.ApiClient;
import com.galrarix.lib.base.network.ApiRequest;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.bean.Bean;
import com.jaldezo.zsxuebang.app.course.adapter.CourseClassListAdapter;
import com.jaldezo.zsxuebang.app.course.model.CourseOutline;
import com.jaldezo.zsxuebang.manger.BaseFragment;
import com.jaldezo.zsxuebang.support.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CourseCalndarFragment extends BaseFragment implements CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, View.OnClickListener {
    /**
     * ButterKnife fills these fields in onCreateView, and they stay null until then.
     */
    @BindView(R.id.fragment_course_top_data)
    TextView fragmentCourseTopData;
    @BindView(R.id.fragment_course_top_today)
    TextView fragmentCourseTopToday;
    @BindView(R.id.fragment_course_top_up)
    TextView fragmentCourseTopUp;
    @BindView(R.id.fragment_course_calendar_view)
    CalendarView fragmentCourseCalendarView;
    @BindView(R.id.fragment_course_calendar_layout)
    CalendarLayout fragmentCourseCalendarLayout;
    @BindView(R.id.fragment_course_teacher_number)
    TextView fragmentCourseTeacherNumber;
    @BindView(R.id.fragment_course_teacher_rv)
    RecyclerView fragmentCourseTeacherRv;
    @BindView(R.id.fragment_course_student_number)
    TextView fragmentCourseStudentNumber;
    @BindView(R.id.fragment_course_student_rv)
    RecyclerView fragmentCourseStudentRv;
    @BindView(R.id.fragment_course_have_data)
    LinearLayout fragmentCourseHaveData;
    @BindView(R.id.fragment_course_no_data)
    TextView fragmentCourseNoData;

    /**
     * One entry per day from the server: that day's "date" timestamp in seconds, its teacher lessons
     * and its student lessons.
     */
    private List<CourseOutline> dayList = new ArrayList<>();

    /**
     * The same list instances are handed to the two adapters in initViews. showLessonsForDate
     * clears and refills them, and their sizes drive the count texts and updateVisibility.
     */
    private List<CourseOutline.Lesson> teacherLessons = new ArrayList<>();
    private List<CourseOutline.Lesson> studentLessons = new ArrayList<>();

    /**
     * Created in initViews, and must exist before showLessonsForDate runs.
     */
    private CourseClassListAdapter teacherAdapter;
    private CourseClassListAdapter studentAdapter;

    /**
     * Builds the marker for one day, using the same label string for every scheme. Types 0 and 2
     * add two schemes and types 1, 3 and 4 add one. Type 0 adds the teacher-only color (FF5656)
     * and then the student-only color (6A6DCD). Type 2 adds the past color (1FABF9) twice, so past
     * days differ only in how many marks they carry. Any other type returns the date with no
     * scheme.
     */
    private Calendar createScheme(int year, int month, int day, int type) {
        Calendar scheme = new Calendar();
        scheme.setYear(year);
        scheme.setMonth(month);
        scheme.setDay(day);

        int color;
        // 今天及以后：老师和学生都有课
        if (type == 0) {
            scheme.addScheme(activity.getResources().getColor(R.color.color_share_FF5656), "\u5047");
            color = activity.getResources().getColor(R.color.color_share_6A6DCD);
        }
        // 过去：只有老师或只有学生有课
        else if (type == 1) {
            color = activity.getResources().getColor(R.color.color_share_1FABF9);
        }
        // 过去：老师和学生都有课
        else if (type == 2) {
            scheme.addScheme(activity.getResources().getColor(R.color.color_share_1FABF9), "\u5047");
            color = activity.getResources().getColor(R.color.color_share_1FABF9);
        }
        // 今天及以后：只有学生有课
        else if (type == 3) {
            color = activity.getResources().getColor(R.color.color_share_6A6DCD);
        }
        // 今天及以后：只有老师有课
        else if (type == 4) {
            color = activity.getResources().getColor(R.color.color_share_FF5656);
        } else {
            return scheme;
        }
        scheme.addScheme(color, "\u5047");
        return scheme;
    }

    /**
     * Missing keys give 0 or an empty string through the opt getters.
     */
    private CourseOutline.Lesson parseLesson(JSONObject data) {
        CourseOutline.Lesson lesson = new CourseOutline.Lesson();
        lesson.setId(data.optInt("id"));
        lesson.setGroupId(data.optString("group_id"));
        lesson.setName(data.optString("name"));
        lesson.setType(data.optInt("type"));
        lesson.setTypeLabel(data.optString("type_label"));
        lesson.setTeacherId(data.optInt("teacher_id"));
        lesson.setTeacherName(data.optString("teacher_name"));
        lesson.setTeacherPhone(data.optString("teacher_phone"));
        lesson.setStartTime(data.optLong("start_time"));
        lesson.setEndTime(data.optLong("end_time"));
        lesson.setDuration(data.optInt("duration"));
        lesson.setStatus(data.optInt("status"));
        lesson.setStatusLabel(data.optString("status_label"));
        lesson.setCourseName(data.optString("course_name"));
        lesson.setRole(data.optString("role"));
        lesson.setCanEnter(data.optInt("can_enter"));
        return lesson;
    }

    // 显示指定日期的课程
    private void showLessonsForDate(long timestamp) {

        // Both lists are emptied first, so a day with no lessons leaves them empty rather than
        // holding the previous day's lessons.
        studentLessons.clear();
        teacherLessons.clear();

        List<CourseOutline.Lesson> teacherDay = new ArrayList<>();
        List<CourseOutline.Lesson> studentDay = new ArrayList<>();

        // 计算时间，将这一天的所有课程显示
        for (int i = 0; i < dayList.size(); i++) {
            // Both sides are seconds and are compared as "yyyyMMdd" strings, so two timestamps
            // hours apart on the same local day match. If several dayList entries fall on that
            // day, all their lessons are collected.
            if (CommonUtils.formatTimestamp(dayList.get(i).getDate(), "yyyyMMdd").equals(CommonUtils.formatTimestamp(timestamp, "yyyyMMdd"))) {
                teacherDay.addAll(dayList.get(i).getTeacherLessons());
                studentDay.addAll(dayList.get(i).getStudentLessons());
            }
        }

        studentLessons.addAll(studentDay);
        teacherLessons.addAll(teacherDay);

        // An empty side skips replaceData. updateVisibility then hides that list and its count.
        if (studentLessons.size() > 0) {
            studentAdapter.replaceData(studentDay);
        }

        if (teacherLessons.size() > 0) {
            teacherAdapter.replaceData(teacherDay);
        }

        // Each count goes into its string resource as a string argument, and it is shown even when
        // it is zero.
        fragmentCourseTeacherNumber.setText(String.format(activity.getString(R.string.course_teacher_count), "" + teacherLessons.size()));
        fragmentCourseStudentNumber.setText(String.format(activity.getString(R.string.course_student_count), "" + studentLessons.size()));

        updateVisibility();
    }

    /**
     * Sends 1 to the handler before the request and 0 on both success and failure, so every start
     * is followed by an end.
     */
    private void loadCourseData() {
        handler.sendMessage(1);

        ApiRequest bean = new Bean();
        bean.setActionName("/course/lesson-for-calendar");
        ApiClient.request(activity, bean, 1, new ApiCallback() {
            @Override
            public void onFailure(String message, int code) {
                handler.sendMessage(0);
            }

            @Override
            public void onSuccess(JSONObject data) {
                handler.sendMessage(0);
                // 解析每一天的老师课程和学生课程
                JSONArray list = data.optJSONArray("data");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject object = list.optJSONObject(i);
                    CourseOutline calendarOutline = new CourseOutline();
                    List<CourseOutline.Lesson> teacherDay = new ArrayList<>();
                    List<CourseOutline.Lesson> studentDay = new ArrayList<>();

                    calendarOutline.setDate(object.optLong("date"));
                    JSONArray teacherList = object.optJSONArray("teacher_lesson");
                    JSONArray studentList = object.optJSONArray("student_lesson");
                    for (int j = 0; j < teacherList.length(); j++) {
                        teacherDay.add(parseLesson(teacherList.optJSONObject(j)));
                    }

                    for (int j = 0; j < studentList.length(); j++) {
                        studentDay.add(parseLesson(studentList.optJSONObject(j)));
                    }

                    calendarOutline.setTeacherLessons(teacherDay);
                    calendarOutline.setStudentLessons(studentDay);

                    // dayList is not cleared first, so each successful response adds its days
                    // after those already held.
                    dayList.add(calendarOutline);
                }
                // 显示今日课程
                showLessonsForDate(CommonUtils.getCurrentTimestamp());

                updateSchemeDates();
            }
        });
    }

    private void initViews() {
        fragmentCourseCalendarView.setOnCalendarSelectListener(this);
        fragmentCourseCalendarView.setOnYearChangeListener(this);

        // The header is built from the current year, month and day joined by fixed separator
        // characters, the same format onCalendarSelect uses for a picked day.
        fragmentCourseTopData.setText(fragmentCourseCalendarView.getCurYear() + "\u5e74" + fragmentCourseCalendarView.getCurMonth() + "\u6708" + fragmentCourseCalendarView.getCurDay() + "\u65e5");


        fragmentCourseCalendarView.scrollToCurrent();

        LinearLayoutManager teacherLayoutManager = new LinearLayoutManager(activity);
        teacherLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fragmentCourseTeacherRv.setLayoutManager(teacherLayoutManager);
        // The adapters get the shared lists themselves, which showLessonsForDate mutates in place.
        teacherAdapter = new CourseClassListAdapter(activity, teacherLessons);
        fragmentCourseTeacherRv.setAdapter(teacherAdapter);
        teacherAdapter.setOnItemClickListener(new CourseClassListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int currentPosition) {

            }
        });


        LinearLayoutManager studentLayoutManager = new LinearLayoutManager(activity);
        studentLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        fragmentCourseStudentRv.setLayoutManager(studentLayoutManager);
        studentAdapter = new CourseClassListAdapter(activity, studentLessons);
        fragmentCourseStudentRv.setAdapter(studentAdapter);
        studentAdapter.setOnItemClickListener(new CourseClassListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int currentPosition) {

            }
        });


        // Shows zero counts until the first response arrives, because both lists start empty.
        fragmentCourseTeacherNumber.setText(String.format(activity.getString(R.string.course_teacher_count), "" + teacherLessons.size()));
        fragmentCourseStudentNumber.setText(String.format(activity.getString(R.string.course_student_count), "" + studentLessons.size()));


        fragmentCourseTopUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the calendar layout between its expanded and shrunk states on each tap.
                if (fragmentCourseCalendarLayout.isExpand()) {
                    fragmentCourseCalendarLayout.shrink();
                } else {
                    fragmentCourseCalendarLayout.expand();
                }
            }
        });

        fragmentCourseTopToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentCourseCalendarView.scrollToCurrent();
            }
        });


    }


    /**
     * Each role's list and count are hidden when that role has no lessons. When both are empty,
     * the content container gives way to the no-data text.
     */
    private void updateVisibility() {
        if (teacherLessons.size() == 0) {
            fragmentCourseTeacherRv.setVisibility(View.GONE);
            fragmentCourseTeacherNumber.setVisibility(View.GONE);
        } else {
            fragmentCourseTeacherRv.setVisibility(View.VISIBLE);
            fragmentCourseTeacherNumber.setVisibility(View.VISIBLE);
        }

        if (studentLessons.size() == 0) {
            fragmentCourseStudentRv.setVisibility(View.GONE);
            fragmentCourseStudentNumber.setVisibility(View.GONE);
        } else {
            fragmentCourseStudentRv.setVisibility(View.VISIBLE);
            fragmentCourseStudentNumber.setVisibility(View.VISIBLE);
        }

        if (teacherLessons.size() == 0 && studentLessons.size() == 0) {
            fragmentCourseHaveData.setVisibility(View.GONE);
            fragmentCourseNoData.setVisibility(View.VISIBLE);
        } else {
            fragmentCourseHaveData.setVisibility(View.VISIBLE);
            fragmentCourseNoData.setVisibility(View.GONE);

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_course_calendar, null);
        // Binding must come before initViews, which uses the bound views, and the request is
        // started last.
        ButterKnife.bind(this, root);
        initViews();

        loadCourseData();
        return root;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        fragmentCourseTopData.setText(calendar.getYear() + "\u5e74" + calendar.getMonth() + "\u6708" + calendar.getDay() + "\u65e5");
        // The calendar gives milliseconds. Dividing by 1000 gives seconds, the unit of the server
        // "date" field that showLessonsForDate compares against.
        long timestamp = calendar.getTimeInMillis() / 1000;

        showLessonsForDate(timestamp);

    }

    @Override
    public void onYearChange(int year) {
    }

    //标记的日期，用来显示是否有课
    protected void updateSchemeDates() {
        Map<String, Calendar> map = new HashMap<>();

        // As eight-digit numbers, "yyyyMMdd" values order like days, so a plain integer comparison
        // splits past days from today and later.
        int nowTime = Integer.parseInt(CommonUtils.formatTimestamp(System.currentTimeMillis() / 1000, "yyyyMMdd"));

        for (int i = 0; i < dayList.size(); i++) {
            int year = Integer.parseInt(CommonUtils.formatTimestamp(dayList.get(i).getDate(), "y"));
            int month = Integer.parseInt(CommonUtils.formatTimestamp(dayList.get(i).getDate(), "M"));
            int day = Integer.parseInt(CommonUtils.formatTimestamp(dayList.get(i).getDate(), "d"));

            // 过去的时间
            if (nowTime > Integer.parseInt(CommonUtils.formatTimestamp(dayList.get(i).getDate(), "yyyyMMdd"))) {
                if (dayList.get(i).getStudentLessons().size() > 0 && dayList.get(i).getTeacherLessons().size() > 0) {
                    // 老师和学生都有课
                    map.put(createScheme(year, month, day, 2).toString(), createScheme(year, month, day, 2));

                } else if (dayList.get(i).getStudentLessons().size() > 0 && dayList.get(i).getTeacherLessons().size() <= 0) {
                    // 只有学生有课
                    map.put(createScheme(year, month, day, 1).toString(), createScheme(year, month, day, 1));

                } else if (dayList.get(i).getTeacherLessons().size() > 0 && dayList.get(i).getStudentLessons().size() <= 0) {
                    // 只有老师有课
                    map.put(createScheme(year, month, day, 1).toString(), createScheme(year, month, day, 1));

                }
            }
            // 今天及以后
            else {
                // 老师和学生都有课
                if (dayList.get(i).getStudentLessons().size() > 0 && dayList.get(i).getTeacherLessons().size() > 0) {
                    map.put(createScheme(year, month, day, 0).toString(), createScheme(year, month, day, 0));

                } else if (dayList.get(i).getStudentLessons().size() > 0 && dayList.get(i).getTeacherLessons().size() <= 0) {
                    // 只有学生有课
                    map.put(createScheme(year, month, day, 3).toString(), createScheme(year, month, day, 3));

                } else if (dayList.get(i).getTeacherLessons().size() > 0 && dayList.get(i).getStudentLessons().size() <= 0) {
                    // 只有老师有课
                    map.put(createScheme(year, month, day, 4).toString(), createScheme(year, month, day, 4));

                }
            }
        }
        // The whole map is handed over at once. Its keys come from each Calendar's toString, so
        // two entries for the same day end with whichever was put last.
        fragmentCourseCalendarView.setSchemeDate(map);
    }
}
