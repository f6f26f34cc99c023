/*
 * Shows local file thumbnails in a RecyclerView over a LocalFileInfo list held by the caller. Each
 * row loads its image from the item's path through RCImageShow and shows a marker when the item
 * reports it is cached. Taps go to an optional ThumbnailClickListener. The adapter never edits the
 * list, so the caller's changes appear only after the caller notifies the adapter.
 */
package com.jaldezo.zsxuebang.app.classroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.lib.base.unit.RCImageShow;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.classroom.dto.LocalFileInfo;

import java.util.List;

public class FileThumbnailAdapter extends RecyclerView.Adapter<FileThumbnailAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private List<LocalFileInfo> thumbnails;
    private ThumbnailClickListener listener;

    public FileThumbnailAdapter(Context context, List<LocalFileInfo> list) {
        inflater = LayoutInflater.from(context);
        thumbnails = list;
    }

    @Override
    public int getItemCount() {
        return thumbnails.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Both branches set visibility because recycled rows keep the marker state of the item
        // they showed before.
        if (thumbnails.get(position).isCached()) {
            holder.adapterFileThumbnailSelect.setVisibility(View.VISIBLE);
        } else {
            holder.adapterFileThumbnailSelect.setVisibility(View.GONE);
        }
        RCImageShow.loadUrl(thumbnails.get(position).getPath(), holder.adapterFileThumbnailImage, 2);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    public void setListener(ThumbnailClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.adapter_file_thumbnail, parent, false);
        return new ViewHolder(inflate);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_file_thumbnail_image)
        ImageView adapterFileThumbnailImage;
        @BindView(R.id.adapter_file_thumbnail_select)
        View adapterFileThumbnailSelect;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Receives the adapter position of the tapped thumbnail.
     */
    public interface ThumbnailClickListener {
        void onItemClick(int position);
    }
}
