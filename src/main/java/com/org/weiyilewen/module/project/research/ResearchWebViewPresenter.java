/*
 * Issues the network calls behind the survey web page: fetching the joined status for a survey id,
 * deleting it and cancelling it. Each method starts one asynchronous request through OkGoUtils,
 * passing the view along, and reports back only through the stored view's callbacks, so results
 * arrive later and in no fixed order relative to other calls.
 */
package com.org.weiyilewen.module.project.research;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2ResearchStatusBean;
import com.org.weiyilewen.utils.ToastUtils;

public class ResearchWebViewPresenter extends BasePresenterClass implements ResearchContract.IWebViewPresenter {

    /**
     * Kept besides the copy given to the super constructor so the callbacks can reach the narrower
     * IWebView methods.
     */
    private ResearchContract.IWebView view;

    public ResearchWebViewPresenter(ResearchContract.IWebView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void getProjectStatus(String dyId) {
        // The id is appended directly to the URL with no separator added here, so
        // GET_DY_JOINED_STATUS must already end where the id belongs.
        OkGoUtils.get(this.view, GlobalConstants.GET_DY_JOINED_STATUS + dyId, null, new GsonCallback<Results<V2ResearchStatusBean>>() {
            @Override
            public void onSuccess(Response<Results<V2ResearchStatusBean>> response) {
                view.setData(response.body().getData());
            }

            @Override
            public void onError(Response<Results<V2ResearchStatusBean>> response) {
                ToastUtils.show(response.getException().getMessage());
                // The view gets setData on both paths, so it must accept null as the failure
                // signal after the toast.
                view.setData(null);
            }
        });
    }

    /**
     * 删除调研
     *
     * @param dyId
     */
    @Override
    public void delete(String dyId) {
        HttpParams params = new HttpParams();
        // The survey id is sent under the key projectId; cancel uses the same key and adds
        // surveyId.
        params.put("projectId", dyId);
        OkGoUtils.post(view, GlobalConstants.DY_DELETE, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                view.deleted();
            }

            @Override
            public void onError(Response<String> response) {
                // Unlike getProjectStatus, both POST error callbacks run the base StringCallback
                // handling before the toast, and neither tells the view about the failure.
                super.onError(response);
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    /**
     * 取消调研
     *
     * @param dyId
     */
    @Override
    public void cancel(String dyId, Long id) {
        HttpParams params = new HttpParams();
        params.put("projectId", dyId);
        params.put("surveyId", id);
        OkGoUtils.post(view, GlobalConstants.DY_CANCEL, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                view.canceled();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

}
