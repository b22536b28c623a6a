/*
 * Picks which account-info endpoint to call from the user_type and last_bind_user_id values stored
 * in SPUtils. It fetches that endpoint through OkGoUtils with a GsonCallback and hands the
 * unwrapped V2DoctorInfo to the IMainView. The isShow and currentItemId arguments play no part in
 * choosing the endpoint; they are only echoed back to setUsersInfo. Each branch answers with
 * setUsersInfo: the data on success, null on error.
 */
package com.org.weiyilewen.app.base;

import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2DoctorInfo;

public class BasePresenter extends BasePresenterClass implements BaseContract.IMainPresenter {

    /**
     * Typed IMainView reference that every callback below reports to.
     */
    private BaseContract.IMainView view;

    public BasePresenter(BaseContract.IMainView view) {
        super(view);
        this.view = view;
    }

    /**
     * 根据类型获取账号数据
     *
     * @param doctor_id
     * @param isShow
     * @param currentItemId
     */
    @Override
    public void getUserInfo(long doctor_id, boolean isShow, int currentItemId) {
        // Branches are tested in order and only the first match sends a request. last_bind_user_id
        // reads -1 when unset, so user_type 6 with no stored value takes this branch. Type 6 with
        // a stored 0, or a negative value other than -1, matches no branch. Any user_type other
        // than 2, 4, 5, 6, 7 or 8 also sends nothing, and the view is then never called.
        if (SPUtils.getInstance().getInt("user_type") == 6 &&
                SPUtils.getInstance().getLong("last_bind_user_id", -1) == -1) {
            // GET_MA_INFO is requested without doctor_id; the id is ignored in this branch.
            OkGoUtils.get(view, GlobalConstants.GET_MA_INFO, null, new GsonCallback<Results<V2DoctorInfo>>() {
                @Override
                public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                    view.setUsersInfo(response.body().getData(), isShow, currentItemId);
                }

                @Override
                public void onError(Response<Results<V2DoctorInfo>> response) {
                    // On error the view still gets a callback, with null data, so setUsersInfo
                    // must handle a null V2DoctorInfo.
                    view.setUsersInfo(null, isShow, currentItemId);
                }
            });
        } else if (SPUtils.getInstance().getInt("user_type") == 6 &&
                SPUtils.getInstance().getLong("last_bind_user_id", -1) > 0) {
            // With a stored positive last_bind_user_id, type 6 uses the same doctor endpoint as
            // types 2 and 7. doctor_id is appended as decimal text, so 42 gives GET_DOCTOR_INFO
            // followed by "42".
            OkGoUtils.get(view, GlobalConstants.GET_DOCTOR_INFO + doctor_id, null, new GsonCallback<Results<V2DoctorInfo>>() {
                @Override
                public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                    view.setUsersInfo(response.body().getData(), isShow, currentItemId);
                }

                @Override
                public void onError(Response<Results<V2DoctorInfo>> response) {
                    view.setUsersInfo(null, isShow, currentItemId);
                }
            });
        } else if (SPUtils.getInstance().getInt("user_type") == 4 ||
                SPUtils.getInstance().getInt("user_type") == 5) {
            // Types 4 and 5 request GET_ORG_INFO with no id in the URL.
            OkGoUtils.get(view, GlobalConstants.GET_ORG_INFO, null, new GsonCallback<Results<V2DoctorInfo>>() {
                @Override
                public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                    view.setUsersInfo(response.body().getData(), isShow, currentItemId);
                }

                @Override
                public void onError(Response<Results<V2DoctorInfo>> response) {
                    view.setUsersInfo(null, isShow, currentItemId);
                }
            });
        } else if (SPUtils.getInstance().getInt("user_type") == 2 ||
                SPUtils.getInstance().getInt("user_type") == 7) {
            OkGoUtils.get(view, GlobalConstants.GET_DOCTOR_INFO + doctor_id, null, new GsonCallback<Results<V2DoctorInfo>>() {
                @Override
                public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                    view.setUsersInfo(response.body().getData(), isShow, currentItemId);
                }

                @Override
                public void onError(Response<Results<V2DoctorInfo>> response) {
                    view.setUsersInfo(null, isShow, currentItemId);
                }
            });
        } else if (SPUtils.getInstance().getInt("user_type") == 8) {
            // Type 8 appends doctor_id to GET_CM_INFO.
            OkGoUtils.get(view, GlobalConstants.GET_CM_INFO + doctor_id, null, new GsonCallback<Results<V2DoctorInfo>>() {
                @Override
                public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                    view.setUsersInfo(response.body().getData(), isShow, currentItemId);
                }

                @Override
                public void onError(Response<Results<V2DoctorInfo>> response) {
                    view.setUsersInfo(null, isShow, currentItemId);
                }
            });
        }
    }
}
