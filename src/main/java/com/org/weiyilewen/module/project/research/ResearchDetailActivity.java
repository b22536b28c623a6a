/*
 * Shows one research project's details. initView reads the project id from the intent and asks
 * ResearchDetailPresenter for the detail, which calls back into setData with the bean, or with
 * null on failure. setData fills in the name, the validity period and an HTML body rendered in a
 * WebView, and picks the bottom button label from the status fields. onClick later repeats that
 * same status test to decide whether to open the answer page or the filled-in details page. A
 * scroll listener recolors the title bar and status bar depending on whether the header is still
 * on screen, and every exit goes through back().
 */
package com.org.weiyilewen.module.project.research;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.V2ProjectDetailBean;
import com.org.weiyilewen.model.event.V2EventLogin;
import com.org.weiyilewen.module.webview.EditWebViewActivity;
import com.org.weiyilewen.module.webview.MyJavascriptInterface;
import com.org.weiyilewen.utils.screen.StatusBarUtil;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResearchDetailActivity extends BaseActivity implements ResearchDetailContract.IResearchDetailView {
    @BindView(R.id.sv_full)
    ScrollView sv_full;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_head)
    LinearLayout ll_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_tag)
    WebView tv_tag;
    @BindView(R.id.tv_upload_case)
    TextView tv_upload_case;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;

    /**
     * Created in initView; its results come back to this screen as setData calls.
     */
    private ResearchDetailPresenter presenter;
    private String projectId;
    /**
     * Null until the first setData call, and onClick ignores upload taps while it is null.
     */
    private V2ProjectDetailBean mProjectDetailBean;

    /**
     * Configured in initSettings before any content is loaded into tv_tag.
     */
    private WebSettings settings;

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_research_detail;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).navigationBarDarkIcon(true).init();
        StatusBarUtil.showBar(getWindow(), false);
        // Settings have to be in place before setData can load HTML, so this runs before the
        // request below.
        initSettings();
        presenter = new ResearchDetailPresenter(this);
        // A missing extra yields null here, and string concatenation in the presenter turns it
        // into the text "null" on the request path.
        projectId = getIntent().getStringExtra("projectId");
        presenter.getProjectDetail(projectId);
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    /**
     * Closes this screen on the main thread whenever a V2EventLogin is posted, regardless of the
     * event's content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(V2EventLogin login) {
        back();
    }

    @OnClick({R.id.iv_back, R.id.tv_upload_case})
    public void onClick(View view) {
        // Taps that AntiShake.check flags as repeats are dropped before any navigation runs.
        if (AntiShake.check(view.getId()))
            return;
        switch (view.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.tv_upload_case:
                // Before setData has stored a bean, a tap on the upload button has no effect.
                if (null != mProjectDetailBean) {
                    // 项目进行中且可参与时直接去填写
                    if (mProjectDetailBean.getStatus() == 1 && (mProjectDetailBean.getParticipationStatus() == 0 || mProjectDetailBean.getParticipationStatus() == 1)) {
                        // This test must stay identical to the one in setData, or the label would
                        // promise one page and open the other; for example, status 1 with
                        // participation status 2 shows the details label and falls through to the
                        // details page below.
                        Intent intent = new Intent(App.mContext, EditWebViewActivity.class);
                        intent.putExtra("url", mProjectDetailBean.getAnswerUrl());
                        intent.putExtra("title", "请填写信息");
                        startActivity(intent);
                        // The detail screen finishes after launching either destination, so
                        // pressing back from there skips it.
                        back();
                        return;
                    }
                    // 否则查看填写详情
                    Intent intent = new Intent(App.mContext, ResearchWebViewActivity.class);
                    // The details page is opened by project id alone, not from the loaded bean.
                    intent.putExtra("projectId", projectId);
                    startActivity(intent);
                    back();
                }

                break;
        }
    }

    @Override
    protected void initListener() {
        sv_full.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                Rect rect = new Rect();
                ll_head.getLocalVisibleRect(rect);
                // A visible-rect bottom of 0 or more keeps the blue bar with a white title and
                // back icon, and a negative bottom switches to a white bar with dark text and a
                // dark icon.
                if (rect.bottom >= 0) {
                    ImmersionBar.with(ResearchDetailActivity.this).statusBarColor(R.color.blue_296afc).statusBarDarkFont(false).init();
                    rl_title.setBackgroundResource(R.color.transparent);
                    iv_back.setImageResource(R.mipmap.icon_back_w_new);
                    tv_title.setTextColor(getResources().getColor(R.color.white));
                } else {
                    ImmersionBar.with(ResearchDetailActivity.this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
                    rl_title.setBackgroundResource(R.color.white);
                    iv_back.setImageResource(R.mipmap.icon_back_black_new);
                    tv_title.setTextColor(getResources().getColor(R.color.gray_0d1633));
                }
            }
        });

        // Page scripts reach MyJavascriptInterface under the name injectedObject, which works only
        // because initSettings enables JavaScript.
        tv_tag.addJavascriptInterface(new MyJavascriptInterface(this, tv_tag), "injectedObject");
        tv_tag.setWebViewClient(new WebViewClient() {
            //页面开始加载
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            //页面加载完成
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            //页面加载错误
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Load errors show a message only when the device has no connection; other
                // failures stay silent.
                if (!NetworkUtils.isConnected()) {
                    showToast(getString(R.string.net_error_tip));
                }
            }
        });
        tv_tag.setWebChromeClient(new WebChromeClient() {
            // 网页加载进度的变化
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            // web页面标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // 直接确认警告框
                result.confirm();
                //返回true会拦截页面的警告框
                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same finish path as the back icon.
        back();
    }

    public void back() {
        App.finishActivity(this);
    }

    @Override
    public void setData(V2ProjectDetailBean data) {
        // Stored before the null check, so a failed request leaves the field null while the screen
        // closes below.
        mProjectDetailBean = data;
        if (null != data) {
            System.out.println(data.getDetailPage() + "好的撒会打赏的");
            tv_name.setText(data.getName());
            tv_time.setText("项目有效期:" + data.getStartTime() + "~" + data.getEndTime());
            // Each "<img" gets an inline style so images shrink to the view width: "<img
            // src=a.png>" becomes "<img style="max-width:100%;height:auto" src=a.png>". A null or
            // empty body loads an empty page instead, clearing earlier content.
            if (!TextUtils.isEmpty(data.getDetailPage()))
                tv_tag.loadDataWithBaseURL(null, data.getDetailPage().replace("<img", "<img style=\"max-width:100%;height:auto\""), "text/html", "utf-8", null);
            else
                tv_tag.loadData("", "text/html", null);
            // Same condition as onClick: status 1 with participation status 0 or 1 gets the
            // fill-in label, and anything else gets the details label.
            if (data.getStatus() == 1 && (data.getParticipationStatus() == 0 || data.getParticipationStatus() == 1)) {
                tv_upload_case.setText("去填写");
            } else {
                tv_upload_case.setText("填写详情");
            }
        } else {
            // A null bean, which the presenter sends when the request fails, closes the screen.
            back();
        }
    }

    private void initSettings() {
        settings = tv_tag.getSettings();
        // Needed by the injectedObject bridge as well as by the page's own scripts.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);//不支持缩放
        settings.setDisplayZoomControls(false);//不显示缩放按钮
        settings.setBuiltInZoomControls(false);//不使用内置缩放控件
        settings.setDefaultFontSize(18);//设置字体大小
        settings.setBlockNetworkImage(false);//是否阻塞网络图片
        // A wide viewport together with overview mode scales the page down to fit the screen
        // width.
        settings.setUseWideViewPort(true);//支持viewport
        settings.setLoadWithOverviewMode(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setNeedInitialFocus(false);//当webview调用requestFocus时为webview设置节点
        // Content is always fetched again rather than read from the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");

    }
}
