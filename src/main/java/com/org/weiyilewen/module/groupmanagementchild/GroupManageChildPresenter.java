/*
 * Loads and saves the members of one group for the member screen. selectGroupUser fetches the
 * group's contacts for a keyword and passes the data of the Results wrapper to the view.
 * saveGroupUser posts the group id with a complete list of user ids. The callers send every id the
 * group should keep, so both adding and removing members go through this one call. The view is
 * told "" on success or the exception message on failure, and it then reloads.
 */
package com.org.weiyilewen.module.groupmanagementchild;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2ContectBean;
import com.org.weiyilewen.utils.GsonUtils;
import com.org.weiyilewen.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupManageChildPresenter extends BasePresenterClass implements GroupManageChildContract.IPresenter {
    private GroupManageChildContract.IView view;
    protected GroupManageChildPresenter(GroupManageChildContract.IView view) {
        super(view);
        this.view=view;
    }

    @Override
    public void selectGroupUser(String id,String key) {
        HttpParams params = new HttpParams();
        params.put("keyword", key);
        // The group id is appended to the URL, and the keyword goes in the keyword parameter. An
        // empty keyword asks for the unfiltered list.
        OkGoUtils.get(view, GlobalConstants.SelectUserList+id, params, new GsonCallback<Results<V2ContectBean>>() {
            @Override
            public void onSuccess(Response<Results<V2ContectBean>> response) {
                view.setSelectGroupUser(response.body().getData());
            }
            @Override
            public void onError(Response<Results<V2ContectBean>> response) {
                // Load failures never reach the view, so the list keeps its previous content. A
                // toast appears only when the exception message is non-null and non-empty.
                super.onError(response);
                if (response.getException().getMessage()!=null&&!response.getException().getMessage().equals("")){
                    ToastUtils.show(response.getException().getMessage());
                }
            }
        });

    }

    @Override
    public void saveGroupUser(String groupId, List<String> userIdList) {
        // userIdList must hold every member to keep, not just the changed ones. For example,
        // removing 2 of 5 members sends the other 3 ids.
        Map<String, Object> map = new HashMap<>();
        map.put("userIdList", userIdList);
        map.put("id", groupId);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        OkGoUtils.post_3(view, GlobalConstants.SaveGroupUser, json, new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                if (response.body() != null) {
                    Results results = GsonUtils.fromJson(response.body(), Results.class);
                    System.out.println(response.body() + "获取数据");
                    // An empty string tells the view the save worked, which makes it clear its
                    // selections and reload.
                    view.setSaveGroupUser("");
                }
            }

            @Override
            public void onError(Response<String> response) {
                view.setSaveGroupUser(response.getException().getMessage());
            }
        }));
    }
}
