/*
 * Shows the files stored under one lesson's folder in a cloud object bucket and lets a teacher
 * upload, rename and delete them. onCreate reads the lesson id and teacher flag, initView wires
 * the list and buttons, and getLessonKeys fetches temporary credentials plus bucket, domain and
 * baseDir, builds cosService and only then loads the list. Every cloud call reports on a worker
 * thread and posts a numbered message to messageHandler, which alone touches views and the
 * adapter. A rename is a copy to the new key; the following reload then removes the source, whose
 * key is carried across the callbacks in selectedKey. videoList is shared by the handler, the
 * selection buttons and the adapter.
 */
package com.jaldezo.zsxuebang.app.videoplay;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.lib.base.network.ApiCallback;
import com.galrarix.lib.base.network.ApiClient;
import com.galrarix.lib.base.unit.RCLog;
import com.galrarix.lib.base.unit.RCToast;
import com.galrarix.lib.base.unit.ZSDialog;
import com.galrarix.lib.base.unit.statuscolor.RCStatusColorHelper;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.bucket.GetBucketRequest;
import com.tencent.cos.xml.model.bucket.GetBucketResult;
import com.tencent.cos.xml.model.object.CopyObjectRequest;
import com.tencent.cos.xml.model.object.DeleteMultiObjectRequest;
import com.tencent.cos.xml.transfer.COSXMLCopyTask;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;
import com.jaldezo.zsxuebang.app.cload.CloudListing;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.bean.video.BeanGetLesson;
import com.jaldezo.zsxuebang.app.videoplay.adapter.VideoListAdapter;
import com.jaldezo.zsxuebang.app.videoplay.model.CloudFile;
import com.jaldezo.zsxuebang.app.videoplay.view.AddVideoPopup;
import com.jaldezo.zsxuebang.app.videoplay.view.RenameDialog;
import com.jaldezo.zsxuebang.app.videoplay.view.TransferProgressDialog;
import com.jaldezo.zsxuebang.config.AppConfig;
import com.jaldezo.zsxuebang.manger.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 云盘课件界面
 */

public class VideoListActivity extends BaseActivity {

    /**
     * Read from the "lesson_id" extra in onCreate and sent as the lesson to the key request.
     */
    private String lessonId;
    @BindView(R.id.activity_video_recy_list) //视频列表
            RecyclerView activityVideoRecyList;
    @BindView(R.id.activity_video_back) //返回
            ImageView activityVideoBack;
    @BindView(R.id.activity_video_cancle) //取消
            TextView activityVideoCancle;
    @BindView(R.id.activity_video_title) //标题
            TextView activityVideoTitle;
    @BindView(R.id.activity_video_all_select) //全选
            TextView activityVideoAllSelect;
    @BindView(R.id.activity_video_add) //添加
            ImageView activityVideoAdd;
    @BindView(R.id.activity_video_add_new_rl) //添加视频
            RelativeLayout activityVideoAddNewRl;
    @BindView(R.id.activity_video_rename) //重命名
            TextView activityVideoRename;
    @BindView(R.id.activity_video_delect) //删除
            TextView activityVideoDelect;
    @BindView(R.id.activity_video_bottom) //底部操作条
            LinearLayout activityVideoBottom;
    @BindView(R.id.activity_video_not_data) //无数据提示
            TextView activityVideoNotData;

    /**
     * Holds only the most recent upload, replaced on each uploadVideo call; cancelUpload acts on
     * this one.
     */
    private COSXMLUploadTask uploadTask; //上传任务
    private CosXmlResultListener uploadListener;//上传回调
    /**
     * Created on the first progress message and reused for every later upload.
     */
    private TransferProgressDialog uploadProgressDialog; //进度条

    private VideoListAdapter adapter; //适配器
    /**
     * Taken from the "is_teacher" extra; it decides whether the add area is shown and is passed to
     * the adapter.
     */
    private boolean isTeacher = false; //是不是老师
    /**
     * Cleared at the start of every loadVideoList and refilled by message 4; updateSelectionState
     * may replace it with the caller's list, and batch delete and rename read selection flags from
     * it.
     */
    public List<CloudFile> videoList = new ArrayList<>();

    /**
     * Every COS callback posts here so that views and the adapter change only on the thread that
     * created this handler. The what codes are 0 delete done, 1 upload done, 2 upload progress, 3
     * rename copy done, 4 list loaded, 5 rename copy failed, 6 upload failed.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                /**删除回调 */
                case 0:
                    // By the time a rename's source delete reports here, message 4 has already
                    // reset selectedKey to "", so the adapter is given that empty key.
                    adapter.deleteVideos(selectedKey);//刷新列表
                    RCToast.Center(mContext, "删除成功");
                    break;
                /**上传回调 */
                case 1:
                    loadVideoList(); //刷新列表
                    RCToast.Center(mContext, "添加成功");
                    break;
                /**上传进度回调  */
                case 2:
                    List<Integer> list = new ArrayList<>();
                    // obj is the two-element list built in onProgress: index 0 is bytes sent,
                    // index 1 the total.
                    list.addAll((List<Integer>) msg.obj);
                    int progress = list.get(0);
                    int max = list.get(1);
                    if (uploadProgressDialog == null) {
                        uploadProgressDialog = new TransferProgressDialog(VideoListActivity.this);
                    }
                    // show is called on every progress event, and the dialog is dismissed once
                    // progress reaches max, e.g. 100 of 100.
                    uploadProgressDialog.show();
                    if (progress >= max) {
                        uploadProgressDialog.dismiss();
                    } else {
                        uploadProgressDialog.updateProgress(progress, max);

                    }
                    break;
                /**重命名刷新回调 */
                case 3:
                    loadVideoList(); //刷新列表
                    RCToast.Center(mContext, "修改成功");
                    break;
                /**刷新列表回调  */
                case 4:
                    // obj is the list parsed in loadVideoList; an empty result only switches to
                    // the no-data text and leaves the adapter as it was.
                    if (((List<CloudFile>) msg.obj).size() > 0) {
                        activityVideoRecyList.setVisibility(View.VISIBLE);
                        activityVideoNotData.setVisibility(View.GONE);
                        // Appends to the list that loadVideoList cleared before it sent its
                        // request.
                        videoList.addAll((List<CloudFile>) msg.obj);

                        adapter.setVideos(videoList);

                        // After a successful rename copy selectedKey still holds the source key,
                        // so this refresh drops the old entry and deletes the old object; clearing
                        // it stops later refreshes from repeating that delete.
                        if (!selectedKey.equals("")) { //重命名以后刷新列表
                            adapter.deleteVideos(selectedKey);
                            deleteVideos(selectedKey);
                            selectedKey = "";
                        }

                        adapter.notifyDataSetChanged();
                    } else {
                        activityVideoRecyList.setVisibility(View.GONE);
                        activityVideoNotData.setVisibility(View.VISIBLE);
                    }
                    break;
                /**重命名失败回调: the source stays, so the next refresh must not delete it */
                case 5:
                    selectedKey = "";
                    RCToast.Center(mContext, "修改失败");
                    break;
                /**上传失败回调 */
                case 6:
                    // The dialog is null if the upload failed before any progress was reported.
                    if (uploadProgressDialog != null) {
                        uploadProgressDialog.dismiss();
                    }
                    RCToast.Center(mContext, "上传失败");
                    break;
                default:
            }
        }
    };
    /**
     * Set by the rename button to the last selected row it finds; -1 until then.
     */
    private int selectedIndex = -1;

    /**
     * 解析视频列表信息
     */
    private List<CloudFile> parseVideoList(CosXmlResult cosXmlResult) {
        // The cast relies on the listing result being a bucket listing.
        GetBucketResult result = (GetBucketResult) cosXmlResult;
        List<CloudFile> list = new ArrayList<>();
        for (int i = 0; i < result.listBucket.contentsList.size(); i++) {
            CloudFile cloudFile = new CloudFile();

            String contentStr = result.listBucket.contentsList.get(i).key;
            // Takes the last path segment: "dir/sub/a.mp4" gives "/a.mp4" and then "a.mp4"; a
            // folder key such as "dir/" gives "".
            String fileName = contentStr.substring(contentStr.lastIndexOf('/')).replace("/", "");

            // Drops folder keys, whose name is empty, and any name containing "null".
            if (!fileName.equals("") && !fileName.contains("null")) {

                cloudFile.setVideo_type(result.listBucket.contentsList.get(i).storageClass);

                cloudFile.setVideo_name(fileName);

                cloudFile.setKey(contentStr);

                // The playable address is the server-given domain, a slash, then the full key.
                cloudFile.setUrl(domain + "/" + contentStr);
                // Size and eTag go on with the file to the viewers, whose save to my cloud sends the eTag.
                cloudFile.setSize(result.listBucket.contentsList.get(i).size);
                cloudFile.seteTag(result.listBucket.contentsList.get(i).eTag);
                list.add(cloudFile);
            }
        }
        return list;
    }

    /**
     * Source key of the rename in progress, "" when none; set in copyVideo, read by messages 0 and
     * 4, and cleared by message 4, message 5 or an unchanged name.
     */
    private String selectedKey = "";

    /**
     * 复制云端视频 实现重命名
     */
    private void copyVideo(String rename, final int selectedIndex) {

        TransferConfig transferConfig = new TransferConfig.Builder().build();

        // A new transfer manager over the shared cosService is built for each copy.
        TransferManager transferManager = new TransferManager(cosService, transferConfig);

        // The assignment inside the argument records the source key in selectedKey before the copy
        // starts, which the reload after success needs to delete the source.
        CopyObjectRequest.CopySourceStruct sourceStruct = new CopyObjectRequest.CopySourceStruct(
                AppConfig.cloudAppId, bucket, region,
                selectedKey = adapter.getVideos().get(selectedIndex).getKey());
        // The new key keeps the old extension, dot included, in the lesson's folder. For example,
        // "dir/a.mp4" renamed to "b" becomes baseDir + "/b.mp4"; a key without a dot has none.
        String fileType = selectedKey.lastIndexOf(".") < 0 ? "" : selectedKey.substring(selectedKey.lastIndexOf("."));
        String newFileName = baseDir + "/" + rename + fileType;
        // its own name: the copy would land on the source, which the refresh then deletes
        if (newFileName.equals(selectedKey)) {
            selectedKey = "";
            return;
        }
        // Source and target are in the same bucket, so the old object stays until the reload
        // deletes it.
        COSXMLCopyTask copyTask = transferManager.copy(bucket, newFileName, sourceStruct);
        copyTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                // Message 3 reloads the list, and that reload's message 4 deletes the source.
                messageHandler.sendEmptyMessage(3);
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // Whichever of the two exceptions is set gets printed.
                if (clientException != null) {
                    clientException.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
                // Message 5 clears selectedKey so the source is kept.
                messageHandler.sendEmptyMessage(5);
            }
        });

        //设置任务状态回调
        copyTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
            }
        });
    }

    /**
     * 获取视频列表
     */
    private void loadVideoList() {
        // The list stays empty until message 4 arrives; if the request fails it stays empty.
        videoList.clear();
        //新建请求对象
        GetBucketRequest getBucketRequest = new GetBucketRequest(bucket);
        //设置查询本级目录
        getBucketRequest.setPrefix(baseDir);
        //设置最多返回数
        getBucketRequest.setMaxKeys(100);

        CloudListing.getAllAsync(cosService, getBucketRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                Log.e("getList----onSuccess", cosXmlResult.toString());
                Message message = new Message();
                message.what = 4;
                // Parsing runs on the callback thread; only the finished list is handed to the
                // main thread.
                message.obj = parseVideoList(cosXmlResult);
                messageHandler.sendMessage(message);
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException clientException, CosXmlServiceException serviceException) {
            }
        });
    }

    /**
     * 批量删除视频
     */
    private void deleteVideos(String deleteFile) {
        List<String> keyList = new ArrayList();
        // An empty argument means a batch delete of every selected row in videoList; any other
        // value deletes just that key.
        if (deleteFile.equals("")) {
            for (int i = 0; i < videoList.size(); i++) {
                if (videoList.get(i).isIs_select()) {
                    keyList.add(videoList.get(i).getKey());
                }
            }
        } else {
            keyList.add(deleteFile);
        }

        DeleteMultiObjectRequest request = new DeleteMultiObjectRequest(bucket, keyList);
        // Quiet mode asks the service to report only the keys it failed to delete.
        request.setQuiet(true);
        //设置返回结果回调
        cosService.deleteMultiObjectAsync(request, new CosXmlResultListener() {
            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                // A failed delete is only logged, so the list on screen keeps the items.
                RCLog.e("删除失败");
                if (exception != null) {
                    exception.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
            }

            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // Message 0 removes the entries from the adapter and shows the success toast.
                messageHandler.sendEmptyMessage(0);
            }
        });
    }


    /**
     * 获取上传权限和密钥信息
     */
    private void getLessonKeys() {
        // Message 1 is sent to the base activity's handler before the request, and message 0 on
        // both success and failure.
        mRcHandler.sendMessage(1);
        final BeanGetLesson beanGetLesson = new BeanGetLesson();
        beanGetLesson.setActionName("/cloud-disk/get-lesson-temp-keys");
        beanGetLesson.setLesson_id(lessonId);

        ApiClient.request(mContext, beanGetLesson, 1, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                mRcHandler.sendMessage(0);
                JSONObject data = result.optJSONObject("data");
                // The three credential parts come from data.credentials and the start and expiry
                // times from data itself.
                String tmpSecretId = data.optJSONObject("credentials").optString("tmpSecretId");
                String tmpSecretKey = data.optJSONObject("credentials").optString("tmpSecretKey");
                String sessionToken = data.optJSONObject("credentials").optString("sessionToken");
                long expiredTime = data.optLong("expiredTime");
                long startTime = data.optLong("startTime");
                //下面代码用来生成后面需使用的cosxml sdk 实例类，使用该类可以把文件上传或下载到 Tencent Cloud 的 COS 服务
                bucket = data.optString("bucket");
                domain = data.optString("domain");
                baseDir = data.optString("baseDir");

                // The region comes from the fixed region field, which copyVideo also uses for the
                // copy source.
                CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                        .setRegion(region)
                        .isHttps(true)
                        .builder();
                cosService = new CosXmlService(mContext, serviceConfig,
                        new CosCredentialProvider(tmpSecretId, tmpSecretKey, sessionToken, expiredTime, startTime));
                // The first listing runs only after the service exists.
                loadVideoList();
            }

            @Override
            public void onFailure(String message, int code) {
                // On failure no service is built and the list is never loaded.
                mRcHandler.sendMessage(0);
            }
        });
    }

    /**
     * 启动这个Activity的Intent
     */
    public static void gotoActivity(Context context, String lessonId, boolean isTeacher) {
        // These extra keys must match the ones onCreate reads back.
        Intent intent = new Intent(context, VideoListActivity.class);
        intent.putExtra("lesson_id", lessonId);
        intent.putExtra("is_teacher", isTeacher);
        context.startActivity(intent);
    }

    private void initView() {
        activityVideoTitle.setText(mContext.getResources().getString(R.string.cloud_video));

        // Only teachers see the add area, so only they can open the add popup.
        if (isTeacher) {
            activityVideoAddNewRl.setVisibility(View.VISIBLE);
        } else {
            activityVideoAddNewRl.setVisibility(View.GONE);
        }
        /**返回按钮点击监听 */
        activityVideoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        activityVideoRecyList.setLayoutManager(layoutManager);
        // The adapter starts on videoList; the assignment inside the call also stores it in
        // adapter.
        activityVideoRecyList.setAdapter(
                adapter = new VideoListAdapter(this, videoList, isTeacher));

        // One listener is shared by every upload: success reloads the list, failure closes the
        // progress dialog.
        uploadListener = new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                messageHandler.sendEmptyMessage(1);
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                messageHandler.sendEmptyMessage(6);
            }
        };
        /**添加视频 */
        activityVideoAddNewRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on every click.
                addPopup = new AddVideoPopup(VideoListActivity.this);
                addPopup.showAsDropDown(activityVideoAddNewRl);
            }
        });
        /**取消编辑模式 */
        activityVideoCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel clears every selection and leaves edit mode.
                setAllSelected(false, videoList);
            }
        });
        /**全选 */
        activityVideoAllSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAllSelected(true, videoList);
            }
        });
        /**删除 */
        activityVideoDelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The strings are the message, then the left and right button labels; the first
                // listener only closes the dialog, the second also deletes.
                deleteDialog = new ZSDialog(mContext,
                        new String[]{"确定删除这几项嘛？", "取消", "确定"},
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteDialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.dismiss();
                        // The empty key makes deleteVideos delete every selected row.
                        deleteVideos("");

                    }
                });
                deleteDialog.show();
            }
        });
        /**重命名 */
        activityVideoRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loop leaves selectedIndex at the last selected row, and the check below lets
                // rename go on only when exactly one row is selected; with rows 2 and 5 selected,
                // selectCount is 2 and nothing happens.
                int selectCount = 0;
                for (int i = 0; i < adapter.getVideos().size(); i++) {
                    if (adapter.getVideos().get(i).isIs_select()) {
                        selectedIndex = i;
                        selectCount++;
                    }
                }
                if (selectCount <= 1 && (selectCount != 0)) {
                    // The name is offered without its last extension, which copyVideo puts back.
                    String videoName = videoList.get(selectedIndex).getVideo_name();
                    RenameDialog dialog = new RenameDialog(mContext, mContext.getResources().getString(R.string.rename_name),
                            videoName.lastIndexOf(".") < 0 ? videoName : videoName.substring(0, videoName.lastIndexOf(".")), new RenameDialog.RenameListener() {
                        @Override
                        public void onNameConfirmed(String name) {
                            copyVideo(name, selectedIndex);
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    public void cancelUpload() {
        // uploadTask is set only by uploadVideo.
        uploadTask.cancel();
    }

    /**
     * 上传视频任务
     */
    public void uploadVideo(String filePath) {

        TransferConfig transferConfig = new TransferConfig.Builder().build();

        TransferManager transferManager = new TransferManager(cosService, transferConfig);

        // The name keeps its leading slash: "/sdcard/v.mp4" gives "/v.mp4", so the key is baseDir
        // followed by "/v.mp4".
        String fileName = filePath.substring(filePath.lastIndexOf('/'));
        String cosPath = baseDir + fileName;

        // A null upload id starts a fresh upload rather than resuming one.
        uploadTask = transferManager.upload(bucket, cosPath, filePath, null);

        //设置上传进度回调
        uploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(final long progress, final long max) {
                // Each progress event is posted at once, in order. The int casts keep only values
                // that fit in an int, so sizes above Integer.MAX_VALUE wrap.
                Message msg = new Message();

                List<Integer> list = new ArrayList<>();
                list.add(0, (int) progress);
                list.add(1, (int) max);

                msg.what = 2;
                msg.obj = list;
                messageHandler.sendMessage(msg);
            }
        });
        //设置返回结果回调
        uploadTask.setCosXmlResultListener(uploadListener);

        //设置任务状态回调
        uploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
            }
        });

    }

    /**
     * 设置全选状态
     *
     * @param list 视频列表
     */
    public void setAllSelected(boolean selected, List<CloudFile> list) {
        // Selecting all enters edit mode: cancel, select-all and the bottom bar appear and the
        // back button hides.
        if (selected) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setIs_select(true);
            }
            adapter.setVideos(list);
            adapter.notifyDataSetChanged();
            activityVideoCancle.setVisibility(View.VISIBLE);
            activityVideoAllSelect.setVisibility(View.VISIBLE);
            activityVideoBottom.setVisibility(View.VISIBLE);
            // The count comes from videoList, which matches list when it is the list passed in.
            activityVideoTitle.setText("已选择" + videoList.size() + "个文件");
            activityVideoBack.setVisibility(View.GONE);
        } else {
            // Clearing all leaves edit mode and restores the default title and back button.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setIs_select(false);
            }
            adapter.setVideos(list);
            adapter.notifyDataSetChanged();
            activityVideoCancle.setVisibility(View.GONE);
            activityVideoAllSelect.setVisibility(View.GONE);
            activityVideoTitle.setText(mContext.getResources().getString(R.string.cloud_video));

            activityVideoBack.setVisibility(View.VISIBLE);
            activityVideoBottom.setVisibility(View.GONE);
        }
    }

    private ZSDialog deleteDialog; //删除对话框
    /**
     * cosService, bucket, domain and baseDir stay null until getLessonKeys succeeds.
     */
    private CosXmlService cosService;
    private String bucket;
    private String domain;
    private String baseDir;

    /**
     * Used both when building cosService and as the region of the copy source.
     */
    String region = "ap-beijing";


    /**
     * 在列表点击的时候，更新选择状态
     */
    public void updateSelectionState(List<CloudFile> list) {
        // The caller's list replaces videoList, so batch delete and rename read the caller's
        // selection flags.
        videoList=list;
        int selectCount = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isIs_select()) {
                selectCount++;
            }
        }
        // With nothing selected the screen returns to its normal title and back button.
        if (selectCount == 0) {
            activityVideoCancle.setVisibility(View.GONE);
            activityVideoAllSelect.setVisibility(View.GONE);
            activityVideoTitle.setText(mContext.getResources().getString(R.string.cloud_video));

            activityVideoBack.setVisibility(View.VISIBLE);
            activityVideoBottom.setVisibility(View.GONE);
        } else {
            activityVideoCancle.setVisibility(View.VISIBLE);
            activityVideoAllSelect.setVisibility(View.VISIBLE);
            activityVideoBottom.setVisibility(View.VISIBLE);
            Drawable drawableDisable = getResources().getDrawable(R.drawable.ic_video_rename_disable);
            Drawable drawable = getResources().getDrawable(R.drawable.ic_video_rename);
            // setCompoundDrawables draws only within a drawable's bounds, so the bounds are set to
            // each icon's own size first.
            drawableDisable.setBounds(0, 0, drawableDisable.getMinimumWidth(), drawableDisable.getMinimumHeight());
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // The normal rename icon appears only when exactly one row is selected; any other
            // count shows the disabled one.
            if (selectCount == 1) {
                activityVideoRename.setCompoundDrawables(null, drawable, null, null);
            } else {
                activityVideoRename.setCompoundDrawables(null, drawableDisable, null, null);
            }
            activityVideoTitle.setText("已选择" + selectCount + "个文件");
            activityVideoBack.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed pickers are ignored, so data is read only on RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Both request codes upload the returned path; they differ only in which extra carries
            // it.
            case 4101:
                // hasExtra runs first so equals is not called on a missing extra.
                if (data.hasExtra("video") && !(data.getStringExtra("video").equals(""))) {
                    uploadVideo(data.getStringExtra("video"));
                }
                break;
            case 4102:
                if (data.hasExtra("file") && !(data.getStringExtra("file").equals(""))) {
                    uploadVideo(data.getStringExtra("file"));
                }
                break;
        }
    }


    private AddVideoPopup addPopup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNotAddHead(true);
        setContentView(R.layout.activity_video_list);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        RCStatusColorHelper.statusBarLightMode(mContext, true);

        lessonId = getIntent().getStringExtra("lesson_id");
        isTeacher = getIntent().getBooleanExtra("is_teacher", false);

        initView();

        // Keys are fetched last; the listing starts only when they arrive.
        getLessonKeys();
    }

}
