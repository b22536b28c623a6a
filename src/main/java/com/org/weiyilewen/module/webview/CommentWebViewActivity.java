/*
 * Shows a web page whose address comes from the "url" extra, in a WebView with JavaScript, DOM
 * storage and file access enabled and caching off. init styles the window and bars, and initView
 * sets the margin, reads "isShowMain" and applies the settings. initData loads the page, and
 * initListener installs the JavaScript bridge and the clients that toggle the progress bar. Back
 * navigation, by key or by the view_back button, first walks the page history and only then
 * destroys the WebView, optionally opening MainActivity before finishing.
 */
package com.org.weiyilewen.module.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.module.main.MainActivity;
import com.org.weiyilewen.utils.AndroidBug5497Workaround;
import com.org.weiyilewen.utils.screen.DisplayUtil;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CommentWebViewActivity extends BaseActivity {
    private WebSettings settings;

    @BindView(R.id.web_view)
    CornersWebView webView;

    private String url;
    @BindView(R.id.pb_news)
    ProgressBar pb_news;

    private boolean isShowMain;

    @Override
    protected void init() {
        super.init();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImmersionBar.with(this)
                .barColor(R.color.white)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(false)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void initView() {
        // Gives the page a 15dp bottom margin; the cast requires the WebView's parent to be a
        // FrameLayout, or it throws ClassCastException.
        FrameLayout.LayoutParams layoutParams= (FrameLayout.LayoutParams) webView.getLayoutParams();
        layoutParams.bottomMargin= DisplayUtil.dip2px(15);
        webView.setLayoutParams(layoutParams);
        AndroidBug5497Workaround.assistActivity(this);
        isShowMain = getIntent().getBooleanExtra("isShowMain",false);
        // Visible from the start; onPageFinished hides it.
        pb_news.setVisibility(View.VISIBLE);
        initSettings();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Turns off universal file-URL access through reflection on API 16 and above; a missing
        // method or a failed call is only printed, and loading continues.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Class<?> clazz = webView.getSettings().getClass();
                Method method = clazz.getMethod("setAllowUniversalAccessFromFileURLs",boolean.class);
                if(method != null) {
                    method.invoke(webView.getSettings(), false);
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        url = getIntent().getStringExtra("url");
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.loadUrl(url);    }

    @Override
    protected void initListener() {
        // Exposes MyJavascriptInterface to page scripts under the name injectedObject.
        webView.addJavascriptInterface(new MyJavascriptInterface(this,webView),
                "injectedObject");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar reappears for every navigation, including links followed inside the
                // page.
                pb_news.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pb_news.setVisibility(View.INVISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning the default lets the WebView load each link itself rather than handing
                // it to another app.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a lost connection produces a toast; other load errors stay silent.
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

            //直接确认 alert 弹窗，不显示对话框
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     final JsResult result) {
                result.confirm();
                return true;

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_webview;
    }

    @OnClick(R.id.view_back)
    public void onClick(View v){
        // Clicks that AntiShake.check flags for this view id are dropped.
        if(AntiShake.check(v.getId())) return;
        if(v.getId() == R.id.view_back){
            back();
        }
    }

    private void initSettings() {
        settings = webView.getSettings();
        //支持 javascript
        settings.setJavaScriptEnabled(true);
        // 不支持缩放
        settings.setSupportZoom(false);
        // 不显示原生的缩放控件
        settings.setDisplayZoomControls(false);
        // 不使用内置的缩放机制
        settings.setBuiltInZoomControls(false);

        // Base font size used by pages that set none of their own.
        settings.setDefaultFontSize(18);
        settings.setBlockNetworkImage(false);
        // 支持宽视口 (viewport)
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);// 提高渲染的优先级
        settings.setNeedInitialFocus(false); // 调用requestFocus时不为webview设置初始焦点
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
        settings.setAllowFileAccess(true); // 设置可以访问文件
        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新的窗口
        settings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        settings.setDomStorageEnabled(true);// 开启DOM storage
        settings.setDatabaseEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");// 设置编码格式
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back(){
        // Steps back one page while history exists; after following two links, three presses are
        // needed to close the screen.
        if(webView.canGoBack()){
            webView.goBack();
        }else{
            // Tears down the WebView before finishing so it stops loading and releases its
            // resources; it must not be touched after destroy.
            webView.setVisibility(View.GONE);
            webView.removeAllViews();
            webView.destroy();
            // When the screen was opened with isShowMain true, MainActivity is started before this
            // screen closes.
            if(isShowMain) {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        }
    }


    @Override
    public void finish() {
        super.finish();
    }
}
