/*
 * Sends the card-list GET and the unbind POST through OkGoUtils and reports each result to the
 * view. The list is parsed by GsonCallback into a Results of BankCardInfo, and its data is
 * forwarded unchanged, even when null or empty. The unbind reply is read as a string and checked
 * against GlobalConstants.SUCCESS_CODE. Request failures from either call go to setErrorMsg. The
 * view instance is also passed into every OkGoUtils call.
 */
package com.org.weiyilewen.module.wallet;

import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.BankCardInfo;
import com.org.weiyilewen.utils.GsonUtils;

import java.util.List;

public class MyBankCardPresenter extends BasePresenterClass implements MyBankCardContract.IPresenter {

    /**
     * The same object given to the superclass, kept with its concrete contract type so the
     * callbacks can be called.
     */
    private MyBankCardContract.IView view;

    /**
     * Protected, so only classes in this package or subclasses can create it; the activity does
     * this in initData.
     */
    protected MyBankCardPresenter(MyBankCardContract.IView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void getBankCardInfo() {
        // A GET with no parameters; the view's setBankCardInfo handles both a null and an empty
        // list.
        OkGoUtils.get(view, GlobalConstants.GET_MY_BANK_CARD_DETAIL, null, new GsonCallback<Results<List<BankCardInfo>>>() {
            @Override
            public void onSuccess(Response<Results<List<BankCardInfo>>> response) {
                view.setBankCardInfo(response.body().getData());
            }

            @Override
            public void onError(Response<Results<List<BankCardInfo>>> response) {
                // The base error handling runs first, and then the exception message is passed to
                // the view.
                super.onError(response);
                view.setErrorMsg(response.getException().getMessage());
            }
        });
    }

    @Override
    public void getUnbindBankCard(String userId) {
        // The only parameter sent is userId, as a string.
        HttpParams httpParams=new HttpParams();
        httpParams.put("userId",userId);
        // The response is read as a plain string. A success code calls setUnbindBankCard; any
        // other code hands the server's message to setErrorUnbindBankCard.
        OkGoUtils.post(view, GlobalConstants.UnbindBankCard, httpParams,new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                Results resultsUpdateDoctor = GsonUtils.fromJson(response.body(), Results.class);
                if (resultsUpdateDoctor.getCode() == GlobalConstants.SUCCESS_CODE) {
                    view.setUnbindBankCard();
                } else {
                    view.setErrorUnbindBankCard(resultsUpdateDoctor.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A failed request goes to the shared setErrorMsg, not to setErrorUnbindBankCard.
                view.setErrorMsg(response.getException().getMessage());
            }
        }));

    }
}
