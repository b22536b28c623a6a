/*
 * Fetches the withdraw config with a GET to GLOBAL GET_WITHDRAW_CONFIG through OkGoUtils. The
 * response is parsed as Results<WithdrawConfigInfo>, and its data goes to setWithdrawConfigInfo.
 * On an error, the callback first runs its base handling and then sends the exception message to
 * setErrorMsg. The view is passed to OkGoUtils and also kept for these callbacks.
 */
package com.org.weiyilewen.module.wallet;

import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.WithdrawConfigInfo;

public class WithdrawConfigPresenter extends BasePresenterClass implements WithdrawConfigContract.IPresenter {
    private WithdrawConfigContract.IView view;

    protected WithdrawConfigPresenter(WithdrawConfigContract.IView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void getWithdrawConfig() {
        OkGoUtils.get(view, GlobalConstants.GET_WITHDRAW_CONFIG, null, new GsonCallback<Results<WithdrawConfigInfo>>() {
            @Override
            public void onSuccess(Response<Results<WithdrawConfigInfo>> response) {
                // getData may be null; WithdrawActivity handles null by keeping its defaults.
                view.setWithdrawConfigInfo(response.body().getData());
            }

            @Override
            public void onError(Response<Results<WithdrawConfigInfo>> response) {
                super.onError(response);
                view.setErrorMsg(response.getException().getMessage());
            }
        });
    }
}
