/*
 * Loads the permission tree for an MA and doctor pair and saves a chosen set, passing each result
 * back to the SetMaAuthContract view.
 */
package com.org.weiyilewen.module.ma.ma;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2AuthPermissionInfo;
import com.org.weiyilewen.utils.ToastUtils;

import java.util.List;

public class SetMaAuthPresenter extends BasePresenterClass implements SetMaAuthContract.IPresenter{
    private SetMaAuthContract.IView view;
    protected SetMaAuthPresenter(SetMaAuthContract.IView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void getMaAuth(long maId,long docId) {
        HttpParams params = new HttpParams();
        params.put("maId", maId);
        params.put("userId", docId);
        OkGoUtils.get(view, GlobalConstants.AUTH_LIST, params, new GsonCallback<Results<List<V2AuthPermissionInfo>>>() {
            @Override
            public void onSuccess(Response<Results<List<V2AuthPermissionInfo>>> response) {
                view.setMaAuth(response.body().getData());
            }

            @Override
            public void onError(Response<Results<List<V2AuthPermissionInfo>>> response) {
                ToastUtils.show(response.getException().getMessage());
                // On failure the view still gets a call, with null, after the message is toasted.
                view.setMaAuth(null);
            }
        });
    }

    @Override
    public void setAuth(String json) {
        // The caller-built JSON string goes through post_3 unchanged; SetMaAuthActivity builds it
        // from a V2AuthPermissionBean.
        OkGoUtils.post_3(view, GlobalConstants.MA_AUTH, json, new GsonCallback<Results<Object>>() {

            @Override
            public void onSuccess(Response<Results<Object>> response) {
                view.setAuthResult(true);
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                // The view is told of the failure before the toast; SetMaAuthActivity ignores
                // false, so the toast is the only visible result there.
                view.setAuthResult(false);
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }
}
