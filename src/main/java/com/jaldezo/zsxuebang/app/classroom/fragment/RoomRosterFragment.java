/*
 * Shows a classroom roster from a ClassGroupInfo: the teacher name, online and total students, the
 * number of raised hands and a student list. newInstance stores the room in the arguments.
 * onCreateView binds the views, reads the room back, wires the two buttons and calls
 * showRoomDetail. showRoomDetail derives allMicDown from the platform list, and the mute-all
 * button reads that flag to choose which action it sends through the adapter. The adapter is built
 * on the first showRoomDetail call, and later calls only replace its rows.
 */
package com.jaldezo.zsxuebang.app.classroom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.classroom.adapter.RoomRosterAdapter;
import com.jaldezo.zsxuebang.app.classroom.dto.ClassGroupInfo;
import com.jaldezo.zsxuebang.manger.BaseFragment;
import com.jaldezo.zsxuebang.user.UserInfoStore;

/**
 * 人数
 */

public class RoomRosterFragment extends BaseFragment {

    @BindView(R.id.view_room_roster_teacher_name)
    TextView viewRoomRosterTeacherName;
    @BindView(R.id.view_room_roster_all_cannot_sendmsg)
    ImageView viewRoomRosterAllCannotSendmsg;
    @BindView(R.id.view_room_roster_all_step_down)
    ImageView viewRoomRosterAllStepDown;
    @BindView(R.id.view_room_roster_student_number)
    TextView viewRoomRosterStudentNumber;
    @BindView(R.id.view_room_roster_hands_number)
    TextView viewRoomRosterHandsNumber;
    @BindView(R.id.view_room_roster_list)
    RecyclerView viewRoomRosterList;

    //房间详情
    private ClassGroupInfo roomDetail;

    /**
     * Null until the first showRoomDetail call, which is why both click handlers check it before
     * sending.
     */
    private RoomRosterAdapter adapter;

    //全体下麦状态
    private boolean allMicDown = false;

    /**
     * The room travels as a Serializable under the key "data", which onCreateView reads back with
     * the same key.
     */
    public static RoomRosterFragment newInstance(ClassGroupInfo roomDetail) {
        Bundle args = new Bundle();
        args.putSerializable("data", roomDetail);
        RoomRosterFragment fragment = new RoomRosterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void bindClickListeners() {
        viewRoomRosterAllStepDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(adapter!=null){
                    // Sends the step-down action for everyone with an empty second argument,
                    // whatever the current mic state.
                    adapter.sendManageAction("all_down","");
                }
            }
        });
        viewRoomRosterAllCannotSendmsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(adapter!=null){
                    // When at least one student was on the mic, this sends "all_mic_down" and
                    // clears the flag so that the next tap sends "all_mic_up". The else branch
                    // leaves the flag false, so it becomes true again only when showRoomDetail
                    // runs.
                    if(allMicDown){
                        adapter.sendManageAction("all_mic_down","");
                        allMicDown = false;
                    }else{
                        adapter.sendManageAction("all_mic_up","");
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_room_roster,null);

        // Must run before bindClickListeners and showRoomDetail, because both dereference the
        // bound view fields.
        ButterKnife.bind(this,view);

        // Relies on arguments set through newInstance; a fragment created without them gets null
        // from getArguments here.
        roomDetail= (ClassGroupInfo) getArguments().getSerializable("data");

        //绑定处理事件
        bindClickListeners();

        //显示基本信息
        showRoomDetail(roomDetail);

        return view;
    }

    /**
     * Public and repeatable, so a caller can refresh the screen with newer room data. getTeacher,
     * getPlatforList and getStudentList must be non-null.
     */
    public void showRoomDetail(ClassGroupInfo bean){
        viewRoomRosterTeacherName.setText(bean.getTeacher().getName());
        //判断全体禁言状态
        allMicDown = false;
        // The flag turns true if any entry with role "student" has mic == 1, and entries with
        // other roles are ignored. For example, students with mic values 0, 1, 0 give true.
        for(int i=0;i<bean.getPlatforList().size();i++){
            if(bean.getPlatforList().get(i).getRole().equals("student")){
                //没有下麦，出现全体禁言按钮
                if(bean.getPlatforList().get(i).getMic()==1){
                    allMicDown = true;

                    viewRoomRosterAllCannotSendmsg.setImageResource(R.drawable.btn_pxhkt_jinyan_selector);
                }
            }
        }

        //判断全体禁言还是全体不禁言
        if(allMicDown) {
            // The selector icon marks that someone is on the mic, and the plain icon marks that
            // nobody is.
            viewRoomRosterAllCannotSendmsg.setImageResource(R.drawable.btn_pxhkt_jinyan_selector);
        }else{
            viewRoomRosterAllCannotSendmsg.setImageResource(R.drawable.btn_pxhkt_jinyan);
        }

        // Inserts "online/total" into the string resource's placeholder; for example, 12 online of
        // 30 students gives "12/30".
        viewRoomRosterStudentNumber.setText(String.format(activity.getString(R.string.content_roster_student_number),(bean.getOnline_num()+"/"+bean.getStudent_num())));

        //学生举手统计
        int numberStudentToHands=0;
        // Counts students whose is_hand_up is 1; for example, flags 1, 0, 1 give 2.
        for(int i=0;i<bean.getStudentList().size();i++){
            if(bean.getStudentList().get(i).getIs_hand_up()==1){
                numberStudentToHands++;
            }
        }

        viewRoomRosterHandsNumber.setText(String.format(activity.getString(R.string.content_student_hands_number),numberStudentToHands+""));

        //学生列表
        final LinearLayoutManager manager=new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        if(adapter==null){
            // The adapter's boolean is true only when the teacher's uid parsed as an int equals
            // the logged-in user's uid. A non-numeric uid makes parseInt throw. The group id comes
            // from the roomDetail field, not from bean.
            if(Integer.parseInt(bean.getTeacher().getUid())==UserInfoStore.getInstance().getUid()){
                adapter = new RoomRosterAdapter(activity,bean.getStudentList(),true,roomDetail.getGroup_id()+"");
            }else{
                adapter = new RoomRosterAdapter(activity,bean.getStudentList(),false,roomDetail.getGroup_id()+"");
            }
            viewRoomRosterList.setLayoutManager(manager);
            viewRoomRosterList.setAdapter(adapter);
        }else{
            // On later calls only the rows change; the teacher flag and group id keep the values
            // from the first call.
            adapter.setRosters(bean.getStudentList());
        }
    }
}
