/*
 * Shows a web page that collects a handwritten signature and hands it back to the caller.
 * startView opens the screen for a result. initSettings turns on JavaScript and exposes
 * JsInterface to the page as "myjs", and initData loads GlobalConstants.HAND_SIGN. When the page
 * reports an empty pad, the user only gets a toast. A drawn signature goes through
 * getHandSignature, which returns the Base64 text under the extra "imgBase64" with RESULT_OK and
 * closes the screen; the back button returns RESULT_CANCELED instead.
 */
package com.org.weiyilewen.module.realname;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

public class HandSignActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progress)
    ProgressBar progress;
    private WebSettings settings;

    /**
     * The caller must handle onActivityResult with the same request code to read the signature,
     * and the "imgBase64" extra is only present on RESULT_OK.
     */
    public static void startView(Activity activity, int request) {
        Intent intent = new Intent(activity, HandSignActivity.class);
        activity.startActivityForResult(intent, request);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hand_sign;
    }

    @Override
    protected void init() {
        super.init();
        ImmersionBar.with(this).barColor(R.color.white).statusBarDarkFont(true)
                .navigationBarDarkIcon(true).init();
    }


    @Override
    protected void initView() {
        initSettings();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);//开启硬件加速
        webView.loadUrl(GlobalConstants.HAND_SIGN);
    }

    @Override
    protected void initListener() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // INVISIBLE keeps the bar's space in the layout, unlike GONE, so the page does not
                // shift when loading ends.
                progress.setVisibility(View.INVISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning the default result (false) lets the WebView follow links itself
                // instead of handing them to another app.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a lost connection is reported to the user; other load errors, such as one
                // failed resource while online, pass silently.
                if (!NetworkUtils.isConnected()) {
                    showToast(getString(R.string.net_error_tip));
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Confirming at once and returning true suppresses the alert dialog, so a page's
                // alert() call returns immediately without showing anything.
                result.confirm();
                return true;
            }
        });
    }

    @OnClick({R.id.ivBack})
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) return;
        if (view.getId() == R.id.ivBack) {
            // A cancel without data tells the caller that no signature was made;
            // SignContractActivity only acts on RESULT_OK.
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @SuppressLint({"AddJavascriptInterface", "JavascriptInterface"})
    private void initSettings() {
        // JavaScript must be on and the bridge registered, or the page's call back into
        // getHandSignatureImg cannot reach this activity.
        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowContentAccess(true);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(false);
        settings.setDefaultFontSize(18);
        settings.setBlockNetworkImage(false);
        // Wide viewport together with overview mode scales the page to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE fetches the page from the network each time, so an older copy of the
        // signing page is not reused.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setDisplayZoomControls(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);// 滚动条风格，为0指滚动条不占用空间，直接覆盖在网页上
        webView.setHorizontalScrollBarEnabled(false);//水平不显示滚动条
        webView.setHorizontalFadingEdgeEnabled(false);
        webView.setVerticalFadingEdgeEnabled(false);

        // "myjs" is the name the page script uses to reach JsInterface; renaming either side
        // breaks the signature hand-off.
        webView.addJavascriptInterface(new JsInterface(), "myjs");
    }

    public class JsInterface {
        /**
         * Called from the page's script. When isWrote is false nothing was drawn, so the user is
         * told and the screen stays open. Otherwise the Base64 text is passed on unchanged,
         * including any data-URI prefix, which SignContractActivity strips later.
         */
        @JavascriptInterface
        public void getHandSignatureImg(boolean isWrote, String imgBase64) {
            if (!isWrote) {
                ToastUtils.show(R.string.hand_sign_no_wrote_msg);
            } else {
                getHandSignature(imgBase64);
            }
        }
    }


    private void destroyWebView() {
        // Guards against a WebView that was never bound. destroy must come last because the
        // WebView is unusable afterwards.
        if (webView == null) return;
        webView.removeAllViews();
        webView.destroy();
    }

    public void getHandSignature(String imgBase64) {
        // An empty or null string is ignored and the screen stays open, so the caller never
        // receives an empty signature.
        if (TextUtils.isEmpty(imgBase64)) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("imgBase64", imgBase64);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down before the base class runs its own onDestroy.
        destroyWebView();
        super.onDestroy();
    }
}
