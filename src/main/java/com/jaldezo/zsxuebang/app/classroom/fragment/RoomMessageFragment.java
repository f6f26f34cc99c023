/*
 * Shows and sends text chat for one group. newInstance stores the group ID in the arguments, and
 * onCreateView reads it before setupViews. setupViews wires a bottom-stacked list over messages
 * and the send button. It also registers a listener with the IM message manager, which
 * onDestroyView removes. Sent and received text messages are added through the adapter, and the
 * list scrolls to the last item. setInputMode switches between a muted label and the input row.
 */
package com.jaldezo.zsxuebang.app.classroom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.lib.base.unit.RCLog;
import com.galrarix.lib.base.unit.RCToast;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.classroom.ClassRoomMainActivity;
import com.jaldezo.zsxuebang.app.classroom.adapter.RoomMessageAdapter;
import com.jaldezo.zsxuebang.manger.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class RoomMessageFragment extends BaseFragment {
    private ClassRoomMainActivity roomActivity;
    private String groupId;
    private RoomMessageAdapter adapter;
    @BindView(R.id.fragment_room_message_recy)
    RecyclerView fragmentRoomMessageRecy;
    @BindView(R.id.fragment_room_message_edit)
    EditText fragmentRoomMessageEdit;
    @BindView(R.id.fragment_room_message_submit)
    TextView fragmentRoomMessageSubmit;
    /**
     * Passed to the adapter. Scroll targets are computed from this list's size, so they rely on
     * the adapter adding into this same list.
     */
    private List<V2TIMMessage> messages = new ArrayList<>();
    @BindView(R.id.fragment_room_message_mute)
    TextView fragmentRoomMessageMute;
    /**
     * Kept so onDestroyView removes the same instance that setupViews added.
     */
    private V2TIMAdvancedMsgListener msgListener;

    public static RoomMessageFragment newInstance(String groupId) {
        RoomMessageFragment fragment = new RoomMessageFragment();
        Bundle args = new Bundle();
        args.putString("groupId", groupId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * On success, clears the input and adds the returned message. On error, only logs, so the
     * typed text stays in the box.
     */
    private void sendMessage(String text) {
        V2TIMManager.getInstance().sendGroupTextMessage(text,
                groupId,
                V2TIMMessage.V2TIM_PRIORITY_NORMAL,
                new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        //发送消息成功
                        RCLog.e("消息发送成功---------");
                        fragmentRoomMessageEdit.setText("");
                        adapter.addMessage(message);
                        fragmentRoomMessageRecy.scrollToPosition(messages.size() - 1);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        //发送消息失败
                        RCLog.e("消息发送失败---------" + desc);
                    }
                });
    }

    private void setupViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        adapter = new RoomMessageAdapter(activity, messages);
        // Stacking from the end keeps the newest messages at the bottom, next to the input.
        linearLayoutManager.scrollToPositionWithOffset(messages.size() - 1, Integer.MIN_VALUE);
        linearLayoutManager.setStackFromEnd(true);

        fragmentRoomMessageRecy.setLayoutManager(linearLayoutManager);
        fragmentRoomMessageRecy.setAdapter(adapter);
        fragmentRoomMessageRecy.scrollToPosition(messages.size() - 1);

        fragmentRoomMessageSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input shows a toast and sends nothing; otherwise the trimmed
                // text is sent.
                if (fragmentRoomMessageEdit.getText().toString().trim().equals("")) {
                    RCToast.Center(activity, "请编辑消息");
                    return;
                }
                sendMessage(fragmentRoomMessageEdit.getText().toString().trim());
            }
        });

        // A new listener is added on every setupViews call and removed with the view. Messages
        // without a group ID, from another group, or with an element type other than text are ignored.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvMessageRevoked(String msgID) {
                super.onRecvMessageRevoked(msgID);
            }

            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                super.onRecvNewMessage(msg);
                RCLog.e("新消息---------" + msg);
                if (msg.getGroupID() != null) {
                    if (msg.getGroupID().equals(groupId)) {
                        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                            adapter.addMessage(msg);
                            fragmentRoomMessageRecy.scrollToPosition(messages.size() - 1);
                            // Passes the message's read flag to the activity for each accepted
                            // text message.
                            roomActivity.showMessageRed(msg.isRead());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Removed before super so no callback reaches this fragment's views after they are
        // released.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_room_message, null);
        ButterKnife.bind(this, view);
        // Requires creation through newInstance; otherwise getArguments returns null here.
        groupId = getArguments().getString("groupId");
        roomActivity = (ClassRoomMainActivity) getActivity();
        setupViews();
        return view;
    }

    /**
     * 0 shows the mute label and hides the input, 1 does the reverse, and any other value leaves
     * the views as they are. Call it only after onCreateView has bound the views.
     */
    public void setInputMode(int mode) {
        if (mode == 0) {
            fragmentRoomMessageMute.setVisibility(View.VISIBLE);
            fragmentRoomMessageSubmit.setVisibility(View.GONE);
            fragmentRoomMessageEdit.setVisibility(View.GONE);
        } else if (mode == 1) {
            fragmentRoomMessageSubmit.setVisibility(View.VISIBLE);
            fragmentRoomMessageEdit.setVisibility(View.VISIBLE);
            fragmentRoomMessageMute.setVisibility(View.GONE);
        }
    }
}
