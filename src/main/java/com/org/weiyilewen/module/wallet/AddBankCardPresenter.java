/*
 * Sends the add-card screen's network requests and hands each reply to the IView: the holder's
 * info from a URL chosen by stored user type, bank details for a card number, and a four-field
 * card check. Each call is one OkGoUtils request whose success or error callback reports back;
 * nothing is kept between calls.
 */
package com.org.weiyilewen.module.wallet;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.BankCardInfo;
import com.org.weiyilewen.model.V2DoctorInfo;

import java.util.HashMap;

public class AddBankCardPresenter extends BasePresenterClass implements AddBankCardContract.IPresenter {
    private AddBankCardContract.IView view;

    protected AddBankCardPresenter(AddBankCardContract.IView iView) {
        super(iView);
        view = iView;
    }

    @Override
    public void getRealName(Long userId) {
        String url = null;

        // User types 2 and 7, and any other value, append userId to the URL, while type 6 uses
        // GET_MA_INFO alone. For example, type 7 with id 15 requests GET_STUDENT_INFO followed by
        // 15. An unset type falls through to GET_CM_INFO.
        if (SPUtils.getInstance().getInt("user_type") == 2) {
            url =   GlobalConstants.GET_DOCTOR_INFO + userId;
        } else if (SPUtils.getInstance().getInt("user_type") == 6){
            url = GlobalConstants.GET_MA_INFO;
        }else if (SPUtils.getInstance().getInt("user_type") == 7){
            url = GlobalConstants.GET_STUDENT_INFO + userId;
        }else {
            url =   GlobalConstants.GET_CM_INFO + userId;
        }

        OkGoUtils.get(view, url, null, new GsonCallback<Results<V2DoctorInfo>>() {
            @Override
            public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                view.setRealName(response.body().getData());
            }

            @Override
            public void onError(Response<Results<V2DoctorInfo>> response) {
                view.setErrorMsg(response.getException().getMessage());
            }
        });
    }

    @Override
    public void verifyBankCard(String bankCardNum) {
        HttpParams params = new HttpParams();
        params.put("bankNum", bankCardNum);

        // The card number is sent as the bankNum parameter of a GET.
        OkGoUtils.get(view, GlobalConstants.VERIFY_BANK_CARD, params, new GsonCallback<Results<BankCardInfo>>() {
            @Override
            public void onSuccess(Response<Results<BankCardInfo>> response) {
                view.setBankCardInfo(response.body().getData());
            }

            @Override
            public void onError(Response<Results<BankCardInfo>> response) {
                super.onError(response);
                // The error reaches the view as a null message, after the base callback's own
                // handling.
                view.setErrorMsg(null);
            }
        });
    }

    @Override
    public void verifyBankCard4(BankCardInfo bankCardInfo) {
        // The four fields go as one JSON object body. Success reports true whatever the response
        // body holds.
        HashMap<String, String> param = new HashMap<>();
        param.put("cardNumber", bankCardInfo.getCardNumber());
        param.put("identityId", bankCardInfo.getIdentityId());
        param.put("realName", bankCardInfo.getRealName());
        param.put("reservedMobile", bankCardInfo.getReservedMobile());

        OkGoUtils.post_3(view, GlobalConstants.VERIFY_BANK_CARD_4, JSONObject.toJSONString(param), new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                view.isVerifyBankCard(true);
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                super.onError(response);
                // The view learns of the failure before the exception message is shown.
                view.isVerifyBankCard(false);
                view.setErrorMsg(response.getException().getMessage());
            }
        });
    }
}
