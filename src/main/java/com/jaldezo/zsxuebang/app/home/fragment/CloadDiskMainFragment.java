/*
 * Shows the signed-in user's cloud disk, which lives in a COS bucket under the key prefix userId +
 * "/", as a folder list, and lets the user upload, create folders, delete, rename, copy, move and
 * forward entries. On creation it fetches temporary keys from the app server and builds the
 * CosXmlService from them. It then lists the open folder into currentFiles and, separately, every
 * key under the user's root into allFiles, which folder deletes and renames use to find children.
 * SDK callbacks post numbered Messages to messageHandler, which updates lists, dialogs and views.
 * Selection is the is_select flag on each row of currentFiles and drives the title, bottom bar and
 * icons. A rename is a set of copies, followed by one delete of the source once the last copy has
 * reported success.
 */
package com.jaldezo.zsxuebang.app.home.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.galrarix.lib.base.unit.ZSDialog;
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
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.transfer.COSXMLTask;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;
import com.jaldezo.zsxuebang.app.cload.CloudListing;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.bean.Bean;
import com.jaldezo.zsxuebang.app.cload.CloudContactActivity;
import com.jaldezo.zsxuebang.app.cload.CloudNextFileActivity;
import com.jaldezo.zsxuebang.app.cload.adapter.CloudListAdapter;
import com.jaldezo.zsxuebang.app.cload.dialog.DownloadProgressDialog;
import com.jaldezo.zsxuebang.app.cload.dialog.MediaSourcePopup;
import com.jaldezo.zsxuebang.app.home.MainActivity;
import com.jaldezo.zsxuebang.app.videoplay.CosCredentialProvider;
import com.jaldezo.zsxuebang.app.videoplay.model.CloudFile;
import com.jaldezo.zsxuebang.app.videoplay.view.RenameDialog;
import com.jaldezo.zsxuebang.config.AppConfig;
import com.jaldezo.zsxuebang.manger.BaseFragment;
import com.jaldezo.zsxuebang.user.UserInfoStore;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CloadDiskMainFragment extends BaseFragment {

    /**
     * Back arrow; hidden at the root folder and while any row is selected.
     */
    @BindView(R.id.fragment_cload_back)
    ImageView fragmentCloadBack;
    @BindView(R.id.fragment_cload_title)
    TextView fragmentCloadTitle;
    @BindView(R.id.fragment_cload_sort)
    ImageView fragmentCloadSort;
    @BindView(R.id.fragment_cload_seach)
    ImageView fragmentCloadSeach;
    @BindView(R.id.fragment_cload_top_rl)
    RelativeLayout fragmentCloadTopRl;
    @BindView(R.id.fragment_cload_recy_list)
    RecyclerView fragmentCloadRecyList;
    @BindView(R.id.fragment_cload_add)
    ImageView fragmentCloadAdd;
    @BindView(R.id.fragment_cload_util_rl)
    RelativeLayout fragmentCloadUtilRl;
    /**
     * Flat list of every key under the user's root: folder markers, files and any common prefixes.
     * It is filled by message 5 and cleared by loadRootFiles, and used to find all keys under a
     * folder.
     */
    public List<CloudFile> allFiles = new ArrayList<>();
    /**
     * Rows of the open folder. The same list instance is handed to the adapter, and message 4
     * refills it in place rather than replacing it.
     */
    public List<CloudFile> currentFiles = new ArrayList<>();
    @BindView(R.id.fragment_cload_not_data)
    TextView fragmentCloadNotData;
    @BindView(R.id.fragment_cload_all_skit)
    TextView fragmentCloadAllSkit;
    @BindView(R.id.fragment_cload_all_select)
    TextView fragmentCloadAllSelect;
    @BindView(R.id.fragment_cload_bottom)
    LinearLayout fragmentCloadBottom;
    /**
     * The hosting activity cast once in onCreateView; setMenuVisible hides its menu while rows are
     * selected.
     */
    private MainActivity mainActivity;
    private String currentPath;//当前目录路径
    /**
     * Title shown when nothing is selected: the disk title at the root, otherwise the last segment
     * of currentPath.
     */
    private String title;
    private CloudListAdapter listAdapter;
    /**
     * Set only in fetchTempKeys' success callback, so every listing, upload, copy and delete
     * depends on that request having finished first.
     */
    private CosXmlService cosService;
    /**
     * Bucket and domain both come from the temp-key response; domain + "/" + key forms each row's
     * url.
     */
    private String bucketName;
    private String domain;
    /**
     * Only the most recent upload is kept, so cancelUpload stops that one alone.
     */
    private COSXMLUploadTask uploadTask;//上传任务
    /**
     * Created once in initViews and attached to every upload; it posts message 1 on success and 6
     * on failure.
     */
    private CosXmlResultListener uploadListener;
    /**
     * Created lazily by message 2 and shared by upload and copy progress.
     */
    private DownloadProgressDialog uploadProgressDialog;
    /**
     * Recreated each time the menu opens, and dismissed by toggleAddMenu(true).
     */
    private MediaSourcePopup addPopup;//添加选择的弹窗
    @BindView(R.id.fragment_cload_cancle)
    TextView fragmentCloadCancle;
    @BindView(R.id.fragment_cload_copy)
    TextView fragmentCloadCopy;
    @BindView(R.id.fragment_cload_move)
    TextView fragmentCloadMove;
    @BindView(R.id.fragment_cload_forward)
    TextView fragmentCloadForward;
    @BindView(R.id.fragment_cload_delect)
    TextView fragmentCloadDelect;
    @BindView(R.id.fragment_cload_rename)
    TextView fragmentCloadRename;
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    private ZSDialog confirmDialog;
    /**
     * True while the add popup is showing; it is passed straight to toggleAddMenu, which reads
     * true as "close it".
     */
    private boolean addMenuOpen = false;
    /**
     * Index of the single selected row, found by the forward and rename clicks; the rename
     * dialog's callback reads it later, when the user confirms.
     */
    private int selectedIndex = -1;

    /**
     * The key of the row being renamed (a file, or a folder's own key). Message 3 deletes it once
     * every copy has succeeded, which turns copy plus delete into a rename.
     */
    private String renameSourceKey = "";
    /**
     * Copies of a rename still running; the source goes when the last one is done.
     */
    private int pendingCopies = 0;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public CloadDiskMainFragment() {
    }

    /**
     * Flat conversion used for allFiles: common prefixes first, then every object, with only key
     * and url set (no display name, time or size).
     */
    private List<CloudFile> buildFileList(CosXmlResult result) {
        GetBucketResult getBucketResult = (GetBucketResult) result;//获取存储桶的结果
        List<CloudFile> files = new ArrayList<>();
        for (int i = 0; i < getBucketResult.listBucket.commonPrefixesList.size(); i++) {
            //文件夹
            CloudFile cloudFile = new CloudFile();
            cloudFile.setKey(getBucketResult.listBucket.commonPrefixesList.get(i).prefix);
            cloudFile.setUrl(domain + "/" + getBucketResult.listBucket.commonPrefixesList.get(i).prefix);
            files.add(cloudFile);
        }
        for (int i = 0; i < getBucketResult.listBucket.contentsList.size(); i++) {
            //文件
            CloudFile cloudFile = new CloudFile();
            cloudFile.setKey(getBucketResult.listBucket.contentsList.get(i).key);
            cloudFile.setUrl(domain + "/" + getBucketResult.listBucket.contentsList.get(i).key);
            files.add(cloudFile);
        }
        return files;
    }


    /**
     * NewApi is suppressed because formatTime uses java.time, which needs API 26.
     */
    @SuppressLint("NewApi")
    private List<CloudFile> parseBucketListing(CosXmlResult result) {
        GetBucketResult getBucketResult = (GetBucketResult) result;//获取存储桶的结果
        List<CloudFile> files = new ArrayList<>();
        for (int i = 0; i < getBucketResult.listBucket.commonPrefixesList.size(); i++) {
            //文件夹
            CloudFile cloudFile = new CloudFile();
            String prefix = getBucketResult.listBucket.commonPrefixesList.get(i).prefix;
            // The display name drops currentPath and every "/": with currentPath "u1/" and prefix
            // "u1/docs/", the name is "docs".
            cloudFile.setVideo_name(prefix.replace(currentPath, "").replace("/", ""));
            cloudFile.setKey(prefix);
            cloudFile.setUrl(domain + "/" + prefix);
            // The two fixed folders are inserted at index 0 so they appear above the others; if
            // both are present, the one listed later ends up first.
            if (prefix.equals(currentPath + "接收的文件/") || prefix.equals(currentPath + "发送的文件/")) {
                files.add(0, cloudFile);
            } else {
                files.add(cloudFile);
            }
        }
        for (int i = 0; i < getBucketResult.listBucket.contentsList.size(); i++) {
            //文件
            CloudFile cloudFile = new CloudFile();
            String key = getBucketResult.listBucket.contentsList.get(i).key;
            // Keys ending in "/" are folder markers, including the open folder's own marker (equal
            // to currentPath). They are skipped because folders already came in as common
            // prefixes.
            if (!key.endsWith("/")) {
                cloudFile.setVideo_name(key.replace(currentPath, ""));
                cloudFile.setKey(key);
                cloudFile.setUrl(domain + "/" + key);
                cloudFile.setTime(formatTime(getBucketResult.listBucket.contentsList.get(i).lastModified));
                // Size and eTag go on with the file to the viewers, whose save to my cloud sends the eTag,
                // and to a forwarded message.
                cloudFile.setSize(getBucketResult.listBucket.contentsList.get(i).size);
                cloudFile.seteTag(getBucketResult.listBucket.contentsList.get(i).eTag);
                files.add(cloudFile);
            }
        }
        return files;
    }

    /**
     * 删除文件
     */
    private void deleteFiles(String key) {
        // An empty key means "delete every selected row"; any other key deletes just that key
        // (used by rename to drop the source).
        List<String> list = new ArrayList<>();
        if (key.equals("")) {
            for (int i = 0; i < currentFiles.size(); i++) {
                if (currentFiles.get(i).isIs_select()) {
                    list.add(currentFiles.get(i).getKey());
                }
            }
        } else {
            list.add(key);
        }

        // For each folder key, every allFiles key starting with it is added as well, so the marker
        // and all its contents go in the same request. This relies on allFiles being loaded and
        // current.
        List<String> childFiles = new ArrayList<>();
        for (int k = 0; k < list.size(); k++) {
            if (list.get(k).endsWith("/")) {
                //子文件
                for (int index = 0; index < allFiles.size(); index++) {
                    String key2 = allFiles.get(index).getKey();
                    if (key2.startsWith(list.get(k))) {
                        childFiles.add(allFiles.get(index).getKey());
                    }
                }
            }
        }
        list.addAll(childFiles);
        DeleteMultiObjectRequest request = new DeleteMultiObjectRequest(bucketName, list);
        // In quiet mode the response reports only the keys that failed, not every deleted one.
        request.setQuiet(true);


// 执行异步多对象删除请求，同步删除调用 deleteMultiObject 即可
        cosService.deleteMultiObjectAsync(request, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // Message 0 reloads only the open folder; allFiles still holds the deleted keys
                // until loadRootFiles runs again.
                messageHandler.sendEmptyMessage(0);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                RCLog.e("删除失败");
                // Prints whichever exception the SDK supplied, taking the service exception when
                // the client one is null.
                if (clientException != null) {
                    clientException.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
            }
        });
    }

    /**
     * Turns SDK callbacks into UI work by message code: 0 refreshes the folder, 1 refreshes and
     * toasts after an add, 2 shows progress, 3 counts down rename copies, 4 replaces the rows, 5
     * appends to allFiles, and 6 reports an upload failure.
     */
    @SuppressLint("HandlerLeak")
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://刷新文件夹
                    loadFolder(currentPath);
                    break;
                case 1://添加成功返回
                    loadFolder(currentPath);
                    RCToast.Center(activity, "添加成功");
                    break;
                // msg.obj is [complete, target] as ints. For example, 512 of 1024 updates the
                // dialog, and 1024 of 1024 closes it. The dialog is shown again on every update,
                // so one dialog serves both uploads and copies.
                case 2:
                    List<Integer> list = new ArrayList<>();
                    list.addAll((List<Integer>) msg.obj);
                    int complete = list.get(0);
                    int target = list.get(1);
                    if (uploadProgressDialog == null) {
                        uploadProgressDialog = new DownloadProgressDialog((MainActivity) activity);
                    }
                    uploadProgressDialog.show();
                    if (complete >= target) {
                        uploadProgressDialog.dismiss();
                    } else {
                        uploadProgressDialog.updateProgress(complete, target);
                    }
                    break;
                // Each successful copy lowers pendingCopies, and only the last one goes on. For a
                // folder with a marker and two files, pendingCopies starts at 3, so the successes
                // leave 2 and 1 (stop) and then 0 (toast and delete). A failed copy never posts 3,
                // so the count stays above zero and the source is kept.
                case 3:
                    //重命名修改成功
                    if (--pendingCopies > 0) {
                        break;
                    }
                    RCToast.Center(activity, "修改成功");
                    // Deleting a folder key also removes every allFiles key under it, so the old
                    // folder's contents go with it.
                    if (!renameSourceKey.equals("")) {
                        deleteFiles(renameSourceKey);
                    }
                    break;
                case 4:
                    // The new rows replace currentFiles in place, and the selection bar is
                    // recomputed from them, so selection state from the previous folder does not
                    // carry over.
                    if (((List<CloudFile>) msg.obj).size() > 0) {
                        fragmentCloadRecyList.setVisibility(View.VISIBLE);
                        fragmentCloadNotData.setVisibility(View.GONE);
                        currentFiles.clear();
                        currentFiles.addAll((List<CloudFile>) msg.obj);
                        listAdapter.setItems(currentFiles);
                        updateSelectionUi(currentFiles);
                    } else {
                        // An empty folder keeps none of the previous folder's rows to select.
                        currentFiles.clear();
                        listAdapter.setItems(currentFiles);
                        updateSelectionUi(currentFiles);
                        fragmentCloadRecyList.setVisibility(View.GONE);
                        fragmentCloadNotData.setVisibility(View.VISIBLE);
                    }
                    break;
                case 5:
                    // Appends without clearing; loadRootFiles clears allFiles before its request,
                    // so a reload still ends with one copy of each key.
                    allFiles.addAll((List<CloudFile>) msg.obj);
                    break;
                case 6://上传失败
                    // The dialog may not exist yet if the upload failed before any progress
                    // arrived.
                    if (uploadProgressDialog != null) {
                        uploadProgressDialog.dismiss();
                    }
                    RCToast.Center(activity, "上传失败");
                    break;
            }
        }
    };

    /**
     * The root folder is exactly userId + "/"; every deeper folder shows the back arrow.
     */
    private void updateBackButtonVisibility() {
        if (currentPath.equals(UserInfoStore.loadUserInfo().getUserId() + "/")) {
            fragmentCloadBack.setVisibility(View.GONE);
        } else {
            fragmentCloadBack.setVisibility(View.VISIBLE);
        }
    }

    /**
     * ZonedDateTime.parse expects ISO-8601 with an offset. The wall-clock time is kept in that
     * offset, not converted to the device zone, so a value ending "T08:30:00.000Z" shows as 08:30.
     */
    private String formatTime(String lastModified) {
        ZonedDateTime beijingTime = ZonedDateTime.parse(lastModified);
        return beijingTime.toLocalDateTime().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    /**
     * 读取所有文件
     */
    private void loadRootFiles() {
        // Cleared first because message 5 only appends.
        allFiles.clear();
        // No delimiter is set, so keys at every depth under the user's root come back, with up to
        // 100 per request. A failure leaves allFiles empty.
        GetBucketRequest getBucketRequest = new GetBucketRequest(bucketName);
        getBucketRequest.setPrefix(UserInfoStore.loadUserInfo().getUserId() + "/");
        getBucketRequest.setMaxKeys(100);
        CloudListing.getAllAsync(cosService, getBucketRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                Log.e("getList----onSuccess", result.toString());
                Message message = new Message();
                message.what = 5;
                message.obj = buildFileList(result);
                messageHandler.sendMessage(message);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {

            }
        });
    }

    /**
     * 当前显示文件列表
     */
    private void loadFolder(String currentPath) {
        // The parameter shadows the field, but parseBucketListing reads the field currentPath to
        // build names. Every caller passes the field, and openFolder sets it before calling.
        GetBucketRequest getBucketRequest = new GetBucketRequest(bucketName);
        getBucketRequest.setPrefix(currentPath);
        // With "/" as delimiter, subfolders come back as common prefixes and only direct files as
        // contents.
        getBucketRequest.setDelimiter("/");
        getBucketRequest.setMaxKeys(100);
        CloudListing.getAllAsync(cosService, getBucketRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                Log.e("getList----onSuccess", result.toString());
                Message message = new Message();
                message.what = 4;
                message.obj = parseBucketListing(result);
                messageHandler.sendMessage(message);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {

            }
        });
    }

    /**
     * 获取临时密钥
     */
    private void fetchTempKeys(){
        // The loadingHandler message 1 is sent before the request, and 0 is sent on both failure
        // and success.
        loadingHandler.sendMessage(1);
        ApiRequest req = new Bean();
        req.setActionName("/cloud-disk/get-temp-keys");
        ApiClient.request(activity, req, 1, new ApiCallback() {
            @Override
            public void onFailure(String msg, int code) {
                loadingHandler.sendMessage(0);
            }

            @Override
            public void onSuccess(JSONObject data) {
                loadingHandler.sendMessage(0);
                // Credentials sit under data.credentials, while expiredTime, startTime, bucket and
                // domain sit directly under data.
                JSONObject jsonObject = data.optJSONObject("data");

                String tmpSecretId = jsonObject.optJSONObject("credentials").optString("tmpSecretId");
                String tmpSecretKey = jsonObject.optJSONObject("credentials").optString("tmpSecretKey");
                String sessionToken = jsonObject.optJSONObject("credentials").optString("sessionToken");
                long expiredTime = jsonObject.optLong("expiredTime");
                long startTime = jsonObject.optLong("startTime");
                bucketName = jsonObject.optString("bucket");
                domain = jsonObject.optString("domain");
                CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                        .setRegion(AppConfig.cloudRegion)
                        .isHttps(true) // 使用 HTTPS 请求
                        .builder();
                cosService = new CosXmlService(activity, serviceConfig, new CosCredentialProvider(tmpSecretId, tmpSecretKey, sessionToken, expiredTime, startTime));
                // Both listings run only after cosService exists, which is why they start here and
                // not in onCreateView.
                loadFolder(currentPath);
                loadRootFiles();
            }
        });
    }



    private void initViews() {
        fragmentCloadTitle.setText(title);
        fragmentCloadBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the last path segment: "u1/docs/img/" splits into u1, docs and img, and
                // keeping all but the last gives "u1/docs/".
                String[] str = currentPath.split("/");
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < str.length; i++) {
                    if (i != str.length - 1) {
                        stringBuffer.append(str[i] + "/");
                    }
                }
                openFolder(stringBuffer.toString());
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        fragmentCloadRecyList.setLayoutManager(layoutManager);
        // The adapter is given currentFiles itself, so flags set on those objects show up after a
        // notifyDataSetChanged.
        listAdapter = new CloudListAdapter(((MainActivity) activity), currentFiles, true);
        fragmentCloadRecyList.setAdapter(listAdapter);
        uploadListener = new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                messageHandler.sendEmptyMessage(1);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                messageHandler.sendEmptyMessage(6);
            }
        };
        fragmentCloadAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current state: an open popup (true) is closed, and a closed one
                // (false) is opened.
                toggleAddMenu(addMenuOpen);
            }
        });
//返回
        fragmentCloadCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAllSelected(false, currentFiles);
            }
        });
//全选
        fragmentCloadAllSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAllSelected(true, currentFiles);
            }
        });
//复制
        fragmentCloadCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<CloudFile> listSrc = new ArrayList<>();
                for (int i = 0; i < currentFiles.size(); i++) {
                    if (currentFiles.get(i).isIs_select()) {
                        listSrc.add(currentFiles.get(i));
                    }
                }
                // Type 0 is copy and 1 is move. The chosen rows travel as an ArrayList extra, and
                // the result for request 4114 goes to the activity, because the activity starts
                // it. Selection is cleared right after launching.
                Intent intent = new Intent(activity, CloudNextFileActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("list", listSrc);
                activity.startActivityForResult(intent, 4114);
                setAllSelected(false, currentFiles);
            }
        });
//移动
        fragmentCloadMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<CloudFile> listSrc = new ArrayList<>();
                for (int i = 0; i < currentFiles.size(); i++) {
                    if (currentFiles.get(i).isIs_select()) {
                        listSrc.add(currentFiles.get(i));
                    }
                }
                // Same as copy but with type 1. The picked rows were collected before
                // setAllSelected clears their flags.
                Intent intent = new Intent(activity, CloudNextFileActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("list", listSrc);
                activity.startActivityForResult(intent, 4114);
                setAllSelected(false, currentFiles);

            }
        });

        fragmentCloadForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts selected rows in the adapter's items. selectedIndex ends at the last
                // selected one, which is the only one when the count is 1.
                int selected = 0;
                for (int i = 0; i < listAdapter.getItems().size(); i++) {
                    if (listAdapter.getItems().get(i).isIs_select()) {
                        selectedIndex = i;
                        selected++;
                    }
                }
                // Forwarding acts only when exactly one row is selected; zero or several do
                // nothing.
                if (selected > 1 || selected == 0) {
                    return;
                }
                CloudContactActivity.start(activity, currentFiles.get(selectedIndex));
            }
        });

        fragmentCloadDelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The string array gives the prompt, then the cancel label, then the confirm
                // label; the listeners follow in the same cancel-then-confirm order.
                confirmDialog = new ZSDialog(activity, new String[]{"确定删除这几项嘛？", "取消", "确定"},
                        new View.OnClickListener() {
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                            }
                        },
                        new View.OnClickListener() {
                            public void onClick(View v) {
                                confirmDialog.dismiss();

                                // The empty key makes deleteFiles take every selected row, plus
                                // all keys under any selected folder.
                                deleteFiles("");


                            }
                        });
                confirmDialog.show();
            }
        });

        fragmentCloadRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String oldName;
                // Rename uses the same exactly-one rule as forward.
                int selected = 0;
                for (int i = 0; i < listAdapter.getItems().size(); i++) {
                    if (listAdapter.getItems().get(i).isIs_select()) {
                        selectedIndex = i;
                        selected++;
                    }
                }
                if (selected > 1 || selected == 0) {
                    return;
                }
                // A file's editable name stops at its last dot, and copyFile re-adds the extension
                // from the last dot of the key's last segment. For example, "clip.final.mp4" is
                // shown as "clip.final", and the new name "x" becomes "x.mp4". A folder's name is
                // kept whole.
                if (currentFiles.get(selectedIndex).getVideo_name().contains(".") && !currentFiles.get(selectedIndex).getKey().endsWith("/")) {
                    oldName = currentFiles.get(selectedIndex).getVideo_name().substring(0, currentFiles.get(selectedIndex).getVideo_name().lastIndexOf("."));
                } else {
                    oldName = currentFiles.get(selectedIndex).getVideo_name();
                }
                new RenameDialog(activity, activity.getResources().getString(R.string.rename), oldName, new RenameDialog.RenameListener() {
                    @Override
                    public void onNameConfirmed(String newName) {
                        // For a folder, each allFiles key under it is copied separately. Its own
                        // marker gets the new folder name, and every other key keeps the part after
                        // the old folder name (copyFile adds the extension back).
                        renameSourceKey = currentFiles.get(selectedIndex).getKey();
                        // Both fields are reset per rename, so the message 3 countdown covers only
                        // this rename's copies.
                        pendingCopies = 0;
                        if (currentFiles.get(selectedIndex).getKey().endsWith("/")) {
                            for (int k = 0; k < allFiles.size(); k++) {
                                String key = allFiles.get(k).getKey();
                                // Example: currentPath "u1/", oldName "docs" and key
                                // "u1/docs/a/b.txt" give rest "/a/b". copyFile("new/a/b") then
                                // writes "u1/new/a/b.txt", and the marker "u1/docs/" becomes
                                // "u1/new/".
                                String oldFolder = currentPath + oldName;
                                if (allFiles.get(k).getKey().startsWith(oldFolder + "/")) {
                                    if (allFiles.get(k).getKey().equals(oldFolder + "/")) {
                                        copyFile(newName + "/", allFiles.get(k).getKey());
                                    } else {
                                        // rest stops before the extension only when the last dot
                                        // lies after the last "/"; otherwise it runs to the end of
                                        // the key.
                                        String rest = key.substring(oldFolder.length(), key.lastIndexOf(".") > key.lastIndexOf("/") ? key.lastIndexOf(".") : key.length());
                                        copyFile(newName + rest, allFiles.get(k).getKey());
                                    }
                                }
                            }
                        } else {
                            copyFile(newName, currentFiles.get(selectedIndex).getKey());
                        }

                    }
                }).show();
            }
        });
    }

    /**
     * Copies key to currentPath + newName + the extension of the key's last segment, if any; a
     * folder marker has none. The renamed source is deleted only later, through message 3, once
     * every copy has succeeded.
     */
    private void copyFile(String newName, String key) {
        // A fresh TransferManager is built for each copy.
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosService, transferConfig);
// 拷贝指定桶和对象名(即源文件)
        CopyObjectRequest.CopySourceStruct copySourceStruct = new CopyObjectRequest.CopySourceStruct(AppConfig.cloudAppId, bucketName, AppConfig.cloudRegion, key);
        String extension = "";
        // Counted before the task starts. The rename loop runs on the handler's thread, so no
        // message 3 can be handled until every copy of the rename has been counted.
        pendingCopies++;
        // A dot before the last "/" is not an extension: "u1/a.b/c" gets none, while "u1/v.mp4"
        // gets ".mp4".
        if (key.lastIndexOf(".") > key.lastIndexOf("/")) {
            extension = key.substring(key.lastIndexOf("."));
        }
        String newFileName = currentPath + newName + extension;
        // A name clash is checked only against the open folder's keys, and "(1)" goes after the
        // extension: "u1/x.mp4" becomes "u1/x.mp4(1)".
        for (int i = 0; i < currentFiles.size(); i++) {
            if (newFileName.equals(currentFiles.get(i).getKey())) {
                newFileName = newFileName + "(1)";
            }
        }

        COSXMLTask cosxmlTask = transferManager.copy(bucketName, newFileName, copySourceStruct);
//设置进度回调
        cosxmlTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
                Message m = new Message();
                List<Integer> list = new ArrayList<>();
                list.add(0, ((int) complete));
                list.add(1, ((int) target));
                m.what = 2;
                m.obj = list;
                messageHandler.sendMessage(m);
            }
        });
//设置返回结果回调
        cosxmlTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                messageHandler.sendEmptyMessage(3);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException,
                               CosXmlServiceException serviceException) {
                // A failure is only logged; no message is posted.
                RCLog.e(" clientException.serviceException()-----" + (serviceException != null ? serviceException.toString() : String.valueOf(clientException)));
            }
        });
//设置任务状态回调, 可以查看任务过程
        cosxmlTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
            }
        });
    }

    /**
     * 根据选中数量更新标题、底部操作栏和图标
     */
    public void updateSelectionUi(List<CloudFile> list) {
        // Derives the selection count from the is_select flags of the given list.
        int selected = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isIs_select()) {
                selected++;
            }
        }
        // With nothing selected, the normal title and main menu come back, and the back arrow
        // follows the root rule.
        if (selected == 0) {
            fragmentCloadCancle.setVisibility(View.GONE);
            fragmentCloadAllSelect.setVisibility(View.GONE);
            fragmentCloadTitle.setText(title);
            fragmentCloadBottom.setVisibility(View.GONE);
            mainActivity.setMenuVisible(true);
            updateBackButtonVisibility();
        } else {
            fragmentCloadCancle.setVisibility(View.VISIBLE);
            fragmentCloadAllSelect.setVisibility(View.VISIBLE);
            fragmentCloadBottom.setVisibility(View.VISIBLE);
            fragmentCloadBack.setVisibility(View.GONE);
            // Exactly one selection gets ic_rename_not and ic_forwarding; two or more get
            // ic_rename_red and ic_forwarding_not.
            Drawable renameRed = getResources().getDrawable(R.drawable.ic_rename_red);
            Drawable renameNot = getResources().getDrawable(R.drawable.ic_rename_not);
            Drawable forwardingNot = getResources().getDrawable(R.drawable.ic_forwarding_not);
            Drawable forwarding = getResources().getDrawable(R.drawable.ic_forwarding);
// 这一步必须要做,否则不会显示.
            renameRed.setBounds(0, 0, renameRed.getMinimumWidth(), renameRed.getMinimumHeight());
            renameNot.setBounds(0, 0, renameNot.getMinimumWidth(), renameNot.getMinimumHeight());
            forwardingNot.setBounds(0, 0, forwardingNot.getMinimumWidth(), forwardingNot.getMinimumHeight());
            forwarding.setBounds(0, 0, forwarding.getMinimumWidth(), forwarding.getMinimumHeight());
            if (selected == 1) {
                fragmentCloadRename.setCompoundDrawables(null, renameNot, null, null); //设置顶部图标
                fragmentCloadForward.setCompoundDrawables(null, forwarding, null, null); //设置顶部图标
            } else {
                fragmentCloadRename.setCompoundDrawables(null, renameRed, null, null); //设置顶部图标
                fragmentCloadForward.setCompoundDrawables(null, forwardingNot, null, null); //设置顶部图标
            }
            fragmentCloadTitle.setText("已选择" + selected + "个文件");
            mainActivity.setMenuVisible(false);
        }
    }

    /**
     * Both callers pass currentFiles, so the count in the select-all title matches the list that
     * was just flagged.
     */
    public void setAllSelected(boolean selected, List<CloudFile> list) {
        if (selected) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setIs_select(true);
            }
            listAdapter.setItems(list);
            listAdapter.notifyDataSetChanged();
            fragmentCloadCancle.setVisibility(View.VISIBLE);
            fragmentCloadAllSelect.setVisibility(View.VISIBLE);
            fragmentCloadBottom.setVisibility(View.VISIBLE);
            // Unlike updateSelectionUi, this branch leaves the rename and forward icons as they
            // were.
            fragmentCloadTitle.setText("已选择" + currentFiles.size() + "个文件");
            fragmentCloadBack.setVisibility(View.GONE);
            mainActivity.setMenuVisible(false);
        } else {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setIs_select(false);
            }
            listAdapter.setItems(list);
            listAdapter.notifyDataSetChanged();
            fragmentCloadCancle.setVisibility(View.GONE);
            fragmentCloadAllSelect.setVisibility(View.GONE);
            fragmentCloadTitle.setText(title);
            updateBackButtonVisibility();
            fragmentCloadBottom.setVisibility(View.GONE);
            mainActivity.setMenuVisible(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent. ButterKnife must bind before any bound view is touched.
        View view = inflater.inflate(R.layout.fragment_cload_disk_main, null);
        ButterKnife.bind(this, view);
        mainActivity = ((MainActivity) activity);
        // currentPath and title must be set before initViews, which shows the title, and before
        // fetchTempKeys, whose callback lists currentPath.
        currentPath = UserInfoStore.loadUserInfo().getUserId() + "/";
        title = getResources().getString(R.string.title_cload_disk);
        initViews();
        fetchTempKeys();
        return view;
    }


    /**
     * 跳转其他目录
     *
     * @param path
     */
    public void openFolder(String path) {
        // The field is set first because loadFolder and parseBucketListing read it.
        currentPath = path;
        updateBackButtonVisibility();
        // path must end in "/": "u1/docs/img/" gives s as "u1/docs/img", and the title becomes
        // "img".
        String s = path.substring(0, path.lastIndexOf("/"));//去除末尾"/"
        mainActivity.setMenuVisible(true);
        loadFolder(currentPath);
        if (currentPath.equals(UserInfoStore.loadUserInfo().getUserId() + "/")) {
            title = getResources().getString(R.string.title_cload_disk);
        } else {
            title = s.substring(s.lastIndexOf("/") + 1, s.length());
        }
        fragmentCloadTitle.setText(title);
        // loadFolder is asynchronous, so these lines still see the previous folder's rows; message
        // 4 replaces them when the listing arrives.
        updateSelectionUi(currentFiles);
        if (currentFiles.size() > 0) {
            fragmentCloadRecyList.setVisibility(View.VISIBLE);
            fragmentCloadNotData.setVisibility(View.GONE);
        } else {
            fragmentCloadRecyList.setVisibility(View.GONE);
            fragmentCloadNotData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 上传文件
     *
     * @param filePath
     */
    public void uploadFile(String filePath) {
        // Closes the add popup, which must have been opened first so that addPopup exists.
        toggleAddMenu(true);
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosService, transferConfig);
        // Only the last segment of the local path is kept: "/sdcard/a/v.mp4" is stored as
        // currentPath + "v.mp4".
        String cosPath = filePath.substring(filePath.lastIndexOf('/') + 1);  //要保存在COS上的文件名称
        // A null upload id starts a new upload rather than resuming one.
        uploadTask = transferManager.upload(bucketName, currentPath + cosPath, filePath, null);
        uploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
                Message m = new Message();
                List<Integer> list = new ArrayList<>();
                list.add(0, ((int) complete));
                list.add(1, ((int) target));
                m.what = 2;
                m.obj = list;
                messageHandler.sendMessage(m);
            }
        });
//设置返回结果回调
        uploadTask.setCosXmlResultListener(uploadListener);

//设置任务状态回调, 可以查看任务过程
        uploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
            }
        });
    }


    /**
     * Refreshes both the open folder's rows and the flat key list used for folder deletes and
     * renames.
     */
    public void reloadFiles() {
        loadFolder(currentPath);
        loadRootFiles();
    }


    /**
     * 创建文件夹
     *
     * @param name
     */
    public void createFolder(String name) {
        // A folder is a zero-byte object whose key ends in "/", such as "u1/docs/" for name
        // "docs". Listings show it through its common prefix, and parseBucketListing skips the
        // marker itself.
        toggleAddMenu(true);
        String cosPath = currentPath + name + "/";
        PutObjectRequest putObjectRequest = new PutObjectRequest(bucketName, cosPath, new byte[0]);
        cosService.putObjectAsync(putObjectRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                messageHandler.sendEmptyMessage(1);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                if (clientException != null) {
                    clientException.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
            }
        });
    }

    /**
     * 取消上传
     */
    public void cancelUpload() {
        // Acts on the task from the latest uploadFile call; uploadTask stays null until the first
        // upload.
        uploadTask.cancel();
    }

    /**
     * 展开或者收起操作按钮弹窗
     */
    public void toggleAddMenu(boolean isOpen) {
        // isOpen is the popup's current state. True dismisses the existing popup, and false builds
        // a new one and shows it below the add button.
        if (isOpen) {
            addMenuOpen = false;
            addPopup.dismiss();
            fragmentCloadAdd.setImageResource(R.drawable.ic_add_more);
        } else {
            addMenuOpen = true;
            addPopup = new MediaSourcePopup(mainActivity);
            addPopup.showAsDropDown(fragmentCloadAdd);
            fragmentCloadAdd.setImageResource(R.drawable.ic_add_less);
        }
    }
}
