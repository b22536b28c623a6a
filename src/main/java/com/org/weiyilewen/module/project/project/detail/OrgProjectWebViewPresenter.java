/*
 * getProjectStatus sends the participation id and project type as query parameters in a GET
 * request. The request goes to GET_PROJECT_STATUS_FOR_ORG through OkGoUtils, with the view passed
 * along. On success, the body's data is handed to the view as it is, even when it is null. On
 * error, the exception message is shown as a toast and the view gets null, which
 * OrgCaseWebViewActivity treats as a signal to close.
 */
package com.org.weiyilewen.module.project.project.detail;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2OrgProjectStatusBean;
import com.org.weiyilewen.utils.ToastUtils;

/**
 * Loads one participation of an organisation's project for its web view.
 */
public class OrgProjectWebViewPresenter extends BasePresenterClass implements OrgProjectWebViewContract.IWebViewPresenter {

    /**
     * Kept here as the contract type so the callbacks can call setData; the same object is also
     * passed to super.
     */
    private OrgProjectWebViewContract.IWebView view;

    public OrgProjectWebViewPresenter(OrgProjectWebViewContract.IWebView view) {
        super(view);
        this.view = view;
    }

    /**
     * @param projectId   the participation's id, as the participant list hands it on
     * @param projectType 1 survey, 2 case, 3 quiz
     */
    @Override
    public void getProjectStatus(String projectId, String projectType) {
        HttpParams params = new HttpParams();
        // The participation id is sent under the key "id", not "projectId".
        params.put("id", projectId);
        params.put("projectType", projectType);
        OkGoUtils.get(view, GlobalConstants.GET_PROJECT_STATUS_FOR_ORG, params, new GsonCallback<Results<V2OrgProjectStatusBean>>() {
            @Override
            public void onSuccess(Response<Results<V2OrgProjectStatusBean>> response) {
                // getData may be null, and it is forwarded unchecked, so the view must handle
                // null.
                view.setData(response.body().getData());
            }

            @Override
            public void onError(Response<Results<V2OrgProjectStatusBean>> response) {
                // Shown before setData(null), so the message appears even though the view then
                // closes.
                ToastUtils.show(response.getException().getMessage());
                view.setData(null);
            }
        });
    }
}
