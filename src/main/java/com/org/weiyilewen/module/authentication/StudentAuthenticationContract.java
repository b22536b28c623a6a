/*
 * Contract between the student authentication screen and its presenter: the presenter fetches and
 * submits data over the network, and it pushes results back through the view callbacks.
 */
package com.org.weiyilewen.module.authentication;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.UserBaseInfoBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2DoctorSubmitBean;
import com.org.weiyilewen.model.V2FileUpBean;

import java.io.File;

public interface StudentAuthenticationContract {

    interface IView extends BaseView {
        /**
         * Receives the authentication record together with the user's base info; the base info is
         * null when the second request fails.
         */
        void setStudentInfo(V2DoctorInfo v2DoctorInfo, UserBaseInfoBean userBaseInfoBean);

        void submitStudentInfo(V2DoctorSubmitBean v2DoctorSubmitBean);

        void upWorkPhotoSuccess(V2FileUpBean v2FileUpBean);
    }

    interface IPresenter extends BasePresenter {
        void getUserInfoByUserType(int userType);

        void submitStudentInfo(String realName, String major, String fileOther);

        void upWorkPhotoFile(File file);

        void getUserBaseInfo(V2DoctorInfo v2DoctorInfo);
    }
}
