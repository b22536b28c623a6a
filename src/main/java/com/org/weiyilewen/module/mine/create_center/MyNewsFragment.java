/*
 * Shows the user's published image-and-text posts in a paged list with pull-to-refresh and
 * load-more. Pages are requested from MyPublishPresenter and come back through setPassList or
 * setError. pageNum and isLoadMore describe the request in flight, so each callback knows whether
 * to replace or append and what to undo on failure. click_position holds the last tapped row; the
 * like, collect and share events and returns from other activities update counts on that row, or
 * on the row found by id. A like goes through FavorPresenter; favor_success then posts a
 * V2EventFavor that this fragment also receives. The empty view and the vidio_sub button start the
 * same MainUtils flow.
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
import com.org.weiyilewen.model.event.EventPublishNewsBean;
import com.org.weiyilewen.model.event.V2EventCollect;
import com.org.weiyilewen.model.event.V2EventFavor;
import com.org.weiyilewen.model.event.V2EventShare;
import com.org.weiyilewen.module.adapter.MyNewssAdapter;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.MainUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.wx.ShareWxUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyNewsFragment extends BaseFragment implements MyPublishContract.IView, FavorContract.IView, View.OnClickListener, BaseContract.IMainView {
    /**
     * The number of rows asked for per request, also used to work out the last page.
     */
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;
    @BindView(R.id.rv_my)
    RecyclerView rv_my;
    @BindView(R.id.bg)
    LinearLayout bg;
    private MyPublishPresenter presenter;
    private FavorPresenter favorPresenter;
    private MyNewssAdapter myNewsAdapter;
    /**
     * The 1-based page of the most recent request; getList sets it before the request, and
     * setError steps it back after a failed load-more.
     */
    private int pageNum = 1;
    private boolean isLoadMore;
    /**
     * Passed to CommonFun.gotoNewsDetail when a post is opened; getInstance replaces this default.
     */
    private String whereCome = "new_publish";
    private LinearLayoutManager mLayoutManager;
    /**
     * The index in the adapter's data of the last tapped row. onActivityResult, onEventCollect and
     * favor_success use it directly, and onEventFavor and onEventShare try it before searching by
     * id.
     */
    private int click_position;
    private MainUtils mainUtils;
    private BasePresenter basePresenter;
    /**
     * Sent as the category with every list request.
     */
    private int categoryId = 1;
    public static MyNewsFragment getInstance(String whereCome) {
        MyNewsFragment fragment = new MyNewsFragment();
        fragment.whereCome = whereCome;

        return fragment;
    }


    @BindView(R.id.vidio)
    TextView vidio;
    @BindView(R.id.vidio_text)
    TextView vidio_text;
    @BindView(R.id.vidio_sub)
    TextView vidio_sub;
    @Override
    protected void initViewAndListener() {
        // The null checks keep existing presenters if this setup runs again.
        if (favorPresenter == null) {
            favorPresenter = new FavorPresenter(this);
        }
        // The adapter starts with no data; rows arrive only through setList and addData in
        // setPassList.
        myNewsAdapter = new MyNewssAdapter(mContext, null);
        mLayoutManager = new LinearLayoutManager(getContext());
        rv_my.setLayoutManager(mLayoutManager);
        rv_my.setAdapter(myNewsAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mainUtils = new MainUtils();
        if (presenter == null) {
            presenter =  new MyPublishPresenter(this);
        }
        if (basePresenter == null) {
            basePresenter = new BasePresenter(this);
        }
        pageNum = 1;
        isLoadMore = false;
        // The loading placeholder stays until setPassList or setError replaces it.
        EmptyListUtils.setAdapterLoading(myNewsAdapter,"");
        getList(1,false);
        initListener();
        vidio.setBackground(getContext().getDrawable(R.mipmap.mine_zynr));
        vidio_text.setText("发布图文内容");
        vidio_sub.setOnClickListener(this);
        bg.setVisibility(View.VISIBLE);

    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_video;
    }

    @Override
    protected String getChildName() {
        return null;
    }

    /**
     * The page and the mode are stored before the request because setPassList and setError read
     * them to choose between appending and replacing.
     */
    private void getList(int pageNum,boolean isLoadMore) {
        this.pageNum = pageNum;
        this.isLoadMore = isLoadMore;
        presenter.getPassList(pageNum,PAGE_SIZE,categoryId);
    }

    private void initListener() {
        myNewsAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (sl_pull != null) {
                    // Pull-to-refresh is off while a page is appended. setPassList or setError
                    // turns it back on.
                    sl_pull.setEnabled(false);
                }
                // Example: after page 2 has loaded this requests page 3 and pageNum becomes 3; if
                // that request fails, setError puts pageNum back to 2.
                getList(pageNum + 1,true);
            }
        });
        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is cleared first, so a refresh never shows old rows together with the
                // new first page.
                myNewsAdapter.setList(null);
                getList(1,false);
            }
        });
        sl_pull.setColorSchemeResources(R.color.blue_4b93ff, R.color.blue_78aeff);

        myNewsAdapter.addChildClickViewIds(R.id.ll_item,R.id.ll_favor,R.id.ll_share,R.id.tv_label_title);
        myNewsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(AntiShake.check(view.getId()))  return;
                click_position = position;
                // position indexes straight into the adapter's data, and the row found here is the
                // one every branch below acts on.
                V2PostDetailInfo cur_item = myNewsAdapter.getData().get(click_position);
                switch (view.getId()) {
                    case R.id.ll_item:
                    case R.id.tv_label_title:
                        titleClick(cur_item);
                        break;
                    case R.id.ll_favor:
                        //点赞接口调用
                        favorPresenter.favor(cur_item.getId(),cur_item.isPraise());
                        break;
                    case R.id.ll_share:
                        // Sharing needs the "isLogin" preference; without it the phone input
                        // screen opens and no share dialog is shown.
                        if (!SPUtils.getInstance().getBoolean("isLogin")) {
                            startActivity(new Intent(mContext, InputPhoneActivity.class));
                            return;
                        }
                        //分享
                        ShareBean shareBean = new ShareBean();
                        shareBean.setTitle(cur_item.getTitle());
                        shareBean.setText(cur_item.getSummary());
                        ShareWxUtils.setImgUrl(cur_item.getCover(), shareBean);
                        // This local categoryId hides the field and comes from the post. A URL is
                        // set only for categories other than 0 and 3.
                        int categoryId= cur_item.getCategoryId();
                        String postId = String.valueOf(cur_item.getId());
                        if(categoryId !=0 && categoryId !=3){
                            ShareWxUtils.setUrl(categoryId, postId, shareBean);
                        }
                        // The static postId is set before the dialog is created, so it refers to
                        // this post while the dialog is open.
                        ShareWxUtils.postId = postId;
                        ShareWxUtils shareUtils = new ShareWxUtils(mContext, ShareWxUtils.TYPE_WEB, shareBean);
                        shareUtils.shareDialog(false);
                        break;
                    default:
                        break;
                }
            }
        });

        // A tap on a topic tag opens the topic detail; any other tap reported by the adapter opens
        // the post detail, as a row tap does.
        myNewsAdapter.setOnTopicClick(new OnTopicDetailClick() {
            @Override
            public void topicClick(V2PostDetailInfo postDetailInfo) {
                //话题标签跳转
                CommonFun.gotoTopicDetail(postDetailInfo.getTopicTagId(), postDetailInfo.getTopicTagName());
            }

            @Override
            public void otherTopicClick(V2PostDetailInfo postDetailInfo, int item_position) {
                titleClick(postDetailInfo);
            }
        });
    }

    public void titleClick(V2PostDetailInfo postDetailInfo) {
        CommonFun.gotoNewsDetail(whereCome,postDetailInfo.getId());
    }

    /**
     * P v层回调
     * @param data
     */
    @Override
    public void setPassList(V2PostDetailInfoBean data) {

        if (sl_pull != null) {
            sl_pull.setEnabled(true);
        }
        if (data != null && data.getRecords() != null && data.getRecords().size() > 0) {
            for (int i = 0; i < data.getRecords().size(); i++) {
                V2PostDetailInfo postDetailInfo = data.getRecords().get(i);
                // Display styles 1, 2 and 3 become the row's item type; any other style leaves the
                // item type unchanged.
                if (postDetailInfo.getDisplayStyle() == 1) {
                    postDetailInfo.setItemType(postDetailInfo.getDisplayStyle());
                } else if (postDetailInfo.getDisplayStyle() == 2) {
                    postDetailInfo.setItemType(postDetailInfo.getDisplayStyle());
                } else if (postDetailInfo.getDisplayStyle() == 3) {
                    postDetailInfo.setItemType(postDetailInfo.getDisplayStyle());
                }
            }
            if (isLoadMore) {
                myNewsAdapter.addData(data.getRecords());
                myNewsAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                if (sl_pull != null) {
                    sl_pull.setRefreshing(false);
                }
                // On a fresh first page load-more is turned back on, since an earlier loadMoreEnd
                // may have stopped it.
                myNewsAdapter.getLoadMoreModule().setEnableLoadMore(true);
                myNewsAdapter.setList(data.getRecords());
            }
            // This is ceiling division to get the page count: a total of 25 gives (25 + 9) / 10 =
            // 3, so loading ends once pageNum reaches 3, and a total of 20 gives 2 pages.
            if (((data.getTotal() + PAGE_SIZE - 1) / PAGE_SIZE) <= pageNum) {
                myNewsAdapter.getLoadMoreModule().loadMoreEnd();
            }
            bg.setBackground(getContext().getDrawable(R.drawable.shape_f5f6f7_r10_80));

        } else {
            // An empty page during load-more means no pages remain, so loading ends and the
            // existing rows stay.
            if (isLoadMore) {
                myNewsAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                if (sl_pull != null) {
                    sl_pull.setRefreshing(false);
                }
                myNewsAdapter.setList(null);
                // Before the empty view is set, its callback is registered so that the view starts
                // the same MainUtils flow as the vidio_sub button.
                EmptyListUtils.setOnCallBack(new EmptyListUtils.OnCallBack() {
                    @Override
                    public void onCallBack(View view) {
                        if(mainUtils == null) return;
                        mainUtils.setContext(getActivity())
                                .setPresenter(basePresenter)
                                .setV(view)
                                .start();
                    }
                });
                EmptyListUtils.setAdapterEmpty(myNewsAdapter, "",10);
            }
            bg.setBackground(getContext().getDrawable(R.drawable.shape_f5f6f7_r10_80));

        }

    }

    @Override
    public void setError(String msg) {
        ToastUtils.show(msg);
        if (isLoadMore) {
            // Undoes the increment made in onLoadMore so that the next attempt asks for the same
            // page again.
            pageNum--;
            if (sl_pull != null) {
                sl_pull.setEnabled(true);
            }
            myNewsAdapter.getLoadMoreModule().loadMoreFail();
        } else {
            if (sl_pull != null) {
                sl_pull.setRefreshing(false);
            }
            myNewsAdapter.setList(null);
            // The error view's click clears the list, shows loading and requests page 1 again.
            EmptyListUtils.setAdapterError(myNewsAdapter, "").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(AntiShake.check(v.getId()))  return;
                    myNewsAdapter.setList(null);
                    EmptyListUtils.setAdapterLoading(myNewsAdapter, "");
                    getList(1,false);
                }
            });
        }
    }

    @Override
    public void setUsersInfo(V2DoctorInfo info, boolean subscribed, int flag) {
        // mainUtils is created in initData, which comes before any presenter callback can arrive
        // here.
        mainUtils.setUsersInfo(info,subscribed,flag);
    }

    @Override
    public void isFollow(boolean isFollow) {

    }

    @Override
    public void follow_success() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Adds one to viewNum of the row at click_position on any activity result, and then
        // rebinds only that row, with the "notify" payload.
        long viewNum = myNewsAdapter.getData().get(click_position).getViewNum();
        myNewsAdapter.getData().get(click_position).setViewNum(viewNum+1);
        myNewsAdapter.notifyItemChanged(click_position, "notify");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter = null;
    }

    /**
     * 收藏更新列表
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCollect(V2EventCollect event){
        // Guards against click_position pointing past the end of a list that has since become
        // shorter.
        if (myNewsAdapter.getData().size() <= click_position) {
            return;
        }
        V2PostDetailInfo item = myNewsAdapter.getData().get(click_position);
        // The event's postId is parsed as a long, so a value that is not a number throws here. A
        // collect changes praiseNum, and a decrease stops at 0.
        if (myNewsAdapter.getData().get(click_position).getId() == Long.parseLong(event.getPostId())) {
            long praise_num = item.getPraiseNum();
            if (event.isCollect_status()) {
                praise_num = praise_num + 1;
            } else {
                if (praise_num > 0) {
                    praise_num = praise_num - 1;
                }
            }
            myNewsAdapter.getData().get(click_position).setPraiseNum(praise_num);
            myNewsAdapter.notifyItemChanged(click_position, "notify");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPublishNews(EventPublishNewsBean eventPublishNewsBean){
        // The list reloads only when the publish succeeded; it is cleared and shows loading before
        // page 1 is requested.
        if (eventPublishNewsBean.isPublishSuccess()) {
            myNewsAdapter.setList(null);
            EmptyListUtils.setAdapterLoading(myNewsAdapter, "");
            getList(1,false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDelete(EventDeleteBean msgEvent){
        // Reloads page 1 without clearing first; setPassList replaces the rows when the response
        // arrives.
        getList(1,false);
    }

    @Override
    public void favor_success() {
        // isPraise() still holds the old state here, so the event carries the flipped value, and
        // onEventFavor then applies it to this row.
        V2PostDetailInfo item = myNewsAdapter.getData().get(click_position);
        V2EventFavor v2EventFavor = new V2EventFavor(!item.isPraise());
        v2EventFavor.setPraise_id(item.getId());
        EventBus.getDefault().post(v2EventFavor);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFavor(V2EventFavor event) {
        if (myNewsAdapter.getData().size() <= 0) {
            return;
        }
        int position = -1;
        // click_position is tried first; when it is out of range or holds another id, the list is
        // searched by id, and position stays -1 if no row matches.
        if (click_position >= myNewsAdapter.getData().size() || myNewsAdapter.getData().get(click_position).getId() != event.getPraise_id()) {
            for (int i = 0; i < myNewsAdapter.getData().size(); i++) {
                if (myNewsAdapter.getData().get(i).getId() == event.getPraise_id()) {
                    position = i;
                    break;
                }
            }
        } else {
            position = click_position;
        }
        if (position >= 0) {
            V2PostDetailInfo postDetailInfo = myNewsAdapter.getData().get(position);
            // Counts change only when the state really changes, so a repeated event with the same
            // state does not count twice. Example: praiseNum 5 with praise false and an event with
            // praise true gives 6; an unlike at 0 stays at 0.
            if (postDetailInfo.isPraise() != event.isPraise()) {
                postDetailInfo.setPraise(event.isPraise());
                long praisenum = postDetailInfo.getPraiseNum();
                if (event.isPraise()) {
                    praisenum = praisenum + 1;
                } else {
                    if (praisenum > 0)
                        praisenum = praisenum - 1;
                }
                postDetailInfo.setPraiseNum(praisenum);
                myNewsAdapter.notifyItemChanged(position, "notify");// 更新点赞
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventShare(V2EventShare event) {
        if (myNewsAdapter.getData().size() <= 0) {
            return;
        }
        int position = -1;
        // The same lookup as onEventFavor, but every event that matches a row adds one share, with
        // no check for duplicates.
        if (click_position >= myNewsAdapter.getData().size() || myNewsAdapter.getData().get(click_position).getId() != event.getShare_id()) {
            for (int i = 0; i < myNewsAdapter.getData().size(); i++) {
                if (myNewsAdapter.getData().get(i).getId() == event.getShare_id()) {
                    position = i;
                    break;
                }
            }
        } else {
            position = click_position;
        }
        Log.i("share_", "position == " + position);
        if (position >= 0) {
            V2PostDetailInfo postDetailInfo = myNewsAdapter.getData().get(position);
            long share = postDetailInfo.getShareNum();
            share = share + 1;
            postDetailInfo.setShareNum(share);
            myNewsAdapter.notifyItemChanged(position, "notify");// 更新分享
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.vidio_sub) {
            if (mainUtils==null) return;
            mainUtils.setContext(getActivity())
                    .setPresenter(basePresenter)
                    .setV(v)
                    .start();
        }
    }
}
