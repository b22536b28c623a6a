/*
 * Shows a vertical, one-page-at-a-time feed of video posts with comment, like, collect, follow,
 * share, report, edit and delete actions on the current item. The launch mode "whereCome" decides
 * in getList which TikTokPresenter query fills the adapter, or whether only a single post is
 * loaded through articleDetail. Presenter callbacks (setTikTokList, getArticleDetail,
 * collect_success and the others) update the adapter and post EventBus events, and the @Subscribe
 * handlers apply those events back to every matching item. mCurrentPosition links these paths: the
 * pager listener, item-child clicks and the list callback set it, and share, delete, edit and the
 * success callbacks read it.
 */
package com.org.weiyilewen.module.home.video.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.common.FavorContract;
import com.org.weiyilewen.common.FavorPresenter;
import com.org.weiyilewen.model.ShareBean;
import com.org.weiyilewen.model.V2PostDetailInfo;
import com.org.weiyilewen.model.V2PostDetailInfoBean;
import com.org.weiyilewen.model.event.EventDeleteBean;
import com.org.weiyilewen.model.event.EventReport;
import com.org.weiyilewen.model.event.V2EventCollect;
import com.org.weiyilewen.model.event.V2EventComment;
import com.org.weiyilewen.model.event.V2EventFavor;
import com.org.weiyilewen.model.event.V2EventFollow;
import com.org.weiyilewen.model.event.V2EventLogin;
import com.org.weiyilewen.module.adapter.TikTokRecyclerViewAdapter;
import com.org.weiyilewen.module.comment.VideoCommentFragment;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.main.MainActivity;
import com.org.weiyilewen.module.other.OtherInfoActivity;
import com.org.weiyilewen.module.publish.video.PublishLongVideoActivity;
import com.org.weiyilewen.module.report.ReportActivity;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.screen.StatusBarUtil;
import com.org.weiyilewen.utils.wx.ShareWxUtils;
import com.org.weiyilewen.views.bottomsheet.BottomSheet;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TikTokActivity extends BaseActivity implements View.OnClickListener, TikTokContract.IView, FavorContract.IView {

    @BindView(R.id.rv_tiktok)
    RecyclerView rvTiktok;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.fl_comment)
    FrameLayout fl_comment;
    /**
     * Adapter starts with no data; setTikTokList, getArticleDetail and the error path replace or
     * extend its list.
     */
    private TikTokRecyclerViewAdapter mAdapter;
    private ViewPagerLayoutManager mViewPagerLayoutManager;
    /**
     * Index of the item the user is acting on. Page changes, item-child clicks and the first page
     * load update it, and every success callback reads the item at this index.
     */
    private int mCurrentPosition = 0;

    private String whereCome;
    private long postId;
    private long channelId;
    private String channelCode;
    private long publisher;
    private long topicTagId;
    private long org_maid;
    private int categoryId;

    /**
     * Payload for notifyItemChanged, so the adapter can refresh a row partially instead of
     * rebinding it fully.
     */
    private final String UPDATE = "update_item";
    private final String UPDATE_DETAIL = "update_item_detail";
    /**
     * Page size for every list request, also used to compute the page count in setTikTokList.
     */
    private final static int PAGE_SIZE = 10;
    /**
     * Page last requested. getList sets it, and setTikTokListError decrements it when a load-more
     * fails so the next attempt asks for the same page again.
     */
    private int pageNum = 1;
    /**
     * True while the pending request is a load-more. setTikTokList and setTikTokListError read it
     * to decide between appending and replacing.
     */
    private boolean isLoadMore;
    private TikTokPresenter presenter;
    private FavorPresenter favorPresenter;
    private BottomSheet bottomSheet;
    private BottomSheet.OnSheetChooseListener listener;
    private Dialog dialog_delete;
    VideoCommentFragment commentFragment;
    FragmentTransaction transaction;
    /**
     * Labels for the bottom sheet, cleared and refilled on each showOptionPicker call.
     */
    private List<String> list = new ArrayList<>();
    /**
     * 启动抖音页面
     */
    public static void startTiktok(Context context, String whereCome, long postId, long channelId, String channelCode, long publisher, long topicTagId, long org_maid,int categoryId) {
        // Every argument goes into an extra that initView reads back. Missing long extras there
        // fall back to -1.
        Intent intent = new Intent(context, TikTokActivity.class);
        intent.putExtra("whereCome", whereCome);
        intent.putExtra("postId", postId);
        intent.putExtra("channelId", channelId);
        intent.putExtra("channelCode", channelCode);
        intent.putExtra("publisher", publisher);
        intent.putExtra("topicTagId", topicTagId);
        intent.putExtra("org_maid", org_maid);
        intent.putExtra("categoryId", categoryId);
        context.startActivity(intent);
    }
    /**
     * This overload does not set org_maid or categoryId, so initView reads -1 for both. It adds
     * the doctorUserId and topicTag extras instead.
     */
    public static void startTiktok(Context context, String whereCome, long postId, long channelId, String channelCode, long publisher, long topicTagId, String doctorUserId,String topicTag) {
        Intent intent = new Intent(context, TikTokActivity.class);
        intent.putExtra("whereCome", whereCome);
        intent.putExtra("postId", postId);
        intent.putExtra("channelId", channelId);
        intent.putExtra("channelCode", channelCode);
        intent.putExtra("publisher", publisher);
        intent.putExtra("topicTagId", topicTagId);
        intent.putExtra("doctorUserId", doctorUserId);
        intent.putExtra("topicTag", topicTag);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        ImmersionBar.with(this).navigationBarColor(R.color.black).init();
        StatusBarUtil.setImmersiveStatusBar(this,false);

        // The sheet listener acts on whatever item mCurrentPosition points to when the user picks
        // a label, not on the item shown when the sheet opened.
        listener = new BottomSheet.OnSheetChooseListener() {
            @Override
            public void onChooseOne(String thatClick, int index) {
                if (mAdapter == null || mAdapter.getData() == null || mAdapter.getData().get(mCurrentPosition) == null) {
                    return;
                }

                // The "编辑" label only appears for the case built in showOptionPicker. It opens the
                // publish screen in edit mode for the current item's id and client value.
                if ("编辑".equals(thatClick)) {
                    Intent intent = new Intent(TikTokActivity.this, PublishLongVideoActivity.class);
                    intent.putExtra("whereCome", "edit_publish_video");
                    intent.putExtra("postId", mAdapter.getData().get(mCurrentPosition).getId());
                    intent.putExtra("contentType", mAdapter.getData().get(mCurrentPosition).getClient());
                    startActivity(intent);
                    // back() finishes this screen after launching the editor, unless the comment
                    // panel is open; in that case it only closes the panel.
                    back();

                } else if ("删除".equals(thatClick)) {
                    showDeleteDialog();
                }
            }
        };
    }

    private void showDeleteDialog() {
        // The delete dialog is inflated once and reused. Its two buttons route into onClick
        // through tv_cancel_delete and tv_confirm_delete.
        if (dialog_delete == null) {
            View layout = LayoutInflater.from(this).inflate(R.layout.dialog_delete_article, null);
            layout.findViewById(R.id.tv_cancel_delete).setOnClickListener(this);
            layout.findViewById(R.id.tv_confirm_delete).setOnClickListener(this);
            dialog_delete = DialogUtils.dialog_dis(this, layout);
        }
        dialog_delete.show();
    }

    @Override
    protected void initView() {
        // Reads the launch parameters from the intent. A missing long or int extra becomes -1,
        // which getList passes through unchanged to the presenter.
        whereCome = getIntent().getStringExtra("whereCome");
        postId = getIntent().getLongExtra("postId", -1l);
        channelId = getIntent().getLongExtra("channelId", -1l);
        channelCode = getIntent().getStringExtra("channelCode");
        publisher = getIntent().getLongExtra("publisher", -1l);
        topicTagId = getIntent().getLongExtra("topicTagId", -1l);
        org_maid = getIntent().getLongExtra("org_maid", -1l);
        categoryId = getIntent().getIntExtra("categoryId", -1);

        mAdapter = new TikTokRecyclerViewAdapter(null);
        mViewPagerLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        rvTiktok.setLayoutManager(mViewPagerLayoutManager);
        rvTiktok.setAdapter(mAdapter);
        // A zero change duration stops partial updates (like, collect, comment counts) from
        // cross-fading the row.
        Objects.requireNonNull(rvTiktok.getItemAnimator()).setChangeDuration(0);
        if (org_maid == 10000l) {//该机构的视频禁止滑动
            rvTiktok.setNestedScrollingEnabled(false);
            // Returning true consumes the touches the RecyclerView itself would handle, so it
            // cannot be dragged to another page.
            rvTiktok.setOnTouchListener((v, event) -> {
                return true;
            });
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        favorPresenter = new FavorPresenter(this);
        presenter = new TikTokPresenter(this, this);
        // commitNow attaches the comment fragment synchronously, so commentFragment is ready
        // before any data callback or comment click can call resetPostId on it.
        transaction = getSupportFragmentManager().beginTransaction();
        commentFragment = VideoCommentFragment.getInstance(postId);
        transaction.replace(R.id.fl_comment, commentFragment);
        transaction.commitNow();
        // A logged-in user gets the full scrollable list starting at page 1. Otherwise only the
        // single post is loaded, and onEventLogin repeats this choice after a login.
        if (SPUtils.getInstance().getBoolean("isLogin")) {
            getList(1, false);
        } else {
            presenter.articleDetail(postId);
        }

    }

    /**
     * Stores the page and mode before calling the presenter, because setTikTokList and
     * setTikTokListError use these fields to decide how to apply the response.
     */
    private void getList(int pageNum, boolean isLoadMore) {
        this.pageNum = pageNum;
        this.isLoadMore = isLoadMore;
        // Each whereCome value selects a query. The !isLoadMore argument is true only for a
        // first-page request, and the argument before the last selects category 2 or 4, or
        // categoryId for "news_org". An unknown or null whereCome falls through to the final
        // generic query.
        if ("new_publish".equals(whereCome)) {
            // With user_type 6 and a positive last_bind_user_id, the list is fetched for that
            // bound user and the stored ma_id. Otherwise it is fetched for the stored user_id with
            // -1 as the last argument.
            if (SPUtils.getInstance().getInt("user_type")==6&&SPUtils.getInstance().getLong("last_bind_user_id")>0) {
                presenter.getTikTokList(this.pageNum, PAGE_SIZE, postId, -1l, "", SPUtils.getInstance().getLong("last_bind_user_id"), -1l, !this.isLoadMore, true, 2, SPUtils.getInstance().getLong("ma_id"));
            } else {
                presenter.getTikTokList(this.pageNum, PAGE_SIZE, postId, -1l, "", SPUtils.getInstance().getLong("user_id"), -1l, !this.isLoadMore, true, 2, -1l);//获取新闻列表
            }
        } else if ("new_collect".equals(whereCome)) {
            presenter.getCollectTikTokList(this.pageNum, PAGE_SIZE, postId, !this.isLoadMore, 2);//获取新闻列表
        } else if ("new_collect_live".equals(whereCome)) {
            presenter.getCollectTikTokList(this.pageNum, PAGE_SIZE, postId, !this.isLoadMore, 4);//获取直播列表
        } else if ("message_system".equals(whereCome)) {
            presenter.getTikTokList(this.pageNum, PAGE_SIZE, postId, channelId, channelCode, publisher, topicTagId, !this.isLoadMore, true, 2, -1l);//获取新闻列表
        } else if ("message_system_result".equals(whereCome)) {
            // The two "_result" modes load only the single post, so paging at the bottom reaches
            // this branch again instead of loading a page.
            presenter.articleDetail(postId);
        } else if ("message_system_live".equals(whereCome)) {
            presenter.getTikTokList(this.pageNum, PAGE_SIZE, postId, channelId, channelCode, publisher, topicTagId, !this.isLoadMore, true, 4, -1l);//获取直播列表
        } else if ("message_system_live_result".equals(whereCome)) {
            presenter.articleDetail(postId);
        } else if ("live_home".equals(whereCome)) {
            presenter.getTikTokList(this.pageNum, PAGE_SIZE, postId, channelId, channelCode, publisher, topicTagId, !this.isLoadMore, false, 4, -1l);//获取直播列表
        } else if ("live_anchor_center".equals(whereCome)) {
            presenter.getTikTokList(this.pageNum, PAGE_SIZE, postId, channelId, channelCode, publisher, topicTagId, !this.isLoadMore, true, 4, -1l);//获取直播列表
        } else if ("news_org".equals(whereCome)) {
            presenter.getTikTokList(this.pageNum, PAGE_SIZE, postId, channelId, channelCode, publisher, topicTagId, !this.isLoadMore, true, categoryId, org_maid);
        } else if ("live_MY".equals(whereCome)) {
            if (SPUtils.getInstance().getInt("user_type")==6&&SPUtils.getInstance().getLong("last_bind_user_id")>0) {
                presenter.getTikTokList(this.pageNum, PAGE_SIZE, postId, channelId, channelCode, SPUtils.getInstance().getLong("last_bind_user_id"), topicTagId, !this.isLoadMore, true, 4, SPUtils.getInstance().getLong("ma_id"));//获取直播列表
            } else {
                presenter.getTikTokList(this.pageNum, PAGE_SIZE, postId, channelId, channelCode, SPUtils.getInstance().getLong("user_id"), topicTagId, !this.isLoadMore, true, 4, -1l);//获取直播列表
            }
        } else {
            presenter.getTikTokList(this.pageNum, PAGE_SIZE, postId, channelId, channelCode, publisher, topicTagId, !this.isLoadMore, false, 2, -1l);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_share})
    @Override
    public void onClick(View v) {
        // AntiShake.check returning true means the same view id was clicked again too quickly, so
        // the click is dropped.
        if (AntiShake.check(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.iv_share:
                // The bounds check guards mCurrentPosition against the current data size before
                // any branch reads the item.
                if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > 0 && mAdapter.getData().size() > mCurrentPosition&&mAdapter.getData().get(mCurrentPosition)!=null) {
                    // The branches run top to bottom and the first match wins. For example,
                    // user_type 6 whose ma_id matches a category 4 item always gets the permission
                    // toast, even if that item's audit status would also match a later branch.
                    if (SPUtils.getInstance().getInt("user_type")==6&&SPUtils.getInstance().getLong("ma_id",-1l)>0&&mAdapter.getData().get(mCurrentPosition).getMaId()==SPUtils.getInstance().getLong("ma_id")&&mAdapter.getData().get(mCurrentPosition).getCategoryId()==4){
                        ToastUtils.show("暂无权限");
                    }else if (SPUtils.getInstance().getInt("user_type") != 6 && mAdapter.getData().get(mCurrentPosition).getPublisher()==SPUtils.getInstance().getLong("user_id")&&mAdapter.getData().get(mCurrentPosition).getCategoryId()==4&&mAdapter.getData().get(mCurrentPosition).getAuditStatus()!=null&&mAdapter.getData().get(mCurrentPosition).getAuditStatus()==1){
                        ToastUtils.show("审核中，暂不支持操作");
                    }else if (SPUtils.getInstance().getInt("user_type") != 6 && mAdapter.getData().get(mCurrentPosition).getPublisher()==SPUtils.getInstance().getLong("user_id")&&mAdapter.getData().get(mCurrentPosition).getCategoryId()==4){
                        showOptionPicker();
                    }else if (SPUtils.getInstance().getInt("user_type") == 6 && SPUtils.getInstance().getLong("ma_id",-1l)>0&&mAdapter.getData().get(mCurrentPosition).getMaId()==SPUtils.getInstance().getLong("ma_id")&&mAdapter.getData().get(mCurrentPosition).getAuditStatus()!=null&&mAdapter.getData().get(mCurrentPosition).getAuditStatus()==3){
                        showOptionPicker();
                    }else if (SPUtils.getInstance().getInt("user_type") == 6 && SPUtils.getInstance().getLong("ma_id",-1l) >0&&mAdapter.getData().get(mCurrentPosition).getMaId()==SPUtils.getInstance().getLong("ma_id")&&mAdapter.getData().get(mCurrentPosition).getAuditStatus()!=null&&mAdapter.getData().get(mCurrentPosition).getAuditStatus()==1){
                        ToastUtils.show("审核中，暂不支持操作");
                    }
                    else if (SPUtils.getInstance().getInt("user_type") != 6 && mAdapter.getData().get(mCurrentPosition).getPublisher()==SPUtils.getInstance().getLong("user_id")&&mAdapter.getData().get(mCurrentPosition).getAuditStatus()!=null&&mAdapter.getData().get(mCurrentPosition).getAuditStatus()==3){
                        showOptionPicker();
                    }else if (SPUtils.getInstance().getInt("user_type") != 6 && mAdapter.getData().get(mCurrentPosition).getPublisher()==SPUtils.getInstance().getLong("user_id")&&mAdapter.getData().get(mCurrentPosition).getAuditStatus()!=null&&mAdapter.getData().get(mCurrentPosition).getAuditStatus()==1){
                        ToastUtils.show("审核中，暂不支持操作");
                    }
                    else {
                        if (!SPUtils.getInstance().getBoolean("isLogin")) {
                            startActivity(new Intent(this, InputPhoneActivity.class));
                            return;
                        }
                        if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                            V2PostDetailInfo bean = mAdapter.getData().get(mCurrentPosition);
                            System.out.println(bean.getTitle()+"后去"+bean.getSummary()+"--"+bean.getCover());
                            ShareBean shareBean = new ShareBean();
                            shareBean.setTitle(bean.getTitle());
                            shareBean.setText(bean.getSummary());
                            // ShareWxUtils holds postId and userId in static fields, so they are
                            // set before the dialog is created and stay until the next share
                            // overwrites them.
                            ShareWxUtils.setImgUrl(bean.getCover(), shareBean);
                            ShareWxUtils.setUrl(bean.getCategoryId(), String.valueOf(bean.getId()), shareBean);
                            ShareWxUtils.postId = String.valueOf(bean.getId());
                            ShareWxUtils.userId = String.valueOf(bean.getPublisher());
                            ShareWxUtils shareWxUtils = new ShareWxUtils(this, 1, shareBean);

                            //自己发布的内容显示管理分享框，否则显示带举报的分享框
                            if (mAdapter.getData().get(mCurrentPosition).getPublisher()==SPUtils.getInstance().getLong("user_id")) {
                                shareWxUtils.shareDialog(false);
                            }
                            else {
                                shareWxUtils.shareReportDialog(false);
                            }
                        }
                    }
                }
                break;
            case R.id.tv_cancel_delete:
                if (dialog_delete != null) {
                    dialog_delete.dismiss();
                }
                break;
            case R.id.tv_confirm_delete:
                if  (dialog_delete != null) {
                    dialog_delete.dismiss();
                }
                // The delete request goes to the item at mCurrentPosition when the dialog is
                // confirmed. deleteSuccess then matches the returned id against that same index.
                if (presenter != null&&mAdapter!=null&&mAdapter.getData()!=null&&mAdapter.getData().get(mCurrentPosition)!=null) {
                    // Category 4 items are deleted through deleteReplay using the community id.
                    // All others go through deleteArticle using the post id.
                    if (mAdapter.getData().get(mCurrentPosition).getCategoryId()==4) {
                        presenter.deleteReplay(mAdapter.getData().get(mCurrentPosition).getCommunityId());
                    }else {
                        presenter.deleteArticle(mAdapter.getData().get(mCurrentPosition).getId());
                    }
                }
                break;
        }
    }


    private void showOptionPicker() {
        if (mAdapter == null ||mAdapter.getData() == null || mAdapter.getData().get(mCurrentPosition) == null) {
            return;
        }
        list.clear();
        // The "编辑" option is offered only when audit status is 3 and category is 2. For example,
        // an own category 4 item with status 3 gets only the "删除" and "取消" labels.
        if (mAdapter.getData().get(mCurrentPosition).getAuditStatus() != null && mAdapter.getData().get(mCurrentPosition).getAuditStatus()==3&&mAdapter.getData().get(mCurrentPosition).getCategoryId() == 2) {
            list.add("编辑");
            list.add("删除");
            list.add("取消");

        } else {
            list.add("删除");
            list.add("取消");
        }

        // A new BottomSheet is built on each call. Every sheet shares the single listener created
        // in init.
        bottomSheet = new BottomSheet(this);

        bottomSheet.show(list, listener);

    }



    @Override
    protected void initListener() {
        mViewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {


            @Override
            public void onInitComplete() {
                // Fires once the pager has laid out its first page, so playback starts without
                // waiting for a swipe.
                autoPlayVideo();
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Release only when the page leaving is the one that was playing, so releasing a
                // neighbouring page does not stop the current video.
                if (mCurrentPosition == position) {
                    Jzvd.releaseAllVideos();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // A guest who swipes is sent to login, and mCurrentPosition and postId stay on the
                // previous item.
                if (!SPUtils.getInstance().getBoolean("isLogin")) {
                    startActivity(new Intent(TikTokActivity.this, InputPhoneActivity.class));
                    return;
                }
                // Closes the comment panel without resuming playback, because autoPlayVideo below
                // starts the new page's video.
                hideComment(false);
                if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() >= 1) {
                    // postId follows the visible item so later comment clicks open that post's
                    // comments.
                    postId = mAdapter.getData().get(position).getId();
                    mCurrentPosition = position;
                    // Reaching the last loaded page requests the next page in load-more mode. The
                    // presenter result is appended by setTikTokList.
                    if (isBottom) {
                        getList(TikTokActivity.this.pageNum + 1, true);
                    }
                    autoPlayVideo();
                } else {
                    ToastUtils.show("没有数据");
                }
            }
        });
        rvTiktok.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                Jzvd jzvd = view.findViewById(R.id.videoplayer);
                // Compares the detached page's data source with the URL the global player is
                // playing, so only scrolling the playing video off screen releases playback. A
                // fullscreen player is left running.
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

        // Registers which child views in each row trigger the item-child click listener below.
        // Clicks on other views in the row never reach it.
        mAdapter.addChildClickViewIds(R.id.ll_topic, R.id.iv_icon, R.id.ll_user_info, R.id.tv_comment, R.id.ll_comment, R.id.iv_follow, R.id.ll_collect, R.id.ll_favor, R.id.ll_report);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (AntiShake.check(view.getId())) {
                return;
            }
            // Child clicks move mCurrentPosition to the clicked row, so the follow, collect and
            // like callbacks read that row's item.
            mCurrentPosition = position;
            V2PostDetailInfo bean = mAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.iv_follow:
                    if (!SPUtils.getInstance().getBoolean("isLogin")) {
                        startActivity(new Intent(TikTokActivity.this, InputPhoneActivity.class));
                        return;
                    }
                    //follow_status原有状态
                    favorPresenter.follow(view, bean.isFollow(), bean.getPublisher(), "");
                    break;
                case R.id.iv_icon:
                case R.id.ll_user_info:
                    // The profile screen opens only when CommonFun.checkUserType accepts the
                    // publisher's user type. Otherwise the tap does nothing.
                    if (bean != null && CommonFun.checkUserType(bean.getPublisherUserType())) {
                        Intent intent = new Intent(TikTokActivity.this, OtherInfoActivity.class);
                        intent.putExtra("select_index", 0);
                        intent.putExtra("user_id", bean.getPublisher());
                        intent.putExtra("userType",bean.getUserType());
                        startActivity(intent);
                    }
                    break;
                case R.id.tv_comment:
                case R.id.ll_comment:
                    if (commentFragment != null && fl_comment != null) {
                        // Points the already attached comment fragment at the current postId and
                        // comment count before the panel is shown, so no new fragment is created
                        // per post.
                        commentFragment.resetPostId(postId,bean.getCommentNum());
                        popComment();
                    }
                    break;
                case R.id.ll_collect:
                    if (!SPUtils.getInstance().getBoolean("isLogin")) {
                        startActivity(new Intent(TikTokActivity.this, InputPhoneActivity.class));
                        return;
                    }
                    // Sends the current collect flag. collect_success flips it only after the
                    // request succeeds.
                    presenter.collect(bean.getId(), bean.isCollect());
                    break;
                case R.id.ll_favor:
                    if (!SPUtils.getInstance().getBoolean("isLogin")) {
                        startActivity(new Intent(TikTokActivity.this, InputPhoneActivity.class));
                        return;
                    }
                    // Sends the current like flag. The local like state and count change later in
                    // onEventFavor when the V2EventFavor from favor_success arrives.
                    favorPresenter.favor(bean.getId(), bean.isPraise());
                    break;
                case R.id.ll_report:
                    if (!SPUtils.getInstance().getBoolean("isLogin")) {
                        startActivity(new Intent(TikTokActivity.this, InputPhoneActivity.class));
                        return;
                    }
                    Intent intent = new Intent(TikTokActivity.this, ReportActivity.class);
                    intent.putExtra("userId", bean.getPublisher());
                    intent.putExtra("postId", bean.getId());
                    startActivity(intent);
                    break;
                 case R.id.ll_topic:
                    CommonFun.gotoTopicDetail(bean.getTopicTagId(), bean.getTopicTagName());
                    break;
            }
        });
    }

    /**
     * 自动播放当前可见的视频
     */
    private void autoPlayVideo() {
        if (rvTiktok != null &&rvTiktok.getChildAt(0)!=null) {
            // Takes the first attached child as the page on screen and starts its player. When no
            // row has been laid out yet, nothing starts.
            JzvdStdTikTok currentJzvdStdTikTok = rvTiktok.getChildAt(0).findViewById(R.id.videoplayer);
            if (currentJzvdStdTikTok!= null) {
                currentJzvdStdTikTok.startVideoAfterPreloading();
            }
        }
    }


    @Override
    public void setTikTokList(V2PostDetailInfoBean v2PostDetailInfoBean) {
        // Non-empty records either extend the list (load-more) or replace it. A null bean or empty
        // records ends paging on load-more, or shows the empty view on a first load.
        if (v2PostDetailInfoBean != null && !v2PostDetailInfoBean.getRecords().isEmpty()) {
            if (isLoadMore) {
                mAdapter.addData(v2PostDetailInfoBean.getRecords());
                mAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                int currentRecordIndex = v2PostDetailInfoBean.getCurrentVideoIndex();
                // A negative current-video index from the server means the requested post is not
                // in the result, so the list is cleared and the empty view is shown.
                if (currentRecordIndex < 0) {
                    mAdapter.setList(null);
                    EmptyListUtils.setAdapterEmpty(mAdapter, "该视频飞去了外太空啦~", 2);
                } else {
                    mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    mAdapter.setList(v2PostDetailInfoBean.getRecords());
                    // Scrolls to the index only when it lies inside the returned records. For
                    // example, 10 records with index 3 jumps to the fourth video and plays it.
                    if (mViewPagerLayoutManager != null && v2PostDetailInfoBean.getRecords().size() > v2PostDetailInfoBean.getCurrentVideoIndex()) {
                        mViewPagerLayoutManager.scrollToPosition(v2PostDetailInfoBean.getCurrentVideoIndex());
                        mCurrentPosition = v2PostDetailInfoBean.getCurrentVideoIndex();
                        autoPlayVideo();
                    }
                }
            }

            // Ceiling division gives the page count. For example, total 23 gives (23 + 9) / 10 = 3
            // pages, so once pageNum reaches 3 loading more is switched off.
            if ((v2PostDetailInfoBean.getTotal() + PAGE_SIZE - 1) / PAGE_SIZE <= pageNum) {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            }

        } else {
            if (isLoadMore) {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                mAdapter.setList(null);
                EmptyListUtils.setAdapterEmpty(mAdapter, "该视频飞去了外太空啦~", 2);
            }
        }
    }

    @Override
    public void setTikTokListError() {
        // A failed load-more keeps the loaded items. A failed first load empties the list
        // without setting empty-view text.
        if (isLoadMore) {
            pageNum--;
            mAdapter.getLoadMoreModule().loadMoreFail();
            return;
        }
        ArrayList<V2PostDetailInfo> list = new ArrayList<>();
        mAdapter.setList(list);
    }

    @Override
    public void getArticleDetail(V2PostDetailInfo v2PostDetailInfo) {
        // An id of 0 is treated the same as a null response: the post is reported deleted and the
        // screen closes.
        if (v2PostDetailInfo != null && v2PostDetailInfo.getId() != 0) {
            List<V2PostDetailInfo> list = new ArrayList<>();
            list.add(v2PostDetailInfo);
            mAdapter.setList(list);
            // Only one post is shown in this mode, so load-more is ended right away and reaching
            // the bottom has nothing to fetch.
            mAdapter.getLoadMoreModule().loadMoreEnd();

        } else {
            mAdapter.setList(null);
            ToastUtils.show("该内容已经被删除");
            EmptyListUtils.setAdapterEmpty(mAdapter, "该视频飞去了外太空啦~", 2);
            finish();
        }
    }

    @Override
    public void isFollow(boolean isFollow) {

    }

    @Override
    public void collect_success() {
        // The toast is chosen from the state before the toggle. The event is built after
        // setCollect on the same object, so it carries the new state.
        V2PostDetailInfo bean = mAdapter.getData().get(mCurrentPosition);
        ToastUtils.show(bean.isCollect() ? R.string.collect_cancel : R.string.collect_success);
        mAdapter.getData().get(mCurrentPosition).setCollect(!bean.isCollect());
        mAdapter.notifyItemChanged(mCurrentPosition, UPDATE);
        EventBus.getDefault().post(new V2EventCollect(bean.isCollect(), 2, String.valueOf(bean.getId())));
    }
    @Override
    public void deleteSuccess(long postId) {//删除以后发出提醒事件
        // The item is removed only if the deleted id matches the current item. The delete event is
        // posted and the screen finishes in either case.
        if (mAdapter != null && mAdapter.getData() != null&&mAdapter.getData().get(mCurrentPosition) != null&&postId== mAdapter.getData().get(mCurrentPosition).getId()) {
            mAdapter.getData().remove(mAdapter.getData().get(mCurrentPosition));
            mAdapter.notifyDataSetChanged();
        }
        EventDeleteBean eventDeleteBean = new EventDeleteBean(true);
        EventBus.getDefault().post(eventDeleteBean);
        finish();

    }
    @Override
    public void follow_success() {
        // The follow flag is not flipped here. The posted event carries the new state, and
        // onEventFollow updates every item by this publisher when the event arrives.
        V2PostDetailInfo bean = mAdapter.getData().get(mCurrentPosition);
        ToastUtils.show(bean.isFollow() ? R.string.follow_cancel : R.string.follow_success);
        V2EventFollow follow = new V2EventFollow(true);
        follow.setFollow_status(!mAdapter.getData().get(mCurrentPosition).isFollow());
        follow.setUserId(bean.getPublisher());
        EventBus.getDefault().post(follow);
    }

    @Override
    public void favor_success() {
        // The like state is left as is here. The event carries the toggled value, and onEventFavor
        // applies it and adjusts the count.
        V2PostDetailInfo bean = mAdapter.getData().get(mCurrentPosition);
        ToastUtils.show(bean.isPraise() ? R.string.praise_cancel : R.string.praise_success);
        V2EventFavor favor = new V2EventFavor(!bean.isPraise());
        favor.setPraise_id(bean.getId());
        EventBus.getDefault().post(favor);
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handled the back press itself, such as
        // leaving fullscreen, and then the screen stays open.
        if (Jzvd.backPress()) {
            return;
        }
        back();
    }

    private void popComment() {
        //点击评论，视频暂停
        if (fl_comment != null) {
            fl_comment.setVisibility(View.VISIBLE);
            // Pauses the shared player while the comment panel covers the video. hideComment(true)
            // resumes it.
            JzvdStd.goOnPlayOnPause();
        }
    }

    /**
     * Passing false hides the panel without resuming, as when a new page is selected and
     * autoPlayVideo will start it instead.
     */
    public void hideComment(boolean isPlay) {
        if (fl_comment != null) {
            fl_comment.setVisibility(View.GONE);
            if (isPlay) {
                JzvdStd.goOnPlayOnResume();
            }
        }
    }

    private boolean isPop() {
        if (fl_comment != null && fl_comment.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }


    /**
     * The first back press closes an open comment panel and resumes playback. The next one leaves,
     * opening MainActivity first when App.isHere reports it is not present.
     */
    private void back() {
        if (isPop()) {
            hideComment(true);
        } else {
            if (App.isHere(MainActivity.class) == null) {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the shared player when the screen leaves the foreground. onDestroy releases it
        // entirely.
        Jzvd.goOnPlayOnPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                back();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFollow(V2EventFollow follow) {
        // Every item by the followed publisher is updated, since one publisher can appear on
        // several pages of the feed.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).getPublisher() == follow.getUserId()) {
                mAdapter.getData().get(i).setFollow(follow.isFollow_status());
                mAdapter.notifyItemChanged(i, UPDATE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFavor(V2EventFavor event) {
        int index = -1;
        // The current item is checked first. The full scan runs only when the current index is out
        // of range or holds a different post.
        if (mCurrentPosition >= mAdapter.getData().size() || mAdapter.getData().get(mCurrentPosition).getId() != event.getPraise_id()) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i).getId() == event.getPraise_id()) {
                    index = i;
                    break;
                }
            }
        } else {
            index = mCurrentPosition;
        }
        if (index >= 0) {
            V2PostDetailInfo bean = mAdapter.getData().get(index);
            // The count changes only when the state actually flips, so a repeated event has no
            // effect. A count of 0 never goes below 0 on unlike, and a null count leaves the row
            // without a refresh.
            if (bean.isPraise() != event.isPraise()) {
                bean.setPraise(event.isPraise());
                if (bean.getPraiseNum() != null) {
                    long num = bean.getPraiseNum();
                    if (event.isPraise()) {
                        num = num + 1;
                    } else if (num > 0) {
                        num = num - 1;
                    }
                    bean.setPraiseNum(num);
                    mAdapter.notifyItemChanged(index, UPDATE);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCommentNum(V2EventComment event) {//回复或评论以后（含删除）修改comment_num
        if (mAdapter != null && mAdapter.getData() != null) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i).getId() == event.getPostId()) {
                    // A deleted comment removes itself and its replies. For example, count 10 with
                    // replyCount 2 becomes 10 - 1 - 2 = 7, and a new comment or reply adds 1.
                    mAdapter.getData().get(i).setCommentNum(event.isDelete() ? mAdapter.getData().get(i).getCommentNum() - 1 - event.getReplyCount() : mAdapter.getData().get(i).getCommentNum() + 1);
                    mAdapter.notifyItemChanged(i, UPDATE);
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(V2EventLogin event) {
        // After login the feed is reloaded from page 1 in the same way as initData.
        if (SPUtils.getInstance().getBoolean("isLogin")) {
            getList(1, false);
        } else {
            presenter.articleDetail(postId);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tik_tok_2;
    }

    @Override
    protected boolean isHasEvent() {
        // Returning true here marks this screen as taking part in EventBus, which the @Subscribe
        // handlers below rely on to receive events.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReport(EventReport event) {
    }
}
