/*
 * Shows one project's details, fetched by id from the server, and links to its case book and case
 * upload screens. initData reads the "projectId" extra, creates the presenter and asks it for the
 * project, and the presenter's success callback calls setData, which fills or hides each section.
 * An EventRefresh event re-runs the same request, so setData can run more than once on the same
 * views. A scroll listener switches the title bar between a transparent and a white style, and a
 * WebView renders the project's illness requirements as HTML.
 */
package com.org.weiyilewen.module.project.records;

import android.content.Intent;
import android.content.pm.ActivityInfo;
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.NetworkUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.V2ProjectDetailBean;
import com.org.weiyilewen.model.event.EventRefresh;
import com.org.weiyilewen.module.adapter.DescTagAdapter;
import com.org.weiyilewen.module.adapter.ExceptionAdapter;
import com.org.weiyilewen.module.project.cases.CaseNewListActivity;
import com.org.weiyilewen.module.project.cases.CaseUploadActivity;
import com.org.weiyilewen.module.webview.MyJavascriptInterface;
import com.org.weiyilewen.utils.JZMediaIjk;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view side of RecordsContract: the presenter calls back into setData and setError.
 */
public class RecordDetailActivity extends BaseActivity implements RecordsContract.IRecordView{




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
    @BindView(R.id.tv_sub_name)
    TextView tv_sub_name;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.rv_tags)
    RecyclerView rv_tags;
    @BindView(R.id.tv_tag)
    WebView tv_tag;

    @BindView(R.id.tv_exception)
    TextView tv_exception;
    @BindView(R.id.rv_exceptions)
    RecyclerView rv_exceptions;

    @BindView(R.id.tv_join_path)
    TextView tv_join_path;
    @BindView(R.id.cv_path)
    CardView cv_path;
    @BindView(R.id.videoplayer_path)
    JzvdStd videoplayer_path;
    @BindView(R.id.iv_path)
    ImageView iv_path;

    @BindView(R.id.tv_case_show)
    TextView tv_case_show;
    @BindView(R.id.cv_case)
    CardView cv_case;
    @BindView(R.id.videoplayer_case)
    JzvdStd videoplayer_case;
    @BindView(R.id.iv_case)
    ImageView iv_case;

    @BindView(R.id.tv_upload_case)
    TextView tv_upload_case;

    @BindView(R.id.rl_to_case)
    RelativeLayout rl_to_case;
    @BindView(R.id.tv_to_case)
    TextView tv_to_case;
    @BindView(R.id.iv_red)
    ImageView iv_red;

    /**
     * Null until initData runs, which is why onEventRefresh checks it before use.
     */
    RecordProjectPresenter mPresenter;



    /**
     * Read once from the launching Intent and reused for every request and for both screens opened
     * from onClick.
     */
    private String projectId;
    /**
     * Starts as "" so a tap on the case book link before any data arrives passes an empty name
     * rather than null; setData replaces it.
     */
    private String projectName = "";
    /**
     * Filled in initSettings.
     */
    private WebSettings settings;

    /**
     * Runs on the main thread, so it may touch views. It re-requests the project, and the result
     * comes back through setData. The null check ignores an event that arrives before initData has
     * created the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefresh(EventRefresh event) {
        if (mPresenter != null){
            mPresenter.getProjectStatus(projectId);
        }
    }

    @Override
    protected void init() {
        super.init();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_detail;
    }

    @Override
    protected void initView() {
        // Dark navigation bar icons; the status bar style is set later by the scroll listener.
        ImmersionBar.with(this).navigationBarDarkIcon(true).init();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter must exist before the request below. If the extra is missing, projectId is
        // null and string concatenation turns it into "null" in the request URL.
        mPresenter = new RecordProjectPresenter(this);
        projectId = getIntent().getStringExtra("projectId");
        mPresenter.getProjectStatus(projectId);
    }


    /**
     * ButterKnife attaches this through RecordDetailActivity_ViewBinding. tv_upload_case is
     * disabled in setData when status is not 1, and a disabled view delivers no clicks here.
     */
    @OnClick({R.id.iv_back,R.id.tv_to_case,R.id.tv_upload_case})
    public void onClick(View view){
        if (AntiShake.check(view.getId())) return;     //判断是否多次点击
        switch (view.getId()){
            case R.id.iv_back:
                back();
                break;
            case R.id.tv_to_case: //去病例本
                // Only the case book screen also gets projectName, which is the value last set by
                // setData.
                Intent toCase = new Intent(App.mContext, CaseNewListActivity.class);
                toCase.putExtra("projectId",projectId);
                toCase.putExtra("projectName",projectName);
                this.startActivity(toCase);
                break;
            case R.id.tv_upload_case: //上传病例
                Intent intent = new Intent(App.mContext, CaseUploadActivity.class);
                intent.putExtra("projectId",projectId);
                this.startActivity(intent);
                break;
        }
    }

    @Override
    protected void initListener() {
        // Recomputes the title style on every scroll event, so both branches set the status bar
        // color, the title background, the back icon and the title text color, leaving no state
        // from the other branch.
        sv_full.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Rect scrollBounds = new Rect();
                ll_head.getLocalVisibleRect(scrollBounds);
                if (scrollBounds.bottom >= 0) {  //bottom不小于0说明ll_head仍可见，标题栏透明
                    ImmersionBar.with(RecordDetailActivity.this).statusBarColor(R.color.blue_296afc).statusBarDarkFont(false).init();
                    rl_title.setBackgroundResource(R.color.transparent);
                    iv_back.setImageResource(R.mipmap.icon_back_w_new);
                    tv_title.setTextColor(getResources().getColor(R.color.white));
                } else {    //ll_head已滚出可见区域，标题栏改为白底
                    ImmersionBar.with(RecordDetailActivity.this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
                    rl_title.setBackgroundResource(R.color.white);
                    iv_back.setImageResource(R.mipmap.icon_back_black_new);
                    tv_title.setTextColor(getResources().getColor(R.color.gray_0d1633));
                }
            }
        });


        // Settings are applied before the JavaScript bridge and the clients are attached and
        // before setData loads any HTML.
        initSettings();
        // Page scripts can reach this MyJavascriptInterface under the global name
        // "injectedObject".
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

            // Shows a toast only when the device has no network; any other load error leaves the
            // page as it is.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (!NetworkUtils.isConnected()){
                    showToast(getString(R.string.net_error_tip));
                }
            }
        });



        tv_tag.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }



            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }


            // Confirming right away and returning true means no dialog appears and the page script
            // continues at once.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                result.confirm();
                return true;
            }


        });
    }


    @Override
    public void setData(V2ProjectDetailBean result) {
        if (result != null){
            projectName = result.getName();
            if (result.getSubHeading() != null && result.getSubHeading().length() > 0){
                tv_sub_name.setVisibility(View.VISIBLE);
                tv_sub_name.setText(result.getSubHeading());
            }else{
                tv_sub_name.setVisibility(View.GONE);
            }
            tv_name.setText(result.getName());
            // Null start or end times are concatenated as the text "null".
            tv_time.setText("项目有效期:"+result.getStartTime()+"~"+result.getEndTime());

            if (result.getProjectPatientDescTag() != null && result.getProjectPatientDescTag().size() > 0){
                rv_tags.setVisibility(View.VISIBLE);
                // Two-column grid. A new adapter is built on each call, replacing the old list.
                rv_tags.setLayoutManager(new GridLayoutManager(this,2));
                DescTagAdapter tagAdapter = new DescTagAdapter(this, result.getProjectPatientDescTag());
                rv_tags.setAdapter(tagAdapter);
            }else{
                rv_tags.setVisibility(View.GONE);
            }

            System.out.println(result.getIllnessRequirements()+"多久撒觉得");
            if (!TextUtils.isEmpty(result.getIllnessRequirements())) {
                // Adds a width limit to every image tag so pictures scale down to the view. For
                // example, <img src="a.png"> becomes <img style="max-width:100%;height:auto"
                // src="a.png">. The base URL is null.
                tv_tag.loadDataWithBaseURL(null, result.getIllnessRequirements().replace("<img", "<img style=\"max-width:100%;height:auto\""), "text/html", "utf-8", null);

            } else {
                // Clears content left from an earlier call.
                tv_tag.loadData("", "text/html", null);
            }


            if (result.getExemptionClause() != null && result.getExemptionClause().size() > 0){
                tv_exception.setVisibility(View.VISIBLE);
                rv_exceptions.setVisibility(View.VISIBLE);
                rv_exceptions.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
                ExceptionAdapter adapter = new ExceptionAdapter(result.getExemptionClause());
                rv_exceptions.setAdapter(adapter);
            }else{
                tv_exception.setVisibility(View.GONE);
                rv_exceptions.setVisibility(View.GONE);
            }


            if (result.getFileOperationProcessPath() != null && result.getFileOperationProcessPath().length() > 0){
                tv_join_path.setVisibility(View.VISIBLE);
                // Chooses between the video player and the plain image by file suffix alone. The
                // match is case-sensitive, so "x.MP4" takes the image branch.
                if (result.getFileOperationProcessPath().endsWith(".m3u8") || result.getFileOperationProcessPath().endsWith(".mp4")) {
                    cv_path.setVisibility(View.VISIBLE);
                    videoplayer_path.setVisibility(View.VISIBLE);
                    iv_path.setVisibility(View.GONE);
                    // This is a static Jzvd field, so it applies to every player, not only this
                    // one.
                    Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR;
                    // The video gets an empty title and plays through the JZMediaIjk engine.
                    videoplayer_path.setUp(result.getFileOperationProcessPath(), "",
                            Jzvd.SCREEN_NORMAL, JZMediaIjk.class);
                    videoplayer_path.posterImageView
                            .setScaleType(ImageView.ScaleType.CENTER_CROP);
                    videoplayer_path.posterImageView.setBackgroundColor(getColor(R.color.black_4d));
                    // The poster is loaded from the video URL itself, on a black_4d background.
                    AppImageLoader.LoadImage(result.getFileOperationProcessPath(), videoplayer_path.posterImageView);
                } else {
                    cv_path.setVisibility(View.GONE);
                    videoplayer_path.setVisibility(View.GONE);
                    iv_path.setVisibility(View.VISIBLE);
                    AppImageLoader.RoundImage_fitStart(result.getFileOperationProcessPath(), iv_path,4);
                }

            }else{
                tv_join_path.setVisibility(View.GONE);
                cv_path.setVisibility(View.GONE);
                videoplayer_path.setVisibility(View.GONE);
                iv_path.setVisibility(View.GONE);
            }


            if (result.getFileReferenceCasePath() != null && result.getFileReferenceCasePath().length() > 0){
                tv_case_show.setVisibility(View.VISIBLE);
                // Same video-or-image rule as the process path above, applied to the reference
                // case file.
                if (result.getFileReferenceCasePath().endsWith(".m3u8") || result.getFileReferenceCasePath().endsWith(".mp4")) {
                    cv_case.setVisibility(View.VISIBLE);
                    videoplayer_case.setVisibility(View.VISIBLE);
                    iv_case.setVisibility(View.GONE);
                    Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR;
                    videoplayer_case.setUp(result.getFileReferenceCasePath(), "",
                            Jzvd.SCREEN_NORMAL, JZMediaIjk.class);
                    videoplayer_case.posterImageView
                            .setScaleType(ImageView.ScaleType.CENTER_CROP);
                    videoplayer_case.posterImageView.setBackgroundColor(getColor(R.color.black_4d));
                    AppImageLoader.LoadImage(result.getFileReferenceCasePath(), videoplayer_case.posterImageView);
                } else {
                    cv_case.setVisibility(View.GONE);
                    videoplayer_case.setVisibility(View.GONE);
                    iv_case.setVisibility(View.VISIBLE);
                    AppImageLoader.RoundImage_fitStart(result.getFileReferenceCasePath(), iv_case,4);
                }
            }else{
                tv_case_show.setVisibility(View.GONE);
                cv_case.setVisibility(View.GONE);
                videoplayer_case.setVisibility(View.GONE);
                iv_case.setVisibility(View.GONE);
            }

            // Only status 1 allows uploads. Any other value disables the button and dims it to 30%
            // opacity.
            if (result.getStatus() == 1){
                tv_upload_case.setEnabled(true);
                tv_upload_case.setAlpha(1);
            }else{
                tv_upload_case.setEnabled(false);
                tv_upload_case.setAlpha(0.3f);
            }


            // For example, a count of 3 shows "病例本(3)". With zero cases the whole row is hidden
            // and the label is reset.
            if (result.getCaseCount() > 0){//病例本
                rl_to_case.setVisibility(View.VISIBLE);
                tv_to_case.setText("病例本("+result.getCaseCount()+")");
            }else{
                rl_to_case.setVisibility(View.GONE);
                tv_to_case.setText("病例本");
            }

            // The red dot follows the pending flag on every call.
            if(result.getHasPendingItem()){//有未完成病例
                iv_red.setVisibility(View.VISIBLE);
            }else{
                iv_red.setVisibility(View.GONE);
            }


        }else{
            // A successful response with no data closes the screen.
            back();
        }
    }

    @Override
    public void setError(String msg) {

    }

    /**
     * Always reports true to BaseActivity; onEventRefresh is this class's subscriber.
     */
    @Override
    protected boolean isHasEvent(){
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The system back key goes through the same back() as the title bar button.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Closes the screen through App.finishActivity rather than calling finish() directly.
     */
    public void back(){
        App.finishActivity(this);
    }


    /**
     * JavaScript is on, zoom is off, and the default font size is 18. Wide viewport with overview
     * mode fits the page to the view width. LOAD_NO_CACHE makes each load skip the HTTP cache.
     */
    private void initSettings() {
        settings = tv_tag.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(false);
        settings.setDefaultFontSize(18);
        settings.setBlockNetworkImage(false);
        settings.setUseWideViewPort(true);   //将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);   // 缩放至屏幕的大小
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setNeedInitialFocus(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);//开启本地DOM存储
        settings.setDatabaseEnabled(true);//开启数据库存储
        settings.setDefaultTextEncodingName("utf-8");//设置默认为utf-8

    }



}
