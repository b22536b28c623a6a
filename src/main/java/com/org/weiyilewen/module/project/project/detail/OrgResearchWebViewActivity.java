/*
 * Shows a research project's answer page in a WebView above a status header. initView applies the
 * WebSettings and loads about:blank. initData reads projectId and projectType from the intent and,
 * when an id is present, asks OrgProjectWebViewPresenter for the status; setData then fills the
 * header and loads the answer URL. The WebViewClient drives the progress bar and the bottom view,
 * and the WebChromeClient swaps the page for a fullscreen video view in landscape. mCustomView and
 * mCustomViewCallback hold that fullscreen state, and closeVideo and back both clear it before
 * doing anything else.
 */
package com.org.weiyilewen.module.project.project.detail;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.V2OrgProjectStatusBean;
import com.org.weiyilewen.module.webview.MyJavascriptInterface;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * @Description: 研究项目--webView
 */
public class OrgResearchWebViewActivity extends BaseActivity implements OrgProjectWebViewContract.IWebView {
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.pb_news)
    ProgressBar pb_news;
    @BindView(R.id.rl_status)
    RelativeLayout rl_status;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_submit_time)
    TextView tv_submit_time;
    /**
     * Shown after a page finishes only if the WebView has a nonzero height. Its clicks reach
     * onClick, which runs the AntiShake check but has no action for this id.
     */
    @BindView(R.id.v_buttom)
    View v_buttom;


    // 全屏时视频加载view
    private View mCustomView;
    /**
     * Set together with mCustomView when a fullscreen view is shown. A non-null value means the
     * WebView is still waiting to be told that view was hidden.
     */
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private WebSettings settings;
    private OrgProjectWebViewPresenter mPresenter;
    /**
     * After initData, projectId is never null, because a missing extra is replaced by an empty
     * string.
     */
    private String projectId = "";
    private String projectType = "";

    @Override
    protected void init() {
        super.init();
        // Turns on hardware acceleration for the whole window, which WebView relies on for HTML5
        // video, including the fullscreen custom view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    /**
     * //初始化试题完成状态相关控件内容
     *
     * @param bean
     */
    @Override
    public void setData(V2OrgProjectStatusBean bean) {
        // A null bean closes the screen through back(), which also destroys the WebView. A
        // non-null bean shows the header and loads the answer URL only when it is non-empty;
        // otherwise the about:blank page from initView stays.
        if (bean != null) {
            rl_status.setVisibility(View.VISIBLE);
            tv_title.setText(bean.getProjectName());
            tv_user_name.setText(bean.getCreateUserName());
            toolbar_title.setText(R.string.status_complate);
            tv_submit_time.setText(bean.getAuditSubmitTime());
            if (!TextUtils.isEmpty(bean.getAnswerUrl())) {
                webView.loadUrl(bean.getAnswerUrl());
            }
        } else {
            back();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent only makes later getIntent calls see the new extras. Nothing in this method
        // reloads the status or the page.
        super.onNewIntent(intent);
        // 更新页面
        setIntent(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_research_org;
    }

    @Override
    protected void initView() {
        initSettings();
        // A blank page is loaded so the WebView has content until setData supplies the answer URL,
        // and for good if no URL arrives.
        webView.loadUrl("about:blank");

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // 在启动时，拿到传入的项目ID和项目类型
        projectId = getIntent().getStringExtra("projectId");
        projectType = getIntent().getStringExtra("projectType");
        // The presenter is created and the status requested only for a non-empty id. Otherwise
        // mPresenter stays null and the page stays blank.
        if (projectId != null && projectId.length() > 0) {
            //获取问卷内容相关接口
            mPresenter = new OrgProjectWebViewPresenter(this);
            mPresenter.getProjectStatus(projectId, projectType);
        } else {
            projectId = "";
        }
        // Disables universal access from file URLs by reflection, the same setting initSettings
        // applies directly. Any of the four reflection errors is printed and ignored, leaving the
        // setting as it was.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Method method = webView.getSettings().getClass().getMethod(
                        "setAllowUniversalAccessFromFileURLs", boolean.class);
                if (method != null) {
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

    }

    /**
     * Page scripts can call the methods of MyJavascriptInterface through the global name
     * injectedObject, which works only because initSettings enables JavaScript.
     */
    @Override
    protected void initListener() {
        // 注入对象
        webView.addJavascriptInterface(new MyJavascriptInterface(this, webView), "injectedObject");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pb_news.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pb_news.setVisibility(View.INVISIBLE);
                // Height is checked only once the load has finished. The bottom view is shown when
                // the WebView has been laid out with a nonzero height, and removed from layout
                // otherwise.
                if (view.getHeight() > 0) {
                    v_buttom.setVisibility(View.VISIBLE);
                } else {
                    v_buttom.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // A toast appears only when the device has no network. Load errors while online
                // are not reported here.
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
                // 不弹窗，直接确认
                result.confirm();
                // Returning true tells the WebView the alert was handled, so no dialog appears and
                // the script continues at once.
                return true;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // If a callback from an earlier fullscreen request is still held, this request
                // only tells that callback its view was hidden and drops it. The new view is not
                // shown, and mCustomView keeps its old value.
                if (mCustomViewCallback != null) {
                    mCustomViewCallback.onCustomViewHidden();
                    mCustomViewCallback = null;
                    return;
                }
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // The layout is assumed to nest the WebView so that its grandparent holds the page
                // and that container's parent can host the video. The container is hidden and the
                // video is added full size beside it; a different nesting makes these casts fail.
                ViewGroup parent = (ViewGroup) webView.getParent().getParent();
                parent.setVisibility(View.GONE);
                ViewGroup decorView = (ViewGroup) parent.getParent();
                decorView.addView(view, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mCustomView = view;
                mCustomViewCallback = callback;
                // 设置全屏后为横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                closeVideo();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });

    }

    /**
     * Does nothing when no fullscreen view is recorded. Otherwise it notifies and drops the
     * callback, clears the fullscreen flag, detaches the video view and shows the WebView's
     * container again, then forgets the view so a repeated call is a no-op.
     */
    private void closeVideo() {
        if (mCustomView != null) {
            if (mCustomViewCallback != null) {
                mCustomViewCallback.onCustomViewHidden();
                mCustomViewCallback = null;
            }
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            if (mCustomView != null && mCustomView.getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) mCustomView.getParent();
                viewGroup.removeView(mCustomView);
                if (webView.getParent().getParent() != null) {
                    ViewGroup parent = (ViewGroup) webView.getParent().getParent();
                    parent.setVisibility(View.VISIBLE);
                }
            }

            mCustomView = null;
        }
    }

    /**
     * On API 19 and later the script's result goes to the callback, which ignores it. Older
     * versions run the script through a javascript: URL, and onJsAlert confirms the resulting
     * alert without showing it.
     */
    private void load(String url) {
        // 判断版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //Android版本不低于4.4 使用JavaScriptAPI加载JS
            webView.evaluateJavascript("javascript:JSMethod()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    //此处为 js 返回的结果
                }
            });
        } else {
            webView.loadUrl("javascript:alert(JSMethod())");
        }
    }

    @OnClick({R.id.iv_back, R.id.v_buttom})
    public void onClick(final View v) {
        // AntiShake.check returns true for a click it treats as a repeat on the same id, and such
        // clicks are dropped.
        if (AntiShake.check(v.getId()))    //判断是否多次点击
            return;
        if (v.getId() == R.id.iv_back) {
            back();
        }
    }

    /**
     * 设置WebView属性
     */
    private void initSettings() {
        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//设置是否运行执行JS代码
        settings.setSupportZoom(false);//设置是否支持缩放
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(false);//设置是否启用内置缩放
        settings.setDefaultFontSize(18);//设置默认的文本大小，默认为16
        settings.setBlockNetworkImage(false);//设置是否禁止加载网络图片
        settings.setUseWideViewPort(true);//设置WebView是否支持viewport
        settings.setLoadWithOverviewMode(true);//设置WebView是否以概述模式加载页面
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);//设置渲染优先级
        settings.setNeedInitialFocus(false);//设置WebView是否需要获取焦点
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存 LOAD_DEFAULT = 0; LOAD_NO_CACHE = 2
        settings.setAllowFileAccess(true);//允许在WebView中访问文件
        // Local file access stays on, but on API 16 and later pages loaded from file URLs may not
        // read other files or any other origin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//JS执行打开新的窗口
        settings.setLoadsImagesAutomatically(true);//自动加载图片功能
        settings.setDomStorageEnabled(true);//设置是否支持DOM storage API
        settings.setDatabaseEnabled(true);//开启Database storage API
        settings.setDefaultTextEncodingName("utf-8");
    }

    // 监听返回按钮
    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Exits in two stages. While a fullscreen view is showing, back only closes the video and
     * returns to portrait. Otherwise the WebView is hidden, emptied and destroyed before
     * App.finishActivity ends the screen, and it must not be used after that.
     */
    private void back() {
        if (mCustomView != null) {
            closeVideo();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        webView.setVisibility(View.GONE);
        webView.removeAllViews();
        webView.destroy();//不能少这句，否则视频声音会继续播放
        App.finishActivity(this);
    }

}
