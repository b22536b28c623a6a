package com.org.weiyilewen.module.project.project.detail;

import android.os.Bundle;

import com.org.weiyilewen.model.V2OrgProjectStatusBean;
import com.org.weiyilewen.module.project.cases.CaseWebViewActivity;

/**
 * An organisation's read-only view of a participant's case: the patient data and the case's
 * answer page. Extras: "projectId" (the participation's id) and "projectType".
 */
public class OrgCaseWebViewActivity extends CaseWebViewActivity implements OrgProjectWebViewContract.IWebView {

    @Override
    protected void initData(Bundle savedInstanceState) {
        OrgProjectWebViewPresenter presenter = new OrgProjectWebViewPresenter(this);
        presenter.getProjectStatus(getIntent().getStringExtra("projectId"), getIntent().getStringExtra("projectType"));
    }

    /**
     * Null means the case could not be loaded: the page closes.
     */
    @Override
    public void setData(V2OrgProjectStatusBean bean) {
        if (bean == null) {
            finish();
            return;
        }
        showCase(bean.getPatientName(), bean.getSex(), bean.getInpatientNum(), bean.getHospitalName(),
                bean.getVisitTime(), bean.getDiagName(), bean.getAuditSubmitTime(), bean.getAnswerUrl());
    }
}
