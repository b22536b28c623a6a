/*
 * Sends the HTTP requests behind the follow lists and community membership, each through OkGoUtils
 * together with the owning view, and reports results back to that FollowContract.IView. The three
 * list methods send the same two query values, page number and page size, to different endpoints
 * and pass the unwrapped data to a list setter, or call setFollowListError on failure; the user
 * list and the doctor list both land in setFollowDoctorList. Join and exit post to a path ending
 * in the community id and echo the given position back, so the view can update that row.
 */
package com.org.weiyilewen.module.mine.follow;

import android.content.Context;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2BBSInfoBean;
import com.org.weiyilewen.model.V2DoctorInfoBean;

public class FollowPresenter extends BasePresenterClass implements FollowContract.IPresenter {
    private FollowContract.IView view;
    private Context context;

    public FollowPresenter(FollowContract.IView view) {
        // The view goes to BasePresenterClass and is also kept here for the callbacks below.
        super(view);
        this.view = view;
    }

    @Override
    public void getFollowUserList(int current, int size) {
        HttpParams httpParams = new HttpParams();
        // current is the page number, which the fragments start at 1 and raise by one per
        // load-more.
        httpParams.put("current", current);
        httpParams.put("size", size);
        OkGoUtils.get(view, GlobalConstants.GET_MINE_FOLLOWLIST_V3, httpParams, new GsonCallback<Results<V2DoctorInfoBean>>() {
            @Override
            public void onSuccess(Response<Results<V2DoctorInfoBean>> response) {
                Results<V2DoctorInfoBean> drInfoBeanResults = response.body();
                // getData may be null; setFollowDoctorList handles null like an empty page.
                view.setFollowDoctorList(drInfoBeanResults.getData());
            }

            @Override
            public void onError(Response<Results<V2DoctorInfoBean>> response) {
                view.setFollowListError();
            }
        });
    }

    /**
     * 获取关注列表(医生)
     */
    @Override
    public void getFollowDoctorList(int current, int size) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("current", current);
        httpParams.put("size", size);
        // Same parameters as getFollowUserList but a different endpoint; both replies go to
        // setFollowDoctorList.
        OkGoUtils.get(view, GlobalConstants.GET_FOLLOW_LIST_D, httpParams, new GsonCallback<Results<V2DoctorInfoBean>>() {
            @Override
            public void onSuccess(Response<Results<V2DoctorInfoBean>> response) {
                Results<V2DoctorInfoBean> drInfoBeanResults = response.body();
                view.setFollowDoctorList(drInfoBeanResults.getData());
            }

            @Override
            public void onError(Response<Results<V2DoctorInfoBean>> response) {
                // Any failure goes to setFollowListError, which uses the view's isLoadMore to
                // decide between a footer retry and an error view.
                view.setFollowListError();
            }
        });
    }

    /**
     * 获取关注列表(社区)
     */
    @Override
    public void getFollowBBSList(int current, int size) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("current", current);
        httpParams.put("size", size);
        OkGoUtils.get(view, GlobalConstants.GET_FOLLOW_LIST_C, httpParams, new GsonCallback<Results<V2BBSInfoBean>>() {
            @Override
            public void onSuccess(Response<Results<V2BBSInfoBean>> response) {
                Results<V2BBSInfoBean> bbsInfoBeanResults = response.body();
                // Community data has its own setter, setFollowBBSList, instead of the doctor list
                // setter.
                view.setFollowBBSList(bbsInfoBeanResults.getData());
            }

            @Override
            public void onError(Response<Results<V2BBSInfoBean>> response) {
                // Failures share setFollowListError with the other two lists.
                view.setFollowListError();
            }
        });
    }

    @Override
    public void joinCommunity(long community_id, int position) {
        // The community id is appended straight to the path and no parameters are sent; on success
        // the view gets true, joined, plus the position it passed in.
        OkGoUtils.post(view, GlobalConstants.JOIN_COMMUNITY + community_id, null, new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                view.setCommunityResult(true, position);
            }

            // A failed join reports nothing to the view, so its row keeps its earlier state.
            @Override
            public void onError(Response<Results<Object>> response) {

            }
        });
    }

    @Override
    public void exitCommunity(long community_id, int position) {
        // Works like joinCommunity but reports false, left, for the same position.
        OkGoUtils.post(view, GlobalConstants.EXIT_COMMUNITY + community_id, null, new GsonCallback<Results<Object>>() {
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
