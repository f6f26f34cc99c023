/*
 * Feeds a list of cloud files into a RecyclerView, one row per entry, drawing each row's name, a
 * type icon chosen from the file name and, in select mode, a checkbox. The adapter keeps the
 * caller's list itself, so deletions and checkbox toggles change that same list. After each change
 * it hands the list back to the owning VideoListActivity through setAllSelected or
 * updateSelectionState. Tapping a row picks a viewer from the name: the video player, the image
 * viewer, a web view for documents, or a toast when nothing matches.
 */
package com.jaldezo.zsxuebang.app.videoplay.adapter;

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
import com.jaldezo.zsxuebang.app.classroom.WebViewLoadFile;
import com.jaldezo.zsxuebang.app.cload.CloudFileConverter;
import com.jaldezo.zsxuebang.app.videoplay.VideoListActivity;
import com.jaldezo.zsxuebang.app.videoplay.VideoPlayActivity;
import com.jaldezo.zsxuebang.app.videoplay.VideoPlayImageActivity;
import com.jaldezo.zsxuebang.app.videoplay.model.CloudFile;

import java.util.Iterator;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    // 上下文Context
    private VideoListActivity activity;
    /**
     * Fixed at construction; decides for every row whether the checkbox is shown.
     */
    private boolean selectMode;

    /**
     * Same list instance the caller passed in or set later, not a copy, so changes made here are
     * visible to whoever else holds it.
     */
    public List<CloudFile> videos;

    public VideoListAdapter(VideoListActivity activity, List<CloudFile> list, boolean selectMode) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        videos = list;
        this.selectMode = selectMode;
    }

    /**
     * 绘制Item项，将布局转换成 view对象
     */
    @Override
    public VideoListAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // 将布局转化为view对象
        View view = inflater.inflate(R.layout.adapter_video, viewGroup, false);
        // 初始化ViewHolder
        return new MyViewHolder(view);
    }
    /**
     * 数据源的数量
     */
    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * An empty key removes every entry marked selected; any other key removes each entry whose key
     * equals it, so duplicates all go. For example, with entries A (selected), B and C (selected)
     * and key "", only B stays. The iterator's own remove is used so the list can shrink during
     * the walk.
     */
    public void deleteVideos(String key) {
        if (key.equals("")) {
            Iterator<CloudFile> iterator = videos.iterator();
            while (iterator.hasNext()){
                if (iterator.next().isIs_select()) {
                    iterator.remove();
                }
            }
        } else {
            Iterator<CloudFile> iterator = videos.iterator();
            while (iterator.hasNext()){
                if (iterator.next().getKey().equals(key)) {
                    iterator.remove();
                }
            }
        }
        // The activity gets the surviving list with a false flag before the rows are redrawn.
        activity.setAllSelected(false, videos);
        notifyDataSetChanged();
    }

    /**
     * Swaps in a new list reference and redraws all rows; the old list is no longer touched by the
     * adapter.
     */
    public void setVideos(List<CloudFile> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    public List<CloudFile> getVideos(){
        return videos;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.adapter_video_head)
        ImageView adapterVideoHead;
        @BindView(R.id.adapter_video_name)
        TextView adapterVideoName;
        @BindView(R.id.adapter_video_select)
        ImageView adapterVideoSelect;

        public MyViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(VideoListAdapter.MyViewHolder holder, final int position) {

        final CloudFile cloudFile = videos.get(position);
        holder.adapterVideoName.setText(cloudFile.getVideo_name());
        // Select mode only hides the checkbox; its click listener below is attached either way.
        holder.adapterVideoSelect.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        // Matching is by case-sensitive substring anywhere in the name, and the video checks run
        // first. A name like "report_mp4.pdf" gets the video icon, while ".rm" needs the dot, so
        // "form.pdf" is no video. Only png and jpg also have upper-case variants.
        if (cloudFile.getVideo_name().contains("mp4") || cloudFile.getVideo_name().contains("wmv") ||cloudFile.getVideo_name().contains("rmvb") || cloudFile.getVideo_name().contains(".rm") || cloudFile.getVideo_name().contains("avi") || cloudFile.getVideo_name().contains("mov")){
            holder.adapterVideoHead.setImageResource(R.drawable.mr_gettoken_discuss);
        }else {
            if (cloudFile.getVideo_name().contains("pdf")){
                holder.adapterVideoHead.setImageResource(R.drawable.mr_doc_pdf);
            }else if (cloudFile.getVideo_name().contains("xml")){
                holder.adapterVideoHead.setImageResource(R.drawable.mr_doc_xml);
            }else if (cloudFile.getVideo_name().contains("doc") || cloudFile.getVideo_name().contains("docx")){
                holder.adapterVideoHead.setImageResource(R.drawable.mr_doc_doc);
            }else if (cloudFile.getVideo_name().contains("png") || cloudFile.getVideo_name().contains("jpg") || cloudFile.getVideo_name().contains("PNG") || cloudFile.getVideo_name().contains("JPG")|| cloudFile.getVideo_name().contains("JPNG")|| cloudFile.getVideo_name().contains("jpng")){
                holder.adapterVideoHead.setImageResource(R.drawable.mr_doc_jpg);
            }else if (cloudFile.getVideo_name().contains("ppt") || cloudFile.getVideo_name().contains("pptx")) {
                holder.adapterVideoHead.setImageResource(R.drawable.mr_doc_ppt);
            }else{
                holder.adapterVideoHead.setImageResource(R.drawable.mr_newzhanwei);
            }
        }
        // The checkbox image is reset from the model on each bind, because a recycled holder may
        // still show the state of an earlier row.
        if (cloudFile.isIs_select()){
            holder.adapterVideoSelect.setImageResource(R.drawable.mr_checkbox_working);
        }else {
            holder.adapterVideoSelect.setImageResource(R.drawable.mr_checkbox_notcheck);
        }
        holder.adapterVideoSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle reads the flag from the bound entry and writes through
                // videos.get(position); both are the same object while the list is unchanged since
                // this bind. The icon is swapped directly instead of rebinding the row.
                if (cloudFile.isIs_select()){
                    holder.adapterVideoSelect.setImageResource(R.drawable.mr_checkbox_notcheck);
                    videos.get(position).setIs_select(false);
                }else {
                    holder.adapterVideoSelect.setImageResource(R.drawable.mr_checkbox_working);
                    videos.get(position).setIs_select(true);
                }
                // The activity receives the whole list after each toggle.
                activity.updateSelectionState(videos);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only names containing mp4 open the player; a name such as "clip.avi" gets the
                // video icon above but reaches the toast here, since it matches none of the image
                // or document tests.
                if (cloudFile.getVideo_name().contains("mp4")){
                    VideoPlayActivity.launch(activity, CloudFileConverter.toFileMessage(cloudFile));
                }else if (cloudFile.getVideo_name().contains("png") || cloudFile.getVideo_name().contains("jpg") || cloudFile.getVideo_name().contains("jpng")|| cloudFile.getVideo_name().contains("PNG")|| cloudFile.getVideo_name().contains("JPG")|| cloudFile.getVideo_name().contains("JPNG")){
                    VideoPlayImageActivity.launch(activity,CloudFileConverter.toFileMessage(cloudFile));
                }else if (cloudFile.getVideo_name().contains("pdf") || cloudFile.getVideo_name().contains("xml") || cloudFile.getVideo_name().contains("doc") || cloudFile.getVideo_name().contains("docx") || cloudFile.getVideo_name().contains("ppt") || cloudFile.getVideo_name().contains("pptx")){
                    WebViewLoadFile.launch(activity, CloudFileConverter.toFileMessage(cloudFile));
                }else {
                    RCToast.Center(activity,"该文件格式暂不支持查看");
                }
            }
        });

    }

}
