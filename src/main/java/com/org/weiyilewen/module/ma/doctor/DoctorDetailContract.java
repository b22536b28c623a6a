/*
 * Declares the callbacks for the doctor detail screen: the presenter loads a doctor by id and
 * unbinds one, and the view receives the doctor, a load error, the unbound id and the login data
 * returned by switching back.
 */
package com.org.weiyilewen.module.ma.doctor;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2LoginBean;

public interface DoctorDetailContract {

    interface IView extends BaseView {

        void setDoctorDetail(V2DoctorInfo doctor);

        void getError();

        void unBind(long doctorId);

        void setBack(V2LoginBean login);
    }

    interface IPresenter extends BasePresenter {

        void getDoctorDetail(long doctorId, boolean show);

        void unBind(long doctorId);
    }
}
