/*
 * Shows the user's own videos, their live replays or their collected videos as a paged two-column
 * grid, chosen by the whereCome key passed to getInstance. Requests go from getList to
 * MyPublishPresenter and come back through setPassList or setError, which use the shared pageNum
 * and isLoadMore to decide whether to append, replace, end paging or roll back. A bottom sheet and
 * confirm dialogs send a privacy change through LiveCenterPresenter, and changeStatus updates the
 * row that currentStatusPosition points at. Like events are matched to rows by id through
 * EventBus, and every path that hides or leaves the list releases the shared Jzvd player.
 */
package com.org.weiyilewen.module.mine.create_center;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.org.weiyilewen.app.base.BaseContract;
import com.org.weiyilewen.app.base.BasePresenter;
import com.org.weiyilewen.base.BaseFragment;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.common.FavorContract;
import com.org.weiyilewen.common.FavorPresenter;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2LiveDetail;
import com.org.weiyilewen.model.V2LiveInfoBean;
import com.org.weiyilewen.model.V2PostDetailInfo;
import com.org.weiyilewen.model.V2PostDetailInfoBean;
import com.org.weiyilewen.model.event.EventDeleteBean;
import com.org.weiyilewen.model.event.EventPublishNewsBean;
import com.org.weiyilewen.model.event.V2EventFavor;
import com.org.weiyilewen.module.adapter.MyVideoAdapter;
import com.org.weiyilewen.module.home.video.AutoPlayUtils;
import com.org.weiyilewen.module.mine.LiveCenterContract;
import com.org.weiyilewen.module.mine.LiveCenterPresenter;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.MainUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.bottomsheet.BottomSheet;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功     能：视频
 */
public class MyVideoFragment extends BaseFragment implements MyPublishContract.IView
        , FavorContract.IView, LiveCenterContract.IView, View.OnClickListener, BaseContract.IMainView {

    /**
     * Views come from the bound layout; bg wraps the video header and is hidden for the live list,
     * and vidio_sub opens the MainUtils flow in onClick.
     */
    @BindView(R.id.vidio_text)
    TextView vidio_text;

    @BindView(R.id.vidio)
    TextView vidio;

    @BindView(R.id.vidio_sub)
    TextView vidio_sub;


    @BindView(R.id.rv_my)
    RecyclerView rv_my;

    @BindView(R.id.bg)
    LinearLayout bg;

    /**
     * Page of the request in flight; set before the request, so setError must roll it back when a
     * load-more fails.
     */
    private int pageNum = 1;
    /**
     * Created in initData and cleared in onDestroy; supplies the paged list through setPassList or
     * setError.
     */
    private MyPublishPresenter presenter;

    private FavorPresenter favorPresenter;

    private MyVideoAdapter videoHomeAdapter;

    private static final int PAGE_SIZE = 10;
    /**
     * True while the current request is a load-more, so the result is appended instead of
     * replacing the list.
     */
    private boolean isLoadMore;

    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;

    private LinearLayoutManager mLayoutManager;

    /**
     * Row last clicked; favor_success reads it, and onEventFavor tries it first before searching
     * by id.
     */
    private int click_position;

    private int categoryId = 2;    //默认是视频  ,直播 为4

    /**
     * One of live_MY, new_publish or new_collect; chooses the detail target and the empty-view
     * type.
     */
    private String whereCome = "new_publish";

    private LiveCenterPresenter liveCenterPresenter;

    private Dialog dialog_public;
    private Dialog dialog_private;

    private MainUtils mainUtils;
    private BasePresenter basePresenter;

    /**
     * Built in initViewAndListener and handed to each new bottom sheet from showOptionPicker.
     */
    private BottomSheet.OnSheetChooseListener listener;

    /**
     * Row whose privacy is being changed; the dialogs and changeStatus all read it, and it is set
     * only from the live-status click.
     */
    private int currentStatusPosition;

    private BottomSheet bottomSheet;
    /**
     * Reused option list for the bottom sheet, cleared before each fill so options don't pile up.
     */
    private List<String> list = new ArrayList<>();

    /**
     * publish_whereCome :
     * live_MY ---我创作的直播
     * new_publish   ---我创作的
     * new_collect   ---我收藏的
     */
    public static MyVideoFragment getInstance(String publish_whereCome) {
        // The live list is category 4, every other key falls back to video category 2.
        MyVideoFragment pager = new MyVideoFragment();
        pager.whereCome = publish_whereCome;
        if ("live_MY".equals(publish_whereCome)) {      //我创作的直播
            pager.categoryId = 4;
        } else {
            pager.categoryId = 2;
        }
        // Copies both values into the arguments so onCreate can restore them when the system
        // recreates the fragment without this factory.
        Bundle args = new Bundle();
        args.putString("whereCome", pager.whereCome);
        args.putInt("categoryId", pager.categoryId);
        pager.setArguments(args);
        return pager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the system recreates gets its fields back from the arguments.
        Bundle args = getArguments();
        if (args != null) {
            whereCome = args.getString("whereCome", whereCome);
            categoryId = args.getInt("categoryId", categoryId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_video;
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    @Override
    protected void initViewAndListener() {
        // Each option only opens a dialog when it changes the state: public only for an item with
        // isPrivate 1, private only for one that isn't. The size check keeps getItem in range if
        // the list shrank after the sheet opened; the cancel option matches neither branch and
        // does nothing.
        listener = new BottomSheet.OnSheetChooseListener() {
            @Override
            public void onChooseOne(String s, int position) {
                if("公开".equals(s)) {
                    if (videoHomeAdapter != null && videoHomeAdapter.getData() != null && videoHomeAdapter.getData().size() > currentStatusPosition) {
                        if (videoHomeAdapter.getItem(currentStatusPosition).getIsPrivate() == 1) {
                            showPublicDialog();
                        }
                    }
                } else if("私密".equals(s)) {
                    if (videoHomeAdapter != null && videoHomeAdapter.getData() != null && videoHomeAdapter.getData().size() > currentStatusPosition) {
                        if (videoHomeAdapter.getItem(currentStatusPosition).getIsPrivate() != 1) {
                            showPrivateDialog();
                        }
                    }
                }
            }
        };

        if (favorPresenter == null) {
            favorPresenter = new FavorPresenter(this);
        }

        // The adapter starts with no data; initData shows the loading view and asks for page 1.
        videoHomeAdapter = new MyVideoAdapter(mContext, whereCome, null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);

        // The grid manager is kept as a LinearLayoutManager, its superclass, so the scroll
        // listeners can ask it for the visible range.
        mLayoutManager = gridLayoutManager;
        rv_my.setLayoutManager(gridLayoutManager);

        rv_my.setAdapter(videoHomeAdapter);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        mainUtils = new MainUtils();
        if (presenter == null) {
            presenter = new MyPublishPresenter(this);
        }
        if (basePresenter == null) {
            basePresenter = new BasePresenter(this);
        }

        if (liveCenterPresenter == null) {
            liveCenterPresenter = new LiveCenterPresenter(this);
        }

        // Shows a loading placeholder until the first page answers in setPassList or setError.
        EmptyListUtils.setAdapterLoading(videoHomeAdapter, "");
        getList(1, false);

        initListener();
        // Live replays have no video header, so bg is hidden for category 4 and shown for category
        // 2.
        if (this.categoryId == 4){    //直播
            bg.setVisibility(View.GONE);
        } else if (this.categoryId == 2) {    //视频
            bg.setVisibility(View.VISIBLE);
        }

        vidio_sub.setOnClickListener(this);
    }

    /**
     * Stores page and mode before the request, because the reply callbacks read these fields
     * rather than getting them back from the presenter.
     */
    private void getList(int pageNumber, boolean isLoad) {
        this.pageNum = pageNumber;
        this.isLoadMore = isLoad;
        this.presenter.getPassList(pageNum, PAGE_SIZE, this.categoryId);
    }

    private void initListener() {
        // Swipe refresh is turned off while a page loads so a refresh can't overwrite pageNum and
        // isLoadMore mid-request; setPassList turns it back on, and so does setError after a
        // failed load-more.
        videoHomeAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (sl_pull != null) {
                    sl_pull.setEnabled(false);
                }
                getList(MyVideoFragment.this.pageNum + 1, true);
            }
        });

        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh drops the current rows, then asks again for page 1 as a replace.
                MyVideoFragment.this.videoHomeAdapter.setList(null);
                getList(1, false);
            }
        });
        //设置下拉刷新进度条的颜色
        sl_pull.setColorSchemeResources(
                        R.color.blue_4b93ff,
                R.color.blue_78aeff);

        // ll_zan has no case in the switch; a click on it only records click_position, which
        // favor_success later reads.
        videoHomeAdapter.addChildClickViewIds(R.id.ll_item,R.id.ll_zan, R.id.ll_live_status);
        videoHomeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // AntiShake drops a quick repeat click on the same view id.
                if (AntiShake.check(view.getId())){
                    return;
                }
                click_position = position;
                V2PostDetailInfo info = videoHomeAdapter.getData().get(click_position);
                switch (view.getId()) {
                    case R.id.ll_live_status:
                        // User type 6 can't change privacy, and an item with audit status 1 is
                        // still under review, so both stop before the sheet opens.
                        if (SPUtils.getInstance().getInt("user_type") == 6) {
                            return;
                        }
                        if (videoHomeAdapter.getItem(position).getAuditStatus() == 1) {
                            ToastUtils.show("正在审核,请耐心等待");
                            return;
                        }

                        // Saved so the sheet listener, the dialogs and changeStatus all act on
                        // this row.
                        currentStatusPosition = position;
                        showOptionPicker();
                        break;
                    case R.id.ll_item:
                        //发布的
                        if ("new_publish".equals(whereCome)) {
                            // Only the live list opens the detail with the LIVE tag; the other
                            // keys pass an empty tag.
                            CommonFun.gotoVideoDetail(whereCome, info.getId(), -1, "", -1,-1,-1);
                        } else if ("live_MY".equals(whereCome)) {
                            CommonFun.gotoVideoDetail(whereCome, info.getId(), -1, "LIVE", -1,-1,-1);
                        } else if ("new_collect".equals(whereCome)) {
                            CommonFun.gotoVideoDetail(whereCome, info.getId(), -1, "", -1,-1,-1);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        rv_my.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // When a row scrolls off, the playing video is released if this row's player holds
                // its URL, unless it is in full screen, so full-screen playback keeps going.
                Jzvd videoPlayer = view.findViewById(R.id.videoplayer);
                if (videoPlayer != null) {
                    if (Jzvd.CURRENT_JZVD != null &&
                            videoPlayer.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                        // 1: full screen
                        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                }
            }
        });
        rv_my.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, AutoPlayUtils is given the first and last visible
                // positions so it can start a video among them.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    AutoPlayUtils.onScrollPlayVideo(recyclerView, R.id.videoplayer,
                            mLayoutManager.findFirstVisibleItemPosition(),
                            mLayoutManager.findLastVisibleItemPosition());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any vertical move lets AutoPlayUtils release videos in the visible range, using
                // a 0.2 threshold.
                if (dy != 0) {
                    AutoPlayUtils.onScrollReleaseAllVideos(mLayoutManager.findFirstVisibleItemPosition(),
                            mLayoutManager.findLastVisibleItemPosition(),
                            0.2F);
                }
            }
        });
    }

    private void showPrivateDialog() {
        // Both dialogs are dismissed and cleared first, so only one of them is ever showing.
        if (dialog_public != null) {
            dialog_public.dismiss();
            dialog_public = null;
        }
        if (dialog_private != null) {
            dialog_private.dismiss();
            dialog_private = null;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_standard, null);
        TextView dialog_title = view.findViewById(R.id.dialog_title);
        TextView dialog_content = view.findViewById(R.id.dialog_content);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        view.findViewById(R.id.v_line);
        dialog_title.setText("提示");
        dialog_content.setText("回放变更私密后,公开需要再次审核");
        tv_cancel.setText("取消");
        tv_sure.setText("变更");
        tv_sure.setTextColor(Color.parseColor("#296AFC"));
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_private.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming sends the community id of the row at currentStatusPosition; the reply
                // arrives in changeStatus.
                if (liveCenterPresenter != null && videoHomeAdapter != null) {
                    liveCenterPresenter.changeStatus(videoHomeAdapter.getItem(currentStatusPosition).getCommunityId());
                }
                dialog_private.dismiss();
            }
        });
        dialog_private = DialogUtils.initDialog_custom_2(getContext(), view);

        dialog_private.show();
    }

    private void showPublicDialog() {
        // Same as showPrivateDialog but with review-submission text; the presenter call is the
        // same changeStatus, so the server decides the new state.
        if (dialog_public != null) {
            dialog_public.dismiss();
            dialog_public = null;
        }
        if (dialog_private != null) {
            dialog_private.dismiss();
            dialog_private = null;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_standard, null);
        TextView dialog_title = view.findViewById(R.id.dialog_title);
        TextView dialog_content = view.findViewById(R.id.dialog_content);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        view.findViewById(R.id.v_line);
        dialog_title.setText("提交审核");
        dialog_content.setText("公开回放时,需要进行审核");
        tv_cancel.setText("取消");
        tv_sure.setText("提交");
        tv_sure.setTextColor(Color.parseColor("#296AFC"));
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_public.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (liveCenterPresenter != null && videoHomeAdapter != null) {
                    liveCenterPresenter.changeStatus(videoHomeAdapter.getItem(currentStatusPosition).getCommunityId());
                }
                dialog_public.dismiss();
            }
        });
        dialog_public = DialogUtils.initDialog_custom_2(getContext(), view);

        dialog_public.show();
    }

    private void showOptionPicker() {
        // The options come in the order public, private, cancel.
        list.clear();
        list.add("公开");
        list.add("私密");
        list.add("取消");
        bottomSheet = new BottomSheet(getContext());
        bottomSheet.show(list, listener);
    }

    @Override
    public void setPassList(V2PostDetailInfoBean beans) {
        // Re-enables swipe refresh that a load-more turned off.
        if (sl_pull != null) {
            sl_pull.setEnabled(true);
        }
        if (beans != null) {
            if (beans.getRecords() != null && beans.getRecords().size() > 0) {
                // A load-more appends and closes the footer; a refresh turns paging back on, since
                // an earlier loadMoreEnd turned it off, and replaces the rows.
                if (isLoadMore) {//加载更多
                    videoHomeAdapter.addData(beans.getRecords());
                    videoHomeAdapter.getLoadMoreModule().loadMoreComplete();
                } else {//刷新
                    if (sl_pull != null) {
                        sl_pull.setRefreshing(false);
                    }
                    videoHomeAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    videoHomeAdapter.setList(beans.getRecords());
                }
                // Ceiling division gives the page count: a total of 23 gives (23 + 9) / 10 = 3, so
                // on page 3 the footer shows that everything is loaded.
                long maxPage = (beans.getTotal() + PAGE_SIZE - 1) / PAGE_SIZE;//获取总页数
                if (maxPage <= pageNum) {//最后一页
                    videoHomeAdapter.getLoadMoreModule().loadMoreEnd();//显示数据全部加载完毕，没有更多数据
                }
                bg.setBackground(getContext().getDrawable(R.drawable.shape_f5f6f7_r10_80));
            } else { //返回的数据为空
                // An empty page on load-more just ends paging; an empty refresh clears the rows
                // and shows an empty view.
                if (isLoadMore) {
                    videoHomeAdapter.getLoadMoreModule().loadMoreEnd();//显示数据全部加载完毕，没有更多数据
                } else {//刷新

                    if (sl_pull != null) {
                        sl_pull.setRefreshing(false);
                    }
                    videoHomeAdapter.setList(null);

                    // The empty view's button runs the same MainUtils flow as vidio_sub; the guard
                    // covers a callback that fires before initData created mainUtils.
                    EmptyListUtils.setOnCallBack(new EmptyListUtils.OnCallBack() {
                        @Override
                        public void onCallBack(View view) {
                            if (mainUtils == null){
                                return;
                            }
                            mainUtils.setContext(MyVideoFragment.this.getActivity()).setPresenter(basePresenter).setV(view).start();
                        }
                    });
                    // The empty view type is 2 for the live list and 10 for the others.
                    if ("live_MY".equals(whereCome)) { // "我的直播"
                        EmptyListUtils.setAdapterEmpty(videoHomeAdapter, "", 2);
                    } else {
                        EmptyListUtils.setAdapterEmpty(videoHomeAdapter, "", 10);
                    }
                }
                bg.setBackground(getContext().getDrawable(R.drawable.shape_f5f6f7_r10_80));
            }
        } else {
            // A null reply is treated like a failed request.
            setError("加载失败");
        }
    }

    @Override
    public void setError(String error) {
        ToastUtils.show(error);
        // getList already moved pageNum forward, so it goes back one: a failed page 2 leaves
        // pageNum at 1 and the retry asks for 2 again. The footer then shows a tappable retry.
        if (isLoadMore) {
            pageNum--;
            if (sl_pull != null) {
                sl_pull.setEnabled(true);
            }
            videoHomeAdapter.getLoadMoreModule().loadMoreFail();   //显示加载失败，并且可点击重试
        } else {//刷新
            if (sl_pull != null) {
                sl_pull.setRefreshing(false);
            }
            // A failed refresh replaces the list with an error view whose click shows loading and
            // asks for page 1 again.
            videoHomeAdapter.setList(null);
            EmptyListUtils.setAdapterError(videoHomeAdapter, "").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AntiShake.check(v.getId())) {
                        return;
                    }
                    videoHomeAdapter.setList(null);
                    EmptyListUtils.setAdapterLoading(videoHomeAdapter, "");
                    getList(1, false);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is stopped whenever the fragment pauses, is hidden as a page, or the home
        // button is pressed.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            Jzvd.releaseAllVideos();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Jzvd.releaseAllVideos();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter reference is dropped and any open privacy dialog is dismissed so it
        // doesn't outlive the fragment.
        presenter = null;
        if (dialog_private != null) {
            dialog_private.dismiss();
        }
        if (dialog_public != null) {
            dialog_public.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPublishNews(EventPublishNewsBean newsBean) {
        // After a successful publish the list goes back to loading and page 1 is fetched as a
        // replace.
        if (newsBean.isPublishSuccess()) {
            videoHomeAdapter.setList(null);
            EmptyListUtils.setAdapterLoading(videoHomeAdapter, "");
            getList(1, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDelete(EventDeleteBean eventDeleteBean) {
        // A delete refetches page 1 as a replace, without clearing the rows or showing loading
        // first.
        getList(1, false);
    }

    @Override
    protected String getChildName() {
        return null;
    }

    // =============================点击点赞
    @Override
    public void favor_success() {
        // The like call succeeded, so the new state is the opposite of the clicked row's current
        // isPraise. It is posted with the row id so every subscriber, this one included, updates
        // its own copy.
        V2PostDetailInfo info = videoHomeAdapter.getData().get(click_position);
        V2EventFavor eventFavor = new V2EventFavor(!info.isPraise());
        eventFavor.setPraise_id(info.getId());
        EventBus.getDefault().post(eventFavor);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFavor(V2EventFavor eventFavor) {

        if (videoHomeAdapter.getData().size() <= 0) {
            return;
        }
        // Tries click_position first, then scans all rows for the first one with the same id; -1
        // means no row matches.
        int position = -1;

        if (click_position < videoHomeAdapter.getData().size()
                && videoHomeAdapter.getData().get(click_position).getId() == eventFavor.getPraise_id()) {
            position = click_position;
        } else {
            for (int i = 0; i < videoHomeAdapter.getData().size(); i++) {
                if (videoHomeAdapter.getData().get(i).getId() == eventFavor.getPraise_id()) {
                    position = i;
                    break;
                }
            }
        }
        if (position >= 0) {
            V2PostDetailInfo data = videoHomeAdapter.getData().get(position);
            // If the row already has this state the event is ignored, so a repeated event doesn't
            // count twice.
            if (data.isPraise() == eventFavor.isPraise()) {
                return;
            }

            data.setPraise(eventFavor.isPraise());
            long likeNum = data.getPraiseNum();
            // The count goes up on like and down on unlike but never below zero; for example 0
            // stays 0 on an unlike.
            if (eventFavor.isPraise()) {
                likeNum++;
            } else {
                if (likeNum > 0) {
                    likeNum--;
                }
            }
            data.setPraiseNum(likeNum);
            // The payload lets the adapter update just this row's bind instead of a full rebind.
            videoHomeAdapter.notifyItemChanged(position, "notify");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Only vidio_sub is handled; the clicked view goes to MainUtils with the activity and
        // basePresenter.
        if (id == R.id.vidio_sub) {
            if (mainUtils == null){
                return;
            }
            mainUtils.setContext(MyVideoFragment.this.getActivity()).setPresenter(basePresenter).setV(v).start();
        }
    }

    @Override
    public void setUsersInfo(V2DoctorInfo info, boolean isFavor, int type) {
        // Passes user info from basePresenter through to the MainUtils flow started by vidio_sub
        // or the empty view.
        mainUtils.setUsersInfo(info, isFavor, type);
    }

    /**
     * These follow and live callbacks from the implemented contracts need no handling on this
     * screen, so they stay empty.
     */
    @Override
    public void isFollow(boolean b) {

    }

    @Override
    public void follow_success() {

    }

    @Override
    public void setLiveList(V2LiveInfoBean beans) {

    }

    @Override
    public void setLiveListError() {

    }

    @Override
    public void setLiveDetail(V2LiveDetail liveDetail) {

    }

    @Override
    public void changeStatus(boolean success) {
        // A failed change leaves the row as it was. After a success, the range check keeps
        // currentStatusPosition inside the list, which may have been reloaded in the meantime.
        if (success) {      //回放变更状态成功
            if (videoHomeAdapter != null && videoHomeAdapter.getData() != null && videoHomeAdapter.getData().size() > currentStatusPosition) {
                // A row that was private gets audit status 1, so the live-status click shows the
                // under-review message until the list is reloaded.
                if (videoHomeAdapter.getItem(currentStatusPosition).getIsPrivate() == 1) {
                    videoHomeAdapter.getItem(currentStatusPosition).setAuditStatus(1L);
                }
                videoHomeAdapter.getItem(currentStatusPosition).setIsPrivate(1);
                videoHomeAdapter.notifyItemChanged(currentStatusPosition);
            }
        }
    }

    @Override
    public void deleteLive(boolean success){

    }
}
