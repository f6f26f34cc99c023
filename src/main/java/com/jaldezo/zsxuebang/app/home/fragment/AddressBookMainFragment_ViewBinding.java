/*
 * Assigns the address-book fragment's search text view and group list from the inflated view by
 * id; unbind clears both and rejects a second call.
 */
package com.jaldezo.zsxuebang.app.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldezo.zsxuebang.R;

public class AddressBookMainFragment_ViewBinding implements Unbinder {
  private AddressBookMainFragment target;

  public AddressBookMainFragment_ViewBinding(AddressBookMainFragment target, View source) {
    this.target = target;

    target.layoutClassMemberSeek = Utils.findRequiredViewAsType(source, R.id.layout_class_member_seek, "field 'layoutClassMemberSeek'", TextView.class);
    target.fragmentAddressBookRv = Utils.findRequiredViewAsType(source, R.id.fragment_address_book_rv, "field 'fragmentAddressBookRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddressBookMainFragment target = this.target;
    // Clearing target before the fields makes any later unbind throw instead of touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutClassMemberSeek = null;
    target.fragmentAddressBookRv = null;
  }
}
