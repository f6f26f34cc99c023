/*
 * Copies a UserInfo field by field to and from the preferences that BaseInfoPrefs opens, using one
 * key per field. Loading builds a new object on every call and caches nothing, so changes to a
 * returned UserInfo stay in memory until save is called with it.
 */
package com.jaldezo.zsxuebang.user;

import android.content.SharedPreferences;

/**
 * Keeps the logged-in user in the app's saved values; an empty user while none is saved.
 */
public class UserInfoStore {

    public static UserInfo loadUserInfo() {
        UserInfo info = new UserInfo();
        SharedPreferences prefs = BaseInfoPrefs.prefs();
        // Before BaseInfoPrefs.init has run there is no store, so the empty user (id 0, empty
        // strings) comes back instead of a crash.
        if (prefs == null) {
            return info;
        }
        info.setId(prefs.getInt("user_id", 0));
        info.setHeadImg(prefs.getString("user_head_img", ""));
        info.setSex(prefs.getInt("user_sex", 0));
        info.setBirthday(prefs.getLong("user_birthday", 0));
        info.setHeadImgUrl(prefs.getString("user_head_img_url", ""));
        info.setNickname(prefs.getString("user_nickname", ""));
        info.setPhone(prefs.getString("user_phone", ""));
        info.setUsername(prefs.getString("user_username", ""));
        info.setUserSig(prefs.getString("user_sig", ""));
        return info;
    }

    public static UserInfo getInstance() {
        return loadUserInfo();
    }

    public static void save(UserInfo info) {
        // save has no such null check, so BaseInfoPrefs.init must run first; apply writes to disk
        // in the background.
        BaseInfoPrefs.prefs().edit()
                .putInt("user_id", info.getUserId())
                .putString("user_head_img", info.getHeadImg())
                .putInt("user_sex", info.getSex())
                .putLong("user_birthday", info.getBirthday())
                .putString("user_head_img_url", info.getHeadImgUrl())
                .putString("user_nickname", info.getNickname())
                .putString("user_phone", info.getPhone())
                .putString("user_username", info.getUsername())
                .putString("user_sig", info.getUserSig())
                .apply();
    }

    public static void saveUserInfo(UserInfo info) {
        save(info);
    }
}
