/*
 * Contract between the enrollment screen and its presenter: the presenter takes accept, reject and
 * group-lookup requests, and the view receives their outcomes.
 */
package com.org.weiyilewen.module.patientenrollment;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;

public interface PatientenrollentContract {
    interface IView extends BaseView {
        void docReview(boolean success);
        void select(PatientenroBean patientenroBean);

    }

    interface IPresenter extends BasePresenter {
        void docReview(long patientId,int state,String patientName, long visitorId, int doctorType, String teamId);
        void select(String userId);

    }
}
