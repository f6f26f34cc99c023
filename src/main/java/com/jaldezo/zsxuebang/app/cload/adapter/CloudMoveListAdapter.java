/*
 * Shows every CloudFile entry as a folder row in CloudNextFileActivity, with its name, a fixed
 * folder icon and no select toggle. Tapping a row passes the entry's key to the activity's
 * jumpFile, and the adapter keeps no selection state. It inflates the same adapter_message_cloud
 * layout as CloudListAdapter but binds only three of its views and never touches the time view.
 * The list is stored as given and is swapped through setItems.
 */
package com.jaldezo.zsxuebang.app.cload.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.cload.CloudNextFileActivity;
import com.jaldezo.zsxuebang.app.videoplay.model.CloudFile;

import java.util.List;

public class CloudMoveListAdapter extends RecyclerView.Adapter<CloudMoveListAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    public List<CloudFile> items;
    private CloudNextFileActivity activity;

    public CloudMoveListAdapter(CloudNextFileActivity activity, List<CloudFile> items) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final CloudFile item = items.get(position);

        holder.adapterVideoName.setText(item.getVideo_name());
        // Hidden on every bind. Every entry gets the folder icon whatever its name or key, so no
        // file type is checked here.
        holder.adapterVideoSelect.setVisibility(View.GONE);
        holder.adapterVideoHead.setImageResource(R.mipmap.file_type_folder);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike CloudListAdapter, there is no check for a trailing "/", so any tapped key
                // is passed on.
                activity.jumpFile(item.getKey());
            }
        });
    }

    public void setItems(List<CloudFile> items) {
        // Replaces the list reference and then redraws all rows from it.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.adapter_message_cloud, viewGroup, false);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_video_head)
        ImageView adapterVideoHead;
        @BindView(R.id.adapter_video_name)
        TextView adapterVideoName;
        @BindView(R.id.adapter_video_select)
        ImageView adapterVideoSelect;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
