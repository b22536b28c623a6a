/*
 * Turns list and membership requests into OkGo calls and routes each reply to the held view. Both
 * list methods send the page as "current" and "size" parameters and pass the decoded data to
 * setList, or the exception message to setError. The two membership calls post to a URL built by
 * appending the community id, and only a success reaches setCommunityResult, carrying the caller's
 * position back unchanged.
 */
package com.org.weiyilewen.module.home.community;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2BBSInfoBean;

public class CommunityPresenter extends BasePresenterClass implements CommunityContract.ICommunityPresenter {

    /**
     * Same object given to the superclass, kept here with its narrower type so callbacks can reach
     * the community-specific methods.
     */
    private CommunityContract.ICommunityView view;

    public CommunityPresenter(CommunityContract.ICommunityView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void getList(int pageNum, int pageSize) {
        HttpParams params = new HttpParams();
        params.put("current", pageNum);
        params.put("size", pageSize);
        OkGoUtils.get(view, GlobalConstants.BBS_RECOMMEND_LIST_URL,params, new GsonCallback<Results<V2BBSInfoBean>>() {
            @Override
            public void onSuccess(Response<Results<V2BBSInfoBean>> response) {
                // getData() is passed as is and may be null; the activity's setList turns a null
                // into an error message.
                view.setList(response.body().getData());
            }

            @Override
            public void onError(Response<Results<V2BBSInfoBean>> response) {
                view.setError(response.getException().getMessage());
            }
        });
    }

    @Override
    public void getJoinedList(int pageNum, int pageSize) {
        HttpParams params = new HttpParams();
        params.put("current", pageNum);
        params.put("size", pageSize);
        // Same request shape as getList, against the followed-list endpoint; both replies go to
        // the same setList, so the view alone decides which tab they fill.
        OkGoUtils.get(view, GlobalConstants.GET_FOLLOW_LIST_C,params, new GsonCallback<Results<V2BBSInfoBean>>() {
            @Override
            public void onSuccess(Response<Results<V2BBSInfoBean>> response) {
                view.setList(response.body().getData());
            }

            @Override
            public void onError(Response<Results<V2BBSInfoBean>> response) {
                view.setError(response.getException().getMessage());
            }
        });
    }

    @Override
    public void joinCommunity(long communityId, int position) {
        // The id is appended directly to the base URL and no body is sent.
        OkGoUtils.post(view, GlobalConstants.JOIN_COMMUNITY + communityId, null, new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                // true marks a join; exitCommunity reports false for the same position.
                view.setCommunityResult(true, position);
            }

            @Override
            public void onError(Response<Results<Object>> response) {
            }
        });
    }

    @Override
    public void exitCommunity(long communityId, int position) {
        OkGoUtils.post(view, GlobalConstants.EXIT_COMMUNITY + communityId, null, new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                view.setCommunityResult(false, position);
            }

            @Override
            public void onError(Response<Results<Object>> response) {
            }
        });
    }

}
