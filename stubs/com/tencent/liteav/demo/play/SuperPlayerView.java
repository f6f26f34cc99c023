/* Plain stand-in for the Tencent video player view (com.tencent.liteav.demo.play): keeps what it is asked to play, plays nothing; see README "Stand-ins". */
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SuperPlayerView extends FrameLayout {
    public static final int PLAYMODE_WINDOW = 1;

    private final TextView title;
    private SuperPlayerModel model;
    private OnSuperPlayerViewCallback callback;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = new TextView(context);
        addView(title);
    }

    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();
    }

    /**
     * Only shows the title; unlike the real player view, nothing is loaded or played, and the
     * stored callback is never invoked.
     */
    public void playWithModel(SuperPlayerModel model) {
        this.model = model;
        title.setText(model.title);
    }

    public SuperPlayerModel getPlayingModel() {
        return model;
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        this.callback = callback;
    }

    public int getPlayMode() {
        return PLAYMODE_WINDOW;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void resetPlayer() {
    }

    public void release() {
        model = null;
    }
}
