package com.org.weiyilewen.module.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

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
import com.org.weiyilewen.model.V2OrderInfo;
import com.org.weiyilewen.model.V2OrderInfoBean;
import com.org.weiyilewen.model.event.EventRefreshOrder;
import com.org.weiyilewen.model.event.EventSearchBean;
import com.org.weiyilewen.module.adapter.OrderAdapter;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.message.util.TUIUtils;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.views.top_app.AntiShake;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContinueTimeBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows one status tab of the order list in a RecyclerView, with pull-to-refresh and load-more
 * paging. getList records the requested page and mode before asking OrderPresenter. setList then
 * replaces or appends the records, moves the paging and refresh widgets, and on a null result
 * shows an error view or steps the page back. EventBus search and refresh events reload page 1.
 * Tapping an order asks for the remaining service time, and setContinueTime opens a chat with it.
 */
public class OrderFragment extends BaseFragment implements OrderContract.IView{
    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;
    @BindView(R.id.rv_news)
    RecyclerView rv_news;
    private OrderAdapter orderAdapter;
    /**
     * 1-based page last requested; set before the request goes out, stepped back if a load-more fails.
     */
    private int pageNum = 1;
    /**
     * Tells setList whether the response belongs to a load-more, which appends, or to a refresh,
     * which replaces.
     */
    private boolean isLoadMore;
    private static int PAGE_SIZE = 10;

    private int tabIndex;

    /**
     * Compared with EventSearchBean.getWhereCome so that only searches tagged "order_mine" reach
     * this list.
     */
    private String whereCome = "order_mine";
    private String keywords = "";

    private OrderPresenter presenter;

    /**
     * tabIndex is also kept in arguments, so an instance recreated by the system gets it back.
     */
    public static OrderFragment getInstance(int tabIndex){
        OrderFragment fragment = new OrderFragment();
        fragment.tabIndex = tabIndex;
        Bundle args = new Bundle();
        args.putInt("tabIndex", tabIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getChildName() {
        return null;
    }

    @Override
    protected void initViewAndListener() {
        orderAdapter = new OrderAdapter(mContext,null);
        rv_news.setLayoutManager(new LinearLayoutManager(mContext));
        rv_news.setAdapter(orderAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if(presenter == null) presenter = new OrderPresenter(this);
        // Re-read from the arguments, keeping the field value when no key is present.
        if(getArguments() != null) tabIndex = getArguments().getInt("tabIndex", tabIndex);
        if(!"search_home".equals(whereCome) || !"search_user".equals(whereCome))getList(1,false);
        initListener();
    }

    /**
     * pageNum and isLoadMore are set before the request, because setList reads them once the
     * response arrives.
     */
    private void getList(int index,boolean isLoad) {
        pageNum = index;
        isLoadMore = isLoad;
        // tabIndex - 1 becomes the status: tab 0 gives -1, so no status filter is sent, and tab 3
        // gives 2.
        presenter.getList(index,PAGE_SIZE,tabIndex-1,keywords);
    }

    private void initListener(){
        orderAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pull-to-refresh is disabled during a load-more so the two cannot overlap;
                // setList turns it back on for any result.
                if(sl_pull!=null)sl_pull.setEnabled(false);
                // The next page follows the last one recorded. If this load fails, setList steps
                // pageNum back, so the same page is asked for again.
                getList(pageNum + 1, true);
            }
        });

        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(1,false);
            }
        });
        sl_pull.setColorSchemeResources(R.color.blue_4b93ff, R.color.blue_78aeff);

        orderAdapter.addChildClickViewIds(R.id.ll_item);
        orderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (AntiShake.check(view.getId())) {return;}

                // An item whose entry is null is ignored.
                V2OrderInfo bean = orderAdapter.getData().get(position);
                if(bean == null) return;

                if(view.getId() == R.id.ll_item){
                    // Without the "isLogin" preference the tap opens phone login instead of
                    // fetching the service time.
                    if(!SPUtils.getInstance().getBoolean("isLogin")){
                        startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                    }else{
                        presenter.getContinueTime(bean);
                    }
                }
            }
        });
    }

    @Override
    public void setList(V2OrderInfoBean results) {
        if(sl_pull!=null) sl_pull.setEnabled(true);
        if(results != null){
            if(results.getRecords() != null && results.getRecords().size()>0){
                if(isLoadMore){
                    orderAdapter.addData(results.getRecords());
                    orderAdapter.getLoadMoreModule().loadMoreComplete();
                }else{
                    if(sl_pull!=null)sl_pull.setRefreshing(false);
                    orderAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    orderAdapter.setList(results.getRecords());
                }

                // Paging stops once the current page reaches the server's page total. For example,
                // with pages = 3, loading page 3 sets pageNum = 3, and 3 <= 3 ends load-more.
                if(results.getPages() <= pageNum){
                    orderAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }else{
                // An empty page ends load-more; an empty refresh clears the list and shows the
                // empty view.
                if(isLoadMore){
                    orderAdapter.getLoadMoreModule().loadMoreEnd();
                }else{
                    if(sl_pull!=null)sl_pull.setRefreshing(false);
                    orderAdapter.setList(null);
                    EmptyListUtils.setAdapterEmpty(orderAdapter,"", 2);
                }
            }
        }else{
            if(isLoadMore){
                // Undoes the increment from onLoadMore, so the retry asks for the same page.
                pageNum--;
                orderAdapter.getLoadMoreModule().loadMoreFail();
            }else{
                if(sl_pull!=null)sl_pull.setRefreshing(false);
                orderAdapter.setList(null);
                // On a failed refresh the error view offers a retry that shows loading and
                // requests page 1 again.
                EmptyListUtils.setAdapterError(orderAdapter,"")
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (AntiShake.check(v.getId())) {return;}
                                orderAdapter.setList(null);
                                EmptyListUtils.setAdapterLoading(orderAdapter,"");
                                getList(1,false);
                            }
                        });
            }
        }
    }

    @Override
    public void setContinueTime(ContinueTimeBean results, V2OrderInfo bean) {
        // A null result comes from a failed request, and then no chat opens.
        if(results != null){
            String id = "";
            // A group id, when present, is the chat target with type 2; otherwise the paying
            // user's id is used with type 1.
            if(!TextUtils.isEmpty(bean.getGroupId())){
                id = bean.getGroupId();
            }else{
                id = bean.getPayUserId()+"";
            }
            String joinUserId = bean.getServiceUserId()+"";
            String quizzerId = bean.getPayUserId()+"";
            TUIUtils.startChat(id,"",!TextUtils.isEmpty(bean.getGroupId())?2:1,results.getServiceRemainTime(),true,joinUserId,quizzerId,3);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops every Jzvd video player when the page pauses.
        Jzvd.releaseAllVideos();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSearch(EventSearchBean event) {
        // Keywords change only for matching searches; they stay in effect for later refreshes and
        // pages.
        if(whereCome.equals(event.getWhereCome())){
            keywords = event.getTitle();
            getList(1,false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefreshOrder(EventRefreshOrder event) {
        Log.e("------------","onEventRefreshOrder");
        // Reloads page 1 in replace mode with the current keywords.
        getList(1,false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // initData builds a new presenter if it finds this field null.
        presenter = null;
    }
}
