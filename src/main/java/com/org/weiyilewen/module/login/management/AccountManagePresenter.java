/*
 * Sends the account screen's network requests through OkGoUtils and turns each reply into a call
 * on the view, showing toasts for server messages and errors along the way. Requests are
 * asynchronous, and the view and context given to the constructor are held for the callbacks.
 * Lookups use GET with HttpParams, password editing uses POST with HttpParams and a dialog
 * callback, and the WeChat binding call posts a JSON string built from a map.
 */
package com.org.weiyilewen.module.login.management;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.callback.GsonDialogCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.UserInfoBean;
import com.org.weiyilewen.model.V2LoginBean;
import com.org.weiyilewen.utils.ToastUtils;

import java.util.HashMap;

public class AccountManagePresenter extends BasePresenterClass implements AccountManageContract.IPresenter {
    private AccountManageContract.IView view;
    private Context context;

    public AccountManagePresenter(AccountManageContract.IView view, Context context) {
        super(view);
        this.view = view;
        this.context = context;
    }

    @Override
    public void hasPassword( String phone) {
        HttpParams params = new HttpParams();
        params.put("mobile", phone);
        params.put("type", "DOCTOR_APP");
        // Only the outcome matters, not the body. Any success reply means a password exists, and
        // any error, network failures included, reports false.
        OkGoUtils.get(view, GlobalConstants.HAS_PASSWORD, params, new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                view.hasPassword(true);
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                view.hasPassword(false);
            }
        });
    }

    @Override
    public void checkPassword( String phone, String password) {
        HttpParams params = new HttpParams();
        params.put("mobile", phone);
        params.put("password", password);
        params.put("type", "DOCTOR_APP");
        OkGoUtils.get(view, GlobalConstants.CHECK_PASSWORD, null, params, new GsonCallback<Results<Integer>>() {
            @Override
            public void onSuccess(Response<Results<Integer>> response) {
                view.checkPassword(response.body().getData());
            }

            @Override
            public void onError(Response<Results<Integer>> response) {
                super.onError(response);
                ToastUtils.show(response.getException().getMessage());
                // 0: no verdict on the password, the toast above tells why.
                view.checkPassword(0);
            }
        });
    }

    @Override
    public void editPass( String phone,String oldPassword, String newPassword) {
        HttpParams params = new HttpParams();
        params.put("mobile", phone);
        params.put("oldPassword", oldPassword);
        params.put("newPassword", newPassword);
        // The dialog callback is given the context and the loading string. This is the only use of
        // the stored Context in this class.
        OkGoUtils.post(view, GlobalConstants.EDIT_PASS_URL, params, new GsonDialogCallback<Results<V2LoginBean>>(context, false, context.getString(R.string.loading)) {
            @Override
            public void onSuccess(Response<Results<V2LoginBean>> response) {
                ToastUtils.show(response.body().getMsg());
                view.editPass(true);
            }

            @Override
            public void onError(Response<Results<V2LoginBean>> response) {
                super.onError(response);
                ToastUtils.show(response.getException().getMessage());
                view.editPass(false);
            }
        });
    }

    @Override
    public void bindWx(String code, boolean status) {
        // The body is a JSON object holding the authorization code and ifBindWechat set to status.
        // For example, bindWx(code, true) sends ifBindWechat true and, on success, calls
        // view.bindWx(true).
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("ifBindWechat", status);
        OkGoUtils.post_3(view, GlobalConstants.SOCIAL_WX_URL, JSONObject.toJSONString(map), new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                ToastUtils.show(response.body().getMsg());
                // status picks the callback: true reports through bindWx and false through
                // unbindWx. The boolean passed in is true for success and false for failure in
                // both cases.
                if (status){
                    view.bindWx(true);
                }else{
                    view.unbindWx(true);
                }
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                ToastUtils.show(response.getException().getMessage());
                if (status){
                    view.bindWx(false);
                }else{
                    view.unbindWx(false);
                }
            }
        });
    }

    @Override
    public void getByMobile(String phone) {
        HttpParams params = new HttpParams();
        params.put("mobile", phone);
        OkGoUtils.get(view, GlobalConstants.GET_BY_MOBILE, params, new GsonCallback<Results<UserInfoBean>>() {
            @Override
            public void onSuccess(Response<Results<UserInfoBean>> response) {
                // The data may be null, and the view treats that as a signal to hide the WeChat
                // row.
                view.getByMobile(response.body().getData());
            }

            @Override
            public void onError(Response<Results<UserInfoBean>> response) {
                // Errors never reach the view. Only a fixed toast is shown, so the screen keeps
                // whatever state it already had.
                super.onError(response);
                ToastUtils.show("手机号验证失败，请重试！");
            }
        });
    }
}
