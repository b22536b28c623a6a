/*
 * Loads one check report with a GET request to the report endpoint with the id appended, and
 * passes the result to the view.
 */
package com.org.weiyilewen.module.check;

import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.CheckReportsBean;

public class CheckReportsPresenter extends BasePresenterClass implements CheckReportsContract.IPresenter {

    private CheckReportsContract.IView view;

    public CheckReportsPresenter(CheckReportsContract.IView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void getData(String id) {
        OkGoUtils.get(view, GlobalConstants.CHECK_REPORTS + id, null, new GsonCallback<Results<CheckReportsBean>>() {
            @Override
            public void onSuccess(Response<Results<CheckReportsBean>> response) {
                // The response's data may itself be null and is passed on as is. The view ignores
                // null.
                view.setData(response.body().getData());
            }

            @Override
            public void onError(Response<Results<CheckReportsBean>> response) {
                // A failed request sends null, which the view treats as nothing to show, so it
                // keeps its current contents.
                view.setData(null);
            }
        });
    }
}
