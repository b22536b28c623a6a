/*
 * Turns a scanned code into server requests and sends the results to the scan screen's view. One
 * GET looks up a doctor by the code, and two JSON POSTs send either a friend request for a patient
 * user id or a group and team pair. Each request gets the view together with its endpoint, and its
 * callback reports back through IView methods; on failure it shows the exception message as a
 * toast. The constructor sets the view and context once, and all three calls share them.
 */
package com.org.weiyilewen.module.home.qr;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.callback.GsonDialogCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ScanPresenter extends BasePresenterClass implements ScanContract.IPresenter {

    private ScanContract.IView view;
    private Context context;

    /**
     * The constructor is protected, so only this package or a subclass can create the presenter.
     * The view is passed to the base class and also kept here so the callbacks can call
     * IView-specific methods.
     */
    protected ScanPresenter(ScanContract.IView rootView, Context context) {
        super(rootView);
        this.view = rootView;
        this.context = context;
    }


    @Override
    public void getDoctorInfoByQrcode(String id) {
        HttpParams httpParams = new HttpParams();
        // The scanned value goes out as the "code" query parameter; for example, id "abc" adds
        // code=abc to the doctor-lookup request.
        httpParams.put("code", id);
        OkGoUtils.get(view, GlobalConstants.GET_DOCTOR_INFO_SCAN
                , httpParams
                , new GsonDialogCallback<Results<V2DoctorInfo>>(context, false, "") {
                    @Override
                    public void onSuccess(Response<Results<V2DoctorInfo>> result) {
                        view.getDoctorInfo(result.body().getData());
                    }

                    @Override
                    public void onError(Response<Results<V2DoctorInfo>> result) {
                        // Besides the toast, this path calls getDoctorInfoError. The two POST
                        // methods below only toast on failure and send nothing to the view.
                        ToastUtils.show(result.getException().getMessage());
                        view.getDoctorInfoError();
                    }
                });
    }

    @Override
    public void applyFriend(String id) {
        Map<String, Object> params = new HashMap<>();
        // The body is built as a map and then serialized by Gson into a JSON string such as
        // {"patientUserId":"17"}, which post_3 receives in place of form parameters.
        params.put("patientUserId", id);
        OkGoUtils.post_3(view, GlobalConstants.ADD_INVITEJOIN
                , new Gson().toJson(params)
                , new GsonCallback<Results<Object>>() {
                    @Override
                    public void onSuccess(Response<Results<Object>> result) {
                        // Only the server's message text reaches the view; any data in the
                        // response is dropped.
                        view.getApplyFriend(result.body().getMsg());
                    }

                    @Override
                    public void onError(Response<Results<Object>> response) {
                        super.onError(response);
                        ToastUtils.show(response.getException().getMessage());
                    }
                });
    }

    @Override
    public void getDoctorInfo(String groupId, String teamId) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("teamId", teamId);
        OkGoUtils.post_3(view, GlobalConstants.GroupQrCodes
                , new Gson().toJson(params)
                , new GsonCallback<Results<Object>>() {
                    @Override
                    public void onSuccess(Response<Results<Object>> result) {
                        view.getApplyFriends(result.body().getMsg());
                    }

                    @Override
                    public void onError(Response<Results<Object>> response) {
                        super.onError(response);
                        ToastUtils.show(response.getException().getMessage());
                    }
                });
    }

}
