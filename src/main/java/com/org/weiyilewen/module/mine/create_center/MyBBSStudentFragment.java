/*
 * Lists the user's posts for one category in a RecyclerView with pull-to-refresh and load-more
 * paging, and keeps each row's like, share and comment counts in step with events. pageNum and
 * isLoadMore are the shared paging state: refresh paths reset them to page 1 and replace the list,
 * load-more advances the page and appends, and setError rolls a failed page back. A tapped row's
 * index is stored in click_position, and favor_success and the @Subscribe handlers check that row
 * first before searching the list by post id. Publish and delete events reload from page 1.
 */
package com.org.weiyilewen.module.mine.create_center;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseFragment;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.common.FavorContract;
import com.org.weiyilewen.common.FavorPresenter;
import com.org.weiyilewen.common.topic.OnTopicDetailClick;
import com.org.weiyilewen.model.ShareBean;
import com.org.weiyilewen.model.V2PostDetailInfo;
import com.org.weiyilewen.model.V2PostDetailInfoBean;
import com.org.weiyilewen.model.event.EventDeleteBean;
import com.org.weiyilewen.model.event.EventPublishBBSBean;
import com.org.weiyilewen.model.event.V2EventComment;
import com.org.weiyilewen.model.event.V2EventFavor;
import com.org.weiyilewen.model.event.V2EventShare;
import com.org.weiyilewen.module.adapter.MyPublishBBSStudentAdapter;
import com.org.weiyilewen.module.home.detail.BBSDetailActivity;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.wx.ShareWxUtils;
import com.org.weiyilewen.views.DefaultItemAnimator;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for two presenters: MyPublishPresenter reports list pages here and
 * FavorPresenter reports like results here, since both are built with this fragment.
 */
public class MyBBSStudentFragment extends BaseFragment implements MyPublishContract.IView, FavorContract.IView {

    /**
     * One-based number of the last page requested; setError decrements it when a load-more fails,
     * so the next attempt asks for the same page.
     */
    private int pageNum = 1;
    private boolean isLoadMore;
    private static final int PAGE_SIZE = 10;
    private MyPublishBBSStudentAdapter bbsAdapter;
    /**
     * Fixed category sent with every list request; it is a different value from the per-post
     * category checked when sharing.
     */
    private static final int categoryId = 3;
    @BindView(R.id.ll_toolbar)
    LinearLayout ll_toolbar;
    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;
    @BindView(R.id.rv_bbs)
    RecyclerView rv_bbs;
    private MyPublishPresenter presenter;

    public static MyBBSStudentFragment getInstance(){
        return new MyBBSStudentFragment();
    }

    @Override
    protected String getChildName() {
        return null;
    }

    @Override
    protected boolean isHasEvent() {
        // Answers true; the fragment declares several @Subscribe handlers below that need EventBus
        // delivery.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_bbs;
    }

    @Override
    protected void initViewAndListener() {
        Log.i("activity_result", "BBS   initViewAndListener()");
        // Created only once, so a second call keeps the presenter that already exists.
        if (favorPresenter == null) {
            favorPresenter = new FavorPresenter(this);
        }
        // Starts with no data; the list is filled only by setPassList.
        bbsAdapter = new MyPublishBBSStudentAdapter(getActivity(),null);
        rv_bbs.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_bbs.setAdapter(bbsAdapter);
        rv_bbs.setItemAnimator(new DefaultItemAnimator());
        initListener();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ll_toolbar.setVisibility(View.GONE);
        presenter = new MyPublishPresenter(this);
        // Shows a loading placeholder until the first page arrives.
        EmptyListUtils.setAdapterLoading(bbsAdapter, "");
        pageNum = 1;
        isLoadMore = false;
        // The first request is always page 1 in refresh mode, so setPassList replaces the list
        // instead of appending.
        refreshData();
    }


    /**
     * Sends whatever pageNum holds, so every caller sets pageNum and isLoadMore first; setPassList
     * and setError, the view callbacks, apply the outcome.
     */
    private void refreshData() {
        presenter.getPassList(pageNum, PAGE_SIZE, categoryId);
    }

    private void initListener() {
        bbsAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pull-to-refresh is off while a page is loading and is turned back on at the
                // start of setPassList or in setError. This stops a refresh from resetting pageNum
                // in the middle of a load-more.
                if (sl_pull != null) {
                    sl_pull.setEnabled(false);
                }
                // Advanced before the request; on failure setError undoes this step.
                pageNum++;
                isLoadMore = true;
                refreshData();

            }
        });

        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts from page 1, and setPassList then replaces the whole
                // list.
                pageNum = 1;
                isLoadMore = false;
                refreshData();

            }
        });
        sl_pull.setColorSchemeResources(R.color.blue_4b93ff, R.color.blue_78aeff);
        // Only these child views reach the listener below; a tap anywhere else on a row does
        // nothing here.
        bbsAdapter.addChildClickViewIds(R.id.ll_item, R.id.ll_bbs_tip, R.id.ll_share, R.id.ll_favor,R.id.tv_label_title);
        bbsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A true result from AntiShake.check for this view id drops the tap.
                if (AntiShake.check(view.getId())) {
                    return;
                }
                // Stored so favor_success and the event handlers can find this row again later.
                click_position = position;
                V2PostDetailInfo v2PostDetailInfo = bbsAdapter.getData().get(click_position);
                switch (view.getId()) {
                    case R.id.ll_item:
                    // The row body and its label title both open the same post detail.
                    case R.id.tv_label_title: {//跳转帖子详情
                        CommonFun.gotoBBSContentDetail(v2PostDetailInfo.getId());
                        break;
                    }
                    case R.id.ll_bbs_tip: {//帖子板块标签
                        Intent intent = new Intent(getActivity(), BBSDetailActivity.class);
                        intent.putExtra("select_index", 0);
                        intent.putExtra("bbs_id", (bbsAdapter.getData().get(position).getCommunityId()));
                        intent.putExtra("bbs_name", (bbsAdapter.getData().get(position).getCommunityName()));
                        startActivity(intent);
                        break;
                    }
                    case R.id.ll_favor: {//点赞
                        // The current like state goes along with the id; the row itself changes
                        // only later, when onEventFavor receives the event.
                        favorPresenter.favor(v2PostDetailInfo.getId(), v2PostDetailInfo.isPraise());
                        break;
                    }
                    case R.id.ll_share: {//分享
                        // Sharing needs the stored login flag; without it the phone-input screen
                        // opens and the share stops.
                        if (!SPUtils.getInstance().getBoolean("isLogin")) {
                            Intent intent1 = new Intent(mContext, InputPhoneActivity.class);
                            startActivity(intent1);
                            return;
                        }
                        ShareBean shareBean1 = new ShareBean();
                        shareBean1.setTitle(v2PostDetailInfo.getTitle());
                        shareBean1.setText(v2PostDetailInfo.getSummary());
                        ShareWxUtils.setImgUrl(v2PostDetailInfo.getCover(), shareBean1);
                        int categoryId_ = v2PostDetailInfo.getCategoryId();
                        String posId = String.valueOf(v2PostDetailInfo.getId());
                        // A share URL is set only for categories other than 0 and 3; for those two
                        // setUrl is skipped.
                        if (categoryId_ != 0 && categoryId_ != 3) {
                            ShareWxUtils.setUrl(categoryId_, posId, shareBean1);
                        }
                        // Stored in a static field of ShareWxUtils, so it holds the post id of the
                        // most recent share.
                        ShareWxUtils.postId = posId;
                        new ShareWxUtils(mContext, ShareWxUtils.TYPE_WEB, shareBean1).shareDialog(false);
                        break;

                    }
                }
            }
        });
        bbsAdapter.setOnTopicClick(new OnTopicDetailClick() {
            @Override
            public void topicClick(V2PostDetailInfo info) {//话题
                CommonFun.gotoTopicDetail(info.getTopicTagId() , info.getTopicTagName());
            }

            @Override
            public void otherTopicClick(V2PostDetailInfo info, int showCount) {//跳转详情
                CommonFun.gotoBBSContentDetail(info.getId());
            }
        });
    }

    @Override
    public void setPassList(V2PostDetailInfoBean bean) {
        // Pull-to-refresh comes back on for any reply, with or without records.
        if (sl_pull != null) {
            sl_pull.setEnabled(true);
        }
        if (bean != null) {
            if (bean.getRecords() != null && bean.getRecords().size() > 0) {//有数据
                if (isLoadMore) {
                    bbsAdapter.addData(bean.getRecords());
                    bbsAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    if (sl_pull != null) {
                        sl_pull.setRefreshing(false);
                    }
                    // Re-enabled on every refresh because an earlier loadMoreEnd may have switched
                    // paging off.
                    bbsAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    bbsAdapter.setList(bean.getRecords());
                }
                // Rounds the page count up: total 23 gives (23 + 9) / 10 = 3 pages, so loading
                // page 3 ends paging; total 20 gives 29 / 10 = 2.
                int count = (bean.getTotal() + PAGE_SIZE - 1) / PAGE_SIZE;
                if (count <= pageNum) {// 加载完成，按总数算出的页数判断是否最后一页
                    bbsAdapter.getLoadMoreModule().loadMoreEnd();
                }

            } else { //没有数据
                // An empty page while loading more means there is nothing further to fetch.
                if (isLoadMore) {
                    bbsAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    if (sl_pull != null) {
                        sl_pull.setRefreshing(false);
                    }
                    // An empty first page clears the list and shows the adapter's empty view.
                    bbsAdapter.setList(null);
                    EmptyListUtils.setAdapterEmpty(bbsAdapter, "", 2);
                }
            }
        } else {
            // A null reply takes the same path as a request failure.
            setError("加载失败");
        }

    }

    @Override
    public void setError(String msg) {
        ToastUtils.show(msg);
        // A failed load-more keeps the rows already shown and lets the load-more footer offer a
        // retry.
        if (isLoadMore) {
            pageNum--;
            if (sl_pull != null) {
                sl_pull.setEnabled(true);
            }
            bbsAdapter.getLoadMoreModule().loadMoreFail();
        } else {
            if (sl_pull != null) {
                sl_pull.setRefreshing(false);
            }
            // A failed refresh clears the list and shows an error view whose tap reloads page 1
            // behind a loading placeholder.
            bbsAdapter.setList(null);
            EmptyListUtils.setAdapterError(bbsAdapter, "").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AntiShake.check(v.getId())) {
                        return;
                    }
                    pageNum = 1;
                    isLoadMore = false;
                    bbsAdapter.setList(null);
                    EmptyListUtils.setAdapterLoading(bbsAdapter, "");
                    refreshData();
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPublishBBS(EventPublishBBSBean bean) {
        // Only a successful publish reloads; the list is cleared first so old rows do not show
        // while page 1 loads.
        if (bean.isPublishSuccess()) {
            pageNum = 1;
            isLoadMore = false;
            bbsAdapter.setList(null);
            EmptyListUtils.setAdapterLoading(bbsAdapter, "");
            refreshData();
        }
    }

    @Override
    public void isFollow(boolean isFollow) {

    }

    @Override
    public void follow_success() {

    }

    /**
     * Index of the last tapped row; it can go stale after a reload, which is why the handlers
     * below clamp it to 0 when it is out of range.
     */
    private int click_position;
    private FavorPresenter favorPresenter;

    @Override
    public void favor_success() {
        // Posts the opposite of the row's current like state, with its post id; this fragment's
        // own onEventFavor then updates the row.
        V2PostDetailInfo postDetailInfo = bbsAdapter.getData().get(click_position);
        V2EventFavor v2EventFavor = new V2EventFavor(!postDetailInfo.isPraise());
        v2EventFavor.setPraise_id(postDetailInfo.getId());
        EventBus.getDefault().post(v2EventFavor);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFavor(V2EventFavor event) {
        // An empty list has no row to update.
        if (bbsAdapter.getData().size() <= 0) {
            return;
        }
        int posi = -1;//待刷新item
        // Clamping keeps the get() below inside the list when it has shrunk since the tap.
        if (click_position >= bbsAdapter.getData().size()) {
            click_position = 0;
        }
        long clickPraiseId = bbsAdapter.getData().get(click_position).getId();
        long id = event.getPraise_id();
        // Checks the tapped row first; on a mismatch it does a linear search, and the first row
        // with the same id wins. If none matches, posi stays -1 and nothing changes.
        if (clickPraiseId != id) {
            for (int i = 0; i < bbsAdapter.getData().size(); i++) {
                if (bbsAdapter.getData().get(i).getId() == id) {
                    posi = i;
                    break;
                }
            }
        } else {
            posi = click_position;
        }
        if (posi >= 0) {
            V2PostDetailInfo dataBean = bbsAdapter.getData().get(posi);
            // A row already in the event's state is left alone, so a repeated event does not count
            // twice.
            if (dataBean.isPraise() == event.isPraise()) {
                return;
            }
            dataBean.setPraise(event.isPraise());
            long praiseNum = dataBean.getPraiseNum();//多处详情的点赞数要同步
            if (event.isPraise()) {
                praiseNum = praiseNum + 1;
            } else {
                // An unlike never takes the count below zero.
                if (praiseNum > 0) {
                    praiseNum = praiseNum - 1;
                }
            }
            dataBean.setPraiseNum(praiseNum);
            // Passing a payload lets RecyclerView rebind only part of the row instead of the whole
            // item.
            bbsAdapter.notifyItemChanged(posi, "notify");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventShare(V2EventShare event) {
        if (bbsAdapter.getData().size() <= 0) {
            return;
        }
        if (click_position >= bbsAdapter.getData().size()) {
            click_position = 0;
        }
        long clickShareId = bbsAdapter.getData().get(click_position).getId();
        long id = event.getShare_id();
        int posi = -1;//待刷新item
        if (clickShareId != id) {
            for (int i = 0; i < bbsAdapter.getData().size(); i++) {
                if (bbsAdapter.getData().get(i).getId() == id) {
                    posi = i;
                    break;
                }
            }
        } else {
            posi = click_position;
        }
        Log.i("share_", "position == " + posi);
        if (posi >= 0) {
            V2PostDetailInfo dataBean = bbsAdapter.getData().get(posi);
            // Each share event adds one, with no check for repeats.
            dataBean.setShareNum(dataBean.getShareNum() + 1);
            bbsAdapter.notifyItemChanged(posi, "notify");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComment(V2EventComment event) {
        if (bbsAdapter.getData().size() <= 0) {
            return;
        }
        if (click_position >= bbsAdapter.getData().size()) {
            click_position = 0;
        }
        long clickCommentId = bbsAdapter.getData().get(click_position).getId();
        long id = event.getPostId();
        int posi = -1;//待刷新item
        if (clickCommentId != id) {
            for (int i = 0; i < bbsAdapter.getData().size(); i++) {
                if (bbsAdapter.getData().get(i).getId() == id) {
                    posi = i;
                    break;
                }
            }
        } else {
            posi = click_position;
        }
        Log.i("comment_", "position == " + posi);
        if (posi < 0) {
            return;
        }
        // Adding a comment adds 1; deleting removes the comment and its replies, for example 10
        // minus 1 minus 3 replies leaves 6.
        bbsAdapter.getData().get(posi).setCommentNum(event.isDelete() ? bbsAdapter.getData().get(posi).getCommentNum() - 1 - event.getReplyCount() : bbsAdapter.getData().get(posi).getCommentNum() + 1);//多处评论数要同步,若是删除则要注意减去自身评论和该评论下的回复数
        bbsAdapter.notifyItemChanged(posi, "notify");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDelete(EventDeleteBean bean) {
        // Unlike the publish path, the current rows stay on screen and no loading view is shown
        // while page 1 reloads.
        pageNum = 1;
        isLoadMore = false;
        refreshData();
    }
}
