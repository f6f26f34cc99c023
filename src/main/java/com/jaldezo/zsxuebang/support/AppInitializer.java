package com.jaldezo.zsxuebang.support;

import android.content.Context;

import com.jaldezo.zsxuebang.user.BaseInfoPrefs;

/** What the app sets up once at start. */
public class AppInitializer {

    public static void init(Context context) {
        BaseInfoPrefs.init(context);
    }
}
