/*
 * Fetches the current user's profile, choosing the endpoint from the user_type integer in
 * preferences. Type 2 uses GET_DOCTOR_INFO, type 7 uses GET_STUDENT_INFO and type 8 uses
 * GET_CM_INFO, each with userId appended to the path. Types 4 and 5 use GET_ORG_INFO and type 6
 * uses GET_MA_INFO, with no id appended. Every branch parses the reply as a Results of
 * V2DoctorInfo and passes its data, which may be null, to setUserInfo. Request failures go to
 * setErrorMsg.
 */
package com.org.weiyilewen.module.wallet;

import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2DoctorInfo;

public class UserInfoPresenter extends BasePresenterClass implements UserInfoContract.IPresenter {

    /**
     * Kept so the callbacks can report the profile or an error.
     */
    private UserInfoContract.IView view;

    public UserInfoPresenter(UserInfoContract.IView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void getUserInfo(long userId) {
        // user_type is read from preferences again for each comparison. A missing or unlisted type
        // falls through to the final else.
        if (SPUtils.getInstance().getInt("user_type") == 2) {
            // The numeric userId is added directly to the end of the path; for example, userId 15
            // gives GET_DOCTOR_INFO followed by 15.
            OkGoUtils.get(view, GlobalConstants.GET_DOCTOR_INFO + userId, null,
                    new GsonCallback<Results<V2DoctorInfo>>() {
                        @Override
                        public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                            V2DoctorInfo v2DoctorInfo = response.body().getData();
                            view.setUserInfo(v2DoctorInfo);
                        }

                        @Override
                        public void onError(Response<Results<V2DoctorInfo>> response) {
                            view.setErrorMsg(response.getException().getMessage());
                        }
                    });
        } else if (SPUtils.getInstance().getInt("user_type") == 4 || SPUtils.getInstance().getInt("user_type") == 5) {
            // Types 4 and 5 share one request, and the path carries no id.
            OkGoUtils.get(view, GlobalConstants.GET_ORG_INFO, null,
                    new GsonCallback<Results<V2DoctorInfo>>() {
                        @Override
                        public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                            V2DoctorInfo v2DoctorInfo = response.body().getData();
                            view.setUserInfo(v2DoctorInfo);
                        }

                        @Override
                        public void onError(Response<Results<V2DoctorInfo>> response) {
                            view.setErrorMsg(response.getException().getMessage());
                        }
                    });
        } else if (SPUtils.getInstance().getInt("user_type") == 6) {
            // Type 6 also sends no id.
            OkGoUtils.get(view, GlobalConstants.GET_MA_INFO, null,
                    new GsonCallback<Results<V2DoctorInfo>>() {
                        @Override
                        public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                            V2DoctorInfo v2DoctorInfo = response.body().getData();
                            view.setUserInfo(v2DoctorInfo);
                        }

                        @Override
                        public void onError(Response<Results<V2DoctorInfo>> response) {
                            view.setErrorMsg(response.getException().getMessage());
                        }
                    });
        } else if (SPUtils.getInstance().getInt("user_type") == 7) {
            // Type 7 adds userId to the path, like type 2.
            OkGoUtils.get(view, GlobalConstants.GET_STUDENT_INFO + userId, null,
                    new GsonCallback<Results<V2DoctorInfo>>() {
                        @Override
                        public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                            V2DoctorInfo v2DoctorInfo = response.body().getData();
                            view.setUserInfo(v2DoctorInfo);
                        }

                        @Override
                        public void onError(Response<Results<V2DoctorInfo>> response) {
                            view.setErrorMsg(response.getException().getMessage());
                        }
                    });
        } else if (SPUtils.getInstance().getInt("user_type") == 8) {
            // Type 8 adds userId in the same way.
            OkGoUtils.get(view, GlobalConstants.GET_CM_INFO + userId, null,
                    new GsonCallback<Results<V2DoctorInfo>>() {
                        @Override
                        public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                            V2DoctorInfo v2DoctorInfo = response.body().getData();
                            view.setUserInfo(v2DoctorInfo);
                        }

                        @Override
                        public void onError(Response<Results<V2DoctorInfo>> response) {
                            view.setErrorMsg(response.getException().getMessage());
                        }
                    });
        } else {
            // No request is sent; the fixed message goes straight to setErrorMsg, which in the
            // activity clears the loading state and shows a toast.
            view.setErrorMsg("无此用户信息");
        }
    }
}
