/*
 * Loads a chat group's members through GroupHelper and splits them into two lists. Members whose
 * role is owner or admin go to the teacher RecyclerView, and every other role goes to the student
 * one. start packs a GroupInfo into the intent under "GROUP_INFO", and onCreate reads it back.
 * loadMembers then swaps in the fully loaded group before initView builds both lists and their
 * count headers. While splitting, initView also works out whether the signed-in user is an owner
 * or admin and hands that flag to both adapters. The mute and name-card methods are public so that
 * holders of this activity, such as the adapters built with it, can apply changes to the current
 * group.
 */
package com.jaldezo.zsxuebang.app.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.lib.base.unit.RCLog;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.message.group.GroupHelper;
import com.jaldezo.zsxuebang.app.message.group.members.MemberAdapter;
import com.jaldezo.zsxuebang.app.message.group.model.GroupInfo;
import com.jaldezo.zsxuebang.app.message.group.model.GroupMemberInfo;
import com.jaldezo.zsxuebang.user.UserInfoStore;
import com.jaldezo.zsxuebang.manger.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a group's members in two lists: the owner and admins in the teacher list, everyone
 * else in the student list.
 */
public class ClassMemberActivity extends BaseActivity {
    @BindView(R.id.layout_class_member_techer_tv)
    TextView layoutClassMemberTecherTv;
    @BindView(R.id.layout_class_member_techer_rv)
    RecyclerView layoutClassMemberTecherRv;
    @BindView(R.id.layout_class_member_student_tv)
    TextView layoutClassMemberStudentTv;
    @BindView(R.id.layout_class_member_student_rv)
    RecyclerView layoutClassMemberStudentRv;
    @BindView(R.id.layout_class_member_student_null)
    TextView layoutClassMemberStudentNull;
    /**
     * Shared instance taken from GroupHelper.getInstance in onCreate; it must be set before
     * loadMembers runs.
     */
    private GroupHelper groupManager;

    private GroupInfo groupInfo;
    private List<GroupMemberInfo> teacherList = new ArrayList<>();
    private List<GroupMemberInfo> studentList = new ArrayList<>();
    private MemberAdapter teacherAdapter, studentAdapter;
    /**
     * Becomes true only in initView, when the current user's ID matches an owner or admin entry;
     * it stays false if the load fails.
     */
    private boolean isGroupSelf = false;


    /**
     * sendMessage(1) before the request is paired with sendMessage(0) in both callbacks. On
     * success the result replaces groupInfo, so initView reads the loaded member details, not the
     * ones passed in the intent. On error nothing is built and both lists stay empty.
     */
    private void loadMembers() {
        mRcHandler.sendMessage(1);
        groupManager.loadGroupMembers(groupInfo, new V2TIMValueCallback() {
            @Override
            public void onSuccess(Object result) {
                mRcHandler.sendMessage(0);
                groupInfo = (GroupInfo) result;
                initView();
            }
            @Override
            public void onError(int code, String desc) {
                mRcHandler.sendMessage(0);
            }
        });
    }
    /**
     * The bundle key must match the one read in onCreate, and GroupInfo travels as a Serializable.
     */
    public static void start(Context context, GroupInfo groupInfo) {
        Intent starter = new Intent(context, ClassMemberActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("GROUP_INFO",groupInfo);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    private void initView() {
        // Each member is looked at once and lands in exactly one list; any role other than owner
        // or admin counts as a student.
        for (int i = 0; i < groupInfo.getMemberDetails().size(); i++) {
            if (groupInfo.getMemberDetails().get(i).getRole()==GroupInfo.GROUP_MEMBER_ROLE_OWNER||groupInfo.getMemberDetails().get(i).getRole()==GroupInfo.GROUP_MEMBER_ROLE_ADMIN){
                teacherList.add(groupInfo.getMemberDetails().get(i));
                // The member ID is a string parsed as an int and compared with the stored numeric
                // user ID, e.g. "1024" matches 1024; a non-numeric ID makes parseInt throw
                // NumberFormatException.
                if (Integer.parseInt(groupInfo.getMemberDetails().get(i).getUserID())== UserInfoStore.loadUserInfo().getUserId()){
                    isGroupSelf =true;
                }
            }else {
                studentList.add(groupInfo.getMemberDetails().get(i));
            }
        }
        LinearLayoutManager teacherLayoutManager = new LinearLayoutManager(mContext);
        LinearLayoutManager studentLayoutManager = new LinearLayoutManager(mContext);
        teacherLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        studentLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutClassMemberTecherRv.setLayoutManager(teacherLayoutManager);
        layoutClassMemberStudentRv.setLayoutManager(studentLayoutManager);
        // Both adapters share the same group and the same isGroupSelf flag, so their behaviour
        // differs only in which members they show.
        teacherAdapter = new MemberAdapter(this, teacherList, groupInfo, isGroupSelf);
        studentAdapter = new MemberAdapter(this, studentList, groupInfo, isGroupSelf);
        layoutClassMemberTecherRv.setAdapter(teacherAdapter);
        layoutClassMemberStudentRv.setAdapter(studentAdapter);
        //没有学生时展示空提示
        if (studentList.size()<=0){
            layoutClassMemberStudentNull.setVisibility(View.VISIBLE);
            layoutClassMemberStudentRv.setVisibility(View.GONE);
        }else {
            layoutClassMemberStudentNull.setVisibility(View.GONE);
            layoutClassMemberStudentRv.setVisibility(View.VISIBLE);
        }
        //老师
        layoutClassMemberTecherTv.setText(String.format(mContext.getString(R.string.lesson_managet), teacherList.size() + ""));
        // Counts are concatenated with "" and filled in as text, e.g. three students become "3" in
        // the class_student format.
        layoutClassMemberStudentTv.setText(String.format(mContext.getString(R.string.class_student), studentList.size() + ""));
    }

    /**
     * The callback hears of success and of failure.
     */
    public void setMemberMute(String userID, int seconds, final V2TIMCallback callback) {

        // Both outcomes are passed straight to the caller's callback, with no busy signal sent,
        // unlike setMemberNameCard.
        groupManager.setMemberMute(groupInfo.getGroupID(), userID , seconds, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    /**
     * Failure is only logged and clears the busy signal; the caller's callback runs only on
     * success and never hears about errors.
     */
    public void setMemberNameCard(String nameCard, String userID, final V2TIMCallback callback) {
        mRcHandler.sendMessage(1);
        groupManager.setNickname(nameCard,userID,groupInfo.getGroupID(), new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                mRcHandler.sendMessage(0);
                RCLog.e("setUserNameCard---------------" + desc);
            }

            @Override
            public void onSuccess() {
                mRcHandler.sendMessage(0);
                RCLog.e("setUserNameCard---------------成功");
                callback.onSuccess();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are bound and groupManager is set before loadMembers, because its success path
        // calls initView, which uses both.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_member);
        ButterKnife.bind(this);
        mRcHeadUtil.setTitle(mContext.getResources().getString(R.string.class_member_list_title));
        groupInfo = (GroupInfo) getIntent().getExtras().getSerializable("GROUP_INFO");
        groupManager = GroupHelper.getInstance();
        loadMembers();
    }
}
