/*
 * Screen that lists local files found by a background scan and lets the user pick one, returning
 * its path and name to the caller. onCreate binds views, adds a "完成" header button and sets up the
 * list, then asks for storage permission. Only when permission is granted does a FileScanTask
 * start, reporting back to onFilesScanned, which shows the list or the empty view and wires item
 * clicks. A click stores the chosen path and name in two fields shared with the header button,
 * which then packs them into the result intent.
 */
package com.jaldezo.zsxuebang.app.classroom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.lib.base.unit.RCLog;
import com.galrarix.lib.base.unit.RCToast;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.classroom.adapter.FileListAdapter;
import com.jaldezo.zsxuebang.app.classroom.adapter.OnItemClickListener;
import com.jaldezo.zsxuebang.app.classroom.dto.FileEntity;
import com.jaldezo.zsxuebang.app.classroom.file.FileScanTask;
import com.jaldezo.zsxuebang.manger.BaseActivity;

import java.util.List;

public class LocalFileActivity extends BaseActivity implements FileScanTask.ScanListener {

    private FileListAdapter fileAdapter;

    /**
     * The path and name start as empty strings and change only on an item click, so pressing "完成"
     * before any selection shows the "请选择文件" toast instead of returning.
     */
    private String absolutePath = "";
    private String fileName = "";
    @BindView(R.id.activity_local_file_rv)
    RecyclerView activityLocalFileRv;
    @BindView(R.id.emptyView)
    TextView emptyView;
    @BindView(R.id.activity_local_file_progress)
    ProgressBar activityLocalFileProgress;

    private void requestStoragePermission() {
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // The activity passes itself as the ScanListener, so the scan's result
                        // arrives in onFilesScanned. If permission is denied, no scan starts.
                        new FileScanTask(mContext, LocalFileActivity.this).execute();
                    }
                }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                Toast.makeText(mContext, "读写sdk权限被拒绝", Toast.LENGTH_LONG).show();
            }
        })
                .start();
    }

    /**
     * The files list is the same list handed to the adapter, so a clicked position indexes the
     * same entry the row shows.
     */
    private void setItemClickListener(final List<FileEntity> files) {
        fileAdapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                FileEntity fileEntity = files.get(position);

                absolutePath = fileEntity.getAbsolutePath();
                fileName = fileEntity.getName();
                RCLog.e("absolutePath" + "--------" + absolutePath);
                // Every entry's selected flag is rewritten, so exactly one entry, the clicked one,
                // is marked selected. For example, clicking position 2 of 4 leaves only index 2
                // true.
                for (int i = 0; i < files.size(); i++) {
                    FileEntity entity = files.get(i);
                    if (position == i) {
                        entity.setSelected(true);
                    } else {
                        entity.setSelected(false);
                    }
                }
                // The whole list is redrawn so the previously selected row loses its highlight as
                // well.
                fileAdapter.notifyDataSetChanged();
            }

        });
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        activityLocalFileRv.setLayoutManager(linearLayoutManager);
    }

    /**
     * 返回选择的文件路径到上层
     * 传多个String类型值
     *
     * @param cacheFilePath   文件路径
     * @param chosenName      文件名
     */
    public void returnSelectedFile(String cacheFilePath, String chosenName) {
        Intent data = new Intent();
        // The caller reads the extras under the keys "file" and "name".
        data.putExtra("file", cacheFilePath);
        data.putExtra("name", chosenName);
        // The result is set before the activity finishes so the caller receives RESULT_OK with
        // this intent.
        setResult(RESULT_OK, data);
        finishActivity();
    }

    @Override
    public void onFilesScanned(List<FileEntity> files) {
        activityLocalFileProgress.setVisibility(View.GONE);

        // An empty scan shows the empty view; any file hides it.
        emptyView.setVisibility(files.size() > 0 ? View.GONE : View.VISIBLE);

        // The adapter must exist before setItemClickListener runs, because that method calls
        // setListener on fileAdapter.
        fileAdapter = new FileListAdapter(mContext, files);
        activityLocalFileRv.setAdapter(fileAdapter);
        setItemClickListener(files);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_local_file);
        // The binding must run before initView, because activityLocalFileRv stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this);
        mRcHeadUtil.setTitle("选择文件");
        mRcHeadUtil.setRightButton("完成", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (absolutePath.equals("") || absolutePath == null) {
                    RCToast.Center(mContext, "请选择文件");
                } else {
                    returnSelectedFile(absolutePath, fileName);
                }
            }
        });

        initView();
        requestStoragePermission();
    }
}
