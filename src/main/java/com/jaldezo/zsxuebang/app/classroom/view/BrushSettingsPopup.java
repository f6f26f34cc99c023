/*
 * Builds a floating drawing-settings panel for ClassRoomMainActivity and passes each choice on to
 * it: tool picks go to setToolType, stroke thickness goes to setBrushThin and palette colour goes
 * to setBrushColor. The constructor inflates and measures the layout, finds every view, fills the
 * colour grid and wires all listeners in one pass, so each view field is set once construction
 * returns. Both selectors follow the same steps: reset every item to its unselected look, tell the
 * activity, then highlight the chosen item. After the layout's initial look, highlights change
 * only through clicks in this popup; nothing is read back from the activity.
 */
package com.jaldezo.zsxuebang.app.classroom.view;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.classroom.ClassRoomMainActivity;
import com.jaldezo.zsxuebang.app.classroom.adapter.RoomColorAdapter;
import com.jaldezo.zsxuebang.app.classroom.dto.ProgressState;
import com.jaldezo.zsxuebang.app.course.view.CustomMonthView;

import java.util.ArrayList;
import java.util.List;

public class BrushSettingsPopup extends PopupWindow {

	private View contentView;

	ImageView toolIcon; // 笔刷图标
	View colorIndicator; // 颜色指示图标
	RelativeLayout colorButton;
	View brushButton;
	View eraserButton;

	View thicknessIndicator0, thicknessButton0;
	View thicknessIndicator1, thicknessButton1;
	View thicknessIndicator2, thicknessButton2;
	View thicknessIndicator3, thicknessButton3;

	GridView colorGrid;

	/**
	 * Measured once in initViews from the layout's own unconstrained size, not from setWidth; only
	 * showAtAnchor reads these.
	 */
	private int contentWidth;
	private int contentHeight;

	private ClassRoomMainActivity activity;

	private RoomColorAdapter colorAdapter; // 画笔颜色适配器
	/**
	 * Each ProgressState is reused as a palette entry: its progress holds a colour resource id
	 * from colorResIds, and its indeterminate flag is true only for index 4.
	 */
	private List<ProgressState> colorItems = new ArrayList<ProgressState>(); // 画笔颜色表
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

	public BrushSettingsPopup(ClassRoomMainActivity context) {
		super(context);
		this.activity = context;

		initViews();
	}

	/**
	 * 加载颜色列表，默认选中第5种
	 */
	private void loadColors() {
		// One item per colorResIds entry in the same order, so a grid position equals a
		// colorResIds index; index 4 (palette_gray) is the only flagged item, matching the fifth
		// colour named above. The activity is not told about this default, because setBrushColor
		// runs only on a grid click.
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
	 * 设置笔刷粗细
	 */
	private void setBrushThickness(int index) {
		thicknessIndicator0.setBackgroundResource(R.drawable.brush_thickness);
		thicknessIndicator1.setBackgroundResource(R.drawable.brush_thickness);
		thicknessIndicator2.setBackgroundResource(R.drawable.brush_thickness);
		thicknessIndicator3.setBackgroundResource(R.drawable.brush_thickness);

		// The activity gets every index, including values outside 0 to 3; those fall to default
		// and leave all four indicators unselected.
		activity.setBrushThin(index);

		switch (index) {
		case 0:
			thicknessIndicator0.setBackgroundResource(R.drawable.brush_thickness_selected);
			break;
		case 1:
			thicknessIndicator1.setBackgroundResource(R.drawable.brush_thickness_selected);
			break;
		case 2:
			thicknessIndicator2.setBackgroundResource(R.drawable.brush_thickness_selected);
			break;
		case 3:
			thicknessIndicator3.setBackgroundResource(R.drawable.brush_thickness_selected);
			break;
		default:
			break;
		}
	}

	/**
	 * 初始化试图
	 */
	private void initViews() {
		// With a null parent the inflated root gets no layout params from a container; the popup's
		// size comes from setWidth (130 dp) and a wrap-content height instead.
		contentView = LayoutInflater.from(activity).inflate(R.layout.popup_brush_settings, null);
		this.setFocusable(false);
		this.setTouchable(true);
		this.setOutsideTouchable(false);
		this.setWidth(CustomMonthView.dipToPx(activity, 130));
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		toolIcon = contentView.findViewById(R.id.room_brush_settings_icon);
		colorIndicator = contentView.findViewById(R.id.room_brush_settings_color_indicator);
		colorButton = contentView.findViewById(R.id.room_brush_settings_via_color);
		brushButton = contentView.findViewById(R.id.room_brush_settings_via_brush);
		eraserButton = contentView.findViewById(R.id.room_brush_settings_via_eraser);
		thicknessIndicator0 = contentView.findViewById(R.id.room_brush_settings_thickness_0);
		thicknessIndicator1 = contentView.findViewById(R.id.room_brush_settings_thickness_1);
		thicknessIndicator2 = contentView.findViewById(R.id.room_brush_settings_thickness_2);
		thicknessIndicator3 = contentView.findViewById(R.id.room_brush_settings_thickness_3);
		thicknessButton0 = contentView.findViewById(R.id.room_brush_settings_via_thickness_0);
		thicknessButton1 = contentView.findViewById(R.id.room_brush_settings_via_thickness_1);
		thicknessButton2 = contentView.findViewById(R.id.room_brush_settings_via_thickness_2);
		thicknessButton3 = contentView.findViewById(R.id.room_brush_settings_via_thickness_3);
		colorGrid = contentView.findViewById(R.id.room_brush_settings_color_grid);

		// measure(0, 0) passes UNSPECIFIED specs, so the detached view reports its natural size;
		// showAtAnchor needs these numbers before the first show.
		contentView.measure(0, 0);
		contentHeight = contentView.getMeasuredHeight();
		contentWidth = contentView.getMeasuredWidth();
		setContentView(contentView);
		setBackgroundDrawable(new ColorDrawable(0xFF262632));

		// Must follow the colorGrid lookup, since loadColors sets the adapter on that grid.
		loadColors();

		// Tool indices: 0 is the icon, 1 the colour button, 2 the brush and 3 the eraser.
		// setToolType highlights by the same index.
		toolIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setToolType(0);
			}
		});

		colorButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setToolType(1);
			}
		});

		brushButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setToolType(2);
			}
		});

		eraserButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setToolType(3);
			}
		});

		thicknessButton0.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setBrushThickness(0);
			}
		});

		thicknessButton1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setBrushThickness(1);
			}
		});

		thicknessButton2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setBrushThickness(2);
			}
		});

		thicknessButton3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setBrushThickness(3);
			}
		});

		colorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes colorItems directly, which holds because the adapter was
				// built from this same list; the activity receives the colour resource id, not a
				// resolved colour value.
				colorAdapter.selectColor(position);
				activity.setBrushColor(colorItems.get(position).getProgress());
			}
		});
	}

	/**
	 * 设置工具类型
	 */
	private void setToolType(int index) {

		// Reset all four tool visuals first so that only the chosen index ends up highlighted; any
		// index outside 0 to 3 leaves everything unselected.
		toolIcon.setImageResource(R.mipmap.brush_tool_icon);
		colorIndicator.setBackgroundColor(activity.getResources().getColor(R.color.room_tool_unselected));
		brushButton.setBackgroundResource(R.drawable.brush_tool_brush);
		eraserButton.setBackgroundResource(R.drawable.brush_tool_eraser);

		activity.setToolType(index);

		switch (index) {
		case 0:
			toolIcon.setImageResource(R.mipmap.brush_tool_icon_selected);
			break;
		case 1:
			colorIndicator.setBackgroundColor(activity.getResources().getColor(R.color.room_text_dark));
			break;
		case 2:
			brushButton.setBackgroundResource(R.drawable.brush_tool_brush_selected);
			break;
		case 3:
			eraserButton.setBackgroundResource(R.drawable.brush_tool_eraser_selected);
			break;
		default:
			break;
		}
	}

	/**
	 * 显示在锚点视图左侧
	 */
	public void showAtAnchor(View anchorView) {
		int[] location = new int[2];
		anchorView.getLocationOnScreen(location);

		// NO_GRAVITY makes x and y absolute. For example, an anchor at (1000, 400) with content of
		// 260x300 px gives x = 1000 - 520 = 480 and y = 400 - 150 = 250, centring the popup on the
		// anchor's top edge.
		showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0] - contentWidth * 2, location[1] - contentHeight / 2);
	}
}
