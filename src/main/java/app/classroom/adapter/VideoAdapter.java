/*
 * Shows video entries as rows with a thumbnail and a checkbox, and keeps a single-choice
 * selection. setData stores the list and takes the starting selection from each entry's isSelected
 * flag, and it must run before the adapter is queried, since getItemCount reads that list.
 * onCreateViewHolder records the parent's Context, which onBindViewHolder then uses for Glide
 * thumbnail loading. A checkbox click moves the selection to its row and refreshes the old and new
 * rows through notifyItemChanged, so each rebind restores its checked state from
 * selectedPositions. It then reports the click to the listener set with setListener.
 */
package app.classroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.classroom.dto.VideoMediaEntity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashSet;
import java.util.List;

public final class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
    private List<? extends VideoMediaEntity> data;
    public Context context;
    private VideoAdapter.OnItemClickListener listener;
    /**
     * Index of the selected row, or -1 before anything is selected; selectedPositions holds this
     * index while its checkbox is checked.
     */
    private int curPosition = -1;
    private HashSet<Integer> selectedPositions = new HashSet<>();

    @Override
    public void onBindViewHolder(VideoViewHolder holder, final int position) {
        ImageView imageView = holder.getView().findViewById(R.id.local_video_item_thumbnail);
        final CheckBox cb = holder.getView().findViewById(R.id.local_video_item_cb);
        // Rows are recycled, so the checked state is reset on every bind from selectedPositions
        // rather than kept from the row's previous item.
        cb.setChecked(selectedPositions.contains(position));
        // Thumbnails skip the disk cache, and the launcher icon shows while loading and when
        // loading fails.
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);
        Glide.with(context).asBitmap()
                .load(this.data.get(position).getPath())
                .apply(requestOptions)
                .thumbnail(0.2F)
                .into(imageView);
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                // single selection: uncheck the previously selected item and select this one
                if (curPosition != position) {
                    selectedPositions.remove(curPosition);
                    // Rebinding the old row unchecks it, since its index is no longer in the set.
                    notifyItemChanged(curPosition);
                    curPosition = position;
                    selectedPositions.add(curPosition);
                    notifyItemChanged(curPosition);

                } else {
                    // Clicking the already-selected row toggles it: the CheckBox has already
                    // flipped its own state, so the set follows it.
                    if (cb.isChecked()) {
                        selectedPositions.add(position);
                    } else {
                        selectedPositions.remove(position);
                    }
                }
                if (listener != null) {
                    listener.onItemClick(holder.getView(), position);
                }
            }
        });
    }

    public final void setListener(VideoAdapter.OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    /**
     * 初始化数据
     *
     * @param list
     */
    public final void setData(List<? extends VideoMediaEntity> list) {
        this.data = list;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (list.get(i).isSelected) {
                // If several items are flagged, the last one wins and shows checked; an empty
                // list leaves curPosition as it was.
                selectedPositions.remove(this.curPosition);
                this.curPosition = i;
                selectedPositions.add(i);
            }
        }

    }

    /**
     * 单个条目点击的监听器
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int i);
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // onBindViewHolder relies on this Context, which is set here because RecyclerView creates
        // a holder before binding it.
        this.context = viewGroup.getContext();
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_local_video, viewGroup, false);
        return new VideoViewHolder(inflate);
    }

    public static final class VideoViewHolder extends RecyclerView.ViewHolder {
        private final View view;

        public final View getView() {
            return this.view;
        }

        public VideoViewHolder(View view) {
            super(view);
            this.view = view;
        }
    }

    public final VideoAdapter.OnItemClickListener getOnItemClickListener() {
        return this.listener;
    }
}
