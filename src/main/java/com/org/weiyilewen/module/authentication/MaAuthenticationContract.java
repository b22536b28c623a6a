/*
 * Declares the contract between the Ma authentication screen's view and its presenter: IPresenter
 * lists the requests the screen can start, and IView lists the callbacks through which results, or
 * upload failures, return. The two sides are matched by name, such as getSingleAllProvinceCity
 * with setSingleAllProvinceCity, and a presenter implementation is expected to answer each request
 * through the matching view method.
 */
package com.org.weiyilewen.module.authentication;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.UserBaseInfoBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2DoctorSubmitBean;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.model.V2HospitalDataBean;
import com.org.weiyilewen.model.V2RegionBean;

import java.io.File;
import java.util.List;

public interface MaAuthenticationContract {
    interface IView extends BaseView {
        void submitMaInfo(V2DoctorSubmitBean bean);

        void setMaInfo(V2DoctorInfo maInfo);

        void upIdentitySuccess(V2FileUpBean fileUpBean);

        void upWorkPhotoSuccess(V2FileUpBean fileUpBean, int index);

        void uploadError();

        /**
         * The plain province-city callback receives the data as a String, while the single-select
         * variant below receives a parsed list.
         */
        void setAllProvinceCity(String provinceCityData);

        void setCityHospital(List<V2HospitalDataBean> data);

        /**
         * Receives the authentication record together with the base info in one call, so the view
         * can fill both from a single callback.
         */
        void setUserBaseInfo(V2DoctorInfo v2DoctorInfo, UserBaseInfoBean data);

        //单选
        void setSingleAllProvinceCity(List<V2RegionBean> data);
    }

    interface IPresenter extends BasePresenter  {
        void getUserInfoByUserType(int userType);

        /**
         * Date range fields are passed as strings, and the hospital is given both as an id and as
         * a custom name.
         */
        void submitMaInfo(String realName, int userCertType, String userCertNum, String fileUserCert,
                          String filePhoto, String departmentId, String titleId, String doctorCertNum, long hospitalId,
                          String customHospitalName, String validationStartTime, String validationEndTime);

        void getMaInfo();

        void getUserBaseInfo(V2DoctorInfo v2DoctorInfo);

        void upIdentityFile(File file);

        void upWorkPhotoFile(File file, int index);

        void getAllProvinceCity();

        void getCityHospital(long cityId, String hospitalName);
        //单选list
        void getSingleAllProvinceCity();

        /**
         * Takes the same file and index as upWorkPhotoFile; implementations decide how the two
         * differ.
         */
        public void upWorkPhotoFiles(File file, int index);

    }
}
