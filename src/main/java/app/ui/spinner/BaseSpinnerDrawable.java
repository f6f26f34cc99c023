/*
 * Base for spinner drawables that holds one anti-aliased fill Paint, opaque grey to start, for
 * subclasses to draw with. Color, alpha and color filter calls all go straight to that Paint, and
 * the drawable reports itself as translucent.
 */
package app.ui.spinner;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class BaseSpinnerDrawable extends Drawable {

    protected Paint paint;

    protected BaseSpinnerDrawable() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(0xFFAAAAAA);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

}
