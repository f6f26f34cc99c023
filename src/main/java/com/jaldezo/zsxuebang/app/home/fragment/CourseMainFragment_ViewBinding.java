/*
 * Looks up five views of a CourseMainFragment in an inflated view tree and stores them in the
 * fragment's fields, then sets those fields back to null on unbind. The constructor does every
 * lookup at once. unbind works only once per binding: it throws when the target reference is
 * already null.
 */
package com.jaldezo.zsxuebang.app.home.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.view.NoScrollViewPager;

public class CourseMainFragment_ViewBinding implements Unbinder {
  private CourseMainFragment target;

  public CourseMainFragment_ViewBinding(CourseMainFragment target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with this id, or if that view is not of the given
    // class; the quoted text names the field in the error message.
    target.fragmentCourseCalendarTv = Utils.findRequiredViewAsType(source, R.id.fragment_course_calendar_tv, "field 'fragmentCourseCalendarTv'", TextView.class);
    target.fragmentCourseCalendarRl = Utils.findRequiredViewAsType(source, R.id.fragment_course_calendar_rl, "field 'fragmentCourseCalendarRl'", RelativeLayout.class);
    target.fragmentCourseListTv = Utils.findRequiredViewAsType(source, R.id.fragment_course_list_tv, "field 'fragmentCourseListTv'", TextView.class);
    target.fragmentCourseListRl = Utils.findRequiredViewAsType(source, R.id.fragment_course_list_rl, "field 'fragmentCourseListRl'", RelativeLayout.class);
    target.fragmentCourseViewpager = Utils.findRequiredViewAsType(source, R.id.fragment_course_viewpager, "field 'fragmentCourseViewpager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    CourseMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target reference before the fields makes a repeat unbind fail at the check
    // above instead of nulling the fields again.
    this.target = null;

    target.fragmentCourseCalendarTv = null;
    target.fragmentCourseCalendarRl = null;
    target.fragmentCourseListTv = null;
    target.fragmentCourseListRl = null;
    target.fragmentCourseViewpager = null;
  }
}
