/*
 * Issues the auth screen's two GET requests through OkGoUtils and hands the decoded data back to
 * the view. getAuthInfo loads the personal and organization lists and reports null on error.
 * getUserInfoByUserType loads one type's record by appending the type to the same endpoint.
 */
package com.org.weiyilewen.module.auth;

import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2AuthInfoBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.utils.ToastUtils;

public class AuthPresenter extends BasePresenterClass implements AuthContract.IPresenter {

    private AuthContract.IView view;

    protected AuthPresenter(AuthContract.IView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void getAuthInfo() {
        OkGoUtils.get(view, GlobalConstants.AUTH_INFO, null, new GsonCallback<Results<V2AuthInfoBean>>() {
            @Override
            public void onSuccess(Response<Results<V2AuthInfoBean>> response) {
                // Passes the data straight through; a null data field reaches setAuthInfo, which
                // closes the screen.
                view.setAuthInfo(response.body().getData());
            }

            @Override
            public void onError(Response<Results<V2AuthInfoBean>> response) {
                super.onError(response);
                // Sending null makes the activity close rather than show empty sections.
                view.setAuthInfo(null);
            }
        });
    }

    @Override
    public void getUserInfoByUserType(int userType) {
        // Example: userType 7 requests AUTH_INFO followed by "/7".
        OkGoUtils.get(view, GlobalConstants.AUTH_INFO+"/"+userType, null, new GsonCallback<Results<V2DoctorInfo>>() {
            @Override
            public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                V2DoctorInfo doctorInfo = response.body().getData();
                // The requested type goes along so setUserInfo can still route when the record is
                // null.
                view.setUserInfo(doctorInfo,userType);
            }

            @Override
            public void onError(Response<Results<V2DoctorInfo>> response) {
                // Failure only shows a toast; setUserInfo is not called, so no screen opens.
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }
}
