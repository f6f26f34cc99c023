/*
 * Turns a login response into a stored session. It saves the access token, builds and saves a
 * UserInfo from data.user_info, and then logs into the IM service with the user's id and
 * signature. Only a successful IM login opens MainActivity. The response must contain "data", and
 * that object must contain "user_info".
 */
package com.jaldezo.zsxuebang.support;

import android.content.Context;
import android.content.Intent;

import com.galrarix.lib.base.unit.RCLog;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.jaldezo.zsxuebang.app.home.MainActivity;
import com.jaldezo.zsxuebang.user.BaseInfoPrefs;
import com.jaldezo.zsxuebang.user.UserInfo;
import com.jaldezo.zsxuebang.user.UserInfoStore;

import org.json.JSONObject;

public class LoginHelper {

    public static void handleLoginResponse(Context context, JSONObject response) {
        JSONObject data = response.optJSONObject("data");

        // The token is saved before the IM login, so it is kept even if that login fails.
        BaseInfoPrefs.setAccessToken(data.optString("access_token"));

        loginIm(context, data);
    }

    /**
     * The response parameter here is the "data" object, not the whole reply. A missing field falls
     * back to the opt defaults: 0, 0L or an empty string.
     */
    private static void loginIm(Context context, JSONObject response) {

        JSONObject userInfoJSON = response.optJSONObject("user_info");
        UserInfo userInfo = new UserInfo();
        userInfo.setId(userInfoJSON.optInt("id"));
        userInfo.setHeadImg(userInfoJSON.optString("head_img"));
        userInfo.setSex(userInfoJSON.optInt("sex"));
        userInfo.setBirthday(userInfoJSON.optLong("birthday"));
        userInfo.setHeadImgUrl(userInfoJSON.optString("head_img_url"));
        userInfo.setNickname(userInfoJSON.optString("nickname"));
        userInfo.setPhone(userInfoJSON.optString("phone"));
        userInfo.setUsername(userInfoJSON.optString("username"));
        userInfo.setUserSig(userInfoJSON.optString("user_sig"));
        UserInfoStore.save(userInfo);

        // The IM user id is the numeric id as a string; for example, 42 becomes "42".
        V2TIMManager.getInstance().login("" + userInfoJSON.optInt("id"),
                userInfoJSON.optString("user_sig"),
                new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        RCLog.e("IM 登陆成功-------------");
                        Intent intent = new Intent(context, MainActivity.class);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // A failure is only logged, and the user stays on the current screen.
                        RCLog.e("IM 登陆失败-------------", desc);
                    }
                });
    }
}
