/*
 * TextSwitcher whose text changes animate upward: the new text slides in from 50 px below while
 * fading in, and the old text slides 50 px up while fading out, each over 500 ms. Only the
 * attribute constructor, used for XML inflation, installs the view factory and the animations; the
 * context-only constructor sets neither.
 */
package com.jaldezo.zsxuebang.app.classroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.jaldezo.zsxuebang.R;

/**
 *
 * 消息上浮切换的动画
 **/

public class SwitchTextView extends TextSwitcher {
    public SwitchTextView(Context context) {
        super(context);
    }

    public SwitchTextView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        //设置Factory
        setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                // The switcher asks this factory for its two child views, and each one is a 12 sp
                // red label with 12 by 5 px padding on the circle_bg background.
                TextView tv = new TextView(context);
                tv.setTextColor(getResources().getColor(R.color.red));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tv.setPadding(12,5,12,5);
                tv.setBackground(getResources().getDrawable(R.drawable.circle_bg));
                return tv;
            }
        });

        TranslateAnimation transLateIn = new TranslateAnimation(0, 0, 50, 0);
        TranslateAnimation transLateOut = new TranslateAnimation(0, 0, 0, -50);

        AlphaAnimation alphaIn = new AlphaAnimation(0, 1), alphaOut = new AlphaAnimation(1, 0);
        // With true, the translation and the fade share the set's interpolator, and the duration
        // set on the set applies to both.
        AnimationSet animationIn = new AnimationSet(true);
        animationIn.addAnimation(transLateIn);
        animationIn.addAnimation(alphaIn);
        animationIn.setDuration(500);

        AnimationSet animationOut = new AnimationSet(true);
        animationOut.addAnimation(transLateOut);
        animationOut.addAnimation(alphaOut);
        animationOut.setDuration(500);
        setInAnimation(animationIn);
        setOutAnimation(animationOut);
    }
}
