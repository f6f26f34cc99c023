package com.galrarix.lib.base.manage;

import android.content.Context;

import com.galrarix.lib.base.store.LoginState;

/**
 * Account-wide acts.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();

    public static AppManager getInstance() {
        return instance;
    }

    /**
     * Forgets the saved login and closes the open screens.
     */
    public void logout(Context context) {
        LoginState.init(context);
        LoginState.clear();
        ActivityStackManager.getInstance().finishAll();
    }
}
