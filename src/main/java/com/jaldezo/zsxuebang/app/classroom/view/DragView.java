/*
 * Arranges one draggable video window per class member in two groups: a strip along the top edge
 * and a free area below it. Each group keeps every member's RoomViewState, pixel bounds and
 * DraggableLayout in step. Windows enter through addItem and leave through removeItem. They switch
 * group on a double click, on a drag release reported by onDeleteMove, or when syncMembers applies
 * member data whose y is above 0 (free area) or not (strip). After a change the strip is re-laid
 * by layoutTopItems, and positions are turned into ratios of the view size and passed to
 * ClassRoomMainActivity.setViewMove through moveItem or layoutBottomItems. bindMemberView fills a
 * window's name, camera, microphone, hand-up and badge views from a ClassMemberInfo and routes
 * that member's video and the local audio through the activity.
 */
package com.jaldezo.zsxuebang.app.classroom.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrarix.lib.base.unit.RCLog;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.classroom.ClassRoomEntry;
import com.jaldezo.zsxuebang.app.classroom.ClassRoomMainActivity;
import com.jaldezo.zsxuebang.app.classroom.dto.ClassGroupInfo.ClassMemberInfo;
import com.jaldezo.zsxuebang.app.classroom.dto.RoomViewState;
import com.jaldezo.zsxuebang.support.CommonUtils;
import com.jaldezo.zsxuebang.user.UserInfoStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Hosts one DraggableLayout per class member. Windows in topItems sit in a single row along the
 * top edge, and windows in bottomItems are placed freely in the area below it. Each RoomViewState
 * stores its window's bounds in pixels.
 */
public class DragView extends RelativeLayout implements DraggableLayout.OnDeleteMoveListener, DraggableLayout.OnDoubleClickListener, DraggableLayout.OnCloseListener {

    /**
     * Used for every dp2px conversion; bindContext also casts the same object to the activity.
     */
    private Context context;

    /**
     * Receives the video routing, the local audio switch and the ratio lists sent by setViewMove.
     */
    private ClassRoomMainActivity activity;


    /**
     * Strip windows, which layoutTopItems sorts by column; a member's state object is moved
     * between this list and bottomItems, not copied.
     */
    private List<RoomViewState> topItems = new ArrayList<>();
    /**
     * Free-area windows. Their bounds come from ratios (addItem, syncMembers), from drag releases
     * (onDeleteMove) or from the grid in layoutBottomItems.
     */
    private List<RoomViewState> bottomItems = new ArrayList<>();       //两个布局


    /**
     * Offset in dp, converted with dp2px, from the view top down to the free area. It is added to
     * every top and bottom computed from ratios in addItem and syncMembers, and taken off again by
     * the ratio code in layoutBottomItems and onDeleteMove.
     */
    private int minHeight = 53;

    private void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    private void setMinWidth(int minWidth) {

    }


    public DragView(Context context) {
        super(context);
        bindContext(context, this);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindContext(context, this);
    }

    public DragView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        bindContext(context, this);
    }

    /**
     * 根据成员信息，绑定view信息
     *
     * @param memberInfo
     * @param baseView
     */
    private View bindMemberView(ClassMemberInfo memberInfo, View baseView) {
        // Looks up the window's child views by id, so baseView must be the member layout that
        // holds all of them; the same view is returned after its children are updated.
        TXCloudVideoView videoView;
        RelativeLayout ll_background, rl_camera;
        TextView tv_name_background;
        TextView tv_name;
        ImageView iv_power;
        ImageView iv_media_background;
        ImageView iv_hand_up;      //手举的placeholder
        ImageView iv_media;          //camera
        ImageView iv_hand_up2;     //手举的camera
        ImageView iv_banzhuren2;


        videoView = baseView.findViewById(R.id.ctvs_LinearLayout);
        ll_background = baseView.findViewById(R.id.cl_student);
        rl_camera = baseView.findViewById(R.id.rl_camera);
        tv_name_background = baseView.findViewById(R.id.tv_name_placeholder);
        iv_power = baseView.findViewById(R.id.iv_banzhuren);
        iv_media_background = baseView.findViewById(R.id.iv_media_placeholder);
        iv_media = baseView.findViewById(R.id.iv_media);
        iv_hand_up = baseView.findViewById(R.id.iv_hand_up);
        tv_name = baseView.findViewById(R.id.tv_name);
        iv_hand_up2 = baseView.findViewById(R.id.iv_hand_up2);
        iv_banzhuren2 = baseView.findViewById(R.id.iv_banzhuren3);

        //1 判断摄像头
        if (memberInfo.getCamera() == 1) {
            //显示camera
            rl_camera.setVisibility(View.VISIBLE);
            // Camera 1 shows the live video layer and hides the name placeholder; any other value
            // does the reverse.
            ll_background.setVisibility(View.GONE);
            // The uid is parsed as an int and compared with the signed-in user's id to choose
            // between the local preview and a remote stream; a uid that is not a number throws
            // NumberFormatException.
            if (Integer.parseInt(memberInfo.getUid()) == UserInfoStore.loadUserInfo().getUserId()) {
                activity.setSelfVideo(videoView, true);      //看见自己
            } else {
                activity.setVideo(memberInfo.getUid(), videoView, true);  //看见别人
            }

        } else {

            // 关闭摄像头
            if (Integer.parseInt(memberInfo.getUid()) == UserInfoStore.loadUserInfo().getUserId()) {
                // Turning the camera off is also passed to the activity, with false, using the
                // same self-or-other split.
                activity.setSelfVideo(videoView, false);      //看见自己
            } else {
                activity.setVideo(memberInfo.getUid(), videoView, false);  //看见别人
            }
            ll_background.setVisibility(View.VISIBLE);
            rl_camera.setVisibility(View.GONE);
        }
        //2 显示名字
        tv_name_background.setText(memberInfo.getName());
        // Both the placeholder and the video overlay carry the name, so it shows on whichever
        // layer is visible.
        tv_name.setText(memberInfo.getName());


        //判断是否有人举手
        if (memberInfo.getIs_hand_up() == 1) {
            // Both hand icons follow is_hand_up == 1, so the raised hand shows on either layer.
            iv_hand_up.setVisibility(VISIBLE);
            iv_hand_up2.setVisibility(VISIBLE);
        } else {
            iv_hand_up.setVisibility(GONE);
            iv_hand_up2.setVisibility(GONE);
        }

        //判断是否为老师，老师，不显示
        if (memberInfo.getRole().equals("teacher")) {
            // getRole() must not be null, since equals is called on it. Teachers never get the
            // badge; other roles get it only when is_king is 1.
            iv_power.setVisibility(GONE);
            iv_banzhuren2.setVisibility(GONE);
        } else {
            if (memberInfo.getIs_king() == 1) {
                iv_power.setVisibility(View.VISIBLE);
                iv_banzhuren2.setVisibility(View.VISIBLE);
            } else {
                iv_power.setVisibility(View.GONE);
                iv_banzhuren2.setVisibility(View.GONE);
            }
        }

        //如果是自己，设置自己的语音开关（1开，其他关）
        if (Integer.parseInt(memberInfo.getUid()) == UserInfoStore.loadUserInfo().getUserId()) {
            if (memberInfo.getMic() == 1) {
                activity.setSelfAudio(true);                                         //设置扬声器状态
            } else {
                activity.setSelfAudio(false);                                         //设置扬声器状态
            }
        }
        //更换声音图标
        int res;
        // Mic 1 and 2 pick the on and closed icons; every other value, 0 included, shows the off
        // icon on both layers.
        if (memberInfo.getMic() == 1) {
            res = R.drawable.voice_on;
        } else if (memberInfo.getMic() == 2) {
            res = R.drawable.voice_close;
        } else {
            res = R.drawable.voice_off;
        }
        //菜单展示view
        iv_media.setImageResource(res);
        //占位图
        iv_media_background.setImageResource(res);

        return baseView;

    }


    private void bindContext(Context context, DragView moveView) {
        this.context = context;
        // The context must be a ClassRoomMainActivity; any other context makes this cast throw
        // ClassCastException while the view is being constructed.
        this.activity = (ClassRoomMainActivity) context;

    }

    /**
     * 计算底部布局（大方块）间距
     */
    @SuppressLint("NewApi")
    private void layoutBottomItems() {
        // Lays the free-area windows out as an equal grid below the strip, then reports every
        // window's ratios in one setViewMove call; with an empty free area nothing is changed or
        // sent.
        if (bottomItems.size() > 0) {
            int width = getWidth();
            int height = getHeight();
            int span = 4;                                                  //每行个数
            // Fewer than four windows share one row, four make a 2 x 2 grid, and more use four
            // columns. With 6 windows in a 1200 px wide view, each cell is 300 px wide and the
            // height below the strip is split over 2 rows.
            if (bottomItems.size() < 4) {
                span = bottomItems.size();
                width = width / span;
            } else if (bottomItems.size() == 4) {
                span = 2;
                width = width / span;
            } else {
                width = width / span;
            }
            int itemHeight;
            if (bottomItems.size() == 4) {
                itemHeight = (height - CommonUtils.dp2px(context, ClassRoomEntry.topItemHeight)) / span;
            } else {
                // The divisor is the row count, size / 4 rounded up: 5 to 8 windows give 2 rows
                // and 9 give 3. With fewer than four windows it is 1.
                itemHeight = (height - CommonUtils.dp2px(context, ClassRoomEntry.topItemHeight)) / (bottomItems.size() / 4 + (bottomItems.size() % 4 > 0 ? 1 : 0));
            }
            for (int i = 0; i < bottomItems.size(); i++) {
                RoomViewState roomViewStates = bottomItems.get(i);
                // Row and column come from the position in bottomItems, so list order decides grid
                // order. With span 4, index 5 lands in row 1, column 1.
                int row = i / span;
                int column = i % span;
                roomViewStates.setLeft(column * width);
                roomViewStates.setTop(CommonUtils.dp2px(context, ClassRoomEntry.topItemHeight) + row * itemHeight);
                roomViewStates.setRight(column * width + width);
                roomViewStates.setBottom(row * itemHeight + itemHeight + CommonUtils.dp2px(context, ClassRoomEntry.topItemHeight));
                // Free-area windows get setVideoSetting(false) and strip windows true, the same
                // pairing used when onDoubleClick and onDeleteMove move a window.
                bottomItems.get(i).getRoomView().setVideoSetting(false);
                bottomItems.get(i).getRoomView().setBounds(roomViewStates.getLeft(), roomViewStates.getTop(), roomViewStates.getRight(), roomViewStates.getBottom());
            }
            //点位状态保存
            List<RoomViewState> moves = new ArrayList<>();
            for (int i = 0; i < bottomItems.size(); i++) {
                // x and px are relative to the full width. y and py are relative to the height
                // minus minHeight, with py measured from minHeight down. In y the minHeight terms
                // cancel, leaving (bottom - top).
                double x = CommonUtils.divide2(bottomItems.get(i).getRight() - bottomItems.get(i).getLeft(), getWidth(), 4);
                double y = CommonUtils.divide2(bottomItems.get(i).getBottom() - CommonUtils.dp2px(context, minHeight) - (bottomItems.get(i).getTop() - CommonUtils.dp2px(context, minHeight)), getHeight() - CommonUtils.dp2px(context, minHeight), 4);
                double px = CommonUtils.divide2(bottomItems.get(i).getLeft(), getWidth(), 4);
                double py = CommonUtils.divide2(bottomItems.get(i).getTop() - CommonUtils.dp2px(context, minHeight), getHeight() - CommonUtils.dp2px(context, minHeight), 4);
                RoomViewState state = new RoomViewState();
                state.setRatioX(x);
                state.setTag(bottomItems.get(i).getTag() + "");
                state.setRatioY(y);
                state.setPivotX(px);
                // The start is kept positive because syncMembers sends a member whose y is not
                // above 0 to the strip.
                if (py <= 0) {
                    state.setPivotY(0.0001);
                } else {
                    state.setPivotY(py);
                }

                moves.add(state);
            }
            // One call carries all free-area windows, whereas moveItem sends a single window.
            activity.setViewMove(moves);
        }
    }

    /**
     * 布局顶布局的视频区域位置
     */
    private void layoutTopItems() {
        // Sorting by column fixes the left-to-right order, so a window's slot depends on its
        // column, not on when it joined the strip.
        Collections.sort(topItems, new Comparator<RoomViewState>() {
            @Override
            public int compare(RoomViewState o1, RoomViewState o2) {
                return o1.getColumn() - o2.getColumn();
            }
        });
        int width = 0;
        // If the windows at topItemWidth would be wider than the screen, each is narrowed to
        // getWidth()/(n+1) px; otherwise each is topItemWidth dp. With 120 px windows, three items
        // get left 0/120/240, right 120/240/360 and top 0.
        if (topItems.size() * CommonUtils.dp2px(context, ClassRoomEntry.topItemWidth) > getResources().getDisplayMetrics().widthPixels) {
            width = getWidth();
            int span = topItems.size() + 1;
            width = width / span;
        } else {
            width = CommonUtils.dp2px(context, ClassRoomEntry.topItemWidth);
        }
        if (topItems.size() > 0) {
            for (int i = 0; i < topItems.size(); i++) {
                RoomViewState state = topItems.get(i);
                state.setTop(0);
                state.setLeft(i * width);
                state.setRight((i + 1) * width);
                state.setBottom(CommonUtils.dp2px(context, ClassRoomEntry.topItemHeight));
                // Every strip window is reset to the strip height and its slot, which overwrites
                // any bounds it had in the free area.
                topItems.get(i).getRoomView().setVideoSetting(true);
                topItems.get(i).getRoomView().setBounds(state.getLeft(), state.getTop(), state.getRight(), state.getBottom());
            }
        }
    }

    @Override
    public void onClose() {
        // Closing a window only re-lays the strip; free-area bounds stay put and no ratios are
        // sent.
        layoutTopItems();
    }

    /**
     * 对外的布局调用，支持在代码层面，注入控件
     *
     * @param item 装载信息的对象
     */
    public void addItem(RoomViewState item) {
        //根据给过来的状态，更新view的位置
        if (!item.isVisible()) {
            // Free-area items arrive as ratios and are turned into pixels here, with the vertical
            // edges shifted down by dp2px(minHeight). Strip items keep the bounds they came with
            // until layoutTopItems below overwrites them.
            int left = ClassRoomEntry.computeWidth(this, item.getPivotX());
            int right = ClassRoomEntry.computeWidth(this, item.getPivotX() + item.getRatioX());
            int top = ClassRoomEntry.computeHeight(context, this, item.getPivotY()) + CommonUtils.dp2px(context, minHeight);
            int bottom = ClassRoomEntry.computeHeight(context, this, item.getPivotY() + item.getRatioY()) + CommonUtils.dp2px(context, minHeight);
            item.setTop(top);
            item.setBottom(bottom);
            item.setLeft(left);
            item.setRight(right);
        }

        DraggableLayout draggableLayout = new DraggableLayout(context, item.isVisible(), item.getTag());
        draggableLayout.setClickable(true);
        // Size comes from the stored bounds and position from top-left margins inside this
        // RelativeLayout; the drag limits take this view's current size.
        int windowWidth = item.getRight() - item.getLeft();
        int windowHeight = item.getBottom() - item.getTop();
        draggableLayout.setMaxSize(getWidth(), getHeight());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(windowWidth, windowHeight);
        params.setMargins(item.getLeft(), item.getTop(), 0, 0);
        draggableLayout.setLayoutParams(params);
        draggableLayout.addView(item.getView());
        // All three callbacks come back to this view, which keeps both lists and the reported
        // ratios in step.
        draggableLayout.setOnDeleteMoveListener(this);
        draggableLayout.setOnDoubleClickListener(this);
        draggableLayout.setOnCloseListener(this);
        // The state's isFocused flag is passed on as the window's teacher flag.
        draggableLayout.setIsTeacher(item.isFocused());
        // The state keeps a reference to its window; each later lookup by tag reaches the window
        // through getRoomView().
        item.setRoomView(draggableLayout);
        addView(draggableLayout);
        // The visible flag picks the group: true for the strip, false for the free area.
        if (item.isVisible()) {
            topItems.add(item);
        } else {
            bottomItems.add(item);
        }
        // Only the strip is recomputed. Free-area windows just have their stored bounds applied
        // again, so adding a window sends no ratios to the activity.
        layoutTopItems();
        for (int mi = 0; mi < bottomItems.size(); mi++) {
            bottomItems.get(mi).getRoomView().setBounds(bottomItems.get(mi).getLeft(), bottomItems.get(mi).getTop(), bottomItems.get(mi).getRight(), bottomItems.get(mi).getBottom());
        }
    }

    /**
     * 移除一个视图  通过tag检索
     *
     * @param tag
     */
    public void removeItem(String tag) {
        for (int i = 0; i < topItems.size(); i++) {
            // Tags are member uids and match whole here and in every lookup of this class. Only
            // the top strip is re-laid afterwards.
            if (topItems.get(i).getTag().equals(tag)) {
                RoomViewState roomViewStates = topItems.get(i);
                removeView(roomViewStates.getRoomView());
                topItems.remove(i);
            }
        }
        for (int i = 0; i < bottomItems.size(); i++) {
            if (bottomItems.get(i).getTag().equals(tag)) {
                RoomViewState roomViewStates = bottomItems.get(i);
                removeView(roomViewStates.getRoomView());
                bottomItems.remove(i);
            }
        }
        // Removal re-lays the strip only and sends nothing through setViewMove.
        layoutTopItems();

    }

    /**
     * 移动一个元素
     *
     * @param tag         元素tag
     * @param x           x所占比例
     * @param y           y所占比例
     * @param px          x开始点
     * @param py          y开始点
     */
    public void moveItem(String tag, double x, double y, double px, double py) {
        // Wraps one window's ratios in a one-element list for setViewMove; the values are passed
        // on as given, with no clamping of py.
        List<RoomViewState> moves = new ArrayList<>();
        RoomViewState state = new RoomViewState();
        state.setRatioX(x);
        state.setTag(tag + "");
        state.setRatioY(y);
        state.setPivotX(px);
        state.setPivotY(py);
        moves.add(state);
        activity.setViewMove(moves);
    }

    /**
     * 双击操作
     *
     * @param tag
     * @param isShowInVoice
     */
    @Override
    public void onDoubleClick(String tag, boolean isShowInVoice) {
        // isShowInVoice is true for a strip window, which moves to the free area; the whole grid
        // is then re-laid and reported. Otherwise a free-area window returns to the strip.
        if (isShowInVoice) {
            //双击从顶部移到底部
            for (int i = 0; i < topItems.size(); i++) {
                if (topItems.get(i).getTag().equals(tag)) {
                    topItems.get(i).getRoomView().setVideoSetting(false);
                    bottomItems.add(topItems.get(i));
                    topItems.remove(i);
                }
            }
            layoutTopItems();
            layoutBottomItems();
        } else {
            for (int i = 0; i < bottomItems.size(); i++) {
                if (bottomItems.get(i).getTag().equals(tag)) {
                    bottomItems.get(i).getRoomView().setVideoSetting(true);
                    // Putting a lower column in front only sets list order until layoutTopItems
                    // sorts by column after the loop.
                    if (topItems.size() > 0) {
                        if (bottomItems.get(i).getColumn() < topItems.get(0).getColumn()) {
                            topItems.add(0, bottomItems.get(i));
                        } else {
                            topItems.add(bottomItems.get(i));
                        }
                    } else {
                        topItems.add(bottomItems.get(i));
                    }
                    bottomItems.remove(i);
                }
                // Zero ratios and a zero start report the window as in the strip, which matches
                // syncMembers sending members whose y is not above 0 there.
                moveItem(tag, 0, 0, 0, 0);
            }
            layoutTopItems();
        }
    }

    /**
     * Title:    同步所有的布局信息
     *
     * @param classMemberInfos 所有的布局信息
     * @param isBind           是否重新绑定
     */
    public void syncMembers(List<ClassMemberInfo> classMemberInfos, boolean isBind) {
        for (int i = 0; i < classMemberInfos.size(); i++) {
            ClassMemberInfo memberInfo = classMemberInfos.get(i);
            // An index of -1 means no match. Every uid must already tag a window, or the
            // get(index) calls below throw IndexOutOfBoundsException.
            int index = -1;
            boolean isShowInVoice = false;
            for (int ii = 0; ii < topItems.size(); ii++) {
                if (topItems.get(ii).getTag().equals(memberInfo.getUid())) {
                    index = ii;
                    isShowInVoice = true;
                }
            }
            // The free-area search runs second, so a tag found in both lists resolves to its
            // free-area entry.
            for (int ii = 0; ii < bottomItems.size(); ii++) {
                if (bottomItems.get(ii).getTag().equals(memberInfo.getUid())) {
                    index = ii;
                    isShowInVoice = false;
                }
            }
            //重新绑定
            if (isBind) {
                // With isBind only the content views are refreshed; positions and groups are left
                // as they are.
                if (isShowInVoice) {
                    RoomViewState classRoomMember = topItems.get(index);
                    //更新用户信息
                    classRoomMember.setView(bindMemberView(classMemberInfos.get(i), topItems.get(index).getView()));
                } else {
                    RoomViewState classRoomMember = bottomItems.get(index);
                    classRoomMember.setView(bindMemberView(classMemberInfos.get(i), bottomItems.get(index).getView()));
                }
            } else {
                //更新数据
                if (memberInfo.getY() > 0) {
                    // A y above 0 places the member in the free area at the given ratios; y 0 or
                    // below puts it in the strip.
                    if (isShowInVoice) {
                        RoomViewState classRoomMember = topItems.get(index);
                        //更新用户信息和位置
                        int left = ClassRoomEntry.computeWidth(this, memberInfo.getX());
                        int right = ClassRoomEntry.computeWidth(this, memberInfo.getX() + memberInfo.getW());
                        // Ratios become pixels the same way as in addItem, including the
                        // dp2px(minHeight) shift on both vertical edges.
                        int top = ClassRoomEntry.computeHeight(context, this, memberInfo.getY()) + CommonUtils.dp2px(context, minHeight);
                        int bottom = ClassRoomEntry.computeHeight(context, this, memberInfo.getY() + memberInfo.getH()) + CommonUtils.dp2px(context, minHeight);
                        classRoomMember.setTop(top);
                        classRoomMember.setBottom(bottom);
                        classRoomMember.setLeft(left);
                        classRoomMember.setRight(right);
                        classRoomMember.setView(bindMemberView(classMemberInfos.get(i), topItems.get(index).getView()));
                        classRoomMember.getRoomView().setBounds(left, top, right, bottom);
                        // The member whose z equals the member count minus one is raised above the
                        // others; with 5 members that is z 4.
                        if (memberInfo.getZ() == classMemberInfos.size() - 1) {
                            classRoomMember.getRoomView().bringToFront();
                        }
                        // A strip window that now has a y joins the free area: it is marked not
                        // visible and its video setting is turned off, then the strip is re-laid
                        // to close the gap.
                        classRoomMember.setVisible(false);
                        classRoomMember.getRoomView().setVideoSetting(false);
                        bottomItems.add(classRoomMember);
                        topItems.remove(index);
                        layoutTopItems();
                    } else {
                        RoomViewState classRoomMember = bottomItems.get(index);
                        //更新用户信息和位置
                        int left = ClassRoomEntry.computeWidth(this, memberInfo.getX());
                        int right = ClassRoomEntry.computeWidth(this, memberInfo.getX() + memberInfo.getW());
                        int top = ClassRoomEntry.computeHeight(context, this, memberInfo.getY()) + CommonUtils.dp2px(context, minHeight);
                        int bottom = ClassRoomEntry.computeHeight(context, this, memberInfo.getY() + memberInfo.getH()) + CommonUtils.dp2px(context, minHeight);
                        classRoomMember.setTop(top);
                        classRoomMember.setBottom(bottom);
                        classRoomMember.setLeft(left);
                        classRoomMember.setRight(right);
                        classRoomMember.setView(bindMemberView(classMemberInfos.get(i), bottomItems.get(index).getView()));
                        classRoomMember.getRoomView().setBounds(left, top, right, bottom);
                        if (memberInfo.getZ() == classMemberInfos.size() - 1) {
                            classRoomMember.getRoomView().bringToFront();
                        }
                    }
                } else {
                    // With y not above 0, a free-area member is moved into the strip; a member
                    // already in the strip only gets its content rebound.
                    if (!isShowInVoice) {
                        RoomViewState classRoomMember = bottomItems.get(index);
                        classRoomMember.setView(bindMemberView(classMemberInfos.get(i), bottomItems.get(index).getView()));
                        classRoomMember.setVisible(true);
                        classRoomMember.getRoomView().setVideoSetting(true);


                        // This is the same front-or-back insertion as in onDoubleClick;
                        // layoutTopItems on the next step re-sorts by column.
                        if (topItems.size() > 0) {
                            if (classRoomMember.getColumn() < topItems.get(0).getColumn()) {
                                topItems.add(0, classRoomMember);
                            } else {
                                topItems.add(classRoomMember);
                            }
                        } else {
                            topItems.add(classRoomMember);
                        }


                        layoutTopItems();
                        // The free-area entry is dropped only after layoutTopItems, which reads
                        // topItems alone.
                        bottomItems.remove(index);

                    } else {
                        RoomViewState classRoomMember = topItems.get(index);
                        classRoomMember.setView(bindMemberView(memberInfo, topItems.get(index).getView()));
                    }
                }
            }
        }

    }

    @Override
    public void onDeleteMove(boolean isShowInVoice, String tag, boolean runClick, int left, int top, int right, int bottom) {
        RCLog.e("move 删除");
        // runClick false means the window changed group: a strip window lands in the free area at
        // the released bounds, and a free-area window joins the strip. With runClick true the
        // groups stay as they are and only the ratios are sent.
        if (!runClick) {
            if (isShowInVoice) {
                for (int i = 0; i < topItems.size(); i++) {
                    if (topItems.get(i).getTag().equals(tag)) {
                        topItems.get(i).getRoomView().setVideoSetting(false);
                        topItems.get(i).getRoomView().setBounds(left, top, right, bottom);
                        bottomItems.add(topItems.get(i));
                        topItems.remove(i);
                    }
                }
            } else {
                for (int i = 0; i < bottomItems.size(); i++) {
                    if (bottomItems.get(i).getTag().equals(tag)) {
                        bottomItems.get(i).getRoomView().setVideoSetting(true);
                        if (topItems.size() > 0) {
                            if (bottomItems.get(i).getColumn() < topItems.get(0).getColumn()) {
                                topItems.add(0, bottomItems.get(i));
                            } else {
                                topItems.add(bottomItems.get(i));
                            }
                        } else {
                            topItems.add(bottomItems.get(i));
                        }
                        bottomItems.remove(i);
                    }
                }
            }
            layoutTopItems();
        }

        //计算位置比例并同步
        double x = CommonUtils.divide2(right - left, getWidth(), 4);
        // Ratios use the released bounds. For example, a 1000 x 800 view with dp2px(minHeight) of
        // 106 and bounds 250, 206, 750, 506 gives x 500/1000, y 300/694, px 250/1000 and py
        // 100/694.
        double y = CommonUtils.divide2(bottom - CommonUtils.dp2px(context, minHeight) - (top - CommonUtils.dp2px(context, minHeight)), getHeight() - CommonUtils.dp2px(context, minHeight), 4);
        double px = CommonUtils.divide2(left, getWidth(), 4);
        double py = CommonUtils.divide2(top - CommonUtils.dp2px(context, minHeight), getHeight() - CommonUtils.dp2px(context, minHeight), 4);
        for (int i = 0; i < bottomItems.size(); i++) {
            if (bottomItems.get(i).getTag().equals(tag)) {
                // A bottom window dropped on or above the free area's top edge while runClick is
                // true is kept at the top edge and reported with py 0.0001, as y 0 means the strip.
                if (py <= 0 && runClick) {
                    bottomItems.get(i).getRoomView().setBoundsKeepTop(left, top, right, bottom);
                    py = 0.0001;
                }
            }
        }
        // The ratios go out even when the window moved into the strip, whose bounds layoutTopItems
        // has already replaced.
        moveItem(tag, x, y, px, py);
    }

    /**
     * The top strip is searched first. Returns null when no tag is userId.
     */
    public DraggableLayout getItemView(String userId) {
        //遍历
        for (int i = 0; i < topItems.size(); i++) {
            if (topItems.get(i).getTag().equals(userId)) {
                return topItems.get(i).getRoomView();
            }
        }
        //遍历
        for (int i = 0; i < bottomItems.size(); i++) {
            if (bottomItems.get(i).getTag().equals(userId)) {
                return bottomItems.get(i).getRoomView();
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Adds nothing to RelativeLayout's drawing; the windows draw as child views.
        super.onDraw(canvas);
    }


}
