/*
 * Shows a paged, filterable list of projects under three tabs, with a name search, a filter dialog
 * and a share flow that ends in a dialog whose image can be saved to the gallery. Tab clicks,
 * pull-to-refresh, search typing, filter confirmation, load-more and two bus events all go through
 * getList, which records the page and mode of the request before handing it to ProjectPresenter.
 * The view callbacks setList and setError read those recorded fields to append or replace the
 * adapter data. While a load-more is in flight, page-1 loads are held in refreshDeferred and
 * replayed once its result arrives. Sharing chains getScanCode, setScanCode, getImage, setImage
 * and showAuthDialog, all reading the item stored in dataDTO by the last row click.
 */
package com.org.weiyilewen.module.project.project;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.ShareBean;
import com.org.weiyilewen.model.SimpleBean;
import com.org.weiyilewen.model.V2CommonBean;
import com.org.weiyilewen.model.V2ProjectBean;
import com.org.weiyilewen.model.V2ProjectDetailBean;
import com.org.weiyilewen.model.event.EventRefresh;
import com.org.weiyilewen.model.event.V2EventLogin;
import com.org.weiyilewen.module.adapter.ProjectAdapter;
import com.org.weiyilewen.module.adapter.SimpleCheckAdapter;
import com.org.weiyilewen.module.project.project.project.ProjectChildContract;
import com.org.weiyilewen.module.project.project.project.ProjectChildPresenter;
import com.org.weiyilewen.module.project.quiz.QuizDetailActivity;
import com.org.weiyilewen.module.project.records.RecordDetailActivity;
import com.org.weiyilewen.module.project.recordss.ResearchDetailsActivity;
import com.org.weiyilewen.module.project.research.ResearchDetailActivity;
import com.org.weiyilewen.module.project.research.ResearchWebViewActivity;
import com.org.weiyilewen.module.webview.EditWebViewActivity;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.SpaceFilter;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.permission.PermissionUtil;
import com.org.weiyilewen.utils.wx.ShareWxUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProjectListActivity extends BaseActivity implements ProjectContract.IProjectView, ProjectChildContract.IProjectView {

    @BindView(R.id.rv_news)
    RecyclerView rv_news;
    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;

    @BindView(R.id.rl_private)
    RelativeLayout rl_private;
    @BindView(R.id.rl_public)
    RelativeLayout rl_public;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;

    @BindView(R.id.tv_private)
    TextView tv_private;
    @BindView(R.id.tv_public)
    TextView tv_public;
    @BindView(R.id.tv_finish)
    TextView tv_finish;

    @BindView(R.id.v_private)
    View v_private;
    @BindView(R.id.v_public)
    View v_public;
    @BindView(R.id.v_finish)
    View v_finish;

    @BindView(R.id.iv_screen)
    ImageView iv_screen;

    @BindView(R.id.tv_screen)
    TextView tv_screen;

    @BindView(R.id.rl_screen)
    RelativeLayout rl_screen;

    @BindView(R.id.ll_toolbar)
    LinearLayout ll_toolbar;

    @BindView(R.id.et_project_name)
    EditText et_project_name;

    private ProjectAdapter projectAdapter;
    private ProjectPresenter projectPresenter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Starts at -1 so that the first selectTab(1) from initData is not short-circuited by the
     * same-tab check and really triggers the first load.
     */
    private int currentTab = -1;
    private final static int PAGE_SIZE = 10;
    /**
     * Page of the most recent request, not of the last successful one; setError moves it back
     * after a failed load-more.
     */
    private int pageNum = 1;
    private boolean isLoadMore;
    /**
     * True from the moment a load-more request is sent until setList or setError handles a result;
     * page-1 loads arriving meanwhile are deferred instead of sent.
     */
    private boolean loadMorePending;
    /**
     * Marks that a page-1 load was asked for while a load-more was pending; runDeferredRefresh
     * clears it and sends that load once.
     */
    private boolean refreshDeferred;

    //筛选框
    private Dialog screenInfoDialog;
    private View argsView;
    /**
     * Type options shown in the filter dialog. The dialog's adapter keeps this same list object,
     * so every change to the options has to mutate it in place rather than assign a new list.
     */
    private List<SimpleBean> selectedType = new ArrayList<>();
    /**
     * Status options for the chosen type, shared by reference with the second dialog adapter;
     * resetStatusArgs clears and refills it in place so that adapter sees the new entries after
     * notifyDataSetChanged.
     */
    private List<SimpleBean> selectedUserJoinStatus = new ArrayList<>();
    /**
     * Comma-joined codes of the checked types, as built by getArgs, for example "1" or "1,3";
     * empty means no type filter.
     */
    private String argType = "";
    private String argUserJoinStatus = "";
    private String orgId = "";
    private String projectName = "";
    /**
     * Total of checked types plus checked statuses at the last confirm, used only for the label
     * set by resetSelectNum.
     */
    private int checkedNum = 0;

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Rebuilds the four type options with codes "1" to "4" from fresh SimpleBean objects, dropping
     * any previous check marks.
     */
    private void resetTypeArgs() {
        selectedType.clear();

        SimpleBean simpleBean01 = new SimpleBean("1", "乐问调研");
        SimpleBean simpleBean02 = new SimpleBean("2", "病例征集");
        SimpleBean simpleBean03 = new SimpleBean("3", "知识竞赛");
        SimpleBean simpleBean04 = new SimpleBean("4", "学术会议");
        selectedType.add(simpleBean01);
        selectedType.add(simpleBean02);
        selectedType.add(simpleBean03);
        selectedType.add(simpleBean04);
    }

    /**
     * Makes the type selection single-choice: the entry whose code equals checkedType is checked
     * and the status list is rebuilt for it, every other entry is unchecked. Passing "-1" matches
     * none of the codes, so all types end unchecked and the status list is reset through the "-1"
     * branch of resetStatusArgs.
     */
    private void setTypechecked(String checkedType) {
        for (SimpleBean simpleBean : selectedType) {
            if (checkedType.equals(simpleBean.getType())) {
                simpleBean.setChecked(true);
                resetStatusArgs(simpleBean.getType());
            } else {
                simpleBean.setChecked(false);
            }
        }
        if ("-1".equals(checkedType)){
            resetStatusArgs("-1");
        }

    }

    /**
     * Rebuilds the status options for a type code. Type "2" gets two entries with codes "1" and
     * "3"; any other code gets four entries in the order "0", "4", "2", "5". For "-1" the list is
     * only built when empty; otherwise its current entries, whichever type built them, are kept
     * and just unchecked.
     */
    private void resetStatusArgs(String type) {
        if ("-1".equals(type)) {
            if (selectedUserJoinStatus.isEmpty()) {
                SimpleBean simpleBean01 = new SimpleBean("0", "未提交");
                SimpleBean simpleBean02 = new SimpleBean("2", "已驳回");
                SimpleBean simpleBean03 = new SimpleBean("4", "待审核");
                SimpleBean simpleBean04 = new SimpleBean("5", "已通过");
                selectedUserJoinStatus.add(simpleBean01);
                selectedUserJoinStatus.add(simpleBean03);
                selectedUserJoinStatus.add(simpleBean02);
                selectedUserJoinStatus.add(simpleBean04);
            } else {
                for (SimpleBean userStatusBean : selectedUserJoinStatus) {
                    userStatusBean.setChecked(false);
                }
            }
        } else if ("2".equals(type)) {
            selectedUserJoinStatus.clear();
            SimpleBean simpleBean01 = new SimpleBean("1", "未参与");
            SimpleBean simpleBean02 = new SimpleBean("3", "已参与");
            selectedUserJoinStatus.add(simpleBean01);
            selectedUserJoinStatus.add(simpleBean02);
        } else {
            selectedUserJoinStatus.clear();
            SimpleBean simpleBean01 = new SimpleBean("0", "未提交");
            SimpleBean simpleBean02 = new SimpleBean("2", "已驳回");
            SimpleBean simpleBean03 = new SimpleBean("4", "待审核");
            SimpleBean simpleBean04 = new SimpleBean("5", "已通过");
            selectedUserJoinStatus.add(simpleBean01);
            selectedUserJoinStatus.add(simpleBean03);
            selectedUserJoinStatus.add(simpleBean02);
            selectedUserJoinStatus.add(simpleBean04);
        }
    }

    /**
     * Restores the dialog check marks from the last confirmed argType and argUserJoinStatus, so
     * changes made and then cancelled in a previous dialog are discarded. Matching uses contains
     * on the comma-joined string: with argType "3", only the entry with code "3" gets checked.
     */
    private void reloadArgs() {//用户每次点击 重置筛选框时需重新加载
        //任务类型
        for (SimpleBean simpleBean : selectedType) {
            if (argType.contains(simpleBean.getType())) {
                simpleBean.setChecked(true);
            } else {
                simpleBean.setChecked(false);
            }
        }

        // When a type was confirmed, the status list is rebuilt for it and its entries are
        // rechecked from argUserJoinStatus. With no confirmed type, type "1" is preselected and
        // its four statuses come back as freshly built entries.
        if (hasCheckedType()) {//是否有选中类型
            resetStatusArgs(argType);
            //参与状态
            for (SimpleBean simpleBean : selectedUserJoinStatus) {
                if (argUserJoinStatus.contains(simpleBean.getType())) {
                    simpleBean.setChecked(true);
                } else {
                    simpleBean.setChecked(false);
                }
            }
        } else {
            setTypechecked("1");

        }
    }

    private boolean hasCheckedType() {
        boolean hasCheckedType = false;
        for (SimpleBean simpleBean : selectedType) {
          if (simpleBean.isChecked()) {
              hasCheckedType = true;
              break;
          }
        }
        return hasCheckedType;
    }

    /**
     * Turns the check marks into the request filters and counts them. Example: types "1" and "3"
     * checked gives "1,3," and after dropping the trailing comma "1,3"; one status "4" checked
     * gives "4"; checkedNum is then 3. With nothing checked the builder stays empty and the filter
     * becomes "".
     */
    private void getArgs() {//getList前必须给argType和argUserJoinStatus赋值
        checkedNum = 0;
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder stringBuilder2 = new StringBuilder();
        if (!selectedType.isEmpty()) {
            for (SimpleBean simpleBean : selectedType) {
                if (simpleBean.isChecked()) {
                    stringBuilder.append(simpleBean.getType()).append(",");
                    checkedNum = checkedNum + 1;
                }
            }
        }

        if (!selectedUserJoinStatus.isEmpty()) {
            for (SimpleBean simpleBean : selectedUserJoinStatus) {
                if (simpleBean.isChecked()) {
                    stringBuilder2.append(simpleBean.getType()).append(",");
                    checkedNum = checkedNum + 1;
                }
            }
        }
        argType = stringBuilder.length() > 1 ? stringBuilder.substring(0, stringBuilder.length() - 1) : "";
        argUserJoinStatus = stringBuilder2.length() > 1 ? stringBuilder2.substring(0, stringBuilder2.length() - 1) : "";
    }

    private ProjectChildPresenter projectChildPresenter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The child presenter serves only the share flow, fetching the image that setImage
        // receives after setScanCode.
        projectChildPresenter = new ProjectChildPresenter(this, this);
        if (projectPresenter == null) {
            projectPresenter = new ProjectPresenter(this, this);
        }
        // Loads the public tab first; projectAdapter is also told tab 1 in initView so both agree
        // at start.
        selectTab(1);

    }

    @Override
    protected void initView() {
        // orgId from the launching intent is passed unchanged to every list request.
        orgId = getIntent().getStringExtra("orgId");
        resetTypeArgs();
        projectAdapter = new ProjectAdapter(this, null);
        linearLayoutManager = new LinearLayoutManager(this);
        rv_news.setLayoutManager(linearLayoutManager);
        rv_news.setAdapter(projectAdapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_gray_f5f6f7_1));
        rv_news.addItemDecoration(itemDecoration);
        projectAdapter.setCurrentTab(1);
    }

    private Dialog dialog_auth;

    @Override
    protected void initListener() {
        et_project_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A non-null event with the Enter key code is consumed, so the key does not fall
                // through to the default editor handling; action callbacks without an event return
                // false and keep the default behaviour.
                if (event != null) {
                    return event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                }
                return false;
            }
        });
        // Input is limited to 30 characters, with SpaceFilter applied before the length limit.
        InputFilter[] filters = {new SpaceFilter(), new InputFilter.LengthFilter(30) };
        et_project_name.setFilters(filters);
        et_project_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every text change starts a new page-1 search with the current text, so typing
                // sends one request per keystroke.
                projectName = charSequence.toString();
                getList(1, false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        projectAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pull-to-refresh is disabled during a load-more; setList and setError enable it
                // again when the result is handled.
                if (sl_pull != null) {
                    sl_pull.setEnabled(false);
                }
                // Example: after page 2 has loaded, pageNum is 2 and this asks for page 3.
                getList(pageNum + 1, true);
            }
        });

        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once; the reload itself is tracked by the adapter, not
                // by the swipe indicator.
                sl_pull.setRefreshing(false);
                getList(1, false);
            }
        });

        sl_pull.setColorSchemeResources(R.color.blue_4b93ff, R.color.blue_78aeff);


        projectAdapter.addChildClickViewIds(R.id.ll_item, R.id.share);
        projectAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Repeated clicks on the same view within the AntiShake window are ignored.
                if (AntiShake.check(view.getId())) {
                    return;
                }
                click_position = position;
                // Stored in fields because the share chain (setScanCode, setImage) reads this item
                // later; a new row click before the chain finishes replaces it.
                dataDTO = projectAdapter.getData().get(click_position);
                switch (view.getId()) {
                    case R.id.ll_item://问卷内容
                        // A project with status -1 whose participation status is 0 or 1 is only
                        // reported as closed and not opened.
                        if (dataDTO.getStatus() == -1 && (dataDTO.getParticipationStatus() == 0 || dataDTO.getParticipationStatus() == 1)) {
                            ToastUtils.show("该项目已截止");
                            return;
                        }
                        // Type 1 needs an answer URL. With a detail page it opens that page;
                        // otherwise participation 0 or 1 opens the URL for filling in, and any
                        // other status opens the result view with the invitation counts as
                        // strings.
                        if (dataDTO.getType() == 1) {//乐问调研
                            if (TextUtils.isEmpty(dataDTO.getAnswerUrl())) {
                                ToastUtils.show("该问卷内容维护中，请稍后再试");
                                return;
                            }
                            if (dataDTO.getHasDetailPage() == 1) { //有详情页
                                Intent intent = new Intent(App.mContext, ResearchDetailActivity.class);
                                intent.putExtra("projectId", dataDTO.getId() + "");
                                startActivity(intent);
                            } else { //无详情页
                                if (dataDTO.getParticipationStatus() == 0 || dataDTO.getParticipationStatus() == 1) {//填写页面
                                    Intent intent = new Intent(App.mContext, EditWebViewActivity.class);
                                    intent.putExtra("url", dataDTO.getAnswerUrl());
                                    intent.putExtra("title", "请填写信息");
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(App.mContext, ResearchWebViewActivity.class);
                                    intent.putExtra("projectId", dataDTO.getId() + "");
                                    intent.putExtra("invitationCount", dataDTO.getInvitationCount() + "");
                                    intent.putExtra("invitationApproveCount", dataDTO.getInvitationApproveCount() + "");
                                    startActivity(intent);
                                }
                            }

                        } else if (dataDTO.getType() == 2) {//病例征集
                            //跳转到案例的 详情页面
                            Intent intent = new Intent(App.mContext, RecordDetailActivity.class);
                            intent.putExtra("projectId", dataDTO.getId() + "");
                            startActivity(intent);
                        } else if (dataDTO.getType() == 3) {//知识竞赛
                            if (TextUtils.isEmpty(dataDTO.getAnswerUrl())) {
                                ToastUtils.show("该问卷内容维护中，请稍后再试");
                                return;
                            }
                            if (dataDTO.getHasDetailPage() == 1) { //有详情页
                                Intent intent = new Intent(App.mContext, QuizDetailActivity.class);
                                intent.putExtra("projectId", dataDTO.getId() + "");
                                startActivity(intent);
                            } else { //无详情页
                                if (dataDTO.getParticipationStatus() == 0 || dataDTO.getParticipationStatus() == 1) {//填写页面
                                    Intent intent = new Intent(App.mContext, EditWebViewActivity.class);
                                    intent.putExtra("url", dataDTO.getAnswerUrl());
                                    intent.putExtra("title", "请填写信息");
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(App.mContext, ResearchWebViewActivity.class);
                                    intent.putExtra("projectId", dataDTO.getId() + "");
                                    intent.putExtra("invitationCount", "-1");
                                    intent.putExtra("invitationApproveCount", "-1");
                                    startActivity(intent);
                                }
                            }
                        } else if (dataDTO.getType() == 4) {//学术会议
                            //跳转到会议的 详情页面
                            Intent intent = new Intent(App.mContext, ResearchDetailsActivity.class);
                            intent.putExtra("projectId", dataDTO.getId() + "");
                            intent.putExtra("type", dataDTO.getType()+"");
                            intent.putExtra("signedState", dataDTO.getConferenceType());
                            startActivity(intent);
                        }
                        break;
                    case R.id.share:
                        if (TextUtils.isEmpty(dataDTO.getAnswerUrl())) {
                            ToastUtils.show("该问卷内容维护中，请稍后再试");
                            return;
                        }
                        // Starts the share chain; the result comes back in setScanCode, which then
                        // asks for the organization image.
                        projectPresenter.getScanCode(dataDTO.getAnswerUrl());
                        break;
                }
            }
        });
        rv_news.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // When a row holding a player scrolls out, playback is released if that player
                // shows the URL currently playing and is not in fullscreen; fullscreen playback
                // keeps going.
                Jzvd player = view.findViewById(R.id.videoplayer);
                if (player != null && Jzvd.CURRENT_JZVD != null) {
                    if (player.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl()) && Jzvd.CURRENT_JZVD != null) {
                        // keep playing when the video is in fullscreen
                        if (Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                }
            }
        });
    }

    private V2ProjectDetailBean dataDTO;
    private int click_position;

    /**
     * Central entry for all list requests. Page-1 requests wait while a load-more is pending;
     * otherwise the page and mode are recorded and the tab becomes a type parameter: tab 0 sends
     * "0", tab 1 sends "1", tab 2 sends "-1". Any other tab sends nothing. PAGE_SIZE 10 and the
     * current search text and filters travel with every request.
     */
    private void getList(int pageNum, boolean isLoadMore) {

        // A page-1 load that starts while a load-more is pending waits for that response.
        if (loadMorePending && !isLoadMore) {
            refreshDeferred = true;
            return;
        }
        // setList and setError read these two fields to decide between append and replace. They
        // describe the most recent request sent.
        this.pageNum = pageNum;
        this.isLoadMore = isLoadMore;
        String currentType = "1";
        if (currentTab == 0) {
            currentType = "0";

        } else if (currentTab == 1) {
            currentType = "1";
        } else if (currentTab == 2) {
            currentType = "-1";
        } else {
            return;
        }

        System.out.println(argType + "获取类型");
        // Set just before the request so only load-more calls block later page-1 loads; a page-1
        // request sets it back to false.
        loadMorePending = isLoadMore;
        projectPresenter.getList(this.pageNum, PAGE_SIZE, currentType, orgId, projectName, argType, argUserJoinStatus);
    }

    @Override
    public void setList(V2ProjectBean v2ProjectBean) {
        loadMorePending = false;
        if (sl_pull != null) {
            sl_pull.setEnabled(true);
        }
        // A null result is handled as a failed load through setError.
        if (v2ProjectBean != null) {
            if (v2ProjectBean.getRecords() != null && v2ProjectBean.getRecords().size() > 0) {
                // isLoadMore is the mode of the latest request, so a load-more result is appended
                // and a page-1 result replaces the list and turns load-more back on.
                if (isLoadMore) {
                    projectAdapter.addData(v2ProjectBean.getRecords());
                    projectAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    if (sl_pull != null) {
                        sl_pull.setRefreshing(false);
                    }
                    projectAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    projectAdapter.setList(v2ProjectBean.getRecords());

                }
                // Stops further load-more once the last page has arrived. Example: pages is 3 and
                // pageNum is 3, so loadMoreEnd is called; with pageNum 2 load-more stays open.
                if (v2ProjectBean.getPages() <= pageNum) {
                    projectAdapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {
                // An empty page during load-more just ends paging; an empty page 1 clears the list
                // and shows a message chosen by the current tab.
                if (isLoadMore) {
                    projectAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    if (sl_pull != null) {
                        sl_pull.setRefreshing(false);
                    }
                    projectAdapter.setList(null);
                    String emptyTiele = "暂时还没有更多项目哦~";
                    if (currentTab == 0) {
                        emptyTiele = "暂时还没有定向项目哦~";
                    }else if (currentTab == 1) {
                        emptyTiele = "暂时还没有公开项目哦~";
                    }else if (currentTab == 2) {
                        emptyTiele = "暂时还没有已结束项目哦~";
                    }
                    EmptyListUtils.setAdapterEmpty(projectAdapter, emptyTiele, 1);
                }
            }
        } else {
            setError("加载失败");
        }
        // Replays a page-1 load that was held back while this load-more was pending. When a null
        // result went through setError, that call already cleared the flag, so this second call
        // sends nothing.
        runDeferredRefresh();
    }

    @Override
    public void setPostList(V2CommonBean bean) {

    }

    @Override
    public void setError(String msg) {
        loadMorePending = false;
        ToastUtils.show(msg);
        // A failed load-more keeps the rows already shown, while a failed page-1 load clears the
        // list and shows the error text as the empty message.
        if (isLoadMore) {
            if (sl_pull != null) {
                sl_pull.setEnabled(true);
            }
            // The retry asks for the failed page again.
            pageNum--;
            projectAdapter.getLoadMoreModule().loadMoreFail();
        } else {
            if (sl_pull != null) {
                sl_pull.setRefreshing(false);
            }
            projectAdapter.setList(null);
            EmptyListUtils.setAdapterEmpty(projectAdapter, msg, 1);
        }
        runDeferredRefresh();
    }

    /**
     * Runs at most one deferred page-1 load per result; the flag is cleared before getList so the
     * call cannot defer itself again. projectPresenter is null after onDestroy, which stops a
     * replay from then on.
     */
    private void runDeferredRefresh() {
        if (refreshDeferred && projectPresenter != null) {
            refreshDeferred = false;
            getList(1, false);
        }
    }


    /**
     * Clicking the tab already shown does nothing, so no reload happens; a negative position is
     * raised to tab 0.
     */
    private void selectTab(int position) {
        if (currentTab == position) {
            return;
        }
        currentTab = position;
        if (currentTab < 0) {
            currentTab = 0;
        }

        setTabView();
        getList(1, false);
    }

    /**
     * Highlights the text and shows the underline of the selected tab and greys out the other two;
     * other tab values change nothing.
     */
    private void setTabView() {


        if (currentTab == 0) {
            tv_private.setTextColor(getResources().getColor(R.color.blue_296afc));
            v_private.setVisibility(View.VISIBLE);

            tv_public.setTextColor(getResources().getColor(R.color.gray_464c5e));
            v_public.setVisibility(View.INVISIBLE);

            tv_finish.setTextColor(getResources().getColor(R.color.gray_464c5e));
            v_finish.setVisibility(View.INVISIBLE);

        } else if (currentTab == 1) {
            tv_private.setTextColor(getResources().getColor(R.color.gray_464c5e));
            v_private.setVisibility(View.INVISIBLE);

            tv_public.setTextColor(getResources().getColor(R.color.blue_296afc));
            v_public.setVisibility(View.VISIBLE);

            tv_finish.setTextColor(getResources().getColor(R.color.gray_464c5e));
            v_finish.setVisibility(View.INVISIBLE);

        } else if (currentTab == 2) {
            tv_private.setTextColor(getResources().getColor(R.color.gray_464c5e));
            v_private.setVisibility(View.INVISIBLE);

            tv_public.setTextColor(getResources().getColor(R.color.gray_464c5e));
            v_public.setVisibility(View.INVISIBLE);

            tv_finish.setTextColor(getResources().getColor(R.color.blue_296afc));
            v_finish.setVisibility(View.VISIBLE);

        }

    }


    /**
     * Both bus events reload page 1 on the main thread with the current tab, search text and
     * filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefresh(EventRefresh eventRefresh) {
        getList(1, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(V2EventLogin v2EventLogin) {
        getList(1, false);
    }

    @OnClick({R.id.back, R.id.rl_private, R.id.rl_public, R.id.rl_finish, R.id.rl_screen})
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                back();
                break;
            case R.id.rl_private:
                // The adapter is told the tab before selectTab starts the load, so rows from the
                // new result are built for the new tab.
                projectAdapter.setCurrentTab(0);
                selectTab(0);
                break;
            case R.id.rl_public:
                projectAdapter.setCurrentTab(1);
                selectTab(1);

                break;
            case R.id.rl_finish:
                projectAdapter.setCurrentTab(2);
                selectTab(2);

                break;
            case R.id.rl_screen:
                showScreenDialag();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_list;
    }

    private void back() {

        App.finishActivity(this);
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    /**
     * Builds a new filter dialog each time, dismissing any previous one first. The check marks are
     * restored from the confirmed filters before the adapters are created. The window is placed at
     * the top and moved down by the toolbar height, so it opens just below the toolbar; the offset
     * is 0 when the toolbar view is missing.
     */
    private void showScreenDialag() {
        if (screenInfoDialog != null) {
            screenInfoDialog.dismiss();
            screenInfoDialog = null;
        }
        int height = 0;
        if (ll_toolbar != null) {
            height = ll_toolbar.getHeight();
        }
        reloadArgs();
        screenInfoDialog = new Dialog(this, R.style.MyDialog);

        argsView = LayoutInflater.from(this).inflate(R.layout.dialog_args_layout, null);
        screenInfoDialog.setContentView(argsView);
        if (screenInfoDialog.getWindow() != null) {
            screenInfoDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            screenInfoDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = screenInfoDialog.getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.y = height;
            screenInfoDialog.getWindow().setAttributes(lp);
        }
        screenInfoDialog.getWindow().setGravity(Gravity.TOP);
        screenInfoDialog.getWindow().setWindowAnimations(R.style.popup_animation);

        screenInfoDialog.show();

        RecyclerView rv_typeList = argsView.findViewById(R.id.rv_types);
        RecyclerView rv_statusList = argsView.findViewById(R.id.rv_user_join_status);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        GridLayoutManager layoutManager_2 = new GridLayoutManager(this, 4);
        rv_typeList.setLayoutManager(layoutManager);
        rv_statusList.setLayoutManager(layoutManager_2);

        SimpleCheckAdapter simpleCheckAdapter = new SimpleCheckAdapter(selectedType);
        SimpleCheckAdapter simpleCheckAdapter2 = new SimpleCheckAdapter(selectedUserJoinStatus);
        rv_typeList.setAdapter(simpleCheckAdapter);
        rv_statusList.setAdapter(simpleCheckAdapter2);

        // Clicking the checked type unchecks all types and resets the statuses; clicking another
        // type makes it the only checked one and rebuilds the status list. Both adapters are
        // refreshed because the status list may have been replaced in place.
        simpleCheckAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (selectedType.get(position).isChecked()){
                    setTypechecked("-1");
                }else {
                    setTypechecked(selectedType.get(position).getType());
                    //当选择一个后，取消已选中的
                    selectedType.get(position).setChecked(true);
                }
                simpleCheckAdapter.notifyDataSetChanged();
                simpleCheckAdapter2.notifyDataSetChanged();
            }
        });

        simpleCheckAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Status options toggle independently, so several can be checked at once.
                selectedUserJoinStatus.get(position).setChecked(!selectedUserJoinStatus.get(position).isChecked());
                simpleCheckAdapter2.notifyDataSetChanged();
            }
        });

        TextView tv_cancel = (TextView) argsView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) argsView.findViewById(R.id.tv_confirm);

        tv_cancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        screenInfoDialog.dismiss();
                    }
                }
        );

        // getArgs must run before getList so the request carries the new filters; resetSelectNum
        // then uses the count that getArgs just computed.
        tv_confirm.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getArgs();
                        getList(1, false);
                        resetSelectNum();
                        screenInfoDialog.dismiss();
                    }
                }
        );
    }

    /**
     * Shows the filter count, for example "已选(3)" for one type and two statuses, in the highlight
     * colour with the blue icon; with nothing checked it shows the default label, colour and icon.
     */
    private void resetSelectNum() {

        if (checkedNum > 0) {
            String text = "已选(" + checkedNum + ")";
            tv_screen.setText(text);
            tv_screen.setTextColor(getResources().getColor(R.color.blue_296afc));
            iv_screen.setImageResource(R.mipmap.icon_down_full_blue);
        } else {
            tv_screen.setText("全部");
            tv_screen.setTextColor(getResources().getColor(R.color.gray_0d1633));
            iv_screen.setImageResource(R.mipmap.icon_down_full_black);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the presenter stops runDeferredRefresh from sending a request after the
        // activity is gone, and dismissing the dialog closes its window together with the
        // activity.
        projectPresenter = null;
        if (screenInfoDialog != null) {
            screenInfoDialog.dismiss();
            screenInfoDialog = null;
        }
    }

    private Bitmap scanCodeBitmap;

    @Override
    public void setScanCode(Bitmap scanCodeBitmap) {
        this.scanCodeBitmap = scanCodeBitmap;
        projectChildPresenter.getImage(dataDTO.getOrganizationId());
    }


    /**
     * Shows the stored scan-code bitmap in a custom dialog. A long press asks for storage
     * permission; once granted, the whole dialog window is captured and saved to the gallery, and
     * the dialog closes.
     */
    private void showAuthDialog() {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.activity_dialog_project, null);
        dialog_auth = DialogUtils.initDialog_custom_2(this, view);
        ImageView scan_code = view.findViewById(R.id.scan_code);
        ImageView colse = view.findViewById(R.id.colse);
        colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog_auth != null) {
                    dialog_auth.dismiss();
                    dialog_auth = null;
                }
            }
        });
        scan_code.setImageBitmap(scanCodeBitmap);
        scan_code.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                PermissionUtil permissionUtil = new PermissionUtil(ProjectListActivity.this, new PermissionUtil.PermissionBack() {
                    @Override
                    public void onGranted() {
                        // The drawing cache is tried first; when it yields no bitmap, the view is
                        // drawn into a new ARGB_8888 bitmap of its measured size instead.
                        View decorView = dialog_auth.getWindow().getDecorView();
                        decorView.setDrawingCacheEnabled(true);
                        decorView.buildDrawingCache();
                        Bitmap bmp = decorView.getDrawingCache();
                        if (bmp == null) {
                            bmp = Bitmap.createBitmap(decorView.getMeasuredWidth(), decorView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bmp);
                            decorView.draw(canvas);
                        }
                        saveBitmapToGallery(bmp, ProjectListActivity.this);
                        decorView.destroyDrawingCache();
                        dialog_auth.dismiss();
                    }

                    @Override
                    public void onDenied() {

                    }
                });
                permissionUtil.getSDPermission(2, true);
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });

        dialog_auth.show();
    }


    /**
     * Saves as a JPEG at quality 100 in the public Pictures folder under a name taken from the
     * current time in milliseconds. The media scan broadcast lets the gallery list the new file.
     * The stream is closed by try-with-resources, and an IOException is only printed, with no
     * toast.
     */
    private static void saveBitmapToGallery(Bitmap bitmap, Context context) {
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), fileName);
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            // 刷新相册
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
            context.sendBroadcast(intent);
            Toast.makeText(context, "图片已保存到相册", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setImage(Bitmap bitmap) {
        if (bitmap != null) {
            ShareBean shareBean = new ShareBean();
            shareBean.setStatus(1);
            shareBean.setBitmap(bitmap);
            shareBean.setTitle(dataDTO.getName());
            shareBean.setText("诚挚邀请您填写该问卷");
            shareBean.setUrl(dataDTO.getAnswerUrl());
            ShareWxUtils.setImgUrl(R.mipmap.bg, shareBean);
            ShareWxUtils shareWxUtils = new ShareWxUtils(this, ShareWxUtils.TYPE_WEB, shareBean);
            shareWxUtils.shareReportDialogResearch(false, new ShareWxUtils.OnCallBack() {
                @Override
                public void onCallBack() {
                    showAuthDialog();
                }
            });
        }
    }
}
