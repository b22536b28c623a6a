/*
 * Loads the doctor list, optionally filtered by name, and switches the active session to a chosen
 * doctor. Switching is guarded by two GlobalConstants flags: it is refused while auth_switching or
 * doctor_switching is set. doctor_switching is set before the request and cleared in both
 * callbacks. A successful switch stores the same login fields in SPUtils and UserInfo as
 * DoctorDetailPresenter.backDoctor does, then calls setSwitch.
 */
package com.org.weiyilewen.module.ma.doctor;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.finogeeks.lib.applet.client.FinAppClient;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2LoginBean;
import com.org.weiyilewen.module.message.util.UserInfo;
import com.org.weiyilewen.utils.ToastUtils;

import java.util.List;

public class DoctorPresenter extends BasePresenterClass implements DoctorContract.IPresenter {

    private DoctorContract.IView view;

    protected DoctorPresenter(DoctorContract.IView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void getDoctorList(String key) {
        HttpParams httpParams = new HttpParams();
        // A null or empty key leaves out the realName parameter, so the unfiltered list is
        // requested.
        if (!TextUtils.isEmpty(key)) httpParams.put("realName", key);
        OkGoUtils.get(view, GlobalConstants.DOCTOR_LIST, httpParams, new GsonCallback<Results<List<V2DoctorInfo>>>() {
            @Override
            public void onSuccess(Response<Results<List<V2DoctorInfo>>> response) {
                // The list may be null and is passed on unchanged.
                view.setDoctorList(response.body().getData());
            }

            @Override
            public void onError(Response<Results<List<V2DoctorInfo>>> response) {
                super.onError(response);
                view.setError();
            }
        });
    }

    public void switchDoctor(long uid) {
        // The identity-switch check comes first, so its message wins when both flags are set.
        if (GlobalConstants.auth_switching) {
            ToastUtils.show("切换身份中，请稍候");
            return;
        }

        if (GlobalConstants.doctor_switching) {
            ToastUtils.show("切换医生中，请稍候");
            return;
        }
        // Set before the request, so a second tap while it is pending only shows the waiting
        // toast.
        GlobalConstants.doctor_switching = true;
        OkGoUtils.post(view, GlobalConstants.DOCTOR_SWITCH + uid, null, new GsonCallback<Results<V2LoginBean>>() {
            @Override
            public void onSuccess(Response<Results<V2LoginBean>> response) {
                FinAppClient.INSTANCE.getAppletApiManager().clearApplets();

                V2LoginBean bean = response.body().getData();
                SPUtils.getInstance().put("last_bind_user_id", bean.getLast_bind_user_id());
                SPUtils.getInstance().put("user_type", bean.getUser_type());
                SPUtils.getInstance().put("token", bean.getAccess_token());
                SPUtils.getInstance().put("isLogin", true);
                // An empty id is stored as 0; for example, "1005" is stored as 1005L.
                SPUtils.getInstance().put("user_id", TextUtils.isEmpty(bean.getUser_id()) ? 0 : Long.valueOf(bean.getUser_id()));
                SPUtils.getInstance().put("ma_id", TextUtils.isEmpty(bean.getMa_id()) ? 0 : Long.valueOf(bean.getMa_id()));
                SPUtils.getInstance().put("org_id", TextUtils.isEmpty(bean.getOrg_id()) ? 0 : Long.valueOf(bean.getOrg_id()));
                SPUtils.getInstance().put("user_icon", bean.getAvatar());
                SPUtils.getInstance().put("user_desc", bean.getInstruction());
                SPUtils.getInstance().put("cm_open", bean.getMaManagerAuditStatus());

                // The parsed id is turned back into a String, so an empty user_id becomes "0".
                UserInfo.getInstance().setUserId(String.valueOf(TextUtils.isEmpty(bean.getUser_id()) ? 0 : Long.valueOf(bean.getUser_id())));
                UserInfo.getInstance().setUserSig(bean.getUserSig());

                view.setSwitch(bean);

                // Cleared only after setSwitch has run with the stored session.
                GlobalConstants.doctor_switching = false;
            }

            @Override
            public void onError(Response<Results<V2LoginBean>> response) {
                super.onError(response);
                // Passing null tells the view that the switch failed.
                view.setSwitch(null);
                ToastUtils.show(response.getException().getMessage());

                GlobalConstants.doctor_switching = false;
            }
        });
    }
}
