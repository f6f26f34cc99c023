/*
 * Starts RCWebActivity with extras "url" and "title".
 */
package com.galrarix.lib.base.unit;

import android.content.Context;
import android.content.Intent;

import com.galrarix.lib.base.RCWebActivity;

/**
 * Opens a web address in the app's own web page screen.
 */
public class RCTPJump {

    public static void ActivityJump(Context context, String url) {
        // An empty title leaves the title bar blank.
        ActivityJump(context, url, "");
    }

    public static void ActivityJump(Context context, String url, String title) {
        Intent intent = new Intent(context, RCWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // A context that is not an activity needs a new task to start one, so the flag is added
        // only then.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
