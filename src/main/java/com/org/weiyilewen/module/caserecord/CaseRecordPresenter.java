/*
 * Sends three GET requests through OkGoUtils and passes each parsed result back to the view given
 * to the constructor. getRecords builds paging and filter query parameters, getPatient and
 * getSurveyUrl append their id to the URL path. On failure the records and patient callbacks
 * receive null, and the survey callback receives an empty string.
 */
package com.org.weiyilewen.module.caserecord;

import android.content.Context;
import android.text.TextUtils;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2CaseRecordBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.utils.ToastUtils;

public class CaseRecordPresenter extends BasePresenterClass implements CaseRecordContract.IPresenter{

    private Context context;
    private CaseRecordContract.IView view;

    public CaseRecordPresenter(CaseRecordContract.IView view, Context context) {
        super(view);
        this.view = view;
        this.context = context;
    }

    /**
     * Example: visitorId "-1" and createdYear "" send only current, size, patientUserId and to.
     */
    @Override
    public void getRecords(int current, int size,String createdYear, String patientId, String visitorId,String to) {


        HttpParams httpParams = new HttpParams();
        httpParams.put("current",current);
        httpParams.put("size",size);
        httpParams.put("patientUserId",patientId);
        httpParams.put("to",to);

        // "0" and "-1" mean no visitor is selected
        if (visitorId != null && !visitorId.isEmpty() && !visitorId.equals("0") && !visitorId.equals("-1")) {
            httpParams.put("visitorId", visitorId);
        }

        // TextUtils.isEmpty treats null and "" alike, so either one sends no year filter.
        if(!TextUtils.isEmpty(createdYear)){
            httpParams.put("createdYear",createdYear);
        }

        OkGoUtils.get(view, GlobalConstants.GET_PATIENT_CASE_LIST, httpParams, new GsonCallback<Results<V2CaseRecordBean>>() {
            @Override
            public void onSuccess(Response<Results<V2CaseRecordBean>> response) {
                // The Results wrapper is unwrapped with getData, and unlike the other two requests
                // no status code is checked here.
                view.setRecords(response.body().getData());
            }

            @Override
            public void onError(Response<Results<V2CaseRecordBean>> response) {
                // The view receives null before the exception message is shown as a toast and
                // printed.
                view.setRecords(null);
                ToastUtils.show(response.getException().getMessage());
                System.out.println(response.getException().getMessage()+"后去");
            }
        });


    }

    @Override
    public void getPatient(long patientId) {

        // The numeric id is concatenated onto the URL path, and null params means no query string
        // is added.
        OkGoUtils.get(view, GlobalConstants.GET_PATIENT_INFO_NEW + patientId, null, new GsonCallback<Results<V2DoctorInfo>>() {
            @Override
            public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                // Any HTTP status other than 200 is reported to the view as a missing patient, the
                // same as onError.
                if (response.code() == 200) {
                    view.setPatient(response.body().getData());
                } else {
                    view.setPatient(null);
                }
            }

            @Override
            public void onError(Response<Results<V2DoctorInfo>> response) {
                view.setPatient(null);
            }
        });

    }

    @Override
    public void getSurveyUrl(String id) {

        OkGoUtils.get(view, GlobalConstants.SURVEY_URL +id,  null, new GsonCallback<Results<String>>() {

            @Override
            public void onSuccess(Response<Results<String>> response) {
                if (response.code() == 200) {
                    view.setSurveyUrl(response.body().getData());
                } else {
                    // An empty string is the view's signal that no survey URL is available, for
                    // both a non-200 status and an error.
                    view.setSurveyUrl("");
                }
            }

            @Override
            public void onError(Response<Results<String>> response) {

                view.setSurveyUrl("");

            }
        });

    }
}
