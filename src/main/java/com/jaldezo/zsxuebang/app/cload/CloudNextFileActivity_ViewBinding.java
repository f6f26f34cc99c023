/*
 * Wires the ten view fields of CloudNextFileActivity to views looked up by id in a source view,
 * and clears them on unbind. The constructor fills each field through
 * Utils.findRequiredViewAsType, passing a description of the field and its expected class. unbind
 * detaches the target before clearing the fields, so the object can be unbound only once.
 */
package com.jaldezo.zsxuebang.app.cload;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldezo.zsxuebang.R;

public class CloudNextFileActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how unbind detects a second call.
   */
  private CloudNextFileActivity target;

  /**
   * Each lookup names the field it fills, so a missing view or one of the wrong class is reported
   * against that field.
   */
  public CloudNextFileActivity_ViewBinding(CloudNextFileActivity target, View source) {
    this.target = target;

    target.activityCloudNextBack = Utils.findRequiredViewAsType(source, R.id.activity_cloud_next_back, "field 'activityCloudNextBack'", ImageView.class);
    target.fragmentCloadCancle = Utils.findRequiredViewAsType(source, R.id.fragment_cload_cancle, "field 'fragmentCloadCancle'", TextView.class);
    target.activityCloudNextTopRl = Utils.findRequiredViewAsType(source, R.id.activity_cloud_next_top_rl, "field 'activityCloudNextTopRl'", RelativeLayout.class);
    target.activityCloudNextWhereTv = Utils.findRequiredViewAsType(source, R.id.activity_cloud_next_where_tv, "field 'activityCloudNextWhereTv'", TextView.class);
    target.activityCloudNextWhereRl = Utils.findRequiredViewAsType(source, R.id.activity_cloud_next_where_rl, "field 'activityCloudNextWhereRl'", LinearLayout.class);
    target.activityCloudNextRecyList = Utils.findRequiredViewAsType(source, R.id.activity_cloud_next_recy_list, "field 'activityCloudNextRecyList'", RecyclerView.class);
    target.activityCloudNextNotData = Utils.findRequiredViewAsType(source, R.id.activity_cloud_next_not_data, "field 'activityCloudNextNotData'", TextView.class);
    target.activityCloudNextNewFile = Utils.findRequiredViewAsType(source, R.id.activity_cloud_next_new_file, "field 'activityCloudNextNewFile'", TextView.class);
    target.activityCloudNextCopy = Utils.findRequiredViewAsType(source, R.id.activity_cloud_next_copy, "field 'activityCloudNextCopy'", TextView.class);
    target.activityCloudNextBottom = Utils.findRequiredViewAsType(source, R.id.activity_cloud_next_bottom, "field 'activityCloudNextBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CloudNextFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means a repeated unbind throws at the check above
    // instead of clearing again.
    this.target = null;

    target.activityCloudNextBack = null;
    target.fragmentCloadCancle = null;
    target.activityCloudNextTopRl = null;
    target.activityCloudNextWhereTv = null;
    target.activityCloudNextWhereRl = null;
    target.activityCloudNextRecyList = null;
    target.activityCloudNextNotData = null;
    target.activityCloudNextNewFile = null;
    target.activityCloudNextCopy = null;
    target.activityCloudNextBottom = null;
  }
}
