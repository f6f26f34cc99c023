/*
 * Fills the activity's RecyclerView field from the inflated view when bound, and clears it again
 * on unbind.
 */
package com.jaldezo.zsxuebang.app.cload;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldezo.zsxuebang.R;

public class CloudContactActivity_ViewBinding implements Unbinder {
  private CloudContactActivity target;

  public CloudContactActivity_ViewBinding(CloudContactActivity target, View source) {
    this.target = target;

    // Throws if the view with this id is missing or not a RecyclerView.
    target.actiityCloudContactRv = Utils.findRequiredViewAsType(source, R.id.actiity_cloud_contact_rv, "field 'actiityCloudContactRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CloudContactActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actiityCloudContactRv = null;
  }
}
