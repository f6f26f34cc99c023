/*
 * Queries MediaStore for the external videos, newest first, and shows them in a three-column grid
 * with one tracked pick. The right title button returns the picked video's file path as the
 * result, or shows a toast if nothing is picked. The query runs synchronously in onCreate, before
 * the adapter is set, so the list is complete when the grid and the empty view first show.
 */
package com.jaldezo.zsxuebang.app.classroom;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrarix.lib.base.unit.RCToast;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.classroom.dto.VideoMediaEntity;
import com.jaldezo.zsxuebang.manger.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.classroom.adapter.VideoAdapter;

/**
 * Lists the device's videos; "完成" returns the picked one's path as extra "video".
 */
public class VideoSelectActivity extends BaseActivity {

    /**
     * Filled once in onCreate; its indices match the adapter positions that picked refers to.
     */
    private final List<VideoMediaEntity> videos = new ArrayList<>();
    /**
     * -1 means nothing is picked; otherwise it is an index into videos.
     */
    private int picked = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_select);
        mRcHeadUtil.setTitle("选择视频").setRightButton("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without this guard, videos.get(-1) would be reached when nothing is picked.
                if (picked < 0) {
                    RCToast.Center(mContext, "请选择视频");
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("video", videos.get(picked).getPath()));
                finishActivity();
            }
        });
        // The projection order fixes the indices read below: column 0 is DATA (the file path) and
        // column 1 is DISPLAY_NAME.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME}, null, null,
                MediaStore.Video.Media.DATE_ADDED + " DESC");
        // A null cursor leaves videos empty, which makes the empty view visible further down.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                videos.add(new VideoMediaEntity.VideoMediaEntityBuilder(cursor.getString(0), cursor.getString(1)).build());
            }
            cursor.close();
        }
        RecyclerView list = findViewById(R.id.activity_video_select_rv);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        VideoAdapter adapter = new VideoAdapter();
        adapter.setData(videos);
        adapter.setListener(new VideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // a second tap on the picked video unticks it
                picked = picked == position ? -1 : position;
            }
        });
        list.setAdapter(adapter);
        // The empty view shows only when the query produced no videos; otherwise the grid stands
        // alone.
        findViewById(R.id.activity_video_select_empty).setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
