/*
 * Sends a paged GET for the current user's published posts in one category and hands back either
 * the parsed page or the failure text to the view given at construction. getPassList returns at
 * once, and the callback later runs onSuccess or onError on that view. Nothing here tracks the
 * current page or overlapping requests.
 */
package com.org.weiyilewen.module.mine.create_center;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2PostDetailInfoBean;

/**
 * Loads the pages of my own published posts for the create-center lists.
 */
public class MyPublishPresenter extends BasePresenterClass implements MyPublishContract.IPresenter {

    private MyPublishContract.IView view;

    public MyPublishPresenter(MyPublishContract.IView view) {
        super(view);
        // The callbacks below call setPassList and setError through this IView-typed reference.
        this.view = view;
    }

    @Override
    public void getPassList(int current, int size, int categoryId) {
        HttpParams params = new HttpParams();
        params.put("current", current);
        params.put("size", size);
        params.put("categoryId", categoryId);
        OkGoUtils.get(view, GlobalConstants.GET_PASS_LIST, params, new GsonCallback<Results<V2PostDetailInfoBean>>() {
            @Override
            public void onSuccess(Response<Results<V2PostDetailInfoBean>> response) {
                // Passes getData() straight through, so a body with no data object reaches the
                // view as null.
                view.setPassList(response.body().getData());
            }

            @Override
            public void onError(Response<Results<V2PostDetailInfoBean>> response) {
                // getMessage() can return null, so setError has to cope with a null string.
                view.setError(response.getException().getMessage());
            }
        });
    }
}
