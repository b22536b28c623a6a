/*
 * initView binds the status and bottom panes and routes the withdraw and delete taps to onClick.
 * initData reads the extras, shows invite counts when present, and asks the presenter for the
 * status. setData stores the status, reveals both panes and loads the answer page. Taps are
 * ignored until a status is stored. Each action needs confirmation, and deleted or canceled then
 * toasts, posts EventRefresh and closes.
 */
package com.org.weiyilewen.module.project.research;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2ResearchStatusBean;
import com.org.weiyilewen.model.event.EventRefresh;
import com.org.weiyilewen.module.webview.WebViewActivity;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.EventBus;

/**
 * What the user submitted for a survey or quiz project: the answer page of the joined status,
 * with withdraw and delete. Extras: "projectId" and, from the project list, "invitationCount" and
 * "invitationApproveCount" ("-1" or absent: not shown).
 */
public class ResearchWebViewActivity extends WebViewActivity implements ResearchContract.IWebView, View.OnClickListener {
    /**
     * All five views are bound in initView; initData writes to tv_invite, so it relies on initView
     * having run first.
     */
    private View rl_status;
    private View rl_bottom;
    private TextView tv_name;
    private TextView tv_submit_time;
    private TextView tv_invite;

    private ResearchWebViewPresenter presenter;
    private String projectId;
    /**
     * Null until setData gets a non-null bean; onClick uses it both as a guard and as the source
     * of the id for withdrawal.
     */
    private V2ResearchStatusBean statusBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_research;
    }

    @Override
    protected void initView() {
        // The inherited setup runs before this layout's own views are looked up.
        super.initView();
        rl_status = findViewById(R.id.rl_status);
        rl_bottom = findViewById(R.id.rl_bottom);
        tv_name = findViewById(R.id.tv_name);
        tv_submit_time = findViewById(R.id.tv_submit_time);
        tv_invite = findViewById(R.id.tv_invite);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_delete).setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        projectId = getIntent().getStringExtra("projectId");
        String invitationCount = getIntent().getStringExtra("invitationCount");
        String invitationApproveCount = getIntent().getStringExtra("invitationApproveCount");
        // For example, "3" shows the line, while null, "" or "-1" keep it hidden; the approved
        // count is appended without a check.
        if (!TextUtils.isEmpty(invitationCount) && !"-1".equals(invitationCount)) {
            tv_invite.setVisibility(View.VISIBLE);
            tv_invite.setText("邀请人数：" + invitationCount + "    已通过：" + invitationApproveCount);
        }
        presenter = new ResearchWebViewPresenter(this);
        presenter.getProjectStatus(projectId);
    }

    /**
     * Null means the status could not be loaded: the page closes.
     */
    @Override
    public void setData(V2ResearchStatusBean bean) {
        if (bean == null) {
            finish();
            return;
        }
        // Stored before the panes are shown, so any tap that gets past the guard finds a status.
        statusBean = bean;
        rl_status.setVisibility(View.VISIBLE);
        rl_bottom.setVisibility(View.VISIBLE);
        tv_name.setText(bean.getProjectName());
        // A null submit time leaves only the prefix.
        tv_submit_time.setText("提交时间：" + (bean.getAuditSubmitTime() == null ? "" : bean.getAuditSubmitTime()));
        // An empty or null URL leaves the web view as it is.
        if (!TextUtils.isEmpty(bean.getAnswerUrl())) {
            webView.loadUrl(bean.getAnswerUrl());
        }
    }

    @Override
    public void onClick(View v) {
        // Drops repeated taps reported by AntiShake, and any tap before the status has loaded.
        if (AntiShake.check(v.getId()) || statusBean == null) {
            return;
        }
        if (v.getId() == R.id.tv_cancel) {
            confirm("确定撤回本次提交吗？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Withdraw sends both the project id and the submission's id; delete below
                    // sends only the project id.
                    presenter.cancel(projectId, statusBean.getId());
                }
            });
        } else if (v.getId() == R.id.tv_delete) {
            confirm("确定删除本次填写吗？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    presenter.delete(projectId);
                }
            });
        }
    }

    /**
     * Shows message with two buttons: the negative button only closes the dialog, and onSure runs
     * on the positive button.
     */
    private void confirm(String message, DialogInterface.OnClickListener onSure) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", onSure)
                .show();
    }

    @Override
    public void deleted() {
        // Follows the same order as canceled: toast, EventRefresh to the default bus, then finish.
        ToastUtils.show("删除成功");
        EventBus.getDefault().post(new EventRefresh());
        finish();
    }

    @Override
    public void canceled() {
        // Mirrors deleted, with a different toast text.
        ToastUtils.show("撤回成功");
        EventBus.getDefault().post(new EventRefresh());
        finish();
    }
}
