/*
 * Adapts a plain Context to the permission library's Source, so permission requests can start from
 * an Activity or from any other context. An Activity context uses the Activity's own result and
 * rationale calls. Any other context starts the intent as a new task and asks the PackageManager
 * for the rationale by reflection, which returns false if the method can't be found or called.
 */
package com.yanzhenjie.permission.source;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.Method;

public class ContextSource extends Source {

    private Context context;

    public ContextSource(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (context instanceof Activity)
            ((Activity) context).startActivityForResult(intent, requestCode);
        else {
            // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity,
            // and the requestCode is dropped on this path.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public boolean isShowRationalePermission(String permission) {
        // Runtime permissions begin with API 23, so older versions never show a rationale.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false;
        if (context instanceof Activity)
            return ((Activity) context).shouldShowRequestPermissionRationale(permission);
        else {
            // Non-activity contexts: ask the PackageManager through reflection
            PackageManager pm = context.getPackageManager();
            Class clazz = pm.getClass();
            try {
                Method method =
                    clazz.getMethod("shouldShowRequestPermissionRationale", String.class);
                if (!method.isAccessible()) method.setAccessible(true);
                return (Boolean) method.invoke(pm, permission);
            } catch (Exception e) {
                return false;
            }
        }
    }
}
