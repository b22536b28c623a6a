/*
 * Lists the communities the user follows one page at a time, with pull-to-refresh, load-more, and
 * join or leave buttons on each row. getList records the page and whether to append, then asks
 * FollowPresenter for data. Replies come back through setFollowBBSList or setFollowListError,
 * which read pageNum and isLoadMore to decide between appending rows and replacing them. A join or
 * leave reply reaches setCommunityResult, which posts a V2EventBBSJoinStatus on EventBus.
 * onEventBBSJoined receives such events and updates the join flag on every row with that id.
 */
package com.org.weiyilewen.module.mine.follow;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseFragment;
import com.org.weiyilewen.model.V2BBSInfo;
import com.org.weiyilewen.model.V2BBSInfoBean;
import com.org.weiyilewen.model.V2DoctorInfoBean;
import com.org.weiyilewen.model.event.V2EventBBSJoinStatus;
import com.org.weiyilewen.model.event.V2EventFollow;
import com.org.weiyilewen.module.adapter.FollowBBSAdapter;
import com.org.weiyilewen.module.home.detail.BBSDetailActivity;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowBBSFragment extends BaseFragment implements FollowContract.IView {

    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;
    @BindView(R.id.rv_my)
    RecyclerView rv_my;

    /**
     * Last page requested, counting from 1. It is set before each request and read when the reply
     * arrives.
     */
    private int pageNum = 1;
    /**
     * True when the pending request appends to the list, false when it replaces the list.
     */
    private boolean isLoadMore;
    private static final int PAGE_SIZE = 10;

    private Dialog dialog_loading;

    private FollowPresenter presenter;
    private FollowBBSAdapter followAdapter;



    public static FollowBBSFragment getInstance(){
        return new FollowBBSFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_video;
    }

    @Override
    protected void initViewAndListener() {
        //关注
        followAdapter = new FollowBBSAdapter(null);
        rv_my.setLayoutManager(new LinearLayoutManager(mContext));
        rv_my.setAdapter(followAdapter);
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
    protected void initData(Bundle savedInstanceState) {
        // The presenter must exist before getList, which calls it directly.
        presenter = new FollowPresenter(this);
        // Shows a loading view in the empty list until the first page answers.
        EmptyListUtils.setAdapterLoading(followAdapter,"");
        getList(1,false);
        if (dialog_loading==null)
            dialog_loading = DialogUtils.dialog_loading(mContext,"");
        initListener();
    }

    private void initListener() {
        followAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pull-to-refresh is switched off while the next page loads, so a refresh cannot
                // reset pageNum and isLoadMore under the pending request. Both reply handlers turn
                // it back on.
                if (sl_pull!=null) sl_pull.setEnabled(false);
                getList(pageNum+1,true);
            }
        });
        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the rows first, then fetches page 1 in replace mode.
                followAdapter.setList(null);
                getList(1,false);
            }
        });
        sl_pull.setColorSchemeResources(R.color.blue_4b93ff,R.color.blue_78aeff);
        followAdapter.addChildClickViewIds(R.id.iv_icon,R.id.tv_join,R.id.tv_joined);
        followAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (AntiShake.check(view.getId())) return;
                // click_item is set before the switch so that a later join or exit reply can find
                // its community.
                V2BBSInfo model = followAdapter.getData().get(position);
                click_item = model;
                switch (view.getId()){
                    case R.id.iv_icon:
                        //查看详情
                        Intent intent = new Intent(mContext, BBSDetailActivity.class);
                        intent.putExtra("select_index",0);
                        intent.putExtra("bbs_id",model.getId());
                        intent.putExtra("bbs_name",model.getTitle());
                        startActivity(intent);
                        break;
                    case R.id.tv_joined:
                        // The joined button leaves the community and the join button joins it. The
                        // presenter answers through setCommunityResult.
                        presenter.exitCommunity(model.getId(),position);
                        break;
                    case R.id.tv_join:
                        presenter.joinCommunity(model.getId(),position);
                        break;
                }
            }
        });
    }



    private void getList(int pager, boolean isLoadMore) {
        this.pageNum = pager;
        this.isLoadMore = isLoadMore;
        presenter.getFollowBBSList(pager, PAGE_SIZE);
    }

    @Override
    public void setFollowBBSList(V2BBSInfoBean model) {
        if (sl_pull!=null) sl_pull.setEnabled(true);
        // For a non-empty page, an append adds the rows and finishes load-more. A replace stops
        // the refresh spinner, turns load-more back on and swaps in the rows.
        if (model!=null&&model.getRecords()!=null&&model.getRecords().size()>0){
            if (isLoadMore){
                followAdapter.addData(model.getRecords());
                followAdapter.getLoadMoreModule().loadMoreComplete();
            }else {
                if (sl_pull!=null) sl_pull.setRefreshing(false);
                followAdapter.getLoadMoreModule().setEnableLoadMore(true);
                followAdapter.setList(model.getRecords());
            }
            // Example: with 3 pages in all, reaching pageNum 3 ends load-more. At pageNum 2, the
            // next scroll can still ask for page 3.
            if (model.getPages()<=pageNum){
                followAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }else{
            // An empty reply ends load-more when appending. When replacing, it shows the empty
            // view with its message.
            if (isLoadMore){
                followAdapter.getLoadMoreModule().loadMoreEnd();
            }else{
                if (sl_pull!=null) sl_pull.setRefreshing(false);
                followAdapter.setList(null);
                EmptyListUtils.setAdapterEmpty(followAdapter,"还没关注哦~", 5);
            }
        }
    }

    @Override
    public void setFollowDoctorList(V2DoctorInfoBean model) {
        //没用
    }

    @Override
    public void setFollowListError() {
        if (isLoadMore){
            if (sl_pull!=null) sl_pull.setEnabled(true);
            // Undoes the step taken by getList. A failed request for page 3 leaves pageNum at 2,
            // so the retry asks for page 3 again.
            pageNum--;
            followAdapter.getLoadMoreModule().loadMoreFail();
        }else{
            if (sl_pull!=null) sl_pull.setRefreshing(false);
            followAdapter.setList(null);
            // A failed first page shows an error view. Tapping it shows the loading view again and
            // reloads page 1.
            EmptyListUtils.setAdapterError(followAdapter,"").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AntiShake.check(v.getId())) return;
                    followAdapter.setList(null);
                    EmptyListUtils.setAdapterLoading(followAdapter,"");
                    getList(1,false);
                }
            });
        }
    }

    // The row last tapped; a join or exit reply is for its community even if the list was
    // reloaded meanwhile.
    private V2BBSInfo click_item;

    @Override
    public void setCommunityResult(boolean bool, int position) {
        // No row has been tapped yet, so there is no community to report.
        if (click_item==null)
            return;
        // The community id comes from click_item, and bool becomes the join state that subscribers
        // apply.
        V2EventBBSJoinStatus event = new V2EventBBSJoinStatus(click_item.getId(),bool);
        EventBus.getDefault().post(event);
    }




    //监听关注本地服务通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFollow(V2EventFollow event){
    }

    //监听加入社区本地服务通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBBSJoined(V2EventBBSJoinStatus event){
        if (followAdapter==null||followAdapter.getData()==null)
            return;
        // Every row with the event's id is updated, so duplicate rows stay in step.
        for(V2BBSInfo info:followAdapter.getData()){
            //遍历
            if (info.getId()==event.postId){
                //修改
                info.setJoin(event.joined);
            }
        }

        // Redraws the whole list, since the matching rows are not tracked by position.
        followAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog so it does not outlive the fragment.
        if (dialog_loading!=null) dialog_loading.dismiss();
    }
}
