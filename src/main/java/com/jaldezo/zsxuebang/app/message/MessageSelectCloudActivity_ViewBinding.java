/*
 * Connects MessageSelectCloudActivity's annotated fields to the views in its layout. The
 * constructor looks up each of the nine views by ID and casts it to the field's type.
 * ButterKnife's required lookup throws if a view is missing or has another type, so a layout
 * change that drops or retypes one of these IDs fails at bind time, not later. unbind sets each
 * field back to null and forgets the activity, so each binding object can be unbound only once.
 */
package com.jaldezo.zsxuebang.app.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldezo.zsxuebang.R;

public class MessageSelectCloudActivity_ViewBinding implements Unbinder {
  private MessageSelectCloudActivity target;

  public MessageSelectCloudActivity_ViewBinding(MessageSelectCloudActivity target, View source) {
    // The activity is kept so that unbind can later clear the same fields it set here.
    this.target = target;

    target.activityMessageCloudBack = Utils.findRequiredViewAsType(source, R.id.activity_message_cloud_back, "field 'activityMessageCloudBack'", ImageView.class);
    target.factivityMessageCloudCancle = Utils.findRequiredViewAsType(source, R.id.factivity_message_cloud_cancle, "field 'factivityMessageCloudCancle'", TextView.class);
    target.activityMessageCloudTopRl = Utils.findRequiredViewAsType(source, R.id.activity_message_cloud_top_rl, "field 'activityMessageCloudTopRl'", RelativeLayout.class);
    target.activityMessageCloudWhereTv = Utils.findRequiredViewAsType(source, R.id.activity_message_cloud_where_tv, "field 'activityMessageCloudWhereTv'", TextView.class);
    target.activityMessageCloudWhereRl = Utils.findRequiredViewAsType(source, R.id.activity_message_cloud_where_rl, "field 'activityMessageCloudWhereRl'", LinearLayout.class);
    target.activityMessageCloudRecyList = Utils.findRequiredViewAsType(source, R.id.activity_message_cloud_recy_list, "field 'activityMessageCloudRecyList'", RecyclerView.class);
    target.activityMessageCloudNotData = Utils.findRequiredViewAsType(source, R.id.activity_message_cloud_not_data, "field 'activityMessageCloudNotData'", TextView.class);
    target.activityMessageCloudSure = Utils.findRequiredViewAsType(source, R.id.activity_message_cloud_sure, "field 'activityMessageCloudSure'", TextView.class);
    target.activityMessageCloudBottom = Utils.findRequiredViewAsType(source, R.id.activity_message_cloud_bottom, "field 'activityMessageCloudBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MessageSelectCloudActivity target = this.target;
    // A repeated unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that runs later must not rely on
    // them.
    target.activityMessageCloudBack = null;
    target.factivityMessageCloudCancle = null;
    target.activityMessageCloudTopRl = null;
    target.activityMessageCloudWhereTv = null;
    target.activityMessageCloudWhereRl = null;
    target.activityMessageCloudRecyList = null;
    target.activityMessageCloudNotData = null;
    target.activityMessageCloudSure = null;
    target.activityMessageCloudBottom = null;
  }
}
