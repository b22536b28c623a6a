/*
 * Fetches profile data by several routes and reports it to the view, along with a first page of
 * follow suggestions. getDoctorInfo and getCMInfo put the id in the URL path, getOrgInfoByUserId
 * and getMaInfoByUserId send it as a query parameter, and getMineInfo takes the id from stored
 * preferences. Every profile route ends in setUsersInfo, with isMe true only for getMineInfo.
 */
package com.org.weiyilewen.module.other;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2DoctorInfoBean;
import com.org.weiyilewen.utils.ToastUtils;

public class OtherPresenter extends BasePresenterClass implements OtherContract.IPresenter {
    private OtherContract.IView view;
    private Context context;

    public OtherPresenter(OtherContract.IView view, Context context) {
        super(view);
        this.view = view;
        this.context = context;
    }

    @Override
    public void getDoctorInfo(long id) {
        // The id is appended straight to the URL constant, so id 7 requests GET_DOCTOR_INFO
        // followed by 7.
        OkGoUtils.get(view, GlobalConstants.GET_DOCTOR_INFO + id, null, new GsonCallback<Results<V2DoctorInfo>>() {
            @Override
            public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                view.setUsersInfo(response.body().getData(), false);
            }

            @Override
            public void onError(Response<Results<V2DoctorInfo>> response) {

            }
        });
    }

    @Override
    public void getCMInfo(long id) {
        OkGoUtils.get(view, GlobalConstants.GET_CM_INFO + id, null, new GsonCallback<Results<V2DoctorInfo>>() {
            @Override
            public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                view.setUsersInfo(response.body().getData(), false);
            }

            @Override
            public void onError(Response<Results<V2DoctorInfo>> response) {

            }
        });
    }

    @Override
    public void getMineInfo() {
        // Reuses the doctor-info endpoint with the id stored under "user_id", which must be saved
        // before this runs; passing true marks the result as the viewer's own.
        OkGoUtils.get(view, GlobalConstants.GET_DOCTOR_INFO + SPUtils.getInstance().getLong("user_id"), null, new GsonCallback<Results<V2DoctorInfo>>() {
            @Override
            public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                view.setUsersInfo(response.body().getData(), true);
            }

            @Override
            public void onError(Response<Results<V2DoctorInfo>> response) {

            }
        });
    }

    @Override
    public void getFollowList(int size) {
        HttpParams httpParams = new HttpParams();
        // Always asks for page 1, so size sets how many suggestions are requested: size 10 asks
        // for the first ten.
        httpParams.put("current",1);
        httpParams.put("size", size);
        OkGoUtils.get(view, GlobalConstants.FOLLOW_RECOMMEND_LIST, httpParams, new GsonCallback<Results<V2DoctorInfoBean>>() {
            @Override
            public void onSuccess(Response<Results<V2DoctorInfoBean>> response) {
                // A success with no data still calls setFollowList, with null; only a failed
                // request reaches setFollowListError.
                if (response.body().getData() != null) {
                    view.setFollowList(response.body().getData().getRecords());
                } else {
                    view.setFollowList(null);
                }
            }

            @Override
            public void onError(Response<Results<V2DoctorInfoBean>> response) {
                view.setFollowListError();
            }
        });
    }

    @Override
    public void getOrgInfoByUserId(long id) {
        HttpParams httpParams = new HttpParams();
        // Here the id travels as a query parameter named id, unlike the path-based doctor and CM
        // requests.
        httpParams.put("id", id);
        OkGoUtils.get(view, GlobalConstants.GET_ORG_INFO, httpParams, new GsonCallback<Results<V2DoctorInfo>>() {
            @Override
            public void onSuccess(Response<Results<V2DoctorInfo>> response
            ) {
                view.setUsersInfo(response.body().getData(), false);
            }

            @Override
            public void onError(Response<Results<V2DoctorInfo>> response) {

            }
        });
    }

    @Override
    public void getMaInfoByUserId(long id) {
        HttpParams httpParams = new HttpParams();
        // The id is sent as the userId query parameter.
        httpParams.put("userId", id);
        OkGoUtils.get(view, GlobalConstants.GET_MA_INFO_BY_USERID, httpParams, new GsonCallback<Results<V2DoctorInfo>>() {
            @Override
            public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                view.setUsersInfo(response.body().getData(), false);
            }

            @Override
            public void onError(Response<Results<V2DoctorInfo>> response) {
                // A toast appears only when the failed response has no body; a failure that still
                // carries a body shows nothing.
                if(response.body() == null){
                    ToastUtils.show(response.getException().getMessage());
                }
            }
        });
    }

}
