/*
 * Shows a paged list of case follow-up records for the patient whose id arrives as the
 * "patientUserId" intent extra, filtered by a status tab and a search text. Every load calls
 * MyFollowUpPresenter.getList with the current select value, the trimmed search text, page and
 * that patient id, and the presenter answers through setList, which replaces or appends rows
 * depending on page. The fields select and page are shared by all the triggers: tab clicks, pull
 * to refresh, load-more, text edits and onResume. The presenter and adapter are created in
 * initView, so every other method relies on it having run first.
 */
package com.org.weiyilewen.module.mine.myfollowup;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.CaseFollowUpBean;
import com.org.weiyilewen.module.adapter.CaseFollowUpAdapter;
import com.org.weiyilewen.views.LinearSpaceItemDecoration;
import com.org.weiyilewen.views.top_app.AntiShake;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.qcloud.tuikit.tuichat.model.EventStartApplet;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MyFollowUpActivity extends BaseActivity implements MyFollowUpContract.IView, OnRefreshLoadMoreListener, TextWatcher, OnItemClickListener {

    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.v_all)
    View v_all;
    @BindView(R.id.tv_ready)
    TextView tv_ready;
    @BindView(R.id.v_ready)
    View v_ready;
    @BindView(R.id.tv_doing)
    TextView tv_doing;
    @BindView(R.id.v_doing)
    View v_doing;
    @BindView(R.id.tv_done)
    TextView tv_done;
    @BindView(R.id.v_done)
    View v_done;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.v_cancel)
    View v_cancel;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rv_data)
    RecyclerView rv_data;

    private MyFollowUpPresenter presenter;
    private CaseFollowUpAdapter adapter;

    /**
     * Status filter sent as "progress"; -1 means all tabs and makes the presenter leave the
     * parameter out, while the other tabs use 0 to 3.
     */
    private int select = -1;
    /**
     * One-based page index sent as "current"; setList reads it when the answer arrives to choose
     * between replacing and appending, so it must be set before each request.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_follow_up;
    }

    @Override
    protected void initView() {
        presenter = new MyFollowUpPresenter(this);
        adapter = new CaseFollowUpAdapter(new ArrayList<>());
        rv_data.setLayoutManager(new LinearLayoutManager(this));
        // Spacing between rows is 12 dp converted to pixels for the device.
        rv_data.addItemDecoration(new LinearSpaceItemDecoration(ConvertUtils.dp2px(12)));
        rv_data.setAdapter(adapter);
        refresh.setOnRefreshLoadMoreListener(this);
        et_search.addTextChangedListener(this);
        adapter.setOnItemClickListener(this);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // keyEvent is null when the action comes from the soft keyboard's action button,
                // so that path returns false and keeps the default handling.
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // consume the enter key
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Goes back to the first page, shows the refresh header, then requests that page with the
     * current tab and search text.
     */
    private void refreshData() {
        page = 1;
        refresh.autoRefresh();
        presenter.getList(select, et_search.getText().toString().trim(), page, getIntent().getStringExtra("patientUserId"));
    }

    /**
     * Reloads the first page each time the activity resumes, including the first time it is shown,
     * so the list is replaced rather than extended.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        presenter.getList(select, et_search.getText().toString().trim(), page, getIntent().getStringExtra("patientUserId"));
    }

    @OnClick({R.id.iv_back, R.id.all, R.id.ready, R.id.doing, R.id.done, R.id.cancel})
    public void onClick(View view) {
        // A true result from AntiShake.check for this id drops the click.
        if (AntiShake.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.all:
                // A visible underline marks the tab that is already selected, so clicking it again
                // returns without a reload.
                if (v_all.getVisibility() == View.VISIBLE) return;
                setViewColor(tv_all, v_all);
                select = -1;
                refreshData();
                break;
            case R.id.ready:
                if (v_ready.getVisibility() == View.VISIBLE) return;
                setViewColor(tv_ready, v_ready);
                select = 0;
                refreshData();
                break;
            case R.id.doing:
                if (v_doing.getVisibility() == View.VISIBLE) return;
                setViewColor(tv_doing, v_doing);
                select = 1;
                refreshData();
                break;
            case R.id.done:
                if (v_done.getVisibility() == View.VISIBLE) return;
                setViewColor(tv_done, v_done);
                select = 2;
                refreshData();
                break;
            case R.id.cancel:
                if (v_cancel.getVisibility() == View.VISIBLE) return;
                setViewColor(tv_cancel, v_cancel);
                select = 3;
                refreshData();
                break;
        }
    }

    /**
     * Resets all five tabs to gray text and hidden underline, then highlights the given pair; the
     * underline visibility is what onClick later checks as the selected state.
     */
    private void setViewColor(TextView textView, View view) {
        tv_all.setTextColor(getResources().getColor(R.color.gray_464c5e));
        v_all.setVisibility(View.INVISIBLE);
        tv_ready.setTextColor(getResources().getColor(R.color.gray_464c5e));
        v_ready.setVisibility(View.INVISIBLE);
        tv_doing.setTextColor(getResources().getColor(R.color.gray_464c5e));
        v_doing.setVisibility(View.INVISIBLE);
        tv_done.setTextColor(getResources().getColor(R.color.gray_464c5e));
        v_done.setVisibility(View.INVISIBLE);
        tv_cancel.setTextColor(getResources().getColor(R.color.gray_464c5e));
        v_cancel.setVisibility(View.INVISIBLE);

        textView.setTextColor(getResources().getColor(R.color.blue_296afc));
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Called by the presenter with the page data, or with null after a failed request or a non-200
     * status.
     */
    @Override
    public void setList(CaseFollowUpBean data) {
        // Both indicators are stopped because the request may have come from either a refresh or a
        // load-more.
        refresh.finishLoadMore();
        refresh.finishRefresh();
        if (page == 1) {
            // On the first page a null or empty result clears the list and shows the empty layout.
            if (data == null || data.getRecords() == null || data.getRecords().size() <= 0) {
                adapter.setList(null);
                adapter.setEmptyView(R.layout.empty_my_follow_up);
            } else {
                adapter.setList(data.getRecords());
            }
        } else {
            // On later pages an empty result leaves the rows already shown unchanged.
            if (data == null || data.getRecords() == null || data.getRecords().size() <= 0) {
            } else {
                adapter.addData(data.getRecords());
            }
        }
        // Load-more stays enabled only while data.getPages() is greater than page, e.g. 3 > 1
        // keeps it on. A null data makes this throw, and the catch turns load-more off.
        try {
            refresh.setEnableLoadMore(data.getPages() > page);
        } catch (Exception e) {
            refresh.setEnableLoadMore(false);
        }

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The pre-increment moves the shared page to the next index before the request, so after
        // page 1 this asks for page 2 and setList appends.
        presenter.getList(select, et_search.getText().toString().trim(), ++page, getIntent().getStringExtra("patientUserId"));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull to refresh always starts again from the first page with the current filter.
        page = 1;
        presenter.getList(select, et_search.getText().toString().trim(), page, getIntent().getStringExtra("patientUserId"));
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Every edit reloads the first page with the trimmed text; a blank text becomes an empty
        // name, which the presenter omits.
        if (!editable.toString().isEmpty()) {
            page = 1;
            presenter.getList(select, editable.toString().trim(), page, getIntent().getStringExtra("patientUserId"));
        } else if (editable.toString().isEmpty()) {
            page = 1;
            presenter.getList(select, et_search.getText().toString().trim(), page, getIntent().getStringExtra("patientUserId"));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        // The clicked record's id goes into the event and the path ends in "?id="; the event is
        // posted on the default EventBus for whichever subscriber handles it.
        EventStartApplet eventStartApplet = new EventStartApplet("material");
        eventStartApplet.setId(adapter.getItem(i).getId());
        eventStartApplet.setPath("pages/followupDetail/followupDetail?id=");
        EventBus.getDefault().post(eventStartApplet);
    }
}
