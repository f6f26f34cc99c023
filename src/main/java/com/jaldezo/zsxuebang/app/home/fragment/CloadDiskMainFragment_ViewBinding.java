/*
 * Connects the cloud-disk fragment's eighteen view fields to the inflated layout and releases them
 * again. The constructor looks up each one by id as a required view of the given class.
 * ButterKnife fails with a message naming the field when an id is missing or the view has another
 * type. unbind detaches from the fragment first, then nulls every field so the fragment no longer
 * holds the views; a second unbind throws.
 */
package com.jaldezo.zsxuebang.app.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldezo.zsxuebang.R;

public class CloadDiskMainFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as released.
   */
  private CloadDiskMainFragment target;

  /**
   * source is the root view the lookups search. Each assignment writes straight into the
   * fragment's field, so a renamed or retyped field or view id has to change here as well.
   */
  public CloadDiskMainFragment_ViewBinding(CloadDiskMainFragment target, View source) {
    this.target = target;

    target.fragmentCloadBack = Utils.findRequiredViewAsType(source, R.id.fragment_cload_back, "field 'fragmentCloadBack'", ImageView.class);
    target.fragmentCloadCancle = Utils.findRequiredViewAsType(source, R.id.fragment_cload_cancle, "field 'fragmentCloadCancle'", TextView.class);
    target.fragmentCloadTopRl = Utils.findRequiredViewAsType(source, R.id.fragment_cload_top_rl, "field 'fragmentCloadTopRl'", RelativeLayout.class);
    target.fragmentCloadSeach = Utils.findRequiredViewAsType(source, R.id.fragment_cload_seach, "field 'fragmentCloadSeach'", ImageView.class);
    target.fragmentCloadSort = Utils.findRequiredViewAsType(source, R.id.fragment_cload_sort, "field 'fragmentCloadSort'", ImageView.class);
    target.fragmentCloadAdd = Utils.findRequiredViewAsType(source, R.id.fragment_cload_add, "field 'fragmentCloadAdd'", ImageView.class);
    target.fragmentCloadUtilRl = Utils.findRequiredViewAsType(source, R.id.fragment_cload_util_rl, "field 'fragmentCloadUtilRl'", RelativeLayout.class);
    target.fragmentCloadAllSkit = Utils.findRequiredViewAsType(source, R.id.fragment_cload_all_skit, "field 'fragmentCloadAllSkit'", TextView.class);
    // The top bar, tool row, list and bottom action bar are all bound in this one pass, so all of
    // them must exist in the same layout.
    target.fragmentCloadRecyList = Utils.findRequiredViewAsType(source, R.id.fragment_cload_recy_list, "field 'fragmentCloadRecyList'", RecyclerView.class);
    target.fragmentCloadNotData = Utils.findRequiredViewAsType(source, R.id.fragment_cload_not_data, "field 'fragmentCloadNotData'", TextView.class);
    target.fragmentCloadRename = Utils.findRequiredViewAsType(source, R.id.fragment_cload_rename, "field 'fragmentCloadRename'", TextView.class);
    target.fragmentCloadCopy = Utils.findRequiredViewAsType(source, R.id.fragment_cload_copy, "field 'fragmentCloadCopy'", TextView.class);
    target.fragmentCloadMove = Utils.findRequiredViewAsType(source, R.id.fragment_cload_move, "field 'fragmentCloadMove'", TextView.class);
    target.fragmentCloadDelect = Utils.findRequiredViewAsType(source, R.id.fragment_cload_delect, "field 'fragmentCloadDelect'", TextView.class);
    target.fragmentCloadForward = Utils.findRequiredViewAsType(source, R.id.fragment_cload_forward, "field 'fragmentCloadForward'", TextView.class);
    target.fragmentCloadBottom = Utils.findRequiredViewAsType(source, R.id.fragment_cload_bottom, "field 'fragmentCloadBottom'", LinearLayout.class);
    target.fragmentCloadTitle = Utils.findRequiredViewAsType(source, R.id.fragment_cload_title, "field 'fragmentCloadTitle'", TextView.class);
    target.fragmentCloadAllSelect = Utils.findRequiredViewAsType(source, R.id.fragment_cload_all_select, "field 'fragmentCloadAllSelect'", TextView.class);
  }

  @Override
  public void unbind() {
    CloadDiskMainFragment target = this.target;
    // A second unbind hits this check because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is cleared here, one for one; a field added above needs
    // a matching line here.
    target.fragmentCloadBack = null;
    target.fragmentCloadCancle = null;
    target.fragmentCloadTopRl = null;
    target.fragmentCloadSeach = null;
    target.fragmentCloadSort = null;
    target.fragmentCloadAdd = null;
    target.fragmentCloadUtilRl = null;
    target.fragmentCloadAllSkit = null;
    target.fragmentCloadRecyList = null;
    target.fragmentCloadNotData = null;
    target.fragmentCloadRename = null;
    target.fragmentCloadCopy = null;
    target.fragmentCloadMove = null;
    target.fragmentCloadDelect = null;
    target.fragmentCloadForward = null;
    target.fragmentCloadBottom = null;
    target.fragmentCloadTitle = null;
    target.fragmentCloadAllSelect = null;
  }
}
