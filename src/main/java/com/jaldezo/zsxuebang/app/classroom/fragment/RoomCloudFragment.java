/*
 * Lists the current user's folder in a COS bucket as a navigable file browser. On view creation it
 * fetches temporary keys from the server and builds a CosXmlService from them. It then starts two
 * listings: the current folder one level deep for display, and the whole user prefix flat into
 * allFiles. Listing callbacks turn results into CloudFile lists and post them to handler as
 * messages 4 and 5, so the shared lists and views change on the handler's thread. The back button
 * and navigateTo change currentPrefix and relist it.
 */
package com.jaldezo.zsxuebang.app.classroom.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.jaldezo.zsxuebang.app.classroom.ClassRoomMainActivity;
import com.jaldezo.zsxuebang.app.classroom.adapter.RoomCloudAdapter;
import com.jaldezo.zsxuebang.app.message.LoadingProgressDialog;
import com.jaldezo.zsxuebang.app.videoplay.CosCredentialProvider;
import com.jaldezo.zsxuebang.app.videoplay.model.CloudFile;
import com.jaldezo.zsxuebang.config.AppConfig;
import com.jaldezo.zsxuebang.manger.BaseFragment;
import com.jaldezo.zsxuebang.user.UserInfoStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONObject;

public class RoomCloudFragment extends BaseFragment {
    private ClassRoomMainActivity roomActivity;
    @BindView(R.id.fragment_room_cload_back)
    ImageView fragmentRoomCloadBack;
    @BindView(R.id.fragment_room_cload_cancle)
    ImageView fragmentRoomCloadCancle;
    @BindView(R.id.fragment_room_cload_not_data)
    TextView fragmentRoomCloadNotData;
    @BindView(R.id.fragment_room_cload_title)
    TextView fragmentRoomCloadTitle;
    @BindView(R.id.fragment_room_cload_recy_list)
    RecyclerView fragmentRoomCloadRecyList;
    @BindView(R.id.fragment_room_cload_top_rl)
    RelativeLayout fragmentRoomCloadTopRl;
    /**
     * Every key under the user's root prefix, appended by message 5; loadRootFiles clears it
     * before each request.
     */
    public List<CloudFile> allFiles = new ArrayList<>();
    private LoadingProgressDialog loadingDialog;

    public static RoomCloudFragment newInstance() {
        RoomCloudFragment fragment = new RoomCloudFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Folder being shown; always ends with "/" and starts as "<userId>/".
     */
    private String currentPrefix;
    /**
     * Null until requestTempKeys succeeds, so loadBucket and loadRootFiles can only run after
     * that.
     */
    private CosXmlService cosXmlService;
    /**
     * Base of each item's url, taken from the temp-key response.
     */
    private String domain;

    /**
     * Builds display rows with folders first, then files. For example, with currentPrefix "42/",
     * prefix "42/docs/" becomes name "docs", key "42/docs/" and url domain + "/42/docs/".
     */
    private List<CloudFile> buildDisplayItems(CosXmlResult cosXmlResult) {
        GetBucketResult listResult = (GetBucketResult) cosXmlResult;
        List<CloudFile> items = new ArrayList<>();

        for (int i = 0; i < listResult.listBucket.commonPrefixesList.size(); i++) {
            CloudFile fileItem = new CloudFile();
            String key = listResult.listBucket.commonPrefixesList.get(i).prefix;
            fileItem.setVideo_name(key.replace(currentPrefix, "").replace("/", ""));
            fileItem.setKey(key);
            fileItem.setUrl(domain + "/" + key);
            // The received-files and sent-files folders are inserted at index 0. If both are
            // present, the one listed later ends up first.
            if (key.equals(currentPrefix + "接收的文件/") || key.equals(currentPrefix + "发送的文件/")) {
                items.add(0, fileItem);
            } else {
                items.add(fileItem);
            }


        }

        for (int i = 0; i < listResult.listBucket.contentsList.size(); i++) {
            CloudFile fileItem = new CloudFile();
            String key = listResult.listBucket.contentsList.get(i).key;
            // A key ending in "/" is the folder's own placeholder object, such as "42/docs/"
            // listed under that prefix, and is not shown as a file.
            if (key.endsWith("/")) {
                continue;
            }
            // File names keep their extension, so "42/a.pdf" becomes "a.pdf".
            fileItem.setVideo_name(key.replace(currentPrefix, ""));
            fileItem.setKey(key);
            fileItem.setUrl(domain + "/" + key);
            // video_url joins cloudStorageUrl and key with no separator, while url inserts "/"
            // after domain.
            fileItem.setVideo_url(AppConfig.cloudStorageUrl+key);
            items.add(fileItem);
        }
        return items;
    }

    /**
     * Produces key and url only, with no names, in listing order: prefixes first, then objects.
     * loadRootFiles sets no delimiter, so its objects arrive in contentsList.
     */
    private List<CloudFile> buildAllItems(CosXmlResult cosXmlResult) {
        GetBucketResult listResult = (GetBucketResult) cosXmlResult;
        List<CloudFile> items = new ArrayList<>();
        for (int i = 0; i < listResult.listBucket.commonPrefixesList.size(); i++) {
            CloudFile fileItem = new CloudFile();
            fileItem.setKey(listResult.listBucket.commonPrefixesList.get(i).prefix);
            fileItem.setUrl(domain + "/" + listResult.listBucket.commonPrefixesList.get(i).prefix);
            items.add(fileItem);
        }
        for (int i = 0; i < listResult.listBucket.contentsList.size(); i++) {
            CloudFile fileItem = new CloudFile();
            fileItem.setKey(listResult.listBucket.contentsList.get(i).key);
            fileItem.setUrl(domain + "/" + listResult.listBucket.contentsList.get(i).key);
            items.add(fileItem);
        }
        return items;
    }

    /**
     * The "/" delimiter limits the listing to direct children: subfolders arrive in commonPrefixes
     * and objects in contents. Pages of at most 100 keys are requested until the listing is whole.
     */
    private void loadBucket(String prefix) {
        GetBucketRequest request = new GetBucketRequest(bucketName);
        request.setPrefix(prefix);
        request.setDelimiter("/");

        request.setMaxKeys(100);
        // The result is converted on the callback's thread, and only the finished list is posted
        // as message 4, so displayFiles is touched only by the handler.
        CloudListing.getAllAsync(cosXmlService, request, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                Log.e("getList----onSuccess", cosXmlResult.toString());
                Message message = new Message();
                message.what = 4;
                message.obj = buildDisplayItems(cosXmlResult);
                handler.sendMessage(message);
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException e, CosXmlServiceException e1) {

            }
        });

    }

    private List<CloudFile> allItems = new ArrayList<>();
    /**
     * The same list instance is given to the adapter in initViews; message 4 replaces its contents
     * in place.
     */
    public List<CloudFile> displayFiles = new ArrayList<>();
    /**
     * Set from the temp-key response; both listings are built on it.
     */
    private String bucketName;

    /**
     * Hides back at the user's root, so this button never climbs above "<userId>/".
     */
    private void updateBackButton() {
        if (currentPrefix.equals(UserInfoStore.loadUserInfo().getUserId() + "/")) {
            fragmentRoomCloadBack.setVisibility(View.GONE);
        } else {
            fragmentRoomCloadBack.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lists the whole subtree under the user's root in pages of 100. allFiles is cleared first,
     * because message 5 only appends.
     */
    private void loadRootFiles() {
        allFiles.clear();
        GetBucketRequest request = new GetBucketRequest(bucketName);
        request.setPrefix(UserInfoStore.loadUserInfo().getUserId() + "/");
        request.setMaxKeys(100);
        CloudListing.getAllAsync(cosXmlService, request, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                Log.e("getList----onSuccess", cosXmlResult.toString());
                Message message = new Message();
                message.what = 5;
                message.obj = buildAllItems(cosXmlResult);
                handler.sendMessage(message);
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException e, CosXmlServiceException e1) {

            }
        });
    }

    /**
     * loadingHandler receives 1 before the request and 0 in both callbacks. The listings start
     * only on success, so a failed request leaves the list empty.
     */
    private void requestTempKeys() {
        loadingHandler.sendMessage(1);
        ApiRequest request = new Bean();
        request.setActionName("/cloud-disk/get-temp-keys");
        ApiClient.request(activity, request, 1, new ApiCallback() {
            @Override
            public void onFailure(String message, int code) {

                loadingHandler.sendMessage(0);
            }

            @Override
            public void onSuccess(JSONObject response) {
                loadingHandler.sendMessage(0);
                JSONObject data = response.optJSONObject("data");
                // Secret id, key and session token sit under data.credentials, while times, bucket
                // and domain sit directly under data.
                String tmpSecretId = data.optJSONObject("credentials").optString("tmpSecretId");
                String tmpSecretKey = data.optJSONObject("credentials").optString("tmpSecretKey");
                String sessionToken = data.optJSONObject("credentials").optString("sessionToken");
                long expiredTime = data.optLong("expiredTime");
                long startTime = data.optLong("startTime");
                bucketName = data.optString("bucket");
                domain = data.optString("domain");

                CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                        .setRegion(AppConfig.cloudRegion)  // 设置默认所属地域
                        .isHttps(true)  // 设置默认 HTTP 请求协议
                        .builder();
                // One service holds these temporary keys and is reused by every later listing,
                // including navigation.
                cosXmlService = new CosXmlService(activity, serviceConfig, new CosCredentialProvider(tmpSecretId, tmpSecretKey, sessionToken, expiredTime, startTime));
                // Both listings run at once, so messages 4 and 5 can arrive in either order.
                loadBucket(currentPrefix);
                loadRootFiles();
            }
        });
    }

    private RoomCloudAdapter adapter;
    private String title;

    /**
     * Needs the bound views, so it runs after ButterKnife.bind, and needs currentPrefix for the
     * back button.
     */
    private void initViews() {
        fragmentRoomCloadTitle.setText(title);
        fragmentRoomCloadBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the last path segment. For example, "42/docs/a/" splits into
                // ["42","docs","a"] because split discards the trailing empty string, and the loop
                // rebuilds "42/docs/".
                String[] strings = currentPrefix.split("/");
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < strings.length; i++) {
                    if (i != strings.length - 1) {
                        buffer.append(strings[i] + "/");
                    }
                }

                navigateTo(buffer.toString());
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        fragmentRoomCloadRecyList.setLayoutManager(linearLayoutManager);
        // The adapter shares displayFiles, so later in-place updates reach it.
        adapter = new RoomCloudAdapter(roomActivity, displayFiles, true);
        fragmentRoomCloadRecyList.setAdapter(adapter);
        fragmentRoomCloadCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roomActivity.cloudHint();
            }
        });

    }

    /**
     * Receives listing results and progress values posted from other threads, so the list and
     * views are changed on the thread that created this handler.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Relists the current folder; the new rows arrive later as message 4.
                    loadBucket(currentPrefix);
                    break;
                case 2:
                    List<Integer> integers = new ArrayList<>();
                    // obj is a collection of two integers: first max, then progress.
                    integers.addAll((Collection<? extends Integer>) msg.obj);
                    int max = integers.get(0);
                    int progress = integers.get(1);


                    // The dialog is created once and reused.
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingProgressDialog(activity);
                    }
                    loadingDialog.show();
                    // Whenever max is at least progress, the dialog is dismissed right after being
                    // shown; for example, (100, 40) dismisses it. Only when max is smaller does it
                    // receive the two values.
                    if (max >= progress) {
                        loadingDialog.dismiss();
                    } else {
                        loadingDialog.updateProgress(max, progress);
                    }
                    break;
                case 4:
                    // An empty result hides the list but leaves the previous rows in displayFiles.
                    if (((List<CloudFile>) msg.obj).size() > 0) {
                        fragmentRoomCloadRecyList.setVisibility(View.VISIBLE);
                        fragmentRoomCloadNotData.setVisibility(View.GONE);
                        displayFiles.clear();
                        displayFiles.addAll((List<CloudFile>) msg.obj);
                        adapter.setVideos(displayFiles);
                    } else {
                        fragmentRoomCloadRecyList.setVisibility(View.GONE);
                        fragmentRoomCloadNotData.setVisibility(View.VISIBLE);
                    }
                    break;
                case 5:
                    allFiles.addAll((List<CloudFile>) msg.obj);
                    break;
                default:
                    break;

            }
        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.layout_fragment_room_cload, null);
        ButterKnife.bind(this, view);
        roomActivity = (ClassRoomMainActivity) getActivity();
        // Set before initViews and requestTempKeys, because both read it.
        currentPrefix = UserInfoStore.loadUserInfo().getUserId() + "/";
        title = getResources().getString(R.string.title_room_go_cload);
        initViews();
        requestTempKeys();
        return view;
    }

    /**
     * prefix must contain "/", since substring(0, lastIndexOf("/")) throws when it returns -1;
     * callers pass prefixes ending in "/".
     */
    public void navigateTo(String prefix) {
        currentPrefix = prefix;
        updateBackButton();
        // For "42/docs/a/", dis is "42/docs/a" and the title becomes "a".
        String dis = prefix.substring(0, prefix.lastIndexOf("/"));
        loadBucket(currentPrefix);
        if (currentPrefix.equals(UserInfoStore.loadUserInfo().getUserId() + "/")) {
            title = getResources().getString(R.string.title_room_go_cload);
        } else {
            title = dis.substring(dis.lastIndexOf("/") + 1, dis.length());
        }
        fragmentRoomCloadTitle.setText(title);

        // Checks displayFiles as it stands when called, before the new listing arrives; message 4
        // sets visibility again when it does.
        if (displayFiles.size() > 0) {
            fragmentRoomCloadRecyList.setVisibility(View.VISIBLE);
            fragmentRoomCloadNotData.setVisibility(View.GONE);
        } else {
            fragmentRoomCloadRecyList.setVisibility(View.GONE);
            fragmentRoomCloadNotData.setVisibility(View.VISIBLE);
        }

    }
}
