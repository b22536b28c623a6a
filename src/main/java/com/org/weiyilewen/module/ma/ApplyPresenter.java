/*
 * Loads a requester's profile from one of three endpoints and answers the request. The doctor
 * lookup puts the id in the path, while the MA and organization lookups send it as a query
 * parameter. All three deliver a `V2DoctorInfo` through the same `setUsersInfo`, so callers must
 * track which lookup they issued. Any lookup failure shows a toast, then calls `setError`. Agree
 * and refuse post the id in the path and report only success to the view.
 */
package com.org.weiyilewen.module.ma;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.utils.ToastUtils;

public class ApplyPresenter extends BasePresenterClass implements ApplyContract.IPresenter {
    private ApplyContract.IView view;

    protected ApplyPresenter(ApplyContract.IView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void getUserInfo(long id) {
        // The id is appended to the path here, unlike in `getMAInfo` and `getOrgInfo`.
        OkGoUtils.get(view, GlobalConstants.GET_DOCTOR_INFO + id, null, new GsonCallback<Results<V2DoctorInfo>>() {
            @Override
            public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                V2DoctorInfo data = response.body().getData();
                view.setUsersInfo(data);
            }

            @Override
            public void onError(Response<Results<V2DoctorInfo>> response) {
                // The toast comes first, then `setError` lets the view react to the failed load.
                ToastUtils.show(response.getException().getMessage());
                view.setError();
            }
        });
    }

    @Override
    public void getMAInfo(long id) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        OkGoUtils.get(view, GlobalConstants.GET_MA_INFO, httpParams, new GsonCallback<Results<V2DoctorInfo>>() {
            @Override
            public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                V2DoctorInfo data = response.body().getData();
                view.setUsersInfo(data);
            }

            @Override
            public void onError(Response<Results<V2DoctorInfo>> response) {
                ToastUtils.show(response.getException().getMessage());
                view.setError();
            }
        });
    }

    @Override
    public void getOrgInfo(long id) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        // Organization data is parsed into the same `V2DoctorInfo` type as the other two lookups.
        OkGoUtils.get(view, GlobalConstants.GET_ORG_INFO, httpParams, new GsonCallback<Results<V2DoctorInfo>>() {
            @Override
            public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                V2DoctorInfo data = response.body().getData();
                view.setUsersInfo(data);
            }

            @Override
            public void onError(Response<Results<V2DoctorInfo>> response) {
                ToastUtils.show(response.getException().getMessage());
                view.setError();
            }
        });
    }

    @Override
    public void maAgree(long id) {
        // The POST has no parameters, since the id is in the path.
        OkGoUtils.post(view, GlobalConstants.MA_AGREE + id, null, new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                view.setAgree();
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                // A failed agree produces only a toast, and `setAgree` is not called.
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    @Override
    public void maRefuse(long id) {
        OkGoUtils.post(view, GlobalConstants.MA_REFUSE + id, null, new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                view.setRefuse();
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                // The same applies to refuse: the toast is shown and `setRefuse` is not called.
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }
}
