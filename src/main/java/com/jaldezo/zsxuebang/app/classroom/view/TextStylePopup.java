/*
 * Shows a text-style panel for ClassRoomMainActivity with four weight labels and a twelve-colour
 * grid, built like BrushSettingsPopup but aimed at text. Weight clicks go through setTextThickness
 * to activity.setTextThin, and colour clicks go to activity.setBrushTextColor. The views, the
 * colour list and the listeners are all set up in the constructor. showAtAnchor positions the
 * panel using the sizes measured there.
 */
package com.jaldezo.zsxuebang.app.classroom.view;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.classroom.ClassRoomMainActivity;
import com.jaldezo.zsxuebang.app.classroom.adapter.RoomColorAdapter;
import com.jaldezo.zsxuebang.app.classroom.dto.ProgressState;
import com.jaldezo.zsxuebang.app.course.view.CustomMonthView;

import java.util.ArrayList;
import java.util.List;

public class TextStylePopup extends PopupWindow {

	private View contentView;

	TextView thinText0; // 0粗细文字
	TextView thinText1; // 1粗细文字
	TextView thinText2; // 2粗细文字
	TextView thinText3; // 3粗细文字

	GridView colorGrid;

	private int contentWidth;
	private int contentHeight;

	private ClassRoomMainActivity activity;

	private RoomColorAdapter colorAdapter; // 画笔颜色适配器
	/**
	 * Each entry stores a colour resource id as its progress, and only index 4 has the
	 * indeterminate flag set.
	 */
	private List<ProgressState> colorItems = new ArrayList<>(); // 画笔颜色表
	private int[] colorResIds = {
		R.color.palette_orange,
		R.color.palette_pink,
		R.color.palette_blue,
		R.color.palette_brown,
		R.color.palette_gray,
		R.color.palette_green,
		R.color.palette_yellow,
		R.color.palette_black,
		R.color.palette_red,
		R.color.palette_cyan,
		R.color.palette_white,
		R.color.palette_purple
	};

	public TextStylePopup(ClassRoomMainActivity context) {
		super(context);
		this.activity = context;

		initViews();
	}

	/**
	 * 加载颜色列表，默认选中第5种
	 */
	private void loadColors() {
		// Grid position equals the colorResIds index; index 4 (palette_gray) is the only flagged
		// item, and the activity hears of a colour only on a grid click.
		for (int i = 0; i < colorResIds.length; i++) {
			ProgressState item = new ProgressState();
			if (i == 4) {
				item.setIndeterminate(true);
			} else {
				item.setIndeterminate(false);
			}
			item.setProgress(colorResIds[i]);
			colorItems.add(item);
		}
		colorAdapter = new RoomColorAdapter(activity, colorItems);
		colorGrid.setAdapter(colorAdapter);
	}

	/**
	 * 设置文字粗细
	 */
	private void setTextThickness(int index) {
		// All four labels are reset, the activity is notified, and then one label is darkened; an
		// index outside 0 to 3 leaves all four unselected.
		thinText0.setTextColor(activity.getResources().getColor(R.color.room_tool_unselected));
		thinText1.setTextColor(activity.getResources().getColor(R.color.room_tool_unselected));
		thinText2.setTextColor(activity.getResources().getColor(R.color.room_tool_unselected));
		thinText3.setTextColor(activity.getResources().getColor(R.color.room_tool_unselected));

		activity.setTextThin(index);

		switch (index) {
		case 0:
			thinText0.setTextColor(activity.getResources().getColor(R.color.room_text_dark));
			break;
		case 1:
			thinText1.setTextColor(activity.getResources().getColor(R.color.room_text_dark));
			break;
		case 2:
			thinText2.setTextColor(activity.getResources().getColor(R.color.room_text_dark));
			break;
		case 3:
			thinText3.setTextColor(activity.getResources().getColor(R.color.room_text_dark));
			break;
		default:
			break;
		}
	}

	/**
	 * 初始化试图
	 */
	@SuppressLint("NewApi")
	private void initViews() {
		contentView = LayoutInflater.from(activity).inflate(R.layout.popup_text_style, null);
		this.setFocusable(false);
		this.setTouchable(true);
		this.setOutsideTouchable(false);
		this.setWidth(CustomMonthView.dipToPx(activity, 140));
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		thinText0 = contentView.findViewById(R.id.room_text_thickness_0);
		thinText1 = contentView.findViewById(R.id.room_text_thickness_1);
		thinText2 = contentView.findViewById(R.id.room_text_thickness_2);
		thinText3 = contentView.findViewById(R.id.room_text_thickness_3);
		colorGrid = contentView.findViewById(R.id.room_text_style_color_grid);

		// Unspecified measure specs give the layout's natural size before it is attached;
		// showAtAnchor uses both values.
		contentView.measure(0, 0);
		contentHeight = contentView.getMeasuredHeight();
		contentWidth = contentView.getMeasuredWidth();
		setContentView(contentView);
		setBackgroundDrawable(new ColorDrawable(0xFF262632));

		loadColors();

		thinText0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setTextThickness(0);
			}
		});

		thinText1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setTextThickness(1);
			}
		});

		thinText2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setTextThickness(2);
			}
		});

		thinText3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setTextThickness(3);
			}
		});

		colorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				colorAdapter.selectColor(position);
				// The activity receives the colour resource id taken from colorItems at this
				// position, not a resolved colour.
				activity.setBrushTextColor(colorItems.get(position).getProgress());

			}
		});
	}

	/**
	 * 显示在锚点视图左侧
	 */
	public void showAtAnchor(View anchorView) {
		int[] location = new int[2];
		anchorView.getLocationOnScreen(location);

		// For example, with the anchor at (1000, 400) and content of 280x300 px, x = 1000 - 840 =
		// 160 and y = 400 - 150 = 250.
		showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0] - contentWidth * 3, location[1] - contentHeight / 2);
	}
}
