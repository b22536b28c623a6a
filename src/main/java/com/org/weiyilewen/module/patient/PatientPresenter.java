/*
 * Builds the patient-list request for one of three list modes and passes the parsed result to the
 * view. Callers set the fragment bean, keyword, sex and updateCase through the setters before
 * calling getPatientList, which reads them when the request is built. The bean's state picks the
 * endpoint and query parameters, and the callback sends the data, or an error, back to the view.
 */
package com.org.weiyilewen.module.patient;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2ContectBean;
import com.org.weiyilewen.utils.GsonUtils;

public class PatientPresenter extends BasePresenterClass implements PatientContract.IPresenter {

    private PatientContract.IView view;
    /**
     * Holds the list mode through getState(); while it is null, getPatientList sends nothing.
     */
    private PatientFragmentBean patientFragmentBeans;
    private String keyword, updateCase, sex;

    protected PatientPresenter(PatientContract.IView view) {
        super(view);
        this.view = view;
    }

    public PatientFragmentBean getPatientFragmentBeans() {
        return patientFragmentBeans;
    }

    public void setPatientFragmentBeans(PatientFragmentBean patientFragmentBeans) {
        this.patientFragmentBeans = patientFragmentBeans;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getUpdateCase() {
        return updateCase;
    }

    public void setUpdateCase(String updateCase) {
        this.updateCase = updateCase;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    @Override
    public void getPatientList() {
        // Without a bean there is no mode to pick an endpoint from, so no request is made.
        if (patientFragmentBeans == null) {
            return;
        }
        String requestUrl = "";
        HttpParams httpParams = null;
        // Mode 0 searches the patient list by name, mode 1 queries the users-without-group
        // endpoint by keyword, and mode 2 is the name search plus optional filters.
        if (patientFragmentBeans.getState() == 0) {
            requestUrl = GlobalConstants.PATIENT_LIST;
            httpParams = new HttpParams();
            httpParams.put("name", keyword);
        } else if (patientFragmentBeans.getState() == 1) {
            requestUrl = GlobalConstants.UserListWithoutGroup;
            httpParams = new HttpParams();
            httpParams.put("keyword", keyword);
        } else if (patientFragmentBeans.getState() == 2) {
            requestUrl = GlobalConstants.PATIENT_LIST;

            httpParams = new HttpParams();

            httpParams.put("name", keyword);

            // A null or "0" sex or updateCase adds no filter; for example, sex "1" with updateCase
            // "0" sends only name and sex.
            if (sex != null && !sex.equals("0")) {
                httpParams.put("sex", sex);
            }

            if (updateCase != null && !updateCase.equals("0")) {
                httpParams.put("updateCase", updateCase);
            }

        }
        String finalRequestUrl = requestUrl;
        HttpParams finalHttpParams = httpParams;

        OkGoUtils.get(view, finalRequestUrl, finalHttpParams, new GsonCallback<Results<V2ContectBean>>() {
            @Override
            public void onSuccess(Response<Results<V2ContectBean>> response) {
                // State is read again when the response arrives, so a mode changed in the meantime
                // decides the branch; every branch hands the data to setPatientList, and mode 0
                // also prints it as JSON.
                if (patientFragmentBeans.getState() == 0) {
                    System.out.println("获取数据" + GsonUtils.toJson(response.body().getData()));
                    view.setPatientList(response.body().getData());
                } else if (patientFragmentBeans.getState() == 1) {
                    view.setPatientList(response.body().getData());
                } else if (patientFragmentBeans.getState() == 2) {
                    view.setPatientList(response.body().getData());
                }
            }

            @Override
            public void onError(Response<Results<V2ContectBean>> response) {
                // The base callback's error handling runs first, then the view switches to its
                // error state.
                super.onError(response);
                view.setError();
            }
        });
    }
}
