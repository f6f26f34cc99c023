/*
 * Shows short or long toasts centered on the screen.
 */
package com.galrarix.lib.base.unit;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * A toast in the middle of the screen.
 */
public class RCToast {

    public static void Center(Context context, String message) {
        Center(context, message, false);
    }

    public static void Center(Context context, String message, boolean isLong) {
        // The application context is used, so the toast does not keep a screen alive.
        Toast toast = Toast.makeText(context.getApplicationContext(), message,
                isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
