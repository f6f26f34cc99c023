/*
 * Shows one image from a FileMessage in a zoomable PhotoView with its name as the title. It offers
 * the same two save options as the video screen: copy into the user's cloud disk, or download to
 * local storage. onCreate binds the views, fills in the title and image, and wires the back and
 * menu buttons. The download runs through fetchTempKeys, which stores bucket and cosXmlService
 * from temporary credentials, then downloadFile. Its listeners post progress, success and failure
 * to progressHandler, so the dialog and toasts change on the main thread.
 */
package com.jaldezo.zsxuebang.app.videoplay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.galrarix.lib.base.network.ApiCallback;
import com.galrarix.lib.base.network.ApiClient;
import com.galrarix.lib.base.network.ApiRequest;
import com.galrarix.lib.base.unit.RCImageShow;
import com.galrarix.lib.base.unit.RCToast;
import com.galrarix.lib.base.unit.crash.SdcardConfig;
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

public class VideoPlayImageActivity extends BaseActivity {
    @BindView(R.id.activity_video_image)
    PhotoView activityVideoImage;
    @BindView(R.id.activity_video_image_back)
    ImageView activityVideoImageBack;
    @BindView(R.id.activity_video_image_more)
    ImageView activityVideoImageMore;
    @BindView(R.id.activity_video_image_title)
    TextView activityVideoImageTitle;
    /**
     * Set from the "message" extra in onCreate, which reads its name and URL right away; the save
     * actions also read it.
     */
    private FileMessage cloudFile;
    /**
     * The running download, which the progress dialog's close button cancels.
     */
    private COSXMLTask downloadTask;
    /**
     * Recreated by every successful fetchTempKeys; downloadFile wraps it in a new TransferManager.
     */
    private CosXmlService cosXmlService;
    private String bucket;
    private String domain;
    /**
     * Created by the first progress message and reused afterwards.
     */
    private LoadingProgressDialog progressDialog;

    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    PointF startPoint = new PointF();
    PointF midPoint = new PointF();

    /**
     * Created on the main thread, so handleMessage runs there. what 0 carries a [current, total]
     * progress list; what 1 reports a finished download, what 2 a failed one.
     */
    @SuppressLint("HandlerLeak")
    Handler progressHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    List<Integer> data = new ArrayList<>();
                    // Copies the posted [current, total] list before reading both entries.
                    data.addAll((List<Integer>) msg.obj);
                    int current = data.get(0);
                    int total = data.get(1);
                    if (progressDialog == null) {
                        progressDialog = new LoadingProgressDialog(VideoPlayImageActivity.this);
                    }
                    // Shown on every progress message, then dismissed once current reaches total
                    // (100 of 100) or updated otherwise (40 of 100).
                    progressDialog.show();
                    if (current >= total) {
                        progressDialog.dismiss();
                    } else progressDialog.updateProgress(current, total);
                    break;
                // Leaves the dialog to the progress case, which closes it when current reaches
                // total.
                case 1:
                    RCToast.Center(mContext, "下载成功");
                    break;
                case 2:
                    // The dialog may not exist yet if the transfer fails before any progress
                    // arrives.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    RCToast.Center(mContext, "下载失败");
                    break;

            }
        }
    };

    /**
     * The file travels under the "message" key, which onCreate reads.
     */
    public static void launch(Context context, FileMessage fileMessage) {
        Intent intent = new Intent(context, VideoPlayImageActivity.class);
        intent.putExtra("message", fileMessage);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNotAddHead(true);
        setContentView(R.layout.activity_video_image);
        // Binding must come before the title, image and listeners below, which all use the bound
        // views.
        ButterKnife.bind(this);
        if (getIntent().hasExtra("message")) {
            cloudFile = (FileMessage) getIntent().getSerializableExtra("message");
        }
        activityVideoImageTitle.setText(cloudFile.getFileName());
        RCImageShow.loadUrl(cloudFile.getFileUrl(), activityVideoImage, 2);
        activityVideoImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        activityVideoImageMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionSheetDialog actionSheetDialog = new ActionSheetDialog(VideoPlayImageActivity.this,
                        new String[]{"保存到本地", "保存至云盘"},
                        new ActionSheetDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Position 2 starts the download through fetchTempKeys, and
                                // position 1 starts the cloud-disk copy. Other positions do
                                // nothing.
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
    }

    /**
     * Requires cosXmlService and bucket to be set; only fetchTempKeys calls this, after assigning
     * both. The file is saved into SdcardConfig.ROOT_FOLDER_IMAGE under its base name.
     */
    private void downloadFile(String key) {
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        // A fresh TransferManager per download, built around the cosXmlService that the last
        // fetchTempKeys stored.
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        String localPath = SdcardConfig.ROOT_FOLDER_IMAGE;
        String filename = localFileName(cloudFile.getFileName());
        // A name with no usable last segment, such as "" or "..", ends here silently, with no
        // transfer and no message.
        if (filename == null) {
            return;
        }
        // Stored so cancelTransfer can stop this transfer.
        downloadTask = transferManager.download(mContext.getApplicationContext(), bucket,
                key, localPath, filename);
        downloadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(final long progress, final long total) {
                //设置进度条回调
                Message msg = new Message();
                // Progress goes through progressHandler so the dialog is only touched on the main
                // thread; index 0 holds current and index 1 holds total.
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
                // Prints the client exception if present, otherwise the service one, then posts
                // the failure.
                if (clientException != null) {
                    clientException.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
                progressHandler.sendEmptyMessage(2);
            }
        });
        //设置任务状态回调
        downloadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
            }
        });
    }

    /**
     * Keeps only the last path segment via File.getName. "img/a.png" gives "a.png"; null, "" and
     * "x/.." give null.
     */
    private static String localFileName(String name) {
        String base = new File(name == null ? "" : name).getName();
        if (base.isEmpty() || ".".equals(base) || "..".equals(base)) {
            return null;
        }
        return base;
    }

    /**
     * Requires downloadFile to have run, because downloadTask is assigned only there.
     */
    public void cancelTransfer() {
        downloadTask.cancel();
    }

    /**
     * mRcHandler receives 1 before the request and 0 in both callbacks. The copy targets the cloud
     * root plus "/接收的文件/" plus the file name: "/r" and "a.png" give "/r/接收的文件/a.png".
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
     * The only caller of downloadFile. On success it assigns bucket and cosXmlService, which
     * downloadFile needs, before calling it. On failure nothing is downloaded.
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
                // The region comes from AppConfig, not from the response.
                CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                        .setRegion(AppConfig.cloudRegion)
                        .isHttps(true) // 使用 https 请求
                        .builder();
                cosXmlService = new CosXmlService(mContext, serviceConfig, new CosCredentialProvider(tmpSecretId, tmpSecretKey, sessionToken, expiredTime, beginTime));
                downloadFile(cloudFile.getKey());
            }

            @Override
            public void onFailure(String message, int code) {
                mRcHandler.sendMessage(0);
            }
        });
    }
}
