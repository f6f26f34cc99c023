/*
 * Runs a countdown on the main thread by reposting one Runnable through a Handler. startCountDown
 * cancels any pending tick, sets the remaining count and runs the first tick at once. Each tick
 * shows or reports the time, decrements the count, then reschedules itself one interval later. At
 * zero the normal text returns and clicking is re-enabled. Detaching from the window stops the
 * ticks unless keep-countdown is set.
 */
package com.jaldezo.zsxuebang.app.classroom.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Counts down from a number of interval units (1 = seconds, 60 = minutes), reporting each tick;
 * at zero it shows the normal text and reports the finish.
 */
public class CountDownTextView extends TextView {

    public interface OnTickListener {
        void onTick(long time, String resultText, CountDownTextView view);
    }

    public interface OnFinishListener {
        void onFinish();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String normalText = "";
    private int intervalUnit = 1;
    private boolean keepCountDown;
    private boolean countDownClickable;
    private boolean showFormatTime;
    private OnTickListener tickListener;
    private OnFinishListener finishListener;
    /**
     * Units still to show; each tick displays the value before decrementing it, so a start of 3
     * shows 3, 2 and 1, then finishes on the fourth run.
     */
    private long remaining;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (remaining <= 0) {
                setText(normalText);
                setClickable(true);
                if (finishListener != null) {
                    finishListener.onFinish();
                }
                return;
            }
            // Converts units to seconds for display: 2 remaining with a unit of 60 formats 120
            // seconds.
            String text = format(remaining * intervalUnit);
            if (tickListener != null) {
                // When a tick listener is set it receives the text and must set it on the view
                // itself; the view's text is left unchanged.
                tickListener.onTick(remaining, text, CountDownTextView.this);
            } else {
                setText(text);
            }
            remaining--;
            // The delay is one interval unit in milliseconds, for example 60000 ms when the unit
            // is 60.
            handler.postDelayed(this, 1000L * intervalUnit);
        }
    };

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private String format(long seconds) {
        if (!showFormatTime) {
            return seconds + "s";
        }
        long days = seconds / 86400;
        // For 90061 seconds: days = 1, and 90061 % 86400 = 3661 gives 01:01:01, so the text is
        // 1天01:01:01.
        String time = String.format(Locale.US, "%02d:%02d:%02d", seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60);
        return days > 0 ? days + "天" + time : time;
    }

    public void setNormalText(String normalText) {
        this.normalText = normalText;
    }

    public void setIntervalUnit(int intervalUnit) {
        this.intervalUnit = intervalUnit;
    }

    /**
     * Whether the count goes on while the view is off the window.
     */
    public void setKeepCountDown(boolean keepCountDown) {
        this.keepCountDown = keepCountDown;
    }

    public void setCountDownClickable(boolean countDownClickable) {
        this.countDownClickable = countDownClickable;
    }

    public void setShowFormatTime(boolean showFormatTime) {
        this.showFormatTime = showFormatTime;
    }

    public void setOnCountDownTickListener(OnTickListener listener) {
        tickListener = listener;
    }

    public void setOnCountDownFinishListener(OnFinishListener listener) {
        finishListener = listener;
    }

    /**
     * Starts (or restarts) counting down from the given number of units.
     */
    public void startCountDown(long time) {
        // Cancelling first keeps a restart from running two tick chains side by side.
        handler.removeCallbacks(tick);
        remaining = time;
        // The view stays clickable during the count only if countDownClickable is set; the final
        // tick makes it clickable again.
        setClickable(countDownClickable);
        tick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!keepCountDown) {
            // The pending tick is dropped, so the finish listener is not called, and nothing in
            // this class restarts the count on reattach.
            handler.removeCallbacks(tick);
        }
    }
}
