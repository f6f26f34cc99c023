/*
 * Binds and unbinds the seven ClassChatActivity view fields that back its two tab headers and the
 * page ViewPager. The constructor looks each one up by id under source, casting where a type is
 * given. A missing or mistyped view throws at bind time with the quoted field name. unbind clears
 * the target first, so a second call throws, and then nulls every field.
 */
package com.jaldezo.zsxuebang.app.message;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldezo.zsxuebang.R;

public class ClassChatActivity_ViewBinding implements Unbinder {
  private ClassChatActivity target;

  public ClassChatActivity_ViewBinding(ClassChatActivity target, View source) {
    this.target = target;

    target.activityClassChatTv = Utils.findRequiredViewAsType(source, R.id.activity_class_chat_tv, "field 'activityClassChatTv'", TextView.class);
    target.activityClassChatView = Utils.findRequiredView(source, R.id.activity_class_chat_view, "field 'activityClassChatView'");
    // The tab container fields are typed RelativeLayout, so the layout must use that class at
    // these ids or the cast check fails.
    target.activityClassChatTabLl = Utils.findRequiredViewAsType(source, R.id.activity_class_chat_tab_ll, "field 'activityClassChatTabLl'", RelativeLayout.class);
    target.activityClassCourseTv = Utils.findRequiredViewAsType(source, R.id.activity_class_course_tv, "field 'activityClassCourseTv'", TextView.class);
    target.activityClassCourseView = Utils.findRequiredView(source, R.id.activity_class_course_view, "field 'activityClassCourseView'");
    target.activityClassCourseTabLl = Utils.findRequiredViewAsType(source, R.id.activity_class_course_tab_ll, "field 'activityClassCourseTabLl'", RelativeLayout.class);
    target.activityClassChatViewpager = Utils.findRequiredViewAsType(source, R.id.activity_class_chat_viewpager, "field 'activityClassChatViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ClassChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityClassChatTv = null;
    target.activityClassChatView = null;
    target.activityClassChatTabLl = null;
    target.activityClassCourseTv = null;
    target.activityClassCourseView = null;
    target.activityClassCourseTabLl = null;
    target.activityClassChatViewpager = null;
  }
}
