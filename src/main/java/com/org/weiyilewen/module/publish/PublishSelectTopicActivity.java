/*
 * Lets the user pick one topic from a paged, searchable list and then opens the news, BBS or
 * long-video publish screen chosen by the "publishType" extra, passing the chosen topic along.
 * getList fetches pages and keeps its state in fields (pageNum, isLoadMore, keyword, requestSeq)
 * that its asynchronous callbacks read later, so only the newest request's response changes the
 * list. The selection lives in the checked flags of the adapter's items, and checkedTopic,
 * getCheckedTopic, enablePublish and gotoPublish all read it there. For video, a topic is
 * required, and a gallery pick may come first, behind a storage-permission prompt when the
 * permission is missing. initView must run before initListener and initData, because they use the
 * adapter and publishType it sets up.
 */
package com.org.weiyilewen.module.publish;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.animators.AnimationType;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectLimitType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.SPConfig;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.common.LoginCommon;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonDialogCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.SpLongVideoBean;
import com.org.weiyilewen.model.V2TopicBean;
import com.org.weiyilewen.module.adapter.TopicNewAdapter;
import com.org.weiyilewen.module.publish.bbs.GlideEngine;
import com.org.weiyilewen.module.publish.bbs.PublishBBSActivity;
import com.org.weiyilewen.module.publish.news.PublishNewsActivity;
import com.org.weiyilewen.module.publish.video.PublishLongVideoActivity;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.SPUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.picture.PictureSelectorUtils;
import com.org.weiyilewen.utils.screen.StatusBarUtil;
import com.org.weiyilewen.views.top_app.AntiShake;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布页面
 */
public class PublishSelectTopicActivity extends BaseActivity {

    /**
     * Number of topics asked for per page; it is sent as "size" and, together with the server's
     * page count, decides when load-more stops.
     */
    private static int PAGE_SIZE = 10;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ck_disclaimer)
    CheckBox ck_disclaimer;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.iv_disable)
    ImageView iv_disable;
    @BindView(R.id.tv_publish)
    TextView tv_publish;
    @BindView(R.id.tv_disclaimer)
    TextView tv_disclaimer;
    @BindView(R.id.fl_publish)
    FrameLayout fl_publish;
    @BindView(R.id.iv_publish_2)
    ImageView iv_publish_2;
    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;
    @BindView(R.id.rv_topic)
    RecyclerView rv_topic;
    private TopicNewAdapter topicAdapter;
    private List<V2TopicBean.TopicTagRespVO> datas;
    /**
     * Whether the request in flight appends a page (true) or replaces the list (false); the
     * network callbacks read this field rather than a captured copy, which works because stale
     * responses are dropped.
     */
    private boolean isLoadMore;
    /**
     * With -1 the publish button does nothing after the disclaimer check, because no branch in
     * onClick matches it.
     */
    private int publishType = -1;//-1:未选取   0：视频  1：资讯  2：BBS
    private String whereCome = "publish";
    /**
     * Read from the "displayStyle" extra with a default of 1, and forwarded to the next screen
     * only when greater than 0.
     */
    private int displayStyle = 1;

    @Override
    protected void init() {
        super.init();
        //状态栏适配  start
        ImmersionBar.with(this)
                .statusBarColor(R.color.gray_f5f6f7)
                .init();
        StatusBarUtil.setImmersiveStatusBar(this, true);
        //状态栏适配  end
        displayStyle = getIntent().getIntExtra("displayStyle", 1);
        // The publish area's background is decoded from the bytes held in SPConfig.result; when
        // those bytes are null, getPicFromBytes returns null.
        BitmapDrawable bd = new BitmapDrawable(getPicFromBytes(SPConfig.result, null));
        fl_publish.setBackgroundDrawable(bd);
        // A colour is drawn over the decoded background.
        iv_publish_2.setImageResource(R.color.gray_dfe3d4_87);
    }

    @Override
    protected void initView() {
        // A missing "whereCome" extra falls back to "publish"; the value is passed on unchanged by
        // gotoPublish.
        whereCome = getIntent().getStringExtra("whereCome") == null ? "publish" : getIntent().getStringExtra("whereCome");
        // Must be set here, before initData reads it to choose the first state of the publish
        // button.
        publishType = getIntent().getIntExtra("publishType", -1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rv_topic.setLayoutManager(linearLayoutManager);
        rv_topic.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the first row gets extra top space (dp_96), for example so that it is not
                // hidden under the fixed search header.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = getResources().getDimensionPixelSize(R.dimen.dp_96);
                }
                // Only the last row gets extra bottom space (dp_108); a list with a single item
                // gets both offsets on that item.
                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = getResources().getDimensionPixelSize(R.dimen.dp_108);
                }

            }
        });
        // Starts with no data; rows arrive only through getList's success callback.
        topicAdapter = new TopicNewAdapter(null);
        rv_topic.setAdapter(topicAdapter);
        //子view点击事件
        topicAdapter.addChildClickViewIds(R.id.rl_item);
        topicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // When AntiShake.check returns true for this view id, the tap is dropped, so rapid
                // repeat taps do not toggle the selection back and forth.
                if (AntiShake.check(view.getId())) {
                    return;
                }
                V2TopicBean.TopicTagRespVO topicTagRespVO = topicAdapter.getData().get(i);
                // Only taps whose view id is rl_item change the selection.
                if (view.getId() == R.id.rl_item) {
                    // Tapping the checked topic clears it, leaving nothing selected; for example,
                    // tapping item 2 twice ends with no topic checked.
                    if (topicTagRespVO.isChecked()) {
                        topicTagRespVO.setChecked(false);
                    } else {
                        // Tapping an unchecked topic checks it and unchecks every other row, so at
                        // most one id is selected; rows sharing that id would all become checked.
                        for (V2TopicBean.TopicTagRespVO topicTagRespVO2 : topicAdapter.getData()) {
                            if (topicTagRespVO2.getId() == topicTagRespVO.getId()) {
                                topicTagRespVO2.setChecked(true);
                            } else {
                                topicTagRespVO2.setChecked(false);
                            }
                        }
                    }
                    // A full refresh is used because up to two rows (the old and the new
                    // selection) change state, and enablePublish then updates the button to match.
                    topicAdapter.notifyDataSetChanged();
                    enablePublish();
                }
            }
        });
        // The agreement box starts ticked; unticking it makes the publish button show a toast and
        // stop.
        ck_disclaimer.setChecked(true);
        LoginCommon.setPublishSpannable(tv_disclaimer);
    }

    @Override
    protected void initListener() {
        //点击Load More，开始上拉加载
        topicAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (sl_pull != null) {
                    // Pull-to-refresh is disabled while a page is loading and turned back on in
                    // onSuccess or onError.
                    sl_pull.setEnabled(false);
                }
                // Asks for the page after the last one requested; for example, with pages 1 and 2
                // loaded, pageNum is 2, so page 3 is requested and appended.
                getList(pageNum + 1, true);
            }
        });
        //下拉刷新监听
        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //重新获取话题列表
                getList(1, false);
            }
        });
        //软键盘搜索键监听
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    // The search only runs when the action comes with a key event; otherwise false
                    // is returned and the editor handles the action itself.
                    if (event != null) {
                        getList(1, false);
                        return true;
                    }
                }
                return false;
            }
        });
        //输入框相关监听
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Stored in a field because every getList call, including refresh and load-more,
                // sends it as the "title" filter.
                keyword = charSequence.toString();
                if (keyword.length() > 0) {
                    iv_clear.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the clear icon's space, so the search box
                    // does not resize while typing.
                    iv_clear.setVisibility(View.INVISIBLE);
                }
                // Each keystroke starts a new page-1 request and raises requestSeq, so typing "ab"
                // sends two requests and only the one for "ab" is applied.
                getList(1, false);//这里等于搜索框下方就拉取实时搜索到的数据
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Matches what enablePublish shows before any topic is selected: video starts with the
        // disabled icon, and every other type starts with the publish button.
        if (publishType == 0) {
            tv_publish.setVisibility(View.GONE);
            iv_disable.setVisibility(View.VISIBLE);
        } else {
            tv_publish.setVisibility(View.VISIBLE);
            iv_disable.setVisibility(View.GONE);
        }
        getList(1, false);
    }

    //字节数组转Bitmap
    public static Bitmap getPicFromBytes(byte[] bytes, BitmapFactory.Options opts) {
        // Null bytes give null; null options use the decodeByteArray overload without options,
        // which decodes the whole array.
        if (bytes != null)
            if (opts != null) {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
            } else {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        return null;
    }

    //多个控件共用一个点击事件
    @OnClick({R.id.iv_close, R.id.iv_disable, R.id.iv_clear, R.id.tv_publish})
    public void onClick(View view) {
        // One handler serves close, clear, the disabled icon and publish, dispatched on the view
        // id.
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_clear:
                // Clearing the text fires onTextChanged with an empty keyword, which hides the
                // clear icon and reloads page 1 without a filter.
                et_search.setText("");
                break;
            case R.id.iv_disable:
                // This icon is shown only while publishType is 0 and no topic is checked, so the
                // toast tells the user what is missing.
                ToastUtils.show("请选择一个话题");
                break;
            case R.id.tv_publish:
                // The agreement check comes first, so an unticked box stops every publish type,
                // even when a topic is selected.
                if (!ck_disclaimer.isChecked()) {
                    ToastUtils.show("请勾选《乐问医学服务协议》");
                    return;
                }
                if (publishType == 0) {
                    if (checkedTopic()) {
                        //拿缓存上面的数  然后回显
                        SpLongVideoBean bean = SPUtils.getSpLongVideoBean();
                        // A saved video draft that exists but lacks its video URL, title or
                        // content resumes in the video editor with no new path; with no saved
                        // draft, or a draft with all three filled, the gallery is opened to pick a
                        // video.
                        if (bean != null && ( TextUtils.isEmpty(bean.getVideo_url()) || TextUtils.isEmpty(bean.getTitle()) || TextUtils.isEmpty(bean.getContent()))) {
                            gotoPublish(PublishLongVideoActivity.class, "");
                        } else {
                            //跳去相册调用视频
                            selectVideo();
                        }
                    } else {
                        // Kept as a guard even though the publish button is hidden while no topic
                        // is checked for video.
                        ToastUtils.show("视频类型必须选择一个话题");
                    }
                } else if (publishType == 1) {
                    // News and BBS do not require a topic; getCheckedTopic may return null, and
                    // the topic extras are then left out.
                    gotoPublish(PublishNewsActivity.class, "");
                } else if (publishType == 2) {
                    gotoPublish(PublishBBSActivity.class, "");
                }
                break;
        }
    }

    /**
     * Stops at the first checked row; gives false when the adapter is missing or has no rows.
     */
    private boolean checkedTopic() {
        boolean checked = false;
        if (topicAdapter != null) {
            for (V2TopicBean.TopicTagRespVO topicTagRespVO : topicAdapter.getData()) {
                if (topicTagRespVO.isChecked()) {
                    checked = true;
                    break;
                }
            }
        }
        return checked;
    }

    /**
     * Gives the first checked row, or null; since a tap leaves at most one id checked, this is the
     * user's selection.
     */
    private V2TopicBean.TopicTagRespVO getCheckedTopic() {
        V2TopicBean.TopicTagRespVO topicCheck = null;
        if (topicAdapter != null) {
            for (V2TopicBean.TopicTagRespVO topicTagRespVO : topicAdapter.getData()) {
                if (topicTagRespVO.isChecked()) {
                    topicCheck = topicTagRespVO;
                    break;
                }
            }
        }
        return topicCheck;
    }
    /**
     * Last page requested; set before each request, and moved back by one when a load-more fails.
     */
    private int pageNum = 1;
    /**
     * Raised by each getList call; a callback whose captured number no longer equals it belongs to
     * an older request and is ignored.
     */
    private int requestSeq;
    private String keyword="";//显示的头部搜索框的关键词
    /**
     * The parameter shadows the field, so it is copied into this.pageNum for the callbacks and for
     * the next onLoadMore.
     */
    private void getList(int pageNum, boolean isLoadMore) {//下拉列表显示具体数据的页数和是否加载更多
        this.pageNum = pageNum;
        this.isLoadMore = isLoadMore;
        // Captured per request; for example, requests 5 and 6 are in flight, and if 5 answers
        // after 6 was sent, seq 5 differs from requestSeq 6 and the answer is discarded.
        final int seq = ++requestSeq;
        HttpParams params = new HttpParams();
        // The server receives the page as "current" (1-based), PAGE_SIZE as "size" and the keyword
        // as "title", which is an empty string when there is no search.
        params.put("current", pageNum);
        params.put("size", PAGE_SIZE);
        params.put("title", keyword);
        OkGoUtils.get(this, GlobalConstants.SELECT_TOPIC_LIST, params, new GsonDialogCallback<Results<V2TopicBean>>(this, false, "") {
            @Override
            public void onSuccess(Response<Results<V2TopicBean>> response) {
                // A stale answer returns before touching the pull control or the list, so the
                // newest request's callback is the one that restores them.
                if (seq != requestSeq) {
                    return;
                }
                if (sl_pull != null) {
                    sl_pull.setEnabled(true);
                }
                // A body without data is treated like an empty page.
                if (response.body().getData() != null) {
                    datas = response.body().getData().getRecords();
                } else {
                    datas = null;
                }
                if (datas != null && datas.size() > 0) {  // 请求成功且有数据
                    // Only the response to the most recent getList call gets here, so pageNum and
                    // isLoadMore still describe it. Typing in the search box fires a request on
                    // every keystroke, and older responses are ignored.
                    if (PublishSelectTopicActivity.this.isLoadMore) {
                        // Load-more appends and marks the module ready for the next page; a
                        // refresh replaces the list and turns load-more back on, because a
                        // previous loadMoreEnd may have switched it off.
                        topicAdapter.addData(datas);
                        topicAdapter.getLoadMoreModule().loadMoreComplete();
                    } else {
                        if (sl_pull != null) {
                            sl_pull.setRefreshing(false);
                        }
                        topicAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        topicAdapter.setList(datas);
                    }
                    // When the page just shown is the last one, load-more stops; for example, with
                    // 3 pages in total, loading page 3 gives 3 <= 3 and the footer shows the end.
                    if (response.body().getData().getPages() <= PublishSelectTopicActivity.this.pageNum) {
                        topicAdapter.getLoadMoreModule().loadMoreEnd();//pagenum从1开始，当前页数位于总页数时我们认为到底
                    }
                } else {  // 请求成功，结果为空或null
                    // An empty load-more page ends paging; an empty refresh or search clears the
                    // list.
                    if (PublishSelectTopicActivity.this.isLoadMore) {
                        topicAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        if (sl_pull != null) {
                            sl_pull.setRefreshing(false);
                        }
                        topicAdapter.setList(null);
                    }
                }
                // The rows may have changed, so the publish button is recomputed from whatever is
                // still checked.
                enablePublish();
            }

            @Override
            public void onError(Response<Results<V2TopicBean>> response) {
                if (seq != requestSeq) {
                    return;
                }
                if (sl_pull != null) {
                    sl_pull.setEnabled(true);
                }
                // For example, page 3 fails: pageNum goes from 3 back to 2, so the next onLoadMore
                // calls getList(3) again.
                if (PublishSelectTopicActivity.this.isLoadMore) {
                    // A retry asks for the failed page again.
                    PublishSelectTopicActivity.this.pageNum--;
                    topicAdapter.getLoadMoreModule().loadMoreFail();
                } else {
                    if (sl_pull != null) {
                        sl_pull.setRefreshing(false);
                    }
                    // A failed refresh or search empties the list rather than keeping old rows.
                    topicAdapter.setList(null);
                }
                enablePublish();
            }
        });
    }

    //跳转到发布页面，可携带选中的话题和视频路径
    private void gotoPublish(Class clazz, String realpath) {
        Intent intent = new Intent(this, clazz);
        // Topic extras are added only when a topic is checked; the id is sent as a string through
        // concatenation with "".
        V2TopicBean.TopicTagRespVO topicTagRespVO = getCheckedTopic();
        if (topicTagRespVO != null) {
            intent.putExtra("topicId", topicTagRespVO.getId() + "");
            intent.putExtra("topicTitle", topicTagRespVO.getTitle());
        }
        intent.putExtra("whereCome",whereCome);
        // Only positive values are forwarded, so the target screen sees no "displayStyle" extra
        // when the value is 0 or less.
        if(displayStyle>0){
            intent.putExtra("displayStyle",displayStyle);
        }
        // The "realPath" extra is sent only when a gallery pick supplied a path; a resumed draft
        // passes "".
        if (!TextUtils.isEmpty(realpath)) {
            intent.putExtra("realPath", realpath);
        }
        startActivity(intent);
        // This screen finishes right after starting the next, so back from the publish screen does
        // not return here.
        finish();
    }


    @Override
    public void finish() {
        super.finish();
    }

    private void enablePublish() {
        // Only video publishing depends on a selected topic; it swaps the publish button for the
        // disabled icon while none is checked.
        if (publishType == 0) {
            boolean checked = checkedTopic();
            if (checked) {
                tv_publish.setVisibility(View.VISIBLE);
                iv_disable.setVisibility(View.GONE);
            } else {
                tv_publish.setVisibility(View.GONE);
                iv_disable.setVisibility(View.VISIBLE);
            }
        } else {
            tv_publish.setVisibility(View.VISIBLE);
            iv_disable.setVisibility(View.GONE);
        }
    }
/**
 * Static, so the permission dialog can be reached from its own button listeners and dismissed by a
 * later selectVideo call.
 */
public static Dialog dialog_live;
    //选择视频，无存储权限时先弹框询问
    private void selectVideo(){
        // Any dialog left from an earlier call is closed first, so only one prompt is shown.
        if(dialog_live != null){
            dialog_live.dismiss();
            dialog_live = null;
        }
        // With storage permission the gallery opens at once, filtered to videos and limited to
        // exactly one; without it, a confirm dialog is shown first.
        if(AndPermission.hasPermissions(App.currentActivity(), Permission.Group.STORAGE)){
            //打开相册选择视频
            PictureSelector.create(App.currentActivity())
                    .openGallery(SelectMimeType.ofVideo())//.ofAll()、ofImage()、ofVideo()、ofAudio()
                    .setRecyclerAnimationMode(AnimationType.SLIDE_IN_BOTTOM_ANIMATION)//列表动画效果
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//方向
                    .isGif(false)//是否显示gif图片
                    .isOpenClickSound(false)//是否开启点击声音
                    .isOriginalControl(true)//是否传入原图参数
                    .setImageSpanCount(4)//设置视频总列展示数
                    .isDisplayCamera(true)//是否显示拍照按钮
                    .isPageStrategy(true)//是否开启分页模式
                    .setSelectionMode(SelectModeConfig.SINGLE)//单选
                    .setMaxVideoSelectNum(1)//视频最大选择数量
                    .setMinVideoSelectNum(1)//视频最小选择数量
                    .setRecordVideoMaxSecond(15 * 60)//视频最长录制秒数
                    .isQuickCapture(true)//单独拍照
                    .isPreviewImage(true)//是否可预览图片
                    .isPreviewVideo(true)//是否可预览视频
                    .isPreviewFullScreenMode(true)//视频预览是否显示为全屏模式
                    .isEmptyResultReturn(true) //在不选中任何相片或视频情况下，点确定是否返回自己
                    .isSelectZoomAnim(true)//图片列表点击 缩放效果
                    .isCameraRotateImage(true)//拍照是否旋转图片
                    .isPreviewFullScreenMode(true)//预览全屏显示
                    .isMaxSelectEnabledMask(true)//最大选择数量是否显示蒙层
                    .isAutomaticTitleRecyclerTop(true)//连续点击标题栏RecyclerView是否自动回到顶部
                    .isDirectReturnSingle(true)//单选且不裁剪、不压缩、不是视频直接返回
                    .setCameraImageFormat(".png")//相机图像格式后缀
                    .setCameraImageFormatForQ(".png")//Android Q版本以上相机图片格式后缀
                    .setCameraVideoFormat(PictureMimeType.ofMP4())//相机视频格式后缀
                    .setCameraVideoFormatForQ(PictureMimeType.ofMP4())//Android Q版本以上相机视频格式后缀
                    .setQuerySandboxDir(PictureSelectorUtils.createCustomCameraOutPath())//查询指定目录下的资源，需结合setSandboxFileEngine方法
                    .isOnlyObtainSandboxDir(false)
                    .setFilterMaxFileSize(0)//最大文件大小过滤
                    .setImageEngine(GlideEngine.createGlideEngine())//外部传入图片加载引擎，必传项
                    .setSelectorUIStyle(PictureSelectorUtils.getWeChatStyle())//UI主题风格，必传项
                    .setCompressEngine(new PictureSelectorUtils.ImageCompressEngine())//图片压缩引擎
                    .setCropEngine(new PictureSelectorUtils.ImageCropEngine())//图片裁剪引擎
                    .setSandboxFileEngine(new PictureSelectorUtils.MeSandboxFileEngine())//外部沙盒文件转换引擎
                    .setSelectLimitTipsListener(new OnSelectLimitTipsListener() {//限制回调监听
                        @Override
                        public boolean onSelectLimitTips(Context context, LocalMedia media, SelectorConfig config, int limitType) {
                            // Logs each limit type the picker reports, for diagnosis.
                            Log.i("select_limit","limitType == "+limitType);
                            //不支持的选择类型
                            if (limitType == SelectLimitType.SELECT_NOT_SUPPORT_SELECT_LIMIT) {
                                com.luck.picture.lib.utils.ToastUtils.showToast(context, "暂不支持的选择类型");
                                // For an unsupported type this listener shows its own toast and
                                // returns true; other limit types return false and are left to the
                                // picker.
                                return true;
                            }
                            return false;
                        }
                    })
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // An empty result, which the picker can return because
                            // isEmptyResultReturn is on, leaves the user on this screen.
                            if (result == null || result.isEmpty()) {
                                return;
                            }
                            // Single selection means only the first item matters.
                            LocalMedia media = result.get(0);
                            String realpath = media.getRealPath();
                            // Without a real file path there is nothing to upload, so nothing
                            // happens.
                            if(realpath == null || realpath.length() == 0){
                                return ;
                            }
                        //不支持flv、avi格式
                        if(realpath.toLowerCase().endsWith(".flv") || realpath.toLowerCase().endsWith(".avi")){
                            // Paths ending in .flv or .avi, checked case-insensitively after
                            // lowercasing, are rejected before publishing.
                            ToastUtils.show("暂不支持此格式，请上传MP4格式视频");
                            return ;
                        }
                        // The threshold is 1024 * 1024 * 512 = 536,870,912; a larger file still
                        // goes on to publishing, and only a warning toast is added.
                        if(media.getSize() > 1024 * 1024 * 512L ){
                            ToastUtils.show("视频过大时上传较慢，请耐心等待。");
                        }
                        // Opens the video editor with the picked path and the checked topic, then
                        // finishes this screen.
                        gotoPublish(PublishLongVideoActivity.class, realpath);
                        }

                        // Cancelling the picker does nothing; the topic screen stays open with its
                        // selection.
                        @Override
                        public void onCancel() {

                        }
                    });
        }
        else{
            // The prompt is built from a shared layout, and every text is set here.
            View content = LayoutInflater.from(App.currentActivity()).inflate(R.layout.dialog_standard,null);
            TextView tv_title = content.findViewById(R.id.dialog_title);
            TextView tv_content = content.findViewById(R.id.dialog_content);
            TextView tv_cancel = content.findViewById(R.id.tv_cancel);
            TextView tv_sure = content.findViewById(R.id.tv_sure);
            tv_title.setText("提示");
            // The message puts the app name, read from resources, into the prompt text.
            tv_content.setText("是否允许"+ App.currentActivity().getString(R.string.app_name)+"app访问相册选择视频并上传？此功能需要存储权限。");
            tv_cancel.setText("禁止");
            tv_sure.setText("允许");
            tv_sure.setTextColor(App.currentActivity().getColor(R.color.blue_296afc));
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Denying only closes the dialog; no picker opens and the static reference is
                    // cleared.
                    dialog_live.dismiss();
                    dialog_live = null;

                }
            });
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is closed and cleared before the picker opens, so a later
                    // selectVideo does not find it.
                    dialog_live.dismiss();
                    dialog_live = null;
                    // Opens the picker with the same settings, limit handling and result handling
                    // as in the branch where permission is already granted.
                    PictureSelector.create(App.currentActivity())
                            .openGallery(SelectMimeType.ofVideo())
                            .setRecyclerAnimationMode(AnimationType.SLIDE_IN_BOTTOM_ANIMATION)
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .isGif(false)//是否显示gif图片
                            .isOpenClickSound(false)//是否开启点击声音
                            .isOriginalControl(true)//是否传入原图参数
                            .setImageSpanCount(4)//每行显示个数
                            .isDisplayCamera(true)//是否显示拍照按钮
                            .isPageStrategy(true)//是否开启分页模式
                            .setSelectionMode(SelectModeConfig.SINGLE)//单选
                            .setMaxVideoSelectNum(1)//视频最大选择数量
                            .setMinVideoSelectNum(1)//视频最小选择数量
                            .setRecordVideoMaxSecond(15 * 60)//视频最长录制秒数
                            .isQuickCapture(true)//单独拍照
                            .isPreviewImage(true)//是否可预览图片
                            .isPreviewVideo(true)//是否可预览视频
                            .isPreviewFullScreenMode(true)//视频预览是否显示为全屏模式
                            .isEmptyResultReturn(true) //在不选中任何相片或视频情况下，点确定是否返回自己
                            .isSelectZoomAnim(true)//图片列表点击 缩放效果
                            .isCameraRotateImage(true)//拍照是否旋转图片
                            .isPreviewFullScreenMode(true)//预览全屏显示
                            .isMaxSelectEnabledMask(true)//最大选择数量是否显示蒙层
                            .isAutomaticTitleRecyclerTop(true)//连续点击标题栏RecyclerView是否自动回到顶部
                            .isDirectReturnSingle(true)//单选且不裁剪、不压缩、不是视频直接返回
                            .setCameraImageFormat(".png")//相机图像格式后缀
                            .setCameraImageFormatForQ(".png")//Android Q版本以上相机图片格式后缀
                            .setCameraVideoFormat(PictureMimeType.ofMP4())//相机视频格式后缀
                            .setCameraVideoFormatForQ(PictureMimeType.ofMP4())//Android Q版本以上相机视频格式后缀
                            .setQuerySandboxDir(PictureSelectorUtils.createCustomCameraOutPath())//查询指定目录下的资源，需结合setSandboxFileEngine方法
                            .isOnlyObtainSandboxDir(false)
                            .setFilterMaxFileSize(0)//最大文件大小过滤
                            .setImageEngine(GlideEngine.createGlideEngine())//外部传入图片加载引擎，必传项
                            .setSelectorUIStyle(PictureSelectorUtils.getWeChatStyle())//UI主题风格，必传项
                            .setCompressEngine(new PictureSelectorUtils.ImageCompressEngine())//图片压缩引擎
                            .setCropEngine(new PictureSelectorUtils.ImageCropEngine())//图片裁剪引擎
                            .setSandboxFileEngine(new PictureSelectorUtils.MeSandboxFileEngine())//外部沙盒文件转换引擎
                            .setSelectLimitTipsListener(new OnSelectLimitTipsListener() {//限制回调监听
                                @Override
                                public boolean onSelectLimitTips(Context context, LocalMedia media, SelectorConfig config, int limitType) {
                                    Log.i("select_limit","limitType == "+limitType);
                                    //不支持的选择类型
                                    if (limitType == SelectLimitType.SELECT_NOT_SUPPORT_SELECT_LIMIT) {
                                        // Same unsupported-type handling as above: the toast is
                                        // shown here and true marks it as handled.
                                        com.luck.picture.lib.utils.ToastUtils.showToast(context, "暂不支持的选择类型");
                                        return true;
                                    }
                                    return false;
                                }
                            })
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    // An empty pick returns without leaving this screen.
                                    if (result == null || result.isEmpty()) {
                                        return;
                                    }
                                    LocalMedia media = result.get(0);
                                    String realpath = media.getRealPath();
                                    // A missing path stops here, before the format check.
                                    if(realpath == null || realpath.length() == 0){
                                        return ;
                                    }
                                    //不支持flv、avi格式
                                    if(realpath.toLowerCase().endsWith(".flv") || realpath.toLowerCase().endsWith(".avi")){
                                        // .flv and .avi files are refused with a request for MP4.
                                        ToastUtils.show("暂不支持此格式，请上传MP4格式视频");
                                        return ;
                                    }
                                    // Above 536,870,912 (1024 * 1024 * 512) only a warning toast
                                    // appears; the upload still goes ahead.
                                    if(media.getSize() > 1024 * 1024 * 512L ){
                                        ToastUtils.show("视频过大时上传较慢，请耐心等待。");
                                    }
                                    // Same hand-off as in the branch above: the video editor opens
                                    // with the picked path, and this screen finishes.
                                    gotoPublish(PublishLongVideoActivity.class, realpath);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });

                }
            });

            // The dialog is stored in the static field before it is shown, because both button
            // listeners dismiss it through that field.
            dialog_live = DialogUtils.initDialog_custom_2(App.currentActivity(), content);
            dialog_live.show();
        }

    }
    @Override
    protected int getLayoutId() {
        // The layout that provides every view bound by the @BindView fields above.
        return R.layout.activity_publish_select_topic;
    }
}
