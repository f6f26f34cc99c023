/*
 * RecyclerView adapter for the cloud file picker in MessageSelectCloudActivity. Each CloudFile is
 * drawn as a type icon, its name and a select toggle, which is left out when the key is a folder.
 * Tapping the toggle flips the file's is_select flag, reports the new state through
 * activity.toggleSelection and redraws the list. Tapping the row either opens the folder through
 * activity.jumpFile or launches a viewer with the file passed through
 * CloudFileConverter.toFileMessage. setVideos swaps the whole list.
 */
package com.jaldezo.zsxuebang.app.message.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.lib.base.unit.RCToast;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.cload.CloudFileConverter;
import com.jaldezo.zsxuebang.app.classroom.WebViewLoadFile;
import com.jaldezo.zsxuebang.app.message.MessageSelectCloudActivity;
import com.jaldezo.zsxuebang.app.videoplay.VideoPlayActivity;
import com.jaldezo.zsxuebang.app.videoplay.VideoPlayImageActivity;
import com.jaldezo.zsxuebang.app.videoplay.model.CloudFile;

import java.util.List;

/**
 * 云盘文件列表adapter
 *
 */

public class MessageCloudAdapter extends RecyclerView.Adapter<MessageCloudAdapter.MyViewHolder> {

    /**
     * Typed as MessageSelectCloudActivity because rows call its toggleSelection and jumpFile
     * methods.
     */
    private MessageSelectCloudActivity activity;
    private LayoutInflater inflater;
    /**
     * Public and replaceable through setVideos; the click handlers read it when tapped, not at
     * bind time.
     */
    public List<CloudFile> videos;

    public MessageCloudAdapter(MessageSelectCloudActivity activity,
                               List<CloudFile> videos) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.videos = videos;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching it, so the row's layout params are resolved
        // for the RecyclerView.
        View view = inflater.inflate(R.layout.adapter_message_cloud, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final CloudFile video = videos.get(position);
        holder.adapterVideoName.setText(video.getVideo_name());

        // A key ending in "/" marks a folder, e.g. "docs/", and folders get no select toggle.
        if (video.getKey().endsWith("/")) {
            holder.adapterVideoSelect.setVisibility(View.GONE);
        } else {
            holder.adapterVideoSelect.setVisibility(View.VISIBLE);
        }


        // The icon comes from substring matches on the name, not from its extension, and the first
        // branch that matches wins. For example, "slides.pptx" fails the video, pdf, xml, doc and
        // image checks and gets the ppt icon, while a name with "docx" is already caught by "doc".
        if (video.getVideo_name().contains("mp4") || video.getVideo_name().contains("wmv")
                || video.getVideo_name().contains("rmvb") || video.getVideo_name().contains(".rm")
                || video.getVideo_name().contains("avi") || video.getVideo_name().contains("mov")) {
            holder.adapterVideoHead.setImageResource(R.mipmap.file_type_video);
        } else if (video.getVideo_name().contains("pdf")) {
            holder.adapterVideoHead.setImageResource(R.mipmap.file_type_pdf);
        } else if (video.getVideo_name().contains("xml")) {
            holder.adapterVideoHead.setImageResource(R.mipmap.file_type_xml);
        } else if (video.getVideo_name().contains("doc") || video.getVideo_name().contains("docx")) {
            holder.adapterVideoHead.setImageResource(R.mipmap.file_type_doc);
        } else if (video.getVideo_name().contains("png") || video.getVideo_name().contains("jpg") || video.getVideo_name().contains("PNG")
                || video.getVideo_name().contains("JPG") || video.getVideo_name().contains("JPNG") || video.getVideo_name().contains("jpng")) {
            holder.adapterVideoHead.setImageResource(R.mipmap.file_type_image);
        } else if (video.getVideo_name().contains("ppt") || video.getVideo_name().contains("pptx")) {
            holder.adapterVideoHead.setImageResource(R.mipmap.file_type_ppt);
        } else if (!video.getVideo_name().contains(".")) {
            holder.adapterVideoHead.setImageResource(R.mipmap.file_type_folder);
        } else {
            holder.adapterVideoHead.setImageResource(R.mipmap.file_type_other);
        }

        // Set on every bind so that a recycled row shows this file's selection state.
        if (video.isIs_select()) {
            holder.adapterVideoSelect.setImageResource(R.mipmap.file_selected);
        } else {
            holder.adapterVideoSelect.setImageResource(R.mipmap.file_unselected);
        }

        holder.adapterVideoSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Branches on the flag of the CloudFile captured at bind time, then writes the new
                // state through the list by position and passes it to the activity.
                if (video.isIs_select()) {
                    holder.adapterVideoSelect.setImageResource(R.mipmap.file_unselected);
                    videos.get(position).setIs_select(false);
                    activity.toggleSelection(videos.get(position), false);
                } else {
                    holder.adapterVideoSelect.setImageResource(R.mipmap.file_selected);
                    videos.get(position).setIs_select(true);
                    activity.toggleSelection(videos.get(position), true);
                }
                // Rebinds every row so that all toggle images match the flags after the change.
                notifyDataSetChanged();
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A key ending in "/" opens as a folder, whatever its name. Otherwise opening uses
                // its own substring checks: names containing "mp4" play as video, images open in
                // the image viewer, and documents open in the web viewer. Anything else shows a
                // toast saying the format can't be viewed.
                if (video.getKey().endsWith("/")) {
                    activity.jumpFile(video.getKey());
                } else if (video.getVideo_name().contains("mp4")) {
                    VideoPlayActivity.launch(activity, CloudFileConverter.toFileMessage(video));
                } else if (video.getVideo_name().contains("png") || video.getVideo_name().contains("jpg") || video.getVideo_name().contains("jpng")
                        || video.getVideo_name().contains("PNG") || video.getVideo_name().contains("JPG") || video.getVideo_name().contains("JPNG")) {
                    VideoPlayImageActivity.launch(activity, CloudFileConverter.toFileMessage(video));
                } else if (video.getVideo_name().contains("pdf") || video.getVideo_name().contains("xml") || video.getVideo_name().contains("doc") || video.getVideo_name().contains("docx")
                        || video.getVideo_name().contains("ppt") || video.getVideo_name().contains("pptx")) {
                    WebViewLoadFile.launch(activity, CloudFileConverter.toFileMessage(video));
                } else {
                    RCToast.Center(activity, "该文件格式暂不支持查看");
                }
            }
        });

    }

    /**
     * Replaces the list reference and redraws; any selection flags already on the new items are
     * shown as they are.
     */
    public void setVideos(List<CloudFile> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return videos.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.adapter_video_head)
        ImageView adapterVideoHead;
        @BindView(R.id.adapter_video_name)
        TextView adapterVideoName;
        @BindView(R.id.adapter_video_select)
        ImageView adapterVideoSelect;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
