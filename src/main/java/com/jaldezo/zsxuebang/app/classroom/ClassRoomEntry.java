/*
 * Lets a user enter a classroom group and holds two sizing helpers for layouts. enterClassRoom
 * first posts a before-enter request for the group. If it fails, the server's message is shown in
 * a dialog. If it succeeds, the reply's teacher_uid is compared with the logged-in user's uid to
 * set a teacher flag. Storage, camera and microphone permissions are then requested, and
 * ClassRoomMainActivity is opened only when they are granted. The static dialog field is the only
 * state shared between calls.
 */
package com.jaldezo.zsxuebang.app.classroom;

import android.Manifest.permission;
import android.content.Context;
import android.view.View;

import com.galrarix.lib.base.network.ApiCallback;
import com.galrarix.lib.base.network.ApiClient;
import com.galrarix.lib.base.permission.PermissionListener;
import com.galrarix.lib.base.unit.RCPermissionUtil;
import com.galrarix.lib.base.unit.RCToast;
import com.galrarix.lib.base.unit.ZSDialog;
import com.jaldezo.zsxuebang.app.bean.BeanPostBingSocket;
import com.jaldezo.zsxuebang.support.CommonUtils;
import com.jaldezo.zsxuebang.user.UserInfoStore;

import java.util.List;

import org.json.JSONObject;

/**
 * 课堂入口
 */
public class ClassRoomEntry {

    /**
     * Static so the click listener created inside onFailure can cancel the very dialog it belongs
     * to; each failure replaces it with a new one.
     */
    private static ZSDialog dialog;

    /**
     * @param ratio   百分比 （0-1）
     */
    public static int computeHeight(Context context, View view, double ratio) {
        // The top item height is in dp and is converted to pixels before it is subtracted.
        // Example: view height 600, dp2px returning 159, ratio 0.5 gives (600 - 159) * 0.5 =
        // 220.5, cast down to 220.
        int defaultSize = CommonUtils.dp2px(context, topItemHeight);
        return (int) ((view.getHeight() - defaultSize) * ratio);
    }

    /**
     * Public and non-final, so any caller can change the offset that computeHeight subtracts.
     */
    public static int topItemHeight = 53;
    public static int topItemWidth = 93;

    /**
     * Unlike computeHeight, nothing is subtracted, and the cast drops the fraction: width 1080 at
     * ratio 0.3 gives 324.
     */
    public static int computeWidth(View view, double ratio) {
        return (int) ((view.getWidth()) * ratio);
    }


    /**
     * 请求进入Socket
     */
    private static void requestEnterSocket(final Context context, final String groupId) {
        BeanPostBingSocket socket = new BeanPostBingSocket();
        socket.setActionName("/socket/before-enter");
        socket.setGroup_id(groupId);
        ApiClient.request(context, socket, 1, new ApiCallback() {
            @Override
            public void onFailure(String message, int code) {
                // The server message fills the first of four text slots and the others are empty;
                // the listener only closes the dialog.
                dialog = new ZSDialog(context, new String[]{message, "", "", ""}, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                }, null);
                dialog.show();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject data = jsonObject.optJSONObject("data");
                // optInt gives 0 when teacher_uid is absent, so the flag is true only when the
                // user's uid matches the returned value.
                boolean teacher = UserInfoStore.loadUserInfo().getUid() == data.optInt("teacher_uid");
                checkPermissionAndEnter(context, groupId, teacher);
            }
        });

    }

    /**
     * Nothing is opened here directly; the permission check and navigation happen only after the
     * server accepts the request.
     */
    public static void enterClassRoom(Context context, String groupId) {

        requestEnterSocket(context, groupId);

    }

    private static void checkPermissionAndEnter(final Context context, final String groupId, final boolean teacher) {
        // On denial only a toast is shown and the classroom is not opened.
        RCPermissionUtil.getPremission(context, new PermissionListener() {
            @Override
            public void onGranted() {
                ClassRoomMainActivity.gotoActivity(context, groupId, teacher);

            }

            @Override
            public void onDenied(List<String> list) {
                RCToast.Center(context, "您拒绝了权限，使用中可能会出现问题，请在设置中开启权限.");
            }
        }, permission.WRITE_EXTERNAL_STORAGE, permission.CAMERA, permission.RECORD_AUDIO, permission.READ_EXTERNAL_STORAGE);
    }
}
