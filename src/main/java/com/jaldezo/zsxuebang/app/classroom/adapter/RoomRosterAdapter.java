/*
 * Renders a classroom member roster and turns taps on its icons into management requests.
 * onBindViewHolder maps each member's numeric state fields to icons, showing either a full online
 * row or a name-only offline row. It also attaches click listeners that check canManage and the
 * member's current state before calling sendManageAction, which posts the chosen action for the
 * member's uid and group to "socket/manage" through ApiClient. Removal goes through a confirmation
 * dialog kept in confirmDialog, and setRosters replaces the list contents in place to refresh the
 * rows.
 */
package com.jaldezo.zsxuebang.app.classroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.lib.base.network.ApiCallback;
import com.galrarix.lib.base.network.ApiClient;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.bean.BeanPostSocket;
import com.jaldezo.zsxuebang.app.classroom.ClassRoomMainActivity;
import com.jaldezo.zsxuebang.app.classroom.dto.ClassGroupInfo;
import com.jaldezo.zsxuebang.app.classroom.view.ConfirmDialog;

import java.util.List;

import org.json.JSONObject;

public class RoomRosterAdapter extends RecyclerView.Adapter<RoomRosterAdapter.ViewHolder> {

    /**
     * Set only when the constructor receives a ClassRoomMainActivity. Inflation, the management
     * requests, the cup animation and the remove dialog all use this field, not the context
     * argument.
     */
    ClassRoomMainActivity activity;
    private List<ClassGroupInfo.ClassMemberInfo> rosters;
    /**
     * Holds the remove dialog last opened; each remove tap replaces it, and the confirm callback
     * dismisses whatever this field holds at that moment.
     */
    ConfirmDialog confirmDialog;

    /**
     * Read when an icon is tapped, not when the row is bound; false makes every listener below
     * return without sending anything.
     */
    boolean canManage = false;

    @Override
    public int getItemCount() {
        return rosters.size();
    }

    private String groupId;

    public RoomRosterAdapter(Context context, List<ClassGroupInfo.ClassMemberInfo> rosters, boolean canManage, String groupId) {
        if (context instanceof ClassRoomMainActivity) {
            this.activity = (ClassRoomMainActivity) context;
        }
        this.rosters = rosters;
        this.canManage = canManage;
        this.groupId = groupId;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ClassGroupInfo.ClassMemberInfo member = rosters.get(position);
        holder.viewRoomRosterName.setText(member.getName());
        holder.viewRoomRosterOfflineName.setText(member.getName());
        // Any non-zero is_online counts as online. Offline members only get their name in the
        // offline container, and the hidden online container keeps whatever icons a recycled
        // holder last set.
        if (member.getIs_online() != 0) {
            holder.adapterRoomRosterLl.setVisibility(View.VISIBLE);
            holder.adapterRoomRosterOfflineLl.setVisibility(View.GONE);
            // is_on_step 0 means off stage: the icon offers the up action and the cup shows off,
            // matching the "up" request the tap sends below.
            if (member.getIs_on_step() == 0) {
                holder.viewRoomRosterUpDown.setImageResource(R.mipmap.room_roster_stage_up);
                holder.viewRoomRosterCupsIv.setImageResource(R.mipmap.room_roster_cup_off);
            } else {
                holder.viewRoomRosterUpDown.setImageResource(R.mipmap.room_roster_stage_down);
                holder.viewRoomRosterCupsIv.setImageResource(R.mipmap.room_roster_cup_on);
            }
            // is_king 1 and 2 have their own icons and every other value shows off. Only 1 and 0
            // are acted on when tapped, so a member at 2 gets no request.
            if (member.getIs_king() == 1) {
                holder.viewRoomRosterMandate.setImageResource(R.mipmap.room_roster_king_on);
            } else if (member.getIs_king() == 2) {
                holder.viewRoomRosterMandate.setImageResource(R.mipmap.room_roster_king_disabled);
            } else {
                holder.viewRoomRosterMandate.setImageResource(R.mipmap.room_roster_king_off);
            }

            // Mic 0 is off and 2 is disabled, while any other value shows on. For example, 3
            // renders as on, but a tap sends nothing since only 1 and 0 map to requests.
            if (member.getMic() == 0) {
                holder.viewRoomRosterMicrophone.setImageResource(R.mipmap.room_roster_mic_off);
            } else if (member.getMic() == 2) {
                holder.viewRoomRosterMicrophone.setImageResource(R.mipmap.room_roster_mic_disabled);
            } else {
                holder.viewRoomRosterMicrophone.setImageResource(R.mipmap.room_roster_mic_on);
            }
            if (member.getCamera() == 1) {
                holder.viewRoomRosterCamera.setImageResource(R.mipmap.room_roster_camera_on);
            } else {
                holder.viewRoomRosterCamera.setImageResource(R.mipmap.room_roster_camera_off);
            }
            // Prefixes the count with "x", so a cup_num of 3 reads "x3".
            holder.viewRoomRosterCups.setText("x" + member.getCup_num());
            // The os string must be non-null here since equals is called on it; values other than
            // "ios", "android" and "win" fall to the generic icon.
            if (member.getOs().equals("ios")) {
                holder.viewRoomRosterDevices.setImageResource(R.mipmap.room_roster_os_ios);
            } else if (member.getOs().equals("android")) {
                holder.viewRoomRosterDevices.setImageResource(R.mipmap.room_roster_os_android);
            } else if (member.getOs().equals("win")) {
                holder.viewRoomRosterDevices.setImageResource(R.mipmap.room_roster_os_windows);
            } else {
                holder.viewRoomRosterDevices.setImageResource(R.mipmap.room_roster_os_other);
            }

            // Chat 0 shows the muted icon; the tap below inverts the state, sending chat_off for 1
            // and chat_on for 0.
            if (member.getIs_chat() == 0) {
                holder.viewRoomRosterMessageMute.setImageResource(R.mipmap.room_roster_chat_off);
            } else {
                holder.viewRoomRosterMessageMute.setImageResource(R.mipmap.room_roster_chat_on);
            }
            // The camera above and the raised hand here are display only; no listener is attached
            // to either.
            if (member.getIs_hand_up() == 0) {
                holder.viewRoomRosterHands.setImageResource(R.mipmap.room_roster_hand_down);

            } else {
                holder.viewRoomRosterHands.setImageResource(R.mipmap.room_roster_hand_up);
            }

        } else {
            holder.adapterRoomRosterLl.setVisibility(View.GONE);
            holder.adapterRoomRosterOfflineLl.setVisibility(View.VISIBLE);
        }

        // Listeners are reattached on every bind because each captures this position's member; a
        // recycled holder would otherwise act on the member it showed before. State is read from
        // the captured object at tap time.
        holder.viewRoomRosterUpDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canManage) {
                    // Off stage sends "up" and any other value sends "down", mirroring the icon
                    // chosen above.
                    if (member.getIs_on_step() == 0) {
                        sendManageAction("up", member.getUid());
                    } else {
                        sendManageAction("down", member.getUid());
                    }
                }
            }
        });

        holder.viewRoomRosterMandate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // King and mic changes apply only to members on stage, with is_on_step exactly 1.
                if (canManage && member.getIs_on_step() == 1) {
                    if (member.getIs_king() == 1) {
                        sendManageAction("remove_king", member.getUid());
                    } else if (member.getIs_king() == 0) {
                        sendManageAction("set_king", member.getUid());
                    }
                }
            }
        });

        holder.viewRoomRosterMicrophone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canManage && member.getIs_on_step() == 1) {
                    if (member.getMic() == 1) {
                        sendManageAction("mic_down", member.getUid());
                    } else if (member.getMic() == 0) {
                        sendManageAction("mic_up", member.getUid());
                    }
                }
            }
        });

        holder.viewRoomRosterCupsIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canManage && member.getIs_on_step() == 1) {
                    //奖押杯逻辑
                    sendManageAction("put_cup", member.getUid());
                    // The animation starts as soon as the request call returns and does not depend
                    // on the request's outcome.
                    activity.moveViewWithAnimation(member.getUid());
                }
            }
        });

        holder.viewRoomRosterMessageMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canManage) {
                    if (member.getIs_chat() == 1) {
                        sendManageAction("chat_off", member.getUid());
                    } else if (member.getIs_chat() == 0) {
                        sendManageAction("chat_on", member.getUid());
                    }
                }
            }
        });

        // Removal uses a named listener so the confirmation callback can reach the adapter and the
        // member through the chain of fields below.
        holder.viewRoomRosterRemove.setOnClickListener(new RemoveClickListener(this, member));
    }

    /**
     * Builds one request per tap. The action name fixes the endpoint, group_id scopes it to this
     * class group, to_uid names the target member, and act carries the verb such as "up" or "out".
     * Both callbacks are empty, so rows change only when setRosters later brings new member data.
     */
    public void sendManageAction(String action, String uid) {
        BeanPostSocket beanPostSocket = new BeanPostSocket();
        beanPostSocket.setActionName("socket/manage");
        beanPostSocket.setGroup_id(groupId);
        beanPostSocket.setTo_uid(uid);
        beanPostSocket.setAct(action);
        ApiClient.request(activity, beanPostSocket, 1, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
            }

            @Override
            public void onFailure(String s, int i) {
            }
        });
    }

    /**
     * Clears and refills the list held since construction, so the caller's original list object
     * changes too, then rebinds every row.
     */
    public void setRosters(List<ClassGroupInfo.ClassMemberInfo> rosters) {
        this.rosters.clear();
        this.rosters.addAll(rosters);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_room_roster, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_room_roster_name)
        TextView viewRoomRosterName;
        @BindView(R.id.view_room_roster_up_down)
        ImageView viewRoomRosterUpDown;
        @BindView(R.id.view_room_roster_mandate)
        ImageView viewRoomRosterMandate;
        @BindView(R.id.view_room_roster_microphone)
        ImageView viewRoomRosterMicrophone;
        @BindView(R.id.view_room_roster_camera)
        ImageView viewRoomRosterCamera;
        @BindView(R.id.view_room_roster_devices)
        ImageView viewRoomRosterDevices;
        @BindView(R.id.view_room_roster_message_mute)
        ImageView viewRoomRosterMessageMute;
        @BindView(R.id.view_room_roster_hands)
        ImageView viewRoomRosterHands;
        @BindView(R.id.view_room_roster_remove)
        ImageView viewRoomRosterRemove;
        @BindView(R.id.adapter_room_roster_ll)
        LinearLayout adapterRoomRosterLl;
        @BindView(R.id.view_room_roster_offline_name)
        TextView viewRoomRosterOfflineName;
        @BindView(R.id.adapter_room_roster_offline_ll)
        LinearLayout adapterRoomRosterOfflineLl;
        @BindView(R.id.view_room_roster_cups_iv)
        ImageView viewRoomRosterCupsIv;
        @BindView(R.id.view_room_roster_cups)
        TextView viewRoomRosterCups;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Opens a confirmation dialog before removing a member; nothing is sent until the user
     * confirms.
     */
    static class RemoveClickListener implements View.OnClickListener {

        final RoomRosterAdapter adapter;
        final ClassGroupInfo.ClassMemberInfo member;

        RemoveClickListener(RoomRosterAdapter adapter, ClassGroupInfo.ClassMemberInfo member) {
            this.adapter = adapter;
            this.member = member;
        }

        @Override
        public void onClick(View v) {

            if (!this.adapter.canManage) {
                return;
            }
            // The dialog is stored on the adapter so the confirm callback can dismiss the same
            // instance.
            this.adapter.confirmDialog = new ConfirmDialog(this.adapter.activity, this.adapter.activity.getResources().getString(R.string.remove_class_tips), new RemoveConfirmCallback(this));
            this.adapter.confirmDialog.show();
        }

        static class RemoveConfirmCallback implements ConfirmDialog.OnConfirmListener {

            final RemoveClickListener clickListener;

            RemoveConfirmCallback(RemoveClickListener clickListener) {
                this.clickListener = clickListener;
            }

            /**
             * Sends the "out" request for the member captured with the tapped row, then dismisses
             * the dialog held by the adapter.
             */
            @Override
            public void onConfirm() {
                this.clickListener.adapter.sendManageAction("out", this.clickListener.member.getUid());
                this.clickListener.adapter.confirmDialog.dismiss();
            }
        }
    }

}
