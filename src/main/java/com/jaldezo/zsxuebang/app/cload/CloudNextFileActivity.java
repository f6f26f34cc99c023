/*
 * Runs a destination picker for copying or moving cloud-storage items. Once temporary keys arrive,
 * it lists the folders at currentPath for the adapter and, separately, every key under the user's
 * root into allItems. The storage callbacks never touch views themselves; each posts a numbered
 * message to handler, which updates the lists, counts finished copies, starts the deletes of a
 * move and closes the screen. currentPath, currentItems and allItems are shared by the listing,
 * copy, delete and navigation code, so a copy's name-clash check and a folder's expansion depend
 * on listings that have already returned. The back button and jumpFile move between folders by
 * rewriting currentPath and listing it again.
 */
package com.jaldezo.zsxuebang.app.cload;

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
import com.galrarix.lib.base.unit.RCLog;
import com.galrarix.lib.base.unit.RCToast;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.bucket.GetBucketRequest;
import com.tencent.cos.xml.model.bucket.GetBucketResult;
import com.tencent.cos.xml.model.object.CopyObjectRequest;
import com.tencent.cos.xml.model.object.DeleteMultiObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.transfer.COSXMLTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.bean.Bean;
import com.jaldezo.zsxuebang.app.cload.adapter.CloudMoveListAdapter;
import com.jaldezo.zsxuebang.app.videoplay.CosCredentialProvider;
import com.jaldezo.zsxuebang.app.videoplay.model.CloudFile;
import com.jaldezo.zsxuebang.app.videoplay.view.RenameDialog;
import com.jaldezo.zsxuebang.config.AppConfig;
import com.jaldezo.zsxuebang.manger.BaseActivity;
import com.jaldezo.zsxuebang.user.UserInfoStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Lets the user pick a destination folder under their own "<userId>/" prefix and copies the items
 * from the "list" extra there. With type 1, each copied source is deleted afterwards, so the copy
 * acts as a move. Every storage call waits on the temporary keys fetched in fetchTempKeys.
 */
public class CloudNextFileActivity extends BaseActivity {
    @BindView(R.id.activity_cloud_next_back)
    ImageView activityCloudNextBack;
    @BindView(R.id.fragment_cload_cancle)
    TextView fragmentCloadCancle;
    @BindView(R.id.activity_cloud_next_top_rl)
    RelativeLayout activityCloudNextTopRl;
    @BindView(R.id.activity_cloud_next_where_tv)
    TextView activityCloudNextWhereTv;
    @BindView(R.id.activity_cloud_next_where_rl)
    LinearLayout activityCloudNextWhereRl;
    @BindView(R.id.activity_cloud_next_recy_list)
    RecyclerView activityCloudNextRecyList;
    @BindView(R.id.activity_cloud_next_not_data)
    TextView activityCloudNextNotData;
    @BindView(R.id.activity_cloud_next_new_file)
    TextView activityCloudNextNewFile;
    @BindView(R.id.activity_cloud_next_copy)
    TextView activityCloudNextCopy;
    @BindView(R.id.activity_cloud_next_bottom)
    LinearLayout activityCloudNextBottom;

    /**
     * Shows currentItems; it gets that list at construction and gets it again through setItems
     * after each non-empty folder listing.
     */
    private CloudMoveListAdapter adapter;
    private String bucketName, domain;
    /**
     * Every key under the user's root from the latest full listing; it is matched by key alone to
     * expand a folder, a key ending in '/', into the keys it contains for copying and deleting.
     */
    private List<CloudFile> allItems = new ArrayList<>();
    /**
     * The folders of currentPath from the latest non-empty listing; message 4 replaces it, and an
     * empty listing leaves it as it was.
     */
    private List<CloudFile> currentItems = new ArrayList<>();
    /**
     * The items to copy or move, taken from the "list" extra; each entry's key and display name
     * drive the copies started by the copy button.
     */
    private List<CloudFile> selectedItems = new ArrayList<>();
    /**
     * Read from the "type" extra: 0 gives the button the copy label, 1 makes the handler delete
     * the sources after copying, and any other value, including the default -1, gets the cut label
     * but no deletes.
     */
    private int operationType = -1;
    /**
     * Source key of the latest copyFile call; the handler only checks that it is non-empty, which
     * holds once any copy has started.
     */
    private String pendingPath = "";
    /**
     * Copies still running; a move deletes its sources when the last one is done.
     */
    private int pendingCopies = 0;
    // 当前路径
    private String currentPath;

    /**
     * Stays null until the temporary keys arrive, so every storage method here needs fetchTempKeys
     * to have succeeded first.
     */
    private CosXmlService cosService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNotAddHead(true);
        setContentView(R.layout.activity_cloud_next);
        ButterKnife.bind(this);
        // The root is "<userId>/". The trailing slash matters because keys ending in "/" are
        // treated as folders, and updateBackButton() compares against this exact string.
        currentPath = UserInfoStore.loadUserInfo().getUserId() + "/";
        // The unchecked cast relies on the caller putting a serializable List of CloudFile under
        // "list".
        selectedItems = (List<CloudFile>) getIntent()
                .getSerializableExtra("list");
        operationType = getIntent().getIntExtra("type", -1);
        initView();
        fetchTempKeys();
    }

    /**
     * Deletes path, or with an empty path every selected entry of currentItems, in one batch
     * request. Success posts 0; failure only logs. For "42/a/" with allItems holding "42/a/x.mp4"
     * and "42/a/y.mp4", the batch is "42/a/", "42/a/x.mp4", "42/a/y.mp4".
     */
    private void deleteFiles(String path) {
        List<String> keys = new ArrayList<>();
        if (path.equals("")) {
            for (int i = 0; i < currentItems.size(); i++) {
                if (currentItems.get(i).isIs_select()) {
                    keys.add(currentItems.get(i).getKey());
                }
            }
        } else {
            keys.add(path);
        }
        List<String> insideList = new ArrayList<>();
        for (int k = 0; k < keys.size(); k++) {
            // Expansion runs over allItems, so a folder's contents reach the batch only if
            // loadAllFiles has already delivered its listing.
            if (keys.get(k).endsWith("/")) {
                for (int j = 0; j < allItems.size(); j++) {
                    if (allItems.get(j).getKey().startsWith(keys.get(k))) {
                        insideList.add(allItems.get(j).getKey());
                    }
                }
            }
        }
        keys.addAll(insideList);
        //创建批量删除请求对象
        DeleteMultiObjectRequest deleteMultiObjectRequest = new DeleteMultiObjectRequest(bucketName, keys);
        //是否开启 quiet 模式，false 为非 quiet 模式，true 为 quiet 模式
        deleteMultiObjectRequest.setQuiet(true);
        //执行操作
        cosService.deleteMultiObjectAsync(deleteMultiObjectRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // Posted rather than handled here so the screen is finished on the handler's
                // thread, not in the storage callback.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                RCLog.e("删除失败");
                if (exception != null) {
                    exception.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
            }
        });
    }

    /**
     * Copies the object at path to currentPath + name within the same bucket. If that key already
     * exists in the current folder, "(1)" is inserted, e.g. folder "42/a/" becomes "42/a(1)/" and
     * "x" becomes "x(1)"; a name with a dot gets it at the end, "x.txt(1)".
     */
    private void copyFile(String name, String path) {
        pendingPath = path;
        // Counted before the task starts. The copy button's loop runs on the same thread as
        // handler, so all increments of one click happen before any finished copy is counted down.
        pendingCopies++;
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosService, transferConfig);
        // The source is addressed by the configured app id and region, this bucket and the key, so
        // the copy stays within this bucket.
        CopyObjectRequest.CopySourceStruct copySourceStruct = new CopyObjectRequest.CopySourceStruct(
                AppConfig.cloudAppId, bucketName,
                AppConfig.cloudRegion, path);
        String newPath = currentPath + name;
        // The destination's folders are listed in currentItems, its files only in allItems.
        List<CloudFile> taken = new ArrayList<>(currentItems);
        taken.addAll(allItems);
        // Each match rewrites newPath, and later entries are compared with the rewritten value.
        for (int i = 0; i < taken.size(); i++) {
            if (taken.get(i).getKey().equals(newPath)) {
                if (newPath.contains(".")) {
                    newPath = currentPath + name + "(1)";
                } else {
                    newPath = newPath.endsWith("/") ? newPath.substring(0, newPath.length() - 1) + "(1)" + "/" : newPath + "(1)";
                }
            }
        }
        // The copy runs asynchronously; success posts 3 for the handler's countdown, while a
        // failure only logs and posts nothing.
        COSXMLTask copyTask = transferManager.copy(bucketName, newPath, copySourceStruct);
        copyTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                handler.sendEmptyMessage(3);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                if (exception != null) {
                    exception.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
            }
        });
        copyTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {

            }
        });
    }

    /**
     * Turns a full listing into CloudFiles that carry only a key and a URL of domain + "/" + key,
     * common prefixes first and then object keys. No display name is set because allItems is read
     * by key alone.
     */
    private List<CloudFile> parseBucketResult(CosXmlResult result) {
        GetBucketResult getBucketResult = (GetBucketResult) result;
        List<CloudFile> mList = new ArrayList<>();
        for (int i = 0; i < getBucketResult.listBucket.commonPrefixesList.size(); i++) {
            CloudFile cloudFile = new CloudFile();
            cloudFile.setKey(getBucketResult.listBucket.commonPrefixesList.get(i).prefix);
            cloudFile.setUrl(domain + "/" + getBucketResult.listBucket.commonPrefixesList.get(i).prefix);
            mList.add(cloudFile);
        }
        for (int j = 0; j < getBucketResult.listBucket.contentsList.size(); j++) {
            CloudFile cloudFile = new CloudFile();
            cloudFile.setKey(getBucketResult.listBucket.contentsList.get(j).key);
            cloudFile.setUrl(domain + "/" + getBucketResult.listBucket.contentsList.get(j).key);
            mList.add(cloudFile);

        }
        return mList;
    }

    /**
     * Keeps only the common prefixes, the sub-folders one level below the requested path, and
     * drops object keys. The display name strips currentPath and every '/', so with currentPath
     * "42/" the prefix "42/docs/" shows as "docs".
     */
    private List<CloudFile> parseFolderResult(CosXmlResult result) {
        GetBucketResult getBucketResult = (GetBucketResult) result;
        List<CloudFile> mList = new ArrayList<>();
        for (int i = 0; i < getBucketResult.listBucket.commonPrefixesList.size(); i++) {
            CloudFile cloudFile = new CloudFile();
            String key = getBucketResult.listBucket.commonPrefixesList.get(i).prefix;
            cloudFile.setVideo_name(key.replace(currentPath,"").replace("/",""));
            cloudFile.setKey(key);
            cloudFile.setUrl(domain + "/" + key);
            // These two named folders are inserted at index 0 so they lead the list; when both are
            // present, the one met later comes first.
            if (key.equals(currentPath + "接收的文件" + "/") || key.equals(currentPath + "发送的文件" + "/")){
                mList.add(0,cloudFile);
            }else {
                mList.add(cloudFile);
            }
        }
        return mList;
    }

    /**
     * allItems is emptied here and refilled only when message 5 arrives, so until then a folder
     * expands to nothing.
     */
    private void loadAllFiles() {
        allItems.clear();
        GetBucketRequest getBucketRequest = new GetBucketRequest(bucketName);
        // No delimiter is set, so the listing covers every sub-folder instead of stopping at one
        // level.
        getBucketRequest.setPrefix(UserInfoStore.loadUserInfo().getUserId() + "/");
        // Pages of at most 100 keys are read until the listing is whole.
        getBucketRequest.setMaxKeys(100);
        CloudListing.getAllAsync(cosService, getBucketRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                Log.e("getList----onSuccess", cosXmlResult.toString());
                Message message = new Message();
                message.what = 5;
                message.obj = parseBucketResult(cosXmlResult);
                handler.sendMessage(message);
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException e, CosXmlServiceException e1) {
            }
        });
    }

    /**
     * The '/' delimiter groups deeper keys into common prefixes, which gives one folder level
     * under path; the result arrives as message 4.
     */
    private void loadFolder(String path) {
        GetBucketRequest getBucketRequest = new GetBucketRequest(bucketName);
        getBucketRequest.setPrefix(path);
        getBucketRequest.setDelimiter("/");
        getBucketRequest.setMaxKeys(100);
        CloudListing.getAllAsync(cosService, getBucketRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                Log.e("getList----onSuccess", cosXmlResult.toString());
                Message message = new Message();
                message.what = 4;
                message.obj = parseFolderResult(cosXmlResult);
                handler.sendMessage(message);
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException e, CosXmlServiceException e1) {
            }
        });
    }

    /**
     * Only jumpFile calls this, so until the first navigation the arrow keeps the visibility it
     * has after setContentView.
     */
    private void updateBackButton() {
        activityCloudNextBack.setVisibility(currentPath.equals(UserInfoStore.loadUserInfo().getUserId() + "/") ? View.GONE : View.VISIBLE);
    }

    /**
     * Stores an empty object whose key is path plus '/', which the '/' listing reports as a
     * folder. With currentPath "42/" and the name "docs", the key is "42/docs/". Success posts 1;
     * allItems is not reloaded.
     */
    private void createFolder(String path) {
        PutObjectRequest putObjectRequest = new PutObjectRequest(bucketName, path + "/", new byte[0]);
        cosService.putObjectAsync(putObjectRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                if (exception != null) {
                    exception.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://删除成功
                    // The first delete to report success closes the screen, even when a move
                    // issued one delete per selected item.
                    finishWithResult();
                    break;
                case 3://复制成功
                    // Pre-decrement: with three copies started, the first two replies return here,
                    // and the third reaches zero and goes on.
                    if (--pendingCopies > 0) {
                        return;
                    }
                    RCToast.Center(mContext, "修改成功");
                    // Once every copy is done, a move deletes each selected source and the screen
                    // closes when a delete posts 0; a copy closes the screen now.
                    if (operationType == 1) {
                        if (!pendingPath.equals("")) {
                            for (int i = 0; i < selectedItems.size(); i++) {
                                // Each selected key goes to deleteFiles separately, so a selected
                                // folder also expands to its contents from allItems.
                                deleteFiles(selectedItems.get(i).getKey());
                            }
                            return;
                        }
                    }
                    finishWithResult();
                    break;
                case 1://新建成功
                    // Relists the current folder so the new one appears; the toast shows at once,
                    // before that listing returns.
                    loadFolder(currentPath);
                    RCToast.Center(mContext, "新建成功");
                    break;
                // Folder listing from loadFolder.
                case 4:
                    // An empty listing only swaps in the empty-view text; currentItems keeps the
                    // entries it already held.
                    if (((List<CloudFile>) msg.obj).size() > 0) {
                        activityCloudNextRecyList.setVisibility(View.VISIBLE);
                        activityCloudNextNotData.setVisibility(View.GONE);
                        currentItems.clear();
                        currentItems.addAll(((List<CloudFile>) msg.obj));
                        adapter.setItems(currentItems);
                    } else {
                        activityCloudNextRecyList.setVisibility(View.GONE);
                        activityCloudNextNotData.setVisibility(View.VISIBLE);
                    }
                    break;
                // Full listing from loadAllFiles, appended to the allItems that it cleared when it
                // started.
                case 5:
                    allItems.addAll(((List<CloudFile>) msg.obj));
                    break;
            }
        }
    };

    /**
     * 获取云存储临时密钥
     */
    private void fetchTempKeys() {
        // mRcHandler gets 1 here and 0 in either callback below.
        mRcHandler.sendMessage(1);
        ApiRequest request = new Bean();
        request.setActionName("/cloud-disk/get-temp-keys");
        ApiClient.request(mContext, request, 1, new ApiCallback() {
            @Override
            public void onFailure(String msg, int errorCode) {
                mRcHandler.sendMessage(0);
                // Without keys no storage call can run; the refusal is shown and the screen closes.
                finishActivity();
            }

            @Override
            public void onSuccess(JSONObject response) {
                mRcHandler.sendMessage(0);
                // The credentials, their validity window, the bucket and the domain all come from
                // "data"; bucket and domain feed every later request and URL.
                JSONObject data = response.optJSONObject("data");
                String tmpSecretId = data.optJSONObject("credentials").optString("tmpSecretId");
                String tmpSecretKey = data.optJSONObject("credentials").optString("tmpSecretKey");
                String sessionToken = data.optJSONObject("credentials").optString("sessionToken");
                long expiredTime = data.optLong("expiredTime");
                long startTime = data.optLong("startTime");
                bucketName = data.optString("bucket");
                domain = data.optString("domain");
                CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                        .setRegion(AppConfig.cloudRegion)
                        .isHttps(true)
                        .builder();
                CosCredentialProvider credentialProvider =
                        new CosCredentialProvider(tmpSecretId, tmpSecretKey, sessionToken, expiredTime, startTime);
                // cosService is set from here on; both listings start only now because they need
                // it.
                cosService = new CosXmlService(mContext, serviceConfig, credentialProvider);
                //获取属于自己一级目录
                loadFolder(currentPath);

                // Runs alongside the folder listing; the order in which the two replies arrive is
                // not fixed.
                loadAllFiles();
            }
        });
    }

    /**
     * Sets up the list, the path label and the click handlers for copy, cancel, back and new
     * folder.
     */
    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        activityCloudNextRecyList.setLayoutManager(layoutManager);
        adapter = new CloudMoveListAdapter(this, currentItems);
        activityCloudNextRecyList.setAdapter(adapter);


        activityCloudNextWhereTv.setText(currentPath);
        activityCloudNextCopy.setText(operationType == 0 ? mContext.getResources().getString(R.string.activity_cloud_file_copy) : mContext.getResources().getString(R.string.activity_cloud_file_cut));
        activityCloudNextCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the countdown so each click counts only the copies it starts.
                pendingCopies = 0;
                for (int i = 0; i < selectedItems.size(); i++) {
                    // A key without a trailing '/' is a single file, copied under its display name
                    // into currentPath.
                    if (!selectedItems.get(i).getKey().endsWith("/")) {
                        copyFile(selectedItems.get(i).getVideo_name(), selectedItems.get(i).getKey());
                    } else {
                        // A folder of the same name in the destination gives this one "(1)", and
                        // its contents follow it there.
                        String folderName = selectedItems.get(i).getVideo_name();
                        for (int j = 0; j < currentItems.size(); j++) {
                            if (currentItems.get(j).getKey().equals(currentPath + folderName + "/")) {
                                folderName = folderName + "(1)";
                            }
                        }
                        // Every allItems key under the selected folder is copied with the folder
                        // prefix swapped. With the selected key "42/a/" named "a", currentPath
                        // "42/b/" and the key "42/a/x.mp4", the name is "a/x.mp4" and the
                        // destination "42/b/a/x.mp4"; the key "42/a/" itself goes to "42/b/a/".
                        for (int j = 0; j < allItems.size(); j++) {
                            String oldPath = allItems.get(j).getKey();
                            String selectPath = selectedItems.get(i).getKey();
                            if (allItems.get(j).getKey().startsWith(selectedItems.get(i).getKey())) {
                                if (allItems.get(j).getKey().equals(selectedItems.get(i).getKey() + "/")) {
                                    copyFile(folderName, allItems.get(j).getKey());
                                } else {
                                    // The substring starts one character before the end of the
                                    // selected key, keeping its '/', so the suffix always begins
                                    // with a slash.
                                    copyFile(folderName + oldPath.substring(selectPath.length() - 1, oldPath.length()), allItems.get(j).getKey());
                                }
                            }
                        }
                    }
                }
            }
        });
        fragmentCloadCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel also reports RESULT_OK with no extras.
                finishWithResult();
            }
        });

        activityCloudNextBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // split drops the trailing empty piece, so "42/a/b/" gives 42, a, b; all but the
                // last are joined back with '/', giving "42/a/".
                String[] pathList = currentPath.split("/");
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < pathList.length; i++) {
                    if (i != pathList.length - 1) {
                        stringBuffer.append(pathList[i] + "/");
                    }
                }
                jumpFile(stringBuffer.toString());
            }
        });

        activityCloudNextNewFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RenameDialog renameDialog = new RenameDialog(mContext, mContext.getResources().getString(R.string.cload_new_file), "", new RenameDialog.RenameListener() {
                    @Override
                    public void onNameConfirmed(String name) {
                        // The confirmed name is appended to currentPath; createFolder adds the
                        // trailing '/'.
                        createFolder(currentPath + name);

                    }
                });
                renameDialog.show();
            }
        });
    }

    /**
     * Sets RESULT_OK with an empty intent before finishing.
     */
    public void finishWithResult() {
        Intent data = new Intent();
        setResult(RESULT_OK, data);
        finishActivity();
    }

    /**
     * Moves the screen to path, updates the label and back arrow, and starts that folder's
     * listing.
     */
    public void jumpFile(String path) {
        currentPath = path;
        activityCloudNextWhereTv.setText(path);
        updateBackButton();
        loadFolder(currentPath);
        // This runs before the new listing returns, so it reflects the entries already held;
        // message 4 sets the views again when the reply arrives.
        if (currentItems.size() > 0) {
            activityCloudNextRecyList.setVisibility(View.VISIBLE);
            activityCloudNextNotData.setVisibility(View.GONE);
        } else {
            activityCloudNextRecyList.setVisibility(View.GONE);
            activityCloudNextNotData.setVisibility(View.VISIBLE);
        }
    }
}
