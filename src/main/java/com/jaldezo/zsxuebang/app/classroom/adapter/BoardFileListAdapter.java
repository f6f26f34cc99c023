/*
 * Lists the files open on the teaching board in a RecyclerView, backed by the TEduBoardFileInfo
 * list from ClassRoomMainActivity; the first entry is treated as the plain board. Each row shows a
 * name taken from the file's URL or title. Taps go to the optional BoardFileClickListener, and
 * delete taps go to the activity's deleteBoardFile. addFile appends to that same shared list and
 * redraws every row.
 */
package com.jaldezo.zsxuebang.app.classroom.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.teduboard.TEduBoardController;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.classroom.ClassRoomMainActivity;

import java.util.ArrayList;
import java.util.List;

public class BoardFileListAdapter extends RecyclerView.Adapter<BoardFileListAdapter.ViewHolder> {

    private ClassRoomMainActivity activity;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this empty list with its argument, so the adapter works directly on
     * the caller's list.
     */
    private List<TEduBoardController.TEduBoardFileInfo> files = new ArrayList<>();
    private BoardFileClickListener listener;

    public BoardFileListAdapter(ClassRoomMainActivity activity,
                                List<TEduBoardController.TEduBoardFileInfo> list) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        files = list;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public void addFile(TEduBoardController.TEduBoardFileInfo fileInfo) {
        files.add(fileInfo);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Position 0 always shows a fixed board label with no delete icon, whatever its file info
        // holds.
        if (position == 0) {
            holder.adapterBoardName.setText("白板");
            holder.adapterBoardDelect.setVisibility(View.GONE);
        } else {
            String downloadUrl = files.get(position).downloadUrl;
            // media files are shown by the last part of their URL
            if (downloadUrl.contains(".mp4") || downloadUrl.contains("wmv") || downloadUrl.contains("rmvb") || downloadUrl.contains(".rm") || downloadUrl.contains("avi") || downloadUrl.contains("mov")) {
                int i = downloadUrl.lastIndexOf("/");
                String s = downloadUrl.substring(i + 1, downloadUrl.length());
                holder.adapterBoardName.setText(s);
            } else {
                holder.adapterBoardName.setText(files.get(position).title);
            }
            // Visibility is set in both branches because a recycled holder may come from position
            // 0 with its icon GONE.
            holder.adapterBoardDelect.setVisibility(View.VISIBLE);
        }
        holder.adapterBoardDelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is never deleted, even if a click reaches this handler.
                if (position != 0) {
                    activity.deleteBoardFile(files.get(position).fileId, position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, row taps are ignored.
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    public void setListener(BoardFileClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the row keeps the layout params of its XML
        // root.
        View inflate = inflater.inflate(R.layout.adapter_board_file_list, parent, false);
        return new ViewHolder(inflate);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_board_name)
        TextView adapterBoardName;
        @BindView(R.id.adapter_board_delect)
        ImageView adapterBoardDelect;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public interface BoardFileClickListener {
        void onItemClick(int position);
    }
}
