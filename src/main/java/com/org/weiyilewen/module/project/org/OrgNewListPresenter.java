package com.org.weiyilewen.module.project.org;

import android.text.TextUtils;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2OrgBean;
import com.org.weiyilewen.model.V2ProjectDetailBean;

import java.util.List;

public class OrgNewListPresenter extends BasePresenterClass implements OrgNewContract.IOrgListPresenter {

    private OrgNewContract.IOrgListView view;
    /**
     * Counts the list requests, so that only the answer to the latest one reaches the view.
     */
    private int listRequest;

    public OrgNewListPresenter(OrgNewContract.IOrgListView view) {
        super(view);

        this.view = view;
    }


    @Override
    public void getList(int pageNum, int pageSize, String orgName) {
        int request = ++listRequest;
        HttpParams params = new HttpParams();
        // The server pages by "current" and "size". The fragment starts pageNum at 1.
        params.put("current", pageNum);
        params.put("size", pageSize);
        // A null or empty name leaves the orgName parameter out, so the full list is requested.
        if (!TextUtils.isEmpty(orgName))
            params.put("orgName", orgName);
        OkGoUtils.get(view, GlobalConstants.GET_ORG_LIST_NEW, params, new GsonCallback<Results<V2OrgBean>>() {
            @Override
            public void onSuccess(Response<Results<V2OrgBean>> response) {
                V2OrgBean data = response.body().getData();
                // The answer to a request that a later one replaced is dropped.
                if (request == listRequest)
                    view.setList(data);
            }

            @Override
            public void onError(Response<Results<V2OrgBean>> response) {
                // Errors reach the view only through setError, carrying the exception message, and
                // only for the latest request.
                if (request == listRequest)
                    view.setError(response.getException().getMessage());
            }
        });
    }

    @Override
    public void valid(String inviteCode, String orgId) {
        // The path puts orgId before inviteCode. For example, orgId "12" and inviteCode "abc" give
        // POST_ORG_VALID + "12/abc".
        OkGoUtils.post(view, GlobalConstants.POST_ORG_VALID + orgId + "/" + inviteCode,
                null, new GsonCallback<Results<Object>>() {
                    @Override
                    public void onSuccess(Response<Results<Object>> response) {
                        // Success hands back orgId unchanged. The response body is ignored.
                        view.validSuccess(orgId);
                    }

                    @Override
                    public void onError(Response<Results<Object>> response) {
                        // Any failure, from the network or the server, ends in validFail with no
                        // message.
                        view.validFail();
                    }
                });
    }

    @Override
    public void getBanner() {

        OkGoUtils.get(view, GlobalConstants.GET_BANNER_LIST, null, new GsonCallback<Results<List<V2ProjectDetailBean>>>() {
            @Override
            public void onSuccess(Response<Results<List<V2ProjectDetailBean>>> response) {
                view.setBanner(response.body().getData());
            }

            @Override
            public void onError(Response<Results<List<V2ProjectDetailBean>>> response) {
                // Failure is reported as a null list, which the view handles the same as an empty
                // one.
                view.setBanner(null);
            }
        });
    }
}
