/*
 * Sends the three analysis requests through OkGoUtils and turns each response into a view
 * callback. Submit posts the note as JSON, polling fetches the task status by id, and reanalyze
 * posts to the task's reanalyze path. Error responses reach the view as null values or as a bare
 * callback.
 */
package com.org.weiyilewen.module.analysis;

import android.content.Context;

import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalysisPresenter extends BasePresenterClass implements AnalysisContract.IPresenter {
    private AnalysisContract.IView view;
    private Context context;
    /**
     * Data object of the latest poll response. It is shared between calls and reset on each
     * successful poll.
     */
    private JSONObject jsonObject;

    public AnalysisPresenter(AnalysisContract.IView view, Context context) {
        super(view);
        this.view = view;
        this.context = context;
    }


    @Override
    public void setQuickNote(String content, String images, String patientUserId, String recordTime) {

        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        map.put("images", images);
        map.put("patientUserId", patientUserId);
        // Appends ":00" to the time. A null time becomes the string "null:00" through Java string
        // concatenation.
        map.put("recordTime", recordTime + ":00");
        // fastjson turns the map into the JSON string sent as the body.
        OkGoUtils.post_3(this.view, GlobalConstants.quickNote, com.alibaba.fastjson.JSONObject.toJSONString(map), new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                System.out.println(response.body() + "轮询请求");

                AnalysisBean analysisBean = GsonUtils.fromJson(response.body(), AnalysisBean.class);
                view.getQuickNote(analysisBean);


            }

            @Override
            public void onError(Response<String> response) {

                view.getQuickNote(null);
            }
        }));
    }

    @Override
    public void setQuickNoteNew(String tastId) {

        // The URL is the reanalyze base, then the task id, then "/reanalyze". Success and error
        // both end in the same callback with no data.
        OkGoUtils.post(this.view, GlobalConstants.reanalyze + tastId +"/reanalyze", null, new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                System.out.println(response.body() + "轮询请求111");
                view.getQuickNoteNew();

            }

            @Override
            public void onError(Response<String> response) {
                view.getQuickNoteNew();

            }
        }));
    }

    @Override
    public void setQuickNoteAi(String tastId) {
        OkGoUtils.get(this.view, GlobalConstants.quickNoteAi + tastId, null, new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                System.out.println(response.body() + "轮询请求");
                // Cleared first so that a body without a data object passes null rather than the
                // previous poll's data.
                jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.body()).getJSONObject("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The same body is parsed twice: once by Gson into the typed bean and once by
                // org.json for the raw data object.
                AnalysisAiBean analysisAiBean = GsonUtils.fromJson(response.body(), AnalysisAiBean.class);
                view.getQuickNoteAi(analysisAiBean,jsonObject);


            }

            @Override
            public void onError(Response<String> response) {

                // Errors report null for both values. The activity ignores a null result, so
                // polling simply goes on.
                view.getQuickNoteAi(null,null);
            }
        }));
    }


}
