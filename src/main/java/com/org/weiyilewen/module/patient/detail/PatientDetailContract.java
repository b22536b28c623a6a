/*
 * Pairs a presenter that loads patient details and runs instant-messaging group operations with a
 * view that receives each result through a matching callback.
 */
package com.org.weiyilewen.module.patient.detail;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.org.weiyilewen.model.V2PatientInfo;

import java.util.List;

public interface PatientDetailContract {

    interface IPresenter extends BasePresenter {
        void getPatientDetail(String id, boolean isShowDialog);//获取病人信息

        void getGroupIm();//获取群聊信息

        void inviteGroupMembers(String groupId, List<String> mList);//邀请人员入群

        void removeGroupMembers(String groupId, List<String> mList);//删除群成员

        /**
         * position is not used by the request itself; it is handed back unchanged in the success
         * or failure callback so the view knows which row asked.
         */
        void getGroupUserInfo(String groupId, List<String> mList, int position);//获取群成员信息

    }

    interface IView extends BaseView {
        void setPatientDetail(V2PatientInfo patientDetail);//设置病人信息

        void getGroupIm(List<ContactItemBean> mDatas);//获取群聊信息

        void inviteUserToGroupSuccess();//邀请入群成功

        void kickGroupMemberSuccess();//删除群成员成功

        /**
         * isStatus is true when the member lookup returned at least one entry, which the presenter
         * treats as "this user is in the group".
         */
        void getGroupUserInfoSuccess(int position, boolean isStatus);//获取群成员信息返回

        void getGroupUserInfoFail(int position);//获取群成员信息失败

        void getError();//获取病人信息失败

    }
}
