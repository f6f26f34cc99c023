package com.jaldezo.zsxuebang.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.galrarix.lib.base.store.LoginState;

import java.util.UUID;

/**
 * The app's small saved values: device id, last open time, access token, emoji flags.
 */
public class BaseInfoPrefs {

    private static SharedPreferences prefs;

    /**
     * Opens the store and gives the device its id on the first run.
     */
    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("base_info", Context.MODE_PRIVATE);
        LoginState.init(context);
        if (getDeviceId().equals("")) {
            prefs.edit().putString("device_id", UUID.randomUUID().toString()).apply();
        }
    }

    static SharedPreferences prefs() {
        return prefs;
    }

    public static String getDeviceId() {
        return prefs == null ? "" : prefs.getString("device_id", "");
    }

    public static void saveLastOpenTime() {
        prefs.edit().putLong("last_open_time", System.currentTimeMillis()).apply();
    }

    public static void setAccessToken(String token) {
        LoginState.setToken(token);
    }

    public static boolean isFaceInit(String phone) {
        return prefs.getBoolean("face_init_" + phone, false);
    }

    public static void setFaceInit(boolean init, String phone) {
        prefs.edit().putBoolean("face_init_" + phone, init).apply();
    }

    /**
     * Whether an emoji flag is kept for the account.
     */
    public static boolean isFaceInitStored(String phone) {
        return prefs.contains("face_init_" + phone);
    }
}
