/*
 * Shows one notice whose title and content come from the launching Intent, rendering the content
 * in a WebView. Content containing an 11-digit number becomes a small HTML page with that number
 * as a tel: link. Any other content is loaded as given, with img and video tags restyled to fit
 * the width. initSetting configures the WebView and installs two clients: for pages reported as
 * about:blank, the WebViewClient blocks navigation and injects scripts that send image and link
 * clicks to the MyJavascriptInterface registered as injectedObject. The WebChromeClient shows
 * fullscreen video by hiding the WebView's grandparent and adding the video view beside it, and
 * mCustomView and mCustomViewCallback keep that state until closeVideo, reached through back or
 * onHideCustomView, undoes it.
 */
package com.org.weiyilewen.module.message.detail;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.module.webview.MyJavascriptInterface;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 通知详情
 */

public class MessageDetailActivity extends BaseActivity {
    @BindView(R.id.tv_message_title)
    TextView tv_message_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.webView)
    WebView wb_content;
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private WebSettings settings;
    /**
     * Matches any run of 11 digits with no boundary check, so in a 13-digit run such as
     * 1234567890123 it matches the first 11 digits, 12345678901.
     */
    String regex = "(\\d{11})";
    /**
     * Compiled once per activity and reused by initData.
     */
    Pattern pattern = Pattern.compile(regex);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initView() {
        initSetting();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tv_title.setText("通知详情");
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        tv_message_title.setText(title);
        // Null or empty content loads nothing into the WebView, so only the title shows.
        if(!TextUtils.isEmpty(content)) {
            Matcher matcher = pattern.matcher(content);
            if(matcher.find()) {
                // Only the first match is used, but String.replace wraps every occurrence of that
                // same number; e.g. "Call 12345678901 or 12345678901" gets both wrapped as
                // tel:12345678901 links, while a different 11-digit number elsewhere stays plain
                // text.
                String phoneNumber = matcher.group(1);
                // In this branch the content is put inside a paragraph as is, without the img and
                // video restyling of the other branch.
                String html = "<html><body><p>" + content.replace(phoneNumber, "<a href=\"tel:" + phoneNumber + "\" style=\"color: blue;\">" + phoneNumber + "</a>") + "</p></body></html>";
                wb_content.loadDataWithBaseURL("",html,"text/html","UTF-8",null);
            }else {
                // Inserting the style right after the tag name makes every img and video shrink to
                // the screen width while keeping its aspect ratio; controlsList=nodownload asks
                // the video player to hide its download control.
                String text = content.replace("<img", "<img style=\"max-width:100%;height:auto\"").replace("<video", "<video controlsList=\"nodownload\" style=\"max-width:100%;height:auto\"");
                // A null base URL makes the WebView report the page as about:blank, the case
                // onPageFinished and shouldOverrideUrlLoading look for.
                wb_content.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        // A repeated click caught by AntiShake on the same id is dropped.
        if (AntiShake.check(view.getId())) {
            return;
        }
        if (view.getId() == R.id.iv_back) {//返回
            // Goes through back rather than finish so an open fullscreen video is closed first.
            back();
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "WrongConstant"})
    private void initSetting() {
        settings = wb_content.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportMultipleWindows(true);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(false);
        settings.setDefaultFontSize(18);
        // Network images are held back while the page loads; onPageFinished lifts the block for
        // every page.
        settings.setBlockNetworkImage(true);
        settings.setLoadWithOverviewMode(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setNeedInitialFocus(false);
        // Content is always fetched fresh, never from the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // The name injectedObject must match window.injectedObject in the scripts injected in
        // onPageFinished; renaming only one side stops image and link clicks from reaching the
        // interface.
        wb_content.addJavascriptInterface(new MyJavascriptInterface(this,wb_content), "injectedObject");
        wb_content.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                settings.setBlockNetworkImage(false);
                // Content loaded with a null base URL reports about:blank, so the non-phone branch
                // of initData gets these click handlers.
                if("about:blank".equalsIgnoreCase(s)) {
                    // Each img gets an onclick that passes its src to openImageUrl on the injected
                    // interface.
                    wb_content.loadUrl("javascript:(function(){" +
                            "var objs = document.getElementsByTagName('img'); " +
                            "for(var i=0;i<objs.length;i++)  " +
                            "{" +
                            "    objs[i].onclick=function()  " +
                            "    {  " +
                            "        window.injectedObject.openImageUrl(this.src);  " +
                            "    }  " +
                            "}" +
                            "})()");
                    // Each a element gets an onclick that passes its href to openCACAFileUrl; the
                    // WebView itself does not navigate, because shouldOverrideUrlLoading cancels
                    // loads from about:blank.
                    wb_content.loadUrl("javascript:(function(){" +
                            "var objs = document.getElementsByTagName('a'); " +
                            "for(var i=0;i<objs.length;i++)  " +
                            "{" +
                            "    objs[i].onclick=function()  " +
                            "    {  " +
                            "        window.injectedObject.openCACAFileUrl(this.href);  " +
                            "    }  " +
                            "}" +
                            "})()");
                }
                super.onPageFinished(webView, s);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // Returning true cancels the navigation, so on an about:blank page links are
                // handled only by the injected onclick handlers; any other page follows the
                // default handling.
                if("about:blank".equalsIgnoreCase(webView.getUrl())) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Load errors show a toast only when the device has no connection; other errors
                // produce nothing visible here.
                if(!NetworkUtils.isConnected()) {
                    showToast(getString(R.string.net_error_tip));
                }
            }
        });
        wb_content.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                return super.onShowFileChooser(webView, valueCallback, fileChooserParams);
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }

            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                jsResult.confirm();// 使用JsResult的方法中的confirm来激活点击“确认”按钮的事件
                return true;// 注意要返回true
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // A stored callback means a custom view is already shown: that callback is told
                // its view was hidden and then cleared, and the newly offered view is not added.
                if (mCustomViewCallback != null) {
                    mCustomViewCallback.onCustomViewHidden();
                    mCustomViewCallback = null;
                } else {
                    // The window drops the status bar, the WebView's grandparent is hidden, and
                    // the video view is added at index 0 of that grandparent's parent, filling it;
                    // this needs the WebView to sit two levels below a view whose parent is a
                    // ViewGroup.
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    // 得到WebView外层的容器
                    ViewGroup rootView = (ViewGroup) wb_content.getParent().getParent();
                    // 隐藏该容器
                    rootView.setVisibility(View.GONE);
                    // 得到容器的父视图
                    ViewGroup parentView = (ViewGroup) rootView.getParent();
                    parentView.addView(view, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    // Kept so closeVideo can detach the view and notify the player when fullscreen
                    // ends.
                    mCustomView = view;
                    mCustomViewCallback = callback;
                    //把横竖屏设置为横屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }

            // 隐藏收起全屏
            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // closeVideo restores the layout, then the orientation is forced back to portrait.
                closeVideo();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
        wb_content.setFocusable(false);
    }

    /**
     * Does nothing unless a video view is shown. It notifies and clears the callback, so the next
     * onShowCustomView takes the showing branch again, then clears fullscreen, detaches the video
     * view and makes the WebView's grandparent visible again.
     */
    private void closeVideo() {
        if (mCustomView != null) {
            if (mCustomViewCallback != null) {
                mCustomViewCallback.onCustomViewHidden();
                mCustomViewCallback = null;
            }
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (mCustomView != null) {
                if (mCustomView.getParent() != null) {
                    ((ViewGroup) mCustomView.getParent()).removeView(mCustomView);
                    if (wb_content.getParent().getParent() != null) {
                        ((ViewGroup) wb_content.getParent().getParent()).setVisibility(View.VISIBLE);
                    }
                }
            }
            mCustomView = null;
        }
    }

    private void back() {
        // While a video is fullscreen, back only leaves fullscreen; a second back then closes the
        // activity.
        if (mCustomView != null) {
            closeVideo();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy runs.
        destroyWebView();
        super.onDestroy();
    }

    private void destroyWebView() {
        // The field is null once MessageDetailActivity_ViewBinding.unbind has cleared it.
        if (wb_content == null) {
            return;
        }
        wb_content.removeAllViews();
        wb_content.destroy();
    }
}
