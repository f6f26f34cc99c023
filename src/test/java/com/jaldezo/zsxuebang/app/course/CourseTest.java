/*
 * Exercises the course screens under Robolectric: a calendar fragment, a grouped class list that
 * leads into a class's lesson page and its detail and file screens, and the header tabs of the
 * course main fragment. Each test starts from AppTestSupport.freshApp(), logs in as a teacher or a
 * student, and hosts the fragment under test in a bare FragmentActivity through show(). Content
 * from the server arrives asynchronously, so assertions come after AppTestSupport.waitUntil on a
 * condition that shows the data has been bound. Started activities are caught as Intents from a
 * shadow and, where the flow goes on, are built from those same Intents.
 */
package com.jaldezo.zsxuebang.app.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarView;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.videoplay.VideoListActivity;
import com.jaldezo.zsxuebang.app.home.fragment.CourseMainFragment;
import com.jaldezo.zsxuebang.app.message.ClassCourseDetailsActivity;
import com.jaldezo.zsxuebang.app.message.model.ClassCourse;
import com.jaldezo.zsxuebang.testing.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CourseTest {

    /**
     * Bare activity that owns the fragment manager; it is rebuilt before every test, so fragments
     * never carry over from one test to the next.
     */
    private FragmentActivity host;

    @Before
    public void setUp() {
        AppTestSupport.freshApp();
        // setup() drives the activity through create, start and resume, so fragments added later
        // reach their view stage at once.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private <T extends Fragment> T show(T fragment) {
        // commitNow runs the transaction synchronously, so getView() is non-null as soon as show
        // returns; a plain commit would leave the view unbuilt until the looper ran.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // id is not found under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theCalendarMarksLessonDaysAndListsAPickedDaysLessons() {
        AppTestSupport.loginAs("13800000001", "teacher123");
        CourseCalndarFragment calendar = show(new CourseCalndarFragment());
        View root = calendar.getView();
        // The lesson day under test is one day before now; Calendar.add rolls over month and year,
        // so on 1 March it gives the last day of February.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        CalendarView view = root.findViewById(R.id.fragment_course_calendar_view);
        AppTestSupport.waitUntil(() -> {
            // Calendar.MONTH is zero-based while scrollToCalendar takes 1 to 12, hence the +1: for
            // 15 January, MONTH is 0 and 1 is passed. The scroll is repeated inside the wait
            // because the day's mark appears only after lessons load.
            view.scrollToCalendar(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH) + 1, yesterday.get(Calendar.DAY_OF_MONTH));
            return view.getSelectedCalendar().hasScheme();
        });
        // For the picked day this teacher account shows one lesson as teacher and none as student.
        assertEquals(host.getString(R.string.course_teacher_count, "1"), text(root, R.id.fragment_course_teacher_number));
        assertEquals(host.getString(R.string.course_student_count, "0"), text(root, R.id.fragment_course_student_number));

        // Switches back to today, whose teacher list is expected to hold a lesson that can be
        // entered.
        root.findViewById(R.id.fragment_course_top_today).performClick();
        RecyclerView teacherList = root.findViewById(R.id.fragment_course_teacher_rv);
        // Laying out root makes the RecyclerView create its rows; without it getChildCount is 0
        // and the loop checks nothing.
        AppTestSupport.layout(root);
        boolean enterShown = false;
        for (int i = 0; i < teacherList.getChildCount(); i++) {
            // Only rows that were laid out are checked; one row with a visible enter button is
            // enough to pass.
            enterShown |= teacherList.getChildAt(i).findViewById(R.id.adapter_class_course_into).getVisibility() == View.VISIBLE;
        }
        assertTrue("the lesson in class can be entered", enterShown);
    }

    @Test
    public void theCourseListGroupsClassesAndOpensAClassWithItsLessonsAndAnEndedOnesFiles() {
        AppTestSupport.loginAs("13800000002", "student123");
        CourseListFragment list = show(new CourseListFragment());
        // Waiting for the adapter ensures the first load finished before the fragment is detached.
        AppTestSupport.waitUntil(() -> ((ExpandableListView) list.getView().findViewById(R.id.expandableListView)).getExpandableListAdapter() != null);
        // a new view of the same list shows its two groups once
        host.getSupportFragmentManager().beginTransaction().detach(list).commitNow();
        // Detach then attach destroys and recreates the view but keeps the fragment instance, so
        // the list is bound again from the kept data; the counts below would fail if rebinding
        // duplicated entries.
        host.getSupportFragmentManager().beginTransaction().attach(list).commitNow();
        ExpandableListView groups = list.getView().findViewById(R.id.expandableListView);
        // Waiting for exactly one child in group 0 means the second binding has finished.
        AppTestSupport.waitUntil(() -> groups.getExpandableListAdapter() != null && groups.getExpandableListAdapter().getChildrenCount(0) == 1);
        // Two groups, and the second holds exactly one class.
        assertEquals(2, groups.getExpandableListAdapter().getGroupCount());
        assertEquals(1, groups.getExpandableListAdapter().getChildrenCount(1));

        groups.expandGroup(0);
        AppTestSupport.layout(groups);
        // With group 0 expanded, flat position 0 is its header and position 1 its only class;
        // getChildAt(1) exists only because the list was laid out first.
        groups.performItemClick(groups.getChildAt(1), 1, groups.getItemIdAtPosition(1));
        Intent open = shadowOf(host).getNextStartedActivity();
        // The group_id extra names the class that CourseClassActivity opens.
        assertEquals("2000001", open.getStringExtra("group_id"));

        // Building from the captured intent hands the activity the same extras that the list set.
        CourseClassActivity lessons = Robolectric.buildActivity(CourseClassActivity.class, open).setup().get();
        // The lesson counter reading 1/4 is the sign that the class's lessons have loaded.
        AppTestSupport.waitUntil(() -> text(lessons.getWindow().getDecorView(), R.id.fragment_chat_course_number).equals("1/4"));
        View page = lessons.getWindow().getDecorView();
        // One lesson in class and two not yet started.
        assertEquals(host.getString(R.string.class_course_in_class, "1"), text(page, R.id.fragment_chat_course_in_class));
        assertEquals(host.getString(R.string.class_course_not_start, "2"), text(page, R.id.fragment_chat_course_not_statrt_tv));

        RecyclerView inClass = page.findViewById(R.id.fragment_chat_course_in_class_rv);
        // The whole page is laid out so that both lesson lists have rows to read.
        AppTestSupport.layout(page);
        RecyclerView ended = page.findViewById(R.id.fragment_chat_course_end_rv);
        // The first ended lesson's video button opens VideoListActivity for that lesson, carried
        // as the lesson_id extra.
        ended.getChildAt(0).findViewById(R.id.adapter_class_course_into_video).performClick();
        Intent files = shadowOf(lessons).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), files.getComponent().getClassName());
        assertEquals("11", files.getStringExtra("lesson_id"));

        // Clicking the in-class row starts the details screen with the whole ClassCourse as the
        // serializable details extra.
        inClass.getChildAt(0).findViewById(R.id.relativeLayout).performClick();
        Intent details = shadowOf(lessons).getNextStartedActivity();
        ClassCourse course = (ClassCourse) details.getSerializableExtra("details");
        assertEquals("乘法口诀", course.getName());
        // The detail activity built from that intent shows the teacher taken from the same
        // ClassCourse.
        ClassCourseDetailsActivity detail = Robolectric.buildActivity(ClassCourseDetailsActivity.class, details).setup().get();
        assertEquals(host.getString(R.string.str_course_details_teacher, "王老师"), text(detail.getWindow().getDecorView(), R.id.activity_course_details_teacher));
    }

    @Test
    public void theHeaderTabsSwitchTheCoursePages() {
        AppTestSupport.loginAs("13800000002", "student123");
        CourseMainFragment main = show(new CourseMainFragment());
        androidx.viewpager.widget.ViewPager pager = main.getView().findViewById(R.id.fragment_course_viewpager);
        // The list tab selects page 1 and enlarges its own label.
        main.getView().findViewById(R.id.fragment_course_list_rl).performClick();
        assertEquals(1, pager.getCurrentItem());
        // getTextSize returns pixels; dividing by scaledDensity turns them into sp, compared with
        // 17 within 0.01.
        assertEquals(17f, ((TextView) main.getView().findViewById(R.id.fragment_course_list_tv)).getTextSize()
                / host.getResources().getDisplayMetrics().scaledDensity, 0.01);
        // The calendar tab brings the pager back to page 0.
        main.getView().findViewById(R.id.fragment_course_calendar_rl).performClick();
        assertEquals(0, pager.getCurrentItem());
    }
}
