/*
 * Connects the child-row fields of MessageMainAdapter.ChildViewHolder to the views of an inflated
 * row and later releases them. The constructor fills all seven fields from the given root view.
 * unbind clears those fields and the held holder reference, so binding comes first, and unbind may
 * run only once per instance.
 */
package com.jaldezo.zsxuebang.app.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.classroom.view.CountDownTextView;

public class MessageMainAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MessageMainAdapter.ChildViewHolder target;

  public MessageMainAdapter$ChildViewHolder_ViewBinding(MessageMainAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source by id and casts to the given class; the quoted field name
    // appears in the exception raised when the view is absent or of another type.
    target.adapterMessageChildIcon = Utils.findRequiredViewAsType(source, R.id.adapter_message_child_icon, "field 'adapterMessageChildIcon'", ImageView.class);
    target.adapterMessageChildName = Utils.findRequiredViewAsType(source, R.id.adapter_message_child_name, "field 'adapterMessageChildName'", TextView.class);
    target.adapterMessageChildTeacher = Utils.findRequiredViewAsType(source, R.id.adapter_message_child_teacher, "field 'adapterMessageChildTeacher'", TextView.class);
    target.adapterMessageChildTime = Utils.findRequiredViewAsType(source, R.id.adapter_message_child_time, "field 'adapterMessageChildTime'", TextView.class);
    target.adapterMessageChildIntClass = Utils.findRequiredViewAsType(source, R.id.adapter_message_child_int_class, "field 'adapterMessageChildIntClass'", TextView.class);
    target.adapterMessageChildClassNumber = Utils.findRequiredViewAsType(source, R.id.adapter_message_child_class_number, "field 'adapterMessageChildClassNumber'", TextView.class);
    target.adapterMessageChildCountDownr = Utils.findRequiredViewAsType(source, R.id.adapter_message_child_count_down, "field 'adapterMessageChildCountDownr'", CountDownTextView.class);
  }

  @Override
  public void unbind() {
    MessageMainAdapter.ChildViewHolder target = this.target;
    // Clearing this.target before the fields means a second call fails here instead of touching
    // the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterMessageChildIcon = null;
    target.adapterMessageChildName = null;
    target.adapterMessageChildTeacher = null;
    target.adapterMessageChildTime = null;
    target.adapterMessageChildIntClass = null;
    target.adapterMessageChildClassNumber = null;
    target.adapterMessageChildCountDownr = null;
  }
}
