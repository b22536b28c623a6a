/*
 * Shows a paged, pull-to-refresh list of posts for one community and sort order, and keeps each
 * post's counts in step with EventBus events. initViewAndListener builds the adapter and the
 * presenters, then initData, also reached through lazyLoad and onEventLogin, asks for page 1 once
 * the views are ready and the fragment is visible. refreshData records the page and the load mode
 * before each request, and setList or setError read both to decide whether to append, replace or
 * roll back. Item clicks store click_position, which follow_success, favor_success and the event
 * handlers use to find the affected post.
 */
package com.org.weiyilewen.module.home.detail;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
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
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.model.V2PostDetailInfo;
import com.org.weiyilewen.model.event.EventPublishBBSBean;
import com.org.weiyilewen.model.event.V2EventComment;
import com.org.weiyilewen.model.event.V2EventFavor;
import com.org.weiyilewen.model.event.V2EventFollow;
import com.org.weiyilewen.model.event.V2EventLogin;
import com.org.weiyilewen.model.event.V2EventShare;
import com.org.weiyilewen.module.adapter.BBSAdapter;
import com.org.weiyilewen.module.bbs.BBSContract;
import com.org.weiyilewen.module.bbs.BBSPresenter;
import com.org.weiyilewen.module.home.qr.QRScanActivity;
import com.org.weiyilewen.module.home.search.SearchActivity;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.report.ReportActivity;
import com.org.weiyilewen.module.webview.WebViewActivity;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.DefaultItemAnimator;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BBSDetailFragment extends BaseFragment implements CommonContract.IView, FavorContract.IView, BBSContract.IView, View.OnClickListener, HideContract.IView {
    /**
     * Records asked for per request; setList ends load-more once the reported page count is
     * reached.
     */
    private static final int PAGE_SIZE=10;
    /**
     * Fixed category id passed with every list request.
     */
    private static final int categoryId=3;

    @BindView(R.id.ll_toolbar)
    LinearLayout ll_toolbar;

    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;

    @BindView(R.id.rv_bbs)
    RecyclerView rv_bbs;

    private BBSAdapter bbsAdapter;
    private CommonPresenter presenter;
    private FavorPresenter favorPresenter;
    private BBSPresenter bbsPresenter;
    private HidePresenter hidePresenter;
    /**
     * Set by refreshData: true means the reply is appended to the list, false means it replaces
     * it.
     */
    private boolean isLoadMore;
    /**
     * Page of the latest request; a failed load-more steps it back one. setList compares it with
     * the total page count.
     */
    private int pageNum=1;
    /**
     * Index of the last clicked item. follow_success and favor_success read it directly, and the
     * event handlers try it first before scanning the whole list.
     */
    private int click_position;
    private long post_id;
    private long communityId=-1;
    /**
     * Stays empty in this class and is passed as the keyword filter on every request.
     */
    private String keywords="";
    /**
     * The open "more" dialog, kept so that showDialog can close an earlier one first.
     */
    private Dialog mDdialog;
    private String sortType;
    /**
     * Set only at the end of initViewAndListener, so initData cannot request data before the
     * adapter and presenters exist.
     */
    private boolean isPrepared;

    /**
     * Both values go into fields, and into the arguments, and are sent with every list request.
     * communityId stays -1 when no community is given.
     */
    public static BBSDetailFragment getInstance(long communityId, String sortTypes){

        BBSDetailFragment fragment=new BBSDetailFragment();
        fragment.communityId = communityId;
        fragment.sortType = sortTypes;
        Bundle args = new Bundle();
        args.putLong("communityId", communityId);
        args.putString("sortType", sortTypes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the system recreates gets its fields back from the arguments.
        Bundle args = getArguments();
        if (args != null) {
            communityId = args.getLong("communityId", communityId);
            sortType = args.getString("sortType", sortType);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bbs;
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    @Override
    protected String getChildName() {
        return null;
    }

    @Override
    protected void initViewAndListener() {
        Log.i("bbs_fragmen_","BBS   initViewAndListener()");
        bbsAdapter=new BBSAdapter(getActivity(),"bbs_detail",null);

        rv_bbs.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_bbs.setAdapter(bbsAdapter);
        rv_bbs.setItemAnimator(new DefaultItemAnimator());


        ll_toolbar.setVisibility(View.GONE);

        favorPresenter=new FavorPresenter(this);
        presenter=new CommonPresenter(this);
        bbsPresenter=new BBSPresenter(this);

        // Created only once, while the other presenters are rebuilt each time onEventLogin runs
        // this method again.
        if (hidePresenter == null) {
            hidePresenter = new HidePresenter(this, getContext());
        }

        initListener();

        // Set last so that a load started from initData always finds the listeners and presenters
        // in place.
        isPrepared = true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Log.i("bbs_fragmen_","initData ------------------------- "+ sortType);
        // Loads only when the views are ready and the fragment is visible; otherwise lazyLoad
        // retries later through this same method.
        if (isPrepared && isVisible) {
            refreshData(1,false);
        }
    }

    @Override
    protected void lazyLoad() {
        initData(null);
    }

    /**
     * Stores page and mode before the request because setList and setError read them to handle the
     * reply; the other filter arguments are fixed values.
     */
    private void refreshData(int page, boolean isLoad){
        Log.i("bbs_fragmen_","refreshData ------------------------- "+ sortType);
        this.pageNum=page;
        this.isLoadMore=isLoad;

        //获取帖子（分页）
        presenter.getList(page,PAGE_SIZE,-1,"",categoryId,-1,-1,
                communityId, sortType,keywords);
    }

    private void initListener(){
        //上拉加载更多
        bbsAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pull-to-refresh stays off while a next page loads, so a refresh cannot reset the
                // page number mid-request. setList and setError turn it back on.
                if (sl_pull != null) {
                    sl_pull.setEnabled(false);
                }
                // Asks for the page after the last one recorded: after page 2 it requests 3, and
                // if that fails setError puts pageNum back to 2 so the next attempt asks for 3
                // again.
                refreshData(pageNum + 1, true);
            }
        });

        //下拉刷新
        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always starts over at page 1 and replaces the list.
                refreshData(1, false);
            }
        });
        sl_pull.setColorSchemeResources(R.color.blue_4b93ff, R.color.blue_78aeff);

        bbsAdapter.addChildClickViewIds(R.id.ll_item,R.id.tv_label_title,R.id.ll_bbs_tip,R.id.iv_close,R.id.tv_label_title);
        bbsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                if (AntiShake.check(view.getId())) return;
                // Stored before branching so that later presenter callbacks and events can find
                // this item again.
                click_position = i;

                V2CommonBean.DataDTO dataDTO = bbsAdapter.getData().get(click_position);
                post_id = dataDTO.getPostInfo().getId();
                switch (view.getId()){
                    case R.id.ll_item://内容
                    case R.id.tv_label_title:
                        CommonFun.gotoBBSContentDetail(dataDTO.getPostInfo().getId());
                        break;
                    case R.id.iv_close://更多
                        // The "more" menu needs a logged-in user; otherwise the phone login screen
                        // opens instead.
                        if (!SPUtils.getInstance().getBoolean("isLogin")) {
                            startActivity(new Intent(mContext, InputPhoneActivity.class));
                            return;
                        }
                        showDialog(dataDTO);
                        break;
                }
            }
        });


        bbsAdapter.setOnTopicClick(new OnTopicClick() {
            @Override
            public void topicClick(V2CommonBean.DataDTO bean) {//跳转话题详情
                CommonFun.gotoTopicDetail(bean.getPostInfo().getTopicTagId(),bean.getPostInfo().getTopicTagName());
            }

            @Override
            public void otherTopicClick(V2CommonBean.DataDTO bean,int label_id) {//其他标签
                CommonFun.gotoBBSContentDetail(bean.getPostInfo().getId());
            }
        });
    }

    @OnClick({R.id.ll_search,R.id.iv_scan})
    @Override
    public void onClick(View v) {

        if (AntiShake.check(v.getId())) return;

        switch (v.getId()){
            case R.id.ll_search:
                Intent intent=new Intent(mContext, SearchActivity.class);
                intent.putExtra("whereCome","search_home");
                intent.putExtra("select_index",0);
                startActivity(intent);
                break;
            case R.id.iv_scan:
                // Scanning needs a logged-in user; otherwise the phone login screen opens instead.
                if (!SPUtils.getInstance().getBoolean("isLogin")) {
                    startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                    return;
                }

                startActivity(new Intent(mContext, QRScanActivity.class));
                break;

            case R.id.ll_all_bbs:
                Intent bbsIntent = new Intent(getActivity(), WebViewActivity.class);
                bbsIntent.putExtra("url", GlobalConstants.ALL_BBS_URL+"token="+SPUtils.getInstance().getString("token"));
                bbsIntent.putExtra("title","全部社区");

                startActivity(bbsIntent);
                break;
        }
    }

    @Override
    public void setList(V2CommonBean commonBean) {

        // Pull-to-refresh comes back on here because onLoadMore turned it off for the duration of
        // the request.
        if(sl_pull != null){
            sl_pull.setEnabled(true);
        }
        if (commonBean!=null) {
            if (commonBean.getRecords() != null && commonBean.getRecords().size()>0) {
                // A next page is appended to the list, and a first page replaces it.
                if (isLoadMore) {
                    bbsAdapter.addData(commonBean.getRecords());
                    bbsAdapter.getLoadMoreModule().loadMoreComplete();

                } else {
                    if (sl_pull != null) {
                        sl_pull.setRefreshing(false);

                    }
                    // Load-more is switched back on, since loadMoreEnd may have stopped it on an
                    // earlier, shorter list.
                    bbsAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    bbsAdapter.setList(commonBean.getRecords());
                }
                // Ends paging when this was the last page: with 3 pages, pageNum 3 ends it, while
                // pageNum 2 leaves more to load.
                if (commonBean.getPages() <=pageNum) {
                    bbsAdapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {
                // An empty page while loading more means the list is finished; an empty first page
                // shows the empty view.
                if (isLoadMore) {
                    bbsAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    if (sl_pull != null) {
                        sl_pull.setRefreshing(false);
                    }

                    bbsAdapter.setList(null);
                    EmptyListUtils.setAdapterEmpty(bbsAdapter, "",2);
                }
            }
        }else{
            // A null reply is handled like a failed request.
            setError("加载失败");
        }

    }

    @Override
    public void isFollow(boolean isFollow) {

    }

    @Override
    public void setError(String msg) {
        ToastUtils.show(msg);
        if (sl_pull != null) {
            sl_pull.setEnabled(true);
        }
        if (isLoadMore) {
            // Steps back so the failed page is asked for again: pageNum 3 becomes 2, and the next
            // load-more requests 3.
            pageNum = pageNum - 1;
            bbsAdapter.getLoadMoreModule().loadMoreFail();
        } else {
            if (sl_pull != null) {
                sl_pull.setRefreshing(false);
            }

            bbsAdapter.setList(null);
            // The error view works as a retry button: it clears the list, shows the loading view
            // and asks for page 1 again.
            EmptyListUtils.setAdapterError(bbsAdapter, "").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (AntiShake.check(v.getId())) return;

                    bbsAdapter.setList(null);
                    EmptyListUtils.setAdapterLoading(bbsAdapter, "");
                    refreshData(1, false);
                }
            });
        }
    }

    @Override
    public void follow_success(){
        // The toast reads the follow flag before it changes, and the event carries the flipped
        // flag; onEventFollow then updates every post by that user.
        V2CommonBean.DataDTO dataDTO = bbsAdapter.getData().get(click_position);
        ToastUtils.show(dataDTO.getDoctorInfo().isFollow()?R.string.follow_cancel:R.string.follow_success);

        V2EventFollow bean = new V2EventFollow(false);
        bean.setFollow_status(!bbsAdapter.getData().get(click_position).getDoctorInfo().isFollow());
        bean.setUserId(dataDTO.getDoctorInfo().getUserId());
        EventBus.getDefault().post(bean);
    }

    @Override
    public void favor_success(){
        Log.i("bbs_favor_new_","点赞 == "+click_position);

        V2CommonBean.DataDTO bean = bbsAdapter.getData().get(click_position);
        V2EventFavor favorBean = new V2EventFavor(!bean.getPostInfo().isPraise());
        favorBean.setPraise_id(bean.getPostInfo().getId());
        EventBus.getDefault().post(favorBean);
    }

    @Override
    public void setRecommendBBSList(List<V2BBSInfo> list){}

    @Override
    public void setMineBBSList(List<V2BBSInfo> list) {
    }

    @Override
    public void setMineBBSListError() {

    }

    //发布帖子
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPublishBBS(EventPublishBBSBean bean){
        // After a successful publish the list is cleared and reloaded from page 1, so the new post
        // can show up.
        if (bean.isPublishSuccess()){
            bbsAdapter.setList(null);
            EmptyListUtils.setAdapterLoading(bbsAdapter,"");
            refreshData(1,false);
        }
    }

    //关注
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFollow(V2EventFollow bean){
        Log.i("event_bus_","BBSFragment-----------");
        // Checks every item because one user can have several posts in the list, and each one
        // needs the new follow flag.
        for (int i = 0; i < bbsAdapter.getData().size(); i++) {

            if (bbsAdapter.getData().get(i).getDoctorInfo().getUserId() == bean.getUserId()) {


                bbsAdapter.getData().get(i).getDoctorInfo().setFollow(bean.isFollow_status());
                bbsAdapter.notifyItemChanged(i,"notify");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFavor(V2EventFavor bean){

        // Looks first at click_position and scans for the post id only when that index is out of
        // range or holds another post; position stays -1 when the post is not in the list.
        if (bbsAdapter.getData().size()<=0) return;
        int position = -1;
        if (click_position >= bbsAdapter.getData().size()
                || bbsAdapter.getData().get(click_position).getPostInfo().getId() != bean.getPraise_id())
        {
            for (int i = 0; i < bbsAdapter.getData().size(); i++) {
                if (bbsAdapter.getData().get(i).getPostInfo().getId() == bean.getPraise_id()) {
                    position = i;
                    break;
                }
            }
        } else {
            position = click_position;
        }

        if (position >= 0) {
            V2CommonBean.DataDTO dataDTO = bbsAdapter.getData().get(position);
            // Counts change only when the state really changes, so a repeated event cannot count
            // twice: 5 with a new like becomes 6, the same event again leaves 6, and an unlike
            // never goes below 0.
            if (dataDTO.getPostInfo().isPraise() != bean.isPraise()) {

                dataDTO.getPostInfo().setPraise(bean.isPraise());
                long num = dataDTO.getPostInfo().getPraiseNum() ;
                if (bean.isPraise()) {
                    num = num + 1;
                } else {
                    if (num > 0) {
                        num--;
                    }
                }
                dataDTO.getPostInfo().setPraiseNum(num);
                bbsAdapter.notifyItemChanged(position,"notify");
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventShare(V2EventShare bean){

        // Finds the post the same way as onEventFavor, but every share event adds one, with no
        // duplicate check.
        if (bbsAdapter.getData().size()<=0) return;
        int position = -1;
        if (click_position >= bbsAdapter.getData().size()
                || bbsAdapter.getData().get(click_position).getPostInfo().getId() != bean.getShare_id())
        {
            for (int i = 0; i < bbsAdapter.getData().size(); i++) {
                if (bbsAdapter.getData().get(i).getPostInfo().getId() == bean.getShare_id()) {
                    position = i;
                    break;
                }
            }
        } else {
            position = click_position;
        }
        Log.i("share_","position == "+position);
        if (position >= 0) {
            V2CommonBean.DataDTO dataDTO = bbsAdapter.getData().get(position);

            long num = dataDTO.getPostInfo().getShareNum() ;
            num = num + 1;
            dataDTO.getPostInfo().setShareNum(num);
            bbsAdapter.notifyItemChanged(position,"notify");
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComment(V2EventComment bean){

        // Finds the post the same way as onEventFavor.
        if (bbsAdapter.getData().size()<=0) return;
        int position = -1;
        if (click_position >= bbsAdapter.getData().size()
                || bbsAdapter.getData().get(click_position).getPostInfo().getId() != bean.getPostId())
        {
            for (int i = 0; i < bbsAdapter.getData().size(); i++) {
                if (bbsAdapter.getData().get(i).getPostInfo().getId() == bean.getPostId()) {
                    position = i;
                    break;
                }
            }
        } else {
            position = click_position;
        }
        Log.i("comment_","position == "+position);
        // A new comment adds one, while a deletion removes the comment and its replies: 10 with a
        // deleted comment that had 2 replies gives 7.
        if (position >= 0) {

            //新增评论/回复 | 评论/回复删除
            long commendNum = bean.isDelete()?bbsAdapter.getData().get(position).getPostInfo().getCommentNum()-1-bean.getReplyCount():bbsAdapter.getData().get(position).getPostInfo().getCommentNum()+1;
            bbsAdapter.getData().get(position).getPostInfo().setCommentNum(commendNum);
            bbsAdapter.notifyItemChanged(position,"notify");
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(V2EventLogin bean){

        // Logging in rebuilds the adapter and the presenters, then reloads page 1 if the fragment
        // is visible.
        initViewAndListener();
        initData(null);

    }

    @Override
    public void uploadError(int index){

    }

    @Override
    public void upSuccess(V2FileUpBean bean){

    }

    @Override
    public void uploadHtmlError(){

    }

    @Override
    public void upHtmlSuccess(V2FileUpBean bean) {

    }

    @Override
    public void deleteSuccess(){
    }

    @Override
    public void onDestroy(){
        super.onDestroy();

        presenter.onDestroy();
    }

    @Override
    public void getArticleDetails(V2PostDetailInfo bean){

    }


    //更多操作弹窗
    private void showDialog(V2CommonBean.DataDTO dataDTO) {
        // Closes any earlier dialog, so only one stays open.
        if (mDdialog != null) {
            mDdialog.dismiss();
            mDdialog = null;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bottom, null);
        RelativeLayout rl_unlike = (RelativeLayout) view.findViewById(R.id.rl_unlike);
        RelativeLayout rl_report = (RelativeLayout) view.findViewById(R.id.rl_report);
        RelativeLayout rl_black = (RelativeLayout) view.findViewById(R.id.rl_black);
        RelativeLayout rl_screen = (RelativeLayout) view.findViewById(R.id.rl_screen);
        TextView tv_black = (TextView) view.findViewById(R.id.tv_black);
        // The block row shows the post author's real name.
        tv_black.setText(getString(R.string.dialog_black)+":  "+ dataDTO.getDoctorInfo().getRealName());
        // The dislike, block and hide rows all call hideArticle with this item; the report row
        // opens ReportActivity with the author and post ids.
        rl_unlike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hidePresenter != null) {
                    if (dataDTO != null) {
                        hidePresenter.hideArticle(dataDTO);
                    }
                }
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
                if (hidePresenter != null) {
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
                if (hidePresenter != null) {
                    if (dataDTO != null) {
                        hidePresenter.hideArticle(dataDTO);
                    }
                }
                mDdialog.dismiss();
            }
        });
        // Created after the listeners are set; the listeners read mDdialog only when a click
        // happens, so it is set by then.
        mDdialog = DialogUtils.initDialog_2(getContext(), true, view);
        mDdialog.show();
    }

    @Override
    public void hideArticleSuccess(V2CommonBean.DataDTO bean) {
        // Removes the first list element equal to the given bean and redraws the whole list.
        if (bean != null) {
            if (bbsAdapter != null) {
                if (bbsAdapter.getData().size() > 0) {
                    bbsAdapter.getData().remove(bean);
                    bbsAdapter.notifyDataSetChanged();
                }
            }
        }
    }

}
