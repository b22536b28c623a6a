/*
 * Shows one quiz project. It asks ResearchDetailPresenter for the project detail using the
 * projectId from the launch intent. Then it fills in the name, the validity dates and an HTML
 * description rendered in a WebView, and labels the bottom button from the project's status. The
 * stored detail bean decides where that button leads, so the button does nothing until setData has
 * received a non-null bean. Scrolling switches the title bar between a transparent style over the
 * header and a white one. A login event, the back key, the back icon and either button path all
 * finish the activity.
 */
package com.org.weiyilewen.module.project.quiz;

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
import com.org.weiyilewen.module.project.research.ResearchDetailContract;
import com.org.weiyilewen.module.project.research.ResearchDetailPresenter;
import com.org.weiyilewen.module.project.research.ResearchWebViewActivity;
import com.org.weiyilewen.module.webview.EditWebViewActivity;
import com.org.weiyilewen.module.webview.MyJavascriptInterface;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuizDetailActivity extends BaseActivity implements ResearchDetailContract.IResearchDetailView {

  private ResearchDetailPresenter presenter;
  private V2ProjectDetailBean mProjectDetailBean;

  @Override
  protected void initView() {
    ImmersionBar.with(this)
        .navigationBarDarkIcon(true)
        .init();
    presenter = new ResearchDetailPresenter(this);
    // projectId is read before the request because the presenter call needs it; a missing extra
    // leaves it null.
    projectId = getIntent().getStringExtra("projectId");
    presenter.getProjectDetail(projectId);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventLogin(V2EventLogin bean) {
    // A login event closes this screen; the main-thread mode keeps the finish on the UI thread.
    back();
  }

  private String projectId;

  @OnClick({R.id.iv_back, R.id.tv_upload_case})
  public void onClick(View view) {
    // AntiShake.check reports a repeated click on the same id, and such a click is ignored.
    if (AntiShake.check(view.getId()))     //判断是否多次点击
    {
      return;
    }
    switch (view.getId()) {
      case R.id.iv_back:
        back();
        break;
      case R.id.tv_upload_case:
        // Before the detail has loaded the bean is null, so a tap on the button does nothing.
        if (mProjectDetailBean != null) {
          // Status 1 with participation 0 or 1 opens the answer form at the bean's answerUrl. Any
          // other combination, e.g. status 2 or participation 2, opens the research page for
          // projectId. Both paths close this screen after launching.
          if (mProjectDetailBean.getStatus() == 1 && (mProjectDetailBean.getParticipationStatus() == 0 || mProjectDetailBean.getParticipationStatus() == 1)) {
            Intent intent1 = new Intent(App.mContext, EditWebViewActivity.class);
            intent1.putExtra("url", mProjectDetailBean.getAnswerUrl());
            intent1.putExtra("title", "请填写信息");
            startActivity(intent1);
            back();
          } else {
            Intent intent1 = new Intent(App.mContext, ResearchWebViewActivity.class);
            intent1.putExtra("projectId", projectId);
            startActivity(intent1);
            back();
          }
        }
        break;
    }
  }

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

  /**
   * Despite the name, this is the WebView that renders the project's HTML description.
   */
  @BindView(R.id.tv_tag)
  WebView tv_tag;

  @BindView(R.id.tv_upload_case)
  TextView tv_upload_case;


  @BindView(R.id.rl_bottom)
  RelativeLayout rl_bottom;

  @Override
  protected void initListener() {
    sv_full.setOnScrollChangeListener(new View.OnScrollChangeListener() {
      @Override
      public void onScrollChange(View view, int i, int i1, int i2, int i3) {
        Rect r = new Rect();
        ll_head.getLocalVisibleRect(r);
        // A non-negative bottom is taken to mean the header is still on screen, which gives a blue
        // status bar, a transparent title and a white icon. Otherwise the bar turns white with
        // dark text and a dark icon.
        if (r.bottom >= 0) {
          ImmersionBar.with(QuizDetailActivity.this)
              .statusBarColor(R.color.blue_296afc).statusBarDarkFont(false)
              .init();
          rl_title.setBackgroundResource(R.color.transparent);
          iv_back.setImageResource(R.mipmap.icon_back_w_new);
          tv_title.setTextColor(getResources().getColor(R.color.white));
        } else {
          ImmersionBar.with(QuizDetailActivity.this)
              .statusBarColor(R.color.white).statusBarDarkFont(true)
              .init();
          rl_title.setBackgroundResource(R.color.white);
          iv_back.setImageResource(R.mipmap.icon_back_black_new);
          tv_title.setTextColor(getResources().getColor(R.color.gray_0d1633));
        }
      }
    });
    initSettings();
    // Page scripts reach MyJavascriptInterface under the name injectedObject; JavaScript itself is
    // enabled in initSettings.
    tv_tag.addJavascriptInterface(new MyJavascriptInterface(this, tv_tag), "injectedObject");
    tv_tag.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view, request);
      }

      @Override
      public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // A load error shows a toast only when the device has no connection; other errors pass
        // silently.
        if (!NetworkUtils.isConnected()) {
          showToast(getString(R.string.net_error_tip));
        }
      }
    });
    tv_tag.setWebChromeClient(new WebChromeClient() { /*设置WebChromeClient类*/
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
      }

      @Override
      public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
      }

      @Override
      public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Confirms every JavaScript alert at once and returns true, so no dialog appears and the
        // page script continues.
        result.confirm();
        return true;
      }
    });
  }

  @Override
  public void onBackPressed() {
    back();
  }

  /**
   * Every exit from this screen goes through here to App.finishActivity.
   */
  public void back() {
    App.finishActivity(this);
  }

  /**
   * 适配并赋值
   */
  @Override
  public void setData(V2ProjectDetailBean projectDetailBean) {
    // The bean is stored even when null, so onClick always sees the latest result; a null result
    // also closes the screen.
    mProjectDetailBean = projectDetailBean;
    if (projectDetailBean != null) {
      tv_name.setText(projectDetailBean.getName());
      tv_time.setText("项目有效期:" + projectDetailBean.getStartTime() + "~" + projectDetailBean.getEndTime());
      if (!TextUtils.isEmpty(projectDetailBean.getDetailPage())) {
        String detailpage = projectDetailBean.getDetailPage();
        // Adds a style to every <img tag so images fit the WebView width and keep their
        // proportions, e.g. <img src=a> becomes <img style="max-width:100%;height:auto" src=a>.
        tv_tag.loadDataWithBaseURL(null, detailpage.replace("<img",
            "<img style=\"max-width:100%;height:auto\""),
            "text/html", "utf-8", null);
      } else {
        // Loading an empty page clears any description shown before.
        tv_tag.loadData("", "text/html", null);
      }
      // Uses the same status rule as onClick, so the label matches the destination: 去填写 for the
      // answer form, 填写详情 otherwise.
      if (projectDetailBean.getStatus() == 1 && (projectDetailBean.getParticipationStatus() == 0 || projectDetailBean.getParticipationStatus() == 1)) {
        tv_upload_case.setText("去填写");
      } else {
        tv_upload_case.setText("填写详情");
      }
    } else {
      back();
    }
  }

  private WebSettings settings;

  private void initSettings() {
    settings = tv_tag.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setSupportZoom(false);
    settings.setDisplayZoomControls(false);
    settings.setBuiltInZoomControls(false);
    // Sets an 18-point default font; together with the wide viewport and overview mode below, the
    // page is fitted to the screen width.
    settings.setDefaultFontSize(18);
    settings.setBlockNetworkImage(false);
    settings.setUseWideViewPort(true);
    settings.setLoadWithOverviewMode(true);
    settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    settings.setNeedInitialFocus(false);
    // LOAD_NO_CACHE fetches every resource from the network instead of the cache.
    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    settings.setAllowFileAccess(true); // 允许访问文件
    settings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
    settings.setLoadsImagesAutomatically(true); // 支持自动加载图片
    settings.setDomStorageEnabled(true); // 使用localStorage则必须打开
    settings.setDatabaseEnabled(true);
    settings.setDefaultTextEncodingName("utf-8");// 设置字符集

  }

  @Override
  protected int getLayoutId() {
    // The layout must contain every id bound by the view binding, or binding fails when the screen
    // starts.
    return R.layout.activity_new_research_detail;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {

  }

  @Override
  protected boolean isHasEvent() {
    return true;
  }
}
