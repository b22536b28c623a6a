/*
 * Shows a paged, pull-to-refresh list of posts filtered by maId, which it fetches through
 * ProjectPresenter and draws with RecommendAdapter. initData creates the presenters, reads maId
 * from the arguments and requests page 1. Before each request, getList records the page and the
 * mode, and setPostList or setError then use them to either replace the list or append to it. Taps
 * on rows open profiles, communities, live streams or post details, and the close icon opens a
 * bottom dialog whose choices hide the post through HidePresenter. EventBus events patch follow,
 * praise, share and comment counts in place or reload from page 1, and videos are released on
 * pause, on invisibility, on Up navigation or when the row holding the current non-fullscreen
 * video is detached.
 */
package com.org.weiyilewen.module.project.project;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseFragment;
import com.org.weiyilewen.common.CommonContract;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.common.FavorContract;
import com.org.weiyilewen.common.FavorPresenter;
import com.org.weiyilewen.common.HideContract;
import com.org.weiyilewen.common.HidePresenter;
import com.org.weiyilewen.common.topic.OnTopicClick;
import com.org.weiyilewen.model.V2CommonBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.model.V2PostDetailInfo;
import com.org.weiyilewen.model.V2PostInfo;
import com.org.weiyilewen.model.V2ProjectBean;
import com.org.weiyilewen.model.event.EventDeleteBean;
import com.org.weiyilewen.model.event.EventPublishNewsBean;
import com.org.weiyilewen.model.event.EventSearchOrgBean;
import com.org.weiyilewen.model.event.V2EventCollectDeleted;
import com.org.weiyilewen.model.event.V2EventComment;
import com.org.weiyilewen.model.event.V2EventFavor;
import com.org.weiyilewen.model.event.V2EventFollow;
import com.org.weiyilewen.model.event.V2EventShare;
import com.org.weiyilewen.module.adapter.RecommendAdapter;
import com.org.weiyilewen.module.home.detail.BBSDetailActivity;
import com.org.weiyilewen.module.live.LivePullActivity;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.other.OtherInfoActivity;
import com.org.weiyilewen.module.report.ReportActivity;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProjectPostListFragment extends BaseFragment implements CommonContract.IView, FavorContract.IView, HideContract.IView, ProjectContract.IProjectView {
    /**
     * Rows asked for per page; setPostList never compares it with the reply size, and decides the
     * end of paging from the reply's page count instead.
     */
    private static int PAGE_SIZE = 10;
    @BindView(R.id.rv_news)
    RecyclerView rv_news;
    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;
    private RecommendAdapter recommendAdapter;
    /**
     * pageNum and isLoadMore describe the latest request, except that a failed further page steps
     * pageNum back. The presenter hands on only the latest request's reply, so setPostList and
     * setError read that request's page and mode to decide whether to append rows or replace the list.
     */
    private int pageNum = 1;
    /**
     * Adapter index of the last tapped row, set only after the row passes the null post check;
     * follow_success and favor_success read it, and the event handlers try it first before
     * scanning the list.
     */
    private int click_position;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Origin tag handed both to RecommendAdapter and to CommonFun.gotoDetails for every detail
     * screen opened from this list.
     */
    private String whereCome = "news_org";
    /**
     * Search text sent with every request; it stays empty until an EventSearchOrgBean arrives, and
     * is then kept for refreshes and later pages.
     */
    private String keywords = "";
    private FavorPresenter favorPresenter;
    private ProjectPresenter presenter;
    private boolean isLoadMore;
    private boolean isFristResume = true;

    /**
     * Filter id sent with every list request and to detail screens; getInstance sets it directly
     * and also stores it under "maid" so initData can restore it when the fragment is rebuilt from
     * its arguments.
     */
    private long maId;

    private HidePresenter hidePresenter;

    /**
     * The single bottom dialog this fragment holds; showDialog dismisses any earlier one before
     * building a new one, and the dialog's click listeners close it through this field.
     */
    private Dialog mDdialog;

    /**
     * Builds the fragment for one filter id, e.g. getInstance(42) puts 42 both in the maId field
     * and in the arguments bundle under "maid".
     */
    public static ProjectPostListFragment getInstance(long maid){
        ProjectPostListFragment fragment = new ProjectPostListFragment();
        fragment.maId = maid;
        Bundle args = new Bundle();
        args.putLong("maid", maid);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void initViewAndListener() {
        recommendAdapter = new RecommendAdapter(mContext, whereCome, null, false);
        linearLayoutManager = new LinearLayoutManager(mContext);
        rv_news.setLayoutManager(linearLayoutManager);
        rv_news.setAdapter(recommendAdapter);
        // 顶部第一个item顶部偏移量
        rv_news.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) == 0) {
                    // The size is read from the dimension resource each time offsets are measured;
                    // rows other than position 0 keep the default offsets left by the super call.
                    outRect.top = getResources().getDimensionPixelSize(R.dimen.dp_20);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Each presenter is created only while its field is null, so a second run of initData on
        // the same instance reuses the existing ones instead of making duplicates.
        if (null == hidePresenter){
            hidePresenter = new HidePresenter(this,getContext());
        }

        if (null == favorPresenter){
            favorPresenter = new FavorPresenter(this);
        }
        if (null == presenter){
            presenter = new ProjectPresenter(this, mContext);
        }

        if (null != getArguments()) {
            // The field value is only the fallback for a missing key; a fragment rebuilt by the
            // system starts with maId 0, and this read restores the real id from the bundle.
            maId = getArguments().getLong("maid", maId);
        }

        // The first load is a page 1 request in replace mode, so setPostList fills the list rather
        // than appending to it.
        getList(1, false);
        initListener();
    }

    /**
     * Page and mode are stored before the request so the reply handlers know how to apply the
     * result; e.g. after page 2 has loaded, a load-more call sends page 3 with isLoadMore true.
     */
    private void getList(int pageNum, boolean isLoadMore) {
        this.pageNum = pageNum;
        this.isLoadMore = isLoadMore;

        presenter.getPostListByMA(pageNum, PAGE_SIZE, keywords, maId);
    }

    private void initListener() {
        recommendAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pull-to-refresh is switched off while a further page loads, so a refresh cannot
                // start at the same time; setPostList and setError switch it back on.
                if (null != sl_pull)
                    sl_pull.setEnabled(false);
                getList(pageNum + 1, true);
            }
        });

        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 in replace mode, which drops every page that had
                // been appended.
                getList(1, false);
            }
        });
        sl_pull.setColorSchemeResources(R.color.blue_4b93ff, R.color.blue_78aeff);

        // Only these child view ids reach the listener below, and the switch handles each of them.
        recommendAdapter.addChildClickViewIds(R.id.ll_item, R.id.ll_bbs_tip, R.id.iv_close, R.id.tv_label_title, R.id.iv_avatar, R.id.tv_user_name);
        recommendAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // When AntiShake.check reports a repeated quick tap for this view id, the tap is
                // ignored.
                if (AntiShake.check(view.getId()))
                    return;
                final V2CommonBean.DataDTO dataDTO = recommendAdapter.getData().get(position);
                V2PostInfo postInfo = dataDTO.getPostInfo();// 贴子信息
                V2DoctorInfo doctorInfo = dataDTO.getDoctorInfo();// 医师信息
                // A row with no post info ignores every tap and leaves click_position unchanged.
                if (null == postInfo)
                    return;
                click_position = position;
                Intent intent;
                switch (view.getId()) {
                    case R.id.iv_avatar:
                    case R.id.tv_user_name:  // 头像或名字
                        // 跳转个人详情
                        if (doctorInfo != null && CommonFun.checkUserType(doctorInfo.getUserType())) {
                            intent = new Intent(getActivity(), OtherInfoActivity.class);
                            intent.putExtra("select_index", 0);
                            intent.putExtra("user_id", doctorInfo.getUserId());
                            intent.putExtra("userType", doctorInfo.getUserType());
                            startActivity(intent);
                        }
                        break;
                    case R.id.iv_close:
                        // 叉叉
                        if (!SPUtils.getInstance().getBoolean("isLogin")) {
                            startActivity(new Intent(mContext, InputPhoneActivity.class));
                            return;
                        }
                        showDialog(dataDTO);
                        break;
                    case R.id.ll_bbs_tip:
                        intent = new Intent(mContext, BBSDetailActivity.class);
                        intent.putExtra("select_index", 0);
                        intent.putExtra("bbs_id", postInfo.getCommunityId());
                        intent.putExtra("bbs_name", postInfo.getCommunityName());
                        startActivity(intent);
                        break;
                    case R.id.ll_item:
                    case R.id.tv_label_title:  // 整个item
                        // 正在直播
                        if (postInfo.getCategoryId() == 4 && postInfo.getStatus() != null && postInfo.getStatus() == 4) {
                            if (!SPUtils.getInstance().getBoolean("isLogin")) {
                                startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                                return;
                            }
                            intent = new Intent(getContext(), LivePullActivity.class);
                            // The live id extra is the post's community id, converted to a string.
                            intent.putExtra("live_id", String.valueOf(postInfo.getCommunityId()));
                            intent.putExtra("pull_url", postInfo.getVideoUrl());
                            // The doctor extras are added only when doctor info exists, so without
                            // it the live screen gets just the id and the stream URL.
                            if (doctorInfo != null) {
                                intent.putExtra("user_name", doctorInfo.getRealName());
                                intent.putExtra("user_id", String.valueOf(doctorInfo.getUserId()));
                                intent.putExtra("avatar", doctorInfo.getAvatar());
                                intent.putExtra("userType", doctorInfo.getUserType());
                            }
                            startActivity(intent);
                            break;
                        }

                        // Every other post, including a category 4 post that is not live, goes to
                        // CommonFun.gotoDetails with its category, this list's origin tag, the
                        // post id and maId, plus -1, "", -1 and -1 in between.
                        CommonFun
                                .gotoDetails(postInfo.getCategoryId(), whereCome, postInfo.getId(), -1, "", -1, -1, maId);
                        break;

                }
            }

        });

        //点击话题跳转话题详情
        recommendAdapter.setOnTopicClick(new OnTopicClick() {
            @Override
            public void topicClick(V2CommonBean.DataDTO item) {
                CommonFun.gotoTopicDetail(item.getPostInfo().getTopicTagId(), item.getPostInfo().getTopicTagName());
            }

            @Override
            public void otherTopicClick(V2CommonBean.DataDTO item, int postion) {
                // A tap elsewhere in the topic area opens the same detail screen as a row tap, but
                // skips the live-stream check.
                CommonFun
                        .gotoDetails(item.getPostInfo().getCategoryId(), whereCome, item.getPostInfo().getId(), -1, "", -1, -1, maId);
            }
        });

        rv_news.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Only a detached row whose player holds the URL of the current video matters;
                // other detached rows are left alone.
                Jzvd itemJzvd = view.findViewById(R.id.videoplayer);
                if (itemJzvd != null && Jzvd.CURRENT_JZVD != null && itemJzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    // A fullscreen video keeps playing after its row scrolls out; in every other
                    // case all videos are released.
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
    }

    @Override
    public void setList(V2CommonBean bean) {

    }

    @Override
    public void setPostList(V2CommonBean bean) {
        // Pull-to-refresh is switched back on for every reply, which undoes the switch-off made
        // when load-more started.
        if (null != sl_pull) sl_pull.setEnabled(true);

        if (null != bean) {
            if (null != bean.getRecords() && bean.getRecords().size() > 0) {
                for (int i = 0; i < bean.getRecords().size(); i++) {
                    V2CommonBean.DataDTO dataDTO = bean.getRecords().get(i);
                    // A recommend value of 2 overrides the category and gives item type 0.
                    // Otherwise category 1 uses the post's display style, 2 gives 4, 3 gives 6 and
                    // 4 gives 5, and any other category keeps the item type the bean arrived with.
                    if (dataDTO.getPostInfo().getRecommend() == 2) {
                        bean.getRecords().get(i).setItemType(0);

                    } else if (dataDTO.getPostInfo().getCategoryId() == 1) {  // 会议
                        bean.getRecords().get(i).setItemType(dataDTO.getPostInfo().getDisplayStyle());

                    } else if (dataDTO.getPostInfo().getCategoryId() == 2) {  // 团队
                        bean.getRecords().get(i).setItemType(4);

                    } else if (dataDTO.getPostInfo().getCategoryId() == 3) {  // 项目
                        bean.getRecords().get(i).setItemType(6);

                    } else if (dataDTO.getPostInfo().getCategoryId() == 4) {  // 直播
                        bean.getRecords().get(i).setItemType(5);

                    }
                }

                // In append mode the rows go after the current ones. In replace mode the refresh
                // spinner also stops and load more is switched on again, so paging can restart
                // after an earlier end.
                if (isLoadMore) {
                    recommendAdapter.addData(bean.getRecords());
                    recommendAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    if (null != sl_pull) sl_pull.setRefreshing(false);
                    recommendAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    recommendAdapter.setList(bean.getRecords());
                }
                // Paging ends once the requested page reaches the reply's page count; e.g. with
                // pages 3, appending page 3 ends it, and with pages 1 it ends right after a
                // refresh.
                if (bean.getPages() <= pageNum)
                    recommendAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                // In append mode an empty page only ends paging and keeps the current rows; in
                // replace mode the list is cleared and the empty view is shown.
                if (isLoadMore) {
                    recommendAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    if (null != sl_pull) sl_pull.setRefreshing(false);
                    recommendAdapter.setList(null);
                    EmptyListUtils.setAdapterEmpty(recommendAdapter, "", 2);
                }
            }
        } else {
            // A null reply is treated like a failed request, so the same page rollback or empty
            // view follows.
            setError("加载失败");
        }

    }

    @Override
    public void setScanCode(Bitmap mBitmap) {

    }

    @Override
    public void follow_success() {
        // The toast reads the row's follow flag before any update, so a row that was already
        // followed shows the cancel message.
        V2CommonBean.DataDTO dataDTO = recommendAdapter.getData().get(click_position);
        ToastUtils.show(dataDTO.getDoctorInfo().isFollow() ? R.string.follow_cancel : R.string.follow_success);
        // The event carries the flipped flag and the user id; this fragment's own onEventFollow
        // receives it too and updates every row by that user.
        V2EventFollow eventFollow = new V2EventFollow(false);// 是否关注
        eventFollow.setFollow_status(!recommendAdapter.getData().get(click_position).getDoctorInfo().isFollow());// 是否关注
        eventFollow.setUserId(dataDTO.getDoctorInfo().getUserId()); // 关注用户id;
        EventBus.getDefault().post(eventFollow);
    }

    @Override
    public void isFollow(boolean isFollow) {

    }

    @Override
    public void favor_success() {
        V2CommonBean.DataDTO dataDTO = recommendAdapter.getData().get(click_position);
        // The event carries the flipped praise flag for the clicked post; onEventFavor below
        // receives it and applies both the flag and the count change.
        V2EventFavor eventFavor = new V2EventFavor(!dataDTO.getPostInfo().isPraise());
        eventFavor.setPraise_id(dataDTO.getPostInfo().getId());
        EventBus.getDefault().post(eventFavor);
    }

    @Override
    public void uploadError(int code) {

    }

    @Override
    public void getArticleDetails(V2PostDetailInfo bean) {

    }

    @Override
    public void setList(V2ProjectBean bean) {

    }

    @Override
    public void upSuccess(V2FileUpBean resultBean) {

    }

    @Override
    protected String getChildName() {
        return null;
    }

    @Override
    public void uploadHtmlError() {

    }

    @Override
    public void upHtmlSuccess(V2FileUpBean resultBean) {

    }

    @Override
    public void setError(String error) {
        // After the toast, the branches match those setPostList uses for an empty page; e.g. a
        // failed page 3 leaves pageNum at 2, so the next load-more asks for page 3 again.
        ToastUtils.show(error);
        if (null != sl_pull) sl_pull.setEnabled(true);
        if (isLoadMore) {
            pageNum--;
            recommendAdapter.getLoadMoreModule().loadMoreFail();
        } else {
            if (null != sl_pull) sl_pull.setRefreshing(false);
            recommendAdapter.setList(null);
            EmptyListUtils.setAdapterEmpty(recommendAdapter, "", 2);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Videos are released only when the fragment becomes hidden; becoming visible again does
        // not reload anything.
        if (!isVisibleToUser) {
            Jzvd.releaseAllVideos();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            // Up navigation releases videos before the default menu handling runs.
            Jzvd.releaseAllVideos();
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPublishNews(EventPublishNewsBean eventBean) {
        // After a successful publish the list is emptied and shows the loading view until the page
        // 1 reply replaces it.
        if (eventBean.isPublishSuccess()) {
            recommendAdapter.setList(null);
            EmptyListUtils.setAdapterLoading(recommendAdapter, "");
            getList(1, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFollow(V2EventFollow eventFollow) {
        // Every row by the event's user is updated, not just the tapped one; the "notify" payload
        // asks the adapter for a partial rebind of that row.
        for (int i = 0; i < recommendAdapter.getData().size(); i++) {
            if (recommendAdapter.getData().get(i).getDoctorInfo().getUserId() == eventFollow
                    .getUserId()) {
                recommendAdapter.getData().get(i).getDoctorInfo()
                        .setFollow(eventFollow.isFollow_status());
                recommendAdapter.notifyItemChanged(i, "notify");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFavor(V2EventFavor eventFavor) {
        if (recommendAdapter.getData().size() <= 0) return;
        int position = -1;
        // click_position is used when it is still in range and holds the same post id; otherwise a
        // linear scan finds the first row with that id, and -1 means the post is not in this list.
        if (click_position >= recommendAdapter.getData().size()
                || recommendAdapter.getData().get(click_position).getPostInfo()
                .getId() != eventFavor.getPraise_id()) {
            for (int i = 0; i < recommendAdapter.getData().size(); i++) {
                if (recommendAdapter.getData().get(i).getPostInfo()
                        .getId() == eventFavor.getPraise_id()) {
                    position = i;
                    break;
                }
            }
        } else {
            position = click_position;
        }
        if (position >= 0) {
            V2CommonBean.DataDTO dataDTO = recommendAdapter.getData().get(position);
            // Nothing changes when the row already has the event's praise state, so the same event
            // arriving twice does not count twice. Praising adds one, and unpraising subtracts one
            // but never goes below zero, e.g. a count of 0 stays 0.
            if (dataDTO.getPostInfo().isPraise() != eventFavor.isPraise()) {// 点赞状态不一样
                dataDTO.getPostInfo().setPraise(eventFavor.isPraise());
                long praiseNum = dataDTO.getPostInfo().getPraiseNum();
                if (eventFavor.isPraise()) {
                    dataDTO.getPostInfo().setPraiseNum(++praiseNum);
                } else {
                    if (praiseNum > 0)
                        dataDTO.getPostInfo().setPraiseNum(--praiseNum);
                }
                recommendAdapter.notifyItemChanged(position, "notify");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventShare(V2EventShare eventShare) {
        if (recommendAdapter.getData().size() <= 0) return;
        // The lookup is the same as in onEventFavor, but each event adds one share with no check
        // against an earlier share.
        int position = -1;
        if (click_position >= recommendAdapter.getData().size()
                || recommendAdapter.getData().get(click_position).getPostInfo()
                .getId() != eventShare.getShare_id()) {
            for (int i = 0; i < recommendAdapter.getData().size(); i++) {
                if (recommendAdapter.getData().get(i).getPostInfo()
                        .getId() == eventShare.getShare_id()) {
                    position = i;
                    break;
                }
            }
        } else {
            position = click_position;
        }
        Log.i("share_", "position == " + position);
        if (position >= 0) {
            V2CommonBean.DataDTO dataDTO = recommendAdapter.getData().get(position);
            long ShareNum = dataDTO.getPostInfo().getShareNum();

            dataDTO.getPostInfo().setShareNum(++ShareNum);
            recommendAdapter.notifyItemChanged(position, "notify");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComment(V2EventComment eventComment) {
        if (recommendAdapter.getData().size() <= 0) return;
        int position = -1;
        if (click_position >= recommendAdapter.getData().size()
                || recommendAdapter.getData().get(click_position).getPostInfo()
                .getId() != eventComment.getPostId()) {
            for (int i = 0; i < recommendAdapter.getData().size(); i++) {
                if (recommendAdapter.getData().get(i).getPostInfo()
                        .getId() == eventComment.getPostId()) {
                    position = i;
                    break;
                }
            }
        } else {
            position = click_position;
        }
        Log.i("comment_", "position == " + position);
        if (position >= 0) { // 新增、删除评论
            // A new comment adds one; deleting a comment removes that comment and its replies,
            // e.g. 10 minus a deleted comment with 3 replies gives 6.
            recommendAdapter.getData().get(position).getPostInfo()
                    .setCommentNum(eventComment.isDelete() ?
                            (recommendAdapter.getData().get(position).getPostInfo()
                                    .getCommentNum() - 1 - eventComment.getReplyCount()) :
                            (recommendAdapter.getData().get(position).getPostInfo()
                                    .getCommentNum() + 1));
            recommendAdapter.notifyItemChanged(position, "notify");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSearch(EventSearchOrgBean eventBean) {
        // The new keywords replace the old ones, and the list restarts at page 1 in replace mode.
        keywords = eventBean.getTitle();
        getList(1, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDelete(EventDeleteBean eventBean) { // 删除后更新列表数据
        // Any delete event reloads page 1 in replace mode rather than removing a single row.
        getList(1, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCollectDeleted(V2EventCollectDeleted eventBean) { // 在详情页收藏的文章，删除后更新列表数据
        getList(1, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing these references lets initData build fresh presenters if it runs again on this
        // instance.
        presenter = null;
        favorPresenter = null;
    }

    private void showDialog(V2CommonBean.DataDTO dataDTO) {
        // An earlier dialog is dismissed first, so at most one of them is shown at a time.
        if (null != mDdialog) {
            mDdialog.dismiss();
            mDdialog = null;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bottom, null);
        RelativeLayout rl_unlike = (RelativeLayout) view.findViewById(R.id.rl_unlike);
        RelativeLayout rl_report = (RelativeLayout) view.findViewById(R.id.rl_report);
        RelativeLayout rl_black = (RelativeLayout) view.findViewById(R.id.rl_black);
        RelativeLayout rl_screen = (RelativeLayout) view.findViewById(R.id.rl_screen);
        TextView tv_black = (TextView) view.findViewById(R.id.tv_black);

        // The block row's label is the string resource followed by the post author's real name.
        tv_black.setText(getString(R.string.dialog_black) + ":  " + dataDTO.getDoctorInfo().getRealName());

        rl_unlike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike, block and screen all call hideArticle with this row, and only report
                // behaves differently; hideArticleSuccess then removes the row from the list.
                if (null != hidePresenter && dataDTO != null){
                    hidePresenter.hideArticle(dataDTO);
                }
                mDdialog.dismiss();
            }
        });

        rl_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Report opens ReportActivity with the post author's user id and the post id.
                Intent intent = new Intent(getContext(), ReportActivity.class);
                intent.putExtra("userId", dataDTO.getDoctorInfo().getUserId());
                intent.putExtra("postId", dataDTO.getPostInfo().getId());
                getContext().startActivity(intent);
                mDdialog.dismiss();
            }
        });

        rl_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != hidePresenter && dataDTO != null){
                    hidePresenter.hideArticle(dataDTO);
                }
                mDdialog.dismiss();
            }
        });

        rl_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != hidePresenter && dataDTO != null){
                    hidePresenter.hideArticle(dataDTO);
                }
                mDdialog.dismiss();
            }
        });

        mDdialog = DialogUtils.initDialog_2(getContext(), true, view);
        mDdialog.show();
    }


    @Override
    public void hideArticleSuccess(V2CommonBean.DataDTO dataDTO){
        // List.remove(Object) drops the first row equal to the one returned, and
        // notifyDataSetChanged then redraws the whole list.
        if (dataDTO != null && recommendAdapter != null && recommendAdapter.getData().size() > 0){
            recommendAdapter.getData().remove(dataDTO);
            recommendAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFristResume){
            isFristResume = false;
        }
    }
}
