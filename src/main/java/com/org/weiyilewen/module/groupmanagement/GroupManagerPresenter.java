/*
 * Sends the group list screen's requests: saving a group name, loading all groups, saving the
 * group order, and a request keyed by a group id. Each method builds its request and hands it to
 * OkGoUtils with a StringCallBackChild. The result comes back through one view setter, which gets
 * an empty string on success and the exception message on failure. The load instead passes the
 * parsed GroupManagementBean to the view. The view is kept in a field so the anonymous callbacks
 * can reach it.
 */
package com.org.weiyilewen.module.groupmanagement;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.utils.GsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupManagerPresenter extends BasePresenterClass implements GroupManagerContract.IPresenter {
    private GroupManagerContract.IView view;
    protected GroupManagerPresenter(GroupManagerContract.IView view) {
        super(view);
        this.view=view;
    }

    @Override
    public void savaGroupManger(String createUser,String groupName,String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("createUser",createUser);
        map.put("groupName",groupName);
        if (!id.equals("")){
            map.put("id",id);
        }
        Gson gson = new Gson();
        String json = gson.toJson(map);
        OkGoUtils.post_3(view,GlobalConstants.SaveGroupName,json,new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                if (response.body() != null) {
                    Results results = GsonUtils.fromJson(response.body(), Results.class);
                    // Any non-null body counts as success, and the view gets an empty string.
                    view.setSavaGroupManger("");
                }
            }
            @Override
            public void onError(Response<String> response) {
            view.setSavaGroupManger(response.getException().getMessage());
            }
        }, new StringCallBackChild.OnCallBacks() {
            @Override
            public void onSuccessChildError(Response<String> response) {
                if (response.body() != null) {
                    Results results = GsonUtils.fromJson(response.body(), Results.class);
                    view.setSavaGroupManger(results.getMsg());
                }
            }
        }));
    }

    @Override
    public void selectGroupManger(String s) {
        OkGoUtils.get(view, GlobalConstants.SelectGroupName, null, new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                System.out.println(response.body()+"虎丘数据");
                // A null body leaves the view untouched, so the screen keeps whatever it showed
                // before.
                if (response.body() != null) {
                    GroupManagementBean results = GsonUtils.fromJson(response.body(), GroupManagementBean.class);
                    view.setSelectgGroupManger(results);
                }
            }
            @Override
            public void onError(Response<String> response) {
                view.setSelectGroupMangerError(response.getException().getMessage());
            }
        }));
    }

    @Override
    public void saveGroupSort(List<String> groupIdList) {
        Gson gson = new Gson();
        // The body is a bare JSON array that keeps the given order; for example, the list a, b is
        // sent as ["a","b"].
        String json = gson.toJson(groupIdList);
        OkGoUtils.post_3(view,GlobalConstants.SaveGroupSort,json,new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                if (response.body() != null) {
                    view.setSaveGroupSort("");
                }
            }
            @Override
            public void onError(Response<String> response) {
                view.setSaveGroupSort(response.getException().getMessage());
            }
        }));
    }
    @Override
    public void delectGroupSort(String id) {
        // The id is appended straight to the URL and no body is sent.
        OkGoUtils.post(view,GlobalConstants.DelectGroupSort+id,null,new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                if (response.body() != null) {
                    view.setDelectGroupSort("");
                }
            }
            @Override
            public void onError(Response<String> response) {
                view.setDelectGroupSort(response.getException().getMessage());
            }
        }));
    }
}
