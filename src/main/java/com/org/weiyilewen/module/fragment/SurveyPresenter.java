/*
 * Sends survey-related items to a recipient over HTTP. Each method fills a string-keyed map,
 * serializes it to JSON with fastjson, and posts it to its own GlobalConstants endpoint through
 * OkGoUtils.post_3. All three use the same callback shape: success calls view.sendSuccess, and
 * failure passes the exception message to view.sendError. No request state is kept between calls.
 */
package com.org.weiyilewen.module.fragment;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonDialogCallback;
import com.org.weiyilewen.http.related.Results;

import java.util.HashMap;
import java.util.Map;

public class SurveyPresenter  extends BasePresenterClass implements SurveyContract.IPresenter  {
    /**
     * The view is kept here typed as IView so the anonymous callbacks can call sendSuccess and
     * sendError directly.
     */
    private Context context;
    private SurveyContract.IView view;
    protected SurveyPresenter(SurveyContract.IView view, Context context) {
        super(view);
        this.view=view;
        this.context=context;
    }

    @Override
    public void submitSurvey(String id, String[] userIds, String to, String from) {
        Map<String, Object> map = new HashMap<>();
        map.put("followupId", id);
        // The String array is stored as is, and fastjson writes it as a JSON array, for example
        // "patientUserId":["u1","u2"].
        map.put("patientUserId", userIds);
        map.put("to", to);
        map.put("from", from);
        OkGoUtils.post_3(view, GlobalConstants.SEND_SURVEY, JSONObject.toJSONString(map), new GsonDialogCallback<Results<Object>>(context, false, "") {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                view.sendSuccess();
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                // Only the exception message reaches the view; the response body is not read on
                // failure.
                view.sendError(response.getException().getMessage());
            }
        });
    }

    @Override
    public void sendServicePackage(String id, int shareType, String from, String to) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // shareType is put in as an int, so the JSON carries a number rather than a string.
        map.put("shareType", shareType);
        map.put("to", to);
        map.put("from", from);
        OkGoUtils.post_3(view, GlobalConstants.SEND_SERVICE_PACKAGE, JSONObject.toJSONString(map), new GsonDialogCallback<Results<Object>>(context, false, "") {
            @Override
            public void onSuccess(Response<Results<Object>> response) {

                view.sendSuccess();
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                view.sendError(response.getException().getMessage());
            }
        });
    }

    @Override
    public void send2IM(String from, String id, String sessionType, String assessmentCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("from", from);
        // The sender id is written twice, once as from and once as doctorUserId.
        map.put("doctorUserId",from);
        map.put("to", id);
        map.put("assessmentId",assessmentCode);
        // ids containing "@" or "LW" denote group sessions
        if(id.contains("@")||id.contains("LW")) {
            // An id such as "x@y" produces groupId plus isGroup true. Any other id, such as "123",
            // produces only patientId and no isGroup key.
            map.put("groupId", id);
            map.put("isGroup", true);
        }else{
            map.put("patientId", id);
        }
        OkGoUtils.post_3(view, GlobalConstants.SEND_2IM, JSONObject.toJSONString(map), new GsonDialogCallback<Results<Object>>(context, false, "") {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                view.sendSuccess();
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                view.sendError(response.getException().getMessage());
            }
        });
    }
}
