package com.galrarix.lib.base.unit;

import android.content.Context;

/**
 * Facts about the running app.
 */
public class RCAndroid {

    /**
     * The authority of the app's FileProvider, as the manifest declares it.
     */
    public static String getFileProviderName(Context context) {
        return context.getPackageName() + ".fileprovider";
    }
}
