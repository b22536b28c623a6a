/*
 * Shows a paged, pull-to-refresh list of notices, requesting pages of PAGE_SIZE through
 * NoticePresenter and getting the answers back through the NoticeContract.IView callbacks. getList
 * stores the requested page and whether it appends before each request. getNoticeList and
 * getNoticeListError read those fields to choose between replacing and appending, so only the
 * latest request is tracked. Tapping an item sends a read request for unread items and opens a
 * screen chosen from its custom params, and readNotice then updates the remembered item. The
 * toolbar's right button asks for confirmation before clearing, and both clearSuccess and an
 * EventDeleteBean event reload page 1.
 */
package com.org.weiyilewen.module.message.notice;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.model.V2NoticeBean;
import com.org.weiyilewen.model.V2PatientInfoBean;
import com.org.weiyilewen.model.event.EventDeleteBean;
import com.org.weiyilewen.module.adapter.NoticeAdapter;
import com.org.weiyilewen.module.home.course.CourseDetailActivity;
import com.org.weiyilewen.module.message.NoticeContract;
import com.org.weiyilewen.module.message.NoticePresenter;
import com.org.weiyilewen.module.project.cases.CaseWebViewActivity;
import com.org.weiyilewen.module.project.research.ResearchWebViewActivity;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoticeActivity extends BaseActivity
        implements View.OnClickListener, NoticeContract.IView {

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;
    @BindView(R.id.rv_notice)
    RecyclerView rv_notice;
    @BindView(R.id.fl_toolbar)
    FrameLayout fl_toolbar;
    @BindView(R.id.tv_right)
    TextView tv_right;

    private NoticeAdapter noticeAdapter;
    private NoticePresenter noticePresenter;
    /**
     * Page size sent with every request, and also the step between pages.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Together with pageNum, set only in getList and read by the list callbacks, because the
     * presenter's reply does not say which page it answers.
     */
    private boolean isLoadMore;
    /**
     * Page last requested, starting at 1. It drops by one after a failed load-more so that the
     * retry asks for the same page again.
     */
    private int pageNum = 1;
    /**
     * Held so the dialog buttons can dismiss it and so reopening replaces any dialog still shown.
     */
    private Dialog mDdialog;
    /**
     * The item whose read request was sent last. readNotice marks this item as read.
     */
    private V2NoticeBean.NotificationBean read_item;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_friend;
    }

    @Override
    protected void initView() {
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("清除全部");
        tv_title.setText(R.string.message_doctor);
        fl_toolbar.setBackgroundColor(getColor(R.color.gray_f4f5f7));
        ImmersionBar.with(this)
                .barColor(R.color.gray_f4f5f7)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
        // Starts with no data, and the loading placeholder set in initData fills the view until
        // the first page arrives.
        noticeAdapter = new NoticeAdapter(null);
        rv_notice.setLayoutManager(new LinearLayoutManager(this));
        rv_notice.setAdapter(noticeAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        noticePresenter = new NoticePresenter(this, this);
        EmptyListUtils.setAdapterLoading(noticeAdapter, "");
        getList(1, false);
    }

    private void getList(int pageNum, boolean isLoadMore) {
        // Example: load-more while on page 2 stores pageNum 3 and isLoadMore true before the
        // request goes out.
        NoticeActivity.this.pageNum = pageNum;
        NoticeActivity.this.isLoadMore = isLoadMore;
        noticePresenter.getNoticeMessage_time(pageNum, PAGE_SIZE);
    }

    @Override
    protected void initListener() {
        noticeAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pull-to-refresh is turned off while a page is appended, so a refresh cannot
                // overlap it; both result callbacks turn it back on.
                if (sl_pull != null)
                    sl_pull.setEnabled(false);
                getList(pageNum + 1, true);
            }
        });
        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Empties the list before page 1 is requested, so the old rows are not shown while
                // the request is pending.
                noticeAdapter.setList(null);
                getList(1, false);
            }
        });
        sl_pull.setColorSchemeResources(R.color.blue_4b93ff, R.color.blue_78aeff);
        noticeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                final V2NoticeBean.NotificationBean item =
                        noticeAdapter.getData().get(position);
                // Only items with read status 0 send a read request. A later tap overwrites
                // read_item, so readNotice marks the most recently tapped item.
                if (item.getReadStatus() == 0) {
                    read_item = item;
                    noticePresenter.setNoticeRead(String.valueOf(item.getId()));
                }
                // Routing by custom params: type 2 with a positive postId opens course detail.
                // Otherwise a positive postId picks news, video or forum content by categoryId 1,
                // 2 or 3. Failing that, a positive projectId with project type 1 or 3 opens the
                // research page, and a positive illnessId with project type 2 opens the case page.
                // Example: type 1, postId 5, categoryId 2 opens video detail; any other
                // combination opens nothing.
                if (null != item.getCustomParams()) {
                    if (item.getCustomParams().getType() == 2 && item.getCustomParams().getPostId() > 0) {
                        startActivity(new Intent(NoticeActivity.this,
                                CourseDetailActivity.class).putExtra("postId", item.getCustomParams().getPostId()));
                    } else if (item.getCustomParams().getPostId() > 0) {
                        if (item.getCustomParams().getCategoryId() == 1) {
                            CommonFun.gotoNewsDetail("message_system", item.getCustomParams().getPostId());
                        } else if (item.getCustomParams().getCategoryId() == 2) {
                            CommonFun.gotoVideoDetail("message_system",
                                    item.getCustomParams().getPostId()
                                    , -1,
                                    "",
                                    -1,
                                    -1,
                                    -1); //跳转视频详情
                        } else if (item.getCustomParams().getCategoryId() == 3) {
                            CommonFun.gotoBBSContentDetail(item.getCustomParams().getPostId());
                        }
                    } else if (item.getCustomParams().getProjectId() > 0 && (item.getCustomParams().getProjectType()==1 || item.getCustomParams().getProjectType()==3)) {
                        Intent intent = new Intent(App.mContext, ResearchWebViewActivity.class);
                        // The id is passed as a String through concatenation, not as an int extra.
                        intent.putExtra("projectId", ""+item.getCustomParams().getProjectId());
                        startActivity(intent);
                    } else if (item.getCustomParams().getIllnessId() > 0 && item.getCustomParams().getProjectType()==2) {
                        Intent intent = new Intent(App.mContext, CaseWebViewActivity.class);
                        intent.putExtra("caseId", ""+item.getCustomParams().getIllnessId());
                        startActivity(intent);
                    }
                }
            }
        });

    }


    @OnClick({R.id.iv_back, R.id.tv_right})
    @Override
    public void onClick(View v) {
        // Returns early when AntiShake.check reports this view id's click should be ignored; this
        // is on top of the binding's debouncing listener.
        if (AntiShake.check(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                showDelDialog();
                break;
        }
    }

    private void showDelDialog() {
        // Dismisses any earlier dialog first, so at most one confirmation dialog is showing.
        if (mDdialog != null) {
            mDdialog.dismiss();
            mDdialog = null;
        }
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_standard, null);
        TextView tv_tilte = dialogView.findViewById(R.id.dialog_title);
        TextView tv_content = dialogView.findViewById(R.id.dialog_content);
        TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        TextView tv_ok = dialogView.findViewById(R.id.tv_sure);
        dialogView.findViewById(R.id.v_line);
        tv_tilte.setText("清除已读");
        tv_content.setText("确定清除所有吗？");
        tv_cancel.setText("取消");
        tv_ok.setText("确认");
        tv_ok.setTextColor(Color.parseColor("#EB5757"));
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDdialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes right away without waiting for the result, and the list
                // reloads only in clearSuccess.
                noticePresenter.clearReaded(1);
                mDdialog.dismiss();
            }
        });
        mDdialog = DialogUtils.initDialog_custom_2(this, dialogView);
        mDdialog.show();

    }

    /**
     * This screen ignores the patient-notice callback of the shared contract.
     */
    @Override
    public void getDPNoticeList(V2PatientInfoBean patientInfo) {
    }

    @Override
    public void getNoticeList(V2NoticeBean noticeInfo) {
        // Turns back on the pull-to-refresh that onLoadMore turned off.
        if (sl_pull != null) {
            sl_pull.setEnabled(true);
        }
        // With records, load-more appends them and completes that load, while a refresh stops the
        // spinner, re-enables load-more and replaces the list.
        if (noticeInfo != null && noticeInfo.getRecords() != null && noticeInfo.getRecords().size() > 0) {
            if (isLoadMore) {
                noticeAdapter.addData(noticeInfo.getRecords());
                noticeAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                if (sl_pull != null) {
                    sl_pull.setRefreshing(false);
                }
                noticeAdapter.getLoadMoreModule().setEnableLoadMore(true);
                noticeAdapter.setList(noticeInfo.getRecords());
            }
            // Stops further load-more once the current page reaches the page count. Example: with
            // 3 pages, the reply for pageNum 3 ends loading.
            if (noticeInfo.getPages() <= pageNum) {
                noticeAdapter.getLoadMoreModule().loadMoreEnd();
            }
        } else {
            // With no records, load-more just ends, while a first page or refresh shows the empty
            // view.
            if (isLoadMore) {
                noticeAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                if (sl_pull != null) {
                    sl_pull.setRefreshing(false);
                }
                noticeAdapter.setList(null);
                EmptyListUtils.setAdapterEmpty(noticeAdapter, "");
            }
        }
    }

    @Override
    public void getNoticeListError() {
        if (sl_pull != null) {
            sl_pull.setEnabled(true);
        }
        if (isLoadMore) {
            // Example: a failed request for page 3 leaves pageNum at 2, so the next onLoadMore
            // asks for page 3 again.
            pageNum--;
            noticeAdapter.getLoadMoreModule().loadMoreFail();
        } else {
            if (sl_pull != null) {
                sl_pull.setRefreshing(false);
            }
            noticeAdapter.setList(null);
            // Tapping the error view shows the loading placeholder and requests page 1 again.
            EmptyListUtils.setAdapterError(noticeAdapter, "").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AntiShake.check(v.getId())) {    //判断是否多次点击
                        return;
                    }
                    noticeAdapter.setList(null);
                    EmptyListUtils.setAdapterLoading(noticeAdapter, "");
                    getList(1, false);
                }
            });
        }
    }

    /**
     * Review, agree and refuse results do not affect this screen.
     */
    @Override
    public void docReview(boolean isSuccess) {
    }

    @Override
    public void setAgree() {
    }

    @Override
    public void setRefuse() {
    }

    @Override
    public void readNotice() {
        int position = noticeAdapter.getData().indexOf(read_item);
        // Nothing changes if no item was tapped or if the tapped item is no longer in the adapter
        // data, for example after a refresh replaced the list.
        if (read_item == null || position < 0) {
            return;
        }
        // Updates the read status in place and redraws that single row instead of reloading the
        // page.
        read_item.setReadStatus(1);
        noticeAdapter.notifyItemChanged(position);
    }

    @Override
    public void clearSuccess() {
        // The current rows stay visible until the page 1 reply replaces them.
        getList(1, false);
    }

    /**
     * Runs on the main thread, and any EventDeleteBean reloads page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDelete(EventDeleteBean bean) {
        getList(1, false);
    }

}
