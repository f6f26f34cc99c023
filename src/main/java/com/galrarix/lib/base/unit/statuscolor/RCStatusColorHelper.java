/*
 * Sets or clears the light-status-bar flag on the activity's decor view, leaving every other
 * system UI flag as it was.
 */
package com.galrarix.lib.base.unit.statuscolor;

import android.app.Activity;
import android.view.View;

/**
 * Dark or light icons on the status bar.
 */
public class RCStatusColorHelper {

    public static void statusBarLightMode(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
