/*
 * Wires ClassChatCourseFragent's annotated view fields to the views of an inflated layout and
 * later releases them. The constructor looks up each id in the given root view, checks its type
 * and assigns it to the matching field. unbind sets the same fields back to null and can be called
 * only once.
 */
package com.jaldezo.zsxuebang.app.message.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldezo.zsxuebang.R;

public class ClassChatCourseFragent_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it and uses null to detect a second call.
   */
  private ClassChatCourseFragent target;

  public ClassChatCourseFragent_ViewBinding(ClassChatCourseFragent target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the view
    // is not of the given class.
    target.fragmentChatCourseProgressbar = Utils.findRequiredViewAsType(source, R.id.fragment_chat_course_progressbar, "field 'fragmentChatCourseProgressbar'", ProgressBar.class);
    target.fragmentChatCourseNumber = Utils.findRequiredViewAsType(source, R.id.fragment_chat_course_number, "field 'fragmentChatCourseNumber'", TextView.class);
    target.fragmentChatCourseInClass = Utils.findRequiredViewAsType(source, R.id.fragment_chat_course_in_class, "field 'fragmentChatCourseInClass'", TextView.class);
    target.fragmentChatCourseInClassRv = Utils.findRequiredViewAsType(source, R.id.fragment_chat_course_in_class_rv, "field 'fragmentChatCourseInClassRv'", RecyclerView.class);
    target.fragmentChatCourseNotStatrtTv = Utils.findRequiredViewAsType(source, R.id.fragment_chat_course_not_statrt_tv, "field 'fragmentChatCourseNotStatrtTv'", TextView.class);
    target.fragmentChatCourseNotStatrtRv = Utils.findRequiredViewAsType(source, R.id.fragment_chat_course_not_statrt_rv, "field 'fragmentChatCourseNotStatrtRv'", RecyclerView.class);
    target.fragmentChatCourseEndTv = Utils.findRequiredViewAsType(source, R.id.fragment_chat_course_end_tv, "field 'fragmentChatCourseEndTv'", TextView.class);
    target.fragmentChatCourseEndRv = Utils.findRequiredViewAsType(source, R.id.fragment_chat_course_end_rv, "field 'fragmentChatCourseEndRv'", RecyclerView.class);
    target.fragmentChatCourseHaveData = Utils.findRequiredViewAsType(source, R.id.fragment_chat_course_have_data, "field 'fragmentChatCourseHaveData'", LinearLayout.class);
    target.fragmentChatCourseNotData = Utils.findRequiredViewAsType(source, R.id.fragment_chat_course_not_data, "field 'fragmentChatCourseNotData'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassChatCourseFragent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind hits the check above.
    this.target = null;

    // Each field set in the constructor is nulled here; adding a binding means adding a line to
    // both methods.
    target.fragmentChatCourseProgressbar = null;
    target.fragmentChatCourseNumber = null;
    target.fragmentChatCourseInClass = null;
    target.fragmentChatCourseInClassRv = null;
    target.fragmentChatCourseNotStatrtTv = null;
    target.fragmentChatCourseNotStatrtRv = null;
    target.fragmentChatCourseEndTv = null;
    target.fragmentChatCourseEndRv = null;
    target.fragmentChatCourseHaveData = null;
    target.fragmentChatCourseNotData = null;
  }
}
