/*
 * Declares the callbacks for a doctor list screen: the presenter fetches doctors, optionally
 * filtered by name, and the view receives the list, an error signal or the result of switching to
 * a doctor.
 */
package com.org.weiyilewen.module.ma.doctor;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2LoginBean;

import java.util.List;

public interface DoctorContract {

    interface IView extends BaseView {

        void setDoctor();

        void setDoctorList(List<V2DoctorInfo> doctors);

        void setError();

        void setSwitch(V2LoginBean login);
    }

    interface IPresenter extends BasePresenter {

        void getDoctorList(String realName);

    }
}
