package com.org.weiyilewen.module.authentication;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2DoctorSubmitBean;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.model.V2HospitalRankBean;

import java.io.File;
import java.util.List;

/**
 * Pairs the organization authentication requests with the view callbacks that receive their
 * results.
 */
public interface OrgAuthenticationContract {
    interface IPresenter extends BasePresenter {
        void getUserInfoByUserType(int userType);

        void getDomain();

        void getOrgInfo();

        void getAllProvinceCity();

        /**
         * 提交机构认证信息
         *
         * @param id
         * @param type
         * @param name              机构名称
         * @param logoUrl           机构LOGO地址
         * @param ulrs              图片地址
         * @param description       机构简介
         * @param provinceCityAreaId 所在城市区域id
         * @param address            详细地址
         * @param operatorName      联系人
         * @param identitId         身份证
         * @param identitIdHisti
         * @param operatorEmail
         * @param domainCode
         */
        void submitOrgInfo(String id, String type, String name, String logoUrl, String ulrs, String description, String provinceCityAreaId, String address, String operatorName, String identitId, String identitIdHisti, String operatorEmail, String domainCode);

        void upIdentityFile(File file);

        void uploadImageFile(File file, int type);
    }

    interface IView extends BaseView {
        void submitOrgInfo(V2DoctorSubmitBean o);

        void setOrgInfo(V2DoctorInfo orgInfo);

        void upIdentitySuccess(V2FileUpBean body);

        void upWorkPhotoSuccess(V2FileUpBean body, int indexs);

        void uploadError();

        /**
         * The parameter name aside, this receives whatever string the presenter builds for the
         * region list.
         */
        void setAllProvinceCity(String provinceCityAreaId);

        void setDomain(List<V2HospitalRankBean> data);
    }
}
