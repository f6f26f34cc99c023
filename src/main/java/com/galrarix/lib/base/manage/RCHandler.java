/*
 * Shows and hides one loading dialog per screen; the dialog is made on the first show and then
 * reused.
 */
package com.galrarix.lib.base.manage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galrarix.lib.base.unit.ZSDialog;

/**
 * Main-thread handler of a screen: sendMessage(1) shows the loading dialog, sendMessage(0) hides it.
 */
public class RCHandler extends Handler {

    private final Context context;
    private ZSDialog loading;

    public RCHandler(Context context) {
        super(Looper.getMainLooper());
        this.context = context;
    }

    /**
     * Acts at once on the calling thread rather than posting a Message; any value other than 1
     * hides.
     */
    public void sendMessage(int what) {
        if (what == 1) {
            if (loading == null) {
                loading = new ZSDialog(context);
            }
            loading.show();
        } else if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }
}
