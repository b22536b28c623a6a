/*
 * MVP contract for fetching the current user's profile, which the bank-card screen uses to check
 * audit status.
 */
package com.org.weiyilewen.module.wallet;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2DoctorInfo;

public interface UserInfoContract {
    interface IView extends BaseView {

        void setUserInfo(V2DoctorInfo v2DoctorInfo);

        void setErrorMsg(String error);
    }

    interface IPresenter extends BasePresenter {

        void getUserInfo(long userId);
    }




}
