/*
 * Plays one video in a SuperPlayerView and offers a menu that saves it either by copying it into
 * the user's cloud disk or by downloading it to local storage. onCreate reads the FileMessage
 * extra, then initPlayer sets the shared player settings, picks the title and URL, wires the menu
 * and starts playback. The download runs as a chain: fetchTempKeys gets temporary storage
 * credentials and stores bucket and cosXmlService, then calls downloadFile. The transfer listeners
 * in downloadFile post messages to progressHandler, so the dialog and toasts change on the main
 * thread. onPause and onDestroy pause, release and reset the player.
 */
package com.jaldezo.zsxuebang.app.videoplay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.lib.base.network.ApiCallback;
import com.galrarix.lib.base.network.ApiClient;
import com.galrarix.lib.base.network.ApiRequest;
import com.galrarix.lib.base.unit.RCToast;
import com.galrarix.lib.base.unit.crash.SdcardConfig;
import com.galrarix.lib.base.unit.statuscolor.RCStatusColorHelper;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.bean.Bean;
import com.jaldezo.zsxuebang.app.bean.BeanPostReceive;
import com.jaldezo.zsxuebang.app.message.LoadingProgressDialog;
import com.jaldezo.zsxuebang.app.message.model.FileMessage;
import com.jaldezo.zsxuebang.app.my.dialog.ActionSheetDialog;
import com.jaldezo.zsxuebang.config.AppConfig;
import com.jaldezo.zsxuebang.manger.BaseActivity;
import com.jaldezo.zsxuebang.user.UserInfoStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VideoPlayActivity extends BaseActivity {
    @BindView(R.id.activity_super_player_view)
    SuperPlayerView activitySuperPlayerView;
    @BindView(R.id.activity_super_player_more)
    ImageView activitySuperPlayerMore;
    /**
     * Set only in onCreate, and only when the "data" extra is present, so otherwise it stays null.
     * saveToCloud, fetchTempKeys and downloadFile all dereference it.
     */
    private FileMessage cloudFile;
    /**
     * The running download, which the progress dialog's close button cancels.
     */
    private COSXMLTask downloadTask;
    /**
     * Built fresh by each successful fetchTempKeys from the temporary credentials; downloadFile
     * wraps it in a new TransferManager.
     */
    private CosXmlService cosXmlService;
    /**
     * Bucket name from the temp-keys response, used by downloadFile as the download source.
     */
    private String bucket;
    private String domain;
    /**
     * Created by the first progress message and reused for later downloads.
     */
    private LoadingProgressDialog progressDialog;

    /**
     * Created on the main thread, so handleMessage runs there. what 0 carries a [current, total]
     * progress list for the dialog; what 1 reports a finished download, what 2 a failed one.
     */
    @SuppressLint("HandlerLeak")
    Handler progressHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Copies the posted [current, total] list: index 0 is the amount done and
                    // index 1 is the total.
                    List<Integer> data = new ArrayList<>();
                    data.addAll((List<Integer>) msg.obj);
                    int current = data.get(0);
                    int total = data.get(1);
                    if (progressDialog == null) {
                        progressDialog = new LoadingProgressDialog(VideoPlayActivity.this);
                    }
                    // show() runs on every progress message. The dialog is then dismissed once
                    // current reaches total (100 of 100) or updated otherwise (40 of 100).
                    progressDialog.show();
                    if (current >= total) {
                        progressDialog.dismiss();
                    } else progressDialog.updateProgress(current, total);
                    break;
                // Leaves the dialog alone; the progress case closes it once current reaches total.
                case 1:
                    RCToast.Center(mContext, "下载成功");
                    break;
                case 2:
                    // Null-checked because a failure can arrive before any progress message has
                    // created the dialog.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    RCToast.Center(mContext, "下载失败");
                    break;

            }
        }
    };

    /**
     * Passes the file under the "data" key. onCreate and initPlayer check that key to choose
     * between stored-file mode and plain name/url mode.
     */
    public static void launch(Context context, FileMessage cloudFile) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("data", cloudFile);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNotAddHead(true);
        setContentView(R.layout.activity_video_play);
        // Must precede initPlayer, which uses activitySuperPlayerView and activitySuperPlayerMore.
        ButterKnife.bind(this);
        RCStatusColorHelper.statusBarLightMode(mContext, true);

        if (getIntent().hasExtra("data")) {
            cloudFile = (FileMessage) getIntent().getSerializableExtra("data");
        }
        initPlayer();
    }

    /**
     * Requires cosXmlService and bucket to be set already; only fetchTempKeys calls this, after
     * assigning both. The file is saved into SdcardConfig.ROOT_FOLDER_IMAGE under its base name.
     */
    private void downloadFile(String key) {
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        // A new TransferManager is built for each download around the current cosXmlService.
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        String localPath = SdcardConfig.ROOT_FOLDER_IMAGE;
        String filename = localFileName(cloudFile.getFileName());
        // A name with no usable last segment, such as "" or "..", ends here silently, with no
        // transfer and no message.
        if (filename == null) {
            return;
        }
        // Stored so cancelTransfer can stop this transfer; the listeners are attached right after
        // the task is created.
        downloadTask = transferManager.download(mContext.getApplicationContext(), bucket,
                key, localPath, filename);
        downloadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(final long progress, final long total) {
                // Progress goes through progressHandler so the dialog is only touched on the main
                // thread.
                Message msg = new Message();
                List<Integer> data = new ArrayList<>();
                data.add(0, (int) progress);
                data.add(1, (int) total);
                msg.what = 0;
                msg.obj = data;
                progressHandler.sendMessage(msg);
            }

        });
        //设置返回结果回调
        downloadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                progressHandler.sendEmptyMessage(1);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException,
                               CosXmlServiceException serviceException) {
                // Prints the client exception if there is one, otherwise the service one, then
                // posts the failure so the dialog closes and a toast shows.
                if (clientException != null) {
                    clientException.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
                progressHandler.sendEmptyMessage(2);
            }
        });
        // Registered, but it ignores every state change.
        downloadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
            }
        });
    }

    /**
     * Keeps only the last path segment via File.getName, so the file lands directly in the target
     * folder. "docs/clip.mp4" gives "clip.mp4"; null and "" give null; "a/.." gives ".." and so
     * null.
     */
    private static String localFileName(String name) {
        String base = new File(name == null ? "" : name).getName();
        if (base.isEmpty() || ".".equals(base) || "..".equals(base)) {
            return null;
        }
        return base;
    }

    private void initPlayer() {
        // Set on the shared SuperPlayerGlobalConfig instance before playWithModel, so these
        // settings apply to any player that reads that instance.
        SuperPlayerGlobalConfig config = SuperPlayerGlobalConfig.getInstance();
        config.enableFloatWindow = false;             //是否允许开启悬浮窗播放
        config.maxCacheItem = 5;                        //允许同时缓存多少个视频
        config.enableHWAcceleration = true;            //是否开启硬解加速
        config.renderMode = 1;                         //设置图像的填充模式
        SuperPlayerModel model = new SuperPlayerModel();
        String url;
        // Title and URL come from cloudFile when launched with "data"; otherwise they come from
        // the "name" and "url" extras, which name no stored file to save.
        if (getIntent().hasExtra("data")) {
            model.title = cloudFile.getFileName();    //视频文件
            url = cloudFile.getFileUrl();
        } else {
            model.title = getIntent().getStringExtra("name");    //视频文件
            url = getIntent().getStringExtra("url");
            // Hiding the menu button keeps saveToCloud and fetchTempKeys out of reach here, since
            // both need cloudFile, which stays null in this mode.
            activitySuperPlayerMore.setVisibility(View.GONE);
        }
        model.url = url;
        activitySuperPlayerMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionSheetDialog actionSheetDialog = new ActionSheetDialog(VideoPlayActivity.this,
                        new String[]{"保存到本地", "保存至云盘"},
                        new ActionSheetDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Position 2 starts the download chain through fetchTempKeys, and
                                // position 1 copies the file into the cloud disk. Any other
                                // position does nothing.
                                if (position == 2) {
                                    fetchTempKeys();
                                } else if (position == 1) {
                                    saveToCloud();
                                }
                            }
                        });
                actionSheetDialog.show();
            }
        });

        //播放
        activitySuperPlayerView.playWithModel(model);
        //设置各种事件的回调
        activitySuperPlayerView.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {
            @Override
            public void onStartFullScreenPlay() {

            }

            @Override
            public void onStopFullScreenPlay() {

            }

            @Override
            public void onClickFloatCloseBtn() {

            }

            @Override
            public void onClickSmallReturnBtn() {
                // Only the small-window return button has a handler, and it closes the activity.
                finishActivity();
            }

            @Override
            public void onStartFloatWindowPlay() {

            }
        });
    }

    /**
     * mRcHandler receives 1 before the request and 0 in both callbacks. The copy names the source
     * by etag and key and targets the cloud root plus "/接收的文件/" plus the file name: root "/r" and
     * "a.mp4" give "/r/接收的文件/a.mp4".
     */
    private void saveToCloud() {
        mRcHandler.sendMessage(1);
        BeanPostReceive bean = new BeanPostReceive();
        bean.setActionName("/cloud-disk/copy");
        bean.setSource_etag(cloudFile.getUuid());
        bean.setSource_key(cloudFile.getKey());
        bean.setTarget_key(UserInfoStore.loadUserInfo().getCloudRootPath() + "/接收的文件/" + cloudFile.getFileName());
        ApiClient.request(mContext, bean, 1, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                mRcHandler.sendMessage(0);
                RCToast.Center(mContext, "已保存到我的云盘>接收的文件", true);
            }

            @Override
            public void onFailure(String message, int code) {
                mRcHandler.sendMessage(0);
            }
        });
    }

    /**
     * Precondition: a download must have started, because downloadTask is assigned only in
     * downloadFile.
     */
    public void cancelTransfer() {
        downloadTask.cancel();
    }

    /**
     * The only caller of downloadFile. On success it assigns bucket and cosXmlService, which
     * downloadFile relies on, before calling it. On failure it only sends 0 to mRcHandler, and
     * nothing is downloaded.
     */
    public void fetchTempKeys() {
        mRcHandler.sendMessage(1);
        ApiRequest bean = new Bean();
        bean.setActionName("/cloud-disk/get-temp-keys");
        ApiClient.request(mContext, bean, 1, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                mRcHandler.sendMessage(0);
                JSONObject data = jsonObject.optJSONObject("data");
                String tmpSecretId = data.optJSONObject("credentials").optString("tmpSecretId");
                String tmpSecretKey = data.optJSONObject("credentials").optString("tmpSecretKey");
                String sessionToken = data.optJSONObject("credentials").optString("sessionToken");
                long expiredTime = data.optLong("expiredTime");
                long beginTime = data.optLong("startTime");
                bucket = data.optString("bucket");
                domain = data.optString("domain");
                // The region comes from AppConfig rather than from the response.
                CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                        .setRegion(AppConfig.cloudRegion)
                        .isHttps(true) // 使用 https 请求
                        .builder();
                cosXmlService = new CosXmlService(mContext, serviceConfig,
                        new CosCredentialProvider(tmpSecretId, tmpSecretKey,
                                sessionToken, expiredTime, beginTime));
                downloadFile(cloudFile.getKey());
            }

            @Override
            public void onFailure(String message, int code) {
                mRcHandler.sendMessage(0);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing is skipped when the play mode is 3; onDestroy applies the same check before
        // resetPlayer.
        if (activitySuperPlayerView.getPlayMode() != 3) {
            activitySuperPlayerView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放视频播放器资源
        activitySuperPlayerView.release();
        // release() always runs first; the reset after it is skipped under the same mode-3 check
        // as onPause.
        if (activitySuperPlayerView.getPlayMode() != 3) {
            activitySuperPlayerView.resetPlayer();
        }
    }
}
