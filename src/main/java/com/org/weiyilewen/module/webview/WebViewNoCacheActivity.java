package com.org.weiyilewen.module.webview;

import android.webkit.WebSettings;

/**
 * WebViewActivity that never uses the WebView cache, so the page is fetched anew each time.
 */
public class WebViewNoCacheActivity extends WebViewActivity {

    @Override
    protected int getCacheMode() {
        return WebSettings.LOAD_NO_CACHE;
    }
}
