/*
 * Lists the IM groups the user has joined, keeping only those of type Public, and opens the class
 * chat for a tapped group. onCreateView binds the views, sets up the list with an adapter over
 * groupList, then fetches the groups. The fetch callback refills that same list and notifies the
 * adapter, so the adapter must exist before the fetch starts.
 */
package com.jaldezo.zsxuebang.app.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.lib.base.unit.RCLog;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.addressbook.AddressBookAdapter;
import com.jaldezo.zsxuebang.app.message.ClassChatActivity;
import com.jaldezo.zsxuebang.manger.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class AddressBookMainFragment extends BaseFragment {


    @BindView(R.id.layout_class_member_seek)
    TextView layoutClassMemberSeek;
    @BindView(R.id.fragment_address_book_rv)
    RecyclerView fragmentAddressBookRv;


    private AddressBookAdapter adapter;
    /**
     * Shared with the adapter, which reads it directly; it is changed in place and never replaced.
     */
    private List<V2TIMGroupInfo> groupList = new ArrayList<>();

    private void loadJoinedGroups() {
        // Sends 1 before the request and 0 on both success and error, so each 1 is matched by a 0.
        handler.sendMessage(1);
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMSendCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> v2TIMGroupInfos) {
                handler.sendMessage(0);
                // Cleared first so a repeated load replaces earlier results instead of appending
                // duplicates; groups of any other type are dropped.
                groupList.clear();
                for (int i = 0; i < v2TIMGroupInfos.size(); i++) {
                    V2TIMGroupInfo v2TIMGroupInfo = v2TIMGroupInfos.get(i);
                    if (v2TIMGroupInfo.getGroupType().equals("Public")) {
                        groupList.add(v2TIMGroupInfo);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String desc) {
                handler.sendMessage(0);
                RCLog.e("AddressBookMainFragment------------------", desc);
            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }
    private void initRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fragmentAddressBookRv.setLayoutManager(layoutManager);

        adapter = new AddressBookAdapter(activity, groupList);
        fragmentAddressBookRv.setAdapter(adapter);

        adapter.setOnItemClickListener(new AddressBookAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes groupList, the list the adapter shows, which gives the group's
                // ID and name for the chat.
                ClassChatActivity.start(activity,groupList.get(position).getGroupID(),groupList.get(position).getGroupName());
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_book, null);
        ButterKnife.bind(this, view);
        // Order matters: the fetch callback uses adapter, which initRecyclerView creates.
        initRecyclerView();
        loadJoinedGroups();
        return view;
    }


}
