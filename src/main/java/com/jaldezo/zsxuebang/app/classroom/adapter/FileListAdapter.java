/*
 * Shows a list of file entries in a RecyclerView, each row with a name, detail text, a selected or
 * unselected status icon and a thumbnail. onCreateViewHolder inflates rows into FileViewHolder,
 * and onBindViewHolder fills them from the list given to the constructor. That list is kept by
 * reference, so callers that change it must notify the adapter. Taps go to an optional
 * OnItemClickListener with the row's current adapter position.
 */
package com.jaldezo.zsxuebang.app.classroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.classroom.dto.FileEntity;

import java.io.File;
import java.util.List;

public class FileListAdapter extends RecyclerView.Adapter<FileViewHolder> {

    private Context context;
    private List<FileEntity> files;
    private OnItemClickListener listener;

    public FileListAdapter(Context context, List<FileEntity> files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onBindViewHolder(final FileViewHolder holder, int position) {
        FileEntity file = files.get(position);
        holder.nameText.setText(file.getName());
        holder.detailText.setText(file.getDetail());

        String type = file.getFileType().getCategory();
        if (file.isSelected()) {
            holder.statusIcon.setImageResource(R.mipmap.local_file_selected);
        } else {
            holder.statusIcon.setImageResource(R.mipmap.local_file_unselected);
        }

        // 图片直接加载文件作为缩略图，其它类型显示类型图标
        if (type.equals("IMG")) {
            Glide.with(context).load(new File(file.getPath())).into(holder.thumbnail);
        } else {
            holder.thumbnail.setImageResource(file.getFileType().getIconRes());
        }

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read at tap time, so a listener set after binding still
                // receives clicks.
                if (listener != null) {
                    // The position is read when the tap happens, not captured at bind time, so it
                    // follows later inserts and moves; it is RecyclerView.NO_POSITION if the row
                    // is being removed.
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row's root take layout params from
        // the RecyclerView without adding it to the parent yet.
        View item = LayoutInflater.from(context).inflate(R.layout.adapter_file_list, parent, false);
        return new FileViewHolder(item);
    }
}
