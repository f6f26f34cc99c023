/*
 * Shows a centred row of small round dots, one per page. initIndicator rebuilds the dots with the
 * first one marked, and switchIndicator then moves the mark from one index to another as the page
 * changes. initIndicator must run first, because switchIndicator only recolours dots that already
 * exist.
 */
package com.jaldezo.zsxuebang.app.message.face;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.jaldezo.zsxuebang.support.CommonUtils;

/**
 * One dot per emoji page; the current page's dot is dark.
 */
public class EmojiIndicatorView extends LinearLayout {

    private static final int SELECTED = 0xFF666666;
    private static final int NORMAL = 0xFFCCCCCC;

    public EmojiIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void initIndicator(int count) {
        // Clearing the old dots first lets the call be repeated when the page count changes
        // without stacking new dots on old ones.
        removeAllViews();
        int size = CommonUtils.dp2px(getContext(), 6);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            // A margin of half a dot on each side puts the centres one full dot size plus the dot
            // apart: 6 dp dots with 3 dp margins give 12 dp between centres.
            params.setMargins(size / 2, 0, size / 2, 0);
            dot.setBackground(dot(i == 0 ? SELECTED : NORMAL));
            addView(dot, params);
        }
    }

    public void switchIndicator(int from, int to) {
        // The bounds checks turn a bad index into a no-op: with from = -1 only the dot at to is
        // marked.
        if (from >= 0 && from < getChildCount()) {
            getChildAt(from).setBackground(dot(NORMAL));
        }
        if (to >= 0 && to < getChildCount()) {
            getChildAt(to).setBackground(dot(SELECTED));
        }
    }

    private static GradientDrawable dot(int color) {
        // Each call builds a new drawable, so no two dots share one background.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }
}
