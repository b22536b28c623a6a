/*
 * Builds the requests for the scale history screen and passes their results to the view. The list
 * request sends query parameters and hands setHistoryList either the parsed bean or null on error.
 * The cancel request posts a JSON body and reports back only on success.
 */
package com.org.weiyilewen.module.scalehistory;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;

import java.util.HashMap;

public class ScaleHistoryPresenter extends BasePresenterClass implements ScaleHistoryContract.IPresenter {
    private ScaleHistoryContract.IView view;

    public ScaleHistoryPresenter(ScaleHistoryContract.IView view) {
        super(view);
        this.view = view;

    }

//    获取列表           状态（0 不传）                 名称                患者id
    @Override
    public void getHistoryList(int status, int current, int size, String surveyName, String patientId) {
        HttpParams params = new HttpParams();

        // Status 0 means no filter, so the parameter is left out and every status comes back.
        if (status != 0) {
            params.put("status", status);
        }
        // surveyName and patientId are put on every request, whatever their values are.
        params.put("surveyName", surveyName);
        params.put("current", current);
        params.put("size", size);
        params.put("patientId",patientId);


        System.out.println(params+"获取数据");
        // A failed request is passed to the view as an empty page, so a refresh spinner or a
        // load-more footer is finished.
        OkGoUtils.get(view, GlobalConstants.HistoryPage, params, new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                // The body is parsed straight into the bean; the view handles null and empty
                // records.
                ScaleHistoryBean requestResponse = GsonUtils.fromJson(response.body(), ScaleHistoryBean.class);
                System.out.println(response.body()+"获取数据");
                view.setHistoryList(requestResponse);
            }

            @Override
            public void onError(Response<String> response) {
                view.setHistoryList(null);
            }
        }));
    }

    //    取消计划发送
    @Override
    public void getCancelScheduledSend(String patientCaseId) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // The patient-case id from the fragment is sent under the key caseRecordId in a JSON
        // object.
        hashMap.put("caseRecordId", patientCaseId);
        OkGoUtils.post_3(view, GlobalConstants.CancelScheduledSend, JSONObject.toJSONString(hashMap), new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                System.out.println(response.body()+"回去偶数据");
                view.setCancelScheduledSend();
            }

            // On error nothing reaches the view, so no toast appears and the list is not reloaded.
            @Override
            public void onError(Response<String> response) {

            }
        }));

    }
}
