/*
 * Rotates through a list of notice lines by sliding two stacked TextViews upward in turn. setList
 * stores the list and starts a runnable on a Handler bound to the creating thread. Every 3 seconds
 * that runnable fills the outgoing and incoming views from the current index and animates both by
 * lineHeight pixels over 300 ms. showingSecond tracks which view is incoming, and the runnable
 * reposts itself until its callbacks are removed.
 */
package com.jaldezo.zsxuebang.app.classroom.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldezo.zsxuebang.R;

import java.util.List;

/**
 * 滚动通知文字
 **/

public class ScrollBanner extends LinearLayout{

    private List<String> list;
    private int translateStartA, translateEndA;
    private int translateStartB, translateEndB;
    private Handler handler;
    private boolean showingSecond = false;
    private int index =0;
    private TextView textViewA;
    private TextView textViewB;
    /**
     * Slide distance in pixels for each switch.
     */
    private int lineHeight = 100;
    private Runnable scrollRunnable;

    public ScrollBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.message_prompt_layout, this);
        textViewA = root.findViewById(R.id.text_prompt_a);
        textViewB = root.findViewById(R.id.text_promp_b);
        handler = new Handler();
        scrollRunnable = new Runnable() {
            @Override
            public void run() {
                // Flipping first decides the roles: when true, A holds the old line and leaves
                // upward while B brings the next line in from below; when false, the two views
                // swap roles.
                showingSecond = !showingSecond;
                // index resets to 0 only when it sits on the last position, before it is read and
                // incremented; with three items it is 1 after the first run, 2 after the second,
                // and reset on the third.
                if(index==list.size()-1){
                    index=0;
                }
                if (showingSecond){
                    textViewA.setText(list.get(index++));
                    textViewB.setText(list.get(index));
                }else {
                    textViewB.setText(list.get(index++));
                    textViewA.setText(list.get(index));
                }
                translateStartA = showingSecond ? 0 : lineHeight;
                translateEndA = showingSecond ? -lineHeight : 0;
                ObjectAnimator animator = ObjectAnimator.ofFloat(textViewA, "translationY", translateStartA, translateEndA);
                animator.setDuration(300);
                animator.start();
                translateStartB = showingSecond ? lineHeight : 0;
                translateEndB = showingSecond ? 0 : -lineHeight;
                animator = ObjectAnimator.ofFloat(textViewB, "translationY",
                        translateStartB, translateEndB);
                animator.setDuration(300);
                animator.start();
                // The self-repost keeps the rotation running.
                handler.postDelayed(scrollRunnable , 3000);
            }
        };
    }

    public ScrollBanner (Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public List<String> getList() {
        return list;
    }

    /**
     * The list is kept by reference, not copied. Scrolling starts at once; a single line stays.
     */
    public void setList(List<String> list) {
        this.list = list;
        // Cancels a rotation already running for an earlier list before a new one may start.
        handler.removeCallbacks(scrollRunnable);
        if (list.size() > 1) {
            handler.post(scrollRunnable);
        }
    }
}
