package com.jaldezo.zsxuebang.support;

import android.content.Context;

import com.jaldezo.zsxuebang.config.AppConfig;
import com.jaldezo.zsxuebang.user.BaseInfoPrefs;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;

/**
 * What the app sets up once at start: the saved values and the IM SDK.
 */
public class AppInitializer {

    public static void init(Context context) {
        BaseInfoPrefs.init(context);
        V2TIMManager.getInstance().initSDK(context.getApplicationContext(), AppConfig.imSdkAppId, new V2TIMSDKConfig());
    }
}
