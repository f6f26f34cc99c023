package com.jaldezo.zsxuebang.manger;

import android.content.Context;

/**
 * The app's dialogs: the library's base dialog under the app's own name.
 */
public class BaseDialog extends com.galrarix.lib.base.manage.BaseDialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId, boolean cancelable) {
        super(context, themeResId, cancelable);
    }
}
