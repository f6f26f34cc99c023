/*
 * Holds the access token in private preferences; init must run before setToken or clear, while
 * getToken returns "" until then.
 */
package com.galrarix.lib.base.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The saved access token: logged in while one is kept.
 */
public class LoginState {

    private static SharedPreferences prefs;

    public static void init(Context context) {
        // The application context keeps the preferences from holding on to a screen.
        prefs = context.getApplicationContext().getSharedPreferences("rc_login_state", Context.MODE_PRIVATE);
    }

    public static void setToken(String token) {
        // null is stored as "", which isLoggedIn reads as logged out.
        prefs.edit().putString("token", token == null ? "" : token).apply();
    }

    public static String getToken() {
        return prefs == null ? "" : prefs.getString("token", "");
    }

    public static boolean isLoggedIn() {
        return !getToken().equals("");
    }

    public static void clear() {
        prefs.edit().clear().apply();
    }
}
