/*
 * Shows a camera and microphone settings panel whose switches start from values stored in
 * CameraSettings and push changes to ClassRoomMainActivity or to the server. The camera and
 * microphone toggles send a socket/manage request for this popup's groupId and write
 * CameraSettings only when that request succeeds. Mirror and mute change CameraSettings and the
 * activity at once, with no request. The two camera-choice labels store the choice, restyle
 * through updateCameraButtons and tell the activity to switch camera, and showAtAnchor places the
 * panel to the left of an anchor view.
 */
package com.jaldezo.zsxuebang.app.classroom.view;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrarix.lib.base.network.ApiCallback;
import com.galrarix.lib.base.network.ApiClient;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.bean.BeanPostSocket;
import com.jaldezo.zsxuebang.app.classroom.ClassRoomMainActivity;
import com.jaldezo.zsxuebang.app.course.view.CustomMonthView;
import com.jaldezo.zsxuebang.app.view.LineSwitchControllerView;
import com.jaldezo.zsxuebang.user.CameraSettings;

import org.json.JSONObject;

public class CameraMicPopup extends PopupWindow {

	private View contentView;
	/**
	 * Measured once in initViews and read only by showAtAnchor; no height is kept because the
	 * panel's top is aligned with the anchor's top.
	 */
	private int contentWidth;

	private TextView backButton;
	private TextView cameraOnText;
	private TextView cameraOffText;
	private RelativeLayout cameraPreviewLayout;
	private LineSwitchControllerView cameraSwitch;
	private LineSwitchControllerView mirrorSwitch;
	private LineSwitchControllerView micSwitch;
	private LineSwitchControllerView muteRemoteAudioSwitch;

	private ClassRoomMainActivity activity;
	private String groupId;

	public CameraMicPopup(ClassRoomMainActivity context, String groupId) {
		super(context);
		this.activity = context;
		this.groupId = groupId;
		initViews();
	}

	/**
	 * 初始化试图
	 */
	private void initViews() {
		contentView = LayoutInflater.from(activity).inflate(R.layout.popup_camera_mic, null);
		this.setFocusable(false);
		this.setTouchable(true);
		this.setOutsideTouchable(false);
		this.setWidth(CustomMonthView.dipToPx(activity, 180));
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		contentView.measure(0, 0);
		contentWidth = contentView.getMeasuredWidth();
		setContentView(contentView);
		setBackgroundDrawable(new ColorDrawable(0xFF262632));

		// 绑定按钮和设置监听事件
		cameraSwitch = contentView.findViewById(R.id.sc_camera);
		mirrorSwitch = contentView.findViewById(R.id.sc_mirror);
		micSwitch = contentView.findViewById(R.id.sc_mic);
		muteRemoteAudioSwitch = contentView.findViewById(R.id.sc_mute);
		backButton = contentView.findViewById(R.id.tv_back);
		cameraOnText = contentView.findViewById(R.id.tv_camera_behind);
		cameraOffText = contentView.findViewById(R.id.tv_camera_front);
		cameraPreviewLayout = contentView.findViewById(R.id.rl_camera_video_parent);

		// Starting values are applied before any check listener below is registered, so these
		// listeners do not run for the initial state.
		cameraSwitch.setChecked(CameraSettings.getUserCamera());
		updateCameraButtons(CameraSettings.getPrepositionCamera());
		mirrorSwitch.setChecked(CameraSettings.getMirror());
		micSwitch.setChecked(CameraSettings.getMicrophone());
		muteRemoteAudioSwitch.setChecked(CameraSettings.getLoudspeaker());

		// 摄像头是否打开
		cameraSwitch.setCheckListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				setCameraDevice(isChecked);
			}
		});

		// 麦克风是否打开
		micSwitch.setCheckListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				setMicDevice(isChecked);
			}
		});

		// 镜像是否打开
		mirrorSwitch.setCheckListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				CameraSettings.setMirror(isChecked);
				activity.setSelfViewMirro(isChecked);
			}
		});

		// 静音是否打开
		muteRemoteAudioSwitch.setCheckListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				CameraSettings.setLoudspeaker(isChecked);
				// The value passed to the activity is read back from CameraSettings right after it
				// is stored, so the activity sees the stored value.
				activity.setMuteAllRemoteAudio(CameraSettings.getLoudspeaker());
			}
		});

		cameraOnText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Acts only when the stored choice is false, so clicking the already chosen label
				// changes nothing; the other label's handler has no such check and always
				// restyles, stores and notifies.
				if (!CameraSettings.getPrepositionCamera()) {
					updateCameraButtons(true);
					CameraSettings.setPrepositionCamera(true);
					activity.setSwitchCamera(true);
				}
			}
		});

		cameraOffText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				updateCameraButtons(false);
				CameraSettings.setPrepositionCamera(false);
				activity.setSwitchCamera(false);
			}
		});

		// 返回
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.back();
			}
		});

	}

	/**
	 * 设置摄像机状态
	 */
	private void setCameraDevice(final boolean isOpen) {
		// The request carries the action name, the group id given to the constructor and an act
		// string chosen by isOpen.
		BeanPostSocket beanPostSocket = new BeanPostSocket();
		beanPostSocket.setActionName("socket/manage");
		beanPostSocket.setGroup_id(groupId);
		beanPostSocket.setAct(isOpen ? "camera_device_on" : "camera_device_off");
		ApiClient.request(activity, beanPostSocket, 1, new ApiCallback() {

			// Neither CameraSettings nor the preview changes here, while the switch keeps the
			// position the user set.
			@Override
			public void onFailure(String message, int code) {
			}

			@Override
			public void onSuccess(JSONObject result) {
				// On success the stored flag and the preview both follow isOpen; for example,
				// false sets rl_camera_video_parent to GONE so it takes no layout space.
				CameraSettings.setUserCamera(isOpen);
				cameraPreviewLayout.setVisibility(isOpen ? View.VISIBLE : View.GONE);
			}
		});
	}

	/**
	 * 设置麦克风状态
	 */
	private void setMicDevice(final boolean isOpen) {
		BeanPostSocket beanPostSocket = new BeanPostSocket();
		beanPostSocket.setActionName("socket/manage");
		beanPostSocket.setGroup_id(groupId);
		beanPostSocket.setAct(isOpen ? "mic_device_on" : "mic_device_off");
		ApiClient.request(activity, beanPostSocket, 1, new ApiCallback() {

			@Override
			public void onFailure(String message, int code) {
			}

			@Override
			public void onSuccess(JSONObject result) {
				CameraSettings.setMicrophone(isOpen);
			}
		});
	}

	/**
	 * true highlights cameraOnText and makes it unclickable while the other label becomes
	 * clickable, and false does the reverse; each call sets both labels, so the result never
	 * depends on the previous call.
	 */
	private void updateCameraButtons(boolean prepositionCamera) {
		if (prepositionCamera) {
			cameraOnText.setTextColor(activity.getResources().getColor(R.color.camera_choice_selected));
			cameraOnText.setBackgroundResource(R.drawable.camera_choice_selected_background);
			cameraOffText.setTextColor(activity.getResources().getColor(R.color.room_text_dark));
			cameraOffText.setBackgroundResource(R.drawable.camera_choice_background);
			cameraOffText.setClickable(true);
			cameraOnText.setClickable(false);
		} else {
			cameraOffText.setTextColor(activity.getResources().getColor(R.color.camera_choice_selected));
			cameraOffText.setBackgroundResource(R.drawable.camera_choice_selected_background);
			cameraOnText.setTextColor(activity.getResources().getColor(R.color.room_text_dark));
			cameraOnText.setBackgroundResource(R.drawable.camera_choice_background);
			cameraOffText.setClickable(false);
			cameraOnText.setClickable(true);
		}
	}

	/**
	 * 显示在锚点视图左侧，间距50dp
	 */
	public void showAtAnchor(View anchorView) {
		int[] location = new int[2];
		anchorView.getLocationOnScreen(location);

		// For example, with the anchor at x = 1000, contentWidth 360 px and a dockMargin of 100
		// px, x = 1000 - 360 - 100 = 540, so the panel's right edge sits one margin left of the
		// anchor.
		int dockMargin = CustomMonthView.dipToPx(activity, 50);
		showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0] - contentWidth - dockMargin, location[1]);
	}

}
