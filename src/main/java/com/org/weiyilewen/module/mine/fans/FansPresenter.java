/*
 * Connects the fans screens to the backend and to the Tencent IM SDK: it fetches paged fan lists
 * over HTTP and adds or removes IM friendships, reporting every outcome back through
 * FansContract.IView. Each list request sends the page number as "current" and the page size as
 * "size". Any list failure, whatever the endpoint, ends in the same setFansListError call.
 * Deleting a patient runs in order: server deletion first, then the two-sided IM friend removal,
 * so the view hears success only after both succeed. Adding a friend runs the other way: IM first,
 * then a fixed greeting message to the new friend.
 */
package com.org.weiyilewen.module.mine.fans;

import android.content.Context;
import android.util.Log;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2DoctorInfoBean;
import com.org.weiyilewen.model.V2PatientInfoBean;
import com.org.weiyilewen.utils.ToastUtils;
import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

public class FansPresenter extends BasePresenterClass implements FansContract.IPresenter {

    /**
     * Kept here as well as passed to the base class, because every callback below reports to it
     * and it is handed to OkGoUtils with each request.
     */
    private FansContract.IView view;
    private Context context;
    public FansPresenter(FansContract.IView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void getFansUserList(int pageNum, int pageSize) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("current", pageNum);
        httpParams.put("size", pageSize);
        OkGoUtils.get(view, GlobalConstants.GET_MINE_FANSLIST_V3, httpParams,
                new GsonCallback<Results<V2DoctorInfoBean>>() {
            @Override
            public void onSuccess(Response<Results<V2DoctorInfoBean>> response) {
                // getData() is passed on as is, even when null; the view treats a null or empty
                // page as no data.
                view.setFansDoctorList(response.body().getData());
            }

            @Override
            public void onError(Response<Results<V2DoctorInfoBean>> response) {
                view.setFansListError();
            }
        });
    }
    @Override
    public void getFansDoctorList(int pageNum, int pageSize) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("current", pageNum);
        httpParams.put("size", pageSize);
        // Same paging parameters as the user list, sent to the doctor-fans endpoint.
        OkGoUtils.get(view, GlobalConstants.GET_FENS_LIST_D, httpParams, new GsonCallback<Results<V2DoctorInfoBean>>() {
            @Override
            public void onSuccess(Response<Results<V2DoctorInfoBean>> response) {
                view.setFansDoctorList(response.body().getData());
            }

            @Override
            public void onError(Response<Results<V2DoctorInfoBean>> response) {
                view.setFansListError();
            }
        });
    }

    @Override
    public void getFansPatientList(int pageNum, int pageSize) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("current", pageNum);
        httpParams.put("size", pageSize);
        // The only list parsed as V2PatientInfoBean, and the only one routed to
        // setFansPatientList.
        OkGoUtils.get(view, GlobalConstants.GET_FENS_LIST_P, httpParams, new GsonCallback<Results<V2PatientInfoBean>>() {
            @Override
            public void onSuccess(Response<Results<V2PatientInfoBean>> response) {
                view.setFansPatientList(response.body().getData());
            }

            @Override
            public void onError(Response<Results<V2PatientInfoBean>> response) {
                view.setFansListError();
            }
        });
    }

    /**
     * Sends an IM friend request to the user whose IM ID is pid written in decimal (pid 1024
     * becomes "1024"), with the add source marked "android". msg is the text toasted when the
     * request succeeds.
     */
    private void addIm(long pid, String msg) {
        V2TIMFriendAddApplication v2TIMFriendAddApplication = new V2TIMFriendAddApplication(String.valueOf(pid));
        v2TIMFriendAddApplication.setAddSource("android");
        V2TIMManager.getFriendshipManager().addFriend(v2TIMFriendAddApplication, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
            @Override
            public void onSuccess(V2TIMFriendOperationResult v2TIMFriendOperationResult) {
                ToastUtils.show(msg);
                // The view is told of success before the greeting is sent. The greeting's own
                // result is only logged, so a failed send does not undo the add.
                view.addPatient(true);

                V2TIMManager.getInstance().sendC2CTextMessage("我们已经是好友了，可以开始聊天了", String.valueOf(pid), new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        Log.i("message_im", "------------添加好友成功");

                    }

                    @Override
                    public void onError(int i, String s) {
                        Log.i("message_im", "------------添加好友失败");

                    }
                });

            }

            @Override
            public void onError(int i, String s) {
                // On failure the SDK's error description is toasted and the view is told the add
                // failed.
                ToastUtils.show(s);
                view.addPatient(false);
            }
        });

    }

    @Override
    public void deletePatient(long patientId) {
        // The patient ID is appended straight to the URL path, and no form parameters are sent.
        OkGoUtils.post(view, GlobalConstants.DELETE_PATIENT_URL + patientId, null,
                new GsonCallback<Results<Object>>() {
                    @Override
                    public void onSuccess(Response<Results<Object>> response) {
                        List<String> ids = new ArrayList<>();
                        ids.add(String.valueOf(patientId));
                        // Success here only removes the patient on the server. The server's
                        // message is carried along and toasted only after the IM removal also
                        // succeeds.
                        deleteFriend(ids, response.body().getMsg());
                    }

                    @Override
                    public void onError(Response<Results<Object>> response) {
                        // A server failure stops the flow here, so the IM friendship is left
                        // untouched.
                        ToastUtils.show(response.getException().getMessage());
                        view.deletePatient(false);
                    }
                });
    }

    /**
     * Removes the given IM user IDs from the friend list. Both outcomes end the delete flow with a
     * toast and a view.deletePatient call.
     */
    public void deleteFriend(List<String> uIds, String msg) {
        // 2: remove the friendship on both sides
        V2TIMManager.getFriendshipManager()
                .deleteFromFriendList(uIds, 2,
                        new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
                            @Override
                            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                                ToastUtils.show(msg);
                                view.deletePatient(true);
                            }

                            @Override
                            public void onError(int code, String desc) {
                                ToastUtils.show(desc);
                                view.deletePatient(false);
                            }
                        });
    }

    public void getFansMAList(int pageNum, int pageSize) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("current", pageNum);
        httpParams.put("size", pageSize);
        OkGoUtils.get(view, GlobalConstants.GET_FENS_LIST_MA, httpParams, new GsonCallback<Results<V2DoctorInfoBean>>() {
            @Override
            public void onSuccess(Response<Results<V2DoctorInfoBean>> response) {
                view.setFansMAList(response.body().getData());
            }

            @Override
            public void onError(Response<Results<V2DoctorInfoBean>> response) {
                view.setFansListError();
            }
        });
    }
}
