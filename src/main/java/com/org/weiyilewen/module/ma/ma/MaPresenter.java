/*
 * Loads a page of MAs, optionally filtered by name, and passes either the result or a failure
 * signal to the MaContract view.
 */
package com.org.weiyilewen.module.ma.ma;

import android.text.TextUtils;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2DoctorInfoBean;
import com.org.weiyilewen.utils.ToastUtils;

public class MaPresenter extends BasePresenterClass implements MaContract.IPresenter {
    private MaContract.IView view;

    protected MaPresenter(MaContract.IView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void getMaList(String keyWord, int page, int pageSize) {
        HttpParams params = new HttpParams();
        // Paging goes out as current and size, so page 2 with a page size of 20 sends current=2
        // and size=20.
        params.put("current", page);
        params.put("size", pageSize);
        // A null or empty keyword leaves realName off entirely, so the list comes back without a
        // name filter.
        if (!TextUtils.isEmpty(keyWord)) {
            params.put("realName", keyWord);
        }
        OkGoUtils.get(view, GlobalConstants.MA_LIST, params, new GsonCallback<Results<V2DoctorInfoBean>>() {
            @Override
            public void onSuccess(Response<Results<V2DoctorInfoBean>> response) {
                view.setMaList(response.body().getData());
            }

            @Override
            public void onError(Response<Results<V2DoctorInfoBean>> response) {
                // The base callback's error handling runs first, then the message is toasted and
                // the view is told through setError.
                super.onError(response);
                ToastUtils.show(response.getException().getMessage());
                view.setError();
            }
        });
    }
}
