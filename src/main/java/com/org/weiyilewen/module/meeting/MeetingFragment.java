/*
 * Shows the meeting page in an X5 WebView whose URL comes from MeetingPresenter.getLinkUrl(1) and
 * returns through toH5. Navigation stays on weiyilewen.com hosts over http or https. Any other
 * page start or link click hides the web view and asks for the link again, and toH5 shows the view
 * again after 500 ms. Fullscreen video moves the player view into an ancestor container and
 * switches to landscape, and closeVideo undoes this. Pull-to-refresh works only at scroll top and
 * fetches the link again only for logged-in users.
 */
package com.org.weiyilewen.module.meeting;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseFragment;
import com.org.weiyilewen.model.H5Bean;
import com.org.weiyilewen.model.event.V2EventLogin;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.report.ReportFackActivity;
import com.org.weiyilewen.views.ScrollableWebView;
import com.org.weiyilewen.views.top_app.AntiShake;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe:会议
 */
public class MeetingFragment extends BaseFragment implements MeetingContract.IView {

    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.web_view)
    public ScrollableWebView webView;
    @BindView(R.id.pb_news)
    ProgressBar pb_news;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.tv_jubao)
    TextView tv_jubao;

    /**
     * Created in initData, but the WebViewClient callbacks also create it when it is still null,
     * so a page event that comes first still has a presenter to call.
     */
    private MeetingPresenter meetingPresenter;

    public static MeetingFragment getInstance() {
        return new MeetingFragment();
    }

    private WebSettings settings;
    /**
     * The last non-empty link given to toH5; it is not changed when an empty link loads
     * about:blank.
     */
    public String url;

    /**
     * Both are non-null only while a fullscreen video session is shown; closeVideo and onDestroy
     * use them to restore the normal layout.
     */
    private View mCustomView;
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;

    @Override
    protected String getChildName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_meeting;
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }


    @Override
    protected void initViewAndListener() {
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        toolbar_title.setText("会议");
        //刚开始加载数据
        pb_news.setVisibility(View.VISIBLE);
        // Settings are applied before the clients are attached and before initData loads any URL.
        initSettings();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (pb_news != null) {
                    pb_news.setVisibility(View.VISIBLE);
                }
                //非本站地址则隐藏页面并重新获取链接
                if (!isSiteUrl(url) && !"about:blank".equals(url)) {
                    webView.setVisibility(View.GONE);
                    if (MeetingFragment.this.meetingPresenter == null) {
                        MeetingFragment.this.meetingPresenter = new MeetingPresenter(MeetingFragment.this);
                    }
                    MeetingFragment.this.meetingPresenter.getLinkUrl(1);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //加载完成
                if (pb_news != null) {
                    pb_news.setVisibility(View.INVISIBLE);
                }
                // Forces a new layout pass now that the page content has finished loading.
                webView.requestLayout();
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isSiteUrl(url)) {
                    //本站域名直接加载
                    view.loadUrl(url);
                    return true;
                }
                if (MeetingFragment.this.meetingPresenter == null) {
                    MeetingFragment.this.meetingPresenter = new MeetingPresenter(MeetingFragment.this);
                }
                MeetingFragment.this.meetingPresenter.getLinkUrl(1);
                return true;
            }

            // API 21+ overload with the same rule, reading the URL from the request.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (isSiteUrl(url)) {
                    //本站域名直接加载
                    view.loadUrl(url);
                    return true;
                }
                if (MeetingFragment.this.meetingPresenter == null) {
                    MeetingFragment.this.meetingPresenter = new MeetingPresenter(MeetingFragment.this);
                }
                MeetingFragment.this.meetingPresenter.getLinkUrl(1);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // A toast is shown only when the device is offline; other load errors are passed
                // to the base class and nothing more.
                if (!NetworkUtils.isConnected()) {
                    showToast(getString(R.string.net_error_tip));
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {


            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
            }

            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                // Confirms every JavaScript alert at once without showing a dialog; returning true
                // tells the WebView that the alert was handled here.
                jsResult.confirm();
                return true;
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                super.onShowCustomView(view, customViewCallback);
                //横屏播放
                if (mCustomViewCallback != null) {
                    mCustomViewCallback.onCustomViewHidden();
                    mCustomViewCallback = null;
                    return;
                }
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                rl_root.setVisibility(View.GONE);
                tv_jubao.setVisibility(View.GONE);
                // Depends on the layout nesting: rl_root's third ancestor is the container that
                // receives the fullscreen player, while rl_root and tv_jubao are hidden.
                ViewGroup decor = (ViewGroup) rl_root.getParent().getParent().getParent();
                decor.addView(view, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                // Saved so that closeVideo can detach the view and notify the callback later.
                mCustomView = view;
                mCustomViewCallback = customViewCallback;
                //设置横屏播放
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // closeVideo restores the views and window flags before orientation goes back to
                // portrait.
                closeVideo();
                //恢复竖屏播放
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            }


            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                // Returning true marks the chooser request as handled; no picker is opened.
                return true;
            }
        });


        // Refresh is enabled only at scrollY 0, so swiping down inside a page that is scrolled
        // part way scrolls the page instead of refreshing it.
        webView.setOnScrollListener((scrollY) -> {
            if (scrollY == 0) {
                sl_pull.setEnabled(true);
            } else {
                sl_pull.setEnabled(false);
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private static boolean isSiteUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null) {
            return false;
        }
        scheme = scheme.toLowerCase(Locale.ROOT);
        if (!"http".equals(scheme) && !"https".equals(scheme)) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("weiyilewen.com") || host.endsWith(".weiyilewen.com");
    }

    /**
     * Does nothing unless a fullscreen view is held. Otherwise it notifies and clears the
     * callback, removes the fullscreen flag, detaches the view from its parent, and shows rl_root
     * and tv_jubao again. Those two are null-checked because unbind sets the bound fields to null.
     */
    private void closeVideo() {
        if (mCustomView != null) {
            if (mCustomViewCallback != null) {
                mCustomViewCallback.onCustomViewHidden();
                mCustomViewCallback = null;
            }
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (mCustomView != null && mCustomView.getParent() != null) {
                ((ViewGroup) mCustomView.getParent()).removeView(mCustomView);
                if (rl_root != null) {
                    rl_root.setVisibility(View.VISIBLE);
                }
                if (tv_jubao != null) {
                    tv_jubao.setVisibility(View.VISIBLE);
                }
            }
            mCustomView = null;

        }
    }

    private void initSettings() {
        settings = webView.getSettings();
        // 开启javascript能力
        settings.setJavaScriptEnabled(true);
        // 关闭webView中缩放按钮, 设置是否支持webView缩放
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(false);
        //默认字体size
        settings.setDefaultFontSize(18);
        //显示图片
        settings.setBlockNetworkImage(false);
        // 设置是否使用广视图端口
        settings.setUseWideViewPort(true);
        // 设置是否将内容扩大或缩小以适应页面的宽度
        settings.setLoadWithOverviewMode(true);
        // 提高渲染优先级
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 不需要初始焦点
        settings.setNeedInitialFocus(false);
        // 关闭webview中缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //允许访问文件
        settings.setAllowFileAccess(true);
        //允许JS打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        try {
            // 允许File协议页面的跨域访问
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Called by reflection, and each failure is only printed, so the page still loads
                // if the method is missing or throws.
                Method m = webView.getSettings().getClass().getMethod(
                        "setAllowUniversalAccessFromFileURLs", boolean.class);
                if (m != null) {
                    m.invoke(webView.getSettings(), true);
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
        //开启硬件加速
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // A blank placeholder until the link arrives; isSiteUrl rejects it, and onPageStarted's
        // about:blank check keeps it from triggering a new fetch.
        webView.loadUrl("about:blank");
        //内容初始化
        meetingPresenter = new MeetingPresenter(this);
        // Type 1 is the only link type this screen asks for, here and in every retry.
        meetingPresenter.getLinkUrl(1);

        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshes only when the stored "isLogin" flag is true; otherwise the spinner
                // stops at once and nothing is fetched.
                if (SPUtils.getInstance().getBoolean("isLogin")) {
                    meetingPresenter.getLinkUrl(1);
                } else {
                    sl_pull.setRefreshing(false);
                }
            }
        });
        sl_pull.setColorSchemeResources(R.color.blue_4b93ff, R.color.blue_78aeff);
    }

    @OnClick({R.id.tv_jubao})
    public void onClick(View view) {
        // When AntiShake.check returns true, the click is ignored.
        if (AntiShake.check(view.getId())) {
            return;
        }
        if (view.getId() == R.id.tv_jubao) {
            // Logged-in users go to the report screen; others go to phone input first.
            if (SPUtils.getInstance().getBoolean("isLogin")) {
                startActivity(new Intent(getActivity(), ReportFackActivity.class));
            } else {
                startActivity(new Intent(getActivity(), InputPhoneActivity.class));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(V2EventLogin bean) {
    }

    @Override
    public void toH5(H5Bean h5Bean, int type) {
        // The spinner is stopped first, so it also ends when the result is null.
        if (sl_pull != null) {
            sl_pull.setRefreshing(false);
        }
        if (h5Bean == null) {
            return;
        }
        // Shows the view again only if a blocked navigation hid it, and waits 500 ms so the old
        // page is not shown before the new load begins.
        if (webView.getVisibility() == View.GONE) {
            //延迟重新显示页面
            webView.postDelayed(() -> webView.setVisibility(View.VISIBLE), 500);
        }
        // An empty link loads about:blank instead.
        if (!TextUtils.isEmpty(h5Bean.getUrl())) {
            url = h5Bean.getUrl();
            webView.loadUrl(h5Bean.getUrl());
        } else {
            webView.loadUrl("about:blank");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving fullscreen on destroy removes the fullscreen window flag and detaches the player
        // view.
        if (mCustomView != null) {
            closeVideo();
        }
    }
}
