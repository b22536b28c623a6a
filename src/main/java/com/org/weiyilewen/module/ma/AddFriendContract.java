/*
 * Defines the view and presenter pair for looking up a user, sending friend or patient
 * invitations, and querying a patient's group.
 */
package com.org.weiyilewen.module.ma;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2UserInfo;
import com.org.weiyilewen.module.patientenrollment.PatientenroBean;

public interface AddFriendContract {
   interface IView extends BaseView {
            void getUserDetail(V2UserInfo bean);
            void getApplyFriend(String msg);
       void select(PatientenroBean patientenroBean);
    }

    interface IPresenter extends BasePresenter {
        void getUserInfo(String userId);
        void applyFriend(String userId);
       /**
        * `teamId` must not be null. An empty string leaves it out of the request.
        */
       void applyPatient(String patientUserId,String  teamId);
       void select(String patientId);
    }
}
