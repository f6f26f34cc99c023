/*
 * Binds the fragment's ExpandableListView from the inflated layout and sets it back to null on
 * unbind. The lookup throws when the id is missing or the view has another type, and a second
 * unbind throws because the target is already cleared.
 */
package com.jaldezo.zsxuebang.app.home.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldezo.zsxuebang.R;

public class MessageMainFragment_ViewBinding implements Unbinder {
  private MessageMainFragment target;

  public MessageMainFragment_ViewBinding(MessageMainFragment target, View source) {
    this.target = target;

    target.fragmentMessageExpandableList = Utils.findRequiredViewAsType(source, R.id.fragment_message_expandableList, "field 'fragmentMessageExpandableList'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    MessageMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentMessageExpandableList = null;
  }
}
