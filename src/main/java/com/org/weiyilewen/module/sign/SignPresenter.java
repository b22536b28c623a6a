/*
 * Requests signing URLs from the server and hands them to the view. getSignContract picks the
 * endpoint by state: 0 posts to tencentEssH5 with no body, and any other value posts the project
 * id as JSON to projectTencentEssH5. Each request has three outcomes. A success body is parsed
 * into SignBean and its data goes to the view; a transport failure sends null; a server error body
 * has its message toasted and the dialog dismissed. getSignContracts follows the same pattern
 * against signatureUrl but reports success through setSignContracts and dismisses no dialog.
 */
package com.org.weiyilewen.module.sign;

import android.app.Dialog;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.module.mine.SettingBean;
import com.org.weiyilewen.utils.GsonUtils;
import com.org.weiyilewen.utils.ToastUtils;

import java.util.HashMap;

public class SignPresenter extends BasePresenterClass implements SignContract.IPresenter {
    private SignContract.IView view;
    private Context context;

    private Dialog dialog;

    public SignPresenter(SignContract.IView view, Context context){
        super(view);
        this.view=view;
        this.context=context;
    }

    @Override
    public void getSignContract(Dialog dialog,int state,String projectId) {
        // The field keeps the latest dialog, while the callbacks below use the parameter captured
        // at call time.
        this.dialog=dialog;
        if (state==0){
            OkGoUtils.post(view, GlobalConstants.tencentEssH5, null, new StringCallBackChild(new StringCallBackChild.OnCallBack() {
                @Override
                public void onSuccessChild(Response<String> response) {
                    System.out.println(response.body()+"湖区哦啥");
                    SignBean signBean=GsonUtils.fromJson(response.body(),SignBean.class);
                    // getData() is handed over as the URL, and the view closes the loading dialog
                    // itself.
                    view.setSignContract(signBean.getData());
                }

                @Override
                public void onError(Response<String> response) {
                    // A failed request passes null, which the activity handles by closing the
                    // dialog without opening a page.
                    view.setSignContract(null);
                }
            }, new StringCallBackChild.OnCallBacks() {
                @Override
                public void onSuccessChildError(Response<String> response) {
                    // Error bodies here are read as SignBeanError, while the project branch reads
                    // them as Results; both use only getMsg.
                    SignBeanError signBean=GsonUtils.fromJson(response.body(),SignBeanError.class);
                    ToastUtils.show(signBean.getMsg());
                    if (dialog!=null){
                        dialog.dismiss();
                    }
                }
            }));
        } else {
            HashMap<String, Object> map = new HashMap<>();
            // Example: projectId "p1" is serialized by fastjson into the body {"projectId":"p1"}.
            map.put("projectId", projectId);
            OkGoUtils.post_3(view, GlobalConstants.projectTencentEssH5, JSONObject.toJSONString(map), new StringCallBackChild(new StringCallBackChild.OnCallBack() {
                @Override
                public void onSuccessChild(Response<String> response) {
                    SignBean signBean=GsonUtils.fromJson(response.body(),SignBean.class);
                    view.setSignContract(signBean.getData());
                }

                @Override
                public void onError(Response<String> response) {
                    view.setSignContract(null);
                }
            }, new StringCallBackChild.OnCallBacks() {
                @Override
                public void onSuccessChildError(Response<String> response) {

                    // This error branch shows the message and dismisses the dialog.
                    Results result = GsonUtils.fromJson(response.body(), Results.class);
                    ToastUtils.show(result.getMsg());
                    if (dialog!=null){
                        dialog.dismiss();
                    }
                }
            }));
        }
    }

    @Override
    public void getSignContracts() {
        SettingBean.getState();
        OkGoUtils.post(view, GlobalConstants.signatureUrl, null, new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                System.out.println(response.body()+"湖区哦啥111");
                SignBean signBean=GsonUtils.fromJson(response.body(),SignBean.class);
                view.setSignContracts(signBean.getData());
            }

            @Override
            public void onError(Response<String> response) {
                // A transport failure is reported through setSignContract with null, not
                // setSignContracts. The error branch below shows a toast and closes no dialog.
                view.setSignContract(null);
            }
        }, new StringCallBackChild.OnCallBacks() {
            @Override
            public void onSuccessChildError(Response<String> response) {
                SignBeanError signBean=GsonUtils.fromJson(response.body(),SignBeanError.class);
                ToastUtils.show(signBean.getMsg());
            }
        }));
    }
}
