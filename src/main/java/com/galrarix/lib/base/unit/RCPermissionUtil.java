/*
 * Requests runtime permissions through AndPermission and forwards the outcome to the app's
 * PermissionListener.
 */
package com.galrarix.lib.base.unit;

import android.content.Context;

import com.galrarix.lib.base.permission.PermissionListener;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

/**
 * Runtime permissions through AndPermission.
 */
public class RCPermissionUtil {

    /**
     * Nothing is asked until start(); AndPermission then runs the granted or the denied action,
     * and the denied action's list goes to the listener unchanged. The listener must not be null,
     * since both actions call it directly.
     */
    public static void getPremission(Context context, final PermissionListener listener, String... permissions) {
        AndPermission.with(context)
                .runtime()
                .permission(permissions)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        listener.onGranted();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        listener.onDenied(data);
                    }
                })
                .start();
    }

    /**
     * Whether storage may be read and written.
     */
    public static boolean isHasPermission(Context context) {
        // Checks the storage permission group without asking the user.
        return AndPermission.hasPermissions(context, Permission.Group.STORAGE);
    }
}
