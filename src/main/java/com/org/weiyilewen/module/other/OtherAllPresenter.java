/*
 * Runs the combined search request for a keyword, optionally limited to one publisher, and hands
 * the decoded result to the view. On success the response's data goes to the view unchanged; on
 * failure the parent callback handles the error first and then the view is cleared.
 */
package com.org.weiyilewen.module.other;

import android.app.Activity;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonDialogCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2SearchAllBean;

public class OtherAllPresenter extends BasePresenterClass implements OtherAllContract.ISearchAllPresenter {

    private OtherAllContract.IView view;
    private Activity context;

    protected OtherAllPresenter(OtherAllContract.IView view, Activity context) {
        super(view);
        this.view = view;
        this.context = context;
    }

    @Override
    public void getAllData(String keyword, long userId) {
        HttpParams params = new HttpParams();
        params.put("keyword", keyword);
        // A userId of -1 means no publisher filter. With keyword "" and userId 42 the request
        // carries both keyword and publisher=42; with -1 it carries keyword only.
        if(userId!=-1){
            params.put("publisher", userId);
        }
        OkGoUtils.get(view, GlobalConstants.SEARCH_ALL_URL, params, new GsonDialogCallback<Results<V2SearchAllBean>>(context, false, "") {
            @Override
            public void onSuccess(Response<Results<V2SearchAllBean>> response) {
                view.setSearchData(response.body().getData());
            }

            // On failure the view is given a null bean, so it shows its empty state.
            @Override
            public void onError(Response<Results<V2SearchAllBean>> response) {
                super.onError(response);
                view.setSearchData(null);
            }
        });
    }
}
