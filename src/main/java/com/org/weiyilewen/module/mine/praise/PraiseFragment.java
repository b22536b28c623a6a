/*
 * Paged list of praise records with pull-to-refresh and load-more. getList stores the requested
 * page and mode in fields and asks PraisePresenter for PAGE_SIZE rows. setPraiseList later reads
 * those fields to decide whether to replace or append rows, end or fail paging, or show the empty
 * message. Swipe refresh is off while a load-more is pending and comes back on when any result
 * arrives. Tapping a row opens a course detail page or, by category id, another detail page.
 */
package com.org.weiyilewen.module.mine.praise;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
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
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.model.V2PraiseInfo;
import com.org.weiyilewen.model.V2PraiseInfoBean;
import com.org.weiyilewen.module.adapter.PraiseAdapter;
import com.org.weiyilewen.module.home.course.CourseDetailActivity;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

public class PraiseFragment extends BaseFragment  implements PraiseContract.IView {

    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;
    @BindView(R.id.rv_my)
    RecyclerView rv_my;

    public static PraiseFragment getInstance() {
        return new PraiseFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_video;
    }

    @Override
    protected void initViewAndListener() {

        // The presenter must exist before initData calls getList.
        presenter = new PraisePresenter(this);
        praiseAdapter = new PraiseAdapter(null);
        rv_my.setLayoutManager(new LinearLayoutManager(mContext));
        rv_my.setAdapter(praiseAdapter);

        rv_my.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Gives each row a dp_1 bottom gap as a separator.
                outRect.bottom = getResources().getDimensionPixelSize(R.dimen.dp_1);
            }
        });

        praiseAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (null != sl_pull) {
                    // Stops a pull-to-refresh from starting while the load-more is pending;
                    // setPraiseList turns it back on.
                    sl_pull.setEnabled(false);
                }
                // Asks for the page after the last one requested; for example, after page 2 this
                // requests page 3.
                getList(pageNum + 1, true);
            }
        });

        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Empties the list first so old rows are not shown while page 1 reloads.
                praiseAdapter.setList(null);
                getList(1, false);
            }
        });
        sl_pull.setColorSchemeResources(R.color.blue_4b93ff, R.color.blue_78aeff);

        praiseAdapter.addChildClickViewIds(R.id.ll_item);
        praiseAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (AntiShake.check(view.getId())) {
                    return;
                }
                click_position = position;
                V2PraiseInfo info = praiseAdapter.getData().get(position);
                if (view.getId() == R.id.ll_item) {
                    // Courses open their own detail page; other posts are routed by category
                    if (info.getType() == 2) {
                        startActivity(new Intent(getActivity(), CourseDetailActivity.class).putExtra("postId", info.getPostId()));
                    } else {
                        // Category ids 1 to 4 each go to their own detail route; any other id does
                        // nothing.
                        if (info.getCategoryId() == 1) {
                            CommonFun.gotoNewsDetail("new_praise", info.getPostId());
                        } else if (info.getCategoryId() == 2) {
                            CommonFun.gotoVideoDetail("", info.getPostId().longValue(), -1L, "", -1L, -1L, -1L);
                        } else if (info.getCategoryId() == 3) {
                            CommonFun.gotoBBSContentDetail(info.getPostId());
                        } else if (info.getCategoryId() == 4) {
                            CommonFun.gotoDetails(info.getCategoryId(), "", info.getPostId(), -1L, "", -1L, -1L, -1L);
                        }
                    }
                }
            }
        });

    }


    private int click_position;

    @Override
    protected void initData(Bundle savedInstanceState) {
        getList(1, false);
        if (null == dialog_loading) {
            dialog_loading = DialogUtils.dialog_loading(mContext, "");
        }
    }

    private Dialog dialog_loading;

    private PraisePresenter presenter;
    private PraiseAdapter praiseAdapter;
    private static final int PAGE_SIZE = 10;
    private int pageNum = 1;
    private boolean isLoadMore;

    /**
     * The parameters shadow the fields of the same names. Both are stored so the later reply is
     * handled in the mode it was requested in.
     */
    private void getList(int pageNum, boolean isLoadMore) {
        this.pageNum = pageNum;
        this.isLoadMore = isLoadMore;
        presenter.getPraiseList(pageNum, PAGE_SIZE);
    }


    @Override
    public void setPraiseList(V2PraiseInfoBean praiseInfoBean) {

        if (null != sl_pull) {
            sl_pull.setEnabled(true);
        }

        // A non-empty page is appended on load-more. On first load or refresh it replaces the list
        // instead, and the spinner is stopped and load-more re-enabled.
        if (null != praiseInfoBean && null != praiseInfoBean.getRecords() && praiseInfoBean.getRecords().size() > 0) {
            if (isLoadMore) {
                praiseAdapter.addData(praiseInfoBean.getRecords());
                praiseAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                if (null != sl_pull) sl_pull.setRefreshing(false);
                praiseAdapter.getLoadMoreModule().setEnableLoadMore(true);
                praiseAdapter.setList(praiseInfoBean.getRecords());
            }
            // Ends paging once the current page reaches the server's page count; for example,
            // pages 3 with pageNum 3 marks the end.
            if (praiseInfoBean.getPages() <= pageNum) {
                praiseAdapter.getLoadMoreModule().loadMoreEnd();
            }
        } else {
            if (isLoadMore) {
                // Null comes from the presenter's error path. pageNum steps back so the next
                // load-more retries the same page: a failed page 3 leaves pageNum at 2, and the
                // retry asks for 3 again.
                if (null == praiseInfoBean) {
                    pageNum--;
                    praiseAdapter.getLoadMoreModule().loadMoreFail();
                } else {
                    // An empty, non-null page during load-more means there is no more data.
                    praiseAdapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {
                if (null != sl_pull) sl_pull.setRefreshing(false);
                // A first load or refresh with no rows clears the list and shows the empty-state
                // message.
                praiseAdapter.setList(null);
                EmptyListUtils.setAdapterEmpty(praiseAdapter, "还没有人点过赞", 4);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != dialog_loading) {
            dialog_loading.dismiss();
        }
    }

    @Override
    protected String getChildName() {
        return null;
    }
}
