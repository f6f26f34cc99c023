package com.galrarix.lib.base.manage;

import android.app.Dialog;
import android.content.Context;

import com.galrarix.lib.base.StyleIds;

/**
 * A dialog in the given theme that the user may or may not cancel.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        this(context, StyleIds.RC_Theme_dialog, true);
    }

    public BaseDialog(Context context, int themeResId, boolean cancelable) {
        super(context, themeResId);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }
}
