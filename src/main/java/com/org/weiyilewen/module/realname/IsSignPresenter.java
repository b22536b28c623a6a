/*
 * Looks up signing-related account info for the current user and picks the endpoint from the
 * integer stored under "user_type" in shared preferences. Type 6 calls GET_MA_INFO and types 4 and
 * 5 call GET_ORG_INFO, both without an id. Type 7 appends the id to GET_STUDENT_INFO, type 8
 * appends it to CHECK_MA_MANAGER, and every other value appends it to GET_DOCTOR_INFO. Each
 * callback hands the response data to setSignContractInfo, or the exception message to
 * setErrorMsg, on the same view.
 */
package com.org.weiyilewen.module.realname;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2DoctorInfo;

public class IsSignPresenter extends BasePresenterClass implements IsSignContract.IPresenter {
    /**
     * Kept under the contract type so the callbacks can call setSignContractInfo and setErrorMsg;
     * the same object is also given to the base class.
     */
    private IsSignContract.IView view;

    public IsSignPresenter(@NonNull IsSignContract.IView view) {
        super(view);
        this.view = view;
    }

    /**
     * The id is used only by the type 7, 8 and default branches, where it is joined to the URL by
     * string concatenation. An id of 12 adds "12", and a null id adds the text "null". A missing
     * user_type yields a default that matches none of the listed types, so it takes the doctor
     * endpoint.
     */
    @Override
    public void isSign(Long id) {
        // 按用户类型选择查询接口
        if (SPUtils.getInstance().getInt("user_type") == 6) {
            OkGoUtils.get(view, GlobalConstants.GET_MA_INFO, null,
                    new GsonCallback<Results<V2DoctorInfo>>() {
                        @Override
                        public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                            view.setSignContractInfo(response.body().getData());
                        }

                        @Override
                        public void onError(Response<Results<V2DoctorInfo>> response) {
                            // The base callback's error handling runs before the message is
                            // forwarded to the view.
                            super.onError(response);
                            view.setErrorMsg(response.getException().getMessage());
                        }
                    }
            );
        } else if (SPUtils.getInstance().getInt("user_type") == 4 || SPUtils.getInstance().getInt("user_type") == 5) {
            OkGoUtils.get(view, GlobalConstants.GET_ORG_INFO, null,
                    new GsonCallback<Results<V2DoctorInfo>>() {
                        @Override
                        public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                            view.setSignContractInfo(response.body().getData());
                        }

                        @Override
                        public void onError(Response<Results<V2DoctorInfo>> response) {
                            super.onError(response);
                            view.setErrorMsg(response.getException().getMessage());
                        }
                    }
            );
        } else if (SPUtils.getInstance().getInt("user_type") == 7){
            OkGoUtils.get(view, GlobalConstants.GET_STUDENT_INFO + id, null,
                    new GsonCallback<Results<V2DoctorInfo>>() {
                        @Override
                        public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                            view.setSignContractInfo(response.body().getData());
                        }

                        @Override
                        public void onError(Response<Results<V2DoctorInfo>> response) {
                            super.onError(response);
                            view.setErrorMsg(response.getException().getMessage());
                        }
                    }
            );
        } else if (SPUtils.getInstance().getInt("user_type") == 8) {
            OkGoUtils.get(view, GlobalConstants.CHECK_MA_MANAGER+id, null,
                    new GsonCallback<Results<V2DoctorInfo>>() {
                        @Override
                        public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                            V2DoctorInfo data = response.body().getData();
                            view.setSignContractInfo(data);
                        }

                        @Override
                        public void onError(Response<Results<V2DoctorInfo>> response) {
                            // Unlike the other branches, this one skips super.onError and only
                            // forwards the message to the view.
                            view.setErrorMsg(response.getException().getMessage());
                        }
                    }
            );
        } else {
            OkGoUtils.get(view, GlobalConstants.GET_DOCTOR_INFO + id, null,
                    new GsonCallback<Results<V2DoctorInfo>>() {
                        @Override
                        public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                            view.setSignContractInfo(response.body().getData());
                        }

                        @Override
                        public void onError(Response<Results<V2DoctorInfo>> response) {
                            super.onError(response);
                            view.setErrorMsg(response.getException().getMessage());
                        }
                    }
            );
        }
    }
}
