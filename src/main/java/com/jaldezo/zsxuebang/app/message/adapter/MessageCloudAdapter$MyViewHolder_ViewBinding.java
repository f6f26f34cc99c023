/*
 * Binds the file-type icon, name and selection toggle of MessageCloudAdapter.MyViewHolder by id
 * under source, and nulls them on unbind. Each lookup throws if its view is missing or has another
 * type.
 */
package com.jaldezo.zsxuebang.app.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldezo.zsxuebang.R;

public class MessageCloudAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MessageCloudAdapter.MyViewHolder holder;

  public MessageCloudAdapter$MyViewHolder_ViewBinding(MessageCloudAdapter.MyViewHolder holder,
      View source) {
    this.holder = holder;

    holder.adapterVideoHead = Utils.findRequiredViewAsType(source, R.id.adapter_video_head, "field 'adapterVideoHead'", ImageView.class);
    holder.adapterVideoName = Utils.findRequiredViewAsType(source, R.id.adapter_video_name, "field 'adapterVideoName'", TextView.class);
    // This is the toggle view whose image and visibility the adapter sets for each row.
    holder.adapterVideoSelect = Utils.findRequiredViewAsType(source, R.id.adapter_video_select, "field 'adapterVideoSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageCloudAdapter.MyViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the holder first makes a second unbind throw at the null check instead of running
    // again.
    this.holder = null;

    holder.adapterVideoHead = null;
    holder.adapterVideoName = null;
    holder.adapterVideoSelect = null;
  }
}
