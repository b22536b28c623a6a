/*
 * Sends the doctor's accept or reject decision and fetches a patient's team options over HTTP
 * through OkGoUtils, reporting the results to the IView. docReview chooses the agree or refuse
 * endpoint from state. select parses the raw response into a PatientenroBean. docReview calls the
 * view back only when a request succeeds and shows a toast on error. select always calls back,
 * passing null for any failure.
 */
package com.org.weiyilewen.module.patientenrollment;

import android.content.Context;

import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.utils.GsonUtils;
import com.org.weiyilewen.utils.ToastUtils;

public class PatientEnrollmentPresenter extends BasePresenterClass implements PatientenrollentContract.IPresenter {
    private PatientenrollentContract.IView view;
    private Context context;

    protected PatientEnrollmentPresenter(PatientenrollentContract.IView _iView ,Context context) {
        super(_iView);
        view = _iView;
        this.context = context;
    }

    @Override
    public void docReview(long patientId,int state,String patientName, long visitorId, int doctorType, String teamId) {
        // Only doctorType 0 is handled. Any other value sends nothing and never calls the view
        // back.
        if (doctorType == 0){
            // A state of 1 agrees. Any other value refuses, such as the -1 sent by the activity's
            // reject button.
            if (state == 1){
                HttpParams params = new HttpParams();
                params.put("patientId", String.valueOf(patientId));
                if (!teamId.equals("")){
                    //选中管理组的
                    params.put("teamId",teamId);
                }
                // On success the view receives true. On error only a toast is shown, so the screen
                // stays open for another choice.
                OkGoUtils.post(view, GlobalConstants.POST_DOC_REVIEW_AGREE, params, new GsonCallback<Results<Object>>() {
                    @Override
                    public void onSuccess(Response<Results<Object>> response) {
                        view.docReview(true);
                    }
                    @Override
                    public void onError(Response<Results<Object>> response) {
                        if (!teamId.equals("")){
                            ToastUtils.show("入组失败,团队暂无法接收患者，请选择其他团队");
                        }else {
                            ToastUtils.show("数据已处理，无需重复操作");
                        }


                    }
                });
            }else{
                // The refusal puts the patient id in the URL path and sends no parameters.
                OkGoUtils.post(view, GlobalConstants.POST_DOC_REVIEW_REFUSE + patientId, null, new GsonCallback<Results<Object>>() {
                    @Override
                    public void onSuccess(Response<Results<Object>> response) {
                        view.docReview(false);
                    }
                    @Override
                    public void onError(Response<Results<Object>> response) {
                        if (!teamId.equals("")){
                            ToastUtils.show("入组失败,团队暂无法接收患者，请选择其他团队");
                        }else {
                            ToastUtils.show("数据已处理，无需重复操作");
                        }
                    }
                });
            }
        }
    }

    @Override
    public void select(String userId) {
        // Uses a raw string callback so the body can be parsed and its code checked here.
        OkGoUtils.get(view, GlobalConstants.PATIENT_GROUP + userId, null, new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                if (response.body() != null){
                    PatientenroBean patientenroBean = GsonUtils.fromJson(response.body(), PatientenroBean.class);
                    // A parsed body whose code differs from SUCCESS_CODE is treated like a failed
                    // request and reported as null.
                    if (patientenroBean.getCode()  == GlobalConstants.SUCCESS_CODE){
                        view.select(patientenroBean);
                    }else {
                        view.select(null);
                    }
                }else {
                    view.select(null);
                }
            }

            @Override
            public void onError(Response<String> response) {
                view.select(null);
            }
        }));
    }
}
