/*
 * Defines the two-way contract for the video publishing screen. The presenter side starts requests
 * for an upload sign, prepare data, cover uploads and user or organisation info, and the view side
 * receives each result or failure through a matching callback.
 */
package com.org.weiyilewen.module.publish.video;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2FileUpBean;

import java.io.File;

public interface PublishVideoContract {
    interface IView extends BaseView {
        void setSign(String sign,String path);//设置sign

        void setSignError();

        void setPrepare(String data);

        void upCoverSuccess(V2FileUpBean fileUpBean);

        void upCoverForMixSuccess(V2FileUpBean fileUpBean,File file);

        void upCoverForMixFail();

        /**
         * isOrg tells whether the info came from the organisation request rather than a per-user
         * one.
         */
        void setUsersInfo(V2DoctorInfo doctorInfo, boolean isOrg);

        void getUserInfoError();
    }

    interface IPresenter extends BasePresenter {
        void getSign(String path);//获取sign

        void getPrepare();//获取预申请参数

        void upCoverFile(File file, boolean isTryAgainUp);

        void upCoverFileForMix(File file, boolean isTryAgainUp);

        void getUserInfo(long id,int role);

        void getOrgInfo();
    }
}
