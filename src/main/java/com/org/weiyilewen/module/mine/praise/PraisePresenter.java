/*
 * Fetches one page of praise records over HTTP and hands the result to the view. getPraiseList
 * sends current and size as parameters to GET_PRAISE_LIST. A success passes the response's data,
 * which may itself be null. An error passes null, which the fragment treats as a failed load.
 */
package com.org.weiyilewen.module.mine.praise;

import android.content.Context;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2PraiseInfoBean;

public class PraisePresenter extends BasePresenterClass implements PraiseContract.IPresenter {

    private PraiseContract.IView view;
    private Context context;

    public PraisePresenter(PraiseContract.IView view) {
        super(view);
        this.view = view;
    }


    @Override
    public void getPraiseList(int pageNum, int pageSize) {
        HttpParams params = new HttpParams();
        params.put("current", pageNum);
        params.put("size", pageSize);

        OkGoUtils.get(view, GlobalConstants.GET_PRAISE_LIST, params, new GsonCallback<Results<V2PraiseInfoBean>>() {
            @Override
            public void onSuccess(Response<Results<V2PraiseInfoBean>> response) {
                // The fragment tells a failed load from the end of the data by null versus empty
                // records.
                view.setPraiseList(response.body().getData());
            }

            @Override
            public void onError(Response<Results<V2PraiseInfoBean>> response) {
                view.setPraiseList(null);
            }
        });

    }
}
