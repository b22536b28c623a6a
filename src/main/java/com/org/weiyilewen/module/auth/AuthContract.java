/*
 * Pairs the auth presenter's two requests with the view callbacks that receive their results.
 * getAuthInfo answers through setAuthInfo, and getUserInfoByUserType answers through setUserInfo,
 * which also gets the requested type.
 */
package com.org.weiyilewen.module.auth;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2AuthInfoBean;
import com.org.weiyilewen.model.V2DoctorInfo;

public interface AuthContract {

    interface IView extends BaseView {
        void setAuthInfo(V2AuthInfoBean authInfoBean);
        void setUserInfo(V2DoctorInfo doctorInfo,int userType);
    }

    interface IPresenter extends BasePresenter {
        void getAuthInfo();
        void getUserInfoByUserType(int type);
    }
}
