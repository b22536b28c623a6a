/*
 * Shows a paged list of team invitations or group requests chosen by the "type" intent extra, and
 * lets the user accept or reject each one. The presenter fetches pages and hands each response
 * back to selectAppList. The adapter's buttons reach onCallBack, which sends the record id and
 * state to the presenter; its answer arrives in updata, which reloads from page 1. pageNum is
 * shared state: onRefresh and refreshData reset it, onLoadMore raises it, and selectAppList reads
 * it to choose between replacing and appending rows. initData relies on type and the presenter
 * being set in initView first.
 */
package com.org.weiyilewen.module.lwfriends;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.module.lwfriends.adapter.LWNewFriendAdapter;
import com.org.weiyilewen.module.lwfriends.bean.LwfriendBean;
import com.org.weiyilewen.module.lwfriends.contract.LWNewFriendContract;
import com.org.weiyilewen.module.lwfriends.presenter.LWNewFriendPresenter;
import com.org.weiyilewen.module.team.bean.GeneralBean;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.LinearSpaceItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class LWNewFriendActivitys extends BaseActivity implements LWNewFriendContract.IView, OnRefreshLoadMoreListener, LWNewFriendAdapter.OnCallBack, View.OnClickListener {
    /**
     * Sent with every list request.
     */
    private static final int PAGE_SIZE = 10; //每页多少
    /**
     * 1-based; it must match the page of the response being handled, because selectAppList uses it
     * to decide whether to replace or append.
     */
    private int pageNum = 1; //第几页
    private LWNewFriendPresenter lwNewFriendPresenter;
    private LWNewFriendAdapter lwNewFriendAdapter;
    private String type;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_data_team)
    RecyclerView rv_data_team;
    @BindView(R.id.refresh_team)
    SmartRefreshLayout refresh_team;
    @BindView(R.id.backs)
    ImageView backs;

    @Override
    protected void initView() {
        // initData only acts on the values "group" and "team".
        type = getIntent().getStringExtra("type");
        lwNewFriendPresenter = new LWNewFriendPresenter(LWNewFriendActivitys.this, this);
        // Starts empty; rows arrive through selectAppList.
        lwNewFriendAdapter = new LWNewFriendAdapter(new ArrayList<>());
        lwNewFriendAdapter.setOnCallBack(this);

        refresh_team.setOnRefreshLoadMoreListener(this);
        rv_data_team.setLayoutManager(new LinearLayoutManager(LWNewFriendActivitys.this));
        // 12dp is converted to pixels for the gap between rows.
        rv_data_team.addItemDecoration(new LinearSpaceItemDecoration(ConvertUtils.dp2px(12)));
        rv_data_team.setAdapter(lwNewFriendAdapter);
        backs.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Any other type leaves the layout's title text unchanged.
        switch (type) {
            case "group":
                tv_title.setText("入组申请");
                break;
            case "team":
                tv_title.setText("团队邀请");
        }

        // Both types send the same page-1 request, and the presenter is not given the type.
        if (type.equals("team")) {
            lwNewFriendPresenter.selectAppList(pageNum, PAGE_SIZE);
        } else if (type.equals("group")) {
            lwNewFriendPresenter.selectAppList(pageNum, PAGE_SIZE);
        }
    }

    @Override
    public void selectAppList(LwfriendBean data) {
        // Both indicators are stopped so whichever started this request, pull-to-refresh or
        // load-more, ends.
        refresh_team.finishLoadMore();
        refresh_team.finishRefresh();
        // Page 1 replaces the whole list; a missing payload or zero records clears it and shows
        // the empty layout instead.
        if (pageNum == 1) {
            if (data != null && data.getData() != null && data.getData().getRecords().size() > 0) {
                lwNewFriendAdapter.setList(data.getData().getRecords());
            } else {
                lwNewFriendAdapter.setList(null);
                lwNewFriendAdapter.setEmptyView(R.layout.empty_my_follow_up);
            }
        } else {
            // Later pages append, and an empty page adds nothing, so earlier rows stay.
            if (data != null && data.getData() != null && data.getData().getRecords().size() > 0) {
                lwNewFriendAdapter.addData(data.getData().getRecords());
            }
        }
        // Load-more stays on only while total pages exceed the current page: with pages 3, pageNum
        // 2 enables it and pageNum 3 disables it. A null data or payload throws here and the catch
        // turns it off.
        try {
            refresh_team.setEnableLoadMore(data.getData().getPages() > pageNum);
        } catch (Exception e) {
            refresh_team.setEnableLoadMore(false);

        }
    }


    @Override
    public void updata(GeneralBean data) {
        // A non-null result shows the server message and reloads from page 1; null shows a generic
        // error toast.
        if (data != null) {
            ToastUtils.show(data.getMsg());
            refreshData();
        } else {
            ToastUtils.show("服务器异常");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lwnewfriends;
    }

    //刷新
    private void refreshData() {
        // Reset so the reloaded response replaces the list rather than appending.
        pageNum = 1;
        refresh_team.autoRefresh();
        lwNewFriendPresenter.selectAppList(pageNum, PAGE_SIZE);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {  //上拉加载
        // Raised before the request so it asks for the next page, and the response is appended.
        ++pageNum;
        lwNewFriendPresenter.selectAppList(pageNum, PAGE_SIZE);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) { //刷新
        pageNum = 1;
        System.out.println(pageNum + "获取页数");
        lwNewFriendPresenter.selectAppList(pageNum, PAGE_SIZE);
    }


    @Override
    public void onCallBack(LwfriendBean.DataBean.RecordsBean recordsBean, String state) {
        // State is "0" from the reject button or "1" from the accept button; the result comes back
        // through updata.
        lwNewFriendPresenter.updata(recordsBean.getId(), state);
        System.out.println(recordsBean.getId() + "胡回答的撒");
    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled, and it closes the screen.
        switch (view.getId()) {
            case R.id.backs:
                finish();
                break;
        }
    }
}
