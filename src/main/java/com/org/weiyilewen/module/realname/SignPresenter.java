/*
 * Sends the signing flow's network requests and reports each outcome to its SignContract view.
 * getSignaturePdfInfo fetches the contract data, sign posts the filled SignContractInfo, and
 * sendCode requests an SMS code. sign and sendCode pick their endpoint by whether a state value
 * equals 0. Transport failures reach the view as null, false or an error message, while responses
 * sent to onSuccessChildError only show their msg field in a toast.
 */
package com.org.weiyilewen.module.realname;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.SignContractInfo;
import com.org.weiyilewen.module.mine.SettingBean;
import com.org.weiyilewen.module.sign.SignBean;
import com.org.weiyilewen.module.sign.SignBeanError;
import com.org.weiyilewen.module.team.bean.GeneralBean;
import com.org.weiyilewen.utils.GsonUtils;
import com.org.weiyilewen.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class SignPresenter extends BasePresenterClass implements SignContract.IPresenter {
    private SignContract.IView view;

    public SignPresenter(SignContract.IView iView) {
        super(iView);
        view = iView;
    }

    @Override
    public void getSignaturePdfInfo(int flag) {
        SettingBean.getState();
        // Posts with no parameters and passes the parsed data to setSignaturePdfInfo. A transport
        // error passes null instead, so the view must accept null.
        OkGoUtils.post(view, GlobalConstants.signatureUrl, null, new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                System.out.println(response.body() + "湖区哦啥111");
                SignBean signBean = GsonUtils.fromJson(response.body(), SignBean.class);
                view.setSignaturePdfInfo(signBean.getData());
            }

            @Override
            public void onError(Response<String> response) {
                view.setSignaturePdfInfo(null);
            }
        }, new StringCallBackChild.OnCallBacks() {
            // Responses that StringCallBackChild routes here are read as SignBeanError and only
            // toasted, so the view gets no call on this path.
            @Override
            public void onSuccessChildError(Response<String> response) {
                SignBeanError signBeanError = GsonUtils.fromJson(response.body(), SignBeanError.class);
                ToastUtils.show(signBeanError.getMsg());
            }
        }));


    }

    @Override
    public void sign(SignContractInfo signInfo) {
        Gson gson = new Gson();
        String json = gson.toJson(signInfo);
        System.out.println(json + "奇虎偶数");
        // State 0 posts to SIGN_CONTRACT, and any other value, such as 1, posts to lWYXSIGNATURE.
        // The body is the Gson JSON of the whole SignContractInfo.
        OkGoUtils.post_3(view, signInfo.getState() == 0 ? GlobalConstants.SIGN_CONTRACT : GlobalConstants.lWYXSIGNATURE, json, new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                view.isSignSuccess(true);
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                super.onError(response);
                // The view hears isSignSuccess(false) first, then receives the exception's message
                // through setErrorMsg.
                view.isSignSuccess(false);
                view.setErrorMsg(response.getException().getMessage());
            }
        });
    }

    @Override
    public void sendCode(String phone) {

        // The body is the fastjson form {"mobile": phone}. A SettingBean.getState() of 0 selects
        // sendSms, and any other value selects sendSmss.
        Map map = new HashMap();
        map.put("mobile", phone);

        OkGoUtils.post_3(view, SettingBean.getState() == 0 ? GlobalConstants.sendSms : GlobalConstants.sendSmss,
                JSONObject.toJSONString(map), new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                System.out.println(response.body() + "湖区哦啥");
                // Success is signalled as an empty string and transport failure as null, so the
                // view must tell them apart by null rather than by content.
                view.setSendCode("");
            }

            @Override
            public void onError(Response<String> response) {
                view.setSendCode(null);
            }
        }, new StringCallBackChild.OnCallBacks() {
            @Override
            public void onSuccessChildError(Response<String> response) {
                // Business errors are parsed as GeneralBean and toasted without calling
                // setSendCode.
                GeneralBean signBean = GsonUtils.fromJson(response.body(), GeneralBean.class);
                ToastUtils.show(signBean.getMsg());
            }
        }));
    }
}
