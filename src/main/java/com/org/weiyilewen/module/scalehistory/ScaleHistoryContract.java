/*
 * Pairs the scale history screen with its presenter. The presenter fetches a filtered, paged
 * record list or cancels a scheduled send, then reports each result through the matching view
 * method.
 */
package com.org.weiyilewen.module.scalehistory;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;

public interface ScaleHistoryContract {

    interface IView extends BaseView {
        void setHistoryList(ScaleHistoryBean scaleHistoryBean);
        void setCancelScheduledSend();
    }

    interface IPresenter extends BasePresenter {
        void getHistoryList(int status, int current, int size, String surveyName, String patientId);

        void getCancelScheduledSend(String caseRecordId);
    }

}
