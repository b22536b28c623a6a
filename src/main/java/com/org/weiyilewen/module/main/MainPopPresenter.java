/*
 * Fetches data for a popup view over HTTP GET and hands each result back through the matching view
 * method. Every method builds its query parameters, calls OkGoUtils.get with the view, and lets an
 * anonymous GsonCallback deliver parsed data on success or a failure marker on error. Values the
 * server never sees, such as status and hospitalId, are captured by the callbacks and echoed back
 * so the view can pair a reply with its request.
 */
package com.org.weiyilewen.module.main;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.CustomParamsBean;
import com.org.weiyilewen.model.V2AuthPermissionInfo;
import com.org.weiyilewen.model.V2MeetingInfo;
import com.org.weiyilewen.utils.ToastUtils;

import java.util.List;

public class MainPopPresenter extends BasePresenterClass implements MainPopContract.IPresenter {
    /**
     * Typed view reference used by all callbacks; the same object is also given to the base class
     * constructor.
     */
    private MainPopContract.IView view;

    public MainPopPresenter(MainPopContract.IView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void getMaAuth(long maId, long userId,int status) {
        // status is not sent; it only rides along to setMaAuth, so the list comes from maId and
        // userId alone.
        HttpParams params = new HttpParams();
        params.put("maId", maId);
        params.put("userId", userId);
        OkGoUtils.get(view,GlobalConstants.AUTH_LIST, params,new GsonCallback<Results<List<V2AuthPermissionInfo>>>(){
            @Override
            public void onSuccess(Response<Results<List<V2AuthPermissionInfo>>> response) {
                view.setMaAuth(response.body().getData(),status);
            }
            @Override
            public void onError(Response<Results<List<V2AuthPermissionInfo>>> response) {
                ToastUtils.show(response.getException().getMessage());
                // After the toast the view is still called, with null data and the original
                // status.
                view.setMaAuth(null,status);

            }
        });
    }
    @Override
    public void getMeetingDetail(Long meetingId, String hospitalId) {
        // meetingId is appended to the path by string concatenation, so a null id becomes the text
        // null in the URL; no query parameters are sent.
        OkGoUtils.get(view,GlobalConstants.MEETING_DETAIL+meetingId, null,new GsonCallback<Results<V2MeetingInfo>>(){
            @Override
            public void onSuccess(Response<Results<V2MeetingInfo>> response) {
                V2MeetingInfo data = response.body().getData();
                    view.setMeetingDetail(data,hospitalId);
            }
            @Override
            public void onError(Response<Results<V2MeetingInfo>> response) {
                ToastUtils.show(response.getException().getMessage());
                // On failure hospitalId is replaced by an empty string alongside the null data.
                view.setMeetingDetail(null,"");
            }
        });
    }
    @Override
    public void hasWorkStationPermission(String key) {
        HttpParams params = new HttpParams();
        params.put("key", key);
        OkGoUtils.get(view, GlobalConstants.HAS_WORKSTATION_PERMISSION, params, new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                // Any successful response grants the key without the body being inspected; on
                // error only the toast appears and the view receives no call.
                view.hasWorkStationPermission(key);
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                super.onError(response);
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    @Override
    public void getAssessmentData(String id,String patientUserId,String patientCaseId) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("patientCaseId", patientCaseId);
        params.put("patientUserId", patientUserId);
        OkGoUtils.get(view,GlobalConstants.APP_DETAIL, params,new GsonCallback<Results<CustomParamsBean>>(){
            @Override
            public void onSuccess(Response<Results<CustomParamsBean>> response) {
                // An empty third argument signals success; on failure title and link are empty and
                // the third argument carries the exception message.
                view.setAssessmentData(response.body().getData().getTitle(),response.body().getData().getLink(),"");
            }
            @Override
            public void onError(Response<Results<CustomParamsBean>> response) {
               super.onError(response);
                view.setAssessmentData("","",response.getException().getMessage());
            }
        });
    }
}
