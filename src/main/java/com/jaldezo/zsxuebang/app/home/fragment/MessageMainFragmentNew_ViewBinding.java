package com.jaldezo.zsxuebang.app.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldezo.zsxuebang.R;

public class MessageMainFragmentNew_ViewBinding implements Unbinder {
  private MessageMainFragmentNew target;

  public MessageMainFragmentNew_ViewBinding(MessageMainFragmentNew target, View source) {
    this.target = target;

    // Uses the same id as the field's @BindView. It throws if that view is absent or is
    // not a RecyclerView.
    target.fragmentMessageExpandableList = Utils.findRequiredViewAsType(source, R.id.fragment_message_expandable_list, "field 'fragmentMessageExpandableList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageMainFragmentNew target = this.target;
    // A second unbind throws, because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentMessageExpandableList = null;
  }
}
