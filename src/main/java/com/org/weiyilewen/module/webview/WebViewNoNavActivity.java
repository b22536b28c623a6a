package com.org.weiyilewen.module.webview;

import android.os.Bundle;
import android.view.View;

/**
 * H5 page without the app's title bar: the page draws its own and closes itself through
 * MyJavascriptInterface.finishWebView. Back walks the page's history first. Extra: "url".
 */
public class WebViewNoNavActivity extends WebViewActivity {

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        rl_title.setVisibility(View.GONE);
    }

    @Override
    protected void back() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
