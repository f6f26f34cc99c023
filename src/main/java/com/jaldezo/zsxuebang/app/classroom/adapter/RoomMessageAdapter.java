/*
 * Shows a list of instant-messaging chat messages in a RecyclerView. Each row is inflated from one
 * layout that holds an own-message bubble, an other-sender bubble and a time line. The adapter
 * keeps the caller's list by reference, and addMessage appends to it and redraws. onBindViewHolder
 * picks a bubble by isSelf, fills in the name and trimmed text, and formats the send time through
 * CommonUtils.
 */
package com.jaldezo.zsxuebang.app.classroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.support.CommonUtils;

import java.util.Date;
import java.util.List;

public class RoomMessageAdapter extends RecyclerView.Adapter<RoomMessageAdapter.ViewHolder> {

    private Context context;
    private List<V2TIMMessage> messages;

    public RoomMessageAdapter(Context context, List<V2TIMMessage> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Appends to the shared list, so the caller's list grows too; notifyDataSetChanged rebinds
     * every visible row rather than only the new one.
     */
    public void addMessage(V2TIMMessage msg) {
        messages.add(msg);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        V2TIMMessage msg = messages.get(position);
        // Both bubbles are set explicitly in each branch because holders are recycled. Otherwise a
        // row last used for another sender's message would keep that bubble visible alongside this
        // one.
        if (msg.isSelf()) {
            holder.adapterRoomMessageSelfLl.setVisibility(View.VISIBLE);
            holder.adapterRoomMessageOtherLl.setVisibility(View.GONE);
            // An empty name card falls back to the nickname; equals is called on the name card, so
            // it must not be null here.
            holder.adapterRoomMessageSelfName.setText(msg.getNameCard().equals("") ? msg.getNickName() : msg.getNameCard());
            holder.adapterRoomMessageSelfContent.setText(msg.getTextElem().getText().trim());
        } else {
            holder.adapterRoomMessageOtherLl.setVisibility(View.VISIBLE);
            holder.adapterRoomMessageSelfLl.setVisibility(View.GONE);
            holder.adapterRoomMessageOtherName.setText(msg.getNameCard().equals("") ? msg.getNickName() : msg.getNameCard());
            holder.adapterRoomMessageOtherContent.setText(msg.getTextElem().getText().trim());
        }
        // getTimestamp is in seconds and Date expects milliseconds, so a value of 90 becomes
        // 90000.
        holder.adapterRoomMessageTime.setText(CommonUtils.formatRelativeDateTime(new Date(msg.getTimestamp() * 1000)));
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_room_message, parent,false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_room_message_time)
        TextView adapterRoomMessageTime;
        @BindView(R.id.adapter_room_message_self_name)
        TextView adapterRoomMessageSelfName;
        @BindView(R.id.adapter_room_message_self_content)
        TextView adapterRoomMessageSelfContent;
        @BindView(R.id.adapter_room_message_self_ll)
        LinearLayout adapterRoomMessageSelfLl;
        @BindView(R.id.adapter_room_message_other_name)
        TextView adapterRoomMessageOtherName;
        @BindView(R.id.adapter_room_message_other_content)
        TextView adapterRoomMessageOtherContent;
        @BindView(R.id.adapter_room_message_other_ll)
        LinearLayout adapterRoomMessageOtherLl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
