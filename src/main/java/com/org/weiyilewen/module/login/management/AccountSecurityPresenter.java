/*
 * Sends the account log-off request and reports the outcome. login_off posts to the log-off
 * endpoint with no parameters. On success it hands the server's message to the view's
 * loginOffCallBack. On failure it toasts the exception message instead.
 */
package com.org.weiyilewen.module.login.management;

import android.content.Context;

import com.lzy.okgo.model.Response;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonDialogCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2LoginBean;
import com.org.weiyilewen.utils.ToastUtils;

public class AccountSecurityPresenter extends BasePresenterClass implements AccountSecurityContract.IPresenter {
    private AccountSecurityContract.IView view;
    private Context context;
    /**
     * The view goes both to the base class and to a local field; the context feeds the callback
     * and its string lookup.
     */
    public AccountSecurityPresenter(AccountSecurityContract.IView view,Context context) {
        super(view);
        this.view = view;
        this.context = context;
    }

    @Override
    public void login_off() {
        OkGoUtils.post(view, GlobalConstants.LOGIN_OFF, null, new GsonDialogCallback<Results<V2LoginBean>>(context,false,context.getString(R.string.logoff)) {
            @Override
            public void onSuccess(Response<Results<V2LoginBean>> response) {
                // Only the message text of the result body reaches the view; the V2LoginBean
                // payload is not read here.
                String data = response.body().getMsg();
                view.loginOffCallBack(data);
            }

            @Override
            public void onError(Response<com.org.weiyilewen.http.related.Results<V2LoginBean>> response) {
                // The base class's error handling runs first, then the toast.
                super.onError(response);
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }
}
