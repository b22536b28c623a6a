/*
 * Builds the query for the case follow-up page endpoint from the screen's filter, sends it through
 * OkGoUtils and reports the outcome to the view. Both success and error paths end in a setList
 * call, so the view can always stop its refresh indicators.
 */
package com.org.weiyilewen.module.mine.myfollowup;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.CaseFollowUpBean;

public class MyFollowUpPresenter extends BasePresenterClass implements MyFollowUpContract.IPresenter {

    private MyFollowUpContract.IView view;

    protected MyFollowUpPresenter(MyFollowUpContract.IView view) {
        super(view);
        this.view = view;
    }

    /**
     * Adds "progress" only when it is above -1 and "name" only when it is not empty; "current" and
     * "patientUserId" are always sent, so progress -1 with an empty name sends just those two.
     */
    @Override
    public void getList(int progress, String name, int page, String patientUserId) {
        HttpParams httpParams = new HttpParams();
        if (progress > -1) {
            httpParams.put("progress", progress);
        }
        if (!name.isEmpty()) {
            httpParams.put("name", name);
        }
        httpParams.put("current", page);
        httpParams.put("patientUserId", patientUserId);
        OkGoUtils.get(view, GlobalConstants.CASE_FOLLOW_UP_PAGE, httpParams, new GsonCallback<Results<CaseFollowUpBean>>() {
            @Override
            public void onSuccess(Response<Results<CaseFollowUpBean>> response) {
                // A 200 status passes the body's data, which may itself be null; any other status
                // passes null, and setList treats that as an empty page.
                if (response.code() == 200) {
                    view.setList(response.body().getData());
                } else {
                    view.setList(null);
                }
            }

            @Override
            public void onError(Response<Results<CaseFollowUpBean>> response) {
                // Transport or parse errors also pass null, so the view is always told the request
                // ended.
                view.setList(null);
            }
        });
    }
}
