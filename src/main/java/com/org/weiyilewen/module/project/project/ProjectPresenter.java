/*
 * Builds the query parameters for each request and sends a GET through OkGoUtils with the view
 * attached. Each success or failure is turned into a call on the view. getListForOrg and
 * getPostListByMA share one request counter, so a request from either one supersedes any
 * unanswered request from both. getList and getScanCode are not counted, so their replies arrive
 * in whatever order the network gives.
 */
package com.org.weiyilewen.module.project.project;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonDialogCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2CommonBean;
import com.org.weiyilewen.model.V2ProjectBean;

/**
 * Issues the project, post and QR-code requests and hands each result or failure back to the view;
 * of an MA's project or post lists, only the latest request's.
 */
public class ProjectPresenter extends BasePresenterClass implements ProjectContract.IProjectPresenter {
    private ProjectContract.IProjectView view;
    private Context context;
    /**
     * Counts the requests for an MA's projects or posts, so that only the answer to the latest one
     * reaches the view.
     */
    private int listRequest;

    /**
     * The view is kept for the callbacks, and the context is handed to each GsonDialogCallback.
     */
    public ProjectPresenter(ProjectContract.IProjectView view, Context context) {
        super(view);
        this.view = view;
        this.context = context;
    }


    /**
     * Unlike getListForOrg, this sends every parameter even when it is empty and leaves out only
     * an empty name.
     */
    @Override
    public void getList(int current, int size, String projectPushMode, String organizationId, String name,String projectType,String participationStatus) {

        HttpParams params = new HttpParams();
        params.put("current", current);
        params.put("size", size);
        params.put("projectPushMode", projectPushMode);
        params.put("organizationId", organizationId);
        if (!TextUtils.isEmpty(name)){
            params.put("name", name);
        }
        params.put("projectType", projectType);
        params.put("participationStatus", participationStatus);

        OkGoUtils.get(view, GlobalConstants.GET_PROJECT_LIST, params, new GsonDialogCallback<Results<V2ProjectBean>>(context, false, "") {
            @Override
            public void onSuccess(Response<Results<V2ProjectBean>> response) {
                // The data is passed on as received, so it may be null.
                view.setList(response.body().getData());
            }

            @Override
            public void onError(Response<Results<V2ProjectBean>> response) {
                view.setError(response.getException().getMessage());
            }
        });
    }

    @Override
    public void getListForOrg(int current, int size, String projectPushMode, String name,String type,long maId) {
        // Pre-increment. Example: listRequest 3 gives this request 4. If another list request then
        // raises the counter to 5, the callbacks for 4 see a mismatch and stay silent.
        int request = ++listRequest;
        HttpParams params = new HttpParams();
        params.put("current", current);
        params.put("size", size);
        if (!TextUtils.isEmpty(projectPushMode)){
            params.put("projectPushMode", projectPushMode);
        }
        if (!TextUtils.isEmpty(name)){
            params.put("name", name);
        }
        if (!TextUtils.isEmpty(type)){
            params.put("type", type);
        }
        // The activity's -1 default, or 0, leaves maId out of the query.
        if (maId>0){
            params.put("maId", maId);
        }
        OkGoUtils.get(view, GlobalConstants.GET_PROJECT_LIST_FOR_ORG, params, new GsonDialogCallback<Results<V2ProjectBean>>(context, false, "") {
            @Override
            public void onSuccess(Response<Results<V2ProjectBean>> response) {
                // The answer to a request that a later one replaced is dropped.
                if (request == listRequest)
                    view.setList(response.body().getData());
            }

            @Override
            public void onError(Response<Results<V2ProjectBean>> response) {
                if (request == listRequest)
                    view.setError(response.getException().getMessage());
            }
        });
    }

    @Override
    public void getPostListByMA(int current, int size, String search,long maId) {
        // Uses the same counter as getListForOrg, so a post request also supersedes a pending
        // project request on this presenter.
        int request = ++listRequest;

        HttpParams params = new HttpParams();
        params.put("current", current);
        params.put("size", size);
        if (!TextUtils.isEmpty(search)){
            // The keyword is sent as "search", not "name".
            params.put("search", search);
        }
        if (maId>0){
            params.put("maId", maId);
        }
        OkGoUtils.get(view, GlobalConstants.GET_POST_BY_MA, params, new GsonDialogCallback<Results<V2CommonBean>>(context, false, "") {
            @Override
            public void onSuccess(Response<Results<V2CommonBean>> response) {
                // The answer to a request that a later one replaced is dropped.
                if (request == listRequest)
                    view.setPostList(response.body().getData());
            }

            @Override
            public void onError(Response<Results<V2CommonBean>> response) {
                // A failure is reported as setPostList(null), so the view must treat null as an
                // error. Only the latest request's failure is reported.
                if (request == listRequest)
                    view.setPostList(null);
            }
        });
    }

    /**
     * Fetches an image for jwUrl and reports failure as setScanCode(null), so the view must treat
     * null as an error.
     */
    @Override
    public void getScanCode(String jwUrl) {

        HttpParams params = new HttpParams();

        params.put("jwUrl", jwUrl);

        OkGoUtils.get(view, GlobalConstants.JwQrCode, params, new BitmapCallback() {
            @Override
            public void onSuccess(Response<Bitmap> response) {
                Bitmap bitmap = response.body();
                view.setScanCode(bitmap);
            }

            @Override
            public void onError(Response<Bitmap> response) {
                view.setScanCode(null);
            }
        });
    }


}
