/*
 * Connects the group-row fields of MessageMainAdapter.GroupViewHolder to the views of an inflated
 * row, in the same way as the child binding. The constructor fills the six fields, including the
 * circular icon and the unread dot. unbind nulls them once; a second unbind throws
 * IllegalStateException.
 */
package com.jaldezo.zsxuebang.app.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.lib.base.view.CircleImageView;
import com.jaldezo.zsxuebang.R;

public class MessageMainAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check at the top of unbind relies on this.
   */
  private MessageMainAdapter.GroupViewHolder target;

  public MessageMainAdapter$GroupViewHolder_ViewBinding(MessageMainAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    // The icon must be a CircleImageView in the layout; a missing view or another type makes this
    // lookup throw, naming the field in the message.
    target.adapterMessageGroupIcon = Utils.findRequiredViewAsType(source, R.id.adapter_message_group_icon, "field 'adapterMessageGroupIcon'", CircleImageView.class);
    target.adapterMessageGroupName = Utils.findRequiredViewAsType(source, R.id.adapter_message_group_name, "field 'adapterMessageGroupName'", TextView.class);
    target.adapterMessageGroupContent = Utils.findRequiredViewAsType(source, R.id.adapter_message_group_content, "field 'adapterMessageGroupContent'", TextView.class);
    target.adapterMessageGroupTime = Utils.findRequiredViewAsType(source, R.id.adapter_message_group_time, "field 'adapterMessageGroupTime'", TextView.class);
    target.adapterMessageGroupMessageNumber = Utils.findRequiredViewAsType(source, R.id.adapter_message_group_message_number, "field 'adapterMessageGroupMessageNumber'", TextView.class);
    target.adapterMessageGroupMessageCircle = Utils.findRequiredViewAsType(source, R.id.adapter_message_group_message_circle, "field 'adapterMessageGroupMessageCircle'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageMainAdapter.GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so while the fields are cleared the holder is reachable only
    // through the local variable.
    this.target = null;

    target.adapterMessageGroupIcon = null;
    target.adapterMessageGroupName = null;
    target.adapterMessageGroupContent = null;
    target.adapterMessageGroupTime = null;
    target.adapterMessageGroupMessageNumber = null;
    target.adapterMessageGroupMessageCircle = null;
  }
}
