/*
 * Shows a searchable, paged list of organisations with a project banner above it, as the view of
 * OrgNewListPresenter. Each load goes through getList, which records the page and whether it
 * appends before asking the presenter; the reply comes back through setList or setError, which
 * read those two fields to replace the list, append to it or roll the page back. Typing in the
 * search box, pull-to-refresh and the login and refresh events all restart at page 1. Tapping an
 * organisation opens its project list directly, or first asks for an invite code in a dialog whose
 * result returns through validSuccess or validFail.
 */
package com.org.weiyilewen.module.project.org;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.base.BaseFragment;
import com.org.weiyilewen.model.V2OrgBean;
import com.org.weiyilewen.model.V2ProjectDetailBean;
import com.org.weiyilewen.model.event.EventRefresh;
import com.org.weiyilewen.model.event.V2EventLogin;
import com.org.weiyilewen.module.adapter.OrgNewAdapter;
import com.org.weiyilewen.module.adapter.OrgPageBannerAdapter;
import com.org.weiyilewen.module.project.project.ProjectListActivity;
import com.org.weiyilewen.module.project.quiz.QuizDetailActivity;
import com.org.weiyilewen.module.project.records.RecordDetailActivity;
import com.org.weiyilewen.module.project.research.ResearchDetailActivity;
import com.org.weiyilewen.module.project.research.ResearchWebViewActivity;
import com.org.weiyilewen.module.webview.EditWebViewActivity;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.SpaceFilter;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.top_app.AntiShake;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrgsFragment extends BaseFragment implements OrgNewContract.IOrgListView {
    @BindView(R.id.et_org_name)
    EditText et_org_name;
    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;
    @BindView(R.id.rv_orgs)
    RecyclerView rv_news;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.fl_banner)
    FrameLayout fl_banner;
    /**
     * Created in initData and set to null in onDestroy.
     */
    private OrgNewListPresenter orgPresenter;
    /**
     * Page number of the most recent request, starting at 1; setList compares it with the total
     * page count, and setError steps it back after a failed append.
     */
    private int pageNum = 1;
    private static int PAGE_SIZE = 10;
    /**
     * Current search text; while it is empty the presenter sends no orgName filter.
     */
    private String orgName = "";
    /**
     * Set by each request and read when its response arrives. The presenter hands on only the
     * latest request's reply, so the mode is that request's.
     */
    private boolean isLoadMore;
    /**
     * At most one invite dialog is kept, because showFollowDialog dismisses any previous one
     * before building a new one.
     */
    private Dialog dialog_follow;
    private LinearLayoutManager linearLayoutManager;
    private OrgNewAdapter orgAdapter;
    /**
     * Message label of the invite dialog built most recently, reassigned on each build so
     * validFail writes into the latest dialog.
     */
    private TextView tv_content;


    /**
     * Each call returns a new fragment with no arguments.
     */
    public static OrgsFragment getInstance() {
        return new OrgsFragment();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getChildName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_orgs;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter must exist before the listeners and the first loads below, since they all
        // go through orgPresenter.
        orgPresenter = new OrgNewListPresenter(this);
        // initListener uses orgAdapter and its load-more module, so initViewAndListener must
        // already have created the adapter when this runs.
        initListener();
        getBannerList();
        getList(1, false);
    }

    @Override
    protected void initViewAndListener() {

        // Starts with no data; the first page arrives later through setList.
        orgAdapter = new OrgNewAdapter(mContext, null);
        linearLayoutManager = new LinearLayoutManager(mContext);
        rv_news.setLayoutManager(linearLayoutManager);
        rv_news.setAdapter(orgAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_gray_f5f6f7_1));
        rv_news.addItemDecoration(dividerItemDecoration);

    }

    /**
     * Single entry point for list loads: both fields are written before the request so the reply
     * handlers know which page and mode it was for. For example, a load-more after page 2 sets
     * pageNum to 3 and isLoadMore to true.
     */
    private void getList(int pageNum, boolean isLoadMore) {
        this.pageNum = pageNum;
        this.isLoadMore = isLoadMore;
        orgPresenter.getList(pageNum, PAGE_SIZE, orgName);
    }

    private void getBannerList() {
        orgPresenter.getBanner();
    }

    private void initListener() {

        // Returning true for an Enter key event consumes it, so pressing Enter does nothing here;
        // the search runs on each text change instead.
        et_org_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        // SpaceFilter runs first, then the text is capped at 30 characters.
        InputFilter[] filters = new InputFilter[]{new SpaceFilter(), new InputFilter.LengthFilter(30)};
        et_org_name.setFilters(filters);
        et_org_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit, even of one character, restarts the list at page 1 with the new
                // text; when requests overlap, the presenter passes on only the reply to the
                // latest one.
                orgName = s.toString();
                getList(1, false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        /*
         * 上拉加载更多
         */
        orgAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pull-to-refresh is switched off while a page is being appended; setList and
                // setError switch it back on.
                if (sl_pull != null) {
                    sl_pull.setEnabled(false);
                }
                // Asks for the page after the last one requested: after page 2, this asks for page
                // 3.
                getList(pageNum + 1, true);
            }
        });

        /*
         * 下拉刷新
         */
        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads both the banner and the first page.
                getBannerList();
                getList(1, false);
            }
        });
        // 顶部刷新的样式
        sl_pull.setColorSchemeResources(R.color.blue_4b93ff, R.color.blue_78aeff);

        orgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When AntiShake.check reports true for this view id, the click is dropped.
                if (AntiShake.check(view.getId())) {
                    return;
                }
                // position indexes the adapter's current data, so the item is the one on screen.
                V2OrgBean.Org org = orgAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ll_item:
                        // 跳转到项目列表界面
                        if (org.getNeedInvite() == 0) {
                            // Only needInvite 0 opens the project list directly; any other value
                            // goes through the invite dialog. The numeric id becomes a string
                            // extra, so id 12 is passed as "12".
                            Intent intent = new Intent(App.mContext, ProjectListActivity.class);
                            intent.putExtra("orgId", org.getId() + "");
                            startActivity(intent);
                        } else {
                            // 显示邀请码输入框
                            showFollowDialog(org.getId() + "");
                        }
                        break;
                }
            }
        });

        // 子项移出屏幕时释放正在播放的非全屏视频
        rv_news.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Only a detached item whose player source contains the URL now playing is
                // considered; other items leave playback alone.
                Jzvd jzvd = view.findViewById(R.id.videoplayer);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    // A player in full screen keeps playing even after its list item has scrolled
                    // away.
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }

            }
        });

    }

    /**
     * 显示邀请码输入对话框
     *
     * @param orgId
     */
    private void showFollowDialog(String orgId) {
        // Dismissing and dropping the earlier dialog keeps only one invite dialog alive.
        if (dialog_follow != null) {
            dialog_follow.dismiss();
            dialog_follow = null;
        }
        final EditText et_diagnosis;
        final TextView tv_cancel, tv_follow;
        // Inflated with no parent; the dialog built by DialogUtils hosts the view.
        View follow_view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_follow_org, null);
        et_diagnosis = follow_view.findViewById(R.id.et_diagnosis);
        tv_cancel = follow_view.findViewById(R.id.tv_cancel);
        tv_follow = follow_view.findViewById(R.id.tv_follow);
        // Saved in a field so validFail can show its message in this dialog.
        tv_content = follow_view.findViewById(R.id.tv_content);

        // Enter is consumed here too, so the code is sent only through the follow button.
        et_diagnosis.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        // Invite codes are capped at 60 characters after SpaceFilter runs.
        InputFilter[] filters = new InputFilter[]{new SpaceFilter(), new InputFilter.LengthFilter(60)};
        et_diagnosis.setFilters(filters);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only dismisses; dialog_follow stays set until the next showFollowDialog or
                // onDestroy.
                dialog_follow.dismiss();
            }
        });
        tv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field is rejected locally with a toast and no request; any non-empty
                // text is sent as the invite code, and the dialog stays open until validSuccess
                // closes it.
                if (et_diagnosis.getText().length() > 0) {
                    // 需要发送请求 验证
                    orgPresenter.valid(et_diagnosis.getText().toString(), orgId);
                    // 邀请码验证失败就不进行跳转 只提示邀请码错误
                } else {
                    ToastUtils.show("邀请码不能为空");
                }
            }
        });
        dialog_follow = DialogUtils.initDialog_custom_2(getContext(), follow_view);
        dialog_follow.show();
        // Focus is requested after show, so the field in the displayed dialog receives it.
        et_diagnosis.setFocusable(true);
        et_diagnosis.setFocusableInTouchMode(true);
        et_diagnosis.requestFocus();
        // The soft keyboard is shown once, 100 ms later, from the Timer's own thread; the task
        // cancels the timer after it runs, which ends that thread.
        final Timer timer = new Timer(); //设置定时器
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) et_diagnosis.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_diagnosis, 0);
                timer.cancel();
            }
        }, 100);
    }

    /**
     * 验证成功 进入项目列表
     *
     * @param orgId
     */
    @Override
    public void validSuccess(String orgId) {
        // Dismissed but not cleared; showFollowDialog and onDestroy clear the field.
        if (dialog_follow != null) {
            dialog_follow.dismiss();
        }
        Intent intent = new Intent(App.mContext, ProjectListActivity.class);
        // The org id that was passed to valid serves as the orgId extra.
        intent.putExtra("orgId", orgId);
        startActivity(intent);

    }

    /**
     * 验证失败 提示邀请码错误
     */
    @Override
    public void validFail() {
        // tv_content is null until the first dialog is built, and in that case nothing changes;
        // otherwise the dialog stays open with the message shown in red, ready for another code.
        if (tv_content != null) {
            tv_content.setText("邀请码不正确，请重新输入");
            tv_content.setTextColor(getResources().getColor(R.color.red_eb5757));
        }
    }

    @Override
    public void setList(V2OrgBean bean) {
        // Re-enables the pull-to-refresh that onLoadMore switched off, before any branch, so every
        // reply restores it.
        if (sl_pull != null) {
            sl_pull.setEnabled(true);
        }
        if (bean != null) {
            if (bean.getRecords() != null && bean.getRecords().size() > 0) {
                // isLoadMore belongs to the request this reply answers, so appending and replacing
                // cannot get mixed up.
                if (isLoadMore) {
                    // 加载更多
                    orgAdapter.addData(bean.getRecords());
                    orgAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    // 刷新
                    if (null != sl_pull) {
                        sl_pull.setRefreshing(false);
                    }
                    // Load more is switched back on with each fresh first page, so a list that
                    // reached its end before can page again.
                    orgAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    orgAdapter.setList(bean.getRecords());
                }

                // Once the last requested page is at or past the total, paging stops: with 3
                // pages, receiving page 3 calls loadMoreEnd, while page 2 leaves paging open.
                if (bean.getPages() <= pageNum) {
                    orgAdapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {
                // An empty page only ends paging when appending; on a refresh, the list is cleared
                // and the empty view is shown.
                if (isLoadMore) {
                    orgAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    if (null != sl_pull) {
                        sl_pull.setRefreshing(false);
                    }
                    orgAdapter.setList(null);
                    EmptyListUtils.setAdapterEmpty(orgAdapter, "");
                }
            }
        } else {
            // A missing body is handled as a failure with a fixed message.
            setError("加载失败");
        }
    }

    @Override
    public void setError(String message) {
        ToastUtils.show(message);
        // The mode of the failed request decides the recovery: an append keeps the rows already
        // shown, while a refresh replaces them with an error view.
        if (isLoadMore) {
            if (sl_pull != null) {
                sl_pull.setEnabled(true);
            }
            // The retry asks for the failed page again.
            pageNum--;
            // With pageNum rolled back, a failed page 3 leaves pageNum at 2, so the next
            // onLoadMore asks for page 3 again.
            orgAdapter.getLoadMoreModule().loadMoreFail();
        } else {
            if (null != sl_pull) {
                sl_pull.setRefreshing(false);
            }
            orgAdapter.setList(null);
            // Tapping the error view shows a loading view and reloads page 1; AntiShake drops
            // repeated taps.
            EmptyListUtils.setAdapterError(orgAdapter, "").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AntiShake.check(v.getId())) {
                        return;
                    }
                    // 重新获取数据
                    orgAdapter.setList(null);
                    EmptyListUtils.setAdapterLoading(orgAdapter, "");
                    getList(1, false);
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefresh(EventRefresh event) {
        // Reloads only while the stored isLogin flag is true; otherwise the current list stays as
        // it is.
        if (SPUtils.getInstance().getBoolean("isLogin")) {
            getBannerList();
            getList(1, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(V2EventLogin event) {
        // Same reload as onEventRefresh, triggered here by login events.
        if (SPUtils.getInstance().getBoolean("isLogin")) {
            getBannerList();
            getList(1, false);
        }
    }

    @Override
    public void setBanner(List<V2ProjectDetailBean> list) {
        // A null or empty list hides the whole banner frame; any entry shows it and rebuilds the
        // banner adapter.
        if (list != null && list.size() > 0) {
            try {
                if (fl_banner != null)
                    fl_banner.setVisibility(View.VISIBLE);
            } catch (NullPointerException e) {
            }
            // 设置 banner
            OrgPageBannerAdapter orgPageBannerAdapter = new OrgPageBannerAdapter(list, new OrgPageBannerAdapter.BannerOnClick() {
                @Override
                public void onClick(V2ProjectDetailBean banner) {
                    // Clicks are routed by type: types 1 and 3 need an answer URL and are refused
                    // with a toast without one, type 2 opens RecordDetailActivity, and any other
                    // type does nothing.
                    if (banner.getType() == 1) {
                        // 问卷 是否有详情页面
                        if (TextUtils.isEmpty(banner.getAnswerUrl())) {
                            ToastUtils.show("问卷信息不全");
                            return;
                        }
                        // hasDetailPage 1 opens a detail page that is handed the URL, name, times
                        // and participation status; otherwise the status decides between the
                        // fill-in web view for status 0 or 1 and ResearchWebViewActivity for any
                        // other status.
                        if (banner.getHasDetailPage() == 1) {
                            Intent intent = new Intent(App.mContext, ResearchDetailActivity.class);
                            intent.putExtra("projectId", banner.getId() + "");
                            intent.putExtra("url", banner.getAnswerUrl());
                            intent.putExtra("title", banner.getName());
                            intent.putExtra("sTime", banner.getStartTime());
                            intent.putExtra("eTime", banner.getEndTime());
                            intent.putExtra("status", banner.getParticipationStatus());
                            startActivity(intent);
                        } else {
                            // 直接填写问卷
                            // 查看答题状态
                            if (banner.getParticipationStatus() == 0 ||
                                    banner.getParticipationStatus() == 1) {
                                // 进入问卷填写页面
                                Intent intent = new Intent(App.mContext, EditWebViewActivity.class);
                                intent.putExtra("url", banner.getAnswerUrl());
                                intent.putExtra("title", "请填写信息");
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(App.mContext, ResearchWebViewActivity.class);
                                intent.putExtra("projectId", banner.getId() + "");
                                startActivity(intent);
                            }
                        }
                    } else if (banner.getType() == 2) {
                        // 跳转到 健康档案
                        Intent intent = new Intent(App.mContext, RecordDetailActivity.class);
                        intent.putExtra("projectId", banner.getId() + "");
                        startActivity(intent);
                    } else if (banner.getType() == 3) {
                        if (TextUtils.isEmpty(banner.getAnswerUrl())) {
                            ToastUtils.show("问卷信息不全");
                            return;
                        }
                        // 测试类
                        if (banner.getHasDetailPage() == 1) {
                            // Same routing as type 1, except that the detail page is
                            // QuizDetailActivity.
                            Intent intent = new Intent(App.mContext, QuizDetailActivity.class);
                            intent.putExtra("projectId", banner.getId() + "");
                            intent.putExtra("url", banner.getAnswerUrl());
                            intent.putExtra("title", banner.getName());
                            intent.putExtra("sTime", banner.getStartTime());
                            intent.putExtra("eTime", banner.getEndTime());
                            intent.putExtra("status", banner.getParticipationStatus());
                            startActivity(intent);
                        } else {
                            // 直接填写问卷
                            // 查看答题状态
                            if (banner.getParticipationStatus() == 0 ||
                                    banner.getParticipationStatus() == 1) {
                                // 进入问卷填写页面
                                Intent intent = new Intent(App.mContext, EditWebViewActivity.class);
                                intent.putExtra("url", banner.getAnswerUrl());
                                intent.putExtra("title", "请填写信息");
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(App.mContext, ResearchWebViewActivity.class);
                                intent.putExtra("projectId", banner.getId() + "");
                                startActivity(intent);
                            }
                        }
                    }
                }
            });
            // The rectangle indicator is centred with a bottom margin of 16, and the banner
            // advances every 5000 ms.
            banner.setAdapter(orgPageBannerAdapter)
                    .setIndicator(new RectangleIndicator(getContext()))
                    .setIndicatorSelectedColor(Color.parseColor("#464c5e"))
                    .setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, 16))
                    .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                    .setLoopTime(5000);
        } else {
            try {
                if (fl_banner != null)
                    fl_banner.setVisibility(View.GONE);
            } catch (NullPointerException e) {
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the presenter and dismissing the dialog leaves neither of them alive past the
        // fragment.
        orgPresenter = null;
        if (dialog_follow != null) {
            dialog_follow.dismiss();
            dialog_follow = null;
        }
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }
}
