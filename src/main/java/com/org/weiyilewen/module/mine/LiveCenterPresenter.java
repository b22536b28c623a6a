/*
 * Sends the live-center HTTP requests through OkGoUtils and hands each outcome to the view given
 * at construction. On success the unwrapped data, or true, goes to the matching IView method. A
 * failure calls the same method with null or false. The list request is the exception and reports
 * failure through setLiveListError. The view is also passed to the base class constructor.
 */
package com.org.weiyilewen.module.mine;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2LiveDetail;
import com.org.weiyilewen.model.V2LiveInfoBean;

public class LiveCenterPresenter extends BasePresenterClass implements LiveCenterContract.IPresenter {
    private LiveCenterContract.IView view;

    public LiveCenterPresenter(LiveCenterContract.IView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void getLiveList(int current,int size) {
        HttpParams params = new HttpParams();
        // The paging values are sent unchanged as the current and size parameters.
        params.put("current",current);
        params.put("size",size);

        // Unlike the other requests, this one passes the view instead of the presenter as the
        // first argument to OkGoUtils.get.
        OkGoUtils.get(view, GlobalConstants.LIVE_OTHER_INFO, params, new GsonCallback<Results<V2LiveInfoBean>>() {
            @Override
            public void onSuccess(Response<Results<V2LiveInfoBean>> response) {
                // The data is forwarded without a null check, so setLiveList receives whatever
                // getData returns.
                V2LiveInfoBean data = response.body().getData();
                view.setLiveList(data);
            }

            @Override
            public void onError(Response<Results<V2LiveInfoBean>> response) {
                view.setLiveListError();
            }
        });
    }

    @Override
    public void getAllDetail() {
        OkGoUtils.get(this, GlobalConstants.LIVE_DETAIL_ALL, null, new GsonCallback<Results<V2LiveDetail>>() {
            @Override
            public void onSuccess(Response<Results<V2LiveDetail>> response) {
                view.setLiveDetail(response.body().getData());
            }

            @Override
            public void onError(Response<Results<V2LiveDetail>> response) {
                // Failure is reported as null, so setLiveDetail has to treat null as an error.
                view.setLiveDetail(null);
            }
        });
    }

    @Override
    public void getFinishDetail(String id) {
        // The id is concatenated directly onto LIVE_DETAIL_FINISH, with no separator added.
        OkGoUtils.get(this, GlobalConstants.LIVE_DETAIL_FINISH+id, null, new GsonCallback<Results<V2LiveDetail>>() {
            @Override
            public void onSuccess(Response<Results<V2LiveDetail>> response) {
               view.setLiveDetail(response.body().getData());
            }

            @Override
            public void onError(Response<Results<V2LiveDetail>> response) {
                view.setLiveDetail(null);
            }
        });
    }

    @Override
    public void deleteLive(String ids) {
        HttpParams params = new HttpParams();
        // All ids travel as a single historyIds string, so the caller has to combine several ids
        // into that one value.
        params.put("historyIds",ids);
        OkGoUtils.post(this, GlobalConstants.LIVE_DELETE, params, new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                view.deleteLive(true);
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                view.deleteLive(false);
            }
        });
    }

    @Override
    public void changeStatus(long liveId) {
        // liveId is appended to the path and no parameters are sent; the response body is ignored,
        // and only success or failure reaches the view.
        OkGoUtils.post(this, GlobalConstants.LIVE_STATUS+liveId, null, new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                view.changeStatus(true);
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                view.changeStatus(false);
            }
        });
    }
}
