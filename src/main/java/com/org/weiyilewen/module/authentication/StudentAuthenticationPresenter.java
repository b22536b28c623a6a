/*
 * Runs the network calls for student authentication through OkGoUtils and hands the results to the
 * view. Loading is a chain: getUserInfoByUserType fetches the authentication record, then
 * getUserBaseInfo fetches base user info and passes both to view.setStudentInfo. submitStudentInfo
 * posts the form as JSON, and upWorkPhotoFile uploads an image; each reports back through its own
 * view callback. Request errors are shown as a toast, except a base info failure, which still
 * calls setStudentInfo with null base info.
 */
package com.org.weiyilewen.module.authentication;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.callback.GsonDialogCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.UserBaseInfoBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2DoctorSubmitBean;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;

public class StudentAuthenticationPresenter extends BasePresenterClass implements StudentAuthenticationContract.IPresenter {

    /**
     * The activity passes itself as both the view and the context, so these two fields can refer
     * to the same object.
     */
    private StudentAuthenticationContract.IView view;
    private Context context;

    protected StudentAuthenticationPresenter(StudentAuthenticationContract.IView view, Context context) {
        super(view);
        this.view = view;
        this.context = context;
    }


    @Override
    public void getUserInfoByUserType(int userType) {
        // The user type is appended as a path segment, for example AUTH_INFO + "/7". A failure
        // here only shows a toast, so the view is never filled.
        OkGoUtils.get(view, GlobalConstants.AUTH_INFO + "/" + userType, null, new GsonCallback<Results<V2DoctorInfo>>() {
            @Override
            public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                V2DoctorInfo v2DoctorInfo = response.body().getData();
                // This step does not update the view; the record is carried into the second
                // request so that both values reach the view together.
                getUserBaseInfo(v2DoctorInfo);

            }

            @Override
            public void onError(Response<Results<V2DoctorInfo>> response) {
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }



    @Override
    public void submitStudentInfo(String realName, String major, String fileOther) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("realName", realName);
        params.put("major", major);
        params.put("fileOther", fileOther);
        // The three fields are serialized with fastjson into a single JSON string body.
        OkGoUtils.post_3(view, GlobalConstants.SUBMIT_STUDENT_INFO, JSONObject.toJSONString(params),
                new GsonDialogCallback<Results<V2DoctorSubmitBean>>(context, false, "") {

            @Override
            public void onSuccess(Response<Results<V2DoctorSubmitBean>> response) {
                V2DoctorSubmitBean submitBean = response.body().getData();
                view.submitStudentInfo(submitBean);
            }

            @Override
            public void onError(Response<Results<V2DoctorSubmitBean>> response) {
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    @Override
    public void upWorkPhotoFile(File file) {
        HttpParams params = new HttpParams();
        // The request carries the file together with a watermark flag set to true.
        params.put("file", file);
        params.put("ifAddWaterMark", true);
        OkGoUtils.post(view, GlobalConstants.POST_FILE, params,
                new GsonDialogCallback<Results<V2FileUpBean>>(context, false, "") {
            @Override
            public void onSuccess(Response<Results<V2FileUpBean>> response) {
                V2FileUpBean v2FileUpBean = response.body().getData();
                view.upWorkPhotoSuccess(v2FileUpBean);
            }

            @Override
            public void onError(Response<Results<V2FileUpBean>> response) {
                ToastUtils.show(response.getException().getMessage());
            }
        });

    }

    @Override
    public void getUserBaseInfo(V2DoctorInfo doctorSelfInfoBean) {
        OkGoUtils.get(view, GlobalConstants.USER_CERT_BASE_INFO, null, new GsonCallback<Results<UserBaseInfoBean>>() {
            @Override
            public void onSuccess(Response<Results<UserBaseInfoBean>> response) {

                // doctorSelfInfoBean is captured from the outer call, so the record fetched first
                // reaches the view along with the base info.
                view.setStudentInfo(doctorSelfInfoBean, response.body().getData());
            }

            @Override
            public void onError(Response<Results<UserBaseInfoBean>> response) {
                // The record is still shown when this request fails, and setStudentInfo takes its
                // name handling from the null base info.
                view.setStudentInfo(doctorSelfInfoBean, null);
            }
        });
    }

}
