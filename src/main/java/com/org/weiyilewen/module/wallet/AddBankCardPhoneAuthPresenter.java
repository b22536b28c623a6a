/*
 * Sends the bank-card requests behind the phone-auth screen and reports each outcome through the
 * IView it was built with. bindBankCard posts the card as JSON. sign and faceId send GET
 * parameters and hand the parsed beans, or null on error, to setSign and setFaceId. The view is
 * the only state kept.
 */
package com.org.weiyilewen.module.wallet;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.AddBankCardPhoneAuthFaceBean;
import com.org.weiyilewen.model.AddBankCardPhoneAuthsBean;
import com.org.weiyilewen.model.BankCardInfo;
import com.org.weiyilewen.utils.GsonUtils;

/**
 * 添加银行卡手机验证 处理类
 */

public class AddBankCardPhoneAuthPresenter extends BasePresenterClass implements AddBankCardPhoneAuthContract.IPresenter {

    private AddBankCardPhoneAuthContract.IView view;

    public AddBankCardPhoneAuthPresenter(AddBankCardPhoneAuthContract.IView view) {
        super(view);
        this.view = view;

    }

    /**
     * The whole BankCardInfo is serialized with Gson as the POST body. Success reports true; an
     * error reports false and then the exception message, so the screen closes its loader before
     * showing the toast.
     */
    @Override
    public void bindBankCard(BankCardInfo bankCardInfo) {
        Gson gson=new Gson();
        String json=gson.toJson(bankCardInfo);
        System.out.println("获取数据啊大叔");
        OkGoUtils.post_3(view, GlobalConstants.BIND_BANK_CARD, json,new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                view.isbindBankCardSuccess(true);
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                super.onError(response);
                view.isbindBankCardSuccess(false);
                view.setErrorMsg(response.getException().getMessage());
            }
        });
    }

    @Override
    public void sendCode(BankCardInfo bankCardInfo) {

    }

    /**
     * The caller's start value is passed back with the parsed sign bean; an error reports null and
     * 0 instead.
     */
    @Override
    public void sign(String nonce, String userId, int start) {
        HttpParams params = new HttpParams();
        params.put("nonce", nonce);
        params.put("userId",userId);

        OkGoUtils.get(view, GlobalConstants.BIND_BANK_CARD_NEW, params, new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                AddBankCardPhoneAuthsBean addBankCardPhoneAuthsBean= GsonUtils.fromJson(response.body(),AddBankCardPhoneAuthsBean.class);
                view.setSign(addBankCardPhoneAuthsBean, start);
                System.out.println(response.body().toString()+"虎丘刷剧");

            }




            @Override
            public void onError(Response<String> response) {
                view.setSign(null, 0);

            }
        }));


    }

    /**
     * All six arguments go out as request parameters; the body is parsed into
     * AddBankCardPhoneAuthFaceBean, and an error reports null.
     */
    @Override
    public void faceId(String idNo, String name, String nonce, String sign, String userId, String orderNo) {
        HttpParams params = new HttpParams();
        params.put("idNo", idNo);
        params.put("name", name);
        params.put("nonce", nonce);
        params.put("sign", sign);
        params.put("userId",userId);
        params.put("orderNo",orderNo);

        OkGoUtils.get(view, GlobalConstants.BIND_BANK_CARD_FACEID, params, new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {

                System.out.println(response.body().toString()+"虎丘刷剧111");
                AddBankCardPhoneAuthFaceBean addBankCardPhoneAuthFaceBean= GsonUtils.fromJson(response.body(),AddBankCardPhoneAuthFaceBean.class);
                view.setFaceId(addBankCardPhoneAuthFaceBean);

            }




            @Override
            public void onError(Response<String> response) {
                view.setFaceId(null);

            }
        }));


    }


}
