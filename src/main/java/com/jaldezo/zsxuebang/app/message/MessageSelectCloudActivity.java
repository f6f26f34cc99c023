/*
 * Lets the user browse their folder in a Tencent COS bucket, pick files, and return them to the
 * caller. onCreate sets the current path to "userId/" and builds the list. It then asks the app
 * server for temporary COS keys, and only then creates the COS client and starts listings. Listing
 * callbacks parse results into CloudFile lists and post them to a main-thread Handler: code 4
 * replaces the shown folder and code 5 collects the root listing. Folder changes go through
 * jumpFile. Selections build up in selectedList across folders, and confirmSelection sends them
 * back as the "cloud_list" extra with RESULT_OK.
 */
package com.jaldezo.zsxuebang.app.message;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.galrarix.lib.base.network.ApiRequest;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.bucket.GetBucketRequest;
import com.tencent.cos.xml.model.bucket.GetBucketResult;
import com.jaldezo.zsxuebang.app.cload.CloudListing;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.bean.Bean;
import com.jaldezo.zsxuebang.app.message.adapter.MessageCloudAdapter;
import com.jaldezo.zsxuebang.app.videoplay.CosCredentialProvider;
import com.jaldezo.zsxuebang.app.videoplay.model.CloudFile;
import com.jaldezo.zsxuebang.config.AppConfig;
import com.jaldezo.zsxuebang.user.UserInfoStore;
import com.jaldezo.zsxuebang.manger.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 选择云盘文件
 */
public class MessageSelectCloudActivity extends BaseActivity {
    @BindView(R.id.activity_message_cloud_back)
    ImageView activityMessageCloudBack;
    @BindView(R.id.factivity_message_cloud_cancle)
    TextView factivityMessageCloudCancle;
    @BindView(R.id.activity_message_cloud_top_rl)
    RelativeLayout activityMessageCloudTopRl;
    @BindView(R.id.activity_message_cloud_where_tv)
    TextView activityMessageCloudWhereTv;
    @BindView(R.id.activity_message_cloud_where_rl)
    LinearLayout activityMessageCloudWhereRl;
    @BindView(R.id.activity_message_cloud_recy_list)
    RecyclerView activityMessageCloudRecyList;
    @BindView(R.id.activity_message_cloud_not_data)
    TextView activityMessageCloudNotData;
    @BindView(R.id.activity_message_cloud_sure)
    TextView activityMessageCloudSure;
    @BindView(R.id.activity_message_cloud_bottom)
    RelativeLayout activityMessageCloudBottom;

    /**
     * Bucket and domain come from the temp-keys response and stay null until it succeeds; every
     * listing and URL depends on them.
     */
    private String bucketName;
    private String domain;
    private MessageCloudAdapter cloudAdapter;
    /**
     * Always a prefix ending in "/", starting at "userId/"; jumpFile changes it and the back
     * button trims it.
     */
    private String currentPath;
    /**
     * Built in fetchTempKeys once credentials arrive, so no listing can run earlier.
     */
    private CosXmlService cosService;
    private List<CloudFile> fileList = new ArrayList<>();  //用于接收腾讯云的数据
    /**
     * The adapter holds this same list object, so message 4 refills it in place instead of
     * replacing it.
     */
    private List<CloudFile> displayList = new ArrayList<>();
    /**
     * Kept for the whole screen, across folder changes; parseFilesWithNames checks it to mark
     * files as already selected.
     */
    private List<CloudFile> selectedList = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    confirmSelection();
                    break;
                case 5:
                    // Appends without clearing; loadRootFiles empties fileList before each
                    // request.
                    fileList.addAll((List<CloudFile>) msg.obj);
                    break;
                case 4:
                    // An empty listing hides the list and leaves displayList's old contents in
                    // place.
                    if (((List<CloudFile>) msg.obj).size() > 0) {
                        activityMessageCloudRecyList.setVisibility(View.VISIBLE);
                        activityMessageCloudNotData.setVisibility(View.GONE);
                        displayList.clear();
                        displayList.addAll((List<CloudFile>) msg.obj);
                        cloudAdapter.setVideos(displayList);
                    } else {
                        //列表为空时展示无数据
                        activityMessageCloudRecyList.setVisibility(View.GONE);
                        activityMessageCloudNotData.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    /**
     * Builds the root listing: folders (common prefixes) come first, then object keys, each with
     * only key and URL set. The URL is domain + "/" + key.
     */
    private List<CloudFile> parseFiles(CosXmlResult result) {
        GetBucketResult getBucketResult = (GetBucketResult) result;
        List<CloudFile> lists = new ArrayList<>();

        //文件夹目录
        for (int i = 0; i < getBucketResult.listBucket.commonPrefixesList.size(); i++) {
            CloudFile cloudFile = new CloudFile();
            cloudFile.setKey(getBucketResult.listBucket.commonPrefixesList.get(i).prefix);
            cloudFile.setUrl(domain + "/" + getBucketResult.listBucket.commonPrefixesList.get(i).prefix);
            lists.add(cloudFile);
        }
        //文件目录
        for (int i = 0; i < getBucketResult.listBucket.contentsList.size(); i++) {
            CloudFile cloudFile = new CloudFile();
            cloudFile.setKey(getBucketResult.listBucket.contentsList.get(i).key);
            cloudFile.setUrl(domain + "/" + getBucketResult.listBucket.contentsList.get(i).key);
            lists.add(cloudFile);
        }
        return lists;
    }

    /**
     * Lists the direct children of path; the result is parsed with display names and posted as
     * message 4, which redraws the list.
     */
    private void loadDirectory(String path) {
        GetBucketRequest getBucketRequest =
                new GetBucketRequest(bucketName);
        getBucketRequest.setPrefix(path);
        // With delimiter "/", only direct children come back: sub-folders in commonPrefixes and
        // files in contents. At most 100 entries are returned per page, and every page is read.
        getBucketRequest.setDelimiter("/");
        getBucketRequest.setMaxKeys(100L);
        CloudListing.getAllAsync(cosService, getBucketRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult result) {
                Log.e("getList----onSuccess", result.toString());
                Message message = new Message();
                message.what = 4;
                // Parsing runs in the listener callback, and only the finished list is posted to
                // the handler.
                message.obj = parseFilesWithNames(result);
                handler.sendMessage(message);
            }

            // A failed listing posts nothing, so the screen keeps whatever it showed before.
            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
            }
        });
    }


    @SuppressLint("NewApi")
    private List<CloudFile> parseFilesWithNames(CosXmlResult result) {
        GetBucketResult getBucketResult = (GetBucketResult) result;
        List<CloudFile> lists = new ArrayList<>();
        for (int i = 0; i < getBucketResult.listBucket.commonPrefixesList.size(); i++) {
            CloudFile cloudFile = new CloudFile();

            // Example: with currentPath "123/" and prefix "123/photos/", the name becomes
            // "photos".
            cloudFile.setVideo_name(getBucketResult.listBucket.commonPrefixesList.get(i).prefix.replace(currentPath, "").replace("/", ""));
            cloudFile.setKey(getBucketResult.listBucket.commonPrefixesList.get(i).prefix);
            cloudFile.setUrl(domain + "/" + getBucketResult.listBucket.commonPrefixesList.get(i).prefix);
            //接收的文件、发送的文件两个目录放在最前面
            if (getBucketResult.listBucket.commonPrefixesList.get(i).prefix.equals(currentPath + "接收的文件/") || getBucketResult.listBucket.commonPrefixesList.get(i).prefix.equals(currentPath + "发送的文件/")) {
                // Inserting at index 0 puts these two folders ahead of the rest; if both exist,
                // the one met later ends up first.
                lists.add(0, cloudFile);
            } else {
                lists.add(cloudFile);
            }
        }
        for (int i = 0; i < getBucketResult.listBucket.contentsList.size(); i++) {

            CloudFile cloudFile = new CloudFile();
            String key = getBucketResult.listBucket.contentsList.get(i).key;
            //以/结尾的是目录占位对象，跳过
            if (!key.endsWith("/")) {
                cloudFile.setVideo_name(key.replace(currentPath, ""));
                cloudFile.setKey(key);
                cloudFile.seteTag(getBucketResult.listBucket.contentsList.get(i).eTag);
                cloudFile.setSize(getBucketResult.listBucket.contentsList.get(i).size);
                // This second assignment replaces the one above and also strips "/", e.g. key
                // "123/docs/a.pdf" under "123/docs/" becomes "a.pdf".
                cloudFile.setVideo_name(getBucketResult.listBucket.contentsList.get(i).key.replace(currentPath, "").replace("/", ""));
                cloudFile.setUrl(domain + "/" + key);
                // Matching is by key, so a file picked earlier shows as selected when its folder
                // is opened again.
                for (int j = 0; j < selectedList.size(); j++) {
                    if (key.equals(selectedList.get(j).getKey()))
                        cloudFile.setIs_select(true);
                }
                lists.add(cloudFile);
            }
        }
        return lists;
    }

    // 请求文件列表-异步
    private void loadRootFiles() {
        // Clearing before the request keeps repeated calls from piling up earlier results, since
        // message 5 only appends.
        fileList.clear();
        GetBucketRequest getBucketRequest = new GetBucketRequest(bucketName);
        // 这次需要查询的路径为根路径
        getBucketRequest.setPrefix(UserInfoStore.loadUserInfo().getUserId() + "/");
        getBucketRequest.setMaxKeys(100L);
        CloudListing.getAllAsync(cosService, getBucketRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult result) {
                // 解析刚刚请求到的文件列表
                Log.e("getList----onSuccess", result.toString());
                Message message = new Message();
                message.what = 5;
                message.obj = parseFiles(result);
                handler.sendMessage(message);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                // 请求查询文件列表失败了
            }
        });
    }

    /**
     * The back button is hidden only at the user's root prefix "userId/", so navigation cannot go
     * above it.
     */
    private void updateBackButton() {
        if (currentPath.equals(UserInfoStore.loadUserInfo().getUserId() + "/")) {
            activityMessageCloudBack.setVisibility(View.GONE);
        } else {
            activityMessageCloudBack.setVisibility(View.VISIBLE);
        }
    }

    // 获取云盘临时密钥
    private void fetchTempKeys() {
        // sendMessage(1) here is paired with sendMessage(0) in both callbacks.
        mRcHandler.sendMessage(1);
        ApiRequest apiRequest = new Bean();
        apiRequest.setActionName("/cloud-disk/get-temp-keys");
        ApiClient.request(mContext, apiRequest, 1, new ApiCallback() {
            @Override
            public void onFailure(String errorMsg, int errorCode) {
                mRcHandler.sendMessage(0);
            }

            @Override
            public void onSuccess(JSONObject result) {
                mRcHandler.sendMessage(0);
                JSONObject data = result.optJSONObject("data");
                // 临时 TmpSecretId，用于计算签名
                String tmpSecretId = data.optJSONObject("credentials").optString("tmpSecretId");
                // 临时 TmpSecretKey，用于计算签名
                String tmpSecretKey = data.optJSONObject("credentials").optString("tmpSecretKey");
                // 临时 token
                String sessionToken = data.optJSONObject("credentials").optString("sessionToken");
                // 临时密钥有效截止时间
                long expiredTime = data.optLong("expiredTime");
                // 临时密钥有效开始时间
                long startTime = data.optLong("startTime");
                // 存储桶
                bucketName = data.optString("bucket");
                //桶的域名
                domain = data.optString("domain");
                // 地域简称
                String region = AppConfig.cloudRegion;
                // The region comes from AppConfig, not from the server response, and requests use
                // HTTPS.
                CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                        .setRegion(region)
                        .isHttps(true) // 使用 HTTPS 请求
                        .builder();

                // The temporary ID, key, token and validity window go to CosCredentialProvider,
                // which the client uses to sign requests.
                cosService = new CosXmlService(mContext,
                        serviceConfig, new CosCredentialProvider(tmpSecretId, tmpSecretKey, sessionToken, expiredTime, startTime));
                // Both listings start only now, after cosService, bucketName and domain have been
                // set above.
                loadDirectory(currentPath);
                loadRootFiles();
            }
        });
    }


    /**
     * Needs currentPath set first, because it shows the path immediately; the adapter is bound to
     * displayList, which message 4 fills.
     */
    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        activityMessageCloudRecyList.setLayoutManager(layoutManager);
        cloudAdapter = new MessageCloudAdapter(this, displayList);
        activityMessageCloudRecyList.setAdapter(cloudAdapter);
        activityMessageCloudWhereTv.setText(currentPath);
        factivityMessageCloudCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity();
            }
        });
        activityMessageCloudSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmSelection();
            }
        });
        activityMessageCloudBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trims the last folder: "123/a/b/" splits to ["123","a","b"], because split drops
                // the trailing empty piece, and rebuilds as "123/a/".
                String[] split = currentPath.split("/");
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < split.length; i++) {
                    if (i != split.length - 1) {
                        stringBuffer.append(split[i] + "/");
                    }
                }
                jumpFile(stringBuffer.toString());
            }
        });
    }

    /**
     * Also reached through handler code 0. The selected list is put in the intent as a
     * Serializable extra.
     */
    public void confirmSelection() {
        Intent intent = new Intent();
        intent.putExtra("cloud_list", (Serializable) selectedList);
        setResult(RESULT_OK, intent);
        finishActivity();
    }

    /**
     * With an empty list, a selected file is simply added. With a non-empty list, the loop appends
     * the file at the first entry whose key differs and returns; if every entry has the same key,
     * nothing is added. Deselecting removes the first entry with a matching key. Each change
     * updates the confirm button's count, e.g. two files give "( 2 )".
     */
    public void toggleSelection(CloudFile file, boolean isSelect) {
        if (selectedList.size() > 0 || !isSelect) {
            for (int i = 0; i < selectedList.size(); i++) {
                if (isSelect && !selectedList.get(i).getKey().equals(file.getKey())) {
                    selectedList.add(file);
                    activityMessageCloudSure.setText(mContext.getResources().getString(R.string.message_select) + "( " + selectedList.size() + " )");
                    return;
                }
                if (!isSelect && selectedList.get(i).getKey().equals(file.getKey())) {
                    selectedList.remove(selectedList.get(i));
                    activityMessageCloudSure.setText(mContext.getResources().getString(R.string.message_select) + "( " + selectedList.size() + " )");
                    return;
                }
            }
        } else {
            selectedList.add(file);
            activityMessageCloudSure.setText(mContext.getResources().getString(R.string.message_select) + "( " + selectedList.size() + " )");
        }
    }

    /**
     * Updates the path label and back button, then starts an async listing for the new path.
     */
    public void jumpFile(String path) {
        currentPath = path;
        activityMessageCloudWhereTv.setText(currentPath);
        updateBackButton();
        loadDirectory(currentPath);
        // The listing has not returned yet here, so this checks displayList as it was for the
        // previous folder; message 4 sets visibility again when the result arrives.
        if (displayList.size() > 0) {
            activityMessageCloudRecyList.setVisibility(View.VISIBLE);
            activityMessageCloudNotData.setVisibility(View.GONE);
        } else {
            //列表为空时展示无数据
            activityMessageCloudRecyList.setVisibility(View.GONE);
            activityMessageCloudNotData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNotAddHead(true);
        setContentView(R.layout.activity_message_select_cloud);
        ButterKnife.bind(this);
        //初始化根目录
        currentPath = UserInfoStore.loadUserInfo().getUserId() + "/";
        //初始化所选文件清空
        selectedList.clear();
        initView();
        fetchTempKeys();

    }
}
