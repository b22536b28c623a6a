/*
 * Carries out the patient detail contract by turning view requests into network calls and
 * instant-messaging SDK calls, then reporting results to the stored view. Patient data comes from
 * an HTTP GET whose success and failure both map to view callbacks. Group list, invite, kick and
 * member-lookup calls go through the SDK's group manager and answer asynchronously. On several SDK
 * failures the view gets no callback at all, and the presenter shows a toast instead.
 */
package com.org.weiyilewen.module.patient.detail;

import android.content.Context;
import android.util.Log;

import com.lzy.okgo.model.Response;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.callback.GsonDialogCallback;
import com.org.weiyilewen.http.related.Results;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.org.weiyilewen.model.V2PatientInfo;
import com.org.weiyilewen.utils.ToastUtils;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

public class PatientDetailPresenter extends BasePresenterClass implements PatientDetailContract.IPresenter {
    private Context context;
    private PatientDetailContract.IView view;

    /**
     * Protected, so only classes in this package can build the presenter; the same view goes to
     * the base class and is also kept for callbacks.
     */
    protected PatientDetailPresenter(PatientDetailContract.IView view, Context context) {
        super(view);
        this.view = view;
        this.context = context;
    }

    @Override//获取病人信息
    public void getPatientDetail(String id, boolean isShowDialog) {
        // Both branches send the same request and call the view the same way; the flag only
        // decides whether GsonDialogCallback (with context) or plain GsonCallback handles it.
        if (isShowDialog) {
            // The id is appended straight onto the endpoint path and no query parameters are sent,
            // so an id of "42" requests PATIENT_DETAIL followed by "42".
            OkGoUtils.get(view, GlobalConstants.PATIENT_DETAIL + id, null, new GsonDialogCallback<Results<V2PatientInfo>>(context, false, "") {
                @Override
                public void onSuccess(Response<Results<V2PatientInfo>> response) {
                    // Whatever getData returns is passed through unchanged; any checking of the
                    // payload is left to setPatientDetail.
                    PatientDetailPresenter.this.view.setPatientDetail(response.body().getData());
                }

                @Override
                public void onError(Response<Results<V2PatientInfo>> response) {
                    PatientDetailPresenter.this.view.getError();
                }
            });

        } else {
            OkGoUtils.get(view, GlobalConstants.PATIENT_DETAIL + id, null, new GsonCallback<Results<V2PatientInfo>>() {
                @Override
                public void onSuccess(Response<Results<V2PatientInfo>> response) {
                    PatientDetailPresenter.this.view.setPatientDetail(response.body().getData());
                }

                @Override
                public void onError(Response<Results<V2PatientInfo>> response) {
                    PatientDetailPresenter.this.view.getError();
                }
            });
        }

    }

    @Override//获取群聊信息
    public void getGroupIm() {
        // Asks for every group the signed-in user has joined and converts each one to a
        // ContactItemBean in SDK order; an empty result still reaches the view as an empty list.
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> v2TIMGroupBaseInfoList) {
                List<ContactItemBean> mDatas = new ArrayList<>();
                for (V2TIMGroupInfo v2TIMGroupInfo : v2TIMGroupBaseInfoList) {
                    mDatas.add(new ContactItemBean().covertTIMGroupBaseInfo(v2TIMGroupInfo));
                }
               view.getGroupIm(mDatas);
            }

            @Override
            public void onError(int i, String s) {
                // Failure only shows a toast; the view's getGroupIm is not called, so any list it
                // already shows stays as it is.
                ToastUtils.show("群列表加载失败!");
            }
        });
    }

    @Override//邀请人员入群
    public void inviteGroupMembers(String groupId, List<String> mList) {
        // The per-member results are not examined: any SDK success triggers
        // inviteUserToGroupSuccess, even if some members in the list were not added.
        V2TIMManager.getGroupManager().inviteUserToGroup(groupId, mList, new V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>>() {

            @Override
            public void onSuccess(List<V2TIMGroupMemberOperationResult> v2TIMGroupMemberOperationResults) {
                view.inviteUserToGroupSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                // The code and description go only to the log; the user sees the generic add-error
                // string and the view is not notified.
                Log.i("group_member", "code == " + code + " desc == " + desc);
                ToastUtils.show(R.string.add_error);
            }
        });
    }

    @Override//删除群成员
    public void removeGroupMembers(String groupId, List<String> mList) {
        // An empty string is passed as the kick reason; as with invites, success is reported
        // without checking the per-member results.
        V2TIMManager.getGroupManager().kickGroupMember(groupId, mList, "", new V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>>() {

            @Override
            public void onSuccess(List<V2TIMGroupMemberOperationResult> v2TIMGroupMemberOperationResults) {
                view.kickGroupMemberSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                Log.i("group_member", "code == " + code + " desc == " + desc);
                ToastUtils.show(R.string.delete_error);
            }
        });
    }

    @Override//获取群成员信息
    public void getGroupUserInfo(String groupId, List<String> mList, final int position) {
        //获取群成员信息的接口
        V2TIMManager.getGroupManager().getGroupMembersInfo(groupId, mList, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                //返回的成员信息不为空即视为在群中
                if (v2TIMGroupMemberFullInfos != null && v2TIMGroupMemberFullInfos.size() > 0) {
                    view.getGroupUserInfoSuccess(position, true);
                } else {
                    view.getGroupUserInfoSuccess(position, false);
                }
            }

            @Override
            public void onError(int code, String desc) {
                // Only an SDK error ends here, which lets the view tell "lookup failed" apart from
                // "user not in group".
                view.getGroupUserInfoFail(position);
            }
        });
    }
}
