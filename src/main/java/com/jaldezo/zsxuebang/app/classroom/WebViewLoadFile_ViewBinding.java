/*
 * Fills the activity's four view fields by looking up their layout ids in the given root view,
 * checking each view's type. unbind clears the same four fields and forgets the activity, so a
 * second unbind throws.
 */
package com.jaldezo.zsxuebang.app.classroom;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldezo.zsxuebang.R;

public class WebViewLoadFile_ViewBinding implements Unbinder {
    private WebViewLoadFile target;

    public WebViewLoadFile_ViewBinding(WebViewLoadFile target, View source) {
        this.target = target;

        // If a view is missing or has the wrong type, the lookup fails with an error naming the
        // field in this description string.
        target.activityWebviewLoadBack = Utils.findRequiredViewAsType(source, R.id.activity_webview_load_back, "field 'activityWebviewLoadBack'", ImageView.class);
        target.activityWebviewLoadTitle = Utils.findRequiredViewAsType(source, R.id.activity_webview_load_title, "field 'activityWebviewLoadTitle'", TextView.class);
        target.activityWebviewLoadMore = Utils.findRequiredViewAsType(source, R.id.activity_webview_load_more, "field 'activityWebviewLoadMore'", ImageView.class);
        target.activityLoadFileWebview = Utils.findRequiredViewAsType(source, R.id.activity_load_file_webview, "field 'activityLoadFileWebview'", WebView.class);
    }

    @Override
    public void unbind() {
        WebViewLoadFile target = this.target;
        // target is set to null after the first unbind, which is what makes a repeated call
        // detectable here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activityWebviewLoadBack = null;
        target.activityWebviewLoadTitle = null;
        target.activityWebviewLoadMore = null;
        target.activityLoadFileWebview = null;
    }
}
