/*
 * Fetches the wallet balance over HTTP and hands it to the view. The user id goes out as a query
 * parameter on a GET to the balance endpoint; on success the money field of the response data is
 * wrapped in a WalletAmountInfo, and on error the exception message goes to setErrorMsg.
 */
package com.org.weiyilewen.module.wallet;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.BalanceBean;
import com.org.weiyilewen.model.WalletAmountInfo;

public class WalletPresenter extends BasePresenterClass implements WalletContract.IPresenter {

    private WalletContract.IView view;

    protected WalletPresenter(WalletContract.IView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void getWalletAmountInfo(Long userId) {
        HttpParams httpParams = new HttpParams();
        // longValue throws if userId is null, before any request is sent.
        httpParams.put("userId", userId.longValue());


        OkGoUtils.get(view, GlobalConstants.GET_BALANCE, httpParams, new GsonCallback<Results<BalanceBean>>() {
            @Override
            public void onSuccess(Response<Results<BalanceBean>> response) {
                // Only the money value is kept; WalletActivity treats a null amount as zero.
                view.setWalletAmountInfo(new WalletAmountInfo(response.body().getData().getMoney()));
            }

            @Override
            public void onError(Response<Results<BalanceBean>> response) {
                super.onError(response);
                // The parent handler runs first, then the view gets the exception's message, which
                // may be null; WalletActivity then only dismisses the loading.
                view.setErrorMsg(response.getException().getMessage());
            }
        });
    }
}
