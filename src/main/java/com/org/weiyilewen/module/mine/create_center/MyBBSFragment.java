/*
 * Shows a paged, pull-to-refresh list of posts for one fixed category, fetched through
 * MyPublishPresenter, and keeps each row's like, share and comment counters in step with EventBus
 * events. Requests go out through refreshData using pageNum and isLoadMore, and setPassList and
 * setError handle the outcome: page 1 replaces the list and later pages are appended. Row taps
 * record click_position, which favor_success and the event handlers later try first when finding
 * the row an event concerns. whereCome, set by getInstance, skips the first load for "search_home"
 * and shifts notified adapter positions by one for "bbs_main".
 */
package com.org.weiyilewen.module.mine.create_center;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.base.BaseContract;
import com.org.weiyilewen.app.base.BasePresenter;
import com.org.weiyilewen.base.BaseFragment;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.common.FavorContract;
import com.org.weiyilewen.common.FavorPresenter;
import com.org.weiyilewen.common.topic.OnTopicDetailClick;
import com.org.weiyilewen.model.ShareBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2PostDetailInfo;
import com.org.weiyilewen.model.V2PostDetailInfoBean;
import com.org.weiyilewen.model.event.EventDeleteBean;
import com.org.weiyilewen.model.event.EventPublishBBSBean;
import com.org.weiyilewen.model.event.V2EventComment;
import com.org.weiyilewen.model.event.V2EventFavor;
import com.org.weiyilewen.model.event.V2EventShare;
import com.org.weiyilewen.module.adapter.MyPublishBBSAdapter;
import com.org.weiyilewen.module.home.detail.BBSDetailActivity;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.MainUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.wx.ShareWxUtils;
import com.org.weiyilewen.views.DefaultItemAnimator;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Acts as the view for three presenters: MyPublishPresenter for the list, BasePresenter for the
 * MainUtils action and FavorPresenter for likes; it also handles its own vidio_sub click.
 */
public class MyBBSFragment extends BaseFragment implements MyPublishContract.IView,
        BaseContract.IMainView, View.OnClickListener, FavorContract.IView {

    @BindView(R.id.ll_toolbar)
    LinearLayout ll_toolbar;

    /**
     * Created in initData; setUsersInfo and both click paths use it, and the click paths return
     * early while it is still null.
     */
    private MainUtils mainUtils;
    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;
    @BindView(R.id.rv_bbs)
    RecyclerView rv_bbs;
    @BindView(R.id.bg)
    LinearLayout bg;
    @BindView(R.id.vidio_sub)
    TextView vidioSub;

    /**
     * 1-based page to request next; incremented before a load-more request and rolled back by
     * setError when that request fails, so a retry asks for the same page.
     */
    private int pageNum = 1;
    private final static int PAGE_SIZE = 10;
    /**
     * Fixed category sent with every list request.
     */
    private final static int categoryId = 3;
    /**
     * Decides in setPassList and setError between appending to the list and replacing it; every
     * path that sets pageNum also sets this.
     */
    private boolean isLoadMore;
    private MyPublishBBSAdapter bbsAdapter;
    private BasePresenter basePresenter;

    /**
     * Passed to the adapter; "search_home" suppresses the automatic first load and "bbs_main"
     * makes row updates notify position + 1.
     */
    private String whereCome = "my_bbs";
    private MyPublishPresenter presenter;

    /**
     * Index of the last tapped row; the event handlers check this row first and clamp it to 0 when
     * the list has since shrunk.
     */
    private int click_position;


    /**
     * Stores the caller's mode string directly in whereCome on the new instance.
     */
    public static MyBBSFragment getInstance(String param) {
        MyBBSFragment f = new MyBBSFragment();
        f.whereCome = param;
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_bbs;
    }

    @Override
    protected void initViewAndListener() {
        Log.i("activity_result","BBS   initViewAndListener()");
        // Keeps an existing FavorPresenter if this runs again, so only the first call creates one.
        if (favorPresenter == null){
            favorPresenter = new FavorPresenter(this);
        }
        // Starts with no data; rows arrive later through setList or addData.
        bbsAdapter = new MyPublishBBSAdapter(getActivity(),whereCome,null);
        rv_bbs.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_bbs.setAdapter(bbsAdapter);
        rv_bbs.setItemAnimator(new DefaultItemAnimator());

        bg.setVisibility(View.VISIBLE);

        initListener();

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ll_toolbar.setVisibility(View.GONE);

        mainUtils = new MainUtils();
        // The presenter must exist before refreshData below, and bbsAdapter must already have been
        // built by initViewAndListener, since the loading placeholder is set on it here.
        presenter = new MyPublishPresenter(this);
        basePresenter = new BasePresenter(this);

        if (!"search_home".equals(whereCome)) { //搜索不需要请求网络
            //showLoading
            EmptyListUtils.setAdapterLoading(bbsAdapter, "");
            //获取列表数据
            pageNum = 1;
            // A fresh load: page 1 in replace mode, so setPassList calls setList rather than
            // addData.
            isLoadMore = false;
            refreshData();
        }

        vidioSub.setOnClickListener(this);
    }

    /**
     * Asks for PAGE_SIZE rows of categoryId at the current pageNum; callers set pageNum and
     * isLoadMore first.
     */
    private void refreshData() {
        presenter.getPassList(pageNum, PAGE_SIZE, categoryId);
    }

    private void initListener() {
        bbsAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pull-to-refresh is off while a page is appended, so the two cannot run together.
                // setPassList and setError turn it back on.
                if (sl_pull != null) sl_pull.setEnabled(false);
                // For example, after page 2 has loaded this requests page 3.
                pageNum++;
                isLoadMore = true;
                refreshData();
            }
        });

        //下拉刷新
        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 in replace mode; the old rows stay visible
                // until the response replaces them.
                pageNum = 1;
                isLoadMore = false;
                refreshData();
            }
        });
        sl_pull.setColorSchemeResources(R.color.blue_4b93ff, R.color.blue_78aeff);

        // Only taps on these child view ids reach the listener below.
        bbsAdapter.addChildClickViewIds(R.id.ll_item, R.id.ll_bbs_tip, R.id.ll_share, R.id.ll_favor, R.id.tv_label_title);
        bbsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick( BaseQuickAdapter adapter, View view, int position) {
                if (AntiShake.check(view.getId())) return;  //判断是否多次点击
                // Recorded before any action so that favor_success and the event handlers can find
                // this row first; the post id is kept in post_id too.
                click_position = position;
                V2PostDetailInfo info = bbsAdapter.getData().get(click_position);
                post_id = info.getId();
                switch (view.getId()) {
                    case R.id.ll_item:
                    case R.id.tv_label_title:
                        CommonFun.gotoBBSContentDetail(info.getId());
                        break;

                    case R.id.ll_bbs_tip:
                        Intent intent = new Intent(getActivity(), BBSDetailActivity.class);// 社区点击进入的地方
                        intent.putExtra("select_index", 0);
                        // The tapped post's community id and name open BBSDetailActivity on its
                        // first tab.
                        intent.putExtra("bbs_id", bbsAdapter.getData().get(position).getCommunityId());
                        intent.putExtra("bbs_name", bbsAdapter.getData().get(position).getCommunityName());
                        startActivity(intent);
                        break;
                    case R.id.ll_favor:
                        // Sends the current praise state so the presenter can toggle it; the row
                        // itself changes only when the resulting V2EventFavor arrives in
                        // onEventFavor.
                        favorPresenter.favor(info.getId(), info.isPraise());
                        break;
                    case R.id.ll_share:
                        // Sharing needs the login flag in shared preferences; without it the user
                        // is sent to phone entry and no share dialog opens.
                        if (!SPUtils.getInstance().getBoolean("isLogin")) { //未登录
                            startActivity(new Intent(mContext, InputPhoneActivity.class));
                            return;
                        }

                        ShareBean shareBean = new ShareBean();
                        shareBean.setTitle(info.getTitle());
                        shareBean.setText(info.getSummary());
                        ShareWxUtils.setImgUrl(info.getCover(), shareBean);
                        int cate = info.getCategoryId();
                        String postIdStr = String.valueOf(info.getId());
                        // 分类 0 和 3 不设置分享链接
                        if (!(cate == 0 || cate == 3)) {
                            ShareWxUtils.setUrl(cate, postIdStr, shareBean);
                        }
                        // Stored in a static field of ShareWxUtils before the dialog opens.
                        ShareWxUtils.postId = postIdStr;
                        ShareWxUtils shareWxUtils = new ShareWxUtils(mContext, ShareWxUtils.TYPE_WEB, shareBean);
                        shareWxUtils.shareDialog(false);
                        break;

                }
            }
        });

        // Topic tag taps open the topic page, other topic taps open the post itself; the category
        // argument is not used here.
        bbsAdapter.setOnTopicClick(new OnTopicDetailClick() {
            @Override
            public void topicClick(V2PostDetailInfo info) {
                CommonFun.gotoTopicDetail(info.getTopicTagId(), info.getTopicTagName());
            }

            @Override
            public void otherTopicClick(V2PostDetailInfo info,int catgoryId) {
                CommonFun.gotoBBSContentDetail(info.getId());
            }
        });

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
    public void setPassList(V2PostDetailInfoBean data) {
        // Re-enables the pull-to-refresh that onLoadMore disabled, whatever the response holds.
        if (sl_pull != null) sl_pull.setEnabled(true);
        if (data != null) {

            List<V2PostDetailInfo> list = data.getRecords();
            if (list != null && list.size() > 0) {
                if (isLoadMore) {
                    bbsAdapter.addData(data.getRecords());
                    bbsAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    if (sl_pull != null) sl_pull.setRefreshing(false);
                    // A page-1 load turns load-more back on, which loadMoreEnd may have stopped
                    // for an earlier list.
                    bbsAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    bbsAdapter.setList(data.getRecords());
                }

                // Ceiling division gives the page count: total 25 gives (25 + 9) / 10 = 3, so once
                // page 3 is shown no further load is offered; total 20 gives 2.
                if ((data.getTotal() + PAGE_SIZE - 1) / PAGE_SIZE <= pageNum) {
                    bbsAdapter.getLoadMoreModule().loadMoreEnd();
                }
                bg.setBackground(getContext().getDrawable(R.drawable.shape_f5f6f7_r10_80));
            } else { //显示没有帖子
                // An empty later page means the end was already reached.
                if (isLoadMore) { //加载更多
                    bbsAdapter.getLoadMoreModule().loadMoreEnd();
                } else {//第一次加载
                    if (sl_pull != null) sl_pull.setRefreshing(false);
                    //为空
                    bbsAdapter.setList(null);
                    // The empty view's callback runs the same MainUtils action as the vidio_sub
                    // button.
                    EmptyListUtils.setOnCallBack(new EmptyListUtils.OnCallBack() {
                        @Override
                        public void onCallBack(View v) {
                            if (mainUtils == null) return;
                            mainUtils
                                    .setContext(getActivity())
                                    .setPresenter(basePresenter)
                                    .setV(v).start();
                        }
                    });
                    EmptyListUtils.setAdapterEmpty(bbsAdapter, "", 10);
                }
                bg.setBackground(getContext().getDrawable(R.drawable.shape_f5f6f7_r10_80));
            }
        } else {
            // A null response is handled the same way as a failed request.
            setError("加载失败");
        }
    }

    @Override
    public void setError(String error) {
        ToastUtils.show(error);
        // On a failed append pageNum drops back, e.g. from 3 to 2, so the next load-more retries
        // the same page while the adapter shows its failed state.
        if (isLoadMore) { //加载更多
            pageNum--;
            if (sl_pull != null) sl_pull.setEnabled(true);
            bbsAdapter.getLoadMoreModule().loadMoreFail();
        } else {//第一次加载
            if (sl_pull != null) sl_pull.setRefreshing(false);

            // A failed first load clears old rows and shows the error view instead.
            bbsAdapter.setList(null);

            View errorView = EmptyListUtils.setAdapterError(bbsAdapter, "");

            // Tapping the error view restarts from page 1 with the loading placeholder.
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AntiShake.check(v.getId())) return;  //判断是否多次点击

                    pageNum = 1;
                    isLoadMore = false;
                    bbsAdapter.setList(null);
                    //显示出正在加载的界面
                    EmptyListUtils.setAdapterLoading(bbsAdapter, "");
                    refreshData();
                }
            });
        }
    }


    /**
     * A successful publish clears the list and reloads page 1; other publish events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPublishBBS(EventPublishBBSBean message) {
        if (message.isPublishSuccess()) { //有新帖子发表返回需要刷新BBS的数据
            pageNum = 1;
            isLoadMore = false;
            bbsAdapter.setList(null);
            EmptyListUtils.setAdapterLoading(bbsAdapter, "");
            refreshData();
        }
    }

    //关注
    @Override
    public void follow_success() {

    }

    @Override
    public void isFollow(boolean isFollow) {

    }

    /**
     * Forwards to mainUtils, which is null until initData has run.
     */
    @Override
    public void setUsersInfo(V2DoctorInfo userInfo, boolean isUserHeader, int doctorId) {
        mainUtils.setUsersInfo(userInfo, isUserHeader, doctorId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vidio_sub:
                if (mainUtils == null) return;
                mainUtils.setContext(getActivity())
                        .setPresenter(basePresenter)
                        .setV(v).start();
                break;
        }
    }

    private long post_id;

    @Subscribe(threadMode = ThreadMode.MAIN)
    //点赞
    public void onEventFavor(V2EventFavor message) {
        // Nothing to update on an empty list.
        if (bbsAdapter.getData().size() <= 0) return;
        // click_position can point past the end after a refresh shrank the list; falling back to
        // row 0 only sets the first guess.
        if (click_position >= bbsAdapter.getData().size()) click_position = 0;
        long id = bbsAdapter.getData().get(click_position).getId();
        int position = 0;
        // When the guessed row is not the praised post a linear search runs; position ends at -1
        // if no row matches, and the event is then ignored.
        if (id != message.getPraise_id()) {
            for (int i = 0; i < bbsAdapter.getData().size(); i++) {
                id = bbsAdapter.getData().get(i).getId();
                if (id == message.getPraise_id()) {
                    position = i;
                    break;
                } else {
                    position = -1;
                }
            }
        } else {
            position = click_position;
        }

        if (position >= 0) {
            V2PostDetailInfo detailInfo = bbsAdapter.getData().get(position);
            // Applies the change only when the state really differs, so a repeated event does not
            // count twice.
            if (detailInfo.isPraise() != message.isPraise()) {
                detailInfo.setPraise(message.isPraise());
                long count = detailInfo.getPraiseNum();
                if (message.isPraise()) {
                    count++;
                } else {
                    // Unliking never takes the count below zero.
                    if (count > 0) count--;
                }
                detailInfo.setPraiseNum(count);
                // In "bbs_main" mode the adapter position is one past the data index; the "notify"
                // payload is handed to the rebind of that row.
                if (whereCome.equals("bbs_main")) {
                    bbsAdapter.notifyItemChanged(position + 1, "notify");
                } else {
                    bbsAdapter.notifyItemChanged(position, "notify");
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    //分享
    public void onEventShare(V2EventShare message) {
        // Finds the row the same way as onEventFavor.
        if (bbsAdapter.getData().size() <= 0) return;
        if (click_position >= bbsAdapter.getData().size()) click_position = 0;
        long id = bbsAdapter.getData().get(click_position).getId();
        int position = 0;
        if (id != message.getShare_id()) {
            for (int i = 0; i < bbsAdapter.getData().size(); i++) {
                id = bbsAdapter.getData().get(i).getId();
                if (id == message.getShare_id()) {
                    position = i;
                    break;
                } else {
                    position = -1;
                }
            }
        } else {
            position = click_position;
        }

        Log.i("share_", "position == " + position);
        if (position >= 0) {
            V2PostDetailInfo detailInfo = bbsAdapter.getData().get(position);
            // Each matching share event adds one, with no check for repeats.
            detailInfo.setShareNum(detailInfo.getShareNum() + 1);
            if (whereCome.equals("bbs_main")) {
                bbsAdapter.notifyItemChanged(position + 1, "notify");
            } else {
                bbsAdapter.notifyItemChanged(position, "notify");
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    //评论
    /**
     * isDelete,  //true 删除  false 增加
     * replyCount, //删除的时候用到
     * PostId,
     */
    public void onEventComment(V2EventComment message) {
        if (bbsAdapter.getData().size() <= 0) return;
        if (click_position >= bbsAdapter.getData().size()) click_position = 0;
        long id = bbsAdapter.getData().get(click_position).getId();
        int position = 0;
        if (id != message.getPostId()) {
            for (int i = 0; i < bbsAdapter.getData().size(); i++) {
                id = bbsAdapter.getData().get(i).getId();
                if (id == message.getPostId()) {
                    position = i;
                    break;
                } else {
                    position = -1;
                }
            }
        } else {
            position = click_position;
        }

        Log.i("comment_", "position == " + position);
        if (position >= 0) {
            // Deleting removes the comment and its replies: 10 comments with replyCount 3 become
            // 6, while adding gives 11; no lower bound is applied.
            bbsAdapter.getData().get(position).setCommentNum(message.isDelete() ? bbsAdapter.getData().get(position).getCommentNum() - 1 - message.getReplyCount() : bbsAdapter.getData().get(position).getCommentNum() + 1);
            if (whereCome.equals("bbs_main")) {
                bbsAdapter.notifyItemChanged(position + 1, "notify");
            } else {
                bbsAdapter.notifyItemChanged(position, "notify");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    //删除帖子
    public void onEventDelete(EventDeleteBean message) {
        // Any delete event reloads page 1 without clearing rows or showing the loading view, so
        // the old list stays until the response replaces it.
        pageNum = 1;
        isLoadMore = false;
        refreshData();
    }

    /**
     * Created in initViewAndListener and used by the like button.
     */
    private FavorPresenter favorPresenter;

    @Override
    public void favor_success() {
        //点赞成功后发送事件
        if (click_position >= bbsAdapter.getData().size()) return;
        // Posts the opposite of the row's current praise state for this post id, which
        // onEventFavor then applies to the same row and its praiseNum.
        V2PostDetailInfo detailInfo = bbsAdapter.getData().get(click_position);
        V2EventFavor v2EventFavor = new V2EventFavor(!detailInfo.isPraise());
        v2EventFavor.setPraise_id(detailInfo.getId());
        EventBus.getDefault().post(v2EventFavor);
    }
}
