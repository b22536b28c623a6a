/*
 * Declares the two halves of the doctor authentication screens' presenter and view split.
 * IPresenter holds the requests a screen can make: profile lookup, region and hospital lists, rank
 * and department lists, file uploads and the final submission. IView holds the callbacks that
 * deliver results back, mostly one per request, for example getHospitalRank with
 * getHospitalRank(List) and upIdentityFile with upIdentitySuccess. IView also declares uploadError
 * and setStates, which have no same-named request.
 */
package com.org.weiyilewen.module.authentication;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.UserBaseInfoBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2DoctorSubmitBean;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.model.V2HospitalDataBean;
import com.org.weiyilewen.model.V2HospitalDeptBean;
import com.org.weiyilewen.model.V2HospitalRankBean;
import com.org.weiyilewen.model.V2RegionBean;

import java.io.File;
import java.util.List;

public interface DoctorAuthenticationContract {
    interface IPresenter extends BasePresenter{
        void getUserBaseInfo(V2DoctorInfo doctorInfo);
        void getUserInfoByUserType(int userType);
        void getMultiAllProvinceCity();
        void getSingleAllProvinceCity();
        void getCityHospital(long cityId, String name);
        void getMultiCityHospital(long cityId, String hospitalId);
        void getHospitalRank();
        void getHospitalDept(String hospitalId);
        void upIdentityFile(File file);
        /**
         * The matching callback upWorkPhotoSuccess also carries an int position, so each result
         * can be tied to the photo slot the upload was requested for.
         */
        void upWorkPhotoFile(File file, int position);
        void getDoctorInfo();
        /**
         * Takes every field of the authentication form in one call: the main hospital id as a
         * long, the assistant hospital as a String and the full list of chosen hospitals.
         * IView.submitDoctorSelfInfo is the callback that receives a V2DoctorSubmitBean.
         */
        void submitDoctorSelfInfo(String real_name, String identity_num, String identityUploadFrontUrl,
                                  String identityUploadBackUrl, long mainHospital, String
                                          assistantHospital, List<V2HospitalDataBean> hospitalList, String administrativeOfficeId, String
                                          tv_select_occupation_name,
                                  String occupation_code, String workPhotoUrl);
        void getSaveDocterUserInfo(String multiSelectCity, String hospitalId, String singleCity, String authPosition);
    }

    /**
     * Every screen that uses DoctorAuthenticationPresenter implements all of these callbacks, even
     * those it does not need.
     */
    interface IView extends BaseView{
        void setUserBaseInfo(V2DoctorInfo doctorInfo, UserBaseInfoBean userBaseInfoBean);
        void setStates(String type);
        void getMultiAllProvinceCity(List<V2RegionBean> regionBeans);
        void getSingleAllProvinceCity(List<V2RegionBean> regionBeans);
        void getCityHospital(List<V2HospitalDataBean> v2HospitalDataBeans);
        void getMultiCityHospital(List<V2HospitalDataBean> v2HospitalDataBeans);
        void getHospitalRank(List<V2HospitalRankBean> v2HospitalRankBeans);
        void getHospitalDept(List<V2HospitalDeptBean> v2HospitalDeptBeans);
        void upIdentitySuccess(V2FileUpBean fileUpBean);
        void upWorkPhotoSuccess(V2FileUpBean fileUpBean,int position);
        void uploadError();
        void submitDoctorSelfInfo(V2DoctorSubmitBean v2DoctorSubmitBean);
    }
}
