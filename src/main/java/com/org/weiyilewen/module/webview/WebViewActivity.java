/*
 * Shows a web page on a screen with a title bar. initView binds the views, applies the WebView
 * settings and installs the bridge and both clients; initData then reads the extras and loads the
 * url. Page callbacks drive the progress bar and, when no title was given, the title text.
 * Subclasses adjust the screen through the protected hooks for cache mode, bridge, file picking
 * and back navigation, and onDestroy tears the WebView down.
 */
package com.org.weiyilewen.module.webview;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.views.top_app.AntiShake;

/**
 * H5 page with a title bar. Extras: "url" (loaded as given; callers that need the token put it in
 * the url), "title" (empty shows the page's own title) and "canGoBack" (back first walks the
 * page's history instead of closing). The page reaches the app through MyJavascriptInterface as
 * "injectedObject"; showTitlebar() there hides or shows the title bar.
 */
public class WebViewActivity extends BaseActivity {
    /**
     * The title bar container, hidden or shown by showTitleBar and by subclasses.
     */
    protected View rl_title;
    protected TextView tv_title;
    protected ProgressBar pb_news;
    protected WebView webView;

    /**
     * Set in initData; when null or empty, no page is loaded.
     */
    protected String url;
    private String title;
    /**
     * False when the extra is missing, so back closes the screen at once.
     */
    private boolean canGoBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        rl_title = findViewById(R.id.rl_title);
        tv_title = findViewById(R.id.tv_title);
        pb_news = findViewById(R.id.pb_news);
        webView = findViewById(R.id.web_view);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A repeated tap on the same view id is dropped.
                if (AntiShake.check(v.getId())) return;
                back();
            }
        });
        // getCacheMode is read here during initView, before initData has read the extras, so an
        // override must not depend on them.
        initSettings();
        // The bridge and the clients are in place before initData loads the first page.
        initWebView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        canGoBack = getIntent().getBooleanExtra("canGoBack", false);
        // A null title shows empty text until onReceivedTitle may fill it.
        tv_title.setText(title);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private void initWebView() {
        // The hook is called once here, so a subclass's bridge is the one registered.
        webView.addJavascriptInterface(createJavascriptInterface(), "injectedObject");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shown at each page start and hidden at each finish; onProgressChanged sets its
                // value in between.
                pb_news.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pb_news.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only an offline device gets a toast; other load errors stay silent.
                if (!NetworkUtils.isConnected()) {
                    showToast(getString(R.string.net_error_tip));
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                pb_news.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // The caller's title wins; an empty one shows the page's own title.
                if (TextUtils.isEmpty(title) && pageTitle != null && !pageTitle.startsWith("http")) {
                    tv_title.setText(pageTitle);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // The alert is confirmed without showing anything, so a script waiting on alert()
                // goes on; returning true marks it handled.
                result.confirm();
                return true;
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The result tells the WebView whether the callback will be answered; the base
                // hook returns false.
                return pickFiles(filePathCallback);
            }
        });
    }

    /**
     * The bridge the page calls as window.injectedObject.
     */
    protected MyJavascriptInterface createJavascriptInterface() {
        return new MyJavascriptInterface(this, webView);
    }

    /**
     * Answers an &lt;input type="file"&gt; of the page; this screen offers none.
     */
    protected boolean pickFiles(ValueCallback<Uri[]> filePathCallback) {
        // Returning false keeps no callback; a subclass that returns true takes on answering it
        // once.
        return false;
    }

    /**
     * Read once in initSettings; EditWebViewActivity and WebViewNoCacheActivity return
     * LOAD_NO_CACHE instead.
     */
    protected int getCacheMode() {
        return WebSettings.LOAD_DEFAULT;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setNeedInitialFocus(false);
        settings.setCacheMode(getCacheMode());
        // Local files may load, but pages from file URLs cannot read other files or other origins.
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // window.open works without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
    }

    /**
     * Called by the page through MyJavascriptInterface.showTitlebar, off the main thread.
     */
    public void showTitleBar(final boolean isShowBar) {
        // View changes must run on the UI thread, so the visibility is set in a posted runnable;
        // GONE also frees the bar's space.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rl_title != null) {
                    rl_title.setVisibility(isShowBar ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // System back follows the same rule as the title bar's back arrow.
        back();
    }

    protected void back() {
        // Both must hold: with the extra set and pages A then B, back returns to A and the next
        // back finishes.
        if (canGoBack && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Child views are removed and the WebView destroyed before super.onDestroy; it must
            // not be used afterwards.
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }
}
