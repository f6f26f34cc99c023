/*
 * Shows a whiteboard action panel for ClassRoomMainActivity that offers a screenshot, adding an
 * image from the album, six brush-unit choices and a clear action. The constructor's
 * showScreenshot flag decides whether the screenshot button appears at all. Each action hands off
 * to the activity and then dismisses the popup, so the panel must be shown again for the next
 * choice. Brush-unit clicks pass a fixed integer to activity.setBrushUnit, and
 * setBrushUnitSelection uses that same integer to choose which icon to highlight.
 */
package com.jaldezo.zsxuebang.app.classroom.view;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.galrarix.lib.base.permission.PermissionListener;
import com.galrarix.lib.base.unit.RCPermissionUtil;
import com.galrarix.lib.base.unit.RCPhotoChooseUtil;
import com.galrarix.lib.base.unit.RCToast;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.classroom.ClassRoomMainActivity;
import com.jaldezo.zsxuebang.app.course.view.CustomMonthView;

import java.util.List;

public class SnapshotPopup extends PopupWindow {
	private View rootView;

	ImageView screenshotButton; // 截屏按钮
	ImageView albumButton; // 相册按钮
	ImageView brushUnitView1; // 画笔单位
	ImageView brushUnitView2, brushUnitView3, brushUnitView4, brushUnitView5, brushUnitView6, clearButton;

	private int contentWidth;
	private ClassRoomMainActivity activity;

	/**
	 * Read only once, in initListeners, to show or hide the screenshot button.
	 */
	private boolean showScreenshot = false;

	public SnapshotPopup(ClassRoomMainActivity context, boolean showScreenshot) {
		super(context);
		this.activity = context;
		this.showScreenshot = showScreenshot;

		initViews();
	}

	/**
	 * 初始化监听器
	 */
	private void initListeners() {

		// View lookups happen here, so this method must run after rootView is inflated.
		screenshotButton = rootView.findViewById(R.id.classroom_screen_shot);
		albumButton = rootView.findViewById(R.id.classroom_add_image);
		brushUnitView1 = rootView.findViewById(R.id.classroom_brush_unit_1);
		brushUnitView2 = rootView.findViewById(R.id.classroom_brush_unit_2);
		brushUnitView3 = rootView.findViewById(R.id.classroom_brush_unit_3);
		brushUnitView4 = rootView.findViewById(R.id.classroom_brush_unit_4);
		brushUnitView5 = rootView.findViewById(R.id.classroom_brush_unit_5);
		brushUnitView6 = rootView.findViewById(R.id.classroom_brush_unit_6);
		clearButton = rootView.findViewById(R.id.classroom_brush_unit_clear);

		screenshotButton.setVisibility(showScreenshot ? View.VISIBLE : View.GONE);

		screenshotButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Storage and camera permissions are requested together, and the snapshot runs
				// only in onGranted.
				RCPermissionUtil.getPremission(activity, new PermissionListener() {

					@Override
					public void onGranted() {

						// The board snapshot is taken before the toast and the dismiss.
						activity.setBoardSnapshotInfo();
						RCToast.Center(activity, "已截图");
						dismiss();

					}

					@Override
					public void onDenied(List<String> deniedPermission) {
						// On denial only the popup closes; the room stays.
						dismiss();
						RCToast.Center(activity, "您拒绝了权限，无法截图.");
					}

				}, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);

			}
		});

		albumButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// goChoose is asked with 1; only the first returned path is used, and a null or
				// empty list adds nothing.
				RCPhotoChooseUtil photoChooseUtil = new RCPhotoChooseUtil(activity);
				photoChooseUtil.goChoose(1, new RCPhotoChooseUtil.ChooseAlbumListener() {
					@Override
					public void over(List<String> list) {
						if (list != null && list.size() > 0) {
							activity.addImageElement(list.get(0));
						}
					}
				});
				// The popup closes as soon as goChoose returns, without waiting for over() to be
				// called.
				dismiss();
			}
		});

		brushUnitView1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each unit button passes its own constant; the same constant must appear in
				// setBrushUnitSelection's switch, or no icon is highlighted.
				setBrushUnitSelection(65536);
			}
		});

		brushUnitView2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setBrushUnitSelection(65537);
			}
		});

		brushUnitView3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setBrushUnitSelection(65538);
			}
		});

		brushUnitView4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setBrushUnitSelection(65539);
			}
		});

		brushUnitView5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setBrushUnitSelection(65540);
			}
		});

		brushUnitView6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setBrushUnitSelection(65544);
			}
		});

		clearButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clear sends its value straight to the activity without going through
				// setBrushUnitSelection, so the six icons keep their current highlight.
				activity.setBrushUnit(1048597);
				dismiss();
			}
		});
	}

	/**
	 * 设置笔刷单位选择器
	 */
	private void setBrushUnitSelection(int index) {

		brushUnitView1.setImageResource(R.mipmap.brush_unit_1);
		brushUnitView2.setImageResource(R.mipmap.brush_unit_2);
		brushUnitView3.setImageResource(R.mipmap.brush_unit_3);
		brushUnitView4.setImageResource(R.mipmap.brush_unit_4);
		brushUnitView5.setImageResource(R.mipmap.brush_unit_5);
		brushUnitView6.setImageResource(R.mipmap.brush_unit_6);

		// The activity receives every value; any value the switch does not match leaves all six
		// icons unselected.
		activity.setBrushUnit(index);

		switch (index) {
		case 65536:
			brushUnitView1.setImageResource(R.mipmap.brush_unit_1_selected);
			break;
		case 65537:
			brushUnitView2.setImageResource(R.mipmap.brush_unit_2_selected);
			break;
		case 65538:
			brushUnitView3.setImageResource(R.mipmap.brush_unit_3_selected);
			break;
		case 65539:
			brushUnitView4.setImageResource(R.mipmap.brush_unit_4_selected);
			break;
		case 65540:
			brushUnitView5.setImageResource(R.mipmap.brush_unit_5_selected);
			break;
		case 65544:
			brushUnitView6.setImageResource(R.mipmap.brush_unit_6_selected);
			break;
		default:
			break;
		}

		// Closing here ends every brush-unit choice, including unmatched values.
		dismiss();
	}

	/**
	 * 初始化试图
	 */
	private void initViews() {
		rootView = LayoutInflater.from(activity).inflate(R.layout.popup_snapshot, null);
		this.setFocusable(false);
		this.setTouchable(true);
		this.setOutsideTouchable(false);
		this.setWidth(CustomMonthView.dipToPx(activity, 280));
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		rootView.measure(0, 0);
		contentWidth = rootView.getMeasuredWidth();
		setContentView(rootView);
		setBackgroundDrawable(new ColorDrawable(0xFF262632));

		// Runs after setContentView, once rootView exists for the lookups in initListeners.
		initListeners();
	}

	/**
	 * 显示在锚点视图左侧，间距30dp
	 */
	public void showAtAnchor(View anchorView) {
		int[] location = new int[2];
		anchorView.getLocationOnScreen(location);

		// For example, with the anchor at x = 1000, contentWidth 500 px and a dockMargin of 60 px,
		// x = 440, and the top is aligned with the anchor's top.
		int dockMargin = CustomMonthView.dipToPx(activity, 30);
		showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0] - contentWidth - dockMargin, location[1]);
	}

}
