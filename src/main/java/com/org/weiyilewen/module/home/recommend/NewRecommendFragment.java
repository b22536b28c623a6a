/*
 * Fills one home channel with a carousel, a small ticker, a list of pinned posts and a paged feed,
 * and pull-to-refresh reloads all of them. refresh asks BannerPresenter for each banner show type
 * and CommonPresenter for page 1. The answers arrive in setBanner or setBannerError and in setList
 * or setError. setList gives each row an item type from its post and, on a first page only, moves
 * the pinned rows into the top list; later pages are added to the feed. getList writes pageNum and
 * isLoadMore before each request, so setError can step back after a failed load-more.
 */
package com.org.weiyilewen.module.home.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseFragment;
import com.org.weiyilewen.common.CommonContract;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.common.CommonPresenter;
import com.org.weiyilewen.model.V2BannerInfo;
import com.org.weiyilewen.model.V2CommonBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.model.V2PostDetailInfo;
import com.org.weiyilewen.model.V2PostInfo;
import com.org.weiyilewen.model.V2RuleInfo;
import com.org.weiyilewen.model.V2SignInfo;
import com.org.weiyilewen.model.event.EventPublishNewsBean;
import com.org.weiyilewen.module.adapter.ArticleBannerAdapter;
import com.org.weiyilewen.module.adapter.MeetingBannerAdapter;
import com.org.weiyilewen.module.adapter.RecommendAdapter;
import com.org.weiyilewen.module.live.LivePullActivity;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.other.OtherInfoActivity;
import com.org.weiyilewen.module.webview.WebViewActivity;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.JumpToUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.top_app.AntiShake;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The home "RECOMMEND" channel: the carousel (banner), the small ticker (banner_small), the pinned
 * posts (rv_news_top, rows with recommend == 2) and the paged feed of the channel (rv_news).
 */
public class NewRecommendFragment extends BaseFragment implements CommonContract.IView, BannerContract.IView {
    /** Banner showType of the carousel and of the small ticker. */
    private static final int SHOW_TYPE_BANNER = 1;
    private static final int SHOW_TYPE_SMALL = 2;
    /**
     * Rows per page; paging ends once pageNum reaches the page count reported by the server.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * These views are not assigned anywhere in this class. setList, setError and the banner
     * methods check for null before they use them.
     */
    SwipeRefreshLayout sl_pull;
    RecyclerView rv_news_top;
    RecyclerView rv_news;
    CoordinatorLayout scrollView;
    Banner banner;
    Banner banner_small;

    private CommonPresenter presenter;
    private BannerPresenter bannerPresenter;
    private RecommendAdapter topAdapter;
    private RecommendAdapter recommendAdapter;

    /**
     * Filters sent with every feed request; getInstance and onCreate set them, and without
     * arguments these defaults stay.
     */
    private String whereCome = "news_home";
    private long channelId;
    private String channelCode = "";
    private int categoryId = -1;
    private long publisherId = -1;
    private long topicTagId = -1;
    private long communityId = -1;

    /**
     * Page of the last feed request. setError lowers it after a failed load-more, so the next try
     * asks for the same page again.
     */
    private int pageNum = 1;
    /**
     * True while the last request appends; setList uses it to choose between append and replace,
     * and to keep pinned rows in the feed.
     */
    private boolean isLoadMore;

    public static NewRecommendFragment getInstance(String whereCome, long channelId, String channelCode, int categoryId, long publisherId, long topicTagId, long communityId) {
        NewRecommendFragment fragment = new NewRecommendFragment();
        // The fields are set for immediate use and also saved in the arguments, which onCreate
        // reads back with these values as defaults.
        fragment.whereCome = whereCome;
        fragment.channelId = channelId;
        fragment.channelCode = channelCode;
        fragment.categoryId = categoryId;
        fragment.publisherId = publisherId;
        fragment.topicTagId = topicTagId;
        fragment.communityId = communityId;
        Bundle args = new Bundle();
        args.putString("whereCome", whereCome);
        args.putLong("channelId", channelId);
        args.putString("channelCode", channelCode);
        args.putInt("categoryId", categoryId);
        args.putLong("publisherId", publisherId);
        args.putLong("topicTagId", topicTagId);
        args.putLong("communityId", communityId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the system recreates gets its fields back from the arguments.
        Bundle args = getArguments();
        if (args != null) {
            whereCome = args.getString("whereCome", whereCome);
            channelId = args.getLong("channelId", channelId);
            channelCode = args.getString("channelCode", channelCode);
            categoryId = args.getInt("categoryId", categoryId);
            publisherId = args.getLong("publisherId", publisherId);
            topicTagId = args.getLong("topicTagId", topicTagId);
            communityId = args.getLong("communityId", communityId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_recommend;
    }

    @Override
    protected String getChildName() {
        return null;
    }

    @Override
    protected boolean isHasEvent() {
        // Paired with onEventPublishNews, the @Subscribe method further down.
        return true;
    }

    @Override
    protected void initViewAndListener() {
        // Both adapters are built the same way and share listenItems; only the feed gets
        // load-more.
        topAdapter = new RecommendAdapter(mContext, whereCome, null, false);
        rv_news_top.setLayoutManager(new LinearLayoutManager(mContext));
        rv_news_top.setAdapter(topAdapter);
        recommendAdapter = new RecommendAdapter(mContext, whereCome, null, false);
        rv_news.setLayoutManager(new LinearLayoutManager(mContext));
        rv_news.setAdapter(recommendAdapter);
        listenItems(topAdapter);
        listenItems(recommendAdapter);

        recommendAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Refresh is switched off while the next page loads and switched back on in
                // setList or setError.
                sl_pull.setEnabled(false);
                getList(pageNum + 1, true);
            }
        });
        sl_pull.setColorSchemeResources(R.color.blue_4b93ff, R.color.blue_78aeff);
        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new CommonPresenter(this);
        bannerPresenter = new BannerPresenter(this);
        // The presenters have to exist before refresh calls them, so they are built first.
        refresh();
    }

    private void refresh() {
        // The two banner kinds are asked for separately, and the show type in each answer tells
        // setBanner which view to fill.
        bannerPresenter.getBanner(-1, SHOW_TYPE_BANNER);
        bannerPresenter.getBanner(-1, SHOW_TYPE_SMALL);
        getList(1, false);
    }

    private void getList(int page, boolean isLoadMore) {
        this.pageNum = page;
        this.isLoadMore = isLoadMore;
        // The last two arguments are empty strings on every call made from this class.
        presenter.getList(page, PAGE_SIZE, channelId, channelCode, categoryId, publisherId, topicTagId, communityId, "", "");
    }

    /**
     * A row opens its post (a live on air its room, a replay the replays' video pager; JumpToUtils:
     * link posts in the web page, others in their detail screen); the avatar and name open the
     * author's profile.
     */
    private void listenItems(final RecommendAdapter adapter) {
        adapter.addChildClickViewIds(R.id.ll_item, R.id.tv_label_title, R.id.iv_avatar, R.id.tv_user_name);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter a, @NonNull View view, int position) {
                if (AntiShake.check(view.getId())) {
                    return;
                }
                V2CommonBean.DataDTO dataBean = adapter.getData().get(position);
                V2PostInfo postInfo = dataBean.getPostInfo();
                V2DoctorInfo doctorInfo = dataBean.getDoctorInfo();
                // A row without a post does nothing, whichever of its views was tapped.
                if (postInfo == null) {
                    return;
                }
                // ll_item and tv_label_title count as the row; a tap on iv_avatar or tv_user_name
                // can reach only the profile branch.
                boolean isRow = view.getId() == R.id.ll_item || view.getId() == R.id.tv_label_title;
                // Category 4 with status 4 opens the live room, and category 4 with status 5 opens
                // the replay pager. Any other row goes to JumpToUtils, including a category 4 row
                // whose status is null.
                if (isRow && postInfo.getCategoryId() == 4 && postInfo.getStatus() != null && postInfo.getStatus() == 4) {
                    // A live on air opens its room, as in RecommendFragment (after the login check).
                    if (!SPUtils.getInstance().getBoolean("isLogin")) {
                        startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                        return;
                    }
                    Intent intent = new Intent(getContext(), LivePullActivity.class);
                    // The room is keyed by the post's community id, not by its post id.
                    intent.putExtra("live_id", String.valueOf(postInfo.getCommunityId()));
                    intent.putExtra("pull_url", postInfo.getVideoUrl());
                    // Without author info the room opens with only the live id and the pull url.
                    if (doctorInfo != null) {
                        intent.putExtra("user_name", doctorInfo.getRealName());
                        intent.putExtra("user_id", String.valueOf(doctorInfo.getUserId()));
                        intent.putExtra("avatar", doctorInfo.getAvatar());
                        intent.putExtra("userType", doctorInfo.getUserType());
                    }
                    startActivity(intent);
                } else if (isRow && postInfo.getCategoryId() == 4 && postInfo.getStatus() != null && postInfo.getStatus() == 5) {
                    // A replay opens among the replays, as in LiveFragment.
                    CommonFun.gotoVideoDetail("live_home", postInfo.getId(), channelId, channelCode, publisherId, -1, -1);
                } else if (isRow) {
                    JumpToUtils.getIntent(postInfo, mContext, whereCome);
                } else if (doctorInfo != null && CommonFun.checkUserType(doctorInfo.getUserType())) {
                    Intent intent = new Intent(getActivity(), OtherInfoActivity.class);
                    intent.putExtra("select_index", 0);
                    intent.putExtra("user_id", doctorInfo.getUserId());
                    intent.putExtra("userType", doctorInfo.getUserType());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Item types as RecommendFragment gives them: pinned 0, articles their display style, videos 4,
     * community posts 6, lives 5. On the first page the pinned rows go to rv_news_top.
     */
    @Override
    public void setList(V2CommonBean bean) {
        // A reply that comes after the pager dropped this page's view is not shown.
        if (sl_pull == null) return;
        sl_pull.setEnabled(true);
        sl_pull.setRefreshing(false);
        if (bean == null) {
            // A null page is handled like a failed request.
            setError("加载失败");
            return;
        }
        List<V2CommonBean.DataDTO> top = new ArrayList<>();
        List<V2CommonBean.DataDTO> rows = new ArrayList<>();
        if (bean.getRecords() != null) {
            for (V2CommonBean.DataDTO dataBean : bean.getRecords()) {
                V2PostInfo postInfo = dataBean.getPostInfo();
                if (postInfo == null) {
                    // Rows without a post are dropped from both lists.
                    continue;
                }
                // recommend 2 comes before category, so a pinned video gets type 0 and not 4. A
                // post of any other category keeps the item type it already had.
                if (postInfo.getRecommend() == 2) {
                    dataBean.setItemType(0);
                } else if (postInfo.getCategoryId() == 1) {
                    dataBean.setItemType(postInfo.getDisplayStyle());
                } else if (postInfo.getCategoryId() == 2) {
                    dataBean.setItemType(4);
                } else if (postInfo.getCategoryId() == 3) {
                    dataBean.setItemType(6);
                } else if (postInfo.getCategoryId() == 4) {
                    dataBean.setItemType(5);
                }
                // On load-more a pinned row goes into the feed, because only a first page replaces
                // the top list.
                if (postInfo.getRecommend() == 2 && !isLoadMore) {
                    top.add(dataBean);
                } else {
                    rows.add(dataBean);
                }
            }
        }
        if (isLoadMore) {
            if (rows.isEmpty()) {
                // A further page with no rows ends paging at once.
                recommendAdapter.getLoadMoreModule().loadMoreEnd();
                return;
            }
            recommendAdapter.addData(rows);
            recommendAdapter.getLoadMoreModule().loadMoreComplete();
        } else {
            topAdapter.setList(top);
            // The top list is hidden when it has no rows.
            rv_news_top.setVisibility(top.isEmpty() ? View.GONE : View.VISIBLE);
            recommendAdapter.getLoadMoreModule().setEnableLoadMore(true);
            recommendAdapter.setList(rows);
            // The empty hint shows only when both lists are empty; pinned rows alone leave the
            // feed empty with no hint.
            if (rows.isEmpty() && top.isEmpty()) {
                EmptyListUtils.setAdapterEmpty(recommendAdapter, "", 2);
            }
        }
        // For example, with getPages() at 2, page 2 gives 2 <= 2 and paging ends; on a refresh, a
        // reported 0 or 1 ends it too.
        if (bean.getPages() <= pageNum) {
            recommendAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void setError(String msg) {
        if (sl_pull == null) return;
        sl_pull.setEnabled(true);
        sl_pull.setRefreshing(false);
        ToastUtils.show(msg);
        if (isLoadMore) {
            // For example, a failed load-more of page 3 sets pageNum back to 2, so the next
            // load-more asks for page 3 again.
            pageNum--;
            recommendAdapter.getLoadMoreModule().loadMoreFail();
        } else {
            recommendAdapter.setList(null);
            // A failed refresh empties the feed and shows an error view. Tapping that view shows
            // loading and asks for page 1 only; the banners and the top list are not reloaded.
            EmptyListUtils.setAdapterError(recommendAdapter, "").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AntiShake.check(v.getId())) {
                        return;
                    }
                    recommendAdapter.setList(null);
                    EmptyListUtils.setAdapterLoading(recommendAdapter, "");
                    getList(1, false);
                }
            });
        }
    }

    @Override
    public void setBanner(List<V2BannerInfo> data, int queryType, int showType) {
        // Any show type other than the small one goes to the carousel.
        Banner target = showType == SHOW_TYPE_SMALL ? banner_small : banner;
        if (target == null) return;
        if (data == null || data.isEmpty()) {
            // An empty answer hides that banner and leaves the other one alone.
            target.setVisibility(View.GONE);
            return;
        }
        target.setVisibility(View.VISIBLE);
        // The ticker turns vertically every 3 seconds with no indicator. The carousel has a circle
        // indicator and turns every 5 seconds. Both register this fragment through
        // addBannerLifecycleObserver.
        if (showType == SHOW_TYPE_SMALL) {
            banner_small.setAdapter(new MeetingBannerAdapter(data, new MeetingBannerAdapter.BannerOnClick() {
                @Override
                public void onClick(V2BannerInfo item) {
                    openBanner(item);
                }
            })).addBannerLifecycleObserver(this).setOrientation(Banner.VERTICAL).setLoopTime(3000);
        } else {
            banner.setAdapter(new ArticleBannerAdapter(data, new ArticleBannerAdapter.BannerOnClick() {
                @Override
                public void onClick(V2BannerInfo item) {
                    openBanner(item);
                }
            })).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(mContext)).setLoopTime(5000);
        }
    }

    /**
     * A carousel item is either a link, opened in the web page, or a post, opened in its detail
     * screen.
     */
    private void openBanner(V2BannerInfo item) {
        // A non-empty link takes priority over a post id; an item with neither a link nor a post
        // id above 0 does nothing.
        if (!TextUtils.isEmpty(item.getLink())) {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("url", item.getLink());
            intent.putExtra("title", item.getTitle());
            startActivity(intent);
        } else if (item.getPostId() > 0) {
            CommonFun.gotoDetails(item.getCategoryId(), whereCome, item.getPostId(), channelId, channelCode, -1, -1, -1);
        }
    }

    @Override
    public void setBannerError(int queryType, int showType) {
        if (banner == null) return;
        (showType == SHOW_TYPE_SMALL ? banner_small : banner).setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPublishNews(EventPublishNewsBean eventPublishNewsBean) {
        // Only a successful publish reloads, and it reloads only the feed's first page, not the
        // banners.
        if (eventPublishNewsBean.isPublishSuccess()) {
            getList(1, false);
        }
    }

    // The sign-in, user and popup parts of the banner contract belong to the main screen's popups.
    @Override
    public void setSign(List<V2SignInfo> data) {
    }

    @Override
    public void doSign(boolean success) {
    }

    @Override
    public void setUsersInfo(V2DoctorInfo user) {
    }

    @Override
    public void setPopCount(V2RuleInfo rule) {
    }

    /**
     * The upload and article callbacks are left empty too, since this class makes no upload or
     * article request.
     */
    @Override
    public void upSuccess(V2FileUpBean data) {
    }

    @Override
    public void upHtmlSuccess(V2FileUpBean data) {
    }

    @Override
    public void getArticleDetails(V2PostDetailInfo data) {
    }

    @Override
    public void uploadError(int position) {
    }

    @Override
    public void uploadHtmlError() {
    }
}
