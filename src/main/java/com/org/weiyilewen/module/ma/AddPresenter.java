/*
 * Loads a doctor's profile and sends add requests between the current user and another user.
 * `maAddDoctor` picks its endpoint by comparing the current user's type, read from `SPUtils` under
 * "user_type", with the other user's type. It reads that type from the `doctorInfo` field, which
 * only `setV2DoctorInfo` fills. A success reaches the view as `addSuccess`, while a failure only
 * shows a toast.
 */
package com.org.weiyilewen.module.ma;

import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.utils.ToastUtils;

public class AddPresenter extends BasePresenterClass implements AddContract.IPresenter {
    private AddContract.IView view;
    /**
     * `getDoctorInfo` does not fill this field. It must be set before `maAddDoctor` runs, or that
     * method dereferences null.
     */
    private V2DoctorInfo doctorInfo;

    protected AddPresenter(AddContract.IView view) {
        super(view);
        this.view = view;
    }

    public void setV2DoctorInfo(V2DoctorInfo doctorInfo) {
        this.doctorInfo = doctorInfo;
    }


    @Override
    public void maAddDoctor(long id) {
        // the endpoint depends on the current user's type and the other user's type
        String url = "";
        // For example, current type 4 with other type 6 selects `DOCTOR_ADD_MA`, and current type
        // 6 with other type 2 selects `MA_ADD_DOCTOR`. Pairs that match no branch keep the empty
        // url, so the posted path is just the id.
        if ((SPUtils.getInstance().getInt("user_type") == 4 || SPUtils.getInstance().getInt("user_type") == 5) && doctorInfo.getUserType() == 6) {
            url = GlobalConstants.DOCTOR_ADD_MA;
        } else if ((doctorInfo.getUserType() == 4 || doctorInfo.getUserType() == 5) && SPUtils.getInstance().getInt("user_type") == 6) {
            url = GlobalConstants.MA_ADD_DOCTOR;
        } else if (doctorInfo.getUserType() == 2 && SPUtils.getInstance().getInt("user_type") == 6) {
            url = GlobalConstants.MA_ADD_DOCTOR;
        } else if (doctorInfo.getUserType() == 6 && SPUtils.getInstance().getInt("user_type") == 2) {
            url = GlobalConstants.DOCTOR_ADD_MA;
        }


        // The id is appended to the chosen path, and the POST carries no parameters.
        OkGoUtils.post(view, url + id, null, new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                view.addSuccess();
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                // On failure the view gets no callback, only a toast.
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    @Override
    public void doctorAddMa( long id) {
        // This method posts to `DOCTOR_ADD_MA` without checking either user's type.
        OkGoUtils.post(view, GlobalConstants.DOCTOR_ADD_MA + id, null, new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                view.addSuccess();
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    @Override
    public void getDoctorInfo(long id) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        // The id goes out as a query parameter. On error, the view receives null.
        OkGoUtils.get(view, GlobalConstants.GET_MA_INFO, httpParams, new GsonCallback<Results<V2DoctorInfo>>() {
            @Override
            public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                view.setDoctorInfo(response.body().getData());
            }

            @Override
            public void onError(Response<Results<V2DoctorInfo>> response) {
                view.setDoctorInfo(null);
            }
        });
    }
}
