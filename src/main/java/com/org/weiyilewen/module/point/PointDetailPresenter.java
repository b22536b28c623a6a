/*
 * Fetches one page of point records with a GET and hands the result to the view. A success passes
 * the response's data, which may itself be null, and a failure passes null after the base
 * callback's error handling runs, so the view handles both cases in the same branch.
 */
package com.org.weiyilewen.module.point;

import com.lzy.okgo.model.HttpParams;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2PointDetialInfoBean;

public class PointDetailPresenter extends BasePresenterClass implements PointDetailContract.IPresenter {
    private PointDetailContract.IView view;

    protected PointDetailPresenter(PointDetailContract.IView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void getPointDetailList(int pageNum,int pageSize) {
        HttpParams params = new HttpParams();
        // For example, page 2 with size 10 is sent as current=2 and size=10.
        params.put("current", pageNum);
        params.put("size", pageSize);

        OkGoUtils.get(view, GlobalConstants.GET_POINT_DETAIL, params,new GsonCallback<Results<V2PointDetialInfoBean>>(){
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<Results<V2PointDetialInfoBean>> response) {
                view.setPointDetailList(response.body().getData());
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<Results<V2PointDetialInfoBean>> response) {
                // The shared callback's error handling runs first, then the view is told with
                // null.
                super.onError(response);
                view.setPointDetailList(null);
            }
        });

    }



}
