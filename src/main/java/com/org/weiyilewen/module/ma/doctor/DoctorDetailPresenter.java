/*
 * Makes the network calls for the doctor detail screen: it loads one doctor by id, unbinds a
 * doctor, and posts to DOCTOR_BACK to replace the stored session. The session replacement stores
 * the returned login fields in SPUtils and UserInfo before notifying the view. Every outcome is
 * reported through DoctorDetailContract.IView, except an unbind failure, which only shows a toast.
 */
package com.org.weiyilewen.module.ma.doctor;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.finogeeks.lib.applet.client.FinAppClient;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.callback.GsonDialogCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2LoginBean;
import com.org.weiyilewen.module.message.util.UserInfo;
import com.org.weiyilewen.utils.ToastUtils;

public class DoctorDetailPresenter extends BasePresenterClass implements DoctorDetailContract.IPresenter {

    private DoctorDetailContract.IView view;
    private Context context;

    protected DoctorDetailPresenter(DoctorDetailContract.IView view, Context context) {
        super(view);
        this.view = view;
        // The context is used only to build the loading-dialog callback in getDoctorDetail.
        this.context = context;
    }

    @Override
    public void getDoctorDetail(long doctorId, boolean show) {
        // show chooses GsonDialogCallback, which takes the context for a loading dialog, over a
        // plain GsonCallback; both branches report the same success and error calls.
        if (show) {
            // The id is appended to the path, so doctor 42 is requested at GET_DOCTOR_INFO
            // followed by "42".
            OkGoUtils.get(view, GlobalConstants.GET_DOCTOR_INFO + doctorId, null, new GsonDialogCallback<Results<V2DoctorInfo>>(context, false, "") {
                @Override
                public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                    // getData may be null and is passed on unchanged; setUserView in the activity
                    // checks for null.
                    view.setDoctorDetail(response.body().getData());
                }

                @Override
                public void onError(Response<Results<V2DoctorInfo>> response) {
                    view.getError();
                }
            });
        } else {
            OkGoUtils.get(view, GlobalConstants.GET_DOCTOR_INFO + doctorId, null, new GsonCallback<Results<V2DoctorInfo>>() {
                @Override
                public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                    view.setDoctorDetail(response.body().getData());
                }

                @Override
                public void onError(Response<Results<V2DoctorInfo>> response) {
                    view.getError();
                }
            });
        }
    }

    @Override
    public void unBind(long doctorId) {
        // The request has no body and the id travels in the path. On success the same id is echoed
        // back so the view can compare it with the stored last_bind_user_id.
        OkGoUtils.post(view, GlobalConstants.MA_UNBIND + doctorId, null, new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                view.unBind(doctorId);
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                // The view is not called on failure, so its delete button keeps its current state.
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    public void backDoctor() {
        OkGoUtils.post(view, GlobalConstants.DOCTOR_BACK, null, new GsonCallback<Results<V2LoginBean>>() {
            @Override
            public void onSuccess(Response<Results<V2LoginBean>> response) {
                // Cached applets are cleared before the session values below are overwritten.
                FinAppClient.INSTANCE.getAppletApiManager().clearApplets();

                V2LoginBean bean = response.body().getData();
                SPUtils.getInstance().put("last_bind_user_id", bean.getLast_bind_user_id());
                SPUtils.getInstance().put("user_type", bean.getUser_type());
                SPUtils.getInstance().put("token", bean.getAccess_token());
                SPUtils.getInstance().put("isLogin", true);
                // An empty user_id is stored as 0; otherwise Long.valueOf parses it, so "1005"
                // becomes 1005L and a non-numeric string throws NumberFormatException.
                SPUtils.getInstance().put("user_id", TextUtils.isEmpty(bean.getUser_id()) ? 0 : Long.valueOf(bean.getUser_id()));
                SPUtils.getInstance().put("ma_id", TextUtils.isEmpty(bean.getMa_id()) ? 0 : Long.valueOf(bean.getMa_id()));
                SPUtils.getInstance().put("org_id", TextUtils.isEmpty(bean.getOrg_id()) ? 0 : Long.valueOf(bean.getOrg_id()));
                SPUtils.getInstance().put("user_icon", bean.getAvatar());
                SPUtils.getInstance().put("user_desc", bean.getInstruction());
                SPUtils.getInstance().put("cm_open", bean.getMaManagerAuditStatus());

                // The same conversion is turned back into a String, so an empty id becomes "0".
                UserInfo.getInstance().setUserId(String.valueOf(TextUtils.isEmpty(bean.getUser_id()) ? 0 : Long.valueOf(bean.getUser_id())));
                UserInfo.getInstance().setUserSig(bean.getUserSig());

                // setBack runs only after every value above has been written, because the
                // activity's IM login follows it.
                view.setBack(bean);
            }

            @Override
            public void onError(Response<Results<V2LoginBean>> response) {
                super.onError(response);
                // Passing null tells the view that switching back failed.
                view.setBack(null);
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }
}
