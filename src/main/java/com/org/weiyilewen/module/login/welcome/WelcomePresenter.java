/*
 * Sends the welcome screen's network requests through OkGoUtils and turns each reply into exactly
 * one view callback.
 */
package com.org.weiyilewen.module.login.welcome;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2DoctorInfoBean;

public class WelcomePresenter extends BasePresenterClass implements WelcomeContract.IPresenter {
    private WelcomeContract.IView view;

    protected WelcomePresenter(WelcomeContract.IView view) {
        super(view);
        this.view = view;
    }

    /**
     * Always asks for the first page, with size setting how many users come back. A reply without
     * a data object is passed on as null, which the view shows as an empty list, while a failed
     * request goes to getCodeError.
     */
    @Override
    public void getFollowList(int size) {
        HttpParams params = new HttpParams();
        params.put("current", 1);
        params.put("size", size);
        OkGoUtils.get(view, GlobalConstants.FOLLOW_RECOMMEND_LIST, params, new GsonCallback<Results<V2DoctorInfoBean>>() {
            @Override
            public void onSuccess(Response<Results<V2DoctorInfoBean>> response) {
                if (response.body().getData() != null) {
                    view.setFollowList(response.body().getData().getRecords());
                } else {
                    view.setFollowList(null);
                }
            }

            @Override
            public void onError(Response<Results<V2DoctorInfoBean>> response) {
                view.getCodeError();
            }
        });
    }

    @Override
    public void follow(long id) {
        // The user id is appended directly to the FOLLOW_2 path and no body parameters are sent;
        // the reply content is ignored, so only success or error reaches the view.
        OkGoUtils.post(view, GlobalConstants.FOLLOW_2 + id, null, new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                view.follow_success();
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                view.follow_error();
            }
        });
    }
}
