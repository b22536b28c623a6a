/*
 * Fetches count data of one type from the PEI endpoint and hands the parsed result to the view.
 */
package com.org.weiyilewen.module.chart.fragment;

import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.utils.GsonUtils;

public class PeiCountPresenter extends BasePresenterClass implements PeiCountContract.IPresenter {
private PeiCountContract.IView view;
    protected PeiCountPresenter(PeiCountContract.IView view) {
        super(view);
        this.view=view;
    }

    @Override
    public void getPei(String type) {
     HttpParams params = new HttpParams();
        params.put("type", type);
        // Sends the type as a request parameter together with the view; on success the body is
        // parsed into a PeiBean by GsonUtils and given to setPei, which ignores null or empty
        // results.
        OkGoUtils.get(view,GlobalConstants.PEI,params,new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
               PeiBean bean= GsonUtils.fromJson(response.body(),PeiBean.class);
                view.setPei(bean);
            }
            // Errors leave the view untouched, so the chart keeps whatever it already showed.
            @Override
            public void onError(Response<String> response) {

            }
        }));
    }
}
