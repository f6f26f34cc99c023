/*
 * Shows CloudFile entries in a RecyclerView for MainActivity, with one row per entry holding an
 * icon, the name, an optional time and a select toggle. Each bind picks the icon from substrings
 * of the name and hides the toggle for the user's two fixed folders. It also wires two click
 * handlers. A toggle flips the flag on the list entry and hands the whole list back through
 * setDiskFiles. A row tap either asks the activity to open a folder key or launches a viewer. The
 * list is stored as given, not copied, and is swapped through setItems.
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

import com.galrarix.lib.base.unit.RCToast;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.cload.CloudFileConverter;
import com.jaldezo.zsxuebang.app.classroom.WebViewLoadFile;
import com.jaldezo.zsxuebang.app.home.MainActivity;
import com.jaldezo.zsxuebang.app.videoplay.VideoPlayActivity;
import com.jaldezo.zsxuebang.app.videoplay.VideoPlayImageActivity;
import com.jaldezo.zsxuebang.app.videoplay.model.CloudFile;
import com.jaldezo.zsxuebang.user.UserInfoStore;

import java.util.List;

public class CloudListAdapter extends RecyclerView.Adapter<CloudListAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    /**
     * Public, and returned as the same instance by getItems, so callers can edit entries and
     * select flags in place; getItemCount reads its size on each call.
     */
    public List<CloudFile> items;
    private MainActivity activity;

    public CloudListAdapter(MainActivity activity, List<CloudFile> items,boolean isShowSelect) {
        this.activity = activity;
        // One inflater, taken from the activity, is reused for every row.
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
        // Pick the icon from the file type found in the name; names without a dot are folders
        if (item.getVideo_name().contains("mp4") || item.getVideo_name().contains("wmv") ||
                item.getVideo_name().contains("rmvb") || item.getVideo_name().contains(".rm")|| item.getVideo_name().contains("avi")
                || item.getVideo_name().contains("mov") ) {
            // These are case-sensitive substring tests checked in order, so "video.docx" always
            // matches "doc" first and "clip.MOV" falls through to a later branch.
            holder.adapterVideoHead.setImageResource(R.mipmap.file_type_video);
        }else if (item.getVideo_name().contains("pdf")){
            holder.adapterVideoHead.setImageResource(R.mipmap.file_type_pdf);
        }else if (item.getVideo_name().contains("xml")){
            holder.adapterVideoHead.setImageResource(R.mipmap.file_type_xml);
        }else if (item.getVideo_name().contains("doc") || item.getVideo_name().contains("docx")){
            holder.adapterVideoHead.setImageResource(R.mipmap.file_type_doc);
        }else if (item.getVideo_name().contains("png") || item.getVideo_name().contains("jpg")||
                item.getVideo_name().contains("PNG") || item.getVideo_name().contains("JPG")
                ||item.getVideo_name().contains("JPNG") ||item.getVideo_name().contains("jpng")){
            holder.adapterVideoHead.setImageResource(R.mipmap.file_type_image);
        }else if (item.getVideo_name().contains("ppt") || item.getVideo_name().contains("pptx")){
            holder.adapterVideoHead.setImageResource(R.mipmap.file_type_ppt);
        }else {
            if (!item.getVideo_name().contains(".")) {
                // Reached only when no type substring matched. For example, "Homework" gets the
                // folder icon and "a.zip" gets the generic one.
                holder.adapterVideoHead.setImageResource(R.mipmap.file_type_folder);
            } else {
                holder.adapterVideoHead.setImageResource(R.mipmap.file_type_other);
            }
        }

        // The fixed sent/received folders cannot be selected
        if (item.getKey().equals(UserInfoStore.loadUserInfo().getUserId() +"/发送的文件/")||
                item.getKey().equals(UserInfoStore.loadUserInfo().getUserId() +"/接收的文件/")){
            // The key must equal the user id plus the folder path exactly; for user id 42 that is
            // "42/发送的文件/".
            holder.adapterVideoSelect.setVisibility(View.GONE);
        }else {
            // Both branches set the visibility because holders are reused. Without the else, a
            // recycled row would keep GONE from a fixed folder.
            holder.adapterVideoSelect.setVisibility(View.VISIBLE);
        }
        // The time is shown only when it is non-null and non-empty; otherwise the view is hidden,
        // which also clears the row's previous use.
        if (item.getTime() != null && !item.getTime().equals("")){
            holder.adapterVideoTime.setVisibility(View.VISIBLE);
            holder.adapterVideoTime.setText(item.getTime());
        }else {
            holder.adapterVideoTime.setVisibility(View.GONE);
        }
        if (item.isIs_select()){
            holder.adapterVideoSelect.setImageResource(R.mipmap.file_selected);
        }else {
            holder.adapterVideoSelect.setImageResource(R.mipmap.file_unselected);
        }
        // The listener captures this bind's item, holder and position, and a new one replaces it
        // on every bind. It reads the flag from item but writes through items.get(position); both
        // are the same entry unless the list changed since the bind. The icon is updated directly,
        // without notifying the adapter.
        holder.adapterVideoSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isIs_select()) {
                    holder.adapterVideoSelect.setImageResource(R.mipmap.file_unselected);
                    items.get(position).setIs_select(false);
                    // The activity receives the full list after every toggle, not just the changed
                    // entry.
                    activity.setDiskFiles(items);
                } else {
                    holder.adapterVideoSelect.setImageResource(R.mipmap.file_selected);
                    items.get(position).setIs_select(true);
                    activity.setDiskFiles(items);
                }
            }
        });
        // The tap groups types differently from the icon choice. A key ending in "/" opens as a
        // folder, whatever its name. Videos and images open their viewers, pdf/xml/doc/ppt names
        // open in WebViewLoadFile, and anything else gets a toast.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getKey().endsWith("/")) {
                    activity.jumpFile(item.getKey());
                } else if (item.getVideo_name().contains("mp4") || item.getVideo_name().contains("wmv") ||
                        item.getVideo_name().contains("rmvb") || item.getVideo_name().contains(".rm")
                        || item.getVideo_name().contains("avi")
                || item.getVideo_name().contains("mov") ) {
                    VideoPlayActivity.launch(activity, CloudFileConverter.toFileMessage(item));
                }else if (item.getVideo_name().contains("png") || item.getVideo_name().contains("jpg")
                        || item.getVideo_name().contains("jpng") || item.getVideo_name().contains("PNG") || item.getVideo_name().contains("JPG")
                        || item.getVideo_name().contains("JPNG") ){
                    VideoPlayImageActivity.launch(activity, CloudFileConverter.toFileMessage(item));
                }else if (item.getVideo_name().contains("pdf")||
                        item.getVideo_name().contains("xml")||
                        item.getVideo_name().contains("doc")||
                        item.getVideo_name().contains("docx")||
                        item.getVideo_name().contains("ppt")|| item.getVideo_name().contains("pptx")){
                    // This order differs from the icon order. "scan.png.pdf" shows the PDF icon,
                    // because pdf is tested before images there, but a tap opens the image viewer.
                    WebViewLoadFile.launch(activity, CloudFileConverter.toFileMessage(item));
                }else {
                    // A folder is recognised by a trailing "/" on the key, while the icon uses a
                    // dot in the name. A dotless name whose key lacks "/" therefore shows the
                    // folder icon but gets the toast.
                    RCToast.Center(activity, "该文件格式暂不支持查看");
                }
            }
        });
    }

    public void setItems(List<CloudFile> items) {
        // The old list reference is dropped, so later toggles write only to the new list;
        // notifyDataSetChanged rebinds every row.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = inflater.inflate(R.layout.adapter_message_cloud, viewGroup, false);
        return new MyViewHolder(view);
    }

    public List<CloudFile> getItems() {
        return items;
    }

    /**
     * ButterKnife.bind fills the four annotated fields from the row view in the constructor, so
     * they are set before any onBindViewHolder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_video_head)
        ImageView adapterVideoHead;
        @BindView(R.id.adapter_video_name)
        TextView adapterVideoName;
        @BindView(R.id.adapter_video_select)
        ImageView adapterVideoSelect;
        @BindView(R.id.adapter_video_time)
        TextView adapterVideoTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
