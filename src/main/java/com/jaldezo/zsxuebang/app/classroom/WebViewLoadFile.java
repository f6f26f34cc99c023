/*
 * Shows a chat file message in a WebView and offers to save it. PDF names load a bundled pdf.js
 * viewer page, and other names load an online Office viewer, each given the encoded file URL. When
 * a page finishes, the handler calls getpdf2 in the page with that URL. The more button either
 * copies the file into the user's cloud disk, or fetches temporary keys, builds a COS service and
 * downloads the file to local storage. COS SDK listeners run off the main thread, so they post
 * numbered messages that the handler turns into progress, toast and WebView updates on the main
 * thread. getLessonKeys must finish before downloadFile, because it sets bucket and cosXmlService.
 */
package com.jaldezo.zsxuebang.app.classroom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.lib.base.network.ApiCallback;
import com.galrarix.lib.base.network.ApiClient;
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
import com.jaldezo.zsxuebang.app.videoplay.CosCredentialProvider;
import com.jaldezo.zsxuebang.config.AppConfig;
import com.jaldezo.zsxuebang.manger.BaseActivity;
import com.jaldezo.zsxuebang.user.UserInfoStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 在WebView中预览文件的页面
 */
public class WebViewLoadFile extends BaseActivity {
    /**
     * Null until getLessonKeys succeeds; downloadFile reads it as the bucket to download from.
     */
    private String bucket;
    private String domain;
    /**
     * Created lazily by the first progress message and reused for later ones.
     */
    private LoadingProgressDialog progressDialog;


    @BindView(R.id.activity_webview_load_back)
    ImageView activityWebviewLoadBack;
    @BindView(R.id.activity_webview_load_title)
    TextView activityWebviewLoadTitle;
    @BindView(R.id.activity_webview_load_more)
    ImageView activityWebviewLoadMore;
    @BindView(R.id.activity_load_file_webview)
    WebView activityLoadFileWebview;

    /**
     * Read from the intent in onCreate; setup, download and cloud-copy code all read its name,
     * URL, key or uuid.
     */
    private FileMessage message;

    /**
     * Rebuilt with fresh temporary credentials each time getLessonKeys succeeds.
     */
    private CosXmlService cosXmlService;
    /**
     * The running download, which the progress dialog's close button cancels.
     */
    private COSXMLTask downloadTask;

    /**
     * onCreate reads the extra back with getSerializableExtra and casts it, so the message must go
     * in as a Serializable.
     */
    public static void launch(Context context, FileMessage message) {
        Intent intent = new Intent(context, WebViewLoadFile.class);
        intent.putExtra("message", message);
        context.startActivity(intent);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // obj is the two-item list built in onProgress: index 0 is bytes done and
                    // index 1 is the total.
                    List<Integer> progress = new ArrayList<>();
                    progress.addAll((List) msg.obj);
                    int current = progress.get(0);
                    int total = progress.get(1);
                    if (progressDialog == null)
                        progressDialog = new LoadingProgressDialog(WebViewLoadFile.this);
                    // show is called on every progress message. At 512 of 2048 the bar is updated;
                    // at 2048 of 2048 the dialog is dismissed instead.
                    progressDialog.show();
                    if (current >= (total))
                        progressDialog.dismiss();
                    else {
                        progressDialog.updateProgress(current, total);
                    }
                    break;
                case 1:
                    RCToast.Center(mContext, "下载成功");
                    break;
                case 2:
                    // the file URL is passed as a quoted JS string literal
                    String url = "javascript: getpdf2(" + JSONObject.quote(message.getFileUrl()) + ")";
                    // The javascript: scheme runs getpdf2 inside the loaded page. It is sent after
                    // every onPageFinished, including pages reached by following links.
                    activityLoadFileWebview.loadUrl(url);
                    break;
                case 3:
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    RCToast.Center(mContext, "下载失败");
                    break;
            }
        }
    };

    private void downloadFile(String fileName) {

        TransferConfig transferConfig = new TransferConfig.Builder().build();
        // A new manager with the default transfer settings is created for each download.
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);


        // The object is saved into this folder under the message's file name, whatever the COS key
        // is.
        String savePath = SdcardConfig.ROOT_FOLDER_IMAGE;
        String saveFileName = message.getFileName();

        downloadTask = transferManager.download(mContext.getApplicationContext(), bucket, fileName,
                savePath, saveFileName);
        downloadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(final long progress, final long max) {
                // This runs on the SDK's callback thread, so values are passed to the handler
                // rather than touching views. The long-to-int casts wrap for sizes beyond the int
                // range.
                Message message = new Message();
                List<Integer> progresslist = new ArrayList<>();
                progresslist.add(0, (int) progress);
                progresslist.add(1, (int) max);
                message.what = 0;
                message.obj = progresslist;
                handler.sendMessage(message);
            }
        });

        downloadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // Exactly one of the two exceptions is logged; message 3 then closes any progress
                // dialog and shows the failure toast.
                if (clientException != null) {
                    clientException.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
                handler.sendEmptyMessage(3);
            }
        });

        downloadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
            }
        });
    }

    /**
     * 初始化WebView
     */
    private void setupWebView() {
        WebSettings webSettings = activityLoadFileWebview.getSettings();
        // Cached content is used when present, even if stale, and the network is used otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        // The match is a plain substring, so both "report.pdf" and "pdfnotes.docx" take the pdf.js
        // branch.
        if (message.getFileName().contains("pdf")) {
            // Uri.encode keeps characters in the file URL such as ? and & from splitting the
            // viewer's file parameter.
            activityLoadFileWebview.loadUrl("file:///android_asset/pdf_js/web/viewer.html?file=" + Uri.encode(message.getFileUrl()));
        } else {
            activityLoadFileWebview.loadUrl("https://view.officeapps.live.com/op/view.aspx?src=" + Uri.encode(message.getFileUrl()));
        }
        activityLoadFileWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        activityWebviewLoadBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        activityWebviewLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ActionSheetDialog(WebViewLoadFile.this, new String[]{
                        "保存到本地", "保存至云盘"
                }, new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int pos) {
                        // Positions are compared as they come from ActionSheetDialog: 2 starts the
                        // temporary-key and download path, and 1 starts the cloud-disk copy.
                        if (pos == 2) {
                            getLessonKeys();
                        } else if (pos == 1) {
                            saveToCloudDisk();
                        }
                    }
                }).show();
            }
        });
    }

    private void saveToCloudDisk() {
        // Sends 1 before the request and 0 in both callbacks, so the two messages always come in
        // pairs.
        mRcHandler.sendMessage(1);
        BeanPostReceive receive = new BeanPostReceive();
        receive.setActionName("/cloud-disk/copy");
        receive.setSource_etag(message.getUuid());
        receive.setSource_key(message.getKey());
        // The copy goes under the user's uid, e.g. uid 42 and file a.pdf give "42/接收的文件/a.pdf";
        // the source is named by the message's key and uuid as etag.
        receive.setTarget_key(UserInfoStore.loadUserInfo().getUid() + "/接收的文件/" + message.getFileName());
        ApiClient.request(mContext, receive, 1, new ApiCallback() {
            @Override
            public void onFailure(String s, int i) {
                mRcHandler.sendMessage(0);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                mRcHandler.sendMessage(0);
                RCToast.Center(mContext, "已保存到我的云盘>接收的文件", true);
            }
        });
    }

    public void cancelDownload() {
        // Only usable after downloadFile has assigned downloadTask.
        downloadTask.cancel();
    }

    /**
     * 接口调用，获取临时密钥
     */
    public void getLessonKeys() {
        // The same 1-then-0 message pairing as saveToCloudDisk surrounds the key request.
        mRcHandler.sendMessage(1);
        Bean postBean = new Bean();
        postBean.setActionName("/cloud-disk/get-temp-keys");
        ApiClient.request(mContext, postBean, 1, new ApiCallback() {
            @Override
            public void onFailure(String s, int i) {
                mRcHandler.sendMessage(0);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                mRcHandler.sendMessage(0);
                JSONObject data = jsonObject.optJSONObject("data");
                // The three credential strings come from the nested credentials object, while the
                // two times are read from data itself.
                String tmpSecretId = data.optJSONObject("credentials").optString("tmpSecretId");
                String tmpSecretKey = data.optJSONObject("credentials").optString("tmpSecretKey");
                String sessionToken = data.optJSONObject("credentials").optString("sessionToken");
                long expiredTime = data.optLong("expiredTime");
                long startTime = data.optLong("startTime");
                bucket = data.optString("bucket");
                domain = data.optString("domain");
                CosXmlServiceConfig cosXmlServiceConfig = new CosXmlServiceConfig.Builder()
                        .setRegion(AppConfig.cloudRegion)
                        .isHttps(true)
                        .builder();
                // The temporary id, key, token and validity window all go to
                // CosCredentialProvider, which supplies them to the service for signing.
                cosXmlService = new CosXmlService(mContext, cosXmlServiceConfig, new CosCredentialProvider(tmpSecretId, tmpSecretKey, sessionToken, expiredTime, startTime));

                // The file's key names the object to fetch from the bucket that was just returned.
                downloadFile(message.getKey());

            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so the base activity applies it when laying out.
        setNotAddHead(true);
        setContentView(R.layout.activity_webview_load);
        ButterKnife.bind(this);
        if (getIntent().hasExtra("message")) {
            message = (FileMessage) getIntent().getSerializableExtra("message");
        }

        // Runs after the extra is read, since setupWebView reads the message's name and URL.
        setupWebView();

        activityWebviewLoadTitle.setText(message.getFileName());
    }
}
