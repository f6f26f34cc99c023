/*
 * Opens the address from extra "url" in a WebView under the base title bar, with JavaScript turned
 * on.
 */
package com.galrarix.lib.base;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galrarix.lib.base.manage.RCBaseActivity;
import com.jaldezo.zsxuebang.R;

/**
 * A web page inside the app: extra "url", title bar text from extra "title".
 */
public class RCWebActivity extends RCBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rc_activity_web);
        String title = getIntent().getStringExtra("title");
        // A missing title shows as empty text.
        mRcHeadUtil.setTitle(title == null ? "" : title);
        WebView webView = findViewById(R.id.rc_web_view);
        // With a WebViewClient set, links the page follows load inside this view instead of in a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
