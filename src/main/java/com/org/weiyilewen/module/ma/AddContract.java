/*
 * Defines the view and presenter pair for loading a doctor's profile by id and sending the add
 * request between users.
 */
package com.org.weiyilewen.module.ma;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2DoctorInfo;

public interface AddContract {
    interface IView extends BaseView {
        void setDoctorInfo(V2DoctorInfo doctorInfo);
        void addSuccess();
    }

    interface IPresenter extends BasePresenter {
        void maAddDoctor(long id);
        void doctorAddMa(long id);
        void getDoctorInfo(long id);
    }
}
