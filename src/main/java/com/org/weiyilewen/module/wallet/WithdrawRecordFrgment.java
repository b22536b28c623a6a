/*
 * Shows a paged list of withdraw records, filtered by a date period that the user picks from a
 * bottom sheet. initViewAndListener builds the four period labels and the adapter, and initData
 * then creates the presenter and calls onRefresh, so the presenter exists before the first
 * request. Refresh and load-more both call getData with the shared pageNum and type. The presenter
 * answers through setList or setErrorMsg, and isLoadMore tells setList whether to append the page
 * or replace the list. A withdraw-success event reloads the list from page one.
 */
package com.org.weiyilewen.module.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseFragment;
import com.org.weiyilewen.model.WithdrawRecordInfo;
import com.org.weiyilewen.model.WithdrawRecordListInfo;
import com.org.weiyilewen.model.event.EventWithdrawSuccess;
import com.org.weiyilewen.model.event.V2EventWithdrawOrFlow;
import com.org.weiyilewen.module.adapter.WithdrawRecordAdapter;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.bottomsheet.BottomSheet;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 提现记录
 * <p>
 */
public class WithdrawRecordFrgment extends BaseFragment implements OnItemClickListener,
    OnLoadMoreListener, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, WithdrawRecordContract.IView {

  @BindView(R.id.clContent)
  ConstraintLayout clContent;
  @BindView(R.id.tvDate)
  TextView tvDate;
  @BindView(R.id.srRefresh)
  SwipeRefreshLayout srRefresh;
  @BindView(R.id.rvContent)
  RecyclerView rvContent;

  /**
   * Page numbers start at 1; onRefresh resets the value and onLoadMore increments it before each
   * request.
   */
  private int pageNum = 1;
  private long userId;
  private WithdrawRecordPresenter withdrawRecordPresenter;
  private WithdrawRecordAdapter mAdapter;
  /**
   * Set by whichever of refresh or load-more ran last; setList reads it to choose between
   * appending and replacing.
   */
  private boolean isLoadMore;

  private BottomSheet bottomSheet;
  private BottomSheet.OnSheetChooseListener listener;
  private List<String> list = new ArrayList<>();
  /**
   * Index of the chosen period label, passed through type2datePeriod; the initial 1 is overwritten
   * with 0 by setviewByType during initViewAndListener.
   */
  private int type = 1;
  private static final int PAGE_SIZE = 10;

  /**
   * Only assigns the value; if it is called before initViewAndListener, setviewByType resets it to
   * 0.
   */
  public void setType(int type) {
    this.type = type;
  }

  public static WithdrawRecordFrgment getInstance() {
    return new WithdrawRecordFrgment();
  }

  @Override
  protected boolean isHasEvent() {
    return true;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_withdraw_record;
  }

  /**
   * Runs on the main thread and reloads from page one, so a new withdrawal appears at the top of
   * the list.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onReceiveMsg(EventWithdrawSuccess msg) {
    onRefresh();
  }

  @Override
  protected String getChildName() {
    return null;
  }

  @Override
  protected void initViewAndListener() {
    list.add(getString(R.string.recent_three_months));
    list.add(getString(R.string.recent_half_year));
    list.add(getString(R.string.recent_year));
    list.add(getString(R.string.all_text));
    listener = new BottomSheet.OnSheetChooseListener() {
      @Override
      public void onChooseOne(String text, int position) {
        tvDate.setText(text);
        type = position;
        onRefresh();
      }
    };
    userId = SPUtils.getInstance().getLong("user_id");
    setviewByType();
    mAdapter = new WithdrawRecordAdapter(R.layout.item_withdraw_record, requireContext(), null);
    mAdapter.setOnItemClickListener(this);
    mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
    rvContent.setLayoutManager(new LinearLayoutManager(requireContext()));
    rvContent.setAdapter(mAdapter);
    srRefresh.setOnRefreshListener(this);
    srRefresh.setColorSchemeResources(R.color.blue_4b93ff, R.color.blue_78aeff);
  }

  private void setviewByType() {
    // Pairs type 0 with the three-month label, so the label shown and the first request agree.
    type = 0;
    tvDate.setText(getString(R.string.recent_three_months));
    tvDate.setVisibility(View.VISIBLE);
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    withdrawRecordPresenter = new WithdrawRecordPresenter(this);
    // Shows the loading state in the empty adapter until the first response replaces it.
    EmptyListUtils.setAdapterLoading(mAdapter, "");
    onRefresh();
  }

  private void getData() {
    withdrawRecordPresenter.getList(type2datePeriod(), pageNum, PAGE_SIZE);
  }

  // Maps the selected period to the server's datePeriod code
  private int type2datePeriod() {
    if (type == 1) {
      return 8;
    } else if (type == 2) {
      return 9;
    } else if (type == 3) {
      return 12;
    } else {
      // Type 0, the three-month default, and any unknown value all fall through to 7; for example
      // position 3 (all) maps to 12.
      return 7;
    }
  }

  @Override
  public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
    List<WithdrawRecordInfo> list = mAdapter.getData();
    // Rejects any index at or past the end of the list; with 5 records, i = 5 returns here.
    if (list == null || list.size() < i || list.size() == i) {
      return;
    }
    WithdrawRecordInfo record = list.get(i);
    if (record == null) {
      return;
    }
    WithdrawDetailActivity.startView(requireContext(), record);
  }

  @Override
  public void onLoadMore() {
    pageNum++;
    isLoadMore = true;
    if (srRefresh != null) {
      // Turns off swipe-to-refresh while a page is loading; setList turns it back on when the
      // response arrives.
      srRefresh.setEnabled(false);
    }
    getData();
  }

  @Override
  public void onRefresh() {
    pageNum = 1;
    // Clears the current rows before the request, so stale records from another period never mix
    // with the new page.
    mAdapter.setList(null);
    isLoadMore = false;
    getData();
  }

  @Override
  public void setList(WithdrawRecordListInfo info) {
    if (srRefresh != null) {
      srRefresh.setEnabled(true);
    }
    double amountTotal = 0;
    // Sent on every response, empty pages included, with tag 1 and the server's withdrawal total,
    // or 0 when info is null.
    EventBus.getDefault().post(new V2EventWithdrawOrFlow(1, info != null ? info.getWithdrawalAmount() : amountTotal));
    if (info == null || info.getRecords() == null || info.getRecords().size() <= 0) {
      // An empty page while loading more ends paging; an empty first page instead stops the
      // spinner and shows the empty view.
      if (isLoadMore) {
        mAdapter.getLoadMoreModule().loadMoreEnd();
      } else {
        if (srRefresh != null) {
          srRefresh.setRefreshing(false);
        }
        mAdapter.setList(null);
        EmptyListUtils.setAdapterEmpty(mAdapter, "还没有提现记录", 6);
      }
    } else {
      if (isLoadMore) {
        mAdapter.addData(info.getRecords());
        mAdapter.getLoadMoreModule().loadMoreComplete();
      } else {
        if (srRefresh != null) {
          srRefresh.setRefreshing(false);
        }
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.setList(info.getRecords());
      }
      // Ends paging once the current page reaches the page count; for example, with pages 3 and
      // pageNum 3, no further load-more is triggered.
      if (info.getPages() <= pageNum) {
        mAdapter.getLoadMoreModule().loadMoreEnd();
      }
    }
  }

  @OnClick(R.id.tvDate)
  public void onClick(View view) {
    // Returns early when AntiShake reports a repeat click on the same view id.
    if (AntiShake.check(view.getId())) {
      return;
    }
    if (view.getId() == R.id.tvDate) {
      showDatePicker();
    }
  }

  private void showDatePicker() {
    bottomSheet = new BottomSheet(requireActivity());
    // A new sheet is created on each tap, but it reuses the same label list and listener.
    bottomSheet.show(list, listener);
  }

  @Override
  public void setErrorMsg(String msg) {
    // A null message is ignored, so no empty toast is shown.
    if (msg == null) {
      return;
    }
    ToastUtils.show(msg);
  }

}
