/*
 * Lists past group messages page by page, with pull-to-refresh, load-more and a search box that
 * all send the same presenter query built from the current page and search text. Results come back
 * in setSelectHistoryMessage, which replaces the list for page 1 and appends for later pages.
 * Quoting a message opens a confirmation popup; confirming loads that message's details, posts
 * them on the event bus with state 4 and closes the screen.
 */
package com.org.weiyilewen.module.history;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.module.groudmmessage.GroupMessageContract;
import com.org.weiyilewen.module.groudmmessage.GroupMessagePresenter;
import com.org.weiyilewen.module.groudmmessage.bean.EventGroudMessageBean;
import com.org.weiyilewen.module.team.DividerItemDecoration;
import com.org.weiyilewen.pop.SendPeoplePopManager;
import com.org.weiyilewen.pop.sendbean.SendBean;
import com.org.weiyilewen.utils.DpToPxUtils;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.views.CustomEditText;
import com.org.weiyilewen.views.top_app.AntiShake;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HistoryMessageActivity extends BaseActivity implements GroupMessageContract.IView, HistoryMessageAdapter.OnCallBack, SendPeoplePopManager.OnCallBack {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_data)
    RecyclerView rv_data;
    @BindView(R.id.refresh)
    SmartRefreshLayout sl_pull;
    @BindView(R.id.et_searchs)
    CustomEditText et_searchs;
    private HistoryMessageAdapter historyMessageAdapter;
    private GroupMessagePresenter groupMessagePresenter;
    /**
     * Page sent with each query; it starts at 1, refresh and search reset it to 1, and each
     * load-more raises it by one.
     */
    private int page = 1;
    /**
     * Current search text; when the box is cleared an empty string is sent.
     */
    private String content = "";
    private List<HistoryMessageBean.DataDTO.RecordsDTO> recordsDTOS = new ArrayList<>();
    private SendPeoplePopManager sendPeoplePopManager;
    /**
     * A single popup description object, refilled by getAddSendBean each time a popup is built.
     */
    private SendBean sendBean = new SendBean();
    /**
     * Record from the last quote tap, read again when the popup is confirmed.
     */
    private HistoryMessageBean.DataDTO.RecordsDTO recordsDTO;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_message;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.gray_f5f6f7).autoDarkModeEnable(true).init();
        tv_title.setText("历史群发");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        groupMessagePresenter = new GroupMessagePresenter(this);
        // The first page is requested with empty search text as soon as the screen starts.
        select();
        historyMessageAdapter = new HistoryMessageAdapter(this, recordsDTOS);
        historyMessageAdapter.setOnCallBack(this);
        LinearLayoutManager lm = new LinearLayoutManager(HistoryMessageActivity.this);
        rv_data.setLayoutManager(lm);
        rv_data.setAdapter(historyMessageAdapter);
        // The divider decoration is given the light gray colour and a height of 12dp converted to
        // pixels.
        rv_data.addItemDecoration(new DividerItemDecoration(getColor(R.color.gray_f5f6f7), DpToPxUtils.dpToPx(HistoryMessageActivity.this, 12)));

        sl_pull.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                select();
            }
        });
        sl_pull.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page with the same search text, for example page 2
                // after the first results.
                page = page + 1;
                select();
            }
        });

        et_searchs.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit restarts from page 1 and queries at once, so each keystroke sends a
                // request with the box's full current text.
                page = 1;
                if (!editable.toString().equals("")) {
                    content = editable.toString();
                    select();
                } else {
                    content = "";
                    select();
                }
            }
        });
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        // Taps that AntiShake.check reports as repeats are ignored.
        if (AntiShake.check(view.getId())) {
            return;
        }
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }


    @Override
    public void setSelectHistoryMessage(HistoryMessageBean bean) {
        // Both indicators are stopped whatever started the query, since this single callback
        // serves refresh, load-more and search.
        sl_pull.finishRefresh();
        sl_pull.finishLoadMore();
        // Page 1 replaces the whole list; a missing or empty result clears it, shows the empty
        // view and turns load-more off.
        if (page == 1) {
            if (bean.getData() == null || bean.getData().getRecords().size() == 0) {
                historyMessageAdapter.setList(null);
                EmptyListUtils.setAdapterEmpty(historyMessageAdapter, "暂无历史", 11);
                sl_pull.setEnableLoadMore(false);
            } else {
                // Load-more stays on only while pages remain: with 3 pages in total, page 2 keeps
                // it on and page 3 turns it off.
                sl_pull.setEnableLoadMore(bean.getData().getPages() > page);
                historyMessageAdapter.setList(bean.getData().getRecords());
            }
        } else {
            // Later pages are appended; an empty page just turns load-more off and leaves the
            // shown rows alone.
            if (bean.getData() != null && bean.getData().getRecords().size() > 0) {
                historyMessageAdapter.addData(bean.getData().getRecords());
                sl_pull.setEnableLoadMore(bean.getData().getPages() > page);
            } else {
                sl_pull.setEnableLoadMore(false);
            }
        }
    }

    @Override
    public void setSelectHistoryMessageDetails(HistoryMessageDetailsBean bean) {
        EventGroudMessageBean eventBean = new EventGroudMessageBean();
        // The details are wrapped in an event with state 4 for subscribers on the default bus, and
        // then this screen closes.
        eventBean.setState(4);
        eventBean.setHistoryMessageBean(bean);
        EventBus.getDefault().post(eventBean);
        finish();
    }

    @Override
    public void setPostSavaGroupManger(String msg) {

    }

    /**
     * The one query used by the first load, refresh, load-more and search.
     */
    private void select() {
        groupMessagePresenter.selectHistoryMessage(page, content);
    }

    @Override
    public void onQuote(HistoryMessageBean.DataDTO.RecordsDTO recordsDTO) {
        this.recordsDTO = recordsDTO;
        // The record is stored before the popup opens because the confirm callback receives only
        // an int, not the record.
        sendPeoplePopManager = new SendPeoplePopManager(getAddSendBean("原内容将会被覆盖，且无法恢复，确认继续覆盖么？"), this);
        sendPeoplePopManager.setOnCallBack(this);
        sendPeoplePopManager.showPopupWindow();
    }

    /**
     * 构建通用的弹窗对象
     */
    private SendBean getAddSendBean(String content) {
        // Fills the shared sendBean with the confirm and cancel texts and colours, the title and
        // the given message, overwriting what an earlier popup set.
        sendBean.setSend("确认");
        sendBean.setDismiss("取消");
        sendBean.setContent(content);
        sendBean.setEditTextShowOrHide(1);
        sendBean.setSend_color(this.getColor(R.color.blue_296afc));
        sendBean.setDismiss_color(this.getColor(R.color.gray_a0a6b1));
        sendBean.setState(1);
        sendBean.setTitle("覆盖提示");

        return sendBean;
    }


    @Override
    public void onDismiss() {
        // Cancelling only closes the popup; the stored record stays as it is.
        sendPeoplePopManager.dismiss();
    }

    @Override
    public void onSend(int state) {
        sendPeoplePopManager.dismiss();
        // Confirming fetches the quoted record's details by id; the result arrives in
        // setSelectHistoryMessageDetails.
        groupMessagePresenter.selectHistoryMessageDetails(recordsDTO.getId());
    }

}
