/*
 * Turns requests from the case upload screen into HTTP calls and hands the parsed results back to
 * the view. One method loads a case's detail and one fetches the current doctor's profile. Two
 * more build a JSON body for adding or editing a case and post it with a dialog callback. Success
 * paths pass the response's data object to a view method, and errors show the exception message as
 * a toast. The view and context given to the constructor are used by the requests and callbacks.
 */
package com.org.weiyilewen.module.project.cases;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.callback.GsonDialogCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.AddCaseBean;
import com.org.weiyilewen.model.V2CaseDetailBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.utils.ToastUtils;

/**
 * Kept here as well as in the base class; callbacks use this typed field to reach setData,
 * setAddSuccess and setDoctorSelfInfo.
 */
public class CaseUploadPresenter extends BasePresenterClass implements CaseContract.ICaseUploadPresenter {
    private CaseContract.ICaseUploadView view;
    private Context context;
    public CaseUploadPresenter(CaseContract.ICaseUploadView view, Context context){
        super(view);
        this.view = view;
        this.context = context;
    }

    @Override
    public void getCaseStatus(String caseId) {
        // The case id is appended straight to the detail path with no separator added here, and
        // null is passed for the parameters.
        OkGoUtils.get(view, GlobalConstants.GET_CASE_DETAIL +caseId , null, new GsonCallback<Results<V2CaseDetailBean>>() {
            @Override
            public void onSuccess(Response<Results<V2CaseDetailBean>> response) {
                // No null check is made, so whatever getData returns, null included, reaches
                // setData.
                V2CaseDetailBean v2CaseDetailBean = response.body().getData();
                view.setData(v2CaseDetailBean);
            }

            @Override
            public void onError(Response<Results<V2CaseDetailBean>> response) {
                super.onError(response);
                // Runs after the base callback's own error handling, then shows the exception's
                // message.
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }
    //添加病案
    @Override
    public void addCase(String patientName, String birth,String hospitalId, String inpatientNum,int sex, String visitTime,String diagName, String projectId) {
        // Each argument goes in under a fixed key. sex is put as an int and the rest as strings,
        // and toJSONString serialises the object as the request body.
        JSONObject paramsJson = new JSONObject();
        paramsJson.put("birth",birth);
        paramsJson.put("diagName",diagName);
        paramsJson.put("hospitalId",hospitalId);
        paramsJson.put("inpatientNum",inpatientNum);
        paramsJson.put("patientName",patientName);
        paramsJson.put("projectId",projectId);
        paramsJson.put("sex",sex);
        paramsJson.put("visitTime",visitTime);
        // Posted with post_3 to ADD_CASES; on success the returned AddCaseBean goes to
        // setAddSuccess without a null check.
        OkGoUtils.post_3(view, GlobalConstants.ADD_CASES, paramsJson.toJSONString(), new GsonDialogCallback<Results<AddCaseBean>>(context,false,"") {
            @Override
            public void onSuccess(Response<Results<AddCaseBean>> response) {
                AddCaseBean addCaseBean = response.body().getData();
                view.setAddSuccess(addCaseBean);
            }

            @Override
            public void onError(Response<Results<AddCaseBean>> response) {
                super.onError(response);
                ToastUtils.show(response.getException().getMessage());
            }
        });

    }
    //编辑病案
    @Override
    public void editCase(String patientName, String birth, String hospitalId, String inpatientNum, int sex, String visitTime, String diagName, String projectId, String caseId) {
        JSONObject paramsJson = new JSONObject();
        paramsJson.put("birth",birth);
        paramsJson.put("diagName",diagName);
        paramsJson.put("hospitalId",hospitalId);
        // Same body as addCase, plus the case id under "id", which the edit endpoint receives to
        // pick the record.
        paramsJson.put("id",caseId);
        paramsJson.put("inpatientNum",inpatientNum);
        paramsJson.put("patientName",patientName);
        paramsJson.put("projectId",projectId);
        paramsJson.put("sex",sex);
        paramsJson.put("visitTime",visitTime);
        OkGoUtils.post_3(view, GlobalConstants.EDIT_CASES, paramsJson.toJSONString(), new GsonDialogCallback<Results<AddCaseBean>>(context,false,"") {
            @Override
            public void onSuccess(Response<Results<AddCaseBean>> response) {
                AddCaseBean addCaseBean = response.body().getData();
                // Unlike addCase, a null data object is not passed on: if an exception is
                // attached, its message is shown, and otherwise nothing happens.
                if (addCaseBean != null){
                    view.setAddSuccess(addCaseBean);
                }else if (response.getException() != null) {
                    ToastUtils.show(response.getException().getMessage());
                }
            }

            @Override
            public void onError(Response<Results<AddCaseBean>> response) {
                super.onError(response);
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }


    @Override
    public void getDoctorSelfInfo() {
        long currentUserId = 0;
        //        判断当前登陆用户
        if (SPUtils.getInstance().getInt("user_type") == 6) {
            currentUserId = SPUtils.getInstance().getLong("last_bind_user_id");
        }else {
            currentUserId = SPUtils.getInstance().getLong("user_id");
        }
        // The chosen id is appended to the doctor-info path; if the key is absent, SPUtils.getLong
        // returns -1 and that value is sent as is.
        OkGoUtils.get(view, GlobalConstants.GET_DOCTOR_INFO + currentUserId, null, new GsonCallback<Results<V2DoctorInfo>>() {
            @Override
            public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                V2DoctorInfo v2DoctorInfoBean = response.body().getData();
                view.setDoctorSelfInfo(v2DoctorInfoBean);
            }

            @Override
            public void onError(Response<Results<V2DoctorInfo>> response) {
                // Shows the exception message without calling the base onError first, unlike the
                // other three error handlers here.
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }
}
