/*
 * Displays a single post: its HTML body renders in a WebView inside a header view of the comment
 * RecyclerView, and the paged comments follow below it. getCommentList drives loading. A plain
 * first-page request also fetches the article through ArticleDetailPresenter, while
 * CommentPresenter fetches the comments, and their answers return through getArticleDetails,
 * setCommentList and the other view callbacks. mArticleDetails holds the loaded post and is read
 * by the toolbar actions; pageNum and isLoadMore decide whether a comment page replaces or extends
 * the list. EventBus posts tell other screens about follow, praise, collect and delete, and
 * incoming comment, praise and login events update this screen.
 */
package com.org.weiyilewen.module.home.detail;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.model.ShareBean;
import com.org.weiyilewen.model.V2CommentInfo;
import com.org.weiyilewen.model.V2CommentInfoBean;
import com.org.weiyilewen.model.V2PostDetailInfo;
import com.org.weiyilewen.model.V2ReplyInfo;
import com.org.weiyilewen.model.V2ReplyInfoBean;
import com.org.weiyilewen.model.event.EventDeleteBean;
import com.org.weiyilewen.model.event.V2EventCollect;
import com.org.weiyilewen.model.event.V2EventCollectDeleted;
import com.org.weiyilewen.model.event.V2EventComment;
import com.org.weiyilewen.model.event.V2EventFavor;
import com.org.weiyilewen.model.event.V2EventFollow;
import com.org.weiyilewen.model.event.V2EventLogin;
import com.org.weiyilewen.module.adapter.CommentAdapter;
import com.org.weiyilewen.module.comment.CommentContract;
import com.org.weiyilewen.module.comment.CommentPresenter;
import com.org.weiyilewen.module.home.bean.NewsFragmentBean;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.other.OtherInfoActivity;
import com.org.weiyilewen.module.publish.news.PublishNewsActivity;
import com.org.weiyilewen.module.webview.MyJavascriptInterface;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.OtherUtils;
import com.org.weiyilewen.utils.StringUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.org.weiyilewen.utils.wx.ShareWxUtils;
import com.org.weiyilewen.views.bottomsheet.BottomSheet;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for both presenters, so article results and comment results arrive on this one
 * object and share its fields.
 */
public class ArticleDetailActivity extends BaseActivity implements View.OnClickListener,
        ArticleDetailContract.IView, CommentContract.IView {
    /**
     * Comments requested per page; setCommentList compares the server's page count with pageNum to
     * stop further loading.
     */
    private static final int PAGE_SIZE = 10;
    private ArticleDetailPresenter articleDetailPresenter;
    /**
     * Non-null only while a WebView video is shown full screen; back() and closeVideo check it so
     * that mode is left first.
     */
    private View mCustomView;
    /**
     * Callback handed over by the WebChromeClient for the full-screen view; it is told when the
     * view is hidden and then cleared.
     */
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    /**
     * Overwritten in init by the whereCome intent extra; the value new_collect enables the
     * deleted-article handling in getArticleDetails and collect_success.
     */
    private String whereCome = "news_home";
    /**
     * Last post returned by the presenter; null until the first answer arrives, so most actions
     * check it first.
     */
    private V2PostDetailInfo mArticleDetails;

    private WebView wb_content;
    private TextView tv_article_title, tv_view_num, tv_collect_num,
            tv_publish_time, tv_source, tv_topic;
    private LinearLayout ll_status;
    private RelativeLayout rl_status_reviewing;
    private LinearLayout ll_status_revoke;
    private TextView tv_reviewing_time, tv_revoke_reason;

    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;
    @BindView(R.id.rv_comment)
    RecyclerView rv_comment;
    @BindView(R.id.iv_favor)
    ImageView iv_favor;
    private TextView tv_comment_num;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.ll_toolbar)
    LinearLayout ll_toolbar;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.iv_follow)
    ImageView iv_follow;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.iv_empty_more)
    ImageView iv_empty_more;
    private ImageView iv_follow_2, iv_avatar_2;
    private TextView tv_title_2;
    private BottomSheet bottomSheet;

    /**
     * Labels for the bottom sheet, cleared and refilled each time a picker opens.
     */
    private List<String> list = new ArrayList<>();
    private RelativeLayout rl_vcp;

    /**
     * Post id from the intent, -1 when the extra is missing; used for the article request and for
     * every comment request.
     */
    private long postId;
    private Dialog dialog_delete;
    /**
     * Shared bottom-sheet handler that reacts to labels by matching their text, so the labels
     * added in the pickers must equal the strings tested in init.
     */
    private BottomSheet.OnSheetChooseListener listener;
    /**
     * Last requested comment page; load more asks for pageNum + 1.
     */
    private int pageNum = 1;
    CommentPresenter presenter;
    CommentAdapter commentAdapter;
    List<V2CommentInfo> commentList;
    /**
     * True when the last request appends a page rather than replacing the list; setCommentList
     * reads it when the answer arrives.
     */
    private boolean isLoadMore;
    private Dialog deleteCommentDialog;
    private Dialog replyCommentDialog;
    /**
     * Screen positions reused on every scroll callback to compare the swipe layout with the author
     * block.
     */
    private int[] slxy = new int[2];
    private int[] vcpxy = new int[2];
    /**
     * Kept so image blocking can be switched on for each article reload and off when the page
     * finishes.
     */
    private WebSettings settings;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    @Override
    protected void init() {
        super.init();
        // One handler serves both pickers. Edit opens the publish screen in edit mode with the
        // post id and closes this screen; delete asks for confirmation in a dialog first.
        listener = new BottomSheet.OnSheetChooseListener() {
            @Override
            public void onChooseOne(String name, int index) {
                if (mArticleDetails != null) {
                    if ("编辑".equals(name)) {
                        Intent intent = new Intent(ArticleDetailActivity.this, PublishNewsActivity.class);
                        intent.putExtra("whereCome", "edit_publish_news");
                        intent.putExtra("postId", mArticleDetails.getId());
                        startActivity(intent);
                        back();
                    } else if ("删除".equals(name)) {
                        showDeleteDialog();
                    } else if ("取消收藏".equals(name)) {
                        // Both branches pass true as the second argument to collect; the first
                        // uses the loaded post's id, the second the id from the intent.
                        if (mArticleDetails.isCollect()) {
                            articleDetailPresenter.collect(mArticleDetails.getId(), mArticleDetails.isCollect());
                        } else {
                            articleDetailPresenter.collect(postId, true);
                        }
                    }
                }
            }
        };
        // getStringExtra returns null when the extra is absent, replacing the default value of the
        // field.
        whereCome = getIntent().getStringExtra("whereCome");
        postId = getIntent().getLongExtra("postId", -1);

        articleDetailPresenter = new ArticleDetailPresenter(this);
        presenter = new CommentPresenter(this, this);

        rv_comment.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // commentList has not been assigned at this point; comment pages reach the adapter later
        // through setCommentList.
        commentAdapter = new CommentAdapter(commentList, postId);
        rv_comment.setAdapter(commentAdapter);

        // The article header (title, counters, WebView, audit banners, author block) is inflated
        // once and attached as the adapter header, so it scrolls with the comments and each
        // comment's adapter position is its data index plus one.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_article_detail, null);
        tv_article_title = headerView.findViewById(R.id.tv_article_title);
        tv_view_num = headerView.findViewById(R.id.tv_view_num);
        tv_collect_num = headerView.findViewById(R.id.tv_collect_num);
        tv_publish_time = headerView.findViewById(R.id.tv_publish_time);
        wb_content = headerView.findViewById(R.id.wb_content);
        tv_topic = headerView.findViewById(R.id.tv_topic);
        tv_comment_num = headerView.findViewById(R.id.tv_comment_num);
        ll_status = headerView.findViewById(R.id.ll_status);
        rl_status_reviewing = headerView.findViewById(R.id.rl_status_reviewing);
        ll_status_revoke = headerView.findViewById(R.id.ll_status_revoke);
        tv_revoke_reason = headerView.findViewById(R.id.tv_revoke_reason);
        rl_vcp = headerView.findViewById(R.id.rl_vcp);
        tv_source = headerView.findViewById(R.id.tv_source);
        tv_reviewing_time = headerView.findViewById(R.id.tv_reviewing_time);
        iv_follow_2 = headerView.findViewById(R.id.iv_follow_2);
        iv_avatar_2 = headerView.findViewById(R.id.iv_avatar_2);
        tv_title_2 = headerView.findViewById(R.id.tv_title_2);
        tv_topic.setOnClickListener(this);
        iv_follow_2.setOnClickListener(this);
        iv_avatar_2.setOnClickListener(this);
        tv_title_2.setOnClickListener(this);

        commentAdapter.addHeaderView(headerView);
        // Keeps the header on screen when the comment list is empty and the empty view is shown.
        commentAdapter.setHeaderWithEmptyEnable(true);

        // Must come after the header lookups because it configures wb_content found there.
        initSetting();

    }

    /**
     * Configures the article WebView: JavaScript and DOM storage on, zoom off, default font size
     * 15, no cache, and the injected interface plus client callbacks that reveal the comment list
     * and handle full-screen video.
     */
    private void initSetting() {
        settings = wb_content.getSettings();
        // 支持javascript
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportMultipleWindows(true);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(false);
        settings.setDefaultFontSize(15);
        // Network images are held back while the page loads; onPageFinished lifts the block, and
        // getCommentList sets it again before each article reload.
        settings.setBlockNetworkImage(true);
        settings.setLoadWithOverviewMode(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setNeedInitialFocus(false);
        // Resources are fetched from the network instead of the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持自动加载图片
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Exposes MyJavascriptInterface to page scripts as window.injectedObject; the scripts run
        // in onPageFinished call its methods.
        wb_content.addJavascriptInterface(new MyJavascriptInterface(this, this.wb_content), "injectedObject");
        wb_content.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Lifts the image block set during loading, so images are fetched once the
                // document has finished.
                settings.setBlockNetworkImage(false);
                // Hides the placeholder and reveals the comment list; when NewsFragmentBean's name
                // is 指南 this waits 1000 ms, otherwise, including a null name, it happens at once.
                if (NewsFragmentBean.getName() != null) {
                    if (NewsFragmentBean.getName().equals("指南")) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Null check guards the placeholder when the delayed task runs.
                                if (iv_empty != null) {
                                    iv_empty.setVisibility(View.GONE);
                                }
                                rv_comment.setVisibility(View.VISIBLE);
                            }
                        },1000);
                    } else {
                        if (iv_empty != null) {
                            iv_empty.setVisibility(View.GONE);
                        }
                        rv_comment.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (iv_empty != null) {
                        iv_empty.setVisibility(View.GONE);
                    }
                    rv_comment.setVisibility(View.VISIBLE);
                }
                // loadDataWithBaseURL with a null base reports about:blank, so this matches the
                // article body loaded in getArticleDetails. The two scripts give every img and
                // every a element a click handler that passes the image src or link href to the
                // injected object.
                if ("about:blank".equalsIgnoreCase(url)) {
                    wb_content.loadUrl("javascript:(function(){"
                            + "var objs = document.getElementsByTagName('img'); "
                            + "for(var i=0;i<objs.length;i++)  " + "{"
                            + "    objs[i].onclick=function()  " + "    {  "
                            + "        window.injectedObject.openImageUrl(this.src);  " + "    }  " + "}" + "})()");
                    wb_content.loadUrl("javascript:(function(){"
                            + "var objs = document.getElementsByTagName('a'); "
                            + "for(var i=0;i<objs.length;i++)  " + "{"
                            + "    objs[i].onclick=function()  " + "    {  "
                            + "        window.injectedObject.openCACAFileUrl(this.href);  " + "    }  " + "}" + "})()");
                }
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only shows the network tip when the device is offline; other load errors stay
                // silent.
                if (!NetworkUtils.isConnected()) {
                    showToast(getString(R.string.net_error_tip));
                }
            }
        });

        // File chooser, progress and title fall through to the default behaviour; alerts and
        // full-screen video are handled here.
        wb_content.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }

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
                // Confirms every alert at once and reports it handled, so no alert dialog appears
                // and the page script continues.
                result.confirm();
                return true;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // If a callback from an earlier full-screen request is still held, that one is
                // hidden and cleared and this request returns without showing the new view.
                if (mCustomViewCallback != null) {
                    mCustomViewCallback.onCustomViewHidden();
                    mCustomViewCallback = null;
                    return;
                }
                // Goes full screen, hides the seventh ancestor of the WebView and inserts the
                // video view at index 0 of that ancestor's parent, filling it. The ancestor count
                // ties this to the nesting of the header and activity layouts; changing that
                // nesting moves it to a different view.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

                //这是主要逻辑 把视频布局从webview中 提升到外层view上

                ViewGroup rootGroup = (ViewGroup) wb_content.getParent().getParent().getParent().getParent()
                        .getParent().getParent().getParent();
                rootGroup.setVisibility(View.GONE);
                ViewGroup realRoot = (ViewGroup) rootGroup.getParent();
                realRoot.addView(view, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

                // Stored so closeVideo and back can undo the promotion.
                mCustomView = view;
                mCustomViewCallback = callback;
                // Video plays in landscape; onHideCustomView and back restore portrait.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // closeVideo restores the layout but leaves orientation, which is reset here.
                closeVideo();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
        wb_content.setFocusable(false);

    }

    private void closeVideo() {
        // Nothing to undo when no video view was promoted.
        if (mCustomView == null) {
            return;
        }
        //把提升的放回来
        if (mCustomViewCallback != null) {
            // Tells the WebView the custom view is gone, then drops the callback so
            // onShowCustomView does not treat it as still active.
            mCustomViewCallback.onCustomViewHidden();
            mCustomViewCallback = null;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Detaches the video view from the parent it was given, then shows again the same seventh
        // ancestor hidden in onShowCustomView.
        if (mCustomView != null && mCustomView.getParent() != null) {
            ((ViewGroup) mCustomView.getParent()).removeView(mCustomView);
            if (wb_content.getParent().getParent() != null) {
                ViewGroup rootGroup = (ViewGroup) wb_content.getParent().getParent().getParent()
                        .getParent().getParent().getParent().getParent();
                rootGroup.setVisibility(View.VISIBLE);
            }
        }
        mCustomView = null;
    }

    @Override
    protected void initView() {
        // Toolbar background is set to white when the screen is built.
        rl_toolbar.setBackgroundColor(getColor(R.color.white));

        // The placeholder shows and the list stays hidden until the WebView finishes its first
        // page.
        iv_empty.setVisibility(View.VISIBLE);
        rv_comment.setVisibility(View.GONE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Page 1 without append also loads the article itself, see getCommentList.
        getCommentList(1, false);
    }

    @Override
    protected void initListener() {
        // Shows the compact author bar in the toolbar once the author block rl_vcp has scrolled
        // above the top of the swipe layout. Example: swipe top at y=200, block top at y=50 and
        // height 100 gives 200 > 150, so the bar shows; with the block top at 120 the sum is 220
        // and it hides.
        rv_comment.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int i2, int i3) {
                if (sl_pull != null && rl_vcp != null && ll_toolbar != null) {
                    sl_pull.getLocationOnScreen(slxy);
                    rl_vcp.getLocationOnScreen(vcpxy);
                    if (slxy[1] > vcpxy[1] + rl_vcp.getHeight()) {
                        ll_toolbar.setVisibility(View.VISIBLE);
                    } else {
                        ll_toolbar.setVisibility(View.GONE);
                    }
                }
            }
        });

        commentAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (sl_pull != null) {
                    // Pull-to-refresh is off while a page is appended; setCommentList turns it
                    // back on.
                    sl_pull.setEnabled(false);
                }
                getCommentList(pageNum + 1, true);
            }
        });
        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets to the loading state, clears the comments and reloads page 1, which also
                // reloads the article; the placeholder hides again when the page finishes.
                iv_empty.setVisibility(View.VISIBLE);
                rv_comment.setVisibility(View.GONE);
                commentAdapter.setList(null);
                getCommentList(1, false);
            }
        });
        sl_pull.setColorSchemeResources(R.color.blue_4b93ff, R.color.blue_78aeff);
        commentAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Only the current user's own comments open the delete dialog; returning false for
                // others leaves the long press unhandled. The reply count is passed so the total
                // can drop by the comment and its replies.
                V2CommentInfo commentInfo = commentAdapter.getData().get(position);
                if (commentInfo.getCreateUser() == SPUtils.getInstance().getLong("user_id")) {
                    showDeleteCommentDialog(commentInfo.getId(), commentInfo.getReplyCount());
                    return true;
                }
                return false;
            }
        });
        // Registers which child views of a row report clicks to the listener below.
        commentAdapter.addChildClickViewIds(R.id.ll_favor, R.id.tv_open, R.id.rl_root, R.id.iv_avatar);
        commentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // AntiShake.check drops repeated taps on the same view id.
                if (AntiShake.check(view.getId())) {
                    return;
                }
                V2CommentInfo commentInfo = commentAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_avatar:
                        if (commentInfo != null) {
                            // The profile opens only when CommonFun.checkUserType accepts the
                            // commenter's type.
                            if (CommonFun.checkUserType(commentInfo.getUserType())) {
                                Intent intent = new Intent(ArticleDetailActivity.this, OtherInfoActivity.class);
                                intent.putExtra("select_index", 0);
                                intent.putExtra("user_id", commentInfo.getCreateUser());
                                intent.putExtra("userType", commentInfo.getUserType());
                                startActivity(intent);
                            }
                        }
                        break;
                    case R.id.ll_favor:
                        if (!SPUtils.getInstance().getBoolean("isLogin")) {
                            startActivity(new Intent(ArticleDetailActivity.this, InputPhoneActivity.class));
                            return;
                        }
                        // Passes the current praise state so the presenter can toggle it;
                        // praiseResult then updates the row.
                        presenter.praiseComment(commentInfo.isPraise(), commentInfo.getId());
                        break;
                    case R.id.tv_open:
                        // Requests the next page of replies for this row.
                        getReplyList(commentInfo.getReplyBean(), commentInfo.getId(), position);
                        break;
                    case R.id.rl_root:
                        // Replying needs login, like praising; guests go to the phone input
                        // screen.
                        if (!SPUtils.getInstance().getBoolean("isLogin")) {
                            startActivity(new Intent(ArticleDetailActivity.this, InputPhoneActivity.class));
                            return;
                        }
                        showReplyCommentDialog(commentInfo);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_more, R.id.iv_follow, R.id.tv_comment, R.id.iv_favor,
            R.id.iv_collect, R.id.iv_empty_back, R.id.iv_empty_more, R.id.iv_avatar, R.id.tv_title})
    @Override
    public void onClick(View view) {
        // Same AntiShake throttle as the row clicks.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_empty_back:
                back();
                break;
            case R.id.iv_more:
                if (!SPUtils.getInstance().getBoolean("isLogin")) {
                    startActivity(new Intent(ArticleDetailActivity.this, InputPhoneActivity.class));
                    return;
                }
                // Owner check: for user_type 6 the post's ma_id must equal a stored positive
                // ma_id; for any other type the publisher must equal the stored user_id. Owners
                // get the edit/delete picker, everyone else the share dialog.
                if (mArticleDetails != null) {
                    if (SPUtils.getInstance().getInt("user_type") == 6 && SPUtils.getInstance().getLong("ma_id", -1) > 0
                            && mArticleDetails.getMaId() == SPUtils.getInstance().getLong("ma_id")) {
                        showOptionPicker();
                    } else if (SPUtils.getInstance().getInt("user_type") != 6
                            && mArticleDetails.getPublisher() == SPUtils.getInstance().getLong("user_id")) {
                        showOptionPicker();
                    } else {
                        if (mArticleDetails != null) {
                            ShareBean shareBean = new ShareBean();
                            shareBean.setTitle(mArticleDetails.getTitle());
                            shareBean.setText(mArticleDetails.getSummary());
                            ShareWxUtils.setImgUrl(mArticleDetails.getCover(), shareBean);
                            ShareWxUtils.setUrl(mArticleDetails.getCategoryId(), String.valueOf(mArticleDetails.getId()), shareBean);
                            // Static fields of ShareWxUtils carry the post and publisher ids to
                            // the share dialog.
                            ShareWxUtils.postId = String.valueOf(mArticleDetails.getId());
                            ShareWxUtils.userId = String.valueOf(mArticleDetails.getPublisher());
                            ShareWxUtils share = new ShareWxUtils(this, 1, shareBean);
                            share.shareReportDialog(false);
                        }
                    }
                } else {
                    // With no post loaded, the more button only acts when the empty view is
                    // showing; showCanclePicker itself still needs mArticleDetails and does
                    // nothing without it.
                    if (ll_empty.getVisibility() == View.VISIBLE) {
                        showCanclePicker();
                    }
                }
                break;
            case R.id.iv_avatar:
            case R.id.iv_avatar_2:
            case R.id.tv_title:
            case R.id.tv_title_2:
                // The publisher id must be positive and its type accepted before the profile
                // opens. iv_avatar_2 and tv_title_2 reach this case through the listeners set in
                // init, not through the annotation.
                if (mArticleDetails != null && mArticleDetails.getPublisher() > 0) {
                    if (CommonFun.checkUserType(mArticleDetails.getPublisherUserType())) {
                        Intent intent = new Intent(ArticleDetailActivity.this, OtherInfoActivity.class);
                        intent.putExtra("select_index", 0);
                        intent.putExtra("user_id", mArticleDetails.getPublisher());
                        intent.putExtra("userType", mArticleDetails.getPublisherUserType());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.iv_follow:
            case R.id.iv_follow_2:
                if (!SPUtils.getInstance().getBoolean("isLogin")) {
                    startActivity(new Intent(ArticleDetailActivity.this, InputPhoneActivity.class));
                    return;
                }
                if (mArticleDetails != null) {
                    // OtherUtils.isFastClick adds a second throttle on top of AntiShake for the
                    // network actions.
                    if (OtherUtils.isFastClick()) {
                        return;
                    }
                    // Passes the current follow state; follow_success flips it after the presenter
                    // succeeds.
                    articleDetailPresenter.follow(view, mArticleDetails.isFollow(), mArticleDetails.getPublisher());
                }
                break;
            case R.id.iv_favor:
                if (!SPUtils.getInstance().getBoolean("isLogin")) {
                    startActivity(new Intent(ArticleDetailActivity.this, InputPhoneActivity.class));
                    return;
                }
                if (mArticleDetails != null) {
                    if (OtherUtils.isFastClick()) {
                        return;
                    }
                    // Passes the current praise state; favor_success then posts the new state.
                    articleDetailPresenter.favor(mArticleDetails.getId(), mArticleDetails.isPraise());
                }
                break;
            case R.id.iv_collect:
                if (!SPUtils.getInstance().getBoolean("isLogin")) {
                    startActivity(new Intent(ArticleDetailActivity.this, InputPhoneActivity.class));
                    return;
                }
                if (mArticleDetails != null) {
                    if (OtherUtils.isFastClick()) {
                        return;
                    }
                    // Passes the current collect state; collect_success flips it.
                    articleDetailPresenter.collect(mArticleDetails.getId(), mArticleDetails.isCollect());
                }
                break;
            case R.id.iv_empty_more:
                showCanclePicker();
                break;
            // These two ids come from the dialog built in showDeleteDialog, which routes its
            // buttons to this method.
            case R.id.tv_cancel_delete:
                if (dialog_delete != null) {
                    dialog_delete.dismiss();
                }
                break;
            case R.id.tv_confirm_delete:
                if (dialog_delete != null) {
                    dialog_delete.dismiss();
                }
                if (articleDetailPresenter != null && mArticleDetails != null) {
                    // deleteSuccess posts the delete event and closes the screen.
                    articleDetailPresenter.deleteArticle(mArticleDetails.getId());
                }
                break;
            case R.id.tv_comment:
                if (!SPUtils.getInstance().getBoolean("isLogin")) {
                    startActivity(new Intent(ArticleDetailActivity.this, InputPhoneActivity.class));
                    return;
                }
                // Top-level comment on this post; replies to a comment go through
                // showReplyCommentDialog instead.
                showCommentDialog(postId);
                break;
            case R.id.tv_topic:
                if (mArticleDetails != null) {
                    if (OtherUtils.isFastClick()) {
                        return;
                    }
                    CommonFun.gotoTopicDetail(mArticleDetails.getTopicTagId(), mArticleDetails.getTopicTagName());
                }
                break;
        }
    }

    private void showDeleteDialog() {
        // Built once and reused for later delete requests.
        if (dialog_delete == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_delete_article, null);
            view.findViewById(R.id.tv_cancel_delete).setOnClickListener(this);
            view.findViewById(R.id.tv_confirm_delete).setOnClickListener(this);
            dialog_delete = DialogUtils.dialog_dis(this, view);
        }
        dialog_delete.show();
    }

    private void showOptionPicker() {
        if (mArticleDetails != null) {
            list.clear();
            // Only audit status 3 adds the edit entry; a null status or any other value offers
            // delete and cancel.
            if (mArticleDetails.getAuditStatus() != null) {
                if (mArticleDetails.getAuditStatus() == 3) {
                    list.add("编辑");
                    list.add("删除");
                    list.add("取消");
                } else {
                    list.add("删除");
                    list.add("取消");
                }
            } else {
                list.add("删除");
                list.add("取消");
            }
            bottomSheet = new BottomSheet(this);
            bottomSheet.show(list, listener);
        }
    }

    /**
     * Offers removal from the collection under a title; the first entry goes through listener,
     * which calls collect with true.
     */
    private void showCanclePicker() {
        if (mArticleDetails != null) {
            list.clear();
            list.add("取消收藏");
            list.add("取消");
            bottomSheet = new BottomSheet(this);
            bottomSheet.show(list, listener);
            bottomSheet.addTitle("该文章已被删除是否取消收藏");
        }
    }

    @Override
    public void getArticleDetails(V2PostDetailInfo details) {
        try {
            if (details != null) {
                mArticleDetails = details;
                // Missing or empty content switches to the empty view. Otherwise every img and
                // video tag gets a 100% width limit, video tags also get a nodownload control
                // list, and a non-empty disclaimer is appended after the body.
                if (details.getContent() == null || details.getContent().isEmpty()) {
                    ll_root.setVisibility(View.GONE);
                    ll_comment.setVisibility(View.GONE);
                    ll_empty.setVisibility(View.VISIBLE);
                } else {
                    String disclaimer = "";
                    if (!TextUtils.isEmpty(details.getDisclaimer())) {
                        disclaimer = details.getDisclaimer();
                    }
                    // The null base URL makes the page report about:blank, which onPageFinished
                    // relies on.
                    wb_content.loadDataWithBaseURL(null,
                            details.getContent().replace("<img",
                                    "<img style=\"max-width:100%;height:auto\"").replace("<video",
                                    "<video controlsList=\"nodownload\" style=\"max-width:100%;height:auto\"") + disclaimer,
                            "text/html", "utf-8",
                            null);
                }
                // A deleted post opened from the collection list shows the empty view and
                // immediately offers to remove it from the collection.
                if (whereCome.equals("new_collect") && mArticleDetails.getIsDeleted() == 1) {
                    ll_root.setVisibility(View.GONE);
                    ll_comment.setVisibility(View.GONE);
                    ll_empty.setVisibility(View.VISIBLE);
                    showCanclePicker();
                } else {
                    if (mArticleDetails.getContent() == null || mArticleDetails.getContent().isEmpty()) {
                        ll_root.setVisibility(View.GONE);
                        ll_comment.setVisibility(View.GONE);
                        ll_empty.setVisibility(View.VISIBLE);
                        iv_empty_more.setVisibility(View.GONE);
                    } else {
                        ll_root.setVisibility(View.VISIBLE);
                        ll_comment.setVisibility(View.VISIBLE);
                        ll_empty.setVisibility(View.GONE);

                        // Same ownership rule as the more button: owners see no avatar or follow
                        // buttons, a generic title and the audit banner.
                        if (((SPUtils.getInstance().getInt("user_type") != 6 && SPUtils.getInstance().getLong("user_id") == mArticleDetails.getPublisher())
                                || (SPUtils.getInstance().getInt("user_type") == 6 && SPUtils.getInstance().getLong("ma_id") == mArticleDetails.getMaId()))) {
                            iv_avatar.setVisibility(View.GONE);
                            iv_follow.setVisibility(View.GONE);
                            iv_follow_2.setVisibility(View.GONE);
                            tv_title.setText(R.string.content_detail);
                            tv_title_2.setText("");
                            rl_vcp.setVisibility(View.GONE);
                            // Audit status 1 shows the reviewing banner with the release time, 3
                            // the revoke banner with reasons joined by ";", and 2 shows comments
                            // with no banner. Any other or null value hides both banner and
                            // comments, and comments also stay hidden for 1 and 3.
                            if (mArticleDetails.getAuditStatus() != null) {
                                if (mArticleDetails.getAuditStatus() == 1) {
                                    ll_status.setVisibility(View.VISIBLE);
                                    rl_status_reviewing.setVisibility(View.VISIBLE);
                                    tv_reviewing_time.setText(getString(R.string.publish_time_2, mArticleDetails.getReleaseTimePeriod()));
                                    ll_status_revoke.setVisibility(View.GONE);
                                    ll_comment.setVisibility(View.GONE);
                                } else if (mArticleDetails.getAuditStatus() == 3) {
                                    ll_status.setVisibility(View.VISIBLE);
                                    rl_status_reviewing.setVisibility(View.GONE);
                                    ll_status_revoke.setVisibility(View.VISIBLE);
                                    tv_revoke_reason.setText(getString(R.string.revoke_reason_2,
                                            StringUtils.list2String(mArticleDetails.getRejectReasonList(), ";")));
                                    ll_comment.setVisibility(View.GONE);
                                } else if (mArticleDetails.getAuditStatus() == 2) {
                                    ll_status.setVisibility(View.GONE);
                                    ll_comment.setVisibility(View.VISIBLE);
                                } else {
                                    ll_status.setVisibility(View.GONE);
                                    ll_comment.setVisibility(View.GONE);
                                }
                            } else {
                                ll_status.setVisibility(View.GONE);
                                ll_comment.setVisibility(View.GONE);
                            }
                        } else {
                            iv_avatar.setVisibility(View.VISIBLE);
                            iv_follow.setVisibility(View.VISIBLE);
                            iv_follow_2.setVisibility(View.VISIBLE);
                            // Non-owners see the publisher in both the toolbar and the header
                            // block, each with a follow icon matching isFollow.
                            AppImageLoader.CircleImage(details.getPublisherAvatar(), iv_avatar);
                            AppImageLoader.CircleImage(details.getPublisherAvatar(), iv_avatar_2);
                            tv_title.setText(details.getPublisherName());
                            tv_title_2.setText(details.getPublisherName());

                            iv_follow.setImageResource(details.isFollow() ? R.mipmap.icon_follow_select
                                    : R.mipmap.btn_follow_home);
                            iv_follow_2.setImageResource(!details.isFollow() ? R.mipmap.btn_follow_home :
                                    R.mipmap.icon_follow_select);

                            ll_status.setVisibility(View.GONE);
                            rl_vcp.setVisibility(View.VISIBLE);
                            ll_comment.setVisibility(View.VISIBLE);
                        }

                        tv_article_title.setText(details.getTitle());
                        // Counts pass through StringUtils.setNumToW before being placed into the
                        // string resources.
                        tv_view_num.setText(getString(R.string.view_num, String.valueOf(StringUtils.setNumToW(details.getViewNum()))));
                        tv_collect_num.setText(getString(R.string.collect_num, String.valueOf(StringUtils.setNumToW(details.getCollectNum()))));
                        tv_publish_time.setText(details.getReleaseTimePeriod());
                        // The topic shows only with both a name and an id, because tapping it
                        // navigates with both.
                        if (!TextUtils.isEmpty(details.getTopicTagName()) && details.getTopicTagId() != null) {
                            tv_topic.setVisibility(View.VISIBLE);
                            tv_topic.setText(details.getTopicTagName());
                        } else {
                            tv_topic.setVisibility(View.GONE);
                        }
                        tv_source.setText(getString(R.string.text_from, details.getSource()));
                        // onEventComment later rewrites this text in the same format.
                        tv_comment_num.setText("评论区(" + details.getCommentNum() + ")");

                        //初始化点赞和收藏
                        iv_favor.setImageResource(details.isPraise() ? R.mipmap.icon_favor_select : R.mipmap.icon_favor);
                        iv_collect.setImageResource(details.isCollect() ? R.mipmap.icon_collect_yellow_full
                                : R.mipmap.btn_mine_collect);
                    }
                }
            } else {
                ll_root.setVisibility(View.GONE);
                ll_comment.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any exception while filling the views falls back to the empty view, as does a null
            // result.
            ll_root.setVisibility(View.GONE);
            ll_comment.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void deleteSuccess() {
        // Other screens are notified of the deletion before this one closes.
        EventDeleteBean eventDeleteBean = new EventDeleteBean(true);
        EventBus.getDefault().post(eventDeleteBean);
        back();
    }

    @Override
    public void follow_success() {
        // Toast and event use the state before the toggle: with isFollow true the toast reports
        // unfollow and the event carries false. The local flag and both icons flip afterwards.
        ToastUtils.show(mArticleDetails.isFollow() ? R.string.follow_cancel : R.string.follow_success);
        V2EventFollow eventFollow = new V2EventFollow(false);
        eventFollow.setFollow_status(!mArticleDetails.isFollow());
        eventFollow.setUserId(mArticleDetails.getPublisher());
        EventBus.getDefault().post(eventFollow);
        mArticleDetails.setFollow(!mArticleDetails.isFollow());

        iv_follow.setImageResource(mArticleDetails.isFollow() ? R.mipmap.icon_follow_select
                : R.mipmap.btn_follow_home);
        iv_follow_2.setImageResource(!mArticleDetails.isFollow() ? R.mipmap.btn_follow_home :
                R.mipmap.icon_follow_select);
    }

    @Override
    public void collect_success(boolean isCancel) {
        if (mArticleDetails != null) {
            // A deleted post opened from the collection list, with isCancel false, posts the
            // collect-deleted event and closes without toggling anything.
            if (whereCome.equals("new_collect") && mArticleDetails.getIsDeleted() == 1 && !isCancel) {
                V2EventCollectDeleted eventCollectDeleted = new V2EventCollectDeleted();
                EventBus.getDefault().post(eventCollectDeleted);
                back();
            } else {
                // When the empty view is up the toast always reports cancellation and the screen
                // closes; the toggle and event below still run.
                if (ll_empty.getVisibility() == View.VISIBLE) {
                    ToastUtils.show(R.string.collect_cancel);
                    back();
                } else {
                    ToastUtils.show(!mArticleDetails.isCollect() ? R.string.collect_success : R.string.collect_cancel);
                }
                // Flipped after the toast so the toast reflects the earlier state; the event
                // carries the new state, type 1 and the post id.
                mArticleDetails.setCollect(!mArticleDetails.isCollect());
                iv_collect.setImageResource(mArticleDetails.isCollect() ? R.mipmap.icon_collect_yellow_full : R.mipmap.btn_mine_collect);
                V2EventCollect eventCollect = new V2EventCollect(mArticleDetails.isCollect(), 1, String.valueOf(mArticleDetails.getId()));
                EventBus.getDefault().post(eventCollect);
            }
        }
    }

    @Override
    public void favor_success() {
        if (mArticleDetails != null) {
            // The local praise flag is not flipped here; the posted event carries the new state,
            // and onEventFavor, matching on the post id, updates the flag and the icon.
            ToastUtils.show(mArticleDetails.isPraise() ? R.string.praise_cancel : R.string.praise_success);
            V2EventFavor favor = new V2EventFavor(!mArticleDetails.isPraise());
            favor.setPraise_id(mArticleDetails.getId());
            EventBus.getDefault().post(favor);
        }
    }

    @Override
    public void onBackPressed() {
        // Routed through back so a full-screen video is closed before the activity.
        back();
    }

    private void back() {
        // In full-screen video, back leaves the video and restores portrait instead of closing the
        // screen.
        if (mCustomView != null) {
            closeVideo();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        finish();
    }


    @Override
    protected void onDestroy() {
        // The WebView is torn down before super.onDestroy, removing its child views first.
        destroyWebView();
        super.onDestroy();
    }

    private void destroyWebView(){
        if (wb_content == null) {
            return;
        }
        wb_content.removeAllViews();
        wb_content.destroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComment(V2EventComment eventComment) {
        // Only events for this post count, and only after details have loaded. A delete subtracts
        // the comment and its replies, so 10 with a deleted comment holding 2 replies becomes 7;
        // an add raises it by 1.
        if (eventComment.getPostId() == postId && mArticleDetails != null) {
            if (eventComment.isDelete()) {
                mArticleDetails.setCommentNum(mArticleDetails.getCommentNum() - 1 - eventComment.getReplyCount());
            } else {
                mArticleDetails.setCommentNum(mArticleDetails.getCommentNum() + 1);
            }
            tv_comment_num.setText("评论区(" + mArticleDetails.getCommentNum() + ")");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFavor(V2EventFavor event) {
        if (mArticleDetails != null && mArticleDetails.getId() == event.getPraise_id()) {
            mArticleDetails.setPraise(event.isPraise());
            iv_favor.setImageResource(mArticleDetails.isPraise() ? R.mipmap.icon_favor_select : R.mipmap.icon_favor);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(V2EventLogin event) {
        // After login, the article and the first comment page are requested again.
        getCommentList(1, false);
    }

    private void showDeleteCommentDialog(Long replyCommentId, int commentCount) {
        // Rebuilt on every call because the click handlers capture the chosen comment's id and
        // reply count.
        if (null != deleteCommentDialog) {
            deleteCommentDialog.dismiss();
            deleteCommentDialog = null;
        }
        View confirmView = LayoutInflater.from(this).inflate(R.layout.dialog_standard, null);
        TextView tvTitle = confirmView.findViewById(R.id.dialog_title);
        TextView tvMessage = confirmView.findViewById(R.id.dialog_content);
        TextView btnCancel = confirmView.findViewById(R.id.tv_cancel);
        TextView btnConfirm = confirmView.findViewById(R.id.tv_sure);
        View line = confirmView.findViewById(R.id.v_line);
        tvTitle.setText("删除评论");
        tvMessage.setText("确定要删除该条评论吗？");
        btnCancel.setText("取消");
        btnConfirm.setText("确定");
        btnConfirm.setTextColor(Color.parseColor("#296AFC"));
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteCommentDialog.dismiss();

            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != presenter) {
                    // The presenter's answer arrives in deleteComment, which removes the row.
                    presenter.deleteComment(replyCommentId, postId, commentCount);
                }
                deleteCommentDialog.dismiss();
            }
        });
        deleteCommentDialog = DialogUtils.initDialog_custom_2(this, confirmView);
        deleteCommentDialog.show();
    }

    private void showReplyCommentDialog(V2CommentInfo recordsBean) {
        // replyCommentDialog is shared with showCommentDialog, so opening either closes any
        // earlier one.
        if (null != replyCommentDialog) {
            replyCommentDialog.dismiss();
            replyCommentDialog = null;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_send, null);
        TextView tv_send = view.findViewById(R.id.tv_send);
        EditText et_message = view.findViewById(R.id.et_message);
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text is ignored and the dialog stays open.
                if (TextUtils.isEmpty(et_message.getText().toString())) {
                    return;
                }
                if (null != presenter) {
                    // Sends the reply with the parent comment's id and its author's id;
                    // addReplySuccess inserts the result into that row.
                    presenter.addReply(postId, et_message.getText().toString(), recordsBean.getId(), recordsBean.getCreateUser());
                }
                replyCommentDialog.dismiss();
            }
        });
        replyCommentDialog = DialogUtils.initDialog_2(this, true, view);
        replyCommentDialog.show();
        int[] xy = new int[2];
        // 50 ms after the dialog shows, a tap is simulated 5 px inside the top-left corner of the
        // input, once its screen position has been laid out.
        et_message.postDelayed(new Runnable() {
            @Override
            public void run() {
                et_message.getLocationOnScreen(xy);
                simulateClick(xy[0] + 5, xy[1] + 5);
            }
        }, 50);
    }

    public void showCommentDialog(long postId) {
        if (null != replyCommentDialog) {
            replyCommentDialog.dismiss();
            replyCommentDialog = null;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_send, null);
        TextView tv_send = view.findViewById(R.id.tv_send);
        EditText et_message = view.findViewById(R.id.et_message);
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_message.getText().toString())) {
                    return;
                }
                if (null != presenter) {
                    // addCommentSuccess reloads the first page and scrolls to the first comment.
                    presenter.addComment(postId, et_message.getText().toString());
                }
                replyCommentDialog.dismiss();
            }
        });
        replyCommentDialog = DialogUtils.initDialog_2(this, true, view);
        replyCommentDialog.show();
        int[] xy = new int[2];
        et_message.postDelayed(new Runnable() {
            @Override
            public void run() {
                et_message.getLocationOnScreen(xy);
                simulateClick(xy[0] + 5, xy[1] + 5);
            }
        }, 50);
    }

    /**
     * 模拟触摸
     */
    private void simulateClick(float x, float y) {
        // Runs on its own thread because Instrumentation.sendPointerSync cannot be called on the
        // main thread; down and up are sent at the same point and any exception is swallowed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Instrumentation mInst = new Instrumentation();
                    mInst.sendPointerSync(MotionEvent.obtain(SystemClock.uptimeMillis(),
                            SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0));
                    mInst.sendPointerSync(MotionEvent.obtain(SystemClock.uptimeMillis(),
                            SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
                } catch (Exception e) {
                }
            }
        }).start();
    }

    /**
     * 获取二级评论
     */
    private void getReplyList(V2ReplyInfoBean replyInfoBean, Long replyCommentId, int position) {
        // The next reply page is current + 1 with 3 replies per page; a missing bean or a current
        // of 0 starts at page 1. Example: current 2 requests page 3.
        if (replyInfoBean != null && replyInfoBean.getCurrent() > 0) {
            presenter.getReplyList(replyInfoBean.getCurrent() + 1, 3, replyCommentId, position);
        } else {
            presenter.getReplyList(1, 3, replyCommentId, position);
        }
    }

    @Override
    public void setReplyList(V2ReplyInfoBean replyInfoBean, int position) {
        // Missing or empty results change nothing. Page 1 replaces the row's reply bean; later
        // pages store the new current and append their records to the existing list.
        if (replyInfoBean == null || replyInfoBean.getRecords().isEmpty()) {
            return;
        }
        if (replyInfoBean.getCurrent() == 1) {
            commentAdapter.getData().get(position).setReplyBean(replyInfoBean);
            // position is a data index, so + 1 skips the header view at adapter position 0.
            commentAdapter.notifyItemChanged(position + 1);
        } else {
            V2ReplyInfoBean infoBean = commentAdapter.getData().get(position).getReplyBean();
            infoBean.setCurrent(replyInfoBean.getCurrent());
            List<V2ReplyInfo> replyInfoList = infoBean.getRecords();
            replyInfoList.addAll(replyInfoBean.getRecords());
            infoBean.setRecords(replyInfoList);
            commentAdapter.notifyItemChanged(position + 1);
        }
    }

    @Override
    public void deleteComment(long replyCommentId) {
        if (replyCommentId > 0 && commentAdapter != null) {
            // Removes every row with the deleted id, then refreshes the whole list.
            Iterator<V2CommentInfo> iterator = commentAdapter.getData().iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getId() == replyCommentId) {
                    iterator.remove();
                }
            }
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addReplySuccess(long commentId, V2ReplyInfo replyInfo) {
        if (commentId > 0 && replyInfo != null && commentAdapter != null) {
            for (V2CommentInfo commentInfo : commentAdapter.getData()) {
                if (commentId == commentInfo.getId()) {
                    // A missing reply bean or record list is created so the new reply can go first
                    // and the count rise by one; setData refreshes that row in place.
                    if (commentInfo.getReplyBean() == null) {
                        commentInfo.setReplyBean(new V2ReplyInfoBean());
                    }
                    if (commentInfo.getReplyBean().getRecords() == null) {
                        commentInfo.getReplyBean().setRecords(new ArrayList<V2ReplyInfo>());
                    }
                    List<V2ReplyInfo> replyInfos = commentInfo.getReplyBean().getRecords();
                    replyInfos.add(0, replyInfo);
                    commentInfo.setReplyCount(commentInfo.getReplyCount() + 1);
                    commentInfo.getReplyBean().setRecords(replyInfos);
                    commentAdapter.setData(commentAdapter.getItemPosition(commentInfo), commentInfo);
                }
            }
        }
    }

    @Override
    public void praiseResult(long commentId, boolean result) {
        if (commentId > 0 && commentAdapter != null) {
            for (V2CommentInfo commentInfo : commentAdapter.getData()) {
                if (commentId == commentInfo.getId()) {
                    // result is the new praise state and the count moves by one toward it: 5
                    // becomes 6 on true and 4 on false.
                    commentInfo.setPraise(result);
                    if (result) {
                        commentInfo.setPraiseNum(commentInfo.getPraiseNum() + 1);
                    } else {
                        commentInfo.setPraiseNum(commentInfo.getPraiseNum() - 1);
                    }
                }
            }
        }
        // Refreshes every row, even when no id matched.
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void addCommentSuccess() {
        // The third argument marks a reload after commenting: the article is not refetched and
        // setCommentList scrolls to position 1.
        getCommentList(1, false, true);
    }


    public void getCommentList(int num, boolean hasMore) {
        // Plain loads are not post-comment reloads.
        getCommentList(num, hasMore, false);
    }

    public void getCommentList(int num, boolean hasMore, boolean isAddComment) {
        // Page and mode are stored before the request because setCommentList reads them when the
        // answer arrives.
        this.pageNum = num;
        this.isLoadMore = hasMore;
        // Only a plain first-page load, neither load more nor after commenting, refetches the
        // article, blocking images again until the page finishes.
        if (!hasMore && !isAddComment) {
            settings.setBlockNetworkImage(true);
            articleDetailPresenter.getArticleContent(String.valueOf(postId));
        }
        presenter.getCommentList(num, PAGE_SIZE, postId, isAddComment);
    }

    @Override
    public void setCommentList(V2CommentInfoBean commentInfoBean, boolean isAddComment) {
        if (sl_pull != null) {
            // Re-enables the pull that load more disabled.
            sl_pull.setEnabled(true);
        }
        // An empty answer ends paging on load more; on refresh it stops the spinner, clears the
        // list and sets the empty message through EmptyListUtils.
        if (commentInfoBean == null || commentInfoBean.getRecords() == null || commentInfoBean.getRecords().size() <= 0) {
            if (isLoadMore) {
                commentAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                if (sl_pull != null) {
                    sl_pull.setRefreshing(false);
                }
                commentAdapter.setList(null);
                EmptyListUtils.setAdapterEmpty(commentAdapter,
                        "一条评论都没有，快来发条友善的评论吧~",
                        3);
            }
        } else {
            if (isLoadMore) {
                commentAdapter.addData(commentInfoBean.getRecords());
                commentAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                if (sl_pull != null) {
                    sl_pull.setRefreshing(false);
                }
                // A fresh list re-enables load more, which an earlier loadMoreEnd may have
                // stopped.
                commentAdapter.getLoadMoreModule().setEnableLoadMore(true);
                commentAdapter.setList(commentInfoBean.getRecords());
                if (isAddComment) {
                    if (rv_comment != null) {
                        // Position 1 is the first comment after the header.
                        rv_comment.scrollToPosition(1);
                    }
                }
            }
            // Paging stops once the requested page reaches the page count: with 3 pages, the
            // answer for pageNum 3 ends loading, while pageNum 2 leaves it open.
            if (commentInfoBean.getPages() <= pageNum) {
                commentAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }
}
