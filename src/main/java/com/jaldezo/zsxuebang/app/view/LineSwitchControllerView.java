package com.jaldezo.zsxuebang.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A settings row with a switch.
 */
public class LineSwitchControllerView extends LineControllerView {

    public LineSwitchControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
