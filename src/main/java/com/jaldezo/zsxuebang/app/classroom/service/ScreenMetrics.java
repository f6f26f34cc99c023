/*
 * Caches the default display's width, height and density in static fields so code without an
 * activity can read them. initMetrics must run first: until then, every getter returns 0.
 */
package com.jaldezo.zsxuebang.app.classroom.service;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;

public class ScreenMetrics {

    private static int screenWidth;
    private static int screenHeight;
    private static int screenDensity;

    public static int getScreenDensity() {
        return screenDensity;
    }


    /**
     * ScreenRecordService reads these values in its constructor, so this must run before that
     * service is created.
     */
    public static void initMetrics(Activity activity) {

        Display  display  = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        screenDensity = dm.densityDpi;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }


    public static int getScreenWidth() {
        return screenWidth;
    }

}
