/*
 * Requests one page of the recommended-follow list and reports the result to the view it was built
 * with. Both methods send the same GET request with the query parameters current and size. They
 * differ only in the callback: the second one uses a dialog callback built from the given context
 * and a loading label. On success the response's data goes to setFollowList, and on failure
 * setFollowListError is called.
 */
package com.org.weiyilewen.module.home.follow;

import android.content.Context;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.callback.GsonDialogCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2DoctorInfoBean;

public class FollowPresenter extends BasePresenterClass implements FollowContract.INewsPresenter {

    private FollowContract.INewsView view;

    public FollowPresenter(FollowContract.INewsView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void getFollowList(int current, int size) {
        HttpParams params = new HttpParams();
        // The server's paging names are current and size, and page numbers pass through unchanged,
        // so the caller picks the first page (the activity uses 1).
        params.put("current", current);
        params.put("size", size);
        OkGoUtils.get(view, GlobalConstants.FOLLOW_RECOMMEND_LIST, params, new GsonCallback<Results<V2DoctorInfoBean>>() {
            @Override
            public void onSuccess(Response<Results<V2DoctorInfoBean>> response) {
                view.setFollowList(response.body().getData());
            }

            @Override
            public void onError(Response<Results<V2DoctorInfoBean>> response) {
                view.setFollowListError();
            }
        });
    }

    @Override
    public void getFollowListNew(int current, int size, Context context) {
        HttpParams params = new HttpParams();
        params.put("current", current);
        params.put("size", size);
        // Same request as getFollowList; only this callback takes a context and a label.
        OkGoUtils.get(view, GlobalConstants.FOLLOW_RECOMMEND_LIST, params, new GsonDialogCallback<Results<V2DoctorInfoBean>>(context, false, "正在加载") {
            @Override
            public void onSuccess(Response<Results<V2DoctorInfoBean>> response) {
                view.setFollowList(response.body().getData());
            }

            @Override
            public void onError(Response<Results<V2DoctorInfoBean>> response) {
                view.setFollowListError();
            }
        });
    }

}
