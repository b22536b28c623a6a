/*
 * Lists doctors matching a search keyword in a pull-to-refresh list that loads more pages as the
 * user scrolls, and lets the user follow a doctor or open their profile. A search arrives as an
 * EventSearchBean whose whereCome matches this fragment's own value. It sets keywords and requests
 * page 1 through SearchAllPresenter.getDoctors, whose answer comes back in setDoctors. getList
 * records the requested page and whether the call appends, and setDoctors reads both to choose
 * between replacing and appending rows. Follows go through FavorPresenter, and follow_success
 * broadcasts the new state on EventBus.
 */
package com.org.weiyilewen.module.home.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2DoctorInfoBean;
import com.org.weiyilewen.model.V2SearchAllBean;
import com.org.weiyilewen.model.event.EventSearchBean;
import com.org.weiyilewen.model.event.V2EventFollow;
import com.org.weiyilewen.module.adapter.SearchUserAdapter;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.other.OtherInfoActivity;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchDoctorFragment extends BaseFragment implements FavorContract.IView, SearchAllContract.IView {

    /**
     * Page most recently requested, not last received: getList sets it before the request, and
     * setDoctors compares it to the page count.
     */
    private int pageNum = 1;
    private static final int PAGE_SIZE = 10;
    /**
     * True when the pending request appends the next page rather than replacing the list.
     */
    private boolean isLoadMore;
    /**
     * Adapter index of the last tapped row. follow_success reads the item at this index, so it
     * must still be the same row when the follow call returns.
     */
    private int click_position;

    private SearchUserAdapter doctorAdapter;

    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;
    @BindView(R.id.rv_my)
    RecyclerView rv_my;

    private FavorPresenter favorPresenter;
    private SearchAllPresenter presenter;
    /**
     * Current search text, empty until the first matching search event. Every page request reuses
     * it, so later pages match page 1.
     */
    private String keywords = "";
    private String whereCome = "";

    /**
     * whereCome is set on the instance and kept in the arguments. It filters which search events
     * this fragment answers.
     */
    public static SearchDoctorFragment getInstance(String whereCome) {
        SearchDoctorFragment searchFragment = new SearchDoctorFragment();
        searchFragment.whereCome = whereCome;
        Bundle args = new Bundle();
        args.putString("whereCome", whereCome);
        searchFragment.setArguments(args);
        return searchFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the system recreates gets its fields back from the arguments.
        Bundle args = getArguments();
        if (args != null) {
            whereCome = args.getString("whereCome", whereCome);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_video;
    }

    @Override
    protected String getChildName() {
        return null;
    }

    @Override
    protected void initViewAndListener() {
        doctorAdapter = new SearchUserAdapter(null);
        rv_my.setLayoutManager(new LinearLayoutManager(mContext));
        rv_my.setAdapter(doctorAdapter);
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        this.favorPresenter = new FavorPresenter(this);
        this.presenter = new SearchAllPresenter(this, getActivity());
        // No request is made here: the list stays in its loading state until an EventSearchBean
        // for this whereCome arrives.
        EmptyListUtils.setAdapterLoading(doctorAdapter, "");
        initListener();
    }

    private void initListener() {
        doctorAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (sl_pull != null) {
                    // Pull-to-refresh is turned off while a page is appended, so a refresh cannot
                    // replace the list mid-append. setDoctors turns it back on.
                    sl_pull.setEnabled(false);
                }
                getList(pageNum + 1, true);
            }
        });
        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first leaves the list empty until page 1 returns.
                doctorAdapter.setList(null);
                getList(1, false);
            }
        });
        sl_pull.setColorSchemeResources(R.color.blue_4b93ff, R.color.blue_78aeff);


        doctorAdapter.addChildClickViewIds(R.id.ll_item, R.id.iv_follow);
        doctorAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on the same view id that AntiShake.check reports as repeats are dropped.
                if (AntiShake.check(view.getId())) {
                    return;
                }
                click_position = position;
                V2DoctorInfo itemBean = doctorAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_follow:
                        //关注
                        if (!SPUtils.getInstance().getBoolean("isLogin")) {
                            startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                            return;
                        }
                        // The row's current follow state goes to the presenter. The row itself is
                        // not changed here; follow_success posts the new state.
                        favorPresenter.follow(view, itemBean.isFollow(),itemBean.getUserId(),"");
                        break;
                    case R.id.ll_item:
                        if(itemBean != null){
                            // The profile opens only for user types that CommonFun.checkUserType
                            // accepts; other rows do nothing.
                            if (CommonFun.checkUserType(itemBean.getUserType())) {
                                Intent intent = new Intent(getActivity(), OtherInfoActivity.class);
                                intent.putExtra("select_index", 0);
                                intent.putExtra("user_id", itemBean.getUserId());
                                intent.putExtra("userType", itemBean.getUserType());
                                startActivity(intent);
                            }
                        }
                        break;
                }
            }
        });
    }

    private void getList(int pageNum, boolean isLoadMore) {
        this.pageNum = pageNum;
        this.isLoadMore = isLoadMore;
        // Responses are matched to requests only through these two fields. If getList runs again
        // before the first answer arrives, the later values decide how that first answer is
        // applied.
        presenter.getDoctors(pageNum, PAGE_SIZE, keywords);
    }


    @Override
    public void setSearchData(V2SearchAllBean v2SearchAllBean) {

    }

    @Override
    public void isFollow(boolean status) {

    }

    @Override
    public void follow_success() {
        // The row still holds its state from before the call, so the negation is the new state. A
        // row with isFollow false shows the follow-success toast and posts follow_status true.
        V2DoctorInfo itemBean = doctorAdapter.getData().get(click_position);
        ToastUtils.show(!itemBean.isFollow() ? R.string.follow_success : R.string.follow_cancel);
        V2EventFollow v2EventFollow = new V2EventFollow(true);
        v2EventFollow.setFollow_status(!itemBean.isFollow());
        v2EventFollow.setUserId(itemBean.getUserId());
        // If this fragment is registered on the bus, as isHasEvent asks, its own onEventFollow
        // receives this event and reloads page 1.
        EventBus.getDefault().post(v2EventFollow);
    }

    @Override
    public void favor_success() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSearch(EventSearchBean eventSearchBean) {
        // Several search tabs can receive the same event; only the one whose whereCome equals the
        // event's value runs the search.
        if (whereCome.equals(eventSearchBean.getWhereCome())) {
            keywords = eventSearchBean.getTitle();
            getList(1, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFollow(V2EventFollow v2EventFollow) {
        // Any follow change, from this screen or another, reloads from page 1 with the current
        // keywords, so follow states are fetched again.
        getList(1, false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setDoctors(V2DoctorInfoBean v2SearchAllBean) {
        if (sl_pull != null) {
            sl_pull.setEnabled(true);
        }
        // A result counts as data only when it has at least one record. A null bean, null records
        // or an empty list all take the else branch.
        if (v2SearchAllBean != null && v2SearchAllBean.getRecords() != null && v2SearchAllBean.getRecords().size() > 0) {
            if (isLoadMore) {
                doctorAdapter.addData(v2SearchAllBean.getRecords());
                doctorAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                if (sl_pull != null) {
                    sl_pull.setRefreshing(false);
                }
                doctorAdapter.getLoadMoreModule().setEnableLoadMore(true);
                doctorAdapter.setList(v2SearchAllBean.getRecords());
            }
            // Paging ends once the requested page reaches the total page count. With getPages() 3,
            // loading page 3 makes 3 <= 3 true and load-more stops; a one-page result ends it
            // right after the refresh.
            if (v2SearchAllBean.getPages() <= pageNum) {
                doctorAdapter.getLoadMoreModule().loadMoreEnd();
            }
        } else {
            // An empty appended page just ends paging and keeps the rows already shown. An empty
            // refresh clears the list and shows the empty view.
            if (isLoadMore) {
                doctorAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                if (sl_pull != null) {
                    sl_pull.setRefreshing(false);
                }
                doctorAdapter.setList(null);
                EmptyListUtils.setAdapterEmpty(doctorAdapter, "没找到哦~", 5);
            }
        }
    }
}
