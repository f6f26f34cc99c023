package com.yanzhenjie.permission.k;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.Method;

public class a_2 extends b_2 {

    private Context a;

    public a_2(Context context) {
        this.a = context;
    }

    @Override
    public Context a() {
        return a;
    }

    @Override
    public void a(Intent intent, int requestCode) {
        if (a instanceof Activity)
            ((Activity) a).startActivityForResult(intent, requestCode);
        else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            a.startActivity(intent);
        }
    }

    @Override
    public boolean a(String permission) {
        if (Build.VERSION.SDK_INT < 23) return false;
        if (a instanceof Activity)
            return ((Activity) a).shouldShowRequestPermissionRationale(permission);
        else {
            // Non-activity contexts: ask the PackageManager through reflection
            PackageManager pm = a.getPackageManager();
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
