/*
 * Fetches one case's detail and deletes cases over HTTP through OkGoUtils, reporting back to the
 * view it was built with: the detail goes to setData, null after a failed fetch, and a successful
 * delete calls deleteSuccess.
 */
package com.org.weiyilewen.module.project.cases;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2CaseDetailBean;
import com.org.weiyilewen.utils.ToastUtils;

public class CaseWebViewPresenter extends BasePresenterClass implements CaseContract.ICaseWebPresenter {


    private CaseContract.ICaseWebView view;

    public CaseWebViewPresenter(CaseContract.ICaseWebView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void getCaseStatus(String caseId) {

        OkGoUtils.get(view, GlobalConstants.GET_CASE_DETAIL + caseId, null, new GsonCallback<Results<V2CaseDetailBean>>() {
            @Override
            public void onSuccess(Response<Results<V2CaseDetailBean>> response) {
                V2CaseDetailBean bean = response.body().getData();
                view.setData(bean);

            }

            @Override
            public void onError(Response<Results<V2CaseDetailBean>> response) {
                super.onError(response);
                ToastUtils.show(response.getException().getMessage());
                // The view receives null after a failed fetch, so setData has to accept null as
                // the error case.
                view.setData(null);
            }
        });
    }

    @Override
    public void delete(String caseId) {
        // caseId goes into the illnessIds query parameter as given, with no encoding; for caseId
        // "7" the URL ends in "?illnessIds=7".
        OkGoUtils.post(view, GlobalConstants.DELETE_CASES + "?illnessIds=" + caseId, null, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                view.deleteSuccess();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed delete only shows a toast; the view gets no callback.
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }
}
