/*
 * Shows a paged feed of community posts in a RecyclerView, with a header strip of the user's own
 * or recommended communities in the "bbs_main" and "bbs_home" modes. The whereCome value picks
 * which filter refreshData sends to CommonPresenter.getList. The refresh, load-more, retry and
 * event paths set pageNum and isLoadMore before calling refreshData, and setList and setError read
 * both fields when results come back. Child clicks record click_position and post_id, then open
 * profiles, post details, community pages or a bottom sheet of hide and report actions. EventBus
 * subscribers keep follow, like, share and comment state in rows matched to changes made on other
 * screens.
 */
package com.org.weiyilewen.module.bbs;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseFragment;
import com.org.weiyilewen.common.CommonContract;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.common.CommonPresenter;
import com.org.weiyilewen.common.FavorContract;
import com.org.weiyilewen.common.FavorPresenter;
import com.org.weiyilewen.common.HideContract;
import com.org.weiyilewen.common.HidePresenter;
import com.org.weiyilewen.common.topic.OnTopicClick;
import com.org.weiyilewen.model.V2BBSInfo;
import com.org.weiyilewen.model.V2CommonBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.model.V2PostDetailInfo;
import com.org.weiyilewen.model.event.EventDeleteBean;
import com.org.weiyilewen.model.event.EventPublishBBSBean;
import com.org.weiyilewen.model.event.EventSearchBean;
import com.org.weiyilewen.model.event.V2EventComment;
import com.org.weiyilewen.model.event.V2EventFavor;
import com.org.weiyilewen.model.event.V2EventFollow;
import com.org.weiyilewen.model.event.V2EventLogin;
import com.org.weiyilewen.model.event.V2EventShare;
import com.org.weiyilewen.module.adapter.BBSAdapter;
import com.org.weiyilewen.module.adapter.MyBBSAdapter;
import com.org.weiyilewen.module.home.community.CommunityActivity;
import com.org.weiyilewen.module.home.detail.BBSDetailActivity;
import com.org.weiyilewen.module.home.qr.QRScanActivity;
import com.org.weiyilewen.module.home.search.SearchActivity;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.other.OtherInfoActivity;
import com.org.weiyilewen.module.report.ReportActivity;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.OtherUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.DefaultItemAnimator;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for four presenters: CommonPresenter for the feed, FavorPresenter for follow
 * and like callbacks, BBSPresenter for the community strip and deletion, and HidePresenter for
 * hiding posts. It is also the click listener for its toolbar, header and dialog buttons.
 */
public class BBSFragment extends BaseFragment implements CommonContract.IView, FavorContract.IView, BBSContract.IView, View.OnClickListener, HideContract.IView {

    @BindView(R.id.rv_bbs)
    RecyclerView rv_bbs;
    /**
     * Not bound by ButterKnife; it is looked up in the inflated header, so it is only set in the
     * two modes that add a header.
     */
    RecyclerView rv_my_bbs;
    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;
    @BindView(R.id.ll_toolbar)
    LinearLayout ll_toolbar;

    /**
     * Main feed adapter; its getData() list is what every click_position and event handler indexes
     * into.
     */
    private BBSAdapter bbsAdapter;
    /**
     * Fills the horizontal community strip in the header, from either the user's joined list or
     * the recommended list.
     */
    private MyBBSAdapter myBBSAdapter;
    /**
     * Header icon that setMineBBSList and setRecommendBBSList swap to show which of the two lists
     * the strip holds.
     */
    private ImageView iv_bbs_my;

    private CommonPresenter presenter;
    private FavorPresenter favorPresenter;
    private BBSPresenter bbsPresenter;
    private HidePresenter hidePresenter;

    /**
     * 1-based page requested next; it is reset to 1 for a fresh load, incremented for load-more
     * and decremented again when a load-more fails.
     */
    private int pageNum = 1;
    private static final int PAGE_SIZE = 10;

    /**
     * Chooses the header, the filter used in refreshData and the position offset in the event
     * handlers; values not matched in refreshData send no feed request.
     */
    private String whereCome = "bbs_main";
    /**
     * True while the pending request should append a page rather than replace the list; setList
     * and setError branch on it.
     */
    private boolean isLoadMore;
    /**
     * These ids arrive through getInstance; refreshData passes -1 in the slots a mode does not
     * filter on.
     */
    private long channelId = -1;
    private long publisherId = -1;
    private long topicTagId = -1;
    private long communityId = -1;
    /**
     * Sent as the category argument in every mode except the two home modes, which pass -1
     * instead.
     */
    private static final int categoryId = 3;
    /**
     * Search text last delivered by onEventSearch; it is sent with every later page and refresh.
     */
    private String keywords = "";
    private String channelCode = "";
    private int sortType;

    /**
     * Data index (header not counted) of the row last child-clicked; follow_success, favor_success
     * and the favor, share and comment handlers read it.
     */
    private int click_position;
    private Dialog dialog_operate;
    private Dialog dialog_delete;
    /**
     * Data index used by the delete confirmation and by deleteSuccess to pick and remove the same
     * row.
     */
    private int click_position_long;
    private long post_id;

    /**
     * Sets the fields directly for immediate use and copies them into the arguments, so that
     * onCreate can restore them after the system rebuilds the fragment.
     */
    public static BBSFragment getInstance(String whereCome, long channelId, String channelCode, long publisherId, long topicTagId, long communityId, int sortType) {
        BBSFragment bbsFragment = new BBSFragment();
        bbsFragment.whereCome = whereCome;
        bbsFragment.channelId = channelId;
        bbsFragment.channelCode = channelCode;
        bbsFragment.publisherId = publisherId;
        bbsFragment.topicTagId = topicTagId;
        bbsFragment.communityId = communityId;
        bbsFragment.sortType = sortType;
        Bundle args = new Bundle();
        args.putString("whereCome", whereCome);
        args.putLong("channelId", channelId);
        args.putString("channelCode", channelCode);
        args.putLong("publisherId", publisherId);
        args.putLong("topicTagId", topicTagId);
        args.putLong("communityId", communityId);
        bbsFragment.setArguments(args);
        return bbsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the system recreates gets its fields back from the arguments.
        Bundle args = getArguments();
        if (args != null) {
            // Each default is the field's current value, so a key absent from the bundle leaves
            // that field unchanged.
            whereCome = args.getString("whereCome", whereCome);
            channelId = args.getLong("channelId", channelId);
            channelCode = args.getString("channelCode", channelCode);
            publisherId = args.getLong("publisherId", publisherId);
            topicTagId = args.getLong("topicTagId", topicTagId);
            communityId = args.getLong("communityId", communityId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bbs;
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
        Log.i("activity_result", "BBS   initViewAndListener()");
        bbsAdapter = new BBSAdapter(getActivity(), whereCome, null);
        rv_bbs.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_bbs.setAdapter(bbsAdapter);
        rv_bbs.setItemAnimator(new DefaultItemAnimator());

        // The toolbar is hidden in both branches; the branches differ only in whether the
        // community header is created.
        switch (whereCome) {
            case "bbs_main":
            case "bbs_home":
                ll_toolbar.setVisibility(View.GONE);
                View view = LayoutInflater.from(mContext).inflate(R.layout.header_bbs_fragment, null);
                rv_my_bbs = view.findViewById(R.id.rv_my_bbs);
                iv_bbs_my = view.findViewById(R.id.iv_bbs_my);

                view.findViewById(R.id.ll_all_bbs).setOnClickListener(this);

                // The header takes adapter position 0, so in these two modes a data index i is
                // shown at adapter position i + 1, which the event handlers below account for.
                bbsAdapter.addHeaderView(view);
                // Keeps the community strip visible while the feed shows its loading, empty or
                // error view.
                bbsAdapter.setHeaderWithEmptyEnable(true);

                myBBSAdapter = new MyBBSAdapter(null);
                rv_my_bbs.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                // Only the first chip gets a left inset of dp_12, so the strip starts indented
                // from the screen edge without adding space between chips.
                rv_my_bbs.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        if (parent.getChildAdapterPosition(view) == 0)
                            outRect.left = getResources().getDimensionPixelSize(R.dimen.dp_12);
                    }
                });
                rv_my_bbs.setAdapter(myBBSAdapter);
                // Opens the tapped community with its id, title, cover and whether the user has
                // joined it.
                myBBSAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        Intent intent = new Intent(getActivity(), BBSDetailActivity.class);
                        intent.putExtra("select_index", 0);
                        intent.putExtra("bbs_id", myBBSAdapter.getData().get(position).getId());
                        intent.putExtra("bbs_name", myBBSAdapter.getData().get(position).getTitle());
                        intent.putExtra("bbs_pic", myBBSAdapter.getData().get(position).getCover());
                        intent.putExtra("userJoined", myBBSAdapter.getData().get(position).isJoin());
                        startActivity(intent);
                    }
                });

                break;
            default:
                ll_toolbar.setVisibility(View.GONE);
                break;
        }

        initListener();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        favorPresenter = new FavorPresenter(this);
        presenter = new CommonPresenter(this);
        bbsPresenter = new BBSPresenter(this);

        if (hidePresenter == null) {
            hidePresenter = new HidePresenter(this, getContext());
        }

        // Search modes start empty and load only once onEventSearch supplies keywords.
        if (!"search_home".equals(whereCome) && !"search_user".equals(whereCome)) {
            // Shows the adapter's loading view until setList or setError replaces it.
            EmptyListUtils.setAdapterLoading(bbsAdapter, "");
            pageNum = 1;
            isLoadMore = false;
            refreshData();
        }

    }

    /**
     * Sends one getList request for the current pageNum. Each mode fills a different filter slot
     * and leaves -1 in the others; for example, "other_info" sends publisherId in the sixth
     * argument and categoryId 3 in the fifth.
     */
    private void refreshData() {
        switch (whereCome) {
            case "bbs_home":
            case "bbs_main":
                presenter.getList(pageNum, PAGE_SIZE, channelId, channelCode, -1, -1, -1, -1, "", keywords);
                // Uses rv_my_bbs without a null check, so this branch depends on the header having
                // been inflated in initViewAndListener, which happens in exactly these two modes.
                rv_my_bbs.setVisibility(View.VISIBLE);
                // The community strip is fetched only with a first page, not with each appended
                // page. A logged-in user's empty list falls back to the recommended list in
                // setMineBBSList.
                if (!isLoadMore) {
                    if (SPUtils.getInstance().getBoolean("isLogin")) {
                        bbsPresenter.getMineBBSList();
                    } else {
                        bbsPresenter.getRecommendBBSList();
                    }
                }

                break;
            case "news_topic_detail":
                presenter.getList(pageNum, PAGE_SIZE, -1, "", categoryId, -1, topicTagId, -1, "", keywords);
                break;
            case "search_home":
            case "search_bbs":
                presenter.getList(pageNum, PAGE_SIZE, -1, "", categoryId, -1, -1, communityId, "", keywords);
                break;
            case "search_user":
            case "other_info":
                presenter.getList(pageNum, PAGE_SIZE, -1, "", categoryId, publisherId, -1, -1, "", keywords);
                break;
        }
    }

    private void initListener() {
        bbsAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pull-to-refresh is turned off while a page is being appended, so a refresh
                // cannot reset pageNum in the middle of a load; setList or setError turns it back on.
                if (sl_pull != null) {
                    sl_pull.setEnabled(false);
                }
                // Example: with page 2 shown, scrolling to the end requests page 3; if that fails,
                // setError turns pageNum back to 2.
                pageNum++;
                isLoadMore = true;
                refreshData();
            }
        });

        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh always restarts from page 1 and replaces the whole list.
                pageNum = 1;
                isLoadMore = false;
                refreshData();
            }
        });

        sl_pull.setColorSchemeResources(R.color.blue_4b93ff, R.color.blue_78aeff);

        // Only taps on these view ids reach onItemChildClick; other taps inside a row are not
        // dispatched here.
        bbsAdapter.addChildClickViewIds(R.id.ll_item, R.id.tv_label_title, R.id.ll_bbs_tip, R.id.iv_close, R.id.iv_avatar, R.id.tv_user_name);
        bbsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Returns early when AntiShake.check reports the tap on this view id should be
                // ignored, which keeps a double tap from opening two screens.
                if (AntiShake.check(view.getId())) {
                    return;
                }
                // The position is used directly as an index into getData(), so it is stored as a
                // data index rather than an adapter position.
                click_position = position;

                V2CommonBean.DataDTO entity = bbsAdapter.getData().get(click_position);
                V2DoctorInfo doctorInfo = entity.getDoctorInfo();

                // post_id is stored for every handled tap, whichever view was hit.
                post_id = entity.getPostInfo().getId();

                switch (view.getId()) {
                    case R.id.iv_close:
                        // Logged-out users are sent to phone login instead of the actions sheet.
                        if (!SPUtils.getInstance().getBoolean("isLogin")) {
                            startActivity(new Intent(mContext, InputPhoneActivity.class));
                        } else {
                            showDialog(entity);
                        }

                        break;
                    case R.id.iv_avatar:
                    case R.id.tv_user_name:
                        // A profile opens only when the row has author info and
                        // CommonFun.checkUserType accepts that author's type; otherwise the tap
                        // does nothing.
                        if (doctorInfo != null && CommonFun.checkUserType(doctorInfo.getUserType())) {
                            Intent intent = new Intent(getActivity(), OtherInfoActivity.class);
                            intent.putExtra("select_index", 0);
                            intent.putExtra("user_id", doctorInfo.getUserId());
                            intent.putExtra("userType", doctorInfo.getUserType());
                            startActivity(intent);
                        }
                        break;
                    case R.id.ll_item:
                    case R.id.tv_label_title:
                        CommonFun.gotoBBSContentDetail(entity.getPostInfo().getId());

                        break;
                    case R.id.ll_bbs_tip:
                        // Opens the community the post belongs to, using the post's community id
                        // and name.
                        Intent intent3 = new Intent(getActivity(), BBSDetailActivity.class);
                        intent3.putExtra("select_index", 0);
                        intent3.putExtra("bbs_id", bbsAdapter.getData().get(position).getPostInfo().getCommunityId());
                        intent3.putExtra("bbs_name", bbsAdapter.getData().get(position).getPostInfo().getCommunityName());
                        startActivity(intent3);

                        break;
                    default:
                        break;
                }
            }
        });

        bbsAdapter.setOnTopicClick(new OnTopicClick() {
            @Override
            public void topicClick(V2CommonBean.DataDTO dto) {
                // A tap on the topic tag opens that topic's detail by tag id and name.
                CommonFun.gotoTopicDetail(dto.getPostInfo().getTopicTagId(), dto.getPostInfo().getTopicTagName());
            }

            @Override
            public void otherTopicClick(V2CommonBean.DataDTO dataDTO, int position) {
                // A tap on another topic element opens the post itself rather than a topic.
                CommonFun.gotoBBSContentDetail(dataDTO.getPostInfo().getId());
            }
        });
    }

    @OnClick({R.id.ll_search, R.id.iv_scan})
    @Override
    public void onClick(View v) {
        if (AntiShake.check(v.getId())) {
            return;
        }

        switch (v.getId()) {
            case R.id.ll_search:
                Intent intent = new Intent(mContext, SearchActivity.class);
                // The search screen is told it came from "search_home", the mode that a
                // search-results feed waits on in onEventSearch.
                intent.putExtra("whereCome", "search_home");
                intent.putExtra("select_index", 0);
                startActivity(intent);

                break;
            case R.id.iv_scan:
                // Scanning requires login; a logged-out user is sent to phone login instead.
                if (!SPUtils.getInstance().getBoolean("isLogin")) {
                    startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                } else {
                    startActivity(new Intent(mContext, QRScanActivity.class));
                }

                break;
            case R.id.ll_all_bbs:
                Intent intent2 = new Intent(mContext, CommunityActivity.class);
                startActivity(intent2);
                break;
            case R.id.dialog_cancel:
                if (dialog_operate != null) {
                    dialog_operate.dismiss();
                }

                break;
            case R.id.dialog_delete_content:
                if (dialog_operate != null) {
                    dialog_operate.dismiss();
                }

                // The confirmation dialog is built once on first use and then reused; its two
                // buttons route back into this method.
                if (dialog_delete == null) {
                    View deleteView = LayoutInflater.from(mContext).inflate(R.layout.dialog_delete_bbs, null);
                    deleteView.findViewById(R.id.dialog_delete_cancel).setOnClickListener(this);
                    deleteView.findViewById(R.id.dialog_delete_tv).setOnClickListener(this);
                    dialog_delete = DialogUtils.dialog_base(mContext, deleteView);
                }

                dialog_delete.show();

                break;
            case R.id.dialog_delete_cancel:
                if (dialog_delete != null) {
                    dialog_delete.dismiss();
                }
                break;
            case R.id.dialog_delete_tv:
                // Ignores a second confirm tap that OtherUtils.isFastClick reports, so the same
                // delete is not sent twice.
                if (OtherUtils.isFastClick()) {
                    return;
                }

                // Deletes the post at click_position_long; deleteSuccess later removes the row at
                // that same index.
                bbsPresenter.deleteBBS(bbsAdapter.getData().get(click_position_long).getPostInfo().getId());

                break;
            default:
                break;
        }
    }

    @Override
    public void setList(V2CommonBean data) {
        if (sl_pull != null) {
            sl_pull.setEnabled(true);
        }

        if (data != null) {
            if (data.getRecords() != null && data.getRecords().size() > 0) {
                // An appended page is added after the existing rows, and the footer is reset so
                // the next scroll can trigger another load.
                if (isLoadMore) {
                    bbsAdapter.addData(data.getRecords());
                    bbsAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    if (sl_pull != null) {
                        sl_pull.setRefreshing(false);
                    }

                    // A first page turns load-more back on, since an earlier loadMoreEnd may have
                    // switched it off.
                    bbsAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    bbsAdapter.setList(data.getRecords());
                }

                // Stops paging once the current page reaches the reported page count; for example,
                // pages = 3 and pageNum = 3 shows the end footer.
                if (data.getPages() <= pageNum) {
                    bbsAdapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {
                // An empty appended page means there is nothing further, while an empty first page
                // clears the list and shows the empty view.
                if (isLoadMore) {
                    bbsAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    if (sl_pull != null) {
                        sl_pull.setRefreshing(false);
                    }

                    bbsAdapter.setList(null);
                    EmptyListUtils.setAdapterEmpty(bbsAdapter, "", 2);
                }
            }

        } else {
            // A null response is handled the same way as a request failure.
            setError("加载失败");
        }
    }

    @Override
    public void setError(String message) {
        ToastUtils.show(message);

        if (sl_pull != null) {
            sl_pull.setEnabled(true);
        }

        if (isLoadMore) {
            // The failed page is requested again when the footer is tapped.
            pageNum--;
            bbsAdapter.getLoadMoreModule().loadMoreFail();
        } else {
            if (sl_pull != null) {
                sl_pull.setRefreshing(false);
            }
            // The list is cleared so the error view, which the adapter shows for an empty list,
            // becomes visible.
            bbsAdapter.setList(null);
            EmptyListUtils.setAdapterError(bbsAdapter, "").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AntiShake.check(v.getId())) {
                        return;
                    }

                    // Retrying from the error view restarts from page 1 and shows the loading view
                    // while the request runs.
                    pageNum = 1;
                    isLoadMore = false;
                    bbsAdapter.setList(null);
                    EmptyListUtils.setAdapterLoading(bbsAdapter, "");
                    refreshData();
                }
            });
        }
    }

    @Override
    public void isFollow(boolean isFollowStatus) {

    }

    @Override
    public void setMineBBSList(List<V2BBSInfo> list) {
        if (list != null && list.size() > 0) {
            if (rv_my_bbs != null) {
                rv_my_bbs.setVisibility(View.VISIBLE);
            }

            if (iv_bbs_my != null) {
                iv_bbs_my.setImageResource(R.mipmap.icon_my_bbs);
            }

            myBBSAdapter.setShowDot(true);
            myBBSAdapter.setList(list);
        } else {
            // 我的社区为空
            bbsPresenter.getRecommendBBSList();
        }
    }

    @Override
    public void setRecommendBBSList(List<V2BBSInfo> list) {
        if (list != null && list.size() > 0) {
            if (iv_bbs_my != null) {
                iv_bbs_my.setImageResource(R.mipmap.icon_bbs_);
            }

            if (rv_my_bbs != null) {
                rv_my_bbs.setVisibility(View.VISIBLE);
            }
            myBBSAdapter.setShowDot(false);
            myBBSAdapter.setList(list);
        } else {
            rv_my_bbs.setVisibility(View.GONE);
            myBBSAdapter.setList(null);
        }
    }

    @Override
    public void setMineBBSListError() {
        if (rv_my_bbs != null) {
            rv_my_bbs.setVisibility(View.GONE);
        }
    }

    @Override
    public void deleteSuccess() {
        if (dialog_delete != null) {
            dialog_delete.dismiss();
        }

        // Subscribers receive this event, including this fragment's own onEventDelete while it is
        // registered; that handler reloads page 1 for any mode other than "bbs_my".
        EventDeleteBean eventDelete = new EventDeleteBean(true);
        eventDelete.setMy_bbs_delele(true);
        EventBus.getDefault().post(eventDelete);

        // The adapter's list is replaced with a copy that lacks the deleted row, and the empty
        // view is shown when no rows remain.
        List<V2CommonBean.DataDTO> lsNew = new ArrayList<>(bbsAdapter.getData());
        lsNew.remove(click_position_long);
        bbsAdapter.notifyItemRemoved(click_position_long);
        bbsAdapter.setList(null);
        bbsAdapter.setList(lsNew);
        bbsAdapter.notifyDataSetChanged();

        if (bbsAdapter.getData().size() == 0) {
            EmptyListUtils.setAdapterEmpty(bbsAdapter, "", 2);
        }
    }

    @Override
    public void follow_success() {
        V2CommonBean.DataDTO entity = bbsAdapter.getData().get(click_position);
        // Example: if isFollow() is still true, the action was an unfollow, so the cancel message
        // shows and the event carries follow_status false.
        ToastUtils.show(entity.getDoctorInfo().isFollow() ? R.string.follow_cancel : R.string.follow_success);

        V2EventFollow eventBus = new V2EventFollow(false);
        eventBus.setFollow_status(!(bbsAdapter.getData().get(click_position).getDoctorInfo().isFollow()));
        eventBus.setUserId(entity.getDoctorInfo().getUserId());
        EventBus.getDefault().post(eventBus);
    }

    @Override
    public void upSuccess(V2FileUpBean data) {

    }

    @Override
    public void upHtmlSuccess(V2FileUpBean bean) {

    }

    @Override
    public void uploadError(int code) {

    }

    @Override
    public void uploadHtmlError() {

    }

    @Override
    public void favor_success() {
        Log.i("bbs_favor_new_", "点赞 == " + click_position);
        V2CommonBean.DataDTO entity_ = bbsAdapter.getData().get(click_position);
        V2EventFavor favor = new V2EventFavor(!entity_.getPostInfo().isPraise());
        favor.setPraise_id(entity_.getPostInfo().getId());
        EventBus.getDefault().post(favor);
    }

    @Override
    public void getArticleDetails(V2PostDetailInfo postDetailInfo) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPublishBBS(EventPublishBBSBean eventPublishBean) {
        if (eventPublishBean.isPublishSuccess()) {
            pageNum = 1;
            isLoadMore = false;
            bbsAdapter.setList(null);
            EmptyListUtils.setAdapterLoading(bbsAdapter, "");
            refreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFollow(V2EventFollow eventBus) {
        for (int i = 0; i < bbsAdapter.getData().size(); i++) {
            V2CommonBean.DataDTO entity_ = bbsAdapter.getData().get(i);
            if (entity_.getDoctorInfo().getUserId() == eventBus.getUserId()) {
                entity_.getDoctorInfo().setFollow(eventBus.isFollow_status());
                if (whereCome.equals("bbs_main") || whereCome.equals("bbs_home")) {
                    bbsAdapter.notifyItemChanged(i + 1, "notify");
                } else {
                    bbsAdapter.notifyItemChanged(i, "notify");
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFavor(V2EventFavor eventFavor) {
        if (bbsAdapter.getData().size() <= 0) {
            return;
        }

        if (click_position >= bbsAdapter.getData().size()) {
            click_position = 0;
        }
        long postId = bbsAdapter.getData().get(click_position).getPostInfo().getId();

        int position = -1;
        if (postId != eventFavor.getPraise_id()) {
            for (int i = 0; i < bbsAdapter.getData().size(); i++) {
                V2CommonBean.DataDTO entity = bbsAdapter.getData().get(i);
                if (entity.getPostInfo().getId() == eventFavor.getPraise_id()) {
                    position = i;
                    break;
                }
            }
        } else {
            position = click_position;
        }

        if (position >= 0) {
            V2CommonBean.DataDTO entity = bbsAdapter.getData().get(position);
            // Returns when the row already has the requested state, so a repeated event for the
            // same change does not count twice.
            if (entity.getPostInfo().isPraise() == eventFavor.isPraise()) {
                return;
            }

            entity.getPostInfo().setPraise(eventFavor.isPraise());
            long favorTmp = entity.getPostInfo().getPraiseNum();
            if (eventFavor.isPraise()) {
                favorTmp++;
            } else {
                // The count never goes below 0. Example: praiseNum 5 with a like event becomes 6;
                // 0 with an unlike event stays 0.
                if (favorTmp > 0) {
                    favorTmp--;
                }
            }
            entity.getPostInfo().setPraiseNum(favorTmp);
            if (whereCome.equals("bbs_main") || whereCome.equals("bbs_home")) {
                bbsAdapter.notifyItemChanged(position + 1, "notify");
            } else {
                bbsAdapter.notifyItemChanged(position, "notify");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventShare(V2EventShare eventShare) {
        if (bbsAdapter.getData().size() <= 0) {
            return;
        }

        if (click_position >= bbsAdapter.getData().size()) {
            click_position = 0;
        }
        long postId = bbsAdapter.getData().get(click_position).getPostInfo().getId();

        int position = -1;
        if (postId != eventShare.getShare_id()) {
            for (int i = 0; i < bbsAdapter.getData().size(); i++) {
                V2CommonBean.DataDTO entity = bbsAdapter.getData().get(i);
                if (entity.getPostInfo().getId() == eventShare.getShare_id()) {
                    position = i;
                    break;
                }
            }
        } else {
            position = click_position;
        }
        Log.i("share_", "position == " + position);
        if (position >= 0) {
            V2CommonBean.DataDTO entity = bbsAdapter.getData().get(position);

            long shareNum = entity.getPostInfo().getShareNum();
            shareNum++;
            entity.getPostInfo().setShareNum(shareNum);

            if (whereCome.equals("bbs_main") || whereCome.equals("bbs_home")) {
                bbsAdapter.notifyItemChanged(position + 1, "notify");
            } else {
                bbsAdapter.notifyItemChanged(position, "notify");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComment(V2EventComment v2EventComment) {
        if (bbsAdapter.getData().size() <= 0) {
            return;
        }

        if (click_position >= bbsAdapter.getData().size()) {
            click_position = 0;
        }
        long postId = bbsAdapter.getData().get(click_position).getPostInfo().getId();

        int position = -1;
        if (postId != v2EventComment.getPostId()) {
            for (int i = 0; i < bbsAdapter.getData().size(); i++) {
                V2CommonBean.DataDTO entity = bbsAdapter.getData().get(i);
                if (entity.getPostInfo().getId() == v2EventComment.getPostId()) {
                    position = i;
                    break;
                }
            }
        } else {
            position = click_position;
        }

        Log.i("comment_", "position == " + position);
        if (position >= 0) {
            // Any event without the delete flag adds exactly one comment.
            bbsAdapter.getData().get(position).getPostInfo().setCommentNum(v2EventComment.isDelete() ? bbsAdapter.getData().get(position).getPostInfo().getCommentNum() - 1 - v2EventComment.getReplyCount() : bbsAdapter.getData().get(position).getPostInfo().getCommentNum() + 1);

            if (whereCome.equals("bbs_main") || whereCome.equals("bbs_home")) {
                bbsAdapter.notifyItemChanged(position + 1, "notify");
            } else {
                bbsAdapter.notifyItemChanged(position, "notify");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(V2EventLogin v2EventLogin) {
        initData(null);
    }

    // 点击搜索 更新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSearch(EventSearchBean eventSearchBean) {
        if (whereCome.equals(eventSearchBean.getWhereCome())) {
            keywords = eventSearchBean.getTitle();
            pageNum = 1;
            isLoadMore = false;
            refreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDelete(EventDeleteBean eventBus) {
        if (!"bbs_my".equals(whereCome)) {
            pageNum = 1;
            isLoadMore = false;
            refreshData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        // Dismissed here so no dialog window stays open after the fragment is gone.
        if (dialog_operate != null) {
            dialog_operate.dismiss();
        }

        if (mDdialog != null) {
            mDdialog.dismiss();
        }

        if (dialog_delete != null) {
            dialog_delete.dismiss();
        }
    }

    /**
     * Bottom sheet currently shown by showDialog; it is rebuilt on each call.
     */
    private Dialog mDdialog;

    /**
     * Builds a bottom sheet for one post. Any earlier sheet is dismissed first so two never stack.
     * Three of the rows (unlike, block author, screen) each ask HidePresenter to hide this same
     * post, and the report row opens ReportActivity with the author and post ids.
     */
    private void showDialog(V2CommonBean.DataDTO dataDTO) {
        if (mDdialog != null) {
            mDdialog.dismiss();
            mDdialog = null;
        }

        View popupwindow_view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bottom, null);
        RelativeLayout rl_unlike = popupwindow_view.findViewById(R.id.rl_unlike);
        RelativeLayout rl_report = popupwindow_view.findViewById(R.id.rl_report);
        RelativeLayout rl_black = popupwindow_view.findViewById(R.id.rl_black);
        RelativeLayout rl_screen = popupwindow_view.findViewById(R.id.rl_screen);
        TextView tv_black = popupwindow_view.findViewById(R.id.tv_black);
        // The block row's label shows the author's real name after the dialog_black string.
        tv_black.setText(getString(R.string.dialog_black) + ":  " + dataDTO.getDoctorInfo().getRealName());


        rl_unlike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != hidePresenter) {
                    if (dataDTO != null) {
                        hidePresenter.hideArticle(dataDTO);
                    }

                }
                // The click listeners read mDdialog when tapped, by which time it has been
                // assigned below.
                mDdialog.dismiss();
            }
        });

        rl_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                if (null != hidePresenter) {
                    if (dataDTO != null) {
                        hidePresenter.hideArticle(dataDTO);
                    }

                }
                mDdialog.dismiss();
            }
        });

        rl_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != hidePresenter) {
                    if (dataDTO != null) {
                        hidePresenter.hideArticle(dataDTO);
                    }
                }
                mDdialog.dismiss();
            }
        });
        mDdialog = DialogUtils.initDialog_2(getContext(), true, popupwindow_view);

        mDdialog.show();
    }

    @Override
    public void hideArticleSuccess(V2CommonBean.DataDTO dataDTO) {
        if (dataDTO != null) {
            if (bbsAdapter != null && bbsAdapter.getData().size() > 0) {
                bbsAdapter.getData().remove(dataDTO);
                bbsAdapter.notifyDataSetChanged();
            }
        }
    }
}
