/*
 * Turns a search request into an HTTP GET and hands the parsed result back to its view. getData
 * builds query parameters, adding each filter id only when it is positive, and sends them through
 * OkGoUtils.get. On success it unwraps the Results envelope and passes the inner V2SearchNewBean,
 * which may be null, to setSearchData. An error response leaves the view untouched, so the
 * previous list stays on screen.
 */
package com.org.weiyilewen.module.home.search;

import android.app.Activity;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2SearchNewBean;

public class NewsSearchPresenter extends BasePresenterClass implements NewsSearchContract.INewsSearchPresenter {

    private NewsSearchContract.INewsSearchView view;
    private Activity context;

    /**
     * The view is stored both in the base class and here, because the callback needs the typed
     * INewsSearchView to call setSearchData.
     */
    protected NewsSearchPresenter(NewsSearchContract.INewsSearchView view, Activity context) {
        super(view);
        this.view = view;
        this.context = context;
    }

    @Override
    public void getData(String keywords, long userId,long communityId, long topicTagId, int page, int pageSize) {
        HttpParams params = new HttpParams();
        params.put("keyword", keywords);
        // The caller uses -1 for "no filter". Any value of 0 or below leaves the parameter out
        // entirely, so the server sees no publisher, communityId or topicTagId key.
        if (userId > 0) {
            params.put("publisher", userId);
        }
        if (communityId > 0) {
            params.put("communityId", communityId);
        }
        if (topicTagId > 0) {
            params.put("topicTagId", topicTagId);
        }
        // Paging travels as "current" and "size" exactly as given, with no range check.
        params.put("current", page);
        params.put("size", pageSize);
        OkGoUtils.get(view, GlobalConstants.SEARCH_URL, params, new GsonCallback<Results<V2SearchNewBean>>() {
            @Override
            public void onSuccess(Response<Results<V2SearchNewBean>> response) {
                // getData() can be null. setSearchData treats a null bean as an empty result.
                V2SearchNewBean bean = response.body().getData();
                view.setSearchData(bean);
            }

            @Override
            public void onError(Response<Results<V2SearchNewBean>> response) {
            }
        });
    }
}
