/*
 * Fetches the chart data as a raw string through OkGoUtils, parses it into a ChartBean with
 * GsonUtils, and hands it to the view.
 */
package com.org.weiyilewen.module.chart;

import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.utils.GsonUtils;

public class ChartPresenter extends BasePresenterClass implements ChartContract.IPresenter {

    private ChartContract.IView view;

    public ChartPresenter(ChartContract.IView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void getLine() {

        OkGoUtils.get(view, GlobalConstants.LINE, null,
                 new StringCallBackChild(new StringCallBackChild.OnCallBack() {
                    @Override
                    public void onSuccessChild(Response<String> response) {

                        // The raw body is parsed here rather than in the callback class, and
                        // ChartActivity.setLine ignores a null bean or empty data.
                        ChartBean chartBean = GsonUtils.fromJson(response.body(), ChartBean.class);

                        view.setLine(chartBean);

                    }

                     @Override
                     public void onError(Response<String> response) {

                     }
                 }));


    }
}
