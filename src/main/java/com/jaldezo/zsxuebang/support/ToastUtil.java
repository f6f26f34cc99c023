/*
 * Shows toasts with a custom layout through one reused static Toast. A call made off the main
 * thread is moved onto the UI thread, but only when the context is an Activity.
 */
package com.jaldezo.zsxuebang.support;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldezo.zsxuebang.R;

public class ToastUtil {

    private static Toast toast;

    public static void show(final Context context, final String message, final boolean isLong) {
        // The main thread is recognized by its name "main". An off-main call with a context that
        // is not an Activity shows nothing.
        if ("main".equals(Thread.currentThread().getName())) {
            displayToast(context, message, isLong);
        } else {
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        displayToast(context, message, isLong);
                    }
                });
            }
        }
    }

    /**
     * Inflates a new view for every message. The single Toast is created with the application
     * context and then reused, so each new message replaces the one shown before.
     */
    private static void displayToast(Context context, String message, boolean isLong) {
        LayoutInflater inflate = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View toastRoot = inflate.inflate(R.layout.common_toast_item, null);
        TextView msg = toastRoot.findViewById(R.id.toastContent);
        msg.setText(message);
        if (toast == null) {
            toast = new Toast(context.getApplicationContext());
        }

        // Centered, with an offset of 12 on x and 20 on y.
        toast.setGravity(Gravity.CENTER, 12, 20);
        toast.setDuration(isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setView(toastRoot);
        toast.show();
    }
}
