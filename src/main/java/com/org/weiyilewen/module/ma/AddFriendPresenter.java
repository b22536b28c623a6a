/*
 * Wraps four server calls for adding contacts: user lookup, friend request, patient invitation and
 * patient group query. Each call posts its outcome back to the view. The two invitation requests
 * share the `getApplyFriend` callback and pass the server's message text. They only show a toast
 * on error. The two queries pass null to the view on failure, so the view must handle a missing
 * result.
 */
package com.org.weiyilewen.module.ma;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2UserInfo;
import com.org.weiyilewen.module.patientenrollment.PatientenroBean;
import com.org.weiyilewen.utils.GsonUtils;
import com.org.weiyilewen.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class AddFriendPresenter extends BasePresenterClass implements AddFriendContract.IPresenter{
    private AddFriendContract.IView view;

    /**
     * Protected, so instances come from this package or subclasses.
     */
    protected AddFriendPresenter(AddFriendContract.IView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void getUserInfo(String userId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("userId", userId);
        // This call passes null where the other requests pass the view.
        OkGoUtils.get(null, GlobalConstants.GET_USER_TYPE, httpParams, new GsonCallback<Results<V2UserInfo>>() {
            @Override
            public void onSuccess(Response<Results<V2UserInfo>> response) {
                // The payload is unwrapped from the `Results` envelope before it reaches the view.
                view.getUserDetail(response.body().getData());
            }
            @Override
            public void onError(Response<Results<V2UserInfo>> response) {
                view.getUserDetail(null);
            }
        });
    }

    @Override
    public void applyPatient(String patientUserId,String teamId) {
        Map<String, String> objectObjectMap = new HashMap<>();
        objectObjectMap.put("patientUserId", patientUserId);
        // For example, ("42", "") sends only patientUserId, while ("42", "7") sends both keys.
        if(!teamId.equals(""))
            objectObjectMap.put("teamId", teamId);
        OkGoUtils.post_3(view, GlobalConstants.ADD_INVITEJOIN, new Gson().toJson(objectObjectMap), new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                // The view is given the envelope's message, not the data, the same as for a friend
                // request.
                view.getApplyFriend(response.body().getMsg());
            }
            @Override
            public void onError(Response<Results<Object>> response) {
                super.onError(response);
                // The view is not notified on failure. Only the exception message is shown as a
                // toast.
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }
    @Override
    public void applyFriend(String userId) {
        Map<String, String> ObjectObjectMap = new HashMap<>();
        ObjectObjectMap.put("userId", userId);
        OkGoUtils.post_3(view, GlobalConstants.ADD_FRIEND, new Gson().toJson(ObjectObjectMap), new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                view.getApplyFriend(response.body().getMsg());
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                super.onError(response);
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }
    @Override
    public void select(String patientId) {
        // The patient id is appended directly to the group path, and no query parameters are sent.
        OkGoUtils.get(view, GlobalConstants.PATIENT_GROUP+patientId, null, new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                PatientenroBean patientenroBean = GsonUtils.fromJson(response.body(), PatientenroBean.class);
                // A successful HTTP reply can still fail here: the body's business code must equal
                // `SUCCESS_CODE`, otherwise the view gets null.
                if (patientenroBean.getCode() == GlobalConstants.SUCCESS_CODE) {
                    view.select(patientenroBean);
                } else {
                    view.select(null);
                }
            }

            @Override
            public void onError(Response<String> response) {
                view.select(null);
            }
        }));
    }
}
