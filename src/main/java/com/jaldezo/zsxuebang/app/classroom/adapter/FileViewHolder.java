package com.jaldezo.zsxuebang.app.classroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldezo.zsxuebang.R;

/**
 * Looks up the row's views once per holder, so binding does not search the view tree again.
 */
public class FileViewHolder extends RecyclerView.ViewHolder {

    protected ImageView thumbnail;
    protected RelativeLayout itemLayout;
    protected TextView nameText;
    protected TextView detailText;
    protected ImageView statusIcon;

    public FileViewHolder(View itemView) {
        super(itemView);
        // Each lookup returns null if the layout lacks that id, and the field types assume the
        // layout's view types.
        thumbnail = itemView.findViewById(R.id.thumbnail);
        itemLayout = itemView.findViewById(R.id.item_layout);
        nameText = itemView.findViewById(R.id.name_text);
        detailText = itemView.findViewById(R.id.detail_text);
        statusIcon = itemView.findViewById(R.id.status_icon);
    }
}
