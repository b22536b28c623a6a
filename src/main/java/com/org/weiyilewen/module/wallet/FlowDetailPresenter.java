/*
 * Fetches one page of flow records through OkGoUtils and hands the result or an error signal back
 * to the view.
 */
package com.org.weiyilewen.module.wallet;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.FlowDetailInfo;

public class FlowDetailPresenter extends BasePresenterClass implements FlowDetailContract.IPresenter {

    private FlowDetailContract.IView view;

    public FlowDetailPresenter(FlowDetailContract.IView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void getList(int datePeriod, int current, int size) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("datePeriod", datePeriod);
        httpParams.put("current", current);
        httpParams.put("size", size);
        OkGoUtils.get(view, GlobalConstants.FLOW_DETAIL, httpParams, new GsonCallback<Results<FlowDetailInfo>>() {
            @Override
            public void onSuccess(Response<Results<FlowDetailInfo>> response) {
                // A missing response, body or data all collapse to setFlowList(null), which the
                // view treats as an empty page.
                if (response == null || response.body() == null || response.body().getData() == null) {
                    view.setFlowList(null);
                    return;
                }
                view.setFlowList(response.body().getData());
            }

            @Override
            public void onError(Response<Results<FlowDetailInfo>> response) {
                // Only a signal is passed on; the response and its exception are not forwarded.
                view.setFlowListError();
            }
        });
    }
}
