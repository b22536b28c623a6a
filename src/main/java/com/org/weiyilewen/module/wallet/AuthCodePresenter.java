/*
 * Runs the two network calls behind the code dialog through OkGoUtils and reports each outcome
 * back to the view as a boolean plus error text. getCode requests a login code for a mobile
 * number. verifyCode checks a mobile and code pair, and treats the answer as verified only when
 * the body's data is Boolean.TRUE.
 */
package com.org.weiyilewen.module.wallet;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2LoginBean;
import com.org.weiyilewen.utils.ToastUtils;

public class AuthCodePresenter extends BasePresenterClass implements AuthCodeContract.IPresenter {

    private AuthCodeContract.IView view;

    /**
     * Protected, so only same-package code such as AuthCodeDialog can create one.
     */
    protected AuthCodePresenter(AuthCodeContract.IView iview) {
        super(iview);
        this.view = iview;
    }

    @Override
    public void getCode(String phone) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("mobile", phone);
        // Every code request carries these fixed clientId and codeType values alongside the
        // number.
        httpParams.put("clientId", "doctor_app");
        httpParams.put("codeType", "login");
        OkGoUtils.get_code(view, GlobalConstants.GET_CODE, httpParams, new GsonCallback<Results<V2LoginBean>>() {
            @Override
            public void onSuccess(Response<Results<V2LoginBean>> response) {
                // On success the server's message is toasted first, then the view is told the send
                // worked.
                ToastUtils.show(response.body().getMsg());
                view.isGetCodeSuccess(true);
            }

            @Override
            public void onError(Response<Results<V2LoginBean>> response) {
                super.onError(response);
                view.isGetCodeSuccess(false);
                // The view is told of the failure before the exception message is shown, so the
                // phone hint text stays unchanged.
                view.setErrorMsg(response.getException().getMessage());
            }
        });
    }

    @Override
    public void verifyCode(String phone, String code) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("mobile", phone);
        httpParams.put("code", code);
        OkGoUtils.get(view, GlobalConstants.VERIFY_CODE, httpParams, new GsonCallback<Results<Boolean>>() {
            @Override
            public void onSuccess(Response<Results<Boolean>> response) {
                Results<Boolean> body = response.body();
                // A null body, null data and FALSE all count as not verified. For example, data of
                // true gives isVerifySuccess(true), while a null data field gives false.
                boolean verified = body != null && Boolean.TRUE.equals(body.getData());
                view.isVerifySuccess(verified);
                // The server's message is shown only for a failed verify that still has a body, so
                // a success shows no toast.
                if (!verified && body != null) {
                    view.setErrorMsg(body.getMsg());
                }
            }

            @Override
            public void onError(Response<Results<Boolean>> response) {
                super.onError(response);
                view.isVerifySuccess(false);
                view.setErrorMsg(response.getException().getMessage());
            }
        });
    }
}
