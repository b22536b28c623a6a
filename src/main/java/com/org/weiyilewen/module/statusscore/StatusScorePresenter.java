/*
 * Presenter that makes the two network requests of the status score screen through OkGoUtils and
 * hands each result back to the view. getPaintUserInfo sends a GET with userId and passes the
 * reply's data to setPaintUsersInfo. getDoctorUserInfo posts a JSON body and passes the parsed
 * StatusScoreBean to setDoctorUserInfo. Both call the view with null on error, so the view's set
 * methods must accept null.
 */
package com.org.weiyilewen.module.statusscore;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2UserInfo;

import java.util.HashMap;
import java.util.Map;

public class StatusScorePresenter extends BasePresenterClass implements StatusScoreContract.IStatusScorePresenter {
    private StatusScoreContract.IStatusScoreView view;
    private Context context;

    public StatusScorePresenter(StatusScoreContract.IStatusScoreView view, Context context) {
        super(view);
        this.view = view;
        this.context = context;
    }

    @Override
    public void getPaintUserInfo(long userId) {
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        OkGoUtils.get(null, GlobalConstants.GET_USER_TYPE, params, new GsonCallback<Results<V2UserInfo>>() {
            @Override
            public void onSuccess(Response<Results<V2UserInfo>> response) {
                // getData() may itself be null, which setPaintUsersInfo handles the same way as an
                // error.
                view.setPaintUsersInfo(response.body().getData());
            }

            @Override
            public void onError(Response<Results<V2UserInfo>> response) {
                view.setPaintUsersInfo(null);
            }
        });
    }

    @Override
    public void getDoctorUserInfo(String from, String to, String assessmentId) {
        // The three ids go in as given; for example, from "12", to "34" and assessment "5"
        // serialize to a JSON object with doctorUserId "12", assessmentId "5" and patientId "34".
        Map<String, Object> params = new HashMap<>();
        params.put("doctorUserId", from);
        params.put("assessmentId", assessmentId);
        params.put("patientId", to);

        OkGoUtils.post_3(view, GlobalConstants.DoctorFill, JSONObject.toJSONString(params), new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                System.out.println(response.body() + "虎丘书n");
                // The raw body is parsed with Gson into StatusScoreBean before the view sees it,
                // so the view gets a typed bean rather than the string.
                view.setDoctorUserInfo(GsonUtils.fromJson(response.body(), StatusScoreBean.class));
            }

            @Override
            public void onError(Response<String> response) {
                // The view treats null as failure and opens nothing.
                view.setDoctorUserInfo(null);
            }
        }));

    }
}
