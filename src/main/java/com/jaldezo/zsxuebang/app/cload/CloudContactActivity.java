/*
 * Lists the joined groups whose type is "Public" and sends one chosen cloud file to the group the
 * user taps, as a custom JSON message. onCreate reads the file from the launching intent, sets up
 * the list and its click handler, then starts loading groups. The groups list is shared by
 * loadGroups, the adapter and the click handler, and the activity closes after a successful send.
 */
package com.jaldezo.zsxuebang.app.cload;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.lib.base.unit.RCLog;
import com.galrarix.lib.base.unit.RCToast;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.addressbook.AddressBookAdapter;
import com.jaldezo.zsxuebang.app.videoplay.model.CloudFile;
import com.jaldezo.zsxuebang.manger.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudContactActivity extends BaseActivity {

    @BindView(R.id.actiity_cloud_contact_rv)
    RecyclerView actiityCloudContactRv;

    private AddressBookAdapter adapter;

    private List<V2TIMGroupInfo> groups = new ArrayList<>();
    private CloudFile fileInfo;

    private void loadGroups() {
        // Signals mRcHandler with 1 before the request; both the success and error callbacks
        // signal 0.
        mRcHandler.sendMessage(1);
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMSendCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> v2TIMGroupInfos) {
                mRcHandler.sendMessage(0);
                // The list is cleared and refilled in place rather than replaced, so the reference
                // handed to the adapter in initView stays the one being filled.
                groups.clear();
                for (int i = 0; i < v2TIMGroupInfos.size(); i++) {
                    V2TIMGroupInfo v2TIMGroupInfo = v2TIMGroupInfos.get(i);
                    if (v2TIMGroupInfo.getGroupType().equals("Public")){//公开群
                        groups.add(v2TIMGroupInfo);
                    }
                }
                // Runs after every refill; with no matching groups the list stays empty.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int i, String s) {
                mRcHandler.sendMessage(0);
                // On failure the previous contents of groups are kept and only a log line is
                // written.
                RCLog.e("AddressBookMainFragment------------------", s);
            }

            @Override
            public void onProgress(int i) {

            }
        });
    }

    public static void start(Context context, CloudFile dto) {
        Intent intent = new Intent(context, CloudContactActivity.class);
        // CloudFile must be Serializable, since onCreate reads it back with getSerializableExtra
        // under the same "dto" key.
        intent.putExtra("dto", dto);
        context.startActivity(intent);
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // vertical list
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        actiityCloudContactRv.setLayoutManager(linearLayoutManager);
        adapter = new AddressBookAdapter(mContext, groups);
        actiityCloudContactRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new AddressBookAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes groups directly, so it relies on the adapter showing that
                // same list in the same order.
                sendFileToGroup(fileInfo, groups.get(position).getGroupID());
            }
        });

    }

    public void sendFileToGroup(CloudFile cosFileElem, String groupId) {
        JSONObject customData = new JSONObject();
        try {
            customData.put("fileUrl", cosFileElem.getUrl());
            customData.put("key", cosFileElem.getKey());
            customData.put("fileName", cosFileElem.getVideo_name());
            customData.put("fileSize", cosFileElem.getSize());
            // If any put throws, the exception is only printed and the message is still sent with
            // the fields added so far.
            customData.put("uuid", cosFileElem.geteTag());
            customData.put("extension", "CosFileElem");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(customData.toString().getBytes());

        // The receiver is null and groupId is set, so the message goes to the group, with priority
        // 0.
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, null, groupId, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                RCLog.e("发送成功");
                RCToast.Center(mContext, "发送成功");
                finishActivity();
            }

            @Override
            public void onError(int i, String s) {
                // A failed send is only logged; the activity stays open so another group can be
                // tried.
                RCLog.e("发送失败---------" + s);
            }

            @Override
            public void onProgress(int i) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_contact);
        // Must run before initView, which uses the bound RecyclerView.
        ButterKnife.bind(this);
        fileInfo = (CloudFile) getIntent().getSerializableExtra("dto");
        mRcHeadUtil.setTitle("发送给");
        // initView must come before loadGroups, because the load callback calls
        // notifyDataSetChanged on the adapter created here.
        initView();
        loadGroups();

    }
}
