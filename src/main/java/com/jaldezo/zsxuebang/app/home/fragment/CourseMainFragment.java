/*
 * Shows a course screen with two pages in a pager, a calendar at index 0 and a list at index 1,
 * switched by tapping two header areas. onCreateView binds the views, takes the activity's support
 * FragmentManager for the pager adapter, builds the pages, then wires the taps. selectTab moves
 * the pager, enlarges the chosen label to 17 and drops the other to 14.
 */
package com.jaldezo.zsxuebang.app.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.course.CourseCalndarFragment;
import com.jaldezo.zsxuebang.app.course.CourseListFragment;
import com.jaldezo.zsxuebang.app.view.FragmentListPagerAdapter;
import com.jaldezo.zsxuebang.app.view.NoScrollViewPager;
import com.jaldezo.zsxuebang.manger.BaseFragment;

import java.util.ArrayList;

public class CourseMainFragment extends BaseFragment {

    @BindView(R.id.fragment_course_calendar_rl)
    RelativeLayout fragmentCourseCalendarRl;
    @BindView(R.id.fragment_course_calendar_tv)
    TextView fragmentCourseCalendarTv;
    @BindView(R.id.fragment_course_list_rl)
    RelativeLayout fragmentCourseListRl;
    @BindView(R.id.fragment_course_list_tv)
    TextView fragmentCourseListTv;
    @BindView(R.id.fragment_course_viewpager)
    NoScrollViewPager fragmentCourseViewpager;

    private FragmentManager fragmentManager;
    private CourseCalndarFragment calendarFragment;
    private CourseListFragment listFragment;
    /**
     * The order here sets the pager indexes: calendarFragment first, listFragment second, matching
     * selectTab's 0 and 1.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private FragmentListPagerAdapter tabAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course, null);
        ButterKnife.bind(this, view);
        // The adapter gets the activity's manager, not the fragment's child manager, so the pages
        // are managed at activity level.
        fragmentManager = activity.getSupportFragmentManager();
        setupViewPager();
        bindTabClicks();
        return view;
    }

    /**
     * 绑定 Tab 点击事件
     */
    private void bindTabClicks() {
        fragmentCourseCalendarRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(0);
            }
        });
        fragmentCourseListRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(1);
            }
        });
    }

    /**
     * 初始化 ViewPager
     */
    private void setupViewPager() {
        // 初始化 Fragments
        if (calendarFragment == null) {
            // Created only when the field is null, so an existing page instance is reused rather
            // than replaced.
            calendarFragment = new CourseCalndarFragment();
        }
        if (listFragment == null) {
            listFragment = new CourseListFragment();
        }
        fragments.add(calendarFragment);
        fragments.add(listFragment);
        // 设置适配器
        tabAdapter = new FragmentListPagerAdapter(fragmentManager, fragments);
        fragmentCourseViewpager.setAdapter(tabAdapter);
        fragmentCourseViewpager.setCurrentItem(0); // 初始选中第一个

    }

    /**
     * 切换 Tab 并更新 UI
     */
    private void selectTab(int index) {
        // Any index other than 0 or 1 is ignored. Example: selectTab(1) sets the calendar label to
        // 14 and the list label to 17, then shows page 1. Label sizes before the first tap come
        // from the layout, since nothing here sets them at start.
        switch (index) {
            case 0:
                fragmentCourseCalendarTv.setTextSize(17);
                fragmentCourseListTv.setTextSize(14);
                fragmentCourseViewpager.setCurrentItem(0);
                break;
            case 1:
                fragmentCourseCalendarTv.setTextSize(14);
                fragmentCourseListTv.setTextSize(17);
                fragmentCourseViewpager.setCurrentItem(1);
                break;
        }
    }
}
