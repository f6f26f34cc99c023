/*
 * Lists cloud files and folders in a RecyclerView over a CloudFile list and gives each row an icon
 * chosen from its name. Taps are handed to ClassRoomMainActivity: a folder opens through jumpFile,
 * mp4 videos and images are added after cloudHint, documents go through getCloudUrl, and anything
 * else shows a toast. setVideos swaps in a new list and redraws. The public videos field is the
 * same list the adapter reads on every bind.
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

import com.galrarix.lib.base.unit.RCToast;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.classroom.ClassRoomMainActivity;
import com.jaldezo.zsxuebang.app.videoplay.model.CloudFile;

import java.util.List;

public class RoomCloudAdapter extends RecyclerView.Adapter<RoomCloudAdapter.MyViewHolder> {

    private ClassRoomMainActivity activity;
    private LayoutInflater inflater;
    public List<CloudFile> videos;

    public RoomCloudAdapter(ClassRoomMainActivity activity, List<CloudFile> arrayList, boolean encrypted) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.videos = arrayList;
    }

    /**
     * Stores the reference rather than a copy, so later edits to the passed list appear after the
     * next notify.
     */
    public void setVideos(List<CloudFile> videos) {
        this.videos = videos;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int row) {
        final CloudFile file = videos.get(row);
        holder.adapterRoomCloudName.setText(file.getVideo_name());
        // Reset to GONE on every bind so a recycled folder row does not keep its arrow; only the
        // folder branch below shows it again.
        holder.adapterRoomCloudNext.setVisibility(View.GONE);
        // icon by file type; names without a dot are folders
        int res;
        // The tests run in order as plain substring checks on the whole name, and the first match
        // wins; "notes.pdf.mp4" gets the video icon, and a bare "mp4" matches here before the
        // no-dot folder test.
        if (file.getVideo_name().contains("mp4") || file.getVideo_name().contains("wmv") ||
                file.getVideo_name().contains("rmvb") || file.getVideo_name().contains(".rm")
                || file.getVideo_name().contains("avi") || file.getVideo_name().contains("mov"))
            res = R.mipmap.file_type_video;
        else if (file.getVideo_name().contains("pdf"))
            res = R.mipmap.file_type_pdf;
        else if (file.getVideo_name().contains("xml"))
            res = R.mipmap.file_type_xml;
        else if (file.getVideo_name().contains("doc") || file.getVideo_name().contains("docx"))
            res = R.mipmap.file_type_doc;
        else if (file.getVideo_name().contains("png") || file.getVideo_name().contains("jpg")
                || file.getVideo_name().contains("PNG") || file.getVideo_name().contains("JPG")
                || file.getVideo_name().contains("JPNG") || file.getVideo_name().contains("jpng"))
            res = R.mipmap.file_type_image;
        else if (file.getVideo_name().contains("ppt") || file.getVideo_name().contains("pptx"))
            res = R.mipmap.file_type_ppt;
        else if (!file.getVideo_name().contains(".")) {
            holder.adapterRoomCloudNext.setVisibility(View.VISIBLE);
            res = R.mipmap.file_type_folder;
        } else {
            res = R.mipmap.file_type_other;
        }

        holder.adapterRoomCloudHead.setImageResource(res);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A folder opens whatever its name holds. Only names containing "mp4" open as
                // video here. Names that only match the other video tests fall through to the
                // later branches.
                if (file.getKey().endsWith("/")) {
                    activity.jumpFile(file.getKey());
                } else if (file.getVideo_name().contains("mp4")) {
                    activity.cloudHint();
                    activity.addVideo(file.getVideo_url());
                } else if (file.getVideo_name().contains("png") || file.getVideo_name().contains("jpg")
                        || file.getVideo_name().contains("jpng") || file.getVideo_name().contains("PNG")
                        || file.getVideo_name().contains("JPG") || file.getVideo_name().contains("JPNG")) {
                    activity.cloudHint();
                    activity.addImageElement(file.getUrl());
                } else if (file.getVideo_name().contains("pdf") || file.getVideo_name().contains("xml")
                        || file.getVideo_name().contains("doc") || file.getVideo_name().contains("docx")
                        || file.getVideo_name().contains("ppt") || file.getVideo_name().contains("pptx")) {
                    // Documents give the activity the key rather than a URL, while the video and
                    // image branches pass getVideo_url and getUrl.
                    activity.getCloudUrl(file.getKey());
                } else {
                    RCToast.Center(activity, "该文件格式暂不支持查看");
                }
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the row keeps the layout params of its XML
        // root.
        View view = inflater.inflate(R.layout.adapter_room_cloud, parent, false);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_room_cloud_head)
        ImageView adapterRoomCloudHead;
        @BindView(R.id.adapter_room_cloud_name)
        TextView adapterRoomCloudName;
        @BindView(R.id.adapter_room_cloud_next)
        ImageView adapterRoomCloudNext;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
