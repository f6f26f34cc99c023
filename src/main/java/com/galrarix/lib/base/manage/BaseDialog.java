package com.galrarix.lib.base.manage;

import android.app.Dialog;
import android.content.Context;

import com.jaldezo.zsxuebang.R;

/**
 * A dialog in the given theme that the user may or may not cancel.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        this(context, R.style.RC_Theme_dialog, true);
    }

    public BaseDialog(Context context, int themeResId, boolean cancelable) {
        super(context, themeResId);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }
}
