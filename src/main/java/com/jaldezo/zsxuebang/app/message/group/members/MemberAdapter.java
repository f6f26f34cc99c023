/*
 * Binds a list of group members into swipeable rows and lets the viewer mute members or edit their
 * group name card. onBindViewHolder compares each member's numeric ID with the logged-in user's ID
 * and checks the isManager flag. From these it decides whether the row swipes, whether the mute
 * button shows and what the button says. A mute click goes through MuteClickListener, which asks
 * the activity to set the mute time; through MuteCallback it updates the member and the row only
 * on success. Name edits open a NicknameDialog and likewise write the new card into the member
 * only after the activity reports success, and both paths end with notifyDataSetChanged.
 */
package com.jaldezo.zsxuebang.app.message.group.members;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrarix.lib.base.unit.RCImageShow;
import com.galrarix.lib.base.view.CircleImageView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.message.ClassMemberActivity;
import com.jaldezo.zsxuebang.app.message.group.model.GroupInfo;
import com.jaldezo.zsxuebang.app.message.group.model.GroupMemberInfo;
import com.jaldezo.zsxuebang.app.message.group.nickname.NicknameDialog;
import com.jaldezo.zsxuebang.app.view.SwipeMenuLayout;
import com.jaldezo.zsxuebang.user.UserManager;

import java.util.ArrayList;
import java.util.List;

public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.MemberViewHolder> {

    /**
     * The constructor replaces this with the caller's list itself, so name card and mute changes
     * made here land in the caller's member objects too.
     */
    private List<GroupMemberInfo> members = new ArrayList<>();

    ClassMemberActivity activity;

    private LayoutInflater inflater;

    /**
     * Decides for each row whether swiping and the mute button are offered; it is set once, in the
     * constructor.
     */
    boolean isManager;

    private OnPositionClickListener listener;


    /**
     * Rebuilt on each edit click, so only the most recent dialog is held.
     */
    private NicknameDialog nicknameDialog;
    /**
     * Scratch value that MuteClickListener.onClick writes just before its request. Each
     * MuteCallback copies it when built, so a later click that overwrites it cannot change an
     * earlier callback's result.
     */
    int muteTime;

    public MemberAdapter(ClassMemberActivity activity, List<GroupMemberInfo> memberList, GroupInfo groupInfo, boolean isManager) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.members = memberList;
        this.isManager = isManager;
    }

    public interface OnPositionClickListener {
        void onPositionClick(int position);
    }


    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.adapter_member, parent, false);
        return new MemberViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return members.size();
    }


    @Override
    public void onBindViewHolder(final MemberViewHolder holder, final int position) {

        final GroupMemberInfo member = this.members.get(position);
        int currentId = UserManager.getInstance().getUserId();
        // User IDs must be decimal integers, since parseInt throws NumberFormatException
        // otherwise; the parsed value is compared with the logged-in user's int ID.
        int memberId = Integer.parseInt(member.getUserID());
        // A manager can swipe every row. On their own row the mute controls are hidden; on other
        // rows the button text follows muteUntil, where any positive value counts as muted because
        // GroupMemberInfo stores 0 for expired mutes.
        if (isManager) {
            holder.swipeLayout.setIos(false);
            holder.swipeLayout.setLeftSwipe(true);
            holder.swipeLayout.setSwipeEnable(true);
            if (currentId == memberId) {
                holder.muteIcon.setVisibility(View.GONE);
                holder.muteButton.setVisibility(View.GONE);
            } else {
                holder.muteButton.setVisibility(View.VISIBLE);
                if(member.getMuteUntil() > 0){
                    holder.muteIcon.setVisibility(View.VISIBLE);
                    holder.muteButton.setText(activity.getResources().getString(R.string.member_cancle_disable_send_msg));
                } else {
                    holder.muteButton.setText(activity.getResources().getString(R.string.member_disable_send_msg));
                    holder.muteIcon.setVisibility(View.GONE);
                }
            }
        } else {
            // A non-manager never sees the mute button; only their own row swipes, and that row
            // shows the mute icon while they are muted.
            holder.swipeLayout.setIos(false);
            holder.muteIcon.setVisibility(View.GONE);
            holder.muteButton.setVisibility(View.GONE);

            if (currentId != memberId) {
                holder.swipeLayout.setLeftSwipe(false);
                holder.swipeLayout.setSwipeEnable(false);
            } else {
                holder.swipeLayout.setLeftSwipe(true);
                holder.swipeLayout.setSwipeEnable(true);
                if(member.getMuteUntil() > 0){
                    holder.muteIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.muteIcon.setVisibility(View.GONE);
                }
            }
        }

        RCImageShow.loadUrl(member.getFaceUrl(), holder.avatar, 1);

        // An empty name card falls back to the nickname; the card must not be null, as equals is
        // called on it.
        String nameText = member.getNameCard();
        nameText = nameText.equals("")?member.getNickName():nameText;
        holder.nameText.setText(nameText);


        // Undefined and plain member roles both show the student label. A role value outside the
        // four constants sets nothing, so the label keeps whatever the recycled view showed
        // before.
        switch (member.getRole()) {
            case GroupInfo.GROUP_MEMBER_UNDEFINED:
            case GroupInfo.GROUP_MEMBER_ROLE_MEMBER:
                holder.roleText.setText(activity.getResources().getString(R.string.student));
                holder.roleText.setBackgroundResource(R.drawable.member_role_student_background);
                holder.roleText.setTextColor(activity.getResources().getColor(R.color.member_role_student));
                break;
            case GroupInfo.GROUP_MEMBER_ROLE_ADMIN:
                holder.roleText.setText(activity.getResources().getString(R.string.teacher));
                holder.roleText.setBackgroundResource(R.drawable.member_role_teacher_background);
                holder.roleText.setTextColor(activity.getResources().getColor(R.color.member_role_teacher));
                break;
            case GroupInfo.GROUP_MEMBER_ROLE_OWNER:
                holder.roleText.setText(activity.getResources().getString(R.string.class_teacher));
                holder.roleText.setBackgroundResource(R.drawable.member_role_class_teacher_background);
                holder.roleText.setTextColor(activity.getResources().getColor(R.color.member_role_class_teacher));
                break;
        }


        // A fresh listener on each bind carries this row's IDs, member and holder, since the view
        // holder is reused for other positions.
        holder.muteButton.setOnClickListener(new MuteClickListener(MemberAdapter.this
                , currentId, memberId, member, holder));

        holder.editButton.setOnClickListener(v->{
            // The dialog starts from the name currently shown, which is the card or its nickname
            // fallback.
            nicknameDialog = new NicknameDialog(activity, holder.nameText.getText().toString().trim(), new NicknameDialog.OnConfirmListener() {
                @Override
                public void onConfirm(String name) {
                    activity.setMemberNameCard(name, member.getUserID(), new V2TIMCallback() {
                        @Override
                        public void onError(int code, String desc) {

                        }

                        @Override
                        public void onSuccess() {
                            // Runs only on success; the model is updated first so the following
                            // full rebind shows the new card. An error leaves both the model and
                            // the row unchanged.
                            member.setNameCard(name);
                            holder.nameText.setText(name);
                            notifyDataSetChanged();
                        }
                    });
                }
            });
            nicknameDialog.show();
        });

        // Passes the position captured at this bind; clicks do nothing while no listener is set.
        holder.actionLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPositionClick(position);
            }
        });
    }


    /**
     * Looks up each row's views once, when the holder is created, so binds only set content.
     */
    class MemberViewHolder extends RecyclerView.ViewHolder {

        SwipeMenuLayout swipeLayout;
        CircleImageView avatar;
        TextView nameText;
        TextView roleText;
        TextView editButton;
        TextView muteButton;
        ImageView muteIcon;
        RelativeLayout actionLayout;

        public MemberViewHolder(View itemView) {
            super(itemView);
            swipeLayout = itemView.findViewById(R.id.swipe_layout);
            avatar = itemView.findViewById(R.id.avatar);
            nameText = itemView.findViewById(R.id.name);
            roleText = itemView.findViewById(R.id.role);
            editButton = itemView.findViewById(R.id.edit_button);
            muteButton = itemView.findViewById(R.id.beizi);
            muteIcon = itemView.findViewById(R.id.beizi_icon);
            actionLayout = itemView.findViewById(R.id.user_actions);
        }
    }


    /**
     * Toggles one member's mute state: an unmuted member is muted with Integer.MAX_VALUE and a
     * muted one gets 0.
     */
    class MuteClickListener implements View.OnClickListener{
        final int currentUserId;
        final int memberUserId;
        final GroupMemberInfo member;
        final MemberViewHolder holder;
        final MemberAdapter adapter;


        MuteClickListener(MemberAdapter adapter, int currentUserId, int memberUserId, GroupMemberInfo member, MemberViewHolder holder){
            this.adapter = adapter;
            this.currentUserId = currentUserId;
            this.memberUserId = memberUserId;
            this.member = member;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {

            // Same rule as the bind that shows the button: only a manager acting on someone else.
            if (currentUserId != memberUserId && adapter.isManager){
                // E.g. a muteUntil of 0 gives a muteTime of Integer.MAX_VALUE, while any positive
                // muteUntil gives 0.
                if(member.getMuteUntil() > 0){
                    adapter.muteTime = 0;

                }else{
                    adapter.muteTime = Integer.MAX_VALUE;
                }
                // The callback is built here, right after muteTime is set, so its snapshot matches
                // this request.
                adapter.activity.setMemberMute(member.getUserID(), adapter.muteTime, new MuteCallback(this));

            }
        }

        class MuteCallback implements V2TIMCallback {

            final MuteClickListener clickListener;
            /**
             * The mute time this click asked for, kept apart from a later click's.
             */
            final int muteTime;

            MuteCallback(MuteClickListener muteClickListener){
                clickListener = muteClickListener;
                muteTime = adapter.muteTime;
            }

            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess() {
                // Stores this click's mute time, so muteUntil becomes 0 or Integer.MAX_VALUE and
                // the next bind and click see the new state.
                clickListener.member.setMuteUntil(muteTime);
                // With muteTime Integer.MAX_VALUE the icon appears and the button offers
                // cancelling; with 0 the icon hides and the button offers muting again.
                if(muteTime > 0){
                    clickListener.holder.muteIcon.setVisibility(View.VISIBLE);
                    clickListener.holder.muteButton.setText(adapter.activity.getResources().getString(R.string.member_cancle_disable_send_msg));
                } else {
                    clickListener.holder.muteButton.setText(adapter.activity.getResources().getString(R.string.member_disable_send_msg));
                    clickListener.holder.muteIcon.setVisibility(View.GONE);
                }
                // Rebinds every row from the member data, in case this holder now shows a
                // different member.
                clickListener.adapter.notifyDataSetChanged();
            }
        }
    }
}
