/*
 * Loads the signed-in user's profile and submits profile edits, passing results back to an
 * AdeptTerritoryContract.IView. getUserInfo picks one of five GET endpoints from the user_type
 * stored in SPUtils and hands the response data to view.getUserInfo. submitPersonInfo turns four
 * fields into a JSON string, posts it, then calls view.submitPersonInfo. Both requests take the
 * view as their first argument, and each failure handler runs the parent callback's onError before
 * showing the exception message as a toast.
 */
package com.org.weiyilewen.module.mine.info;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.utils.ToastUtils;

import java.util.HashMap;

public class AdeptTerritoryPresenter extends BasePresenterClass implements AdeptTerritoryContract.IPresenter {
    private AdeptTerritoryContract.IView view;
    private Context context;

    public AdeptTerritoryPresenter(AdeptTerritoryContract.IView view, Context context) {
        super(view);
        this.view = view;
        this.context = context;
    }

    @Override
    public void getUserInfo() {
        // Types 6, 4 and 5 use fixed URLs with no id; types 7 and 8 and any other value append the
        // stored user_id to the base URL, so user_id 123 gives GET_DOCTOR_INFO followed by "123".
        // user_type is read again from SPUtils in each condition rather than once.
        if (SPUtils.getInstance().getInt("user_type") == 6) {//如果是助理
            OkGoUtils.get(view, GlobalConstants.GET_MA_INFO, null, new GsonCallback<Results<V2DoctorInfo>>() {
                @Override
                public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                    // The data object is passed through unchanged, so whatever getData returns,
                    // null included, is what the view receives.
                    view.getUserInfo(response.body().getData());
                }

                @Override
                public void onError(Response<Results<V2DoctorInfo>> response) {
                    // The parent handler runs first, then the exception message is shown as a
                    // toast.
                    super.onError(response);
                    ToastUtils.show(response.getException().getMessage());
                }
            });
        } else if (SPUtils.getInstance().getInt("user_type") == 4 || SPUtils.getInstance().getInt("user_type") == 5) {//选择的是机构
            OkGoUtils.get(view, GlobalConstants.GET_ORG_INFO, null, new GsonCallback<Results<V2DoctorInfo>>() {
                @Override
                public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                    view.getUserInfo(response.body().getData());
                }

                @Override
                public void onError(Response<Results<V2DoctorInfo>> response) {
                    super.onError(response);
                    ToastUtils.show(response.getException().getMessage());
                }
            });
        }else if (SPUtils.getInstance().getInt("user_type") == 7){//学生
            OkGoUtils.get(view,  GlobalConstants.GET_STUDENT_INFO +   SPUtils.getInstance().getLong("user_id"), null, new GsonCallback<Results<V2DoctorInfo>>() {
                @Override
                public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                    view.getUserInfo(response.body().getData());
                }

                @Override
                public void onError(Response<Results<V2DoctorInfo>> response) {
                    super.onError(response);
                    ToastUtils.show(response.getException().getMessage());
                }
            });
        }else if (SPUtils.getInstance().getInt("user_type") == 8){//维医主管
            OkGoUtils.get(view, GlobalConstants.CHECK_MA_MANAGER + SPUtils.getInstance().getLong("user_id"), null, new GsonCallback<Results<V2DoctorInfo>>() {
                @Override
                public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                    V2DoctorInfo data = response.body().getData();
                    view.getUserInfo(data);
                }

                @Override
                public void onError(Response<Results<V2DoctorInfo>> response) {
                    super.onError(response);
                    ToastUtils.show(response.getException().getMessage());
                }
            });
        }else {//医生
            // Reached for any user_type other than 4, 5, 6, 7 or 8.
            OkGoUtils.get(view, GlobalConstants.GET_DOCTOR_INFO + SPUtils.getInstance().getLong("user_id"), null, new GsonCallback<Results<V2DoctorInfo>>() {
                @Override
                public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                    view.getUserInfo(response.body().getData());
                }

                @Override
                public void onError(Response<Results<V2DoctorInfo>> response) {
                    super.onError(response);
                    ToastUtils.show(response.getException().getMessage());
                }
            });
        }
    }

    @Override
    public void submitPersonInfo(String nickName, String head, String profile, String advantageField) {
        // 提交修改
        HashMap<String, String> stringHashMap = new HashMap<>();

        // The JSON keys differ from the parameter names: head is sent as avatar, profile as
        // instruction and advantageField as areasExpertise.
        stringHashMap.put("nickName", nickName);
        stringHashMap.put("avatar", head);
        stringHashMap.put("instruction", profile);
        stringHashMap.put("areasExpertise", advantageField);

        // fastjson turns the map into a JSON object string such as
        // {"nickName":"Li","avatar":"..."}, with key order following the HashMap; that string is
        // what post_3 receives for UPDATE_INFO.
        String content = JSONObject.toJSONString(stringHashMap);
        OkGoUtils.post_3(view, GlobalConstants.UPDATE_INFO, content, new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                // The view is told first, then CommonFun.updateProfile runs with the submitted
                // avatar value, the username cached in SPUtils and an empty third argument.
                view.submitPersonInfo();
                CommonFun.updateProfile(head,SPUtils.getInstance().getString("username"),"");
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                super.onError(response);
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }
}
