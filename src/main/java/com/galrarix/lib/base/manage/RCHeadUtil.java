/*
 * Wraps the inflated head view and sets its parts; every setter returns this so calls chain, as in
 * setTitle(...).setRightButton(...).
 */
package com.galrarix.lib.base.manage;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldezo.zsxuebang.R;

/**
 * The title bar that RCBaseActivity puts above a screen: back, title and one right button.
 */
public class RCHeadUtil {

    private final View head;

    /**
     * The back button is shown and finishes the given activity, so every screen with a head gets
     * back handling with no extra code.
     */
    public RCHeadUtil(final Activity activity, View head) {
        this.head = head;
        setLeftBack();
        head.findViewById(R.id.rc_head_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public RCHeadUtil setTitle(String title) {
        ((TextView) head.findViewById(R.id.rc_head_title)).setText(title);
        return this;
    }

    public RCHeadUtil setLeftBack() {
        head.findViewById(R.id.rc_head_back).setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Uses the text view; the image overload uses a separate view, so calling both shows two right
     * buttons.
     */
    public RCHeadUtil setRightButton(String text, View.OnClickListener listener) {
        TextView right = head.findViewById(R.id.rc_head_right_text);
        right.setText(text);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(listener);
        return this;
    }

    /**
     * Sets text and listener first, then the color, which is a color value rather than a resource
     * id.
     */
    public RCHeadUtil setRightButton(String text, int textColor, View.OnClickListener listener) {
        setRightButton(text, listener);
        ((TextView) head.findViewById(R.id.rc_head_right_text)).setTextColor(textColor);
        return this;
    }

    /**
     * Shows an icon from a drawable resource; the text view is left as it was.
     */
    public RCHeadUtil setRightButton(int imageRes, View.OnClickListener listener) {
        ImageView right = head.findViewById(R.id.rc_head_right_image);
        right.setImageResource(imageRes);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(listener);
        return this;
    }
}
