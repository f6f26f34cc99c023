/*
 * Inflates a settings row into itself, sets its name from an XML attribute, and picks one of two
 * modes at construction. In switch mode only the switch shows; otherwise the value text shows. The
 * arrow starts hidden until setCanNav turns it on. The mode cannot change later, and setContent
 * and setChecked still change their view while it is hidden.
 */
package com.jaldezo.zsxuebang.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.jaldezo.zsxuebang.R;

/**
 * A settings row: a name, then a value with an arrow, or a switch (attribute isSwitch).
 */
public class LineControllerView extends LinearLayout {

    private final TextView content;
    private final View arrow;
    private final Switch switchView;

    public LineControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_line_controller, this);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LineControllerView);
        ((TextView) findViewById(R.id.line_controller_name)).setText(array.getString(R.styleable.LineControllerView_name));
        // A LineSwitchControllerView is always in switch mode, whatever the attribute says.
        boolean isSwitch = this instanceof LineSwitchControllerView || array.getBoolean(R.styleable.LineControllerView_isSwitch, false);
        // Recycled right after the last read; the array must not be touched afterwards.
        array.recycle();
        content = findViewById(R.id.line_controller_content);
        arrow = findViewById(R.id.line_controller_arrow);
        switchView = findViewById(R.id.line_controller_switch);
        switchView.setVisibility(isSwitch ? VISIBLE : GONE);
        content.setVisibility(isSwitch ? GONE : VISIBLE);
        // The arrow starts hidden in both modes; only setCanNav shows it.
        arrow.setVisibility(GONE);
    }

    public void setContent(String text) {
        content.setText(text);
    }

    public String getContent() {
        return content.getText().toString();
    }

    /**
     * Shows the arrow and lets the row be tapped, or neither.
     */
    public void setCanNav(Context context, boolean canNav) {
        arrow.setVisibility(canNav ? VISIBLE : GONE);
        // With false the row stops taking taps as well as losing its arrow.
        setClickable(canNav);
    }

    public void setChecked(boolean checked) {
        switchView.setChecked(checked);
    }

    public void setCheckListener(CompoundButton.OnCheckedChangeListener listener) {
        switchView.setOnCheckedChangeListener(listener);
    }
}
