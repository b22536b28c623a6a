/*
 * initData reads the case id and asks the presenter for the case, then wires the delete button to
 * a confirm dialog. setData receives the loaded case. It fills the patient block and answer page
 * through showCase, colours the status label, lists reject reasons for rejected cases and reveals
 * delete. deleteSuccess tells the user, broadcasts a refresh and closes the page. The presenter
 * and caseId fields are shared between the first request and the later delete tap. showCase is
 * protected and takes plain values, so OrgCaseWebViewActivity reuses it with its own bean.
 */
package com.org.weiyilewen.module.project.cases;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2CaseDetailBean;
import com.org.weiyilewen.model.event.EventRefresh;
import com.org.weiyilewen.module.adapter.ResearchRevokeReasonAdapter;
import com.org.weiyilewen.module.webview.WebViewActivity;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.EventBus;

/**
 * A submitted project case: its patient data, review status and reject reasons above the case's
 * answer page, with delete. Extra: "caseId".
 */
public class CaseWebViewActivity extends WebViewActivity implements CaseContract.ICaseWebView {
    /**
     * Created in initData before the delete listener is attached, so a confirmed delete always has
     * a presenter.
     */
    private CaseWebViewPresenter presenter;
    /**
     * Read once from the intent; the same value is used for the status request and for the delete.
     */
    private String caseId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_case;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getStringExtra gives null when the extra is absent, and that null is passed on
        // unchecked.
        caseId = getIntent().getStringExtra("caseId");
        presenter = new CaseWebViewPresenter(this);
        // The request starts before the listener is wired; the loaded case is shown later through
        // the overridden setData.
        presenter.getCaseStatus(caseId);
        findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When AntiShake.check reports true for this view id, the tap is dropped before
                // any dialog is built.
                if (AntiShake.check(v.getId())) return;
                new AlertDialog.Builder(CaseWebViewActivity.this)
                        .setMessage("确定删除该病例吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Runs only from the positive button; the negative button has a
                                // null listener, so the dialog just closes.
                                presenter.delete(caseId);
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Null means the case could not be loaded: the page closes.
     */
    @Override
    public void setData(V2CaseDetailBean data) {
        if (data == null) {
            finish();
            return;
        }
        // Passes plain values rather than the bean, so subclasses with a different bean type can
        // call the same display code.
        showCase(data.getPatientName(), data.getSex(), data.getInpatientNum(), data.getHospitalName(),
                data.getVisitTime(), data.getDiagName(), data.getAuditSubmitTime(), data.getAnswerUrl());
        TextView tv_status = findViewById(R.id.tv_status);
        // The label is made visible only once a non-null case has arrived.
        tv_status.setVisibility(View.VISIBLE);
        // 1 reviewing, 2 passed, 3 rejected, anything else not yet submitted.
        if (data.getStatus() == 1) {
            tv_status.setText(R.string.status_reviewing);
            // Color.parseColor takes the "#RRGGBB" form used in each branch.
            tv_status.setTextColor(Color.parseColor("#FC9D2D"));
        } else if (data.getStatus() == 2) {
            tv_status.setText(R.string.status_pass);
            tv_status.setTextColor(Color.parseColor("#30BE9E"));
        } else if (data.getStatus() == 3) {
            tv_status.setText(R.string.status_revoke);
            tv_status.setTextColor(Color.parseColor("#EB5757"));
        } else {
            tv_status.setText(R.string.status_unsubmit);
            tv_status.setTextColor(Color.parseColor("#296AFC"));
        }
        // Reasons are shown only for status 3 with a non-null, non-empty list. For example, status
        // 3 with an empty list leaves ll_revoke as the layout has it.
        if (data.getStatus() == 3 && data.getRejectReasonList() != null && !data.getRejectReasonList().isEmpty()) {
            findViewById(R.id.ll_revoke).setVisibility(View.VISIBLE);
            RecyclerView rv_data = findViewById(R.id.rv_data);
            // Each call to setData builds a fresh layout manager and adapter over the current
            // reject list.
            rv_data.setLayoutManager(new LinearLayoutManager(this));
            rv_data.setAdapter(new ResearchRevokeReasonAdapter(data.getRejectReasonList()));
        }
        // Delete is revealed for every loaded case, whatever its status.
        findViewById(R.id.tv_delete).setVisibility(View.VISIBLE);
    }

    /**
     * Shows the patient block and loads the case's answer page.
     */
    protected void showCase(String patientName, int sex, String inpatientNum, String hospitalName,
                            String visitTime, String diagName, String submitTime, String answerUrl) {
        // Sex 1 gives the first label; any other value, 0 included, gives the second. Null strings
        // go through nonNull, so a missing field shows only its prefix.
        findViewById(R.id.ll_status).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_patient_name)).setText(patientName);
        ((TextView) findViewById(R.id.tv_sex)).setText("性别：" + (sex == 1 ? "男" : "女"));
        ((TextView) findViewById(R.id.tv_case_id)).setText("住院号：" + nonNull(inpatientNum));
        ((TextView) findViewById(R.id.tv_hospital)).setText("医院：" + nonNull(hospitalName));
        ((TextView) findViewById(R.id.tv_visit_time)).setText("就诊时间：" + nonNull(visitTime));
        ((TextView) findViewById(R.id.tv_desc)).setText("诊断：" + nonNull(diagName));
        ((TextView) findViewById(R.id.tv_submit_time)).setText("提交时间：" + nonNull(submitTime));
        // A null or empty URL leaves the inherited webView untouched.
        if (!TextUtils.isEmpty(answerUrl)) {
            webView.loadUrl(answerUrl);
        }
    }

    private static String nonNull(String s) {
        // For example, a null hospitalName becomes "", so the hospital line shows just its prefix.
        return s == null ? "" : s;
    }

    @Override
    public void deleteSuccess() {
        // The toast comes first, then the EventRefresh is posted to the default bus so that
        // subscribers can reload, then the page finishes.
        ToastUtils.show("删除成功");
        EventBus.getDefault().post(new EventRefresh());
        finish();
    }
}
