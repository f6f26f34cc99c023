package com.galrarix.lib.base.config;

/**
 * Settings the app hands to the library.
 */
public class AppConfigHolder {

    private static final AppConfigHolder instance = new AppConfigHolder();

    public static AppConfigHolder getInstance() {
        return instance;
    }

    /**
     * The app's own loading animation; 0, since the app hands none and the library's is used.
     */
    public int getHandlerResId() {
        return 0;
    }
}
