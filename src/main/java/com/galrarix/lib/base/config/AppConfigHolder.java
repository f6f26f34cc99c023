package com.galrarix.lib.base.config;

/** Settings the app hands to the library. */
public class AppConfigHolder {

    private static final AppConfigHolder instance = new AppConfigHolder();
    private int handlerResId;

    public static AppConfigHolder getInstance() {
        return instance;
    }

    /** The app's own loading animation, or 0 for the library's. */
    public int getHandlerResId() {
        return handlerResId;
    }

    public void setHandlerResId(int handlerResId) {
        this.handlerResId = handlerResId;
    }
}
