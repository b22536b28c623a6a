/*
 * Pairs the case-record screen's view callbacks with the presenter requests that feed them: in
 * CaseRecordPresenter each get* request ends in the matching set* call on the view.
 */
package com.org.weiyilewen.module.caserecord;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2CaseRecordBean;
import com.org.weiyilewen.model.V2DoctorInfo;

public interface CaseRecordContract {

    interface IView extends BaseView{

        void setRecords(V2CaseRecordBean record);
        void setPatient(V2DoctorInfo patient);

        void setSurveyUrl(String url);

    }

    interface IPresenter extends BasePresenter{

        /**
         * A visitorId of "0" or "-1" means no visitor.
         */
        void getRecords(int current, int size,String createdYear, String patientId, String visitorId,String to);
        void getPatient(long patientId);

        void getSurveyUrl(String id);

    }

}
