/*
 * Draws a twelve-spoke loading spinner that steps round in 30-degree increments while an animator
 * runs. Each spoke is a capsule in a cached Path that is rebuilt only when the bounds size
 * changes, then drawn twelve times around the center at rising alpha. start registers this
 * drawable as the animator's update listener and starts it. Each update snaps the value to a
 * multiple of 30, stores it as rotation and invalidates, and stop removes the listeners and
 * cancels.
 */
package app.ui.spinner;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

public class LoadingSpinnerDrawable extends BaseSpinnerDrawable
        implements Animatable, ValueAnimator.AnimatorUpdateListener {

    protected int lastWidth = 0;
    protected int lastHeight = 0;
    protected int rotation = 0;
    protected Path path = new Path();
    protected ValueAnimator animator;

    public LoadingSpinnerDrawable() {
        // A null interpolator makes the progress linear, so 30 to 3600 over 10 s is about 357 per
        // second, one 30-degree step roughly every 84 ms, repeated endlessly.
        animator = ValueAnimator.ofInt(30, 3600);
        animator.setDuration(10000);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect rect = getBounds();
        int width = rect.width();
        int height = rect.height();

        // The spoke half-thickness is 1/22 of the width, at least 1 px: width 110 gives radius 5
        // and a capsule spanning x 80 to 110.
        float radius = Math.max(1, width / 22f);

        if (lastWidth != width || lastHeight != height) {
            path.reset();
            path.addCircle(width - radius, height / 2f, radius, Path.Direction.CW);
            path.addRect(width - radius * 5, height / 2f - radius, width - radius,
                    height / 2f + radius, Path.Direction.CW);
            path.addCircle(width - radius * 5, height / 2f, radius, Path.Direction.CW);
            lastWidth = width;
            lastHeight = height;
        }

        canvas.save();
        canvas.rotate(rotation, width / 2f, height / 2f);
        for(int i = 0; i < 12; i++) {
            // Alpha rises by 17 per spoke, starting at 85 for the first.
            paint.setAlpha((i + 5) * 17);
            canvas.rotate(30, width / 2f, height / 2f);
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator value) {
        // Integer division snaps to a multiple of 30, for example 1234 / 30 * 30 = 1230, so the
        // spinner jumps one spoke at a time.
        rotation = (int)value.getAnimatedValue() / 30 * 30;
        invalidateSelf();
    }

    @Override
    public void start() {
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
}
