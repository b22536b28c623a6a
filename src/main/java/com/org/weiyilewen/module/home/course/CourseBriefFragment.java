/*
 * Shows one course's details: price, title, subtitle, HTML description in a WebView, teacher list
 * and similar courses, with collect, share and follow actions. initData reads postId, configures
 * the WebView, then asks CoursePresenter for the detail and the similar-course list.
 * setCourseDetail and setLikeCourseList are the CourseContract.IView methods that render those
 * results. mCourseInfo stays null until a detail arrives, and collect and share depend on it.
 * EventBus subscribers keep the collect icon and the teachers' follow flags in step with events
 * posted elsewhere, including the ones follow posts itself. A full-screen video from the WebView
 * swaps out the content container until closeVideo puts it back.
 */
package com.org.weiyilewen.module.home.course;

import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BaseFragment;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.ShareBean;
import com.org.weiyilewen.model.V2CourseInfo;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.event.EventDeleteBean;
import com.org.weiyilewen.model.event.V2EventFavorCourse;
import com.org.weiyilewen.model.event.V2EventFollow;
import com.org.weiyilewen.module.adapter.CourseDetailDoctorAdapter;
import com.org.weiyilewen.module.adapter.CourseLikeAdapter;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.other.OtherInfoActivity;
import com.org.weiyilewen.module.webview.MyJavascriptInterface;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.wx.ShareWxUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.math.RoundingMode;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 课程详情界面
 */
public class CourseBriefFragment extends BaseFragment implements CourseContract.IView {
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_sub_title)
    TextView tv_sub_title;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.tv_info)
    WebView tv_info;
    @BindView(R.id.ll_teacher)
    LinearLayout ll_teacher;
    @BindView(R.id.ll_like_course)
    LinearLayout ll_like_course;
    @BindView(R.id.rv_teacher)
    RecyclerView rv_teacher;
    @BindView(R.id.rv_like_course)
    RecyclerView rv_like_course;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    /**
     * Both adapters start with null data and are filled later by setCourseDetail and
     * setLikeCourseList.
     */
    private CourseDetailDoctorAdapter doctorAdapter;
    private CourseLikeAdapter courseAdapter;
    private CoursePresenter coursePresenter;
    private LinearLayoutManager doctorLayoutManager, courseLayoutManager;
    /**
     * Non-null only while a WebView video is shown full screen; closeVideo uses it to notify the
     * WebView and then clears it.
     */
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    /**
     * The full-screen video view that was added above the hidden container; closeVideo removes it
     * from its parent.
     */
    private View mCustomView;
    /**
     * The loaded course detail, or null before a result arrives or after a null result; collect
     * and share do nothing while it is null.
     */
    private V2CourseInfo mCourseInfo;
    /**
     * Kept as a field so onPageFinished can lift the network-image block set in initSetting.
     */
    private WebSettings settings;
    /**
     * Course id used for every request and event match; it is also stored in the arguments so that
     * it survives recreation.
     */
    private long postId;

    /**
     * Writes postId both into the field and into the arguments Bundle; initData then reads the
     * Bundle, using the field only as the default.
     */
    public static CourseBriefFragment getInstance(long postId) {
        CourseBriefFragment f = new CourseBriefFragment();
        f.postId = postId;
        Bundle args = new Bundle();
        args.putLong("postId", postId);
        f.setArguments(args);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_brief;
    }

    @Override
    protected String getChildName() {
        return null;
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    @Override
    protected void initViewAndListener() {
        // The presenter is created only once, so a repeated call keeps the existing presenter and
        // its requests.
        if (coursePresenter == null) {
            coursePresenter = new CoursePresenter(this, getContext());
        }
        doctorAdapter = new CourseDetailDoctorAdapter(null);
        courseAdapter = new CourseLikeAdapter(getContext(), null);
        doctorLayoutManager = new LinearLayoutManager(getContext());
        courseLayoutManager = new GridLayoutManager(getContext(), 2);
        rv_teacher.setLayoutManager(doctorLayoutManager);
        rv_teacher.setAdapter(doctorAdapter);
        rv_like_course.setLayoutManager(courseLayoutManager);
        rv_like_course.setAdapter(courseAdapter);
        // Only taps on the item row and the follow icon reach the listener below; the view id
        // picks the action.
        doctorAdapter.addChildClickViewIds(R.id.ll_item, R.id.iv_follow);
        doctorAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // When AntiShake reports a repeated tap on the same view id, the tap is dropped.
                if (AntiShake.check(view.getId())) {
                    return;
                }
                V2DoctorInfo info = doctorAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_follow:
                        // The "isLogin" flag in SPUtils gates following; a user who is not logged
                        // in is sent to phone-number entry.
                        if (SPUtils.getInstance().getBoolean("isLogin")) {
                            follow(view, info);
                        } else {
                            mContext.startActivity(new Intent(mContext, InputPhoneActivity.class));
                        }
                        break;
                    case R.id.ll_item:
                        // A row opens the profile screen only when CommonFun.checkUserType accepts
                        // the teacher's user type; it passes tab index 0, the user id and the
                        // type.
                        if (info != null && CommonFun.checkUserType(info.getUserType())) {
                            Intent intent = new Intent(getActivity(), OtherInfoActivity.class);
                            intent.putExtra("select_index", 0);
                            intent.putExtra("user_id", info.getUserId());
                            intent.putExtra("userType", info.getUserType());
                            startActivity(intent);
                        }
                }
            }
        });
        courseAdapter.addChildClickViewIds(R.id.ll_item);
        courseAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (AntiShake.check(view.getId())) {
                    return;
                }
                V2CourseInfo info = courseAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ll_item:
                        if (!SPUtils.getInstance().getBoolean("isLogin")) {
                            startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                        } else {
                            Intent intent = new Intent(getContext(), CourseDetailActivity.class);
                            // getid() must be a numeric string, because Long.parseLong throws
                            // NumberFormatException on anything else.
                            intent.putExtra("postId", Long.parseLong(info.getid()));
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Arguments take priority, and the field set by getInstance is only the fallback, so a
        // recreated fragment still gets its id.
        if (getArguments() != null) {
            postId = getArguments().getLong("postId", postId);
        }
        // The WebView is configured before any request is made, so the settings and clients are in
        // place when the description is loaded.
        initSetting();
        getData();
    }

    private void getData() {
        // Two independent requests for the same postId, so the detail and the similar list may
        // arrive in either order.
        coursePresenter.getCourseDetail(postId);
        coursePresenter.getLikeCourseList(postId);
    }

    @OnClick({R.id.ll_collect, R.id.ll_share})
    public void onClick(View v) {
        if (AntiShake.check(v.getId()))
            return;
        switch (v.getId()) {
            case R.id.ll_collect: {
                // Collecting is ignored until the detail is loaded; the current isCollect value is
                // passed along so the presenter knows the current state.
                if (coursePresenter != null && mCourseInfo != null) {
                    coursePresenter.collect(v, postId, mCourseInfo.getIsCollect());
                }
            }
            break;
            case R.id.ll_share:
                if (SPUtils.getInstance().getBoolean("isLogin")) {
                    // 课程详情尚未加载时无法分享
                    if (mCourseInfo == null)
                        break;
                    ShareBean shareBean = new ShareBean();
                    shareBean.setTitle(mCourseInfo.getTitle());
                    shareBean.setText(mCourseInfo.getSubTitle());
                    shareBean.setMipmap_url(true);
                    // ShareWxUtils gets the post id through a static setter and a static field
                    // before the dialog instance is built.
                    ShareWxUtils.setUrl(-3, String.valueOf(postId), shareBean);
                    ShareWxUtils.postId = String.valueOf(postId);
                    ShareWxUtils utils = new ShareWxUtils(getContext(), 1, shareBean);
                    utils.shareDialog(false);
                } else {
                    startActivity(new Intent(getContext(), InputPhoneActivity.class));
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFavorCourse(V2EventFavorCourse favorCourse) {
        // Only an event for this course applies: the id must be positive and equal postId, and the
        // detail must already be loaded.
        if (mCourseInfo != null && favorCourse != null && favorCourse.getCourseId() > 0 && postId == favorCourse.getCourseId()) {
            mCourseInfo.setIsCollect(favorCourse.isPraise());
            iv_collect.setImageResource(mCourseInfo.getIsCollect() ? R.mipmap.btn_mine_collect_full : R.mipmap.btn_mine_collect);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFollow(V2EventFollow follow) {
        if (doctorAdapter!=null && follow != null) {
            // Every row whose userId matches is updated, not just the first; the "notify" payload
            // asks the adapter for a partial rebind of that row.
            for (int i = 0; i < doctorAdapter.getData().size(); i++) {
                if (doctorAdapter.getData().get(i).getUserId() == follow.getUserId()) {
                    doctorAdapter.getData().get(i).setFollow(follow.isFollow_status());
                    doctorAdapter.notifyItemChanged(i, "notify");
                }
            }
        }
    }

    @Override
    public void setCourseDetail(V2CourseInfo courseInfo) {
        // A null result clears mCourseInfo but leaves the views showing whatever they showed
        // before.
        mCourseInfo = courseInfo;
        if (mCourseInfo != null) {
            // The price is cut to two decimals, not rounded: 19.999 shows "¥ 19.99", and a price
            // of 0 or less shows 免费.
            if (mCourseInfo.getPrice().doubleValue() > 0) {
                tv_price.setText("¥ " + mCourseInfo.getPrice().setScale(2, RoundingMode.DOWN));
            } else {
                tv_price.setText("免费");
            }
            tv_title.setText(mCourseInfo.getTitle());
            tv_sub_title.setText(mCourseInfo.getSubTitle());
            if (!TextUtils.isEmpty(courseInfo.getContent())) {
                ll_info.setVisibility(View.VISIBLE);
                // Every <img> and <video> tag gets a max-width of 100% so it fits the screen, and
                // videos get controlsList="nodownload". A null base URL makes the page load as
                // about:blank, which onPageFinished checks for.
                tv_info.loadDataWithBaseURL(null, courseInfo.getContent().replace("<img", "<img style=\"max-width:100%;height:auto\"")
                        .replace("<video", "<video controlsList=\"nodownload\" style=\"max-width:100%;height:auto\""), "text/html", "utf-8", null);
            } else {
                ll_info.setVisibility(View.GONE);
            }
            // The teacher section is hidden when the list is null or empty.
            if (courseInfo.getTeacherVoList() != null && courseInfo.getTeacherVoList().size() > 0) {
                ll_teacher.setVisibility(View.VISIBLE);
                doctorAdapter.setList(courseInfo.getTeacherVoList());
            } else {
                ll_teacher.setVisibility(View.GONE);
            }
            mCourseInfo.setIsCollect(courseInfo.getIsCollect());
            iv_collect.setImageResource(mCourseInfo.getIsCollect() ? R.mipmap.btn_mine_collect_full : R.mipmap.btn_mine_collect);
        }
    }

    @Override
    public void setLikeCourseList(List<V2CourseInfo> list) {
        // A null or empty list hides the section and leaves the adapter's previous data in place.
        if (list != null && list.size() > 0) {
            ll_like_course.setVisibility(View.VISIBLE);
            courseAdapter.setList(list);
        } else {
            ll_like_course.setVisibility(View.GONE);
        }
    }

    /**
     * The button's tag works as an in-flight guard: "1" while a request is running, so more taps
     * are ignored, and "2" after either callback, which allows the next tap. doctorInfo.isFollow()
     * chooses between the cancel and follow endpoints, and the user id is appended to the URL.
     */
    public void follow(View btn, V2DoctorInfo doctorInfo) {
        if ("1".equals(btn.getTag()))
            return;
        btn.setTag("1");
        if (doctorInfo.isFollow()) {
            OkGoUtils.post(null, GlobalConstants.FOLLOW_CANCEL_2 + doctorInfo.getUserId(), null, new GsonCallback<Results<Object>>() {
                @Override
                public void onSuccess(Response<Results<Object>> response) {
                    btn.setTag("2");
                    // The shared V2DoctorInfo is flipped only on success, and then V2EventFollow
                    // tells every subscriber (onEventFollow here) to refresh matching rows.
                    doctorInfo.setFollow(!doctorInfo.isFollow());
                    ToastUtils.show(R.string.follow_cancel);
                    V2EventFollow follow = new V2EventFollow(true);
                    follow.setFollow_status(doctorInfo.isFollow());
                    follow.setUserId(doctorInfo.getUserId());
                    EventBus.getDefault().post(follow);
                }

                @Override
                public void onError(Response<Results<Object>> response) {
                    btn.setTag("2");
                    if (SPUtils.getInstance().getBoolean("isLogin")) {
                        // The error is shown only to a logged-in user; a logged-out user gets no
                        // toast.
                        ToastUtils.show(response.getException().getMessage());
                    }
                }
            });
        } else {
            OkGoUtils.post(null, GlobalConstants.FOLLOW_2 + doctorInfo.getUserId(), null, new GsonCallback<Results<Object>>() {
                @Override
                public void onSuccess(Response<Results<Object>> response) {
                    btn.setTag("2");
                    doctorInfo.setFollow(!doctorInfo.isFollow());
                    ToastUtils.show(R.string.follow_success);
                    V2EventFollow follow = new V2EventFollow(true);
                    follow.setFollow_status(doctorInfo.isFollow());
                    follow.setUserId(doctorInfo.getUserId());
                    EventBus.getDefault().post(follow);
                }

                @Override
                public void onError(Response<Results<Object>> response) {
                    btn.setTag("2");
                    if (SPUtils.getInstance().getBoolean("isLogin")) {
                        ToastUtils.show(response.getException().getMessage());
                        // Only a failed follow posts EventDeleteBean(true); a failed cancel does
                        // not.
                        EventBus.getDefault().post(new EventDeleteBean(true));
                    }
                }
            });
        }
    }

    /**
     * 初始化webview设置
     */
    private void initSetting() {
        settings = tv_info.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);//调用JS方法
        settings.setSupportMultipleWindows(true);//是否可以多窗口
        // 是否使用WebView内置的缩放组件，由浮动在窗口上的缩放控制和手势缩放控制组成
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);//隐藏原生的缩放控件
        settings.setSupportZoom(false); //不支持缩放
        settings.setDefaultFontSize(18);//设置默认字体大小
        // Network images are held back until onPageFinished clears this flag, so the text is laid
        // out first.
        settings.setBlockNetworkImage(true);
        settings.setLoadWithOverviewMode(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
        settings.setNeedInitialFocus(false);//当webview调用requestFocus时为webview设置节点
        // With LOAD_NO_CACHE the description is never served from the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true); //设置可以访问文件
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        settings.setLoadsImagesAutomatically(true); //支持自动加载图片
        settings.setDomStorageEnabled(true); // 开启DOM
        settings.setDatabaseEnabled(true); //开启 database storage API 功能
        settings.setDefaultTextEncodingName("utf-8");

        // 添加JS监听 这样html就能调用客户端
        tv_info.addJavascriptInterface(new MyJavascriptInterface(getContext(), tv_info), "injectedObject");
        // The name "injectedObject" must match window.injectedObject in the scripts that
        // onPageFinished injects.
        tv_info.setWebViewClient(new WebViewClient() {

            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView mWebView, String url) { //实现图片点击放大事件
                settings.setBlockNetworkImage(false);
                // Taps are hooked only for the locally loaded description. After loading, tapping
                // an image passes its src to openImageUrl, and tapping a link passes its href to
                // openCACAFileUrl.
                if ("about:blank".equalsIgnoreCase(url)) {// 内容通过loadDataWithBaseURL加载，url为about:blank
                    mWebView.loadUrl("javascript:(function(){" +
                            "var objs = document.getElementsByTagName('img'); " +
                            "for(var i=0;i<objs.length;i++)  " +
                            "{    objs[i].onclick=function()      " +
                            "{          window.injectedObject.openImageUrl(this.src);      }  }" +
                            "})()");

                    mWebView.loadUrl("javascript:(function(){" +
                            "var objs = document.getElementsByTagName('a'); " +
                            "for(var i=0;i<objs.length;i++)  " +
                            "{    objs[i].onclick=function()      " +
                            "{          window.injectedObject.openCACAFileUrl(this.href);      }  }" +
                            "})()");

                }
                super.onPageFinished(mWebView, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returns the default result, which leaves navigation to the WebView itself.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Load errors produce a toast only when the device has no connection; other errors
                // pass silently.
                if (!NetworkUtils.isConnected()) {
                    showToast(getString(R.string.net_error_tip));
                }
            }
        });

        tv_info.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }

            public void onProgressChanged(WebView mView, int p) {
                super.onProgressChanged(mView, p);

            }

            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                // The alert is confirmed at once and true is returned, so no dialog is shown and
                // the page's script carries on.
                result.confirm();
                return true;
            }

            @Override//播放网络视频时全屏会被调用的方法
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // 如果已有全屏视图，则先结束它并返回
                if (mCustomViewCallback != null) {
                    mCustomViewCallback.onCustomViewHidden();
                    mCustomViewCallback = null;
                    return;
                }
                // Goes full screen by hiding the content container five parents above the WebView
                // and inserting the video at index 0 of that container's parent, filling it. The
                // view and callback are saved for closeVideo, and the screen is forced to
                // landscape.
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                ViewGroup parent = (ViewGroup) (tv_info.getParent().getParent().getParent().getParent().getParent());
                parent.setVisibility(View.GONE);
                ViewGroup parent1 = ((ViewGroup) (parent.getParent()));
                parent1.addView(view, 0, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mCustomView = view;
                mCustomViewCallback = callback;
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            @Override//视频播放退出全屏会被调用的
            public void onHideCustomView() {
                super.onHideCustomView();
                // closeVideo restores the layout first, then the orientation goes back to
                // portrait.
                closeVideo();
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });

        tv_info.setFocusable(false);

    }

    /**
     * 退出全屏播放
     */
    private void closeVideo() {
        // Does nothing when no full-screen view is tracked. Otherwise it tells the WebView the
        // view is hidden, clears the fullscreen flag, removes the video view and shows the
        // container again.
        if (mCustomView != null) {
            if (mCustomViewCallback != null) {
                mCustomViewCallback.onCustomViewHidden();
                mCustomViewCallback = null;
            }
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (mCustomView != null && mCustomView.getParent() != null) {
                ((ViewGroup) mCustomView.getParent()).removeView(mCustomView);
                // Shows again the same ancestor, five levels up, that onShowCustomView hid.
                if (tv_info.getParent().getParent() != null)
                    ((ViewGroup) (tv_info.getParent().getParent().getParent().getParent().getParent())).setVisibility(View.VISIBLE);
            }
            mCustomView = null;
        }
    }
}
