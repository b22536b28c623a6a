/*
 * Declares the workstation screen's view–presenter contract as two nested interfaces. IPresenter
 * holds the request methods, all of which return void, and IView holds the callbacks that receive
 * results as model beans, lists and flags. The interfaces give no call order; some pairs line up
 * only by name and parameter, such as hasWorkStationPermissionNew on both sides.
 */
package com.org.weiyilewen.module.workstation;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.DotListBean;
import com.org.weiyilewen.model.V2AppletBean;
import com.org.weiyilewen.model.V2AuthPermissionInfo;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2LoginBean;
import com.org.weiyilewen.model.V2MeetingInfo;
import com.org.weiyilewen.model.V2RuleInfo;
import com.org.weiyilewen.model.V2VerifiedAuthInfo;
import com.org.weiyilewen.model.WorkExprired;
import com.org.weiyilewen.model.WorkStationBean;

import java.util.ArrayList;
import java.util.List;

public interface WorkstationContract {

    /**
     * Every callback here returns void and gets its data only through its parameters, so an
     * implementation must not expect a reply to the presenter.
     */
    interface IView extends BaseView {

        void hasWorkStationPermissionNew(WorkStationBean.typeData type);

        void setBack(V2LoginBean account);

        void setCMInfo( V2DoctorInfo cmInfo, boolean flag);

        void setVerifiedAuth(V2VerifiedAuthInfo data, boolean v2infoadd);

        void setMaInfo(V2DoctorInfo maInfo, boolean flag);

        void setExpired(WorkExprired expired);

        void getUserInfoError();

        void setUsersInfo(V2DoctorInfo userInfo, boolean isToDot);

        /**
         * The int type here has the same name and type as the argument of
         * IPresenter.getDoctorList.
         */
        void setDoctorList(List<V2DoctorInfo> content, int type);

        void getWorkList(ArrayList<WorkStationBean> workStationBeans);

        void setGuideId(V2RuleInfo data);

        void setDotList(DotListBean data);

        void showApplet(V2AppletBean appletBean);

        void hasWorkStationPermission(String code);

        void setUpdateNeeded(Boolean aBoolean);

        void setIsState();

        void setMaAuthForLock(List<V2AuthPermissionInfo> content);

        /**
         * The url parameter sits beside the meeting so the view can get it back together with the
         * loaded detail.
         */
        void setMeetingDetail(V2MeetingInfo content, String url);

        void setAuthentication();

        void setModifyAuthentication();
    }


    /**
     * None of these methods returns a value, so a result can reach the screen only through an
     * IView callback.
     */
    interface IPresenter extends BasePresenter {

        void hasWorkStationPermissionNew(WorkStationBean.typeData data);

        void getDoctorList(int type);

        void getVerifiedAuth();

        void getWorkList();

        void getGuideId();

        void getDotList();

        void getAuthentication(String type);

        void hasWorkStationPermission(String key);

        void getUpdateNeeded();

        void getIsState();

        /**
         * isToDot matches the flag of the same name on IView.setUsersInfo.
         */
        void getMAInfo(int info, boolean isToDot);

        void getOrgInfo(boolean isToDot);

        /**
         * maId is the MA's id and id the bound doctor's user id.
         */
        void getMaAuthForLock(long maId, long id);

        void getCMInfo(boolean isToDot);

        void getUserInfo(long userId, boolean flag);

        /**
         * The url is handed back to setMeetingDetail unchanged, or "" on failure.
         */
        void getMeetingDetail(Long meetingId, String url);

        void getExpired();

        void modifyAuthentication();

        void isShowMDT();

        void updateRead();
    }
}
