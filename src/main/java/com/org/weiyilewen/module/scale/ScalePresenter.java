/*
 * Fetches the scale list for a keyword over HTTP and passes the result back to the view it was
 * built with.
 */
package com.org.weiyilewen.module.scale;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.PreliminaryAssessmentBean;
import com.org.weiyilewen.utils.ToastUtils;

import java.util.ArrayList;

public class ScalePresenter extends BasePresenterClass implements ScaleContract.IPresenter {
    private ScaleContract.IView view;

    public ScalePresenter(ScaleContract.IView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void getScaleList(String name) {
        // The keyword is sent as the keyword parameter of a GET to GET_MY_CUSTOMIZED_ASSESSMENT,
        // with no request tag given.
        HttpParams params = new HttpParams();
        params.put("keyword", name, new boolean[0]);
        OkGoUtils.get(null, GlobalConstants.GET_MY_CUSTOMIZED_ASSESSMENT, params, new GsonCallback<Results<ArrayList<PreliminaryAssessmentBean>>>() {
            @Override
            public void onSuccess(Response<Results<ArrayList<PreliminaryAssessmentBean>>> response) {
                // Only the data part of the Results wrapper reaches the view; it may be null, and
                // ScaleActiivity's setScaleList ignores a null list.
                view.setScaleList(response.body().getData());
            }

            @Override
            public void onError(Response<Results<ArrayList<PreliminaryAssessmentBean>>> response) {
                // A failure only shows the exception's message as a toast; the view is not told.
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }
}
