/*
 * Presenter for the BBS screen that issues HTTP calls through OkGoUtils and reports their results
 * to the view. The two list loaders fetch the same page type from different URLs and pass its
 * records to the view, and deleteBBS posts to a URL built from the item id. Every result is pushed
 * to the view from the callbacks, so the presenter holds no list state of its own.
 */
package com.org.weiyilewen.module.bbs;

import com.lzy.okgo.model.Response;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2BBSInfoBean;
import com.org.weiyilewen.utils.ToastUtils;

public class BBSPresenter extends BasePresenterClass implements BBSContract.IPresenter {
    private BBSContract.IView view;

    public BBSPresenter(BBSContract.IView iView) {
        super(iView);
        this.view = iView;
    }

    @Override
    public void getMineBBSList() {
        // No request parameters are sent; the view is passed along with the request.
        OkGoUtils.get(view, GlobalConstants.GET_FOLLOW_LIST_C, null, new GsonCallback<Results<V2BBSInfoBean>>() {

            @Override
            public void onSuccess(Response<Results<V2BBSInfoBean>> response) {
                // When the response has no data payload the view receives null, so setMineBBSList
                // must cope with a null list as well as an empty one.
                if (response.body().getData() != null) {
                    BBSPresenter.this.view.setMineBBSList(response.body().getData().getRecords());
                } else {
                    BBSPresenter.this.view.setMineBBSList(null);
                }
            }

            @Override
            public void onError(Response<Results<V2BBSInfoBean>> response) {
                BBSPresenter.this.view.setMineBBSListError();
            }
        });
    }

    @Override
    public void getRecommendBBSList() {
        OkGoUtils.get(view, GlobalConstants.BBS_RECOMMEND_LIST_URL, null, new GsonCallback<Results<V2BBSInfoBean>>() {

            @Override
            public void onSuccess(Response<Results<V2BBSInfoBean>> response) {
                // Same null handling as the followed list: a missing payload reaches the view as
                // null.
                if (response.body().getData() != null) {
                    BBSPresenter.this.view.setRecommendBBSList(response.body().getData().getRecords());
                } else {
                    BBSPresenter.this.view.setRecommendBBSList(null);
                }
            }

            @Override
            public void onError(Response<Results<V2BBSInfoBean>> response) {
                // Failures of the recommended list are reported through setMineBBSListError.
                BBSPresenter.this.view.setMineBBSListError();
            }
        });
    }

    @Override
    public void deleteBBS(long id) {
        // The id is appended straight onto DELETE_URL, so id 42 targets DELETE_URL followed by
        // "42".
        OkGoUtils.post(view, GlobalConstants.DELETE_URL + id, null, new GsonCallback<Results<Object>>() {

            @Override
            public void onSuccess(Response<Results<Object>> response) {
                // The success toast is shown before the view is told, and the response body is not
                // inspected.
                ToastUtils.show(R.string.delete_suc);
                BBSPresenter.this.view.deleteSuccess();
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                // On failure only the exception message is shown; the view is not notified.
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }
}
