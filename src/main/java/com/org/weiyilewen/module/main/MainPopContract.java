/*
 * Pairs a presenter with a view for the main popups: assessments, meeting details, workstation
 * access and permission lists. Each presenter request has one view method that receives its
 * result.
 */
package com.org.weiyilewen.module.main;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2AuthPermissionInfo;
import com.org.weiyilewen.model.V2MeetingInfo;

import java.util.List;

public interface MainPopContract {

    interface IView extends BaseView {
        /**
         * errorMessage arrives in the same call as title and link, so the view must decide from it
         * whether the other two can be used.
         */
        void setAssessmentData(String title, String link, String errorMessage);

        void setMeetingDetail(V2MeetingInfo v2MeetingInfo, String uuid);

        void hasWorkStationPermission(String path);

        void setMaAuth(List<V2AuthPermissionInfo> bean, int type);
    }

    interface IPresenter extends BasePresenter {
        void getAssessmentData(String id, String patientUserId, String patientCaseId);

        /**
         * The uuid is passed back unchanged in setMeetingDetail, which lets the view match the
         * reply to its request.
         */
        void getMeetingDetail(Long id, String uuid);

        void hasWorkStationPermission(String path);

        void getMaAuth(long maId, long userId, int status);

    }

}
